/*
 * A fragment that shows a paged, searchable list of records fetched from the server, with popups
 * for sorting and filtering and a batch mode for picking several rows at once. On resume or when
 * it becomes visible, initData first stores the privacy flags and then calls initAllData, which
 * posts the current sort, filter, keyword and page fields to AppUrl.USER_PAGE and fills mAdapter
 * with the result. The sort popup, the filter popup and onActivityResult only write those shared
 * fields and then ask for a fresh load, so the request always reflects whatever they last set. The
 * text of tv_pl and tv_choice doubles as mode state, which both onClick and the item click
 * listener read. Row buttons open follow-up, detail and move screens, place a call after a
 * permission request and a server check, or delete the row after a confirm dialog.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.zalrerix.zsj.feige.rb2.bean.BaseBean;
import com.zalrerix.zsj.feige.rb2.bean.PrivacyBean;
import com.zalrerix.zsj.feige.rb3.activity.AddCustomActivity;
import com.zalrerix.zsj.feige.rb3.activity.CustomDetailActivity;
import com.zalrerix.zsj.feige.rb3.activity.SelectYgActivity;
import com.zalrerix.zsj.feige.rb3.activity.TjgjActivity;
import com.zalrerix.zsj.feige.rb3.activity.YrghActivity;
import com.zalrerix.zsj.feige.rb3.adapter.ShaiXuanAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.ShkhListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.MenuNavBean;
import com.zalrerix.zsj.feige.rb3.bean.SeaDeleteBean;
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
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views come from ButterKnife bindings, so every bound field is usable only after the base class
 * has bound the layout and called initView.
 */
public class ShkhFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_pl)
    TextView tv_pl;
    @BindView(R.id.rl_note)
    RelativeLayout rl_note;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.bt_yrgh)
    Button bt_yrgh;
    @BindView(R.id.bt_fp)
    Button bt_fp;
    @BindView(R.id.bt_lq)
    Button bt_lq;
    @BindView(R.id.iv_choice)
    ImageView iv_choice;
    @BindView(R.id.tv_choice)
    TextView tv_choice;
    @BindView(R.id.ll_tj)
    LinearLayout ll_tj;
    @BindView(R.id.tv_tj)
    TextView tv_tj;
    @BindView(R.id.tv_sx)
    TextView tv_sx;
    @BindView(R.id.tv_px)
    TextView tv_px;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Created once in initAdapter; each fresh load swaps its backing list through setNewData
     * instead of building a new adapter.
     */
    private ShkhListAdapter mAdapter;
    /**
     * Stays null until the sort button is first tapped, then keeps the same popup instance so its
     * highlighted choices survive between openings.
     */
    private MyPxPopupView pxPopupView;
    /**
     * Stays null until the filter button is first tapped, then is reused so the checked options
     * survive between openings.
     */
    private MySxPopupView sxPopupView;
    private String TAG = "ShkhFragment";
    /**
     * 1-based page number written into each request as "page"; fresh loads reset it to 1, and it
     * grows by one only after a page comes back full.
     */
    private int page = 1;
    /**
     * Page size used to decide whether more pages may exist; it must match the "limit" of 30
     * written in initAllData, or a full page would never be recognised.
     */
    private int count = 30;
    /**
     * Starts as the adapter's initial list, but each successful response replaces it with that
     * response's rows, so afterwards it holds only the last page received.
     */
    private List<ShkhBean.DataBean.ListBean> mUserList = new ArrayList<>();
    /**
     * Mobile number of the row whose call icon was tapped, kept in a field because getExistOther
     * reads it later, after the asynchronous permission grant.
     */
    private String number;
    /**
     * Current search text from et_search; initAllData sends it only when it is non-empty.
     */
    private String keyword;
    /**
     * Assigned in the filter popup's onCreate, so it is null until that popup has been built once;
     * onActivityResult checks it before setting the label.
     */
    private TextView tvCkfw;
    /**
     * Also assigned only in the filter popup's onCreate, where it gets the click listener that
     * opens the employee picker.
     */
    private RelativeLayout rlCkfw;
    private int callType;
    private String callId;

    /**
     * Each resume refreshes the permission-driven visibility and starts a fresh page-1 load.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");

        // Runs in parallel with initData; neither waits for the other.
        getMenuNav();
        initData(false);

    }

    /**
     * Stores the menu permissions in ManagePermission first, because canIUse reads what was just
     * stored. One permission code then decides whether the list container or the rl_note view is
     * shown. A non-zero code or a network error leaves both visibilities as they were.
     */
    private void getMenuNav() {
        HttpUtils.getHttpMessage(AppUrl.MENU_NAV, MenuNavBean.class, new RequestCallBack<MenuNavBean>() {
            @Override
            public void requestSuccess(MenuNavBean bean) {
                if (bean.getCode() == 0) {
                    ManagePermission.setMyPermissions(bean.getData());
                    if (ManagePermission.canIUse("90000000101")) {
                        ll_content.setVisibility(View.VISIBLE);
                        rl_note.setVisibility(View.GONE);
                    } else {
                        ll_content.setVisibility(View.GONE);
                        rl_note.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void requestError(String error, int code) {
            }
        });
    }

    /**
     * Besides onResume, this path also reloads whenever the pager reports the fragment as visible,
     * so both callbacks can each start a fresh load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint: isVisibleToUser=" + isVisibleToUser);
        if (isVisibleToUser) {
            //当fragment切换到用户可见的时候调用

            initData(false);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_shkh;
    }

    /**
     * Left empty; loading is driven by onResume, setUserVisibleHint, the search field and the
     * refresh gesture.
     */
    @Override
    public void loadDataFromNet() {

    }

    @Override
    protected void initView(View view) {
        // The list uses a plain vertical layout; the grids with 2 or 3 columns appear only inside
        // the filter popup.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setColorSchemeResources(R.color.app_color);
        rlTop.setVisibility(View.VISIBLE);
        llTop.setVisibility(View.VISIBLE);
        // Every edit triggers its own request, and the response that arrives last wins.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Storing the text before the call matters, since initAllData reads the field
                // rather than a parameter.
                keyword = s.toString();

                // Calls initAllData directly, skipping the privacy fetch, and with false so paging
                // and batch mode are reset on each keystroke; clearing the field removes "keyword"
                // from the request.
                initAllData(false);
            }
        });

        // Pull-to-refresh; initAllData(false) also resets page to 1, so the assignment here is
        // only an early reset.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(false);
            }
        });
        // Runs last so the layout manager is already set when the adapter is attached to
        // recyclerView.
        initAdapter();
    }

    /**
     * One handler serves all bound buttons; iv_choice and tv_choice share a branch, so tapping the
     * icon or the label acts the same.
     */
    @OnClick({R.id.tv_px, R.id.tv_sx, R.id.ll_tj, R.id.tv_pl, R.id.tv_choice, R.id.iv_choice, R.id.bt_fp, R.id.bt_lq,
            R.id.bt_yrgh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sx:
                showSxPop(view);
                break;
            case R.id.tv_px:
                showPxPop(view);
                break;
            // The label itself is the mode flag: "批量" means browse mode and "取消" means batch mode.
            // Entering batch mode hides the sort, filter and add controls and shows the bottom bar
            // and the bt_yrgh button; leaving reverses this.
            case R.id.tv_pl:
                if (tv_pl.getText().toString().equals("批量")) {
                    tv_pl.setText("取消");
                    rl_bottom.setVisibility(View.VISIBLE);
                    bt_yrgh.setVisibility(View.VISIBLE);
                    tv_px.setVisibility(View.GONE);
                    tv_sx.setVisibility(View.GONE);
                    ll_tj.setVisibility(View.GONE);
                    // The select-mode flag is stored on the first item only, and the size check
                    // keeps an empty list from throwing IndexOutOfBoundsException.
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.getData().get(0).setSelectMode(true);
                    }
                } else {
                    rl_bottom.setVisibility(View.GONE);
                    bt_yrgh.setVisibility(View.GONE);
                    tv_px.setVisibility(View.VISIBLE);
                    tv_sx.setVisibility(View.VISIBLE);
                    ll_tj.setVisibility(View.VISIBLE);
                    tv_pl.setText("批量");
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.getData().get(0).setSelectMode(false);
                    }
                    // Leaving batch mode clears every row's selection, so entering it again starts
                    // with nothing picked.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(false);
                    }
                }
                // Flags were changed on the item objects directly, so a full redraw is needed for
                // the rows to show them.
                mAdapter.notifyDataSetChanged();
                break;
            // Attach menu with two entries: index 0 opens AddCustomActivity with type 1, and index
            // 1 opens the contacts import screen only after READ_CONTACTS is granted.
            case R.id.ll_tj:
                new XPopup.Builder(getActivity())
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .atView(view)
                        .asAttachList(new String[]{"手动添加", "通讯录导入"},
                                new int[0],
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if (position == 0) { //手动添加
                                            openActivity(new Intent(getActivity(), AddCustomActivity.class).putExtra("type", 1));
                                        } else if (position == 1) {//通讯录导入

                                            AndPermission.with(getContext())
                                                    .runtime()
                                                    .permission("android.permission.READ_CONTACTS")
                                                    .rationale(new Rationale<List<String>>() {
                                                        @Override
                                                        public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                                                            Toast.makeText(context, "以下权限未授权" + permissions.toString(), Toast.LENGTH_SHORT).show();
                                                            executor.execute();
                                                        }
                                                    })
                                                    .onGranted(permissions -> {
                                                        // Reached only on grant; a denial ends in the toast
                                                        // below and nothing opens.
                                                        openActivity(new Intent(getActivity(), AddContactsNumberActivity.class));
                                                    })
                                                    .onDenied(permissions -> {
                                                        showToast("请同意全部权限");
                                                    })
                                                    .start();
                                        }

                                    }
                                },
                                0, R.layout.item_tips)
                        .show();
                break;
            // Collects the ids of selected rows in adapter order and passes them as "cusId"; with
            // nothing selected the screen still opens, with an empty list.
            case R.id.bt_yrgh:
                ArrayList<Integer> list = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelect()) {
                        list.add(mAdapter.getData().get(i).getId());
                    }
                }
                openActivity(new Intent(getContext(), YrghActivity.class).putIntegerArrayListExtra("cusId", list));

                break;

            // Same text-as-flag approach as tv_pl: "全选" selects every loaded row and flips the
            // label to "取消"; the other label clears all rows. Only rows already loaded are
            // affected, not later pages.
            case R.id.iv_choice:
            case R.id.tv_choice:

                if (tv_choice.getText().toString().equals("全选")) {
                    tv_choice.setText("取消");
                    iv_choice.setImageResource(R.drawable.select);
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(true);
                    }
                } else {
                    tv_choice.setText("全选");
                    iv_choice.setImageResource(R.drawable.unselect);
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * The adapter is built with the mUserList reference and two fixed arguments, 1 and false, that
     * this code does not interpret further.
     */
    private void initAdapter() {
        mAdapter = new ShkhListAdapter(R.layout.item_shkh_list, mUserList, 1, false);
        // Load-more stays off until initAllData sees a full page, so an empty or short first
        // result never triggers a second request.
        mAdapter.setEnableLoadMore(false);
        // Load-more calls initData(true), which keeps the current page value; that value was
        // already advanced by the previous full page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true);
            }
        }, recyclerView);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In browse mode a tap opens the detail screen with the ids of every loaded row
                // plus the tapped position and id. In batch mode the same tap only toggles that
                // row's selection.
                if (tv_pl.getText().toString().equals("批量")) {
                    ArrayList<Integer> list = new ArrayList<>();
                    // Only rows loaded so far are collected, so the detail screen receives at most
                    // the pages fetched up to now.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        list.add(((ShkhBean.DataBean.ListBean) adapter.getData().get(i)).getId());
                    }
                    openActivity(new Intent(getActivity(), CustomDetailActivity.class).putExtra("type", 1).putIntegerArrayListExtra("ids", list).putExtra("position", position).putExtra("id", ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId()));
                } else {
                    ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).setSelect(!((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).isSelect());
                    // Replacing the item at the same position with itself makes the adapter redraw
                    // just that row with its new selection state.
                    adapter.setData(position, adapter.getData().get(position));
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens TjgjActivity for the tapped row with type 1, channel 1 and its id as
                // "cusId".
                if (view.getId() == R.id.tv_tjgj) {//添加跟进
                    Intent intent = new Intent(getContext(), TjgjActivity.class);
                    intent.putExtra("type", 1).putExtra("channel", 1).putExtra("cusId", ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId());
                    openActivity(intent);
                } else if (view.getId() == R.id.iv_bd) {//拨打电话
                    // Read before the permission request, because the grant callback runs later
                    // and calls getExistOther, which takes the number from this field.
                    number = ((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getMobile();


                    // All eight permissions are requested together; getExistOther runs only if the
                    // whole set is granted, and any denial shows the toast instead.
                    AndPermission.with(getContext())
                            .runtime()
                            .permission("android.permission.READ_CALL_LOG",
                                    "android.permission.WRITE_CALL_LOG",
                                    "android.permission.READ_PHONE_STATE",
                                    "android.permission.CALL_PHONE",
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.PROCESS_OUTGOING_CALLS",
                                    "android.permission.RECORD_AUDIO")
                            .onGranted(permissions -> {
                                getExistOther();
                            })
                            .onDenied(permissions -> {
                                showToast("请同意全部权限");
                            }).start();
                } else if (view.getId() == R.id.tv_yrgh) {//移入公海
                    // A single-row move reuses YrghActivity with a one-element "cusId" list, the
                    // same extra the batch button sends.
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId());
                    Intent intent = new Intent(getContext(), YrghActivity.class);
                    intent.putIntegerArrayListExtra("cusId", list);
                    openActivity(intent);
                } else if (view.getId() == R.id.iv_menu) {//菜单
                    // One-entry menu; position1 is the menu index, while position is the row index
                    // from the outer click, captured and handed to showDeletePop together with the
                    // row id.
                    new XPopup.Builder(getActivity())
                            .hasShadowBg(false)
                            .isDestroyOnDismiss(true)
                            .atView(view)
                            .asAttachList(new String[]{"删除"},
                                    new int[0],
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position1, String text) {

                                            if (position1 == 0) {
                                                showDeletePop(((ShkhBean.DataBean.ListBean) adapter.getData().get(position)).getId(), position);
                                            }
                                        }
                                    },
                                    0, R.layout.item_tips)
                            .show();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);


        // This view is shown whenever the adapter's data is empty, which includes a fresh load
        // that returned no rows.
        View view = View.inflate(getContext(), R.layout.empty_view, null);
        TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        mAdapter.setEmptyView(view);
    }


    /**
     * Sort and filter state shared by the two popups, onActivityResult and initAllData; every list
     * request sends all of these fields. The defaults are descending order by "obtainTime", empty
     * filter arrays, and maturityType 2, the value the filter confirm also uses when neither of
     * its two options is checked.
     */
    String order = "desc";
    String orderField = "obtainTime";
    JSONArray called = new JSONArray();
    JSONArray cusSors = new JSONArray();
    JSONArray follows = new JSONArray();
    JSONArray ittLevels = new JSONArray();
    JSONArray levels = new JSONArray();
    JSONArray poolTypes = new JSONArray();
    JSONArray tradeTypes = new JSONArray();
    JSONArray userIds = new JSONArray();
    int maturityType = 2;
    JSONArray isDeals = new JSONArray();
    JSONArray phLabs = new JSONArray();

    /**
     * Fetches the privacy flags into UserInfo, then loads the list. The list load runs in all
     * three outcomes (success, non-zero code with its message toasted, network error), so a
     * privacy failure never blocks the list.
     */
    private void initData(boolean isLoadMore) {
        HttpUtils.getHttpMessage(AppUrl.CRM_PRIVACY, PrivacyBean.class, new RequestCallBack<PrivacyBean>() {
            @Override
            public void requestSuccess(PrivacyBean bean) {
                if (bean.getCode() == 0 && bean.isData() != null) {
                    // The flags are written before initAllData is called, so they are already
                    // stored when the list request starts.
                    UserInfo.get().setPrivacy(bean.isData().isPrivacy());
                    UserInfo.get().setHalfPrivacy(bean.isData().isHalfPrivacy());
                } else {
                    Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                initAllData(isLoadMore);
            }

            @Override
            public void requestError(String error, int code) {
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                initAllData(isLoadMore);
            }
        });
    }

    /**
     * A fresh load (isLoadMore false) forces browse mode: it restores the sort, filter and add
     * controls, hides the bottom bar, resets both mode labels and the select icon, and goes back
     * to page 1. Any selection in progress is therefore dropped on search, refresh or filter
     * confirm.
     */
    private void initAllData(boolean isLoadMore) {

        if (!isLoadMore) {
            rl_bottom.setVisibility(View.GONE);
            bt_yrgh.setVisibility(View.GONE);
            tv_px.setVisibility(View.VISIBLE);
            tv_sx.setVisibility(View.VISIBLE);
            ll_tj.setVisibility(View.VISIBLE);
            tv_pl.setText("批量");
            tv_choice.setText("全选");
            iv_choice.setImageResource(R.drawable.unselect);
            page = 1;
        }
        // The request body is rebuilt on every call from the current field values, so a change
        // made by a popup takes effect on the next load with no further wiring.
        JSONObject object = new JSONObject();
        try {
            // Literal 30, which must stay equal to count for the full-page check below to work.
            object.put("limit", 30);
            object.put("order", order);
            object.put("orderField", orderField);
            object.put("page", page);
            object.put("called", called);
            object.put("cusSors", cusSors);
            object.put("follows", follows);
            object.put("ittLevels", ittLevels);
            object.put("levels", levels);
            object.put("poolTypes", poolTypes);
            object.put("tradeTypes", tradeTypes);
            object.put("userIds", userIds);
            object.put("maturityType", maturityType);
            object.put("isDeals", isDeals);
            object.put("phLabs", phLabs);
            // TextUtils.isEmpty covers both null and "", so an untouched or cleared search sends
            // no keyword at all.
            if (!TextUtils.isEmpty(keyword)) {
                object.put("keyword", keyword);
            }

            // json.JSONObject.put can throw only while building the body; a JSONException is
            // caught below and no request is sent.
            HttpUtils.postHttpMessage(AppUrl.USER_PAGE, object, ShkhBean.class, new RequestCallBack<ShkhBean>() {
                @Override
                public void requestSuccess(ShkhBean bean) {
                    if (bean.getCode() == 0) {
                        // Replaced on every successful response, so the size checks below count
                        // only this response's rows.
                        mUserList = bean.getData().getList();
                        // The refresh spinner is stopped in every outcome: success, non-zero code
                        // and network error.
                        refreshLayout.setRefreshing(false);
                        if (isLoadMore) {
                            // Marks the current load-more as finished before new rows are
                            // appended.
                            mAdapter.loadMoreComplete();
                        }
                        if (mUserList.size() > 0) {
                            Log.e(TAG, "requestSuccess: data.size =" + mUserList.size());
                            // Load-more appends the page; a fresh load replaces everything shown.
                            if (isLoadMore) {
                                mAdapter.addData(mUserList);

                            } else {
                                mAdapter.setNewData(mUserList);

                            }

                            // A page exactly count long suggests more may follow: with 30 rows,
                            // page goes from 1 to 2 and load-more is enabled; with 12 rows
                            // loadMoreEnd stops further requests. When the total is an exact
                            // multiple of 30, one extra request returns empty and ends in the
                            // branch below.
                            if (mUserList.size() == count) {
                                page++;
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // An empty load-more page ends paging; an empty fresh load clears the
                            // list so the empty view appears.
                            if (isLoadMore) {
                                //没有更多了
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.setNewData(mUserList);
                            }
                        }
                    } else {
                        // A non-zero code only stops the spinners; on load-more, loadMoreFail puts
                        // the adapter in its failed state, and page is not advanced, so a retry
                        // asks for the same page.
                        refreshLayout.setRefreshing(false);
                        if (isLoadMore) {
                            mAdapter.loadMoreFail();
                        }
                    }
                }

                @Override
                public void requestError(String error, int code) {
                    // A network error is handled the same way as a non-zero code, with no toast.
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

    private void showPxPop(View view) {
        // First tap builds the popup anchored to the tapped view, with isDestroyOnDismiss(false)
        // so the instance can be shown again; later taps just show it.
        if (pxPopupView == null) {

            // The cast is valid because asCustom returns the MyPxPopupView passed to it.
            pxPopupView = (MyPxPopupView) new XPopup.Builder(getContext())
                    .atView(view)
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
                    .asCustom(new MyPxPopupView(getContext()))
                    .show();
        } else {
            pxPopupView.show();
        }

    }

    private void showSxPop(View view) {
        // Built once and cached like the sort popup, so the checked options and the employee label
        // stay as the user left them.
        if (sxPopupView == null) {
            sxPopupView = (MySxPopupView) new XPopup.Builder(getContext())
                    .atView(view)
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
                    .asCustom(new MySxPopupView(getContext()))
                    .show();
        }
        // Shows the cached instance on later taps.
        sxPopupView.show();
    }

    /**
     * Sort panel with two independent groups: three rows choose orderField and two rows choose
     * order. Clicking a row only updates the highlight and the field; nothing is fetched until
     * bt_qr.
     */
    public class MyPxPopupView extends PartShadowPopupView {
        public MyPxPopupView(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_px;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            Log.e("tag", "CustomPartShadowPopupView onCreate");

            // Looked up once in onCreate and captured by the click listeners below, which then act
            // as radio buttons by hand.
            TextView tvHqsj = (TextView) findViewById(R.id.tv_hqsj);
            TextView tvZjgjsj = (TextView) findViewById(R.id.tv_zjgjsj);
            TextView tvBdsj = (TextView) findViewById(R.id.tv_bdsj);
            TextView tvSjdx = (TextView) findViewById(R.id.tv_sjdx);
            TextView tvSjzx = (TextView) findViewById(R.id.tv_sjzx);
            ImageView ivHqsj = (ImageView) findViewById(R.id.iv_hqsj);
            ImageView ivZjgjsj = (ImageView) findViewById(R.id.iv_zjgjsj);
            ImageView ivBdsj = (ImageView) findViewById(R.id.iv_bdsj);
            ImageView ivSjdx = (ImageView) findViewById(R.id.iv_sjdx);
            ImageView ivSjzx = (ImageView) findViewById(R.id.iv_sjzx);

            // Each field row highlights itself in app_color with its marker shown, greys the other
            // two, and sets orderField: rl_hqsj gives "obtainTime", rl_zjgjsj gives "recordTime",
            // rl_bdsj gives "clickCallTime".
            findViewById(R.id.rl_hqsj).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvHqsj.setTextColor(getResources().getColor(R.color.app_color));
                    ivHqsj.setVisibility(View.VISIBLE);
                    tvZjgjsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivZjgjsj.setVisibility(View.GONE);
                    tvBdsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivBdsj.setVisibility(View.GONE);
                    orderField = "obtainTime";
                }
            });
            findViewById(R.id.rl_zjgjsj).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvHqsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivHqsj.setVisibility(View.GONE);
                    tvZjgjsj.setTextColor(getResources().getColor(R.color.app_color));
                    ivZjgjsj.setVisibility(View.VISIBLE);
                    tvBdsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivBdsj.setVisibility(View.GONE);
                    orderField = "recordTime";
                }
            });
            findViewById(R.id.rl_bdsj).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvHqsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivHqsj.setVisibility(View.GONE);
                    tvZjgjsj.setTextColor(getResources().getColor(R.color.app_black));
                    ivZjgjsj.setVisibility(View.GONE);
                    tvBdsj.setTextColor(getResources().getColor(R.color.app_color));
                    ivBdsj.setVisibility(View.VISIBLE);
                    orderField = "clickCallTime";
                }
            });
            // Direction rows work the same way: rl_sjdx sets "desc" and rl_sjzx sets "asc".
            findViewById(R.id.rl_sjdx).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSjdx.setTextColor(getResources().getColor(R.color.app_color));
                    ivSjdx.setVisibility(View.VISIBLE);
                    tvSjzx.setTextColor(getResources().getColor(R.color.app_black));
                    ivSjzx.setVisibility(View.GONE);
                    order = "desc";
                }
            });
            findViewById(R.id.rl_sjzx).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSjdx.setTextColor(getResources().getColor(R.color.app_black));
                    ivSjdx.setVisibility(View.GONE);
                    tvSjzx.setTextColor(getResources().getColor(R.color.app_color));
                    ivSjzx.setVisibility(View.VISIBLE);
                    order = "asc";
                }
            });
            // Restores the defaults ("obtainTime", "desc") in both the views and the fields but
            // does not reload, so the list keeps its old order until a confirm or another load.
            findViewById(R.id.bt_cz).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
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
            findViewById(R.id.bt_qr).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then starts a fresh page-1 load with the current sort
                    // fields and the filter fields already set.
                    dismiss();
                    initData(false);
                }
            });
        }

        @Override
        protected void onShow() {
            // Only logs; no state changes on show or dismiss.
            super.onShow();
            Log.e("tag", "CustomPartShadowPopupView onShow");
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }
    }

    //筛选
    public class MySxPopupView extends PartShadowPopupView {
        /**
         * One adapter per option group; each wraps a list local to onCreate, and the item, reset
         * and confirm listeners all capture those same list objects, so check flags are shared
         * among them.
         */
        private ShaiXuanAdapter mThztAdapter;
        private ShaiXuanAdapter mKhdjAdapter;
        private ShaiXuanAdapter mYxdjAdapter;
        private ShaiXuanAdapter mGjztAdapter;
        private ShaiXuanAdapter mHmztAdapter;
        private ShaiXuanAdapter mHzztAdapter;
        private ShaiXuanAdapter mSshyAdapter;
        private ShaiXuanAdapter mKhlyAdapter;
        private ShaiXuanAdapter mPzdqsjAdapter;
        /**
         * Option grids, found once in onCreate; their column counts are set below.
         */
        private RecyclerView rvThzt;
        private RecyclerView rvkhdj;
        private RecyclerView rvYxdj;
        private RecyclerView rvGjzt;
        private RecyclerView rvHmzt;
        private RecyclerView rvHzzt;
        private RecyclerView rvSshy;
        private RecyclerView rvKhly;
        private RecyclerView rvPzdqsj;

        public MySxPopupView(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_sx;
        }

        /**
         * Builds nine option lists, all unchecked. The position of each label matters, because
         * confirm turns a checked index into the value sent to the server.
         */
        @Override
        protected void onCreate() {
            super.onCreate();
            //1、通话状态
            List<ShaiXuanBean> mThztList = new ArrayList<>();
            mThztList.add(new ShaiXuanBean("未拨打", false));
            mThztList.add(new ShaiXuanBean("已拨打", false));
            //2、客户等级
            List<ShaiXuanBean> mKhdjList = new ArrayList<>();
            mKhdjList.add(new ShaiXuanBean("A(意向较强)", false));
            mKhdjList.add(new ShaiXuanBean("B(意向一般)", false));
            mKhdjList.add(new ShaiXuanBean("C(待筛选)", false));
            mKhdjList.add(new ShaiXuanBean("D(意向较弱)", false));
            mKhdjList.add(new ShaiXuanBean("E(需要跟进)", false));
            mKhdjList.add(new ShaiXuanBean("F(无需跟进)", false));
            //3、意向等级
            List<ShaiXuanBean> mYxdjList = new ArrayList<>();
            mYxdjList.add(new ShaiXuanBean("渠道商", false));
            mYxdjList.add(new ShaiXuanBean("中小B", false));
            mYxdjList.add(new ShaiXuanBean("大客户", false));

            //4、跟进状态
            List<ShaiXuanBean> mGjztList = new ArrayList<>();
            mGjztList.add(new ShaiXuanBean("未跟进", false));
            mGjztList.add(new ShaiXuanBean("已跟进", false));
            //5、号码状态
            List<ShaiXuanBean> mHmztList = new ArrayList<>();
            mHmztList.add(new ShaiXuanBean("正常", false));
            mHmztList.add(new ShaiXuanBean("空号", false));
            mHmztList.add(new ShaiXuanBean("停机", false));
            mHmztList.add(new ShaiXuanBean("关机", false));
            //6、回执状态
            List<ShaiXuanBean> mHzztList = new ArrayList<>();
            mHzztList.add(new ShaiXuanBean("无效客户", false));
            mHzztList.add(new ShaiXuanBean("已加微信", false));
            mHzztList.add(new ShaiXuanBean("样品客户", false));
            mHzztList.add(new ShaiXuanBean("成品客户", false));
            mHzztList.add(new ShaiXuanBean("复购客户", false));
            //7、判重冻结时间
            List<ShaiXuanBean> mPzdqsjList = new ArrayList<>();
            mPzdqsjList.add(new ShaiXuanBean("大于一天", false));
            mPzdqsjList.add(new ShaiXuanBean("小于等于一天", false));
            //8、所属行业
            List<ShaiXuanBean> mSshyList = new ArrayList<>();
            // Nineteen labels; the loop bound 19 is hard-coded, so a label added here also needs a
            // larger bound or it will not appear.
            String[] ss = new String[]{"互联网", "金融业", "房地产业", "教育", "商务服务",
                    "批发零售", "住宿餐饮", "制造业", "建筑业", "交通运输",
                    "居家服务", "采矿业", "水利公共", "水电燃气", "农林牧渔",
                    "科技服务", "文体娱乐", "公共机构", "其他"};
            for (int i = 0; i < 19; i++) {
                mSshyList.add(new ShaiXuanBean(ss[i], false));
            }
            //9、客户来源
            List<ShaiXuanBean> mKhlyList = new ArrayList<>();
            // Six labels with a hard-coded loop bound of 6, kept in step the same way.
            String[] ss1 = new String[]{"搜索引擎", "网站", "广告", "客户介绍", "陌拜", "其他"};
            for (int i = 0; i < 6; i++) {
                mKhlyList.add(new ShaiXuanBean(ss1[i], false));
            }
            rvThzt = (RecyclerView) findViewById(R.id.rv_thzt);
            rvkhdj = (RecyclerView) findViewById(R.id.rv_khdj);
            rvYxdj = (RecyclerView) findViewById(R.id.rv_yxdj);
            rvGjzt = (RecyclerView) findViewById(R.id.rv_gjzt);
            rvSshy = (RecyclerView) findViewById(R.id.rv_sshy);
            rvKhly = (RecyclerView) findViewById(R.id.rv_khly);
            rvHmzt = (RecyclerView) findViewById(R.id.rv_hmzt);
            rvHzzt = (RecyclerView) findViewById(R.id.rv_hzzt);
            rvPzdqsj = (RecyclerView) findViewById(R.id.rv_pzdqsj);
            rlCkfw = (RelativeLayout) findViewById(R.id.rl_ckfw);
            // Uses the fragment's startActivityForResult with request code 666, so the picked
            // employees arrive in ShkhFragment.onActivityResult rather than in the popup.
            rlCkfw.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShkhFragment.this.startActivityForResult(new Intent(ShkhFragment.this.getActivity(), SelectYgActivity.class), 666);
                }
            });
            tvCkfw = (TextView) findViewById(R.id.tv_ckfw);
            // These three groups show 2 options per row.
            rvHmzt.setLayoutManager(new GridLayoutManager(ShkhFragment.this.getActivity(), 2));
            rvHzzt.setLayoutManager(new GridLayoutManager(ShkhFragment.this.getActivity(), 2));
            rvPzdqsj.setLayoutManager(new GridLayoutManager(ShkhFragment.this.getActivity(), 2));
            mHmztAdapter = new ShaiXuanAdapter(ShkhFragment.this.getActivity(), R.layout.item_shaixuan, mHmztList);
            mHzztAdapter = new ShaiXuanAdapter(ShkhFragment.this.getActivity(), R.layout.item_shaixuan, mHzztList);
            mPzdqsjAdapter = new ShaiXuanAdapter(ShkhFragment.this.getActivity(), R.layout.item_shaixuan, mPzdqsjList);
            rvHmzt.setAdapter(mHmztAdapter);
            rvHzzt.setAdapter(mHzztAdapter);
            rvPzdqsj.setAdapter(mPzdqsjAdapter);

            // Multi-select toggle: the tapped option flips its check flag, and setNewData with the
            // same list redraws the grid.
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
            // Single-select: every option is unchecked before the tapped one is handled, so at
            // most one is checked afterwards, which the confirm's if/else on indices 0 and 1
            // relies on.
            mPzdqsjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (int i = 0; i < mPzdqsjList.size(); i++) {
                        mPzdqsjList.get(i).setCheck(false);
                    }
                    if (mPzdqsjList.get(position).isCheck()) {
                        mPzdqsjList.get(position).setCheck(false);
                    } else {
                        mPzdqsjList.get(position).setCheck(true);
                    }
                    adapter.setNewData(mPzdqsjList);
                }
            });
            // Column counts per group: 2 for the two- and six-option groups, 3 for the three-,
            // nineteen- and six-label groups.
            rvThzt.setLayoutManager(new GridLayoutManager(ShkhFragment.this.getActivity(), 2));
            rvkhdj.setLayoutManager(new GridLayoutManager(ShkhFragment.this.getActivity(), 2));
            rvYxdj.setLayoutManager(new GridLayoutManager(ShkhFragment.this.getActivity(), 3));
            rvGjzt.setLayoutManager(new GridLayoutManager(ShkhFragment.this.getActivity(), 2));
            rvSshy.setLayoutManager(new GridLayoutManager(ShkhFragment.this.getActivity(), 3));
            rvKhly.setLayoutManager(new GridLayoutManager(ShkhFragment.this.getActivity(), 3));
            mThztAdapter = new ShaiXuanAdapter(ShkhFragment.this.getActivity(), R.layout.item_shaixuan, mThztList);
            mKhdjAdapter = new ShaiXuanAdapter(ShkhFragment.this.getActivity(), R.layout.item_shaixuan, mKhdjList);
            mYxdjAdapter = new ShaiXuanAdapter(ShkhFragment.this.getActivity(), R.layout.item_shaixuan, mYxdjList);
            mGjztAdapter = new ShaiXuanAdapter(ShkhFragment.this.getActivity(), R.layout.item_shaixuan, mGjztList);
            mSshyAdapter = new ShaiXuanAdapter(ShkhFragment.this.getActivity(), R.layout.item_shaixuan, mSshyList);
            mKhlyAdapter = new ShaiXuanAdapter(ShkhFragment.this.getActivity(), R.layout.item_shaixuan, mKhlyList);
            rvThzt.setAdapter(mThztAdapter);
            rvkhdj.setAdapter(mKhdjAdapter);
            rvYxdj.setAdapter(mYxdjAdapter);
            rvGjzt.setAdapter(mGjztAdapter);
            rvSshy.setAdapter(mSshyAdapter);
            rvKhly.setAdapter(mKhlyAdapter);
            // This and the five listeners below are the same multi-select toggle for the remaining
            // groups, each bound to its own list.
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
            // Unchecks every option in all nine groups, redraws each grid and restores every
            // filter field to its default, including userIds and the employee label. Unlike
            // confirm it also clears userIds, and it does not reload the list.
            View.OnClickListener resetListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mThztList.size(); i++) {
                        mThztList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < mKhdjList.size(); i++) {
                        mKhdjList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < mYxdjList.size(); i++) {
                        mYxdjList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < mGjztList.size(); i++) {
                        mGjztList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < mSshyList.size(); i++) {
                        mSshyList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < mKhlyList.size(); i++) {
                        mKhlyList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < mHmztList.size(); i++) {
                        mHmztList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < mHzztList.size(); i++) {
                        mHzztList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < mPzdqsjList.size(); i++) {
                        mPzdqsjList.get(i).setCheck(false);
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
                    ittLevels = new JSONArray();
                    levels = new JSONArray();
                    poolTypes = new JSONArray();
                    tradeTypes = new JSONArray();
                    userIds = new JSONArray();
                }
            };
            // Replaces any earlier listener on this button with the reset logic above.
            findViewById(R.id.bt_cz).setOnClickListener(resetListener);
            findViewById(R.id.bt_qr).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every filter array is rebuilt from scratch, so unchecked items from an
                    // earlier confirm don't linger. userIds is kept, so the employee scope
                    // picked through rl_ckfw is sent with this fetch as well.
                    called = new JSONArray();
                    cusSors = new JSONArray();
                    follows = new JSONArray();
                    ittLevels = new JSONArray();
                    levels = new JSONArray();
                    poolTypes = new JSONArray();
                    tradeTypes = new JSONArray();
                    maturityType = 2;
                    isDeals = new JSONArray();
                    phLabs = new JSONArray();

                    // phLabs receives the checked indices as they are, 0 to 3 for the four
                    // options.
                    for (int i = 0; i < mHmztList.size(); i++) {
                        if (mHmztList.get(i).isCheck()) {
                            phLabs.put(i);
                        }
                    }
                    // isDeals receives the checked indices, 0 to 4.
                    for (int i = 0; i < mHzztList.size(); i++) {
                        if (mHzztList.get(i).isCheck()) {
                            isDeals.put(i);
                        }
                    }
                    // First option checked gives 0, second gives 1, none gives 2; single-select
                    // keeps both from being checked at once.
                    if (mPzdqsjList.get(0).isCheck()) {
                        maturityType = 0;
                    } else if (mPzdqsjList.get(1).isCheck()) {
                        maturityType = 1;
                    } else {
                        maturityType = 2;
                    }
                    // Dismissing before the remaining arrays are filled does not change the
                    // request, since every field is set before initData runs below.
                    dismiss();

                    for (int i = 0; i < mThztList.size(); i++) {
                        if (mThztList.get(i).isCheck()) {
                            called.put(i);
                        }
                    }
                    for (int i = 0; i < mKhdjList.size(); i++) {
                        if (mKhdjList.get(i).isCheck()) {
                            // Offset by one: the first option sends 1 and the sixth sends 6.
                            levels.put(i + 1);
                        }
                    }
                    for (int i = 0; i < mYxdjList.size(); i++) {
                        if (mYxdjList.get(i).isCheck()) {
                            // Counted down from 20: the first option sends 20, the second 19, the
                            // third 18.
                            ittLevels.put(20 - i);
                        }
                    }
                    for (int i = 0; i < mGjztList.size(); i++) {
                        if (mGjztList.get(i).isCheck()) {
                            // Sent as the plain index, 0 or 1.
                            follows.put(i);
                        }
                    }
                    for (int i = 0; i < mSshyList.size(); i++) {
                        if (mSshyList.get(i).isCheck()) {
                            // Offset by 30: the first of the 19 options sends 30 and the last,
                            // index 18, sends 48.
                            tradeTypes.put(i + 30);
                        }
                    }
                    for (int i = 0; i < mKhlyList.size(); i++) {
                        if (mKhlyList.get(i).isCheck()) {
                            // Offset by 7: the six options send 7 through 12.
                            cusSors.put(i + 7);
                        }
                    }

                    // Fresh load, so paging restarts at page 1 and batch mode is reset.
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
     * Acts only on request code 666 with RESULT_OK, which is the employee picker started from the
     * filter popup; any other result is passed to the base class and otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 444 && resultCode == Activity.RESULT_OK && requestCode == 666) {
            // Rebuilt from scratch, so a new pick replaces the previous scope instead of adding to
            // it.
            userIds = new JSONArray();
            ArrayList<String> userIdsList = data.getStringArrayListExtra("userIds");
            String name = data.getStringExtra("name");
            Log.e("hdc", "onActivityResult: userIds.size=" + userIdsList.size());
            for (int i = 0; i < userIdsList.size(); i++) {
                Log.e("hdc", "onActivityResult: userIds=" + userIdsList);
                // The ids are put as the strings the picker returned, not as numbers.
                userIds.put(userIdsList.get(i));
            }
            if (tvCkfw != null) {
                tvCkfw.setText(name);
            }
            // Closing the filter popup here means the reload below runs with the new userIds and
            // whatever filter arrays the last confirm or reset left.
            if (sxPopupView != null) {
                sxPopupView.dismiss();
            }
            initData(false);
        }

    }

    /**
     * Asks the server about the number before dialing, with the number appended as a "mobile"
     * query parameter. Only code 0 with data 0 places the call through CallManager; code 0 with
     * other or null data shows a toast, and a non-zero code or a network error does nothing.
     */
    private void getExistOther() {
        HttpUtils.getHttpMessage(AppUrl.GET_EXIST_OTHER + "?mobile=" + number, BaseBean.class, new RequestCallBack<BaseBean>() {
            @Override
            public void requestSuccess(BaseBean bean) {
                if (bean.getCode() == 0) {
                    // The null check comes first because comparing a null boxed value with 0 would
                    // unbox it and throw NullPointerException.
                    if (bean.getData() != null && bean.getData() == 0) {
                        CallManager.get().call(getActivity(), number, null);
                    } else {
                        Toast.makeText(context, "该客户已被员工领取至私海", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void requestError(String error, int code) {

            }
        });
    }

    /**
     * Confirmation dialog; only the confirm button leads to deleteCustomer, and cancel does
     * nothing. The id and row position are captured when the menu entry is picked.
     */
    private void showDeletePop(int id, int position) {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true).asConfirm("删除客户", "确定删除该用户", "取消", "确定",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteCustomer(id, position);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                }, false, R.layout._xpopup_center_impl_confirm)
                .show();
    }

    /**
     * Sends a JSON array holding the one id. On code 0 the row at the captured position is removed
     * locally without reloading; a non-zero code or a network error leaves the list unchanged with
     * no message.
     */
    private void deleteCustomer(int id, int position) {
        JSONArray array = new JSONArray();
        array.put(id);
        HttpUtils.postHttpMessage(AppUrl.SEA_DELETE, array, SeaDeleteBean.class, new RequestCallBack<SeaDeleteBean>() {
            @Override
            public void requestSuccess(SeaDeleteBean bean) {
                if (bean.getCode() == 0) {
                    mAdapter.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void requestError(String error, int code) {

            }
        });
    }
}
