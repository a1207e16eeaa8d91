/*
 * Binds platform line entries to rows of name, postage, rent and concurrency figures, an in-use
 * marker and a package button, and routes taps on tv_xlxz and rl_cktc to the adapter's child-click
 * listener.
 */
package com.zalrerix.zsj.feige.rb4.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb4.bean.PtlxBean;

import java.util.List;

public class PtxlAdapter extends BaseQuickAdapter<PtlxBean.DataBean.ListBean,BaseViewHolder> {
    public PtxlAdapter(int layoutResId, List<PtlxBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PtlxBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setGone(R.id.rl_syz,item.isUsing());
        // The +"" turns the numbers into strings, so setText uses its CharSequence overload rather
        // than the one that takes a string resource id.
        helper.setText(R.id.tv_lljf,item.getPostage()+"");
        helper.setText(R.id.tv_xhyz,item.getNumRent()+"");
        helper.setText(R.id.tv_bfxz,item.getConcurren()+"");
        // Mode 3 hides rl_cktc; otherwise postage 0 picks the blue consult style and any other
        // postage picks the yellow one.
        if (item.getMode() == 3){
            helper.setGone(R.id.rl_cktc,false);
        }else {
            helper.setGone(R.id.rl_cktc,true);
            if (item.getPostage() == 0){
                helper.setBackgroundRes(R.id.rl_cktc,R.drawable.shape_blue_light_20);
                helper.setText(R.id.tv_cktc,"立即咨询");
                helper.setTextColor(R.id.tv_cktc,mContext.getResources().getColor(R.color.app_blue));
            }else {
                helper.setBackgroundRes(R.id.rl_cktc,R.drawable.shape_yellow_20);
                helper.setText(R.id.tv_cktc,"查看套餐");
                helper.setTextColor(R.id.tv_cktc,mContext.getResources().getColor(R.color.app_yellow));
            }
        }
        helper.addOnClickListener(R.id.tv_xlxz,R.id.rl_cktc);
    }
}
