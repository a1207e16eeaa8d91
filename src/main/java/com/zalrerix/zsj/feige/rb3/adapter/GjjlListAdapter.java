/*
 * Adapter for a list of records that shows a time, content and a person per row. It also draws a
 * coloured line marker and an optional view tv_bj, whose clicks go to the owner's child-click
 * listener.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.GjjlBean;

import java.util.List;

public class GjjlListAdapter extends BaseQuickAdapter<GjjlBean.DataBean, BaseViewHolder> {

    private int mType;
    private int permissionType;

    public GjjlListAdapter(int layoutResId,List<GjjlBean.DataBean> data,int mType,int permissionType) {
        super(layoutResId,data);
        this.mType=mType;
        this.permissionType=permissionType;
    }

    @Override
    protected void convert(BaseViewHolder holder, GjjlBean.DataBean item) {

        int position=holder.getPosition();
        // Only the row at position 0 gets the app-colour line; every other row gets the normal
        // line colour.
        if(0==position){
            holder.setBackgroundColor(R.id.line,mContext.getResources().getColor(R.color.app_color));
        }else {
            holder.setBackgroundColor(R.id.line,mContext.getResources().getColor(R.color.app_line_normal));
        }

        // tv_bj is visible only when mType is not 3 and permissionType is not 1. Either mType 3 or
        // permissionType 1 hides it, and its click listener is registered in both cases.
        if(mType!=3 && permissionType != 1){
            holder.setGone(R.id.tv_bj, true);
        }else {
            holder.setGone(R.id.tv_bj, false);
        }
        holder.setText(R.id.tv_time,item.getCreateTime());
        holder.setText(R.id.tv_bz,item.getContent());
        holder.setText(R.id.tv_gjr,"跟进人："+item.getRealName());
        holder.addOnClickListener(R.id.tv_bj);

    }

}
