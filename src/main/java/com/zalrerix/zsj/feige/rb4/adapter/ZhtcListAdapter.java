/*
 * Binds combined-line package entries to purchase cards: stock and limitPacket arrive as strings
 * and are parsed, the line names are joined into tv_ssxl, and the unit price comes from div at two
 * decimals. Only bt_ok taps reach the child-click listener.
 */
package com.zalrerix.zsj.feige.rb4.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb4.bean.ZhxlBean;

import java.math.BigDecimal;
import java.util.List;

public class ZhtcListAdapter extends BaseQuickAdapter<ZhxlBean.DataBean,BaseViewHolder> {
    public ZhtcListAdapter(int layoutResId, List<ZhxlBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhxlBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getName());
        List<ZhxlBean.DataBean.LineListBean> lineList = item.getLineList();
        String str = "";
        // Joins the line names with commas and no trailing comma, so A, B, C becomes "A,B,C" and
        // an empty list leaves an empty string.
        for (int i=0;i<lineList.size();i++){
            if (i == lineList.size()-1){
                str += lineList.get(i).getName();
            }else {
                str += lineList.get(i).getName()+",";
            }
        }
        helper.setText(R.id.tv_ssxl,str);
        helper.setText(R.id.tv_fzs,item.getStock()+"");
        // A stock string that is not a number makes parseDouble throw. A zero result shows "--",
        // so div never divides by zero; with price 10 and stock "3" the cell reads 3.33.
        double stock = Double.parseDouble(item.getStock());
        helper.setText(R.id.tv_fzdj,stock==0?"--":div(item.getPrice(),stock,2)+"");
        helper.setText(R.id.tv_remark_num,"￥"+item.getPrice());
        helper.setText(R.id.tv_remark,TextUtils.isEmpty(item.getRemark())?"--":item.getRemark());
        //共享套餐标识
        if (item.getPacketType()==2){
            helper.setGone(R.id.rl_gxtc,true);
        }else {
            helper.setGone(R.id.rl_gxtc,false);
        }
        //库存不足时显示补货
        if (Integer.parseInt(item.getLimitPacket())<=0){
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
        if (Integer.parseInt(item.getLimitPacket())<=0){
            helper.setText(R.id.tv_kssl,"库存售罄");
            helper.setTextColor(R.id.tv_kssl,mContext.getResources().getColor(R.color.app_color_red));
        }else if (Integer.parseInt(item.getLimitPacket())>0&&Integer.parseInt(item.getLimitPacket())<100){
            helper.setText(R.id.tv_kssl,"库存紧张");
            helper.setTextColor(R.id.tv_kssl,mContext.getResources().getColor(R.color.app_yellow));
        }else {
            helper.setText(R.id.tv_kssl,"库存充足");
            helper.setTextColor(R.id.tv_kssl,mContext.getResources().getColor(R.color.app_green));
        }
        helper.addOnClickListener(R.id.bt_ok);
    }
    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1,double v2,int scale){
        if(scale < 0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString builds each BigDecimal from the double's short decimal
        // form, so 0.1 stays 0.1 rather than becoming its long binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The quotient is rounded half-up at the given scale, so 2 divided by 3 at scale 2 gives
        // 0.67; a zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
