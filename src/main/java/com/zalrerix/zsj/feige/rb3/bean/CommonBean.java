package com.zalrerix.zsj.feige.rb3.bean;

/** Plain reply; data may be anything (only its presence is checked). */
public class CommonBean {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
