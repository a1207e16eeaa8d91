package com.zalrerix.zsj.feige;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.utils.httputils.LogInterceptor;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up storage (Hawk), utilcode, the OEM channel (from the package name) and the HTTP client,
 * and keeps the list of open activities for finishAllActivity.
 */
public class MyApplication extends Application {
    /**
     * The application itself, so it lives as long as the process.
     */
    public static Context mContext;
    /**
     * 自动接听 and 删除通话录音 switches; SplashActivity and MainActivity2 load them from Hawk.
     */
    public static boolean isOpenAutoAnswer;
    public static boolean isOpenDeleteRecord;
    /**
     * SIP registration: 0 none/cleared, 1 ok, 2 not registered, 3 failed or in progress.
     */
    public static int linPhoneState;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Hawk.init(this).build();
        Utils.init(this);
        OemConfig.setPackageName(getPackageName());
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new LogInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activities) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    activities.remove(activity);
                }
            }
        });
    }

    /**
     * Activities started through mContext are not started from an activity, so they get a new
     * task (Android requires FLAG_ACTIVITY_NEW_TASK there).
     */
    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    /**
     * Finishes every open activity, e.g. on logout after the login screen has been started.
     * Activities started but not yet created are not touched.
     */
    public static void finishAllActivity() {
        List<Activity> open;
        synchronized (activities) {
            open = new ArrayList<>(activities);
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
