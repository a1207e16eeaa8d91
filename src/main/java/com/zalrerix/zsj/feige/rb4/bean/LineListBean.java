/*
 * Holds the opened-lines reply: a status code, a message and a list of lines, each an int id with
 * a name.
 */
package com.zalrerix.zsj.feige.rb4.bean;

import java.util.List;

/** Reply of the opened lines. */
public class LineListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Starts at the int default of 0 until assigned.
         */
        private int lineId;
        private String lineName;

        public int getLineId() {
            return lineId;
        }

        public String getLineName() {
            return lineName;
        }
    }
}
