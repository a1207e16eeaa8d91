// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang, not served here), written from this app's calls:
// three linked wheels of names (used for province / city / county).
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class LinkageWheelLayout extends LinearLayout {
    public interface OnWheelChangedListener {
        void onWheelChanged(int wheel, int index);
    }

    private final NumberPicker[] wheels = new NumberPicker[3];
    private OnWheelChangedListener listener;
    private boolean selectedTextBold;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            final int wheel = i;
            wheels[i] = Wheels.add(this, context);
            wheels[i].setOnValueChangedListener((p, o, n) -> {
                if (listener != null) listener.onWheelChanged(wheel, n);
            });
        }
    }

    public void setSelectedTextBold(boolean bold) {
        selectedTextBold = bold;
        for (NumberPicker p : wheels) applyBold(p);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public void setItems(int wheel, String[] items, int selected) {
        Wheels.fill(wheels[wheel], items, selected);
        applyBold(wheels[wheel]);
    }

    public int getSelectedIndex(int wheel) {
        return wheels[wheel].getValue();
    }

    public void setWheelVisible(int wheel, boolean visible) {
        wheels[wheel].setVisibility(visible ? VISIBLE : GONE);
    }

    private void applyBold(NumberPicker p) {
        for (int i = 0; i < p.getChildCount(); i++) {
            View child = p.getChildAt(i);
            if (child instanceof EditText) ((EditText) child).setTypeface(selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
