package com.zalrerix.zsj.feige.rb3.bean;

/** Reply of a public-pool delete. */
public class SeaDeleteBean {
    private int code;

    public int getCode() {
        return code;
    }
}
