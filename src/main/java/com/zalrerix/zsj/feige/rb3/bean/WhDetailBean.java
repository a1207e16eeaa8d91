/*
 * Wraps a reply whose nested data holds a list of call records: called number, name, time,
 * duration and a string URL.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of a task customer's call records. */
public class WhDetailBean {
    private int code;
    /**
     * Named dataBean rather than data as in the other reply classes here, so any name-based
     * mapping must use that key.
     */
    private DataBean dataBean;

    public int getCode() {
        return code;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public static class DataBean {
        private List<CallRecords> list;

        public List<CallRecords> getList() {
            return list;
        }

        /**
         * Same shape as the call records in ThjlBean, but the number field is telB instead of
         * mobile.
         */
        public static class CallRecords {
            private String telB;
            private String realName;
            private String createTime;
            private int duration;
            private String preRecordUrl;

            public String getTelB() {
                return telB;
            }

            public String getRealName() {
                return realName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getDuration() {
                return duration;
            }

            public String getPreRecordUrl() {
                return preRecordUrl;
            }
        }
    }
}
