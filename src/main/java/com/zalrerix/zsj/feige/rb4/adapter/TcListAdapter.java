/*
 * Binds package entries to purchase cards showing stock, unit price, total price, remark and a
 * shared-package badge, with a buy button and a stock label that both follow limitPacket; only
 * bt_ok taps reach the child-click listener.
 */
package com.zalrerix.zsj.feige.rb4.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb4.bean.TcListBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class TcListAdapter extends BaseQuickAdapter<TcListBean.DataBean,BaseViewHolder> {
    public TcListAdapter(int layoutResId, List<TcListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TcListBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_ssxl,item.getName());
        helper.setText(R.id.tv_fzs,item.getStock()+"");
        // Unit price is price divided by stock, rounded half-up to three decimals; zero stock
        // shows "--" instead, so no division by zero happens.
        helper.setText(R.id.tv_fzdj,item.getStock()==0?"--":BigDecimal.valueOf(item.getPrice()/item.getStock()).setScale(3, RoundingMode.HALF_UP).doubleValue()+"");
        helper.setText(R.id.tv_remark_num,"￥"+item.getPrice());
        helper.setText(R.id.tv_remark,TextUtils.isEmpty(item.getRemark())?"--":item.getRemark());
        //共享套餐标识
        if (item.getPacketType()==2){
            helper.setGone(R.id.rl_gxtc,true);
        }else {
            helper.setGone(R.id.rl_gxtc,false);
        }
        //库存不足时显示补货
        if (item.getLimitPacket()<=0){
            helper.setGone(R.id.rl_kcbz,true);
            helper.setText(R.id.bt_ok,"通知补货");
            helper.setTextColor(R.id.bt_ok,mContext.getResources().getColor(R.color.app_color));
            helper.setBackgroundRes(R.id.bt_ok,R.drawable.shape_purple_light_20);
        }else {
            helper.setGone(R.id.rl_kcbz,false);
            helper.setText(R.id.bt_ok,"立即购买");
            helper.setTextColor(R.id.bt_ok,mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.bt_ok,R.drawable.shape_purple_20);
        }
        //库存状态：<=0售罄，<100紧张，其余充足
        if (item.getLimitPacket()<=0){
            helper.setText(R.id.tv_kssl,"库存售罄");
            helper.setTextColor(R.id.tv_kssl,mContext.getResources().getColor(R.color.app_color_red));
        }else if (item.getLimitPacket()>0&&item.getLimitPacket()<100){
            helper.setText(R.id.tv_kssl,"库存紧张");
            helper.setTextColor(R.id.tv_kssl,mContext.getResources().getColor(R.color.app_yellow));
        }else {
            helper.setText(R.id.tv_kssl,"库存充足");
            helper.setTextColor(R.id.tv_kssl,mContext.getResources().getColor(R.color.app_green));
        }
        helper.addOnClickListener(R.id.bt_ok);
    }
}
