// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang, not served here), written from this app's calls:
// the listener that receives the picked date (month 1..12).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
