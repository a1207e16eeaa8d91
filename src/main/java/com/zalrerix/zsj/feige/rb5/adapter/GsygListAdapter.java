/*
 * Lists GsygBean.DataBean items, showing each one's real name, position, mobile number, department
 * and avatar. Rows can also be toggled selected. The adapter keeps its own reference to the data
 * list so setCheck can flip an item's flag and rebind the rows. setNewData updates that reference
 * so it keeps pointing at the current list.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.bean.GsygBean;

import java.util.List;

public class GsygListAdapter extends BaseQuickAdapter<GsygBean.DataBean, BaseViewHolder> {

    /**
     * Tracks the list last handed to the constructor or to setNewData; setCheck indexes into it.
     */
    private List<GsygBean.DataBean> list;

    public GsygListAdapter(int layoutResId, List<GsygBean.DataBean> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GsygBean.DataBean bean) {
        helper.setText(R.id.tv_name, bean.getRealName());
        // setGone with false makes the position block GONE, so a null or empty position name takes
        // up no space.
        if (TextUtils.isEmpty(bean.getPositionName())) {
            helper.setGone(R.id.rl_zw,false);
        }else {
            helper.setGone(R.id.rl_zw,true);
            helper.setText(R.id.tv_zw, bean.getPositionName());
        }
        helper.setText(R.id.tv_phone, bean.getMobile());
        helper.setText(R.id.tv_bm, bean.getDeptName());
        // The placeholder icon shows until the head image loads.
        Glide.with(mContext).load(bean.getHeadUrl()).placeholder(R.drawable.icon).into((ImageView) helper.getView(R.id.iv_icon));

        // Only layouts that contain iv_choice show the selected or unselected icon; other layouts
        // skip the step.
        if (helper.getView(R.id.iv_choice) != null) {
            helper.setImageResource(R.id.iv_choice, bean.isCheck() ? R.drawable.select : R.drawable.unselect);
        }

    }

    /**
     * Flips the selection flag of the item at position, then rebinds every row; an index outside
     * the list throws.
     */
    public void setCheck(final int position) {
        list.get(position).setCheck(!list.get(position).isCheck());
        notifyDataSetChanged();
    }

    /**
     * Keeps the local reference in step with the new list, so later setCheck calls change the
     * items that are actually shown.
     */
    @Override
    public void setNewData(List<GsygBean.DataBean> data) {
        super.setNewData(data);
        list=data;
    }
}
