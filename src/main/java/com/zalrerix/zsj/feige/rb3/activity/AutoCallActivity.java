/*
 * Shows the customer currently being auto-dialled and counts down to the next call, then returns a
 * result to the activity that started it. onCreate and onNewIntent both read the customer list,
 * position, status and page from the intent and take the record at that position. They pass it to
 * setRecordData, which fills the views and restarts the countdown through startTimmer. When the
 * countdown ends or the tv_js view is tapped, requestNextData finishes with RESULT_OK and next=1,
 * while tapping tv_tzbd finishes with the record id instead. The single mTimer field is shared by
 * the lifecycle methods, which pause, resume or stop it.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.WhrwListBean;
import com.zalrerix.zsj.feige.utils.DialUtil;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.widget.BaseProgressDialog;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.List;

public class AutoCallActivity extends Activity {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_tzbd)
    ImageView tv_tzbd;
    @BindView(R.id.tv_js)
    TextView tv_js;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_jlxj)
    TextView tvJlxj;
    @BindView(R.id.tv_cb)
    TextView tvCb;

    private int duration;
    private String number;
    private String id;
    private String callId;
    private String name;
    private WhrwListBean.DataBean.RecordsBean recordsBean;
    /**
     * The empty list is only an initial value; onCreate and onNewIntent replace it with the list
     * carried in the intent.
     */
    List<WhrwListBean.DataBean.RecordsBean> userList = new ArrayList<>();

    /**
     * Null means no countdown exists, either because none was started or because the interval was
     * not positive; every path that ends a countdown stops it and sets it to null, so the null
     * checks elsewhere can rely on this.
     */
    private CountDownTimerSupport mTimer;
    private int status;
    private int callType;
    private int taskId;
    /**
     * Index into userList; the caller must supply a valid position together with the "custom"
     * list, because userList.get(postion) runs straight after both are read.
     */
    private int postion;
    private int userListPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_call);
        ButterKnife.bind(this);
        // Defaults to -1 when the extra is absent; it is only passed on to the detail screen.
        status = getIntent().getIntExtra("status", -1);
        userList = getIntent().getParcelableArrayListExtra("custom");
        postion = getIntent().getIntExtra("position", 0);
        userListPage = getIntent().getIntExtra("page", 0);
        recordsBean = userList.get(postion);
        setRecordData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see these new extras rather than the ones from the
        // first launch.
        setIntent(intent);
        status = intent.getIntExtra("status", -1);
        userList = intent.getParcelableArrayListExtra("custom");
        postion = intent.getIntExtra("position", 0);
        userListPage = intent.getIntExtra("page", 0);
        recordsBean = userList.get(postion);
        setRecordData();
    }

    /**
     * Empty name or phone values are shown as "--", and the phone passes through
     * DialUtil.mobilePhone before display when privacy mode is on; the countdown then restarts, so
     * each new record gets a fresh interval.
     */
    private void setRecordData() {

        id = recordsBean.getId();
        name = recordsBean.getCustomerName();
        number = recordsBean.getPhone();
        if (TextUtils.isEmpty(name)) {
            name = "--";
        }
        if (TextUtils.isEmpty(number)) {
            number = "--";
        }
        if (UserInfo.get().isPrivacy()) {
            tv_phone.setText(DialUtil.mobilePhone(number));
        } else {
            tv_phone.setText(number);
        }
        tv_name.setText("姓名 " + name);
        tv_time.setText("通话" + duration + "秒");
        startTimmer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a started timer is paused; onResume later resumes it from where it stopped.
        if (mTimer != null && mTimer.isStart()) {
            mTimer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, and by then setRecordData has already created
        // mTimer, so it is resumed rather than rebuilt; when the interval is not positive, mTimer
        // stays null and each resume just calls startTimmer again to reset the label.
        if (mTimer != null) {
            mTimer.resume();
        } else {
            startTimmer();
        }
    }

    private void startTimmer() {
        // Any running countdown is stopped first so two timers never tick together on the same
        // label.
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
        int interval = CallManager.get().getAutoCallInterval();
        // A zero or negative interval means no automatic advance: the label shows plain text and
        // the user must tap it to move on.
        if (interval <= 0) {
            tv_js.setText("拨打下一通");
            return;
        }
        // The interval is in seconds and is converted to milliseconds, ticking once a second; for
        // example, an interval of 5 gives a 5000 ms countdown.
        mTimer = new CountDownTimerSupport(interval * 1000, 1000L);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long l) {
                // Remaining milliseconds are divided as integers, so 4999 ms is shown as "(4s)".
                tv_js.setText("(" + l / 1000 + "s)拨打下一通");
            }

            @Override
            public void onFinish() {
                // The finished timer is cleared before requesting the next record, so
                // requestNextData finds nothing left to stop.
                mTimer.stop();
                mTimer = null;
                requestNextData(1);
            }

            @Override
            public void onCancel() {

            }
        });
        mTimer.start();
    }

    /**
     * Any nonzero next stops the countdown before the activity finishes; the value is returned in
     * the "next" extra with RESULT_OK.
     */
    private void requestNextData(int next) {
        if (next != 0) {
            if (mTimer != null) {
                mTimer.stop();
                mTimer = null;
            }
        }
        final Intent intent = new Intent();
        intent.putExtra("next", next);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.tv_tzbd, R.id.tv_js, R.id.tv_jlxj, R.id.tv_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tzbd: {
                // Returns the record id in the "id" extra and no "next" extra, so the caller can
                // tell this outcome from the advance result; the timer is left for onDestroy to
                // stop.
                final Intent intent = new Intent();
                intent.putExtra("id", id);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.tv_js:
                if (mTimer != null) {
                    mTimer.stop();
                    mTimer = null;
                }
                requestNextData(1);
                break;
            case R.id.tv_jlxj: {
                // Opens the detail screen on top with the same list, position, status and page,
                // plus selectPosition 1; this activity stays underneath, and onPause pauses its
                // countdown while it is covered.
                final Intent intent = new Intent(this, KehuDetailActivity.class);
                intent.putParcelableArrayListExtra("custom", (ArrayList) userList);
                intent.putExtra("position", postion);
                intent.putExtra("status", status);
                intent.putExtra("page", userListPage);
                intent.putExtra("selectPosition", 1);
                startActivity(intent);
                break;
            }
            case R.id.tv_cb:
                getCallType();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here keeps onFinish from firing requestNextData after the activity has been
        // destroyed.
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
    }

    private void getCallType() {
        // Dials the current number for the current record id through the shared CallManager.
        CallManager.get().call(this, number, id);
    }

    private void goToWechat() {
        try {
            // The displayed number is copied only when privacy mode is off, so masked text never
            // reaches the clipboard.
            if (!UserInfo.get().isPrivacy()) {
                copyContentToClipboard(tv_phone.getText().toString(), this);
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Launches the named package's launcher activity in a new task; if it is not
            // installed, the ActivityNotFoundException is turned into a short toast.
            ComponentName comp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "您还未安装微信", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 复制内容到剪切板
     *
     * @param content
     * @param context
     */
    public void copyContentToClipboard(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces the current primary clip with a plain-text clip. The toast uses this
        // activity, not the context argument.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        Toast.makeText(this, "已将内容复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both down and up events of the back key are consumed, so the screen can only be left
        // through its own views or the countdown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private BaseProgressDialog mProgressDialog = null;

    public void showProgressDialog(BaseProgressDialog.OnCancelListener cancelable,
                                   boolean isCanCancel, String hint) {
        // Only one dialog is shown at a time: a call made while one is showing is ignored,
        // including its hint and listener.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new BaseProgressDialog(this, hint);
        if (cancelable != null) {
            mProgressDialog.setOnCancelListener(cancelable);
        }
        mProgressDialog.setCancelable(isCanCancel);
        mProgressDialog.show();
    }


    public void showProgressDialog(boolean isCanCancel, String hint) {
        showProgressDialog(null, isCanCancel, hint);
    }

    public void showProgressDialog(boolean isCanCancel) {
        showProgressDialog(isCanCancel, "");
    }

    public void stopProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.stop();
        }
        // The field is cleared even when nothing was showing, so the next show always builds a
        // fresh dialog.
        mProgressDialog = null;
    }
}
