/*
 * Reads the installed package's version name from PackageManager and turns both a missing package
 * and a null versionName into an empty string, so callers can concatenate the result without a
 * null check.
 */
package com.zalrerix.zsj.feige.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 当前安装包的版本名，取不到时返回空串
     */
    public static String getLocalVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
