/*
 * Edits one customer record. createView binds the views and sets the customer-type toggle,
 * loadDataFromNet fetches the record by its intent id, and initUserData copies every detail value
 * into activity fields and fills the form. Bottom-list and address pickers update both the shown
 * text and, for list pickers, the matching numeric code field. On save, a permission check runs
 * first, then saveData reads edited text back into those fields, validates it, and posts the whole
 * record, unchanged values included, as one JSON object. The private fields are the shared state
 * linking loading, picking and saving.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.adapter.HideMobileTransformationMethod;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.rb3.bean.CustomDetailBean;
import com.zalrerix.zsj.feige.utils.CustomUtils;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.manage_permission.ManagePermission;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCustomActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rb_gr)
    RadioButton rbGr;
    @BindView(R.id.rb_qy)
    RadioButton rbQy;
    @BindView(R.id.rg_khlx)
    RadioGroup rgKhlx;
    @BindView(R.id.tv_xing)
    TextView tvXing;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_khly)
    RelativeLayout rlKhly;
    @BindView(R.id.tv_khly)
    TextView tvKhly;
    @BindView(R.id.tv_khdj)
    TextView tvKhdj;
    @BindView(R.id.rl_khdj)
    RelativeLayout rlKhdj;
    @BindView(R.id.et_name_company)
    EditText etNameCompany;
    @BindView(R.id.rl_sshy)
    RelativeLayout rlSshy;
    @BindView(R.id.tv_sshy)
    TextView tvSshy;
    @BindView(R.id.rl_qygm)
    RelativeLayout rlQygm;
    @BindView(R.id.tv_qygm)
    TextView tvQygm;
    @BindView(R.id.tv_qydz)
    TextView tvQydz;
    @BindView(R.id.rl_qydz)
    RelativeLayout rlQydz;
    @BindView(R.id.et_xxdz)
    EditText etXxdz;
    @BindView(R.id.et_qywz)
    EditText etQywz;
    @BindView(R.id.et_bz)
    EditText etBz;

    /**
     * Customer id from the intent. It is 1 when the extra is absent, and -1 skips both the
     * enterprise preset and the detail fetch.
     */
    private int mId;
    /**
     * These fields hold the loaded record so saveData can send back every value, including ones
     * the form never shows. Any value not loaded keeps its Java default (null or 0). cusSor,
     * level, tradeType and etpScale are also overwritten by the list pickers.
     */
    private String poolTime;
    private String obtainTime;
    private String createName;
    private String moveBatchCode;
    private String lastUser;
    private String tenantCode;
    private int obtain;
    private String remark;
    private String userId;
    private int followCount;
    private String createTime;
    private int callCount;
    private int cusSor;
    private int isFollow;
    private int cusState;
    private String cusName;
    private int poolType;
    private String creator;
    private String detailAs;
    private int id;
    private int level;
    private String mobile;
    private String called;
    private String updater;
    private String recordTime;
    private String isFollowName;
    private int tradeType;
    private int etpScale;
    private String updateTime;
    private int calledCount;
    private String updateName;
    private String etpName;
    private String callStatus;
    private String latelyRecordTime;
    private String callTime;
    private String etpWeb;
    private int ittLevel;
    private String batchCode;
    private String masterName;
    private String etpAddress;
    private int etpType;
    /**
     * District and profession have no matching fields. saveData reads them straight from these
     * views as area and industry.
     */
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.rl_district)
    RelativeLayout rlDistrict;
    @BindView(R.id.et_profession)
    EditText etProfession;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_custom;
    }

    @Override
    protected void createView() {
        // Binding must run first, since every @BindView field is null until it does.
        ButterKnife.bind(this);
        mId = getIntent().getIntExtra("id", 1);
        if (mId != -1) {
            // This runs before the listener below is attached, so it does not fire the listener
            // and tvXing has to be shown explicitly here.
            rbQy.setChecked(true);
            tvXing.setVisibility(View.VISIBLE);
        }
        // tvXing follows the enterprise option: it is visible while that option is checked and
        // gone otherwise. This matches saveData, which requires etpName only in that case.
        rbQy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    tvXing.setVisibility(View.VISIBLE);
                else
                    tvXing.setVisibility(View.GONE);
            }
        });
        // A transformation method only changes how the text is drawn. getText still returns the
        // full digits, so saveData validates and sends the real mobile number.
        if (UserInfo.get().isPrivacy()) {
            etPhone.setTransformationMethod(new HideMobileTransformationMethod());
        }
    }

    @Override
    protected void loadDataFromNet() {
        // Base loading runs first. The detail fetch only happens when mId is not -1.
        super.loadDataFromNet();
        //查询用户详情
        if (mId != -1) {
            initUserData();
        }
    }

    private void initUserData() {
        // Requests the detail by id, and the callback fills both the mirror fields and the form.
        // Only response code 0 is applied; any other code leaves fields and form as they were.
        HttpUtils.getHttpMessage(AppUrl.QUERYUSERCUSDETAIL + "?id=" + mId, CustomDetailBean.class, new RequestCallBack<CustomDetailBean>() {
            @Override
            public void requestSuccess(CustomDetailBean customDetailBean) {
                if (customDetailBean.getCode() == 0) {
                    batchCode = customDetailBean.getData().getBatchCode();
                    callCount = customDetailBean.getData().getCallCount();
                    callStatus = customDetailBean.getData().getCallStatus();
                    callTime = customDetailBean.getData().getCallTime();
                    called = customDetailBean.getData().getCalled();
                    calledCount = customDetailBean.getData().getCalledCount();
                    createName = customDetailBean.getData().getCreateName();
                    createTime = customDetailBean.getData().getCreateTime();
                    creator = customDetailBean.getData().getCreator();
                    cusName = customDetailBean.getData().getCusName();
                    cusSor = customDetailBean.getData().getCusSor();
                    cusState = customDetailBean.getData().getCusState();
                    detailAs = customDetailBean.getData().getDetailAs();
                    etpAddress = customDetailBean.getData().getEtpAddress();
                    etpName = customDetailBean.getData().getEtpName();
                    etpScale = customDetailBean.getData().getEtpScale();
                    etpType = customDetailBean.getData().getEtpType();
                    etpWeb = customDetailBean.getData().getEtpWeb();
                    followCount = customDetailBean.getData().getFollowCount();
                    id = customDetailBean.getData().getId();
                    isFollow = customDetailBean.getData().getIsFollow();
                    isFollowName = customDetailBean.getData().getIsFollowName();
                    ittLevel = customDetailBean.getData().getIttLevel();
                    lastUser = customDetailBean.getData().getLastUser();
                    latelyRecordTime = customDetailBean.getData().getLatelyRecordTime();
                    level = customDetailBean.getData().getLevel();
                    masterName = customDetailBean.getData().getMasterName();
                    mobile = customDetailBean.getData().getMobile();
                    moveBatchCode = customDetailBean.getData().getMoveBatchCode();
                    obtain = customDetailBean.getData().getObtain();
                    obtainTime = customDetailBean.getData().getObtainTime();
                    poolTime = customDetailBean.getData().getPoolTime();
                    poolType = customDetailBean.getData().getPoolType();
                    recordTime = customDetailBean.getData().getRecordTime();
                    remark = customDetailBean.getData().getRemark();
                    tenantCode = customDetailBean.getData().getTenantCode();
                    tradeType = customDetailBean.getData().getTradeType();
                    updateName = customDetailBean.getData().getUpdateName();
                    updateTime = customDetailBean.getData().getUpdateTime();
                    updater = customDetailBean.getData().getUpdater();
                    userId = customDetailBean.getData().getUserId();
                    //客户类型
                    if (customDetailBean.getData().getEtpType() == 0)
                        rbGr.setChecked(true);
                    else
                        rbQy.setChecked(true);
                    //客户姓名
                    etName.setText(customDetailBean.getData().getCusName());
                    //手机号码
                    etPhone.setText(customDetailBean.getData().getMobile());
                    //客户来源
                    tvKhly.setText(CustomUtils.getLy(customDetailBean.getData().getCusSor()));
                    //客户等级
                    tvKhdj.setText(CustomUtils.getLy(customDetailBean.getData().getLevel()));
                    //企业名称
                    etNameCompany.setText(customDetailBean.getData().getEtpName());
                    //所属行业
                    tvSshy.setText(CustomUtils.getLy(customDetailBean.getData().getTradeType()));
                    //企业规模
                    tvQygm.setText(CustomUtils.getQygm(customDetailBean.getData().getEtpScale()));
                    //企业地址
                    tvQydz.setText(customDetailBean.getData().getEtpAddress());
                    //详细地址
                    etXxdz.setText(customDetailBean.getData().getDetailAs());
                    //企业网址
                    etQywz.setText(customDetailBean.getData().getEtpWeb());
                    //备注
                    etBz.setText(customDetailBean.getData().getRemark());

                    // Area and industry may be null in the response, so null is shown as empty
                    // text.
                    tvDistrict.setText(customDetailBean.getData().getArea() == null ? "" : customDetailBean.getData().getArea());
                    etProfession.setText(customDetailBean.getData().getIndustry() == null ? "" : customDetailBean.getData().getIndustry());
                }
            }

            // A load failure shows the message and closes the screen, so a blank form is never
            // saved.
            @Override
            public void requestError(String failure, int code) {
                showToast(failure);
                finish();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rb_gr, R.id.rb_qy, R.id.rg_khlx, R.id.rl_khly, R.id.rl_khdj, R.id.rl_sshy, R.id.rl_qygm, R.id.rl_qydz, R.id.tv_save, R.id.rl_district})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_khly:
                //客户来源
                new XPopup.Builder(this)
                        .offsetY(20)
                        .isDestroyOnDismiss(true)
                        .asBottomList("客户来源", new String[]{"搜索引擎", "网站", "广告", "客户介绍", "陌拜", "其他"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        tvKhly.setText(text);
                                        // The source code is the list index plus 7. For example,
                                        // picking 网站 (index 1) stores 8.
                                        cusSor = position + 7;
                                    }
                                })
                        .show();
                break;
            case R.id.rl_khdj:
                //客户等级
                new XPopup.Builder(this)
                        .offsetY(20)
                        .isDestroyOnDismiss(true)
                        .asBottomList("客户等级", new String[]{"A(意向较强)", "B(意向一般)", "C(待筛选)", "D(意向较弱)", "E(需要跟进)", "F(无需跟进)"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        tvKhdj.setText(text);
                                        // Level codes start at 1, so C at index 2 stores 3.
                                        level = position + 1;
                                    }
                                })
                        .show();
                break;
            case R.id.rl_sshy:
                //所属行业
                new XPopup.Builder(this)
                        .offsetY(20)
                        .isDestroyOnDismiss(true)
                        .asBottomList("所属行业", new String[]{"互联网", "金融业", "房地产业", "教育", "商务服务", "批发零售", "住宿餐饮", "制造业", "建筑业", "交通运输", "居家服务", "采矿业", "水利公共", "水电燃气", "农林牧渔", "科技服务", "文体娱乐", "公共机构", "其他"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        tvSshy.setText(text);
                                        // Industry codes start at 30, so 教育 at index 3 stores 33.
                                        tradeType = position + 30;
                                    }
                                })
                        .show();
                break;
            case R.id.rl_qygm:
                //企业规模
                new XPopup.Builder(this)
                        .offsetY(20)
                        .isDestroyOnDismiss(true)
                        .asBottomList("企业规模", new String[]{"0-15人", "15-50人", "50-150人", "150-500人", "500人以上"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        tvQygm.setText(text);
                                        // Scale codes start at 1, so 50-150人 at index 2 stores 3.
                                        etpScale = position + 1;
                                    }
                                })
                        .show();
                break;
            case R.id.rl_qydz: {
                //企业地址：省市区
                AddressPicker picker = new AddressPicker(this);
                // Mode 0 picks province, city and county. Only the joined names reach tvQydz, so
                // etpAddress holds plain text and no region codes.
                picker.setAddressMode(0);
                picker.getWheelLayout().setSelectedTextBold(true);
                picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                    @Override
                    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                        // When the picker delivers no city, the text joins only the province and
                        // county names.
                        if (city == null)
                            tvQydz.setText(province.getName() + county.getName());
                        else
                            tvQydz.setText(province.getName() + city.getName() + county.getName());
                    }
                });
                picker.show();
                break;
            }
            case R.id.rl_district: {
                //所在地区：省市
                AddressPicker picker = new AddressPicker(this);
                // Mode 1 picks province and city only, so the listener ignores the county
                // argument.
                picker.setAddressMode(1);
                picker.getWheelLayout().setSelectedTextBold(true);
                picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                    @Override
                    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                        tvDistrict.setText(province.getName() + city.getName());
                    }
                });
                picker.show();
                break;
            }
            case R.id.tv_save:
                // Saving is gated by a permission code checked through ManagePermission. Without
                // that permission only a toast is shown and nothing is read or sent.
                if (ManagePermission.canIUse("9000000010203"))
                    saveData();
                else
                    showToast("暂无权限");
                break;
        }
    }

    private void saveData() {
        // Edited text is trimmed and written into the mirror fields before validation. A failed
        // check therefore still leaves those fields holding the new text.
        cusName = etName.getText().toString().trim();
        mobile = etPhone.getText().toString().trim();
        etpName = etNameCompany.getText().toString().trim();
        etpAddress = tvQydz.getText().toString().trim();
        detailAs = etXxdz.getText().toString().trim();
        etpWeb = etQywz.getText().toString().trim();
        remark = etBz.getText().toString().trim();
        if (TextUtils.isEmpty(cusName)) {
            showToast("请输入客户姓名");
            return;
        }
        // The mobile number must be exactly 11 characters long. Its content is not checked for
        // digits.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            showToast("请输入11位手机号");
            return;
        }
        // The level row still shows the placeholder 请选择 if neither loading nor the picker has
        // replaced it.
        if (tvKhdj.getText().toString().trim().equals("请选择")) {
            showToast("请选择客户等级");
            return;
        }
        // A company name is required only when the enterprise type is checked.
        if (rbQy.isChecked() && TextUtils.isEmpty(etpName)) {
            showToast("请输入企业名称");
            return;
        }
        // Every loaded field is sent back, so the update keeps values this form does not edit.
        JSONObject jo = new JSONObject();
        try {
            jo.put("batchCode", batchCode);
            jo.put("callCount", callCount);
            jo.put("callStatus", callStatus);
            jo.put("callTime", callTime);
            jo.put("called", called);
            jo.put("calledCount", calledCount);
            jo.put("createName", createName);
            jo.put("createTime", createTime);
            jo.put("creator", creator);
            jo.put("cusName", cusName);
            jo.put("cusSor", cusSor);
            jo.put("cusState", cusState);
            jo.put("detailAs", detailAs);
            jo.put("etpAddress", etpAddress);
            jo.put("etpName", etpName);
            jo.put("etpScale", etpScale);
            // etpType comes from the radio state at save time, not from the loaded field.
            jo.put("etpType", rbGr.isChecked() ? 0 : 1);
            jo.put("etpWeb", etpWeb);
            jo.put("followCount", followCount);
            jo.put("id", id);
            jo.put("isFollow", isFollow);
            jo.put("isFollowName", isFollowName);
            jo.put("ittLevel", ittLevel);
            jo.put("lastUser", lastUser);
            jo.put("latelyRecordTime", latelyRecordTime);
            jo.put("level", level);
            jo.put("masterName", masterName);
            jo.put("mobile", mobile);
            jo.put("moveBatchCode", moveBatchCode);
            jo.put("obtain", obtain);
            jo.put("obtainTime", obtainTime);
            jo.put("poolTime", poolTime);
            jo.put("poolType", poolType);
            jo.put("recordTime", recordTime);
            jo.put("remark", remark);
            jo.put("tenantCode", tenantCode);
            jo.put("tradeType", tradeType);
            // updateName is taken from the userName stored in Hawk, not from the loaded record.
            jo.put("updateName", (String) Hawk.get("userName"));
            jo.put("updateTime", updateTime);
            jo.put("updater", updater);
            jo.put("userId", userId);
            // Area and industry are sent untrimmed, straight from their views.
            jo.put("area", tvDistrict.getText().toString());
            jo.put("industry", etProfession.getText().toString());
            HttpUtils.postHttpMessage(AppUrl.UPDATEUSERCUS, jo, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean o) {
                    // Only code 0 closes the screen. Any other code shows the server message and
                    // keeps the form open for another try.
                    if (o.getCode() == 0) {
                        showToast("修改成功");
                        finish();
                    } else {
                        showToast(o.getMsg());
                    }
                }

                @Override
                public void requestError(String failure, int code) {
                    // A request failure keeps the screen and its edits open, unlike a load
                    // failure, which closes it.
                    showToast(failure);
                }
            });
        } catch (JSONException e) {
            // If building the JSON throws, the stack trace is printed and no request is sent.
            e.printStackTrace();
        }
    }
}
