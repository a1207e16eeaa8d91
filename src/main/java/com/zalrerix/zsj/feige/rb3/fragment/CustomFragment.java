/*
 * Hosts a four-page swipeable customer screen whose tabs and pages come from the parallel titles
 * array and mFragments list. A page-change listener records the current index in mType, which
 * decides which search screen the search icon opens and hides that icon on the last page. Each
 * onResume fetches the user profile and then, only for an authenticated user, the menu
 * permissions. The outcome toggles an overlay, the tab header and the pager. Responses are stored
 * through UserInfo.get() and ManagePermission.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb3.activity.SearchGhkhActivity;
import com.zalrerix.zsj.feige.rb3.activity.SearchShkhActivity;
import com.zalrerix.zsj.feige.rb3.activity.SearchYxkhActivity;
import com.zalrerix.zsj.feige.rb3.bean.MenuNavBean;
import com.zalrerix.zsj.feige.rb5.bean.CurrentLineBean;
import com.zalrerix.zsj.feige.rb5.bean.UserDetailBean;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.manage_permission.ManagePermission;

import java.util.ArrayList;

public class CustomFragment extends BaseFragment implements OnTabSelectListener, View.OnClickListener {
    private SlidingScaleTabLayout mTabLayout;
    private ViewPager mViewpager;
    private MyPagerAdapter mAdapter;

    private ImageView ivSearch;

    private ImageView ivFabu;
    private RelativeLayout rl_bhfs;
    private RelativeLayout rl_top;
    private RelativeLayout rl_shadow;
    private TextView tv_bhfs;
    private TextView tv_note;
    /**
     * Index order must match mFragments: title i labels the fragment at index i.
     */
    private String[] titles = new String[]{"私海客户", "意向客户", "公海客户", "数据统计"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Starts at 0 to match setCurrentItem(0); the search icon's click handler reads it.
     */
    private int mType = 0;//index of the selected page

    @Override
    public int getContentView() {
        return R.layout.fragment_rb3;
    }

    @Override
    protected void initView(View view) {
        mTabLayout = (SlidingScaleTabLayout) view.findViewById(R.id.tablayout);
        mViewpager = (ViewPager) view.findViewById(R.id.vp);
        ivSearch = (ImageView) view.findViewById(R.id.iv_ss);
        rl_bhfs = (RelativeLayout) view.findViewById(R.id.rl_bhfs);
        tv_bhfs = (TextView) view.findViewById(R.id.tv_bhfs);
        tv_note = (TextView) view.findViewById(R.id.tv_note);
        rl_shadow = view.findViewById(R.id.rl_shadow);
        rl_top = view.findViewById(R.id.top);


        // A limit of 4 covers all four pages, so none is destroyed while swiping between them.
        mViewpager.setOffscreenPageLimit(4);
        mTabLayout.setTitle(titles);
        mTabLayout.setOnTabSelectListener(this);

        // This order fixes the page indexes that mType and the search branch rely on: pages 0, 1
        // and 2 have search screens, and page 3 has none.
        mFragments.add(new ShkhFragment());
        mFragments.add(new YxkhFragment());
        mFragments.add(new GhkhFragment());
        mFragments.add(new YbpFragment());
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewpager);
        mViewpager.setCurrentItem(0);
        // An empty listener still makes the overlay clickable, so taps on it do not fall through
        // to the pages underneath.
        rl_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: on page 1 the second branch opens its search screen with type 1; page 2
                // and any other index take the last branch. Index 3 never reaches it because the
                // icon is hidden there.
                if (mType == 0) {
                    openActivity(new Intent(getContext(), SearchShkhActivity.class).putExtra("type", mType));
                } else if (mType == 1) {
                    openActivity(new Intent(getContext(), SearchYxkhActivity.class).putExtra("type", mType));
                } else {
                    openActivity(new Intent(getContext(), SearchGhkhActivity.class).putExtra("type", mType));
                }

            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("hdc", "onPageSelected: position=" + i);
                mType = i;
                // The last page has no search screen, so the icon is hidden there and shown on the
                // others.
                if (mType == 3) {
                    ivSearch.setVisibility(View.GONE);
                } else {
                    ivSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    public void loadDataFromNet() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {

    }


    /**
     * Serves the prebuilt fragments instead of creating new ones. getCount comes from mFragments
     * while titles come from the array, so the two must keep the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A changed authentication state or permission set is picked up each time the fragment
        // returns to the foreground.
        initUserData();

    }

    private void initUserData() {
        HttpUtils.getHttpMessage(AppUrl.USERDETAIL, UserDetailBean.class, new RequestCallBack<UserDetailBean>() {
            @Override
            public void requestSuccess(UserDetailBean bean) {
                // Only code 0 updates anything; errors and other codes leave the views as they
                // were.
                if (bean.getCode() == 0) {
                    UserInfo.get().setUser(bean.getData());
                    // State "0" keeps the overlay up and skips the permission fetch; any other
                    // state hides it and goes on to getMenuNav.
                    if (bean.getData().getAuthenticationState().equals("0")) {
                        rl_shadow.setVisibility(View.VISIBLE);
                    } else {
                        rl_shadow.setVisibility(View.GONE);
                        getMenuNav();
                    }

                }
            }

            @Override
            public void requestError(String msg, int code) {

            }
        });
    }

    private void getMenuNav() {

        HttpUtils.getHttpMessage(AppUrl.MENU_NAV, MenuNavBean.class, new RequestCallBack<MenuNavBean>() {
            @Override
            public void requestSuccess(MenuNavBean bean) {
                if (bean.getCode() == 0) {
                    // The permission set is stored first, since canIUse checks against it.
                    ManagePermission.setMyPermissions(bean.getData());
                    // With this permission code the overlay is hidden and the header and pager are
                    // shown. Without it the overlay stays with a no-permission note, and both are
                    // hidden.
                    if (ManagePermission.canIUse("900000001")) {
                        rl_shadow.setVisibility(View.GONE);
                        rl_top.setVisibility(View.VISIBLE);
                        mViewpager.setVisibility(View.VISIBLE);
                    } else {
                        rl_shadow.setVisibility(View.VISIBLE);
                        tv_note.setText("没有查看权限");
                        rl_top.setVisibility(View.GONE);
                        mViewpager.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void requestError(String msg, int code) {

            }
        });

    }

    /**
     * Stores the current call type and line id in CallManager and writes a label that includes the
     * line name only when the type is 1. The row stays hidden in both data cases, and a non-zero
     * code shows the server message as a toast.
     */
    private void getCallType() {
        HttpUtils.getHttpMessage(AppUrl.GETONE, CurrentLineBean.class, new RequestCallBack<CurrentLineBean>() {

            @Override
            public void requestSuccess(CurrentLineBean bean) {
                if (bean.getCode() == 0) {
                    if (bean.getData() != null) {
                        CallManager.get().setCallType(bean.getData().getCallType());
                        CallManager.get().setLineId(bean.getData().getLineId());
                        int type = bean.getData().getCallType();
                        tv_bhfs.setText(type == 1 ? ("线路拨号" + "(" + bean.getData().getLineName() + ")") : "本机拨号");
                        rl_bhfs.setVisibility(View.GONE);
                    } else {
                        tv_bhfs.setText("");
                        rl_bhfs.setVisibility(View.GONE);
                    }

                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void requestError(String msg, int code) {

            }
        });
    }


}
