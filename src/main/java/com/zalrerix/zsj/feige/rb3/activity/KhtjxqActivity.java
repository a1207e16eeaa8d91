/*
 * Shows a four-tab pager of KhtjxqFragment pages for a list of ids passed in the launching intent.
 * createView wires the back button and tab titles, copies the "ids" string list into a JSONArray
 * and reads the starting tab from "type", then asks the server for privacy permissions. Only when
 * that request succeeds are the fragments built, each given its tab index and the shared id array,
 * and only then are the adapter, pager and tabs connected. setTitle lets other code rewrite tab
 * labels with counts.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb2.bean.PrivacyBean;
import com.zalrerix.zsj.feige.rb3.fragment.KhtjxqFragment;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;

import org.json.JSONArray;

public class KhtjxqActivity extends BaseActivity implements OnTabSelectListener {
    private MyPagerAdapter mAdapter;
    private SlidingScaleTabLayout mTabLayout;
    private ViewPager mViewpager;
    private ImageView iv_back;
    /**
     * Mutable tab labels used by setTitle; the fixed titles array below still supplies the
     * adapter's page titles.
     */
    String title_1="新增客户";
    String title_2="新增跟进";
    String title_3="新增修改";
    String title_4="新增移入公海客户";

    private String[] titles = new String[]{"新增客户", "新增跟进", "新增修改", "新增移入公海客户"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Built once in createView and shared by all four fragments.
     */
    private JSONArray idsArray;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_khtjxq;
    }

    @Override
    protected void createView() {
        mTabLayout = (SlidingScaleTabLayout) findViewById(R.id.tablayout);
        mViewpager = (ViewPager) findViewById(R.id.vp);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A limit of 4 keeps every one of the four pages alive once created, so switching tabs
        // does not rebuild fragments.
        mViewpager.setOffscreenPageLimit(4);
        mTabLayout.setTitle(titles);
        mTabLayout.setOnTabSelectListener(this);
        ArrayList<String> ids = getIntent().getStringArrayListExtra("ids");
        idsArray = new JSONArray();
        // Copies the ids in order; an empty list yields an empty array that every fragment still
        // receives.
        for (int i = 0; i < ids.size(); i++) {
            idsArray.put(ids.get(i));

        }
        // Index of the tab to open first; 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        //请求隐私查看权限，成功后再创建各页面
        initPrivacy();

    }

    private void initPrivacy() {
        HttpUtils.getHttpMessage(AppUrl.CRM_PRIVACY, PrivacyBean.class, new RequestCallBack<PrivacyBean>() {
            @Override
            public void requestSuccess(PrivacyBean privacyBeanBean) {
                // A non-zero code or a missing data object leaves the pager without an adapter and
                // only shows the server message.
                if (privacyBeanBean.getCode() == 0 && privacyBeanBean.isData() != null) {
                    // The privacy flags go into UserInfo before any fragment exists, so they are
                    // in place by the time the pages are created.
                    UserInfo.get().setPrivacy(privacyBeanBean.isData().isPrivacy());
                    UserInfo.get().setHalfPrivacy(privacyBeanBean.isData().isHalfPrivacy());
                    mFragments.add(new KhtjxqFragment(0,idsArray));
                    mFragments.add(new KhtjxqFragment(1,idsArray));
                    mFragments.add(new KhtjxqFragment(2,idsArray));
                    mFragments.add(new KhtjxqFragment(3,idsArray));
                    mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                    mViewpager.setAdapter(mAdapter);
                    mTabLayout.setViewPager(mViewpager);
                    // Selecting the start tab only works after setAdapter; type 2, for example,
                    // opens the third page.
                    mViewpager.setCurrentItem(type);
                } else {
                    Toast.makeText(KhtjxqActivity.this, privacyBeanBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void requestError(String errorInfo, int failType) {
                Toast.makeText(KhtjxqActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onTabSelect(int position) {


    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Replaces one count label and pushes all four current labels to the tab layout: position 1
     * sets the first label to "全部(n)", 2 sets the second to "已读(n)", and any other value sets the
     * third to "未读(n)", so setTitle(5, 3) changes the third tab. The fourth label is never changed
     * here.
     */
    public void setTitle(int position, int count){
        if (position==1){
            title_1="全部("+count+")";
        }else if (position==2){
            title_2="已读("+count+")";
        }else {
            title_3="未读("+count+")";
        }
        String[] titles = new String[]{title_1, title_2, title_3, title_4};
        mTabLayout.setTitle(titles);
    }
    /**
     * Serves fragments straight from mFragments, so getCount is 0 until the privacy request
     * succeeds.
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
}
