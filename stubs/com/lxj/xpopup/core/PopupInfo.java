// Stand-in for XPopup (not served here), written from this app's calls only: popups shown in an android.app.Dialog.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

/** Options a popup is shown with, filled in by XPopup.Builder. */
public class PopupInfo {
    public View atView;
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean moveUpToKeyboard = true;
    public int offsetY;
    public int maxWidth;
    public SimpleCallback xPopupCallback;
}
