/*
 * Connects the views of MeFragment's inflated layout to the fragment's fields and routes taps on
 * 17 of them to the fragment's single onClick(View) method. The constructor looks each id up in
 * the source view and casts it to the field's declared type. For each clickable view it also keeps
 * the raw View in a private reference and installs a debouncing listener. unbind must follow the
 * constructor at most once: it clears the fragment's fields, then uses the kept references to
 * remove each listener, so those views stop holding the fragment through their listeners.
 */
package com.zalrerix.zsj.feige.rb5.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.widget.AutoMarqueeTextView;

/**
 * Implements ButterKnife's Unbinder, so holders of this object reach it only through unbind().
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as proof of a
   * repeated call.
   */
  private MeFragment target;

  /**
   * One reference per view given a click listener, kept only so unbind can detach it;
   * tvCktcViewRef is the only one whose view is not also stored on the fragment.
   */
  private View rlMessageViewRef;
  private View ivScanViewRef;
  private View ivIconViewRef;
  private View tvNameViewRef;
  private View tvZdViewRef;
  private View tvQhViewRef;
  private View llWdtcViewRef;
  private View tvQhxhViewRef;
  private View llFxyqViewRef;
  private View llQyglViewRef;
  private View llBbjcViewRef;
  private View llYjfkViewRef;
  private View llGywmViewRef;
  private View llZjbdViewRef;
  private View llWhfsViewRef;
  private View llSzViewRef;
  private View tvCktcViewRef;

  /**
   * Every lookup is required: if an id is absent from source, or the view is not of the requested
   * class, ButterKnife throws IllegalStateException quoting the described field or method, and
   * fields assigned before that point stay set.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Plain field binding: one lookup-and-cast call, with no listener and no stored reference.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Scratch variable reused for each clickable view; its value is copied into the matching
    // ViewRef field before it is reassigned.
    View view;
    // Clickable views take two steps, findRequiredView then castView, because the uncast View is
    // what gets the listener and is saved for unbind; the description names both the field and
    // onClick, so a failure message points at either binding.
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageViewRef = view;
    // DebouncingOnClickListener drops a click on any debounced view that arrives before the main
    // thread has run the re-enable posted by the previous click, so a fast double tap calls
    // onClick once; the listener captures the constructor's target parameter rather than
    // this.target, so clearing this.target alone would not stop it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so the fragment's one onClick has to tell all 17
        // clickable views apart itself.
        target.onClick(p0);
      }
    });
    target.rlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'rlCount'", RelativeLayout.class);
    target.ll_account = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRz = Utils.findRequiredViewAsType(source, R.id.tv_rz, "field 'tvRz'", TextView.class);
    target.tvFxyq = Utils.findRequiredViewAsType(source, R.id.tv_fxyq, "field 'tvFxyq'", TextView.class);
    target.tvHy = Utils.findRequiredViewAsType(source, R.id.tv_hy, "field 'tvHy'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.rlHy = Utils.findRequiredViewAsType(source, R.id.rl_hy, "field 'rlHy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zd, "field 'tv_zd' and method 'onClick'");
    target.tv_zd = Utils.castView(view, R.id.tv_zd, "field 'tv_zd'", TextView.class);
    tvZdViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDqxl = Utils.findRequiredViewAsType(source, R.id.tv_dqxl, "field 'tvDqxl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qh, "field 'tvQh' and method 'onClick'");
    target.tvQh = Utils.castView(view, R.id.tv_qh, "field 'tvQh'", TextView.class);
    tvQhViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSyfzs = Utils.findRequiredViewAsType(source, R.id.tv_syfzs, "field 'tvSyfzs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wdtc, "field 'llWdtc' and method 'onClick'");
    target.llWdtc = Utils.castView(view, R.id.ll_wdtc, "field 'llWdtc'", LinearLayout.class);
    llWdtcViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qhxh, "field 'tv_qhxh' and method 'onClick'");
    target.tv_qhxh = Utils.castView(view, R.id.tv_qhxh, "field 'tv_qhxh'", TextView.class);
    tvQhxhViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fxyq, "field 'llFxyq' and method 'onClick'");
    target.llFxyq = Utils.castView(view, R.id.ll_fxyq, "field 'llFxyq'", LinearLayout.class);
    llFxyqViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qygl, "field 'llQygl' and method 'onClick'");
    target.llQygl = Utils.castView(view, R.id.ll_qygl, "field 'llQygl'", LinearLayout.class);
    llQyglViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bbjc, "field 'llBbjc' and method 'onClick'");
    target.llBbjc = Utils.castView(view, R.id.ll_bbjc, "field 'llBbjc'", LinearLayout.class);
    llBbjcViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yjfk, "field 'llYjfk' and method 'onClick'");
    target.llYjfk = Utils.castView(view, R.id.ll_yjfk, "field 'llYjfk'", LinearLayout.class);
    llYjfkViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gywm, "field 'llGywm' and method 'onClick'");
    target.llGywm = Utils.castView(view, R.id.ll_gywm, "field 'llGywm'", LinearLayout.class);
    llGywmViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zjbd, "field 'll_zjbd' and method 'onClick'");
    target.ll_zjbd = Utils.castView(view, R.id.ll_zjbd, "field 'll_zjbd'", LinearLayout.class);
    llZjbdViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whfs, "field 'llWhfs' and method 'onClick'");
    target.llWhfs = Utils.castView(view, R.id.ll_whfs, "field 'llWhfs'", LinearLayout.class);
    llWhfsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sz, "field 'llSz' and method 'onClick'");
    target.llSz = Utils.castView(view, R.id.ll_sz, "field 'llSz'", LinearLayout.class);
    llSzViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvXh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tvXh'", TextView.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    // The cast targets the project's AutoMarqueeTextView, so the layout must declare that widget
    // at amtv_notice; a plain TextView there makes the cast throw.
    target.amtv_notice = Utils.findRequiredViewAsType(source, R.id.amtv_notice, "field 'amtv_notice'", AutoMarqueeTextView.class);
    // Bound for its click only: the fragment has no field for tv_cktc, so this is the one
    // clickable view not assigned to target, and the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_cktc, "method 'onClick'");
    tvCktcViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The fragment's fields are nulled before the listeners are removed; calling this twice throws
   * instead of repeating either step.
   */
  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a second call fails at the check even
    // though the rest of the body still needs the fragment.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 33 bound fields lets the old view hierarchy be garbage-collected while the
    // fragment instance lives on, and makes later code in the fragment see null rather than a
    // stale view.
    target.tvCount = null;
    target.rlMessage = null;
    target.rlCount = null;
    target.ll_account = null;
    target.ivScan = null;
    target.rlTitle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvRz = null;
    target.tvFxyq = null;
    target.tvHy = null;
    target.tvCompanyName = null;
    target.tvYue = null;
    target.rlHy = null;
    target.tv_zd = null;
    target.tvDqxl = null;
    target.tvQh = null;
    target.tvSyfzs = null;
    target.llWdtc = null;
    target.tv_qhxh = null;
    target.llFxyq = null;
    target.llQygl = null;
    target.llBbjc = null;
    target.llYjfk = null;
    target.llGywm = null;
    target.ll_zjbd = null;
    target.llWhfs = null;
    target.llSz = null;
    target.ivSearch = null;
    target.tvXh = null;
    target.ll_notice = null;
    target.amtv_notice = null;

    (rlMessageViewRef).setOnClickListener(null);
    // The call just above removes this view's listener before its reference is dropped; the same
    // pair repeats for each clickable view, so after unbind a tap on any of them no longer reaches
    // the fragment's onClick.
    rlMessageViewRef = null;
    (ivScanViewRef).setOnClickListener(null);
    ivScanViewRef = null;
    (ivIconViewRef).setOnClickListener(null);
    ivIconViewRef = null;
    (tvNameViewRef).setOnClickListener(null);
    tvNameViewRef = null;
    (tvZdViewRef).setOnClickListener(null);
    tvZdViewRef = null;
    (tvQhViewRef).setOnClickListener(null);
    tvQhViewRef = null;
    (llWdtcViewRef).setOnClickListener(null);
    llWdtcViewRef = null;
    (tvQhxhViewRef).setOnClickListener(null);
    tvQhxhViewRef = null;
    (llFxyqViewRef).setOnClickListener(null);
    llFxyqViewRef = null;
    (llQyglViewRef).setOnClickListener(null);
    llQyglViewRef = null;
    (llBbjcViewRef).setOnClickListener(null);
    llBbjcViewRef = null;
    (llYjfkViewRef).setOnClickListener(null);
    llYjfkViewRef = null;
    (llGywmViewRef).setOnClickListener(null);
    llGywmViewRef = null;
    (llZjbdViewRef).setOnClickListener(null);
    llZjbdViewRef = null;
    (llWhfsViewRef).setOnClickListener(null);
    llWhfsViewRef = null;
    (llSzViewRef).setOnClickListener(null);
    llSzViewRef = null;
    (tvCktcViewRef).setOnClickListener(null);
    // Last of the 17 pairs; a clickable view added to the constructor needs its own ViewRef field
    // and a pair here, or its listener keeps the fragment reachable.
    tvCktcViewRef = null;
  }
}
