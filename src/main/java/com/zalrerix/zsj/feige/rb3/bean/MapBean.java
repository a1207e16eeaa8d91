package com.zalrerix.zsj.feige.rb3.bean;

/** A key/value pair shown in a list. */
public class MapBean {
    private String key;
    private String value;

    public MapBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
