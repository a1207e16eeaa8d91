/*
 * Holds a horizontal row of equally weighted tab views built by initView, with items and views
 * kept as parallel lists at matching indexes. A tap goes through onItemClick, which subclasses can
 * override before it reaches setSelected; setSelected updates every view's selected state and
 * notifies the listener for each match. getView and setItemVisibility look tabs up by id.
 */
package com.zalrerix.zsj.feige.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one child view per TabItem. Selecting a tab marks its view selected (so selector
 * drawables follow) and tells the listener.
 */
public class TabGroupView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onSelected(View v, TabItem selectItem);
    }

    protected List<TabItem> items = new ArrayList<>();
    protected List<View> views = new ArrayList<>();
    protected OnTabSelectedListener onTabSelectedListener;
    /**
     * This is -1 until the first match. An id that no tab has leaves it unchanged but still clears
     * the selection on every view.
     */
    private int selectedItemId = -1;

    public TabGroupView(Context context) {
        this(context, null);
    }

    public TabGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initView(List<TabItem> tabs, OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
        // Calling initView again replaces all tabs, but the previously selected id is kept even if
        // no new tab has it.
        removeAllViews();
        items.clear();
        views.clear();
        for (final TabItem item : tabs) {
            View v = createItemView(item);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(item, view);
                }
            });
            addView(v, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            items.add(item);
            views.add(v);
        }
    }

    /** The view of one tab; subclasses give their own. */
    protected View createItemView(TabItem item) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(item.text);
        return tv;
    }

    protected void onItemClick(TabItem item, View v) {
        setSelected(item.id);
    }

    /** Selects the tab whose id is given and reports it to the listener. */
    public void setSelected(int id) {
        for (int i = 0; i < items.size(); i++) {
            // Tabs are matched by id, not by position, so two items sharing an id are both
            // selected and the listener is called twice.
            boolean selected = items.get(i).id == id;
            views.get(i).setSelected(selected);
            if (selected) {
                selectedItemId = id;
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onSelected(views.get(i), items.get(i));
                }
            }
        }
    }

    public View getView(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == id) return views.get(i);
        }
        return null;
    }

    public void setItemVisibility(int id, int visibility) {
        View v = getView(id);
        if (v != null) v.setVisibility(visibility);
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }
}
