/*
 * Binds GmtcActivity's views by id and sends taps on the back, caller-number and confirm views to
 * its onClick, after BaseActivity_ViewBinding has done its own binding. The one-argument
 * constructor searches the activity's whole window. unbind clears the fields and listeners set
 * here and then calls the superclass unbind, so clearing runs in the reverse order of binding.
 */
package com.zalrerix.zsj.feige.rb4.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class GmtcActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, so a second unbind finds it null and throws.
   */
  private GmtcActivity target;

  private View ivBackView;

  private View tvZjhmView;

  private View btOkView;

  public GmtcActivity_ViewBinding(GmtcActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public GmtcActivity_ViewBinding(final GmtcActivity target, View source) {
    // The superclass binds with the same source before any field below is set.
    super(target, source);

    this.target = target;

    View view;
    // iv_back, tv_zjhm and bt_ok all call the one onClick, which switches on the view id. Their
    // views are kept so unbind can drop the listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recycler view is not bound here; the activity finds it itself in createView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTcmc = Utils.findRequiredViewAsType(source, R.id.tv_tcmc, "field 'tvTcmc'", TextView.class);
    target.tvTcms = Utils.findRequiredViewAsType(source, R.id.tv_tcms, "field 'tvTcms'", TextView.class);
    target.tvSsxl = Utils.findRequiredViewAsType(source, R.id.tv_ssxl, "field 'tvSsxl'", TextView.class);
    target.tvFzs = Utils.findRequiredViewAsType(source, R.id.tv_fzs, "field 'tvFzs'", TextView.class);
    target.tvTcjg = Utils.findRequiredViewAsType(source, R.id.tv_tcjg, "field 'tvTcjg'", TextView.class);
    target.tvKssl = Utils.findRequiredViewAsType(source, R.id.tv_kssl, "field 'tvKssl'", TextView.class);
    target.ivYwqx = Utils.findRequiredViewAsType(source, R.id.iv_ywqx, "field 'ivYwqx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zjhm, "field 'tvZjhm' and method 'onClick'");
    target.tvZjhm = Utils.castView(view, R.id.tv_zjhm, "field 'tvZjhm'", TextView.class);
    tvZjhmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GmtcActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind throw before it reaches the null
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTcmc = null;
    target.tvTcms = null;
    target.tvSsxl = null;
    target.tvFzs = null;
    target.tvTcjg = null;
    target.tvKssl = null;
    target.ivYwqx = null;
    target.tvZjhm = null;
    target.btOk = null;
    target.rlNumber = null;

    // Each listener holds the activity, so it is removed before the view references are dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvZjhmView.setOnClickListener(null);
    tvZjhmView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;

    super.unbind();
  }
}
