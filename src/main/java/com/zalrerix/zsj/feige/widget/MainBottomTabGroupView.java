package com.zalrerix.zsj.feige.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The main screen's bottom tab bar: icon-and-text tabs (MainBottomTabItem) with a double-tap
 * callback for the tab already selected.
 */
public class MainBottomTabGroupView extends TabGroupView {

    public interface OnTabDoubleClickListener {
        void onDoubleClick(TabItem selectItem, View v);
    }

    private OnTabDoubleClickListener onTabDoubleClickListener;
    private long lastClickTime;
    private int lastClickId = -1;

    public MainBottomTabGroupView(Context context) {
        super(context);
    }

    public MainBottomTabGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabDoubleClickListener(OnTabDoubleClickListener listener) {
        onTabDoubleClickListener = listener;
    }

    @Override
    protected View createItemView(TabItem item) {
        return new MainBottomTabItem(getContext(), item);
    }

    @Override
    protected void onItemClick(TabItem item, View v) {
        long now = SystemClock.elapsedRealtime();
        // A second tap on the same tab within 300 ms is a double tap.
        if (lastClickId == item.id && now - lastClickTime < 300 && onTabDoubleClickListener != null) {
            onTabDoubleClickListener.onDoubleClick(item, v);
        }
        lastClickId = item.id;
        lastClickTime = now;
        super.onItemClick(item, v);
    }
}
