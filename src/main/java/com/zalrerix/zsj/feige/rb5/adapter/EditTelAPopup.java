/*
 * Shows a centered popup where the user enters a mobile number and can tick a checkbox to make it
 * the default caller number. Confirm checks the input locally, then posts it to the add endpoint.
 * If that succeeds with the box ticked, a second request marks the number as default. The listener
 * is notified and the popup dismissed only after the last request finishes. A rejected add leaves
 * the popup open so the user can try again.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.utils.EmptyUtil;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.core.CenterPopupView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 添加主叫号码
 */
public class EditTelAPopup extends CenterPopupView {

    private EditText edt_phone;
    private TextView btn_cancel;
    private TextView btn_confirm;
    private CheckBox check_default;

    /**
     * May be null; every call site checks it before notifying.
     */
    private OnConfirmListener onConfirmListener;

    public EditTelAPopup(Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        // CenterPopupView inflates this layout, and onCreate then finds its views.
        return R.layout.popup_edit_tela;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The view fields stay null until onCreate has run, so nothing may touch them before the
        // popup is created.
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        check_default = (CheckBox) findViewById(R.id.check_default);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_confirm = (TextView) findViewById(R.id.btn_confirm);

        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup without calling the listener.
                dismiss();
            }
        });

        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edt_phone.getText().toString();
                // Input must be non-empty and match the simple mobile pattern. For example,
                // "12345" fails the pattern, so only the toast is shown and no request is sent.
                if (!EmptyUtil.isEmpty(phone) && RegexUtils.isMobileSimple(phone)) {
                    // The checkbox is read at confirm time and carried through both requests.
                    final boolean isDefault = check_default.isChecked();
                    editTelA(phone, isDefault);
                } else {
                    Toast.makeText(getContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 主叫手机添加
     */
    private void editTelA(final String phone, final boolean isDefault) {
        JSONObject postData = new JSONObject();
        try {
            // A JSONException is only logged, and the request is still sent.
            postData.put("telA", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.postHttpMessage(AppUrl.ADD_TELA, postData, CommonBean.class, new RequestCallBack<CommonBean>() {
            @Override
            public void requestSuccess(CommonBean result) {
                // A code of 0 means the number was added; any other code, or a null result, takes
                // the error branch.
                if (result != null && result.getCode() == 0) {  // 添加成功
                    // Marking the number as default needs a second request, so notifying the
                    // listener and dismissing wait for that request to finish.
                    if (isDefault) {
                        setDefaultTelA(phone);
                    } else {
                        if (onConfirmListener != null) {
                            // A number added without the default flag is reported with isDefault
                            // false.
                            onConfirmListener.onConfirm(phone, isDefault);
                        }
                        dismiss();
                    }
                } else {
                    // The popup stays open after a rejection. The server's message is shown, or a
                    // fixed fallback when the result is null.
                    showToast(result != null ? result.getMsg() : "请求错误");
                }
            }

            @Override
            public void requestError(String msg, int totalPage) {
                // A failed request only shows the message and leaves the popup open for another
                // attempt.
                showToast(msg);
            }
        });
    }

    /**
     * 设置默认主叫号码
     */
    private void setDefaultTelA(final String phone) {
        JSONObject postData = new JSONObject();
        try {
            // The body has the same single telA field as the add request.
            postData.put("telA", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.postHttpMessage(AppUrl.SET_DEFAULT_TELA, postData, CommonBean.class, new RequestCallBack<CommonBean>() {
            @Override
            public void requestSuccess(CommonBean result) {
                // The number is already added at this point. A default request the server rejects
                // shows the message and still dismisses, without calling the listener.
                if (result != null && result.getCode() == 0) {
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm(phone, true);
                    }
                } else {
                    showToast(result != null ? result.getMsg() : "请求错误");
                }
                dismiss();
            }

            @Override
            public void requestError(String msg, int totalPage) {
                // The number was already added, so a failed default request still reports it, with
                // isDefault false, and then closes the popup.
                showToast(msg);
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(phone, false);
                }
                dismiss();
            }
        });
    }

    private void showToast(String msg) {
        // Null or empty messages are dropped, so a server reply with a blank message shows
        // nothing.
        if (EmptyUtil.isEmpty(msg)) {
            return;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * isDefault is true only when the set-default request returned code 0.
     */
    public interface OnConfirmListener {
        void onConfirm(String phone, boolean isDefault);
    }
}
