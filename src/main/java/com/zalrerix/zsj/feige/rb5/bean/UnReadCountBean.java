package com.zalrerix.zsj.feige.rb5.bean;

/** Reply of the unread message count. */
public class UnReadCountBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
