package com.zalrerix.zsj.feige.rb3.bean;

/** Holder of the daily line census row type. */
public class YbpXlListBean {
    public static class DataBean {
        private String date;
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
