package com.zalrerix.zsj.feige.login.bean;

/** Reply of an SMS code request (code 200 = sent, data = text to show). */
public class MessageCodeBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
