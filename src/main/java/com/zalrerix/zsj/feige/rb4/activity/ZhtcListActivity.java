/*
 * Shows a purchasable package, passed in through the intent, in a two-column list, and lets the
 * user buy it or contact an agent. createView reads the intent item into mUserList, sets up the
 * adapter and then calls initData, which pushes mUserList into the adapter and decides whether
 * paging continues. Tapping a row's bt_ok reads limitPacket: a positive value opens GmtcActivity
 * with the package details, and a value of zero or less opens LjzxPopup. The popup needs the agent
 * phone that getPhone stores in the phone field, and its button asks for CALL_PHONE before
 * dialling.
 */
package com.zalrerix.zsj.feige.rb4.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb4.adapter.ZhtcListAdapter;
import com.zalrerix.zsj.feige.rb4.bean.LineListBean;
import com.zalrerix.zsj.feige.rb4.bean.ZhxlBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class ZhtcListActivity extends BaseActivity {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.rl_xl)
    RelativeLayout rlXl;

    /**
     * Backed by mUserList, so whatever initData puts in that list is what the grid shows.
     */
    private ZhtcListAdapter mAdapter;
    private int page = 1;
    /**
     * Page size: only a result of exactly this many items turns load-more on.
     */
    private int count = 30;
    private List<ZhxlBean.DataBean> mUserList = new ArrayList<>();

    private String lineName;
    private int lineId;
    /**
     * Names for the bottom list, filled by getLines in the same order as linesData, so a list
     * position also indexes linesData.
     */
    private String[] lines;
    private String phone;
    private List<LineListBean.DataBean> linesData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tc_list;
    }

    @Override
    protected void createView() {
        ButterKnife.bind(this);

        rlXl.setVisibility(View.GONE);

        // Throws a NullPointerException at getLineId below if the intent has no "data" extra.
        ZhxlBean.DataBean data = (ZhxlBean.DataBean) getIntent().getSerializableExtra("data");

        mUserList.add(data);

        lineId = data.getLineId();
        lineName = data.getName();
        tvXl.setText(lineName);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        refreshLayout.setColorSchemeResources(R.color.app_color);

        // A pull-to-refresh restarts from page 1.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(false);
            }
        });

        rlXl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(ZhtcListActivity.this)
                        .offsetY(20)
                        .isDestroyOnDismiss(true)
                        .asBottomList("", lines, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                tvXl.setText(text);
                                // Uses the tapped position as an index into linesData, which lines
                                // was built from in the same order.
                                lineId = linesData.get(position).getLineId();
                                initData(false);
                            }
                        })
                        .show();
            }
        });

        initAdapter();

        initData(false);

    }

    @Override
    protected void loadDataFromNet() {
        // Fetches the agent phone when the screen loads, so a sold-out tap can usually open the
        // popup at once.
        getPhone();
    }

    private void getLines() {
        HttpUtils.postHttpMessage(AppUrl.FINDOPENEDLINE, LineListBean.class, new RequestCallBack<LineListBean>() {
            @Override
            public void requestSuccess(LineListBean bean) {
                // Only code 200 replaces linesData and lines; any other code keeps the previous
                // arrays and toasts the message.
                if (bean.getCode() == 200) {
                    linesData = bean.getData();

                    lines = new String[linesData.size()];
                    for (int i = 0; i < linesData.size(); i++) {
                        lines[i] = linesData.get(i).getLineName();
                    }

                } else {
                    showToast(bean.getMessage());
                }
            }

            @Override
            public void requestError(String errorMessage, int errorCode) {
            }

        });
    }

    private void initAdapter() {
        mAdapter = new ZhtcListAdapter(R.layout.item_tc_list, mUserList);

        // Load-more stays off until initData sees a full page of count items.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true);
            }
        }, recyclerView);
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.bt_ok) {//购买
                    // limitPacket arrives as a string; a non-numeric value makes parseInt throw
                    // NumberFormatException. A value of 0 or less (sold out) opens the contact
                    // popup instead of the purchase screen.
                    int limitPacket=Integer.parseInt(((ZhxlBean.DataBean) (adapter.getData().get(position))).getLimitPacket());
                    if (limitPacket<=0){//联系我们
                        // With no phone yet, the tap only starts the fetch and returns; the user
                        // must tap again once the request has stored it.
                        if (phone == null) {
                            getPhone();
                            return;
                        }
                        new XPopup.Builder(ZhtcListActivity.this)
                                .moveUpToKeyboard(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(new LjzxPopup(ZhtcListActivity.this,phone))
                                .show();
                    }else {
                        ZhxlBean.DataBean dataBean=((ZhxlBean.DataBean) (adapter.getData().get(position)));
                        List<ZhxlBean.DataBean.LineListBean> lineList=dataBean.getLineList();
                        // Joins the line names with commas and no trailing comma, e.g. A, B, C
                        // gives "A,B,C"; an empty lineList leaves "".
                        String temp="";

                        for (int i = 0; i < lineList.size(); i++) {
                            if (i==lineList.size()-1){//最后一个
                                temp=temp+lineList.get(i).getName();
                            }else {
                                temp=temp+lineList.get(i).getName()+",";
                            }
                        }
                        Intent intent=new Intent(ZhtcListActivity.this,GmtcActivity.class);
                        intent.putExtra("packetId",dataBean.getId());
                        intent.putExtra("packetType",dataBean.getPacketType());
                        intent.putExtra("name",dataBean.getName());
                        intent.putExtra("line_name",temp);
                        // The numbers are turned into strings by concatenating with "", so these
                        // extras go out as Strings and not as numbers.
                        intent.putExtra("fzs",""+dataBean.getStock());
                        intent.putExtra("price",""+dataBean.getPrice());
                        intent.putExtra("kssl",""+dataBean.getLimitPacket());

                        ZhtcListActivity.this.openActivity(intent);
                    }

                }

            }
        });

        recyclerView.setAdapter(mAdapter);

        //无数据时显示
        View view = View.inflate(this, R.layout.empty_view, null);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("暂无数据");
        mAdapter.setEmptyView(view);
    }

    /**
     * Gets no data from the network: it refreshes the adapter from mUserList, which holds the item
     * from the intent. With that single item, size 1 is not equal to count (30), so load-more ends
     * with its footer hidden.
     */
    private void initData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }

        // Stops the pull-to-refresh spinner before the list is updated.
        refreshLayout.setRefreshing(false);
        if (isLoadMore)
            mAdapter.loadMoreComplete();
        if (mUserList.size() > 0) {
            Log.e(TAG, "requestSuccess: data.size =" + mUserList.size());
            if (isLoadMore) {
                // Load-more appends to the rows already shown, while a first load or refresh
                // replaces them.
                mAdapter.addData(mUserList);
            } else {
                mAdapter.setNewData(mUserList);
            }
            // A page that is exactly full means more may follow, so the page number moves on and
            // the next scroll to the end calls initData(true).
            if (mUserList.size() == count) {
                page += 1;
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.loadMoreEnd(true);
            }
        } else {
            if (isLoadMore) {
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.setNewData(mUserList);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the iv_back click through ZhtcListActivity_ViewBinding.
        ButterKnife.bind(this);

    }


    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    /**
     * 调用系统电话拨号
     */
    private void call(String phone) {
        // ACTION_CALL places the call straight away, without opening the dialer, and needs the
        // CALL_PHONE permission that LjzxPopup requests.
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);
    }

    /**
     * An inner, non-static class, so it can use the activity's call and showToast; it takes the
     * number in its constructor and shows it from pop_ljzx.
     */
    public class LjzxPopup extends CenterPopupView {
        private String mPhone = "";

        public LjzxPopup(Context context, String phone) {
            super(context);
            mPhone = phone;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            Button btOk = findViewById(R.id.bt_ok);
            TextView tvPhone = findViewById(R.id.tv_phone);
            tvPhone.setText(mPhone);
            btOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed first; because it is built with
                    // isDestroyOnDismiss(true), the permission callbacks then depend only on
                    // mPhone and the activity.
                    dismiss();
                    AndPermission.with(ZhtcListActivity.this)
                            .runtime()
                            .permission(
                                    "android.permission.CALL_PHONE"
                            )
                            .onGranted(permissions -> {
                                call(mPhone);
                            })
                            .onDenied(permissions -> {
                                showToast("请同意全部权限");
                            })
                            .start();

                }
            });
        }


        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_ljzx;
        }
    }

    /**
     * 代理商电话
     */
    private void getPhone() {
        // Stores the agent mobile in phone. A non-200 code toasts msg and a transport error its
        // message; phone stays unchanged.
        HttpUtils.postHttpMessage(AppUrl.GETAGENTMOBILE, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
            @Override
            public void requestSuccess(LocalCallBean bean) {
                if (bean.getCode() == 200) {
                    // A null data value leaves phone null, so the next sold-out tap fetches again.
                    phone = bean.getData();
                } else {
                    showToast(bean.getMsg());
                }

            }

            @Override
            public void requestError(String errorMessage, int errorCode) {
                showToast(errorMessage);
            }

        });

    }

}
