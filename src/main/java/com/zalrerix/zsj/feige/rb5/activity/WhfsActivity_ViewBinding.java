/*
 * Connects WhfsActivity's layout to its view fields and sends clicks on eleven of those views to
 * the activity's single onClick method. The constructor looks up each view by id under a root view
 * and casts it to the field's type. It also stores each clickable view a second time in a private
 * field. unbind nulls all the activity fields, detaches each stored listener and then hands over
 * to the base binding. unbind may run only once per binding, and the activity's view fields are
 * null after it.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class WhfsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and nulled by unbind, which uses it both as the object to clear and
     * as the marker that unbinding has already happened.
     */
    private WhfsActivity target;

    /**
     * Each clickable view is kept here, apart from the activity's field, so unbind can remove its
     * listener even after the field has been nulled.
     */
    private View ivBackView;
    private View ivXlbhView;
    private View llXlView;
    private View ivBjbhView;
    private View llHbView;
    private View llSipView;
    private View ivDeleteView;
    private View tvSaveView;
    private View ivAutoAnswerView;
    private View ivRecordDeleteView;
    private View ivIsCheckCallRecordOpenView;

    public WhfsActivity_ViewBinding(WhfsActivity target) {
        // Uses the whole window's decor view as root, so an id anywhere in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public WhfsActivity_ViewBinding(final WhfsActivity target, View source) {
        // The base binding gets the same target and root before this class touches any field.
        super(target, source);

        this.target = target;

        View view;
        // A required lookup fails with an exception whose message includes the quoted description
        // when the id is not under source. castView does the same when the view is not of the
        // given class.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // processed, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven listeners call this same method with the clicked view, so the
                // activity must tell them apart by view id.
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in one step and keep no extra reference
        // here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_xlbh, "field 'ivXlbh' and method 'onClick'");
        target.ivXlbh = Utils.castView(view, R.id.iv_xlbh, "field 'ivXlbh'", ImageView.class);
        ivXlbhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xl, "field 'llXl' and method 'onClick'");
        target.llXl = Utils.castView(view, R.id.ll_xl, "field 'llXl'", LinearLayout.class);
        llXlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bjbh, "field 'ivBjbh' and method 'onClick'");
        target.ivBjbh = Utils.castView(view, R.id.iv_bjbh, "field 'ivBjbh'", ImageView.class);
        ivBjbhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listener is attached to these three views here.
        target.ivZbzx = Utils.findRequiredViewAsType(source, R.id.iv_zbzx, "field 'ivZbzx'", ImageView.class);
        target.ivHbzx = Utils.findRequiredViewAsType(source, R.id.iv_hbzx, "field 'ivHbzx'", ImageView.class);
        target.tvHb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tvHb'", TextView.class);
        // The id ll_hb is bound to the field named rlHb, so here the field and the id do not share
        // a name.
        view = Utils.findRequiredView(source, R.id.ll_hb, "field 'rlHb' and method 'onClick'");
        target.rlHb = Utils.castView(view, R.id.ll_hb, "field 'rlHb'", LinearLayout.class);
        llHbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivSip = Utils.findRequiredViewAsType(source, R.id.iv_sip, "field 'ivSip'", ImageView.class);
        target.tvSip = Utils.findRequiredViewAsType(source, R.id.tv_sip, "field 'tvSip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sip, "field 'llSip' and method 'onClick'");
        target.llSip = Utils.castView(view, R.id.ll_sip, "field 'llSip'", LinearLayout.class);
        llSipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llGhxl = Utils.findRequiredViewAsType(source, R.id.ll_ghxl, "field 'llGhxl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three toggles are bound to fields named openAutoAnswer, openDeleteRecord and
        // ivCheckCallRecordOpen rather than after their ids.
        view = Utils.findRequiredView(source, R.id.iv_auto_answer, "field 'openAutoAnswer' and method 'onClick'");
        target.openAutoAnswer = Utils.castView(view, R.id.iv_auto_answer, "field 'openAutoAnswer'", ImageView.class);
        ivAutoAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_record_delete, "field 'openDeleteRecord' and method 'onClick'");
        target.openDeleteRecord = Utils.castView(view, R.id.iv_record_delete, "field 'openDeleteRecord'", ImageView.class);
        ivRecordDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_is_check_call_record_open, "field 'ivCheckCallRecordOpen' and method 'onClick'");
        target.ivCheckCallRecordOpen = Utils.castView(view, R.id.iv_is_check_call_record_open, "field 'ivCheckCallRecordOpen'", ImageView.class);
        ivIsCheckCallRecordOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WhfsActivity target = this.target;
        // A second unbind on the same binding throws here instead of failing later on already
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so the check above catches a repeat even if a later step
        // throws.
        this.target = null;

        // Nulling the activity's fields stops it from holding views of a layout that is going
        // away; any use after unbind meets null.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivXlbh = null;
        target.tvXl = null;
        target.llXl = null;
        target.ivBjbh = null;
        target.ivZbzx = null;
        target.ivHbzx = null;
        target.tvHb = null;
        target.rlHb = null;
        target.ivSip = null;
        target.tvSip = null;
        target.llSip = null;
        target.llGhxl = null;
        target.ivDelete = null;
        target.tvSave = null;
        target.openAutoAnswer = null;
        target.openDeleteRecord = null;
        target.ivCheckCallRecordOpen = null;

        // Each listener is detached before its reference is dropped, since the anonymous listener
        // holds the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivXlbhView.setOnClickListener(null);
        ivXlbhView = null;
        llXlView.setOnClickListener(null);
        llXlView = null;
        ivBjbhView.setOnClickListener(null);
        ivBjbhView = null;
        llHbView.setOnClickListener(null);
        llHbView = null;
        llSipView.setOnClickListener(null);
        llSipView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        ivAutoAnswerView.setOnClickListener(null);
        ivAutoAnswerView = null;
        ivRecordDeleteView.setOnClickListener(null);
        ivRecordDeleteView = null;
        ivIsCheckCallRecordOpenView.setOnClickListener(null);
        ivIsCheckCallRecordOpenView = null;

        // The base binding is cleared last, after every field of this subclass.
        super.unbind();
    }
}
