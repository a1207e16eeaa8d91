/*
 * Assigns ReturnVisitActivity's six annotated fields from its layout and forwards clicks on the
 * back and confirm views to onClick. ButterKnife.bind(this) in createView builds it, and unbind
 * clears the fields and listeners so the activity keeps no view references.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class ReturnVisitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReturnVisitActivity target;

  private View ivBackView;

  private View btOkView;

  public ReturnVisitActivity_ViewBinding(ReturnVisitActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnVisitActivity_ViewBinding(final ReturnVisitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
    btOkView = view;
    // Clicks reach onClick through a debouncing listener that drops a click arriving before the
    // previous one is processed, so rapid taps on confirm do not send the reminder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The wheel pickers are bound only as fields, with no listener; onClick reads their selections
    // at confirm time.
    target.layout_date = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layout_date'", DateWheelLayout.class);
    target.layout_time = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layout_time'", TimeWheelLayout.class);
  }

  @Override
  public void unbind() {
    ReturnVisitActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.et_content = null;
    target.bt_ok = null;
    target.layout_date = null;
    target.layout_time = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;

    super.unbind();
  }
}
