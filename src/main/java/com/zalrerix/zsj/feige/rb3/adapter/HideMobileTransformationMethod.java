/*
 * Masks a displayed phone number. A TextView using this transformation shows the characters at
 * indexes 3 to 6 as '*' while its underlying text stays the same. For example, "13812345678"
 * displays as "138****5678".
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public class HideMobileTransformationMethod implements TransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new HideMobileCharSequence(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence s, boolean hasFocus,
                               int n, Rect r) {

    }

    /**
     * Wraps the source without copying it, so the display follows later changes to the source, and
     * length always matches it.
     */
    private static class HideMobileCharSequence implements CharSequence {
        private CharSequence mSource;

        public HideMobileCharSequence(CharSequence source) {
            mSource = source;// 存储输入的字符串
        }

        /**
         * Indexes outside 3..6 are read from the source, so a string of 3 characters or fewer
         * shows unmasked.
         */
        @Override
        public char charAt(int index) {
            // 第4到第7位显示为 *
            return index >= 3 && index < 7 ? '*' : mSource.charAt(index);
        }

        @Override
        public int length() {
            return mSource.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return mSource.subSequence(start, end);
        }

    }
}
