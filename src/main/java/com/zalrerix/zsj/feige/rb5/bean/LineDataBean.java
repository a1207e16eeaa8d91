/*
 * Wraps a reply code and a nested data object whose one field, ableMinutes, is a string, so a
 * caller needing a number must parse it.
 */
package com.zalrerix.zsj.feige.rb5.bean;

/** Reply of the line stock. */
public class LineDataBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ableMinutes;

        public String getAbleMinutes() {
            return ableMinutes;
        }
    }
}
