/*
 * Wires ShkhFragment's views from a root view. Plain fields are looked up by id and cast. Nine
 * clickable views also get a debounced listener that forwards each click to the fragment's single
 * onClick(View). Each clickable view is also kept in a field of this binding so unbind can detach
 * its listener later. unbind may run only once: it nulls every bound field of the fragment and
 * then removes the nine listeners.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;

public class ShkhFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a second unbind throw.
     */
    private ShkhFragment target;

    /**
     * These clicked views are kept here only so unbind can remove their listeners. By that step
     * the fragment's own fields have already been nulled.
     */
    private View tvPxClickView;
    private View tvSxClickView;
    private View llTjClickView;
    private View tvPlClickView;
    private View tvChoiceClickView;
    private View ivChoiceClickView;
    private View btLqClickView;
    private View btFpClickView;
    private View btYrghClickView;

    public ShkhFragment_ViewBinding(final ShkhFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // findRequiredView throws if the id is absent. Its message names both the field and the
        // onClick method, so a failure points to either binding. castView then checks that the
        // view is a TextView.
        View tv_pxView = Utils.findRequiredView(source, R.id.tv_px, "field 'tv_px' and method 'onClick'");
        target.tv_px = Utils.castView(tv_pxView, R.id.tv_px, "field 'tv_px'", TextView.class);
        tvPxClickView = tv_pxView;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap runs onClick once. The clicked view is passed on, and it
        // is all onClick receives to tell the nine sources apart.
        tv_pxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tv_sxView = Utils.findRequiredView(source, R.id.tv_sx, "field 'tv_sx' and method 'onClick'");
        target.tv_sx = Utils.castView(tv_sxView, R.id.tv_sx, "field 'tv_sx'", TextView.class);
        tvSxClickView = tv_sxView;
        tv_sxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search row and its text field are bound as plain typed fields with no click
        // listener.
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        View ll_tjView = Utils.findRequiredView(source, R.id.ll_tj, "field 'll_tj' and method 'onClick'");
        target.ll_tj = Utils.castView(ll_tjView, R.id.ll_tj, "field 'll_tj'", LinearLayout.class);
        llTjClickView = ll_tjView;
        ll_tjView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_tj is bound without a listener, unlike ll_tj just above it.
        target.tv_tj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tv_tj'", TextView.class);
        View tv_plView = Utils.findRequiredView(source, R.id.tv_pl, "field 'tv_pl' and method 'onClick'");
        target.tv_pl = Utils.castView(tv_plView, R.id.tv_pl, "field 'tv_pl'", TextView.class);
        tvPlClickView = tv_plView;
        tv_plView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tv_choiceView = Utils.findRequiredView(source, R.id.tv_choice, "field 'tv_choice' and method 'onClick'");
        target.tv_choice = Utils.castView(tv_choiceView, R.id.tv_choice, "field 'tv_choice'", TextView.class);
        tvChoiceClickView = tv_choiceView;
        tv_choiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View iv_choiceView = Utils.findRequiredView(source, R.id.iv_choice, "field 'iv_choice' and method 'onClick'");
        target.iv_choice = Utils.castView(iv_choiceView, R.id.iv_choice, "field 'iv_choice'", ImageView.class);
        ivChoiceClickView = iv_choiceView;
        iv_choiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three buttons bt_lq, bt_fp and bt_yrgh follow the same pattern: each is cast to
        // Button and routed to the same onClick.
        View bt_lqView = Utils.findRequiredView(source, R.id.bt_lq, "field 'bt_lq' and method 'onClick'");
        target.bt_lq = Utils.castView(bt_lqView, R.id.bt_lq, "field 'bt_lq'", Button.class);
        btLqClickView = bt_lqView;
        bt_lqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View bt_fpView = Utils.findRequiredView(source, R.id.bt_fp, "field 'bt_fp' and method 'onClick'");
        target.bt_fp = Utils.castView(bt_fpView, R.id.bt_fp, "field 'bt_fp'", Button.class);
        btFpClickView = bt_fpView;
        bt_fpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View bt_yrghView = Utils.findRequiredView(source, R.id.bt_yrgh, "field 'bt_yrgh' and method 'onClick'");
        target.bt_yrgh = Utils.castView(bt_yrghView, R.id.bt_yrgh, "field 'bt_yrgh'", Button.class);
        btYrghClickView = bt_yrghView;
        bt_yrghView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last three layouts are bound without listeners.
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.rl_note = Utils.findRequiredViewAsType(source, R.id.rl_note, "field 'rl_note'", RelativeLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShkhFragment target = this.target;
        // A second call throws. target is cleared right after the check so the next call can
        // detect it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled first. The listener cleanup below uses this binding's
        // own view fields, which is why they were stored separately.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.llTop = null;
        target.rlTop = null;
        target.tv_px = null;
        target.tv_sx = null;
        target.rl_search = null;
        target.et_search = null;
        target.ll_tj = null;
        target.tv_tj = null;
        target.tv_pl = null;
        target.tv_choice = null;
        target.iv_choice = null;
        target.bt_lq = null;
        target.bt_fp = null;
        target.bt_yrgh = null;
        target.rl_bottom = null;
        target.rl_note = null;
        target.ll_content = null;

        // Each anonymous listener holds the fragment, so removing it stops a view that outlives
        // the fragment from keeping the fragment reachable.
        tvPxClickView.setOnClickListener(null);
        tvPxClickView = null;
        tvSxClickView.setOnClickListener(null);
        tvSxClickView = null;
        llTjClickView.setOnClickListener(null);
        llTjClickView = null;
        tvPlClickView.setOnClickListener(null);
        tvPlClickView = null;
        tvChoiceClickView.setOnClickListener(null);
        tvChoiceClickView = null;
        ivChoiceClickView.setOnClickListener(null);
        ivChoiceClickView = null;
        btLqClickView.setOnClickListener(null);
        btLqClickView = null;
        btFpClickView.setOnClickListener(null);
        btFpClickView = null;
        btYrghClickView.setOnClickListener(null);
        btYrghClickView = null;
    }
}
