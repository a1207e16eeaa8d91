/*
 * Binds SettingActivity's views to its fields and routes clicks to its onClick. The constructor
 * looks each view up in the source view, stores nine of them on the target and attaches a
 * debouncing click listener to eight, keeping each clicked view so unbind can detach it; unbind
 * then clears the target fields and listeners and calls the base unbind last. An instance can be
 * unbound only once.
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

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private SettingActivity target;

    /**
     * Kept only so unbind can remove the click listeners; rlZhzxView has no matching field on the
     * target.
     */
    private View rlGrzlView;
    private View rlDqbbView;
    private View rlZhyaqView;
    private View rlTcdlView;
    private View rlYhxyView;
    private View rlYszcView;
    private View ivBackView;
    private View rlZhzxView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so every id must be found somewhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        // The base class binds its own views first, before this class looks up SettingActivity's.
        super(target, source);

        this.target = target;

        View view;
        // The findRequired calls throw IllegalStateException when the id is absent or the view has
        // the wrong type; the quoted text names the field or method for that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_grzl, "field 'rlGrzl' and method 'onClick'");
        target.rlGrzl = Utils.castView(view, R.id.rl_grzl, "field 'rlGrzl'", RelativeLayout.class);
        rlGrzlView = view;
        // DebouncingOnClickListener drops repeat clicks arriving in quick succession before
        // calling doClick, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same target.onClick, which has to tell the rows
                // apart by the view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dqbb, "field 'rlDqbb' and method 'onClick'");
        target.rlDqbb = Utils.castView(view, R.id.rl_dqbb, "field 'rlDqbb'", RelativeLayout.class);
        rlDqbbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDqbb = Utils.findRequiredViewAsType(source, R.id.tv_dqbb, "field 'tvDqbb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_zhyaq, "field 'rlZhyaq' and method 'onClick'");
        target.rlZhyaq = Utils.castView(view, R.id.rl_zhyaq, "field 'rlZhyaq'", RelativeLayout.class);
        rlZhyaqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tcdl, "field 'rlTcdl' and method 'onClick'");
        target.rlTcdl = Utils.castView(view, R.id.rl_tcdl, "field 'rlTcdl'", RelativeLayout.class);
        rlTcdlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yhxy, "field 'rlYhxy' and method 'onClick'");
        target.rlYhxy = Utils.castView(view, R.id.rl_yhxy, "field 'rlYhxy'", RelativeLayout.class);
        rlYhxyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yszc, "field 'rlYszc' and method 'onClick'");
        target.rlYszc = Utils.castView(view, R.id.rl_yszc, "field 'rlYszc'", RelativeLayout.class);
        rlYszcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This row only gets a listener; no field on the target receives it.
        view = Utils.findRequiredView(source, R.id.rl_zhzx, "method 'onClick'");
        rlZhzxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops its references to the views after unbinding.
        target.tvTitle = null;
        target.rlGrzl = null;
        target.rlDqbb = null;
        target.tvDqbb = null;
        target.rlZhyaq = null;
        target.rlTcdl = null;
        target.rlYhxy = null;
        target.rlYszc = null;
        target.ivBack = null;

        // Removing each listener stops the views from keeping the target alive through the
        // anonymous classes that capture it.
        rlGrzlView.setOnClickListener(null);
        rlGrzlView = null;
        rlDqbbView.setOnClickListener(null);
        rlDqbbView = null;
        rlZhyaqView.setOnClickListener(null);
        rlZhyaqView = null;
        rlTcdlView.setOnClickListener(null);
        rlTcdlView = null;
        rlYhxyView.setOnClickListener(null);
        rlYhxyView = null;
        rlYszcView.setOnClickListener(null);
        rlYszcView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlZhzxView.setOnClickListener(null);
        rlZhzxView = null;

        // The base class unbinds last, mirroring the constructor where it bound first.
        super.unbind();
    }
}
