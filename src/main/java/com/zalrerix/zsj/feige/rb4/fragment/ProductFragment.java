/*
 * Shows a product page with three four-column grids of server-supplied entries, each grid filtered
 * to the ids listed in the OEM config, plus a promotional image block. initView builds the grids,
 * adapters and item click routing, and initHd picks which promotional block shows and what it
 * loads. onResume then calls initData, whose network callback replaces each grid's list and hides
 * any grid left empty. Taps on the four promotional images go through onClick to toHDUrl, which
 * opens WebViewActivity with a link chosen by the same OEM channel test that initHd uses.
 */
package com.zalrerix.zsj.feige.rb4.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb3.activity.ProductActivity;
import com.zalrerix.zsj.feige.rb4.activity.YyxlzsActivity;
import com.zalrerix.zsj.feige.rb4.adapter.ProduceListAdapter;
import com.zalrerix.zsj.feige.rb4.bean.ProductBean;
import com.zalrerix.zsj.feige.rb5.activity.WebViewActivity;
import com.zalrerix.zsj.feige.utils.SharedPreferenceutils;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.oem.OEM_CHANNEL;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//产品
public class ProductFragment extends BaseFragment {

    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.ll_hd_new)
    LinearLayout ll_hd_new;
    @BindView(R.id.ll_hd_old)
    LinearLayout ll_hd_old;
    @BindView(R.id.ll_img_top)
    LinearLayout ll_img_top;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.tv_qyyhj)
    TextView tv_qyyhj;
    @BindView(R.id.recyclerView_qyyhj)
    RecyclerView recyclerViewQyyhj;


    @BindView(R.id.tv_qyxc)
    TextView tv_qyxc;
    @BindView(R.id.recyclerView_qyxc)
    RecyclerView recyclerViewQyxc;

    @BindView(R.id.tv_rjdzkf)
    TextView tv_rjdzkf;
    @BindView(R.id.recyclerView_rjdzkf)
    RecyclerView recyclerViewRjdzkf;                    //软件定制开发


    /**
     * Backing list for the first grid. initView hands this initial empty list to the adapter, and
     * initData later replaces both the field and the adapter's data with a freshly filtered list;
     * the two lists below work the same way.
     */
    private List<ProductBean.DataBean.ChildrenBean> QyyhjData = new ArrayList<>();

    private List<ProductBean.DataBean.ChildrenBean> QyxcData = new ArrayList<>();
    private List<ProductBean.DataBean.ChildrenBean> RjdzkfData = new ArrayList<>();


    /**
     * Created only in initView. The initData callback calls setNewData on all three adapters, so
     * it relies on initView having run first.
     */
    private ProduceListAdapter mQyyhjListAdapter;
    private ProduceListAdapter mQyxcListAdapter;
    private ProduceListAdapter mRjdzkfListAdapter;                      //软件定制开发


    @Override
    public int getContentView() {
        return R.layout.fragment_rb4;
    }


    /**
     * 获取应用数据
     */
    private void initData() {
        // Runs on every onResume, and the callback rebuilds all three sections from scratch, so
        // each fetch fully replaces what the previous one showed.
        HttpUtils.getHttpMessage(AppUrl.FINDAPPLICATION, ProductBean.class, new RequestCallBack<ProductBean>() {
            @Override
            public void requestSuccess(ProductBean productBean) {
                // Only a code of 0 updates anything; any other code leaves the grids and their
                // visibility as they were.
                if (productBean.getCode() == 0) {
                    List<String> appStrs = new ArrayList<>();

                    // The allow list is the comma-separated app_product setting. When it is null
                    // or empty, appStrs stays an empty list, no entry passes the filter, and all
                    // three sections end up hidden.
                    String app_product = OemConfig.get().getConfigBean().getApp_product();
                    if (!TextUtils.isEmpty(app_product)) {
                        // Pieces are used exactly as split, with no trimming, so in "a, b" the
                        // second piece is " b".
                        appStrs = Arrays.asList(app_product.split(","));
                    }


                    // Positions 0, 1 and 2 of the response's data feed the first, second and third
                    // grids; a response with fewer than three groups makes get throw.
                    List<ProductBean.DataBean.ChildrenBean> yyjList = productBean.getData().get(0).getChildren();
                    List<ProductBean.DataBean.ChildrenBean> gjList = productBean.getData().get(1).getChildren();
                    List<ProductBean.DataBean.ChildrenBean> kfList = productBean.getData().get(2).getChildren();         //软件定制开发

                    //需要显示的集合数据

                    List<ProductBean.DataBean.ChildrenBean> filterYYJData = new ArrayList<>();
                    List<ProductBean.DataBean.ChildrenBean> filterGJData = new ArrayList<>();
                    List<ProductBean.DataBean.ChildrenBean> filterKfData = new ArrayList<>();


                    if (null != appStrs && appStrs.size() > 0) {

                        // The allow list drives the outer loop, so results follow its order rather
                        // than the server's. With app_product "b,a" and ids [a, b, c], the grid
                        // shows b then a. Matching ignores case, and an id listed twice in the
                        // setting adds its entry twice.
                        for (int i = 0; i < appStrs.size(); i++) {
                            for (int j = 0; j < yyjList.size(); j++) {
                                if (appStrs.get(i).equalsIgnoreCase(yyjList.get(j).getId())) {
                                    filterYYJData.add(yyjList.get(j));
                                }
                            }
                        }

                        for (int i = 0; i < appStrs.size(); i++) {
                            for (int j = 0; j < gjList.size(); j++) {
                                if (appStrs.get(i).equalsIgnoreCase(gjList.get(j).getId())) {
                                    filterGJData.add(gjList.get(j));
                                }
                            }
                        }

                        for (int i = 0; i < appStrs.size(); i++) {
                            for (int j = 0; j < kfList.size(); j++) {
                                if (appStrs.get(i).equalsIgnoreCase(kfList.get(j).getId())) {
                                    filterKfData.add(kfList.get(j));
                                }
                            }
                        }


                    }

                    QyyhjData = filterYYJData;
                    QyxcData = filterGJData;
                    RjdzkfData = filterKfData;

                    // setNewData hands the filtered lists to the adapters so the grids redraw with
                    // them.
                    mQyyhjListAdapter.setNewData(QyyhjData);
                    mQyxcListAdapter.setNewData(QyxcData);
                    mRjdzkfListAdapter.setNewData(RjdzkfData);



                    // Each section's title and grid are shown or hidden together, depending only
                    // on whether its filtered list has any entry.
                    if (filterYYJData.size() > 0) {
                        tv_qyyhj.setVisibility(View.VISIBLE);
                        recyclerViewQyyhj.setVisibility(View.VISIBLE);
                    } else {
                        tv_qyyhj.setVisibility(View.GONE);
                        recyclerViewQyyhj.setVisibility(View.GONE);
                    }

                    if (filterGJData.size() > 0) {
                        tv_qyxc.setVisibility(View.VISIBLE);
                        recyclerViewQyxc.setVisibility(View.VISIBLE);
                    } else {
                        tv_qyxc.setVisibility(View.GONE);
                        recyclerViewQyxc.setVisibility(View.GONE);
                    }

                    if (filterKfData.size() > 0) {
                        tv_rjdzkf.setVisibility(View.VISIBLE);
                        recyclerViewRjdzkf.setVisibility(View.VISIBLE);
                    } else {
                        tv_rjdzkf.setVisibility(View.GONE);
                        recyclerViewRjdzkf.setVisibility(View.GONE);
                    }


                }

            }

            @Override
            public void requestError(String errorMessage, int currentCode) {

            }
        });
    }

    @Override
    public void loadDataFromNet() {

    }

    @Override
    protected void initView(View view) {
        initHd();
        // All three grids use four columns.
        recyclerViewQyyhj.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewQyxc.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewRjdzkf.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Each adapter starts on the field's initial empty list; content arrives only when the
        // initData callback runs.
        mQyyhjListAdapter = new ProduceListAdapter(getContext(), R.layout.item_product_list, QyyhjData);
        mQyxcListAdapter = new ProduceListAdapter(getContext(), R.layout.item_product_list, QyxcData);
        mRjdzkfListAdapter = new ProduceListAdapter(getContext(), R.layout.item_product_list, RjdzkfData);
        recyclerViewQyyhj.setAdapter(mQyyhjListAdapter);
        recyclerViewQyxc.setAdapter(mQyxcListAdapter);
        recyclerViewRjdzkf.setAdapter(mRjdzkfListAdapter);


        mQyyhjListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped entry is read back from the adapter's current data at position i, so
                // it matches whatever initData last set.
                int applicationId = ((ProductBean.DataBean.ChildrenBean) baseQuickAdapter.getData().get(i)).getApplicationId();
                SharedPreferenceutils preferenceutils = new SharedPreferenceutils(getActivity(), "account");
                boolean yyxlzs = preferenceutils.getIsYyxlzs();
                // Only the first grid has this branch. An entry whose applicationId is 2 opens
                // YyxlzsActivity when the stored account flag from getIsYyxlzs is true; otherwise,
                // and for every other entry, ProductActivity opens with the entry's name, photo
                // URL and id as extras.
                if (applicationId == 2 && yyxlzs) {
                    openActivity(YyxlzsActivity.class);
                } else {
                    openActivity(new Intent(getContext(), ProductActivity.class)
                            .putExtra("title", ((ProductBean.DataBean.ChildrenBean) baseQuickAdapter.getData().get(i)).getApplicationName())
                            .putExtra("photoUrl", ((ProductBean.DataBean.ChildrenBean) baseQuickAdapter.getData().get(i)).getAppPhotoUrl())
                            .putExtra("applicationId", ((ProductBean.DataBean.ChildrenBean) baseQuickAdapter.getData().get(i)).getApplicationId()));
                }
            }
        });
        // The second and third grids always open ProductActivity with the same three extras, with
        // no flag check.
        mQyxcListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                openActivity(new Intent(getContext(), ProductActivity.class)
                        .putExtra("title", ((ProductBean.DataBean.ChildrenBean) baseQuickAdapter.getData().get(i)).getApplicationName())
                        .putExtra("photoUrl", ((ProductBean.DataBean.ChildrenBean) baseQuickAdapter.getData().get(i)).getAppPhotoUrl())
                        .putExtra("applicationId", ((ProductBean.DataBean.ChildrenBean) baseQuickAdapter.getData().get(i)).getApplicationId()));
            }
        });
        mRjdzkfListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                openActivity(new Intent(getContext(), ProductActivity.class)
                        .putExtra("title", ((ProductBean.DataBean.ChildrenBean) baseQuickAdapter.getData().get(i)).getApplicationName())
                        .putExtra("photoUrl", ((ProductBean.DataBean.ChildrenBean) baseQuickAdapter.getData().get(i)).getAppPhotoUrl())
                        .putExtra("applicationId", ((ProductBean.DataBean.ChildrenBean) baseQuickAdapter.getData().get(i)).getApplicationId()));
            }
        });

    }

    /**
     * Called from initView before the grids are set up, and it reads only the OEM config, so it
     * does not wait on the network fetch.
     */
    private void initHd() {

        // The DEFAULT and CHAO_JI_FEI_GE channels always show the new block with four fixed
        // images (host from the crm.cdn setting). toHDUrl uses the same channel test to pick the
        // matching links.
        if (OemConfig.getOemChannel() == OEM_CHANNEL.DEFAULT || OemConfig.getOemChannel() == OEM_CHANNEL.CHAO_JI_FEI_GE) {
            ll_hd_old.setVisibility(View.GONE);
            ll_hd_new.setVisibility(View.VISIBLE);
            ll_img_top.setVisibility(View.VISIBLE);
            Glide.with(this).load(System.getProperty("crm.cdn", "https://cdn.example") + "/static/imgs/khgl/tp5.png").into(img1);
            Glide.with(this).load(System.getProperty("crm.cdn", "https://cdn.example") + "/static/imgs/khgl/homerighr.png").into(img2);
            Glide.with(this).load(System.getProperty("crm.cdn", "https://cdn.example") + "/static/imgs/khgl/tp10.png").into(img3);
            Glide.with(this).load(System.getProperty("crm.cdn", "https://cdn.example") + "/static/imgs/khgl/tp12.png").into(img4);
        } else {


            // Other channels fall back to the old block only when both app_home_active1 and
            // app_home_active2 are null. If either is set, the new block shows and those two
            // values load into img3 and img4. ll_img_top is not touched in this branch, so it
            // keeps the visibility the layout gives it.
            if (OemConfig.get().getConfigBean().getApp_home_active1() == null && OemConfig.get().getConfigBean().getApp_home_active2() == null) {
                ll_hd_old.setVisibility(View.VISIBLE);
                ll_hd_new.setVisibility(View.GONE);
            } else {

                ll_hd_new.setVisibility(View.VISIBLE);
                ll_hd_old.setVisibility(View.GONE);
                Glide.with(this).load(OemConfig.get().getConfigBean().getApp_home_active1()).into(img3);
                Glide.with(this).load(OemConfig.get().getConfigBean().getApp_home_active2()).into(img4);
            }


        }

    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4})
    public void onClick(View view) {
        // Maps img_1 through img_4 onto positions 0 through 3 of the link array built in toHDUrl.
        switch (view.getId()) {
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
            default:
                break;
        }
    }


    /**
     * pos must be 0 to 3, since each array built here has four entries. Outside the two named
     * channels, positions 2 and 3 come from activeValue1 and activeValue2, pairing with img3 and
     * img4, which initHd fills from the same config.
     */
    private void toHDUrl(int pos) {

        String[] datas;
        if (OemConfig.getOemChannel() == OEM_CHANNEL.DEFAULT|| OemConfig.getOemChannel() == OEM_CHANNEL.CHAO_JI_FEI_GE) {
            datas = new String[]{"http://promo.example/h6/detail?id=5&agid=YOUR_AGENT_ID", "http://promo.example/h6/detail?id=14&agid=YOUR_AGENT_ID"
                    , "http://promo.example/h6/detail?id=10&agid=YOUR_AGENT_ID", "http://promo.example/h6/detail?id=12&agid=YOUR_AGENT_ID"};

        } else {



            datas = new String[]{"1", "2", OemConfig.get().getConfigBean().getActiveValue1(), OemConfig.get().getConfigBean().getActiveValue2()};
        }


        // The chosen entry goes to WebViewActivity as the url extra, under a fixed title.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("title", "活动专区");
        intent.putExtra("url", datas[pos]);
        startActivity(intent);

    }

    @Override
    public void onResume() {
        // Calling initData here reloads the grids each time the fragment resumes, not only on
        // first display.
        super.onResume();
        initData();
    }
}
