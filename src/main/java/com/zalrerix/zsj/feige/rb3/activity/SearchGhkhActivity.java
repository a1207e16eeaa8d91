/*
 * Runs a keyword search over a paged list fetched from AppUrl.PAGE and shows it in a
 * ShkhListAdapter whose rows can be opened, claimed, edited or assigned by id. Pull-to-refresh and
 * the search button call initData(false), which reads the keyword and restarts at page 1. The
 * adapter's load-more calls initData(true), which reuses the stored keyword and page. The fields
 * page and keyword carry state between those calls, and page only advances after a full page of
 * results. Claiming goes through toReceiveCus, while editing and assigning hand the row id to
 * another activity.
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
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb3.adapter.ShkhListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.ShkhBean;
import com.zalrerix.zsj.feige.rb5.activity.ChosePersonActivity;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGhkhActivity extends BaseActivity {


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
     * Next page to request, counted from 1; a new search resets it and it grows only when a page
     * comes back full.
     */
    private int page = 1;
    /**
     * Page size used to judge whether more pages may exist; the request sends the literal 30, so
     * the two must stay equal.
     */
    private int count = 30;
    /**
     * Keyword of the list on screen, kept so that load-more queries the same text as the first
     * page.
     */
    private String keyword = "";
    /**
     * Holds only the most recent page returned, not every row shown.
     */
    private List<ShkhBean.DataBean.ListBean> mUserList = new ArrayList<>();

    private int callType;
    private String callId;
    private String number;


    @Override
    protected void createView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeResources(R.color.app_color);

        // A pull resets page and runs a fresh search with the current text of etSs.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                initData(false);
            }
        });
        initAdapter();
        // A View keeps a single click listener, so this one and the one the view binding sets on
        // tv_ss replace each other; whichever is set last handles the tap.
        tvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(false);
            }
        });

    }

    private void initAdapter() {
        mAdapter = new ShkhListAdapter(R.layout.item_shkh_list, mUserList, 3, true);
        // Load-more stays off until a first page comes back with exactly count items, which is
        // where initData turns it on.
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
                // The id is read from the adapter's data at the clicked position, so it matches
                // the row shown even after pages were appended.
                int id = ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId();
                openActivity(new Intent(SearchGhkhActivity.this, EditCustomActivity.class).putExtra("id", id));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_lq://领取

                        // Claiming asks for confirmation first; cancelling does nothing, and only
                        // the confirm callback sends a request.
                        new XPopup.Builder(SearchGhkhActivity.this).asConfirm("确认领取1条？", "", "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The request takes a list of ids, so the single row id is wrapped
                                // in a one-element list.
                                ArrayList<Integer> ids = new ArrayList<>();
                                ids.add(((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId());
                                toReceiveCus(ids);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false, R.layout._xpopup_center_impl_confirm).show();

                        break;
                    case R.id.tv_edit://编辑
                        int id = ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId();
                        openActivity(new Intent(SearchGhkhActivity.this, EditCustomActivity.class).putExtra("id", id));
                        break;
                    case R.id.tv_fenpei://分配
                        // The assign screen receives the id as an integer array list under "id",
                        // the same key the edit screen uses for a single int.
                        ArrayList<Integer> needTransferCusIds = new ArrayList<>();
                        needTransferCusIds.add(((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId());
                        openActivity(new Intent(SearchGhkhActivity.this, ChosePersonActivity.class).putIntegerArrayListExtra("id", needTransferCusIds));

                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The adapter shows this view when it holds no rows, for example after a search that
        // returns an empty first page.
        View view = View.inflate(this, R.layout.empty_view, null);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("暂无数据");
        mAdapter.setEmptyView(view);

    }

    //领取
    private void toReceiveCus(ArrayList<Integer> ids) {
        // Each id becomes one JSON number, so the list [42] is sent as the body [42].
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            jsonArray.put(ids.get(i));
        }
        HttpUtils.postHttpMessage(AppUrl.RECEIVECUS, jsonArray, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
            @Override
            public void requestSuccess(LocalCallBean localCallBean) {
                // A code of 0 shows the data string as a toast; any other code shows msg.
                if (localCallBean.getCode() == 0) {
                    showToast(localCallBean.getData());
                } else {
                    showToast(localCallBean.getMsg());
                }
            }

            @Override
            public void requestError(String errMsg, int code) {
                showToast(errMsg);
            }
        });
    }

    /**
     * 请求分页数据
     */
    private void initData(boolean isLoadMore) {
        // The keyword is re-read for a new search or refresh. Load-more keeps the keyword of the
        // list already on screen.
        if (!isLoadMore) {
            keyword = etSs.getText().toString().trim();
        }
        // A blank box, or one whose spaces trim to nothing, stops the refresh spinner and prompts
        // for input without sending a request.
        if (TextUtils.isEmpty(keyword)) {
            swipeLayout.setRefreshing(false);
            showToast("请输入搜索条件后查询");
            return;
        }
        if (!isLoadMore) {
            // Load-more skips this reset and requests the page that the previous full page
            // advanced to.
            page = 1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The body for a second page with keyword "abc" is
            // {"limit":30,"page":2,"keyword":"abc"}.
            jsonObject.put("limit", 30);
            jsonObject.put("page", page);
            jsonObject.put("keyword", keyword);

            HttpUtils.postHttpMessage(AppUrl.PAGE, jsonObject, ShkhBean.class, new RequestCallBack<ShkhBean>() {
                @Override
                public void requestSuccess(ShkhBean shkhBean) {
                    if (shkhBean.getCode() == 0) {
                        // The field is replaced by this page alone; the adapter, not this field,
                        // accumulates the pages.
                        mUserList = shkhBean.getData().getList();
                        swipeLayout.setRefreshing(false);
                        if (isLoadMore) {
                            mAdapter.loadMoreComplete();
                        }
                        if (mUserList.size() > 0) {
                            Log.e(TAG, "requestSuccess: data.size =" + mUserList.size());
                            if (isLoadMore) {
                                // Load-more appends to the rows already shown, while a new search
                                // replaces them.
                                mAdapter.addData(mUserList);

                            } else {
                                mAdapter.setNewData(mUserList);
                            }
                            // With count 30, a page of 30 moves page from 1 to 2 and enables
                            // load-more; a page of 12 ends load-more and leaves page unchanged.
                            if (mUserList.size() == count) {
                                page++;
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // An empty page after load-more ends paging; an empty first page
                            // clears the list so the empty view appears.
                            if (isLoadMore) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.setNewData(mUserList);
                            }
                        }
                    } else {
                        // A non-zero code stops the spinner, marks load-more as failed and shows a
                        // failure toast; page is unchanged, so a retry asks for the same page.
                        swipeLayout.setRefreshing(false);
                        if (isLoadMore) {
                            mAdapter.loadMoreFail();
                        }
                        showToast("查询失败");
                    }
                }

                @Override
                public void requestError(String errMsg, int code) {
                    // Network errors reset the same UI state without a toast; page stays the same,
                    // so retrying load-more repeats the request.
                    swipeLayout.setRefreshing(false);
                    if (isLoadMore) {
                        mAdapter.loadMoreFail();
                    }
                }
            });


        } catch (JSONException e) {
            // If building the body throws, no request is sent and the spinner is not reset here.
            e.printStackTrace();
        }
    }

    /**
     * The view binding routes iv_back and tv_ss here; only back is handled, by closing the
     * activity, and tv_ss falls through to default.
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
        // The same layout as SearchShkhActivity, so both bind the same view ids.
        return R.layout.activity_search_shkh;
    }
}
