/*
 * Places outbound calls to a customer number by a route chosen by callType: the system dialer, a
 * server-set-up call that may return a relay number or ask for SIP, or a Linphone SIP call. One
 * shared instance keeps the last call's number, route, line id and bind id, so reCall can repeat
 * it. call fetches the route from the server when none is set, while callFromWebsocket receives it
 * ready-made. Before dialing, a record-check popup may appear, and its checkbox is stored in Hawk.
 * HttpUtils callbacks end by dialing or by showing a popup or toast, mostly on the current top
 * activity.
 */
package com.zalrerix.zsj.feige.utils.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.MyApplication;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb2.bean.GetCallBean;
import com.zalrerix.zsj.feige.rb2.bean.GetModeBean;
import com.zalrerix.zsj.feige.rb2.bean.SipAccountBean;
import com.zalrerix.zsj.feige.rb5.activity.WhfsActivity;
import com.zalrerix.zsj.feige.rb5.bean.CurrentLineBean;
import com.zalrerix.zsj.feige.utils.CommonUtils;
import com.zalrerix.zsj.feige.utils.CountdownTimerManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dortezo.linphonelibrary.core.LinphoneManager;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.TransportType;

public class CallManager {
    /**
     * Marks that no route has been chosen yet; call() then fetches the current line from the
     * server before dialing.
     */
    public final static int CALL_TYPE_NONE = 999;
    private int callType = CALL_TYPE_NONE;//外呼方式
    private String linePhone;
    private String lineId;
    private String calledPhone;
    private String calledId;
    private String calledCustomerId;
    /**
     * True while the stored target came from callFromWebsocket. It decides which path reCall
     * takes, and it makes call() drop the route and line that the websocket supplied.
     */
    private boolean fromWebsocket = false;
    private boolean needRecord = true;
    /**
     * Passed to startActivityForResult when the dialer is launched, so the host's onActivityResult
     * can recognise the return from a call (0x801 is 2049).
     */
    public final static int REQUEST_CODE_CALL = 0x801;
    /**
     * Read once from Hawk when the singleton is built, with a default of true. Both record popups
     * write it back under the same key. While it or CallRecordHelper's record flag is true, the
     * record-check popup is skipped.
     */
    private boolean isCheckCallRecordOpen = Hawk.get("isCheckCallRecord", true);
    /**
     * Seconds, default 10. This class only stores and returns it.
     */
    private int autoCallInterval = 10;

    private CallManager() {
    }

    /**
     * Holder idiom: the JVM initialises this class, and so builds INSTANCE, on the first get()
     * call. Class initialisation is thread-safe, so every caller shares one instance.
     */
    private static class Builder {
        private static CallManager INSTANCE = new CallManager();
    }

    public static CallManager get() {
        return Builder.INSTANCE;
    }

    public boolean isCheckCallRecordOpen() {
        return isCheckCallRecordOpen;
    }

    public void setCheckCallRecordOpen(boolean checkCallRecordOpen) {
        isCheckCallRecordOpen = checkCallRecordOpen;
    }

    /**
     * 外呼方式
     *
     * @param callType 0-直拔 1-网拨 2-Sip
     */
    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getCallType() {
        return callType;
    }

    /**
     * 线路Id
     *
     * @param lineId
     */
    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLinePhone() {
        return linePhone;
    }

    /**
     * 线路号码
     *
     * @param linePhone
     */
    public void setLinePhone(String linePhone) {
        this.linePhone = linePhone;
    }

    /**
     * 获取拨打电话
     *
     * @return
     */
    public String getCalledPhone() {
        return calledPhone;
    }

    /**
     * 绑定Id
     *
     * @param calledId
     */
    public void setCalledId(String calledId) {
        this.calledId = calledId;
    }

    /**
     * 获取绑定id
     *
     * @return
     */
    public String getCalledId() {
        return calledId;
    }

    public int getAutoCallInterval() {
        return autoCallInterval;
    }

    public void setAutoCallInterval(int autoCallInterval) {
        this.autoCallInterval = autoCallInterval;
    }

    /**
     * Repeats the last call from the stored fields. Example: after callFromWebsocket(ctx, phone,
     * 1, "5", "b7"), reCall reuses route 1, line "5" and id "b7" without asking the server. After
     * call(), it runs call() again with the stored customer id and keeps the route already set.
     */
    public void reCall(Object context) {
        if (fromWebsocket) {
            callFromWebsocket(context, calledPhone, callType, lineId, calledId);
        } else {
            call(context, calledPhone, calledCustomerId);
        }
    }

    public void callFromWebsocket(Object context, String calledPhone, int callType, String lineId, String calledId) {
        fromWebsocket = true;
        this.calledPhone = calledPhone;
        // A websocket call has no customer id, so any id left by an earlier call() is dropped.
        this.calledCustomerId = "";
        this.callType = callType;
        this.lineId = lineId;
        this.calledId = calledId;
        // Dials directly or through the record popup. No CALLV2 request is made, because the route
        // and bind id arrived with the message.
        callOnPhone(context, calledPhone);
    }

    /**
     * 获取当前线路,开始调用请求
     *
     * @param context
     * @param calledPhone
     * @param calledCustomerId
     */
    public void call(Object context, String calledPhone, String calledCustomerId) {
        // A route and line given by a websocket message are not reused for a normal call. They are
        // reset here so the server is asked again below.
        if (fromWebsocket) {
            callType = CALL_TYPE_NONE;
            lineId = "";
        }
        fromWebsocket = false;
        this.calledPhone = calledPhone;
        this.calledCustomerId = calledCustomerId;
        // The bind id is filled in later from the CALLV2 response.
        this.calledId = "";
        // Checked before any request, because the dialer and the toasts later need a Fragment or
        // Activity.
        if (!(context instanceof Fragment) && !(context instanceof Activity)) {
            throw new RuntimeException("context must be Fragment or Activity!");
        }
        if (callType == CALL_TYPE_NONE) {
            // No route is set, so the current line is fetched. Its callType and lineId are stored,
            // so later calls take the else branch without asking again.
            HttpUtils.getHttpMessage(AppUrl.GETONE, CurrentLineBean.class, new RequestCallBack<CurrentLineBean>() {
                @Override
                public void requestSuccess(CurrentLineBean result) {
                    if (result.getCode() == 0) {
                        if (result.getData() != null) {
                            // Line "2" is the SIP line, and a running cooldown blocks the call.
                            // Example: with 4500 ms left, the toast shows 4500/1000 = 4 seconds
                            // (integer division), and the method returns before the route is
                            // stored.
                            if (result.getData().getLineId().equals("2")) {
                                CountdownTimerManager instance = CountdownTimerManager.getInstance();
                                Log.d("CallManager", instance.getRemainingTimeMillis() + "-----------");
                                if (instance.getRemainingTimeMillis() > 0) {
                                    Toast.makeText(ActivityUtils.getTopActivity(), "请等待" + instance.getRemainingTimeMillis() / 1000 + "s后再继续用sip线路拨打", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            setCallType(result.getData().getCallType());
                            setLineId(result.getData().getLineId());
                            // The record popup appears only when the checkbox was left unticked
                            // and recording is off. Its cancel button still goes on to
                            // requestCall.
                            if (!isCheckCallRecordOpen && !CallRecordHelper.get().isRecordOpen()) {
                                callOnPhone(context, calledCustomerId, calledPhone);
                            } else {
                                requestCall(context, calledCustomerId, calledPhone);
                            }
                        } else {
                            // Data is null, meaning no route is configured yet. The popup offers
                            // to open WhfsActivity, and fast repeated taps are ignored.
                            Activity topActivity = ActivityUtils.getTopActivity();
                            new XPopup.Builder(topActivity)
                                    .isDestroyOnDismiss(true)
                                    .asConfirm("", "请先至“我的-外呼方式”设置外呼方式后，再进行拨打", "取消", "设置", new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    if (CommonUtils.isNotFastClick()) {
                                                        ActivityUtils.startActivity(WhfsActivity.class);
                                                    }
                                                }
                                            }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {

                                                }
                                            }, false,
                                            R.layout._xpopup_center_impl_confirm).show();
                        }
                    } else {
                        // The server refused, so its message is shown in a popup.
                        showPopup(context, result.getMsg());
                    }
                }

                // On request failure nothing is shown.
                @Override
                public void requestError(String errCode, final int msgId) {

                }
            });
        } else {
            // The route is already known. The same SIP cooldown check applies, using the stored
            // lineId.
            if (lineId.equals("2")) {
                CountdownTimerManager instance = CountdownTimerManager.getInstance();
                if (instance.getRemainingTimeMillis() > 0) {
                    Toast.makeText(ActivityUtils.getTopActivity(), "请等待" + instance.getRemainingTimeMillis() / 1000 + "s后再继续用sip线路拨打", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Log.d("isCheckCallRecord", "CallManager----" + isCheckCallRecordOpen);
            if (!isCheckCallRecordOpen && !CallRecordHelper.get().isRecordOpen()) {
                callOnPhone(context, calledCustomerId, calledPhone);
            } else {
                requestCall(context, calledCustomerId, calledPhone);
            }
        }
    }

    /**
     * Asks the server (CALLV2) to set up the call. The body holds interfaceId = callType, telB =
     * the number, and octCustomerId only when a customer id is given. Route 0 expects a
     * GetModeBean and dials the number itself. Any other route expects a GetCallBean, whose own
     * callType picks the next step.
     */
    private void requestCall(Object context, String calledCustomerId, String calledPhone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("interfaceId", callType);
            if (!TextUtils.isEmpty(calledCustomerId))
                jsonObject.put("octCustomerId", calledCustomerId);
            jsonObject.put("telB", calledPhone);
            if (callType == 0) {
                HttpUtils.postHttpMessage(AppUrl.CALLV2, jsonObject, GetModeBean.class, new RequestCallBack<GetModeBean>() {
                    @Override
                    public void requestSuccess(GetModeBean result) {
                        if (result.getCode() == 0) {
                            // Stores the bind id before dialing, so getCalledId and reCall see the
                            // id of this call.
                            calledId = result.getData().getData();
                            systemAppCall(context, calledPhone);
                        } else {
                            showPopup(context, result.getMsg());
                        }
                    }

                    @Override
                    public void requestError(String errCode, final int msgId) {
                        showToast(context, errCode);
                    }
                });
            } else {
                HttpUtils.postHttpMessage(AppUrl.CALLV2, jsonObject, GetCallBean.class, new RequestCallBack<GetCallBean>() {
                    @Override
                    public void requestSuccess(GetCallBean getCallBean) {
                        if (getCallBean.getCode() == 0) {
                            // Only local route 1 is handled. For any other local route, a
                            // successful response does nothing here.
                            if (callType == 1) {
                                calledId = getCallBean.getData().getBindId();
                                // For route 1 the number dialed is the mobile returned by the
                                // server, not the customer's number, and it is kept as linePhone.
                                linePhone = getCallBean.getData().getMobile();
                                // A response callType of 0 dials that mobile and 2 places a SIP
                                // call. Any other value means the server will call back.
                                if (getCallBean.getData().getCallType() == 0) {
                                    systemAppCall(context, getCallBean.getData().getMobile());
                                } else if (getCallBean.getData().getCallType() == 2) {
                                    // SIP needs a Context. requireContext throws if the Fragment
                                    // is no longer attached.
                                    Context ctx = context instanceof Fragment ? ((Fragment) context).requireContext() : (Context) context;
                                    // Any state other than 1 counts as not registered, so the user
                                    // is asked to go online first instead of calling.
                                    if (MyApplication.linPhoneState != 1) {
                                        showSipPopup(ctx, calledPhone);
                                    } else {
                                        callOnSip(ctx, calledPhone, getCallBean.getData().getBindId());
                                    }
                                } else {
                                    showToast(context, "请等待回拨");
                                }
                            }
                        } else
                            showToast(context, getCallBean.getMsg());
                    }

                    @Override
                    public void requestError(String errMessage, final int errCode) {
                        showToast(context, errMessage);
                    }
                });
            }
        } catch (JSONException e) {
            // The exception is only logged; no request is sent and nothing is shown.
            e.printStackTrace();
        }
    }

    /**
     * Starts the call through the shared LinphoneManager and passes along the bind id from CALLV2.
     */
    private void callOnSip(Context context, String calledPhone, String bindId) {
        LinphoneManager.Companion.getInstance(context).startCall(calledPhone, false, bindId);
    }

    /**
     * 显示sip专线登录弹窗
     *
     * @param context
     * @param calledPhone
     */
    private void showSipPopup(Context context, String calledPhone) {
        // Confirm only runs sipLogin. The call itself is not placed here, so the user dials again
        // once registered.
        Activity topActivity = ActivityUtils.getTopActivity();
        new XPopup.Builder(topActivity)
                .isDestroyOnDismiss(true)
                .asConfirm("", "sip专线需要上线，请点击确定上线", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                sipLogin(context);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false,
                        R.layout._xpopup_center_impl_confirm).show();
    }

    /**
     * Shows msg in a dialog on the current top activity. The true flag hides the cancel button, so
     * confirm only closes the dialog.
     */
    private void showPopup(Object context, String msg) {//提示弹窗
        Activity topActivity = ActivityUtils.getTopActivity();
        new XPopup.Builder(topActivity)
                .isDestroyOnDismiss(true)
                .asConfirm("", msg, "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                }, true,
                R.layout._xpopup_center_impl_confirm).show();
    }

    /**
     * Shows a long toast on the Fragment's or Activity's context. Any other object shows nothing.
     */
    private void showToast(Object context, String msg) {
        if (context instanceof Fragment) {
            Toast.makeText(((Fragment) context).getContext(), msg, Toast.LENGTH_LONG).show();
        } else if (context instanceof Activity) {
            Toast.makeText((Activity) context, msg, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 弹出通话录音提示弹窗
     */
    private void callOnPhone(final Object context, final String calledCustomerId, final String calledPhone) {
        // Record-check popup for the server-backed path. Confirm only opens the auto-record setup
        // and does not call. Cancel goes on to requestCall. When the popup closes, onDismiss saves
        // the checkbox, so once it is ticked later calls skip the popup.
        Activity topActivity = ActivityUtils.getTopActivity();
        new XPopup.Builder(topActivity)
                .isDestroyOnDismiss(true)
                .asCustom(new CenterPopupView(topActivity) {
                    private CheckBox isCheck;

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        isCheck = findViewById(R.id.checkbox_call_record);
                        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                CallRecordHelper.get().openAutoRecord();//录音选项卡进入录音权限设置
                            }
                        });
                        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                requestCall(context, calledCustomerId, calledPhone);
                            }
                        });
                    }

                    @Override
                    protected void onDismiss() {
                        // Saved to the field and to Hawk under the key read at construction, so
                        // the choice survives restarts.
                        isCheckCallRecordOpen = isCheck.isChecked();
                        Hawk.put("isCheckCallRecord", isCheck.isChecked());
                        super.onDismiss();
                    }

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.xpopup_call_record_check;
                    }
                })
                .show();
    }

    /**
     * Dialer-only variant used by callFromWebsocket. When the record flag or recording is on, it
     * dials at once. Otherwise it shows the same popup, and cancel dials directly without a server
     * request.
     */
    private void callOnPhone(final Object context, final String calledPhone) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (isCheckCallRecordOpen || CallRecordHelper.get().isRecordOpen()) {
            systemAppCall(context, calledPhone);
        } else {
            new XPopup.Builder(topActivity)
                    .isDestroyOnDismiss(true)
                    .asCustom(new CenterPopupView(topActivity) {
                        private CheckBox isCheck;

                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            isCheck = findViewById(R.id.checkbox_call_record);
                            findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                    CallRecordHelper.get().openAutoRecord();//录音选项卡进入录音权限设置
                                }
                            });
                            findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                    systemAppCall(context, calledPhone);
                                }
                            });
                        }

                        @Override
                        protected void onDismiss() {
                            isCheckCallRecordOpen = isCheck.isChecked();
                            Hawk.put("isCheckCallRecord", isCheck.isChecked());
                            super.onDismiss();
                        }

                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.xpopup_call_record_check;
                        }
                    })
                    .show();
        }
    }

    /**
     * 调用系统拨号
     *
     * @param context
     * @param linePhone
     */
    public void systemAppCall(Object context, String linePhone) {
        // Starts the dialer with ACTION_CALL and a tel: URI, which places the call at once and
        // needs the CALL_PHONE permission. It is started for result with REQUEST_CODE_CALL from
        // the Fragment or Activity; for any other object nothing starts. linePhone receives either
        // the customer number or the relay mobile.
        Intent intent;
        Uri url;
        url = Uri.parse("tel:" + linePhone);
        intent = new Intent(Intent.ACTION_CALL, url);
        if (context instanceof Fragment) {
            ((Fragment) context).startActivityForResult(intent, REQUEST_CODE_CALL);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_CALL);
        }
    }

    public void sipLogin(Context context) {
        HttpUtils.getHttpMessage(AppUrl.GET_SIP_ACCOUNT + "?lineId=2", SipAccountBean.class, new RequestCallBack<SipAccountBean>() {
            @Override
            public void requestSuccess(SipAccountBean sipAccountBean) {
                if (sipAccountBean.getCode()==0){
                    String sipText=sipAccountBean.getData().getKey()+"\n"+System.getProperty("crm.sip", "203.0.113.10:39468");

                    Log.d("sipText",sipText);

                    LinphoneManager.Companion.getInstance(context)
                            .createProxyConfig(sipAccountBean.getData().getKey(), sipAccountBean.getData().getPassWord(), System.getProperty("crm.sip", "203.0.113.10:39468"), TransportType.Udp);
                }
            }

            @Override
            public void requestError(String errCode, int msgId) {
                Toast.makeText(context, errCode, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
