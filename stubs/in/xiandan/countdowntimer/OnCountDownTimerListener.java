// Stand-in for the xiandan countdowntimer library (not served here): the listener this app implements.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
