/*
 * Runs one screen that switches between SMS-code login, password login, registration, password
 * reset and two set-a-password states, all held in the single currentType value. The show methods
 * and the 206 branches of the login callbacks set currentType and choose which input groups are
 * visible. Text watchers and the agreement checkbox update per-field flags that isBtnLoginOnEnable
 * reads to enable the main button. onClick reads every field and then dispatches on currentType to
 * one request method; each posts JSON through HttpUtils and, on code 200, stores the returned data
 * as the token in Hawk and opens the main screen. One 60-second CountDownTimer serves both
 * send-code buttons, and mIsLoginSend chooses which one it drives.
 */
package com.zalrerix.zsj.feige.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.login.bean.ForgetPwdBean;
import com.zalrerix.zsj.feige.login.bean.InviteCodeBean;
import com.zalrerix.zsj.feige.login.bean.MessageCodeBean;
import com.zalrerix.zsj.feige.login.bean.SignupBean;
import com.zalrerix.zsj.feige.login.popup.AgreementPopup;
import com.zalrerix.zsj.feige.rb5.activity.CommonTextActivity;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.SharedPreferencesUtil;
import com.zalrerix.zsj.feige.utils.StatusBarUtils;
import com.zalrerix.zsj.feige.utils.UpdateUtils;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;
import com.zalrerix.zsj.feige.widget.ClearWriteEditText;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	@BindView(R.id.tv_logo)
	TextView tv_logo;
	@BindView(R.id.iv_logo)
	ImageView iv_logo;
	@BindView(R.id.tv_login_by_code)
	TextView tv_login_by_code;
	@BindView(R.id.tv_login_by_pwd)
	TextView tv_login_by_pwd;
	@BindView(R.id.tv_to_login)
	TextView tv_to_login;
	@BindView(R.id.ll_login_type)
	LinearLayout ll_login_type;

	@BindView(R.id.login_code_ll)
	LinearLayout loginCodeLl;
	@BindView(R.id.login_pwd_ll)
	LinearLayout loginPwdLl;
	@BindView(R.id.fgt_pwd_ll)
	LinearLayout fgtPwdLl;

	@BindView(R.id.bt_login)
	Button btLogin;
	@BindView(R.id.rl_more)
	RelativeLayout rlMore;
	@BindView(R.id.ll_agreement)
	LinearLayout llAgreement;

	@BindView(R.id.login_tv_send)
	TextView loginTvSend;
	@BindView(R.id.tv_login_type)
	TextView tvLoginType;
	@BindView(R.id.tv_kszc)
	TextView tvKszc;
	@BindView(R.id.tv_wjmm)
	TextView tvWjmm;
	@BindView(R.id.tv_yhxy)
	TextView tvYhxy;
	@BindView(R.id.tv_yszc)
	TextView tvYszc;
	@BindView(R.id.fgt_send)
	Button fgtSend;
	@BindView(R.id.cb)
	CheckBox cb;

	@BindView(R.id.rl_fgt_code)
	RelativeLayout rlFgtCode;

	@BindView(R.id.login_code_phone)
	ClearWriteEditText loginCodePhone;
	@BindView(R.id.login_code_code)
	ClearWriteEditText loginCodeCode;
	@BindView(R.id.login_pwd_phone)
	ClearWriteEditText loginPwdPhone;
	@BindView(R.id.login_pwd_pwd)
	ClearWriteEditText loginPwdPwd;
	@BindView(R.id.fgt_invite_code)
	ClearWriteEditText fgtInviteCode;
	@BindView(R.id.fgt_phone)
	ClearWriteEditText fgtPhone;
	@BindView(R.id.fgt_code)
	ClearWriteEditText fgtCode;
	@BindView(R.id.fgt_pwd)
	ClearWriteEditText fgtPwd;
	@BindView(R.id.fgt_pwd_confirm)
	ClearWriteEditText fgtPwdConfirm;

	@BindView(R.id.login_code_phone_line)
	View loginCodePhoneLine;
	@BindView(R.id.login_code_code_line)
	View loginCodeCodeLine;
	@BindView(R.id.login_pwd_phone_line)
	View loginPwdPhoneLine;
	@BindView(R.id.login_pwd_pwd_line)
	View loginPwdPwdLine;
	@BindView(R.id.fgt_invite_code_line)
	View fgtInviteCodeLine;
	@BindView(R.id.fgt_code_line)
	View fgtCodeLine;
	@BindView(R.id.fgt_pwd_line)
	View fgtPwdLine;
	@BindView(R.id.fgt_pwd_confirm_line)
	View fgtPwdConfirmLine;
	@BindView(R.id.fgt_phone_line)
	View fgtPhoneLine;

	/**
	 * Built once by alphaAnimation during createView. The show methods and the 206 branches reuse
	 * alphaAniShow to fade in the group they reveal.
	 */
	private AlphaAnimation alphaAniShow;
	private AlphaAnimation alphaAniHide;

	/**
	 * Screen states stored in currentType. isBtnLoginOnEnable, onClick, sendCode and goToForgetPwd
	 * all compare against these values, so changing one number changes which branch runs in each
	 * of them.
	 */
	private int TYPE_LOGIN_CODE = 0; //验证码登录
	private int TYPE_LOGIN_PWD = 1; //密码登录
	private int TYPE_FORGET_PWD = 2; //忘记密码
	private int TYPE_REGISTER = 3; //注册界面
	private int TYPE_NOPWD_CODE = 4; //短信登录（未知密码）
	private int TYPE_NOPWD_PWD = 5; //密码登录（未知密码）


	/**
	 * Starts at 0, the same value as TYPE_LOGIN_CODE, so until a switch happens the button and
	 * send logic behave as they do for SMS-code login.
	 */
	private int currentType = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void createView() {
		LogUtils.e("LoginActivity",LoginActivity.class.getName());
		// Binding must happen before anything below, because every listener setup dereferences the
		// @BindView fields.
		ButterKnife.bind(this);
		StatusBarUtils.setTranslucentStatus(this);
		StatusBarUtils.setStatusBarDarkTheme(this, true);
		alphaAnimation();
		// The logo comes from the config URL. The bundled logo is shown while the image loads and
		// again if the load fails.
		Glide.with(this)
				.load(OemConfig.get().getConfigBean().getApp_login_logo())
				.placeholder(R.mipmap.logo)
				.error(R.mipmap.logo).into(iv_logo);
		tv_logo.setText("欢迎登录" + OemConfig.get().getConfigBean().getApp_name());
		// Each of the nine input fields gets the same focus listener: its paired underline view
		// turns line_blue while focused and line_gray otherwise. A new field needs its own line
		// view wired in the same way.
		loginCodePhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					loginCodePhoneLine.setBackgroundColor(getResources().getColor(R.color.line_blue));
				} else {
					loginCodePhoneLine.setBackgroundColor(getResources().getColor(R.color.line_gray));
				}
			}
		});
		loginCodeCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					loginCodeCodeLine.setBackgroundColor(getResources().getColor(R.color.line_blue));
				} else {
					loginCodeCodeLine.setBackgroundColor(getResources().getColor(R.color.line_gray));
				}
			}
		});
		loginPwdPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					loginPwdPhoneLine.setBackgroundColor(getResources().getColor(R.color.line_blue));
				} else {
					loginPwdPhoneLine.setBackgroundColor(getResources().getColor(R.color.line_gray));
				}
			}
		});
		loginPwdPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					loginPwdPwdLine.setBackgroundColor(getResources().getColor(R.color.line_blue));
				} else {
					loginPwdPwdLine.setBackgroundColor(getResources().getColor(R.color.line_gray));
				}
			}
		});
		fgtInviteCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					fgtInviteCodeLine.setBackgroundColor(getResources().getColor(R.color.line_blue));
				} else {
					fgtInviteCodeLine.setBackgroundColor(getResources().getColor(R.color.line_gray));
				}
			}
		});
		fgtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					fgtPwdLine.setBackgroundColor(getResources().getColor(R.color.line_blue));
				} else {
					fgtPwdLine.setBackgroundColor(getResources().getColor(R.color.line_gray));
				}
			}
		});
		fgtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					fgtCodeLine.setBackgroundColor(getResources().getColor(R.color.line_blue));
				} else {
					fgtCodeLine.setBackgroundColor(getResources().getColor(R.color.line_gray));
				}
			}
		});
		fgtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					fgtPhoneLine.setBackgroundColor(getResources().getColor(R.color.line_blue));
				} else {
					fgtPhoneLine.setBackgroundColor(getResources().getColor(R.color.line_gray));
				}
			}
		});
		fgtPwdConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					fgtPwdConfirmLine.setBackgroundColor(getResources().getColor(R.color.line_blue));
				} else {
					fgtPwdConfirmLine.setBackgroundColor(getResources().getColor(R.color.line_gray));
				}
			}
		});
		// codePhone only records whether the field is non-empty, while the send button needs
		// exactly 11 characters. Example: typing the 11th digit drops focus, hides the keyboard
		// and enables loginTvSend at full alpha; deleting one digit disables it again at 0.6
		// alpha. Clearing the field only sets codePhone false and leaves the button as the
		// previous length left it.
		loginCodePhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					codePhone = true;
					if (s.toString().length() == 11) {
						loginCodePhone.clearFocus();
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(loginCodePhone.getWindowToken(), 0);
						loginTvSend.setEnabled(true);
						loginTvSend.setAlpha(1f);
					} else {
						loginTvSend.setEnabled(false);
						loginTvSend.setAlpha(.6f);
					}
				} else {
					codePhone = false;
				}
				isBtnLoginOnEnable();
			}
		});
		// Only gates fgtSend on exactly 11 characters. It sets no flag and does not call
		// isBtnLoginOnEnable, because the register and reset branches of that method ignore field
		// contents.
		fgtPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 11) {
					fgtPhone.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(fgtPhone.getWindowToken(), 0);
					fgtSend.setEnabled(true);
					fgtSend.setAlpha(1f);
				} else {
					fgtSend.setEnabled(false);
					fgtSend.setAlpha(.6f);
				}
			}
		});
		// This watcher and the next one set plain non-empty flags. Every change re-evaluates the
		// main button for the current state.
		loginPwdPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					pwdPhone = true;
				} else {
					pwdPhone = false;
				}
				isBtnLoginOnEnable();
			}
		});
		loginPwdPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					pwd = true;
				} else {
					pwd = false;
				}
				isBtnLoginOnEnable();
			}
		});
		loginCodeCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					code = true;
				} else {
					code = false;
				}
				isBtnLoginOnEnable();
			}
		});
		// Every state that isBtnLoginOnEnable handles, apart from reset, depends on the checkbox,
		// so toggling it must re-evaluate the button.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isBtnLoginOnEnable();
			}
		});
		// An IOException from the update check is only printed, so setup continues and the
		// agreement popup is still offered.
		try {
			UpdateUtils.update(this, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		showAgreementPopup();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Written only by the text watchers in createView and read only by isBtnLoginOnEnable. They
	 * record non-empty input, not valid input.
	 */
	private boolean pwdPhone = false;
	private boolean pwd = false;
	private boolean codePhone = false;
	private boolean code = false;

	/**
	 * Enables btLogin at full alpha or disables it at 0.6 alpha depending on currentType. Reset
	 * always enables it, register needs only the checkbox, and each login state needs both of its
	 * fields non-empty plus the checkbox. Example: in password login with phone and password typed
	 * but the box unchecked, the button is disabled. For TYPE_NOPWD_CODE and TYPE_NOPWD_PWD no
	 * branch matches, so the button keeps its previous state.
	 */
	private void isBtnLoginOnEnable() {
		if (currentType == TYPE_FORGET_PWD) {
			btLogin.setEnabled(true);
			btLogin.setAlpha(1f);
		}
		if (currentType == TYPE_REGISTER) {
			if (cb.isChecked()) {
				btLogin.setEnabled(true);
				btLogin.setAlpha(1f);
			} else {
				btLogin.setEnabled(false);
				btLogin.setAlpha(.6f);
			}
		}
		if (currentType == TYPE_LOGIN_PWD) {
			if (pwdPhone && pwd && cb.isChecked()) {
				btLogin.setAlpha(1f);
				btLogin.setEnabled(true);
			} else {
				btLogin.setEnabled(false);
				btLogin.setAlpha(.6f);
			}
		}
		if (currentType == TYPE_LOGIN_CODE) {
			if (codePhone && code && cb.isChecked()) {
				btLogin.setAlpha(1f);
				btLogin.setEnabled(true);
			} else {
				btLogin.setEnabled(false);
				btLogin.setAlpha(.6f);
			}
		}
	}

	/**
	 * Shows the popup only while the stored isAgreed flag is not true. The callback stores
	 * whatever value the popup reports, so a false answer brings the popup back on the next
	 * createView.
	 */
	private void showAgreementPopup() {
		if (SharedPreferencesUtil.get().getBoolean("isAgreed", false)) return;
		new XPopup.Builder(this)
				.moveUpToKeyboard(true)
				.isDestroyOnDismiss(true)
				.asCustom(new AgreementPopup(this, new AgreementPopup.OnAgreeCallback() {
					@Override
					public void onAgree(boolean isAgreed) {
						SharedPreferencesUtil.get().put("isAgreed", isAgreed);
					}
				}))
				.show();
	}


	private void alphaAnimation() {
		// Both fades run for 500 ms, from fully transparent to opaque and back.
		alphaAniShow = new AlphaAnimation(0, 1.0f);
		alphaAniShow.setDuration(500);
		alphaAniHide = new AlphaAnimation(1.0f, 0);
		alphaAniHide.setDuration(500);
	}

	//展示短信登录界面
	private void showLoginByCode() {
		// Hides the shared register/reset group but does not restore fgtPhone or rlFgtCode, which
		// the 206 branches may have hidden. showRegister and showForgetPwd restore them when that
		// group is shown again.
		currentType = TYPE_LOGIN_CODE;
		ll_login_type.setVisibility(View.VISIBLE);
		loginCodeLl.setVisibility(View.VISIBLE);
		loginCodeLl.startAnimation(alphaAniShow);
		loginPwdLl.setVisibility(View.GONE);
		fgtPwdLl.setVisibility(View.GONE);
		rlMore.setVisibility(View.VISIBLE);
		llAgreement.setVisibility(View.VISIBLE);

		// The toggle label names the other mode, because the tv_login_type case switches to
		// whichever mode is not current.
		tvLoginType.setText("密码登陆");
		btLogin.setText("登录");
		tv_login_by_code.setTextColor(getResources().getColor(R.color.app_color));
		tv_login_by_code.setTypeface(null, Typeface.BOLD);
		tv_login_by_pwd.setTextColor(getResources().getColor(R.color.app_color_b));
		tv_login_by_pwd.setTypeface(null, Typeface.NORMAL);
		tv_logo.setText("欢迎登录" + OemConfig.get().getConfigBean().getApp_name());
		// Runs after currentType is set, so the button reflects the flags already collected for
		// this form.
		isBtnLoginOnEnable();
	}

	//展示密码登录界面
	private void showLoginByPwd() {
		currentType = TYPE_LOGIN_PWD;
		ll_login_type.setVisibility(View.VISIBLE);
		loginCodeLl.setVisibility(View.GONE);
		loginPwdLl.setVisibility(View.VISIBLE);
		loginPwdLl.startAnimation(alphaAniShow);
		fgtPwdLl.setVisibility(View.GONE);
		rlMore.setVisibility(View.VISIBLE);
		llAgreement.setVisibility(View.VISIBLE);

		tvLoginType.setText("验证码登陆");
		btLogin.setText("登录");
		tv_login_by_code.setTextColor(getResources().getColor(R.color.app_color_b));
		tv_login_by_code.setTypeface(null, Typeface.NORMAL);
		tv_login_by_pwd.setTextColor(getResources().getColor(R.color.app_color));
		tv_login_by_pwd.setTypeface(null, Typeface.BOLD);
		tv_logo.setText("欢迎登录" + OemConfig.get().getConfigBean().getApp_name());
		isBtnLoginOnEnable();
	}

	//显示注册界面
	private void showRegister() {
		// Does not call isBtnLoginOnEnable itself; the tv_kszc case in onClick calls it right
		// after.
		currentType = TYPE_REGISTER;
		fgtPwdLl.setVisibility(View.VISIBLE);
		fgtPwdLl.startAnimation(alphaAniShow);
		/**
		 * 已配置邀请码时隐藏邀请码输入框
		 */
		if (OemConfig.get().getConfigBean().getInviteCode() != null &&
				!OemConfig.get().getConfigBean().getInviteCode().equals("00000")) {
			// The hidden field is still submitted, because onClick copies a configured code into
			// it before reading it. When the config code is null or "00000" the user types one
			// instead.
			fgtInviteCodeLine.setVisibility(View.GONE);
			fgtInviteCode.setVisibility(View.GONE);
		} else {
			fgtInviteCodeLine.setVisibility(View.VISIBLE);
			fgtInviteCode.setVisibility(View.VISIBLE);
		}
		ll_login_type.setVisibility(View.GONE);
		loginCodeLl.setVisibility(View.GONE);
		loginPwdLl.setVisibility(View.GONE);
		// The phone and code rows are set visible again because the 206 branches of goToLoginPwd
		// and goToLoginCode may have hidden them in this shared group.
		fgtPhone.setVisibility(View.VISIBLE);
		fgtPhoneLine.setVisibility(View.VISIBLE);
		rlFgtCode.setVisibility(View.VISIBLE);
		fgtCodeLine.setVisibility(View.VISIBLE);
		rlMore.setVisibility(View.GONE);
		llAgreement.setVisibility(View.VISIBLE);

		tvLoginType.setText("返回登陆");
		btLogin.setText("注册");
		tv_logo.setText("欢迎注册" + OemConfig.get().getConfigBean().getApp_name());
	}

	// 显示忘记密码界面
	private void showForgetPwd() {
		// The agreement row is hidden here, which matches bt_login skipping the checkbox test in
		// this state and isBtnLoginOnEnable enabling the button without conditions.
		currentType = TYPE_FORGET_PWD;
		fgtPwdLl.setVisibility(View.VISIBLE);
		fgtPwdLl.startAnimation(alphaAniShow);
		fgtInviteCode.setVisibility(View.GONE);
		fgtInviteCodeLine.setVisibility(View.GONE);
		fgtPhone.setVisibility(View.VISIBLE);
		fgtPhoneLine.setVisibility(View.VISIBLE);
		rlFgtCode.setVisibility(View.VISIBLE);
		fgtCodeLine.setVisibility(View.VISIBLE);
		ll_login_type.setVisibility(View.GONE);
		loginCodeLl.setVisibility(View.GONE);
		loginPwdLl.setVisibility(View.GONE);
		rlMore.setVisibility(View.GONE);
		llAgreement.setVisibility(View.GONE);

		tvLoginType.setText("返回登陆");
		btLogin.setText("确定");
		tv_logo.setText("欢迎使用" + OemConfig.get().getConfigBean().getApp_name());
		isBtnLoginOnEnable();
	}

	@OnClick({R.id.tv_to_login, R.id.tv_login_by_code, R.id.tv_login_by_pwd, R.id.tv_wjmm, R.id.tv_kszc, R.id.login_tv_send, R.id.bt_login, R.id.tv_login_type, R.id.fgt_send, R.id.tv_yhxy, R.id.tv_yszc})
	public void onClick(View view) {
		// All fields are read and trimmed on every click, whatever view was tapped, so each case
		// below works from the same snapshot.
		String loginCodePhoneStr = loginCodePhone.getText().toString().trim();
		String loginCodeCodeStr = loginCodeCode.getText().toString().trim();
		String loginPwdPhoneStr = loginPwdPhone.getText().toString().trim();
		String loginPwdPwdStr = loginPwdPwd.getText().toString().trim();
		String fgtPhoneStr = fgtPhone.getText().toString().trim();
		String fgtCodeStr = fgtCode.getText().toString().trim();
		// Before the invite code is read, the field is overwritten from config on every click:
		// "00000" clears it, any other non-null value replaces it, and a null config value leaves
		// the typed text. A configured code therefore wins over typed input.
		if (OemConfig.get().getConfigBean().getInviteCode() != null) {
			if (OemConfig.get().getConfigBean().getInviteCode().equals("00000")) {
				fgtInviteCode.setText("");
			} else {
				fgtInviteCode.setText(OemConfig.get().getConfigBean().getInviteCode());
			}
		}
		String fgtInviteCodeStr = fgtInviteCode.getText().toString().trim();
		String fgtPwdStr = fgtPwd.getText().toString().trim();
		String fgtPwdConfirmStr = fgtPwdConfirm.getText().toString().trim();

		switch (view.getId()) {
			case R.id.tv_kszc:
				showRegister();
				isBtnLoginOnEnable();
				break;
			//切换登录方式
			case R.id.tv_login_type:
				// From code login this goes to password login. From any other state, including
				// register, reset and the two set-password states, it returns to code login.
				if (currentType == TYPE_LOGIN_CODE) {
					showLoginByPwd();
				} else {
					showLoginByCode();
				}
				break;
			case R.id.tv_login_by_code:
			case R.id.tv_to_login:
				showLoginByCode();
				break;
			case R.id.tv_login_by_pwd:
				showLoginByPwd();
				break;
			case R.id.tv_wjmm:
				showForgetPwd();
				break;
			case R.id.bt_login:
				// The checkbox is required in every state except TYPE_FORGET_PWD, including the
				// two set-password states in which the agreement row is hidden.
				if (currentType != TYPE_FORGET_PWD && !cb.isChecked()) {
					showToast("请勾选同意下方协议");
					return;
				}
				if (currentType == TYPE_LOGIN_CODE) {
					if (TextUtils.isEmpty(loginCodePhoneStr)) {
						showToast("请填写手机号");
						return;
					}
					if (TextUtils.isEmpty(loginCodeCodeStr)) {
						showToast("请填写验证码");
						return;
					}
					goToLoginCode(loginCodePhoneStr, loginCodeCodeStr);
				} else if (currentType == TYPE_LOGIN_PWD) {
					if (TextUtils.isEmpty(loginPwdPhoneStr)) {
						showToast("请填写手机号");
						return;
					}
					if (TextUtils.isEmpty(loginPwdPwdStr)) {
						showToast("请填写密码");
						return;
					}
					goToLoginPwd(loginPwdPhoneStr, loginPwdPwdStr);
				} else if (currentType == TYPE_FORGET_PWD) {
					if (TextUtils.isEmpty(fgtPhoneStr)) {
						showToast("请填写手机号");
						return;
					}
					if (TextUtils.isEmpty(fgtCodeStr)) {
						showToast("请填写验证码");
						return;
					}
					if (TextUtils.isEmpty(fgtPwdStr)) {
						showToast("请填写密码");
						return;
					}
					if (TextUtils.isEmpty(fgtPwdConfirmStr)) {
						showToast("请填写确认密码");
						return;
					}
					goToForgetPwd(fgtPhoneStr, fgtCodeStr, fgtPwdStr, fgtPwdConfirmStr);
				} else if (currentType == TYPE_NOPWD_PWD) {
					// No phone check here: fgtPhone is hidden in this state and goToForgetPwd
					// takes the number from loginPwdPhone.
					if (TextUtils.isEmpty(fgtCodeStr)) {
						showToast("请填写验证码");
						return;
					}
					if (TextUtils.isEmpty(fgtPwdStr)) {
						showToast("请填写密码");
						return;
					}
					if (TextUtils.isEmpty(fgtPwdConfirmStr)) {
						showToast("请填写确认密码");
						return;
					}
					goToForgetPwd(fgtPhoneStr, fgtCodeStr, fgtPwdStr, fgtPwdConfirmStr);
				} else if (currentType == TYPE_NOPWD_CODE) {
					// Only the new password pair is checked, because goToSetPwd sends no phone and
					// no code.
					if (TextUtils.isEmpty(fgtPwdStr)) {
						showToast("请填写密码");
						return;
					}
					if (TextUtils.isEmpty(fgtPwdConfirmStr)) {
						showToast("请填写确认密码");
						return;
					}
					goToSetPwd(fgtPwdStr, fgtPwdConfirmStr);
				} else if (currentType == TYPE_REGISTER) {
					if (TextUtils.isEmpty(fgtPhoneStr)) {
						showToast("请填写手机号");
						return;
					}
					if (TextUtils.isEmpty(fgtCodeStr)) {
						showToast("请填写验证码");
						return;
					}
					if (TextUtils.isEmpty(fgtPwdStr)) {
						showToast("请填写密码");
						return;
					}
					if (TextUtils.isEmpty(fgtPwdConfirmStr)) {
						showToast("请填写确认密码");
						return;
					}
					// Only the register branch compares the two passwords locally; the other
					// branches send both values as typed.
					if (!fgtPwdStr.equals(fgtPwdConfirmStr)) {
						showToast("两次密码输入不一样");
						return;
					}
					// With no invite code the signup is sent directly. Otherwise
					// queryAgentByInviteCode checks the code first and calls goToSignup only when
					// that check returns 200.
					if (TextUtils.isEmpty(fgtInviteCodeStr)) {
						goToSignup(fgtPhoneStr, fgtCodeStr, fgtPwdStr, fgtPwdConfirmStr, null, true);
					}else {
						queryAgentByInviteCode(fgtInviteCodeStr, fgtPhoneStr, fgtCodeStr, fgtPwdStr, fgtPwdConfirmStr);
					}
				}
				break;
			case R.id.login_tv_send:
				if (TextUtils.isEmpty(loginCodePhoneStr)) {
					showToast("请填写手机号");
					return;
				}
				// Disabled at once to block repeat taps while the request runs. It is enabled
				// again by a failed request, the countdown's finish or the phone watcher when the
				// length is 11 again.
				loginTvSend.setEnabled(false);
				sendCode(loginCodePhoneStr, true);
				break;
			case R.id.fgt_send:
				// The phone is not checked in TYPE_NOPWD_PWD, because sendCode takes the number
				// from loginPwdPhone in that state.
				if (currentType != TYPE_NOPWD_PWD) {
					if (TextUtils.isEmpty(fgtPhoneStr)) {
						showToast("请填写手机号");
						return;
					}
				}
				// The isLoginSend false path in sendCode re-enables this button when the request
				// fails.
				fgtSend.setEnabled(false);
				sendCode(fgtPhoneStr, false);
				break;
			case R.id.tv_yhxy:
				// Both agreement links open CommonTextActivity, passing a title and the
				// config-provided content as extras.
				Intent i = new Intent(this, CommonTextActivity.class);
				i.putExtra("title", "用户协议");
				i.putExtra("content", OemConfig.get().getConfigBean().getUrp());
				startActivity(i);
				break;
			case R.id.tv_yszc:
				Intent i2 = new Intent(this, CommonTextActivity.class);
				i2.putExtra("title", "隐私政策");
				i2.putExtra("content", OemConfig.get().getConfigBean().getNda());
				startActivity(i2);
				break;
		}
	}

	/**
	 * Posts only the new password pair to UPDATE_PASSWORD. It runs in TYPE_NOPWD_CODE, after
	 * goToLoginCode has stored the 206 response data as the token. On 200 it logs in by password
	 * with the untrimmed number still in loginCodePhone and the new password, and that login opens
	 * its own progress dialog.
	 */
	private void goToSetPwd(String pwd, String confirmPwd) {
		showProgressDialog(false);
		JSONObject mainObject = new JSONObject();
		try {
			mainObject.put("password", pwd);
			mainObject.put("confirmPassword", confirmPwd);
			HttpUtils.postHttpMessage(AppUrl.UPDATE_PASSWORD, mainObject, ForgetPwdBean.class,
					new RequestCallBack<ForgetPwdBean>() {
						@Override
						public void requestSuccess(ForgetPwdBean bean) {
							stopProgressDialog();
							if (bean.getCode() == 200) {
								goToLoginPwd(loginCodePhone.getText().toString(), pwd);
							} else {
								showToast(bean.getMessage());
							}
						}

						@Override
						public void requestError(String msg, int code) {
							stopProgressDialog();
							showToast(msg);
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Result codes: 200 stores islogin and the returned data as token, then opens the main screen.
	 * 206 keeps the user here and switches to TYPE_NOPWD_PWD. Any other code shows the server
	 * message.
	 */
	private void goToLoginPwd(String phone, String pwd) {
		showProgressDialog(false);
		JSONObject mainObject = new JSONObject();
		try {
			mainObject.put("username", phone);
			mainObject.put("password", pwd);
			mainObject.put("origin", "3");
			mainObject.put("loginType", "B1");
			mainObject.put("remember", "1");
			mainObject.put("passAuthenticate", "1");
			HttpUtils.postHttpMessage(AppUrl.LOGIN_PWD, mainObject, SignupBean.class, new RequestCallBack<SignupBean>() {
				@Override
				public void requestSuccess(SignupBean bean) {
					stopProgressDialog();
					if (bean.getCode() == 200) {
						Hawk.put("islogin", "1");
						Hawk.put("token", bean.getData());
						showToast("登录成功");
						goToMainActivity();
					} else if (bean.getCode() == 206) {
						//切换到短信验证码设置密码界面
						currentType = TYPE_NOPWD_PWD;
						// Reuses the shared group with the phone row hidden, since sendCode and
						// goToForgetPwd read loginPwdPhone in this state. rlFgtCode is not touched
						// here.
						fgtPhone.setVisibility(View.GONE);
						fgtPhoneLine.setVisibility(View.GONE);
						ll_login_type.setVisibility(View.GONE);
						loginCodeLl.setVisibility(View.GONE);
						loginPwdLl.setVisibility(View.GONE);
						fgtPwdLl.setVisibility(View.VISIBLE);
						fgtPwdLl.startAnimation(alphaAniShow);
						fgtInviteCode.setVisibility(View.GONE);
						fgtInviteCodeLine.setVisibility(View.GONE);
						rlMore.setVisibility(View.GONE);
						llAgreement.setVisibility(View.GONE);
						tvLoginType.setText("返回登陆");
						btLogin.setText("确定");
						// fgtSend is forced on because the fgtPhone watcher, which normally
						// enables it, needs 11 characters in a field that is now hidden.
						fgtSend.setEnabled(true);
						fgtSend.setAlpha(1f);
						fgtSend.setText("获取验证码");
					} else {
						showToast(bean.getMessage());
					}
				}

				@Override
				public void requestError(String msg, int code) {
					stopProgressDialog();
					showToast(msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//登录短信验证
	private void goToLoginCode(String phone, String code) {
		showProgressDialog(false);
		JSONObject mainObject = new JSONObject();
		try {
			mainObject.put("username", phone);
			mainObject.put("code", code);
			mainObject.put("origin", "3");
			mainObject.put("loginType", "B1");
			mainObject.put("remember", "1");
			HttpUtils.postHttpMessage(AppUrl.LOGIN_SMS, mainObject, SignupBean.class, new RequestCallBack<SignupBean>() {
				@Override
				public void requestSuccess(SignupBean bean) {
					stopProgressDialog();
					if (bean.getCode() == 200) {
						Hawk.put("islogin", "1");
						Hawk.put("token", bean.getData());
						showToast("登录成功");
						goToMainActivity();
					} else if (bean.getCode() == 206) {
						//切换到设置密码界面
						Hawk.put("token", bean.getData());
						// The token from the 206 response is stored just before this line. This
						// state also hides the phone and code rows, leaving only the two password
						// fields that goToSetPwd uses.
						currentType = TYPE_NOPWD_CODE;
						fgtPhone.setVisibility(View.GONE);
						fgtPhoneLine.setVisibility(View.GONE);
						rlFgtCode.setVisibility(View.GONE);
						fgtCodeLine.setVisibility(View.GONE);
						ll_login_type.setVisibility(View.GONE);
						loginCodeLl.setVisibility(View.GONE);
						loginPwdLl.setVisibility(View.GONE);
						fgtPwdLl.setVisibility(View.VISIBLE);
						fgtPwdLl.startAnimation(alphaAniShow);
						fgtInviteCode.setVisibility(View.GONE);
						fgtInviteCodeLine.setVisibility(View.GONE);
						rlMore.setVisibility(View.GONE);
						llAgreement.setVisibility(View.GONE);
						tvLoginType.setText("返回登陆");
						btLogin.setText("确定");
					} else {
						showToast(bean.getMessage());
					}
				}

				@Override
				public void requestError(String msg, int code) {
					stopProgressDialog();
					showToast(msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts to UPDATE_PASSWORD_BY_SMS. The username comes from loginPwdPhone in TYPE_NOPWD_PWD,
	 * because fgtPhone is hidden there, and from the phone argument otherwise.
	 */
	private void goToForgetPwd(String phone, String code, String pwd, String confirmPwd) {
		showProgressDialog(false);
		JSONObject mainObject = new JSONObject();
		try {
			if (currentType == TYPE_NOPWD_PWD) {
				mainObject.put("username", loginPwdPhone.getText().toString());
			} else {
				mainObject.put("username", phone);
			}
			mainObject.put("password", pwd);
			mainObject.put("confirmPassword", confirmPwd);
			mainObject.put("code", code);
			mainObject.put("origin", "3");
			HttpUtils.postHttpMessage(AppUrl.UPDATE_PASSWORD_BY_SMS, mainObject, ForgetPwdBean.class,
					new RequestCallBack<ForgetPwdBean>() {
						@Override
						public void requestSuccess(ForgetPwdBean bean) {
							stopProgressDialog();
							if (bean.getCode() == 200) {
								// In TYPE_NOPWD_PWD a successful reset logs in at once with the
								// new password. In the reset state it returns to code login and
								// empties the form.
								if (currentType == TYPE_NOPWD_PWD) {
									goToLoginPwd(loginPwdPhone.getText().toString(), pwd);
								} else {
									showToast("重置成功,请登录");
									showLoginByCode();
									// Clearing fgtPhone runs its watcher: length 0 is not 11, so
									// fgtSend ends up disabled at 0.6 alpha until a new number is
									// typed.
									fgtPhone.setText("");
									fgtCode.setText("");
									fgtPwd.setText("");
									fgtPwdConfirm.setText("");
									loginTvSend.setEnabled(true);
								}
							} else {
								showToast(bean.getMessage());
							}
						}

						@Override
						public void requestError(String msg, int code) {
							stopProgressDialog();
							showToast(msg);
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The phone goes out as both username and mobile, the code as both code and captcha, and the
	 * confirmation as both confirmPassword and com_word. showProgress is false when
	 * queryAgentByInviteCode already has the dialog open.
	 */
	private void goToSignup(String phone, String code, String pwd, String confirmPwd, String inviteCode, boolean showProgress) {
		if (showProgress){
			showProgressDialog(false);
		}
		JSONObject mainObject = new JSONObject();
		try {
			mainObject.put("username", phone);
			mainObject.put("mobile", phone);
			mainObject.put("password", pwd);
			mainObject.put("confirmPassword", confirmPwd);
			mainObject.put("com_word", confirmPwd);
			mainObject.put("code", code);
			mainObject.put("captcha", code);
			mainObject.put("remember", "1");
			mainObject.put("origin", "3");
			mainObject.put("pvmRole", "05");
			mainObject.put("loginType", "B1");
			// Sent only when non-empty, so the null passed from onClick omits the key entirely.
			if (!TextUtils.isEmpty(inviteCode)){
				mainObject.put("agentInvitationCode", inviteCode);
			}

			HttpUtils.postHttpMessage(AppUrl.SIGNUP, mainObject, SignupBean.class, new RequestCallBack<SignupBean>() {
				@Override
				public void requestSuccess(SignupBean bean) {
					stopProgressDialog();
					if (bean.getCode() == 200) {
						Hawk.put("islogin", "1");
						Hawk.put("token", bean.getData());
						showToast("注册成功");
						goToMainActivity();
					} else {
						showToast(bean.getMessage());
					}
				}

				@Override
				public void requestError(String msg, int code) {
					stopProgressDialog();
					showToast(msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On 200 the progress dialog stays open and is closed by goToSignup's callbacks, which receive
	 * showProgress false so no second dialog is opened. Any other outcome closes it here.
	 */
	private void queryAgentByInviteCode(String agentInviteCode, String phone, String code, String pwd, String confirmPwd) {
		showProgressDialog(false);
		JSONObject mainObject = new JSONObject();
		try {
			mainObject.put("agentInviteCode", agentInviteCode);

			HttpUtils.postHttpMessage(AppUrl.QUERY_INVITE_CODE, mainObject, InviteCodeBean.class, new RequestCallBack<InviteCodeBean>() {
				@Override
				public void requestSuccess(InviteCodeBean bean) {
					if (bean.getCode() == 200) {
						goToSignup(phone, code, pwd, confirmPwd, agentInviteCode, false);
					} else {
						stopProgressDialog();
						showToast(bean.getMessage());
					}
				}

				@Override
				public void requestError(String msg, int code) {
					stopProgressDialog();
					showToast(msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * finish removes this screen, so Back from the main screen does not return to login.
	 */
	private void goToMainActivity() {
		Intent intent = new Intent(this, MainActivity2.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Posts to GET_MESSAGE_CODE. In TYPE_NOPWD_PWD the number comes from loginPwdPhone instead of
	 * the phone argument. isLoginSend names the button that started the request: loginTvSend when
	 * true, fgtSend when false.
	 */
	private void sendCode(String phone, boolean isLoginSend) {
		showProgressDialog(false);
		JSONObject mainObject = new JSONObject();
		try {
			if (currentType == TYPE_NOPWD_PWD) {
				mainObject.put("phone", loginPwdPhone.getText().toString());
			} else {
				mainObject.put("phone", phone);
			}
			// type 1 is added only in these two password-reset states; code login and register
			// send no type key.
			if (currentType == TYPE_NOPWD_PWD || currentType == TYPE_FORGET_PWD) {
				mainObject.put("type", 1);
			}
			mainObject.put("passAuthenticate", "1");
			HttpUtils.postHttpMessage(AppUrl.GET_MESSAGE_CODE, mainObject, MessageCodeBean.class, new RequestCallBack<MessageCodeBean>() {
				@Override
				public void requestSuccess(MessageCodeBean bean) {
					stopProgressDialog();
					if (bean.getCode() == 200) {
						// If the running countdown belongs to the other button, it is cancelled
						// and onFinish is called by hand while mIsLoginSend still names that
						// button, which restores its text and alpha. Only then does the flag
						// switch. Example: fgtSend shows "30s" and a code is sent from
						// loginTvSend; fgtSend is re-enabled, then loginTvSend counts down from
						// 60.
						if (mIsLoginSend != isLoginSend) {
							countDownTimer.cancel();
							countDownTimer.onFinish();
						}
						mIsLoginSend = isLoginSend;
						showToast(bean.getData());
						startCodeCountDown();
					} else {
						(isLoginSend ? loginTvSend : fgtSend).setEnabled(true);
						showToast(bean.getMessage());
					}
				}

				@Override
				public void requestError(String msg, int code) {
					stopProgressDialog();
					(isLoginSend ? loginTvSend : fgtSend).setEnabled(true);
					showToast(msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Names the button the shared timer updates and changes only after a successful send. The
	 * timer below runs 60 seconds with a tick each second.
	 */
	boolean mIsLoginSend = true;

	//计时器
	private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long l) {
			// l is the remaining time in ms, and l / 1000 is integer division, so Math.round has
			// nothing left to round: 42 870 ms shows "42s". Each tick also disables and dims the
			// button again, which undoes within a second the phone watcher re-enabling it.
			int i = Math.round(l / 1000);
			if (mIsLoginSend) {
				loginTvSend.setText(i + "s");
				loginTvSend.setEnabled(false);
				loginTvSend.setAlpha(.6f);
			} else {
				fgtSend.setText(i + "s");
				fgtSend.setEnabled(false);
				fgtSend.setAlpha(.6f);
			}

		}

		@Override
		public void onFinish() {
			// Restores whichever button mIsLoginSend names at the moment it runs, both at the
			// natural end and when sendCode calls it by hand.
			if (mIsLoginSend) {
				loginTvSend.setEnabled(true);
				loginTvSend.setAlpha(1f);
				loginTvSend.setText("获取验证码");

			} else {
				fgtSend.setEnabled(true);
				fgtSend.setAlpha(1f);
				fgtSend.setText("获取验证码");
			}
		}
	};

	//开始读秒
	private void startCodeCountDown() {
		// cancel removes any pending ticks, so a second successful send restarts one countdown
		// from 60 seconds.
		countDownTimer.cancel();
		countDownTimer.start();
	}

	//停止
	public void stopCodeCountDown() {
		countDownTimer.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops any further onTick or onFinish calls from touching this
		// activity's views after it is destroyed.
		stopCodeCountDown();
	}
}
