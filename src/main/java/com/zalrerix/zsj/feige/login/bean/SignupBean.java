package com.zalrerix.zsj.feige.login.bean;

/** Reply of login / sign-up: data is the token (code 200, or 206 = password still to set). */
public class SignupBean {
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
