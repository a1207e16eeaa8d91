/*
 * Links AutoCallActivity's annotated view fields to views found under a root view and sends clicks
 * on four of them to onViewClicked; unbind undoes all of this. The one-argument constructor uses
 * the window's decor view as the root. Each clickable view is kept in its own field so that unbind
 * can later remove its listener.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;

public class AutoCallActivity_ViewBinding implements Unbinder {
  private AutoCallActivity target;

  private View tvTzbdClickView;
  private View tvJsClickView;
  private View tvJlxjClickView;
  private View tvCbClickView;

  public AutoCallActivity_ViewBinding(AutoCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoCallActivity_ViewBinding(final AutoCallActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing under the root; the description string names
    // the field and method for that error message.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tzbd, "field 'tv_tzbd' and method 'onViewClicked'");
    target.tv_tzbd = Utils.castView(view, R.id.tv_tzbd, "field 'tv_tzbd'", ImageView.class);
    tvTzbdClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice, for example finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_js, "field 'tv_js' and method 'onViewClicked'");
    target.tv_js = Utils.castView(view, R.id.tv_js, "field 'tv_js'", TextView.class);
    tvJsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_time and tv_name are bound as fields only and get no click listener.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jlxj, "field 'tvJlxj' and method 'onViewClicked'");
    target.tvJlxj = Utils.castView(view, R.id.tv_jlxj, "field 'tvJlxj'", TextView.class);
    tvJlxjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cb, "field 'tvCb' and method 'onViewClicked'");
    target.tvCb = Utils.castView(view, R.id.tv_cb, "field 'tvCb'", TextView.class);
    tvCbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoCallActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_tzbd = null;
    target.tv_js = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tvJlxj = null;
    target.tvCb = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners after unbinding.
    tvTzbdClickView.setOnClickListener(null);
    tvTzbdClickView = null;
    tvJsClickView.setOnClickListener(null);
    tvJsClickView = null;
    tvJlxjClickView.setOnClickListener(null);
    tvJlxjClickView = null;
    tvCbClickView.setOnClickListener(null);
    tvCbClickView = null;
  }
}
