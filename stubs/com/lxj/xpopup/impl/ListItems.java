// Stand-in for XPopup (not served here), written from this app's calls only: popups shown in an android.app.Dialog.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Builds the vertical list of TextViews that the bottom and attach list popups show. */
final class ListItems {
    private ListItems() {
    }

    static TextView row(Context context, CharSequence text, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xFF333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        return tv;
    }

    /** Fills popup with an optional title and one row per item; a tap reports the item and dismisses. */
    static void fill(final BasePopupView popup, CharSequence title, final String[] data, int checkedPosition,
                     int itemLayoutId, final OnSelectListener listener) {
        Context context = popup.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView tv = row(context, title, 16);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            list.addView(tv, new LinearLayout.LayoutParams(-1, -2));
        }
        for (int i = 0; data != null && i < data.length; i++) {
            TextView tv = null;
            View item;
            if (itemLayoutId != 0) {
                item = LayoutInflater.from(context).inflate(itemLayoutId, list, false);
                int textId = context.getResources().getIdentifier("tv_text", "id", context.getPackageName());
                View found = textId == 0 ? null : item.findViewById(textId);
                tv = found instanceof TextView ? (TextView) found : firstText(item);
                if (tv != null) tv.setText(data[i]);
            } else {
                item = tv = row(context, data[i], 15);
            }
            // The checked row only gets a fixed text color; the real XPopup bottom list also shows
            // a check mark beside it.
            if (tv != null && i == checkedPosition) tv.setTextColor(0xFF3F7BFF);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onSelect(position, data[position]);
                    // A tap always closes the popup here; the real XPopup closes only when
                    // autoDismiss is on, which is the default.
                    popup.dismiss();
                }
            });
            list.addView(item, item.getLayoutParams() != null ? item.getLayoutParams() : new LinearLayout.LayoutParams(-1, -2));
        }
        popup.addView(list, new ViewGroup.LayoutParams(-1, -2));
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView tv = firstText(((ViewGroup) v).getChildAt(i));
                if (tv != null) return tv;
            }
        }
        return null;
    }
}
