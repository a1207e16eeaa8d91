/*
 * Shows daily call-task statistics, one row per day. Each row holds dial count, connected count,
 * talk time, connection rate and interested count. Even rows are tinted light purple.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.YbpLocalListBean;

import java.util.List;

public class YbpRwListAdapter extends BaseQuickAdapter<YbpLocalListBean.DataBean, BaseViewHolder> {
    public YbpRwListAdapter(int layoutResId, @Nullable List<YbpLocalListBean.DataBean> data) {
        super(layoutResId, data);
    }

    public YbpRwListAdapter(@Nullable List<YbpLocalListBean.DataBean> data) {
        super(data);
    }

    public YbpRwListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, YbpLocalListBean.DataBean item) {
        //隔行换色
        if (holder.getPosition() % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.color_purple_light));
        } else {
            holder.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.white));
        }
        // A date that is empty or shorter than 10 characters leaves both the day and month cells
        // blank.
        String date = "", month = "";
        if (!TextUtils.isEmpty(item.getDate())) {
            try {
                date = item.getDate().substring(8, 10);
                month = item.getDate().substring(5, 7) + "月";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.setText(R.id.tv_day, date);
        holder.setText(R.id.tv_date, month);
        holder.setText(R.id.tv_bdcs, item.getCallNum() + "");
        holder.setText(R.id.tv_yjt, item.getConnectNum() + "");
        // A duration of 0 is shown as "-". Any other value is shown as its number.
        holder.setText(R.id.tv_thzsc, (item.getDuration() == 0 ? "-" : item.getDuration()) + "");
        // The connection rate comes from the record already computed, and the percent sign is only
        // appended.
        holder.setText(R.id.tv_jtl, item.getConnectRate() + "%");
        holder.setText(R.id.tv_yx, item.getInterested() + "");
    }
}
