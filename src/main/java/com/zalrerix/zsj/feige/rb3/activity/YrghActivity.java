/*
 * Screen that collects a reason and submits it with a list of customer ids, received through the
 * launching Intent under "cusId", to the AppUrl.BACK_OUT endpoint. createView binds the views,
 * sets the title and hint, and reads the ids. A click on the OK button checks that the trimmed
 * text is non-empty, and then save builds a JSON body with "content" and "cusIds" and posts it. A
 * response code of 0 opens a confirm popup whose confirm button closes the screen; any other code,
 * or a request error, shows a toast instead.
 */
package com.zalrerix.zsj.feige.rb3.activity;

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
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YrghActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_ok)
    Button btOk;

    /**
     * The initial empty list is replaced in createView by the Intent's "cusId" extra, so save
     * sends exactly the ids the caller passed.
     */
    private ArrayList<Integer> cusId = new ArrayList<>();
    private int channel;
    private int mType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tjgj;
    }

    @Override
    protected void createView() {
        // Binding must happen before the setText and setHint calls below, which use the bound
        // fields.
        ButterKnife.bind(this);
        tvTitle.setText("移入公海");
        etContent.setHint("填写移入公海原因");
        cusId = getIntent().getIntegerArrayListExtra("cusId");
    }

    @OnClick({R.id.iv_back, R.id.bt_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.bt_ok:
                // The text is trimmed first, so whitespace-only input such as "   " counts as
                // empty, shows the toast and sends nothing.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showToast("请填写内容");
                    return;
                }

                save();
                break;
        }
    }

    /**
     *  移入公海
     */
    private void save() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Copies each id into the JSON array in list order. For ids [5, 9] the body becomes
            // {"content": "...", "cusIds": [5, 9]}.
            for (int i = 0; i < cusId.size(); i++) {
                jsonArray.put(cusId.get(i));
            }
            jsonObject.put("content", etContent.getText().toString().trim());
            jsonObject.put("cusIds", jsonArray);
            // The response is parsed into LocalCallBean, and the callback branches on its code
            // field.
            HttpUtils.postHttpMessage(AppUrl.BACK_OUT, jsonObject, LocalCallBean.class, new RequestCallBack<LocalCallBean>(){

                @Override
                public void requestSuccess(LocalCallBean msg) {
                    // Code 0 is treated as success. The popup is destroyed when dismissed, and
                    // only its confirm button finishes the activity; cancel leaves the screen
                    // open.
                    if (msg.getCode() == 0) {
                        new XPopup.Builder(YrghActivity.this)
                                .isDestroyOnDismiss(true)
                            .asConfirm("", "已移入公海", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, true, R.layout._xpopup_center_impl_confirm)
                            .show();
                    }else {
                        showToast(msg.getMsg());
                    }
                }

                @Override
                public void requestError(String errorNo, int code) {
                    // The string handed to the error callback is shown directly as the toast text.
                    showToast(errorNo);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
