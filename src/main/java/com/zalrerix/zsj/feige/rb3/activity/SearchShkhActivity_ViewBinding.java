/*
 * Finds SearchShkhActivity's views by id under a root view, assigns them to its fields, and sends
 * clicks on iv_back and tv_ss to its onClick through debouncing listeners. unbind clears these and
 * may be called only once.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class SearchShkhActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchShkhActivity target;

  private View ivBackView;
  private View tvSsView;

  public SearchShkhActivity_ViewBinding(SearchShkhActivity target) {
    // With no root given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchShkhActivity_ViewBinding(final SearchShkhActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If a required view is absent, the lookup throws, and its message includes this text naming
    // the field and method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can clear its listener.
    ivBackView = view;
    // Drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSs = Utils.findRequiredViewAsType(source, R.id.et_ss, "field 'etSs'", EditText.class);
    target.rlSs = Utils.findRequiredViewAsType(source, R.id.rl_ss, "field 'rlSs'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ss, "field 'tvSs' and method 'onClick'");
    target.tvSs = Utils.castView(view, R.id.tv_ss, "field 'tvSs'", TextView.class);
    tvSsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchShkhActivity target = this.target;
    // Calling unbind twice finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSs = null;
    target.rlSs = null;
    target.tvSs = null;
    target.recyclerView = null;
    target.swipeLayout = null;

    // Clearing the listeners removes their reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSsView.setOnClickListener(null);
    tvSsView = null;

    super.unbind();
  }
}
