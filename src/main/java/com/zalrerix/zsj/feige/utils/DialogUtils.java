/*
 * Builds a styled input dialog. The Builder collects the context, the cancel flags and a confirm
 * listener. create() then inflates R.layout.my_dialog into a DialogUtils with the MyDialog theme
 * and wires the confirm area to the text field. The caller must call create() and then show() on
 * the result, because create() neither shows nor dismisses the dialog.
 */
package com.zalrerix.zsj.feige.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalrerix.zsj.feige.R;

public class DialogUtils extends Dialog {
    public DialogUtils(Context context) {
        super(context);
    }
    public DialogUtils(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // applyDimension multiplies by the display density and the cast truncates. So 10dp at
        // density 2.0 gives 20, and 1.5dp at density 1.5 gives 2 rather than 2.25.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private MyOnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        /**
         * This constructor leaves the confirm listener null, so create() attaches no click handler
         * to the confirm area.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, boolean cancelable, boolean canceledOnTouchOutside,
                       MyOnClickListener positiveButtonClickListener) {
            this.mCancelable = cancelable;
            this.mCanceledOnTouchOutside = canceledOnTouchOutside;
            this.positiveButtonClickListener = positiveButtonClickListener;
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public DialogUtils create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final DialogUtils dialog = new DialogUtils(context, R.style.MyDialog);
            View layout = inflater.inflate(R.layout.my_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The field is captured as final so the click handler below reads its text at click
            // time, not at build time.
            final EditText etCount = (EditText)layout.findViewById(R.id.et_count);

            // Both flags default to true unless setCancelable or the four-argument constructor
            // changed them.
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            // set the confirm button
            if (positiveButtonClickListener != null) {
                ((RelativeLayout) layout.findViewById(R.id.rl_sure))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Blank or whitespace-only input shows a toast and skips the
                                // listener, leaving the dialog open. Otherwise the listener
                                // receives the trimmed text with BUTTON_POSITIVE and must dismiss
                                // the dialog itself.
                                if (TextUtils.isEmpty(etCount.getText().toString().trim())){
                                    Toast.makeText(context, "请输入充值数量", Toast.LENGTH_SHORT).show();
                                }else{
                                    positiveButtonClickListener.onclick(dialog, DialogInterface.BUTTON_POSITIVE,
                                            etCount.getText().toString().trim());
                                }
                            }
                        });
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
