/*
 * Wraps a reply with a code, a message and a nested record of one customer's contact, location,
 * call and note fields, all read through getters only.
 */
package com.zalrerix.zsj.feige.rb3.bean;

/** Reply of a task customer's detail. */
public class CustomInfoBean {
    private int code;
    private String msg;
    /**
     * Null when the reply carried no data object.
     */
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
        /**
         * A string id, unlike the int id of the customer detail record.
         */
        private String id;
        private String phone;
        private String customerName;
        /**
         * level, operator, callStatus and duration are primitive ints and read as 0 when absent.
         */
        private int level;
        /**
         * Dates and times stay strings here and are not parsed.
         */
        private String createTime;
        private String lastCallTime;
        private String newRecord;
        private String remark;
        private String userName;
        private String province;
        private String city;
        private int operator;
        private int callStatus;
        private int duration;
        private String features;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getCustomerName() {
            return customerName;
        }

        public int getLevel() {
            return level;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLastCallTime() {
            return lastCallTime;
        }

        public String getNewRecord() {
            return newRecord;
        }

        public String getRemark() {
            return remark;
        }

        public String getUserName() {
            return userName;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public int getOperator() {
            return operator;
        }

        public int getCallStatus() {
            return callStatus;
        }

        public int getDuration() {
            return duration;
        }

        public String getFeatures() {
            return features;
        }
    }
}
