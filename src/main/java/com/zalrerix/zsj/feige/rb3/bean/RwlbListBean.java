/*
 * Wraps a reply whose data holds one page of task rows, each with id, name, creation time,
 * progress and two int status fields, read through getters only.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of the task page. */
public class RwlbListBean {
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
         * Null when the reply lacks records.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private int id;
            private String taskName;
            private String createTime;
            /**
             * An int here, while the task summary keeps progress as a float.
             */
            private int progress;
            private int personal;
            /**
             * personal and taskStatus are int codes this class does not interpret.
             */
            private int taskStatus;

            public int getId() {
                return id;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getProgress() {
                return progress;
            }

            public int getPersonal() {
                return personal;
            }

            public int getTaskStatus() {
                return taskStatus;
            }
        }
    }
}
