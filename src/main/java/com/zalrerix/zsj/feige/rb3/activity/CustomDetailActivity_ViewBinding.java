/*
 * Binds a CustomDetailActivity to the views of its layout. The constructor looks up each view by
 * resource id under a root view and stores it in a field of the activity. For fourteen of those
 * views it also installs a debouncing click listener that forwards to the activity's single
 * onClick(View) method. The BaseActivity_ViewBinding superclass binds first, and a separate
 * reference to each clickable view is kept here so that unbind() can detach its listener. unbind()
 * may run only once after construction; a second call throws.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity_ViewBinding;

public class CustomDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; it stays non-null from construction until unbind(), which uses null to
   * mean the bindings are already cleared.
   */
  private CustomDetailActivity target;

  /**
   * Each of the fourteen *ClickView fields holds a view that got a click listener. They are kept
   * apart from the activity's fields because unbind() nulls those first and still needs these
   * views to remove the listeners. bt_pre and bt_next have only such a reference here, as the
   * activity gets no field for them.
   */
  private View ivBackClickView;

  private View ivMenuClickView;

  private View ivCopyClickView;

  private View tvWzClickView;

  private View rlYxdjClickView;

  private View rlHmztClickView;

  private View rlCjztClickView;

  private View rlKhdj2ClickView;

  private View llEditShkhClickView;

  private View llYrghClickView;

  private View btCallClickView;

  private View btEditGhkhClickView;

  private View btPreClickView;

  private View btNextClickView;

  /**
   * Uses the window's decor view as the search root, so every id below must resolve anywhere in
   * the activity's content. This needs setContentView to have already run.
   */
  public CustomDetailActivity_ViewBinding(CustomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root whose subtree is searched for every id. The superclass runs first so its
   * own bindings exist before this class adds its bindings.
   */
  public CustomDetailActivity_ViewBinding(final CustomDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted description names
    // the field and method in that error. castView then throws if the view is not an ImageView.
    // Earlier assignments stay in place, so a failure leaves the activity partly bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a fast double tap reaches onClick once. Every listener here calls the same
    // target.onClick(v), so the activity must tell the sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClick'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    ivMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onClick'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    ivCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one step, for views that need no
    // listener. A missing tv_title or a view that is not a TextView throws with "field 'tvTitle'"
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_tag_black_number = Utils.findRequiredViewAsType(source, R.id.tv_tag_black_number, "field 'tv_tag_black_number'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvHy = Utils.findRequiredViewAsType(source, R.id.tv_hy, "field 'tvHy'", TextView.class);
    target.rlHy = Utils.findRequiredViewAsType(source, R.id.rl_hy, "field 'rlHy'", RelativeLayout.class);
    target.tvGm = Utils.findRequiredViewAsType(source, R.id.tv_gm, "field 'tvGm'", TextView.class);
    target.rlGm = Utils.findRequiredViewAsType(source, R.id.rl_gm, "field 'rlGm'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressAll = Utils.findRequiredViewAsType(source, R.id.tv_address_all, "field 'tvAddressAll'", TextView.class);
    // tv_wz is a TextView that is also clickable. Its click goes through the same onClick as the
    // icons and rows.
    view = Utils.findRequiredView(source, R.id.tv_wz, "field 'tvWz' and method 'onClick'");
    target.tvWz = Utils.castView(view, R.id.tv_wz, "field 'tvWz'", TextView.class);
    tvWzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLy = Utils.findRequiredViewAsType(source, R.id.tv_ly, "field 'tvLy'", TextView.class);
    target.tvYxdj = Utils.findRequiredViewAsType(source, R.id.tv_yxdj, "field 'tvYxdj'", TextView.class);
    // The four rl_* rows (yxdj, hmzt, cjzt, khdj2) are each bound as a RelativeLayout with a
    // listener, while their tv_* labels are bound as plain fields. A click anywhere on a row
    // reports the row's id, not the label's.
    view = Utils.findRequiredView(source, R.id.rl_yxdj, "field 'rlYxdj' and method 'onClick'");
    target.rlYxdj = Utils.castView(view, R.id.rl_yxdj, "field 'rlYxdj'", RelativeLayout.class);
    rlYxdjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHmzt = Utils.findRequiredViewAsType(source, R.id.tv_hmzt, "field 'tvHmzt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hmzt, "field 'rlHmzt' and method 'onClick'");
    target.rlHmzt = Utils.castView(view, R.id.rl_hmzt, "field 'rlHmzt'", RelativeLayout.class);
    rlHmztClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCjzt = Utils.findRequiredViewAsType(source, R.id.tv_cjzt, "field 'tvCjzt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cjzt, "field 'rlCjzt' and method 'onClick'");
    target.rlCjzt = Utils.castView(view, R.id.rl_cjzt, "field 'rlCjzt'", RelativeLayout.class);
    rlCjztClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvKhdj2 = Utils.findRequiredViewAsType(source, R.id.tv_khdj2, "field 'tvKhdj2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_khdj2, "field 'rlKhdj2' and method 'onClick'");
    target.rlKhdj2 = Utils.castView(view, R.id.rl_khdj2, "field 'rlKhdj2'", RelativeLayout.class);
    rlKhdj2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only ll_edit_shkh and ll_yrgh among these LinearLayouts get listeners. ll_operate and
    // ll_handle_shkh are bound as fields only.
    target.ll_operate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'll_operate'", LinearLayout.class);
    target.ll_handle_shkh = Utils.findRequiredViewAsType(source, R.id.ll_handle_shkh, "field 'll_handle_shkh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_shkh, "field 'll_edit_shkh' and method 'onClick'");
    target.ll_edit_shkh = Utils.castView(view, R.id.ll_edit_shkh, "field 'll_edit_shkh'", LinearLayout.class);
    llEditShkhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yrgh, "field 'll_yrgh' and method 'onClick'");
    target.ll_yrgh = Utils.castView(view, R.id.ll_yrgh, "field 'll_yrgh'", LinearLayout.class);
    llYrghClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four iv_*_right icons are bound without listeners. Taps on them fall to whichever
    // enclosing view handles clicks.
    target.rv_feature = Utils.findRequiredViewAsType(source, R.id.rv_feature, "field 'rv_feature'", RecyclerView.class);
    target.iv_yxdj_right = Utils.findRequiredViewAsType(source, R.id.iv_yxdj_right, "field 'iv_yxdj_right'", ImageView.class);
    target.iv_khdj2_right = Utils.findRequiredViewAsType(source, R.id.iv_khdj2_right, "field 'iv_khdj2_right'", ImageView.class);
    target.iv_hmzt_right = Utils.findRequiredViewAsType(source, R.id.iv_hmzt_right, "field 'iv_hmzt_right'", ImageView.class);
    target.iv_cjzt_right = Utils.findRequiredViewAsType(source, R.id.iv_cjzt_right, "field 'iv_cjzt_right'", ImageView.class);
    // bt_call and bt_edit_ghkh must be RelativeLayouts in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.bt_call, "field 'btCall' and method 'onClick'");
    target.btCall = Utils.castView(view, R.id.bt_call, "field 'btCall'", RelativeLayout.class);
    btCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit_ghkh, "field 'bt_edit_ghkh' and method 'onClick'");
    target.bt_edit_ghkh = Utils.castView(view, R.id.bt_edit_ghkh, "field 'bt_edit_ghkh'", RelativeLayout.class);
    btEditGhkhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_return_visit = Utils.findRequiredViewAsType(source, R.id.ll_return_visit, "field 'll_return_visit'", LinearLayout.class);
    target.tv_visit_content = Utils.findRequiredViewAsType(source, R.id.tv_visit_content, "field 'tv_visit_content'", TextView.class);
    target.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", TextView.class);
    // The field llButton maps to R.id.ll_custom_detail_button, so the field name and the id differ
    // here.
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_custom_detail_button, "field 'llButton'", LinearLayout.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    // The description mentions only the method, because no activity field receives this view. The
    // view is still required, so a layout without bt_pre fails the whole binding.
    view = Utils.findRequiredView(source, R.id.bt_pre, "method 'onClick'");
    btPreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    btNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor in three steps: it clears the activity's view fields, then detaches
   * each stored listener, then lets the superclass release its own bindings.
   */
  @Override
  public void unbind() {
    CustomDetailActivity target = this.target;
    // A second call finds target null and throws, so callers must pair exactly one unbind() with
    // each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so if a later step throws, a retry still
    // reports the bindings as cleared.
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree. Any later use of
    // these fields in the activity will hit null.
    target.ivBack = null;
    target.iv_menu = null;
    target.ivCopy = null;
    target.tvTitle = null;
    target.tv_tag_black_number = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCompanyName = null;
    target.tvHy = null;
    target.rlHy = null;
    target.tvGm = null;
    target.rlGm = null;
    target.tvAddress = null;
    target.tvAddressAll = null;
    target.tvWz = null;
    target.tvLy = null;
    target.tvYxdj = null;
    target.rlYxdj = null;
    target.tvHmzt = null;
    target.rlHmzt = null;
    target.tvCjzt = null;
    target.rlCjzt = null;
    target.tvKhdj2 = null;
    target.rlKhdj2 = null;
    target.ll_operate = null;
    target.ll_handle_shkh = null;
    target.ll_edit_shkh = null;
    target.ll_yrgh = null;
    target.rv_feature = null;
    target.iv_yxdj_right = null;
    target.iv_khdj2_right = null;
    target.iv_hmzt_right = null;
    target.iv_cjzt_right = null;
    target.btCall = null;
    target.bt_edit_ghkh = null;
    target.ll_return_visit = null;
    target.tv_visit_content = null;
    target.tv_visit_time = null;
    target.llButton = null;
    target.tvDistrict = null;
    target.tvProfession = null;

    // Setting the listener to null removes the anonymous listener, which holds the activity
    // through the captured target. Each stored view is non-null here, because the constructor
    // either assigned all of them or threw.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivMenuClickView.setOnClickListener(null);
    ivMenuClickView = null;
    ivCopyClickView.setOnClickListener(null);
    ivCopyClickView = null;
    tvWzClickView.setOnClickListener(null);
    tvWzClickView = null;
    rlYxdjClickView.setOnClickListener(null);
    rlYxdjClickView = null;
    rlHmztClickView.setOnClickListener(null);
    rlHmztClickView = null;
    rlCjztClickView.setOnClickListener(null);
    rlCjztClickView = null;
    rlKhdj2ClickView.setOnClickListener(null);
    rlKhdj2ClickView = null;
    llEditShkhClickView.setOnClickListener(null);
    llEditShkhClickView = null;
    llYrghClickView.setOnClickListener(null);
    llYrghClickView = null;
    btCallClickView.setOnClickListener(null);
    btCallClickView = null;
    btEditGhkhClickView.setOnClickListener(null);
    btEditGhkhClickView = null;
    btPreClickView.setOnClickListener(null);
    btPreClickView = null;
    btNextClickView.setOnClickListener(null);
    btNextClickView = null;

    // This runs last, mirroring the constructor where the superclass bound first. The base class
    // clears its own fields after this class has finished.
    super.unbind();
  }
}
