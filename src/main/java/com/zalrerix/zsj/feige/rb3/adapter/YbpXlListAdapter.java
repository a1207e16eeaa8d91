/*
 * Shows daily calling statistics per row: day, dial count, connected count, talk time against
 * total time, and a connection rate. The rate is worked out here from the connected and dial
 * counts.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.YbpXlListBean;

import java.util.List;

public class YbpXlListAdapter extends BaseQuickAdapter<YbpXlListBean.DataBean, BaseViewHolder> {
    public YbpXlListAdapter(int layoutResId, @Nullable List<YbpXlListBean.DataBean> data) {
        super(layoutResId, data);
    }

    public YbpXlListAdapter(@Nullable List<YbpXlListBean.DataBean> data) {
        super(data);
    }

    public YbpXlListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, YbpXlListBean.DataBean item) {
        //隔行换色
        if (holder.getPosition() % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.color_purple_light));
        } else {
            holder.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.white));
        }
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
        // The dial count arrives as a string. An empty or null value is shown as "0".
        holder.setText(R.id.tv_bdcs, TextUtils.isEmpty(item.getCallCount()) ? "0" : item.getCallCount());
        holder.setText(R.id.tv_yjt, item.getConnet() + "");

        String totalSecond = item.getTotalSecond();
        // A null total or one equal to "0" is shown as "-".
        if (item.getTotalSecond() == null || item.getTotalSecond().equals("0")) {
            totalSecond = "-";
        }

        // Produces "duration/total", for example "120/300", or "-/-" when both are zero or
        // missing.
        holder.setText(R.id.tv_thzsc, (item.getDuration() == 0 ? "-" : item.getDuration()) + "/" + totalSecond);

        // The rate stays 0 unless there are connections and the dial count parses to a positive
        // number. For example, 3 connections out of "8" dials gives 37.5, which rounds to "38%". A
        // non-numeric count is caught and gives 0%.
        int jtl = 0;
        if (item.getConnet() > 0 && !TextUtils.isEmpty(item.getCallCount())) {
            int callCount = 0;
            try {
                callCount = Integer.parseInt(item.getCallCount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (callCount > 0) {
                jtl = Math.round(item.getConnet() * 1f / callCount * 100);
            }
        }
        holder.setText(R.id.tv_jtl, jtl + "%");
    }
}
