/*
 * Wraps a reply whose data holds a list of per-customer call totals: identity fields plus called,
 * connected and summed-duration counts.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of the call census page. */
public class ThtjListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Named list rather than records, unlike the other paged replies here; null if absent.
         */
        private List<ThtjBean> list;

        public List<ThtjBean> getList() {
            return list;
        }

        public static class ThtjBean {
            private String customerName;
            private String customerPhone;
            private String customerCompany;
            /**
             * A string here, but an int in the customer detail record.
             */
            private String tradeType;
            /**
             * Counts are ints that read as 0 when absent; connectCount is kept separate from
             * calledCount and nothing here computes a ratio.
             */
            private int calledCount;
            private int connectCount;
            private int durationSum;

            public String getCustomerName() {
                return customerName;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public String getCustomerCompany() {
                return customerCompany;
            }

            public String getTradeType() {
                return tradeType;
            }

            public int getCalledCount() {
                return calledCount;
            }

            public int getConnectCount() {
                return connectCount;
            }

            public int getDurationSum() {
                return durationSum;
            }
        }
    }
}
