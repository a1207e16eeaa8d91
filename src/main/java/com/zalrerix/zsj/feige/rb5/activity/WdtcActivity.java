/*
 * Lists the user's packets page by page and shows which dialing line is current. createView
 * derives the line label from two extras and sets up pull-to-refresh and the load-more adapter,
 * and loadDataFromNet starts the first fetch. initData shares page between the refresh and scroll
 * paths: a refresh resets it to 1 and replaces the list, a load-more appends, and page advances
 * only after a full page arrives.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb5.adapter.WdtcListAdapter;
import com.zalrerix.zsj.feige.rb5.bean.WdtcBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * My packets (我的套餐): the current dialing line (extras callType, lineId) and the pages of
 * PACKET_PAGE, 30 at a time.
 */
public class WdtcActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private WdtcListAdapter mAdapter;
    /**
     * Next page to request, starting at 1; count is the page size sent as limit.
     */
    private int page = 1;
    private int count = 30;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wdtc;
    }

    @Override
    protected void createView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的套餐");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String callType = getIntent().getStringExtra("callType");
        String lineId = getIntent().getStringExtra("lineId");
        String line = "--";
        // callType "0" wins whatever lineId is; otherwise lineId 0, 1 or 2 picks the label, and
        // any other value or missing extras leave "--". Example: callType "1" with lineId "2"
        // gives sip专线. Calling equals on the literal copes with null extras.
        if ("0".equals(callType)) {
            line = "本机拨号";
        } else if ("0".equals(lineId)) {
            line = "直拨专线";
        } else if ("1".equals(lineId)) {
            line = "回拨专线";
        } else if ("2".equals(lineId)) {
            line = "sip专线";
        }
        ((TextView) findViewById(R.id.tv_dqxl)).setText("当前线路：" + line);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(false);
            }
        });
        mAdapter = new WdtcListAdapter(R.layout.item_wdtc, new ArrayList<WdtcBean.DataBean.ListBean>());
        // Load-more starts disabled so the footer cannot fire before the first page shows whether
        // more pages exist.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true);
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无套餐");
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void loadDataFromNet() {
        initData(false);
    }

    private void initData(final boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        // With the defaults the first request ends in ?limit=30&page=1.
        HttpUtils.getHttpMessage(AppUrl.PACKET_PAGE + "?limit=" + count + "&page=" + page, WdtcBean.class, new RequestCallBack<WdtcBean>() {
            @Override
            public void requestSuccess(WdtcBean bean) {
                // The spinner is stopped on success and on error, for both refresh and load-more.
                refreshLayout.setRefreshing(false);
                if (bean.getCode() != 0) {
                    showToast(bean.getMsg());
                    return;
                }
                List<WdtcBean.DataBean.ListBean> list = bean.getData().getList();
                if (isLoadMore) {
                    mAdapter.loadMoreComplete();
                    mAdapter.addData(list);
                } else {
                    mAdapter.setNewData(list);
                }
                // A full page of 30 suggests more: page moves to 2 and load-more is enabled. A
                // shorter page, say 12, ends loading with the footer hidden, since
                // loadMoreEnd(true) removes it.
                if (list.size() == count) {
                    page++;
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.loadMoreEnd(true);
                }
            }

            @Override
            public void requestError(String errorMsg, int errorNo) {
                refreshLayout.setRefreshing(false);
                if (isLoadMore) {
                    // page was not advanced, so the next load-more attempt asks for the same page
                    // again.
                    mAdapter.loadMoreFail();
                }
                showToast(errorMsg);
            }
        });
    }
}
