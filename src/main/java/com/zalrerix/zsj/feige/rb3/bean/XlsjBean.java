/*
 * Holds an int code, a String msg and one DataBean whose fields mix Object, String, int, float and
 * double values. Every method only stores or returns one field, with no conversion between the
 * numeric and text fields.
 */
package com.zalrerix.zsj.feige.rb3.bean;

public class XlsjBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Object-typed, so any value is accepted and returned unchanged; both this and weekNum
         * default to null.
         */
        private Object date;
        private Object weekNum;
        /**
         * Starts as the text "0" rather than null, so getCallCount returns "0" on a bean where
         * setCallCount never ran; passing null to the setter replaces that default.
         */
        private String callCount = "0";

        /**
         * Declared ahead of its field, which Java allows since member order in a class does not
         * affect access; returns null until set.
         */
        public String getTotalSecond() {
            return totalSecond;
        }

        public void setTotalSecond(String totalSecond) {
            this.totalSecond = totalSecond;
        }

        /**
         * A double while avgTime and avgSecondTime are floats; each setter stores its value as
         * given, so no rate or average is computed from duration or connet.
         */
        private double connetRate;
        private float avgTime;
        private String totalSecond;
        private float avgSecondTime;
        private int duration;
        private int connet;
        /**
         * Text, unlike the int field beside it, so the two are never added or compared inside the
         * class.
         */
        private String notConnet;

        public float getAvgSecondTime() {
            return avgSecondTime;
        }

        public void setAvgSecondTime(float avgSecondTime) {
            this.avgSecondTime = avgSecondTime;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getCallCount() {
            return callCount;
        }

        public void setCallCount(String callCount) {
            this.callCount = callCount;
        }

        public int getConnet() {
            return connet;
        }

        public void setConnet(int connet) {
            this.connet = connet;
        }

        public String getNotConnet() {
            return notConnet;
        }

        public void setNotConnet(String notConnet) {
            this.notConnet = notConnet;
        }

        public double getConnetRate() {
            return connetRate;
        }

        public void setConnetRate(double connetRate) {
            this.connetRate = connetRate;
        }

        public float getAvgTime() {
            return avgTime;
        }

        public void setAvgTime(float avgTime) {
            this.avgTime = avgTime;
        }

        public Object getWeekNum() {
            return weekNum;
        }

        public void setWeekNum(Object weekNum) {
            this.weekNum = weekNum;
        }

        public Object getDate() {
            return date;
        }

        public void setDate(Object date) {
            this.date = date;
        }
    }
}
