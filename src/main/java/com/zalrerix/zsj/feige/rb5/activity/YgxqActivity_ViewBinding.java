/*
 * Connects YgxqActivity's fields and click handling to its layout and later tears that connection
 * down. The constructor looks up each of fifteen views by id, checks its type and stores it in the
 * activity; for seven of them it also keeps the view and attaches a listener that forwards clicks
 * to target.onClick. unbind reverses both steps and works only once, since a second call finds
 * target already null and throws.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class YgxqActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind, where setting it to null marks the binding as cleared.
   */
  private YgxqActivity target;

  /**
   * These references exist so unbind can detach the click listeners after the activity's own
   * fields have been cleared.
   */
  private View ivBackClickView;
  private View tvSaveClickView;
  private View tvBmClickView;
  private View tvYwqxClickView;
  private View rlTgshClickView;
  private View rlJjsqClickView;
  private View rlYgNumberClickView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public YgxqActivity_ViewBinding(YgxqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YgxqActivity_ViewBinding(final YgxqActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string only names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned to the field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener keeps rapid repeat taps from each reaching onClick, which would
    // otherwise fire duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept for
    // unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivBm = Utils.findRequiredViewAsType(source, R.id.iv_bm, "field 'ivBm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_bm, "field 'tvBm' and method 'onClick'");
    target.tvBm = Utils.castView(view, R.id.tv_bm, "field 'tvBm'", TextView.class);
    tvBmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etZw = Utils.findRequiredViewAsType(source, R.id.et_zw, "field 'etZw'", EditText.class);
    target.etYx = Utils.findRequiredViewAsType(source, R.id.et_yx, "field 'etYx'", EditText.class);
    target.ivYwqx = Utils.findRequiredViewAsType(source, R.id.iv_ywqx, "field 'ivYwqx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ywqx, "field 'tvYwqx' and method 'onClick'");
    target.tvYwqx = Utils.castView(view, R.id.tv_ywqx, "field 'tvYwqx'", TextView.class);
    tvYwqxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tgsh, "field 'rlTgsh' and method 'onClick'");
    target.rlTgsh = Utils.castView(view, R.id.rl_tgsh, "field 'rlTgsh'", RelativeLayout.class);
    rlTgshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jjsq, "field 'rlJjsq' and method 'onClick'");
    target.rlJjsq = Utils.castView(view, R.id.rl_jjsq, "field 'rlJjsq'", RelativeLayout.class);
    rlJjsqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yg_number, "field 'rlYgNumber' and method 'onClick'");
    target.rlYgNumber = Utils.castView(view, R.id.rl_yg_number, "field 'rlYgNumber'", RelativeLayout.class);
    rlYgNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YgxqActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops this binding from holding views past unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivDelete = null;
    target.tvSave = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivBm = null;
    target.tvBm = null;
    target.etZw = null;
    target.etYx = null;
    target.ivYwqx = null;
    target.tvYwqx = null;
    target.rlTgsh = null;
    target.rlJjsq = null;
    target.rlYgNumber = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // forwarding listener.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
    tvBmClickView.setOnClickListener(null);
    tvBmClickView = null;
    tvYwqxClickView.setOnClickListener(null);
    tvYwqxClickView = null;
    rlTgshClickView.setOnClickListener(null);
    rlTgshClickView = null;
    rlJjsqClickView.setOnClickListener(null);
    rlJjsqClickView = null;
    rlYgNumberClickView.setOnClickListener(null);
    rlYgNumberClickView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
