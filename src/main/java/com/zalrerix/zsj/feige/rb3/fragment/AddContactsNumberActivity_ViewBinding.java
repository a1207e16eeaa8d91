/*
 * Connects AddContactsNumberActivity to its layout by looking up the list, back button, check-all
 * box and import button by id and storing them in the activity's fields. Clicks on the last three
 * are routed into the activity's onClick. unbind reverses this, clearing the fields and listeners
 * before handing off to the base binding.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class AddContactsNumberActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, so a second unbind call fails on it.
   */
  private AddContactsNumberActivity target;

  /**
   * These three views are kept so unbind can detach their click listeners.
   */
  private View ivBackClickView;

  private View cbAllClickView;

  private View btnDrClickView;

  public AddContactsNumberActivity_ViewBinding(AddContactsNumberActivity target) {
    // Convenience form that binds against the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public AddContactsNumberActivity_ViewBinding(final AddContactsNumberActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw if the id is absent from the layout, so every bound view is
    // mandatory.
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_check_all, "field 'cbAll'", CheckBox.class);
    cbAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dr, "field 'btnDr' and method 'onClick'");
    target.btnDr = Utils.castView(view, R.id.btn_dr, "field 'btnDr'", Button.class);
    btnDrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddContactsNumberActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContacts = null;
    target.ivBack = null;
    target.cbAll = null;
    target.btnDr = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    cbAllClickView.setOnClickListener(null);
    cbAllClickView = null;
    btnDrClickView.setOnClickListener(null);
    btnDrClickView = null;

    // Base cleanup runs last, after this class's own references are dropped.
    super.unbind();
  }
}
