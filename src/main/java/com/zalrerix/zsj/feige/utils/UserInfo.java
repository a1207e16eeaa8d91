/*
 * Keeps the logged-in user in one lazily created instance for the whole process. The user detail
 * is cached in memory and backed by the Hawk key, while the two privacy flags live only in memory.
 * getUser reloads from Hawk when the cache is empty and drops the cache once the key is gone, so a
 * Hawk.deleteAll elsewhere logs the user out on the next read. The convenience getters all go
 * through getUser and fall back to false or an empty string when no user is stored.
 */
package com.zalrerix.zsj.feige.utils;

import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.rb5.bean.UserDetailBean;

/**
 * 当前登录用户：用户详情(USERDETAIL接口的data)存进Hawk("userDetail")，退出登录Hawk.deleteAll后随之清空；
 * 隐私模式标志(CRM_PRIVACY接口)只在内存里，各页面进入时重新获取
 */
public class UserInfo {
    private static final String KEY_USER = "userDetail";
    private UserDetailBean.DataBean user;
    private boolean privacy;//隐私模式：手机号加密
    private boolean halfPrivacy;//半隐私：加密但允许复制

    private UserInfo() {
    }

    private static class Builder {
        /**
         * Holder idiom: the instance is created the first time get() touches Builder, and class
         * initialization makes that thread-safe.
         */
        private static UserInfo singleton = new UserInfo();
    }

    public static UserInfo get() {
        return Builder.singleton;
    }

    public synchronized UserDetailBean.DataBean getUser() {
        if (!Hawk.contains(KEY_USER)) {
            user = null;
        } else if (user == null) {
            user = Hawk.get(KEY_USER);
        }
        return user;
    }

    public synchronized void setUser(UserDetailBean.DataBean user) {
        this.user = user;
        if (user == null) {
            Hawk.delete(KEY_USER);
        } else {
            Hawk.put(KEY_USER, user);
        }
    }

    /**
     * 超级管理员(企业主账号)：superTenant为1
     */
    public boolean isSuperTenant() {
        UserDetailBean.DataBean u = getUser();
        return u != null && u.getSuperTenant() == 1;
    }

    public String getMobile() {
        UserDetailBean.DataBean u = getUser();
        return u == null ? "" : u.getMobile();
    }

    public String getUserId() {
        UserDetailBean.DataBean u = getUser();
        return u == null ? "" : u.getUserId();
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public boolean isHalfPrivacy() {
        return halfPrivacy;
    }

    public void setHalfPrivacy(boolean halfPrivacy) {
        this.halfPrivacy = halfPrivacy;
    }
}
