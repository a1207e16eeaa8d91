/*
 * Looks up NewCustomFragment's tab host, tab strip, content frame and outer layout by id under the
 * root view and assigns them to the fragment's fields. unbind nulls those fields again.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.widget.FragmentTabHost;

public class NewCustomFragment_ViewBinding implements Unbinder {
    private NewCustomFragment target;

    public NewCustomFragment_ViewBinding(NewCustomFragment target, View source) {
        this.target = target;

        // The content frame and the tab strip use the platform ids android.R.id.tabcontent and
        // android.R.id.tabs, which a TabHost expects on its children. Each lookup throws if the
        // view is absent or has another type.
        target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
        target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", LinearLayout.class);
        target.fragmentTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'fragmentTabHost'", FragmentTabHost.class);
    }

    @Override
    public void unbind() {
        NewCustomFragment target = this.target;
        // Unbinding twice throws. Clearing target right after the check is what lets a later call
        // detect it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabcontent = null;
        target.tabs = null;
        target.contentMain = null;
        target.fragmentTabHost = null;
    }
}
