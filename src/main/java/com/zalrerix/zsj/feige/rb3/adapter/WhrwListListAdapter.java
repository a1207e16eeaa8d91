/*
 * Binds the records of a call-task list to rows, one row per customer. Each row shows the
 * customer's phone, name and time, the call and follow-up status, how many times they were dialled
 * and a level badge. The adapter keeps one task status and copies it into every record. This
 * happens when the status is set and whenever records are loaded or appended. convert then reads
 * the status from each record to decide whether the call button is shown. Clicks on the call and
 * menu icons are passed back through the base adapter's child-click mechanism.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.WhrwListBean;
import com.zalrerix.zsj.feige.utils.ConfigInfo;
import com.zalrerix.zsj.feige.utils.DialUtil;
import com.zalrerix.zsj.feige.utils.UserInfo;

import java.util.Collection;
import java.util.List;

/**
 * The taskStatus field starts at 0, so the call button stays hidden until setTaskStatus passes 1.
 * setTaskStatus can be called before or after data arrives, because every path that brings in
 * records stamps them with the current value.
 */
public class WhrwListListAdapter extends BaseQuickAdapter<WhrwListBean.DataBean.RecordsBean, BaseViewHolder> {
    //是否为搜索页面
    private boolean mIsSearch;
    //任务状态
    private int taskStatus;

    /**
     * The search flag is only stored here. The task status is not set by the constructor, so
     * records passed in here keep whatever task status they already carry until setTaskStatus or
     * setNewData runs.
     */
    public WhrwListListAdapter(int layoutResId, @Nullable List<WhrwListBean.DataBean.RecordsBean> data, boolean mIsSearch) {
        super(layoutResId, data);
        this.mIsSearch = mIsSearch;
    }

    /**
     * Stores the status for records added later, then overwrites the status of every record
     * already held.
     */
    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
        // When the adapter has no list yet, only the field is updated. The overridden setNewData
        // and addData copy the field into later records.
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setTaskStatus(taskStatus);
            }
            // Redraws every row, because the call button's visibility may change on any of them.
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WhrwListBean.DataBean.RecordsBean dataBean) {
        //规则:隐私模式下加密手机号，指定企业账号及配置中开放的等级不加密
        if (UserInfo.get().isPrivacy() && !UserInfo.get().getUser().getEnterpriseName().equals("示例企业")) {
            // In privacy mode, and unless the user's enterprise name equals one hard-coded name,
            // the number is masked unless the config is open (value 1) and its value string
            // contains the record's level as text. For example, a config value of "1,3" with level
            // 3 shows the full number, while level 2 gets the masked form. The test is a plain
            // substring match.
            if (ConfigInfo.get().getIsOpen() != 1 || ConfigInfo.get().getValue() == null || !ConfigInfo.get().getValue().contains(String.valueOf(dataBean.getLevel()))) {
                //加密手机号
                baseViewHolder.setText(R.id.tv_phone, DialUtil.mobilePhone(dataBean.getPhone()));
            } else {//正常显示
                baseViewHolder.setText(R.id.tv_phone, dataBean.getPhone());
            }
        } else {
            baseViewHolder.setText(R.id.tv_phone, dataBean.getPhone());
        }


        baseViewHolder.setText(R.id.tv_custom_name, dataBean.getCustomerName());
        // Prefers the last call time, falling back to the import (create) time. When both are
        // empty, the text is blank.
        baseViewHolder.setText(R.id.tv_time, !TextUtils.isEmpty(dataBean.getLastCallTime()) ? "外呼时间:" + dataBean.getLastCallTime() : (!TextUtils.isEmpty(dataBean.getCreateTime()) ? "导入时间:" + dataBean.getCreateTime() : ""));

        // In this library's setGone, true makes the view visible and false makes it GONE. The call
        // button is therefore visible only when the task status is 1 and the user is not a super
        // tenant.
        if (dataBean.getTaskStatus() == 1) {//任务状态为1时才显示拨打按钮
            if (UserInfo.get().isSuperTenant()) {
                //超级租户隐藏拨打按钮
                baseViewHolder.setGone(R.id.iv_call, false);
            } else {
                baseViewHolder.setGone(R.id.iv_call, true);
            }

        } else {
            baseViewHolder.setGone(R.id.iv_call, false);
        }

        /**
         *  未拨打、已拨打、已接通、未接通
         */
        if (dataBean.getCallStatus() == 0) {
            baseViewHolder.setText(R.id.tv_status, "未拨打");
            baseViewHolder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.level_b));
            // Only status 1 (connected) shows the duration row. The other statuses collapse it so
            // a recycled row does not keep an old duration.
            baseViewHolder.setGone(R.id.rl_call_time, false);
        } else if (dataBean.getCallStatus() == 1) {
            baseViewHolder.setText(R.id.tv_status, "已接通");
            baseViewHolder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.level_a));
            baseViewHolder.setGone(R.id.rl_call_time, true);
            baseViewHolder.setText(R.id.tv_call_time, "通话" + dataBean.getDuration() + "秒");
        } else if (dataBean.getCallStatus() == 2) {
            baseViewHolder.setText(R.id.tv_status, "未接通");
            baseViewHolder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_wjt));
            baseViewHolder.setGone(R.id.rl_call_time, false);
        } else if (dataBean.getCallStatus() == 3) {
            baseViewHolder.setText(R.id.tv_status, "已拨打");
            baseViewHolder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_schedule));
            baseViewHolder.setGone(R.id.rl_call_time, false);
        }

        /**
         * 已拨打次数
         */
        if (dataBean.getCallCount() > 0) {
            // The count row appears only for positive counts. A count of 0 or below hides it.
            baseViewHolder.setText(R.id.tv_bdcs, "已拨" + dataBean.getCallCount() + "次");
            baseViewHolder.setGone(R.id.rl_bdcs, true);
        } else {
            baseViewHolder.setGone(R.id.rl_bdcs, false);
        }

        /**
         * 客户等级
         */
        if (dataBean.getLevel() == 1) {
            // Levels 1 and 2 share the level-a colours and levels 3 to 6 share the level-b
            // colours. Any other level hides the badge.
            baseViewHolder.setText(R.id.tv_khdj, "A(意向较强)");
            baseViewHolder.setBackgroundColor(R.id.rl_khdj, mContext.getResources().getColor(R.color.color_level_a));
            baseViewHolder.setTextColor(R.id.tv_khdj, mContext.getResources().getColor(R.color.level_a));
            baseViewHolder.setGone(R.id.rl_khdj, true);
        } else if (dataBean.getLevel() == 2) {
            baseViewHolder.setText(R.id.tv_khdj, "B(意向一般)");
            baseViewHolder.setBackgroundColor(R.id.rl_khdj, mContext.getResources().getColor(R.color.color_level_a));
            baseViewHolder.setTextColor(R.id.tv_khdj, mContext.getResources().getColor(R.color.level_a));
            baseViewHolder.setGone(R.id.rl_khdj, true);
        } else if (dataBean.getLevel() == 3) {
            baseViewHolder.setText(R.id.tv_khdj, "C(待筛选)");
            baseViewHolder.setBackgroundColor(R.id.rl_khdj, mContext.getResources().getColor(R.color.color_level_b));
            baseViewHolder.setTextColor(R.id.tv_khdj, mContext.getResources().getColor(R.color.level_b));
            baseViewHolder.setGone(R.id.rl_khdj, true);
        } else if (dataBean.getLevel() == 4) {
            baseViewHolder.setText(R.id.tv_khdj, "D(意向较弱)");
            baseViewHolder.setBackgroundColor(R.id.rl_khdj, mContext.getResources().getColor(R.color.color_level_b));
            baseViewHolder.setTextColor(R.id.tv_khdj, mContext.getResources().getColor(R.color.level_b));
            baseViewHolder.setGone(R.id.rl_khdj, true);
        } else if (dataBean.getLevel() == 5) {
            baseViewHolder.setText(R.id.tv_khdj, "E(需再跟进)");
            baseViewHolder.setBackgroundColor(R.id.rl_khdj, mContext.getResources().getColor(R.color.color_level_b));
            baseViewHolder.setTextColor(R.id.tv_khdj, mContext.getResources().getColor(R.color.level_b));
            baseViewHolder.setGone(R.id.rl_khdj, true);
        } else if (dataBean.getLevel() == 6) {
            baseViewHolder.setText(R.id.tv_khdj, "F(无需跟进)");
            baseViewHolder.setBackgroundColor(R.id.rl_khdj, mContext.getResources().getColor(R.color.color_level_b));
            baseViewHolder.setTextColor(R.id.tv_khdj, mContext.getResources().getColor(R.color.level_b));
            baseViewHolder.setGone(R.id.rl_khdj, true);
        } else {
            baseViewHolder.setGone(R.id.rl_khdj, false);
        }

        // Registers these two icons for the adapter's item-child click listener, so the host
        // receives them by view id and row position.
        baseViewHolder.addOnClickListener(R.id.iv_call, R.id.iv_menu);
    }

    /**
     * 设置状态
     *
     * @param datas
     */
    @Override
    public void setNewData(List<WhrwListBean.DataBean.RecordsBean> datas) {
        // Stamps the current task status before handing the list to the base adapter, so convert
        // sees the right value on the first draw. A null list skips the loop and is passed on
        // unchanged.
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setTaskStatus(taskStatus);
            }
        }
        super.setNewData(datas);
    }

    @Override
    public void addData(@NonNull WhrwListBean.DataBean.RecordsBean data) {
        // The single record gets the stored status before it is inserted and drawn.
        data.setTaskStatus(taskStatus);
        super.addData(data);
    }

    @Override
    public void addData(@NonNull Collection<? extends WhrwListBean.DataBean.RecordsBean> newData) {
        // Same stamping for a batch. Each element is changed in place, so the caller's objects
        // carry the status afterwards.
        if (newData != null) {
            for (WhrwListBean.DataBean.RecordsBean data : newData) {
                data.setTaskStatus(taskStatus);
            }
        }
        super.addData(newData);
    }
}
