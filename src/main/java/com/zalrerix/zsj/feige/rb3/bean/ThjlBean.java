/*
 * Wraps a reply whose data is a plain list of call records, each with number, name, time, duration
 * and a string URL.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of a customer's call records. */
public class ThjlBean {
    private int code;
    /**
     * A list, not a paged object; null if absent.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;
        private String realName;
        private String createTime;
        private int duration;
        /**
         * Kept as a raw string; nothing here checks or resolves it.
         */
        private String preRecordUrl;

        public String getMobile() {
            return mobile;
        }

        public String getRealName() {
            return realName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDuration() {
            return duration;
        }

        public String getPreRecordUrl() {
            return preRecordUrl;
        }
    }
}
