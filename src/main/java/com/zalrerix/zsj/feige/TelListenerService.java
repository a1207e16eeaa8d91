package com.zalrerix.zsj.feige;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalrerix.zsj.feige.bean.UploadFileBean;
import com.zalrerix.zsj.feige.utils.ContactsUtil;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.call.CallRecordHelper;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Resident call listener (started by MainActivity2, stopped on logout). Answers a ringing call when
 * auto-answer is on. When a local call (call type 0) ends, it uploads that call's recording with the
 * call's bindId and, when "delete record" is on, removes the call's entry from the call log.
 */
public class TelListenerService extends Service {

    private static final String TAG = "TelListenerService";
    private static final String CHANNEL_ID = "tel_listener";
    private TelephonyManager telephonyManager;
    private boolean isOffhook;
    private String lastBindId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (MyApplication.isOpenAutoAnswer) {
                        answerRingingCall();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    isOffhook = true;
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (isOffhook) {
                        isOffhook = false;
                        if (CallManager.get().getCallType() == 0) {
                            final String bindId = CallManager.get().getCalledId();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    onLocalCallEnd(bindId);
                                }
                            }).start();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        startAsForeground();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (telephonyManager != null) {
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "listen: " + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * MainActivity2 starts this service with startForegroundService on O and later, so it must show
     * a notification.
     */
    private void startAsForeground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通话监听", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_phone_call)
                .setContentTitle("通话监听运行中")
                .build();
        try {
            startForeground(1001, notification);
        } catch (RuntimeException e) {
            Log.e(TAG, "startForeground: " + e);
        }
    }

    private void answerRingingCall() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            TelecomManager tm = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            if (tm != null) {
                tm.acceptRingingCall();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "acceptRingingCall: " + e);
        }
    }

    /**
     * Runs off the main thread: waits for the call log and the recording to be written, then reads
     * the last call log entry.
     */
    private void onLocalCallEnd(final String bindId) {
        SystemClock.sleep(1500);
        try {
            Map map = ContactsUtil.getCall(MyApplication.mContext);
            String number = (String) map.get("number");
            long time = (long) map.get("time");
            int duration = (int) map.get("duration");
            if (number == null || number.equals("")) {
                return;
            }
            if (duration > 0 && bindId != null && !bindId.equals(lastBindId)) {
                File file = CallRecordHelper.get().getRecordFile(number, time + duration * 1000L, duration);
                if (file != null) {
                    lastBindId = bindId;
                    uploadRecord(bindId, file);
                }
            }
            if (MyApplication.isOpenDeleteRecord) {
                getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER + "=? AND " + CallLog.Calls.DATE + "=?",
                        new String[]{number, String.valueOf(time)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadRecord(final String bindId, File file) {
        final List<File> files = new ArrayList<>();
        files.add(file);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpUtils.uploadRecord(AppUrl.UPLOAD_CALL_RECORD, bindId, new RequestCallBack<UploadFileBean>() {
                    @Override
                    public void requestSuccess(UploadFileBean data) {
                        Log.d(TAG, "uploadRecord ok: " + bindId);
                    }

                    @Override
                    public void requestError(String message, int code) {
                        Log.e(TAG, "uploadRecord: " + message);
                    }
                }, files);
            }
        });
    }
}
