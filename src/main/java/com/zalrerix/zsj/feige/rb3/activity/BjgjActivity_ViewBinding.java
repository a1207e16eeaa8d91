/*
 * Binds BjgjActivity's four view fields and sends clicks on the back and confirm views to onClick,
 * after the superclass binding has run for the same target and root. unbind clears this class's
 * fields and listeners first, then calls super.unbind.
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

public class BjgjActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BjgjActivity target;

  private View ivBackClickView;
  private View btOkClickView;

  public BjgjActivity_ViewBinding(BjgjActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BjgjActivity_ViewBinding(final BjgjActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Clicks in quick succession are debounced, so a double tap on the confirm view reaches
    // onClick, and therefore save, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BjgjActivity target = this.target;
    // A second unbind call throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.btOk = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btOkClickView.setOnClickListener(null);
    btOkClickView = null;

    // The superclass unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
