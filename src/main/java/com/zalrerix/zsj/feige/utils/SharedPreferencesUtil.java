/*
 * Lazily creates one synchronized singleton on MyApplication.mContext and offers boolean get and
 * put on a private preferences file.
 */
package com.zalrerix.zsj.feige.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrerix.zsj.feige.MyApplication;

/**
 * 应用级的SharedPreferences(文件名"app_config")，不随Hawk.deleteAll清掉，例如隐私协议是否已同意
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil get() {
        if (instance == null) {
            // Uses the application context from MyApplication, so the first get() depends on that
            // static field already being set.
            instance = new SharedPreferencesUtil(MyApplication.mContext);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void put(String key, boolean value) {
        // apply writes to disk asynchronously, but getBoolean sees the new value at once.
        sp.edit().putBoolean(key, value).apply();
    }
}
