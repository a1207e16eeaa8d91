package com.zalrerix.zsj.feige.rb2.bean;

/** Reply whose data is plain text. */
public class LocalCallBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
