/*
 * Login handler the app passes to LoginCheck.init, which hands it to LoginAssistant; it reports
 * login state, clears it, and opens a login screen chosen by a userDefine code.
 */
package com.zalrerix.zsj.feige.utils.login_check.core;

import android.content.Context;

/**
 * 登录接口
 */

public interface ILogin {
    void clearLoginStatus(Context context);

    /**
     * 判断是否登录
     */
    boolean isLogin(Context context);

    /**
     * 当拦截没有登录的时候，用于跳转登录界面
     *
     * @param userDefine 自定义的登录规则，方便在实现该接口的地方进行不同的跳转登录页面
     */
    public void login(Context context, int userDefine);
}
