/*
 * Binds TjgjActivity's back arrow, title, content field and OK button from a source view. Taps on
 * the back arrow and on the OK button go to the activity's single onClick(View), which branches on
 * the view id. The one-argument constructor uses the window's decor view as the source. unbind
 * nulls the fields, removes both click listeners and then defers to the base binding.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class TjgjActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TjgjActivity target;

  /**
   * Back-arrow view kept so unbind can remove its click listener.
   */
  private View view7f0a01e7;

  /**
   * OK-button view, kept so unbind can remove its click listener.
   */
  private View view7f0a0095;

  public TjgjActivity_ViewBinding(TjgjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TjgjActivity_ViewBinding(final TjgjActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so onClick can tell the back arrow from OK by id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    view7f0a0095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TjgjActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.btOk = null;

    view7f0a01e7.setOnClickListener(null);
    view7f0a01e7 = null;
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;

    super.unbind();
  }
}
