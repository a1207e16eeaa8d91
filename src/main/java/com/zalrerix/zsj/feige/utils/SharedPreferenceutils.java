/*
 * Opens the named private preferences file on each construction and reads or writes one boolean
 * key, which is false when absent.
 */
package com.zalrerix.zsj.feige.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名打开的SharedPreferences，例如"account"里的isYyxlzs：应用2(YyxlzsActivity)是否已开通过
 */
public class SharedPreferenceutils {
    private static final String IS_YYXLZS = "isYyxlzs";
    private final SharedPreferences sp;

    public SharedPreferenceutils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getIsYyxlzs() {
        return sp.getBoolean(IS_YYXLZS, false);
    }

    public void setIsYyxlzs(boolean isYyxlzs) {
        // apply persists the value in the background, and the new value reads back at once.
        sp.edit().putBoolean(IS_YYXLZS, isYyxlzs).apply();
    }
}
