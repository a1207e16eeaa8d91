/*
 * Connects RwlbActivity's annotated fields to views found under a given root view and sends clicks
 * on six views to its onClick method. The constructor finds each required view by id, casts it to
 * the field's type and attaches a debouncing click listener. It keeps the clickable views in
 * fields so that unbind can detach them later. unbind clears the target's fields, removes the
 * listeners and then lets the base class clear its own bindings; calling it a second time throws.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class RwlbActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RwlbActivity target;

  private View view2131362279;

  private View view2131363029;

  private View view2131362974;

  private View view2131363132;

  private View view2131361948;

  private View view2131361930;

  /**
   * Uses the window's decor view as the root, so the content view must be set before this runs.
   */
  public RwlbActivity_ViewBinding(RwlbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RwlbActivity_ViewBinding(final RwlbActivity target, View source) {
    // The base class binds its own views before this class binds its views.
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing, this fails with the quoted description, which names both the field and
    // the method the view serves.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362279 = view;
    // Passes the click on to onClick and ignores repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qb, "field 'tv_qb' and method 'onClick'");
    target.tv_qb = Utils.castView(view, R.id.tv_qb, "field 'tv_qb'", TextView.class);
    view2131363029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_search, refreshLayout and recyclerView are bound without click listeners.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jxz, "field 'tv_jxz' and method 'onClick'");
    target.tv_jxz = Utils.castView(view, R.id.tv_jxz, "field 'tv_jxz'", TextView.class);
    view2131362974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ywc, "field 'tv_ywc' and method 'onClick'");
    target.tv_ywc = Utils.castView(view, R.id.tv_ywc, "field 'tv_ywc'", TextView.class);
    view2131363132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_auto_call_duration, "field 'bt_auto_call_duration' and method 'onClick'");
    target.bt_auto_call_duration = Utils.castView(view, R.id.bt_auto_call_duration, "field 'bt_auto_call_duration'", Button.class);
    view2131361948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_tjxrw has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.bt_tjxrw, "method 'onClick'");
    view2131361930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RwlbActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_qb = null;
    target.et_search = null;
    target.tv_jxz = null;
    target.tv_ywc = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.bt_auto_call_duration = null;

    // Removing the listeners means these views no longer hold a reference to the activity.
    view2131362279.setOnClickListener(null);
    view2131362279 = null;
    view2131363029.setOnClickListener(null);
    view2131363029 = null;
    view2131362974.setOnClickListener(null);
    view2131362974 = null;
    view2131363132.setOnClickListener(null);
    view2131363132 = null;
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
    view2131361930.setOnClickListener(null);
    view2131361930 = null;

    super.unbind();
  }
}
