package com.zalrerix.zsj.feige.rb3.bean;

/** Reply of the contacts import: how many were added and how many repeated. */
public class ResponseBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int repeatCount;

        public int getTotal() {
            return total;
        }

        public int getRepeatCount() {
            return repeatCount;
        }
    }
}
