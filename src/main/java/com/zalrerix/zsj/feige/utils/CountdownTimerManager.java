/*
 * One lazily created singleton stores a start time, a total and a step. Nothing ticks; the
 * remaining time is computed from the clock on each read, so callers poll getRemainingTimeMillis.
 */
package com.zalrerix.zsj.feige.utils;

import android.os.SystemClock;

/**
 * 全局的一个倒计时(例如sip线路失败后的15s等待)。剩余时间按间隔整跳，和CountDownTimer的onTick一样：
 * startCountdown(15000, 1000)后过了2.5s，剩余13000ms；结束或取消后为0
 */
public class CountdownTimerManager {
    private static CountdownTimerManager instance;
    private long startAt;
    private long totalMillis;
    private long intervalMillis = 1;

    private CountdownTimerManager() {
    }

    public static synchronized CountdownTimerManager getInstance() {
        if (instance == null) {
            instance = new CountdownTimerManager();
        }
        return instance;
    }

    public synchronized void startCountdown(long totalMillis, long intervalMillis) {
        this.startAt = SystemClock.elapsedRealtime();
        this.totalMillis = totalMillis;
        // A non-positive interval is replaced by 1 so the division below cannot be by zero.
        this.intervalMillis = intervalMillis > 0 ? intervalMillis : 1;
    }

    public synchronized void cancelCountdown() {
        totalMillis = 0;
    }

    public synchronized long getRemainingTimeMillis() {
        long elapsed = SystemClock.elapsedRealtime() - startAt;
        // Elapsed time is floored to whole steps: 999 ms with a 1000 ms step floors to 0, so the
        // full total is reported for the whole first step.
        long remaining = totalMillis - elapsed / intervalMillis * intervalMillis;
        return elapsed < 0 || remaining <= 0 ? 0 : remaining;
    }
}
