package com.zalrerix.zsj.feige;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.widget.MainBottomTabGroupView;
import com.zalrerix.zsj.feige.widget.NoScrollViewPager;

public class MainActivity2_ViewBinding implements Unbinder {
  private MainActivity2 target;

  public MainActivity2_ViewBinding(MainActivity2 target) {
    // The decor view is the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity2_ViewBinding(MainActivity2 target, View source) {
    this.target = target;

    // This throws if the id is missing or the view has another type. The quoted field name appears
    // in that error.
    target.vpFragmentContainer = Utils.findRequiredViewAsType(source, R.id.vp_main_container, "field 'vpFragmentContainer'", NoScrollViewPager.class);
    target.tabGroupView = Utils.findRequiredViewAsType(source, R.id.tg_bottom_tabs, "field 'tabGroupView'", MainBottomTabGroupView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity2 target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpFragmentContainer = null;
    target.tabGroupView = null;
    target.frameLayout = null;
  }
}
