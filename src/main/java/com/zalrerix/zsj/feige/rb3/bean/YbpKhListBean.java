package com.zalrerix.zsj.feige.rb3.bean;

/** Holder of the daily customer census row type. */
public class YbpKhListBean {
    public static class DataBean {
        private String date;
        private int newCount;
        private int newUpdateCount;
        private int newFollowCount;
        private int newCommonCount;

        public String getDate() {
            return date;
        }

        public int getNewCount() {
            return newCount;
        }

        public int getNewUpdateCount() {
            return newUpdateCount;
        }

        public int getNewFollowCount() {
            return newFollowCount;
        }

        public int getNewCommonCount() {
            return newCommonCount;
        }
    }
}
