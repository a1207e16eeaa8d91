/*
 * Binds the views of QyglActivity's layout to the activity's fields and routes clicks on the back
 * icon and the two row layouts to the activity's onClick(View). The clicked view is passed on, so
 * one handler can switch on its id. The constructor does every lookup against a root view, and
 * unbind later undoes them. Calls must come in that order, and unbind can run only once.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class QyglActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QyglActivity target;

  private View ivBackView;

  private View rlZzjgView;

  private View rlQyjrView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set, or
   * the required lookups below throw.
   */
  public QyglActivity_ViewBinding(QyglActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QyglActivity_ViewBinding(final QyglActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Keeps the raw view in its own field so unbind can still detach the listener after the
    // activity's field has been nulled.
    ivBackView = view;
    // The debouncing listener drops taps that arrive while a previous tap is still being
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and delete icon are bound without click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zzjg, "field 'rlZzjg' and method 'onClick'");
    target.rlZzjg = Utils.castView(view, R.id.rl_zzjg, "field 'rlZzjg'", RelativeLayout.class);
    rlZzjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qyjr, "field 'rlQyjr' and method 'onClick'");
    target.rlQyjr = Utils.castView(view, R.id.rl_qyjr, "field 'rlQyjr'", RelativeLayout.class);
    rlQyjrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QyglActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivDelete = null;
    target.rlZzjg = null;
    target.rlQyjr = null;

    // Removing the listeners releases the anonymous classes, which each capture target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlZzjgView.setOnClickListener(null);
    rlZzjgView = null;
    rlQyjrView.setOnClickListener(null);
    rlQyjrView = null;

    // The parent's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
