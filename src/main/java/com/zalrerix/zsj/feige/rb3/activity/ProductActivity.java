/*
 * Displays a titled image loaded from the "photoUrl" extra, with a confirm button controlled by
 * "showConfirm" and shown by default. The "applicationId" extra decides what confirming does: 2
 * sets a stored account flag and opens YyxlzsActivity, and any other value posts the id to the
 * server and toasts the reply. Back closes the screen.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb4.activity.YyxlzsActivity;
import com.zalrerix.zsj.feige.utils.ScreenUtil;
import com.zalrerix.zsj.feige.utils.SharedPreferenceutils;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductActivity extends BaseActivity {
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sl_photo)
    ScrollView sl_photo;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    /**
     * Read once in createView; 0 when the extra is absent, which takes the postData branch on
     * confirm.
     */
    private int applicationId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void createView() {
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        String photoUrl = getIntent().getStringExtra("photoUrl");
        boolean showConfirm = getIntent().getBooleanExtra("showConfirm", true);
        applicationId = getIntent().getIntExtra("applicationId", 0);
        btOk.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        tvTitle.setText(title);
        // Glide decodes the URL into a Bitmap and hands it to this target instead of binding the
        // ImageView directly, so the view's width can be set first.
        Glide.with(ProductActivity.this).asBitmap().fitCenter().load(photoUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int screenWidth = ScreenUtil.getScreenWidth(ProductActivity.this);
                ViewGroup.LayoutParams layoutParams = ivPhoto.getLayoutParams();
                // Stretching the view to the full screen width lets the fit-center bitmap fill the
                // width; only the width is touched, and the height comes from the layout.
                layoutParams.width = screenWidth;
                ivPhoto.setLayoutParams(layoutParams);
                ivPhoto.setImageBitmap(resource);
            }
        });

    }



    @OnClick({R.id.iv_back,R.id.bt_ok})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_ok:
                if (applicationId ==2){
                    SharedPreferenceutils mannager = new SharedPreferenceutils(this,"account");
                    // The flag is written only the first time; later confirms just open the next
                    // screen.
                    if (!mannager.getIsYyxlzs()){
                        mannager.setIsYyxlzs(true);
                    }
                    openActivity(YyxlzsActivity.class);
                }else postData();

                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }

    /**
     * Sends {"applicationId": id} to ADDUSERVISIT; code 0 shows the returned data as a toast, any
     * other code shows msg, and request errors show their text. A JSONException is only printed,
     * so no request is sent.
     */
    private void postData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applicationId",applicationId);
            HttpUtils.postHttpMessage(AppUrl.ADDUSERVISIT,jsonObject, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
                @Override
                public void requestSuccess(LocalCallBean bean) {
                    if (bean.getCode() == 0){
                        showToast(bean.getData());
                    }else showToast(bean.getMsg());
                }

                @Override
                public void requestError(String errorInfo, int failType) {
                    showToast(errorInfo);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
