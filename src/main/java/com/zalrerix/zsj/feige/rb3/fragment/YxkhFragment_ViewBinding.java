/*
 * Looks up the views of a YxkhFragment's layout by id, stores them into the fragment's fields and
 * sends taps on nine of them to the fragment's single onClick method. unbind undoes all of this.
 * The constructor must run with the inflated layout as its source before the fragment uses those
 * fields. unbind may run only once, and afterwards the fields are null again. The nine clickable
 * views are also kept in this object's own fields, so unbind can still detach their listeners
 * after the fragment's references are cleared.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
import android.widget.Button;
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

public class YxkhFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and a second unbind call detects that and
   * throws.
   */
  private YxkhFragment target;

  /**
   * Kept only so unbind can remove the click listener; the other eight View fields below serve the
   * same purpose.
   */
  private View pxView;

  private View sxView;

  private View tjView;

  private View plView;

  private View choiceView;

  private View ivChoiceView;

  private View lqView;

  private View fpView;

  private View yrghView;

  /**
   * source is the root view searched for every id. Each lookup uses findRequiredView or
   * findRequiredViewAsType, so a missing id or a view of the wrong class stops binding with an
   * exception naming the field from the description string, instead of leaving the field null.
   */
  public YxkhFragment_ViewBinding(final YxkhFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // A clickable view is found once as a plain View and then cast to the field's type. The same
    // object becomes both the fragment's typed field and the listener holder kept here.
    view = Utils.findRequiredView(source, R.id.tv_px, "field 'tv_px' and method 'onClick'");
    target.tv_px = Utils.castView(view, R.id.tv_px, "field 'tv_px'", TextView.class);
    pxView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches onClick
    // once. All nine listeners call the same onClick, so the fragment must tell them apart by the
    // id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sx, "field 'tv_sx' and method 'onClick'");
    target.tv_sx = Utils.castView(view, R.id.tv_sx, "field 'tv_sx'", TextView.class);
    sxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tj, "field 'tv_tj' and method 'onClick'");
    target.tv_tj = Utils.castView(view, R.id.tv_tj, "field 'tv_tj'", TextView.class);
    tjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pl, "field 'tv_pl' and method 'onClick'");
    target.tv_pl = Utils.castView(view, R.id.tv_pl, "field 'tv_pl'", TextView.class);
    plView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice, "field 'tv_choice' and method 'onClick'");
    target.tv_choice = Utils.castView(view, R.id.tv_choice, "field 'tv_choice'", TextView.class);
    choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choice, "field 'iv_choice' and method 'onClick'");
    target.iv_choice = Utils.castView(view, R.id.iv_choice, "field 'iv_choice'", ImageView.class);
    ivChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_lq, "field 'bt_lq' and method 'onClick'");
    target.bt_lq = Utils.castView(view, R.id.bt_lq, "field 'bt_lq'", Button.class);
    lqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fp, "field 'bt_fp' and method 'onClick'");
    target.bt_fp = Utils.castView(view, R.id.bt_fp, "field 'bt_fp'", Button.class);
    fpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yrgh, "field 'bt_yrgh' and method 'onClick'");
    target.bt_yrgh = Utils.castView(view, R.id.bt_yrgh, "field 'bt_yrgh'", Button.class);
    yrghView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three remaining containers are only stored and get no listener, so this object keeps no
    // reference to them.
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.rl_note = Utils.findRequiredViewAsType(source, R.id.rl_note, "field 'rl_note'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled first, so a repeated unbind throws instead of
    // working on state that is already cleared.
    YxkhFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rlTop = null;
    target.tv_px = null;
    target.tv_sx = null;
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

    // Each anonymous listener holds the fragment, so it is removed here. Otherwise views that
    // outlive the binding would keep the fragment reachable.
    pxView.setOnClickListener(null);
    pxView = null;
    sxView.setOnClickListener(null);
    sxView = null;
    tjView.setOnClickListener(null);
    tjView = null;
    plView.setOnClickListener(null);
    plView = null;
    choiceView.setOnClickListener(null);
    choiceView = null;
    ivChoiceView.setOnClickListener(null);
    ivChoiceView = null;
    lqView.setOnClickListener(null);
    lqView = null;
    fpView.setOnClickListener(null);
    fpView = null;
    yrghView.setOnClickListener(null);
    yrghView = null;
  }
}
