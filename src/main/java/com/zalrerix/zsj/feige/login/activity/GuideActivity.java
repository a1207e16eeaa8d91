/*
 * Shows a three-page swipeable intro of local images in an XBanner, then opens LoginActivity. The
 * enter button opens it and is shown only while the last page is current; the skip area opens it
 * from any page. Both routes finish this activity, so Back does not return to the intro.
 */
package com.zalrerix.zsj.feige.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.utils.StatusBarUtils;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.LocalImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends AppCompatActivity {

    private XBanner mXBanner;
    private Button mBtnEnter;
    private RelativeLayout mRlSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Makes the status bar translucent with dark content so the full-screen images show behind
        // it.
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        initView();
    }

    private void initView() {

        mXBanner = findViewById(R.id.xbanner);
        mBtnEnter = findViewById(R.id.btn);
        mRlSkip = findViewById(R.id.rl_skip);

        List<LocalImageInfo> localImageInfoList = new ArrayList<>();
        localImageInfoList.add(new LocalImageInfo(R.drawable.guide_a));
        localImageInfoList.add(new LocalImageInfo(R.drawable.guide_b));
        localImageInfoList.add(new LocalImageInfo(R.drawable.guide_c));
        mXBanner.setBannerData(localImageInfoList);
        // Each page's model is the LocalImageInfo added above. Its value is passed to
        // setImageResource, so it is a drawable resource id.
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ((ImageView) view).setImageResource(((LocalImageInfo) model).getXBannerUrl());
            }
        });
        // onPageScrolled fires repeatedly while a swipe is in progress, so the button follows the
        // page as the user swipes.
        mXBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // getRealCount() - 1 is the index of the final page. Any other position hides the
                // button again, for example after swiping back from the last page.
                if (position == mXBanner.getRealCount() - 1) {
                    mBtnEnter.setVisibility(View.VISIBLE);
                } else {
                    mBtnEnter.setVisibility(View.GONE);
                }
            }
        });

        mBtnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Finishing here keeps the intro out of the back stack.
                finish();
            }
        });

        mRlSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same route as the enter button, but open from any page.
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
