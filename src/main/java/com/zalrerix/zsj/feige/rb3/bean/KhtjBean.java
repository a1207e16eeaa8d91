/*
 * Wraps a reply whose data holds four int counts, read through getters only.
 */
package com.zalrerix.zsj.feige.rb3.bean;

/** Reply of the customer census: the counts of the period. */
public class KhtjBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All four counts are primitive ints, so an absent count reads as 0, while a missing data
         * object leaves data null.
         */
        private int newCount;
        private int newFollowCount;
        private int newUpdateCount;
        private int newCommonCount;

        public int getNewCount() {
            return newCount;
        }

        public int getNewFollowCount() {
            return newFollowCount;
        }

        public int getNewUpdateCount() {
            return newUpdateCount;
        }

        public int getNewCommonCount() {
            return newCommonCount;
        }
    }
}
