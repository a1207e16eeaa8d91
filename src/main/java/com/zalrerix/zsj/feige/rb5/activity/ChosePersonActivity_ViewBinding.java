/*
 * Connects ChosePersonActivity's fields to the views in its layout and routes clicks to its
 * onClick. The constructor looks up each view by id, failing on any missing one, and stores it in
 * the activity's field. For the five clickable views it also keeps the view and installs a
 * debouncing listener. unbind reverses this: it clears the activity's fields, detaches those
 * listeners, then lets the base class release its own bindings; a second call throws.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class ChosePersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChosePersonActivity target;

  private View btTjygView;
  private View btOkView;
  private View btTjbmView;
  private View ivBackView;
  private View tvNameView;

  /**
   * Used when binding an activity: the ids are searched in the whole window's decor view.
   */
  public ChosePersonActivity_ViewBinding(ChosePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChosePersonActivity_ViewBinding(final ChosePersonActivity target, View source) {
    // The base class binds its views first, before this class fills its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent; the same view then serves
    // as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.bt_tjyg, "field 'btTjyg' and method 'onClick'");
    target.btTjyg = Utils.castView(view, R.id.bt_tjyg, "field 'btTjyg'", Button.class);
    // Kept so unbind can remove the listener later.
    btTjygView = view;
    // DebouncingOnClickListener drops a click that follows another before the listener has
    // re-enabled itself, then forwards the rest to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tjbm, "field 'btTjbm' and method 'onClick'");
    target.btTjbm = Utils.castView(view, R.id.bt_tjbm, "field 'btTjbm'", Button.class);
    btTjbmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.etSs = Utils.findRequiredViewAsType(source, R.id.et_ss, "field 'etSs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewBm = Utils.findRequiredViewAsType(source, R.id.recyclerView_bm, "field 'recyclerViewBm'", RecyclerView.class);
    target.recyclerViewYg = Utils.findRequiredViewAsType(source, R.id.recyclerView_yg, "field 'recyclerViewYg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChosePersonActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTjyg = null;
    target.btOk = null;
    target.btTjbm = null;
    target.llBottom = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivDelete = null;
    target.etSs = null;
    target.tvName = null;
    target.recyclerViewBm = null;
    target.recyclerViewYg = null;

    // Removing the listeners drops their references to the activity.
    btTjygView.setOnClickListener(null);
    btTjygView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    btTjbmView.setOnClickListener(null);
    btTjbmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;

    // The base bindings are released last, mirroring the constructor's order.
    super.unbind();
  }
}
