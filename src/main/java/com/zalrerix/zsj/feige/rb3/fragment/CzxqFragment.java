/*
 * Shows the read-only follow-up and ownership details of one customer, taken from a
 * CustomDetailBean.DataBean. Data may arrive before or after the views exist. resetData stores it
 * and renders only when views are bound, and initView renders whatever was stored earlier, so
 * either order ends with the fields filled.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb3.activity.CustomDetailActivity;
import com.zalrerix.zsj.feige.rb3.bean.CustomDetailBean;
import com.zalrerix.zsj.feige.utils.CustomUtils;

public class CzxqFragment extends BaseFragment {
    /**
     * Cast from the host, so the fragment must be attached to CustomDetailActivity or initView
     * throws ClassCastException.
     */
    private CustomDetailActivity activity;

    @BindView(R.id.tv_gjzt)
    TextView tvGjzt;

    @BindView(R.id.tv_zjgjsj)
    TextView tvZjgjsj;

    @BindView(R.id.tv_zjbdsj)
    TextView tvZjbdsj;

    @BindView(R.id.tv_khxxxgsj)
    TextView tvKhxxxgsj;

    @BindView(R.id.tv_ssr)
    TextView tvSsr;

    @BindView(R.id.tv_qssr)
    TextView tvQssr;

    @BindView(R.id.tv_hqfs)
    TextView tvHqfs;

    @BindView(R.id.tv_hqsj)
    TextView tvHqsj;

    @BindView(R.id.tv_cjr)
    TextView tvCjr;

    @BindView(R.id.tv_cjsj)
    TextView tvCjsj;

    private CustomDetailBean.DataBean mData;

    public void resetData(CustomDetailBean.DataBean data) {
        mData = data;
        if (mData != null) {
            // tvGjzt stands in for all bound views; while it is null the data waits for initView.
            if (tvGjzt != null) {
                initData();
            }
        }
    }


    @Override
    protected void initView(View view) {
        activity = (CustomDetailActivity) getActivity();

        if (mData != null) {
            if (tvGjzt != null) {
                initData();
            }
        }
    }

    public void initData() {
        // isFollow 0 gives the not-followed label, and any other value gives the followed label.
        tvGjzt.setText(mData.getIsFollow() == 0 ? "未跟进" : "已跟进");
        // Each empty or null text field is shown as "--".
        tvZjgjsj.setText(TextUtils.isEmpty(mData.getRecordTime()) ? "--" : mData.getRecordTime());
        tvZjbdsj.setText(TextUtils.isEmpty(mData.getCallTime()) ? "--" : mData.getCallTime());
        tvKhxxxgsj.setText(TextUtils.isEmpty(mData.getUpdateTime()) ? "--" : mData.getUpdateTime());
        tvSsr.setText(TextUtils.isEmpty(mData.getMasterName()) ? "--" : mData.getMasterName());
        tvQssr.setText(TextUtils.isEmpty(mData.getLastUser()) ? "--" : mData.getLastUser());
        // When getLy yields the placeholder label for the obtain value, "--" is shown instead.
        tvHqfs.setText(CustomUtils.getLy(mData.getObtain()).equals("请选择") ? "--" : CustomUtils.getLy(mData.getObtain()));
        tvHqsj.setText(TextUtils.isEmpty(mData.getLatelyRecordTime()) ? "--" : mData.getLatelyRecordTime());
        tvCjr.setText(TextUtils.isEmpty(mData.getCreateName()) ? "--" : mData.getCreateName());
        tvCjsj.setText(TextUtils.isEmpty(mData.getCreateTime()) ? "--" : mData.getCreateTime());
    }

    /**
     * Unlike resetData this has no guard, so it must only be called once the views are bound and
     * with non-null data.
     */
    public void refresh(CustomDetailBean.DataBean data) {
        mData = data;
        initData();
    }

    @Override
    public void loadDataFromNet() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_czxq;
    }
}
