/*
 * Shows a list of call records fetched for a phone number and plays each row's recording through
 * the shared MediaManager singleton. initView sets up the list and pull-to-refresh. It then calls
 * initAdapter, which builds the adapter and the media listener and sends the first request through
 * initData. resetData stores a new phone number and requests again once the adapter exists. Taps
 * on a row's play control start, pause or switch playback, with currentPosition and tempPosition
 * tracking which row's icon to update. The listener is registered with MediaManager in onResume
 * and removed in onPause, which also stops playback.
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
import com.zalrerix.zsj.feige.rb3.adapter.ThjlListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.ThjlBean;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.call.MediaManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThjlFragment extends BaseFragment {

    private String TAG = ThjlFragment.class.getSimpleName();

    /**
     * Row whose play icon the next tap updates. It is -1 until the first tap on a play control,
     * which makes the tapped row current.
     */
    private int currentPosition = -1;

    private int type;
    /**
     * Phone number put into the request body. It stays null until resetData runs.
     */
    private String mPhone;

    // Used when the system restores the page.
    public ThjlFragment() {
    }

    public ThjlFragment(int type) {
        this.type = type;
    }

    /**
     * Reset to 1 for each request that is not a load-more, and raised by one when a response fills
     * a whole page of count rows.
     */
    private int page = 1;
    /**
     * Page size: a response with exactly this many rows (30) is treated as possibly having more.
     */
    private int count = 30;
    /**
     * The adapter receives this list when it is created. Each successful response reassigns the
     * field to that response's own list, so after an append it holds only the latest page, not
     * every row the adapter shows.
     */
    private List<ThjlBean.DataBean> mCallList = new ArrayList<>();

    private ThjlListAdapter mAdapter;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Sends a request only once initAdapter has created the adapter. Before that, initAdapter's
     * own first request picks up whatever phone number is stored by then.
     */
    public void resetData(String phone) {
        mPhone = phone;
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
                // initData(false) also resets page, so a pull reloads the first page and replaces
                // the rows.
                page = 1;
                initData(false);
            }
        });

        initAdapter();

    }


    /**
     * Null until initAdapter builds it, which is why onResume checks it before registering.
     */
    private MediaManager.OnMediaListener onMediaListener;
    /**
     * Row most recently tapped on the play control. The media callbacks use it to find which icon
     * to mark.
     */
    private int tempPosition;

    private void initAdapter() {
        mAdapter = new ThjlListAdapter(R.layout.item_call_list, mCallList);
        // Load-more stays off until a response returns a full page.
        mAdapter.setEnableLoadMore(false);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the play control reacts. Other child clicks do nothing.
                if (view.getId() == R.id.ll_radio_play) {
                    // On the very first tap the tapped row becomes current, so the tap is handled
                    // as a tap on the same row.
                    if (currentPosition == -1) {
                        currentPosition = position;
                    }
                    tempPosition = position;
                    Log.d("ThjlFragment Media", ((ThjlBean.DataBean) adapter.getData().get(position)).getPreRecordUrl() + "-----------");
                    // A row without a recording URL changes no playback, but it still runs the
                    // icon update below and becomes current.
                    if (!TextUtils.isEmpty(((ThjlBean.DataBean) adapter.getData().get(position)).getPreRecordUrl())) {
                        // Example: while row 2 plays, tapping row 2 pauses it and tapping row 5
                        // stops row 2 and starts row 5. When nothing plays, tapping the current
                        // row calls start on its URL, and tapping another row stops first.
                        if (!MediaManager.get().isPlaying()) {
                            if (currentPosition == position) {
                                MediaManager.get().start(((ThjlBean.DataBean) adapter.getData().get(position)).getPreRecordUrl());
                            } else {
                                MediaManager.get().stop();
                                MediaManager.get().start(((ThjlBean.DataBean) adapter.getData().get(position)).getPreRecordUrl());
                            }
                        } else {
                            if (position == currentPosition) {
                                MediaManager.get().pause();
                            } else {
                                MediaManager.get().stop();
                                MediaManager.get().start(((ThjlBean.DataBean) adapter.getData().get(position)).getPreRecordUrl());
                            }
                        }
                    }
                    Log.d(TAG, currentPosition + "++++++++++++++++++" + MediaManager.get().isPlaying() + "====");
                    // Sets the icon of the previously current row (the tapped row on the first
                    // tap) to the player's state after the action above, if that row is on screen.
                    View icon = adapter.getViewByPosition(recyclerView, currentPosition, R.id.iv_radio_start);
                    if (icon != null) {
                        icon.setSelected(MediaManager.get().isPlaying());
                    }
                    Log.d(TAG, currentPosition + "-----------------");
                    // The tapped row becomes the reference for the next tap.
                    currentPosition = position;
                }
            }
        });

        recyclerView.setAdapter(mAdapter);
        View emptyView = View.inflate(getContext(), R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无数据");
        // The adapter shows this view when it holds no rows.
        mAdapter.setEmptyView(emptyView);
         // Built after the adapter exists, because its callbacks look rows up through mAdapter and
         // recyclerView. It only reaches MediaManager through onResume.
         onMediaListener = new MediaManager.OnMediaListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int duration = mp.getDuration();
                leftDuration = duration;
            }

            @Override
            public void onStart(boolean isPlaying) {
                LogUtils.i(TAG, "onStart:" + isPlaying);

                // Only marks the row as playing, if it is on screen. onComplete clears the mark.
                View icon = mAdapter.getViewByPosition(recyclerView, tempPosition, R.id.iv_radio_start);
                if (isPlaying && icon != null) {
                    icon.setSelected(true);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i(TAG, "onComplete");
                View icon = mAdapter.getViewByPosition(recyclerView, tempPosition, R.id.iv_radio_start);
                if (icon != null) {
                    icon.setSelected(false);
                }
            }

            @Override
            public void onError() {
                LogUtils.i(TAG, "onError");

            }
        };
        // Sent after the adapter is attached, so the response callback finds mAdapter set.
        initData(false);
    }

    @Override
    public void loadDataFromNet() {

    }

    /**
     * Posts the phone number to the call-detail endpoint and fills the list from the response.
     * With isLoadMore true the rows are appended; with false page resets to 1 and the rows are
     * replaced. Every outcome stops the refresh spinner, and only a load-more call reports
     * complete or fail to the adapter.
     */
    public void initData(boolean isLoadMore) {
        if (!isLoadMore)
            page = 1;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", mPhone);
            HttpUtils.postHttpMessage(AppUrl.GETCALLDETAILLIST, jsonObject, ThjlBean.class, new RequestCallBack<ThjlBean>() {
                @Override
                public void requestSuccess(ThjlBean mJsonObject) {
                    // A response with a non-zero code leaves the rows unchanged and only stops
                    // the spinner.
                    if (mJsonObject.getCode() == 0) {
                        // The field now points at this response's list.
                        mCallList = mJsonObject.getData();
                        refreshLayout.setRefreshing(false);
                        if (isLoadMore) {
                            mAdapter.loadMoreComplete();
                        }

                        if (mCallList.size() > 0) {
                            Log.e(TAG, "requestSuccess: data.size =" + mCallList.size());
                            if (isLoadMore) {
                                mAdapter.addData(mCallList);
                            } else {
                                mAdapter.setNewData(mCallList);
                            }

                            // Example: 30 rows equal count, so page goes to 2 and load-more is
                            // enabled. With 12 rows, loading more ends.
                            if (mCallList.size() == count) {
                                page++;
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // An empty first page clears the old rows so the empty view shows. An
                            // empty load-more keeps the existing rows.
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
                    refreshLayout.setRefreshing(false);
                    if (isLoadMore) {
                        mAdapter.loadMoreFail();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        // Registered before super.onResume. The field is null until initAdapter has run.
        if (onMediaListener != null) {
            MediaManager.get().setMediaListener(onMediaListener);
        }
        super.onResume();
    }

    private TextView tvTime;
    private int leftDuration;

    @Override
    public void onPause() {
        Log.d("TestActivity", "onPause" + TAG);
        super.onPause();
        // Pauses, detaches and stops playback when the fragment leaves the screen. The field
        // keeps the listener, so onResume registers it again.
        MediaManager.get().pause();
        MediaManager.get().removeListener();
        MediaManager.get().stop();
    }

    @Override
    public void onDestroy() {
        Log.d("TestActivity", "onDestory" + TAG);
        super.onDestroy();
    }
}
