/*
 * Shows RechargeAmountBean amounts as text in each row's tv_amount view. The three constructors
 * take a layout with data, data only, or a layout only.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.bean.RechargeAmountBean;

import java.util.List;

public class RechargeAmountAdapter extends BaseQuickAdapter<RechargeAmountBean,BaseViewHolder> {
    public RechargeAmountAdapter(int layoutResId, List<RechargeAmountBean> data) {
        super(layoutResId, data);
    }

    /**
     * Passes no layout id, so the base adapter's own default applies.
     */
    public RechargeAmountAdapter(List<RechargeAmountBean> data) {
        super(data);
    }

    public RechargeAmountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeAmountBean bean) {
        // String.valueOf turns the amount into text before it is written into the row.
        helper.setText(R.id.tv_amount, String.valueOf(bean.getAmount()));
    }
}
