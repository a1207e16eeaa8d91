/*
 * A single-method callback, so it can be written as a lambda.
 */
package com.zalrerix.zsj.feige.utils;

import android.app.Dialog;

/**
 * DialogUtils的确定按钮回调：which为按钮，text为输入框里去掉首尾空格的内容
 */
public interface MyOnClickListener {
    void onclick(Dialog dialog, int which, String text);
}
