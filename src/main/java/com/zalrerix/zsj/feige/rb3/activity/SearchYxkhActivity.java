/*
 * Searches customers by keyword and shows them in a paged list with pull-to-refresh and load-more.
 * Tapping the search text or pulling to refresh calls initData(false), which posts the keyword, a
 * page size of 30 and the current page to the user-page endpoint. Load-more calls initData(true)
 * to append the next page. The page field is the shared cursor: it is reset to 1 for a fresh
 * search and advanced only after a full page arrives. Row taps open a detail screen, and row
 * buttons open follow-up or reassignment screens or dial the customer's number once runtime
 * permissions are granted.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.adapter.ShkhListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.ShkhBean;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchYxkhActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_ss)
    EditText etSs;
    @BindView(R.id.rl_ss)
    RelativeLayout rlSs;
    @BindView(R.id.tv_ss)
    TextView tvSs;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;


    private int callType;
    private String callId;
    private String number;

    private ShkhListAdapter mAdapter;
    /**
     * Backs the adapter at construction; each successful response reassigns this field to the new
     * page's list, which is then either set as the adapter's data or appended to it.
     */
    private List<ShkhBean.DataBean.ListBean> mUserList = new ArrayList<>();
    /**
     * Page number sent with the next request; 1 means the first page.
     */
    private int page = 1;
    /**
     * Expected full-page size; it must equal the limit sent in initData, because a response of
     * exactly this many rows is what turns load-more on.
     */
    private int count = 30;

    private String keyword = "";

    @Override
    protected void createView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeResources(R.color.app_color);
        // Pulling down restarts from page 1 and replaces the list instead of appending to it.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(false);
            }
        });
        initAdapter();
        // Tapping the search text runs a fresh search with whatever is in the input box.
        tvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(false);
            }
        });

    }

    private void initAdapter() {
        mAdapter = new ShkhListAdapter(R.layout.item_shkh_list, mUserList, 2, true);
        // Load-more stays off until a response fills a whole page, so an empty or short first
        // result never triggers a page-2 request.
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
                openActivity(new Intent(SearchYxkhActivity.this, CustomDetailActivity.class)
                        .putExtra("type",2)
                        .putExtra("id", ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId()));
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_tjgj) {
                    openActivity(new Intent(SearchYxkhActivity.this, TjgjActivity.class)
                            .putExtra("type",1)
                            .putExtra("channel",1)
                            .putExtra("cusId",((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId()));

                } else if (view.getId() == R.id.iv_bd) {
                    // The number is kept in a field so the permission callback, which runs later,
                    // dials the row tapped last.
                    number = ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getMobile();
                    // All eight permissions must be granted; if any is denied the call is not
                    // placed and a toast asks the user to allow all of them.
                    AndPermission.with(SearchYxkhActivity.this)
                            .runtime()
                            .permission(Manifest.permission.READ_CALL_LOG,
                                    Manifest.permission.WRITE_CALL_LOG,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.PROCESS_OUTGOING_CALLS,
                                    Manifest.permission.RECORD_AUDIO)
                            .onGranted(permissions -> {
                                CallManager.get().call(SearchYxkhActivity.this, number, null);
                            })
                            .onDenied(permissions -> {
                                showToast("请同意全部权限");
                            })
                            .start();

                } else if (view.getId() == R.id.tv_yrgh) {
                    // The reassignment screen takes a list of customer ids under cusId, so the
                    // single id is wrapped in a one-element list.
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId());
                    openActivity(new Intent(SearchYxkhActivity.this, YrghActivity.class)
                            .putIntegerArrayListExtra("cusId",list));

                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Shown by the adapter whenever its data is empty, such as before the first search or when
        // a search matches nothing.
        View view = View.inflate(this, R.layout.empty_view, null);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        mAdapter.setEmptyView(view);
    }

    private void initData(boolean ismore) {
        keyword = etSs.getText().toString().trim();
        // A blank or whitespace-only keyword stops here with no request sent: the refresh spinner
        // is stopped and a pending load-more is marked failed so its footer can be retried.
        if (TextUtils.isEmpty(keyword)){
            showToast("请输入搜索条件后查询");
            swipeLayout.setRefreshing(false);
            if (ismore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        // A fresh search always restarts at page 1; load-more keeps the page advanced by the
        // previous full response.
        if (!ismore) {
            page = 1;
        }
        JSONObject object = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            array.put(18);
            array.put(19);
            // Both level codes are sent on every request together with the typed keyword.
            object.put("ittLevels", array);
            object.put("limit", 30);
            object.put("page", page);
            object.put("keyword", keyword);


            HttpUtils.postHttpMessage(AppUrl.USER_PAGE, object, ShkhBean.class, new RequestCallBack<ShkhBean>() {
                @Override
                public void requestSuccess(ShkhBean bean) {
                    // Code 0 is success; any other code only stops the spinner and fails a pending
                    // load-more, leaving the shown list unchanged.
                    if (bean.getCode() == 0) {
                        mUserList = bean.getData().getList();
                        swipeLayout.setRefreshing(false);
                        if (ismore) {
                            mAdapter.loadMoreComplete();
                        }
                        if (mUserList.size() > 0) {

                            Log.e(TAG, "requestSuccess: data.size =" + mUserList.size());

                            if (ismore) {
                                mAdapter.addData(mUserList);
                            } else {
                                mAdapter.setNewData(mUserList);
                            }

                            // Example: 30 rows on page 1 move page to 2 and enable load-more; 12
                            // rows mean there is no further page, so load-more ends with its
                            // footer hidden.
                            if (mUserList.size() == count) {
                                page++;
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }

                        } else {
                            // An empty page while loading more ends load-more; an empty fresh
                            // search clears the list so the empty view appears.
                            if (ismore) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.setNewData(mUserList);
                            }
                        }
                    } else {
                        swipeLayout.setRefreshing(false);
                        if (ismore) {
                            mAdapter.loadMoreFail();
                        }
                    }
                }

                @Override
                public void requestError(String e, int state) {
                    swipeLayout.setRefreshing(false);
                    if (ismore) {
                        mAdapter.loadMoreFail();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_shkh;
    }

        /**
         * Only the back button has a case. A tv_ss click reaches no case here; the search itself
         * runs from the listener set in createView.
         */
        @OnClick({R.id.iv_back, R.id.tv_ss})
        public void onClick(View v){
            switch (v.getId()){
                case R.id.iv_back:
                    finish();
                    break;
            }

        }

}
