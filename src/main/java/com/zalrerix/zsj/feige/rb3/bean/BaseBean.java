package com.zalrerix.zsj.feige.rb3.bean;

/** Plain reply: code and message. */
public class BaseBean {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
