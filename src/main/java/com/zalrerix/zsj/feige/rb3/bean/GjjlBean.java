/*
 * Wraps a reply whose data is a list of follow-up records, each tied by cusId to a customer, with
 * text content, a time and a name.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of a customer's follow-up records. */
public class GjjlBean {
    private int code;
    /**
     * A plain list, not a page object; null if absent.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * An int, the same type as the id of the customer detail record.
         */
        private int cusId;
        private String content;
        private String createTime;
        private String realName;

        public int getId() {
            return id;
        }

        public int getCusId() {
            return cusId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRealName() {
            return realName;
        }
    }
}
