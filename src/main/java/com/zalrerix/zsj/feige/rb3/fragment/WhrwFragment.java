/*
 * Shows one calling task's customer list with the task's summary figures, status chips, a filter
 * popup and dial controls, and keeps them in step with a chain of server requests. A reload runs
 * initData (privacy flags), then initRwListOne (picks the first task when taskId is -1), then
 * getTaskInfo (header text, progress rings, seat list), then getCustomerList (paged customers,
 * auto-call button). The fields taskId, status, page, phone and sxJson are shared state that every
 * list request reads, so each chip, search box, filter or result handler changes them first and
 * then reloads. Auto-dialing starts from ib_call or from an RxBus event with code 13, and goes
 * through autoCall, requestCall (runtime permissions) and getCallType (CallManager dial). It then
 * launches AutoCallActivity, whose result can advance autoPosition to the next customer.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ring.CircleProgress;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.LinphoneService;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb2.bean.BaseBean;
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb2.bean.PrivacyBean;
import com.zalrerix.zsj.feige.rb3.activity.AutoCallActivity;
import com.zalrerix.zsj.feige.rb3.activity.HmfpgzxActivity;
import com.zalrerix.zsj.feige.rb3.activity.HmlrActivity;
import com.zalrerix.zsj.feige.rb3.activity.KehuDetailActivity;
import com.zalrerix.zsj.feige.rb3.activity.ProductActivity;
import com.zalrerix.zsj.feige.rb3.activity.RwlbActivity;
import com.zalrerix.zsj.feige.rb3.activity.TjxrwActivity;
import com.zalrerix.zsj.feige.rb3.adapter.RwZxListAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.ShaiXuanAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.WhrwListListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.AutoCallBean;
import com.zalrerix.zsj.feige.rb3.bean.GetOcrBean;
import com.zalrerix.zsj.feige.rb3.bean.MenuNavBean;
import com.zalrerix.zsj.feige.rb3.bean.RwlbListBean;
import com.zalrerix.zsj.feige.rb3.bean.RwxxBean;
import com.zalrerix.zsj.feige.rb3.bean.ShaiXuanBean;
import com.zalrerix.zsj.feige.rb3.bean.SocketAutoCallBean;
import com.zalrerix.zsj.feige.rb3.bean.WhrwListBean;
import com.zalrerix.zsj.feige.rb3.bean.ZxListBean;
import com.zalrerix.zsj.feige.utils.EmptyUtil;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.MathUtil;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.manage_permission.ManagePermission;
import com.zalrerix.zsj.feige.utils.picture.GlideEngine;
import com.zalrerix.zsj.feige.utils.picture.engine.ImageCompressEngine;
import com.zalrerix.zsj.feige.utils.picture.engine.ImageCropEngine;
import com.zalrerix.zsj.feige.utils.picture.engine.MeSandboxFileEngine;
import com.zalrerix.zsj.feige.utils.rxbus.RxBus;
import com.zalrerix.zsj.feige.utils.rxbus.RxEvent;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhrwFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_renwu_detail)
    LinearLayout ll_renwu_detail;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_taskName)
    TextView tv_taskName;
    @BindView(R.id.tv_taskTime)
    TextView tv_taskTime;
    @BindView(R.id.tv_hmzs)
    TextView tv_hmzs;
    @BindView(R.id.tv_yxkh)
    TextView tv_yxkh;
    @BindView(R.id.zxRecyclerView)
    RecyclerView zxRecyclerView;
    @BindView(R.id.tv_fpzx)
    TextView tv_fpzx;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.cp_yxl)
    CircleProgress cp_yxl;
    @BindView(R.id.cp_whjd)
    CircleProgress cp_whjd;
    @BindView(R.id.tv_yxl)
    TextView tv_yxl;
    @BindView(R.id.tv_whjd)
    TextView tv_whjd;
    @BindView(R.id.tv_qh)
    TextView tv_qh;
    @BindView(R.id.tv_cd)
    TextView tv_cd;
    @BindView(R.id.tv_sq)
    TextView tv_sq;
    @BindView(R.id.tv_qb)
    TextView tv_qb;
    @BindView(R.id.tv_wbd)
    TextView tv_wbd;
    @BindView(R.id.tv_ybd)
    TextView tv_ybd;
    @BindView(R.id.tv_yjt)
    TextView tv_yjt;
    @BindView(R.id.tv_wjt)
    TextView tv_wjt;
    @BindView(R.id.tv_sx)
    TextView tv_sx;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_note)
    RelativeLayout rl_note;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ib_call)
    ImageView ib_call;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    List<Integer> taskIds = new ArrayList<>();
    List<String> ids = new ArrayList<>();
    private String TAG = WhrwFragment.class.getSimpleName();
    /**
     * Next page number for getCustomerList; a non-append request resets it to 1, and each full
     * page of results advances it by one.
     */
    private int page = 1;
    /**
     * Page size that a response is compared against to decide whether more pages exist; the
     * request itself always sends a limit of 30.
     */
    private int count = 30;
    /**
     * Set by the RxBus auto-call event and read once a customer list has loaded; every successful
     * list response clears it, whether or not a dial started.
     */
    private boolean needAutoCall;
    private MySxPopupView sxPopupView;
    /**
     * Phone number from the latest requestCall, kept in a field because the permission callback
     * dials it later through getCallType.
     */
    private String number;
    /**
     * Filter keys chosen in the popup (isAssign, userId, level), merged into every customer-list
     * request until the popup is confirmed again.
     */
    private JSONObject sxJson;
    /**
     * Current search text, sent as the "phone" parameter; an empty string keeps the search open.
     */
    private String phone = "";
    /**
     * Personal flag of the current task from getTaskInfo; for non-super-tenant users, 0 offers
     * "claim customers" and "return", and any other value offers manual entry and delete.
     */
    private int taskPersonal;
    //接口获取的用户列表数据
    private List<WhrwListBean.DataBean.RecordsBean> mUserList = new ArrayList<>();
    private WhrwListListAdapter mAdapter;
    private List<ZxListBean.DataBean.ListBean> mZxList = new ArrayList<>();
    private RwZxListAdapter mZxListAdapter;
    /**
     * True while a dial came from the auto sequence; it decides whether AutoCallActivity opens
     * after dialing and whether a call-ended result reloads the list.
     */
    private boolean isAutoCall = false;
    private ActivityResultLauncher<Intent> autoCallResultLauncher;
    /**
     * -1 means no task is chosen yet, which makes initRwListOne fetch the task list and take its
     * first entry.
     */
    private int taskId = -1;
    /**
     * Latest task status from getTaskInfo; only status 1 lets getCustomerList show the auto-call
     * button.
     */
    private int taskStatus = -1;
    /**
     * Collapse toggle for the task detail panel; it starts false, so the first tap hides the
     * panel.
     */
    private boolean isSq = false;
    private String callId;
    /**
     * Call-status filter for the list: 0, 1, 2 and 3 are sent as callStatus, while 999 means all
     * and is left out of the request.
     */
    private int status = 0;
    private int callType;
    /**
     * Index in the adapter data of the customer the auto sequence is dialing now.
     */
    private int autoPosition = 0;
    /**
     * Assigned nowhere in the code shown, so it stays 0.
     */
    private int autoCallCount = 0;
    /**
     * Field map of the latest auto-call socket event, dropped again once a customer list loads.
     */
    private Map<String, Object> autoCallMap;
    /**
     * Button of the list's empty view, kept so task lookups can show it when there is no task and
     * hide it when there is one.
     */
    TextView adapterEmptyButton;
    /**
     * "next" extra from AutoCallActivity's result; only the value 1 moves the auto sequence
     * forward.
     */
    private int nextCallOffset = 0;


    /**
     * Reloads through the full chain (privacy, task, list) and replaces the list instead of
     * appending.
     */
    @Override
    public void loadDataFromNet() {
        initData(false);
    }

    /**
     * Refetches the menu permissions on every resume; the first data load of the screen happens
     * through that request.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMenuNav();
    }

    /**
     * Stores the user's permission set, then shows either the task content or the note view by
     * checking one permission code. When access is granted and no task has been chosen yet, it
     * starts the first load. With a task already chosen it keeps the current list, so coming back
     * to the screen does not reload it. A failed request or a non-zero code leaves the views as
     * they were.
     */
    private void getMenuNav() {
        HttpUtils.getHttpMessage(AppUrl.MENU_NAV, MenuNavBean.class, new RequestCallBack<MenuNavBean>() {
            @Override
            public void requestSuccess(MenuNavBean bean) {
                if (bean.getCode() == 0) {
                    // 获取用户权限
                    ManagePermission.setMyPermissions(bean.getData());
                    if (ManagePermission.canIUse("90000000101")){
                        ll_content.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        rl_note.setVisibility(View.GONE);
                        // Only the first visit (or a visit after the task was cleared) loads data
                        // here; later resumes rely on the result handlers to refresh.
                        if (taskId == -1){
                            initData(false);
                        }
                    }else {
                        ll_content.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        rl_note.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void requestError(String msg, int code) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs visibility changes only; nothing reloads on them.
        Log.e(TAG, "setUserVisibleHint: isVisibleToUser=" + isVisibleToUser);
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_whrw;
    }


    @Override
    protected void initView(View view) {

        // Selects the "wbd" chip because status starts at 0, which is the value
        // switchStatusTextView pairs with that chip.
        tv_wbd.setSelected(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The seat list scrolls horizontally, while the customer list uses its own vertical
        // manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zxRecyclerView.setLayoutManager(layoutManager);
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page is also reset inside getCustomerList for non-append requests; setting it
                // here makes the refresh state explicit before the chain starts.
                page = 1;
                initData(false);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit sends a list request at once with page 1, with no delay or debounce, so
            // fast typing sends one request per change and the last response to arrive wins.
            @Override
            public void afterTextChanged(Editable s) {
                // Stored before the request because getCustomerList reads the phone field, not a
                // parameter.
                phone = s.toString();
                // Skips the privacy and task steps and queries only the customer list for the
                // current taskId.
                getCustomerList(taskId, false);
            }
        });
        initAdapter();

        // Listens for app-wide events; the subscription is handed to addDisposable so the base
        // fragment holds it with its other disposables.
        addDisposable(RxBus.getInstance().toObservable(this, RxEvent.class).subscribe(new Consumer<RxEvent>() {
            @Override
            public void accept(RxEvent event) throws Exception {
                LogUtils.d(TAG, event.toString());
                // Code 13 carries a SocketAutoCallBean whose map holds "taskId" as a string and an
                // optional "callStatus".
                if (event.getCode() == 13) {
                    try {
                        SocketAutoCallBean bean = (SocketAutoCallBean) event.getObject();
                        if (bean != null && bean.getMap() != null) {
                            if (bean.getMap() != null) {
                                LogUtils.d(TAG, bean.toString());
                                // Parsed first, so a missing or non-numeric taskId throws into the
                                // catch below and none of the event's values are applied.
                                int callTaskId = Integer.parseInt((String) bean.getMap().get("taskId"));
                                if (bean.getMap().containsKey("callStatus")) {
                                    // The event's call status becomes the list filter and chip
                                    // selection before the task reload, so the list fetched after
                                    // it uses this status.
                                    int callStatus = (Integer) MathUtil.stringToNumber(bean.getMap().get("callStatus"), 0, 999);
                                    status = callStatus;
                                    switchStatusTextView(status);
                                }
                                // Task id 0 or -1 is ignored; any other id replaces the current
                                // task, marks needAutoCall and reloads task info, which leads to
                                // getCustomerList where the auto sequence may start at position 0.
                                if (callTaskId != 0 && -1 != callTaskId) {
                                    taskId = callTaskId;
                                    needAutoCall = true;
                                    autoCallMap = bean.getMap();
                                    getTaskInfo(taskId, false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));


    }

    @OnClick({R.id.tv_qh, R.id.tv_cd, R.id.tv_sq, R.id.tv_qb, R.id.tv_wbd, R.id.tv_ybd, R.id.tv_yjt, R.id.tv_wjt, R.id.tv_sx,
            R.id.iv_guide, R.id.ib_call})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_call:
                // The call button always restarts the auto sequence from the first loaded
                // customer.
                autoPosition = 0;
                autoCall(autoPosition);
                break;

            case R.id.tv_qh:
                // Task picker; its result comes back under request code 9001 and switches taskId.
                startActivityForResult(new Intent(getContext(), RwlbActivity.class), 9001);
                break;
            case R.id.tv_cd:
                // Builds the options: super tenants get manual entry, photo recognition and seat
                // setup. Other users get "claim customers" when taskPersonal is 0, or manual entry
                // otherwise.
                List<String> list = new ArrayList<>();
                if (UserInfo.get().isSuperTenant()) {
                    list.add("手动输入号码");
                    list.add("拍照识别取号");
                    list.add("设置参与坐席");
                } else {
                    if (taskPersonal == 0) {
                        list.add("领取客户");
                    } else {
                        list.add("手动输入号码");
                    }
                }
                // asBottomList takes an array, so the list is copied in order.
                String[] myArray = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    myArray[i] = list.get(i);
                }
                new XPopup.Builder(getContext())
                        .offsetY(20)
                        .isDestroyOnDismiss(true)
                        .asBottomList("", myArray,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // The choice is dispatched by its label text, so the
                                        // strings here must match the ones added to the list above
                                        // exactly.
                                        switch (text) {
                                            case "手动输入号码":
                                                openActivity(new Intent(getActivity(), HmlrActivity.class).putExtra("taskId", taskId));
                                                break;
                                            case "拍照识别取号":
                                                // The app's external files directory is where the
                                                // crop engine writes its output.
                                                File sandboxFilesDir = getActivity().getExternalFilesDir("");
                                                PictureSelector.create(getActivity())
                                                        .openGallery(SelectMimeType.ofImage())
                                                        .setSelectionMode(1)//设置单选模式
                                                        .setMaxSelectNum(1)//设置最多选择图片数量
                                                        .isDisplayCamera(true)//设置是否显示相机按钮
                                                        .setImageEngine(GlideEngine.createGlideEngine())//设置图片加载引擎
                                                            .setCropEngine(new ImageCropEngine(sandboxFilesDir.getAbsolutePath()))
                                                            .setCompressEngine(new ImageCompressEngine())
                                                            .setSandboxFileEngine(new MeSandboxFileEngine())
                                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                                @Override
                                                                public void onResult(ArrayList<LocalMedia> result) {
                                                                    // The progress dialog opens before the file is
                                                                    // encoded and stays up through the OCR submit and
                                                                    // query; postOcr and getOcrResult close it on every
                                                                    // result path.
                                                                    showProgressDialog(false);
                                                                    Log.e("hdc", "onResult: getRealPath=" + result.get(0).getRealPath());
                                                                    Log.e("hdc", "onResult: getCutPath=" + result.get(0).getCutPath());
                                                                    Log.e("hdc", "onResult: getCompressPath=" + result.get(0).getCompressPath());
                                                                    // The compressed copy is encoded and given a
                                                                    // data-URI header before it is sent as the "pic"
                                                                    // value.
                                                                    String img = "data:image/png;base64," + imageToBase64(result.get(0).getCompressPath());
                                                                    postOcr(img);
                                                                }

                                                                @Override
                                                                public void onCancel() {
                                                                }
                                                            });
                                                break;
                                            case "设置参与坐席":
                                                // Seat setup returns under 1003, and only RESULT_OK
                                                // triggers a reload.
                                                startActivityForResult(new Intent(getActivity(), HmfpgzxActivity.class).putExtra("taskId", taskId), 1003);
                                                break;
                                            case "领取客户":
                                                // Claiming customers only shows a toast; the list is
                                                // not reloaded afterwards.
                                                customerGetMore();
                                                break;
                                        }
                                    }
                                }).show();
                break;

            case R.id.tv_sq:
                // Trace: isSq starts false, so the first tap hides the panel and shows "展开"; the
                // flag then flips, and the second tap shows it again with "收起".
                if (isSq) {
                    ll_renwu_detail.setVisibility(View.VISIBLE);
                    tv_sq.setText("收起");
                } else {
                    ll_renwu_detail.setVisibility(View.GONE);
                    tv_sq.setText("展开");
                }
                isSq = !isSq;
                break;
            case R.id.tv_qb:
                // 999 selects the "all" chip, and getCustomerList then sends no callStatus at all.
                status = 999;
                switchStatusTextView(status);
                getCustomerList(taskId, false);
                break;
            case R.id.tv_wbd:
                // Each chip pairs with a status code that switchStatusTextView also uses: wbd 0,
                // yjt 1, wjt 2, ybd 3. Each one reloads page 1 of the list with the new filter.
                status = 0;
                switchStatusTextView(status);
                getCustomerList(taskId, false);
                break;
            case R.id.tv_ybd:
                status = 3;
                switchStatusTextView(status);
                getCustomerList(taskId, false);
                break;
            case R.id.tv_yjt:
                status = 1;
                switchStatusTextView(status);
                getCustomerList(taskId, false);
                break;
            case R.id.tv_wjt:
                status = 2;
                switchStatusTextView(status);
                getCustomerList(taskId, false);
                break;
            case R.id.tv_sx:
                // The filter popup is created on first use and kept for later taps.
                showSxPop(v);
                break;

            case R.id.iv_guide:
                // Opens the guide page with one image; the image's base address comes from the
                // system property "crm.static" and falls back to a fixed default.
                openActivity(new Intent(getContext(), ProductActivity.class)
                        .putExtra("title", "新手指引")
                        .putExtra("photoUrl", System.getProperty("crm.static", "https://static.example") + "/static/imgs/xingshou.png")
                        .putExtra("showConfirm", false));
                break;
        }
    }

    /**
     * Dials the customer at autoPosition; every caller passes autoPosition, so the parameter and
     * the field name the same index. When that customer is the last one loaded and load-more is
     * enabled, the next page is fetched in the background while the call goes ahead. With status
     * 0, page is first stepped back one. Trace: after a full page 1, page is 2; dialing item 29
     * sets it to 1, page 1 is requested again with isMore, and getCustomerList drops the first
     * returned record if its phone matches the one being dialed.
     */
    private void autoCall(int position) {
        Log.d("autoCall", autoPosition + "autoposition" + mAdapter.getData().size() + "autoList" + mAdapter.isLoadMoreEnable());
        // An empty list or an index past the end falls through to the "no phone" toast instead of
        // dialing.
        if (autoPosition <= mAdapter.getData().size() - 1) {
            String number = mAdapter.getData().get(position).getPhone();
            if (autoPosition == mAdapter.getData().size() - 1 && mAdapter.isLoadMoreEnable()) {//是最后一个 并且有下一页
                LogUtils.e(TAG, "autoposition 预加载下一页");
                if (status == 0) {
                    page--;
                }
                getCustomerList(taskId, true);
            }
            requestCall(number, position, true);
        } else {
            showToast("暂无电话信息");
        }
    }

    /**
     * Keeps exactly one status chip selected; any status other than 0 to 3, such as 999, selects
     * the "all" chip.
     */
    private void switchStatusTextView(int status) {
        if (status == 0) {
            tv_wbd.setSelected(true);
            tv_ybd.setSelected(false);
            tv_yjt.setSelected(false);
            tv_wjt.setSelected(false);
            tv_qb.setSelected(false);
        } else if (status == 1) {
            tv_wbd.setSelected(false);
            tv_ybd.setSelected(false);
            tv_yjt.setSelected(true);
            tv_wjt.setSelected(false);
            tv_qb.setSelected(false);
        } else if (status == 2) {
            tv_wbd.setSelected(false);
            tv_ybd.setSelected(false);
            tv_yjt.setSelected(false);
            tv_wjt.setSelected(true);
            tv_qb.setSelected(false);
        } else if (status == 3) {
            tv_wbd.setSelected(false);
            tv_ybd.setSelected(true);
            tv_yjt.setSelected(false);
            tv_wjt.setSelected(false);
            tv_qb.setSelected(false);
        } else {
            //全部
            tv_wbd.setSelected(false);
            tv_ybd.setSelected(false);
            tv_yjt.setSelected(false);
            tv_wjt.setSelected(false);
            tv_qb.setSelected(true);
        }
    }

    /**
     * Reads the whole file into a buffer sized by available() and encodes it with Base64.DEFAULT,
     * which inserts line breaks in the output. It returns null for an empty path or when reading
     * fails; the exception is only printed. It uses no fragment state, which is why it can be
     * static.
     */
    public static String imageToBase64(String path) {
        String result = null;
        if (TextUtils.isEmpty(path)) {
            return result;
        }
        FileInputStream is = null;
        byte[] bytes = null;
        try {
            is = new FileInputStream(path);
            bytes = new byte[is.available()];
            is.read(bytes);
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;

    }

    /**
     * Submits the encoded image; on code 0 the server's data is taken as the job id for
     * getOcrResult. Any failure closes the dialog and shows the message, ending the OCR flow.
     */
    private void postOcr(String img) {
        JSONObject params = new JSONObject();
        try {
            params.put("pic", img);
            HttpUtils.postHttpMessage(AppUrl.OCR_COMMIT, params, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
                @Override
                public void requestSuccess(final LocalCallBean bean) {
                    if (bean.getCode() == 0) {
                        // Waits 2 s, without blocking the screen, then queries the result once
                        // with no retry.
                        et_search.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getOcrResult(bean.getData());
                            }
                        }, 2000);
                    } else {
                        stopProgressDialog();
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String msg, int code) {
                    stopProgressDialog();
                    showToast(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            stopProgressDialog();
        }
    }

    /**
     * Asks once for the recognized numbers of job id and, on success, opens manual entry prefilled
     * with them and with the current task when one is set. It uses startActivity, not the 1002
     * request code, so returning from that screen does not reload the list here. The progress
     * dialog is closed on every path.
     */
    private void getOcrResult(String id) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            HttpUtils.postHttpMessage(AppUrl.OCR_QUERY, params, GetOcrBean.class, new RequestCallBack<GetOcrBean>() {
                @Override
                public void requestSuccess(GetOcrBean bean) {
                    if (bean.getCode() == 0) {
                        Intent intent = new Intent(getContext(), HmlrActivity.class);
                        if (taskId != -1) {
                            intent.putExtra("taskId", taskId);
                        }
                        intent.putStringArrayListExtra("phones", bean.getData());
                        startActivity(intent);
                    } else {
                        showToast(bean.getMsg());
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String msg, int code) {
                    stopProgressDialog();
                    showToast(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            stopProgressDialog();
        }
    }

    /**
     * Asks the server to hand more customers of the current task to this user. The result is only
     * shown as a toast, so new customers appear after the next reload.
     */
    private void customerGetMore() {
        showProgressDialog(false);
        // id 必传：任务ID
        JSONObject params = new JSONObject();
        try {
            params.put("id", taskId);
            HttpUtils.postHttpMessage(AppUrl.OCTCUSTOMER_GETMORE, params, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
                @Override
                public void requestSuccess(LocalCallBean bean) {
                    stopProgressDialog();
                    if (bean.getCode() == 0) {
                        showToast("领取成功");
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String msg, int code) {
                    stopProgressDialog();
                    showToast(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            stopProgressDialog();
        }
    }

    /**
     * Sets up the seat list and the customer list. Load-more starts disabled and is switched on by
     * getCustomerList only after a full page arrives. Also builds the empty view whose button adds
     * customers.
     */
    private void initAdapter() {

        //创建adapter
        mZxListAdapter = new RwZxListAdapter(R.layout.item_rw_zx, mZxList);
        mZxListAdapter.setEnableLoadMore(false);//关闭上拉
        zxRecyclerView.setAdapter(mZxListAdapter);

        mAdapter = new WhrwListListAdapter(R.layout.item_whrw, mUserList,false);
        mAdapter.setEnableLoadMore(false);//关闭上拉

        //设置加载更多的监听器
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true);
            }
        }, recyclerView);

        //设置一个item的监听器item是整个条目的大小
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                Intent intent = new Intent(getContext(), KehuDetailActivity.class);
                                                // The detail screen gets the whole loaded list plus
                                                // the tapped index, filter and page, so it can move
                                                // between customers itself; the cast expects each
                                                // record to be Parcelable.
                                                intent.putParcelableArrayListExtra("custom", (ArrayList<? extends Parcelable>) adapter.getData());
                                                intent.putExtra("position", position);
                                                intent.putExtra("status", status);
                                                intent.putExtra("page", page);
                                                startActivity(intent);
                                            }
                                        }

        );

        //设置一个item中子控件的监听器
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's call icon dials one customer outside the auto sequence.
                if (view.getId() == R.id.iv_call) {
                    String phone = ((WhrwListBean.DataBean.RecordsBean) adapter.getData().get(position)).getPhone();
                    requestCall(phone, position, false);
                }
                // One-entry menu. Super tenants get delete (0), and other users get return (1)
                // when taskPersonal is 0 or delete (0) otherwise; that value picks both the dialog
                // text and the endpoint later.
                if (view.getId() == R.id.iv_menu) {
                    int taskStatus = 0;
                    String[] list = new String[1];
                    if (UserInfo.get().isSuperTenant()) {
                        list[0] = "删除";
                        taskStatus = 0;
                    } else {
                        if (taskPersonal == 0) {
                            list[0] = "退回";
                            taskStatus = 1;
                        } else {
                            list[0] = "删除";
                            taskStatus = 0;
                        }
                    }
                    // Copied into an effectively final local so the anonymous listener can read
                    // it.
                    int finalTaskStatus = taskStatus;
                    new XPopup.Builder(getActivity())
                            .hasShadowBg(false)
                            .isDestroyOnDismiss(true)
                            .atView(view)
                            .asAttachList(list, new int[0],
                                    new OnSelectListener() {
                                        public void onSelect(int pos, String text) {
                                            // The menu has one entry, so only index 0 acts; the
                                            // row index from the outer click is the one passed on.
                                            if (pos == 0) {
                                                showDeletePop(getActivity(), ((WhrwListBean.DataBean.RecordsBean) adapter.getData().get(position)).getId(), position, finalTaskStatus);
                                            }
                                        }
                                    }, 0, R.layout.item_tips)
                            .show();
                }
            }
        });
        //给RecyclerView设置适配器
        recyclerView.setAdapter(mAdapter);
        //给RecyclerView添加空视图
        View emptyView = View.inflate(getContext(), R.layout.empty_view, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        // The empty image's size is set in raw pixels (287 by 260), not in density-independent
        // units.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = 260;
        params.width = 287;
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.placeholder_empty));
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        textView.setText("暂无客户资源~");
        textView.setTextColor(getResources().getColor(R.color.app_color_grey));
        TextView button = emptyView.findViewById(R.id.bt_empty);
        adapterEmptyButton = button;
        button.setText("立即添加");
        button.setPadding(20, 10, 20, 10);
        button.setTextColor(getResources().getColor(R.color.app_color_white));
        button.setBackgroundResource(R.drawable.shape_purple_20);
        button.setVisibility(View.VISIBLE);
        // Super tenants add customers through TjxrwActivity (code 1001) and other users through
        // manual entry (code 1002); both reload on RESULT_OK, and the current task is passed only
        // when one is set.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfo.get().isSuperTenant()) {
                    Intent intent = new Intent(getActivity(), TjxrwActivity.class);
                    if (taskId != -1) {
                        intent.putExtra("taskId", taskId);
                    }
                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(getActivity(), HmlrActivity.class);
                    if (taskId != -1) {
                        intent.putExtra("taskId", taskId);
                    }
                    startActivityForResult(intent, 1002);
                }
            }
        });
        // With the empty view set, an empty list shows this layout instead of a blank area.
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Rejects an empty number before asking for permissions. It stores the number and the auto
     * flag in fields because the grant callback reads them later. Every listed runtime permission
     * must be granted before dialing; any denial only shows a toast.
     */
    private void requestCall(String phone, int position, boolean isAutoCall) {
        if (TextUtils.isEmpty(phone)) {
            showToast("无效的电话号码");
            return;
        }
        number = phone;
        this.isAutoCall = isAutoCall;
        AndPermission.with(getContext())
                .runtime()
                .permission(Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.PROCESS_OUTGOING_CALLS,
                        Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> {
                    //去拨打电话
                    getCallType(position);
                })
                .onDenied(permissions -> {
                    showToast("请同意全部权限");
                })
                .start();
    }


    /**
     * Confirmation for removing a row: taskStatus 0 uses the delete text, and any other value uses
     * the return text. Cancelling does nothing.
     */
    private void showDeletePop(Context context, String id, int position, int taskStatus) {
        String title = "";
        String content = "";
        if (taskStatus == 0) {
            title = "删除客户";
            content = "确定删除该客户?";
        } else {
            title = "退回客户";
            content = "确定退回该客户?";
        }
        new XPopup.Builder(context).isDestroyOnDismiss(true)
                .asConfirm(title, content,
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deleteOctCustomer(id, position, taskStatus);

                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        }, false, R.layout._xpopup_center_impl_confirm)
                .show();

    }


    /**
     * Sends a JSON array holding the one customer id, to the delete endpoint for 0 or the return
     * endpoint otherwise. On success it removes the row at the index captured when the menu
     * opened. The toast appears only for 0 and 1, and errors are ignored.
     */
    private void deleteOctCustomer(String userId, int position, int taskStatus) {
        String url = AppUrl.OCTCUSTOMER_DELETE;
        if (taskStatus != 0) {
            url = AppUrl.OCTCUSTOMER_REVERT;
        }
        JSONArray array = new JSONArray();
        array.put(userId);
        HttpUtils.postHttpMessage(url, array, BaseBean.class, new RequestCallBack<BaseBean>() {
            @Override
            public void requestSuccess(BaseBean bean) {
                if (bean.getCode() == 0) {
                    mAdapter.remove(position);
                    mAdapter.notifyDataSetChanged();
                    if (taskStatus == 0) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else if (taskStatus == 1) {
                        Toast.makeText(context, "退回成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void requestError(String msg, int code) {

            }
        });
    }


    /**
     * Looks up the customer id at position when the list is not empty, and has CallManager dial
     * the stored number with that id. AutoCallActivity opens only for an auto call with a known
     * id, and only when LinphoneService.isCall is already true right after the dial call returns.
     */
    private void getCallType(int position) {
        String userId = "";
        if (!EmptyUtil.isEmpty(mAdapter.getData())) {
            userId = mAdapter.getData().get(position).getId();
        }
        CallManager.get().call(getActivity(), number, userId);
        if (isAutoCall) {
            if (!TextUtils.isEmpty(userId)) {
                //开启弹窗
                if (LinphoneService.isCall) {
                    initCallFinishPop();
                }
            }
        }
    }

    /**
     * Hands the whole list, the current auto index, filter and page to AutoCallActivity; its
     * result arrives in the launcher registered in onCreate, not in onActivityResult.
     */
    private void initCallFinishPop() {
        Intent intent = new Intent(getContext(), AutoCallActivity.class);
        intent.putParcelableArrayListExtra("custom", (ArrayList<? extends Parcelable>) mAdapter.getData());
        intent.putExtra("position", autoPosition);
        intent.putExtra("status", status);
        intent.putExtra("page", page);
        autoCallResultLauncher.launch(intent);
    }

    /**
     * The launcher is registered here because the Activity Result API requires registration before
     * the fragment is started. The auto-call interval is also fetched once per creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 处理自动拨打下一条结果
        autoCallResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // next == 1 advances to the following customer and dials it. Separately, a
                        // non-empty "id" extra reloads page 1 of the list; that reload does not
                        // change autoPosition.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            nextCallOffset = result.getData().getIntExtra("next", 0);
                            if (nextCallOffset == 1) {
                                autoPosition++;
                                autoCall(autoPosition);
                            }
                            if (!EmptyUtil.isEmpty(result.getData().getStringExtra("id"))) {
                                initData(false);
                            }
                        }
                    }
                });
        getAutoCallDuration();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult == requestCode:" + requestCode + " resultCode:" + resultCode + " resultCode:" + data);
        if (requestCode == 9001) {//任务列表中点击/新建/修改
            if (resultCode == Activity.RESULT_OK) {
                status = 0;
                switchStatusTextView(status);
                if (data != null) {
                    // If the picker returns no taskId extra, the default makes taskId 0 rather
                    // than -1, so the task lookup runs for id 0.
                    taskId = data.getIntExtra("taskId", 0);
                }
                initData(false);
            }
        } else if (requestCode == 0x0801) {//通话结束
            // After a call ends, only manual calls reload here; the auto sequence refreshes
            // through AutoCallActivity's result.
            if (!isAutoCall) {
                initData(false);
            }
        } else if (requestCode == 222) {//权限回调，不处理
        } else if (requestCode == 1001 || requestCode == 1002) {//添加客户 手动输入 (领取客户是另一个接口，不处理)
            if (resultCode == Activity.RESULT_OK) {
                initData(false);
            }
        }else if(requestCode == 1003 && resultCode == Activity.RESULT_OK){
            initData(false);
        }
    }

    /**
     * First step of every reload: stores the privacy and half-privacy flags in UserInfo, then
     * always continues to initRwListOne, on success, on a bad code and on a network error alike.
     * Failures only show a toast.
     */
    private void initData(boolean isMore) {
        HttpUtils.getHttpMessage(AppUrl.CRM_PRIVACY, PrivacyBean.class, new RequestCallBack<PrivacyBean>() {
            @Override
            public void requestSuccess(PrivacyBean bean) {
                if (bean.getCode() == 0 && bean.isData() != null) {
                    UserInfo.get().setPrivacy(bean.isData().isPrivacy());
                    UserInfo.get().setHalfPrivacy(bean.isData().isHalfPrivacy());
                } else {
                    Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                initRwListOne(isMore);
            }

            @Override
            public void requestError(String msg, int code) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                initRwListOne(isMore);
            }
        });
    }

    /**
     * Makes sure a task is chosen before the task details are loaded. With taskId -1 it requests
     * the first page of up to 10 tasks with empty filters and takes the first record's id. If none
     * comes back, it hides the add-customer option, shows the empty-view button and stops the
     * refresh spinner.
     */
    private void initRwListOne(boolean isMore) {
        if (taskId == -1) {
            JSONObject params = new JSONObject();
            try {
                params.put("limit", 10);
                params.put("page", 1);
                params.put("taskName", "");
                params.put("taskStatus", "");
                params.put("createTimeBegin", "");
                params.put("createTimeEnd", "");
                HttpUtils.postHttpMessage(AppUrl.OCTTASK_PAGE, params, RwlbListBean.class, new RequestCallBack<RwlbListBean>() {
                    @Override
                    public void requestSuccess(RwlbListBean bean) {
                        if (bean.getCode() == 0 && bean.getData() != null && bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                            taskId = bean.getData().getRecords().get(0).getId();
                        }
                        tv_cd.setVisibility(taskId == -1 ? View.GONE : View.VISIBLE);
                        if (taskId == -1) {
                            if (adapterEmptyButton != null) {
                                adapterEmptyButton.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.setRefreshing(false);

                        } else {
                            if (adapterEmptyButton != null) {
                                adapterEmptyButton.setVisibility(View.GONE);
                            }
                            getTaskInfo(taskId, isMore);
                        }
                    }

                    @Override
                    public void requestError(String msg, int code) {
                        refreshLayout.setRefreshing(false);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            getTaskInfo(taskId, isMore);
        }
    }

    /**
     * Loads the task's header data, then the customer list. On code 0 it fills name, start time,
     * totals, interested count, status badge and the two rings, and super tenants also fetch the
     * seat list. On any other result the defaults ("--", zeros, badge hidden) are shown, the seat
     * lists are cleared, and code 10056 drops the task and restarts the whole chain. The taskId
     * parameter hides the field of the same name, so the field is named with WhrwFragment.this.
     */
    private void getTaskInfo(int taskId, boolean isMore) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", taskId);
            HttpUtils.postHttpMessage(AppUrl.OCTTASK_INFO, params, RwxxBean.class, new RequestCallBack<RwxxBean>() {
                @Override
                public void requestSuccess(RwxxBean bean) {
                    int taskStatus = -1;
                    String name = "--";
                    String time = "开始时间：--";
                    String renshu = "0";
                    String yxkh = "0";
                    float yxl = 0;
                    float whjd = 0;
                    String status = "";
                    if (bean != null && bean.getCode() == 0) {
                        tv_cd.setVisibility(View.VISIBLE);
                        if (adapterEmptyButton != null) {
                            adapterEmptyButton.setVisibility(View.GONE);
                        }
                        taskPersonal = bean.getData().getTask().getPersonal();
                        name = bean.getData().getTask().getTaskName();
                        time = "开始时间：" + bean.getData().getTask().getCreateTime();
                        taskStatus = bean.getData().getTask().getTaskStatus();
                        // The local taskStatus feeds this callback's display, while the field copy
                        // is what getCustomerList and the button check below read.
                        WhrwFragment.this.taskStatus = taskStatus;
                        if (taskStatus >= 0 && taskStatus < 4) {
                            status = getStatus(taskStatus);
                            tv_status.setBackgroundResource(getbgdrawable(taskStatus));
                        }
                        renshu = "" + bean.getData().getTotal();
                        yxkh = "" + bean.getData().getInterested();
                        if (bean.getData().getTotal() != 0) {
                            // The cast to float before dividing prevents integer division.
                            // Example: 3 interested out of 12 gives 3f / 12 * 100 = 25.0, whereas
                            // 3 / 12 in int would be 0.
                            yxl = (float) bean.getData().getInterested() / bean.getData().getTotal() * 100;
                        }
                        whjd = bean.getData().getProgress();
                        if (UserInfo.get().isSuperTenant()) {
                            getZxList();
                        }
                    } else {
                        tv_cd.setVisibility(View.GONE);
                        mZxList = new ArrayList<>();
                        if (sxPopupView != null) {
                            sxPopupView.setmFpxzList(new ArrayList<>());
                        }
                        if (mZxListAdapter != null) {
                            mZxListAdapter.setNewData(mZxList);
                        }
                        //判断任务信息是否被删除，是则刷新列表
                        if (bean != null && bean.getCode() == 10056) {
                            // The task no longer exists, so taskId is reset and initData picks the
                            // first available task again.
                            WhrwFragment.this.taskId = -1;
                            if (adapterEmptyButton != null) {
                                adapterEmptyButton.setVisibility(View.VISIBLE);
                            }
                            initData(false);
                        }
                    }
                    if (mAdapter != null) {
                        mAdapter.setTaskStatus(taskStatus);
                    }
                    tv_taskName.setText(name);
                    tv_taskTime.setText(time);
                    tv_hmzs.setText(renshu);
                    tv_yxkh.setText(yxkh);
                    if (taskStatus >= 0 && taskStatus < 4) {
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText(status);
                    } else {
                        tv_status.setVisibility(View.GONE);
                    }
                    // This step only hides the auto-call button; showing it is left to
                    // getCustomerList after the list loads.
                    if (WhrwFragment.this.taskStatus != 1) {
                        ib_call.setVisibility(View.GONE);
                    }
                    cp_yxl.setProgress(yxl);
                    cp_whjd.setProgress(whjd);
                    // One gradient, from the ring's own color to the app blue across cp_yxl's
                    // current size, is shared by both rings.
                    LinearGradient lgShader = new LinearGradient(0, 0, cp_yxl.getWidth(), cp_yxl.getHeight(),
                            cp_yxl.getRingProgressColor(), ContextCompat.getColor(getContext(), R.color.app_color_blue), Shader
                            .TileMode.MIRROR);
                    cp_yxl.setProgressShader(lgShader);
                    cp_whjd.setProgressShader(lgShader);
                    // Customers are only fetched for a task that loaded; otherwise the list keeps
                    // what it showed before.
                    if (bean != null && bean.getCode() == 0) {
                        getCustomerList(taskId, isMore);
                    } else {
                        ib_call.setVisibility(View.GONE);
                    }
                }

                @Override
                public void requestError(String msg, int code) {
                    // On failure the chain stops here; a pending load-more is marked failed so the
                    // adapter allows a retry.
                    refreshLayout.setRefreshing(false);
                    if (isMore) {
                        mAdapter.loadMoreFail();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one page request from the shared state: page 1 unless appending, the search phone,
     * the popup filters and the status unless it is 999. It then sets or appends the adapter data,
     * updates the total text, decides whether more pages exist and whether the auto-call button
     * shows. A pending socket-driven auto call may start from there.
     */
    private void getCustomerList(int taskId, boolean isMore) {
        if (!isMore) page = 1;
        JSONObject params = new JSONObject();
        try {
            params.put("limit", 30);
            params.put("taskId", "" + taskId);
            params.put("page", page);
            params.put("phone", phone);
            if (sxJson != null) {
                try {
                    // Popup keys are copied after the fixed keys, so a popup key with the same
                    // name would replace the fixed value; a runtime error while copying is ignored
                    // and the request goes out without the remaining keys.
                    Iterator<String> it = sxJson.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        sxJson.get(key);
                        params.put(key, sxJson.get(key));
                    }
                } catch (RuntimeException e) {
                }
            }
            if (status < 999) params.put("callStatus", status);
            HttpUtils.postHttpMessage(AppUrl.OCTCUSTOMER_PAGE, params, WhrwListBean.class, new RequestCallBack<WhrwListBean>() {
                @Override
                public void requestSuccess(WhrwListBean bean) {
                    refreshLayout.setRefreshing(false);
                    if (bean.getCode() == 0) {
                        tv_total.setText("共 " + bean.getData().getTotal() + " 条");
                        // The response's list becomes mUserList and is handed to the adapter, so
                        // the field and the adapter can share the same list object.
                        mUserList = bean.getData().getRecords();
                        // Size is taken before the duplicate check below, so a full page of 30
                        // still counts as full even if its first record is then dropped.
                        int size = mUserList.size();

                        if (isMore) {
                            mAdapter.loadMoreComplete();
                        }
                        if (mUserList.size() > 0) {
                            // When appending during an auto sequence at the last loaded item, the
                            // first new record is dropped if its phone equals the one being
                            // dialed; this pairs with the page step-back in autoCall.
                            if (mAdapter.getData() != null &&
                                    mAdapter.getData().size() - 1 == autoPosition&&isMore&&
                                    mAdapter.getData().get(autoPosition).getPhone().equals(mUserList.get(0).getPhone())) {
                                mUserList.remove(0);
                            }
                            if (isMore) {
                                mAdapter.addData(mUserList);
                            } else {
                                mAdapter.setNewData(mUserList);
                            }
                            // Exactly 30 records means more may follow: page advances and
                            // load-more is enabled. Example: 30 records on page 1 leave page at 2;
                            // 12 records end paging.
                            if (size == count) {
                                page++;
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd(true);
                                mAdapter.setEnableLoadMore(false);
                            }
                        } else {
                            if (isMore) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.setNewData(mUserList);
                            }
                            mAdapter.setEnableLoadMore(false);
                        }
                        if (!EmptyUtil.isEmpty(mAdapter.getData())) {
                            // The auto-call button needs a non-super-tenant user, a task with
                            // status 1, a non-empty list and an interval of 0 or more from
                            // CallManager.
                            if (!UserInfo.get().isSuperTenant() && WhrwFragment.this.taskStatus == 1) {
                                if (CallManager.get().getAutoCallInterval() >= 0) {
                                    ib_call.setVisibility(View.VISIBLE);
                                    // A socket request dials right away from the first customer of
                                    // the freshly loaded list.
                                    if (needAutoCall) {
                                        needAutoCall = false;
                                        autoCallMap = null;
                                        autoPosition = 0;
                                        autoCall(autoPosition);
                                    }

                                }
                            } else {
                                ib_call.setVisibility(View.GONE);
                            }
                        }else{
                            ib_call.setVisibility(View.GONE);
                        }
                    } else {
                        ib_call.setVisibility(View.GONE);
                        tv_total.setText("");
                    }
                    // Cleared on every successful response, so a socket request whose list does
                    // not qualify for dialing is dropped rather than kept for later.
                    needAutoCall = false;
                    autoCallMap = null;
                }

                @Override
                public void requestError(String msg, int code) {
                    tv_total.setText("");
                    refreshLayout.setRefreshing(false);

                    if (isMore) {
                        mAdapter.loadMoreFail();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fetches the current task's seats and passes them to the filter popup when it exists. A
     * non-zero code sets mZxList to null, which showSxPop covers by using an empty list. Only
     * super tenants see the seat strip; other users have it hidden. A request error empties the
     * strip but leaves mZxList and the popup unchanged.
     */
    private void getZxList() {
        JSONObject params = new JSONObject();
        try {
            params.put("id", taskId);
            HttpUtils.postHttpMessage(AppUrl.OCTTASK_SEAT_LIST, params, ZxListBean.class, new RequestCallBack<ZxListBean>() {
                @Override
                public void requestSuccess(ZxListBean bean) {
                    if (bean.getCode() == 0) {
                        mZxList = bean.getData().getList();
                        if (sxPopupView != null) {
                            sxPopupView.setmFpxzList(mZxList);
                        }
                    } else {
                        mZxList = null;
                        if (sxPopupView != null) {
                            sxPopupView.setmFpxzList(new ArrayList<>());
                        }
                    }
                    if (UserInfo.get().isSuperTenant()) {
                        if (mZxList != null) {
                            zxRecyclerView.setVisibility(View.VISIBLE);
                            tv_fpzx.setVisibility(View.VISIBLE);
                            mZxListAdapter.setNewData(mZxList);
                        } else {
                            mZxListAdapter.setNewData(new ArrayList<>());
                            tv_fpzx.setVisibility(View.GONE);
                        }
                    } else {
                        zxRecyclerView.setVisibility(View.GONE);
                        tv_fpzx.setVisibility(View.GONE);
                    }
                }

                @Override
                public void requestError(String msg, int code) {
                    mZxListAdapter.setNewData(new ArrayList<>());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(e.toString());
        }
    }

    /**
     * Sets CallManager's auto-call interval from the server, using 10 when the response is missing
     * or has a non-zero code. A request error only shows a toast and leaves the interval as it
     * was.
     */
    private void getAutoCallDuration() {
        HttpUtils.getHttpMessage(AppUrl.GET_AUTO_CALL_DURATION, AutoCallBean.class, new RequestCallBack<AutoCallBean>() {
            @Override
            public void requestSuccess(AutoCallBean bean) {
                int duration = 10;
                if (bean != null && bean.getCode() == 0) {
                    duration = bean.getData();
                }
                CallManager.get().setAutoCallInterval(duration);
            }

            @Override
            public void requestError(String msg, int code) {
                showToast(msg);
            }
        });
    }

    /**
     * Builds the filter popup once and keeps it after dismissal, so its selections survive between
     * openings. The seat list is refetched on every opening. Confirming stores the chosen filters
     * in sxJson and reloads page 1.
     */
    private void showSxPop(View clickView) {

        if (sxPopupView == null) {
            sxPopupView = (MySxPopupView) new XPopup.Builder(getContext())
                    .atView(clickView)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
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
                    .asCustom(new MySxPopupView(getContext(), mZxList != null ? mZxList : new ArrayList<ZxListBean.DataBean.ListBean>(), new SxCallback() {
                        @Override
                        public void onComplete(JSONObject jo) {
                            sxJson = jo;
                            getCustomerList(taskId, false);
                        }
                    }));
        }
        getZxList();
        sxPopupView.show();
    }

    /**
     * Badge text for task statuses 0 to 3; getTaskInfo calls it only in that range, so the default
     * label is not reached from here.
     */
    private String getStatus(int status) {
        switch (status) {
            case 0:
                return "未开始";
            case 1:
                return "进行中";
            case 2:
                return "已完成";
            case 3:
                return "已终止";
            default:
                return "不详";
        }
    }

    /**
     * Badge background for the task status; 3 and any other value share the grey shape.
     */
    private int getbgdrawable(int status) {
        switch (status) {
            case 0:
                return R.drawable.shape_orange_20;
            case 1:
                return R.drawable.shape_purple_20;
            case 2:
                return R.drawable.shape_green_20;
            default:
                return R.drawable.shape_status_grey_20;
        }
    }

    /**
     * Receives the filter JSON when the popup's confirm button is pressed.
     */
    public interface SxCallback {
        void onComplete(JSONObject jo);
    }

    /**
     * Filter popup with up to three single-choice groups: assignment and seat for super tenants
     * only, and customer level for everyone. Confirming turns the checked items into a JSON object
     * keyed isAssign, userId and level. superTenant is read once when the popup is built.
     */
    public class MySxPopupView extends PartShadowPopupView {
        private boolean superTenant = UserInfo.get().isSuperTenant();
        private TextView tvFpqk;
        private RecyclerView rvFpqk;
        private RecyclerView rvKhyx;
        private ShaiXuanAdapter mFpqkAdapter;
        private ShaiXuanAdapter mFpzxAdapter;
        private TextView tvFpzx;
        private RecyclerView rvFpzx;
        private ShaiXuanAdapter mKhyxAdapter;
        private SxCallback sxCallback;
        /**
         * Stays null until setmFpxzList runs for a super tenant; the one-argument constructor
         * never sets it.
         */
        List<ShaiXuanBean> mFpzxList;

        public MySxPopupView(@NonNull Context context) {
            super(context);
        }

        public MySxPopupView(@NonNull Context context, List<ZxListBean.DataBean.ListBean> zxList, SxCallback sxCallback) {
            super(context);
            this.sxCallback = sxCallback;
            setmFpxzList(zxList);
        }

        /**
         * Rebuilds the seat options from the given seats, skipping entries without a user id and
         * showing "--" for a blank name; every rebuilt option starts unchecked. It can run before
         * onCreate has found the views, hence the null checks. Other users return at once and the
         * list stays null.
         */
        public void setmFpxzList(List<ZxListBean.DataBean.ListBean> zxList) {
            if (!superTenant) return;
            mFpzxList = new ArrayList<>();
            for (int i = 0; i < zxList.size(); i++) {
                if (!TextUtils.isEmpty(zxList.get(i).getUser_id())) {
                    String name = zxList.get(i).getRealName();
                    if (TextUtils.isEmpty(name)) {
                        name = "--";
                    }
                    mFpzxList.add(new ShaiXuanBean(name, zxList.get(i).getUser_id(), false));
                }
            }
            if (mFpzxList.size() > 0) {
                if (tvFpzx != null) tvFpzx.setVisibility(View.VISIBLE);
                if (rvFpzx != null) rvFpzx.setVisibility(View.VISIBLE);
                if (mFpzxAdapter != null) {
                    mFpzxAdapter.setNewData(mFpzxList);
                }
            } else {
                if (tvFpzx != null) tvFpzx.setVisibility(View.GONE);
                if (rvFpzx != null) rvFpzx.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Fixed options whose tags become the values sent: "1" or "0" for assignment and "1"
            // to "6" for level.
            List<ShaiXuanBean> mFpqkList = new ArrayList<>();
            mFpqkList.add(new ShaiXuanBean("已分配", "1", false));
            mFpqkList.add(new ShaiXuanBean("未分配", "0", false));
            List<ShaiXuanBean> mKhyxList = new ArrayList<>();
            mKhyxList.add(new ShaiXuanBean("A(意向较强)", "1", false));
            mKhyxList.add(new ShaiXuanBean("B(意向一般)", "2", false));
            mKhyxList.add(new ShaiXuanBean("C(待筛选)", "3", false));
            mKhyxList.add(new ShaiXuanBean("D(意向较弱)", "4", false));
            mKhyxList.add(new ShaiXuanBean("E(需要跟进)", "5", false));
            mKhyxList.add(new ShaiXuanBean("F(无需跟进)", "6", false));
            tvFpqk = findViewById(R.id.tv_fpqk);
            rvFpqk = findViewById(R.id.rv_fpqk);
            tvFpzx = findViewById(R.id.tv_fpzx);
            rvFpzx = findViewById(R.id.rv_fpzx);
            rvKhyx = findViewById(R.id.rv_khyx);
            if (superTenant) {
                tvFpqk.setVisibility(View.VISIBLE);
                rvFpqk.setVisibility(View.VISIBLE);
                tvFpzx.setVisibility(View.VISIBLE);
                rvFpzx.setVisibility(View.VISIBLE);
                rvFpqk.setLayoutManager(new GridLayoutManager(WhrwFragment.this.getActivity(), 2));
                rvFpzx.setLayoutManager(new GridLayoutManager(WhrwFragment.this.getActivity(), 2));
                mFpqkAdapter = new ShaiXuanAdapter(WhrwFragment.this.getActivity(), R.layout.item_shaixuan, mFpqkList);
                mFpzxAdapter = new ShaiXuanAdapter(WhrwFragment.this.getActivity(), R.layout.item_shaixuan, mFpzxList);
                rvFpqk.setAdapter(mFpqkAdapter);
                rvFpzx.setAdapter(mFpzxAdapter);
                //设置一个item的监听器item是整个条目的大小
                mFpqkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Single choice within the group: tapping the checked item clears it, and
                        // tapping another checks it and clears the rest. Example: with "已分配"
                        // checked, tapping "未分配" leaves only "未分配" checked.
                        for (int i = 0; i < mFpqkList.size(); i++) {
                            if (i == position) {
                                mFpqkList.get(i).setCheck(!mFpqkList.get(i).isCheck());
                            } else {
                                mFpqkList.get(i).setCheck(false);
                            }
                        }
                        adapter.setNewData(mFpqkList);
                    }

                });
                //设置一个item的监听器item是整个条目的大小
                mFpzxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the field, so after setmFpxzList replaces the list this loop works
                        // on the new seats the adapter was given.
                        for (int i = 0; i < mFpzxList.size(); i++) {
                            if (i == position) {
                                mFpzxList.get(i).setCheck(!mFpzxList.get(i).isCheck());
                            } else {
                                mFpzxList.get(i).setCheck(false);
                            }
                        }
                        adapter.setNewData(mFpzxList);
                    }

                });
            } else {
                tvFpqk.setVisibility(View.GONE);
                rvFpqk.setVisibility(View.GONE);
                tvFpzx.setVisibility(View.GONE);
                rvFpzx.setVisibility(View.GONE);
            }

            rvKhyx.setLayoutManager(new GridLayoutManager(WhrwFragment.this.getActivity(), 2));
            mKhyxAdapter = new ShaiXuanAdapter(WhrwFragment.this.getActivity(), R.layout.item_shaixuan, mKhyxList);
            rvKhyx.setAdapter(mKhyxAdapter);
            mKhyxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (int i = 0; i < mKhyxList.size(); i++) {
                        if (i == position) {
                            mKhyxList.get(i).setCheck(!mKhyxList.get(i).isCheck());
                        } else {
                            mKhyxList.get(i).setCheck(false);
                        }
                    }
                    adapter.setNewData(mKhyxList);
                }

            });
            // Reset only clears the checks on screen; sxJson and the list stay as they are until
            // confirm is pressed.
            findViewById(R.id.bt_cz).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (superTenant) {
                        for (int i = 0; i < mFpqkList.size(); i++) {
                            mFpqkList.get(i).setCheck(false);
                        }
                        for (int i = 0; i < mFpzxList.size(); i++) {
                            mFpzxList.get(i).setCheck(false);
                        }
                        mFpqkAdapter.setNewData(mFpqkList);
                        mFpzxAdapter.setNewData(mFpzxList);
                    }
                    for (int i = 0; i < mKhyxList.size(); i++) {
                        mKhyxList.get(i).setCheck(false);
                    }
                    mKhyxAdapter.setNewData(mKhyxList);
                }
            });
            findViewById(R.id.bt_qr).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each group adds its key only when one item is checked, so with nothing
                    // checked an empty object replaces sxJson and the next request has no popup
                    // filters.
                    if (sxCallback != null) {
                        JSONObject jo = new JSONObject();
                        if (superTenant) {
                            for (int i = 0; i < mFpqkList.size(); i++) {
                                if (mFpqkList.get(i).isCheck()) {
                                    try {
                                        jo.put("isAssign", mFpqkList.get(i).getTag());
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                            for (int i = 0; i < mFpzxList.size(); i++) {
                                if (mFpzxList.get(i).isCheck()) {
                                    try {
                                        jo.put("userId", mFpzxList.get(i).getTag());
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                        }

                        for (int i = 0; i < mKhyxList.size(); i++) {
                            if (mKhyxList.get(i).isCheck()) {
                                try {
                                    jo.put("level", mKhyxList.get(i).getTag());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                        sxCallback.onComplete(jo);
                    }
                    // Dismisses on every confirm press, even without a callback.
                    dismiss();
                }
            });


        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_sx_whrw;
        }
    }
}
