// Stand-in for XPopup (not served here), written from this app's calls only: popups shown in an android.app.Dialog.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

/** Popup in the middle of the screen, at most getMaxWidth() wide (80% of the screen unless set). */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth == 0 ? (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f) : popupInfo.maxWidth;
    }

    @Override
    protected void place(FrameLayout container, WindowManager.LayoutParams window) {
        int max = getMaxWidth();
        measure(View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = Math.min(getMeasuredWidth(), max);
        setLayoutParams(new FrameLayout.LayoutParams(width > 0 ? width : max, -2, Gravity.CENTER));
    }
}
