/*
 * Wires a WhrwFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by id in the source view and stores it in the fragment's field.
 * For the clickable views it also attaches a debouncing listener that forwards to the fragment's
 * single onClick(View). Clickable views are kept in this object's own fields as well, so unbind
 * can detach their listeners after clearing the fragment's fields. The constructor must run before
 * the fragment touches any bound field, and unbind may run only once.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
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

import com.github.ring.CircleProgress;
import com.zalrerix.zsj.feige.R;

public class WhrwFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the bindings; it becomes null after unbind, which is how unbind detects a
     * repeated call.
     */
    private WhrwFragment target;

    /**
     * Each of these holds one view that got a click listener, apart from the fragment's fields, so
     * unbind can reach every listener, including the iv_guide view, for which the fragment has no
     * field.
     */
    private View view7f0a04f7;
    private View view7f0a04d7;
    private View view7f0a0465;
    private View view7f0a051d;
    private View view7f0a0534;
    private View view7f0a0536;
    private View view7f0a0520;
    private View view7f0a04d5;
    private View view7f0a04fe;
    private View view7f0a01c6;
    private View view7f0a01f5;

    /**
     * Every id looked up here must exist in source with a compatible type, or construction fails
     * with an exception whose message includes the quoted description, such as field
     * 'refreshLayout'.
     */
    public WhrwFragment_ViewBinding(final WhrwFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.zxRecyclerView = Utils.findRequiredViewAsType(source, R.id.zxRecyclerView, "field 'zxRecyclerView'", RecyclerView.class);
        target.rl_note = Utils.findRequiredViewAsType(source, R.id.rl_note, "field 'rl_note'", RelativeLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.ll_renwu_detail = Utils.findRequiredViewAsType(source, R.id.ll_renwu_detail, "field 'll_renwu_detail'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // Clickable views are first found as a plain View so the same reference can be cast into
        // the fragment's TextView field and also saved for unbind; a type mismatch fails in
        // castView.
        view = Utils.findRequiredView(source, R.id.tv_sq, "field 'tv_sq' and method 'onClick'");
        target.tv_sq = Utils.castView(view, R.id.tv_sq, "field 'tv_sq'", TextView.class);
        view7f0a04f7 = view;
        // The anonymous listener keeps a reference to the fragment through target, which is why
        // unbind must remove it; the debouncing base class drops clicks that arrive before its
        // re-enable, posted after each handled click, has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls this same method with the clicked view,
                // so per-view handling can only come from inspecting p0 inside onClick.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qh, "field 'tv_qh' and method 'onClick'");
        target.tv_qh = Utils.castView(view, R.id.tv_qh, "field 'tv_qh'", TextView.class);
        view7f0a04d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cd, "field 'tv_cd' and method 'onClick'");
        target.tv_cd = Utils.castView(view, R.id.tv_cd, "field 'tv_cd'", TextView.class);
        view7f0a0465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wbd, "field 'tv_wbd' and method 'onClick'");
        target.tv_wbd = Utils.castView(view, R.id.tv_wbd, "field 'tv_wbd'", TextView.class);
        view7f0a051d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ybd, "field 'tv_ybd' and method 'onClick'");
        target.tv_ybd = Utils.castView(view, R.id.tv_ybd, "field 'tv_ybd'", TextView.class);
        view7f0a0534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yjt, "field 'tv_yjt' and method 'onClick'");
        target.tv_yjt = Utils.castView(view, R.id.tv_yjt, "field 'tv_yjt'", TextView.class);
        view7f0a0536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wjt, "field 'tv_wjt' and method 'onClick'");
        target.tv_wjt = Utils.castView(view, R.id.tv_wjt, "field 'tv_wjt'", TextView.class);
        view7f0a0520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qb, "field 'tv_qb' and method 'onClick'");
        target.tv_qb = Utils.castView(view, R.id.tv_qb, "field 'tv_qb'", TextView.class);
        view7f0a04d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are only looked up and stored; they get no click handler, so unbind only
        // nulls their fields.
        target.tv_taskName = Utils.findRequiredViewAsType(source, R.id.tv_taskName, "field 'tv_taskName'", TextView.class);
        target.tv_taskTime = Utils.findRequiredViewAsType(source, R.id.tv_taskTime, "field 'tv_taskTime'", TextView.class);
        target.tv_hmzs = Utils.findRequiredViewAsType(source, R.id.tv_hmzs, "field 'tv_hmzs'", TextView.class);
        target.tv_yxkh = Utils.findRequiredViewAsType(source, R.id.tv_yxkh, "field 'tv_yxkh'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_yxl = Utils.findRequiredViewAsType(source, R.id.tv_yxl, "field 'tv_yxl'", TextView.class);
        target.tv_whjd = Utils.findRequiredViewAsType(source, R.id.tv_whjd, "field 'tv_whjd'", TextView.class);
        // cp_yxl and cp_whjd are bound as CircleProgress, so the layout must use that view class
        // for these ids or the lookup fails.
        target.cp_yxl = Utils.findRequiredViewAsType(source, R.id.cp_yxl, "field 'cp_yxl'", CircleProgress.class);
        target.cp_whjd = Utils.findRequiredViewAsType(source, R.id.cp_whjd, "field 'cp_whjd'", CircleProgress.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sx, "field 'tv_sx' and method 'onClick'");
        target.tv_sx = Utils.castView(view, R.id.tv_sx, "field 'tv_sx'", TextView.class);
        view7f0a04fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_call, "field 'ib_call' and method 'onClick'");
        target.ib_call = Utils.castView(view, R.id.ib_call, "field 'ib_call'", ImageView.class);
        view7f0a01c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_fpzx = Utils.findRequiredViewAsType(source, R.id.tv_fpzx, "field 'tv_fpzx'", TextView.class);
        // iv_guide is required in the layout but only for its click handler; the fragment has no
        // field for it, so this object's field is its sole holder.
        view = Utils.findRequiredView(source, R.id.iv_guide, "method 'onClick'");
        this.view7f0a01f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared so the fields below can still be nulled.
        WhrwFragment target = this.target;
        // Repeated unbind calls throw rather than being ignored, so each binding must be paired
        // with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the view hierarchy be collected while the
        // fragment object lives on; touching any of them afterwards yields a NullPointerException.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.zxRecyclerView = null;
        target.rl_note = null;
        target.ll_content = null;
        target.ll_renwu_detail = null;
        target.et_search = null;
        target.tv_sq = null;
        target.tv_qh = null;
        target.tv_cd = null;
        target.tv_wbd = null;
        target.tv_ybd = null;
        target.tv_yjt = null;
        target.tv_wjt = null;
        target.tv_qb = null;
        target.tv_taskName = null;
        target.tv_taskTime = null;
        target.tv_hmzs = null;
        target.tv_yxkh = null;
        target.tv_status = null;
        target.tv_yxl = null;
        target.tv_whjd = null;
        target.cp_yxl = null;
        target.cp_whjd = null;
        target.ll_bottom = null;
        target.tv_total = null;
        target.tv_sx = null;
        target.ib_call = null;
        target.tv_fpzx = null;

        // Listeners are removed through this object's own fields because they capture the
        // fragment; if left attached, a surviving view would keep the fragment reachable and could
        // still call its onClick.
        view7f0a04f7.setOnClickListener(null);
        view7f0a04f7 = null;
        view7f0a04d7.setOnClickListener(null);
        view7f0a04d7 = null;
        view7f0a0465.setOnClickListener(null);
        view7f0a0465 = null;
        view7f0a051d.setOnClickListener(null);
        view7f0a051d = null;
        view7f0a0534.setOnClickListener(null);
        view7f0a0534 = null;
        view7f0a0536.setOnClickListener(null);
        view7f0a0536 = null;
        view7f0a0520.setOnClickListener(null);
        view7f0a0520 = null;
        view7f0a04d5.setOnClickListener(null);
        view7f0a04d5 = null;
        view7f0a04fe.setOnClickListener(null);
        view7f0a04fe = null;
        view7f0a01c6.setOnClickListener(null);
        view7f0a01c6 = null;
        view7f0a01f5.setOnClickListener(null);
        view7f0a01f5 = null;
    }
}
