// Stand-in for XPopup (not served here), written from this app's calls only: popups shown in an android.app.Dialog.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/** Full-width popup hanging under popupInfo.atView; only the area below the view is shaded. */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(FrameLayout container, WindowManager.LayoutParams window) {
        placeBelowAnchor(window);
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
    }
}
