/*
 * Decides whether an image load may proceed by checking whether the Activity behind a Context is
 * finishing or destroyed.
 */
package com.zalrerix.zsj.feige.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtil {
    public static boolean assertValidRequest(Context context) {
        //判断依附的 Activity 是否已经销毁，如果已经销毁，则不进行图片加载
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }
}
