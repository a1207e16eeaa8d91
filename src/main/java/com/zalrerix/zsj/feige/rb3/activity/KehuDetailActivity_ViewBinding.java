/*
 * Wires KehuDetailActivity to its layout. Each required view is looked up under the source root,
 * cast to the type its activity field declares, and stored. Nine of them also get a debouncing
 * click listener that forwards to the activity's onViewClicked. The one-argument constructor binds
 * against the window's decor view. unbind clears every stored field, detaches the nine listeners
 * through privately kept view references, and then runs the BaseActivity_ViewBinding unbind.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class KehuDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind; that null is how a second unbind is
   * detected.
   */
  private KehuDetailActivity target;

  /**
   * The nine view fields each keep one clickable view so unbind can remove its listener. Some of
   * these views, such as iv_back, are also stored on the activity, but those activity fields are
   * nulled before the listeners are removed.
   */
  private View view7f0a0200;

  private View view7f0a01e7;

  private View view7f0a04ab;

  private View view7f0a04cf;

  private View view7f0a04c2;

  private View view7f0a0376;

  private View view7f0a0222;

  private View view7f0a0098;

  private View view7f0a0221;

  @UiThread
  public KehuDetailActivity_ViewBinding(KehuDetailActivity target) {
    // Uses the decor view as the search root, so any id in the window's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KehuDetailActivity_ViewBinding(KehuDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, with a message naming the field, if the id is absent or the
    // view is not of the requested type. A layout that lacks any id bound here therefore fails
    // when binding starts, not later.
    target.etDhxj = Utils.findRequiredViewAsType(source, R.id.et_dhxj, "field 'etDhxj'", EditText.class);
    // For clickable views the lookup and cast are split so the untyped view can also be saved for
    // unbind. The description string names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01e7 = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_menu is bound after ivBack but is saved in view7f0a0200; unbind depends on the view
    // fields, not on this order.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onViewClicked'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    view7f0a0200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYxbq = Utils.findRequiredViewAsType(source, R.id.iv_yxbq, "field 'ivYxbq'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    // btSave is cast as a TextView, so any TextView subclass in the layout, a Button included,
    // passes the cast.
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", TextView.class);
    view7f0a0098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to tv_zx are only read or written by the activity; none of them gets a
    // listener.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_tag_black_number = Utils.findRequiredViewAsType(source, R.id.tv_tag_black_number, "field 'tv_tag_black_number'", TextView.class);
    // ivName is filled from R.id.tv_name, and that view must be an EditText.
    target.ivName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'ivName'", EditText.class);
    target.et_bz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'et_bz'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeDr = Utils.findRequiredViewAsType(source, R.id.tv_time_dr, "field 'tvTimeDr'", TextView.class);
    target.tvSx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tvSx'", TextView.class);
    // tvKstx, tvPre and tvNext all share the one onViewClicked handler, which must tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.tv_kstx, "field 'tvKstx' and method 'onViewClicked'");
    target.tvKstx = Utils.castView(view, R.id.tv_kstx, "field 'tvKstx'", TextView.class);
    view7f0a04ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = Utils.castView(view, R.id.tv_pre, "field 'tvPre'", TextView.class);
    view7f0a04cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f0a04c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv_yys = Utils.findRequiredViewAsType(source, R.id.tv_yys, "field 'tv_yys'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_zx = Utils.findRequiredViewAsType(source, R.id.tv_zx, "field 'tv_zx'", TextView.class);
    // root is cast as a RelativeLayout, so the layout's view with the id root must be one.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // rlSx is both stored and clickable, while rlChoose, bound next, has no listener.
    view = Utils.findRequiredView(source, R.id.rl_sx, "field 'rlSx' and method 'onViewClicked'");
    target.rlSx = Utils.castView(view, R.id.rl_sx, "field 'rlSx'", RelativeLayout.class);
    view7f0a0376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ll_return_visit = Utils.findRequiredViewAsType(source, R.id.ll_return_visit, "field 'll_return_visit'", LinearLayout.class);
    target.tv_visit_content = Utils.findRequiredViewAsType(source, R.id.tv_visit_content, "field 'tv_visit_content'", TextView.class);
    target.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", TextView.class);
    // ll_status_ybd is cast as a RelativeLayout despite its ll_ prefix.
    target.ll_status_ybd = Utils.findRequiredViewAsType(source, R.id.ll_status_ybd, "field 'll_status_ybd'", RelativeLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rl_duration = Utils.findRequiredViewAsType(source, R.id.rl_duration, "field 'rl_duration'", RelativeLayout.class);
    target.rl_zx = Utils.findRequiredViewAsType(source, R.id.rl_zx, "field 'rl_zx'", RelativeLayout.class);
    // rv_feature is only stored here; any adapter or layout manager must be set by the activity.
    target.rv_feature = Utils.findRequiredViewAsType(source, R.id.rv_feature, "field 'rv_feature'", RecyclerView.class);
    // The copy and call icons use the ids kd_iv_copy and kd_iv_call but are stored in ivCopy and
    // ivCall.
    view = Utils.findRequiredView(source, R.id.kd_iv_copy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.kd_iv_copy, "field 'ivCopy'", ImageView.class);
    view7f0a0222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kd_iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.kd_iv_call, "field 'ivCall'", ImageView.class);
    view7f0a0221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTablayout and viewPager are bound last and get no listeners.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingScaleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KehuDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 35 activity fields are set to null, so the activity keeps no view references after
    // unbind.
    target.etDhxj = null;
    target.ivBack = null;
    target.iv_menu = null;
    target.ivYxbq = null;
    target.btSave = null;
    target.tvPhone = null;
    target.tv_tag_black_number = null;
    target.ivName = null;
    target.et_bz = null;
    target.tvTime = null;
    target.tvTimeDr = null;
    target.tvSx = null;
    target.tvKstx = null;
    target.tvPre = null;
    target.tvNext = null;
    target.tvNum = null;
    target.tv_yys = null;
    target.tv_duration = null;
    target.tv_zx = null;
    target.root = null;
    target.rlSx = null;
    target.rlChoose = null;
    target.llBottom = null;
    target.ll_return_visit = null;
    target.tv_visit_content = null;
    target.tv_visit_time = null;
    target.ll_status_ybd = null;
    target.tv_status = null;
    target.rl_duration = null;
    target.rl_zx = null;
    target.rv_feature = null;
    target.ivCopy = null;
    target.ivCall = null;
    target.mTablayout = null;
    target.viewPager = null;

    // Listener removal goes through the saved view fields, because activity fields such as ivBack
    // are already null at this point.
    view7f0a01e7.setOnClickListener(null);
    view7f0a01e7 = null;
    view7f0a0200.setOnClickListener(null);
    view7f0a0200 = null;
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
    view7f0a04ab.setOnClickListener(null);
    view7f0a04ab = null;
    view7f0a04cf.setOnClickListener(null);
    view7f0a04cf = null;
    view7f0a04c2.setOnClickListener(null);
    view7f0a04c2 = null;
    view7f0a0376.setOnClickListener(null);
    view7f0a0376 = null;
    view7f0a0222.setOnClickListener(null);
    view7f0a0222 = null;
    view7f0a0221.setOnClickListener(null);
    view7f0a0221 = null;

    // The base binding is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
