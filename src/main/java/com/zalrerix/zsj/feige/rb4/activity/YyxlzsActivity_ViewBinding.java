/*
 * Connects YyxlzsActivity's annotated fields to views looked up by id in a source view, and routes
 * back-arrow clicks to the activity's onClick. unbind nulls those fields, detaches the click
 * listener and works once per binding.
 */
package com.zalrerix.zsj.feige.rb4.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class YyxlzsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YyxlzsActivity target;

  private View ivBackView;

  public YyxlzsActivity_ViewBinding(YyxlzsActivity target) {
    // Uses the window's decor view as the source, so each id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public YyxlzsActivity_ViewBinding(final YyxlzsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type, rather than leaving the field
    // null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_2, "field 'recyclerView_2'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Taps in quick succession are dropped, so onClick, and with it finish, runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rg_1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'rg_1'", RadioGroup.class);
    target.rg_2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'rg_2'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    YyxlzsActivity target = this.target;
    // target is cleared just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView_2 = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rg_1 = null;
    target.rg_2 = null;

    // Removing the listener drops its reference to the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
