/*
 * Binds XgjlFragment's refreshLayout and recyclerView to the swipeLayout and recyclerView ids in
 * its layout, and construction fails if either is missing or of another type. unbind clears both
 * fields once, and a second unbind throws IllegalStateException instead of being ignored.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;

public class XgjlFragment_ViewBinding implements Unbinder {
    private XgjlFragment target;

    public XgjlFragment_ViewBinding(XgjlFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        XgjlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
