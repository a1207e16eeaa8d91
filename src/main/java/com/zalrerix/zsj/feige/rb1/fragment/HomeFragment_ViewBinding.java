/*
 * Connects HomeFragment's annotated fields and click handler to the views of an inflated layout,
 * and later undoes that. The constructor looks up each required view in source, checks its type
 * and stores it in the matching fragment field. For clickable views it also keeps the view here
 * and installs a listener that forwards to HomeFragment.onClick. unbind must follow the
 * constructor exactly once: it clears the fragment fields and removes the listeners through the
 * kept views, and a second call throws.
 */
package com.zalrerix.zsj.feige.rb1.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.widget.AutoMarqueeTextView;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private HomeFragment target;

  /**
   * Held only so unbind can detach the click listeners, because the fragment fields are nulled
   * before that step.
   */
  private View tvKbView;
  private View llFfhtcView;
  private View llHmdqxView;
  private View llHfczView;
  private View llJqqdView;
  private View llH5hdView;
  private View llXyhyhView;
  private View img1View;
  private View img2View;
  private View img3View;
  private View img4View;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so it can be cast, stored and given a listener in turn.
    View view;
    // A view missing from source makes this throw IllegalStateException naming the field in the
    // quoted description; a view of the wrong type fails the same way.
    target.iv_home_logo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'iv_home_logo'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // Views that also have a click handler are found untyped first, so the same reference can be
    // cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_kb, "field 'tvKb' and method 'onClick'");
    target.tvKb = Utils.castView(view, R.id.tv_kb, "field 'tvKb'", AutoMarqueeTextView.class);
    tvKbView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound clickable view forwards here, and HomeFragment.onClick tells them apart by
        // view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ffhtc, "field 'llFfhtc' and method 'onClick'");
    target.llFfhtc = Utils.castView(view, R.id.ll_ffhtc, "field 'llFfhtc'", LinearLayout.class);
    llFfhtcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hmdqx, "field 'llHmdqx' and method 'onClick'");
    target.llHmdqx = Utils.castView(view, R.id.ll_hmdqx, "field 'llHmdqx'", LinearLayout.class);
    llHmdqxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hfcz, "field 'llHfcz' and method 'onClick'");
    target.llHfcz = Utils.castView(view, R.id.ll_hfcz, "field 'llHfcz'", LinearLayout.class);
    llHfczView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jqqd, "field 'llJqqd' and method 'onClick'");
    target.llJqqd = Utils.castView(view, R.id.ll_jqqd, "field 'llJqqd'", LinearLayout.class);
    llJqqdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_h5hd, "field 'llH5hd' and method 'onClick'");
    target.llH5hd = Utils.castView(view, R.id.ll_h5hd, "field 'llH5hd'", LinearLayout.class);
    llH5hdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xyhyh, "field 'llXyhyh' and method 'onClick'");
    target.llXyhyh = Utils.castView(view, R.id.ll_xyhyh, "field 'llXyhyh'", LinearLayout.class);
    llXyhyhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two containers only change visibility, so they are bound without a listener.
    target.ll_hd_old = Utils.findRequiredViewAsType(source, R.id.ll_hd_old, "field 'll_hd_old'", LinearLayout.class);
    target.ll_hd_new = Utils.findRequiredViewAsType(source, R.id.ll_hd_new, "field 'll_hd_new'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img_1' and method 'onClick'");
    target.img_1 = Utils.castView(view, R.id.img_1, "field 'img_1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_2, "field 'img_2' and method 'onClick'");
    target.img_2 = Utils.castView(view, R.id.img_2, "field 'img_2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3, "field 'img_3' and method 'onClick'");
    target.img_3 = Utils.castView(view, R.id.img_3, "field 'img_3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_4, "field 'img_4' and method 'onClick'");
    target.img_4 = Utils.castView(view, R.id.img_4, "field 'img_4'", ImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_img_top = Utils.findRequiredViewAsType(source, R.id.ll_img_top, "field 'll_img_top'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure below leaves the binding marked as cleared.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone; the null
    // check on tvKb in the notice callback relies on this.
    target.iv_home_logo = null;
    target.banner = null;
    target.tvKb = null;
    target.llFfhtc = null;
    target.llHmdqx = null;
    target.llHfcz = null;
    target.llJqqd = null;
    target.llH5hd = null;
    target.llXyhyh = null;
    target.ll_hd_old = null;
    target.ll_hd_new = null;
    target.img_1 = null;
    target.img_2 = null;
    target.img_3 = null;
    target.img_4 = null;
    target.ll_img_top = null;

    // Listeners are removed through the views kept here, since the fragment fields were just
    // nulled.
    tvKbView.setOnClickListener(null);
    tvKbView = null;
    llFfhtcView.setOnClickListener(null);
    llFfhtcView = null;
    llHmdqxView.setOnClickListener(null);
    llHmdqxView = null;
    llHfczView.setOnClickListener(null);
    llHfczView = null;
    llJqqdView.setOnClickListener(null);
    llJqqdView = null;
    llH5hdView.setOnClickListener(null);
    llH5hdView = null;
    llXyhyhView.setOnClickListener(null);
    llXyhyhView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
  }
}
