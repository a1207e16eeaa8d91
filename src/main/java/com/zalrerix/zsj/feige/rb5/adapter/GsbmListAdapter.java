/*
 * Quick-adapter for GsbmBean.DataBean items that writes each item's name into the row's tv_name
 * view. The list given to the constructor supplies the rows, and the base adapter inflates
 * layoutResId for each one.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.bean.GsbmBean;

import java.util.List;

public class GsbmListAdapter extends BaseQuickAdapter<GsbmBean.DataBean, BaseViewHolder> {


    /**
     * Passes the layout and list straight to the base adapter, which owns the data from then on.
     */
    public GsbmListAdapter(int layoutResId, List<GsbmBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * The name is the only value bound, so the rest of the row layout keeps whatever the layout
     * file defines.
     */
    @Override
    protected void convert(BaseViewHolder helper, GsbmBean.DataBean bean) {
        helper.setText(R.id.tv_name, bean.getName());
    }

    /**
     * 客户等级字体颜色 1A，2B，3C，4D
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

    // 客户等级背景 1A，2B，3C，4D
    private int getKhdjbgdrawable(int khdj) {
        switch (khdj) {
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


    //套餐状态 正常 已变更 已用完 已过期 已更换(退款) 退订中 已退订 已暂停
    private String getTczt(int gis) {
        switch (gis) {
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
            default:
                return "正常";
        }
    }
}
