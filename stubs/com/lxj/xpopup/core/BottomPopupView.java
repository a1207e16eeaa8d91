// Stand-in for XPopup (not served here), written from this app's calls only: popups shown in an android.app.Dialog.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** Popup across the bottom edge of the screen. */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(FrameLayout container, WindowManager.LayoutParams window) {
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }
}
