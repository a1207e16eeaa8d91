package com.zalrerix.zsj.feige.rb2.bean;

/** Reply of the privacy settings. */
public class PrivacyBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean isData() {
        return data;
    }

    public static class DataBean {
        private boolean privacy;
        private boolean halfPrivacy;

        public boolean isPrivacy() {
            return privacy;
        }

        public boolean isHalfPrivacy() {
            return halfPrivacy;
        }
    }
}
