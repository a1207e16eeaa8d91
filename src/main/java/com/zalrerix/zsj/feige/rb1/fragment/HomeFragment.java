/*
 * Builds the home tab: an image banner filled from a server request, a block of activity images
 * whose source depends on the OEM channel, and a logo from the OEM config. initView sizes and
 * configures the banner before initBannerData fetches its URLs, then initHD chooses which activity
 * block is visible. Clicks on the four activity images go through onClick to toHDUrl. That method
 * opens WebViewActivity on a URL picked by the image's index, using the same channel test as
 * initHD so that images and links line up.
 */
package com.zalrerix.zsj.feige.rb1.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb1.bean.BannerBean;
import com.zalrerix.zsj.feige.rb1.bean.BannerBeanOld;
import com.zalrerix.zsj.feige.rb1.bean.NoticeBean;
import com.zalrerix.zsj.feige.rb5.activity.WebViewActivity;
import com.zalrerix.zsj.feige.utils.ScreenUtil;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.oem.OEM_CHANNEL;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;
import com.zalrerix.zsj.feige.widget.AutoMarqueeTextView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.iv_home_logo)
    ImageView iv_home_logo;

    @BindView(R.id.banner)
    XBanner banner;

    @BindView(R.id.tv_kb)
    AutoMarqueeTextView tvKb;

    @BindView(R.id.ll_ffhtc)
    LinearLayout llFfhtc;

    @BindView(R.id.ll_hmdqx)
    LinearLayout llHmdqx;

    @BindView(R.id.ll_hfcz)
    LinearLayout llHfcz;

    @BindView(R.id.ll_jqqd)
    LinearLayout llJqqd;

    @BindView(R.id.ll_h5hd)
    LinearLayout llH5hd;

    @BindView(R.id.ll_xyhyh)
    LinearLayout llXyhyh;

    @BindView(R.id.ll_hd_old)
    LinearLayout ll_hd_old;

    @BindView(R.id.ll_hd_new)
    LinearLayout ll_hd_new;

    @BindView(R.id.img_1)
    ImageView img_1;

    @BindView(R.id.img_2)
    ImageView img_2;

    @BindView(R.id.img_3)
    ImageView img_3;

    @BindView(R.id.img_4)
    ImageView img_4;

    @BindView(R.id.ll_img_top)
    LinearLayout ll_img_top;


    @Override
    protected void initView(View view) {

        //初始化Banner位置大小
        LinearLayout.LayoutParams bannerLl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(getContext()) / 2 - 50);
        // Banner height is half the screen width minus 50 px, e.g. 1080 px wide gives 490 px; the
        // 40 px margins are raw pixels, not dp.
        bannerLl.leftMargin = 40;
        bannerLl.rightMargin = 40;
        bannerLl.topMargin = 40;
        banner.setLayoutParams(bannerLl);
        // The loader must be set before data arrives, since it casts each model to
        // BannerBean.DataBean as built by initBannerData.
        initBanner(banner);
        //广告
        initBannerData();
        initHD();
        // Falls back to the bundled slogan drawable while loading or if the configured logo fails
        // to load.
        Glide.with(this).load(OemConfig.get().getConfigBean().getApp_home_logo()).placeholder(R.drawable.slogan).error(R.drawable.slogan).into(iv_home_logo);

    }

    private void initHD() {
        // Default-type channels always show the new block with four fixed images. Other channels
        // show it with two config images only if at least one of the two active URLs is non-null,
        // and otherwise show the old block. ll_img_top is only made visible on the first path.
        if (OemConfig.getOemChannel() == OEM_CHANNEL.DEFAULT || OemConfig.getOemChannel() == OEM_CHANNEL.CHAO_JI_FEI_GE) {
            ll_hd_old.setVisibility(View.GONE);
            ll_hd_new.setVisibility(View.VISIBLE);
            ll_img_top.setVisibility(View.VISIBLE);
            Glide.with(this).load("https://cdn.example/static/imgs/khgl/tp5.png").into(img_1);
            Glide.with(this).load("https://cdn.example/static/imgs/khgl/homerighr.png").into(img_2);
            Glide.with(this).load("https://cdn.example/static/imgs/khgl/tp10.png").into(img_3);
            Glide.with(this).load("https://cdn.example/static/imgs/khgl/tp12.png").into(img_4);
        } else {
            if (OemConfig.get().getConfigBean().getApp_home_active1() != null || OemConfig.get().getConfigBean().getApp_home_active2() != null) {
                ll_hd_new.setVisibility(View.VISIBLE);
                ll_hd_old.setVisibility(View.GONE);
                // Only img_1 and img_2 get images here, matching the two config URLs that toHDUrl
                // uses on these channels.
                Glide.with(this).load(OemConfig.get().getConfigBean().getApp_home_active1()).into(img_1);
                Glide.with(this).load(OemConfig.get().getConfigBean().getApp_home_active2()).into(img_2);
            } else {
                ll_hd_old.setVisibility(View.VISIBLE);
                ll_hd_new.setVisibility(View.GONE);
            }
        }
    }

    private void initNoticeData() {
        // Posts to the notice endpoint and puts the returned content into the marquee. tvKb may
        // already be unbound when the response arrives, hence the null check; non-zero codes or
        // request errors are shown as a toast.
        HttpUtils.postHttpMessage(AppUrl.NOTICE, NoticeBean.class, new RequestCallBack<NoticeBean>() {
            @Override
            public void requestSuccess(NoticeBean response) {
                if (response.getCode() == 0) {
                    if (tvKb != null && response.getData() != null) {
                        tvKb.setText(response.getData().getContent());
                    }
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                showToast(errorMsg);
            }
        });
    }

    private void initBanner(XBanner banner) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The model is whatever setBannerData received; anything other than
                // BannerBean.DataBean throws ClassCastException here.
                BannerBean.DataBean bannerBean = (BannerBean.DataBean) model;
                Glide.with(getActivity())
                        .load(bannerBean.getXBannerUrl())
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into((ImageView) view);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initBannerData() {
        HttpUtils.getHttpMessage(AppUrl.GETAPPBANNER, BannerBeanOld.class, new RequestCallBack<BannerBeanOld>() {
            @Override
            public void requestSuccess(BannerBeanOld response) {
                // Only a zero code fills the banner; otherwise, or on request error, it keeps
                // whatever data it had.
                if (response.getCode() == 0) {
                    List<BannerBean.DataBean> bannerBeans = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Each item of the response list is cast to String, so a non-string entry
                        // throws; it is wrapped together with its list index and an empty string.
                        BannerBean.DataBean bannerBean = new BannerBean.DataBean(i, (String) response.getData().get(i), "");
                        bannerBeans.add(bannerBean);
                    }
                    // Auto-play runs only with two or more images; a single image or an empty list
                    // stays still.
                    banner.setAutoPlayAble(response.getData().size() > 1);
                    banner.setPageTransformer(Transformer.Scale);
                    banner.setAutoPlayAble(response.getData().size() > 1);
                    banner.setBannerData(bannerBeans);
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
            }
        });
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_rb1;
    }

    @Override
    public void loadDataFromNet() {

    }

    @OnClick({R.id.tv_kb, R.id.ll_ffhtc, R.id.ll_hmdqx, R.id.ll_hfcz, R.id.ll_jqqd, R.id.ll_h5hd, R.id.ll_xyhyh,
            R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4})
    public void onClick(View v) {
        // img_1 to img_4 map to indices 0 to 3; the other bound ids reach this switch but match no
        // case.
        switch (v.getId()) {
            case R.id.img_1:
                toHDUrl(0);
                break;
            case R.id.img_2:
                toHDUrl(1);
                break;
            case R.id.img_3:
                toHDUrl(2);
                break;
            case R.id.img_4:
                toHDUrl(3);
                break;
        }
    }

    private void toHDUrl(int key) {
        String[] defaultUrl;
        // Non-default channels get a two-entry array from activeValue1 and activeValue2, in step
        // with initHD loading only img_1 and img_2 there. Default-type channels use four fixed
        // URLs, one per image in order.
        if (OemConfig.getOemChannel() != OEM_CHANNEL.DEFAULT && OemConfig.getOemChannel() != OEM_CHANNEL.CHAO_JI_FEI_GE) {
            defaultUrl = new String[]{OemConfig.get().getConfigBean().getActiveValue1(), OemConfig.get().getConfigBean().getActiveValue2()};
        } else {
            defaultUrl = new String[]{"http://promo.example/h6/detail?id=5&agid=4yaq8w", "http://promo.example/h6/detail?id=14&agid=4yaq8w", "http://promo.example/h6/detail?id=10&agid=4yaq8w", "http://promo.example/h6/detail?id=12&agid=4yaq8w"};
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("title", "活动专区");
        // The key from onClick indexes the array directly, so it must stay below the array's
        // length for the current channel.
        intent.putExtra("url", defaultUrl[key]);
        startActivity(intent);
    }
}
