/*
 * Binds call-record rows showing time, phone, follow-up person and duration. The timeline line of
 * the first row is tinted differently from the rest. A playback row appears when a recording URL
 * is present, and taps on it are reported through the base adapter's child-click listener.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.ThjlBean;

import java.util.List;

public class ThjlListAdapter extends BaseQuickAdapter<ThjlBean.DataBean, BaseViewHolder> {
    public ThjlListAdapter(int type, List<ThjlBean.DataBean> data) {
        super(type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThjlBean.DataBean dataBean) {
        // The row at adapter position 0 gets app_color on its line, and every later row gets
        // app_line_normal.
        if (helper.getPosition()==0){
            helper.setBackgroundColor(R.id.line,mContext.getResources().getColor(R.color.app_color));
        }else {
            helper.setBackgroundColor(R.id.line,mContext.getResources().getColor(R.color.app_line_normal));
        }
        helper.getChildClickViewIds();
        helper.setText(R.id.tv_time,dataBean.getCreateTime());
        helper.setText(R.id.tv_phone, dataBean.getMobile());
        helper.setText(R.id.tv_gjr,"跟进人："+ dataBean.getRealName());
        // A duration of 0 reads 未接通; for example, 45 reads 时长：45秒.
        helper.setText(R.id.tv_duration,dataBean.getDuration()==0?"未接通":"时长："+dataBean.getDuration()+"秒");
        // The playback row is shown only for a non-null, non-empty recording URL.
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
