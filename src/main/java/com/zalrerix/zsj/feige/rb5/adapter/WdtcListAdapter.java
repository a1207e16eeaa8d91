/*
 * Fills one list row per purchased package: convert writes the name with its status label from
 * getTczt, the line, stock, dates, mode, remaining stock and price, and sets tv_gx visibility.
 * Null remaining stock or price is shown as "***". A click listener on the remaining-stock view
 * re-reads the same item when tapped.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.bean.WdtcBean;

import java.util.List;

public class WdtcListAdapter extends BaseQuickAdapter<WdtcBean.DataBean.ListBean, BaseViewHolder> {
    public WdtcListAdapter(int layoutResId, List<WdtcBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WdtcBean.DataBean.ListBean item) {
        item.getPacketMode();
        helper.setText(R.id.tv_name, item.getPacketName() + "(" + getTczt(item.getPacketStatus()) + ")");
        helper.setText(R.id.tv_zjh, item.getLineName());
        helper.setText(R.id.tv_zfzs, "" + item.getStock());
        helper.setText(R.id.tv_gm_time, "购买时间：" + item.getCreateTime());
        helper.setText(R.id.tv_dq_time, "到期时间：" + item.getExpireDate());
        // The first lineList entry's mode wins when lineList has entries; otherwise the item's own
        // mode is used. 0, 1 and 2 give the direct-dial, callback and SIP labels. Any other value
        // leaves tv_mode with its earlier text, which in a reused row can be a previous item's.
        if (item.getLineList() == null || item.getLineList().isEmpty()) {
            if (item.getMode() == 0) {
                helper.setText(R.id.tv_mode, "直拨专线");
            } else if (item.getMode() == 1) {
                helper.setText(R.id.tv_mode, "回拨专线");
            } else if (item.getMode() == 2) {
                helper.setText(R.id.tv_mode, "SIP专线");
            }
        } else {
            if (item.getLineList().get(0).getMode() == 0) {
                helper.setText(R.id.tv_mode, "直拨专线");
            } else if (item.getLineList().get(0).getMode() == 1) {
                helper.setText(R.id.tv_mode, "回拨专线");
            } else if (item.getLineList().get(0).getMode() == 2) {
                helper.setText(R.id.tv_mode, "SIP专线");
            }
        }
        // Status 3 always masks remaining stock as "***", even when leftStock is present; for
        // other statuses "***" only replaces a null leftStock.
        if (item.getPacketStatus() == 3) {
            helper.setText(R.id.tv_syfzs, "***");
        } else {
            if (item.getLeftStock() == null) {
                helper.setText(R.id.tv_syfzs, "***");
            } else {
                helper.setText(R.id.tv_syfzs, "" + item.getLeftStock());
            }
        }
        if (item.getPrice() == null) {
            helper.setText(R.id.tv_je, "***");
        } else {
            helper.setText(R.id.tv_je, "" + item.getPrice());
        }
        // Only packetType 2 passes true to setGone for tv_gx; every other type passes false.
        if (item.getPacketType() == 2) {
            helper.setGone(R.id.tv_gx, true);
        } else {
            helper.setGone(R.id.tv_gx, false);
        }

        // The listener is set again on every bind, so it refers to the item now bound. A tap
        // writes leftStock into the view, revealing a value the status-3 mask hid, and does
        // nothing when leftStock is null.
        helper.setOnClickListener(R.id.tv_syfzs, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getLeftStock() != null) {
                    helper.setText(R.id.tv_syfzs, "" + item.getLeftStock());
                }
            }
        });
    }

    /**
     * Any code outside 1–7, including 0 and negatives, falls to the shared 0/default branch and
     * returns "正常".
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
     * Levels 1–4 resolve app_color_a to app_color_d through mContext; any other level gets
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
     * Levels 1–4 give shape_bg_a to shape_bg_d, and every other level also falls back to
     * shape_bg_a.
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

}
