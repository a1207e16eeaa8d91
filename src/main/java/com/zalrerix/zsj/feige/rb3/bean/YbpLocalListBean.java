package com.zalrerix.zsj.feige.rb3.bean;

/** Holder of the daily task census row type. */
public class YbpLocalListBean {
    public static class DataBean {
        private String date;
        private int callNum;
        private int connectNum;
        private int duration;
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
