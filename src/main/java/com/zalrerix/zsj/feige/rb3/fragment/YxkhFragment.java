/*
 * Shows a server-side paged list of rows that each carry an id and a mobile number, with
 * pull-to-refresh, load-more, batch selection, a sort popup and a filter popup. Each load goes
 * through initData, which first fetches privacy flags into UserInfo and then, on success or
 * failure, calls initAllData to POST page, sort and filter state to USER_PAGE. The two inner popup
 * classes write into the fragment's shared fields (order, orderField, the filter JSONArrays and
 * maturityType), and their confirm buttons trigger a first-page reload. The staff picker is
 * started from the filter popup with request code 777, and its result comes back through
 * onActivityResult into userIds. onResume also re-reads menu permissions and chooses between
 * showing the list and showing a note.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb2.bean.PrivacyBean;
import com.zalrerix.zsj.feige.rb3.activity.CustomDetailActivity;
import com.zalrerix.zsj.feige.rb3.activity.EditCustomActivity;
import com.zalrerix.zsj.feige.rb3.activity.SelectYgActivity;
import com.zalrerix.zsj.feige.rb3.activity.TjgjActivity;
import com.zalrerix.zsj.feige.rb3.activity.YrghActivity;
import com.zalrerix.zsj.feige.rb3.adapter.ShaiXuanAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.ShkhListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.MenuNavBean;
import com.zalrerix.zsj.feige.rb3.bean.ShaiXuanBean;
import com.zalrerix.zsj.feige.rb3.bean.ShkhBean;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.manage_permission.ManagePermission;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YxkhFragment extends BaseFragment {
    private String TAG = "YxkhFragment";
    //RecyclerView
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_tj)
    TextView tv_tj;
    @BindView(R.id.tv_pl)
    TextView tv_pl;
    @BindView(R.id.bt_fp)
    Button bt_fp;
    @BindView(R.id.bt_lq)
    Button bt_lq;
    @BindView(R.id.bt_yrgh)
    Button bt_yrgh;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.iv_choice)
    ImageView iv_choice;
    @BindView(R.id.tv_choice)
    TextView tv_choice;
    @BindView(R.id.rl_note)
    RelativeLayout rl_note;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Next page to request. It is reset to 1 for every non-load-more request and advanced only
     * after a full page arrives: page 1 returning 30 rows sets it to 2.
     */
    private int page = 1;
    /**
     * Full-page size that decides whether load-more stays enabled. The request body sends the
     * literal limit 30 rather than this field, so changing one without the other makes a short
     * page look full, or a full page look short.
     */
    private int count = 30;
    /**
     * Built once in initView. Every load replaces or appends this adapter's data, and the batch
     * and select-all code walks its rows.
     */
    private ShkhListAdapter mAdapter;
    /**
     * Starts as the adapter's backing list, then is reassigned to each response's list. After any
     * load it holds only the latest page, not everything shown.
     */
    private List<ShkhBean.DataBean.ListBean> mUserList = new ArrayList<>();
    @BindView(R.id.tv_px)
    TextView tv_px;
    @BindView(R.id.tv_sx)
    TextView tv_sx;
    /**
     * Both popups are built lazily on first tap and kept alive, so option highlights and checks
     * survive between openings.
     */
    private MyPxPopupView pxPopupView;
    private MySxPopupView sxPopupView;
    /**
     * Assigned in MySxPopupView.onCreate, so these stay null until the filter popup has been
     * opened once; onActivityResult checks tvCkfw for null before writing to it.
     */
    private RelativeLayout rlCkfw;
    private TextView tvCkfw;
    /**
     * Mobile number of the row whose call icon was tapped. The permission-granted lambda reads
     * this field rather than a captured local.
     */
    private String number;
    private String callId;
    private int callType;
    /**
     * Sort state written by the sort popup and sent with every list request. The defaults match
     * what that popup's reset restores: descending by "obtainTime".
     */
    String order = "desc";
    String orderField = "obtainTime";
    /**
     * Filter arrays are replaced with new instances whenever the filter popup is reset or
     * confirmed, except userIds, which confirm keeps. Empty arrays are still sent with every
     * request.
     */
    JSONArray called = new JSONArray();
    JSONArray cusSors = new JSONArray();
    JSONArray follows = new JSONArray();
    JSONArray levels = new JSONArray();
    JSONArray poolTypes = new JSONArray();
    JSONArray tradeTypes = new JSONArray();
    JSONArray userIds = new JSONArray();
    /**
     * Encodes the single-choice option in the filter popup: 0 for its first option, 1 for its
     * second, 2 when neither is checked.
     */
    int maturityType = 2;
    JSONArray isDeals = new JSONArray();
    JSONArray phLabs = new JSONArray();
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public YxkhFragment() {
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_shkh;
    }

    /**
     * Left empty because loading is driven by onResume, setUserVisibleHint, pull-to-refresh and
     * the popups' confirm buttons.
     */
    @Override
    public void loadDataFromNet() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getMenuNav();
        initData(false);
    }

    /**
     * Fetches the menu permissions, stores them in ManagePermission, then shows the list container
     * or the note depending on whether permission "90000000101" is held. A non-zero code or a
     * request error changes nothing, so the previous visibility stays.
     */
    private void getMenuNav(){
        HttpUtils.getHttpMessage(AppUrl.MENU_NAV, MenuNavBean.class, new RequestCallBack<MenuNavBean>() {
            @Override
            public void requestSuccess(MenuNavBean data) {
                if (data.getCode() == 0){
                    ManagePermission.setMyPermissions(data.getData());
                    if (ManagePermission.canIUse("90000000101")){
                        ll_content.setVisibility(View.VISIBLE);
                        rl_note.setVisibility(View.GONE);
                    }else {
                        ll_content.setVisibility(View.GONE);
                        rl_note.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void requestError(String errorMsg, int statusCode) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint: isVisibleToUser=" + isVisibleToUser);
        if (isVisibleToUser){
            initData(false);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setColorSchemeResources(R.color.app_color);
        // The top bar is shown, but the add and batch entries start hidden. Leaving batch mode
        // makes tv_tj visible again.
        rlTop.setVisibility(View.VISIBLE);
        tv_tj.setVisibility(View.GONE);
        tv_pl.setVisibility(View.GONE);
        // Setting page to 1 here is repeated by initAllData, because initData(false) resets page
        // anyway.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                YxkhFragment.this.page = 1;
                initData(false);
            }
        });
        initAdapter();
    }

    /**
     * One handler for all bound clicks. The batch toggle and the select-all control use their own
     * label text as their state, so changing those strings in one place and not the other breaks
     * the toggles.
     */
    @OnClick({R.id.tv_pl, R.id.bt_yrgh, R.id.tv_tj, R.id.iv_choice, R.id.tv_choice,
            R.id.tv_px, R.id.tv_sx, R.id.bt_fp, R.id.bt_lq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_px:
                showPxPop(view);
                break;
            case R.id.tv_sx:
                showSxPop(view);
                break;
            case R.id.bt_yrgh:
                // Collects the ids of the selected loaded rows, in list order, and passes them as
                // "cusId". If nothing is selected, an empty list is sent.
                ArrayList<Integer> list = new ArrayList<>();
                for (int j = 0; j < mAdapter.getData().size(); j++) {
                   if (mAdapter.getData().get(j).isSelect){
                       list.add(mAdapter.getData().get(j).getId());
                   }
                }
                openActivity(new Intent(getContext(), YrghActivity.class)
                        .putIntegerArrayListExtra("cusId", list));
                break;
            case R.id.tv_tj:
                openActivity(new Intent(getActivity(), EditCustomActivity.class)
                        .putExtra("id", -1));
                break;
            case R.id.tv_pl:
                // Entering batch mode shows the bottom bar and hides sort, filter and add. Select
                // mode is stored on the first row only, and nothing is set when the list is empty.
                if (tv_pl.getText().toString().equals("批量")) {
                    tv_pl.setText("取消");
                    rl_bottom.setVisibility(View.VISIBLE);
                    bt_yrgh.setVisibility(View.VISIBLE);
                    tv_px.setVisibility(View.GONE);
                    tv_sx.setVisibility(View.GONE);
                    tv_tj.setVisibility(View.GONE);
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.getData().get(0).setSelectMode(true);
                    }
                } else {
                    rl_bottom.setVisibility(View.GONE);
                    bt_yrgh.setVisibility(View.GONE);
                    tv_px.setVisibility(View.VISIBLE);
                    tv_sx.setVisibility(View.VISIBLE);
                    tv_tj.setVisibility(View.VISIBLE);
                    tv_pl.setText("批量");
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.getData().get(0).setSelectMode(false);
                    }
                    for (int j = 0; j < mAdapter.getData().size(); j++) {
                        mAdapter.getData().get(j).setSelect(false);
                    }
                    tv_choice.setText("全选");
                    iv_choice.setImageResource(R.drawable.unselect);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_choice:
            case R.id.iv_choice:
                // Select-all only marks rows already loaded; rows on pages not yet fetched are not
                // included.
                if (tv_choice.getText().toString().equals("全选")) {
                    tv_choice.setText("取消");
                    iv_choice.setImageResource(R.drawable.select);
                    for (int j = 0; j < mAdapter.getData().size(); j++) {
                        mAdapter.getData().get(j).setSelect(true);
                    }
                } else {
                    tv_choice.setText("全选");
                    iv_choice.setImageResource(R.drawable.unselect);
                    for (int j = 0; j < mAdapter.getData().size(); j++) {
                        mAdapter.getData().get(j).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            default:
        }
    }

    /**
     * Load-more starts disabled and is enabled only after a request returns exactly count rows.
     */
    private void initAdapter() {
        mAdapter = new ShkhListAdapter(R.layout.item_shkh_list, mUserList, 2, false);
        mAdapter.setEnableLoadMore(false);
        // Uses the current page field, which the previous full page has already advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the ids of every loaded row in order, plus the tapped position and the
                // tapped row's id, to the detail screen.
                ArrayList<Integer> list = new ArrayList<>();
                for (int j = 0; j < adapter.getData().size(); j++) {
                    list.add(((ShkhBean.DataBean.ListBean) adapter.getData().get(j)).getId());
                }
                openActivity(new Intent(getActivity(), CustomDetailActivity.class)
                        .putExtra("type", 2)
                        .putIntegerArrayListExtra("ids", list)
                        .putExtra("position", position)
                        .putExtra("id", ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId()));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The follow-up icon opens TjgjActivity for that row. The call icon stores the
                // mobile number and asks for all listed runtime permissions; the call is placed
                // only when all are granted, otherwise a toast asks the user to grant them all.
                if (view.getId() == R.id.tv_tjgj) {
                    openActivity(new Intent(getContext(), TjgjActivity.class)
                            .putExtra("type", 2)
                            .putExtra("channel", 1)
                            .putExtra("cusId", ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId()));
                } else if (view.getId() == R.id.iv_bd) {
                    number = ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getMobile();
                    AndPermission.with(getContext()).runtime().permission(Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.WRITE_CALL_LOG,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.PROCESS_OUTGOING_CALLS,
                            Manifest.permission.RECORD_AUDIO)
                            .onGranted(permissions -> CallManager.get().call(getActivity(), number, null))
                            .onDenied(permissions -> showToast("请同意全部权限")).start();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The adapter shows this view whenever its data is empty, for example after a refresh that
        // returns no rows.
        View view = View.inflate(getContext(), R.layout.empty_view, null);
        TextView textView = view.findViewById(R.id.tv_empty);
        textView.setText("暂无数据");
        mAdapter.setEmptyView(view);
    }

    /**
     * Privacy flags are refreshed before each list load. The list request runs from both the
     * success and the error path, so a failing privacy call still loads the list and only adds a
     * toast.
     */
    private void initData(boolean isLoadMore) {
        HttpUtils.getHttpMessage(AppUrl.CRM_PRIVACY, PrivacyBean.class, new RequestCallBack<PrivacyBean>() {
            @Override
            public void requestSuccess(PrivacyBean data) {
                // A null data object counts as failure, and the server message is shown instead of
                // updating the flags.
                if (data.getCode() == 0 && data.isData() != null) {
                    UserInfo.get().setPrivacy(data.isData().isPrivacy());
                    UserInfo.get().setHalfPrivacy(data.isData().isHalfPrivacy());
                } else {
                    Toast.makeText(getContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
                }
                initAllData(isLoadMore);
            }

            @Override
            public void requestError(String errorMsg, int statusCode) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                initAllData(isLoadMore);
            }
        });
    }

    /**
     * Builds the POST body from the page, the sort fields and every filter field, then applies the
     * response to the adapter. A non-load-more call always starts again from page 1.
     */
    private void initAllData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        // The requested page is captured so the next page is computed from the page actually sent,
        // even if a refresh resets page while this request is in flight.
        final int requestPage = page;
        JSONObject object = new JSONObject();
        try {
            // "ittLevels" is fixed to 18 and 19 on every request and is not affected by any popup.
            JSONArray array = new JSONArray();
            array.put(18);
            array.put(19);
            object.put("ittLevels", array);
            object.put("limit", 30);
            object.put("order", order);
            object.put("orderField", orderField);
            object.put("page", page);

            object.put("called", called);
            object.put("cusSors", cusSors);
            object.put("follows", follows);
            object.put("levels", levels);
            object.put("poolTypes", poolTypes);
            object.put("tradeTypes", tradeTypes);
            object.put("userIds", userIds);
            object.put("maturityType", maturityType);
            object.put("isDeals", isDeals);
            object.put("phLabs", phLabs);
            // The response list either replaces the adapter data or is appended to it, depending
            // on isLoadMore.
            HttpUtils.postHttpMessage(AppUrl.USER_PAGE, object, ShkhBean.class, new RequestCallBack<ShkhBean>() {
                @Override
                public void requestSuccess(ShkhBean data) {
                    // Worked cases: 30 rows on page 2 sets page to 3 and keeps load-more on; 12
                    // rows ends load-more. When the total is a multiple of 30, the final load-more
                    // returns 0 rows and ends there.
                    if (data.getCode() == 0) {
                        mUserList = data.getData().getList();
                        // The refresh spinner is stopped on every outcome, and loadMoreComplete
                        // must run before new rows are added.
                        refreshLayout.setRefreshing(false);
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
                            if (mUserList.size() == count) {
                                YxkhFragment.this.page = requestPage + 1;
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // An empty refresh still calls setNewData so the previous rows are
                            // cleared and the empty view appears; an empty load-more only ends
                            // paging.
                            if (isLoadMore) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.setNewData(mUserList);
                            }
                        }
                    } else {
                        // A non-zero code leaves the currently shown rows in place. Only a
                        // load-more is marked failed, and it can be retried from the footer.
                        refreshLayout.setRefreshing(false);
                        if (isLoadMore) {
                            mAdapter.loadMoreFail();
                        }
                    }
                }

                @Override
                public void requestError(String errorMsg, int statusCode) {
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


    /**
     * Anchored below the tapped view. Because the popup is not destroyed on dismiss, the same
     * instance and its highlights are shown again; both branches end by calling show.
     */
    private void showPxPop(View v) {
        if (pxPopupView == null) {
            pxPopupView = (MyPxPopupView) new XPopup.Builder(getContext())
                    .atView(v)
                    .isViewMode(true)
                    .isDestroyOnDismiss(false)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {

                        }
                    })
                    .asCustom(new MyPxPopupView(getContext()));
            pxPopupView.show();
        } else {
            pxPopupView.show();
        }
    }

    /**
     * Same lazy build as the sort popup. Keeping this instance alive also keeps its check states,
     * which confirm turns into the filter arrays.
     */
    private void showSxPop(View v) {
        if (sxPopupView == null) {
            sxPopupView = (MySxPopupView) new XPopup.Builder(getContext())
                    .atView(v)
                    .isViewMode(true)
                    .isDestroyOnDismiss(false)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {

                        }
                    })
                    .asCustom(new MySxPopupView(getContext()));
        }
        sxPopupView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 444) {
            // request 444 is not handled here
        } else {
            if (resultCode == -1) {
                switch (requestCode) {
                    case 777:
                        // userIds is rebuilt from the returned strings, so each pick replaces the
                        // previous staff selection instead of adding to it.
                        userIds = new JSONArray();
                        ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("userIds");
                        String name = data.getStringExtra("name");
                        Log.e("hdc", "onActivityResult: userIds.size=" + stringArrayListExtra.size());
                        for (int i = 0; i < stringArrayListExtra.size(); i++) {
                            Log.e("hdc", "onActivityResult: userIds=" + stringArrayListExtra);
                            userIds.put(stringArrayListExtra.get(i));
                        }
                        if (tvCkfw != null) {
                            tvCkfw.setText(name);
                        }
                        // sxPopupView is non-null here because request 777 is only started from
                        // inside that popup. The popup is closed and the first page reloads with
                        // the new staff filter and the popup's last confirmed options.
                        sxPopupView.dismiss();
                        initData(false);
                        break;
                    default:

                }
            }
        }
    }

    /**
     * Sort popup. Tapping a row only updates orderField or order and its highlight; the list
     * reloads only on confirm. Dismissing without confirm still leaves the new values in place for
     * the next refresh or load.
     */
    public class MyPxPopupView extends PartShadowPopupView {
        public MyPxPopupView(Context context) {
            super(context);
        }

        // 指定一个PopupView的布局
        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_px;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            Log.e("tag", "CustomPartShadowPopupView onCreate");
            TextView tvHqsj = findViewById(R.id.tv_hqsj);
            TextView tvZjgjsj = findViewById(R.id.tv_zjgjsj);
            TextView tvBdsj = findViewById(R.id.tv_bdsj);
            TextView tvSjdx = findViewById(R.id.tv_sjdx);
            TextView tvSjzx = findViewById(R.id.tv_sjzx);

            ImageView ivHqsj = findViewById(R.id.iv_hqsj);
            ImageView ivZjgjsj = findViewById(R.id.iv_zjgjsj);
            ImageView ivBdsj = findViewById(R.id.iv_bdsj);
            ImageView ivSjdx = findViewById(R.id.iv_sjdx);
            ImageView ivSjzx = findViewById(R.id.iv_sjzx);

            // The three field rows form a single choice: each tap highlights one row, clears the
            // other two, and sets orderField to "obtainTime", "recordTime" or "clickCallTime".
            findViewById(R.id.rl_hqsj).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvHqsj.setTextColor(getResources().getColor(R.color.app_color));
                    ivHqsj.setVisibility(View.VISIBLE);
                    tvZjgjsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivZjgjsj.setVisibility(View.GONE);
                    tvBdsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivBdsj.setVisibility(View.GONE);
                    orderField = "obtainTime";
                }
            });
            findViewById(R.id.rl_zjgjsj).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvHqsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivHqsj.setVisibility(View.GONE);
                    tvZjgjsj.setTextColor(getResources().getColor(R.color.app_color));
                    ivZjgjsj.setVisibility(View.VISIBLE);
                    tvBdsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivBdsj.setVisibility(View.GONE);
                    orderField = "recordTime";
                }
            });
            findViewById(R.id.rl_bdsj).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvHqsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivHqsj.setVisibility(View.GONE);
                    tvZjgjsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivZjgjsj.setVisibility(View.GONE);
                    tvBdsj.setTextColor(getResources().getColor(R.color.app_color));
                    ivBdsj.setVisibility(View.VISIBLE);
                    orderField = "clickCallTime";
                }
            });
            // The two direction rows form a second single choice that sets order to "desc" or
            // "asc".
            findViewById(R.id.rl_sjdx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvSjdx.setTextColor(getResources().getColor(R.color.app_color));
                    ivSjdx.setVisibility(View.VISIBLE);
                    tvSjzx.setTextColor(getResources().getColor(R.color.app_black));
                    ivSjzx.setVisibility(View.GONE);
                    order = "desc";
                }
            });
            findViewById(R.id.rl_sjzx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvSjdx.setTextColor(getResources().getColor(R.color.app_black));
                    ivSjdx.setVisibility(View.GONE);
                    tvSjzx.setTextColor(getResources().getColor(R.color.app_color));
                    ivSjzx.setVisibility(View.VISIBLE);
                    order = "asc";
                }
            });
            // Reset restores the default highlights and the default "obtainTime"/"desc" without
            // reloading; the list changes only after confirm or another load.
            findViewById(R.id.bt_cz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvHqsj.setTextColor(getResources().getColor(R.color.app_color));
                    ivHqsj.setVisibility(View.VISIBLE);
                    tvZjgjsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivZjgjsj.setVisibility(View.GONE);
                    tvBdsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivBdsj.setVisibility(View.GONE);
                    tvSjdx.setTextColor(getResources().getColor(R.color.app_color));
                    ivSjdx.setVisibility(View.VISIBLE);
                    tvSjzx.setTextColor(getResources().getColor(R.color.app_black));
                    ivSjzx.setVisibility(View.GONE);
                    orderField = "obtainTime";
                    order = "desc";
                }
            });
            // Dismisses first, then reloads from page 1 with the sort fields as they now stand.
            findViewById(R.id.bt_qr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    initData(false);
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
            Log.e("tag", "CustomPartShadowPopupView onShow");
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }

    }

    /**
     * Filter popup. Each option list's index decides the number sent to the server, so the order
     * of labels must match what the server expects. The check flags live in lists local to
     * onCreate and are captured by the listeners.
     */
    public class MySxPopupView extends PartShadowPopupView {
        private RecyclerView rvThzt;
        private ShaiXuanAdapter mThztAdapter;
        private RecyclerView rvkhdj;
        private ShaiXuanAdapter mKhdjAdapter;
        private RecyclerView rvYxdj;
        private ShaiXuanAdapter mYxdjAdapter;
        private RecyclerView rvGjzt;
        private ShaiXuanAdapter mGjztAdapter;
        private TextView tv_yxdj;
        private RecyclerView rvSshy;
        private RecyclerView rvKhly;
        private ShaiXuanAdapter mSshyAdapter;
        private ShaiXuanAdapter mKhlyAdapter;
        private RecyclerView rvHmzt;
        private RecyclerView rvHzzt;
        private RecyclerView rvPzdqsj;
        private ShaiXuanAdapter mHmztAdapter;
        private ShaiXuanAdapter mHzztAdapter;
        private ShaiXuanAdapter mPzdqsjAdapter;

        public MySxPopupView(Context context) {
            super(context);
        }

        // 指定一个PopupView的布局
        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_sx;
        }

        /**
         * onCreate runs once per popup instance, so the lists and their check states are created
         * once and reused on every opening.
         */
        @Override
        protected void onCreate() {
            super.onCreate();
            List<ShaiXuanBean> mThztList = new ArrayList<>();
            mThztList.add(new ShaiXuanBean("未拨打", false));
            mThztList.add(new ShaiXuanBean("已拨打", false));

            List<ShaiXuanBean> mKhdjList = new ArrayList<>();
            mKhdjList.add(new ShaiXuanBean("A(意向较强)", false));
            mKhdjList.add(new ShaiXuanBean("B(意向一般)", false));
            mKhdjList.add(new ShaiXuanBean("C(待筛选)", false));
            mKhdjList.add(new ShaiXuanBean("D(意向较弱)", false));
            mKhdjList.add(new ShaiXuanBean("E(需要跟进)", false));
            mKhdjList.add(new ShaiXuanBean("F(无需跟进)", false));

            List<ShaiXuanBean> mYxdjList = new ArrayList<>();
            mYxdjList.add(new ShaiXuanBean("无", false));
            mYxdjList.add(new ShaiXuanBean("中", false));
            mYxdjList.add(new ShaiXuanBean("高", false));

            List<ShaiXuanBean> mGjztList = new ArrayList<>();
            mGjztList.add(new ShaiXuanBean("未跟进", false));
            mGjztList.add(new ShaiXuanBean("已跟进", false));

            List<ShaiXuanBean> mHmztList = new ArrayList<>();
            mHmztList.add(new ShaiXuanBean("正常", false));
            mHmztList.add(new ShaiXuanBean("空号", false));
            mHmztList.add(new ShaiXuanBean("停机", false));
            mHmztList.add(new ShaiXuanBean("关机", false));

            List<ShaiXuanBean> mHzztList = new ArrayList<>();
            mHzztList.add(new ShaiXuanBean("未成交", false));
            mHzztList.add(new ShaiXuanBean("已成交", false));

            List<ShaiXuanBean> mPzdqsjList = new ArrayList<>();
            mPzdqsjList.add(new ShaiXuanBean("大于一天", false));
            mPzdqsjList.add(new ShaiXuanBean("小于等于一天", false));

            List<ShaiXuanBean> mSshyList = new ArrayList<>();
            String[] ss = {"互联网", "金融业", "房地产业", "教育", "商务服务",
                    "批发零售", "住宿餐饮", "制造业", "建筑业", "交通运输",
                    "居家服务", "采矿业", "水利公共", "水电燃气", "农林牧渔",
                    "科技服务", "文体娱乐", "公共机构", "其他"};
            // The bound 19 equals the length of ss; adding an industry label without raising the
            // bound leaves the new label out of the list.
            for (int i = 0; i < 19; i++) {
                mSshyList.add(new ShaiXuanBean(ss[i], false));
            }

            List<ShaiXuanBean> mKhlyList = new ArrayList<>();
            String[] ss1 = {"搜索引擎", "网站", "广告", "客户介绍", "陌拜", "其他"};
            // The bound 6 equals the length of ss1, with the same coupling as the industry loop.
            for (int i = 0; i < 6; i++) {
                mKhlyList.add(new ShaiXuanBean(ss1[i], false));
            }

            rvThzt = findViewById(R.id.rv_thzt);
            rvkhdj = findViewById(R.id.rv_khdj);
            rvYxdj = findViewById(R.id.rv_yxdj);
            rvGjzt = findViewById(R.id.rv_gjzt);
            rvSshy = findViewById(R.id.rv_sshy);
            rvKhly = findViewById(R.id.rv_khly);
            tv_yxdj = findViewById(R.id.tv_yxdj);
            // The section backed by mYxdjList and its title is hidden, so users cannot change its
            // checks in this screen.
            rvYxdj.setVisibility(View.GONE);
            tv_yxdj.setVisibility(View.GONE);
            rvThzt.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvkhdj.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvYxdj.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rvGjzt.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvSshy.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rvKhly.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            rvHmzt = findViewById(R.id.rv_hmzt);
            rvHzzt = findViewById(R.id.rv_hzzt);
            rvPzdqsj = findViewById(R.id.rv_pzdqsj);
            rlCkfw = findViewById(R.id.rl_ckfw);
            // Started through the fragment rather than the activity so the result reaches
            // YxkhFragment.onActivityResult under request code 777.
            rlCkfw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YxkhFragment.this.startActivityForResult(new Intent(getActivity(), SelectYgActivity.class), 777);
                }
            });
            tvCkfw = findViewById(R.id.tv_ckfw);
            rvHmzt.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvHzzt.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvPzdqsj.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mHmztAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mHmztList);
            mHzztAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mHzztList);
            mPzdqsjAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mPzdqsjList);
            rvHmzt.setAdapter(mHmztAdapter);
            rvHzzt.setAdapter(mHzztAdapter);
            rvPzdqsj.setAdapter(mPzdqsjAdapter);
            // Multi-select: each tap flips one option's check, then the same list is set again to
            // redraw the grid.
            mHmztAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mHmztList.get(position).isCheck()) {
                        mHmztList.get(position).setCheck(false);
                    } else {
                        mHmztList.get(position).setCheck(true);
                    }
                    adapter.setNewData(mHmztList);
                }
            });
            mHzztAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mHzztList.get(position).isCheck()) {
                        mHzztList.get(position).setCheck(false);
                    } else {
                        mHzztList.get(position).setCheck(true);
                    }
                    adapter.setNewData(mHzztList);
                }
            });
            // Single choice: every check is cleared before the tapped one is tested, so the tapped
            // option always ends up checked. Tapping the checked option keeps it checked; only
            // reset clears it.
            mPzdqsjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (int j = 0; j < mPzdqsjList.size(); j++) {
                        mPzdqsjList.get(j).setCheck(false);
                    }
                    if (mPzdqsjList.get(position).isCheck()) {
                        mPzdqsjList.get(position).setCheck(false);
                    } else {
                        mPzdqsjList.get(position).setCheck(true);
                    }
                    adapter.setNewData(mPzdqsjList);
                }
            });

            mThztAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mThztList);
            mKhdjAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mKhdjList);
            mYxdjAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mYxdjList);
            mGjztAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan,mGjztList);
            mSshyAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mSshyList);
            mKhlyAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mKhlyList);
            rvThzt.setAdapter(mThztAdapter);
            rvkhdj.setAdapter(mKhdjAdapter);
            rvYxdj.setAdapter(mYxdjAdapter);
            rvGjzt.setAdapter(mGjztAdapter);
            rvSshy.setAdapter(mSshyAdapter);
            rvKhly.setAdapter(mKhlyAdapter);

            mThztAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mThztList.get(position).isCheck()) {
                        mThztList.get(position).setCheck(false);
                    } else {
                        mThztList.get(position).setCheck(true);
                    }
                    adapter.setNewData(mThztList);
                }
            });
            mKhdjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mKhdjList.get(position).isCheck()) {
                        mKhdjList.get(position).setCheck(false);
                    } else {
                        mKhdjList.get(position).setCheck(true);
                    }
                    adapter.setNewData(mKhdjList);
                }
            });
            mYxdjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mYxdjList.get(position).isCheck()) {
                        mYxdjList.get(position).setCheck(false);
                    } else {
                        mYxdjList.get(position).setCheck(true);
                    }
                    adapter.setNewData(mYxdjList);
                }
            });
            mGjztAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mGjztList.get(position).isCheck()) {
                        mGjztList.get(position).setCheck(false);
                    } else {
                        mGjztList.get(position).setCheck(true);
                    }
                    adapter.setNewData(mGjztList);
                }
            });
            mSshyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mSshyList.get(position).isCheck()) {
                        mSshyList.get(position).setCheck(false);
                    } else {
                        mSshyList.get(position).setCheck(true);
                    }
                    adapter.setNewData(mSshyList);
                }
            });
            mKhlyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mKhlyList.get(position).isCheck()) {
                        mKhlyList.get(position).setCheck(false);
                    } else {
                        mKhlyList.get(position).setCheck(true);
                    }
                    adapter.setNewData(mKhlyList);
                }
            });

            // Reset clears the checks in all nine lists, restores maturityType 2, the staff label
            // and empty filter arrays, including userIds, but does not reload. The shown list
            // keeps its old filters until confirm, refresh or load-more.
            findViewById(R.id.bt_cz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int j = 0; j < mThztList.size(); j++) {
                        mThztList.get(j).setCheck(false);
                    }
                    for (int j = 0; j < mKhdjList.size(); j++) {
                        mKhdjList.get(j).setCheck(false);
                    }
                    for (int j = 0; j < mYxdjList.size(); j++) {
                        mYxdjList.get(j).setCheck(false);
                    }
                    for (int j = 0; j < mGjztList.size(); j++) {
                        mGjztList.get(j).setCheck(false);
                    }
                    for (int j = 0; j < mSshyList.size(); j++) {
                        mSshyList.get(j).setCheck(false);
                    }
                    for (int j = 0; j < mKhlyList.size(); j++) {
                        mKhlyList.get(j).setCheck(false);
                    }
                    for (int j = 0; j < mHmztList.size(); j++) {
                        mHmztList.get(j).setCheck(false);
                    }
                    for (int j = 0; j < mHzztList.size(); j++) {
                        mHzztList.get(j).setCheck(false);
                    }
                    for (int j = 0; j < mPzdqsjList.size(); j++) {
                        mPzdqsjList.get(j).setCheck(false);
                    }
                    mHzztAdapter.setNewData(mHzztList);
                    mHmztAdapter.setNewData(mHmztList);
                    mPzdqsjAdapter.setNewData(mPzdqsjList);
                    maturityType = 2;
                    isDeals = new JSONArray();
                    phLabs = new JSONArray();
                    tvCkfw.setText("部门-员工");
                    mThztAdapter.setNewData(mThztList);
                    mKhdjAdapter.setNewData(mKhdjList);
                    mYxdjAdapter.setNewData(mYxdjList);
                    mGjztAdapter.setNewData(mGjztList);
                    mSshyAdapter.setNewData(mSshyList);
                    mKhlyAdapter.setNewData(mKhlyList);
                    called = new JSONArray();
                    cusSors = new JSONArray();
                    follows = new JSONArray();
                    levels = new JSONArray();
                    poolTypes = new JSONArray();
                    tradeTypes = new JSONArray();
                    userIds = new JSONArray();
                }
            });
            // Confirm rebuilds every option array from scratch, so earlier selections never
            // accumulate across confirms. The staff choice in userIds is kept.
            findViewById(R.id.bt_qr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss runs before the later arrays are filled, but initData is called only
                    // after every array is built, so the request sees the full selection.
                    called = new JSONArray();
                    cusSors = new JSONArray();
                    follows = new JSONArray();
                    levels = new JSONArray();
                    // poolTypes is not refilled in this handler, so confirm sends it empty.
                    poolTypes = new JSONArray();
                    tradeTypes = new JSONArray();
                    maturityType = 2;
                    isDeals = new JSONArray();
                    phLabs = new JSONArray();
                    // Number-status and deal-status options are sent as their zero-based index:
                    // checking the second and fourth number options gives phLabs [1,3].
                    for (int j = 0; j < mHmztList.size(); j++) {
                        if (mHmztList.get(j).isCheck()) {
                            phLabs.put(j);
                        }
                    }
                    for (int j = 0; j < mHzztList.size(); j++) {
                        if (mHzztList.get(j).isCheck()) {
                            isDeals.put(j);
                        }
                    }
                    // The first option wins when both are checked; the click handler normally
                    // prevents that. Neither checked gives 2, the same value reset uses.
                    if (mPzdqsjList.get(0).isCheck()) {
                        maturityType = 0;
                    } else if (mPzdqsjList.get(1).isCheck()) {
                        maturityType = 1;
                    } else {
                        maturityType = 2;
                    }

                    dismiss();

                    // Call-status and follow-status options are sent as zero-based indexes:
                    // checking only the second call option gives called [1].
                    for (int j = 0; j < mThztList.size(); j++) {
                        if (mThztList.get(j).isCheck()) {
                            called.put(j);
                        }
                    }
                    for (int j = 0; j < mKhdjList.size(); j++) {
                        if (mKhdjList.get(j).isCheck()) {
                            // Levels are one-based: checking the first and third level options
                            // sends [1,3].
                            levels.put(j + 1);
                        }
                    }
                    for (int j = 0; j < mGjztList.size(); j++) {
                        if (mGjztList.get(j).isCheck()) {
                            follows.put(j);
                        }
                    }
                    for (int j = 0; j < mSshyList.size(); j++) {
                        if (mSshyList.get(j).isCheck()) {
                            // Industries are offset by 30: the first option sends 30, the third
                            // sends 32, and the last of 19 sends 48.
                            tradeTypes.put(j+30);
                        }
                    }
                    for (int j = 0; j < mKhlyList.size(); j++) {
                        if (mKhlyList.get(j).isCheck()) {
                            // Sources are offset by 7, so the six options map to 7 through 12;
                            // checking the first and last sends [7,12].
                            cusSors.put(j+7);
                        }
                    }
                    initData(false);
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
            Log.e("tag", "CustomPartShadowPopupView onShow");
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }

    }
}
