/*
 * Binds LoginActivity's views. The constructor looks up each required view by id in the source
 * view, casts it to the field's type and stores it in the target. Eleven of these views also get a
 * debounced click listener that forwards to target.onClick. Each clickable view is also kept in a
 * private field so unbind can detach its listener. unbind clears the target's fields and listeners
 * and then calls the base unbind; a second call throws.
 */
package com.zalrerix.zsj.feige.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;
import com.zalrerix.zsj.feige.widget.ClearWriteEditText;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind. Null here means the bindings were already
   * cleared.
   */
  private LoginActivity target;

  /**
   * This and the other View fields hold exactly the eleven views that received click listeners, so
   * unbind can still reach them after the target's fields are cleared.
   */
  private View tvLoginTypeView;

  private View tvLoginByCodeView;

  private View tvLoginByPwdView;

  private View tvToLoginView;

  private View loginTvSendView;

  private View fgtSendView;

  private View tvKszcView;

  private View tvWjmmView;

  private View btLoginView;

  private View tvYhxyView;

  private View tvYszcView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window. The layout
    // must already be set, because a required lookup throws when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base class binds its own views on the same target and source before this class binds its
    // views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. The quoted description is
    // only used in the message if the view is missing or has the wrong type.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_logo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tv_logo'", TextView.class);
    View view;
    // For clickable views, the lookup and the cast are split so the raw View can be stored and
    // wired. The description names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onClick'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    tvLoginTypeView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap does not run onClick twice. All eleven listeners call the same onClick, which receives
    // the tapped view in p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain views without listeners use only the combined lookup-and-cast.
    target.ll_login_type = Utils.findRequiredViewAsType(source, R.id.ll_login_type, "field 'll_login_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_by_code, "field 'tv_login_by_code' and method 'onClick'");
    target.tv_login_by_code = Utils.castView(view, R.id.tv_login_by_code, "field 'tv_login_by_code'", TextView.class);
    tvLoginByCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_pwd, "field 'tv_login_by_pwd' and method 'onClick'");
    target.tv_login_by_pwd = Utils.castView(view, R.id.tv_login_by_pwd, "field 'tv_login_by_pwd'", TextView.class);
    tvLoginByPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'tv_to_login' and method 'onClick'");
    target.tv_to_login = Utils.castView(view, R.id.tv_to_login, "field 'tv_to_login'", TextView.class);
    tvToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginCodePhone = Utils.findRequiredViewAsType(source, R.id.login_code_phone, "field 'loginCodePhone'", ClearWriteEditText.class);
    // The line views are bound as plain View with no cast, so any view type in the layout is
    // accepted.
    target.loginCodePhoneLine = Utils.findRequiredView(source, R.id.login_code_phone_line, "field 'loginCodePhoneLine'");
    // Bound the same way as the other clickable views, with a listener that forwards to the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.login_tv_send, "field 'loginTvSend' and method 'onClick'");
    target.loginTvSend = Utils.castView(view, R.id.login_tv_send, "field 'loginTvSend'", TextView.class);
    loginTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginCodeCode = Utils.findRequiredViewAsType(source, R.id.login_code_code, "field 'loginCodeCode'", ClearWriteEditText.class);
    target.loginCodeCodeLine = Utils.findRequiredView(source, R.id.login_code_code_line, "field 'loginCodeCodeLine'");
    // Container for the code-login phone and code inputs bound just above.
    target.loginCodeLl = Utils.findRequiredViewAsType(source, R.id.login_code_ll, "field 'loginCodeLl'", LinearLayout.class);
    // Inputs and container for the password-login form.
    target.loginPwdPhone = Utils.findRequiredViewAsType(source, R.id.login_pwd_phone, "field 'loginPwdPhone'", ClearWriteEditText.class);
    target.loginPwdPhoneLine = Utils.findRequiredView(source, R.id.login_pwd_phone_line, "field 'loginPwdPhoneLine'");
    target.loginPwdPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd_pwd, "field 'loginPwdPwd'", ClearWriteEditText.class);
    target.loginPwdPwdLine = Utils.findRequiredView(source, R.id.login_pwd_pwd_line, "field 'loginPwdPwdLine'");
    target.loginPwdLl = Utils.findRequiredViewAsType(source, R.id.login_pwd_ll, "field 'loginPwdLl'", LinearLayout.class);
    // The fgt group binds phone, code, invite code, password and confirm fields, each with its
    // line view.
    target.fgtPhone = Utils.findRequiredViewAsType(source, R.id.fgt_phone, "field 'fgtPhone'", ClearWriteEditText.class);
    target.fgtPhoneLine = Utils.findRequiredView(source, R.id.fgt_phone_line, "field 'fgtPhoneLine'");
    view = Utils.findRequiredView(source, R.id.fgt_send, "field 'fgtSend' and method 'onClick'");
    // Cast to Button rather than TextView; the cast fails at bind time if the layout uses another
    // type.
    target.fgtSend = Utils.castView(view, R.id.fgt_send, "field 'fgtSend'", Button.class);
    fgtSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fgtCode = Utils.findRequiredViewAsType(source, R.id.fgt_code, "field 'fgtCode'", ClearWriteEditText.class);
    target.fgtCodeLine = Utils.findRequiredView(source, R.id.fgt_code_line, "field 'fgtCodeLine'");
    target.fgtInviteCode = Utils.findRequiredViewAsType(source, R.id.fgt_invite_code, "field 'fgtInviteCode'", ClearWriteEditText.class);
    target.fgtInviteCodeLine = Utils.findRequiredView(source, R.id.fgt_invite_code_line, "field 'fgtInviteCodeLine'");
    target.fgtPwd = Utils.findRequiredViewAsType(source, R.id.fgt_pwd, "field 'fgtPwd'", ClearWriteEditText.class);
    target.fgtPwdLine = Utils.findRequiredView(source, R.id.fgt_pwd_line, "field 'fgtPwdLine'");
    target.fgtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.fgt_pwd_confirm, "field 'fgtPwdConfirm'", ClearWriteEditText.class);
    target.fgtPwdConfirmLine = Utils.findRequiredView(source, R.id.fgt_pwd_confirm_line, "field 'fgtPwdConfirmLine'");
    // Container for the fgt inputs bound above it.
    target.fgtPwdLl = Utils.findRequiredViewAsType(source, R.id.fgt_pwd_ll, "field 'fgtPwdLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_kszc, "field 'tvKszc' and method 'onClick'");
    target.tvKszc = Utils.castView(view, R.id.tv_kszc, "field 'tvKszc'", TextView.class);
    tvKszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wjmm, "field 'tvWjmm' and method 'onClick'");
    target.tvWjmm = Utils.castView(view, R.id.tv_wjmm, "field 'tvWjmm'", TextView.class);
    tvWjmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlMore and rlFgtCode are layout containers with no listener.
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.rlFgtCode = Utils.findRequiredViewAsType(source, R.id.rl_fgt_code, "field 'rlFgtCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is bound without a listener.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tvYhxy' and method 'onClick'");
    target.tvYhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "field 'tvYszc' and method 'onClick'");
    target.tvYszc = Utils.castView(view, R.id.tv_yszc, "field 'tvYszc'", TextView.class);
    tvYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Final binding: the agreement container, with no listener.
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above.
    this.target = null;

    // Every field the constructor set on the target is set back to null, so the activity no longer
    // holds the views.
    target.iv_logo = null;
    target.tv_logo = null;
    target.tvLoginType = null;
    target.ll_login_type = null;
    target.tv_login_by_code = null;
    target.tv_login_by_pwd = null;
    target.tv_to_login = null;
    target.loginCodePhone = null;
    target.loginCodePhoneLine = null;
    target.loginTvSend = null;
    target.loginCodeCode = null;
    target.loginCodeCodeLine = null;
    target.loginCodeLl = null;
    target.loginPwdPhone = null;
    target.loginPwdPhoneLine = null;
    target.loginPwdPwd = null;
    target.loginPwdPwdLine = null;
    target.loginPwdLl = null;
    target.fgtPhone = null;
    target.fgtPhoneLine = null;
    target.fgtSend = null;
    target.fgtCode = null;
    target.fgtCodeLine = null;
    target.fgtInviteCode = null;
    target.fgtInviteCodeLine = null;
    target.fgtPwd = null;
    target.fgtPwdLine = null;
    target.fgtPwdConfirm = null;
    target.fgtPwdConfirmLine = null;
    target.fgtPwdLl = null;
    target.tvKszc = null;
    target.tvWjmm = null;
    target.rlMore = null;
    target.rlFgtCode = null;
    target.btLogin = null;
    target.cb = null;
    target.tvYhxy = null;
    target.tvYszc = null;
    target.llAgreement = null;

    // The listeners capture target, so detaching them breaks the link from each view back to the
    // activity.
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
    tvLoginByCodeView.setOnClickListener(null);
    tvLoginByCodeView = null;
    tvLoginByPwdView.setOnClickListener(null);
    tvLoginByPwdView = null;
    tvToLoginView.setOnClickListener(null);
    tvToLoginView = null;
    loginTvSendView.setOnClickListener(null);
    loginTvSendView = null;
    fgtSendView.setOnClickListener(null);
    fgtSendView = null;
    tvKszcView.setOnClickListener(null);
    tvKszcView = null;
    tvWjmmView.setOnClickListener(null);
    tvWjmmView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    tvYszcView.setOnClickListener(null);
    tvYszcView = null;

    // The base class clears its own bindings last, mirroring the constructor, which bound them
    // first.
    super.unbind();
  }
}
