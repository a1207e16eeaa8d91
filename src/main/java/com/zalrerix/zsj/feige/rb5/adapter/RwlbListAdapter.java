/*
 * Binds task records into rows with a progress bar and percent label, the task name, creation
 * time, an origin badge and a status badge, and shows the row menu icon according to the current
 * user. Taps on that icon go to the adapter's item child click listener.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.RwlbListBean;
import com.zalrerix.zsj.feige.utils.UserInfo;

import java.util.List;

public class RwlbListAdapter extends BaseQuickAdapter<RwlbListBean.DataBean.RecordsBean, BaseViewHolder> {


    public RwlbListAdapter(int layoutResId, List<RwlbListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RwlbListBean.DataBean.RecordsBean bean) {
        // The same progress value drives the bar and the label, so 45 shows as a bar at 45 and the
        // text "45%".
        helper.setProgress(R.id.pg, bean.getProgress());
        helper.setText(R.id.tv_bfb, bean.getProgress() + "%");
        helper.setText(R.id.tv_name, bean.getTaskName());
        helper.setText(R.id.tv_time, "创建时间：" + bean.getCreateTime());

        // Personal 0 selects the company-assigned label and the company background. Any other
        // value selects the self-created label and the personal background.
        helper.setText(R.id.tv_personal, bean.getPersonal() == 0 ? "公司分配" : "自主创建");
        int drawable = bean.getPersonal() == 0 ? R.drawable.shape_company_20 : R.drawable.shape_personal_20;
        String personal = bean.getPersonal() == 0 ? "公司分配" : "自主创建";
        helper.setText(R.id.tv_personal, personal);
        helper.setBackgroundRes(R.id.rl_personal, drawable);

        // The label and background both come from taskStatus: 0 is orange, 1 purple and 2 green.
        // Status 3 and unknown values get the grey background, with the terminated label and the
        // unknown label respectively.
        helper.setText(R.id.tv_status, getStatus(bean.getTaskStatus()));
        helper.setBackgroundRes(R.id.rl_status, getbgdrawable(bean.getTaskStatus()));

        //超级管理员拥有所有权限 其他人只有自己的
        if (UserInfo.get().isSuperTenant()) {
            helper.setVisible(R.id.iv_menu, true);
        } else {
            // Other users see the menu only on personal == 1 tasks. setVisible keeps the icon's
            // space while it is hidden, and a hidden icon receives no taps.
            helper.setVisible(R.id.iv_menu, bean.getPersonal() == 1);
        }

        // Registers the menu icon, so a tap reaches the adapter's item child click listener with
        // this row's position.
        helper.addOnClickListener(R.id.iv_menu);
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

    /**
     * 0-未开始  1-进行中  2-已完成   3-已终止
     */
    private String getStatus(int status) {
        // Every case, including default, assigns a label, so the empty initial value is never
        // returned.
        String string = "";
        switch (status) {
            case 0:
                string = "未开始";
                break;
            case 1:
                string = "进行中";
                break;
            case 2:
                string = "已完成";
                break;
            case 3:
                string = "已终止";
                break;
            default:
                string = "不详";
                break;
        }
        return string;
    }


    private int getbgdrawable(int status) {

        // Grey is the starting value, and only statuses 0 to 2 replace it.
        int resource = R.drawable.shape_grey_20;
        switch (status) {
            case 0:
                resource = R.drawable.shape_orange_20;
                break;
            case 1:
                resource = R.drawable.shape_purple_20;
                break;
            case 2:
                resource = R.drawable.shape_green_20;
                break;
            default:
                break;
        }
        return resource;
    }
}
