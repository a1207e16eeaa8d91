/*
 * Holds a change-log reply: a status code and a list of entries, each giving a property number,
 * its old and new text, who changed it and when.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of a customer's change log. */
public class XgjlBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int property;
        private String oldValue;
        private String newValue;
        private String creatorName;
        /**
         * The time stays a string; nothing here parses it or orders entries by it.
         */
        private String createTime;

        public int getProperty() {
            return property;
        }

        public String getOldValue() {
            return oldValue;
        }

        public String getNewValue() {
            return newValue;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
