/*
 * Shows a pull-to-refresh, paged list of staff entries from the STAFF_PAGE endpoint and opens
 * YgxqActivity for a tapped entry. createView binds the views, wires the refresh gesture and
 * builds the adapter. onResume, pull-to-refresh and the adapter's load-more callback all call
 * initData, which shares page, count and the adapter with them. A first load or a refresh resets
 * page to 1 and replaces the list. Load-more appends, and page only advances when a full page of
 * count items comes back.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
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
import com.zalrerix.zsj.feige.rb5.adapter.QyjrsqAdapter;
import com.zalrerix.zsj.feige.rb5.bean.QyjrsqBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class QyjrsqActivity extends BaseActivity {
@BindView(R.id.iv_back)
ImageView ivBack;
@Override
protected void createView() {
        // Binding must come first, because refreshLayout and recyclerView are null until it runs.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // initData also resets page when isLoadMore is false, so a refresh always restarts
                // from the first page.
                page = 1;
                initData(false, isAll);
            }
        });

        // Builds the first day of this month and of next month as year-month-day strings.
        // Time.month is zero-based, so +1 gives this month and +2 gives next month. There is no
        // zero padding: month 2 yields "-3-01" for the start and "-4-01" for the end.
        Time time = new Time();
        time.setToNow();
        tradeBeginTime = time.year + "-" + (time.month + 1) + "-01";
        if (time.month == 11) {
            // December (month 11) rolls over to January of the next year. year + 1 is evaluated
            // numerically before any string joins it, because Java's + evaluates left to right.
            tradeEndTime = time.year + 1 + "-01-01";
        } else {
            tradeEndTime = time.year + "-" + (time.month + 2) + "-01";
        }
        initAdapter();
    }

@BindView(R.id.tv_title)
TextView tvTitle;
@OnClick({R.id.iv_back})
public void onClick() {
        finish();
    }
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
/**
 * page is the next page to request. count is both the limit sent to the server and the size that
 * signals more pages may exist.
 */
private int page = 1;
private int count = 30;
private String tradeType = "";
private String tradeBeginTime = "";
private String tradeEndTime = "";

@BindView(R.id.swipeLayout)
SwipeRefreshLayout refreshLayout;

@BindView(R.id.recyclerView)
RecyclerView recyclerView;
private QyjrsqAdapter mAdapter;
/**
 * Starts as the list given to the adapter. initData reassigns it to each response's list, so after
 * load-more it holds only the latest page.
 */
private List<QyjrsqBean.DataBean.ListBean> mUserList = new ArrayList<>();


@Override
protected void loadDataFromNet() {

}

@Override
protected void onResume() {
        // Reloads from page 1 each time the screen comes back to the front, including the first
        // show and every return from YgxqActivity.
        super.onResume();
        initData(false, isAll);
    }

private void initAdapter() {
        mAdapter = new QyjrsqAdapter(R.layout.item_qyjrsq, mUserList);
        // Load-more starts disabled. It is turned on only after a response fills a whole page.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true, isAll);
            }
        }, recyclerView);

        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // entries in state 2 are not opened
                if (((QyjrsqBean.DataBean.ListBean) adapter.getData().get(position)).getState()==2){
                    return;
                }
                // Reads the entry from the adapter's own data rather than mUserList, since that
                // data holds every loaded page. Sends userId, and sends the entry's state as
                // "type".
                openActivity(new Intent(QyjrsqActivity.this,YgxqActivity.class)
                        .putExtra("userId", ((QyjrsqBean.DataBean.ListBean) adapter.getData().get(position)).getUserId())
                        .putExtra("type", ((QyjrsqBean.DataBean.ListBean) adapter.getData().get(position)).getState()));

            }
        });

        recyclerView.setAdapter(mAdapter);
        // The adapter shows this view whenever its data is empty.
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
    }

private boolean isAll = true;

private void initData(boolean isLoadMore, final boolean isAll) {

        // Only load-more keeps the current page number. Every other call starts again at page 1.
        if (!isLoadMore) {
            page = 1;
        }

        // With count 30 and page 2 the query becomes "?limit=30&page=2".
        HttpUtils.getHttpMessage(AppUrl.STAFF_PAGE + "?limit=" + count + "&page=" + page, QyjrsqBean.class, new RequestCallBack<QyjrsqBean>() {
            @Override
            public void requestSuccess(QyjrsqBean response) {
                if (response.getCode() == 0) {
                    mUserList = response.getData().getList();
                    refreshLayout.setRefreshing(false);
                    // The loading footer is finished before deciding whether more data exists.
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

                        // If 30 items come back with count 30, page goes from 1 to 2 and load-more
                        // is enabled. If 12 come back, that was the last page. A last page of
                        // exactly 30 costs one more request, which returns nothing and ends at the
                        // empty branch below.
                        if (mUserList.size() == count) {
                            page += 1;
                            mAdapter.setEnableLoadMore(true);
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                } else {
                    // On a non-zero code the spinner stops. Only a load-more attempt is marked
                    // failed; a first load simply keeps what is shown.
                    refreshLayout.setRefreshing(false);
                    if (isLoadMore) {
                        mAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void requestError(String errorInfo, int id) {
                // Network or parse errors are handled the same way as a non-zero code.
                refreshLayout.setRefreshing(false);
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }


@Override
public int getLayoutId() {
        return R.layout.activity_qyjrsq;
    }
}
