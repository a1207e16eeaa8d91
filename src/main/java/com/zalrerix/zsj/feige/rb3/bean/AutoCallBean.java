/*
 * Carries a reply's code, message and one integer value; it has only getters, so its fields are
 * filled from outside the class.
 */
package com.zalrerix.zsj.feige.rb3.bean;

/** Reply of the auto-call interval (seconds). */
public class AutoCallBean {
    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
