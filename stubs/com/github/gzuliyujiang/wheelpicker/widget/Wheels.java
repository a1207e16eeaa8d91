// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang, not served here), written from this app's calls:
// shared helpers that fill an android.widget.NumberPicker used as a wheel.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;

final class Wheels {
    static NumberPicker add(LinearLayout parent, Context context) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setWrapSelectorWheel(false);
        parent.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    /** Shows min..max with the label after each number and selects value (clamped). */
    static void fill(NumberPicker p, int min, int max, int value, String label) {
        String[] items = new String[max - min + 1];
        for (int i = 0; i < items.length; i++) items[i] = (min + i) + (label == null ? "" : label);
        if (Arrays.equals(p.getDisplayedValues(), items) && p.getMinValue() == min) {
            p.setValue(Math.max(min, Math.min(max, value)));
            return;
        }
        p.setDisplayedValues(null);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setDisplayedValues(items);
        p.setValue(Math.max(min, Math.min(max, value)));
        p.setWrapSelectorWheel(false);
    }

    /** Shows the items (indexes 0..n-1) and selects index (clamped). */
    static void fill(NumberPicker p, String[] items, int index) {
        if (items.length == 0) items = new String[]{""};
        if (Arrays.equals(p.getDisplayedValues(), items) && p.getMinValue() == 0) {
            p.setValue(Math.max(0, Math.min(items.length - 1, index)));
            return;
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(items.length - 1);
        p.setDisplayedValues(items);
        p.setValue(Math.max(0, Math.min(items.length - 1, index)));
        p.setWrapSelectorWheel(false);
    }
}
