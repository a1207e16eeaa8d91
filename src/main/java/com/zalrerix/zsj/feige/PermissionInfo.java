package com.zalrerix.zsj.feige;

/**
 * 类描述:通过接口直接获得权限
 *
 */
public class PermissionInfo {

    /**
     * These are wrapper Booleans and stay null until set. Unboxing an unset one throws
     * NullPointerException.
     */
    private Boolean recordingPermission;//录音
    private Boolean rechargePermission;//充值
    private Boolean  seaDelete;//删除公海客户

    public Boolean getCusDelete() {
        return cusDelete;
    }

    public void setCusDelete(Boolean cusDelete) {
        this.cusDelete = cusDelete;
    }

    private Boolean cusDelete;

    /**
     * The constructor is private, so get() returns the only instance.
     */
    private PermissionInfo() {
    }

    /**
     * The holder class initializes on the first get(). Class initialization runs once, so every
     * caller shares one instance.
     */
    private static class Builder {
        private static PermissionInfo singleton = new PermissionInfo();
    }

    public static PermissionInfo get() {
        return Builder.singleton;
    }


    public Boolean getRecordingPermission() {
        return recordingPermission;
    }

    public void setRecordingPermission(Boolean recordingPermission) {
        this.recordingPermission = recordingPermission;
    }

    public Boolean getRechargePermission() {
        return rechargePermission;
    }

    public void setRechargePermission(Boolean rechargePermission) {
        this.rechargePermission = rechargePermission;
    }

    public Boolean getSeaDelete() {
        return seaDelete;
    }

    public void setSeaDelete(Boolean seaDelete) {
        this.seaDelete = seaDelete;
    }
}
