/*
 * Binds the views of the DialDetailActivity layout to the activity's fields and sends clicks on
 * eight of them to the activity's single onClick method, then undoes all of it in unbind. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument one
 * looks up each id under that root and casts it to the expected widget type. It calls super first,
 * so the base class binds its own views before these. The clickable views are kept in private
 * fields so that unbind can detach their listeners after the activity's fields are cleared. unbind
 * works once: it nulls target, so a second call throws.
 */
package com.zalrerix.zsj.feige.rb2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class DialDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null here means the bindings are already cleared.
   */
  private DialDetailActivity target;

  /**
   * These eight views carry click listeners and are kept here so unbind can remove those listeners
   * without going through the activity's fields.
   */
  private View ivBackView;
  private View ivDeleteView;
  private View ivMenuView;
  private View tvPhoneView;
  private View ivCopyView;
  private View imageSwitchView;
  private View btnAddView;
  private View btnDetailView;

  public DialDetailActivity_ViewBinding(DialDetailActivity target) {
    // The decor view is the window's root, so the lookup covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public DialDetailActivity_ViewBinding(final DialDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException with this description if the id is missing from the
    // layout, and castView throws if the view is not an ImageView; the text names both the field
    // and the click method for that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards to the same target.onClick, so the activity must tell clicks apart
    // by the view it receives. The debouncing base ignores further clicks until it re-enables
    // itself on a later main-thread post, which blocks rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no View reference is kept
    // for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClick'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'iv_copy' and method 'onClick'");
    target.iv_copy = Utils.castView(view, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tag_black_number = Utils.findRequiredViewAsType(source, R.id.tv_tag_black_number, "field 'tv_tag_black_number'", TextView.class);
    target.tvCallType = Utils.findRequiredViewAsType(source, R.id.tv_call_type, "field 'tvCallType'", TextView.class);
    target.rlCallType = Utils.findRequiredViewAsType(source, R.id.rl_call_type, "field 'rlCallType'", RelativeLayout.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", TextView.class);
    target.tvCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_call_status, "field 'tvCallStatus'", TextView.class);
    target.tvCallDuration = Utils.findRequiredViewAsType(source, R.id.tv_call_duration, "field 'tvCallDuration'", TextView.class);
    target.tvPhoneStatus = Utils.findRequiredViewAsType(source, R.id.tv_phone_status, "field 'tvPhoneStatus'", TextView.class);
    target.ll_player = Utils.findRequiredViewAsType(source, R.id.ll_player, "field 'll_player'", RelativeLayout.class);
    // The bound field name differs from the id style used elsewhere, and the description string
    // uses the field name, not the id.
    view = Utils.findRequiredView(source, R.id.image_switch, "field 'image_switch' and method 'onClick'");
    target.image_switch = Utils.castView(view, R.id.image_switch, "field 'image_switch'", ImageView.class);
    imageSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_player_duration = Utils.findRequiredViewAsType(source, R.id.tv_player_duration, "field 'tv_player_duration'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // The layout id btn_add_private is bound to the field btnAdd, so renaming either one means
    // changing both the id constant and the description text.
    view = Utils.findRequiredView(source, R.id.btn_add_private, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add_private, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom_detail, "field 'btnDetail' and method 'onClick'");
    target.btnDetail = Utils.castView(view, R.id.btn_custom_detail, "field 'btnDetail'", Button.class);
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled first while the activity's views are still being
    // cleared.
    DialDetailActivity target = this.target;
    // Guards against a second unbind, because every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they do not outlive the layout through
    // the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivDelete = null;
    target.iv_menu = null;
    target.tvPhone = null;
    target.iv_copy = null;
    target.tv_tag_black_number = null;
    target.tvCallType = null;
    target.rlCallType = null;
    target.tvCallTime = null;
    target.tvCallStatus = null;
    target.tvCallDuration = null;
    target.tvPhoneStatus = null;
    target.ll_player = null;
    target.image_switch = null;
    target.tv_player_duration = null;
    target.progressBar = null;
    target.btnAdd = null;
    target.btnDetail = null;

    // Each anonymous listener captures target, so detaching it stops the views from keeping the
    // activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    imageSwitchView.setOnClickListener(null);
    imageSwitchView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;

    // The base class unbinds last, after this class has released its own views.
    super.unbind();
  }
}
