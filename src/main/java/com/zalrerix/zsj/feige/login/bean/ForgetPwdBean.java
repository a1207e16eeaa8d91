package com.zalrerix.zsj.feige.login.bean;

/** Reply of a password change (code 200 = done). */
public class ForgetPwdBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
