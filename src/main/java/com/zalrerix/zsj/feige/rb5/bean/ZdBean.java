/*
 * Carries a reply code and a data object with a list of bill rows, each holding an integer
 * tradeType, a tradeTime string, a dealAmount and a remark.
 */
package com.zalrerix.zsj.feige.rb5.bean;

import java.util.List;

/** Reply of the bill page. */
public class ZdBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int tradeType;
            private String tradeTime;
            /**
             * A double, so sums over rows can carry binary rounding error; BigDecimalUtils.toFix
             * formats it for display.
             */
            private double dealAmount;
            private String remark;

            public int getTradeType() {
                return tradeType;
            }

            public String getTradeTime() {
                return tradeTime;
            }

            public double getDealAmount() {
                return dealAmount;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
