/*
 * Binds the add-customer screen's views into the activity's fields and routes clicks on eleven of
 * them to the activity's onClick. The constructor lets the base binding run first, then looks up
 * each view by id. For clickable views it keeps the found view in a field of its own, so unbind
 * can detach the listener later. unbind clears the activity's fields, removes those listeners and
 * finally hands off to the base binding; it may run only once.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class AddCustomActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind, so a second unbind sees null and throws.
   */
  private AddCustomActivity target;

  /**
   * These fields hold the views that got click listeners, so unbind can remove them without
   * looking the views up again.
   */
  private View ivBackView;
  private View rbGrView;
  private View rbQyView;
  private View rgKhlxView;
  private View tvSaveView;
  private View rlKhlyView;
  private View rlKhdjView;
  private View rlSshyView;
  private View rlQygmView;
  private View rlQydzView;
  private View rlDistrictView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * can be found.
   */
  public AddCustomActivity_ViewBinding(AddCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCustomActivity_ViewBinding(final AddCustomActivity target, View source) {
    // The base binding runs first, so its own fields are bound before this class binds the
    // screen's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent, so a layout
    // missing any of these views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // reset has run. Other clicks go to onClick with the clicked view, whose id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_gr, "field 'rbGr' and method 'onClick'");
    target.rbGr = Utils.castView(view, R.id.rb_gr, "field 'rbGr'", RadioButton.class);
    rbGrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_qy, "field 'rbQy' and method 'onClick'");
    target.rbQy = Utils.castView(view, R.id.rb_qy, "field 'rbQy'", RadioButton.class);
    rbQyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_khlx, "field 'rgKhlx' and method 'onClick'");
    target.rgKhlx = Utils.castView(view, R.id.rg_khlx, "field 'rgKhlx'", RadioGroup.class);
    rgKhlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvKhly = Utils.findRequiredViewAsType(source, R.id.tv_khly, "field 'tvKhly'", TextView.class);
    target.tvKhdj = Utils.findRequiredViewAsType(source, R.id.tv_khdj, "field 'tvKhdj'", TextView.class);
    target.tvXing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvXing'", TextView.class);
    target.etNameCompany = Utils.findRequiredViewAsType(source, R.id.et_name_company, "field 'etNameCompany'", EditText.class);
    target.tvSshy = Utils.findRequiredViewAsType(source, R.id.tv_sshy, "field 'tvSshy'", TextView.class);
    target.tvQygm = Utils.findRequiredViewAsType(source, R.id.tv_qygm, "field 'tvQygm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQydz = Utils.findRequiredViewAsType(source, R.id.tv_qydz, "field 'tvQydz'", TextView.class);
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", EditText.class);
    target.etQywz = Utils.findRequiredViewAsType(source, R.id.et_qywz, "field 'etQywz'", EditText.class);
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_khly, "field 'rlKhly' and method 'onClick'");
    target.rlKhly = Utils.castView(view, R.id.rl_khly, "field 'rlKhly'", RelativeLayout.class);
    rlKhlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_khdj, "field 'rlKhdj' and method 'onClick'");
    target.rlKhdj = Utils.castView(view, R.id.rl_khdj, "field 'rlKhdj'", RelativeLayout.class);
    rlKhdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sshy, "field 'rlSshy' and method 'onClick'");
    target.rlSshy = Utils.castView(view, R.id.rl_sshy, "field 'rlSshy'", RelativeLayout.class);
    rlSshyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qygm, "field 'rlQygm' and method 'onClick'");
    target.rlQygm = Utils.castView(view, R.id.rl_qygm, "field 'rlQygm'", RelativeLayout.class);
    rlQygmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qydz, "field 'rlQydz' and method 'onClick'");
    target.rlQydz = Utils.castView(view, R.id.rl_qydz, "field 'rlQydz'", RelativeLayout.class);
    rlQydzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.etProfession = Utils.findRequiredViewAsType(source, R.id.et_profession, "field 'etProfession'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_district, "field 'rlDistrict' and method 'onClick'");
    target.rlDistrict = Utils.castView(view, R.id.rl_district, "field 'rlDistrict'", RelativeLayout.class);
    rlDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before nulling it, so the rest of unbind still reaches the
    // activity.
    AddCustomActivity target = this.target;
    // A second call throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released together with the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.rbGr = null;
    target.rbQy = null;
    target.rgKhlx = null;
    target.etName = null;
    target.etPhone = null;
    target.tvKhly = null;
    target.tvKhdj = null;
    target.tvXing = null;
    target.etNameCompany = null;
    target.tvSshy = null;
    target.tvQygm = null;
    target.tvSave = null;
    target.tvQydz = null;
    target.etXxdz = null;
    target.etQywz = null;
    target.etBz = null;
    target.rlKhly = null;
    target.rlKhdj = null;
    target.rlSshy = null;
    target.rlQygm = null;
    target.rlQydz = null;
    target.tvDistrict = null;
    target.etProfession = null;
    target.rlDistrict = null;

    // Listeners are removed from the stored views, so later clicks no longer reach the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbGrView.setOnClickListener(null);
    rbGrView = null;
    rbQyView.setOnClickListener(null);
    rbQyView = null;
    rgKhlxView.setOnClickListener(null);
    rgKhlxView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlKhlyView.setOnClickListener(null);
    rlKhlyView = null;
    rlKhdjView.setOnClickListener(null);
    rlKhdjView = null;
    rlSshyView.setOnClickListener(null);
    rlSshyView = null;
    rlQygmView.setOnClickListener(null);
    rlQygmView = null;
    rlQydzView.setOnClickListener(null);
    rlQydzView = null;
    rlDistrictView.setOnClickListener(null);
    rlDistrictView = null;

    // The base binding is unbound last, after every field of this class is cleared.
    super.unbind();
  }
}
