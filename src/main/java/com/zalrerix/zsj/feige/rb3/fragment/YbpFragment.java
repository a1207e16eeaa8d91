package com.zalrerix.zsj.feige.rb3.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb3.activity.KhtjxqActivity;
import com.zalrerix.zsj.feige.rb3.activity.SelectYgActivity;
import com.zalrerix.zsj.feige.rb3.activity.ThtjListActivity;
import com.zalrerix.zsj.feige.rb3.adapter.RankAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.YbpKhListAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.YbpRwListAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.YbpXlListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.EmployeeRankingBean;
import com.zalrerix.zsj.feige.rb3.bean.KhtjBean;
import com.zalrerix.zsj.feige.rb3.bean.MenuNavBean;
import com.zalrerix.zsj.feige.rb3.bean.XlsjBean;
import com.zalrerix.zsj.feige.rb3.bean.YbpKhListBean;
import com.zalrerix.zsj.feige.rb3.bean.YbpLocalListBean;
import com.zalrerix.zsj.feige.rb3.bean.YbpXlListBean;
import com.zalrerix.zsj.feige.rb3.bean.YbpbdBean;
import com.zalrerix.zsj.feige.rb3.bean.YbpygBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.manage_permission.ManagePermission;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose views are injected by ButterKnife. Every id bound below must exist in the layout
 * that gets bound; a missing required view makes binding fail at runtime instead of leaving the
 * field null.
 */
public class YbpFragment extends BaseFragment {
    /**
     * Bound fields stay package-visible because ButterKnife cannot assign private or static
     * fields. Making any of them private breaks the generated binding.
     */
    @BindView(R.id.tv_crm)
    TextView tv_crm;

    @BindView(R.id.iv_right_kh)
    ImageView ivRightKh;
    @BindView(R.id.tv_rw)
    TextView tv_rw;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.rl_note)
    RelativeLayout rl_note;
    @BindView(R.id.rl_content)
    LinearLayout rl_content;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.tv_xlzbds_bh)
    TextView tv_xlzbds_bh;
    @BindView(R.id.tv_xzkh_kh)
    TextView tv_xzkh_kh;

    @BindView(R.id.ll_local)
    LinearLayout ll_local;
    @BindView(R.id.tv_xl_expand)
    TextView tv_xl_expand;
    @BindView(R.id.tv_rw_expand)
    TextView tv_rw_expand;
    @BindView(R.id.tv_kh_expand)
    TextView tv_kh_expand;
    @BindView(R.id.ranking_iv_title)
    ImageView rankingIvTitle;

    @BindView(R.id.ll_xl)
    LinearLayout ll_xl;
    @BindView(R.id.rv_xl)
    RecyclerView rv_xl;
    @BindView(R.id.ll_rw_recycle)
    LinearLayout ll_rw_recycle;
    @BindView(R.id.rv_rw)
    RecyclerView rv_rw;

    @BindView(R.id.ll_rw)
    LinearLayout ll_rw;

    /**
     * Pull-to-refresh container, bound the same way as the views above.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Page numbering starts at 1, not 0, and limit is the page size.
     */
    private int page = 1;
    private int limit = 10;
    private List<XlListBeanPlaceholder> unusedPlaceholder;
    @BindView(R.id.tv_xl_yg)
    TextView tv_xl_yg;
    @BindView(R.id.tv_rw_yg)
    TextView tv_rw_yg;
    @BindView(R.id.tv_local_zbds)
    TextView tv_local_zbds;
    @BindView(R.id.tv_local_yjt)
    TextView tv_local_yjt;
    @BindView(R.id.tv_local_wjt)
    TextView tv_local_wjt;
    @BindView(R.id.tv_local_jtl)
    TextView tv_local_jtl;
    @BindView(R.id.tv_local_zthsc)
    TextView tv_local_zthsc;
    @BindView(R.id.tv_local_pjthsc)
    TextView tv_local_pjthsc;
    @BindView(R.id.tv_kh_yg)
    TextView tv_kh_yg;
    @BindView(R.id.tv_xlzbds)
    TextView tv_xlzbds;
    @BindView(R.id.tv_yjt)
    TextView tvYjt;
    @BindView(R.id.tv_wjt)
    TextView tvWjt;
    @BindView(R.id.tv_jtl)
    TextView tvJtl;
    @BindView(R.id.tv_zthsc)
    TextView tvZthsc;
    @BindView(R.id.tv_pjthsc)
    TextView tvPjthsc;
    @BindView(R.id.tv_rw_zbds)
    TextView tv_rw_zbds;
    @BindView(R.id.tv_rw_yjt)
    TextView tv_rw_yjt;
    @BindView(R.id.tv_rw_wjt)
    TextView tv_rw_wjt;
    @BindView(R.id.tv_rw_jtl)
    TextView tv_rw_jtl;
    @BindView(R.id.tv_rw_zthsc)
    TextView tv_rw_zthsc;
    @BindView(R.id.tv_rw_pjthsc)
    TextView tv_rw_pjthsc;
    @BindView(R.id.tv_xzkh)
    TextView tvXzkh;
    @BindView(R.id.tv_xzgj)
    TextView tvXzgj;
    @BindView(R.id.tv_xzxg)
    TextView tvXzxg;
    @BindView(R.id.tv_yrghkh)
    TextView tvYrghkh;
    @BindView(R.id.ll_xl_recycle)
    LinearLayout ll_xl_recycle;
    @BindView(R.id.ll_local_zbds)
    LinearLayout ll_local_zbds;
    @BindView(R.id.ll_local_yjt)
    LinearLayout ll_local_yjt;
    @BindView(R.id.ll_local_zthsc)
    LinearLayout ll_local_zthsc;
    @BindView(R.id.ll_kh)
    LinearLayout ll_kh;
    @BindView(R.id.ll_kh_recycle)
    LinearLayout ll_kh_recycle;
    @BindView(R.id.ll_ranking)
    LinearLayout llRanking;
    @BindView(R.id.rv_kh)
    RecyclerView rv_kh;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;

    @Override
    public int getContentView() {
        return R.layout.fragment_ybp;
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataFromNet();
            }
        });
    }

    @Override
    public void loadDataFromNet() {
        refreshLayout.setRefreshing(false);
    }

    public void onClick(View v) {
    }
}
