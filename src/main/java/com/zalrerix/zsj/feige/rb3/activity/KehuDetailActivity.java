/*
 * Shows one customer's details and lets the user step through a customer list passed in by the
 * launching screen, loading each customer from the server by task id and customer id. getData
 * fills the header views and rebuilds the three tab pages (call log, call summary, remark). It
 * also turns a JSON features string into a list, then starts a blacklist check and a return-visit
 * lookup for the same customer. The previous and next buttons move the position index and reload;
 * a next tap on the last held row fetches another page of 30 and appends it. Saving posts the call
 * summary and then the customer edit, and super-tenant users cannot open the menu, call, or pick a
 * level.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.gson.Gson;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb3.adapter.FeatureListAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.MyPagerAdapter;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.rb3.bean.CustomInfoBean;
import com.zalrerix.zsj.feige.rb3.bean.MapBean;
import com.zalrerix.zsj.feige.rb3.bean.ReturnVisitBean;
import com.zalrerix.zsj.feige.rb3.bean.WhrwListBean;
import com.zalrerix.zsj.feige.rb3.fragment.BzFragment;
import com.zalrerix.zsj.feige.rb3.fragment.EmptyFragment;
import com.zalrerix.zsj.feige.rb3.fragment.WhThjlFragment;
import com.zalrerix.zsj.feige.utils.DialUtil;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.widget.dialog.BlackNumberPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yanzhenjie.permission.AndPermission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class KehuDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_tag_black_number)
    TextView tv_tag_black_number;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.tv_name)
    EditText ivName;
    @BindView(R.id.iv_yxbq)
    ImageView ivYxbq;
    @BindView(R.id.tv_kstx)
    TextView tvKstx;
    @BindView(R.id.ll_status_ybd)
    RelativeLayout ll_status_ybd;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.rl_duration)
    RelativeLayout rl_duration;
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R.id.rl_sx)
    RelativeLayout rlSx;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.kd_iv_call)
    ImageView ivCall;
    @BindView(R.id.kd_iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tablayout)
    SlidingScaleTabLayout mTablayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.tv_zx)
    TextView tv_zx;
    @BindView(R.id.rl_zx)
    RelativeLayout rl_zx;
    @BindView(R.id.bt_save)
    TextView btSave;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time_dr)
    TextView tvTimeDr;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_yys)
    TextView tv_yys;
    @BindView(R.id.rv_feature)
    RecyclerView rv_feature;
    private MyPagerAdapter mAdapter;
    private BzFragment bzFragment;
    private WhThjlFragment thjlFragment;
    private EmptyFragment xjFragment;
    /**
     * Filled again on every initFragments call, in tab order: call log, call summary, remark.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    private int time, page;
    /**
     * Tab index from the Intent; initFragments selects it again on every load, so each customer
     * opens on this tab.
     */
    private int selectPosition = 0;
    /**
     * Call-status filter from the Intent, -1 when absent; getCustomerList sends any value below
     * 999, so the default -1 is sent as well.
     */
    private int status = -1;
    /**
     * Page number for the next list request; the tv_next branch sets it just before
     * getCustomerList reads it.
     */
    private int userListPage;
    private int postion;//当前客户在列表中的位置
    /**
     * Detail of the customer on screen; stays null until the first successful load, which the
     * call, menu and blacklist paths check before using the phone.
     */
    private CustomInfoBean.DataBean recordsBean;
    private int taskId;
    /**
     * id is the server id of the customer on screen, copied from the loaded detail; onResume
     * treats a non-null id as proof that a detail has loaded.
     */
    private String id, bz, dhxj;
    private int next = 0;
    private String search = "0";
    /**
     * Replaced by the Intent's list in createView and grown by appended pages; getData and the
     * call button index it with postion, so postion must stay within its bounds.
     */
    List<WhrwListBean.DataBean.RecordsBean> userList = new ArrayList<>();
    /**
     * Set from the blacklist lookup or a successful add, and drives the visibility of the
     * blacklist tag.
     */
    private boolean isBlackNumber;
    /**
     * Blocks a second page request while one is in flight; every callback path and the JSON
     * failure path clear it again.
     */
    private boolean loadingPage;
    @BindView(R.id.ll_return_visit)
    LinearLayout ll_return_visit;
    @BindView(R.id.tv_visit_time)
    TextView tv_visit_time;
    @BindView(R.id.tv_visit_content)
    TextView tv_visit_content;
    /**
     * Return-visit record last shown in the banner, or null when the lookup found none.
     */
    private ReturnVisitBean.DataBean.RecordsBean returnVisitBean;
    /**
     * Used both to parse the server's renewal times and to show the local call time, so renewal
     * strings must match this pattern or parsing throws.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The order here must match the order initFragments adds pages, since the pager adapter pairs
     * titles and fragments by index.
     */
    private String[] titles = {"通话记录", "电话小结", "备注"};
    //页面位置
    private int mPosition = 0;

    /**
     * Intent level 1 to 6 (A to F) sent by saveData; it comes from the loaded detail and is
     * replaced when the user picks a label.
     */
    private int level;
    @BindView(R.id.et_bz)
    EditText et_bz;
    @BindView(R.id.et_dhxj)
    EditText etDhxj;
    /**
     * Key and value pairs from the customer's features JSON, rebuilt on every successful load.
     */
    private ArrayList<MapBean> features;
    private FeatureListAdapter featureAdapter;

    @Override
    protected void createView() {
        // Keeps all three tab pages alive, so switching tabs does not recreate the summary and
        // remark editors whose content is saved later.
        viewPager.setOffscreenPageLimit(3);
        mTablayout.setTitle(titles);
        status = getIntent().getIntExtra("status", -1);
        // Position, page and tab come from the list screen, so the detail screen resumes at the
        // row that was tapped.
        userList = getIntent().getParcelableArrayListExtra("custom");
        postion = getIntent().getIntExtra("position", 0);
        userListPage = getIntent().getIntExtra("page", 0);
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        // Super tenants see the assignee row but no level icon and no call button; other users get
        // the level icon and keep the call button.
        if (UserInfo.get().isSuperTenant()) {
            rl_zx.setVisibility(View.VISIBLE);
            ivYxbq.setVisibility(View.GONE);
            ivCall.setVisibility(View.GONE);
        } else {
            rl_zx.setVisibility(View.GONE);
            ivYxbq.setVisibility(View.VISIBLE);
        }
        rv_feature.setLayoutManager(new LinearLayoutManager(this));
        // features is still null here; real rows arrive through setNewData after a load that finds
        // features.
        featureAdapter = new FeatureListAdapter(R.layout.item_customer_feature, features, 1);
        featureAdapter.setEnableLoadMore(false);
        rv_feature.setAdapter(featureAdapter);

        iv_menu.setVisibility(UserInfo.get().isSuperTenant() ? View.GONE : View.VISIBLE);
        // First load of the customer at the position passed in.
        getData();
    }

    @OnClick({R.id.iv_back, R.id.rl_sx, R.id.tv_next, R.id.tv_pre, R.id.kd_iv_call, R.id.kd_iv_copy, R.id.bt_save, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                // The menu icon is already hidden for super tenants in createView; this check also
                // covers a click that reaches the handler anyway.
                if (UserInfo.get().isSuperTenant()) {
                    showToast("管理员不可操作");
                    return;
                } else {
                    new XPopup.Builder(this)
                            .hasShadowBg(false) // 去掉半透明背景
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .atView(view) // 设置依附的View，点击哪个View，就在哪个View下展示气泡定位
                            .asAttachList(new String[]{"添加回访提醒", "提交到黑名单"},
                                    new int[]{},
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            // The cases match the label strings passed to
                                            // asAttachList, so a renamed label must be renamed in
                                            // both places.
                                            switch (text) { //点击对应的菜单的不同反应
                                                case "添加回访提醒":
                                                    Intent intent = new Intent(KehuDetailActivity.this, ReturnVisitActivity.class);
                                                    ReturnVisitBean.DataBean.RecordsBean record = new ReturnVisitBean.DataBean.RecordsBean();
                                                    record.setCustomerId(id);
                                                    record.setType(1);
                                                    intent.putExtra("record", record);
                                                    // On return, onResume reloads the return-visit list,
                                                    // so a reminder added there shows up in the banner.
                                                    startActivityForResult(intent, 100);
                                                    break;
                                                case "提交到黑名单":
                                                    String phone = null;
                                                    if (recordsBean != null && recordsBean.getPhone() != null) {
                                                        phone = recordsBean.getPhone();
                                                    }
                                                    // Without a loaded phone the popup cannot be built,
                                                    // so the detail is requested again and the user is
                                                    // asked to retry.
                                                    if (phone == null) {
                                                        showToast("未获取到号码，请重试");
                                                        getData();
                                                        return;
                                                    }
                                                    new XPopup.Builder(KehuDetailActivity.this)
                                                            .asCustom(new BlackNumberPopup(KehuDetailActivity.this, phone,
                                                                    1,
                                                                    new BlackNumberPopup.OnPopupConfirmListener() {
                                                                        @Override
                                                                        public void onConfirm(Map map) {
                                                                            // The popup's map is posted as the request body
                                                                            // field by field; a null map sends nothing.
                                                                            if (map != null)
                                                                                addBlackNumber(map);
                                                                        }
                                                                    }))
                                                            .show();
                                                    break;
                                            }
                                        }
                                    }, 0, 0)
                            .show();
                }
                break;
            case R.id.iv_back:
                finish();

                break;
            case R.id.rl_sx:
                if (UserInfo.get().isSuperTenant())
                    return;
                new XPopup.Builder(this)
                        .offsetY(20)
                        .isDestroyOnDismiss(true)
                        .asBottomList("意向标签", new String[]{"A(意向较强)",
                                        "B(意向一般)", "C(待筛选)", "D(意向较弱)", "E(需再跟进)", "F(无需跟进)"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // The list position 0 to 5 becomes level 1 to 6, so
                                        // picking "C(待筛选)" at position 2 gives level 3. The level
                                        // stays local until bt_save runs saveData.
                                        tvSx.setText(getLvevlName(position + 1));
                                        level = position + 1;
                                    }
                                })
                        .show();
                break;
            case R.id.tv_pre:
                // At the first row the position stays at 0 and the same customer is loaded again
                // after the toast.
                if (postion > 0) {
                    postion--;
                } else {
                    Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                getData();
                break;
            case R.id.tv_next:
                Log.d("kehulist", "positon" + postion + "userlist" + userList.size() + "userPage" + userListPage);
                // Before the last row the index simply advances. On the last row, with a position
                // above 0 and no request in flight, another page is requested but the index does
                // not move: the current customer reloads and the appended rows are reached on a
                // later tap. With one row, or while a page is loading, the same customer reloads.
                if (postion < userList.size() - 1) {
                    postion++;
                } else if (postion > 0 && !loadingPage) {
                    loadingPage = true;
                    // The caller's page is already the next one after a full page of 30; adding 1 to it
                    // skipped that page, so a full list asks for the page after its rows.
                    userListPage = userList.size() % 30 == 0 ? userList.size() / 30 + 1 : userListPage + 1;
                    // The page request reuses the task id of the row just before the current one.
                    getCustomerList(userList.get(postion - 1).getTaskId(), false);
                }
                if (postion >= userList.size()) {
                    Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                getData();

                break;
            case R.id.kd_iv_call:
                AndPermission.with(this)
                        .runtime()
                        .permission(
                                "android.permission.READ_CALL_LOG",
                                "android.permission.READ_PHONE_STATE",
                                "android.permission.CALL_PHONE",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.PROCESS_OUTGOING_CALLS",
                                "android.permission.RECORD_AUDIO"
                        )
                        .onGranted(permissions -> {
                            // The permission callback can run before any detail has loaded, when
                            // there is no phone to dial.
                            if (recordsBean == null) {
                                showToast("未获取到号码");
                                return;
                            }
                            // 权限获取成功，发起呼叫
                            CallManager.get().call(this, recordsBean.getPhone(),
                                    userList.get(postion).getId());
                            // The status and time shown are set locally right away; the next
                            // getData call replaces them with the server's values.
                            tv_status.setText("已拨打");
                            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_schedule));
                            Date date = new Date();
                            tvTime.setText(dateFormat.format(date));
                        })
                        .onDenied(permissions -> {
                            // 权限获取失败
                            showToast("请同意全部权限");
                        })
                        .start();
                break;
            case R.id.kd_iv_copy:
                if (!TextUtils.isEmpty(tvPhone.getText())) {
                    // Full privacy blocks copying; with half privacy the displayed text is copied,
                    // and getData may have masked it.
                    if (UserInfo.get().isPrivacy() && !UserInfo.get().isHalfPrivacy()) {
                        showToast("脱敏后不能复制！");
                        return;
                    }
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(mContext.CLIPBOARD_SERVICE);
                    // 创建一个新的文本clip对象
                    ClipData clip = ClipData.newPlainText("Simple text", tvPhone.getText());
                    // 把clip对象放在剪切板中
                    clipboard.setPrimaryClip(clip);
                    showToast("复制成功！");
                } else showToast("未获取到号码");
                break;

            case R.id.bt_save:
                saveRecord();
                break;
        }
    }

    /**
     * A null record hides the whole banner; otherwise the content and time lines are each hidden
     * when their field is null.
     */
    private void setReturnVisitView(ReturnVisitBean.DataBean.RecordsBean returnVisitBean) {
        if (returnVisitBean == null) {
            ll_return_visit.setVisibility(View.GONE);
        } else {
            ll_return_visit.setVisibility(View.VISIBLE);
            tv_visit_content.setVisibility(returnVisitBean.getContent() != null ? View.VISIBLE : View.GONE);
            tv_visit_time.setVisibility(returnVisitBean.getRenewalTime() != null ? View.VISIBLE : View.GONE);
            tv_visit_content.setText(returnVisitBean.getContent());
            tv_visit_time.setText(returnVisitBean.getRenewalTime());

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.id != null) {
            getReturnVisitList();
        }
    }

    /**
     * Saves the call summary first, then the customer edit. An empty summary skips the summary
     * request. The fragments are created in initFragments, so before a successful load nothing is
     * saved.
     */
    private void saveRecord() {
        if (xjFragment == null || bzFragment == null) {
            showToast("未获取到客户信息");
            return;
        }
        String dhxj = xjFragment.getContent();
        if (TextUtils.isEmpty(dhxj)) {
            saveData();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("customerId", this.id);
                jsonObject.put("content", dhxj);
                HttpUtils.postHttpMessage(AppUrl.OCTCUSTOMER_EDIT_RECORD, jsonObject, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {

                    @Override
                    public void requestSuccess(LocalCallBean bean) {
                        saveData();
                    }

                    // A failed summary still goes on to saveData, so the name, level and remark
                    // edits are posted whatever happened to the summary.
                    @Override
                    public void requestError(String errMsg, int code) {
                        saveData();
                        showToast("电话小结保存失败");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies each entry from the blacklist popup into the JSON body and posts it; on code 0 the
     * blacklist tag is shown, otherwise the server message is shown.
     */
    private void addBlackNumber(Map<String, Object> map) {
        JSONObject params = new JSONObject();
        try {
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }

            HttpUtils.postHttpMessage(AppUrl.ADD_BLACK_NUMBER, params, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean bean) {
                    if (bean.getCode() == 0) {
                        isBlackNumber = true;
                        // isBlackNumber was just set to true, so this line always makes the tag
                        // visible.
                        tv_tag_black_number.setVisibility(isBlackNumber ? View.VISIBLE : View.GONE);
                        showToast("添加黑名单成功");
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String errMsg, int code) {
                    showToast(errMsg);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the blacklist by phone, with the number appended to the query string as given;
     * non-null data in a code 0 reply means the number is listed.
     */
    private void getBlackNumber(String phone) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(AppUrl.GET_BLACK_NUMBER_DETAIL);
            sb.append("?phone=" + phone);
            HttpUtils.getHttpMessage(sb.toString(), CommonBean.class, new RequestCallBack<CommonBean>() {

                @Override
                public void requestSuccess(CommonBean bean) {
                    if (bean.getCode() == 0) {
                        isBlackNumber = bean.getData() != null;
                        tv_tag_black_number.setVisibility(isBlackNumber ? View.VISIBLE : View.GONE);
                        LogUtils.d("getBlackNumber isBlackNumber", isBlackNumber + "");
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String errMsg, int code) {
                    showToast(errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the customer edit: current id, level field, trimmed name text and the remark tab's
     * content. bzFragment must exist, which saveRecord checks before reaching here.
     */
    private void saveData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", this.id);
            jsonObject.put("level", level);
            jsonObject.put("customerName", ivName.getText().toString().trim());
            jsonObject.put("remark", bzFragment.getContent());
            HttpUtils.postHttpMessage(AppUrl.OCTCUSTOMER_EDIT, jsonObject, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {

                @Override
                public void requestSuccess(LocalCallBean bean) {
                    showToast(bean.getMsg());
                }

                @Override
                public void requestError(String errMsg, int code) {
                    showToast(errMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the first 10 type 1 return visits for the current customer and picks one for the
     * banner.
     */
    private void getReturnVisitList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", 1);
            jsonObject.put("limit", 10);
            jsonObject.put("type", 1);
            jsonObject.put("customerId", this.id);
            HttpUtils.postHttpMessage(AppUrl.RETURN_VISIT_LIST, jsonObject, ReturnVisitBean.class, new RequestCallBack<ReturnVisitBean>() {
                @Override
                public void requestSuccess(ReturnVisitBean bean) {
                    // Any error code, missing data or empty record list clears the stored record
                    // and hides the banner.
                    if (bean.getCode() != 0 || bean.getData() == null || bean.getData().getRecords() == null || bean.getData().getRecords().size() <= 0) {
                        returnVisitBean = null;
                        setReturnVisitView(null);
                        return;
                    }
                    List<ReturnVisitBean.DataBean.RecordsBean> recordList = new ArrayList<>();
                    recordList = bean.getData().getRecords();
                    // Sorted ascending by renewal time, with records lacking a time placed first.
                    sortByRenewalTime(recordList);
                    // 取第一个晚于当前时间的回访，没有则取最后一个已过期的
                    ReturnVisitBean.DataBean.RecordsBean recordsBean =null;
                    // after counts the records passed over, those with no time or a time not after
                    // now. For the sorted list [no time, yesterday, tomorrow] it reaches 2 and
                    // stops at tomorrow's record.
                    int after = 0;
                    Date date = new Date();
                    for(ReturnVisitBean.DataBean.RecordsBean item:recordList){
                        if (item.getRenewalTime() == null) {
                            after++;
                            continue;
                        }
                        try {
                            if(dateFormat.parse(item.getRenewalTime()).after(date)){
                                recordsBean=item;
                                break;
                            }else{
                                after++;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // When nothing lies in the future, after has reached the count of records
                    // passed over, so after - 1 is the last one, the most recently expired visit.
                    // For [no time, yesterday] after is 2 and index 1 is picked.
                    if(recordsBean==null&&recordList!=null) recordsBean=recordList.get(after-1);
                    returnVisitBean=recordsBean;
                    setReturnVisitView(recordsBean);
                }

                @Override
                public void requestError(String errMsg, int code) {
                    showToast(errMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the detail for the list row at postion using that row's task id and id; the progress
     * dialog is closed on success, error and JSON failure.
     */
    private void getData() {
        showProgressDialog(false);
        JSONObject params = new JSONObject();
        try {
            params.put("taskId", userList.get(postion).getTaskId());
            params.put("id", userList.get(postion).getId());
            HttpUtils.postHttpMessage(AppUrl.OCTCUSTOMER_INFO, params, CustomInfoBean.class, new RequestCallBack<CustomInfoBean>() {
                @Override
                public void requestSuccess(CustomInfoBean bean) {
                    stopProgressDialog();
                    if (bean.getCode() == 0) {
                        next = 0;
                        recordsBean = bean.getData();
                        if (recordsBean != null) {
                            id = recordsBean.getId();
                            level = recordsBean.getLevel();
                            // Must run before the setContent calls below, because it creates
                            // xjFragment and bzFragment on the first load.
                            initFragments();
                            // With privacy on, the number is masked unless the user's enterprise
                            // name equals the sample name.
                            if (UserInfo.get().isPrivacy() && !UserInfo.get().getUser().getEnterpriseName()
                                    .equals("示例企业")){
                                tvPhone.setText(DialUtil.mobilePhone(recordsBean.getPhone()));
                            }else{
                                tvPhone.setText(recordsBean.getPhone());
                            }
                            tvTimeDr.setText(recordsBean.getCreateTime());
                            tvTime.setText(recordsBean.getLastCallTime());
                            ivName.setText(recordsBean.getCustomerName());
                            // newRecord is turned into text with toString, and null becomes an
                            // empty summary.
                            xjFragment.setContent(recordsBean.getNewRecord() != null ? recordsBean.getNewRecord().toString() : "");
                            bzFragment.setContent(recordsBean.getRemark());
                            tv_zx.setText(recordsBean.getUserName());
                            tvSx.setText(getLvevlName(recordsBean.getLevel()));
                            // Province, a space, the city, then the carrier suffix from getYys;
                            // operator 2 appends "(联通)", and an unknown operator appends nothing.
                            tv_yys.setText(recordsBean.getProvince() + " " + recordsBean.getCity() + getYys(recordsBean.getOperator()));
                            // Status codes 0 to 3 set the label, color and duration row; any other
                            // code leaves what the previous customer showed.
                            if (recordsBean.getCallStatus() == 0) {
                                tv_status.setText("未拨打");
                                tv_status.setTextColor(mContext.getResources().getColor(R.color.level_b));
                                rl_duration.setVisibility(View.GONE);
                            } else if (recordsBean.getCallStatus() == 1) {
                                tv_status.setText("已接通");
                                tv_status.setTextColor(mContext.getResources().getColor(R.color.level_a));
                                rl_duration.setVisibility(View.VISIBLE);
                                tv_duration.setText("通话" + recordsBean.getDuration() + "秒");
                            } else if (recordsBean.getCallStatus() == 2) {
                                tv_status.setText("未接通");
                                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_wjt));
                                rl_duration.setVisibility(View.GONE);
                            } else if (recordsBean.getCallStatus() == 3) {
                                tv_status.setText("已拨打(暂无话单)");
                                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_schedule));
                                rl_duration.setVisibility(View.VISIBLE);
                                tv_duration.setText("通话" + recordsBean.getDuration() + "秒");
                            }

                            features = new ArrayList<>();
                            try {
                                // Gson turns the features JSON string into a Map. A non-string
                                // value fails the String cast below, and the catch keeps the
                                // entries added before it.
                                String originFeature = (String) recordsBean.getFeatures();
                                Map feature=new Gson().fromJson(originFeature,Map.class);
                                LogUtils.d(TAG,"features:"+feature);
                                if (feature != null && !feature.isEmpty()) {
                                    Set set = feature.entrySet();
                                    for (Iterator iter1 = set.iterator(); iter1.hasNext(); ) {
                                        java.util.Map.Entry entry = (java.util.Map.Entry) iter1.next();
                                        String key = (String) entry.getKey();
                                        String value = (String) entry.getValue();
                                        // Each entry becomes a row with the key plus ":" as its
                                        // label.
                                        features.add(new MapBean(key + ":", value));
                                        LogUtils.d(TAG,"feature:"+key+"："+value);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An empty or unparsable features string hides the list instead of
                            // showing rows from the previous customer.
                            if (features.size() > 0) {
                                featureAdapter.setNewData(features);
                                rv_feature.setVisibility(View.VISIBLE);
                            } else rv_feature.setVisibility(View.GONE);
                            // Both follow-up requests use the customer just loaded, so the
                            // blacklist tag and the banner match it.
                            getBlackNumber(recordsBean.getPhone());
                            getReturnVisitList();
                        } else {
                            showToast("暂无更多客户");
                            rv_feature.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(bean.getMsg());
                        rv_feature.setVisibility(View.GONE);
                    }
                }

                @Override
                public void requestError(String errMsg, int code) {
                    stopProgressDialog();
                    showToast(errMsg);
                }
            });
        } catch (JSONException e) {
            stopProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Reuses the same three fragment instances across loads and points the call-log page at the
     * current row's id. A new adapter is set on every load, so the pager returns to selectPosition
     * each time.
     */
    private void initFragments() {
        pageFragments.clear();
        if (thjlFragment == null) {
            thjlFragment = new WhThjlFragment();
        }
        thjlFragment.resetData(userList.get(postion).getId());
        pageFragments.add(thjlFragment);
        if (xjFragment == null) {
            xjFragment = new EmptyFragment();
        }
        pageFragments.add(xjFragment);
        if (bzFragment == null) {
            bzFragment = new BzFragment();
        }
        pageFragments.add(bzFragment);
        // A fresh adapter is built each load from the same list and the same fragment instances.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), titles, pageFragments);
        viewPager.setAdapter(mAdapter);
        mTablayout.setViewPager(viewPager);
        viewPager.setCurrentItem(selectPosition);


        Log.d("KehuDetaileActivity", pageFragments.size() + "");
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Stores the tab the user moved to in mPosition.
                mPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }


        });
    }

    /**
     * Maps operator 1, 2 and 3 to a carrier suffix in brackets; any other value gives an empty
     * string.
     */
    private String getYys(int operator) {
        String yys = "";
        switch (operator) {
            case 1:
                yys = "(移动)";
                break;
            case 2:
                yys = "(联通)";
                break;
            case 3:
                yys = "(电信)";
                break;
        }
        return yys;
    }

    /**
     * Maps level 1 to 6 to the labels A to F. Any other value, such as 0 for no level, gives "--"
     * for super tenants and "请选择" for other users.
     */
    private String getLvevlName(int level) {
        String name;
        switch (level) {
            case 1:
                name = "A(意向较强)";
                break;
            case 2:
                name = "B(意向一般)";
                break;
            case 3:
                name = "C(待筛选)";
                break;
            case 4:
                name = "D(意向较弱)";
                break;
            case 5:
                name = "E(需再跟进)";
                break;
            case 6:
                name = "F(无需跟进)";
                break;
            default:
                name = (UserInfo.get().isSuperTenant()) ? "--" : "请选择";
                break;
        }
        return name;
    }

    /**
     * Requests page userListPage of up to 30 customers for the task, with the call-status filter
     * when it is below 999, and appends any rows returned to userList. It does not move the
     * position or reload the detail.
     */
    private void getCustomerList(int taskId, boolean isFront) {

        JSONObject postData = new JSONObject();
        try {

            postData.put("limit", 30);
            // The task id is sent as a string.
            postData.put("taskId", taskId + "");
            postData.put("page", userListPage);
            if (status < 999) {
                postData.put("callStatus", status);

            }
            HttpUtils.postHttpMessage(AppUrl.OCTCUSTOMER_PAGE, postData, WhrwListBean.class, new RequestCallBack<WhrwListBean>() {
                @Override
                public void requestSuccess(WhrwListBean bean) {
                    loadingPage = false;
                    if (bean.getCode() == 0) {
                        if (bean.getData().getRecords().size() > 0) {
                            userList.addAll(bean.getData().getRecords());
                        }
                    } else {
                        Toast.makeText(KehuDetailActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void requestError(String errMsg, int code) {
                    loadingPage = false;
                }

            });
        } catch (JSONException e) {
            loadingPage = false;
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kehu_detail;
    }

    /**
     * Sorts the list in place by renewal time, oldest first. A time that fails to parse is
     * rethrown unchecked and escapes the sort into the success callback that called it.
     */
    public void sortByRenewalTime(List<ReturnVisitBean.DataBean.RecordsBean> recordList) {
        // 使用Collections工具类的sort方法进行排序
        Collections.sort(recordList, new Comparator<ReturnVisitBean.DataBean.RecordsBean>() {
            @Override
            public int compare(ReturnVisitBean.DataBean.RecordsBean time1, ReturnVisitBean.DataBean.RecordsBean time2) {
                if (time1.getRenewalTime() == null || time2.getRenewalTime() == null) {
                    // Traced: first time missing and second present gives -1, so the missing one
                    // sorts first; both missing gives 0; first present and second missing gives 1.
                    return time1.getRenewalTime() == null ? (time2.getRenewalTime() == null ? 0 : -1) : 1;
                }
                try {
                    return dateFormat.parse(time1.getRenewalTime()).compareTo(dateFormat.parse(time2.getRenewalTime()));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
