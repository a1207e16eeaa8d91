/*
 * Lets the user type a follow-up note for a customer and submits it to the server. createView
 * reads the customer id and the other extras from the launching intent. Tapping OK checks that the
 * trimmed text is non-empty and calls save. save posts the note and, on success, shows a confirm
 * dialog whose confirm button closes the screen.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.json.JSONException;
import org.json.JSONObject;

public class TjgjActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_ok)
    Button btOk;
    private int mType;
    /**
     * Customer id from the intent; defaults to 0 when the extra is missing, and is sent as cusId
     * with the note.
     */
    private int cusId;
    private int channel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tjgj;
    }

    @Override
    protected void createView() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 1);
        cusId = intent.getIntExtra("cusId", 0);
        channel = intent.getIntExtra("channel",0);
    }

    @OnClick({R.id.iv_back, R.id.bt_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_ok:
                // Whitespace-only input counts as empty, so a note made only of spaces shows a
                // prompt instead of being sent.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())){
                    showToast("请填写内容");
                    return;
                }
                save();
                break;
            default:
                break;
        }
    }

    /**
     * 提交保存跟进信息
     */
    private void save() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", etContent.getText().toString().trim());
            json.put("cusId", cusId);
            json.put("id", "");
            HttpUtils.postHttpMessage(AppUrl.CRM_RECORD_SAVE, json, CommonBean.class,
                    new RequestCallBack<CommonBean>() {
                        @Override
                        public void requestSuccess(CommonBean bean) {
                            // Code 0 means the note was saved. The dialog's confirm button
                            // finishes the activity, its cancel button does nothing and leaves the
                            // screen open, and isDestroyOnDismiss lets the popup be released once
                            // it is dismissed.
                            if (bean.getCode() == 0){
                                new XPopup.Builder(TjgjActivity.this).isDestroyOnDismiss(true)
                                        .asConfirm("", "已添加跟进", "取消", "确定",
                                                new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        finish();
                                                    }
                                                }, new OnCancelListener() {
                                                    @Override
                                                    public void onCancel() {

                                                    }
                                                }, true,R.layout._xpopup_center_impl_confirm)
                                        .show();
                            }else {
                                // Any other code shows the server's message and keeps the typed
                                // text so the user can try again.
                                showToast(bean.getMsg());
                            }

                        }

                        @Override
                        public void requestError(String s, int i) {
                            // A request failure shows the error text, and the screen stays open so
                            // the user can retry.
                            showToast(s);
                        }
                    });
        } catch (JSONException e) {
            // If building the JSON fails, nothing is sent and only the stack trace is printed.
            e.printStackTrace();
        }
    }

}
