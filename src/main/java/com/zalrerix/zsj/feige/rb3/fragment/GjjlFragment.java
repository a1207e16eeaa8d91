/*
 * Lists the follow-up records of one customer inside CustomDetailActivity. It fetches them by
 * customer id, supports pull-to-refresh, and opens editing and adding screens. The host sets the
 * customer id, type and permission through resetData. initView uses those values to show or hide
 * the add-record entry and to build the adapter, then loads the first page. A reply fills the
 * adapter, and its size decides whether load-more stays enabled.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb3.activity.BjgjActivity;
import com.zalrerix.zsj.feige.rb3.activity.CustomDetailActivity;
import com.zalrerix.zsj.feige.rb3.activity.TjgjActivity;
import com.zalrerix.zsj.feige.rb3.adapter.GjjlListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.GjjlBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class GjjlFragment extends BaseFragment {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GjjlListAdapter mAdapter;
    private String TAG="ThjlFragment";
    @BindView(R.id.rl_tjgj)
    RelativeLayout rlTjgj;
    @BindView(R.id.ll_tjgj)
    LinearLayout llTjgj;
    /**
     * permissionType, mCusId and mType come only from resetData and should be set before initView.
     * Visibility and the adapter are configured from them once.
     */
    private int permissionType;
    private String mCusId;
    private int mType;
    /**
     * page resets to 1 on every non-load-more fetch and grows only after a full page of count
     * records.
     */
    private int page = 1;
    private int count = 30;
    private List<GjjlBean.DataBean> mCallList = new ArrayList<>();
    /**
     * Set in initView by casting the host. Any other host activity throws ClassCastException
     * there.
     */
    private CustomDetailActivity activity;

    /**
     * Before the adapter exists, only the values are stored and initView loads later. Afterwards
     * the list reloads at once, but the add-record visibility and the adapter's type and
     * permission are not recomputed.
     */
    public void resetData(String id,int type,int permission){
        mCusId=id;
        mType=type;
        permissionType=permission;
        if (mAdapter!=null){
            initData(false);
        }
    }

    @Override
    public void loadDataFromNet() {

    }

    @Override
    protected void initView(View view) {
        activity=(CustomDetailActivity) getActivity();
        // With permission 1 the entry is hidden whatever the type is. For type 3 it is hidden in
        // every case.
        if(mType==3){
            llTjgj.setVisibility(View.GONE);
        }else{
            llTjgj.setVisibility(View.VISIBLE);
        }
        if (permissionType==1){
            llTjgj.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setColorSchemeResources(R.color.app_color);
        // A pull resets paging and reloads as a fresh list, which replaces the adapter contents.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(false);
            }
        });
        initAdapter();

    }

    /**
     * The adapter starts with load-more off. A full page in initData turns it on.
     */
    private void initAdapter() {
        mAdapter = new GjjlListAdapter(R.layout.item_gjjl_list, mCallList,mType,permissionType);
        mAdapter.setEnableLoadMore(false);
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Only the tv_bj child is handled. It opens BjgjActivity with the record's id, customer id
        // and content, read from the adapter's current data at that position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tv_bj:
                        Intent intent = new Intent(getActivity(), BjgjActivity.class);
                        intent.putExtra("id", ((GjjlBean.DataBean) adapter.getData().get(position)).getId());
                        intent.putExtra("cusId", ((GjjlBean.DataBean) adapter.getData().get(position)).getCusId());
                        intent.putExtra("content", ((GjjlBean.DataBean) adapter.getData().get(position)).getContent());
                        openActivity(intent);
                        break;
                }
            }
        });


        recyclerView.setAdapter(mAdapter);
        // The empty view shows whenever the adapter has no items, including after an empty reply.
        View emptyView = View.inflate(getContext(), R.layout.empty_view, null);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        // This is the first load of the list, made as soon as the adapter is attached.
        initData(false);

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * isLoadMore=false means replace the list and restart at page 1. true means append and settle
     * the load-more footer.
     */
    public void initData(final boolean isLoadMore) {
        if(!isLoadMore){
            page = 1;
        }
        // Only cusId is put in the query string. The callback refers to refreshLayout and
        // mAdapter, so it expects the views to still be bound when the reply arrives.
        HttpUtils.getHttpMessage(AppUrl.QUERYLIST+"?cusId="+mCusId, GjjlBean.class, new RequestCallBack<GjjlBean>() {
            @Override
            public void requestSuccess(GjjlBean bean) {
                // The spinner stops on any successful reply. A non-zero code changes nothing else.
                refreshLayout.setRefreshing(false);
                if(bean.getCode()==0){
                    // mCallList is pointed at the reply's list, which is then handed to the
                    // adapter.
                    mCallList=bean.getData();

                    refreshLayout.setRefreshing(false);
                    if (isLoadMore) {
                        mAdapter.loadMoreComplete();
                    }

                    if (mCallList.size() > 0) {
                        Log.e(TAG, "requestSuccess: data.size ="+ mCallList.size());
                        if (isLoadMore) {
                            mAdapter.addData(mCallList);
                        }else{
                            mAdapter.setNewData(mCallList);
                        }

                        // Example: with count 30, a reply of 30 records moves page from 1 to 2 and
                        // enables load-more. A reply of 12 ends load-more with the footer hidden.
                        if(mCallList.size()==count){
                            page++;
                            mAdapter.setEnableLoadMore(true);
                        }else {
                            mAdapter.loadMoreEnd(true);
                        }

                    } else {
                        // An empty fresh load clears the old rows so the empty view appears. An
                        // empty load-more keeps the current rows.
                        if (!isLoadMore) {
                            mAdapter.setNewData(new ArrayList<GjjlBean.DataBean>());
                        }
                        mAdapter.loadMoreEnd(true);
                    }


                }
            }

            @Override
            public void requestError(String message, int whichRequest) {
                refreshLayout.setRefreshing(false);
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                }
            }

        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_shkh;
    }

    /**
     * The customer type and id are taken from the host activity, not from mType and mCusId.
     * channel is fixed at 2.
     */
    @OnClick(R.id.rl_tjgj)
    public void onClick() {
        openActivity(new Intent(getContext(), TjgjActivity.class)
                .putExtra("type",activity.getType())
                .putExtra("channel",2)
                .putExtra("cusId",activity.getId())
        );
}
}
