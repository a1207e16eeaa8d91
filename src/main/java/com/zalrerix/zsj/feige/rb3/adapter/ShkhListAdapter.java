/*
 * Binds customer list rows in one of three display modes, chosen by an integer mode given at
 * construction. The mode decides which badges and action buttons are visible. The rest of the row
 * is filled the same way in every mode: level labels, call count, name, phone, company, trade
 * type, intent badge and pool time. Phone numbers are shown in full or masked, depending on the
 * user's privacy flag and a global config of levels. The adapter keeps its own reference to the
 * data list, which setNewData refreshes, because the first item's select-mode flag controls
 * checkbox visibility for all rows.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.PermissionInfo;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.ShkhBean;
import com.zalrerix.zsj.feige.utils.ConfigInfo;
import com.zalrerix.zsj.feige.utils.CustomUtils;
import com.zalrerix.zsj.feige.utils.DialUtil;
import com.zalrerix.zsj.feige.utils.UserInfo;

import java.util.List;

public class ShkhListAdapter extends BaseQuickAdapter<ShkhBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Picks the visibility set in convert. Values 1 and 2 have their own branches, and any other
     * value falls through to the third layout; only 3 switches the call counter to getCallCount.
     */
    private int mType;
    /**
     * The list the base adapter shows, read in convert for the first item's select-mode flag; it
     * must not be null, since convert calls mData.size().
     */
    private List<ShkhBean.DataBean.ListBean> mData;
    private boolean mIsSearch;

    /**
     * The first argument goes to the base adapter as the row layout resource, while typee is the
     * display mode.
     */
    public ShkhListAdapter(int type, List<ShkhBean.DataBean.ListBean> data, int typee,boolean isSearch) {
        super(type, data);
        mType = typee;
        mData = data;
        mIsSearch=isSearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShkhBean.DataBean.ListBean listBean) {
        // In BaseQuickAdapter, setGone(id, true) makes a view VISIBLE and false makes it GONE.
        // Mode 1 hides both level badges, edit, assign and the time row, and shows tv_bhz, tv_gj
        // and tv_line_limit only when the item's protected, follow and connected fields match.
        if (mType == 1) {
            helper.setGone(R.id.rl_khdj, false);
            helper.setGone(R.id.rl_yxdj, false);
            helper.setGone(R.id.tv_bdcs, true);
            helper.setGone(R.id.tv_bhz, listBean.getProtectedStatus()!=0);//护号状态
            helper.setGone(R.id.iv_bd, true);
            helper.setGone(R.id.iv_lq, false);
            helper.setGone(R.id.tv_gj, listBean.getIsFollow()==0);//是否被跟进
            helper.setGone(R.id.tv_line_limit, listBean.getCallStatus()==1);//接通状态
            helper.setGone(R.id.tv_yrgh, true);
            helper.setGone(R.id.tv_tjgj, true);
            helper.setGone(R.id.tv_edit, false);
            helper.setGone(R.id.tv_fenpei, false);
            helper.setGone(R.id.ll_time, false);
            // The menu is only switched to visible here, for super tenants or holders of the
            // sea-delete permission; otherwise this call leaves its visibility untouched.
            if (UserInfo.get().isSuperTenant()||PermissionInfo.get().getSeaDelete()) {
                helper.setVisible(R.id.iv_menu,true);
            }
        } else if (mType == 2) {
            helper.setGone(R.id.rl_khdj, false);
            helper.setGone(R.id.rl_yxdj, false);
            helper.setGone(R.id.tv_bdcs, true);
            helper.setGone(R.id.tv_bhz, listBean.getProtectedStatus()!=0);//护号状态
            helper.setGone(R.id.iv_bd, true);
            helper.setGone(R.id.iv_lq, false);
            helper.setGone(R.id.tv_gj, listBean.getIsFollow()==0);//是否被跟进
            helper.setGone(R.id.tv_line_limit, false);//接通状态
            helper.setGone(R.id.tv_yrgh, false);
            helper.setGone(R.id.tv_tjgj, true);
            helper.setGone(R.id.tv_edit, false);
            helper.setGone(R.id.tv_fenpei, false);
            helper.setGone(R.id.ll_time, false);
        } else {
            helper.setGone(R.id.rl_khdj, false);
            helper.setGone(R.id.rl_yxdj, true);
            helper.setGone(R.id.tv_bdcs, true);
            helper.setGone(R.id.tv_bhz, false);
            helper.setGone(R.id.iv_bd, false);
            helper.setGone(R.id.iv_lq, true);
            helper.setGone(R.id.tv_gj, false);//是否被跟进
            helper.setGone(R.id.tv_line_limit, false);//接通状态
            helper.setGone(R.id.tv_yrgh, false);
            helper.setGone(R.id.tv_tjgj, false);
            helper.setGone(R.id.tv_edit, true);
            helper.setGone(R.id.tv_fenpei, true);
            helper.setGone(R.id.ll_time, true);
            if (UserInfo.get().isSuperTenant()||PermissionInfo.get().getCusDelete()) {
                helper.setVisible(R.id.iv_menu,true);
            }
        }

        // Selection mode is a list-wide flag read from the first item only, so every row shows or
        // hides its checkbox together.
        if (mData.size()>0){
            if (mData.get(0).isSelectMode){
                helper.setGone(R.id.iv_choice,true);
            }else {
                helper.setGone(R.id.iv_choice,false);
            }
        }
        helper.setImageResource(R.id.iv_choice,listBean.isSelect()?R.drawable.select:R.drawable.unselect);

        //客户等级
        helper.setText(R.id.tv_khdj, CustomUtils.getKhdj(listBean.getLevel()));
        // rl_khdj is hidden in every mode branch above, yet its text, colour and background are
        // still filled from the level.
        helper.setTextColor(R.id.tv_khdj,CustomUtils.getKhdjTextColor(listBean.getLevel(),mContext));
        helper.setBackgroundRes(R.id.rl_khdj,CustomUtils.getKhdjbgdrawable(listBean.getLevel()));
        //意向等级
        helper.setText(R.id.tv_yxdj, CustomUtils.getYxdj(listBean.getIttLevel()));
        helper.setBackgroundRes(R.id.rl_yxdj, R.drawable.shape_gao);

        //被打次数
        if (mType == 3){
            helper.setText(R.id.tv_bdcs, listBean.getCallCount() == 0 ? "未拨打" : "已拨打" + listBean.getCallCount() + "次");
            helper.setTextColor(R.id.tv_bdcs, listBean.getCallCount() == 0 ?  mContext.getResources().getColor(R.color.app_yellow) : mContext.getResources().getColor(R.color.color_schedule));
        }else {
            helper.setText(R.id.tv_bdcs, listBean.getCalledCount() == 0 ?  "未拨打" : "已拨打" + listBean.getCalledCount() + "次");
            helper.setTextColor(R.id.tv_bdcs, listBean.getCalledCount() == 0 ?  mContext.getResources().getColor(R.color.app_yellow) : mContext.getResources().getColor(R.color.color_schedule));
        }

        helper.setText(R.id.tv_name, TextUtils.isEmpty(listBean.getCusName())?"":listBean.getCusName());
        helper.setText(R.id.tv_name,listBean.getCusName());
        // With privacy on, the full number is shown only when isOpen is 1 and the config value
        // contains the level as text. For example, value "1,3" with level 3 shows the number,
        // while level 2 gets the DialUtil-masked form.
        if (UserInfo.get().isPrivacy()){
            if (ConfigInfo.get().getIsOpen()==1&&ConfigInfo.get().getValue()!=null&&ConfigInfo.get().getValue().contains(String.valueOf(listBean.getLevel()))) {
                helper.setText(R.id.tv_phone, listBean.getMobile());
            }else {
                helper.setText(R.id.tv_phone, DialUtil.mobilePhone(listBean.getMobile()));
            }
        }else {
            helper.setText(R.id.tv_phone, listBean.getMobile());
        }
        helper.setText(R.id.tv_company_name,listBean.getEtpName());
        // A trade type of 0 hides the trade row; any other value shows it with the label from
        // CustomUtils.getLy.
        if (Integer.valueOf(listBean.getTradeType()) == 0){
            helper.setGone(R.id.rl_hy,false);
        }else {
            helper.setGone(R.id.rl_hy,true);
            helper.setText(R.id.tv_hy, CustomUtils.getLy(listBean.getTradeType()));
        }


        // Levels 1 and 2 use shape_level_a and level_a, and 3 to 6 use shape_level_b and
        // color_level_c. Any other level leaves level empty, so the badge is hidden below and the
        // null drawable is never applied.
        Drawable drawable = null;
        String level = "";
        TextView tv_level = helper.getView(R.id.tv_yx_level);
        if ( listBean.getLevel() == 1) {
            level = "A(意向较强)";
            drawable = mContext.getResources().getDrawable(R.drawable.shape_level_a);
            tv_level.setTextColor(mContext.getResources().getColor(R.color.level_a));
        } else if (listBean.getLevel()  == 2) {
            level = "B(意向一般)";
            drawable = mContext.getResources().getDrawable(R.drawable.shape_level_a);
            tv_level.setTextColor(mContext.getResources().getColor(R.color.level_a));
        } else if (listBean.getLevel()  == 3) {
            level = "C(待筛选)";
            drawable = mContext.getResources().getDrawable(R.drawable.shape_level_b);
            tv_level.setTextColor(mContext.getResources().getColor(R.color.color_level_c));
        }else if (listBean.getLevel()  == 4) {
            level = "D(意向较弱)";
            drawable = mContext.getResources().getDrawable(R.drawable.shape_level_b);
            tv_level.setTextColor(mContext.getResources().getColor(R.color.color_level_c));
        }else if (listBean.getLevel()  == 5) {
            level = "E(需再跟进)";
            drawable = mContext.getResources().getDrawable(R.drawable.shape_level_b);
            tv_level.setTextColor(mContext.getResources().getColor(R.color.color_level_c));
        }else if (listBean.getLevel()  == 6) {
            level = "F(无需跟进)";
            drawable = mContext.getResources().getDrawable(R.drawable.shape_level_b);
            tv_level.setTextColor(mContext.getResources().getColor(R.color.color_level_c));
        }else {
            level ="";
        }
        if (!TextUtils.isEmpty(level)){
            helper.setGone(R.id.tv_yx_level,true);
            helper.setText(R.id.tv_yx_level,level);
            tv_level.setBackground(drawable);
        }else {
            helper.setGone(R.id.tv_yx_level,false);
        }


        // A missing pool time still shows the 入池时间： prefix with nothing after it.
        helper.setText(R.id.tv_time,"入池时间："+ (!TextUtils.isEmpty(listBean.getPoolTime())?listBean.getPoolTime():""));

        // Child clicks are registered for every button in every mode; the host's item-child click
        // listener tells them apart by view id.
        helper.addOnClickListener(R.id.iv_bd);
        helper.addOnClickListener(R.id.iv_lq);
        helper.addOnClickListener(R.id.tv_yrgh);
        helper.addOnClickListener(R.id.tv_tjgj);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_fenpei);
        helper.addOnClickListener(R.id.iv_menu);

    }

    /**
     * Keeps mData pointing at the replacement list, so the select-mode check in convert reads the
     * new data.
     */
    @Override
    public void setNewData(List<ShkhBean.DataBean.ListBean> data) {
        super.setNewData(data);
        mData=data;
    }
}
