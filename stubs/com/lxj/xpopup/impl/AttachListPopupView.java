// Stand-in for XPopup (not served here), written from this app's calls only: popups shown in an android.app.Dialog.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Small list under popupInfo.atView, its left edge at the view's. Rows use itemLayoutId when given
 * (its TextView tv_text, else its first TextView, shows the text), else plain TextViews.
 */
public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final int itemLayoutId;
    private final OnSelectListener listener;

    public AttachListPopupView(Context context, String[] data, int itemLayoutId, OnSelectListener listener) {
        super(context);
        this.data = data;
        this.itemLayoutId = itemLayoutId;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ListItems.fill(this, null, data, -1, itemLayoutId, listener);
    }

    @Override
    protected void place(FrameLayout container, WindowManager.LayoutParams window) {
        placeBelowAnchor(window);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START);
        if (popupInfo.atView != null) {
            int[] loc = new int[2];
            popupInfo.atView.getLocationOnScreen(loc);
            lp.leftMargin = loc[0];
        }
        setLayoutParams(lp);
    }
}
