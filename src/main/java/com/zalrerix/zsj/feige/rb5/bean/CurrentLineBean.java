/*
 * Holds the reply for the user's current line: code and msg at the top, plus a nested DataBean
 * with the line's id, name and call type, all read through getters only.
 */
package com.zalrerix.zsj.feige.rb5.bean;

/** Reply of the user's current line (callType 0 = local dialling). */
public class CurrentLineBean {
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
        private String lineId;
        private String lineName;
        /**
         * An int, so a reply without callType leaves it at 0, which reads as local dialling.
         */
        private int callType;

        public String getLineId() {
            return lineId;
        }

        public String getLineName() {
            return lineName;
        }

        public int getCallType() {
            return callType;
        }
    }
}
