package com.zalrerix.zsj.feige.rb2.bean;

/** Reply of a direct-line call: data.data is the call id. */
public class GetModeBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
