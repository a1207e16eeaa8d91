/*
 * Form for creating a task, with name, quantity and description text fields and two pick-up mode
 * options of which one is selected. Tapping either option sets moreType and swaps the highlight
 * styling. Tapping save checks that all three text fields are non-empty after trimming and calls
 * save. save posts the form and, on success, returns RESULT_OK to the caller and closes.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.text.TextUtils;
import android.view.View;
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

public class TjxrwActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_rwmc)
    EditText et_rwmc;
    @BindView(R.id.et_lqsl)
    EditText et_lqsl;
    @BindView(R.id.et_rwms)
    EditText et_rwms;
    @BindView(R.id.tv_sslq)
    TextView tv_sslq;
    @BindView(R.id.tv_dwlq)
    TextView tv_dwlq;
    /**
     * Pick-up mode sent as getMoreType; it starts at "0", the tv_sslq option, and changes only
     * when one of the options is tapped.
     */
    private String moreType = "0";//1单位领取0随时领取

    @Override
    public int getLayoutId() {
        return R.layout.activity_tjxrw;
    }

    @Override
    protected void createView() {
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back,R.id.tv_dwlq,R.id.tv_sslq,R.id.bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_save:
                // Checks run in on-screen order and stop at the first empty field, so each tap
                // shows at most one prompt.
                if (TextUtils.isEmpty(et_rwmc.getText().toString().trim())){
                    showToast("请输入任务名称");
                    return;
                }
                if (TextUtils.isEmpty(et_lqsl.getText().toString().trim())){
                    showToast("请输入领取数量");
                    return;
                }
                if (TextUtils.isEmpty(et_rwms.getText().toString().trim())){
                    showToast("请输入任务描述");
                    return;
                }
                save();
                break;
            case R.id.tv_dwlq:
                // Selecting this option sets "1" and restyles both labels, so the tapped one is
                // highlighted and the other is reset to the plain style.
                moreType = "1";
                tv_dwlq.setTextColor(getResources().getColor(R.color.white));
                tv_dwlq.setBackgroundResource(R.drawable.shape_purple);
                tv_sslq.setTextColor(getResources().getColor(R.color.app_black));
                tv_sslq.setBackgroundResource(R.drawable.shape_kuang);
                break;
            case R.id.tv_sslq:
                // Mirror of the case above: sets "0" and moves the highlight to tv_sslq.
                moreType = "0";
                tv_sslq.setTextColor(getResources().getColor(R.color.white));
                tv_sslq.setBackgroundResource(R.drawable.shape_purple);
                tv_dwlq.setTextColor(getResources().getColor(R.color.app_black));
                tv_dwlq.setBackgroundResource(R.drawable.shape_kuang);
                break;
            default:
                break;
        }
    }

    /**
     * 保存信息
     */
    private void save() {
        JSONObject json = new JSONObject();
        try {
            json.put("taskName", et_rwmc.getText().toString().trim());
            json.put("getMoreType", moreType);
            // The quantity is sent as the trimmed text, not parsed into a number, so the server
            // receives exactly what was typed.
            json.put("getMoreMost", et_lqsl.getText().toString().trim());
            json.put("remark", et_rwms.getText().toString().trim());
            HttpUtils.postHttpMessage(AppUrl.OCTTASK_ADD, json, CommonBean.class,
                    new RequestCallBack<CommonBean>() {
                        @Override
                        public void requestSuccess(CommonBean bean) {
                            if (bean.getCode() == 0) {
                                showToast("添加成功");
                                // RESULT_OK tells a caller that started this screen for a result
                                // that a task was added.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showToast(bean.getMsg());
                            }
                        }

                        @Override
                        public void requestError(String s, int i) {
                            showToast(s);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // Besides printing the stack trace, a JSON build failure also shows the exception text
            // to the user.
            showToast(e.toString());
        }

    }
}
