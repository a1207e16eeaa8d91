/*
 * Throttles clicks through one static timestamp shared by all callers, so taps on different
 * buttons within 500 ms also block each other.
 */
package com.zalrerix.zsj.feige.utils;

public class CommonUtils {
    // 两次点击间隔不能少于500ms
    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * 距上次有效点击超过500ms才算一次新的点击
     */
    public static synchronized boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            // Updated only on accepted clicks, so rapid tapping cannot keep extending the block.
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
