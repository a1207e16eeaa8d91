package com.zalrerix.zsj.feige.login.bean;

/** Reply of the invite code check (code 200 = valid). */
public class InviteCodeBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
