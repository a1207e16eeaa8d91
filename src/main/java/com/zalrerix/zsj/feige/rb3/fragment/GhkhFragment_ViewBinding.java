/*
 * Binds GhkhFragment's list, header, search, filter and bottom-bar views to a layout root. Nine of
 * these views send clicks to the fragment's single onClick(View) through debouncing listeners. The
 * binder keeps its own references to those nine views so unbind can detach their listeners after
 * the fragment's fields are nulled. unbind may run only once.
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

public class GhkhFragment_ViewBinding implements Unbinder {
  private GhkhFragment target;

  /**
   * These refs hold the clickable views apart from the fragment's fields, so unbind can still
   * reach them after those fields are nulled.
   */
  private View pxViewRef;
  private View sxViewRef;
  private View tjViewRef;
  private View plViewRef;
  private View choiceTextViewRef;
  private View choiceIconViewRef;
  private View lqViewRef;
  private View fpViewRef;
  private View yrghViewRef;

  /**
   * target is final because each anonymous listener below captures it. Any view that is missing or
   * of the wrong type makes the constructor throw.
   */
  public GhkhFragment_ViewBinding(final GhkhFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // Shared scratch variable: each clickable view is looked up untyped, cast into the fragment
    // field, saved as a ref, and given a listener.
    View view;
    // The description names both the field and the method, so a missing view's error tells you
    // what depends on it.
    view = Utils.findRequiredView(source, R.id.tv_px, "field 'tv_px' and method 'onClick'");
    target.tv_px = Utils.castView(view, R.id.tv_px, "field 'tv_px'", TextView.class);
    pxViewRef = view;
    // DebouncingOnClickListener drops repeat clicks that come before it re-enables itself on the
    // main thread. Every clickable view calls the same target.onClick(v), so the fragment must
    // branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sx, "field 'tv_sx' and method 'onClick'");
    target.tv_sx = Utils.castView(view, R.id.tv_sx, "field 'tv_sx'", TextView.class);
    sxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search box and its container take no click handler and are only assigned.
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_tj, "field 'll_tj' and method 'onClick'");
    target.ll_tj = Utils.castView(view, R.id.ll_tj, "field 'll_tj'", LinearLayout.class);
    tjViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_tj is only displayed. Clicks for that area come through ll_tj above.
    target.tv_tj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tv_tj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pl, "field 'tv_pl' and method 'onClick'");
    target.tv_pl = Utils.castView(view, R.id.tv_pl, "field 'tv_pl'", TextView.class);
    plViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice, "field 'tv_choice' and method 'onClick'");
    target.tv_choice = Utils.castView(view, R.id.tv_choice, "field 'tv_choice'", TextView.class);
    choiceTextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choice, "field 'iv_choice' and method 'onClick'");
    target.iv_choice = Utils.castView(view, R.id.iv_choice, "field 'iv_choice'", ImageView.class);
    choiceIconViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_lq, "field 'bt_lq' and method 'onClick'");
    target.bt_lq = Utils.castView(view, R.id.bt_lq, "field 'bt_lq'", Button.class);
    lqViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fp, "field 'bt_fp' and method 'onClick'");
    target.bt_fp = Utils.castView(view, R.id.bt_fp, "field 'bt_fp'", Button.class);
    fpViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yrgh, "field 'bt_yrgh' and method 'onClick'");
    target.bt_yrgh = Utils.castView(view, R.id.bt_yrgh, "field 'bt_yrgh'", Button.class);
    yrghViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bottom bar, note area and content container are bound without listeners.
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.rl_note = Utils.findRequiredViewAsType(source, R.id.rl_note, "field 'rl_note'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GhkhFragment target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rlTop = null;
    target.llTop = null;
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

    // Detaching listeners drops the anonymous listeners that capture the fragment, so the views no
    // longer reference it. This works only through the refs, since the fragment's fields were
    // already set to null above.
    pxViewRef.setOnClickListener(null);
    pxViewRef = null;
    sxViewRef.setOnClickListener(null);
    sxViewRef = null;
    tjViewRef.setOnClickListener(null);
    tjViewRef = null;
    plViewRef.setOnClickListener(null);
    plViewRef = null;
    choiceTextViewRef.setOnClickListener(null);
    choiceTextViewRef = null;
    choiceIconViewRef.setOnClickListener(null);
    choiceIconViewRef = null;
    lqViewRef.setOnClickListener(null);
    lqViewRef = null;
    fpViewRef.setOnClickListener(null);
    fpViewRef = null;
    yrghViewRef.setOnClickListener(null);
    yrghViewRef = null;
  }
}
