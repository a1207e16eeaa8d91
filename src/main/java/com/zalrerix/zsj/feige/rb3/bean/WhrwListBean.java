/*
 * Wraps a reply whose data holds a total count and one page of task customer rows. Each row is
 * Parcelable: writeToParcel writes its eleven fields in a fixed order and CREATOR reads them back
 * in that same order into a new row, so a row can be put in an Android Intent or Bundle. Only
 * taskStatus has a setter.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Reply of a task's customer page. */
public class WhrwListBean {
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
         * An int sent beside the list; nothing here ties it to the list's size.
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /** A task customer (callStatus 0 not dialled, 1 connected, 2 not connected, 3 dialled). */
        public static class RecordsBean implements Parcelable {
            private String id;
            private int taskId;
            private String customerName;
            private String phone;
            private int level;
            private String lastCallTime;
            private String createTime;
            /**
             * The only field with a setter, so it can change after the row arrives; the change
             * survives parceling because writeToParcel writes it.
             */
            private int taskStatus;
            private int callStatus;
            private int duration;
            private int callCount;

            public String getId() {
                return id;
            }

            public int getTaskId() {
                return taskId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getPhone() {
                return phone;
            }

            public int getLevel() {
                return level;
            }

            public String getLastCallTime() {
                return lastCallTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getTaskStatus() {
                return taskStatus;
            }

            public void setTaskStatus(int taskStatus) {
                this.taskStatus = taskStatus;
            }

            public int getCallStatus() {
                return callStatus;
            }

            public int getDuration() {
                return duration;
            }

            public int getCallCount() {
                return callCount;
            }

            /**
             * Rebuilds a row by reading fields in exactly the order writeToParcel wrote them,
             * strings and ints interleaved; adding, removing or reordering a field on one side
             * only shifts every later read and yields wrong values or a failed read.
             */
            public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
                @Override
                public RecordsBean createFromParcel(Parcel in) {
                    // Uses the implicit no-argument constructor; the anonymous creator is nested
                    // in the class, so it can assign the private fields directly.
                    RecordsBean b = new RecordsBean();
                    // readString gives back null for a string written as null, so absent text
                    // fields stay null after the round trip.
                    b.id = in.readString();
                    b.taskId = in.readInt();
                    b.customerName = in.readString();
                    b.phone = in.readString();
                    b.level = in.readInt();
                    b.lastCallTime = in.readString();
                    b.createTime = in.readString();
                    b.taskStatus = in.readInt();
                    b.callStatus = in.readInt();
                    b.duration = in.readInt();
                    b.callCount = in.readInt();
                    return b;
                }

                @Override
                public RecordsBean[] newArray(int size) {
                    // Every slot of the returned array is null.
                    return new RecordsBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0, since none of the fields is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order must match createFromParcel: id, taskId, customerName, phone, level,
                // lastCallTime, createTime, taskStatus, callStatus, duration, callCount.
                dest.writeString(id);
                dest.writeInt(taskId);
                dest.writeString(customerName);
                dest.writeString(phone);
                dest.writeInt(level);
                dest.writeString(lastCallTime);
                dest.writeString(createTime);
                dest.writeInt(taskStatus);
                dest.writeInt(callStatus);
                dest.writeInt(duration);
                // The last value written; createFromParcel must read callCount last as well.
                dest.writeInt(callCount);
            }
        }
    }
}
