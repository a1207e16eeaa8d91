/*
 * Holds a daily task census reply: a status code and per-date rows of call, connect, duration and
 * interest counts, exposed through getters only.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of the daily task census: one row per day. */
public class YbpLocalListBean {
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
        private int callNum;
        private int connectNum;
        private int duration;
        /**
         * Unlike the other counters the rate is a string, so it is shown as given and cannot be
         * summed or compared as a number without parsing.
         */
        private String connectRate;
        private int interested;

        public String getDate() {
            return date;
        }

        public int getCallNum() {
            return callNum;
        }

        public int getConnectNum() {
            return connectNum;
        }

        public int getDuration() {
            return duration;
        }

        public String getConnectRate() {
            return connectRate;
        }

        public int getInterested() {
            return interested;
        }
    }
}
