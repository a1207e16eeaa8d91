/*
 * Shows one row per day of customer statistics. Each row holds new customers, updates, follow-ups
 * and customers moved to the shared pool, with alternate rows tinted.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.YbpKhListBean;

import java.util.List;

public class YbpKhListAdapter extends BaseQuickAdapter<YbpKhListBean.DataBean, BaseViewHolder> {
    public YbpKhListAdapter(int layoutResId, @Nullable List<YbpKhListBean.DataBean> data) {
        super(layoutResId, data);
    }

    public YbpKhListAdapter(@Nullable List<YbpKhListBean.DataBean> data) {
        super(data);
    }

    public YbpKhListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Delegates straight to the base lookup of a child view by position and id, so behaviour is
     * unchanged.
     */
    @Override
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        return super.getViewByPosition(recyclerView, position, viewId);
    }

    @Override
    protected void convert(BaseViewHolder holder, YbpKhListBean.DataBean item) {
        //隔行换色
        if (holder.getPosition() % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.color_purple_light));
        } else {
            holder.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.white));
        }
        String date = "", month = "";
        // Expects a date shaped like yyyy-MM-dd. Characters 8–9 become the day and characters 5–6
        // the month with the month suffix. For a string shorter than 10 characters, the first
        // substring throws and both fields stay empty.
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
        // Appending "" turns each count into a String. Passing a bare int to setText would be read
        // as a string resource id.
        holder.setText(R.id.tv_xzkh, item.getNewCount() + "");
        holder.setText(R.id.tv_xzxg, item.getNewUpdateCount() + "");
        holder.setText(R.id.tv_xzgj, item.getNewFollowCount() + "");
        holder.setText(R.id.tv_yrghkh, item.getNewCommonCount() + "");
    }
}
