/*
 * Connects a YbpFragment to the views of its inflated layout: the constructor looks up each
 * required view by id in the source view, casts it to the type of the matching fragment field, and
 * stores it there. Many of those views, plus some that get no fragment field, receive a click
 * listener that forwards every tap to the fragment's single onClick(View), so that method must
 * tell the views apart by the View it receives. The View fields here keep a second reference to
 * each clickable view so unbind can later detach those listeners. The constructor runs once
 * against a layout that must hold every id it asks for, and unbind may follow it only once; after
 * that the fragment's bound fields are null.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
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

/**
 * Implements Unbinder so the owner can hold this object through that interface and release every
 * binding with a single unbind call.
 */
public class YbpFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. It is set in the constructor and nulled by unbind,
     * and a null value here is how a repeated unbind is detected.
     */
    private YbpFragment target;

    /**
     * Each View field below holds one view that was given a click listener and is kept only so
     * unbind can clear that listener. The listener captures the fragment, so leaving it attached
     * would keep the fragment reachable from the view.
     */
    private View view7f0a0472;
    private View view7f0a04e7;
    private View view7f0a052c;
    private View view7f0a052a;
    private View view7f0a04ec;
    private View view7f0a04e8;
    private View view7f0a0255;
    private View view7f0a0254;
    private View view7f0a0256;
    private View view7f0a04a3;
    private View view7f0a04a2;
    private View view7f0a052f;
    private View view7f0a0532;
    private View view7f0a04df;
    private View view7f0a031f;
    private View view7f0a027e;
    private View view7f0a027d;
    private View view7f0a027f;
    private View view7f0a0282;
    private View view7f0a027a;
    private View view7f0a0279;
    private View view7f0a027b;
    private View view7f0a0266;
    private View view7f0a0265;
    private View view7f0a0267;

    /**
     * Binds every view eagerly. source is the root to search. If an id is absent or a view is not
     * of the field's declared type, the library throws and binding stops partway, with earlier
     * fields set and later ones still unset.
     */
    public YbpFragment_ViewBinding(final YbpFragment target, View source) {
        this.target = target;
        // Scratch reference reused for each view that needs both a field and a listener, so one
        // lookup serves the cast, the saved reference and the listener.
        View view;

        // The quoted text is only used to name the field in the exception message when the view is
        // missing or has the wrong type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", LinearLayout.class);
        target.rl_note = Utils.findRequiredViewAsType(source, R.id.rl_note, "field 'rl_note'", RelativeLayout.class);
        // For views that have both a field and a click handler, the lookup and the cast are split.
        // findRequiredView fetches the plain View, castView checks its type for the field, and the
        // untyped view is then saved and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_crm, "field 'tv_crm' and method 'onClick'");
        target.tv_crm = Utils.castView(view, R.id.tv_crm, "field 'tv_crm'", TextView.class);
        // Saved only for unbind. The fragment's tv_crm field holds the same view, but unbind nulls
        // that field before it detaches listeners, so that field could not be used there.
        view7f0a0472 = view;
        // The debouncing base class drops a tap that arrives while its enabled flag is off. That
        // flag is shared across the library's debouncing listeners, so one tap briefly blocks taps
        // on every other view bound here as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same onClick and passes the tapped
                // view, so the fragment decides what to do from that view, for example by its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rw, "field 'tv_rw' and method 'onClick'");
        target.tv_rw = Utils.castView(view, R.id.tv_rw, "field 'tv_rw'", TextView.class);
        view7f0a04e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Containers and labels that the fragment only reads or updates are fetched and cast in
        // one call and get no listener.
        target.ll_xl = Utils.findRequiredViewAsType(source, R.id.ll_xl, "field 'll_xl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_xl_yg, "field 'tv_xl_yg' and method 'onClick'");
        target.tv_xl_yg = Utils.castView(view, R.id.tv_xl_yg, "field 'tv_xl_yg'", TextView.class);
        view7f0a052c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_xl_recycle = Utils.findRequiredViewAsType(source, R.id.ll_xl_recycle, "field 'll_xl_recycle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_xl_expand, "field 'tv_xl_expand' and method 'onClick'");
        target.tv_xl_expand = Utils.castView(view, R.id.tv_xl_expand, "field 'tv_xl_expand'", TextView.class);
        view7f0a052a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each RecyclerView is only located here. Attaching adapters and layout managers is left
        // to the fragment.
        target.rv_xl = Utils.findRequiredViewAsType(source, R.id.rv_xl, "field 'rv_xl'", RecyclerView.class);
        target.ll_rw = Utils.findRequiredViewAsType(source, R.id.ll_rw, "field 'll_rw'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_rw_yg, "field 'tv_rw_yg' and method 'onClick'");
        target.tv_rw_yg = Utils.castView(view, R.id.tv_rw_yg, "field 'tv_rw_yg'", TextView.class);
        view7f0a04ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_rw_recycle = Utils.findRequiredViewAsType(source, R.id.ll_rw_recycle, "field 'll_rw_recycle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_rw_expand, "field 'tv_rw_expand' and method 'onClick'");
        target.tv_rw_expand = Utils.castView(view, R.id.tv_rw_expand, "field 'tv_rw_expand'", TextView.class);
        view7f0a04e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv_rw = Utils.findRequiredViewAsType(source, R.id.rv_rw, "field 'rv_rw'", RecyclerView.class);
        target.ll_local = Utils.findRequiredViewAsType(source, R.id.ll_local, "field 'll_local'", LinearLayout.class);
        // Here the clickable view is a LinearLayout row rather than a TextView. The text inside
        // it, tv_local_zbds, is bound separately and gets no listener, so onClick receives the
        // row, not the text view.
        view = Utils.findRequiredView(source, R.id.ll_local_zbds, "field 'll_local_zbds' and method 'onClick'");
        target.ll_local_zbds = Utils.castView(view, R.id.ll_local_zbds, "field 'll_local_zbds'", LinearLayout.class);
        view7f0a0255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_local_zbds = Utils.findRequiredViewAsType(source, R.id.tv_local_zbds, "field 'tv_local_zbds'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_local_yjt, "field 'll_local_yjt' and method 'onClick'");
        target.ll_local_yjt = Utils.castView(view, R.id.ll_local_yjt, "field 'll_local_yjt'", LinearLayout.class);
        view7f0a0254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_local_yjt = Utils.findRequiredViewAsType(source, R.id.tv_local_yjt, "field 'tv_local_yjt'", TextView.class);
        target.tv_local_wjt = Utils.findRequiredViewAsType(source, R.id.tv_local_wjt, "field 'tv_local_wjt'", TextView.class);
        target.tv_local_jtl = Utils.findRequiredViewAsType(source, R.id.tv_local_jtl, "field 'tv_local_jtl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_local_zthsc, "field 'll_local_zthsc' and method 'onClick'");
        target.ll_local_zthsc = Utils.castView(view, R.id.ll_local_zthsc, "field 'll_local_zthsc'", LinearLayout.class);
        view7f0a0256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_local_zthsc = Utils.findRequiredViewAsType(source, R.id.tv_local_zthsc, "field 'tv_local_zthsc'", TextView.class);
        target.tv_local_pjthsc = Utils.findRequiredViewAsType(source, R.id.tv_local_pjthsc, "field 'tv_local_pjthsc'", TextView.class);
        target.ll_kh = Utils.findRequiredViewAsType(source, R.id.ll_kh, "field 'll_kh'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_kh_yg, "field 'tv_kh_yg' and method 'onClick'");
        target.tv_kh_yg = Utils.castView(view, R.id.tv_kh_yg, "field 'tv_kh_yg'", TextView.class);
        view7f0a04a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_kh_recycle = Utils.findRequiredViewAsType(source, R.id.ll_kh_recycle, "field 'll_kh_recycle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_kh_expand, "field 'tv_kh_expand' and method 'onClick'");
        target.tv_kh_expand = Utils.castView(view, R.id.tv_kh_expand, "field 'tv_kh_expand'", TextView.class);
        view7f0a04a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv_kh = Utils.findRequiredViewAsType(source, R.id.rv_kh, "field 'rv_kh'", RecyclerView.class);
        // From tvYjt on, several fields use camel-case names while their ids use underscores, so a
        // field name and its id do not always match. The quoted string always names the field, not
        // the id.
        target.tv_xlzbds = Utils.findRequiredViewAsType(source, R.id.tv_xlzbds, "field 'tv_xlzbds'", TextView.class);
        target.tvYjt = Utils.findRequiredViewAsType(source, R.id.tv_yjt, "field 'tvYjt'", TextView.class);
        target.tvWjt = Utils.findRequiredViewAsType(source, R.id.tv_wjt, "field 'tvWjt'", TextView.class);
        target.tvJtl = Utils.findRequiredViewAsType(source, R.id.tv_jtl, "field 'tvJtl'", TextView.class);
        target.tvZthsc = Utils.findRequiredViewAsType(source, R.id.tv_zthsc, "field 'tvZthsc'", TextView.class);
        target.tvPjthsc = Utils.findRequiredViewAsType(source, R.id.tv_pjthsc, "field 'tvPjthsc'", TextView.class);
        target.tv_rw_zbds = Utils.findRequiredViewAsType(source, R.id.tv_rw_zbds, "field 'tv_rw_zbds'", TextView.class);
        target.tv_rw_yjt = Utils.findRequiredViewAsType(source, R.id.tv_rw_yjt, "field 'tv_rw_yjt'", TextView.class);
        target.tv_rw_wjt = Utils.findRequiredViewAsType(source, R.id.tv_rw_wjt, "field 'tv_rw_wjt'", TextView.class);
        target.tv_rw_jtl = Utils.findRequiredViewAsType(source, R.id.tv_rw_jtl, "field 'tv_rw_jtl'", TextView.class);
        target.tv_rw_zthsc = Utils.findRequiredViewAsType(source, R.id.tv_rw_zthsc, "field 'tv_rw_zthsc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_xlzbds_bh, "field 'tv_xlzbds_bh' and method 'onClick'");
        target.tv_xlzbds_bh = Utils.castView(view, R.id.tv_xlzbds_bh, "field 'tv_xlzbds_bh'", TextView.class);
        view7f0a052f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xzkh_kh, "field 'tv_xzkh_kh' and method 'onClick'");
        target.tv_xzkh_kh = Utils.castView(view, R.id.tv_xzkh_kh, "field 'tv_xzkh_kh'", TextView.class);
        view7f0a0532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_rw_pjthsc = Utils.findRequiredViewAsType(source, R.id.tv_rw_pjthsc, "field 'tv_rw_pjthsc'", TextView.class);
        target.ivRightKh = Utils.findRequiredViewAsType(source, R.id.iv_right_kh, "field 'ivRightKh'", ImageView.class);
        target.tvXzkh = Utils.findRequiredViewAsType(source, R.id.tv_xzkh, "field 'tvXzkh'", TextView.class);
        target.tvXzgj = Utils.findRequiredViewAsType(source, R.id.tv_xzgj, "field 'tvXzgj'", TextView.class);
        target.tvXzxg = Utils.findRequiredViewAsType(source, R.id.tv_xzxg, "field 'tvXzxg'", TextView.class);
        target.tvYrghkh = Utils.findRequiredViewAsType(source, R.id.tv_yrghkh, "field 'tvYrghkh'", TextView.class);
        // Field tvRanking is bound from id tv_ranking. Renaming either the field or the id
        // requires this line to be changed to match.
        view = Utils.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking' and method 'onClick'");
        target.tvRanking = Utils.castView(view, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
        view7f0a04df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRanking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'llRanking'", LinearLayout.class);
        target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
        target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
        // This listener is attached to an ImageView, so onClick can receive an ImageView as well
        // as TextViews and LinearLayouts, and it must not assume the argument's type.
        view = Utils.findRequiredView(source, R.id.ranking_iv_title, "field 'rankingIvTitle' and method 'onClick'");
        target.rankingIvTitle = Utils.castView(view, R.id.ranking_iv_title, "field 'rankingIvTitle'", ImageView.class);
        view7f0a031f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views exist only to be clicked. The fragment has no field for them, so
        // the reference kept in the View field is the only one this class holds, and only the
        // listener's argument tells onClick which of them was tapped.
        view7f0a027e = Utils.findRequiredView(source, R.id.ll_xzkh, "method 'onClick'");
        view7f0a027e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a027d = Utils.findRequiredView(source, R.id.ll_xzgj, "method 'onClick'");
        view7f0a027d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a027f = Utils.findRequiredView(source, R.id.ll_xzxg, "method 'onClick'");
        view7f0a027f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a0282 = Utils.findRequiredView(source, R.id.ll_yrghkh, "method 'onClick'");
        view7f0a0282.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a027a = Utils.findRequiredView(source, R.id.ll_xl_zbds, "method 'onClick'");
        view7f0a027a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a0279 = Utils.findRequiredView(source, R.id.ll_xl_yjt, "method 'onClick'");
        view7f0a0279.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a027b = Utils.findRequiredView(source, R.id.ll_xl_zthsc, "method 'onClick'");
        view7f0a027b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a0266 = Utils.findRequiredView(source, R.id.ll_rw_zbds, "method 'onClick'");
        view7f0a0266.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a0265 = Utils.findRequiredView(source, R.id.ll_rw_yjt, "method 'onClick'");
        view7f0a0265.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last listener-only view. Any new clickable view added here needs a matching
        // View field above and a matching clear in unbind.
        view7f0a0267 = Utils.findRequiredView(source, R.id.ll_rw_zthsc, "method 'onClick'");
        view7f0a0267.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the bindings. After this call, every fragment field the constructor set is null and
     * every listener it attached is removed, so the fragment must not touch those fields until it
     * is bound again.
     */
    @Override
    public void unbind() {
        // The fragment is read into a local first so it can still be reached for clearing after
        // the field itself is nulled.
        YbpFragment target = this.target;
        // A second call finds null here and throws IllegalStateException instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled before the clears, so even if a clear below throws, this binding no
        // longer refers to the fragment and any further unbind call fails fast.
        this.target = null;

        // Fields are cleared in the order they were bound. This list must name every field the
        // constructor assigns, or that field keeps pointing at the old view.
        target.refreshLayout = null;
        target.rl_content = null;
        target.rl_note = null;
        target.tv_crm = null;
        target.tv_rw = null;
        target.ll_xl = null;
        target.tv_xl_yg = null;
        target.ll_xl_recycle = null;
        target.tv_xl_expand = null;
        target.rv_xl = null;
        target.ll_rw = null;
        target.tv_rw_yg = null;
        target.ll_rw_recycle = null;
        target.tv_rw_expand = null;
        target.rv_rw = null;
        target.ll_local = null;
        target.ll_local_zbds = null;
        target.tv_local_zbds = null;
        target.ll_local_yjt = null;
        target.tv_local_yjt = null;
        target.tv_local_wjt = null;
        target.tv_local_jtl = null;
        target.ll_local_zthsc = null;
        target.tv_local_zthsc = null;
        target.tv_local_pjthsc = null;
        target.ll_kh = null;
        target.tv_kh_yg = null;
        target.ll_kh_recycle = null;
        target.tv_kh_expand = null;
        target.rv_kh = null;
        target.tv_xlzbds = null;
        target.tvYjt = null;
        target.tvWjt = null;
        target.tvJtl = null;
        target.tvZthsc = null;
        target.tvPjthsc = null;
        target.tv_rw_zbds = null;
        target.tv_rw_yjt = null;
        target.tv_rw_wjt = null;
        target.tv_rw_jtl = null;
        target.tv_rw_zthsc = null;
        target.tv_xlzbds_bh = null;
        target.tv_xzkh_kh = null;
        target.tv_rw_pjthsc = null;
        target.ivRightKh = null;
        target.tvXzkh = null;
        target.tvXzgj = null;
        target.tvXzxg = null;
        target.tvYrghkh = null;
        target.tvRanking = null;
        target.llRanking = null;
        target.rlOther = null;
        target.rvRank = null;
        target.rankingIvTitle = null;

        // Each listener is detached before its reference is dropped. The listener holds the
        // fragment, so a view still alive after unbind could otherwise call onClick on a fragment
        // whose fields are now null.
        view7f0a0472.setOnClickListener(null);
        view7f0a0472 = null;
        view7f0a04e7.setOnClickListener(null);
        view7f0a04e7 = null;
        view7f0a052c.setOnClickListener(null);
        view7f0a052c = null;
        view7f0a052a.setOnClickListener(null);
        view7f0a052a = null;
        view7f0a04ec.setOnClickListener(null);
        view7f0a04ec = null;
        view7f0a04e8.setOnClickListener(null);
        view7f0a04e8 = null;
        view7f0a0255.setOnClickListener(null);
        view7f0a0255 = null;
        view7f0a0254.setOnClickListener(null);
        view7f0a0254 = null;
        view7f0a0256.setOnClickListener(null);
        view7f0a0256 = null;
        view7f0a04a3.setOnClickListener(null);
        view7f0a04a3 = null;
        view7f0a04a2.setOnClickListener(null);
        view7f0a04a2 = null;
        view7f0a052f.setOnClickListener(null);
        view7f0a052f = null;
        view7f0a0532.setOnClickListener(null);
        view7f0a0532 = null;
        view7f0a04df.setOnClickListener(null);
        view7f0a04df = null;
        view7f0a031f.setOnClickListener(null);
        view7f0a031f = null;
        // The listener-only views are cleared the same way. They were never assigned to the
        // fragment, so these lines are the only place their listeners are removed.
        view7f0a027e.setOnClickListener(null);
        view7f0a027e = null;
        view7f0a027d.setOnClickListener(null);
        view7f0a027d = null;
        view7f0a027f.setOnClickListener(null);
        view7f0a027f = null;
        view7f0a0282.setOnClickListener(null);
        view7f0a0282 = null;
        view7f0a027a.setOnClickListener(null);
        view7f0a027a = null;
        view7f0a0279.setOnClickListener(null);
        view7f0a0279 = null;
        view7f0a027b.setOnClickListener(null);
        view7f0a027b = null;
        view7f0a0266.setOnClickListener(null);
        view7f0a0266 = null;
        view7f0a0265.setOnClickListener(null);
        view7f0a0265 = null;
        // After the last clear this instance cannot be reused, because target stays null. A new
        // binding needs a new instance of this class.
        view7f0a0267.setOnClickListener(null);
        view7f0a0267 = null;
    }
}
