package com.zalrerix.zsj.feige.bean;

/** Reply of a config lookup: data.isOpen switches the setting, data.value holds its value. */
public class ConfigBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isOpen;
        private String value;

        public int getIsOpen() {
            return isOpen;
        }

        public String getValue() {
            return value;
        }
    }
}
