/*
 * Wraps a reply whose data holds a list of reminder records. Each record can be edited through
 * setters and turned by getUpdateParams into a map of its four fields, and it implements
 * Serializable so it can be written with Java serialization.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reply of the return-visit reminders. */
public class ReturnVisitBean {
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
        /**
         * Null when the reply lacks records.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /** A reminder (type 0 CRM customer, 1 task customer; renewalTime yyyy-MM-dd HH:mm:ss). */
        public static class RecordsBean implements Serializable {
            /**
             * Has a setter but no getter; outside code reads it only through getUpdateParams.
             */
            private String customerId;
            /**
             * Same as customerId: set here, read only into the update map.
             */
            private int type;
            private String content;
            private String renewalTime;

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRenewalTime() {
                return renewalTime;
            }

            public void setRenewalTime(String renewalTime) {
                this.renewalTime = renewalTime;
            }

            /**
             * Builds a fresh HashMap from the bean's fields under the keys customerId, type,
             * renewalTime and content; null strings go in as null values and type is boxed to
             * Integer. Being nested, it reads the private fields directly; a null bean throws a
             * NullPointerException.
             */
            public static Map<String, Object> getUpdateParams(RecordsBean bean) {
                Map<String, Object> map = new HashMap<>();
                map.put("customerId", bean.customerId);
                map.put("type", bean.type);
                map.put("renewalTime", bean.renewalTime);
                map.put("content", bean.content);
                return map;
            }
        }
    }
}
