/*
 * Lays out one bottom tab as a FrameLayout: a centered vertical box with a 24 dp icon over an 11
 * sp label, and an 8 dp red dot near the top that starts hidden and is shown or hidden through
 * setRedVisibility. The label's colour follows the selected state set on this tab view, which a
 * ViewGroup passes down to its children.
 */
package com.zalrerix.zsj.feige.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One bottom tab: the item's icon (a selector drawable) over its text, plus a red badge dot.
 */
public class MainBottomTabItem extends FrameLayout {

    private View redView;

    public MainBottomTabItem(Context context, TabItem item) {
        super(context);
        // One dp in whole pixels, truncated: at density 1.5 it is 1, so 24 * dp gives 24 px rather
        // than 36.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        // A zero drawable means no icon, but the empty ImageView is still added so the label keeps
        // its position.
        if (item.drawable != 0) icon.setImageResource(item.drawable);
        box.addView(icon, new LinearLayout.LayoutParams(24 * dp, 24 * dp));
        TextView text = new TextView(context);
        text.setText(item.text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // The first state set that matches wins: selected tabs get blue, and the empty set matches
        // every other state and gives grey.
        text.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#2F7BFF"), Color.parseColor("#666666")}));
        box.addView(text);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        redView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        redView.setBackground(dot);
        redView.setVisibility(GONE);
        // Gravity centers the dot horizontally, and the left margin then shifts it 14 dp right of
        // center, toward the icon's upper-right corner.
        LayoutParams lp = new LayoutParams(8 * dp, 8 * dp, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.leftMargin = 14 * dp;
        lp.topMargin = 4 * dp;
        addView(redView, lp);
    }

    public void setRedVisibility(int visibility) {
        redView.setVisibility(visibility);
    }
}
