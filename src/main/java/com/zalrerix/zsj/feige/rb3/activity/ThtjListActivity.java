/*
 * Shows a paged, pull-to-refresh list of call statistics fetched from the server, filtered by the
 * optional user ids and the call type passed in the launching intent. createView reads the intent
 * extras, sets up the refresh layout and builds the adapter, and loadDataFromNet then requests the
 * first page. initData posts a JSON page request. Its callback either replaces the adapter's data
 * (first load or refresh) or appends to it (load-more), and uses the shared page and count fields
 * to decide whether another page may exist.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.adapter.ThtjListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.ThtjListBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThtjListActivity extends BaseActivity {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Next page number to request; reset to 1 on refresh and advanced only when a full page of
     * count rows comes back.
     */
    private int page = 1;
    /**
     * Page size compared against the returned row count; a response of exactly count rows is taken
     * to mean more rows may follow.
     */
    private int count = 30;
    /**
     * Call type sent to the server and handed to the adapter; defaults to 1 when the intent has no
     * extra, and 0 switches the title text.
     */
    private int callType = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ThtjListAdapter mAdapter;
    /**
     * Holds the latest page returned by the server; each successful response reassigns it rather
     * than accumulating rows.
     */
    private List<ThtjListBean.DataBean.ThtjBean> mUserList = new ArrayList<>();
    /**
     * Optional user id filter from the intent; null or empty means the request carries no userIds
     * key.
     */
    private List<String> userIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_thtj_list;
    }

    @Override
    protected void createView() {
        ButterKnife.bind(this);
        userIds = getIntent().getStringArrayListExtra("userIds");
        callType = getIntent().getIntExtra("callType",1);
        if (callType == 0){
            tvTitle.setText("本机通话统计详情");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(false);
            }
        });
        initAdapter();
    }

    @Override
    protected void loadDataFromNet() {
        initData(false);
    }

    private void initAdapter() {
        mAdapter = new ThtjListAdapter(R.layout.item_thtj, mUserList,callType);
        // Load-more starts disabled and is only switched on after a page returns count rows, so a
        // short first list never shows a loading footer.
        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true);
            }
        }, recyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(mAdapter);
        // Empty-state view that the adapter shows whenever its data list is empty, for example
        // after a first page with zero rows.
        View view = View.inflate(this, R.layout.empty_view, null);
        TextView tv = view.findViewById(R.id.tv_empty);
        tv.setText("暂无数据");
        mAdapter.setEmptyView(view);
    }

    /**
     * 获取请求参数(json)
     */
    private void initData(final boolean isLoadMore) {
        // A call that is not load-more (initial load or pull-to-refresh) always restarts from page
        // 1.
        if (! isLoadMore)
            page = 1;
        JSONObject json = new JSONObject();
        try {
            json.put("limit", 30);//每页条数
            json.put("page", page);
            json.put("callType",callType);//0本机
            // userIds is added only when it is non-empty, so an empty extra sends no filter at
            // all.
            if (null!=userIds&&userIds.size()>0)
                json.put("userIds",new JSONArray(userIds));
        HttpUtils.postHttpMessage(AppUrl.CALL_STATISTICS_LIST, json,ThtjListBean.class,
                new RequestCallBack<ThtjListBean>() {
                    @Override
                    public void requestSuccess(ThtjListBean listBean) {
                        // Only code 0 counts as success; any other code just stops the refresh
                        // spinner and, for load-more, marks the footer as failed.
                        if (listBean.getCode() == 0){
                            mUserList = listBean.getData().getList();
                            refreshLayout.setRefreshing(false);

                            // loadMoreComplete ends the footer's loading state before new rows are
                            // added or the end is signalled.
                            if (isLoadMore) {
                                mAdapter.loadMoreComplete();
                            }
                            if (mUserList.size() > 0) {
                                Log.e(TAG, "requestSuccess: data.size =" + mUserList.size());
                                if (isLoadMore) {
                                    mAdapter.addData(mUserList);
                                } else {
                                    mAdapter.setNewData(mUserList);
                                }
                                // Example: with count 30, a page of 30 rows moves page from 1 to 2
                                // and keeps load-more on; a page of 12 rows calls loadMoreEnd, so
                                // the list stops asking for more.
                                if (mUserList.size() == count) {
                                    page++;
                                    mAdapter.setEnableLoadMore(true);
                                } else {
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                // An empty first page still replaces the adapter data, which
                                // clears stale rows from an earlier load and brings up the empty
                                // view; an empty load-more page leaves the existing rows as they
                                // are.
                                if (!isLoadMore) {
                                    mAdapter.setNewData(mUserList);
                                }
                                mAdapter.loadMoreEnd(true);//数据全部加载完毕

                            }
                        } else {
                            refreshLayout.setRefreshing(false);
                            if (isLoadMore) {
                                mAdapter.loadMoreFail();//加载失败
                            }
                        }
                    }

                    @Override
                    public void requestError(String s, int i) {
                        refreshLayout.setRefreshing(false);
                        if (isLoadMore) {
                            mAdapter.loadMoreFail();//加载失败
                        }
                    }
                });

    } catch (JSONException e) {
        e.printStackTrace();
    }
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
