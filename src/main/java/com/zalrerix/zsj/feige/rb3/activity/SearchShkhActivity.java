/*
 * Runs a keyword search over a paged list fetched from AppUrl.USER_PAGE and shows it in a
 * ShkhListAdapter whose rows open a detail screen, TjgjActivity, a phone call to the row's mobile
 * number, or YrghActivity. Pull-to-refresh and the search button call initData(false), which reads
 * the keyword and restarts at page 1. The adapter's load-more calls initData(true), which reuses
 * the stored keyword and page. The fields page and keyword carry state between those calls, and
 * page advances only after a full page of results.
 */
package com.zalrerix.zsj.feige.rb3.activity;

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

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShkhActivity extends BaseActivity {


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
    private ShkhListAdapter mAdapter;

    /**
     * Next page to request, counted from 1; reset by a new search and increased only after a full
     * page.
     */
    private int page = 1;
    /**
     * Page size that marks a full page; the request sends the literal 30, so the two must match.
     */
    private int count = 30;
    private String keyword = "";
    /**
     * Holds only the latest page from the server, not the accumulated rows.
     */
    private List<ShkhBean.DataBean.ListBean> mUserList = new ArrayList<>();

    private int callType;
    private String callId;
    /**
     * Mobile number of the last row whose dial button was tapped; the permission callback reads it
     * when it runs.
     */
    private String number;


    @Override
    protected void createView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeResources(R.color.app_color);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                initData(false);
            }
        });
        initAdapter();
        // A View keeps one click listener, so this listener and the one the view binding sets on
        // tv_ss replace each other; whichever is set last handles the tap.
        tvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(false);
            }
        });

    }

    private void initAdapter() {
        mAdapter = new ShkhListAdapter(R.layout.item_shkh_list, mUserList, 1, true);
        // Load-more stays disabled until initData receives a first page of exactly count items.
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
                int id = ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId();
                // A row tap opens CustomDetailActivity with type 1 and the row id.
                openActivity(new Intent(SearchShkhActivity.this, CustomDetailActivity.class).putExtra("type", 1).putExtra("id", id));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_tjgj) {
                    // Passes type 1, channel 1 and the row id as cusId.
                    openActivity(new Intent(SearchShkhActivity.this, TjgjActivity.class).putExtra("type", 1).putExtra("channel", 1)
                            .putExtra("cusId", ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId()));
                } else if (view.getId() == R.id.iv_bd) {
                    // Stored in a field rather than a local because the granted callback runs
                    // later and reads it then.
                    number = ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getMobile();
                    // CallManager dials only after all eight permissions are granted; if any is
                    // denied, only a toast appears.
                    AndPermission.with(SearchShkhActivity.this)
                            .runtime()
                            .permission("android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.RECORD_AUDIO")
                            .onGranted(permissions -> {
                                //权限全部授予后拨打电话
                                CallManager.get().call(SearchShkhActivity.this, number, null);
                            })
                            .onDenied(permissions -> {
                                showToast("请同意全部权限");
                            })
                            .start();
                } else if (view.getId() == R.id.tv_yrgh) {
                    ArrayList<Integer> idList = new ArrayList<>();
                    // The target screen takes a list of ids under "cusId", so the single row id is
                    // wrapped in a one-element list.
                    idList.add(((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId());
                    openActivity(new Intent(SearchShkhActivity.this, YrghActivity.class).putIntegerArrayListExtra("cusId", idList));
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        View view = View.inflate(this, R.layout.empty_view, null);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("暂无数据");
        mAdapter.setEmptyView(view);

    }

    /**
     * 请求分页数据
     */
    private void initData(boolean isLoadMore) {
        // The keyword is read for a new search or refresh only. Load-more keeps the keyword of
        // the first page, so the query stays the same for the whole list.
        if (!isLoadMore) {
            keyword = etSs.getText().toString().trim();
        }
        // Empty input after trimming stops the spinner and prompts for a keyword; no request goes
        // out.
        if (TextUtils.isEmpty(keyword)) {
            swipeLayout.setRefreshing(false);
            showToast("请输入搜索条件后查询");
            return;
        }
        if (!isLoadMore) {
            // Only a new search restarts at page 1; load-more sends the page left by the last full
            // page.
            page = 1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // For a first page with keyword "abc", the body is
            // {"limit":30,"page":1,"keyword":"abc"}.
            jsonObject.put("limit", 30);
            jsonObject.put("page", page);
            jsonObject.put("keyword", keyword);

            HttpUtils.postHttpMessage(AppUrl.USER_PAGE, jsonObject, ShkhBean.class, new RequestCallBack<ShkhBean>() {
                @Override
                public void requestSuccess(ShkhBean shkhBean) {
                    if (shkhBean.getCode() == 0) {
                        // Replaced by this page alone; the adapter keeps the rows already shown.
                        mUserList = shkhBean.getData().getList();
                        swipeLayout.setRefreshing(false);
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
                            // A page of 30 raises page from 1 to 2 and enables load-more; a
                            // shorter page ends load-more and page stays as it was.
                            if (mUserList.size() == count) {
                                page++;
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // An empty load-more page ends paging; an empty first page clears the
                            // rows so the empty view shows.
                            if (isLoadMore) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.setNewData(mUserList);
                            }
                        }
                    } else {
                        // A non-zero code resets the spinner and load-more state without a toast;
                        // page is unchanged, so a retry requests the same page.
                        swipeLayout.setRefreshing(false);
                        if (isLoadMore) {
                            mAdapter.loadMoreFail();
                        }
                    }
                }

                @Override
                public void requestError(String errMsg, int code) {
                    // Network errors are handled the same way, and page is unchanged.
                    swipeLayout.setRefreshing(false);
                    if (isLoadMore) {
                        mAdapter.loadMoreFail();
                    }
                }
            });


        } catch (JSONException e) {
            // If building the body throws, nothing is sent and the spinner is left as it was.
            e.printStackTrace();
        }
    }

    /**
     * The view binding routes iv_back and tv_ss here; back closes the activity and tv_ss reaches
     * default.
     */
    @OnClick({R.id.iv_back, R.id.tv_ss})
    public void onClick(View view) {
        //判断按钮的点击事件
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        // Shares its layout with SearchGhkhActivity.
        return R.layout.activity_search_shkh;
    }
}
