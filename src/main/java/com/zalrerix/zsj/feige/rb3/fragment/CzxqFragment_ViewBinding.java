/*
 * Binds the ten detail TextViews of CzxqFragment by id from a given root view, and unbind sets
 * them all back to null. Lookups throw if an id is missing from the layout, so every field is
 * non-null once construction succeeds.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;

public class CzxqFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind, so a second unbind call fails on the null check.
     */
    private CzxqFragment target;

    /**
     * source is the fragment's root view, and every lookup searches beneath it.
     */
    public CzxqFragment_ViewBinding(CzxqFragment target, View source) {
        this.target = target;

        target.tvGjzt = Utils.findRequiredViewAsType(source, R.id.tv_gjzt, "field 'tvGjzt'", TextView.class);
        target.tvZjgjsj = Utils.findRequiredViewAsType(source, R.id.tv_zjgjsj, "field 'tvZjgjsj'", TextView.class);
        target.tvZjbdsj = Utils.findRequiredViewAsType(source, R.id.tv_zjbdsj, "field 'tvZjbdsj'", TextView.class);
        target.tvKhxxxgsj = Utils.findRequiredViewAsType(source, R.id.tv_khxxxgsj, "field 'tvKhxxxgsj'", TextView.class);
        target.tvSsr = Utils.findRequiredViewAsType(source, R.id.tv_ssr, "field 'tvSsr'", TextView.class);
        target.tvQssr = Utils.findRequiredViewAsType(source, R.id.tv_qssr, "field 'tvQssr'", TextView.class);
        target.tvHqfs = Utils.findRequiredViewAsType(source, R.id.tv_hqfs, "field 'tvHqfs'", TextView.class);
        target.tvHqsj = Utils.findRequiredViewAsType(source, R.id.tv_hqsj, "field 'tvHqsj'", TextView.class);
        target.tvCjr = Utils.findRequiredViewAsType(source, R.id.tv_cjr, "field 'tvCjr'", TextView.class);
        target.tvCjsj = Utils.findRequiredViewAsType(source, R.id.tv_cjsj, "field 'tvCjsj'", TextView.class);
    }

    @Override
    public void unbind() {
        CzxqFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree.
        target.tvGjzt = null;
        target.tvZjgjsj = null;
        target.tvZjbdsj = null;
        target.tvKhxxxgsj = null;
        target.tvSsr = null;
        target.tvQssr = null;
        target.tvHqfs = null;
        target.tvHqsj = null;
        target.tvCjr = null;
        target.tvCjsj = null;
    }
}
