/*
 * Binds CommonTextActivity's back button, title and content views by id, failing on any missing
 * one. unbind clears them again before the base class releases its own bindings.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class CommonTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonTextActivity target;

  public CommonTextActivity_ViewBinding(CommonTextActivity target) {
    // The ids are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommonTextActivity_ViewBinding(CommonTextActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonTextActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_content = null;

    super.unbind();
  }
}
