// Stand-in for FlycoTabLayout's SlidingScaleTabLayout (not served here), written from this app's calls:
// a horizontal LinearLayout of TextView tabs bound to a ViewPager; the selected tab is scaled, bold and coloured.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingScaleTabLayout extends LinearLayout {
    /**
     * Colours, the 15sp text size and the 1.15 scale are fixed here and no XML attributes are
     * read, while the library takes these from its layout attributes.
     */
    private static final int SELECTED_COLOR = 0xFF3B7CFF, NORMAL_COLOR = 0xFF666666;
    private String[] titles;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int current;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTitle(String[] titles) {
        this.titles = titles;
        buildTabs();
    }

    public void setViewPager(ViewPager vp) {
        if (viewPager != vp) {
            if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
            viewPager = vp;
            vp.addOnPageChangeListener(pageListener);
        }
        current = vp.getCurrentItem();
        buildTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void buildTabs() {
        removeAllViews();
        int count = titles != null ? titles.length : 0;
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        if (count == 0 && adapter != null) count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence text = titles != null && i < titles.length ? titles[i] : adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(text);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            final int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(current);
    }

    private void onTabClick(int index) {
        if (index == current) {
            if (listener != null) listener.onTabReselect(index);
            return;
        }
        if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index);
        } else {
            select(index);
        }
        if (listener != null) listener.onTabSelect(index);
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean sel = i == position;
            tab.setSelected(sel);
            tab.setTextColor(sel ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(null, sel ? Typeface.BOLD : Typeface.NORMAL);
            tab.setScaleX(sel ? 1.15f : 1f);
            tab.setScaleY(sel ? 1.15f : 1f);
        }
    }
}
