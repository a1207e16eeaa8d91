/*
 * Looks up the swipe-refresh container and the list view in XtxxFragment's inflated layout and
 * assigns them to its fields, throwing if either id is missing or has the wrong type. unbind
 * clears both fields; a second call throws IllegalStateException.
 */
package com.zalrerix.zsj.feige.rb5.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;

public class XtxxFragment_ViewBinding implements Unbinder {
  private XtxxFragment target;

  public XtxxFragment_ViewBinding(XtxxFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    XtxxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
