// Stand-in for the xiandan countdowntimer library (not served here): only the members this app calls.
// A countdown ticking on the main thread through android.os.Handler; it can be paused and resumed.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;

public class CountDownTimerSupport {
    private static final int IDLE = 0, RUNNING = 1, PAUSED = 2, FINISHED = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture, interval;
    private long remaining;
    private int state = IDLE;
    private OnCountDownTimerListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                state = FINISHED;
                if (listener != null) listener.onFinish();
                return;
            }
            if (listener != null) listener.onTick(remaining);
            long step = Math.min(interval, remaining);
            remaining -= step;
            handler.postDelayed(this, step);
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = countDownInterval > 0 ? countDownInterval : 1000L;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        remaining = millisInFuture;
        state = RUNNING;
        handler.post(tick);
    }

    public boolean isStart() {
        return state == RUNNING;
    }

    public void pause() {
        if (state != RUNNING) return;
        handler.removeCallbacks(tick);
        state = PAUSED;
    }

    public void resume() {
        if (state != PAUSED) return;
        state = RUNNING;
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        boolean wasActive = state == RUNNING || state == PAUSED;
        state = IDLE;
        remaining = 0;
        if (wasActive && listener != null) listener.onCancel();
    }
}
