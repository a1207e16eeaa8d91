package com.zalrerix.zsj.feige.rb2.bean;

/** Reply of the SIP account lookup. */
public class SipAccountBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String key;
        private String passWord;

        public String getKey() {
            return key;
        }

        public String getPassWord() {
            return passWord;
        }
    }
}
