/*
 * Holds a task's seat progress reply: a status code wrapping an object whose list has one entry
 * per seat with its user id, name, total and progress.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of a task's seat progress. */
public class ZxListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String user_id;
            private String realName;
            /**
             * total is a string but progress an int, so comparing the two needs parsing first.
             */
            private String total;
            private int progress;

            public String getUser_id() {
                return user_id;
            }

            public String getRealName() {
                return realName;
            }

            public String getTotal() {
                return total;
            }

            public int getProgress() {
                return progress;
            }
        }
    }
}
