/*
 * Shows the user's profile page: on every resume it fires separate HTTP requests for user details,
 * unread message count, current calling line and the notice banner, and fills the bound views from
 * each response. The user-detail response also sets fields (userid, inviteCode,
 * authenticationState, balance) that later click handlers and the three inner popups read. It then
 * starts an OEM config request that needs the user already stored in UserInfo. The current-line
 * response sets callType and lineId, which drive the line switcher, the number picker and the
 * package screen. Scan results come back through onActivityResult under START_SCAN and are
 * submitted as invite codes.
 */
package com.zalrerix.zsj.feige.rb5.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.MyApplication;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.bean.OemBean;
import com.zalrerix.zsj.feige.bean.OemMapBean;
import com.zalrerix.zsj.feige.lib_zxing.activity.CaptureActivity;
import com.zalrerix.zsj.feige.rb1.bean.NoticeBean;
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.rb5.activity.GrzlActivity;
import com.zalrerix.zsj.feige.rb5.activity.GywmActivity;
import com.zalrerix.zsj.feige.rb5.activity.QyglActivity;
import com.zalrerix.zsj.feige.rb5.activity.SettingActivity;
import com.zalrerix.zsj.feige.rb5.activity.WdtcActivity;
import com.zalrerix.zsj.feige.rb5.activity.WhfsActivity;
import com.zalrerix.zsj.feige.rb5.activity.XtxxActivity;
import com.zalrerix.zsj.feige.rb5.activity.ZdActivity;
import com.zalrerix.zsj.feige.rb5.activity.ZjbdActivity;
import com.zalrerix.zsj.feige.rb5.bean.CurrentLineBean;
import com.zalrerix.zsj.feige.rb5.bean.LineDataBean;
import com.zalrerix.zsj.feige.rb5.bean.LittleNumberBean;
import com.zalrerix.zsj.feige.rb5.bean.UnReadCountBean;
import com.zalrerix.zsj.feige.rb5.bean.UserDetailBean;
import com.zalrerix.zsj.feige.rb5.bean.WdtcBean;
import com.zalrerix.zsj.feige.utils.BigDecimalUtils;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.UpdateUtils;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.ZXingUtils;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;
import com.zalrerix.zsj.feige.widget.AutoMarqueeTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dortezo.linphonelibrary.core.LinphoneManager;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面
 */
public class MeFragment extends BaseFragment {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_qh)
    TextView tvQh;
    @BindView(R.id.tv_qhxh)
    TextView tv_qhxh;
    @BindView(R.id.tv_xh)
    TextView tvXh;
    @BindView(R.id.tv_syfzs)
    TextView tvSyfzs;
    @BindView(R.id.tv_rz)
    TextView tvRz;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_zd)
    TextView tv_zd;
    @BindView(R.id.tv_dqxl)
    TextView tvDqxl;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_hy)
    TextView tvHy;
    @BindView(R.id.rl_count)
    RelativeLayout rlCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.ll_qygl)
    LinearLayout llQygl;
    @BindView(R.id.tv_fxyq)
    TextView tvFxyq;
    @BindView(R.id.ll_fxyq)
    LinearLayout llFxyq;
    @BindView(R.id.ll_gywm)
    LinearLayout llGywm;
    @BindView(R.id.ll_bbjc)
    LinearLayout llBbjc;
    @BindView(R.id.ll_sz)
    LinearLayout llSz;
    @BindView(R.id.ll_yjfk)
    LinearLayout llYjfk;
    @BindView(R.id.ll_wdtc)
    LinearLayout llWdtc;
    @BindView(R.id.ll_whfs)
    LinearLayout llWhfs;
    @BindView(R.id.rl_hy)
    RelativeLayout rlHy;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;//账户余额
    @BindView(R.id.ll_zjbd)
    LinearLayout ll_zjbd;
    /**
     * Empty until the user-detail response arrives; SharePopup shows and encodes whatever value it
     * holds at the moment it is opened.
     */
    private String inviteCode = "";

    /**
     * Set from the user-detail response and sent with the rename request in EditNamePopup; null
     * before that response.
     */
    private String userid;
    /**
     * "0" marks a guest account. It stays null until user details load, and the enterprise and
     * invite click cases do nothing while it is null.
     */
    private String authenticationState;
    /**
     * Request code shared by the toolbar scan icon and the JrqyPopup scan button; onActivityResult
     * treats any successful result under it as an invite code.
     */
    private final static int START_SCAN = 666;
    /**
     * Raw balance from user details, passed to ZdActivity even when the label shows "--" for
     * non-super tenants; 0.0 until the first response.
     */
    private double balance;
    /**
     * Kept as strings (ints turned into text with + "") so they can be compared with "0"/"1"/"2",
     * put into intent extras and appended to query strings.
     */
    private String callType;
    private String lineId;
    private static final String TAG = "MeFragment";
    @BindView(R.id.amtv_notice)
    AutoMarqueeTextView amtv_notice;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    /**
     * Obtained in initView; only the line switcher uses it, to clear proxy configs when moving to
     * a line other than SIP.
     */
    LinphoneManager linphoneManager;

    @Override
    public int getContentView() {
        return R.layout.fragment_rb5;
    }

    @Override
    protected void initView(View view) {
        // Uses the application context from MyApplication rather than the fragment's own context.
        linphoneManager = LinphoneManager.Companion.getInstance(MyApplication.mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so changes made elsewhere show when the page comes back. The four
        // requests are not chained, and their callbacks may arrive in any order.
        initUserData();
        initUnReadCount();
        initCurrentLine();
        initNoticeData();
        // Applies the OEM flag already cached in OemConfig right away; getOemProductConfig applies
        // it again once fresh config arrives. Only the exact value "1" shows the balance row.
        if (ll_account != null) {
            ll_account.setVisibility("1".equals(OemConfig.get().getConfigBean().getAccount_balance()) ? View.VISIBLE : View.GONE);
        }
    }

    private void initNoticeData() {
        HttpUtils.postHttpMessage(AppUrl.NOTICE, NoticeBean.class, new RequestCallBack<NoticeBean>() {
            @Override
            public void requestSuccess(NoticeBean bean) {
                // The banner is shown only for code 0 with non-empty content. An error code hides
                // it and toasts the server message, while a request error only toasts and leaves
                // the banner's visibility as it was.
                if (bean.getCode() == 0) {
                    if (bean.getData() == null || TextUtils.isEmpty(bean.getData().getContent())) {
                        ll_notice.setVisibility(View.GONE);
                    } else {
                        ll_notice.setVisibility(View.VISIBLE);
                        if (amtv_notice != null)
                            amtv_notice.setText(bean.getData().getContent());
                    }
                } else {
                    ll_notice.setVisibility(View.GONE);
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void requestError(String message, int errorCode) {
                showToast(message);
            }
        });
    }

    private void initCurrentLine() {
        HttpUtils.getHttpMessage(AppUrl.GETONE, CurrentLineBean.class, new RequestCallBack<CurrentLineBean>() {
            @Override
            public void requestSuccess(CurrentLineBean bean) {
                // Non-zero codes and request errors leave the labels and the callType and lineId
                // fields unchanged.
                if (bean.getCode() == 0) {
                    // CallManager is updated before the early return for a missing Activity
                    // further down, so the shared state is set even when the fragment has been
                    // detached.
                    CallManager.get().setCallType(bean.getData().getCallType());
                    CallManager.get().setLineId(bean.getData().getLineId());
                    callType = bean.getData().getCallType() + "";
                    lineId = bean.getData().getLineId() + "";
                    // Call type 0 means dialing through the phone itself. The label becomes the
                    // local-dialing text, the number label shows "--", and the minutes and number
                    // requests are skipped.
                    if (bean.getData().getCallType() == 0) {
                        tvDqxl.setText("本机拨号");
                        tvXh.setText("--");
                    } else {
                        // For any other call type, lineId picks the label: "0" direct line, "1"
                        // callback line, "2" SIP line. Any other value keeps the placeholder text.
                        String dqxl = "当前线路：--";
                        if ("0".equals(lineId)) {
                            dqxl = "直拨专线";
                        }
                        if ("1".equals(lineId)) {
                            dqxl = "回拨专线";
                        }
                        if ("2".equals(lineId)) {
                            dqxl = "sip专线";
                        }
                        tvDqxl.setText(dqxl);
                        // Stops here when the fragment is no longer attached, so neither follow-up
                        // request starts.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both follow-ups receive the lineId string just stored in the
                                // field.
                                getLineData(lineId);
                                getLittleOwnNumber(lineId);
                            }
                        });
                    }
                }
            }

            @Override
            public void requestError(String message, int errorCode) {

            }
        });
    }

    private void getLittleOwnNumber(String lineId) {
        HttpUtils.getHttpMessage(AppUrl.NUMBER_OWNER + "?lineId=" + lineId, LittleNumberBean.class, new RequestCallBack<LittleNumberBean>() {
            @Override
            public void requestSuccess(LittleNumberBean bean) {
                // Collects ownerNums in order, dropping empty and repeated numbers, then joins
                // them with a full-width comma. For example ["A","B","A",""] becomes "A，B". An
                // empty list or a non-zero code gives "---".
                List<String> list = new ArrayList<>();
                StringBuilder stringBuilder = new StringBuilder();
                if (bean.getCode() == 0) {
                    if (bean.getData().getOwnerNums() != null && bean.getData().getOwnerNums().size() > 0) {
                        for (int i = 0; i < bean.getData().getOwnerNums().size(); i++) {
                            if (!list.contains(bean.getData().getOwnerNums().get(i).getNum()) && !TextUtils.isEmpty(bean.getData().getOwnerNums().get(i).getNum())) {
                                list.add(bean.getData().getOwnerNums().get(i).getNum());
                            }
                        }
                    }
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // The last item is appended without a separator, so the joined text
                            // has no trailing comma.
                            if (i == list.size() - 1) {
                                stringBuilder.append(list.get(i));
                            } else {
                                stringBuilder.append(list.get(i));
                                stringBuilder.append("，");
                            }
                        }
                    } else {
                        stringBuilder.append("---");
                    }
                } else {
                    stringBuilder.append("---");
                }
                tvXh.setText(stringBuilder);
                // Caches the shown text under littleNumber; showLittleNumberPop later overwrites
                // the same key with the single chosen number.
                Hawk.put("littleNumber", stringBuilder);
            }

            @Override
            public void requestError(String message, int errorCode) {

            }
        });
    }

    private void getLineData(String lineId) {
        // The line id is sent as the mode parameter. Code 0 with data shows the available minutes,
        // code 0 without data shows "0", and any other code or a request error leaves the label as
        // it was.
        HttpUtils.getHttpMessage(AppUrl.LINE_STOCK + "?mode=" + lineId, LineDataBean.class, new RequestCallBack<LineDataBean>() {
            @Override
            public void requestSuccess(LineDataBean bean) {
                if (bean.getCode() == 0) {
                    if (bean.getData() != null) {
                        tvSyfzs.setText(bean.getData().getAbleMinutes());
                    } else {
                        tvSyfzs.setText("0");
                    }
                }
            }

            @Override
            public void requestError(String message, int errorCode) {

            }
        });
    }

    private void initUnReadCount() {
        HttpUtils.getHttpMessage(AppUrl.UNREAD, UnReadCountBean.class, new RequestCallBack<UnReadCountBean>() {
            @Override
            public void requestSuccess(UnReadCountBean bean) {
                if (bean.getCode() == 0) {
                    // Data is the count as a string. Exactly "0" hides the badge with INVISIBLE,
                    // which keeps its layout space; any other value shows the badge with that
                    // text.
                    if (bean.getData().equals("0")) {
                        rlCount.setVisibility(View.INVISIBLE);
                    } else {
                        rlCount.setVisibility(View.VISIBLE);
                    }
                    tvCount.setText(bean.getData());
                }
            }

            @Override
            public void requestError(String message, int errorCode) {

            }
        });
    }

    private void initUserData() {
        HttpUtils.getHttpMessage(AppUrl.USERDETAIL, UserDetailBean.class, new RequestCallBack<UserDetailBean>() {
            @Override
            public void requestSuccess(UserDetailBean bean) {
                if (bean.getCode() == 0) {
                    // A null real name shows "--". EditNamePopup prefills its field from this
                    // label, so the field may start out holding "--".
                    tvName.setText(bean.getData().getRealName() == null ? "--" : bean.getData().getRealName());
                    balance = bean.getData().getBalance();
                    // The balance is always stored, but it is only shown, formatted by
                    // BigDecimalUtils.toFixFour, when superTenant is 1; otherwise the label reads
                    // "--".
                    tvYue.setText(bean.getData().getSuperTenant() == 1 ? BigDecimalUtils.toFixFour(balance) : "--");
                    // Caches department id and name, real name, tenant flag and, further down, the
                    // authentication state in Hawk under fixed keys.
                    Hawk.put("deptId", bean.getData().getDeptId());
                    Hawk.put("deptName", bean.getData().getDeptName());
                    Hawk.put("userName", bean.getData().getRealName());
                    Hawk.put("superTenant", bean.getData().getSuperTenant());
                    // Must happen before getOemProductConfig at the end of this callback, because
                    // that method reads the enterprise name from UserInfo.
                    UserInfo.get().setUser(bean.getData());
                    userid = bean.getData().getUserId();
                    inviteCode = bean.getData().getInviteCode();
                    if (bean.getData().getTradeTypeName() == null) {
                        rlHy.setVisibility(View.GONE);
                    } else {
                        rlHy.setVisibility(View.VISIBLE);
                        tvHy.setText(bean.getData().getTradeTypeName());
                    }
                    authenticationState = bean.getData().getAuthenticationState();
                    Hawk.put("authenticationState", authenticationState);
                    // "0" is a guest: the label reads visitor, the invite entry becomes a
                    // join-enterprise entry, and the company name label is left unchanged. Any
                    // other state counts as verified and shows the enterprise name.
                    if (authenticationState.equals("0")) {//游客
                        tvRz.setText("游客");
                        tvFxyq.setText("加入企业");
                    } else {
                        tvRz.setText("已认证");
                        tvFxyq.setText("分享邀请");
                        tvCompanyName.setText(bean.getData().getEnterpriseName());
                    }
                    tvPhone.setText(bean.getData().getMobile());
                    // The avatar is loaded only when a URL is present; a null URL keeps whatever
                    // image the view already shows.
                    if (bean.getData().getHeadUrl() != null) {
                        Glide.with(getContext()).load(bean.getData().getHeadUrl()).into(ivIcon);
                    }
                    // 获取oem产品配置
                    getOemProductConfig();
                }
            }

            @Override
            public void requestError(String message, int errorCode) {

            }
        });
    }

    private void getOemProductConfig() {
        // Sends the user's enterprise name as terminalCompany. On code 0, only app_product and
        // account_balance are copied into the shared OemConfig, and the balance row is shown or
        // hidden again from the new flag. Request errors are ignored, so the cached config stays.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("terminalCompany", UserInfo.get().getUser().getEnterpriseName());
            HttpUtils.postHttpMessage(AppUrl.OEM_PRODUCT, jsonObject, OemMapBean.class, new RequestCallBack<OemMapBean>() {

                @Override
                public void requestSuccess(OemMapBean oemProductBean) {
                    if (oemProductBean.getCode() == 0) {
                        OemBean.OemConfigBean oemConfigBean = OemBean.OemConfigBean.from(oemProductBean.getData(), "");
                        OemConfig.get().getConfigBean().setApp_product(oemConfigBean.getApp_product());
                        OemConfig.get().getConfigBean().setAccount_balance(oemConfigBean.getAccount_balance());
                        if (ll_account != null) {
                            ll_account.setVisibility("1".equals(OemConfig.get().getConfigBean().getAccount_balance()) ? View.VISIBLE : View.GONE);
                        }
                    }
                }

                @Override
                public void requestError(String error, int errorCode) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tv_zd, R.id.ll_wdtc, R.id.tv_cktc, R.id.ll_zjbd, R.id.tv_qh, R.id.tv_qhxh, R.id.iv_scan, R.id.tv_name, R.id.iv_icon, R.id.rl_message, R.id.ll_qygl, R.id.ll_fxyq, R.id.ll_gywm, R.id.ll_bbjc, R.id.ll_sz, R.id.ll_whfs})
    public void onClick(View view) {
        // Every id listed in the annotation routes here; ll_wdtc and tv_cktc share one case. Ids
        // without a case, such as ivSearch's, are not bound.
        switch (view.getId()) {
            case R.id.tv_zd:
                // Passes the raw balance field, which is 0.0 until user details have loaded.
                openActivity(new Intent(getContext(), ZdActivity.class).putExtra("balance", balance));
                break;
            case R.id.iv_icon:
                openActivity(GrzlActivity.class);
                break;
            case R.id.rl_message:
                openActivity(XtxxActivity.class);
                break;
            case R.id.ll_qygl:
                // A null state means user details have not loaded yet, so the tap is ignored.
                // Guests get a toast asking them to join an enterprise instead of opening
                // QyglActivity.
                if (authenticationState == null) {
                    break;
                }
                if (authenticationState.equals("0")) {//游客
                    showToast("请加入企业后使用该功能");
                } else {
                    openActivity(QyglActivity.class);
                }

                break;
            case R.id.ll_fxyq:
                if (authenticationState == null) {
                    break;
                }
                // Guests get JrqyPopup, which has an input field, so it may move above the
                // keyboard. Verified users get SharePopup without that adjustment. Both popups are
                // destroyed on dismiss and rebuilt on the next tap.
                if (authenticationState.equals("0")) {//游客
                    new XPopup.Builder(getContext()).moveUpToKeyboard(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(new JrqyPopup(getContext()))
                            .show();
                } else {
                    new XPopup.Builder(getContext()).moveUpToKeyboard(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(new SharePopup(getContext()))
                            .show();
                }

                break;
            case R.id.ll_gywm:
                openActivity(GywmActivity.class);
                break;
            case R.id.ll_bbjc:
                // The IOException is caught and only printed, so a failed update check shows
                // nothing on this page.
                try {
                    UpdateUtils.update(getActivity(), true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_sz:
                openActivity(SettingActivity.class);
                break;

            case R.id.ll_wdtc:
            case R.id.tv_cktc:
                // Hands the current lineId and callType strings to the package screen; both are
                // null before the current-line response arrives.
                openActivity(new Intent(getContext(), WdtcActivity.class).putExtra("lineId", lineId).putExtra("callType", callType));

                break;
            case R.id.ll_whfs:
                openActivity(new Intent(getContext(), WhfsActivity.class));
                break;
            case R.id.iv_scan:
                // The result comes back to onActivityResult under START_SCAN.
                startActivityForResult(new Intent(getContext(), CaptureActivity.class), START_SCAN);
                break;
            case R.id.tv_name:
                new XPopup.Builder(getContext()).moveUpToKeyboard(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new EditNamePopup(getContext()))
                        .show();
                break;

            case R.id.ll_zjbd:
                openActivity(new Intent(getContext(), ZjbdActivity.class));
                break;

            case R.id.tv_qh:
                // Offers the four lines. The choice is matched by its label text, not its
                // position, so reordering the array does not change the mapping.
                new XPopup.Builder(getContext())
                        .offsetY(20)
                        .isDestroyOnDismiss(true)
                        .asBottomList("",
                                new String[]{"直拨专线", "回拨专线", "本机拨号", "sip专线"}, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Starts from call type "1", line "1" in case the text
                                        // matches no case. Mapping as (callType, lineId): direct
                                        // (1,0), SIP (1,2), phone dialing (0,1), callback (1,1).
                                        // Each choice except SIP also clears proxy configs in the
                                        // Linphone manager.
                                        String newLineId = "1";
                                        String newCallType = "1";
                                        switch (text) {
                                            case "直拨专线":
                                                newCallType = "1";
                                                newLineId = "0";
                                                linphoneManager.removeInvalidProxyConfig();
                                                break;
                                            case "sip专线":
                                                newCallType = "1";
                                                newLineId = "2";
                                                break;
                                            case "本机拨号":
                                                newCallType = "0";
                                                newLineId = "1";
                                                linphoneManager.removeInvalidProxyConfig();
                                                break;
                                            case "回拨专线":
                                                newCallType = "1";
                                                newLineId = "1";
                                                linphoneManager.removeInvalidProxyConfig();
                                                break;

                                        }
                                        // The request is sent even when the chosen line is already
                                        // the active one.
                                        changeLine(newCallType, newLineId);
                                    }
                                }).show();

                break;
            case R.id.tv_qhxh:
                // Relies on the exact label that initCurrentLine sets for call type 0. With phone
                // dialing there are no numbers to switch, so it stops before any request.
                if (tvDqxl.getText().toString().equals("本机拨号")) {
                    showToast("请选择线路拨号");
                    return;
                }
                getLittleNumberList(lineId);
                break;
        }
    }

    private void changeLine(String newCallType, String newLineId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both values are sent as strings. Local state changes only on code 0; initCurrentLine
            // then reloads the labels, minutes and numbers from the server.
            jsonObject.put("callType", newCallType);
            jsonObject.put("lineId", newLineId);
            HttpUtils.postHttpMessage(AppUrl.CREATEORUPDATE, jsonObject, WdtcBean.class, new RequestCallBack<WdtcBean>() {
                @Override
                public void requestSuccess(WdtcBean bean) {
                    if (bean.getCode() == 0) {
                        // The line switcher is the only caller and passes only "0" or "1" here, so
                        // parseInt succeeds.
                        CallManager.get().setCallType(Integer.parseInt(newCallType));
                        CallManager.get().setLineId(newLineId);
                        callType = newCallType;
                        lineId = newLineId;
                        initCurrentLine();
                        showToast(bean.getMsg());
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String message, int errorCode) {
                    showToast(message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分配的小号
     */
    private void getLittleNumberList(String lineId) {
        // Same endpoint and lineId query as getLittleOwnNumber, but it reads numList instead of
        // ownerNums. The picker opens only for code 0 with a non-null list; request errors show a
        // toast.
        HttpUtils.getHttpMessage(AppUrl.NUMBER_OWNER + "?lineId=" + lineId, LittleNumberBean.class, new RequestCallBack<LittleNumberBean>() {
            @Override
            public void requestSuccess(LittleNumberBean bean) {
                if (bean.getCode() == 0) {
                    List<LittleNumberBean.DataBean.NumListBean> numList = bean.getData().getNumList();
                    if (numList != null) {
                        showLittleNumberPop(numList);
                    }
                }
            }

            @Override
            public void requestError(String message, int errorCode) {
                showToast(message);
            }
        });
    }

    /**
     * 显示切换小号弹窗
     */
    private void showLittleNumberPop(List<LittleNumberBean.DataBean.NumListBean> numList) {
        // The label array keeps the same indices as numList, so the selected position maps back to
        // the matching entry. Entries with an empty number stay null in the array. Each label is
        // the number followed by its use count in parentheses, e.g. "A(3人在用)".
        String[] stringList = new String[numList.size()];
        for (int i = 0; i < numList.size(); i++) {
            if (!TextUtils.isEmpty(numList.get(i).getNum())) {
                stringList[i] = numList.get(i).getNum() + "(" + numList.get(i).getUseCount() + "人在用)";
            }
        }

        new XPopup.Builder(getContext())
                .offsetY(20)
                .isDestroyOnDismiss(true)
                .asBottomList("选择小号",
                        stringList, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Saves the choice to Hawk right away, before the switch request
                                // has answered.
                                changeLittileNumer(numList.get(position).getId(), numList.get(position).getNum());
                                Hawk.put("littleNumber", numList.get(position).getNum());
                            }
                        }).show();
    }

    /**
     * 切换小号
     */
    private void changeLittileNumer(String numberId, String num) {
        // Uses the lineId field rather than a parameter. On code 0 it toasts the server's data
        // text, and the label then shows only the chosen number, replacing any comma-joined list.
        // Request errors are silent.
        HttpUtils.getHttpMessage(AppUrl.DISTRIBUTE + "?lineId=" + lineId + "&numberId=" + numberId, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
            @Override
            public void requestSuccess(LocalCallBean bean) {
                if (bean.getCode() == 0) {
                    showToast(bean.getData());
                    tvXh.setText(num);
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void requestError(String message, int errorCode) {
            }
        });
    }

    /**
     * Bottom sheet for editing the real name. It is prefilled from tvName, sends the trimmed text
     * together with userid, and on code 0 writes the text back to tvName and closes.
     */
    public class EditNamePopup extends BottomPopupView {
        private EditText et_name;

        public EditNamePopup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_edit_name;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            et_name = findViewById(R.id.et_name);
            RelativeLayout rl_gg = findViewById(R.id.rl_gg);
            String name = tvName.getText().toString();
            et_name.setText(name);
            rl_gg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank or whitespace-only input is rejected with a toast before any request
                    // is sent.
                    if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                        showToast("请输入姓名");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("realName", et_name.getText().toString().trim());
                        jsonObject.put("userId", userid);
                        HttpUtils.postHttpMessage(AppUrl.UPDATEREALNAME, jsonObject, CommonBean.class, new RequestCallBack<CommonBean>() {
                            @Override
                            public void requestSuccess(CommonBean bean) {
                                if (bean.getCode() == 0) {
                                    // The label is updated from the edited field, not from the
                                    // server response, and the popup closes before the server
                                    // message is toasted.
                                    tvName.setText(et_name.getText().toString().trim());
                                    dismiss();
                                    showToast(bean.getMsg());
                                } else {
                                    showToast(bean.getMsg());
                                }
                            }

                            @Override
                            public void requestError(String message, int errorCode) {
                                showToast(message);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {
            // Hides the soft keyboard using the name field's window token when the popup closes.
            InputMethodManager imm = (InputMethodManager) MeFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
        }
    }

    /**
     * Centered popup that shows the invite code as text and as a 320x320 QR image built from
     * inviteCode when the popup is created.
     */
    public class SharePopup extends CenterPopupView {
        public SharePopup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_share;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ImageView iv_close = findViewById(R.id.iv_close);
            ImageView iv_ewm = findViewById(R.id.iv_ewm);
            TextView tv_yaoqingma = findViewById(R.id.tv_yqm);
            Button bt_ljfz = findViewById(R.id.bt_ljfz);
            tv_yaoqingma.setText("邀请码：" + inviteCode);
            iv_ewm.setImageBitmap(ZXingUtils.createQRImage(inviteCode, 320, 320));
            iv_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            bt_ljfz.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed first, then the code is copied through the Activity's
                    // clipboard service and a toast confirms it.
                    dismiss();
                    ClipboardManager cmb = (ClipboardManager) MeFragment.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(inviteCode);
                    Toast.makeText(MeFragment.this.getActivity(), "已将邀请码复制到您的剪切板", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Centered popup for guests to join an enterprise, either by typing an invite code or by
     * scanning one.
     */
    public class JrqyPopup extends CenterPopupView {
        public JrqyPopup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_jrqy;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ImageView iv_close = findViewById(R.id.iv_close);
            EditText et_yqm = findViewById(R.id.et_yqm);
            Button bt_ljbd = findViewById(R.id.bt_ljbd);
            Button bt_syssq = findViewById(R.id.bt_syssq);
            iv_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            bt_ljbd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty code gets a toast and the popup stays open; otherwise the popup
                    // closes and the trimmed code goes to toInvite.
                    if (TextUtils.isEmpty(et_yqm.getText().toString().trim())) {
                        showToast("请填写邀请码");
                        return;
                    }
                    dismiss();
                    toInvite(et_yqm.getText().toString().trim());
                }
            });
            bt_syssq.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Started on the fragment rather than through the popup, so the result reaches
                    // this fragment's onActivityResult under START_SCAN.
                    MeFragment.this.startActivityForResult(new Intent(getContext(), CaptureActivity.class), START_SCAN);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(TAG + " onActivityResult", "requestCode:" + requestCode + " resultCode:" + resultCode + data);
        // Only a successful result under START_SCAN is handled. The "code" extra is submitted
        // unchanged as an invite code, whichever button started the scan.
        if (requestCode == START_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("code");
                toInvite(result);
            }
        }
    }

    private void toInvite(String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the code as inviteCode. Both response codes show the server message, and user
            // details are not reloaded here.
            jsonObject.put("inviteCode", code);
            HttpUtils.postHttpMessage(AppUrl.INVITE, jsonObject, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean bean) {
                    if (bean.getCode() == 0) {
                        showToast(bean.getMsg());
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String message, int errorCode) {
                    showToast(message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing; all loading for this page happens in onResume.
     */
    @Override
    public void loadDataFromNet() {

    }
}
