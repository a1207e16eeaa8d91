/*
 * Shows each PrivacyBean's amount name in a row's tv_name view.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.bean.LineListBean;

import java.util.List;

public class LineListAdapter extends BaseQuickAdapter<LineListBean.DataBean.PrivacyBean, BaseViewHolder> {


    public LineListAdapter(Context context, int layoutResId, List<LineListBean.DataBean.PrivacyBean> data) {
        super(layoutResId, data);
    }

    /**
     * The amount name is the only value written into the row.
     */
    @Override
    protected void convert(BaseViewHolder helper, LineListBean.DataBean.PrivacyBean bean) {
        helper.setText(R.id.tv_name, bean.getAmountName());
    }

    public void setCheck(final int position) {

    }

}
