package com.zalrerix.zsj.feige.rb2.bean;

/** Reply whose data is a number (0 = the customer is free). */
public class BaseBean {
    private int code;
    private Integer data;

    public int getCode() {
        return code;
    }

    public Integer getData() {
        return data;
    }
}
