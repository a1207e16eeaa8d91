/*
 * Carries a reply code, a message and a data object holding only the user's mobile string, each
 * read through a getter.
 */
package com.zalrerix.zsj.feige.rb5.bean;

/** Reply of the user's account info. */
public class UserInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
