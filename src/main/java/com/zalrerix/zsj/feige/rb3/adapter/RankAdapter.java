/*
 * Fills one row of an employee ranking table per record: name, bind count, connection rate as a
 * percent, two call durations and two averages. Rows alternate background colours, and a null rate
 * or average shows "-".
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.EmployeeRankingBean;
import com.zalrerix.zsj.feige.utils.BigDecimalUtils;
import com.zalrerix.zsj.feige.utils.DialUtil;

import java.math.RoundingMode;

public class RankAdapter extends BaseQuickAdapter<EmployeeRankingBean.DataBean.Records, BaseViewHolder> {

    public RankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, EmployeeRankingBean.DataBean.Records item) {
        holder.setText(R.id.tv_employee_name, item.getRealName());
        holder.setText(R.id.tv_total_calls, item.getBindNum());
        // The rate is multiplied by 100 before toFix is called with 0 digits and RoundingMode.UP,
        // which rounds away from zero. For example, 0.123 becomes 12.3 before rounding.
        holder.setText(R.id.tv_calling_rate, item.getConnectionRate() == null ? "-" : BigDecimalUtils.toFix(item.getConnectionRate().doubleValue() * 100, 0, RoundingMode.UP) + "%");
        // Both durations are formatted by DialUtil.timeToString and joined with "/".
        holder.setText(R.id.tv_call_duration, DialUtil.timeToString(item.getTimeTotal()) + "/" + DialUtil.timeToString(item.getTotalSecond()));
        // Each average is checked for null separately, so one side can show "-" while the other
        // shows a number.
        holder.setText(R.id.tv_ave_call_duration, (item.getAverageCallDuration() == null ? "-" : BigDecimalUtils.toFix(item.getAverageCallDuration().doubleValue(), 2, RoundingMode.UP)) + "/" + (item.getAvgSecondTime() != null ? BigDecimalUtils.toFix(item.getAvgSecondTime().doubleValue(), 2, RoundingMode.UP) : "-"));
        // Even positions (0, 2, 4...) get the light purple background and odd positions get white.
        if (holder.getPosition() % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_item_rank, mContext.getResources().getColor(R.color.color_purple_light));
        } else {
            holder.setBackgroundColor(R.id.ll_item_rank, mContext.getResources().getColor(R.color.white));
        }
        // Clicks on the name go to the owner's child-click listener.
        holder.addOnClickListener(R.id.tv_employee_name);
    }
}
