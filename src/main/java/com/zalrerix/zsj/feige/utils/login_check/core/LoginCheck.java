/*
 * Keeps one process-wide LoginCheck that passes the app's ILogin and context to LoginAssistant.
 * serverTokenInvalidation only forwards its userDefine code to LoginAssistant, so it depends on
 * init having supplied the handler first.
 */
package com.zalrerix.zsj.feige.utils.login_check.core;

import android.content.Context;

public class LoginCheck {
    private static LoginCheck instance;


    private Context applicationContext;

    private LoginCheck() {

    }

    /**
     * The second null check inside the class lock keeps two threads that make the first call at
     * once from each building an instance.
     */
    public static LoginCheck getInstance() {
        if (instance == null) {
            synchronized (LoginCheck.class) {
                if (instance == null) {
                    instance = new LoginCheck();
                }
            }
        }
        return instance;
    }

    public void init(Context context, ILogin iLogin) {
        // The application context is stored here, but LoginAssistant is given the context exactly
        // as it was passed in.
        applicationContext = context.getApplicationContext();
        LoginAssistant.getInstance().setApplicationContext(context);
        LoginAssistant.getInstance().setiLogin(iLogin);
    }

    public void serverTokenInvalidation(int userDefine) {
        LoginAssistant.getInstance().serverTokenInvalidation(userDefine);
    }

}
