/*
 * Filter-option adapter that shows each option's name. A checked option uses the app colour on a
 * light purple rounded background, and an unchecked one uses black on grey.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.ShaiXuanBean;

import java.util.List;

public class ShaiXuanAdapter extends BaseQuickAdapter<ShaiXuanBean, BaseViewHolder>{
    public ShaiXuanAdapter(Context mContext, int layoutResId, List<ShaiXuanBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShaiXuanBean item) {

        helper.setText(R.id.tv_name,item.getName());
        // Both branches set the colour and the background, so a recycled row never keeps the
        // previous item's look. A changed check flag shows only after the owner notifies the
        // adapter.
        if(item.isCheck()){
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.app_color));
            helper.setBackgroundRes(R.id.rl_shaixuan,R.drawable.shape_purple_light_20);
        }else{
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.app_black));
            helper.setBackgroundRes(R.id.rl_shaixuan,R.drawable.shape_grey_20);
        }

    }


}
