// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang, not served here), written from this app's calls:
// hour and minute wheels (24 h), starting at the current time.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class TimeWheelLayout extends LinearLayout {
    private final NumberPicker hourWheel, minuteWheel;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourWheel = Wheels.add(this, context);
        minuteWheel = Wheels.add(this, context);
        Calendar c = Calendar.getInstance();
        Wheels.fill(hourWheel, 0, 23, c.get(Calendar.HOUR_OF_DAY), "时");
        Wheels.fill(minuteWheel, 0, 59, c.get(Calendar.MINUTE), "分");
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }
}
