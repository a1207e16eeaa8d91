/*
 * Shows call records for a customer id, fetched a page at a time by GET with limit and page in the
 * query string, and plays each row's recording through the shared MediaManager. initView sets up
 * the list and pull-to-refresh, then initAdapter wires the adapter, load-more and tap handling
 * before sending the first request. The media listener is a field created with the fragment. It is
 * registered with MediaManager after each request that returns rows. onPause only pauses playback,
 * while onDestroy removes the listener, stops playback and drops the field.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.media.MediaPlayer;
import android.text.TextUtils;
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
import com.zalrerix.zsj.feige.rb3.adapter.ThjlWhListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.WhDetailBean;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.call.MediaManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class WhThjlFragment extends BaseFragment {

    private String TAG = ThjlFragment.class.getSimpleName();

    /**
     * Row whose play icon the next tap updates. It is -1 until the first tap, which adopts the
     * tapped row.
     */
    private int currentPosition = -1;

    /**
     * Set by resetData from its phone parameter and sent as octCustomerId. Before that, string
     * concatenation puts the text null into the URL.
     */
    private String mOctCustomerId;


    /**
     * Sent as the page query parameter. It is reset to 1 for refreshes and advanced after each
     * full page.
     */
    private int page = 1;
    /**
     * Sent as limit. It is also compared with the returned row count to decide whether more pages
     * may exist.
     */
    private int limit = 30;
    /**
     * Reassigned to each successful response's list, so after an append it holds only the latest
     * page.
     */
    private List<WhDetailBean.DataBean.CallRecords> mCallList = new ArrayList<>();

    private ThjlWhListAdapter mAdapter;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Requests only once the adapter exists. Before that, initAdapter's first request uses the
     * stored id.
     */
    public void resetData(String phone) {
        mOctCustomerId = phone;
        if (mAdapter != null)
            initData(false);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_shkh;
    }

    @Override
    protected void initView(View inflate) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // initData(false) also resets page, so a pull reloads the first page.
                page = 1;
                initData(false);
            }
        });

        initAdapter();

    }


    /**
     * Exists before the adapter does, but it is registered only from a successful request with
     * rows, by which time mAdapter and recyclerView are set.
     */
    private MediaManager.OnMediaListener onMediaListener = new MediaManager.OnMediaListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            int duration = mp.getDuration();
            leftDuration = duration;
        }

        @Override
        public void onStart(boolean isPlaying) {
            LogUtils.i(TAG, "onStart:" + isPlaying);

            // Touches a row only when the adapter holds data and the row is on screen.
            View icon = mAdapter.getViewByPosition(recyclerView, tempPosition, R.id.iv_radio_start);
            if (mAdapter.getData().size() > 0 && icon != null) {
                icon.setSelected(true);
            }
        }

        @Override
        public void onComplete() {
            LogUtils.i(TAG, "onComplete");
            View icon = mAdapter.getViewByPosition(recyclerView, tempPosition, R.id.iv_radio_start);
            if (mAdapter.getData().size() > 0 && icon != null) {
                icon.setSelected(false);
            }
        }

        @Override
        public void onError() {
            LogUtils.i(TAG, "onError");

        }
    };
    /**
     * Row most recently tapped on the play control. The callbacks use it to find the icon to mark.
     */
    private int tempPosition;

    private void initAdapter() {
        mAdapter = new ThjlWhListAdapter(R.layout.item_call_list, mCallList);
        mAdapter.setEnableLoadMore(false);
        // Runs when the list reaches its end while load-more is on. initData turns load-more on
        // only after a full page, and this call fetches the current page value.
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

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_radio_play) {
                    // The first tap makes the tapped row current, so it is handled as a tap on the
                    // same row.
                    if (currentPosition == -1) {
                        currentPosition = position;
                    }
                    tempPosition = position;
                    Log.d("ThjlFragment Media", ((WhDetailBean.DataBean.CallRecords) adapter.getData().get(position)).getPreRecordUrl() + "-----------");
                    // Rows without a recording URL skip playback but still update the icon and
                    // become current.
                    if (!TextUtils.isEmpty(((WhDetailBean.DataBean.CallRecords) adapter.getData().get(position)).getPreRecordUrl())) {
                        // Example: while row 2 plays, tapping row 2 pauses it and tapping row 5
                        // stops row 2 and starts row 5. When idle, the current row starts directly
                        // and another row stops first.
                        if (!MediaManager.get().isPlaying()) {
                            if (currentPosition == position) {
                                MediaManager.get().start(((WhDetailBean.DataBean.CallRecords) adapter.getData().get(position)).getPreRecordUrl());
                            } else {
                                MediaManager.get().stop();
                                MediaManager.get().start(((WhDetailBean.DataBean.CallRecords) adapter.getData().get(position)).getPreRecordUrl());
                            }
                        } else {
                            if (position == currentPosition) {
                                MediaManager.get().pause();
                            } else {
                                MediaManager.get().stop();

                                MediaManager.get().start(((WhDetailBean.DataBean.CallRecords) adapter.getData().get(position)).getPreRecordUrl());
                            }
                        }
                    }
                    // Sets the previous row's icon to the player's state after the action, if
                    // that row is on screen, then makes the tapped row current.
                    View icon = adapter.getViewByPosition(recyclerView, currentPosition, R.id.iv_radio_start);
                    if (icon != null) {
                        icon.setSelected(MediaManager.get().isPlaying());
                    }
                    currentPosition = position;
                }
            }
        });

        recyclerView.setAdapter(mAdapter);
        View emptyView = View.inflate(getContext(), R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无数据");
        // The adapter shows this view when it holds no rows.
        mAdapter.setEmptyView(emptyView);

        // Sent after the adapter is attached, so the callback finds mAdapter set.
        initData(false);
    }

    @Override
    public void loadDataFromNet() {

    }

    /**
     * page is read when the URL is built, so after a full first page of 30 rows a load-more
     * requests page 2. Refreshes reset it to 1 and replace the rows.
     */
    public void initData(boolean isLoadMore) {
        if (!isLoadMore)
            page = 1;

        HttpUtils.getHttpMessage(AppUrl.CALL_DETAIL + "?octCustomerId=" + mOctCustomerId + "&limit=" + limit + "&page=" + page, WhDetailBean.class, new RequestCallBack<WhDetailBean>() {

            @Override
            public void requestSuccess(WhDetailBean mJsonObject) {
                // A non-zero code leaves the rows unchanged and only stops the spinner.
                if (mJsonObject.getCode() == 0) {
                    mCallList = mJsonObject.getDataBean().getList();
                    refreshLayout.setRefreshing(false);
                    if (isLoadMore) {
                        mAdapter.loadMoreComplete();
                    }

                    if (mCallList.size() > 0) {
                        // The listener is registered again after every request that returns rows.
                        // A request with no rows does not register it.
                        MediaManager.get().setMediaListener(onMediaListener);
                        Log.e(TAG, "requestSuccess: data.size =" + mCallList.size());
                        if (isLoadMore) {
                            mAdapter.addData(mCallList);
                        } else {
                            mAdapter.setNewData(mCallList);
                        }

                        // Example: 30 rows equal limit, so page advances and load-more is enabled.
                        // Fewer rows end loading more.
                        if (mCallList.size() == limit) {
                            page++;
                            mAdapter.setEnableLoadMore(true);
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // An empty first page clears the old rows so the empty view shows. An
                        // empty load-more keeps them.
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
            public void requestError(String errer, int tag) {
                // A failed request leaves the rows as they are and only reports failure to a
                // load-more.
                refreshLayout.setRefreshing(false);
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                }
            }
        });

    }

    @Override
    public void onResume() {

        // Unlike ThjlFragment, nothing is registered here. Registration happens only after a
        // request returns rows.
        super.onResume();
    }

    private TextView tvTime;
    private int leftDuration;

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses. The listener stays registered and playback is not stopped until onDestroy.
        MediaManager.get().pause();
    }

    @Override
    public void onDestroy() {
        // Removes the listener, stops playback and drops the field before the base class tears
        // down.
        MediaManager.get().removeListener();
        MediaManager.get().stop();
        if (onMediaListener != null) {
            onMediaListener = null;
        }
        super.onDestroy();
    }
}
