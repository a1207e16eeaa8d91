package com.zalrerix.zsj.feige.rb1.bean;

import java.util.List;

/** Reply of the banner list: data holds the picture addresses. */
public class BannerBeanOld {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
