/*
 * Runs three XtxxFragment pages in a ViewPager, with a row of tab labels kept in step with the
 * pager in both directions. Each fragment reports its message count back through setTitle, which
 * rewrites that tab's label. Marking all as read goes through the unread page. The readingAll flag
 * makes that page's next report trigger reloads of the other two pages.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.adapter.MyPagerAdapter;
import com.zalrerix.zsj.feige.rb5.fragment.XtxxFragment;

import java.util.ArrayList;

/**
 * System messages (系统消息): tabs 全部 / 已读 / 未读 (XtxxFragment types 1, 2, 3), each label with
 * its count; "全部已读" marks every unread message read.
 */
public class XtxxActivity extends BaseActivity {

    /**
     * Position in this array is both the tab index and, plus one, the fragment type.
     */
    private static final String[] TITLES = {"全部", "已读", "未读"};
    private TextView[] tabs;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean readingAll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xtxx;
    }

    @Override
    protected void createView() {
        ((TextView) findViewById(R.id.tv_title)).setText("系统消息");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabs = new TextView[]{findViewById(R.id.tv_all), findViewById(R.id.tv_read), findViewById(R.id.tv_unread)};
        viewPager = findViewById(R.id.vp);
        for (int i = 0; i < TITLES.length; i++) {
            // Page i gets type i + 1, so index 0 is type 1 and index 2 is type 3.
            fragments.add(new XtxxFragment(i + 1));
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
        // A limit of three with three pages keeps every fragment alive, so all of them can report
        // counts and be reloaded through the fragments list.
        viewPager.setOffscreenPageLimit(TITLES.length);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), TITLES, fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the starting page, so the first tab is coloured here.
        selectTab(0);
        findViewById(R.id.tv_read_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag goes up before readAll, so the unread page's next count report, not
                // this click, starts the other reloads.
                readingAll = true;
                ((XtxxFragment) fragments.get(2)).readAll();
            }
        });
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? Color.parseColor("#2F7BFF") : Color.parseColor("#666666"));
        }
    }

    /**
     * Called by XtxxFragment of the given type (1 all, 2 read, 3 unread) with its message count.
     */
    public void setTitle(int type, int count) {
        // Types outside 1 to 3 leave the labels alone; for example type 2 with count 5 sets
        // tabs[1] to 已读(5).
        if (type >= 1 && type <= TITLES.length) {
            tabs[type - 1].setText(TITLES[type - 1] + "(" + count + ")");
        }
        // The 未读 page reloads itself after 全部已读; then 全部 and 已读 reload too.
        if (type == 3 && readingAll) {
            // Cleared first, so later routine reports from the unread page do not reload the other
            // pages again.
            readingAll = false;
            ((XtxxFragment) fragments.get(0)).loadDataFromNet();
            ((XtxxFragment) fragments.get(1)).loadDataFromNet();
        }
    }
}
