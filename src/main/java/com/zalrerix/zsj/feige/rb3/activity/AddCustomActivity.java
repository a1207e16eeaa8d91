/*
 * Shows a form for creating a customer and saves it. Text inputs and picker-chosen codes are
 * validated, then posted as JSON to one of two endpoints. createView reads the intent extras and
 * makes the company type the default. onClick opens bottom-list and address pickers, whose
 * callbacks write both the visible label and a numeric code field. saveData reads the text inputs
 * and those code fields together. A picker label that still shows the placeholder '请选择' means no
 * choice was made, and saveData uses that text to decide whether to send the code or an empty
 * string.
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
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_gr)
    RadioButton rbGr;
    @BindView(R.id.rb_qy)
    RadioButton rbQy;
    @BindView(R.id.rg_khlx)
    RadioGroup rgKhlx;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_khly)
    TextView tvKhly;
    @BindView(R.id.tv_khdj)
    TextView tvKhdj;
    @BindView(R.id.tv_xing)
    TextView tvXing;
    @BindView(R.id.et_name_company)
    EditText etNameCompany;
    @BindView(R.id.tv_sshy)
    TextView tvSshy;
    @BindView(R.id.tv_qygm)
    TextView tvQygm;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_qydz)
    TextView tvQydz;
    @BindView(R.id.et_xxdz)
    EditText etXxdz;
    @BindView(R.id.et_qywz)
    EditText etQywz;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.rl_khly)
    RelativeLayout rlKhly;
    @BindView(R.id.rl_khdj)
    RelativeLayout rlKhdj;
    @BindView(R.id.rl_sshy)
    RelativeLayout rlSshy;
    @BindView(R.id.rl_qygm)
    RelativeLayout rlQygm;
    @BindView(R.id.rl_qydz)
    RelativeLayout rlQydz;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.et_profession)
    EditText etProfession;
    @BindView(R.id.rl_district)
    RelativeLayout rlDistrict;
    /**
     * Form values: saveData fills the string fields from the inputs, while cusSor, level,
     * tradeType and etpScale get picker codes in onClick and keep their default 0 until a choice
     * is made.
     */
    private String cusName;
    private int cusSor;
    private int cusState;
    private String detailAs;
    private String etpAddress;
    private String etpName;
    private int etpScale;
    private int etpType;
    private String etpWeb;
    private int followCount;
    private int id;
    private int isFollow;
    private String isFollowName;
    private int ittLevel;
    private String lastUser;
    private String latelyRecordTime;
    private int level;
    private String masterName;
    private String mobile;
    private String moveBatchCode;
    private int obtain;
    private String obtainTime;
    private String poolTime;
    private int poolType;
    private String recordTime;
    private String remark;
    private int tradeType;
    private String updateName;
    private String createTime;
    private String createName;
    /**
     * Read from the "type" extra (default 0) and used to pick the save endpoint: 1 posts to
     * SAVEUSERCUS, any other value to SAVECUS.
     */
    private int mType;
    private String creator;
    private String updateTime;
    private String updater;
    private String userId;
    private String batchCode;
    private String callTime;
    private String callStatus;
    private int callCount;
    private String called;
    private int calledCount;
    private String tenantCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_custom;
    }

    @Override
    protected void createView() {
        // Binding must run first, since every line below dereferences a bound view field.
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra("type", 0);
        // An optional "phoneNumber" extra pre-fills the phone input; when it is absent the input
        // keeps its layout text.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        tvTitle.setText("新增客户");
        if(phoneNumber != null){
            etPhone.setText(phoneNumber);
        }
        // The company type is checked by default, so tvXing starts visible and saveData requires a
        // company name unless the personal button is chosen.
        rbQy.setChecked(true);
        tvXing.setVisibility(View.VISIBLE);
        // Keeps tvXing visible only while the company button is checked, matching the rule in
        // saveData that demands a company name only for that type.
        rbQy.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    tvXing.setVisibility(View.VISIBLE);
                }else{
                    tvXing.setVisibility(View.GONE);
                }

            }
        });
    }
/**
 * Set from the intent in createView; stays null when the extra is missing.
 */
String phoneNumber;
    @Override
    protected void loadDataFromNet() {
        super.loadDataFromNet();
    }

    /**
     * The radio buttons and the group are bound here too but have no case in the switch, so their
     * clicks do nothing; type changes are tracked by the listener set in createView.
     */
    @OnClick({R.id.iv_back, R.id.rb_gr, R.id.rb_qy, R.id.rg_khlx, R.id.tv_save, R.id.rl_khly, R.id.rl_khdj, R.id.rl_sshy, R.id.rl_qygm, R.id.rl_qydz, R.id.rl_district})
    public void onClick(View v) {
        // Each click builds a fresh popup marked destroy-on-dismiss, so no popup instance is
        // reused between clicks.
        BasePopupView bpv;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveData();
                break;
            case R.id.rl_khly://客户来源
                bpv = new XPopup.Builder(this).offsetY(20).isDestroyOnDismiss(true).asBottomList("客户来源", new String[]{"搜索引擎", "网站", "广告", "客户介绍", "陌拜", "其他"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                tvKhly.setText(text);
                                // Source codes start at 7: position 0 maps to 7 and the sixth item
                                // to 12.
                                cusSor = position + 7;
                            }
                        });
                bpv.show();
                break;
            case R.id.rl_khdj://客户等级
                bpv = new XPopup.Builder(this).offsetY(20).isDestroyOnDismiss(true).asBottomList("客户等级", new String[]{"A(意向较强)", "B(意向一般)", "C(待筛选)", "D(意向较弱)", "E(需要跟进)", "F(无需跟进)"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                tvKhdj.setText(text);
                                // Levels are 1-based, so A is 1 and F is 6; saveData does not
                                // check level itself but checks that tvKhdj no longer shows the
                                // placeholder.
                                level = position + 1;
                            }
                        });
                bpv.show();
                break;
            case R.id.rl_sshy://所属行业
                bpv = new XPopup.Builder(this).offsetY(20).isDestroyOnDismiss(true).asBottomList("所属行业", new String[]{"互联网", "金融业", "房地产业", "教育", "商务服务", "批发零售", "住宿餐饮", "制造业",
                                "建筑业", "交通运输", "居家服务", "采矿业", "水利公共", "水电燃气", "农林牧渔", "科技服务", "文体娱乐", "公共机构", "其他",},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                tvSshy.setText(text);
                                // Industry codes start at 30; the list has 19 entries (the
                                // trailing comma adds none), so codes run from 30 for the first to
                                // 48 for the last.
                                tradeType = position + 30;
                            }
                        });
                bpv.show();
                break;
            case R.id.rl_qygm://企业规模
                bpv = new XPopup.Builder(this).offsetY(20).isDestroyOnDismiss(true).asBottomList("企业规模", new String[]{"0-15人", "15-50人", "50-150人", "150-500人", "500人以上"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                tvQygm.setText(text);
                                // Scale codes run from 1 to 5 in list order, e.g. "50-150人" at
                                // position 2 becomes 3.
                                etpScale = position + 1;
                            }
                        });
                bpv.show();
                break;
            case R.id.rl_qydz://企业地址
                AddressPicker picker0 = new AddressPicker(this);
                picker0.setAddressMode(0);
                picker0.getWheelLayout().setSelectedTextBold(true);
                picker0.setOnAddressPickedListener(new OnAddressPickedListener() {
                    @Override
                    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                        // Without a city the label is province plus county names, otherwise all
                        // three names; they are joined with no separator, and saveData sends this
                        // label as etpAddress.
                        if (city == null) {
                            tvQydz.setText(province.getName() + county.getName());
                        } else {
                            tvQydz.setText(province.getName() + city.getName() + county.getName());
                        }
                    }
                });
                picker0.show();
                break;
            case R.id.rl_district://地区
                AddressPicker picker = new AddressPicker(this);
                // This picker uses mode 1 rather than the 0 above, and its callback uses only
                // province and city, joined without a separator into the text saveData sends as
                // area.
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
    }

    private void saveData() {
        // Text inputs are trimmed before validation, so input made only of spaces counts as empty.
        cusName = etName.getText().toString().trim();
        mobile = etPhone.getText().toString().trim();
        etpName = etNameCompany.getText().toString().trim();
        etpAddress = tvQydz.getText().toString().trim();
        detailAs = etXxdz.getText().toString().trim();
        etpWeb = etQywz.getText().toString().trim();
        remark = etBz.getText().toString().trim();
        // Checks run in the order name, phone, level, company name; the first failure shows a
        // toast and returns before any request is built.
        if (TextUtils.isEmpty(cusName)) {
            showToast("请输入客户姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (tvKhdj.getText().toString().trim().equals("请选择")) {
            showToast("请选择客户等级");
            return;
        }
        // A company name is required only while the company type is checked.
        if (rbQy.isChecked() && TextUtils.isEmpty(etpName)) {
            showToast("请输入企业名称");
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("cusName", cusName);
            // cusSor is sent as it stands; with no source chosen it is the default 0 rather than a
            // code from 7 up.
            jo.put("cusSor", cusSor);
            jo.put("detailAs", detailAs);
            // Here and for etpScale and tradeType, an optional picker field is sent as an empty
            // string while its label still reads the placeholder, otherwise as the stored value.
            // These keys can therefore hold either a string or a number.
            jo.put("etpAddress", tvQydz.getText().toString().equals("请选择") ? "" : etpAddress);
            jo.put("etpName", etpName);
            jo.put("etpScale", tvQygm.getText().toString().equals("请选择") ? "" : etpScale);
            // etpType is 0 when the personal button is checked and 1 otherwise.
            jo.put("etpType", rbGr.isChecked() ? 0 : 1);//0个人客户   1 企业客户
            jo.put("etpWeb", etpWeb);
            // id is sent as an empty string on every save from this screen.
            jo.put("id", "");
            jo.put("level", level);
            jo.put("mobile", mobile);
            jo.put("remark", remark);
            jo.put("tradeType", tvSshy.getText().toString().equals("请选择") ? "" : tradeType);
            // area and industry are sent untrimmed and without the placeholder check used above.
            jo.put("area", tvDistrict.getText().toString());
            jo.put("industry", etProfession.getText().toString());
            // The endpoint depends on mType from the intent, and only the callback decides whether
            // the screen closes.
            HttpUtils.postHttpMessage(mType == 1 ? AppUrl.SAVEUSERCUS : AppUrl.SAVECUS, jo, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean bean) {
                    // Only code 0 counts as success and closes the activity; any other code shows
                    // the server message and leaves the form open for another try.
                    if (bean.getCode() == 0) {
                        showToast("添加成功");
                        finish();
                    } else {

                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String msg, int errorCode) {
                    // A transport failure shows the message and keeps the form as it is.
                    showToast(msg);
                }
            });
        } catch (JSONException e) {
            // A JSONException here means no request was sent; it is only logged, with no toast.
            e.printStackTrace();
        }
    }
}
