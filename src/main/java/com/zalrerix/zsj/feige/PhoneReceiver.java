package com.zalrerix.zsj.feige;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalrerix.zsj.feige.rb2.bean.GetModeBean;
import com.zalrerix.zsj.feige.utils.ContactsUtil;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a call-state listener on the first broadcast it gets. When a connected call ends, it
 * reads the latest call record and reports it to the server.
 */
public class PhoneReceiver extends BroadcastReceiver {


    private boolean isListen = false;
    /**
     * Set on OFFHOOK, so IDLE only reports after a call that was actually picked up. A ring that
     * ends without OFFHOOK reports nothing.
     */
    private boolean isOffhook;

    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.e("hdc", "响铃: " );

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    isOffhook = true;
                    Log.e("hdc", "接通: " );
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // Reports only when the call type is 0. The flag is cleared before reporting,
                    // so a repeated IDLE does not report the same call twice.
                    if (isOffhook && CallManager.get().getCallType() == 0) {
                        //通话结束
                        Log.e("hdc", "挂断: ========"+CallManager.get().getCalledId());
                        isOffhook = false;
                        try {
                            // Pauses 500 ms before reading the call record. This blocks the thread
                            // the listener is running on.
                            SystemClock.sleep(500);
                            Map map = ContactsUtil.getCall(MyApplication.mContext);
                            String number = (String) map.get("number");
                            // A missing key or a value of another type throws here. The catch
                            // below swallows it and nothing is reported.
                            long time = (long) map.get("time");
                            int duration = (int) map.get("duration");
                            // Calls with no number or a zero duration are never reported.
                            if (number != null && !number.equals("") && duration > 0) {
                                updateCall(time, duration);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        // isListen belongs to this receiver instance, so the listener is registered once per
        // instance.
        if (!isListen) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                isListen = true;
            }
        }
    }

    private void updateCall(long time, int duration) {
        JSONObject object = new JSONObject();
        try {
            object.put("bindId", CallManager.get().getCalledId());
            object.put("startTime", time);
            object.put("duration", duration);

            // Both success and error are ignored, so a failed report is not retried.
            HttpUtils.postHttpMessage(AppUrl.LOCAL_CALL_BACK, object, GetModeBean.class, new RequestCallBack<GetModeBean>() {

                @Override
                public void requestSuccess(GetModeBean response) {

                }

                @Override
                public void requestError(String message, int REQNUM) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
