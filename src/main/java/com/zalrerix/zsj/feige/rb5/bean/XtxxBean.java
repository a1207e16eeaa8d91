/*
 * Carries a reply code and a list of message rows, each with an id, a title, content, a sender
 * date string and an integer readStatus.
 */
package com.zalrerix.zsj.feige.rb5.bean;

import java.util.List;

/** Reply of the system messages. */
public class XtxxBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String content;
        /**
         * Kept as a string, so any date parsing or ordering is left to the caller.
         */
        private String senderDate;
        private int readStatus;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSenderDate() {
            return senderDate;
        }

        public int getReadStatus() {
            return readStatus;
        }
    }
}
