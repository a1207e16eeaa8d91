/*
 * Shows the screen for an outgoing call that is already set up. It takes the current Call from
 * LinphoneService.call, shows the remote display name, and offers speaker and hang-up buttons
 * through the shared LinphoneManager instance. Call-state changes arrive as CallStateMessage
 * events on the main thread through EventBus. Type 2 reveals and starts an elapsed-time clock, and
 * types 1, 3 and 4 close the screen. The clock is a Handler message that posts itself again and
 * reads isTimerRunning and startTime, so onDestroy clears the flag, drops pending messages and
 * unregisters from EventBus.
 */
package com.zalrerix.zsj.feige.linphonefragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrerix.zsj.feige.LinphoneService;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.utils.CallStateMessage;
import com.dortezo.linphonelibrary.core.LinphoneManager;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.core.Call;

public class OutgoingActivity extends AppCompatActivity {

    TextView callTime, tvPhone;
    ImageView hangUp, speaker;
    /**
     * Copied from LinphoneService.call in onCreate and set to null in onDestroy; the hang-up
     * listener checks it for null.
     */
    private Call call;
    private Handler handler = new Handler();
    /**
     * Guards startTimer against a restart and is checked by every tick, so clearing it ends the
     * tick loop.
     */
    private boolean isTimerRunning = false;
    /**
     * Wall-clock milliseconds taken when the timer starts; every tick measures from this value.
     */
    private long startTime;
    private String phoneNumber = null;
    private Handler timerHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outgoing);

        phoneNumber = getIntent().getStringExtra("number");

        callTime = findViewById(R.id.call_time);
        hangUp = findViewById(R.id.hang_up);
        tvPhone = findViewById(R.id.phone_number);
        callTime.setVisibility(View.GONE);
        speaker = findViewById(R.id.speaker);

        LinphoneManager linphoneManager = LinphoneManager.Companion.getInstance(this);
        // The button's selected state mirrors the manager's current speaker state, not a default.
        speaker.setSelected(linphoneManager.speakerEnabled());

        // getRemoteAddress is called on this value below with no null check, so a call must
        // already exist when the activity starts.
        call = LinphoneService.call;
        speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the speaker, then reads the real state back instead of assuming the toggle
                // took effect.
                linphoneManager.enableSpeaker(!linphoneManager.speakerEnabled());
                speaker.setSelected(linphoneManager.speakerEnabled());
            }
        });

        String remoteAddress = call.getRemoteAddress().getDisplayName();
        tvPhone.setText(remoteAddress);

        EventBus.getDefault().register(this);

        // Created on the main thread, so ticks run on the UI thread. Each tick redraws the text
        // and posts the next tick 1000 ms later for as long as the flag stays true.
        timerHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (isTimerRunning) {
                    updateTimerText();
                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                }
                return true;
            }
        });

        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (call != null) {
                    linphoneManager.terminateCall(call);
                }
            }
        });
    }

    private void updateTimerText() {
        // 更新计时器文本
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - startTime;

        // 计算通话时长
        int hours = (int) (elapsedTime / (1000 * 60 * 60));
        // Worked example: 3,725,000 ms gives hours 1, then 125,000 ms remain, giving minutes 2;
        // 3,725,000 % 60,000 is 5,000, giving seconds 5, so the text is "01:02:05".
        int minutes = (int) ((elapsedTime % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((elapsedTime % (1000 * 60)) / 1000);

        // 格式化计时器文本
        String timeText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);

        // 更新计时器文本视图
        callTime.setText(timeText);
    }

    /**
     * Sends the first tick at once, so the text shows 00:00:00 immediately. A second call while
     * the timer runs is ignored, so a repeated type-2 event does not reset the clock.
     */
    private void startTimer() {
        // 启动计时器
        if (!isTimerRunning) {
            isTimerRunning = true;
            startTime = System.currentTimeMillis();
            timerHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared and pending ticks are removed so no tick touches callTime after the
        // activity is destroyed.
        isTimerRunning = false;
        timerHandler.removeCallbacksAndMessages(null);
        call = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view calls here run on the UI thread. Type values other
     * than 1 to 4 change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(CallStateMessage message) {
        Log.e("OutgoingActivity", "onReceiveMsg: "+message.getType()+message.getNumber());
        switch (message.getType()) {
            case 1:
                finish();
                break;
            case 2:
                // The time view was hidden in onCreate and appears only once this event arrives.
                callTime.setVisibility(View.VISIBLE);
                startTimer();
                break;
            case 3:
                finish();
            case 4:
                finish();
                break;
        }

    }


}
