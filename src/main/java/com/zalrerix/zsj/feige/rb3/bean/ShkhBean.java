/*
 * Models nested data as plain mutable classes: the outer object carries an int code, a String msg
 * and one DataBean; the DataBean carries an int total and a List of ListBean rows; each ListBean
 * holds one row's many fields. Every method only reads or writes one field, so no class checks,
 * converts or derives anything, and callers may fill and read the objects in any order. Each
 * ListBean also carries two public booleans beside the row fields, which can be set directly or
 * through their setters.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a no-argument one; a fresh instance has code 0 and
 * null msg and data.
 */
public class ShkhBean {

    /**
     * Starts at 0 until setCode runs, so a never-filled object reads as code 0; the class gives no
     * meaning to any value.
     */
    private int code;
    /**
     * Null until setMsg is called, and getMsg passes that null straight back.
     */
    private String msg;
    /**
     * The single payload object, null until setData runs, so a chained call such as
     * getData().getList() throws a NullPointerException on an unfilled bean.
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
     * Static nested, so it can be created without an outer ShkhBean instance; nothing ties its
     * count to its row list.
     */
    public static class DataBean {

        /**
         * Stored as given and not computed from list, so it can differ from list.size(); for
         * example, a total of 50 with a list of 20 rows is kept as is.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored reference itself, not a copy, so adding or removing rows through the
         * returned list changes this bean's contents too; returns null if setList never ran.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list object rather than copying it, so later changes the caller makes
         * to that list show up here; null and empty lists are both accepted.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the list; fields typed Object accept any value at all, so readers must check
         * and cast what they get back.
         */
        public static class ListBean {

            private int id;
            private String cusName;
            private String mobile;
            private int etpType;
            private int cusSor;
            private int level;
            private int ittLevel;
            /**
             * First of many Object-typed fields; whatever was stored comes back with its runtime
             * type unchanged, and each defaults to null.
             */
            private Object tenantCode;
            private String etpName;
            private int tradeType;
            private Object etpScale;
            private Object etpAddress;
            private Object creator;
            /**
             * Kept as a String, so no parsing or format check happens here; any text, including
             * null, is stored.
             */
            private String createTime;
            private Object updater;
            private Object updateTime;
            private String poolTime;
            private Object batchCode;
            private Object remark;
            private Object lastUser;
            private Object cusState;
            private Object poolType;
            private Object etpWeb;
            private Object updateName;
            private Object createName;
            private Object recordTime;
            private Object callTime;
            /**
             * Int fields such as this one default to 0, so an unset value cannot be told apart
             * from a stored 0.
             */
            private int obtain;
            private int isFollow;
            private Object detailAs;
            private String obtainTime;
            private String masterName;
            private Object moveBatchCode;
            private Object isFollowName;
            private Object userId;
            private Object called;
            private int calledCount;
            private Object latelyRecordTime;
            private int callCount;
            private int followCount;
            private int callStatus;
            /**
             * Defaults to 0 and, like every other field here, is stored without any range check.
             */
            private int protectedStatus;//保护期状态

            public int getProtectedStatus() {
                return protectedStatus;
            }

            public void setProtectedStatus(int protectedStatus) {
                this.protectedStatus = protectedStatus;
            }

            /**
             * Public, so it can be changed directly as well as through setSelectMode, and both
             * routes write the same variable; sharing its name with the isSelectMode() accessor is
             * legal because Java keeps fields and methods in separate namespaces.
             */
            public boolean isSelectMode;
            /**
             * Also public and false by default; it is independent of isSelectMode, so isSelect may
             * be true while isSelectMode is false.
             */
            public boolean isSelect;

            /**
             * Uses the boolean is-prefix form, which pairs with setSelectMode under the usual bean
             * accessor naming.
             */
            public boolean isSelectMode() {
                return isSelectMode;
            }

            public void setSelectMode(boolean selectMode) {
                isSelectMode = selectMode;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Writes the same public field that outside code may also set directly, so the last
             * write by either route wins.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public int getEtpType() {
                return etpType;
            }

            public void setEtpType(int etpType) {
                this.etpType = etpType;
            }

            public int getCusSor() {
                return cusSor;
            }

            public void setCusSor(int cusSor) {
                this.cusSor = cusSor;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getIttLevel() {
                return ittLevel;
            }

            public void setIttLevel(int ittLevel) {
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

            public int getTradeType() {
                return tradeType;
            }

            public void setTradeType(int tradeType) {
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

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public String getPoolTime() {
                return poolTime;
            }

            public void setPoolTime(String poolTime) {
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

            public int getObtain() {
                return obtain;
            }

            public void setObtain(int obtain) {
                this.obtain = obtain;
            }

            /**
             * The field is an int, not a boolean, so any int is accepted; the class attaches no
             * meaning to particular values.
             */
            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public Object getDetailAs() {
                return detailAs;
            }

            public void setDetailAs(Object detailAs) {
                this.detailAs = detailAs;
            }

            public String getObtainTime() {
                return obtainTime;
            }

            public void setObtainTime(String obtainTime) {
                this.obtainTime = obtainTime;
            }

            public String getMasterName() {
                return masterName;
            }

            public void setMasterName(String masterName) {
                this.masterName = masterName;
            }

            public Object getMoveBatchCode() {
                return moveBatchCode;
            }

            public void setMoveBatchCode(Object moveBatchCode) {
                this.moveBatchCode = moveBatchCode;
            }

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

            /**
             * calledCount, callCount and followCount are separate ints with no link between them;
             * setting one never updates another.
             */
            public int getCalledCount() {
                return calledCount;
            }

            public void setCalledCount(int calledCount) {
                this.calledCount = calledCount;
            }

            public Object getLatelyRecordTime() {
                return latelyRecordTime;
            }

            public void setLatelyRecordTime(Object latelyRecordTime) {
                this.latelyRecordTime = latelyRecordTime;
            }

            public int getCallCount() {
                return callCount;
            }

            public void setCallCount(int callCount) {
                this.callCount = callCount;
            }

            public int getFollowCount() {
                return followCount;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            /**
             * As with the rest, getCallStatus returns whatever int was last stored, or 0 if none
             * was.
             */
            public int getCallStatus() {
                return callStatus;
            }

            public void setCallStatus(int callStatus) {
                this.callStatus = callStatus;
            }
        }
    }
}
