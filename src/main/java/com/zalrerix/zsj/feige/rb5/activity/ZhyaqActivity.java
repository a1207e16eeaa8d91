/*
 * Account-security screen: on each resume it fetches the user's profile and shows the mobile
 * number, and two rows open bottom popups for changing the number or the password. The number
 * change runs through chained popups. The current-number popup opens the new-number form, whose
 * send button requests a captcha and starts a 60-second resend lock, and whose confirm button
 * posts the new number. On success a notice popup counts down five seconds, then clears local
 * storage and restarts at login. The inner popups share the activity's mobile, phone and pwd
 * fields and the btSend and tvLogout views that the two timers write to.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.MyApplication;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.login.activity.LoginActivity;
import com.zalrerix.zsj.feige.login.bean.ForgetPwdBean;
import com.zalrerix.zsj.feige.login.bean.SignupBean;
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb5.adapter.LineListAdapter;
import com.zalrerix.zsj.feige.rb5.bean.UserInfoBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhyaqActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_ghsjh)
    RelativeLayout rlGhsjh;
    @BindView(R.id.rl_xgmm)
    RelativeLayout rlXgmm;
    /**
     * Number from the last successful profile fetch. It is null until that request succeeds, and
     * the popups read it both as the shown number and as the username in the login and password
     * requests.
     */
    private String mobile;
    private String phone;
    private String pwd;
    /**
     * Assigned only in GhsjhPopup.onCreate. countDownTimer writes to it, so that timer must start
     * only after that popup exists, which the send button's success callback guarantees.
     */
    private Button btSend;
    /**
     * Assigned in GhcgPopup.onCreate just before the logout countdown starts, since that timer's
     * ticks write the remaining seconds here.
     */
    private TextView tvLogout;

    @Override
    protected void createView() {
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhyaq;
    }

    /**
     * Fetching here rather than in createView refreshes the shown number each time the screen
     * comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        HttpUtils.getHttpMessage(AppUrl.USERINFO, UserInfoBean.class, new RequestCallBack<UserInfoBean>() {
            @Override
            public void requestSuccess(UserInfoBean ret) {
                // The profile endpoint reports success as code 0, while the login and
                // password-change calls below treat 200 as success.
                if (ret.getCode() == 0) {
                    mobile = ret.getData().getMobile();
                    tvPhone.setText(mobile);
                } else showToast(ret.getMsg());
            }

            @Override
            public void requestError(String error_msg, int error_code) {
                showToast(error_msg);
            }
        });
    }

    /**
     * Back closes the screen. rl_ghsjh starts the number-change chain at the current-number popup,
     * and rl_xgmm opens the password form with the popup lifted above the keyboard.
     */
    @OnClick({R.id.iv_back, R.id.rl_ghsjh, R.id.rl_xgmm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_ghsjh:
                new XPopup.Builder(this)
                        .moveUpToKeyboard(false)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                        .asCustom(new DqsjhPopup(this)).show();

                break;
            case R.id.rl_xgmm:
                new XPopup.Builder(this)
                        .moveUpToKeyboard(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                        .asCustom(new XgmmPopup(this)).show();
                break;
        }
    }

    /**
     * Resend lock for the captcha button, running 60 seconds and ticking each second. Each tick
     * shows the whole seconds left, so 42 700 ms left gives 42700 / 1000 = 42 and the label "42s",
     * and keeps the button disabled and dimmed to 0.6 alpha.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int i = Math.round(millisUntilFinished / 1000);
            btSend.setText(i + "s");
            btSend.setEnabled(false);//!开始计时就设置按钮不能点击
            btSend.setAlpha(0.6f);
        }

        @Override
        public void onFinish() {
            // Restores clickability, full opacity and the original label so a new captcha can be
            // requested.
            btSend.setEnabled(true);
            btSend.setAlpha(1f);
            btSend.setText("获取验证码");
        }
    };

    private void startCodeCountDown() {
        // Cancelling first drops any pending tick, so a repeated start restarts the lock from a
        // full 60 seconds.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * 停止倒计时
     */
    public void stopCodeCountDown() {
        countDownTimer.cancel();
    }

    /**
     * Lets both the countdown's finish and a tap on the label call logout, while only the first
     * call clears storage and opens login.
     */
    boolean isLogout = false;


    /**
     * Five-second countdown shown on the success popup. For example, 3 200 ms left gives 3 and the
     * label 重新登录(3); when it ends the label is emptied and logout runs.
     */
    private CountDownTimer logoutcountDownTimer = new CountDownTimer(1000 * 5, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int i = Math.round(millisUntilFinished / 1000);
            tvLogout.setText("重新登录(" + i + ")");
        }

        @Override
        public void onFinish() {
            tvLogout.setText("");
            logout();
        }
    };

    private void logout() {
        if (!isLogout) {
            isLogout = true;
            // Deletes everything Hawk stores, including the token and login flag saved elsewhere,
            // then opens LoginActivity before calling MyApplication.finishAllActivity.
            Hawk.deleteAll();
            openActivity(LoginActivity.class);
            MyApplication.finishAllActivity();
        }
    }

    private void startLogoutCountDown() {
        logoutcountDownTimer.cancel();
        logoutcountDownTimer.start();
    }

    /**
     * 停止倒计时
     */
    public void stopLogoutCountDown() {
        logoutcountDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled before teardown. Otherwise ticks would keep writing to popup
        // views, and a pending logout countdown could still log the user out after the screen is
        // gone.
        stopCodeCountDown();
        stopLogoutCountDown();
        super.onDestroy();
    }

    /**
     * First step of the number change: it shows the current number, and tapping rl_gg closes it
     * and opens the new-number form. As an inner class it reads the activity's mobile directly.
     */
    public class DqsjhPopup extends BottomPopupView {

        private RecyclerView mRecyclerView;
        private LineListAdapter mLineListAdapter;

        public DqsjhPopup(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // This tv_phone is looked up in the popup's own layout, not the activity's bound field
            // with the same id.
            TextView tvMobile = findViewById(R.id.tv_phone);
            RelativeLayout rlGg = findViewById(R.id.rl_gg);
            tvMobile.setText(mobile);
            rlGg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    new XPopup.Builder(ZhyaqActivity.this)
                            .moveUpToKeyboard(true)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                            .asCustom(new GhsjhPopup(ZhyaqActivity.this)).show();
                }
            });

        }

        @Override
        protected void onShow() {
            super.onShow();
            Log.e(TAG, " onShow");
        }

        @Override
        protected void onDismiss() {
            Log.e(TAG, " onDismiss");
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_dqsjh;
        }

    }

    /**
     * Password-confirmation popup: it posts a login with the stored mobile and the entered
     * password. On code 200 it saves the login flag and returned token before opening the
     * new-number form.
     */
    public class DlmmPopup extends BottomPopupView {

        private RecyclerView mRecyclerView;
        private LineListAdapter mLineListAdapter;

        public DlmmPopup(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RelativeLayout rlXyb = findViewById(R.id.rl_xyb);
            EditText etPwd = findViewById(R.id.et_pwd);
            rlXyb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trimmed password is kept in the activity's pwd field; an empty entry
                    // stops with a toast and sends nothing.
                    pwd = etPwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd)) {
                        showToast("请输入密码");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("username", mobile);
                        jsonObject.put("password", pwd);
                        jsonObject.put("origin", "3");
                        jsonObject.put("loginType", "B1");
                        jsonObject.put("remember", "1");
                        jsonObject.put("passAuthenticate", "1");
                        HttpUtils.postHttpMessage(AppUrl.LOGIN_PWD, jsonObject, SignupBean.class, new RequestCallBack<SignupBean>() {
                            @Override
                            public void requestSuccess(SignupBean ret) {
                                if (ret.getCode() == 200) {
                                    Hawk.put("islogin", "1");
                                    Hawk.put("token", ret.getData());
                                    dismiss();
                                    new XPopup.Builder(ZhyaqActivity.this)
                                            .moveUpToKeyboard(true)
                                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                                            .asCustom(new GhsjhPopup(ZhyaqActivity.this)).show();
                                } else showToast(ret.getMessage());
                            }

                            @Override
                            public void requestError(String error_msg, int error_code) {
                                showToast(error_msg);
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        }

        @Override
        protected void onShow() {
            super.onShow();
            Log.e(TAG, " onShow");
        }

        @Override
        protected void onDismiss() {
            Log.e(TAG, " onDismiss");
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_dlmm;
        }

    }

    /**
     * New-number form. Its send and confirm buttons each re-read and trim the phone field, so a
     * number edited between the two steps is the one sent to the update call.
     */
    public class GhsjhPopup extends BottomPopupView {

        private RecyclerView mRecyclerView;
        private LineListAdapter mLineListAdapter;

        public GhsjhPopup(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            EditText etPhone = findViewById(R.id.et_phone);
            EditText etCode = findViewById(R.id.et_code);
            // Stored on the activity rather than locally because countDownTimer, declared at
            // activity level, changes this button's label and state.
            btSend = findViewById(R.id.bt_send);
            Button btOk = findViewById(R.id.bt_ok);

            btSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phone = etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入手机号");
                        return;
                    }

                    // Uri.encode keeps characters such as '+' or spaces in the typed number from
                    // breaking the query string.
                    HttpUtils.getHttpMessage(AppUrl.SENDCAPTCHA + "?mobile=" + Uri.encode(phone), LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
                        @Override
                        public void requestSuccess(LocalCallBean ret) {
                            // Code 0 means the captcha was sent: the returned data text is shown
                            // and the resend lock starts. Any other outcome leaves the button
                            // enabled.
                            if (ret.getCode() == 0) {
                                showToast(ret.getData());
                                startCodeCountDown();
                            } else showToast(ret.getMsg());
                        }

                        @Override
                        public void requestError(String error_msg, int error_code) {
                            showToast(error_msg);
                        }
                    });

                }
            });

            btOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phone = etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入手机号");
                        return;
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("mobile", phone);
                        // Only the phone is checked before posting; the code goes out trimmed, as
                        // typed.
                        jsonObject.put("code", etCode.getText().toString().trim());
                        HttpUtils.postHttpMessage(AppUrl.UPDATE_USER_PHONE, jsonObject, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
                            @Override
                            public void requestSuccess(LocalCallBean ret) {
                                // Once the number is changed, this popup closes and the success
                                // popup opens, which ends the session after its countdown.
                                if (ret.getCode() == 0) {
                                    showToast(ret.getData());
                                    dismiss();
                                    new XPopup.Builder(ZhyaqActivity.this)
                                            .moveUpToKeyboard(true)
                                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                                            .asCustom(new GhcgPopup(ZhyaqActivity.this)).show();
                                } else showToast(ret.getMsg());
                            }

                            @Override
                            public void requestError(String error_msg, int error_code) {
                                showToast(error_msg);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });

        }

        @Override
        protected void onShow() {
            super.onShow();
            Log.e(TAG, " onShow");
        }

        @Override
        protected void onDismiss() {
            Log.e(TAG, " onDismiss");
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_ghsjh;
        }

    }

    /**
     * Success notice after a number change. Its label counts down five seconds, and tapping it
     * closes the popup and logs out at once, with isLogout keeping logout to one run.
     */
    public class GhcgPopup extends BottomPopupView {

        public GhcgPopup(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Must be set before the countdown starts, because each tick writes to this view.
            tvLogout = findViewById(R.id.tv_logout);
            startLogoutCountDown();
            tvLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    logout();
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
            Log.e(TAG, " onShow");
        }

        @Override
        protected void onDismiss() {
            Log.e(TAG, " onDismiss");
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_ghcg;
        }

    }

    /**
     * Password form. The new and confirmation fields must be non-empty, the old password is sent
     * as is, and a 200 response closes both the popup and the screen.
     */
    public class XgmmPopup extends BottomPopupView {

        public XgmmPopup(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            EditText etPwdO = findViewById(R.id.et_pwd_o);
            EditText etPwdN = findViewById(R.id.et_pwd_n);
            EditText etPwdC = findViewById(R.id.et_pwd_c);
            Button btOk = findViewById(R.id.bt_ok);
            btOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other inputs these values are not trimmed, so spaces typed around
                    // a password are sent as part of it.
                    String newPwd = etPwdN.getText().toString();
                    String confirmPwd = etPwdC.getText().toString();
                    if (TextUtils.isEmpty(newPwd)) {
                        showToast("请输入新密码");
                        return;
                    }
                    if (TextUtils.isEmpty(confirmPwd)) {
                        showToast("请输入确认密码");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("password", etPwdO.getText().toString());
                        jsonObject.put("confirmPassword", confirmPwd);
                        jsonObject.put("newPassword", newPwd);
                        // username comes from the profile fetch. If that has not succeeded yet it
                        // is null, and JSONObject.put with a null value leaves the key out.
                        jsonObject.put("username", mobile);
                        jsonObject.put("origin", "3");
                        HttpUtils.postHttpMessage(AppUrl.UPDATE_PASSWORD_BY_OLD, jsonObject, ForgetPwdBean.class, new RequestCallBack<ForgetPwdBean>() {
                            @Override
                            public void requestSuccess(ForgetPwdBean ret) {
                                if (ret.getCode() == 200) {
                                    showToast("修改成功");
                                    // dismiss() closes only the popup; finish() then closes the
                                    // activity, returning to the previous screen.
                                    dismiss();
                                    finish();
                                } else showToast(ret.getMessage());
                            }

                            @Override
                            public void requestError(String error_msg, int error_code) {
                                showToast(error_msg);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
            Log.e(TAG, " onShow");
        }

        @Override
        protected void onDismiss() {
            Log.e(TAG, " onDismiss");
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_xgmm;
        }

    }


}
