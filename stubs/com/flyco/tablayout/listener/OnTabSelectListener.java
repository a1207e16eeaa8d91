// Stand-in for FlycoTabLayout (not served here): the tab listener this app implements.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
