/*
 * Holds a daily customer census reply: a status code and one row per date with four int counters,
 * each read through a getter only.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of the daily customer census: one row per day. */
public class YbpKhListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The date stays a string as received, so rows come in whatever order the list delivers
         * them.
         */
        private String date;
        private int newCount;
        private int newUpdateCount;
        private int newFollowCount;
        private int newCommonCount;

        public String getDate() {
            return date;
        }

        public int getNewCount() {
            return newCount;
        }

        public int getNewUpdateCount() {
            return newUpdateCount;
        }

        public int getNewFollowCount() {
            return newFollowCount;
        }

        public int getNewCommonCount() {
            return newCommonCount;
        }
    }
}
