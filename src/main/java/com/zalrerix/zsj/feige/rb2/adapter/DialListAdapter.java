/*
 * Fills each row of a call-record list from a DialDetailBean: the phone number, time, whether the
 * call connected, its duration, location and call mode. Backgrounds and colors are chosen from the
 * duration and callType. BaseQuickAdapter calls convert for each row it shows, passing that row's
 * bean. The only child click it registers is iv_right.
 */
package com.zalrerix.zsj.feige.rb2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb2.bean.DialDetailBean;
import com.zalrerix.zsj.feige.utils.DialUtil;
import com.zalrerix.zsj.feige.utils.UserInfo;

import java.util.List;

public class DialListAdapter extends BaseQuickAdapter<DialDetailBean, BaseViewHolder> {

    public DialListAdapter(int layoutResId, List<DialDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialDetailBean calls) {
        // When the user's privacy setting is on, the number shown goes through
        // DialUtil.mobilePhone instead of appearing as stored.
        if (UserInfo.get().isPrivacy()) {
            helper.setText(R.id.tv_phone, DialUtil.mobilePhone(calls.getPhone()));
        } else {
            helper.setText(R.id.tv_phone, calls.getPhone());
        }
        helper.setText(R.id.tv_time, calls.getCreateTime());
        // A positive duration counts as connected; zero or a negative value shows "未接通".
        helper.setText(R.id.tv_status, calls.getDuration() > 0 ? "已接通" : "未接通");
        // setGone shows the duration row when its flag is true. For example, a duration of 35
        // shows "35秒" with a connected status, while 0 hides the row.
        helper.setGone(R.id.rl_call_dur, calls.getDuration() != 0);
        helper.setText(R.id.tv_call_dur, calls.getDuration() + "秒");
        // A callType of 0 gets the purple background and app_color text, and any other value gets
        // green.
        helper.setBackgroundRes(R.id.rl_call_type, calls.getCallType() == 0
                ? R.drawable.shape_purple_light : R.drawable.shape_green_light);
        helper.setTextColor(R.id.tv_call_type, calls.getCallType() == 0
                ? mContext.getResources().getColor(R.color.app_color) : mContext.getResources().getColor(R.color.app_green));
        String prefix = calls.getProvince() + calls.getCity();
        helper.setText(R.id.tv_address, prefix);

        // Modes outside 0–3 leave this empty, so tv_call_type is shown blank.
        String callMode = "";
        //0-直拨专线，1-回拨专线，2-SIP专线，3-本机拨号
        if (calls.getMode() == 0) {
            callMode = "直拨专线";
        } else if (calls.getMode() == 1) {
            callMode = "回拨专线";
        } else if (calls.getMode() == 2) {
            callMode = "SIP专线";
        } else if (calls.getMode() == 3) {
            callMode = "本机拨号";
        }
        helper.setText(R.id.tv_call_type, callMode);
        helper.setBackgroundRes(R.id.ll_status_ybd, calls.getDuration() > 0
                ? R.drawable.k_g : R.drawable.k_o);
        helper.setTextColor(R.id.tv_status, calls.getDuration() > 0
                ? mContext.getResources().getColor(R.color.call_yes) : mContext.getResources().getColor(R.color.call_no));
        // A tap on iv_right reaches the adapter's item-child click listener, not the row's item
        // click.
        helper.addOnClickListener(R.id.iv_right);
    }
}
