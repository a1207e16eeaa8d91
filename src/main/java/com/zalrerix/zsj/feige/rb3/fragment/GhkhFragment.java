/*
 * Shows a paged customer list from AppUrl.PAGE that the user can search, sort and filter, with
 * single-row and batch actions (receive, assign, move, edit, delete) each gated by a
 * ManagePermission code. On each resume or visible hint, getMenuNav reloads the permission list
 * and initData runs. initData fetches privacy flags into UserInfo and then always calls
 * initAllData, which posts a query built from the fragment's sort fields and filter JSONArrays.
 * The two popup inner classes write those same fragment fields directly and call initData on
 * confirm, so those fields are the state shared between popups and the request. The tv_pl text
 * doubles as the batch-mode flag, and the keyword is compared again when a reply arrives, so
 * results for an outdated search are dropped.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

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
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb2.bean.PrivacyBean;
import com.zalrerix.zsj.feige.rb3.activity.AddCustomActivity;
import com.zalrerix.zsj.feige.rb3.activity.CustomDetailActivity;
import com.zalrerix.zsj.feige.rb3.activity.EditCustomActivity;
import com.zalrerix.zsj.feige.rb3.activity.YrghActivity;
import com.zalrerix.zsj.feige.rb3.adapter.ShaiXuanAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.ShkhListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.MenuNavBean;
import com.zalrerix.zsj.feige.rb3.bean.SeaDeleteBean;
import com.zalrerix.zsj.feige.rb3.bean.ShaiXuanBean;
import com.zalrerix.zsj.feige.rb3.bean.ShkhBean;
import com.zalrerix.zsj.feige.rb5.activity.ChosePersonActivity;
import com.zalrerix.zsj.feige.utils.UserInfo;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ShkhListAdapter is built with type 3, and the type-3 extra is passed again to AddCustomActivity
 * and CustomDetailActivity, so all three are opened for the same list kind.
 */
public class GhkhFragment extends BaseFragment {

    /**
     * Tag used by the Log.e calls in this fragment; the inner popups log under their own literal
     * tag instead.
     */
    private String TAG = "GhkhFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_tj)
    TextView tv_tj;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_choice)
    TextView tv_choice;
    @BindView(R.id.tv_pl)
    TextView tv_pl;
    @BindView(R.id.tv_px)
    TextView tv_px;
    @BindView(R.id.tv_sx)
    TextView tv_sx;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_tj)
    LinearLayout ll_tj;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.bt_lq)
    Button bt_lq;
    @BindView(R.id.bt_fp)
    Button bt_fp;
    @BindView(R.id.bt_yrgh)
    Button bt_yrgh;
    @BindView(R.id.iv_choice)
    ImageView iv_choice;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_note)
    RelativeLayout rl_note;

    /**
     * Created on the first tap of tv_px and then reused, so its highlighted choices stay as they
     * were between openings.
     */
    private MyPxPopupView pxPopupView;
    /**
     * Created on the first tap of tv_sx and kept afterwards, so its option lists and check marks
     * live as long as this popup instance.
     */
    private MySxPopupView sxPopupView;
    /**
     * Latest text of et_search; it stays null until the first edit and is sent as "keyword" only
     * when it is non-empty.
     */
    private String keyword;
    /**
     * One-based page number sent with each list request. A non-load-more request resets it to 1,
     * and it only advances after a reply fills a whole page.
     */
    private int page = 1;
    /**
     * Page size that a reply's length is compared against to decide whether more pages may exist.
     * The request body hardcodes limit 30, so the two values must stay equal for that test to
     * hold.
     */
    private int count = 30;
    /**
     * Handed to the adapter at construction, then reassigned to each successful reply's list. It
     * therefore holds the last page received, not every row on screen.
     */
    private List<ShkhBean.DataBean.ListBean> mUserList = new ArrayList<>();
    /**
     * Sort direction and field sent with every request. MyPxPopupView changes them, and its reset
     * button puts them back to desc and poolTime.
     */
    String order = "desc";
    String orderField = "poolTime";
    /**
     * Filter code arrays sent as-is with every request, including when empty. MySxPopupView
     * replaces each one with a new array on reset and on confirm instead of clearing it in place.
     */
    JSONArray called = new JSONArray();
    JSONArray cusSors = new JSONArray();
    JSONArray follows = new JSONArray();
    JSONArray ittLevels = new JSONArray();
    JSONArray levels = new JSONArray();
    JSONArray poolTypes = new JSONArray();
    JSONArray tradeTypes = new JSONArray();
    JSONArray userIds = new JSONArray();
    /**
     * Chosen by the single-choice filter group: 0 for its first option, 1 for its second, and 2
     * when neither is checked.
     */
    int maturityType = 2;
    JSONArray isDeals = new JSONArray();
    JSONArray phLabs = new JSONArray();
    /**
     * Owns the row list that the click handlers read by position. Batch actions collect their ids
     * from its getData() in list order.
     */
    private ShkhListAdapter mAdapter;

    @Override
    public int getContentView() {
        return R.layout.fragment_shkh;
    }

    /**
     * Reloads permissions and the first page every time the fragment resumes, so customers changed
     * in the opened detail, edit, add or assign screens show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMenuNav();
        initData(false);
    }

    /**
     * On code 0 it stores the reply's permission data and shows either ll_content or the rl_note
     * panel. On a non-zero code or a request error it stores an empty permission list instead.
     */
    private void getMenuNav() {
        HttpUtils.getHttpMessage(AppUrl.MENU_NAV, MenuNavBean.class, new RequestCallBack<MenuNavBean>() {
            @Override
            public void requestSuccess(MenuNavBean bean) {
                if (bean.getCode() == 0) {
                    ManagePermission.setMyPermissions(bean.getData());
                    if (ManagePermission.canIUse("90000000102")) {
                        ll_content.setVisibility(View.VISIBLE);
                        rl_note.setVisibility(View.GONE);
                    } else {
                        ll_content.setVisibility(View.GONE);
                        rl_note.setVisibility(View.VISIBLE);
                    }
                } else {
                    ManagePermission.setMyPermissions(new ArrayList<>());
                }
                // Runs for both code outcomes, so after a non-zero code ll_tj is set from the
                // emptied permission list. The error callback leaves ll_tj as it was.
                if (ManagePermission.canIUse("9000000010202")){
                    ll_tj.setVisibility(View.VISIBLE);
                }else {
                    ll_tj.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestError(String error_msg, int error_code) {
                ManagePermission.setMyPermissions(new ArrayList<>());
            }
        });
    }

    @Override
    public void loadDataFromNet() {
    }

    /**
     * A pager can report visibility without a resume, so the first page is also reloaded here
     * whenever the fragment becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint: isVisibleToUser=" + isVisibleToUser);
        if (isVisibleToUser) {
            initData(false);
        }
    }

    @Override
    protected void initView(View rootView) {
        // The layout manager has to be set before initAdapter passes recyclerView to the load-more
        // listener and sets the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setColorSchemeResources(R.color.app_color);
        rlTop.setVisibility(View.VISIBLE);
        llTop.setVisibility(View.VISIBLE);
        // Each edit triggers initAllData directly rather than initData, so typing refetches only
        // the list and not the privacy flags. Replies for earlier keystrokes are discarded inside
        // initAllData.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();
                initAllData(false);
            }
        });
        // Pull-to-refresh goes through initData(false), which refetches privacy flags and then
        // resets batch mode and page before loading page 1.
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
     * Shared handler for the toolbar and batch buttons. Every branch that reads mAdapter relies on
     * initView having already run initAdapter.
     */
    @OnClick({R.id.bt_fp, R.id.tv_choice, R.id.iv_choice, R.id.tv_pl, R.id.tv_px, R.id.tv_sx, R.id.ll_tj, R.id.bt_lq, R.id.bt_yrgh})
    public void onClick(View view) {
        switch (view.getId()) {
            // Assign collects the ids of rows whose isSelect is true, in list order, and passes
            // them under "id" to ChosePersonActivity. With nothing selected, an empty list is
            // passed.
            case R.id.bt_fp:
                if (ManagePermission.canIUse("9000000010206")) {
                    ArrayList<Integer> integers = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelect) {
                            integers.add(mAdapter.getData().get(i).getId());
                        }
                    }
                    openActivity(new Intent(getActivity(), ChosePersonActivity.class).putIntegerArrayListExtra("id", integers));
                } else {
                    showToast("暂无权限");
                }
                break;
            // Move-to-pool has no permission check in this handler and sends the selected ids
            // under the key "cusId" rather than "id".
            case R.id.bt_yrgh:
                ArrayList<Integer> integers2 = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelect) {
                        integers2.add(mAdapter.getData().get(i).getId());
                    }
                }
                openActivity(new Intent(getContext(), YrghActivity.class).putIntegerArrayListExtra("cusId", integers2));
                break;
            // The permission is checked once before the dialog opens and again on confirm. The
            // selected ids are gathered only at confirm time, so the ids sent are those selected
            // when the user taps 确认.
            case R.id.bt_lq:
                if (ManagePermission.canIUse("9000000010204")) {
                    new XPopup.Builder(getContext()).asConfirm("确认领取多条？", "", "取消", "确认", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (ManagePermission.canIUse("9000000010204")) {
                                        ArrayList<Integer> integers = new ArrayList<>();
                                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                                            if (mAdapter.getData().get(i).isSelect) {
                                                integers.add(mAdapter.getData().get(i).getId());
                                            }
                                        }
                                        toReceiveCus(integers);
                                    } else {
                                        showToast("暂无权限");
                                    }

                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, false, R.layout._xpopup_center_impl_confirm)
                            .show();
                } else {
                    showToast("暂无权限");
                }
                break;
            // The label is the toggle state: while it reads 全选, a tap marks every loaded row
            // selected and relabels it 取消; otherwise every row is deselected. The whole list is
            // then redrawn.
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
            // Add-customer is gated by the same permission code that getMenuNav and initAllData
            // use to show ll_tj.
            case R.id.ll_tj:
                if (ManagePermission.canIUse("9000000010202")) {
                    openActivity(new Intent(getActivity(), AddCustomActivity.class).putExtra("type", 3));
                } else {
                    showToast("暂无权限");
                }
                break;
            case R.id.tv_px:
                showPxPop(view);
                break;
            case R.id.tv_sx:
                showSxPop(view);
                break;
            // Entering batch mode shows the bottom bar and only the batch buttons the user has
            // permission for, and hides sort, filter and add. Leaving it reverses that and clears
            // every row's selection.
            case R.id.tv_pl:
                if (tv_pl.getText().toString().equals("批量")) {
                    tv_pl.setText("取消");
                    rl_bottom.setVisibility(View.VISIBLE);
                    if (ManagePermission.canIUse("9000000010204")) {
                        bt_lq.setVisibility(View.VISIBLE);
                    }
                    if (ManagePermission.canIUse("9000000010206")) {
                        bt_fp.setVisibility(View.VISIBLE);
                    }
                    tv_px.setVisibility(View.GONE);
                    tv_sx.setVisibility(View.GONE);
                    ll_tj.setVisibility(View.GONE);
                    // Only the first row's selectMode flag is changed. The size check avoids an
                    // IndexOutOfBoundsException when the list is empty.
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.getData().get(0).setSelectMode(true);
                    }
                } else {
                    rl_bottom.setVisibility(View.GONE);
                    bt_lq.setVisibility(View.GONE);
                    bt_fp.setVisibility(View.GONE);
                    tv_px.setVisibility(View.VISIBLE);
                    tv_sx.setVisibility(View.VISIBLE);
                    if (ManagePermission.canIUse("9000000010202")){
                        ll_tj.setVisibility(View.VISIBLE);
                    }
                    tv_pl.setText("批量");
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.getData().get(0).setSelectMode(false);
                    }
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void initAdapter() {

        // Load-more starts disabled and is switched on in initAllData only after a reply returns a
        // full page of count rows.
        mAdapter = new ShkhListAdapter(R.layout.item_shkh_list, mUserList, 3, false);
        mAdapter.setEnableLoadMore(false);
        // Loading more goes through initData(true), so the privacy flags are fetched before each
        // further page, and the page counter is not reset.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true);
            }
        }, recyclerView);

        // Outside batch mode (tv_pl reads 批量), a tap opens CustomDetailActivity with the ids of
        // all loaded rows, the tapped position and that row's id. In batch mode it flips the row's
        // selection and rebinds just that row.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (tv_pl.getText().toString().equals("批量")) {
                    ArrayList<Integer> ids = new ArrayList<>();
                    // The loop bound comes from the callback's adapter while the ids are read from
                    // mAdapter; both refer to the adapter set on recyclerView.
                    for (int a = 0; a < adapter.getData().size(); a++) {
                        ids.add(mAdapter.getData().get(a).getId());
                    }
                    openActivity(new Intent(getActivity(), CustomDetailActivity.class).putExtra("type", 3).putIntegerArrayListExtra("ids", ids).putExtra("position", i).putExtra("id", mAdapter.getData().get(i).getId()));
                } else {
                    mAdapter.getData().get(i).setSelect(!mAdapter.getData().get(i).isSelect());
                    adapter.setData(i, adapter.getData().get(i));
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    // The attached menu has a single entry, so position 0 is always delete. This
                    // path opens the confirmation without checking a permission code.
                    case R.id.iv_menu:

                        new XPopup.Builder(getActivity())
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .atView(view)  // 添加依附的View，弹窗的位置会根据依附的View的位置自动调整
                                .asAttachList(new String[]{"删除"}, new int[]{},
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                if (position == 0) {
                                                    // The row position is captured now and carried
                                                    // through the confirm dialog to deleteCustomer,
                                                    // which removes that position on success.
                                                    showDeletePop(mAdapter.getData().get(i).getId(),i);
                                                }
                                            }
                                        }, 0, R.layout.item_tips)
                                .show();
                        break;
                    case R.id.tv_edit:
                        if (ManagePermission.canIUse("9000000010203")) {
                            openActivity(new Intent(getActivity(), EditCustomActivity.class).putExtra("id", mAdapter.getData().get(i).getId()));
                        } else {
                            showToast("暂无权限");
                        }

                        break;
                    // A single-row assign uses the same "id" extra as the batch assign button, as
                    // a one-element list.
                    case R.id.tv_fenpei:
                        if (ManagePermission.canIUse("9000000010206")) {
                            ArrayList<Integer> ids = new ArrayList<>();
                            ids.add(mAdapter.getData().get(i).getId());

                            openActivity(new Intent(getActivity(), ChosePersonActivity.class).putIntegerArrayListExtra("id", ids));
                        } else {
                            showToast("暂无权限");
                        }
                        break;
                    // As with the batch receive, the permission is checked both before the dialog
                    // and inside confirm. The id is read by position when the user confirms.
                    case R.id.iv_lq:
                        if (ManagePermission.canIUse("9000000010204")) {
                            new XPopup.Builder(getContext()).asConfirm("确认领取1条？", "", "取消", "确认", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            if (ManagePermission.canIUse("9000000010204")) {
                                                ArrayList<Integer> ids = new ArrayList<>();
                                                ids.add(mAdapter.getData().get(i).getId());
                                                toReceiveCus(ids);
                                            } else {
                                                showToast("暂无权限");
                                            }

                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    }, false, R.layout._xpopup_center_impl_confirm)
                                    .show();
                        } else {
                            showToast("暂无权限");
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Shown by the adapter whenever its data is empty, for example after a first-page reply
        // with no rows.
        View emptyView = View.inflate(getContext(), R.layout.empty_view, null);
        TextView tv_empty_msg = emptyView.findViewById(R.id.tv_empty);
        tv_empty_msg.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
    }

    private void showDeletePop(int id,int position) {
        // Uses the inherited context field rather than getContext(). isDestroyOnDismiss(true)
        // makes each delete prompt a fresh dialog.
        new XPopup.Builder(context).isDestroyOnDismiss(true).asConfirm("删除客户", "确定删除该用户",
                "取消", "确定",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteCustomer(id,position);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, false, R.layout._xpopup_center_impl_confirm).show();
    }

    /**
     * 客户删除
     */
    private void deleteCustomer(int id,int position) {
        // The endpoint takes an array of ids even though only one id is sent here.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(id);
        HttpUtils.postHttpMessage(AppUrl.CRM_DELETE, jsonArray, SeaDeleteBean.class, new RequestCallBack<SeaDeleteBean>() {
            @Override
            public void requestSuccess(SeaDeleteBean bean) {
                // On code 0 the row at the captured position is removed locally without
                // refetching. This assumes the list has not been reloaded or reordered since the
                // menu opened.
                if (bean.getCode() == 0) {
                    mAdapter.remove(position);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast("删除失败");
                }
            }

            @Override
            public void requestError(String error_msg, int error_code) {
                showToast(error_msg);
            }
        });
    }

    /**
     * 客户领取
     */
    private void toReceiveCus(ArrayList<Integer> integers) {
        // Copies the ids into a JSON array in the same order. An empty list is sent as an empty
        // array.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < integers.size(); i++) {
            jsonArray.put(integers.get(i));
        }

        HttpUtils.postHttpMessage(AppUrl.RECEIVECUS, jsonArray, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
            @Override
            public void requestSuccess(LocalCallBean data) {
                // On code 0 the reply's data string is shown as a toast and the first page is
                // reloaded. That reload also leaves batch mode, because initAllData resets the
                // toolbar.
                if (data.getCode() == 0) {
                    showToast(data.getData());
                    initData(false);
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void requestError(String error_msg, int error_code) {
                showToast(error_msg);
            }
        });
    }

    /**
     * initAllData runs in all three outcomes (privacy stored, non-zero code, request error), so a
     * privacy failure only costs a toast and the list still loads.
     */
    private void initData(boolean isLoadMore) {

        HttpUtils.getHttpMessage(AppUrl.CRM_PRIVACY, PrivacyBean.class, new RequestCallBack<PrivacyBean>() {


            @Override
            public void requestSuccess(PrivacyBean bean) {
                // Both flags are stored only when the code is 0 and the data object is present;
                // otherwise the reply's message is shown.
                if (bean.getCode() == 0 && bean.isData() != null) {
                    UserInfo.get().setPrivacy(bean.isData().isPrivacy());
                    UserInfo.get().setHalfPrivacy(bean.isData().isHalfPrivacy());
                } else {
                    Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                initAllData(isLoadMore);
            }

            @Override
            public void requestError(String error_msg, int error_code) {
                Toast.makeText(getContext(), error_msg, Toast.LENGTH_SHORT).show();
                initAllData(isLoadMore);
            }
        });
    }

    /**
     * For a fresh load, the UI drops back out of batch mode (bottom bar hidden, 批量 and 全选 labels
     * restored, unselect icon) and page returns to 1. A load-more request keeps all of this.
     */
    private void initAllData(boolean isLoadMore) {
        if (!isLoadMore) {
            rl_bottom.setVisibility(View.GONE);
            bt_yrgh.setVisibility(View.GONE);
            tv_px.setVisibility(View.VISIBLE);
            tv_sx.setVisibility(View.VISIBLE);
            if (ManagePermission.canIUse("9000000010202")){
                ll_tj.setVisibility(View.VISIBLE);
            }
            tv_pl.setText("批量");
            tv_choice.setText("全选");
            iv_choice.setImageResource(R.drawable.unselect);
            page = 1;
        }

        JSONObject object = new JSONObject();
        // Snapshot of the keyword this request was built with. A reply whose snapshot no longer
        // matches the current keyword is ignored.
        final String requestKeyword = keyword;
        try {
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
            // TextUtils.isEmpty covers both null and empty text, so clearing the search sends no
            // keyword field at all.
            if (!TextUtils.isEmpty(keyword)) {
                object.put("keyword", keyword);
            }

            HttpUtils.postHttpMessage(AppUrl.PAGE, object, ShkhBean.class, new RequestCallBack<ShkhBean>() {

                @Override
                public void requestSuccess(ShkhBean data) {
                    // Example: typing "ab" sends a request for "a" and then one for "ab". If the
                    // "a" reply arrives after keyword became "ab", it returns here before touching
                    // the adapter. A null snapshot still matches a null keyword, because
                    // TextUtils.equals treats two nulls as equal.
                    if (!TextUtils.equals(requestKeyword, keyword)) {
                        return;
                    }

                    if (data.getCode() == 0) {
                        mUserList = data.getData().getList();
                        refreshLayout.setRefreshing(false);
                        // loadMoreComplete must come before adding data, so the adapter clears its
                        // loading footer for this page.
                        if (isLoadMore) {
                            mAdapter.loadMoreComplete();
                        }
                        if (mUserList.size() > 0) {
                            Log.e(TAG, "requestSuccess: data.size =" + mUserList.size());
                            if (isLoadMore) {
                                // Load-more appends the page; a fresh load replaces the adapter's
                                // data with this page.
                                mAdapter.addData(mUserList);
                            } else {
                                mAdapter.setNewData(mUserList);
                            }

                            // Example: page 1 returns 30 rows, so page becomes 2 and load-more is
                            // enabled. Page 2 returns 12 rows, so loadMoreEnd(true) stops further
                            // requests and page stays at 2.
                            if (mUserList.size() == count) {
                                page++;
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // An empty reply ends load-more when paging. For a fresh load it
                            // installs the empty list, so the adapter shows emptyView.
                            if (isLoadMore) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.setNewData(mUserList);
                            }
                        }
                    } else {
                        // A non-zero code stops the refresh spinner, marks a pending load-more as
                        // failed and shows a toast. The current rows stay on screen.
                        refreshLayout.setRefreshing(false);
                        if (isLoadMore) {
                            mAdapter.loadMoreFail();
                        }
                        showToast("加载失败");
                    }
                }

                @Override
                public void requestError(String error_msg, int error_code) {
                    // A request error stops the spinner and fails a pending load-more without
                    // showing any message.
                    refreshLayout.setRefreshing(false);
                    if (isLoadMore) {
                        mAdapter.loadMoreFail();
                    }
                }
            });
        } catch (JSONException e) {
            // Only the put calls can throw here. If one does, the request is never sent and the
            // spinner is left as it was.
            e.printStackTrace();
        }

    }

    private void showPxPop(View view) {
        // Built once with isDestroyOnDismiss(false), so the same MyPxPopupView and its highlighted
        // rows are shown on each later tap.
        if (pxPopupView == null) {
            pxPopupView = (MyPxPopupView) new XPopup.Builder(getContext())
                    .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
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
                    .asCustom(new MyPxPopupView(getContext())).show();
        } else {
            pxPopupView.show();
        }
    }

    private void showSxPop(View view) {
        // On the first tap the builder creates and shows the popup. The show() after the if runs
        // on every tap, including the first, right after that builder call.
        if (sxPopupView == null) {
            sxPopupView = (MySxPopupView) new XPopup.Builder(getContext())
                    .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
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
        sxPopupView.show();
    }

    /**
     * Sort popup. Its rows write the outer fragment's orderField and order directly, and only its
     * confirm button reloads the list with them.
     */
    public class MyPxPopupView extends PartShadowPopupView {
        public MyPxPopupView(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            Log.e("tag", "CustomPartShadowPopupView onCreate");

            ((RelativeLayout) findViewById(R.id.rl_bdsj)).setVisibility(View.GONE);
            TextView tv_hqsj = findViewById(R.id.tv_hqsj);
            TextView tv_zjgjsj = findViewById(R.id.tv_zjgjsj);
            TextView tv_sjdx = findViewById(R.id.tv_sjdx);
            TextView tv_sjzx = findViewById(R.id.tv_sjzx);
            TextView tv_hqsj_text = findViewById(R.id.tv_hqsj);
            TextView tv_zjgj_text = findViewById(R.id.tv_zjgjsj);
            tv_hqsj_text.setText("入池时间");
            tv_zjgj_text.setText("创建时间");
            ImageView iv_hqsj = findViewById(R.id.iv_hqsj);
            ImageView iv_zjgjsj = findViewById(R.id.iv_zjgjsj);
            ImageView iv_sjdx = findViewById(R.id.iv_sjdx);
            ImageView iv_sjzx = findViewById(R.id.iv_sjzx);
            // The rows work as two pairs: field (hqsj/zjgjsj) and direction (sjdx/sjzx). A tap
            // colours and marks its row, unmarks the other row of its pair, and sets the matching
            // field without reloading.
            findViewById(R.id.rl_hqsj).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_hqsj.setTextColor(getResources().getColor(R.color.app_color));
                    iv_hqsj.setVisibility(View.VISIBLE);
                    tv_zjgjsj.setTextColor(getResources().getColor(R.color.app_black));
                    iv_zjgjsj.setVisibility(View.GONE);
                    orderField = "poolTime";
                }
            });
            findViewById(R.id.rl_zjgjsj).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_hqsj.setTextColor(getResources().getColor(R.color.app_black));
                    iv_hqsj.setVisibility(View.GONE);
                    tv_zjgjsj.setTextColor(getResources().getColor(R.color.app_color));
                    iv_zjgjsj.setVisibility(View.VISIBLE);
                    orderField = "createTime";
                }
            });
            findViewById(R.id.rl_sjdx).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_sjdx.setTextColor(getResources().getColor(R.color.app_color));
                    iv_sjdx.setVisibility(View.VISIBLE);
                    tv_sjzx.setTextColor(getResources().getColor(R.color.app_black));
                    iv_sjzx.setVisibility(View.GONE);
                    order = "desc";
                }
            });
            findViewById(R.id.rl_sjzx).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_sjdx.setTextColor(getResources().getColor(R.color.app_black));
                    iv_sjdx.setVisibility(View.GONE);
                    tv_sjzx.setTextColor(getResources().getColor(R.color.app_color));
                    iv_sjzx.setVisibility(View.VISIBLE);
                    order = "asc";
                }
            });
            // Reset restores the highlighted rows and values to poolTime and desc, which match the
            // fragment defaults. The list is not reloaded until the user confirms.
            findViewById(R.id.bt_cz).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_hqsj.setTextColor(getResources().getColor(R.color.app_color));
                    iv_hqsj.setVisibility(View.VISIBLE);
                    tv_zjgjsj.setTextColor(getResources().getColor(R.color.app_black));
                    iv_zjgjsj.setVisibility(View.GONE);
                    tv_sjdx.setTextColor(getResources().getColor(R.color.app_color));
                    iv_sjdx.setVisibility(View.VISIBLE);
                    tv_sjzx.setTextColor(getResources().getColor(R.color.app_black));
                    iv_sjzx.setVisibility(View.GONE);
                    orderField = "poolTime";
                    order = "desc";
                }
            });
            // Confirm closes the popup and reloads from page 1 with whatever order and orderField
            // now hold.
            findViewById(R.id.bt_qr).setOnClickListener(new OnClickListener() {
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
            //完全可见执行
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_px;
        }
    }

    /**
     * Filter popup. The option lists are local to onCreate and held only by the listeners that
     * capture them. Confirm turns each checked position into a code in the outer fragment's
     * JSONArrays and reloads.
     */
    public class MySxPopupView extends PartShadowPopupView {
        private RecyclerView rvThzt;
        private RecyclerView rvkhdj;
        private RecyclerView rvYxdj;
        private RecyclerView rvGjzt;
        private RecyclerView rvSshy;
        private RecyclerView rvKhly;
        private RecyclerView rvRcfs;
        private ShaiXuanAdapter mThztAdapter;
        private ShaiXuanAdapter mKhdjAdapter;
        private ShaiXuanAdapter mYxdjAdapter;
        private ShaiXuanAdapter mGjztAdapter;
        private ShaiXuanAdapter mSshyAdapter;
        private ShaiXuanAdapter mKhlyAdapter;
        private ShaiXuanAdapter mRcfsAdapter;
        private ShaiXuanAdapter mPzdqsjAdapter;
        private ShaiXuanAdapter mHzztAdapter;
        private ShaiXuanAdapter mHmztAdapter;
        private RecyclerView rvHmzt;
        private RecyclerView rvHzzt;
        private RecyclerView rvPzdqsj;
        private TextView tv_thzt;
        private TextView tv_gjzt;
        private LinearLayout ll_ckfw;
        private TextView tv_pzdqsj;
        private TextView tv_rcfs;

        public MySxPopupView(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Every option starts unchecked. Its position in its list is what confirm turns into a
            // filter code, so reordering an entry changes the code it sends.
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
            mYxdjList.add(new ShaiXuanBean("渠道商", false));
            mYxdjList.add(new ShaiXuanBean("中小B", false));
            mYxdjList.add(new ShaiXuanBean("大客户", false));
            List<ShaiXuanBean> mGjztList = new ArrayList<>();
            mGjztList.add(new ShaiXuanBean("未跟进", false));
            mGjztList.add(new ShaiXuanBean("已跟进", false));
            List<ShaiXuanBean> mHmztList = new ArrayList<>();
            mHmztList.add(new ShaiXuanBean("正常", false));
            mHmztList.add(new ShaiXuanBean("空号", false));
            mHmztList.add(new ShaiXuanBean("停机", false));
            mHmztList.add(new ShaiXuanBean("关机", false));
            List<ShaiXuanBean> mHzztList = new ArrayList<>();
            mHzztList.add(new ShaiXuanBean("无效客户", false));
            mHzztList.add(new ShaiXuanBean("已加微信", false));
            mHzztList.add(new ShaiXuanBean("样品客户", false));
            mHzztList.add(new ShaiXuanBean("成品客户", false));
            mHzztList.add(new ShaiXuanBean("复购客户", false));
            List<ShaiXuanBean> mPzdqsjList = new ArrayList<>();
            mPzdqsjList.add(new ShaiXuanBean("大于一天", false));
            mPzdqsjList.add(new ShaiXuanBean("小于等于一天", false));
            List<ShaiXuanBean> mRcfsList = new ArrayList<>();
            mRcfsList.add(new ShaiXuanBean("移入", false));
            mRcfsList.add(new ShaiXuanBean("创建", false));
            List<ShaiXuanBean> mSshyList = new ArrayList<>();
            // Nineteen industries, indexes 0 to 18, which confirm sends as tradeTypes 30 to 48.
            String sshy[] = {"互联网", "金融业", "房地产业", "教育", "商务服务", "批发零售", "住宿餐饮", "制造业", "建筑业", "交通运输", "居家服务", "采矿业", "水利公共"
                    , "水电燃气", "农林牧渔", "科技服务", "文体娱乐", "公共机构", "其他"};
            for (int i = 0; i < sshy.length; i++) {
                mSshyList.add(new ShaiXuanBean(sshy[i], false));
            }
            List<ShaiXuanBean> mKhlyList = new ArrayList<>();
            // Six sources, indexes 0 to 5, which confirm sends as cusSors 7 to 12.
            String khly[] = {"搜索引擎", "网站", "广告", "客户介绍", "陌拜", "其他"};
            for (int i = 0; i < khly.length; i++) {
                mKhlyList.add(new ShaiXuanBean(khly[i], false));
            }
            rvThzt = findViewById(R.id.rv_thzt);
            rvkhdj = findViewById(R.id.rv_khdj);
            rvYxdj = findViewById(R.id.rv_yxdj);
            rvGjzt = findViewById(R.id.rv_gjzt);
            rvSshy = findViewById(R.id.rv_sshy);
            rvKhly = findViewById(R.id.rv_khly);
            rvRcfs = findViewById(R.id.rv_rcfs);
            tv_rcfs = findViewById(R.id.tv_rcfs);
            tv_thzt = findViewById(R.id.tv_thzt);
            tv_gjzt = findViewById(R.id.tv_gjzt);
            tv_pzdqsj = findViewById(R.id.tv_pzdqsj);
            ll_ckfw = findViewById(R.id.ll_ckfw);
            // The ll_ckfw section, the follow-status group and the pzdqsj group are hidden. Their
            // lists stay unchecked, so follows is sent empty and maturityType as 2 unless those
            // views are shown again.
            ll_ckfw.setVisibility(View.GONE);
            rvHmzt = findViewById(R.id.rv_hmzt);
            rvHzzt = findViewById(R.id.rv_hzzt);
            rvPzdqsj = findViewById(R.id.rv_pzdqsj);
            rvRcfs.setVisibility(View.VISIBLE);
            rvThzt.setVisibility(View.VISIBLE);
            tv_rcfs.setVisibility(View.VISIBLE);
            tv_thzt.setVisibility(View.VISIBLE);
            rvGjzt.setVisibility(View.GONE);
            tv_gjzt.setVisibility(View.GONE);
            tv_pzdqsj.setVisibility(View.GONE);
            rvPzdqsj.setVisibility(View.GONE);
            rvHmzt.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvHzzt.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvPzdqsj.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mHmztAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mHmztList);
            mHzztAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mHzztList);
            mPzdqsjAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mPzdqsjList);
            rvHmzt.setAdapter(mHmztAdapter);
            rvHzzt.setAdapter(mHzztAdapter);
            rvPzdqsj.setAdapter(mPzdqsjAdapter);
            // Multi-select: a tap flips only the tapped option, and setNewData with the same list
            // redraws the checks.
            mHmztAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    if (mHmztList.get(i).isCheck()) {
                        mHmztList.get(i).setCheck(false);
                    } else {
                        mHmztList.get(i).setCheck(true);
                    }
                    adapter.setNewData(mHmztList);
                }
            });
            mHzztAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    if (mHzztList.get(i).isCheck()) {
                        mHzztList.get(i).setCheck(false);
                    } else {
                        mHzztList.get(i).setCheck(true);
                    }
                    adapter.setNewData(mHzztList);
                }
            });
            // All options are unchecked first, so the test below always finds the tapped one
            // unchecked and checks it. The choice can be switched between options but not cleared
            // by tapping it again, only by reset.
            mPzdqsjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    for (int a = 0; a < mPzdqsjList.size(); a++) {
                        mPzdqsjList.get(a).setCheck(false);
                    }
                    if (mPzdqsjList.get(i).isCheck()) {
                        mPzdqsjList.get(i).setCheck(false);
                    } else {
                        mPzdqsjList.get(i).setCheck(true);
                    }
                    adapter.setNewData(mPzdqsjList);
                }
            });


            // Same grid setup as above, with two or three columns per group depending on the
            // length of its labels.
            rvThzt.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvkhdj.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvYxdj.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rvGjzt.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvRcfs.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvSshy.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rvKhly.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            mThztAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mThztList);
            mKhdjAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mKhdjList);
            mYxdjAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mYxdjList);
            mGjztAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mGjztList);
            mSshyAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mSshyList);
            mKhlyAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mKhlyList);
            mRcfsAdapter = new ShaiXuanAdapter(getActivity(), R.layout.item_shaixuan, mRcfsList);
            rvThzt.setAdapter(mThztAdapter);
            rvkhdj.setAdapter(mKhdjAdapter);
            rvYxdj.setAdapter(mYxdjAdapter);
            rvGjzt.setAdapter(mGjztAdapter);
            rvSshy.setAdapter(mSshyAdapter);
            rvKhly.setAdapter(mKhlyAdapter);
            rvRcfs.setAdapter(mRcfsAdapter);
            // The remaining groups are all multi-select and use the same flip-then-setNewData
            // pattern as the groups above.
            mThztAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    if (mThztList.get(i).isCheck()) {
                        mThztList.get(i).setCheck(false);
                    } else {
                        mThztList.get(i).setCheck(true);
                    }
                    adapter.setNewData(mThztList);
                }
            });
            mKhdjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    if (mKhdjList.get(i).isCheck()) {
                        mKhdjList.get(i).setCheck(false);
                    } else {
                        mKhdjList.get(i).setCheck(true);
                    }
                    adapter.setNewData(mKhdjList);
                }
            });
            mYxdjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    if (mYxdjList.get(i).isCheck()) {
                        mYxdjList.get(i).setCheck(false);
                    } else {
                        mYxdjList.get(i).setCheck(true);
                    }
                    adapter.setNewData(mYxdjList);
                }
            });
            mGjztAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    if (mGjztList.get(i).isCheck()) {
                        mGjztList.get(i).setCheck(false);
                    } else {
                        mGjztList.get(i).setCheck(true);
                    }
                    adapter.setNewData(mGjztList);
                }
            });

            mRcfsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    if (mRcfsList.get(i).isCheck()) {
                        mRcfsList.get(i).setCheck(false);
                    } else {
                        mRcfsList.get(i).setCheck(true);
                    }
                    adapter.setNewData(mRcfsList);
                }
            });


            mSshyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    if (mSshyList.get(i).isCheck()) {
                        mSshyList.get(i).setCheck(false);
                    } else {
                        mSshyList.get(i).setCheck(true);
                    }
                    adapter.setNewData(mSshyList);
                }
            });
            mKhlyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    if (mKhlyList.get(i).isCheck()) {
                        mKhlyList.get(i).setCheck(false);
                    } else {
                        mKhlyList.get(i).setCheck(true);
                    }
                    adapter.setNewData(mKhlyList);
                }
            });


            // Reset unchecks every option, redraws each group and empties the fragment's filter
            // fields, with maturityType back to 2. It neither dismisses the popup nor reloads, so
            // the list keeps its old filter until confirm.
            findViewById(R.id.bt_cz).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    for (int i = 0; i < mRcfsList.size(); i++) {
                        mRcfsList.get(i).setCheck(false);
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

                    mThztAdapter.setNewData(mThztList);
                    mKhdjAdapter.setNewData(mKhdjList);
                    mYxdjAdapter.setNewData(mYxdjList);
                    mGjztAdapter.setNewData(mGjztList);
                    mSshyAdapter.setNewData(mSshyList);
                    mKhlyAdapter.setNewData(mKhlyList);
                    mRcfsAdapter.setNewData(mRcfsList);
                    called = new JSONArray();
                    cusSors = new JSONArray();
                    follows = new JSONArray();
                    ittLevels = new JSONArray();
                    levels = new JSONArray();
                    poolTypes = new JSONArray();
                    tradeTypes = new JSONArray();
                    userIds = new JSONArray();
                }
            });
            findViewById(R.id.bt_qr).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every filter field is rebuilt from scratch, so options unchecked since the
                    // last confirm drop out instead of staying in the old arrays.
                    called = new JSONArray();
                    cusSors = new JSONArray();
                    follows = new JSONArray();
                    ittLevels = new JSONArray();
                    levels = new JSONArray();
                    poolTypes = new JSONArray();
                    tradeTypes = new JSONArray();
                    userIds = new JSONArray();
                    maturityType = 2;
                    isDeals = new JSONArray();
                    phLabs = new JSONArray();
                    // phLabs and isDeals carry plain indexes. For example, checking the second and
                    // fourth number-status options sends phLabs [1,3].
                    for (int i = 0; i < mHmztList.size(); i++) {
                        if (mHmztList.get(i).isCheck()) {
                            phLabs.put(i);
                        }
                    }
                    for (int i = 0; i < mHzztList.size(); i++) {
                        if (mHzztList.get(i).isCheck()) {
                            isDeals.put(i);
                        }
                    }
                    // The first option wins if both are checked; with neither checked the value
                    // falls back to 2.
                    if (mPzdqsjList.get(0).isCheck()) {
                        maturityType = 0;
                    } else if (mPzdqsjList.get(1).isCheck()) {
                        maturityType = 1;
                    } else {
                        maturityType = 2;
                    }


                    // The popup is dismissed before the arrays are filled. The fill is synchronous
                    // and finishes before initData builds the request, so the request sees every
                    // new code.
                    dismiss();
                    for (int i = 0; i < mThztList.size(); i++) {
                        if (mThztList.get(i).isCheck()) {
                            called.put(i);
                        }
                    }
                    // Grades map to position plus one, so A to F become 1 to 6. For example,
                    // checking A and C sends levels [1,3].
                    for (int i = 0; i < mKhdjList.size(); i++) {
                        if (mKhdjList.get(i).isCheck()) {
                            levels.put(i + 1);
                        }
                    }
                    // Codes count down from 20, so the three options send 20, 19 and 18. For
                    // example, checking only 大客户 sends ittLevels [18].
                    for (int i = 0; i < mYxdjList.size(); i++) {
                        if (mYxdjList.get(i).isCheck()) {
                            ittLevels.put(20 - i);
                        }
                    }
                    for (int i = 0; i < mGjztList.size(); i++) {
                        if (mGjztList.get(i).isCheck()) {
                            follows.put(i);
                        }
                    }
                    // The two entry-method options send 27 and 28.
                    for (int i = 0; i < mRcfsList.size(); i++) {
                        if (mRcfsList.get(i).isCheck()) {
                            poolTypes.put(i + 27);
                        }
                    }
                    // Industry codes are position plus 30. For example, 房地产业 at index 2 sends 32.
                    for (int i = 0; i < mSshyList.size(); i++) {
                        if (mSshyList.get(i).isCheck()) {
                            tradeTypes.put(i + 30);
                        }
                    }
                    // Source codes are position plus 7. For example, 其他 at index 5 sends 12.
                    for (int i = 0; i < mKhlyList.size(); i++) {
                        if (mKhlyList.get(i).isCheck()) {
                            cusSors.put(i + 7);
                        }
                    }

                    // Reloads from page 1, refetching privacy flags first and then posting the new
                    // filter arrays.
                    initData(false);
                }
            });

        }

        @Override
        protected void onShow() {
            super.onShow();
            Log.e("tag", "CustomPartShadowPopupView onShow");
            //完全可见执行

        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_sx;
        }
    }
}
