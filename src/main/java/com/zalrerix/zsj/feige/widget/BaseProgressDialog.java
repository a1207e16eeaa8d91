/*
 * Builds its whole layout in code: a vertical card with a spinner, plus a white message line when
 * the message is non-empty. The card sits on a semi-transparent black rounded background in a
 * transparent window, so only the card shows. Touches outside the card do not close it. Callers
 * dismiss the dialog with stop, and the interface version of setOnCancelListener wraps the
 * platform listener.
 */
package com.zalrerix.zsj.feige.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Waiting dialog: a spinner with an optional message on a dark rounded card.
 */
public class BaseProgressDialog extends Dialog {

    public interface OnCancelListener {
        void onCancel();
    }

    public BaseProgressDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Size of 1dp in pixels; every padding and radius below is a multiple of it, so on a
        // density-3 screen 20dp becomes 60px. The cast truncates, so density 1.5 gives 1 and all
        // sizes shrink.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(20 * dp, 16 * dp, 20 * dp, 16 * dp);
        box.setMinimumWidth(100 * dp);
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC, about 80% opaque.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView tv = new TextView(context);
            tv.setText(message);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(0, 8 * dp, 0, 0);
            box.addView(tv);
        }
        setContentView(box);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are blocked; back still cancels and fires the cancel listener.
        setCanceledOnTouchOutside(false);
    }

    public void setOnCancelListener(final OnCancelListener listener) {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
    }

    public void stop() {
        if (isShowing()) {
            dismiss();
        }
    }
}
