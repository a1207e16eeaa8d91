/*
 * Lists QyjrsqBean items with avatar, real name, mobile number and a colored review status.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.bean.QyjrsqBean;

import java.util.List;

public class QyjrsqAdapter extends BaseQuickAdapter<QyjrsqBean.DataBean.ListBean, BaseViewHolder> {

    public QyjrsqAdapter(int layoutResId, List<QyjrsqBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QyjrsqBean.DataBean.ListBean bean) {
        // The image is loaded only when the URL is non-null; otherwise the view is cleared.
        if (bean.getHeadUrl()!=null){
            Glide.with(mContext).load(bean.getHeadUrl()).into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            // Loading a null model through Glide clears an image a recycled row may still show
            // from an earlier item.
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.iv_icon));
        }
        helper.setText(R.id.tv_name, bean.getRealName());
        helper.setText(R.id.tv_phone, bean.getMobile());

        // State 0 is pending and state 1 is agreed; any other value, such as 2 or -1, falls into
        // the rejected branch. Each branch sets both text and color, so a recycled row never keeps
        // the previous item's style.
        if (bean.getState() == 0) {
            helper.setText(R.id.tv_status, "待审核");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.app_color));
        } else if (bean.getState() == 1) {
            helper.setText(R.id.tv_status, "已同意");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.app_black));
        } else {
            helper.setText(R.id.tv_status, "已拒绝");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.app_color_red));
        }
    }
}
