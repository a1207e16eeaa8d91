/*
 * Connects HmfpgzxActivity's views and clicks. The constructor looks up each required view in the
 * source view, casts it into the activity's field, and routes clicks from iv_back, tv_sslq,
 * tv_dwlq and bt_save to the activity's single onClick, which switches on the view id. The four
 * clickable views are kept here so unbind can detach their listeners. unbind nulls the activity's
 * fields, clears the target and then calls the base unbind, and a second call throws.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class HmfpgzxActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HmfpgzxActivity target;

  private View ivBackView;

  private View tvSslqView;

  private View tvDwlqView;

  private View btSaveView;

  public HmfpgzxActivity_ViewBinding(HmfpgzxActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HmfpgzxActivity_ViewBinding(final HmfpgzxActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession before
    // delegating.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sslq, "field 'tv_sslq' and method 'onClick'");
    target.tv_sslq = Utils.castView(view, R.id.tv_sslq, "field 'tv_sslq'", TextView.class);
    tvSslqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dwlq, "field 'tv_dwlq' and method 'onClick'");
    target.tv_dwlq = Utils.castView(view, R.id.tv_dwlq, "field 'tv_dwlq'", TextView.class);
    tvDwlqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.ll_lq_num = Utils.findRequiredViewAsType(source, R.id.ll_lq_num, "field 'll_lq_num'", LinearLayout.class);
    target.et_lqsl = Utils.findRequiredViewAsType(source, R.id.et_lqsl, "field 'et_lqsl'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // bt_save has no field in the activity, so only its listener is attached and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HmfpgzxActivity target = this.target;
    // target is cleared first, so a repeat call fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_num = null;
    target.tv_sslq = null;
    target.tv_dwlq = null;
    target.tv_tips = null;
    target.ll_lq_num = null;
    target.et_lqsl = null;
    target.recyclerView = null;

    // Removing the listeners drops their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSslqView.setOnClickListener(null);
    tvSslqView = null;
    tvDwlqView.setOnClickListener(null);
    tvDwlqView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;

    super.unbind();
  }
}
