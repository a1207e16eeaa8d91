/*
 * Connects CzxqFragment_ghkh's nine TextView fields to views in a given layout root, and clears
 * them again in unbind. The constructor does the binding. unbind may run only once per instance,
 * because a second call throws.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;

public class CzxqFragment_ghkh_ViewBinding implements Unbinder {
  private CzxqFragment_ghkh target;

  /**
   * Each lookup throws if source has no view with that id or the view is not a TextView. The
   * quoted field name goes into that error message, so a missing view fails here rather than later
   * in initData.
   */
  public CzxqFragment_ghkh_ViewBinding(CzxqFragment_ghkh target, View source) {
    this.target = target;

    target.tvZjgjsj = Utils.findRequiredViewAsType(source, R.id.tv_zjgjsj, "field 'tvZjgjsj'", TextView.class);
    target.tvZjbdsj = Utils.findRequiredViewAsType(source, R.id.tv_zjbdsj, "field 'tvZjbdsj'", TextView.class);
    target.tvKhxxxgsj = Utils.findRequiredViewAsType(source, R.id.tv_khxxxgsj, "field 'tvKhxxxgsj'", TextView.class);
    target.tvQssr = Utils.findRequiredViewAsType(source, R.id.tv_qssr, "field 'tvQssr'", TextView.class);
    target.tvRcfs = Utils.findRequiredViewAsType(source, R.id.tv_rcfs, "field 'tvRcfs'", TextView.class);
    target.tvRcsj = Utils.findRequiredViewAsType(source, R.id.tv_rcsj, "field 'tvRcsj'", TextView.class);
    target.tvCjr = Utils.findRequiredViewAsType(source, R.id.tv_cjr, "field 'tvCjr'", TextView.class);
    target.tvCjsj = Utils.findRequiredViewAsType(source, R.id.tv_cjsj, "field 'tvCjsj'", TextView.class);
    target.tvXgr = Utils.findRequiredViewAsType(source, R.id.tv_xgr, "field 'tvXgr'", TextView.class);
  }

  @Override
  public void unbind() {
    CzxqFragment_ghkh target = this.target;
    // A second unbind gets here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fragment's fields are nulled, so the check above trips even if
    // nulling the fields fails partway.
    this.target = null;

    target.tvZjgjsj = null;
    target.tvZjbdsj = null;
    target.tvKhxxxgsj = null;
    target.tvQssr = null;
    target.tvRcfs = null;
    target.tvRcsj = null;
    target.tvCjr = null;
    target.tvCjsj = null;
    target.tvXgr = null;
  }
}
