package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of the menu permissions: the codes the user holds. */
public class MenuNavBean {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
