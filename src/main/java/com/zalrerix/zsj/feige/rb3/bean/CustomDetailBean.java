/*
 * Wraps a reply carrying a code, a message and one nested record of many customer fields. Every
 * member is exposed through a getter and none through a setter, so an instance cannot be changed
 * through its own methods once built.
 */
package com.zalrerix.zsj.feige.rb3.bean;

/** Reply of a CRM customer's detail. */
public class CustomDetailBean {
    private int code;
    private String msg;
    /**
     * Stays null if the reply carried no data object, and reading fields through it then throws a
     * NullPointerException.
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

    /**
     * Flat record of one customer: identity, company details, classification codes, call and
     * follow-up counters, pool state and audit fields; numeric codes stay raw ints with no mapping
     * to labels here.
     */
    public static class DataBean {
        /**
         * Numeric id, while userId, tenantCode and the audit ids below are strings.
         */
        private int id;
        private String userId;
        private String cusName;
        private String mobile;
        /**
         * This field, etpScale, tradeType, cusSor, cusState, level, ittLevel, phLab and isDeal are
         * primitive ints, so an absent value reads as 0 and cannot be told apart from a real code
         * 0.
         */
        private int etpType;
        private String etpName;
        private String etpAddress;
        private String detailAs;
        private String etpWeb;
        private int etpScale;
        private int tradeType;
        private int cusSor;
        private int cusState;
        private int level;
        private int ittLevel;
        private int phLab;
        private int isDeal;
        /**
         * The text fields from here down to tenantCode are strings and are null when not filled.
         */
        private String area;
        private String industry;
        private String remark;
        private String features;
        private String recycleBinId;
        private String batchCode;
        private String moveBatchCode;
        private String tenantCode;
        /**
         * The two counts are ints, while callStatus, callTime and called beside them are strings.
         */
        private int callCount;
        private int calledCount;
        private String callStatus;
        /**
         * Times in this class are kept as strings, not parsed into date types, so comparing or
         * formatting them is left to callers.
         */
        private String callTime;
        private String called;
        private int followCount;
        /**
         * isFollow is an int and isFollowName a string kept beside it; the class never derives one
         * from the other.
         */
        private int isFollow;
        private String isFollowName;
        private String recordTime;
        private String latelyRecordTime;
        private String lastUser;
        private String masterName;
        /**
         * obtain and poolType are ints, each with a string time field beside it.
         */
        private int obtain;
        private String obtainTime;
        private int poolType;
        private String poolTime;
        /**
         * creator and updater sit next to createName and updateName as separate strings, so each
         * pair is filled independently.
         */
        private String creator;
        private String createName;
        private String createTime;
        private String updater;
        private String updateName;
        private String updateTime;

        /**
         * The getters below return fields exactly as stored, with no conversion or defaulting.
         */
        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getCusName() {
            return cusName;
        }

        public String getMobile() {
            return mobile;
        }

        public int getEtpType() {
            return etpType;
        }

        public String getEtpName() {
            return etpName;
        }

        public String getEtpAddress() {
            return etpAddress;
        }

        public String getDetailAs() {
            return detailAs;
        }

        public String getEtpWeb() {
            return etpWeb;
        }

        public int getEtpScale() {
            return etpScale;
        }

        public int getTradeType() {
            return tradeType;
        }

        public int getCusSor() {
            return cusSor;
        }

        public int getCusState() {
            return cusState;
        }

        public int getLevel() {
            return level;
        }

        public int getIttLevel() {
            return ittLevel;
        }

        public int getPhLab() {
            return phLab;
        }

        public int getIsDeal() {
            return isDeal;
        }

        public String getArea() {
            return area;
        }

        public String getIndustry() {
            return industry;
        }

        public String getRemark() {
            return remark;
        }

        public String getFeatures() {
            return features;
        }

        public String getRecycleBinId() {
            return recycleBinId;
        }

        public String getBatchCode() {
            return batchCode;
        }

        public String getMoveBatchCode() {
            return moveBatchCode;
        }

        public String getTenantCode() {
            return tenantCode;
        }

        public int getCallCount() {
            return callCount;
        }

        public int getCalledCount() {
            return calledCount;
        }

        public String getCallStatus() {
            return callStatus;
        }

        public String getCallTime() {
            return callTime;
        }

        public String getCalled() {
            return called;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public String getIsFollowName() {
            return isFollowName;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getLatelyRecordTime() {
            return latelyRecordTime;
        }

        public String getLastUser() {
            return lastUser;
        }

        public String getMasterName() {
            return masterName;
        }

        public int getObtain() {
            return obtain;
        }

        public String getObtainTime() {
            return obtainTime;
        }

        public int getPoolType() {
            return poolType;
        }

        public String getPoolTime() {
            return poolTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdater() {
            return updater;
        }

        public String getUpdateName() {
            return updateName;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
