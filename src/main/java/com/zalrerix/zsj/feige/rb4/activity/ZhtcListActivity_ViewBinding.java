/*
 * Connects ZhtcListActivity's annotated fields to views found under a root view, and sends
 * back-button taps to its onClick through a debouncing listener. unbind reverses this, and calling
 * it a second time throws.
 */
package com.zalrerix.zsj.feige.rb4.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class ZhtcListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ZhtcListActivity target;

    /**
     * Keeps the back-button view so that unbind can remove its click listener.
     */
    private View view2131362279;

    /**
     * Uses the window's decor view as the root, so every required id must be inside the activity's
     * layout.
     */
    public ZhtcListActivity_ViewBinding(ZhtcListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZhtcListActivity_ViewBinding(final ZhtcListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has the wrong type, and
        // the string names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131362279 = view;
        // DebouncingOnClickListener drops clicks that come too close together, so one tap finishes
        // the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
        target.rlXl = Utils.findRequiredViewAsType(source, R.id.rl_xl, "field 'rlXl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ZhtcListActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvXl = null;
        target.rlXl = null;

        // Removes the listener so the view no longer holds a reference to the activity after
        // unbinding.
        view2131362279.setOnClickListener(null);
        view2131362279 = null;

        super.unbind();
    }
}
