package com.zalrerix.zsj.feige.rb2.bean;

/** Reply of the call record detail. */
public class DialDetailResult {
    private int code;
    private String msg;
    private DialDetailBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DialDetailBean getData() {
        return data;
    }
}
