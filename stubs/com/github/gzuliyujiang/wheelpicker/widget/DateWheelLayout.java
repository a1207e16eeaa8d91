// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang, not served here), written from this app's calls:
// year, month and day wheels linked to a range; mode 0 year-month-day, 1 year-month, 2 month-day.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel, monthWheel, dayWheel;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";
    private DateEntity start, end;
    private int year, month, day;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = Wheels.add(this, context);
        monthWheel = Wheels.add(this, context);
        dayWheel = Wheels.add(this, context);
        yearWheel.setOnValueChangedListener((p, o, n) -> {
            year = n;
            if (resetWhenLinkage) month = day = 1;
            refresh();
        });
        monthWheel.setOnValueChangedListener((p, o, n) -> {
            month = n;
            if (resetWhenLinkage) day = 1;
            refresh();
        });
        dayWheel.setOnValueChangedListener((p, o, n) -> day = n);
        DateEntity today = DateEntity.today();
        setRange(today, DateEntity.target(today.getYear() + 10, 12, 31), today);
    }

    public void setDateMode(int mode) {
        yearWheel.setVisibility(mode == 2 ? GONE : VISIBLE);
        dayWheel.setVisibility(mode == 1 ? GONE : VISIBLE);
    }

    public void setDateLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
        refresh();
    }

    public void setRange(DateEntity start, DateEntity end, DateEntity selected) {
        this.start = start;
        this.end = end;
        DateEntity s = selected != null ? selected : start;
        year = s.getYear();
        month = s.getMonth();
        day = s.getDay();
        refresh();
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public int getSelectedYear() {
        return year;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedDay() {
        return day;
    }

    /** Clamps the selection into the range and refills the wheels. */
    private void refresh() {
        year = Math.max(start.getYear(), Math.min(end.getYear(), year));
        int minMonth = year == start.getYear() ? start.getMonth() : 1;
        int maxMonth = year == end.getYear() ? end.getMonth() : 12;
        month = Math.max(minMonth, Math.min(maxMonth, month));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        boolean startMonth = year == start.getYear() && month == start.getMonth();
        boolean endMonth = year == end.getYear() && month == end.getMonth();
        int minDay = startMonth ? start.getDay() : 1;
        int maxDay = endMonth ? Math.min(end.getDay(), c.getActualMaximum(Calendar.DAY_OF_MONTH)) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(minDay, Math.min(maxDay, day));
        Wheels.fill(yearWheel, start.getYear(), end.getYear(), year, yearLabel);
        Wheels.fill(monthWheel, minMonth, maxMonth, month, monthLabel);
        Wheels.fill(dayWheel, minDay, Math.max(minDay, maxDay), day, dayLabel);
    }
}
