/*
 * Binds TjxrwActivity's back arrow, three input fields and two option labels from a source view.
 * It attaches debouncing click listeners to the back arrow, both option labels and the save
 * button, and every one of them forwards to onClick(View). The save button is looked up only for
 * its listener and is not stored on the activity. unbind reverses this: it nulls each bound field,
 * detaches all four listeners and then calls the base unbind.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class TjxrwActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TjxrwActivity target;

  /**
   * References to each clickable view are kept so unbind can later detach their listeners.
   */
  private View view7f0a01e7;

  private View view7f0a04fa;

  private View view7f0a0480;

  private View view7f0a0098;

  public TjxrwActivity_ViewBinding(TjxrwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TjxrwActivity_ViewBinding(final TjxrwActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_rwmc = Utils.findRequiredViewAsType(source, R.id.et_rwmc, "field 'et_rwmc'", EditText.class);
    target.et_lqsl = Utils.findRequiredViewAsType(source, R.id.et_lqsl, "field 'et_lqsl'", EditText.class);
    target.et_rwms = Utils.findRequiredViewAsType(source, R.id.et_rwms, "field 'et_rwms'", EditText.class);
    // tv_sslq is both stored on the activity and given a listener, because onClick restyles it
    // when either option is tapped.
    view = Utils.findRequiredView(source, R.id.tv_sslq, "field 'tv_sslq' and method 'onClick'");
    target.tv_sslq = Utils.castView(view, R.id.tv_sslq, "field 'tv_sslq'", TextView.class);
    view7f0a04fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dwlq, "field 'tv_dwlq' and method 'onClick'");
    target.tv_dwlq = Utils.castView(view, R.id.tv_dwlq, "field 'tv_dwlq'", TextView.class);
    view7f0a0480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button must exist, but only its click listener is wired and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    view7f0a0098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TjxrwActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.et_rwmc = null;
    target.et_lqsl = null;
    target.et_rwms = null;
    target.tv_sslq = null;
    target.tv_dwlq = null;

    view7f0a01e7.setOnClickListener(null);
    view7f0a01e7 = null;
    view7f0a04fa.setOnClickListener(null);
    view7f0a04fa = null;
    view7f0a0480.setOnClickListener(null);
    view7f0a0480 = null;
    // Detaching each listener stops later taps from reaching an activity whose bindings are
    // already cleared.
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;

    super.unbind();
  }
}
