/*
 * Binds GjjlFragment's refresh layout, list, add-record row and its container to a layout root. It
 * connects the add-record row's clicks to the fragment's no-argument onClick through a debouncing
 * listener. unbind nulls these fields and detaches that listener, and it may run only once.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;

public class GjjlFragment_ViewBinding implements Unbinder {
  private GjjlFragment target;

  private View rlTjgjViewRef;

  public GjjlFragment_ViewBinding(final GjjlFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The row is looked up untyped first, so the same view can be cast into the field, kept as a
    // ref and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_tjgj, "field 'rlTjgj' and method 'onClick'");
    target.rlTjgj = Utils.castView(view, R.id.rl_tjgj, "field 'rlTjgj'", RelativeLayout.class);
    rlTjgjViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls the fragment's onClick() with no arguments, so it does not receive
        // the clicked view.
        target.onClick();
      }
    });
    target.llTjgj = Utils.findRequiredViewAsType(source, R.id.ll_tjgj, "field 'llTjgj'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GjjlFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rlTjgj = null;
    target.llTjgj = null;

    // The row's listener captures the fragment. It is removed through the saved ref because
    // target.rlTjgj was already set to null.
    rlTjgjViewRef.setOnClickListener(null);
    rlTjgjViewRef = null;
  }
}
