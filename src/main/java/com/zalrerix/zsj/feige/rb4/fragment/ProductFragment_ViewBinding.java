/*
 * Looks up the fragment's views in the inflated layout by id, stores them in its fields, and wires
 * the four promotional images to its onClick. findRequiredView and findRequiredViewAsType throw,
 * naming the field, when a view is missing, and the cast helpers throw when the type does not
 * match. unbind reverses this: it nulls every view field on the fragment, detaches the four click
 * listeners and clears its own references, so a second call throws.
 */
package com.zalrerix.zsj.feige.rb4.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;

public class ProductFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means unbind has already run.
   */
  private ProductFragment target;

  /**
   * These four fields keep the clickable image views so unbind can remove their listeners after
   * the fragment's own fields are nulled.
   */
  private View view2131362260;

  private View view2131362261;

  private View view2131362262;

  private View view2131362263;

  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    View view;
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tv_qyyhj = Utils.findRequiredViewAsType(source, R.id.tv_qyyhj, "field 'tv_qyyhj'", TextView.class);
    target.recyclerViewQyyhj = Utils.findRequiredViewAsType(source, R.id.recyclerView_qyyhj, "field 'recyclerViewQyyhj'", RecyclerView.class);
    target.tv_qyxc = Utils.findRequiredViewAsType(source, R.id.tv_qyxc, "field 'tv_qyxc'", TextView.class);
    target.recyclerViewQyxc = Utils.findRequiredViewAsType(source, R.id.recyclerView_qyxc, "field 'recyclerViewQyxc'", RecyclerView.class);
    target.tv_rjdzkf = Utils.findRequiredViewAsType(source, R.id.tv_rjdzkf, "field 'tv_rjdzkf'", TextView.class);
    target.recyclerViewRjdzkf = Utils.findRequiredViewAsType(source, R.id.recyclerView_rjdzkf, "field 'recyclerViewRjdzkf'", RecyclerView.class);
    target.ll_hd_old = Utils.findRequiredViewAsType(source, R.id.ll_hd_old, "field 'll_hd_old'", LinearLayout.class);
    target.ll_hd_new = Utils.findRequiredViewAsType(source, R.id.ll_hd_new, "field 'll_hd_new'", LinearLayout.class);
    target.ll_img_top = Utils.findRequiredViewAsType(source, R.id.ll_img_top, "field 'll_img_top'", LinearLayout.class);
    // Each image is found once, stored both in the fragment and here, and given a
    // DebouncingOnClickListener that drops rapid repeat clicks before calling onClick.
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
    view2131362260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onClick'");
    target.img2 = Utils.castView(view, R.id.img_2, "field 'img2'", ImageView.class);
    view2131362261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onClick'");
    target.img3 = Utils.castView(view, R.id.img_3, "field 'img3'", ImageView.class);
    view2131362262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_4, "field 'img4' and method 'onClick'");
    target.img4 = Utils.castView(view, R.id.img_4, "field 'img4'", ImageView.class);
    view2131362263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of the method null the
    // fragment's fields while this binding already counts as cleared.
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.rlTitle = null;
    target.tv_qyyhj = null;
    target.recyclerViewQyyhj = null;
    target.tv_qyxc = null;
    target.recyclerViewQyxc = null;
    target.tv_rjdzkf = null;
    target.recyclerViewRjdzkf = null;
    target.ll_hd_old = null;
    target.ll_hd_new = null;
    target.ll_img_top = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;

    // Removing the listeners keeps the views from calling back into a fragment whose view fields
    // are now null.
    view2131362260.setOnClickListener(null);
    view2131362260 = null;
    view2131362261.setOnClickListener(null);
    view2131362261 = null;
    view2131362262.setOnClickListener(null);
    view2131362262 = null;
    view2131362263.setOnClickListener(null);
    view2131362263 = null;
  }
}
