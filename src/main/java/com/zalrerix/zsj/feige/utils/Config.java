/*
 * Exposes MyApplication's static mContext, so callers get whatever that field holds at call time.
 */
package com.zalrerix.zsj.feige.utils;

import android.content.Context;

import com.zalrerix.zsj.feige.MyApplication;

public class Config {

    /**
     * 应用级Context(MyApplication.onCreate里设置)
     */
    public static Context getmContext() {
        return MyApplication.mContext;
    }
}
