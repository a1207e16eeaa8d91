/*
 * Shows a paged, filterable list of call tasks fetched from the server and returns the chosen
 * task's id to the caller as the activity result. createView binds the views and wires
 * pull-to-refresh, the search box and the adapter. For non-super tenants it also loads the
 * auto-call interval setting. Every filter change resets to page one and calls initData, which
 * posts the filter fields and then replaces or appends the adapter data. The shared page counter
 * advances only when a full page of count rows arrives, and that is what lets the adapter request
 * more. The interval button reads and writes a server-side setting and copies it into CallManager
 * and the button label.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zalrerix.zsj.feige.rb3.bean.AutoCallBean;
import com.zalrerix.zsj.feige.rb3.bean.AutoCallInterval;
import com.zalrerix.zsj.feige.rb3.bean.BaseBean;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.rb3.bean.RwlbListBean;
import com.zalrerix.zsj.feige.rb5.adapter.RwlbListAdapter;
import com.zalrerix.zsj.feige.utils.EmptyUtil;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务列表
 */
public class RwlbActivity extends BaseActivity {
    /**
     * Fallback interval in seconds. It is used when the server read returns a non-zero code or no
     * body, and when a picked description matches no option.
     */
    public static final int DEFAULT_AUTO_CALL_INTERVAL = 10;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_auto_call_duration)
    Button bt_auto_call_duration;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * page is the next page to request and starts at 1. count is sent as "limit" and is also the
     * size that decides whether another page may exist.
     */
    private int page = 1, count = 30;
    /**
     * Filter values posted with every list request; empty strings are sent as they are. taskStatus
     * is set to "1", "2" or "" by the three tabs.
     */
    private String taskName = "", taskStatus = "", createTimeBegin = "", createTimeEnd = "";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 自动拨打间隔时间（秒）
     */
    int currentDuration = DEFAULT_AUTO_CALL_INTERVAL;
    @BindView(R.id.tv_qb)
    TextView tv_qb;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_jxz)
    TextView tv_jxz;
    @BindView(R.id.tv_ywc)
    TextView tv_ywc;
    private RwlbListAdapter mAdapter;
    /**
     * Reassigned to the records of each successful response, so it holds only the latest page; the
     * adapter keeps the accumulated rows through setNewData and addData.
     */
    private List<RwlbListBean.DataBean.RecordsBean> mUserList = new ArrayList<>();
    /**
     * 可以选择的自动拨打间隔时间
     */
    List<AutoCallInterval> intervalList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rwlb;
    }

    /**
     * 与 intervalList 索引一一对应
     */
    String[] intervalDescList;

    /**
     * First fetch: loads page one with the current filters and sets no result for the caller.
     */
    @Override
    protected void loadDataFromNet() {
        initData(false, false);
    }

    @Override
    protected void createView() {

        // Binding has to happen first, because every later step in this method uses a bound view.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.app_color);
        // Pull-to-refresh reloads page one and replaces the list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(false, false);
            }
        });

        // Each edit stores the full text as taskName and reloads page one, so one request is sent
        // per change.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                taskName = s.toString();
                initData(false, false);
            }
        });

        initAdapter();

        // Only non-super tenants see the interval button, and intervalList and intervalDescList
        // are built only in this branch.
        if (!UserInfo.get().isSuperTenant()) {
            bt_auto_call_duration.setVisibility(View.VISIBLE);
            // Builds the options and shows the default label before the asynchronous read replaces
            // currentDuration.
            initDurationList();
            getAutoCallDuration();
        } else {
            bt_auto_call_duration.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests one page of tasks with the current filters. When isLoadMore is false, page is reset
     * to 1 and the adapter data is replaced; when true, the current page is requested and
     * appended. When setResult is true, RESULT_OK is set with the id of the first record in the
     * response.
     */
    private void initData(final boolean isLoadMore, final boolean setResult) {
        if (!isLoadMore) {
            page = 1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("limit", count);
            jsonObject.put("page", page);
            jsonObject.put("taskName", taskName);
            jsonObject.put("taskStatus", taskStatus);
            jsonObject.put("createTimeBegin", createTimeBegin);
            jsonObject.put("createTimeEnd", createTimeEnd);
            // The call returns at once; everything after it happens in the callback.
            HttpUtils.postHttpMessage(AppUrl.OCTTASK_PAGE,
                    jsonObject,
                    RwlbListBean.class,
                    new RequestCallBack<RwlbListBean>() {
                        @Override
                        public void requestSuccess(RwlbListBean data) {
                            // Only code 0 counts as success. Any other code stops the refresh
                            // spinner and, for a load-more request, marks the load-more as failed.
                            if (data.getCode() == 0) {
                                mUserList = data.getData().getRecords();
                                refreshLayout.setRefreshing(false);
                                if (isLoadMore) {
                                    mAdapter.loadMoreComplete();
                                }
                                if (mUserList.size() > 0) {
                                    if (setResult) {
                                        Intent intent = new Intent();
                                        intent.putExtra("taskId", mUserList.get(0).getId());
                                        setResult(Activity.RESULT_OK, intent);
                                    }
                                    Log.e(TAG, "requestSuccess: data.size =" + mUserList.size());
                                    if (isLoadMore) {
                                        mAdapter.addData(mUserList);
                                    } else {
                                        mAdapter.setNewData(mUserList);

                                    }
                                    // With count 30, a response of 30 rows moves page to 2 and
                                    // keeps load-more on. A response of 12 rows is treated as the
                                    // last page, so loadMoreEnd(true) stops further requests.
                                    if (mUserList.size() == count) {
                                        page++;
                                        mAdapter.setEnableLoadMore(true);
                                    } else {
                                        mAdapter.loadMoreEnd(true);
                                    }
                                } else {
                                    // Empty response: a load-more ends paging, while a fresh load
                                    // replaces the data with the empty list so the empty view
                                    // appears.
                                    if (isLoadMore) {
                                        mAdapter.loadMoreEnd(true);
                                    } else {
                                        mAdapter.setNewData(mUserList);
                                    }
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
                            // A transport failure stops the spinner; only a load-more also needs
                            // its footer set to failed.
                            refreshLayout.setRefreshing(false);
                            if (isLoadMore) {
                                mAdapter.loadMoreFail();
                            }
                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the adapter. Load-more starts disabled and initData turns it on only after a full
     * page. Tapping an item returns its task id and closes the screen, and the menu icon opens a
     * popup with a single delete action.
     */
    private void initAdapter() {
        mAdapter = new RwlbListAdapter(R.layout.item_list_rwlb, mUserList);
        mAdapter.setEnableLoadMore(false);
        // Fires when the list reaches its end and appends the next page through initData(true,
        // false).
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true, false);
            }
        }, recyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The caller receives the tapped task's id under "taskId" together with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("taskId", ((RwlbListBean.DataBean.RecordsBean) adapter.getData().get(position)).getId());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        //添加删除点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the iv_menu child are handled; other child clicks do nothing.
                if (view.getId() == R.id.iv_menu) {

                    new XPopup.Builder(RwlbActivity.this)
                            .hasShadowBg(false) // 去掉半透明背景
                            .isDestroyOnDismiss(true)
                            .atView(view)  // 依附于所点击的View
                            .asAttachList(new String[]{"删除任务"}, new int[]{},
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position2, String text) {
                                            if (position2 == 0) {
                                                showDeletePop(RwlbActivity.this, ((RwlbListBean.DataBean.RecordsBean) adapter.getData().get(position)).getId(), position);
                                            }
                                        }
                                    }, 0, R.layout.item_tips)
                            .show();

                }

            }
        });
        recyclerView.setAdapter(mAdapter);
        // The adapter shows this view whenever its data is empty, for example after a fresh load
        // returns no rows.
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * 删除任务
     */
    private void showDeletePop(Context context, int id, int position) {
        // Asks for confirmation; only the confirm button calls deleteTask, and cancelling does
        // nothing.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm("删除任务", "是否删除该呼叫任务",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deleteTask(id, position);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        }, false, R.layout._xpopup_center_impl_confirm)
                .show();
    }

    /**
     * The delete request body is a JSON array of ids, here holding a single id.
     */
    private void deleteTask(int taskId, final int position) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(taskId);
        HttpUtils.postHttpMessage(
                AppUrl.DELETE_TASK,
                jsonArray,
                BaseBean.class,
                new RequestCallBack<BaseBean>() {
                    @Override
                    public void requestSuccess(BaseBean data) {
                        // Success needs both code 0 and msg exactly "success"; in any other case
                        // the list is left unchanged.
                        if (data.getCode().intValue() == 0 && data.getMsg().equals("success")) {
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            // Removes the row at the adapter position captured when the menu was
                            // opened.
                            mAdapter.remove(position);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // A failed delete leaves the list as it is and shows no message.
                    @Override
                    public void requestError(String errorMsg, int errorCode) {
                    }
                });
    }

    /**
     * One handler serves the add button, the three status tabs, the interval button and back.
     */
    @OnClick({R.id.bt_tjxrw, R.id.tv_jxz, R.id.tv_ywc, R.id.tv_qb, R.id.bt_auto_call_duration, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_tjxrw:
                // Super tenants go to TjxrwActivity and others to HmlrActivity. Both use request
                // code 1111, and onActivityResult does not check the code.
                if (UserInfo.get().isSuperTenant()) {
                    Intent intent = new Intent(RwlbActivity.this, TjxrwActivity.class);
                    startActivityForResult(intent, 1111);
                } else {
                    Intent intent = new Intent(RwlbActivity.this, HmlrActivity.class);
                    startActivityForResult(intent, 1111);
                }
                break;
            case R.id.tv_jxz:
                // Tabs: "1" and "2" filter by status and "" means all. The chosen tab gets the
                // select colours, the other two are reset, and page one reloads.
                taskStatus = "1";
                tv_jxz.setBackgroundColor(getResources().getColor(R.color.renwu_color_select));
                tv_jxz.setTextColor(getResources().getColor(R.color.renwu_text_color_select));
                tv_ywc.setBackgroundColor(getResources().getColor(R.color.renwu_color_normal));
                tv_ywc.setTextColor(getResources().getColor(R.color.renwu_text_color_normal));
                tv_qb.setBackgroundColor(getResources().getColor(R.color.renwu_color_normal));
                tv_qb.setTextColor(getResources().getColor(R.color.renwu_text_color_normal));
                initData(false, false);
                break;
            case R.id.tv_ywc:
                taskStatus = "2";
                tv_ywc.setBackgroundColor(getResources().getColor(R.color.renwu_color_select));
                tv_ywc.setTextColor(getResources().getColor(R.color.renwu_text_color_select));
                tv_jxz.setBackgroundColor(getResources().getColor(R.color.renwu_color_normal));
                tv_jxz.setTextColor(getResources().getColor(R.color.renwu_text_color_normal));
                tv_qb.setBackgroundColor(getResources().getColor(R.color.renwu_color_normal));
                tv_qb.setTextColor(getResources().getColor(R.color.renwu_text_color_normal));
                initData(false, false);
                break;
            case R.id.tv_qb:
                taskStatus = "";
                tv_qb.setBackgroundColor(getResources().getColor(R.color.renwu_color_select));
                tv_qb.setTextColor(getResources().getColor(R.color.renwu_text_color_select));
                tv_jxz.setBackgroundColor(getResources().getColor(R.color.renwu_color_normal));
                tv_jxz.setTextColor(getResources().getColor(R.color.renwu_text_color_normal));
                tv_ywc.setBackgroundColor(getResources().getColor(R.color.renwu_color_normal));
                tv_ywc.setTextColor(getResources().getColor(R.color.renwu_text_color_normal));
                initData(false, false);
                break;

            case R.id.bt_auto_call_duration:
                // Preselected index. It starts at 2, the 10-second entry, and is replaced by the
                // index whose interval equals currentDuration; for example, 30 seconds gives index
                // 4.
                int currentIndex = 2;

                for (int i = 0; i < intervalList.size(); i++) {
                    if (intervalList.get(i).getInterval() == currentDuration) {
                        currentIndex = i;
                    }
                }
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(true)
                        .asBottomList("设置自动拨打时间间隔", intervalDescList, null, currentIndex, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The picked text is mapped back to an interval by matching desc,
                                // with DEFAULT_AUTO_CALL_INTERVAL if nothing matches. The value is
                                // applied locally only after the server accepts it.
                                int currentInterval = DEFAULT_AUTO_CALL_INTERVAL;
                                for (AutoCallInterval interval : intervalList) {
                                    if (interval.getDesc().equals(text)) {
                                        currentInterval = interval.getInterval();
                                    }
                                }
                                setAutoCallDuration(currentInterval);
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the seven fixed options, where interval 0 means auto-calling is off. title is the
     * short button label and desc is the longer text shown in the picker.
     */
    private void initDurationList() {
        intervalList = new ArrayList<>();
        intervalList.add(new AutoCallInterval(3, "3秒", "3秒"));
        intervalList.add(new AutoCallInterval(5, "5秒", "5秒（适合打电话）"));
        intervalList.add(new AutoCallInterval(10, "10秒", "10秒"));
        intervalList.add(new AutoCallInterval(15, "15秒", "15秒"));
        intervalList.add(new AutoCallInterval(30, "30秒", "30秒（适合打电话，写跟进）"));
        intervalList.add(new AutoCallInterval(60, "60秒", "60秒"));
        intervalList.add(new AutoCallInterval(0, "关闭", "关闭自动拨打"));

        // Array of desc strings in which entry i matches intervalList entry i.
        intervalDescList = new String[intervalList.size()];
        for (int i = 0; i < intervalList.size(); i++) {
            intervalDescList[i] = intervalList.get(i).getDesc();
        }
        // Shows the label for the current value before the server reply arrives.
        resetAutoCallView();
    }

    /**
     * Sets the button text to the title of the option whose interval equals currentDuration. A
     * value that is not an option, such as 20, leaves the button blank.
     */
    private void resetAutoCallView() {
        String info = "";
        for (AutoCallInterval interval : intervalList) {
            if (interval.getInterval() == currentDuration) {
                info = interval.getTitle();
            }
        }
        if (EmptyUtil.isEmpty(info)) info = "";
        bt_auto_call_duration.setText(info);
    }

    /**
     * Reads the saved interval. On code 0 it uses the returned value. With a non-zero code or no
     * body it shows the message and falls back to 10. In both cases it stores the value in
     * currentDuration and CallManager and refreshes the label. A transport error only shows a
     * toast and keeps the current value.
     */
    private void getAutoCallDuration() {
        HttpUtils.getHttpMessage(
                AppUrl.GET_AUTO_CALL_DURATION,
                AutoCallBean.class,
                new RequestCallBack<AutoCallBean>() {
                    @Override
                    public void requestSuccess(AutoCallBean data) {
                        int intervals;
                        if (data != null && data.getCode() == 0) {
                            intervals = data.getData();
                        } else {
                            showToast(data != null ? data.getMsg() : "请求错误");
                            intervals = DEFAULT_AUTO_CALL_INTERVAL;
                        }
                        currentDuration = intervals;
                        // Copies the value into CallManager so it matches the label shown here.
                        CallManager.get().setAutoCallInterval(intervals);
                        resetAutoCallView();
                    }

                    @Override
                    public void requestError(String errorMsg, int errorCode) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Posts {"intervals": n}. State changes only on code 0, so a rejected change keeps the old
     * value and label.
     */
    private void setAutoCallDuration(final int intervals) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("intervals", intervals);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.postHttpMessage(AppUrl.SET_AUTO_CALL_DURATION,
                jsonObject,
                CommonBean.class,
                new RequestCallBack<CommonBean>() {
                    @Override
                    public void requestSuccess(CommonBean data) {
                        if (data != null && data.getCode() == 0) {
                            currentDuration = intervals;
                            CallManager.get().setAutoCallInterval(intervals);
                            resetAutoCallView();
                            showToast("修改成功");
                        } else {
                            showToast(data != null ? data.getMsg() : "请求错误");
                        }
                    }

                    @Override
                    public void requestError(String errorMsg, int errorCode) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Any RESULT_OK from the add screens reloads page one. Because setResult is true, it also sets
     * the first listed task's id as this activity's own result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            initData(false, true);
        }
    }
}
