/*
 * Holds an int code, a String msg and a List of DataBean entries, each pairing text date and
 * weekNum fields with six int counts. Every method only stores or returns one field.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

public class YbpygBean {

    private int code;
    private String msg;
    /**
     * A list rather than a single object; getData returns the stored reference itself, so changes
     * made through it reach this bean, and it is null until setData runs.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as text with no parsing, so any String, including null, is stored.
         */
        private String date;
        private String weekNum;
        /**
         * The explicit 0 matches Java's default for int, so a fresh entry reads 0 for all six
         * counts either way.
         */
        private int newCount = 0;
        private int newFollowCount = 0;
        private int newUpdateCount = 0;
        private int newCommonCount = 0;

        public String getWeekNum() {
            return weekNum;
        }

        public void setWeekNum(String weekNum) {
            this.weekNum = weekNum;
        }

        public int getNewCount() {
            return newCount;
        }

        public void setNewCount(int newCount) {
            this.newCount = newCount;
        }

        public int getNewFollowCount() {
            return newFollowCount;
        }

        public void setNewFollowCount(int newFollowCount) {
            this.newFollowCount = newFollowCount;
        }

        public int getNewUpdateCount() {
            return newUpdateCount;
        }

        public void setNewUpdateCount(int newUpdateCount) {
            this.newUpdateCount = newUpdateCount;
        }

        public int getNewCommonCount() {
            return newCommonCount;
        }

        public void setNewCommonCount(int newCommonCount) {
            this.newCommonCount = newCommonCount;
        }

        public int getNewCreateCount() {
            return newCreateCount;
        }

        public void setNewCreateCount(int newCreateCount) {
            this.newCreateCount = newCreateCount;
        }

        public int getNewReceiveCount() {
            return newReceiveCount;
        }

        public void setNewReceiveCount(int newReceiveCount) {
            this.newReceiveCount = newReceiveCount;
        }

        /**
         * Declared after their accessors, which Java permits; these two counts also start at 0 and
         * are independent of the other four.
         */
        private int newCreateCount = 0;
        private int newReceiveCount = 0;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }


    }
}
