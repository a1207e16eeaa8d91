/*
 * Wires ThtjListActivity's annotated view fields and its back-button click to views found under a
 * source view, and clears them again on unbind. The one-argument constructor uses the activity
 * window's decor view as that source. Each lookup is required, so a layout missing one of these
 * ids fails at bind time instead of leaving a null field.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class ThtjListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ThtjListActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view7f0a01e7;

  public ThtjListActivity_ViewBinding(ThtjListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThtjListActivity_ViewBinding(final ThtjListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01e7 = view;
    // The debouncing listener forwards back-button taps to the activity's onClick, which finishes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ThtjListActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivBack = null;
    target.tvTitle = null;

    view7f0a01e7.setOnClickListener(null);
    view7f0a01e7 = null;

    super.unbind();
  }
}
