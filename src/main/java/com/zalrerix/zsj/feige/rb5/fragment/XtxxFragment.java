/*
 * Shows the user's notice messages in a pull-to-refresh list, filtered by the type given at
 * construction: 1 keeps every message, 2 keeps those with readStatus 1, and any other type keeps
 * those with readStatus 0. loadDataFromNet and a swipe both refetch from MYNOTICE_PAGE, refill
 * mMessageList, hand it to the adapter and report the count to the host XtxxActivity through
 * setTitle. Tapping an item opens XxxqActivity with its text; with type 3 it also posts the item's
 * id to MYNOTICE_READ, which reloads on success, and readAll does the same for every listed
 * message.
 */
package com.zalrerix.zsj.feige.rb5.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb5.activity.XtxxActivity;
import com.zalrerix.zsj.feige.rb5.activity.XxxqActivity;
import com.zalrerix.zsj.feige.rb5.adapter.XtxxListAdapter;
import com.zalrerix.zsj.feige.rb5.bean.XtxxBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class XtxxFragment extends BaseFragment {
    private String TAG = "ThjlFragment";
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private XtxxListAdapter mAdapter;
    private XtxxActivity activity;
    /**
     * page restarts at 1 on every full load and advances only when a response fills exactly count
     * (30) rows.
     */
    private int page = 1;
    private int count = 30;
    /**
     * Single list that each successful response clears and refills; the same instance is passed to
     * the adapter at creation and again in setNewData.
     */
    private List<XtxxBean.DataBean> mMessageList = new ArrayList<>();
    /**
     * Filter selector, also sent to the activity along with the count; 3 is the only value for
     * which tapping marks a message read.
     */
    private int mType;
    // Used when the system restores the page; onCreate reads the type back from the arguments.
    public XtxxFragment() {
    }
    public XtxxFragment(int type) {
        this.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment never given arguments, so an instance must come
        // from the int constructor or have arguments set before onCreate; a missing "type" key
        // yields 0, which falls into the readStatus-0 branch.
        mType = getArguments().getInt("type");
    }
    @Override
    public void loadDataFromNet() {
        initData(false);
    }

    @Override
    protected void initView(View view) {
        // The host must be an XtxxActivity, or this cast throws ClassCastException; the reference
        // is kept for setTitle.
        activity = (XtxxActivity) getActivity();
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

    @Override
    public int getContentView() {
        return R.layout.fragment_shkh;
    }

    private void initAdapter() {
        mAdapter = new XtxxListAdapter(R.layout.item_xtxx, mMessageList);
        // Load-more starts off and is switched on only after a response returns exactly count
        // rows.
        mAdapter.setEnableLoadMore(false);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XtxxBean.DataBean itemBean = (XtxxBean.DataBean) adapter.getData().get(position);
                String content = itemBean.getContent();
                if (content != null && content.length() > 0) {
                    // Items with this one title carry a JSON object, and only its "content" key is
                    // shown: {"content":"abc"} becomes abc, while an object without that key
                    // becomes empty and opens nothing.
                    if (itemBean.getTitle().equals("回访提醒")) {
                        JSONObject meeting = JSON.parseObject(content);
                        if (meeting != null && meeting.get("content") != null) {
                            content = (String) meeting.get("content");
                        }else {
                            content = "";
                        }
                    }
                }else {
                    content="";
                }
                // The detail screen opens only for non-empty text, but the read marking below runs
                // either way.
                if (content != null && content.length() > 0) {
                    openActivity(new Intent(getActivity(), XxxqActivity.class).putExtra("content", content));
                }
                if (mType == 3) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(((XtxxBean.DataBean) adapter.getData().get(position)).getId());
                    toRead(strings);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        View empty= View.inflate(getContext(),R.layout.empty_view,null);
        ((TextView)empty.findViewById(R.id.tv_empty)).setText("暂无数据");
        mAdapter.setEmptyView(empty);
    }

    private void toRead(ArrayList<String> id) {
        // An empty id list, e.g. readAll on an empty page, shows a toast and makes no request.
        if (id.size() == 0) {
            showToast("暂无未读消息");
            return;
        }

        // Ids go into an org.json array, e.g. ["12","15"], which is passed to postHttpMessage.
        JSONArray jsonArray1 = new JSONArray();
        for (int i = 0; i <id.size() ; i++) {
            jsonArray1.put(id.get(i));
        }

        HttpUtils.postHttpMessage(AppUrl.MYNOTICE_READ, jsonArray1, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
            @Override
            public void requestSuccess(LocalCallBean bean) {
                // Code 0 reloads the list so the filter sees the new read states; for type 3,
                // messages the server now reports as read drop out on that reload.
                if (bean.getCode() == 0) {
                    initData(false);
                    showToast("消息已读");
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void requestError(String errorMsg, int i) {
                showToast(errorMsg);
            }
        });
    }

    private void initData(final boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        org.json.JSONObject paramMap = new org.json.JSONObject();
        HttpUtils.getHttpMessage(AppUrl.MYNOTICE_PAGE, XtxxBean.class, new RequestCallBack<XtxxBean>() {
            @Override
            public void requestSuccess(XtxxBean bean) {
                if (bean.getCode() == 0) {
                    mMessageList.clear();
                    List<XtxxBean.DataBean> data = bean.getData();
                    // Example: readStatus values [0, 1, 0] give 3 rows for type 1, 1 row for type
                    // 2 and 2 rows for any other type.
                    if (mType == 1) {
                        mMessageList.addAll(data);
                    } else if (mType == 2) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getReadStatus() == 1) {
                                mMessageList.add(data.get(i));
                            }
                        }
                    } else {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getReadStatus() == 0) {
                                mMessageList.add(data.get(i));
                            }
                        }
                    }
                    activity.setTitle(mType, mMessageList.size());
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
                        // A filtered size of exactly 30 advances page and turns load-more on; 12
                        // rows, or 31, end loading instead.
                        if (mMessageList.size() == count) {
                            page += 1;
                            mAdapter.setEnableLoadMore(true);
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }

                    } else {
                        // No rows: loading is ended and the emptied list is set, so the adapter
                        // shows the empty view.
                        mAdapter.loadMoreEnd(true);
                        mAdapter.setNewData(mMessageList);
                    }

                } else {
                    // A non-zero code leaves the previous rows in place and only stops the
                    // spinner.
                    refreshLayout.setRefreshing(false);
                    if (isLoadMore) {
                        mAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void requestError(String errorMsg, int code) {
                // The binding's unbind sets refreshLayout to null, so this guard keeps an error
                // arriving after that from throwing.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (isLoadMore && mAdapter != null) {
                    mAdapter.loadMoreFail();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collects the ids of the currently listed, already filtered messages only, then relies on
     * toRead's empty check and reload.
     */
    public void readAll() {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < mMessageList.size(); i++) {
            strings.add(mMessageList.get(i).getId());
        }
        toRead(strings);
    }
}
