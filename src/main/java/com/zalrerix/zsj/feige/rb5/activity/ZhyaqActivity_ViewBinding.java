/*
 * Connects ZhyaqActivity to its layout. The constructor finds each required view in the source,
 * casts it into the activity's field, and sends clicks on the back, number and password rows to
 * the activity's onClick; unbind later clears those fields and listeners. The three clickable
 * views are kept here so unbind can remove their listeners after the activity's fields are nulled.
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

public class ZhyaqActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ZhyaqActivity target;

    private View ivBackView;
    private View rlGhsjhView;
    private View rlXgmmView;

    public ZhyaqActivity_ViewBinding(ZhyaqActivity target) {
        // Uses the window's decor view as the source, so every view in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public ZhyaqActivity_ViewBinding(final ZhyaqActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent instead of leaving a null field, and the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeated taps before forwarding them to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_ghsjh, "field 'rlGhsjh' and method 'onClick'");
        target.rlGhsjh = Utils.castView(view, R.id.rl_ghsjh, "field 'rlGhsjh'", RelativeLayout.class);
        rlGhsjhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_xgmm, "field 'rlXgmm' and method 'onClick'");
        target.rlXgmm = Utils.castView(view, R.id.rl_xgmm, "field 'rlXgmm'", RelativeLayout.class);
        rlXgmmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZhyaqActivity target = this.target;
        // target is cleared straight after this check, so a second unbind fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivDelete = null;
        target.tvPhone = null;
        target.rlGhsjh = null;
        target.rlXgmm = null;

        // Removing the listeners means these views no longer reach the activity through the click
        // callbacks.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlGhsjhView.setOnClickListener(null);
        rlGhsjhView = null;
        rlXgmmView.setOnClickListener(null);
        rlXgmmView = null;

        super.unbind();
    }
}
