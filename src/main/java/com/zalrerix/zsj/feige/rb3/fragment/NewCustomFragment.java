/*
 * Hosts four tabs in a FragmentTabHost, each showing its own child fragment class, and draws each
 * tab's indicator from a small inflated layout of icon, label and background. initView builds the
 * TabItem list first and then the tab host; this order matters because setTab reads that list. Tab
 * labels come from string resources and also serve as tab ids. onTabChanged matches the selected
 * id against those labels to set type and to switch each indicator between its pressed and normal
 * look.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.widget.FragmentTabHost;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewCustomFragment extends BaseFragment implements TabHost.OnTabChangeListener {

    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(R.id.content_main)
    LinearLayout contentMain;
    @BindView(android.R.id.tabhost)
    FragmentTabHost fragmentTabHost;


    private List<TabItem> tabItemList;


    private String[] mThzt = {"全部", "已拨打", "未拨打",};
    private String[] mYxbq = {"全部", "E类", "F类",};
    private String[] mThcs = {"全部", "1次", "2次", "3次", "4次", "5次+",};

    private int thzt = 0;
    private int Yxbq = 0;
    private int Thcs = 0;
    private int type = 1;//0公司公海 1海量线索 2意向客户 3统计报表

    String level = "";
    String call_num = "";
    String start_time = "";
    String end_time = "";


    /**
     * Sets the day to 1, then rolls the day field back by one. A roll wraps within the month
     * instead of moving to the previous month, so the result is the month's length. For example,
     * in a 30-day month rolling day 1 back gives 30.
     */
    public static int getCurrentMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    @Override
    protected void initView(View mRootView) {
        ButterKnife.bind(getActivity());

        initTabItemList();
        initTabView();

    }

    private Uri mCameraUri;
    private String mCameraImagePath;
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= 29;

    /**
     * Inserts an empty image row into MediaStore and returns its content Uri: on external storage
     * when it is mounted, otherwise on internal storage. ContentResolver.insert can return null,
     * so callers get null if the insert fails.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getActivity().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getActivity().getContentResolver()
                    .insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * The order here fixes the tab order, and setTab(0) selects the first entry.
     */
    private void initTabItemList() {
        tabItemList = new ArrayList<>();
        tabItemList.add(new TabItem(R.mipmap.whrw, R.mipmap.wh, R.string.hlxs, WhrwFragment.class));
        tabItemList.add(new TabItem(R.mipmap.shkh, R.mipmap.sh, R.string.yxkh, ShkhFragment.class));
        tabItemList.add(new TabItem(R.mipmap.ghkh, R.mipmap.gh, R.string.gsgh, GhkhFragment.class));
        tabItemList.add(new TabItem(R.mipmap.sjtj, R.mipmap.sj, R.string.tjbb, YbpFragment.class));
    }


    @Override
    public void loadDataFromNet() {
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_rb22;
    }

    @Override
    public void onTabChanged(String tabId) {
        Log.e("hdc", "onTabChanged: tabId=" + tabId);

        // tabId is the label text used when each tab spec was created, so these literals must
        // match the resource strings. An id matching none of them leaves type unchanged.
        if (tabId.equals("海量线索")) {
            type = 1;
        } else if (tabId.equals("公司公海")) {
            type = 0;
        } else if (tabId.equals("意向客户")) {
            type = 2;
        } else if (tabId.equals("统计报表")) {
            type = 3;
        }

        // The indicator whose label equals tabId is drawn selected, and every other indicator is
        // drawn normal.
        for (int i = 0; i < tabItemList.size(); i++) {
            TabItem item = tabItemList.get(i);
            if (item.getTabText().equals(tabId)) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);

    }


    private void initTabView() {
        // setup must run before any addTab. Tab fragments go into the tabcontent frame through the
        // child fragment manager.
        fragmentTabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
        fragmentTabHost.getTabWidget().setDividerDrawable(null);

        setTab(0);

    }

    private void setTab(int index) {
        for (int i = 0; i < tabItemList.size(); i++) {
            TabItem item = tabItemList.get(i);
            // getTabIndicator inflates the indicator and caches its views. It has to run before
            // setChecked below, which does nothing while those views are null.
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(item.getTabText()).setIndicator(item.getTabIndicator());

            // Each tab is added with its fragment class and a bundle that holds its label resource
            // id under tabTextRes.
            fragmentTabHost.addTab(tabSpec, item.getFragmentClass(), item.getBundle());

            fragmentTabHost.setOnTabChangedListener(NewCustomFragment.this);

//                断点这里发现是调用了 TabItem里的getTabIndicator()方法，所以初始化icon了。
            if (i == index) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
    }


    /**
     * One tab: normal and pressed icons, a label resource and a fragment class. Its indicator
     * views are created once on first request and then reused for every selection change.
     */
    public class TabItem {
        private View viewIndicator;
        private int imageNormal;
        private int imagePress;
        private int tabTextRes;// 文本资源id
        private Bundle bundle;// 传递的数据
        private Class<? extends Fragment> fragmentClass; // tab fragment、fragment实现了哪个fragment

        private ImageView iv_tab;
        private LinearLayout ll_bg;
        private TextView tv_tab;

        public TabItem(int imageNormal, int imagePress, int tabTextRes, Class<? extends Fragment> fragmentClass) {
            super();
            this.imageNormal = imageNormal;
            this.imagePress = imagePress;
            this.tabTextRes = tabTextRes;
            this.fragmentClass = fragmentClass;
        }

        public int getImagePress() {
            return imagePress;
        }

        public String getTabText() {
            // A label resource id of 0 gives an empty label.
            return tabTextRes == 0 ? "" : getResources().getString(tabTextRes);
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public int getImageNormal() {
            return imageNormal;
        }

        public int getTabTextRes() {
            return tabTextRes;
        }

        public Bundle getBundle() {
            // Built on first call and then returned as the same instance every time.
            if (bundle == null) {
                bundle = new Bundle();
                bundle.putInt("tabTextRes", tabTextRes);
            }
            return bundle;
        }

        public void setChecked(boolean isChecked) {
            // Until getTabIndicator has run, the views are null and the call does nothing. A
            // selected tab gets the pressed icon, white text and the select background; an
            // unselected tab gets the normal icon, dark grey text and the unselect background.
            if (iv_tab != null) {
                if (isChecked) {
                    iv_tab.setImageResource(imagePress);
                    tv_tab.setTextColor(Color.parseColor("#FFFFFF"));
                    ll_bg.setBackgroundResource(R.drawable.bg_select);
                } else {
                    iv_tab.setImageResource(imageNormal);
                    tv_tab.setTextColor(Color.parseColor("#333333"));
                    ll_bg.setBackgroundResource(R.drawable.bg_unselect);

                }
            }
        }


        public View getTabIndicator() {
            if (viewIndicator == null) {
                // Inflated without a parent, so the tab host can attach it when the tab is added.
                viewIndicator = getLayoutInflater().inflate(R.layout.tabbar_indicator, null);
                iv_tab = (ImageView) viewIndicator.findViewById(R.id.iv_tab);
                ll_bg = (LinearLayout) viewIndicator.findViewById(R.id.ll_bg);
                // The label view is looked up and filled only for a positive resource id;
                // otherwise tv_tab stays null.
                if (tabTextRes > 0) {
                    tv_tab = (TextView) viewIndicator.findViewById(R.id.tv_tab);
                    tv_tab.setText(getTabText());
                }
                iv_tab.setImageResource(imageNormal);
            }
            return viewIndicator;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }
}
