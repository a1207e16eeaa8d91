package com.zalrerix.zsj.feige.rb2.bean;

import java.util.List;

/** Reply of the call record page. */
public class DialListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DialDetailBean> list;

        public List<DialDetailBean> getList() {
            return list;
        }
    }
}
