package com.zalrerix.zsj.feige.utils.login_check.core;

import android.content.Context;

/**
 * Holds the context and ILogin that LoginCheck.init hands over, and acts on a server token failure.
 */
public class LoginAssistant {
    private static LoginAssistant instance;
    private Context applicationContext;
    private ILogin iLogin;

    private LoginAssistant() {
    }

    public static LoginAssistant getInstance() {
        if (instance == null) {
            synchronized (LoginAssistant.class) {
                if (instance == null) {
                    instance = new LoginAssistant();
                }
            }
        }
        return instance;
    }

    public void setApplicationContext(Context context) {
        Context app = context.getApplicationContext();
        this.applicationContext = app != null ? app : context;
    }

    public void setiLogin(ILogin iLogin) {
        this.iLogin = iLogin;
    }

    /**
     * The token is no longer valid: the stored login state is cleared and the login screen chosen
     * by userDefine is opened. Before LoginCheck.init this fails with NoInitException as the cause.
     */
    public void serverTokenInvalidation(int userDefine) {
        if (iLogin == null || applicationContext == null) {
            throw new IllegalStateException(new NoInitException("LoginCheck.init has not been called"));
        }
        iLogin.clearLoginStatus(applicationContext);
        iLogin.login(applicationContext, userDefine);
    }
}
