/*
 * Shows a paged, pull-to-refresh list of records for a set of user ids, fetched from one of four
 * endpoints chosen by an integer type. The two-argument constructor copies type and ids into the
 * fragment arguments, and onCreate reads them back, so a restored instance has them too. A
 * pull-down refresh or loadDataFromNet requests page one and replaces the list. The adapter's
 * load-more callback requests the next page and appends it. page is shared state: it advances only
 * after a full page of count rows, and only then is load-more enabled.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.os.Bundle;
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
import com.zalrerix.zsj.feige.rb5.adapter.KhtjxqListAdapter;
import com.zalrerix.zsj.feige.rb5.bean.KhtjxqBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KhtjxqFragment extends BaseFragment {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String TAG = "ThjlFragment";


    /**
     * Chooses the endpoint in initData: 0, 1 and 2 each map to their own URL, and any other value
     * falls through to the fourth.
     */
    private int mType;
    /**
     * Sent as userIds in every request; only its JSON text is kept in the arguments bundle.
     */
    private JSONArray ids = new JSONArray();

    /**
     * Used when the system restores the page; onCreate reads type and ids back from the arguments.
     */
    public KhtjxqFragment() {
    }

    /**
     * Sets the fields directly and also puts them in the arguments, because onCreate overwrites
     * both fields from the bundle. ids goes in as its JSON string because a Bundle has no
     * JSONArray entry.
     */
    public KhtjxqFragment(int type, JSONArray ids) {
        this.mType = type;
        this.ids = ids;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("ids", ids.toString());
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to be set, as the two-argument constructor does. If the ids string does
        // not parse, the error is only printed and the field keeps its earlier value.
        mType = getArguments().getInt("type");
        try {
            ids = new JSONArray(getArguments().getString("ids"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Next page to request, counting from 1. It is reset to 1 on every request that is not
     * load-more, and incremented only after a full page arrives.
     */
    private int page = 1;
    /**
     * Sent as limit. A response with exactly this many rows is read as meaning more pages may
     * follow.
     */
    private int count = 30;
    private KhtjxqListAdapter mAdapter;
    /**
     * Holds the rows of the latest response, which requestSuccess replaces on each success. The
     * adapter is built over the initial empty list.
     */
    private List<KhtjxqBean.DataBean.ListBean> mMessageList = new ArrayList<>();

    @Override
    public void loadDataFromNet() {
        initData(false);
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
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
        mAdapter = new KhtjxqListAdapter(R.layout.item_khtjxq, mMessageList);
        // Load-more stays off until a response returns a full page, so an empty or short first
        // result never triggers a request for page two.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true);
            }
        }, recyclerView);
        mAdapter.openLoadAnimation(1);//条目的动画加载效果
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(mAdapter);
        View emptyView = View.inflate(getContext(), R.layout.empty_view, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        // The adapter shows this view whenever its data is empty, for example after a first page
        // with no rows.
        mAdapter.setEmptyView(emptyView);
    }

    private void initData(final boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("limit", count);
            jsonObject.put("page", page);
            jsonObject.put("userIds", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, mType 2 selects GETCUSTOMERUPDATECENSUS, while 3, 5 or -1 all select
        // GETCUSTOMERCOMMONCENSUS.
        String mUrl = mType == 0 ? AppUrl.GETCUSTOMERCENSUS : mType == 1 ?
                AppUrl.GETCUSTOMERRECORDCENSUS : mType == 2 ? AppUrl.GETCUSTOMERUPDATECENSUS : AppUrl.GETCUSTOMERCOMMONCENSUS;
        HttpUtils.postHttpMessage(mUrl, jsonObject, KhtjxqBean.class, new RequestCallBack<KhtjxqBean>() {
            @Override
            public void requestSuccess(KhtjxqBean bean) {
                // Code 0 marks success. Any other code only stops the spinner and, for load-more,
                // marks the footer failed; rows already shown stay untouched.
                if (0 == bean.getCode()) {
                    mMessageList = bean.getData().getList();
                    refreshLayout.setRefreshing(false);
                    if (isLoadMore) {
                        mAdapter.loadMoreComplete();
                    }
                    if (mMessageList.size() > 0) {
                        Log.e(TAG, "requestSuccess: data.size =" + mMessageList.size());
                        if (isLoadMore) {
                            mAdapter.addData(mMessageList);
                        } else {
                            mAdapter.setNewData(mMessageList);
                        }
                        // With count 30, a reply of 30 rows moves page from 1 to 2 and keeps
                        // load-more on. A reply of 12 rows calls loadMoreEnd(true) and ends
                        // paging.
                        if (mMessageList.size() == count) {
                            page++;
                            mAdapter.setEnableLoadMore(true);
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // An empty first page clears earlier rows so the empty view appears. An
                        // empty later page keeps the rows already shown.
                        if (!isLoadMore) {
                            mAdapter.setNewData(new ArrayList<>());
                        }
                        mAdapter.loadMoreEnd(true);
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    if (isLoadMore) {
                        mAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                // On a request failure the spinner stops and page stays unchanged, so a retried
                // load-more asks for the same page.
                refreshLayout.setRefreshing(false);
                if (isLoadMore)
                    mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_shkh;
    }
}
