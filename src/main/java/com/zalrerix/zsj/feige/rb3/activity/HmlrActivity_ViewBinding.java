/*
 * Connects HmlrActivity to its views. The one-argument constructor searches from the window's
 * decor view. The two-argument constructor finds tv_camera, bt_ok, et_phone and iv_back under the
 * given root, stores them on the activity, and gives the three clickable ones debouncing listeners
 * that forward to onViewClicked. unbind reverses this and throws if it is called a second time.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class HmlrActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HmlrActivity target;

  /**
   * view7f0a0462, view7f0a0095 and view7f0a01e7 keep the tv_camera, bt_ok and iv_back views, so
   * unbind can still detach their listeners after the activity's fields are cleared. iv_back has
   * no activity field at all.
   */
  private View view7f0a0462;

  private View view7f0a0095;

  private View view7f0a01e7;

  @UiThread
  public HmlrActivity_ViewBinding(HmlrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmlrActivity_ViewBinding(HmlrActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent under source.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onViewClicked'");
    target.tv_camera = Utils.castView(view, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    view7f0a0462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onViewClicked'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
    view7f0a0095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_phone is only stored on the activity and gets no listener.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a01e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HmlrActivity target = this.target;
    // A null target is the sign that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_camera = null;
    target.bt_ok = null;
    target.et_phone = null;

    view7f0a0462.setOnClickListener(null);
    view7f0a0462 = null;
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a01e7.setOnClickListener(null);
    view7f0a01e7 = null;

    super.unbind();
  }
}
