package com.zalrerix.zsj.feige.rb5.bean;

/** Holder of the caller number row type. */
public class TelABean {
    /** A caller number (status 1 = default). */
    public static class Data {
        private String id;
        private String telA;
        private int status;

        public String getId() {
            return id;
        }

        public String getTelA() {
            return telA;
        }

        public int getStatus() {
            return status;
        }
    }
}
