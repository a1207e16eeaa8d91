/*
 * Connects SearchYxkhActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id in the source view, casts it to the field's type
 * and assigns it. It gives the back and search views debouncing listeners that forward to the
 * activity's onClick. unbind reverses this by nulling every field and detaching both listeners,
 * and it may run only once.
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

public class SearchYxkhActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchYxkhActivity target;

  private View ivBackView;

  private View tvSsView;

  public SearchYxkhActivity_ViewBinding(SearchYxkhActivity target) {
    // With no source given, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchYxkhActivity_ViewBinding(final SearchYxkhActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view fails at once, and this description text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can detach the listener later.
    ivBackView = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so a quick double
    // tap reaches onClick once.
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
    SearchYxkhActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSs = null;
    target.rlSs = null;
    target.tvSs = null;
    target.recyclerView = null;
    target.swipeLayout = null;

    // Detaching the listeners stops these views from calling onClick on the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSsView.setOnClickListener(null);
    tvSsView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
