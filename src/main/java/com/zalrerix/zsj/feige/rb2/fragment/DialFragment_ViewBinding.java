/*
 * Binds the fragment's swipe-refresh view into its field, then clears that field on unbind. The
 * first unbind drops the target reference, so a second call throws.
 */
package com.zalrerix.zsj.feige.rb2.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;

public class DialFragment_ViewBinding implements Unbinder {
  private DialFragment target;

  public DialFragment_ViewBinding(DialFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
