/*
 * Wraps a reply whose data pairs a nested task header with total and interested counts and a float
 * progress.
 */
package com.zalrerix.zsj.feige.rb3.bean;

/** Reply of a task's summary. */
public class RwxxBean {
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
         * Null if the reply omits it, independent of the counts beside it.
         */
        private TaskBean task;
        private int total;
        private int interested;
        /**
         * A float, unlike the int progress of task list rows, so fractional values survive.
         */
        private float progress;

        public TaskBean getTask() {
            return task;
        }

        public int getTotal() {
            return total;
        }

        public int getInterested() {
            return interested;
        }

        public float getProgress() {
            return progress;
        }

        /**
         * Same name, time and status fields as a task list row, but without id or progress.
         */
        public static class TaskBean {
            private String taskName;
            private String createTime;
            private int personal;
            private int taskStatus;

            public String getTaskName() {
                return taskName;
            }

            public String getCreateTime() {
                return createTime;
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
