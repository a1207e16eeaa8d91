/*
 * Lets the user edit a text entry and save it to the server. createView reads cusId, id and the
 * existing content from the intent and fills the edit box. The confirm view rejects blank text;
 * otherwise save posts content, cusId and id as JSON to AppUrl.CRM_RECORD_SAVE. A response with
 * code 0 closes the screen, while any other code or a request error shows the message and keeps
 * the screen open.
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
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class BjgjActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_ok)
    Button btOk;

    /**
     * Both default to 0 when their extras are absent and are sent unchanged in the save request.
     */
    private int cusId, id;
    private String content;

    @Override
    protected void createView() {
        ButterKnife.bind(this);
        cusId = getIntent().getIntExtra("cusId", 0);
        id = getIntent().getIntExtra("id", 0);
        content = getIntent().getStringExtra("content");
        etContent.setText(content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tjgj;
    }

    @OnClick({R.id.iv_back, R.id.bt_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_ok:
                // The text is trimmed before the check, so whitespace-only input is rejected; save
                // sends the same trimmed text.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showToast("请填写内容");
                } else {
                    save();
                }
                break;
        }
    }

    /**
     * 保存
     */
    private void save() {
        JSONObject object = new JSONObject();
        try {
            object.put("content", etContent.getText().toString().trim());
            object.put("cusId", cusId);
            object.put("id", id);
            HttpUtils.postHttpMessage(AppUrl.CRM_RECORD_SAVE, object, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean responseBean) {
                    // Only code 0 counts as success; any other code shows the server's msg and
                    // leaves the edit open for another try.
                    if (responseBean.getCode() == 0) {
                        showToast("编辑成功");
                        finish();
                    } else {
                        showToast(responseBean.getMsg());
                    }
                }

                @Override
                public void requestError(String message, int type) {
                    // The error type is ignored here, and only the message is shown.
                    showToast(message);
                }
            });
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and the user sees no message.
            e.printStackTrace();
        }

    }
}
