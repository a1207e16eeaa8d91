/*
 * Holds a result envelope: a code and msg, then data with a total and a list of customer records.
 * Every field has a getter and setter that read or replace it directly, with no validation or
 * copying, so the bean carries no logic of its own. Most record fields are typed Object, so
 * whatever is stored comes back unchanged and callers must check its type before use.
 */
package com.zalrerix.zsj.feige.rb5.bean;

import java.util.List;

public class KhtjxqBean {

    /**
     * code is a primitive, so a bean that never had it set reports 0, which cannot be told apart
     * from a real 0.
     */
    private int code;
    private String msg;
    /**
     * data is null until set, so getData() must be null-checked before reaching total or list.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This is a static nested class, so it can be created without a KhtjxqBean instance; it holds
     * the count and the records.
     */
    public static class DataBean {

        /**
         * total is stored apart from list; nothing here keeps it equal to list.size(), and it
         * reads 0 when never set.
         */
        private int total;
        /**
         * The list reference is stored and returned as given, so adding or removing through
         * getList() changes this bean's contents.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        /**
         * No check against list is made; a total smaller than list.size() is stored as is.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns null, not an empty list, when no list was set.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Accepts null, after which getList() returns null again.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One customer record: only cusName, mobile, etpName and createTime are typed String,
         * calledCount is int, and every other field is Object.
         */
        public static class ListBean {

            /**
             * id is Object, so a number or a string both fit. Comparing ids needs equals, and
             * reading one as a number needs a cast that throws ClassCastException on the other
             * type.
             */
            private Object id;
            private String cusName;
            private String mobile;
            private Object etpType;
            private Object cusSor;
            /**
             * level and ittLevel are separate Object fields; neither setter touches the other.
             */
            private Object level;
            private Object ittLevel;
            private Object tenantCode;
            private String etpName;
            /**
             * tradeType holds any object, and this class never interprets it.
             */
            private Object tradeType;
            private Object etpScale;
            private Object etpAddress;
            private Object creator;
            /**
             * createTime is a String, while updateTime, poolTime, recordTime and the other time
             * fields are Object, so only createTime can be shown without a cast or conversion.
             */
            private String createTime;
            private Object updater;
            private Object updateTime;
            private Object poolTime;
            private Object batchCode;
            private Object remark;
            private Object lastUser;
            /**
             * cusState, callStatus and protectedStatus are separate Object fields; no method here
             * derives one from another.
             */
            private Object cusState;
            private Object poolType;
            private Object etpWeb;
            private Object updateName;
            private Object createName;
            private Object recordTime;
            private Object callTime;
            private Object obtain;
            private Object isFollow;
            private Object detailAs;
            private Object obtainTime;
            private Object masterName;
            private Object moveBatchCode;
            private Object isFollowName;
            private Object userId;
            private Object called;
            /**
             * calledCount is the only primitive in the record and defaults to 0; callCount and
             * followCount are Object and stay null when unset.
             */
            private int calledCount;
            private Object latelyRecordTime;
            private Object callCount;
            private Object followCount;
            private Object callStatus;
            private Object phLab;
            private Object isDeal;
            private Object newRecord;
            private Object followTime;
            private Object protectedStatus;
            /**
             * crmCusCustomerId is held separately from id; nothing here links the two.
             */
            private Object crmCusCustomerId;

            /**
             * Returns the stored object itself, possibly null.
             */
            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            /**
             * Returns null when unset; concatenating that into display text yields the word
             * "null".
             */
            public String getCusName() {
                return cusName;
            }

            public void setCusName(String cusName) {
                this.cusName = cusName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public Object getEtpType() {
                return etpType;
            }

            public void setEtpType(Object etpType) {
                this.etpType = etpType;
            }

            public Object getCusSor() {
                return cusSor;
            }

            public void setCusSor(Object cusSor) {
                this.cusSor = cusSor;
            }

            public Object getLevel() {
                return level;
            }

            public void setLevel(Object level) {
                this.level = level;
            }

            public Object getIttLevel() {
                return ittLevel;
            }

            public void setIttLevel(Object ittLevel) {
                this.ittLevel = ittLevel;
            }

            public Object getTenantCode() {
                return tenantCode;
            }

            public void setTenantCode(Object tenantCode) {
                this.tenantCode = tenantCode;
            }

            public String getEtpName() {
                return etpName;
            }

            public void setEtpName(String etpName) {
                this.etpName = etpName;
            }

            public Object getTradeType() {
                return tradeType;
            }

            public void setTradeType(Object tradeType) {
                this.tradeType = tradeType;
            }

            public Object getEtpScale() {
                return etpScale;
            }

            public void setEtpScale(Object etpScale) {
                this.etpScale = etpScale;
            }

            public Object getEtpAddress() {
                return etpAddress;
            }

            public void setEtpAddress(Object etpAddress) {
                this.etpAddress = etpAddress;
            }

            public Object getCreator() {
                return creator;
            }

            public void setCreator(Object creator) {
                this.creator = creator;
            }

            /**
             * Returns the raw string exactly as stored; no date parsing or format check happens
             * here.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getUpdater() {
                return updater;
            }

            public void setUpdater(Object updater) {
                this.updater = updater;
            }

            /**
             * Object, so it may hold a string, a number or null; convert it before comparing with
             * createTime.
             */
            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getPoolTime() {
                return poolTime;
            }

            public void setPoolTime(Object poolTime) {
                this.poolTime = poolTime;
            }

            public Object getBatchCode() {
                return batchCode;
            }

            public void setBatchCode(Object batchCode) {
                this.batchCode = batchCode;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getLastUser() {
                return lastUser;
            }

            public void setLastUser(Object lastUser) {
                this.lastUser = lastUser;
            }

            public Object getCusState() {
                return cusState;
            }

            public void setCusState(Object cusState) {
                this.cusState = cusState;
            }

            public Object getPoolType() {
                return poolType;
            }

            public void setPoolType(Object poolType) {
                this.poolType = poolType;
            }

            public Object getEtpWeb() {
                return etpWeb;
            }

            public void setEtpWeb(Object etpWeb) {
                this.etpWeb = etpWeb;
            }

            public Object getUpdateName() {
                return updateName;
            }

            public void setUpdateName(Object updateName) {
                this.updateName = updateName;
            }

            public Object getCreateName() {
                return createName;
            }

            public void setCreateName(Object createName) {
                this.createName = createName;
            }

            public Object getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(Object recordTime) {
                this.recordTime = recordTime;
            }

            public Object getCallTime() {
                return callTime;
            }

            public void setCallTime(Object callTime) {
                this.callTime = callTime;
            }

            public Object getObtain() {
                return obtain;
            }

            public void setObtain(Object obtain) {
                this.obtain = obtain;
            }

            /**
             * Object, so a Boolean, a number or a string flag all pass through unchanged; callers
             * must check which before branching.
             */
            public Object getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(Object isFollow) {
                this.isFollow = isFollow;
            }

            public Object getDetailAs() {
                return detailAs;
            }

            public void setDetailAs(Object detailAs) {
                this.detailAs = detailAs;
            }

            public Object getObtainTime() {
                return obtainTime;
            }

            public void setObtainTime(Object obtainTime) {
                this.obtainTime = obtainTime;
            }

            public Object getMasterName() {
                return masterName;
            }

            public void setMasterName(Object masterName) {
                this.masterName = masterName;
            }

            public Object getMoveBatchCode() {
                return moveBatchCode;
            }

            public void setMoveBatchCode(Object moveBatchCode) {
                this.moveBatchCode = moveBatchCode;
            }

            /**
             * Kept independently of isFollow; setting one never updates the other.
             */
            public Object getIsFollowName() {
                return isFollowName;
            }

            public void setIsFollowName(Object isFollowName) {
                this.isFollowName = isFollowName;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public Object getCalled() {
                return called;
            }

            public void setCalled(Object called) {
                this.called = called;
            }

            public int getCalledCount() {
                return calledCount;
            }

            /**
             * Accepts any int, including negatives; no range check is made.
             */
            public void setCalledCount(int calledCount) {
                this.calledCount = calledCount;
            }

            public Object getLatelyRecordTime() {
                return latelyRecordTime;
            }

            public void setLatelyRecordTime(Object latelyRecordTime) {
                this.latelyRecordTime = latelyRecordTime;
            }

            /**
             * Returns Object while calledCount is int; code summing call counts needs a cast here
             * and none there.
             */
            public Object getCallCount() {
                return callCount;
            }

            public void setCallCount(Object callCount) {
                this.callCount = callCount;
            }

            public Object getFollowCount() {
                return followCount;
            }

            public void setFollowCount(Object followCount) {
                this.followCount = followCount;
            }

            public Object getCallStatus() {
                return callStatus;
            }

            public void setCallStatus(Object callStatus) {
                this.callStatus = callStatus;
            }

            public Object getPhLab() {
                return phLab;
            }

            public void setPhLab(Object phLab) {
                this.phLab = phLab;
            }

            public Object getIsDeal() {
                return isDeal;
            }

            public void setIsDeal(Object isDeal) {
                this.isDeal = isDeal;
            }

            /**
             * Returned unchanged; any flag meaning is left to the caller.
             */
            public Object getNewRecord() {
                return newRecord;
            }

            public void setNewRecord(Object newRecord) {
                this.newRecord = newRecord;
            }

            /**
             * Object like the other time fields except createTime; no ordering against obtainTime
             * or callTime is kept.
             */
            public Object getFollowTime() {
                return followTime;
            }

            public void setFollowTime(Object followTime) {
                this.followTime = followTime;
            }

            /**
             * Returned as stored; this class attaches no meaning to its values.
             */
            public Object getProtectedStatus() {
                return protectedStatus;
            }

            public void setProtectedStatus(Object protectedStatus) {
                this.protectedStatus = protectedStatus;
            }

            public Object getCrmCusCustomerId() {
                return crmCusCustomerId;
            }

            /**
             * Replaces the value outright; passing null clears it.
             */
            public void setCrmCusCustomerId(Object crmCusCustomerId) {
                this.crmCusCustomerId = crmCusCustomerId;
            }
        }
    }
}
