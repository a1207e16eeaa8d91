/*
 * Fills one account ledger row: the name view shows the remark, or the getTypeDesc label for the
 * trade type when the remark is empty. The amount is formatted by BigDecimalUtils.toFixFour and
 * given a sign prefix chosen from the same trade type.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.bean.ZdBean;
import com.zalrerix.zsj.feige.utils.BigDecimalUtils;
import com.zalrerix.zsj.feige.utils.EmptyUtil;

import java.util.List;

public class ZdListAdapter extends BaseQuickAdapter<ZdBean.DataBean.ListBean, BaseViewHolder> {
    public ZdListAdapter(int layoutResId, List<ZdBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZdBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, EmptyUtil.isEmpty(item.getRemark()) ? getTypeDesc(item.getTradeType()) : item.getRemark());
        helper.setText(R.id.tv_time, item.getTradeTime());
        helper.setText(R.id.tv_money, BigDecimalUtils.toFixFour(item.getDealAmount()));

        // Types 1 and 3 (top-up, refund) are credits shown with "+ ". Types 2, 6, 7 and 8
        // (package, call-fee, charge and number-rental deductions) are debits shown with "- ".
        // Every other type, e.g. 0 or 4, gets a single space, so type 6 with an amount formatted
        // as X shows "- X". Each branch overwrites the unsigned text set just above.
        if (item.getTradeType() == 1 || item.getTradeType() == 3) {
            helper.setText(R.id.tv_money, "+ " + BigDecimalUtils.toFixFour(item.getDealAmount()));
        } else {
            if (item.getTradeType() == 2 || item.getTradeType() == 7 || item.getTradeType() == 6 || item.getTradeType() == 8) {
                helper.setText(R.id.tv_money, "- " + BigDecimalUtils.toFixFour(item.getDealAmount()));
            } else {
                helper.setText(R.id.tv_money, " " + BigDecimalUtils.toFixFour(item.getDealAmount()));
            }
        }
    }

    /**
     * Uses the same status labels as the package list: codes 1–7 each get their own text, and 0 or
     * any unlisted code gives "正常".
     */
    private String getTczt(int status) {
        switch (status) {
            case 0:
            default:
                return "正常";
            case 1:
                return "已变更";
            case 2:
                return "已用完";
            case 3:
                return "已过期";
            case 4:
                return "已更换(退款)";
            case 5:
                return "退订中";
            case 6:
                return "已退订";
            case 7:
                return "已暂停";
        }
    }


    /**
     * Levels 1–4 resolve app_color_a to app_color_d through mContext; any other level resolves
     * app_theme.
     */
    private int getKhdjTextColor(int khdj) {
        switch (khdj) {
            case 1:
                return mContext.getResources().getColor(R.color.app_color_a);
            case 2:
                return mContext.getResources().getColor(R.color.app_color_b);
            case 3:
                return mContext.getResources().getColor(R.color.app_color_c);
            case 4:
                return mContext.getResources().getColor(R.color.app_color_d);
            default:
                return mContext.getResources().getColor(R.color.app_theme);
        }
    }

    /**
     * Levels 1–4 give shape_bg_a to shape_bg_d; every other level also gives shape_bg_a.
     */
    private int getKhdjbgdrawable(int khdj) {
        switch (khdj) {
            case 1:
                return R.drawable.shape_bg_a;
            case 2:
                return R.drawable.shape_bg_b;
            case 3:
                return R.drawable.shape_bg_c;
            case 4:
                return R.drawable.shape_bg_d;
            default:
                return R.drawable.shape_bg_a;
        }
    }


    /**
     * Codes 0–9 each map to one ledger label; any other code returns "全部". An unknown type
     * reaching the empty-remark path therefore shows that label as the row name.
     */
    private String getTypeDesc(int type) {
        String result = "";
        switch (type) {
            case 0:
                result = "调账";
                break;
            case 1:
                result = "充值";
                break;
            case 2:
                result = "消费(购买套餐)";
                break;
            case 3:
                result = "退款";
                break;
            case 4:
                result = "提现";
                break;
            case 5:
                result = "转账";
                break;
            case 6:
                result = "消费(话费扣除)";
                break;
            case 7:
                result = "扣费";
                break;
            case 8:
                result = "消费(小号月租)";
                break;
            case 9:
                result = "消费(购买坐席)";
                break;
            default:
                result = "全部";
        }
        return result;
    }
}
