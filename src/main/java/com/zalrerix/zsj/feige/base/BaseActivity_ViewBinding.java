package com.zalrerix.zsj.feige.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;

/**
 * ButterKnife binder for the views of base_layout. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // Looks views up in the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.vsErrorView = Utils.findRequiredViewAsType(source, R.id.vs_error_view, "field 'vsErrorView'", ViewStub.class);
    target.vsMytitleView = Utils.findRequiredViewAsType(source, R.id.vs_mytitle_view, "field 'vsMytitleView'", ViewStub.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", FrameLayout.class);
    target.vsLodingView = Utils.findRequiredViewAsType(source, R.id.vs_loading_view, "field 'vsLodingView'", ViewStub.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'home'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // unbind() may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsErrorView = null;
    target.vsMytitleView = null;
    target.contentView = null;
    target.vsLodingView = null;
    target.home = null;
  }
}
