/*
 * Shows the user profile returned by USERDETAIL. createView titles the page, makes the back arrow
 * finish and looks up the five views; loadDataFromNet then requests USERDETAIL and, on a reply
 * with code 0 and data present, fills the views from it, while a request error only shows its
 * message as a toast.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb5.bean.UserDetailBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

/**
 * Personal profile (个人资料): avatar, name, phone, company and department from USERDETAIL.
 */
public class GrzlActivity extends BaseActivity {

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvCompanyName;
    private TextView tvBm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grzl;
    }

    @Override
    protected void createView() {
        ((TextView) findViewById(R.id.tv_title)).setText("个人资料");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These fields are read in the network callback, so they must be assigned before the reply
        // arrives.
        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvBm = findViewById(R.id.tv_bm);
    }

    @Override
    protected void loadDataFromNet() {
        HttpUtils.getHttpMessage(AppUrl.USERDETAIL, UserDetailBean.class, new RequestCallBack<UserDetailBean>() {
            @Override
            public void requestSuccess(UserDetailBean bean) {
                // A non-zero code or missing data leaves the views as laid out, with no message
                // shown.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    // Only the name gets a "--" fallback; the other setText calls pass null
                    // through, which TextView shows as empty text.
                    tvName.setText(bean.getData().getRealName() == null ? "--" : bean.getData().getRealName());
                    tvPhone.setText(bean.getData().getMobile());
                    tvCompanyName.setText(bean.getData().getEnterpriseName());
                    tvBm.setText(bean.getData().getDeptName());
                    // Without a head URL no load starts and the layout's image stays; Glide.with
                    // on this activity ties the load to the activity's lifecycle.
                    if (bean.getData().getHeadUrl() != null) {
                        Glide.with(GrzlActivity.this).load(bean.getData().getHeadUrl()).into(ivIcon);
                    }
                }
            }

            @Override
            public void requestError(String message, int errorCode) {
                showToast(message);
            }
        });
    }
}
