/*
 * Displays one customer fetched by id and lets the user change its labels, blacklist it, set a
 * return-visit reminder, move it out, dial it and step through a list of customer ids. createView
 * reads the launch extras and shows or hides controls by type and permission. onResume then starts
 * two requests: initUserData, whose callbacks both continue into initUser, and getVisitContent.
 * initUser stores phone and data, rebuilds the four tab fragments, fills the labels and the
 * feature list, then asks whether the number is blacklisted. Label edits post one field, update
 * the label text locally and reload only the visible tab; stepping to another customer starts this
 * activity again with new extras.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb2.bean.BaseBean;
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb2.bean.PrivacyBean;
import com.zalrerix.zsj.feige.rb3.adapter.FeatureListAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.MyPagerAdapter;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.rb3.bean.CustomDetailBean;
import com.zalrerix.zsj.feige.rb3.bean.MapBean;
import com.zalrerix.zsj.feige.rb3.bean.ReturnVisitBean;
import com.zalrerix.zsj.feige.rb3.fragment.CzxqFragment;
import com.zalrerix.zsj.feige.rb3.fragment.CzxqFragment_ghkh;
import com.zalrerix.zsj.feige.rb3.fragment.GjjlFragment;
import com.zalrerix.zsj.feige.rb3.fragment.ThjlFragment;
import com.zalrerix.zsj.feige.rb3.fragment.XgjlFragment;
import com.zalrerix.zsj.feige.utils.CustomUtils;
import com.zalrerix.zsj.feige.utils.DialUtil;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.manage_permission.ManagePermission;
import com.zalrerix.zsj.feige.widget.dialog.BlackNumberPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yanzhenjie.permission.AndPermission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields: mId selects the customer, phone and data hold the latest detail
 * response, and mType fixes which controls and which operation-detail fragment this instance uses.
 */
public class CustomDetailActivity extends BaseActivity {

    /**
     * Adapter for rv_feature; created once in createView and given a new list after each
     * successful detail load that yields at least one feature.
     */
    private FeatureListAdapter featureAdapter;
    /**
     * Feature rows parsed from the detail's features JSON. It is reassigned to a fresh list on
     * every successful detail load and stays null until the first such load.
     */
    private ArrayList<MapBean> features;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_all)
    TextView tvAddressAll;
    @BindView(R.id.tv_wz)
    TextView tvWz;
    @BindView(R.id.iv_cjzt_right)
    ImageView iv_cjzt_right;
    @BindView(R.id.iv_hmzt_right)
    ImageView iv_hmzt_right;
    @BindView(R.id.iv_khdj2_right)
    ImageView iv_khdj2_right;
    @BindView(R.id.iv_yxdj_right)
    ImageView iv_yxdj_right;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.rl_hy)
    RelativeLayout rlHy;
    @BindView(R.id.rl_gm)
    RelativeLayout rlGm;

    @BindView(R.id.tv_ly)
    TextView tvLy;
    @BindView(R.id.tv_khdj2)
    TextView tvKhdj2;
    @BindView(R.id.tv_yxdj)
    TextView tvYxdj;
    @BindView(R.id.tv_gm)
    TextView tvGm;
    @BindView(R.id.tv_hy)
    TextView tvHy;
    @BindView(R.id.tv_hmzt)
    TextView tvHmzt;
    @BindView(R.id.rl_hmzt)
    RelativeLayout rlHmzt;
    @BindView(R.id.tv_cjzt)
    TextView tvCjzt;
    @BindView(R.id.rl_khdj2)
    RelativeLayout rlKhdj2;
    @BindView(R.id.ll_custom_detail_button)
    LinearLayout llButton;
    @BindView(R.id.rl_cjzt)
    RelativeLayout rlCjzt;
    @BindView(R.id.rl_yxdj)
    RelativeLayout rlYxdj;
    @BindView(R.id.bt_call)
    RelativeLayout btCall;
    @BindView(R.id.ll_handle_shkh)
    LinearLayout ll_handle_shkh;
    @BindView(R.id.bt_edit_ghkh)
    RelativeLayout bt_edit_ghkh;
    @BindView(R.id.ll_yrgh)
    LinearLayout ll_yrgh;
    @BindView(R.id.ll_operate)
    LinearLayout ll_operate;
    @BindView(R.id.tv_tag_black_number)
    TextView tv_tag_black_number;
    @BindView(R.id.rv_feature)
    RecyclerView rv_feature;
    @BindView(R.id.ll_return_visit)
    LinearLayout ll_return_visit;
    @BindView(R.id.ll_edit_shkh)
    LinearLayout ll_edit_shkh;
    @BindView(R.id.tv_visit_content)
    TextView tv_visit_content;
    @BindView(R.id.tv_visit_time)
    TextView tv_visit_time;


    /**
     * Mobile number from the latest detail response; used for copying, the blacklist lookup, the
     * call-record tab, the claim check before dialing and the blacklist popup.
     */
    private String phone;
    /**
     * Value of the "type" extra, default 1. 1 enables label editing, dialing and the move-out
     * action; 3 shows the edit button and the alternate operation-detail fragment; any other value
     * hides the operation row and the menu.
     */
    private int mType;
    /**
     * Customer id from the "id" extra, default 1; sent with the detail, visit, label, edit and
     * move-out requests.
     */
    private int mId;
    /**
     * Detail payload from the last successful load; handed to the operation-detail fragment and
     * exposed through getData.
     */
    private CustomDetailBean.DataBean data;

    /**
     * Customer ids for the prev/next buttons, from the "ids" extra; the move-out popup removes the
     * current entry after a successful request.
     */
    private ArrayList<Integer> ids;
    /**
     * Index of the current customer in ids; it wraps at both ends when stepping.
     */
    private int selectPosition;

    /**
     * Whether the number is on the blacklist. It is set from the lookup and after a successful
     * add, and it drives tv_tag_black_number.
     */
    private boolean isBlackNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_detail;
    }

    /**
     * Reads the launch extras and sets control visibility. This is view setup only; the data
     * requests start in onResume.
     */
    @Override
    protected void createView() {
        mTabLayout = ((SlidingScaleTabLayout) findViewById(R.id.tablayout));
        mViewpager = ((ViewPager) findViewById(R.id.vp));
        // With four pages, a limit of 4 keeps all of them attached while the user switches tabs.
        mViewpager.setOffscreenPageLimit(4);
        mTabLayout.setTitle(titles);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Defaults differ: a missing "type" or "id" extra gives 1, a missing "position" gives 0.
        mType = getIntent().getIntExtra("type", 1);

        selectPosition = getIntent().getIntExtra("position", 0);
        mId = getIntent().getIntExtra("id", 1);
        ids = getIntent().getIntegerArrayListExtra("ids");

        // Type 3 shows read-only labels, with the arrows hidden, and the edit button takes the
        // place of the call and handling controls.
        if (mType == 3) {
            iv_menu.setVisibility(View.GONE);
            btCall.setVisibility(View.GONE);
            ll_handle_shkh.setVisibility(View.GONE);
            bt_edit_ghkh.setVisibility(View.VISIBLE);
            iv_yxdj_right.setVisibility(View.GONE);
            iv_khdj2_right.setVisibility(View.GONE);
            iv_hmzt_right.setVisibility(View.GONE);
            iv_cjzt_right.setVisibility(View.GONE);
        } else if (mType == 1) {
            // Super tenants get no menu here; onClick also rejects the menu for them.
            iv_menu.setVisibility(UserInfo.get().isSuperTenant() ? View.GONE : View.VISIBLE);
            ll_handle_shkh.setVisibility(View.VISIBLE);
            bt_edit_ghkh.setVisibility(View.GONE);
            btCall.setVisibility(View.VISIBLE);
            ll_yrgh.setVisibility(View.VISIBLE);
            iv_yxdj_right.setVisibility(View.VISIBLE);
            iv_khdj2_right.setVisibility(View.VISIBLE);
            iv_hmzt_right.setVisibility(View.VISIBLE);
            iv_cjzt_right.setVisibility(View.VISIBLE);
        } else {
            iv_menu.setVisibility(View.GONE);
            ll_handle_shkh.setVisibility(View.GONE);
            ll_operate.setVisibility(View.GONE);
            iv_yxdj_right.setVisibility(View.GONE);
            iv_khdj2_right.setVisibility(View.GONE);
            iv_hmzt_right.setVisibility(View.GONE);
            iv_cjzt_right.setVisibility(View.GONE);
        }
        // Separate from mType: this is the "mType" extra, default 0. It is also passed into
        // ThjlFragment and GjjlFragment.
        permissionType = getIntent().getIntExtra("mType", 0);
        // Runs after the type branch, so a value of 1 overrides it: operations, the bottom buttons
        // and the menu are hidden, and the four label rows stop taking clicks.
        if(permissionType==1){
            ll_operate.setVisibility(View.GONE);
            rlYxdj.setClickable(false);
            rlKhdj2.setClickable(false);
            rlHmzt.setClickable(false);
            rlCjzt.setClickable(false);
            llButton.setVisibility(View.GONE);
            iv_menu.setVisibility(View.GONE);
        }
        // The adapter is built with the current features reference; rows appear only after
        // initUser calls setNewData.
        rv_feature.setLayoutManager(new LinearLayoutManager(this));
        featureAdapter = new FeatureListAdapter(R.layout.item_customer_feature, features);
        featureAdapter.setEnableLoadMore(false);
        rv_feature.setAdapter(featureAdapter);
    }

    /**
     * Returns the type read from the "type" extra in createView; onNewIntent does not change it.
     */
    public int getType() {
        return mType;
    }

    /**
     * Returns the current customer id, which onNewIntent can replace.
     */
    public int getId() {
        return mId;
    }

    /**
     * Value of the "mType" extra; 1 makes the screen view-only.
     */
    private int permissionType;


    /**
     * Copies every popup field into a JSON body and posts it; a null map posts an empty object. On
     * code 0 the tag is shown at once without asking the server again; otherwise the server
     * message or the request error is toasted.
     */
    private void addBlackNumber(Map<String, Object> params) {
        JSONObject obj = new JSONObject();
        try {
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }
            String url = AppUrl.ADD_BLACK_NUMBER;
            HttpUtils.postHttpMessage(url, obj, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean bean) {
                    // Server code 0 means success throughout this screen; any other code only
                    // shows the message.
                    if (bean.getCode() == 0) {
                        isBlackNumber = true;
                        tv_tag_black_number.setVisibility(isBlackNumber ? View.VISIBLE : View.GONE);
                        showToast("添加黑名单成功");
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String errorMsg, int errorNo) {
                    showToast(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getBlackNumber(String phone) {

        try {
            // The number goes into a query parameter as is, without URL encoding.
            String url = AppUrl.GET_BLACK_NUMBER_DETAIL + "?phone=" + phone;
            HttpUtils.getHttpMessage(url, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean bean) {
                    if (bean.getCode() == 0) {

                        // Any non-null data counts as listed; null data hides the tag.
                        isBlackNumber = bean.getData() != null;
                        tv_tag_black_number.setVisibility(!isBlackNumber ? View.GONE : View.VISIBLE);
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String errorMsg, int errorNo) {
                    showToast(errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only replaces the navigation fields and reloads nothing itself. The onResume that follows
     * reloads with the new mId, while mType and permissionType keep their old values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent: ");
        selectPosition = intent.getIntExtra("position", 0);
        Log.e(TAG, "onNewIntent: selectPosition=" + selectPosition);
        // A missing "id" falls back to 1, as in createView.
        mId = intent.getIntExtra("id", 1);
        ids = intent.getIntegerArrayListExtra("ids");
    }

    public CustomDetailBean.DataBean getData() {
        return data;
    }


    /**
     * Both loads run on every resume, so changes made in activities started from here appear on
     * return. The two requests are independent and can finish in either order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");

        initUserData();
        getVisitContent();
    }

    /**
     * Two-digit-year pattern shared by the sort comparator and the upcoming-visit loop, so both
     * read renewalTime the same way.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");

    /**
     * Fetches the first page of up to 20 type-0 visit records for this customer and shows one of
     * them in ll_return_visit; records beyond those 20 are not considered.
     */
    private void getVisitContent() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", 1);
            jsonObject.put("limit", 20);
            jsonObject.put("type", 0);
            jsonObject.put("customerId", mId);
            HttpUtils.postHttpMessage(AppUrl.RETURN_VISIT_LIST, jsonObject, ReturnVisitBean.class, new RequestCallBack<ReturnVisitBean>() {
                @Override
                public void requestSuccess(ReturnVisitBean visitBean) {

                    // Hides the section when the code is non-zero, when data or records is null,
                    // or when the list is empty. A request error leaves the section as it was and
                    // shows a toast.
                    if (visitBean.getCode() == 0 && visitBean.getData() != null && visitBean.getData().getRecords() != null && visitBean.getData().getRecords().size() > 0) {
                        List<ReturnVisitBean.DataBean.RecordsBean> records = new ArrayList<>();

                        records = visitBean.getData().getRecords();

                        // Sorts the server list in place, oldest renewalTime first, so the loop
                        // below meets the nearest upcoming visit before later ones. The comparator
                        // throws a RuntimeException on any unparsable renewalTime; it is caught
                        // here and the list keeps the order the sort left.
                        try {
                            sortByRenewalTime(records);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }

                        ReturnVisitBean.DataBean.RecordsBean theFarthestRecord = null;
                        Date currentDate = new Date();

                        // first upcoming visit; otherwise fall back to the latest past one
                        int index = 0;
                        // Worked case with sorted records [A, B, C] and now falling between B and
                        // C: A and B are not after now, so index reaches 2, and C is after now and
                        // is picked. With only [A, B], the loop ends at index 2 and the fallback
                        // below takes records.get(1), which is B.
                        for (ReturnVisitBean.DataBean.RecordsBean record : records) {
                            try {
                                // after is strict, so a visit set to exactly the current instant
                                // counts as past. A record that throws here is logged and skipped
                                // without increasing index.
                                if(dateFormat.parse(record.getRenewalTime()).after(currentDate)){
                                    theFarthestRecord = record;
                                    break;
                                }
                                index++;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // index > 0 means at least one record was read as not in the future. With
                        // no upcoming record and none counted, nothing is chosen and the section
                        // is hidden.
                        if (theFarthestRecord == null&&records!=null&&index>0) {
                            theFarthestRecord = records.get(index-1);
                        }
                        if(theFarthestRecord==null){
                            ll_return_visit.setVisibility(View.GONE);
                        }else {
                            ll_return_visit.setVisibility(View.VISIBLE);
                            // Each text is shown only when its field is non-null and is set to
                            // empty text otherwise, so values from an earlier customer do not stay
                            // visible.
                            tv_visit_content.setVisibility(theFarthestRecord.getContent()!=null?View.VISIBLE:View.GONE);
                            tv_visit_time.setVisibility(theFarthestRecord.getRenewalTime()!=null?View.VISIBLE:View.GONE);
                            tv_visit_content.setText(theFarthestRecord.getContent()!=null?theFarthestRecord.getContent():"");
                            tv_visit_time.setText(theFarthestRecord.getRenewalTime()!=null?theFarthestRecord.getRenewalTime():"");
                        }
                    }else {
                        ll_return_visit.setVisibility(View.GONE);
                    }


                }

                @Override
                public void requestError(String errorMsg, int errorNo) {
                    showToast(errorMsg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts in place by parsed date in ascending order, earliest renewalTime first. A
     * ParseException is rethrown as a RuntimeException, so callers must catch RuntimeException, as
     * getVisitContent does.
     */
    public void sortByRenewalTime(List<ReturnVisitBean.DataBean.RecordsBean> list) {
        // 使用Collections.sort()按日期排序，从远到近
        Collections.sort(list, new Comparator<ReturnVisitBean.DataBean.RecordsBean>() {
            @Override
            public int compare(ReturnVisitBean.DataBean.RecordsBean dateString1, ReturnVisitBean.DataBean.RecordsBean dateString2) {
                try {
                    // 将字符串解析为Date对象
                    return dateFormat.parse(dateString1.getRenewalTime()).compareTo(dateFormat.parse(dateString2.getRenewalTime()));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }

            }
        });
    }

    /**
     * Shows the blocking progress dialog and loads the privacy settings before the detail. Both
     * callbacks go on to initUser, so a failed privacy request still loads the customer; the
     * dialog is closed in initUser's callbacks.
     */
    private void initUserData() {
        showProgressDialog(false);

        String url = AppUrl.CRM_PRIVACY;
        HttpUtils.getHttpMessage(url, PrivacyBean.class, new RequestCallBack<PrivacyBean>() {
            @Override
            public void requestSuccess(PrivacyBean bean) {
                if (bean.getCode() == 0 && bean.isData() != null) {
                    UserInfo.get().setPrivacy(bean.isData().isPrivacy());
                    UserInfo.get().setHalfPrivacy(bean.isData().isHalfPrivacy());
                    // The copy icon shows unless privacy is on and half privacy is off: privacy
                    // false gives visible, privacy and half privacy both true gives visible,
                    // privacy true with half false gives hidden. The copy click applies the same
                    // test.
                    if (!UserInfo.get().isPrivacy() || UserInfo.get().isHalfPrivacy()) {
                        ivCopy.setVisibility(View.VISIBLE);
                    } else {
                        ivCopy.setVisibility(View.GONE);
                    }
                } else {

                    // A non-zero code keeps the privacy flags already stored and only shows the
                    // message.
                    Toast.makeText(CustomDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Called after the flags are stored, so the detail load starts with the updated
                // privacy values in place.
                initUser();

            }

            @Override
            public void requestError(String errorMsg, int errorNo) {
                Toast.makeText(CustomDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                initUser();
            }
        });
    }

    /**
     * Loads the customer by mId. On code 0 it stores phone and data, rebuilds the tabs and fills
     * the labels. The dialog is then closed and the blacklist lookup started whatever the code
     * was; a request error only closes the dialog.
     */
    private void initUser() {


        Log.d("DialDetailActivity", mId + "-----------");
        String url = AppUrl.QUERYUSERCUSDETAIL + "?id=" + mId;
        HttpUtils.getHttpMessage(url, CustomDetailBean.class, new RequestCallBack<CustomDetailBean>() {
            @Override
            public void requestSuccess(CustomDetailBean bean) {
                if (bean.getCode() == 0) {

                    phone = bean.getData().getMobile();
                    data = bean.getData();
                    // Must run before the refresh calls below, because on the first load
                    // initFragments creates the operation-detail fragment those calls use.
                    initFragments();
                    // Label texts come from the CustomUtils mappings of the numeric codes; the
                    // edit methods use the same mappings when an update succeeds.
                    tvKhdj2.setText(CustomUtils.getLy(bean.getData().getLevel()));//客户等级2
                    tvYxdj.setText(CustomUtils.getYxdj(bean.getData().getIttLevel()));//意向等级
                    tvName.setText(bean.getData().getCusName());//客户名字
                    tvDistrict.setText(bean.getData().getArea() == null ? "" : bean.getData().getArea());//区域

                    tvProfession.setText(bean.getData().getIndustry() == null ? "" : bean.getData().getIndustry());
                    tvHmzt.setText(CustomUtils.phLab(bean.getData().getPhLab()));//号码状态
                    tvCjzt.setText(CustomUtils.getIsDeal(bean.getData().getIsDeal()));//成交状态
                    tvPhone.setText(DialUtil.mobilePhone(bean.getData().getMobile()));//手机号

                    tvCompanyName.setText(bean.getData().getEtpName());//公司名字
                    // Joins the company address and the detail address with no separator, skipping
                    // empty parts; both empty gives an empty label. Example: "Road 1" and "Unit 2"
                    // give "Road 1Unit 2".
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(bean.getData().getEtpAddress())) {
                        builder.append(bean.getData().getEtpAddress());
                    }
                    if (!TextUtils.isEmpty(bean.getData().getDetailAs())) {
                        builder.append(bean.getData().getDetailAs());
                    }
                    tvAddress.setText(builder + "");//公司地址

                    // A null or empty website is shown as "--".
                    tvWz.setText((bean.getData().getEtpWeb() == null || bean.getData().getEtpWeb().equals("")) ? "--" : bean.getData().getEtpWeb());//网址

                    if (mType == 3) {
                        czxqFragment_ghkh.refresh(data);
                    } else {
                        czxqFragment.refresh(data);
                    }

                    // A fresh list per load, so features from a previous customer are not mixed
                    // in.
                    features = new ArrayList<>();
                    try {
                        String feature = bean.getData().getFeatures();
                        Gson gson = new Gson();
                        // Gson reads the features string as a JSON object into a Map; a null or
                        // empty string gives a null map and no rows. Each entry becomes a row of
                        // the key plus ":" and the value, so {"size":"large"} gives "size:" and
                        // "large".
                        Map map = gson.fromJson(feature, Map.class);
                        LogUtils.d(TAG, "features:" + map);
                        if (map != null && !map.isEmpty()) {

                            for (Object o : map.entrySet()) {
                                Map.Entry entry = (Map.Entry) o;
                                String key = (String) entry.getKey();
                                // The cast needs string values. Gson turns JSON numbers into
                                // Double, so a numeric value throws here; the catch logs it, and
                                // rows added before it are kept.
                                String value = (String) entry.getValue();
                                features.add(new MapBean(key + ":", value));
                                LogUtils.d(TAG, "feature:" + key + "：" + value);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With no rows the list is hidden, but the adapter keeps its previous data.
                    if (features.size() > 0) {
                        featureAdapter.setNewData(features);
                        rv_feature.setVisibility(View.VISIBLE);
                    } else {
                        rv_feature.setVisibility(View.GONE);
                    }


                }
                stopProgressDialog();

                // Runs even after a non-zero code; phone then still holds the previous value,
                // which is null on the first load.
                getBlackNumber(phone);
            }

            @Override
            public void requestError(String errorMsg, int errorNo) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Reloads only the tab currently shown, chosen by mPosition: 0 call records, 1 follow-up
     * records, 2 change records, 3 the operation-detail fragment for the current type. The null
     * checks cover a refresh before the first detail load has built the fragments.
     */
    public void refresh() {
        if (mPosition == 0) {
            if (thjlFragment != null)
                thjlFragment.initData(false);
        } else if (mPosition == 1) {
            if (gjjlFragment != null)
                gjjlFragment.initData(false);
        } else if (mPosition == 2) {
            if (xgjlFragment != null)
                xgjlFragment.initData(false);
        } else if (mPosition == 3) {
            if (mType == 3) {
                if (czxqFragment_ghkh != null)
                    czxqFragment_ghkh.initData();
            } else {
                if (czxqFragment != null)
                    czxqFragment.initData();
            }
        }
    }

    /**
     * Runs on every successful detail load. Fragment instances are kept and given new inputs
     * through resetData, while the pager gets a new MyPagerAdapter over the same list and returns
     * to the first tab.
     */
    private void initFragments() {

        // Clearing first keeps the list at four entries whose order matches titles.
        mFragments.clear();

        if (thjlFragment == null) {

            // permissionType reaches this fragment only when it is first created; later loads
            // reuse the instance with that value.
            thjlFragment = new ThjlFragment(permissionType);
        }
        thjlFragment.resetData(phone);
        mFragments.add(thjlFragment);

        if (gjjlFragment == null) {

            gjjlFragment = new GjjlFragment();
        }
        gjjlFragment.resetData(mId + "", mType, permissionType);
        mFragments.add(gjjlFragment);

        if (xgjlFragment == null) {
            xgjlFragment = new XgjlFragment();
        }
        xgjlFragment.resetData(mId + "");
        mFragments.add(xgjlFragment);

        // The fourth page depends on mType. Since mType is set once in createView, only one of the
        // two operation fragments is created in an instance.
        if (mType == 3) {

            if (czxqFragment_ghkh == null) {
                czxqFragment_ghkh = new CzxqFragment_ghkh();
            }
            czxqFragment_ghkh.resetData(data);
            mFragments.add(czxqFragment_ghkh);
        } else {

            if (czxqFragment == null) {
                czxqFragment = new CzxqFragment();
            }
            czxqFragment.resetData(data);
            mFragments.add(czxqFragment);
        }

        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        mViewpager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewpager);
        mViewpager.setCurrentItem(0);
        // Set by hand because the listener below is added after setCurrentItem and cannot report
        // this move.
        mPosition = 0;
        // Each rebuild adds another listener; all of them write the same mPosition.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("hdc", "onPageSelected: position=" + position);
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Left empty; this screen loads its data from onResume.
     */
    @Override
    protected void loadDataFromNet() {

    }

    /**
     * Tab titles; their order must match the fragments added in initFragments and the positions
     * used by refresh.
     */
    private String[] titles = {"通话记录", "跟进记录", "修改记录", "操作详情"};

    private ThjlFragment thjlFragment;
    private GjjlFragment gjjlFragment;
    private XgjlFragment xgjlFragment;

    private CzxqFragment czxqFragment;

    private CzxqFragment_ghkh czxqFragment_ghkh;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private SlidingScaleTabLayout mTabLayout;
    private ViewPager mViewpager;
    /**
     * Index of the visible page, used by refresh; 0 after each rebuild.
     */
    private int mPosition = 0;

    /**
     * One handler for all bound clicks. The label rows, move-out and the menu also check their own
     * conditions here, on top of the visibility set in createView.
     */
    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_copy, R.id.bt_call, R.id.ll_edit_shkh, R.id.bt_edit_ghkh, R.id.rl_yxdj, R.id.rl_khdj2, R.id.rl_hmzt, R.id.rl_cjzt, R.id.ll_yrgh, R.id.bt_pre, R.id.bt_next})
    public void onClick(View view) {

        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //复制
            case R.id.iv_copy:
                // Needs a loaded number, then applies the same privacy test that shows the copy
                // icon; with privacy on and half privacy off, copying is refused.
                if (!TextUtils.isEmpty(phone)) {
                    if (UserInfo.get().isPrivacy() && !UserInfo.get().isHalfPrivacy()) {
                        showToast("脱敏后不能复制！");
                    } else {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Simple text", phone);
                        clipboard.setPrimaryClip(clip);
                        showToast("复制成功！");
                    }
                } else {
                    showToast("未获取到号码");
                }
                break;
            //菜单
            case R.id.iv_menu:
                // Even if the icon is visible, a super tenant gets a toast and no menu.
                if (UserInfo.get().isSuperTenant()) {
                    showToast("管理员不可操作");
                    return;
                }
                new XPopup.Builder(this).hasShadowBg(false).isDestroyOnDismiss(true).atView(view).asAttachList(new String[]{"添加回访提醒", "提交到黑名单"}, new int[]{}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Branches on the item text, so these labels must match the strings given
                        // to asAttachList.
                        switch (text) {
                            case "添加回访提醒":
                                Intent mIntent = new Intent(CustomDetailActivity.this, ReturnVisitActivity.class);
                                // The reminder activity gets a new record carrying only this
                                // customer id and type 0, the same type getVisitContent lists, and
                                // is started with request code 100.
                                ReturnVisitBean.DataBean.RecordsBean recordsBean = new ReturnVisitBean.DataBean.RecordsBean();
                                recordsBean.setCustomerId(String.valueOf(mId));
                                recordsBean.setType(0);
                                mIntent.putExtra("record", recordsBean);
                                startActivityForResult(mIntent, 100);
                                break;
                            case "提交到黑名单":
                                // The popup gets the current number and mode 1; addBlackNumber
                                // posts its confirm map, and a null map is ignored.
                                new XPopup.Builder(CustomDetailActivity.this).asCustom(new BlackNumberPopup(CustomDetailActivity.this, phone, 1, new BlackNumberPopup.OnPopupConfirmListener() {
                                    @Override
                                    public void onConfirm(Map params) {
                                        if (params != null) {
                                            addBlackNumber(params);
                                        }
                                    }
                                })).show();
                                break;
                        }
                    }
                }, 0, 0).show();
                break;
            //上一个
            case R.id.bt_pre:
                // Wraps from the first entry to the last: with 5 ids, position 0 becomes 4.
                // bt_next wraps the other way, so 4 becomes 0.
                selectPosition--;
                if (selectPosition == -1) {
                    selectPosition = ids.size() - 1;
                }
                changeUser();

                break;
            //下一个
            case R.id.bt_next:
                selectPosition++;
                if (selectPosition == ids.size()) {
                    selectPosition = 0;
                }
                changeUser();
                break;
            //拨号
            case R.id.bt_call:
                String[] permissionCall = {"android.permission.READ_CALL_LOG", "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",

                        // 存储权限组
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.PROCESS_OUTGOING_CALLS",
                        "android.permission.RECORD_AUDIO"};
                // Dialing starts only from the granted callback, through getExistOther, which
                // first checks whether the customer has been claimed.
                AndPermission.with(this).runtime().permission(permissionCall).onGranted(permissions -> {
                    getExistOther();
                }).onDenied(permissions -> {
                    showToast("请同意全部权限");
                }).start();


                break;


            case R.id.ll_yrgh:
                // Move-out is offered only for type 1; the popup's confirm button sends the
                // request.
                if (mType != 1) {
                    return;
                }
                new XPopup.Builder(this).moveUpToKeyboard(true).isDestroyOnDismiss(true).asCustom(new YrghPopup(this)).show();
                break;
            //意向等级
            case R.id.rl_yxdj:
                if (mType != 1) {
                    return;
                }

                // The popup position maps to the intent level code: 0 to 20, 1 to 19, 2 to 18.
                new XPopup.Builder(this).offsetY(20).isDestroyOnDismiss(true).asBottomList("客户分类", new String[]{"渠道商", "中小B", "大客户"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position == 0) {
                            updateIttlLevel(20);
                        } else if (position == 1) {
                            updateIttlLevel(19);
                        } else if (position == 2) {
                            updateIttlLevel(18);
                        }
                    }
                }).show();
                break;
            //客户等级2
            case R.id.rl_khdj2:
                if (mType != 1) {
                    return;
                }

                new XPopup.Builder(this).offsetY(20).isDestroyOnDismiss(true).asBottomList("客户等级", new String[]{"A(意向较强)", "B(意向一般)", "C(待筛选)", "D(意向较弱)", "E(需要跟进)", "F(无需跟进)"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Position plus one gives the level: A is 1, C is 3, F is 6.
                        updateLevel(position + 1);

                    }
                }).show();

                break;
            //号码状态
            case R.id.rl_hmzt:
                if (mType != 1) {
                    return;
                }

                new XPopup.Builder(this).offsetY(20).isDestroyOnDismiss(true).asBottomList("号码状态", new String[]{"正常", "空号", "停机", "关机"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {

                        // The position is sent as the phLab code, 0 to 3, with type 0 choosing the
                        // phone-status field.
                        updatePhlab(position, 0);

                    }
                }).show();

                break;
            //成交状态
            case R.id.rl_cjzt:
                if (mType != 1) {
                    return;
                }

                new XPopup.Builder(this).offsetY(20).isDestroyOnDismiss(true).asBottomList("用户状态", new String[]{"无效客户", "已加微信", "样品客户", "成品客户", "复购客户"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {

                        // The position is sent as the isDeal code, 0 to 4, with type 1 choosing
                        // the deal field.
                        updatePhlab(position, 1);
                    }
                }).show();

                break;
            case R.id.bt_edit_ghkh:
            case R.id.ll_edit_shkh:

                // Editing opens only when ManagePermission grants this permission code; both edit
                // buttons share the check.
                if (ManagePermission.canIUse("9000000010203")) {
                    openActivity(new Intent(CustomDetailActivity.this, EditCustomActivity.class).putExtra("id", mId));
                } else {
                    showToast("暂无权限");
                }
                break;
        }
    }

    /**
     * Opens this activity again for ids[selectPosition], forwarding type, ids and position. The
     * "mType" extra is not forwarded, so an instance created by this call reads permissionType 0.
     */
    private void changeUser() {
        startActivity(new Intent(CustomDetailActivity.this, CustomDetailActivity.class)
                .putExtra("type", mType)
                .putIntegerArrayListExtra("ids", ids)
                .putExtra("position", selectPosition)
                .putExtra("id", ids.get(selectPosition)
                ));
    }

    /**
     * Posts the level and the id. On code 0 it sets the label from the sent value rather than
     * reloading the detail, then refreshes the visible tab.
     */
    private void updateLevel(int level) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("level", level);
            jsonObject.put("id", mId);
            HttpUtils.postHttpMessage(AppUrl.UPDATELEVEL, jsonObject, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean commonBean) {
                    if (commonBean.getCode() == 0) {
                        tvKhdj2.setText(CustomUtils.getLy(level));
                        showToast("修改成功");
                        refresh();
                    } else {
                        showToast(commonBean.getMsg());
                    }
                }

                @Override
                public void requestError(String errorMsg, int errorNo) {
                    showToast(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as updateLevel for the intent level field, with the label text taken from getYxdj.
     */
    private void updateIttlLevel(int ittlLevel) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ittLevel", ittlLevel);
            jsonObject.put("id", mId);
            HttpUtils.postHttpMessage(AppUrl.UPDATEITTLEVEL, jsonObject, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean commonBean) {
                    if (commonBean.getCode() == 0) {
                        tvYxdj.setText(CustomUtils.getYxdj(ittlLevel));
                        showToast("修改成功");
                        refresh();
                    } else {
                        showToast(commonBean.getMsg());
                    }
                }

                @Override
                public void requestError(String errorMsg, int errorNo) {
                    showToast(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * One endpoint for two fields: type 0 sends phLab, any other type sends isDeal, with the same
     * value. Example: updatePhlab(2, 0) posts phLab 2 with the id, then sets tvHmzt from phLab(2).
     */
    private void updatePhlab(int level, int type) {

        JSONObject jsonObject = new JSONObject();
        try {
            if (type == 0) {
                jsonObject.put("phLab", level);

            } else {
                jsonObject.put("isDeal", level);
            }
            jsonObject.put("id", mId);

            HttpUtils.postHttpMessage(AppUrl.UPDATEPHLABORISDEAL, jsonObject, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean commonBean) {
                    if (commonBean.getCode() == 0) {
                        if (type == 0) {
                            tvHmzt.setText(CustomUtils.phLab(level));
                        } else {
                            tvCjzt.setText(CustomUtils.getIsDeal(level));
                        }
                        showToast("修改成功");
                        refresh();
                    } else {
                        showToast(commonBean.getMsg());
                    }
                }

                @Override
                public void requestError(String errorMsg, int errorNo) {
                    showToast(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Before dialing, checks by mobile number whether an employee already holds this customer;
     * reached only after the call permissions are granted.
     */
    private void getExistOther() {
        String url = AppUrl.GET_EXIST_OTHER + "?mobile=" + phone;
        HttpUtils.getHttpMessage(url, BaseBean.class, new RequestCallBack<BaseBean>() {
            @Override
            public void requestSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {
                    // Dials only when the server answers with data equal to 0. A null or any other
                    // value shows the "already claimed" toast. A non-zero code does nothing, and a
                    // request error shows its message.
                    if (baseBean.getData() != null && baseBean.getData() == 0) {
                        CallManager.get().call(CustomDetailActivity.this, phone, null);
                    } else {
                        Toast.makeText(CustomDetailActivity.this, "该客户已被员工领取至私海", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void requestError(String s, int i) {
                showToast(s);
            }
        });

    }

    /**
     * Non-static inner popup, so it reads and changes the activity's ids, selectPosition and mId
     * directly.
     */
    public class YrghPopup extends CenterPopupView {
        public YrghPopup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_yrgh;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            TextView tvOk = findViewById(R.id.tv_ok);
            TextView tvCancel = findViewById(R.id.tv_cancel);
            EditText et_content = findViewById(R.id.et_content);
            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            tvOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Text that is empty after trimming is rejected before any request or progress
                    // dialog.
                    if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                        showToast("请填写内容");
                        return;
                    }

                    showProgressDialog(false);
                    JSONObject jsonObject = new JSONObject();
                    try {

                        JSONArray array = new JSONArray();
                        // The endpoint takes a list of customer ids; this screen sends a
                        // one-element array holding mId.
                        array.put(mId);

                        jsonObject.put("content", et_content.getText().toString().trim());
                        jsonObject.put("cusIds", array);

                        HttpUtils.postHttpMessage(AppUrl.BACK_OUT, jsonObject, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
                            @Override
                            public void requestSuccess(LocalCallBean xgZjqkBean) {
                                if (xgZjqkBean.getCode() == 0) {
                                    showToast("移入成功");
                                    dismiss();
                                    // Because selectPosition is an int, remove(int) removes by
                                    // index here, not by value, and the same index then points at
                                    // the next customer. ids [7, 8, 9] at 1 becomes [7, 9] and
                                    // shows 9; at 2 it becomes [7, 8], 2 equals the size, so it
                                    // wraps to 0 and shows 7.
                                    ids.remove(selectPosition);
                                    if (ids.size() == 0) {
                                        // Moving out the last customer in the list closes the
                                        // screen.
                                        finish();
                                    } else {
                                        if (selectPosition == ids.size()) {
                                            selectPosition = 0;
                                        }
                                        changeUser();
                                    }
                                } else {

                                    showToast(xgZjqkBean.getMsg());
                                }
                                // The dialog is closed here for both codes and also in the error
                                // callback.
                                stopProgressDialog();
                            }

                            @Override
                            public void requestError(String errorMsg, int errorNo) {
                                stopProgressDialog();
                                showToast(errorMsg);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });
        }
    }
}
