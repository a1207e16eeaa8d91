package com.zalrerix.zsj.feige;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.zalrerix.zsj.feige.linphonefragment.OutgoingActivity;
import com.zalrerix.zsj.feige.utils.CallStateMessage;
import com.zalrerix.zsj.feige.utils.CountdownTimerManager;
import com.zalrerix.zsj.feige.utils.EventMessage;
import com.dortezo.linphonelibrary.callback.PhoneCallback;
import com.dortezo.linphonelibrary.core.LinphoneManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.core.Call;

/**
 * The EventBus registration in onCreate is paired with the unregister in onDestroy, tied to this
 * service's lifetime.
 */
public class LinphoneService extends Service {
    /**
     * This goes false when an outgoing call starts. Only callReleased sets it true again; callEnd
     * leaves it unchanged.
     */
    public static Boolean isCall = true;

    /**
     * This holds the latest outgoing call. It is never cleared here.
     */
    public static Call call;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The callback is replaced on every start command, so a START_STICKY restart sets it up
        // again.
        LinphoneManager.Companion.getInstance(LinphoneService.this).setPhoneCallback(new PhoneCallback() {
            @Override
            public void outgoingInit(Call call) {
                Intent i = new Intent(LinphoneService.this, OutgoingActivity.class);
                // This is stored before startActivity, so it is already set when OutgoingActivity
                // launches.
                LinphoneService.call = call;
                i.putExtra("number", call.getRemoteAddress().getDisplayName());
                // Starting an activity from a Service context needs NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                isCall = false;
            }

            @Override
            public void outgoingProgress(Call call) {

            }

            @Override
            public void callConnected(Call call) {

                // State codes posted here: 2 connected, 1 released, 3 ended.
                CallStateMessage eventMessage = new CallStateMessage(call, call.getRemoteAddress().getDisplayName(), 2);
                EventBus.getDefault().post(eventMessage);


            }

            //主动挂断
            @Override
            public void callReleased(Call call) {
                CallStateMessage eventMessage = new CallStateMessage(call, call.getRemoteAddress().getDisplayName(), 1);
                EventBus.getDefault().post(eventMessage);
                isCall = true;
            }

            //被动挂断
            @Override
            public void callEnd(Call call) {
                CallStateMessage eventMessage = new CallStateMessage(call, call.getRemoteAddress().getDisplayName(), 3);
                EventBus.getDefault().post(eventMessage);

            }

            //sip接通失败
            @Override
            public void error(String message) {

                // Cancelling first keeps a single countdown running: 15000 ms in 1000 ms ticks,
                // matching the 15 s in the toast.
                CountdownTimerManager.getInstance().cancelCountdown();
                CountdownTimerManager.getInstance().startCountdown(15000L, 1000L);
                Toast.makeText(getApplicationContext(), message+"请等待15s后再继续用sip线路拨打", Toast.LENGTH_LONG).show();
                super.error(message);
            }
        });

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.d("linphoneService", "stop");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {

    }
}
