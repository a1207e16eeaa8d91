package com.zalrerix.zsj.feige.rb3.bean;

import java.util.ArrayList;

/** Reply of a picture recognition: the numbers found. */
public class GetOcrBean {
    private int code;
    private String msg;
    private ArrayList<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
