/*
 * Shows a paged list of trade records for one calendar month, optionally filtered by one trade
 * type, with the account balance and a recharge button above it. The month range, the filter and
 * the page number live in fields that initData reads when it builds the query URL, so each picker
 * callback sets those fields and then calls initData to reload from page 1. createView fills the
 * header, sets the current month as the default range and builds the adapter, and loadDataFromNet
 * sends the first request. Swipe refresh and adapter load-more go through the same initData, which
 * moves to the next page only after a full page of count rows arrives.
 */
package com.zalrerix.zsj.feige.rb5.activity;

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
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.PermissionInfo;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb5.adapter.ZdListAdapter;
import com.zalrerix.zsj.feige.rb5.bean.ZdBean;
import com.zalrerix.zsj.feige.rb5.popup.RechargeAmountPopup;
import com.zalrerix.zsj.feige.utils.BigDecimalUtils;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ZdActivity extends BaseActivity implements OnDatePickedListener {


    /**
     * Next page number to request; reset to 1 on every request that is not load-more, and
     * incremented only after a reply holds exactly count rows.
     */
    private int page = 1;
    /**
     * Page size sent as limit; a reply with exactly this many rows is read as a sign that more
     * pages may follow.
     */
    private int count = 30;
    /**
     * Month range sent to the server as year-month-01 strings with an unpadded month, the end
     * being the first day of the next month; for example, month 3 of year Y gives Y-3-01 and
     * Y-4-01.
     */
    private String tradeBeginTime = "";
    private String tradeEndTime = "";


    /**
     * The adapter is built on this list, but each successful reply reassigns the field to that
     * reply's page, so it holds only the last page fetched.
     */
    private List<ZdBean.DataBean.ListBean> mUserList = new ArrayList<>();
    private ZdListAdapter mAdapter;
    /**
     * True when no trade type filter is chosen, in which case tradeType is left out of the query.
     */
    private boolean isAll = true;
    /**
     * Starts from the launching Intent and grows by each successful recharge amount; only super
     * tenants see the number.
     */
    private double balance; // 金额

    private DecimalFormat df = new DecimalFormat("#.0000");
    /**
     * Only read when isAll is false; set from the type list position in onClick.
     */
    private int tradeType;//交易类型

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.btn_recharge)
    TextView btn_recharge;

    @Override
    protected void createView() {
        ButterKnife.bind(this);
        // Falls back to 0 when the Intent carries no balance extra.
        balance = getIntent().getDoubleExtra("balance", 0);
        //统一格式 保留4位小数
        if (UserInfo.get().isSuperTenant()) {
            tvYue.setText(BigDecimalUtils.toFixFour(balance));
        } else {
            tvYue.setText("--");
        }

        // The recharge button shows for super tenants, or otherwise only when the recharge
        // permission is present and true; a null permission hides it.
        if (UserInfo.get().isSuperTenant()) {
            btn_recharge.setVisibility(View.VISIBLE);
        } else {
            if (PermissionInfo.get().getRechargePermission() != null && PermissionInfo.get().getRechargePermission()) {
                btn_recharge.setVisibility(View.VISIBLE);
            } else {
                btn_recharge.setVisibility(View.GONE);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.app_color);
        // Pull-to-refresh always starts again from page 1 with the current month and filter.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(false, isAll);
            }
        });


        // Default range is the current month. Time.month counts from zero, so month+1 is the
        // calendar month and month+2 the next one; December (11) instead rolls the end to January
        // of the next year so month 13 is never produced.
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        if (t.month == 11) {
            tradeBeginTime = t.year + "-" + (t.month + 1) + "-01";
            tradeEndTime = (t.year + 1) + "-01-01";
        } else {
            tradeBeginTime = t.year + "-" + (t.month + 1) + "-01";
            tradeEndTime = t.year + "-" + (t.month + 2) + "-01";
        }
        tvDate.setText(t.year + "年" + (t.month + 1) + "月");
        // The adapter must exist before any reply arrives, because the request callbacks call
        // mAdapter directly.
        initAdapter();
    }

    @Override
    protected void loadDataFromNet() {
        initData(false, isAll);
    }

    private void initAdapter() {
        mAdapter = new ZdListAdapter(R.layout.item_zd, mUserList);
        // Load-more stays off until a full page comes back; initData turns it on then.
        mAdapter.setEnableLoadMore(false);
        // Load-more passes isLoadMore=true, so page is kept and the rows are appended rather than
        // replacing the list.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true, isAll);
            }
        }, recyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        recyclerView.setAdapter(mAdapter);
        // The adapter shows this view whenever its data is empty.
        View emptyView = android.view.View.inflate(this, R.layout.empty_view, null);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * 请求数据
     *
     * @param isLoadMore
     */
    private void initData(final boolean isLoadMore, boolean isAll) {
        // isLoadMore decides whether rows are appended at the current page or replace the list
        // from page 1; the isAll argument decides whether tradeType is sent.
        showProgressDialog(false);
        if (!isLoadMore) {
            page = 1;
        }

        String url = "";
        // Both URLs sort newest first by create_date and limit results to the month range; only
        // the filtered one adds tradeType.
        if (isAll) {
            url = AppUrl.TRADEDETAIL + "?limit=" + count + "&page=" + page + "&orderField=create_date&order=desc&tradeBeginTime=" + tradeBeginTime + "&tradeEndTime=" + tradeEndTime;
        } else {
            url = AppUrl.TRADEDETAIL + "?limit=" + count + "&page=" + page + "&tradeType=" + tradeType + "&orderField=create_date&order=desc&tradeBeginTime=" + tradeBeginTime + "&tradeEndTime=" + tradeEndTime;
        }

        HttpUtils.getHttpMessage(url, ZdBean.class, new RequestCallBack<ZdBean>() {
            @Override
            public void requestSuccess(ZdBean bean) {
                stopProgressDialog();
                // Only code 0 changes the list; any other code just stops the refresh spinner and
                // marks load-more as failed, leaving the shown rows as they were.
                if (bean.getCode() == 0) {
                    mUserList = bean.getData().getList();
                    refreshLayout.setRefreshing(false);
                    // Ends the running load-more state before rows are added or load-more is
                    // ended.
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
                        // A full page (30 of 30) advances page and turns on load-more; a short
                        // page (for example 12) is treated as the last, so load-more ends.
                        if (mUserList.size() == count) {
                            page++;
                            mAdapter.setEnableLoadMore(true);
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // An empty reply sets the adapter to the empty list, which shows the empty
                        // view, and ends load-more.
                        mAdapter.setNewData(mUserList);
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
            public void requestError(String msg, int code) {
                // On a failed request the progress dialog and spinner stop, and loadMoreFail lets
                // the user retry the page, which stays unchanged.
                stopProgressDialog();
                refreshLayout.setRefreshing(false);
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_type, R.id.tv_date, R.id.btn_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                //调用充值弹窗
                new XPopup.Builder(this)
                        .moveUpToKeyboard(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new RechargeAmountPopup(this, new RechargeAmountPopup.OnRechargeCallback() {
                            @Override
                            public void onResult(String resultStatus, String msg, double amount) {
                                // Only the result status "9000" adds the amount to the local
                                // balance; the trade list is not reloaded, and other statuses
                                // change nothing.
                                if ("9000".equalsIgnoreCase(resultStatus)) {
                                    balance += amount;
                                    //统一格式 保留4位小数
                                    if (UserInfo.get().isSuperTenant()) {
                                        tvYue.setText(BigDecimalUtils.toFixFour(balance));
                                    } else {
                                        tvYue.setText("--");
                                    }
                                }
                            }
                        }))

                        .show();

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_type:
                //选择交易类型
                new XPopup.Builder(this)
                        .offsetY(20)
                              .isDestroyOnDismiss(true)
                        .asBottomList("", new String[]{"全部", "充值", "消费（购买套餐）", "退款","消费（话费扣除）" , "扣费", "消费（小号月租）", "消费（购买坐席）","消费(黑名单拦截)"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {

                                        // Position 0 removes the filter. Other positions map to
                                        // server type codes that do not follow the list order, for
                                        // example position 4 sends 6 and position 8 sends 10, so
                                        // the label array and this chain must change together.
                                        if (position == 0) {
                                            isAll = true;
                                            initData(false, isAll);
                                        }else {
                                            isAll = false;
                                            if (position == 1) {
                                                tradeType = 1;
                                            } else if (position == 2) {
                                                tradeType = 2;
                                            } else if (position == 3) {
                                                tradeType = 3;
                                            }else if (position == 4) {
                                                tradeType = 6;
                                            } else if (position == 5) {
                                                tradeType = 7;
                                            } else if (position == 6) {
                                                tradeType = 8;
                                            } else if (position == 7) {
                                                tradeType = 9;
                                            }else if (position == 8) {
                                                tradeType = 10;
                                            }
                                        }
                                        // Shows the picked label and reloads from page 1 with the
                                        // new filter.
                                        tvType.setText(text);
                                        initData(false, isAll);
                                    }
                                })
                        .show();
                break;

            case R.id.tv_date:
                //选择年月
                showDateDialog();
                break;
        }
    }

    private void showDateDialog() {
        DatePicker picker = new DatePicker(this);
        picker.setBodyWidth(240);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        // 只选择年和月
        wheelLayout.setDateMode(1);
        wheelLayout.setDateLabel("年", "月", "");
        // Years and months can be chosen from the fixed start target up to today, and the wheel
        // opens on today.
        wheelLayout.setRange(DateEntity.target(2020, 1, 1), DateEntity.today(), DateEntity.today());
        wheelLayout.setResetWhenLinkage(false);
        // Picks come back through onDatePicked on this activity.
        picker.setOnDatePickedListener(this);
        picker.show();
    }


    @Override
    public void onDatePicked(int year, int month, int day) {
        Log.e(TAG, "onDatePicked: year=" + year + "=========month=" + month);
        // The month here counts from one, unlike Time.month in createView. December rolls the end
        // to the next year, so month 12 of year Y gives Y-12-01 to (Y+1)-01-01. The day argument
        // is not used.
        tradeBeginTime = year + "-" + month + "-01";
        if (month == 12) {
            tradeEndTime = (year + 1) + "-01-01";
        } else {
            tradeEndTime = year + "-" + (month + 1) + "-01";
        }
        tvDate.setText(year + "年" + month + "月");
        initData(false, isAll);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_zd;
    }

}
