package com.zalrerix.zsj.feige.rb5.bean;

/** Plain reply: code only. */
public class BaseBean {
    private int code;

    public int getCode() {
        return code;
    }
}
