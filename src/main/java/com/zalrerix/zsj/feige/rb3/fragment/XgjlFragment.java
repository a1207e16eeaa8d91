/*
 * Lists the records returned for one customer id in a RecyclerView with swipe-to-refresh.
 * resetData sets the customer id and reloads once the adapter exists, while initView sets up the
 * list and, through initAdapter, performs the first load. initData posts the customerId to
 * AppUrl.XIUGAIJILU. In the callback it replaces or appends the adapter's items, stops the refresh
 * spinner and updates the adapter's load-more state.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb3.adapter.XgjlListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.XgjlBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改记录
 */
public class XgjlFragment extends BaseFragment {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private XgjlListAdapter mAdapter;

    private String TAG = "ThjlFragment";
    /**
     * Reset to 1 for every non-load-more request and advanced by one when a response fills a whole
     * page of count items.
     */
    private int page = 1;
    /**
     * Page size: a response of exactly 30 items enables load-more, while 29 or fewer ends it.
     */
    private int count = 30;
    /**
     * Starts as the adapter's backing list, but each successful response reassigns it to the newly
     * parsed data list.
     */
    private List<XgjlBean.DataBean> mCallList = new ArrayList<>();
    private String mCustomerId;


    /**
     * Before initView has created the adapter, only the id is stored and the first load in
     * initAdapter uses it; afterwards it reloads from page 1 at once.
     */
    public void resetData(String customer_id) {
        this.mCustomerId = customer_id;
        if (mAdapter != null) {
            this.initData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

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

    private void initAdapter() {
        mAdapter = new XgjlListAdapter(R.layout.item_xgjl_list, mCallList);
        mAdapter.setEnableLoadMore(false);
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The empty view, showing 暂无数据, appears whenever the adapter holds no items, such as after
        // an empty first-page response.
        View v = View.inflate(getContext(), R.layout.empty_view, null);
        TextView tv_empty = v.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        mAdapter.setEmptyView(v);
        // The first load runs here; if resetData has not yet been called, mCustomerId is null and
        // org.json's put drops the customerId key from the request body.
        initData(false);
    }


    @Override
    public void loadDataFromNet() {
    }

    public void initData(final boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("customerId", mCustomerId);
            HttpUtils.postHttpMessage(AppUrl.XIUGAIJILU, jsonParam, XgjlBean.class, new RequestCallBack<XgjlBean>() {
                @Override
                public void requestSuccess(XgjlBean bean) {
                    // Code 0 counts as success; any other code is handled like a network error,
                    // leaving the current items in place.
                    if (bean.getCode() == 0) {
                        mCallList = bean.getData();
                        refreshLayout.setRefreshing(false);
                        if (isLoadMore) mAdapter.loadMoreComplete();
                        if (mCallList.size() > 0) {
                            Log.e(TAG, "requestSuccess: data.size =" + mCallList.size());
                            if (isLoadMore) {
                                mAdapter.addData(mCallList);
                            } else {
                                mAdapter.setNewData(mCallList);
                            }
                            if (mCallList.size() == count) {
                                page++;
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // An empty first-page response clears the list with a fresh empty list
                            // so the empty view shows; an empty load-more response keeps existing
                            // items.
                            if (!isLoadMore) {
                                mAdapter.setNewData(new ArrayList<XgjlBean.DataBean>());
                            }
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        refreshLayout.setRefreshing(false);
                        if (isLoadMore) mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void requestError(String msg, int code) {
                    refreshLayout.setRefreshing(false);
                    if (isLoadMore) mAdapter.loadMoreFail();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_shkh;
    }
}
