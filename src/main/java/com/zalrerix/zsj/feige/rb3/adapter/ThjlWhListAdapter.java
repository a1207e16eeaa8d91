/*
 * Binds the call records of a detail record, with the same layout logic as the plain call-record
 * list. The phone shown is the record's telB number, and the first row's line is tinted app_color.
 * Taps on the playback row are reported through the base adapter's child-click listener.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.WhDetailBean;

import java.util.List;

public class ThjlWhListAdapter extends BaseQuickAdapter<WhDetailBean.DataBean.CallRecords, BaseViewHolder> {
    public ThjlWhListAdapter(int type, List<WhDetailBean.DataBean.CallRecords> data) {
        super(type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WhDetailBean.DataBean.CallRecords dataBean) {
        // Position 0 gets app_color on its line and later rows get app_line_normal.
        if (helper.getPosition()==0){
            helper.setBackgroundColor(R.id.line,mContext.getResources().getColor(R.color.app_color));
        }else {
            helper.setBackgroundColor(R.id.line,mContext.getResources().getColor(R.color.app_line_normal));
        }
        helper.getChildClickViewIds();
        helper.setText(R.id.tv_time,dataBean.getCreateTime());
        helper.setText(R.id.tv_phone, dataBean.getTelB());
        helper.setText(R.id.tv_gjr,"跟进人："+ dataBean.getRealName());
        // Zero seconds reads 未接通; for example, 90 reads 时长：90秒.
        helper.setText(R.id.tv_duration,dataBean.getDuration()==0?"未接通":"时长："+dataBean.getDuration()+"秒");
        // The playback row is visible only when the recording URL is non-null and non-empty.
        if (dataBean.getPreRecordUrl()!=null&&!TextUtils.isEmpty(dataBean.getPreRecordUrl())) {
            Log.d("thjlAdapter","true");
            helper.setGone(R.id.ll_radio_play,true);
        }else {
            Log.d("thjlAdapter","false");
            helper.setGone(R.id.ll_radio_play,false);
        }

        helper.addOnClickListener(R.id.ll_radio_play);

    }

}
