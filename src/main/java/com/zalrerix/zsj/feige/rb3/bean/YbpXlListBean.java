/*
 * Holds a daily call census reply: a status code and one row per date, whose values are exposed
 * through getters only.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of the daily call census: one row per day. */
public class YbpXlListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        /**
         * callCount and totalSecond are strings while connet and duration are ints, so code that
         * combines them must parse the strings first.
         */
        private String callCount;
        private int connet;
        private int duration;
        private String totalSecond;

        public String getDate() {
            return date;
        }

        public String getCallCount() {
            return callCount;
        }

        public int getConnet() {
            return connet;
        }

        public int getDuration() {
            return duration;
        }

        public String getTotalSecond() {
            return totalSecond;
        }
    }
}
