/*
 * Builds a centered vertical column with an indeterminate spinner over a grey text line; the text
 * stays empty until setLoadingText fills it.
 */
package com.zalrerix.zsj.feige.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-page loading state: a spinner above a line of text.
 */
public class LoadingView extends LinearLayout {

    private TextView textView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#666666"));
        // The 16 is raw pixels, not dp, so the gap under the spinner looks smaller on denser
        // screens.
        textView.setPadding(0, 16, 0, 0);
        addView(textView);
    }

    public void setLoadingText(String text) {
        textView.setText(text);
    }
}
