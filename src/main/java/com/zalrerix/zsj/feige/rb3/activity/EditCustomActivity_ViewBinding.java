/*
 * Fills the view fields of an EditCustomActivity from a layout and sends clicks on eleven of those
 * views to the activity's single onClick method, then undoes both on unbind. The constructor looks
 * up each view by id in the source tree, casts it to the widget type the field expects, and stores
 * it on the activity. Views that get a click listener are also kept in private fields here, so
 * unbind can remove their listeners after it has nulled the activity's fields. Views are bound at
 * construction and released by one call to unbind, which ends by handing over to the base binding.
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

public class EditCustomActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being filled in. It is set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  private EditCustomActivity target;

  /**
   * These references are kept only for views that received a click listener, because unbind clears
   * the activity's fields before it detaches the listeners.
   */
  private View ivBackViewRef;
  private View rbGrViewRef;
  private View rbQyViewRef;
  private View rgKhlxViewRef;
  private View tvSaveViewRef;
  private View rlKhlyViewRef;
  private View rlKhdjViewRef;
  private View rlSshyViewRef;
  private View rlQygmViewRef;
  private View rlQydzViewRef;
  private View rlDistrictViewRef;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window. The
   * activity's content view must already be set, or the required lookups fail.
   */
  public EditCustomActivity_ViewBinding(EditCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCustomActivity_ViewBinding(final EditCustomActivity target, View source) {
    // The base binding fills its own fields first, using the same source view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string goes into that
    // error. The view is fetched once because both the field cast and the listener need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackViewRef = view;
    // A debouncing listener ignores further debounced clicks until the main thread runs its queued
    // re-enable, so a fast double tap on any of these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven clickable views share this one handler, so onClick must tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    // Views that only fill a field use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_gr, "field 'rbGr' and method 'onClick'");
    target.rbGr = Utils.castView(view, R.id.rb_gr, "field 'rbGr'", RadioButton.class);
    rbGrViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_qy, "field 'rbQy' and method 'onClick'");
    target.rbQy = Utils.castView(view, R.id.rb_qy, "field 'rbQy'", RadioButton.class);
    rbQyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RadioGroup gets its own click listener, in addition to the listeners on its two
    // RadioButtons above.
    view = Utils.findRequiredView(source, R.id.rg_khlx, "field 'rgKhlx' and method 'onClick'");
    target.rgKhlx = Utils.castView(view, R.id.rg_khlx, "field 'rgKhlx'", RadioGroup.class);
    rgKhlxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    tvSaveViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQydz = Utils.findRequiredViewAsType(source, R.id.tv_qydz, "field 'tvQydz'", TextView.class);
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", EditText.class);
    target.etQywz = Utils.findRequiredViewAsType(source, R.id.et_qywz, "field 'etQywz'", EditText.class);
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    // Each row layout below is clickable as a whole, separate from the TextView inside it that
    // holds the value shown.
    view = Utils.findRequiredView(source, R.id.rl_khly, "field 'rlKhly' and method 'onClick'");
    target.rlKhly = Utils.castView(view, R.id.rl_khly, "field 'rlKhly'", RelativeLayout.class);
    rlKhlyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_khdj, "field 'rlKhdj' and method 'onClick'");
    target.rlKhdj = Utils.castView(view, R.id.rl_khdj, "field 'rlKhdj'", RelativeLayout.class);
    rlKhdjViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sshy, "field 'rlSshy' and method 'onClick'");
    target.rlSshy = Utils.castView(view, R.id.rl_sshy, "field 'rlSshy'", RelativeLayout.class);
    rlSshyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qygm, "field 'rlQygm' and method 'onClick'");
    target.rlQygm = Utils.castView(view, R.id.rl_qygm, "field 'rlQygm'", RelativeLayout.class);
    rlQygmViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qydz, "field 'rlQydz' and method 'onClick'");
    target.rlQydz = Utils.castView(view, R.id.rl_qydz, "field 'rlQydz'", RelativeLayout.class);
    rlQydzViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.etProfession = Utils.findRequiredViewAsType(source, R.id.et_profession, "field 'etProfession'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_district, "field 'rlDistrict' and method 'onClick'");
    target.rlDistrict = Utils.castView(view, R.id.rl_district, "field 'rlDistrict'", RelativeLayout.class);
    rlDistrictViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The binding is copied to a local and the field is nulled right away, so any later call fails
    // the check below even though this one carries on.
    EditCustomActivity target = this.target;
    // A second unbind throws instead of doing nothing, which exposes double-release bugs in the
    // activity's lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from holding the view tree after unbinding, and any
    // later use of these fields fails fast with a NullPointerException.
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

    // The listeners are reached through the saved references because the activity's fields are
    // already null. The constructor set all eleven references, so none is null here on the first
    // unbind. Each anonymous listener holds the activity, so detaching it also drops that link
    // from the view.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    rbGrViewRef.setOnClickListener(null);
    rbGrViewRef = null;
    rbQyViewRef.setOnClickListener(null);
    rbQyViewRef = null;
    rgKhlxViewRef.setOnClickListener(null);
    rgKhlxViewRef = null;
    tvSaveViewRef.setOnClickListener(null);
    tvSaveViewRef = null;
    rlKhlyViewRef.setOnClickListener(null);
    rlKhlyViewRef = null;
    rlKhdjViewRef.setOnClickListener(null);
    rlKhdjViewRef = null;
    rlSshyViewRef.setOnClickListener(null);
    rlSshyViewRef = null;
    rlQygmViewRef.setOnClickListener(null);
    rlQygmViewRef = null;
    rlQydzViewRef.setOnClickListener(null);
    rlQydzViewRef = null;
    rlDistrictViewRef.setOnClickListener(null);
    rlDistrictViewRef = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
