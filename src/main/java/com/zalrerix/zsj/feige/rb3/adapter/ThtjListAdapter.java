/*
 * Binds per-customer call statistics rows: name, masked phone, company, trade type, call count,
 * connected count and total call seconds. The callType given to the three-argument constructor
 * only changes the call-count caption. The other two constructors leave callType at 0, which gives
 * the 本机拨打次数： caption.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.ThtjListBean;
import com.zalrerix.zsj.feige.utils.CustomUtils;
import com.zalrerix.zsj.feige.utils.DialUtil;

import java.util.List;

public class ThtjListAdapter extends BaseQuickAdapter<ThtjListBean.DataBean.ThtjBean, BaseViewHolder> {
    private int callType;//0为本机拨打
    public ThtjListAdapter(int type, List<ThtjListBean.DataBean.ThtjBean> data,int callType) {
        super(type, data);
        this.callType = callType;
    }

    public ThtjListAdapter(List<ThtjListBean.DataBean.ThtjBean> data) {
        super(data);
    }


    public ThtjListAdapter(int type){
        super(type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThtjListBean.DataBean.ThtjBean dataBean) {
        // callType 0 gives the 本机拨打次数： caption, and any other value gives 拨打次数：.
        helper.setText(R.id.tv_bdcs_title,callType==0?"本机拨打次数：":"拨打次数：");
        helper.setText(R.id.tv_name, TextUtils.isEmpty(dataBean.getCustomerName())?"":dataBean.getCustomerName());
        // Any non-empty phone is masked through DialUtil.mobilePhone; an empty one shows blank.
        helper.setText(R.id.tv_phone, TextUtils.isEmpty(dataBean.getCustomerPhone())?"":DialUtil.mobilePhone(dataBean.getCustomerPhone()));
        if (TextUtils.isEmpty(dataBean.getCustomerCompany())&&TextUtils.isEmpty(dataBean.getTradeType())){
            helper.setGone(R.id.ll_company,true);
        }else {
            helper.setGone(R.id.ll_company,false);
        }
        helper.setText(R.id.tv_company, TextUtils.isEmpty(dataBean.getCustomerCompany())?"":dataBean.getCustomerCompany());
        // A non-empty trade type must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException while the row is bound.
        helper.setText(R.id.tv_type,TextUtils.isEmpty(dataBean.getTradeType())?"":CustomUtils.getLy(Integer.parseInt(dataBean.getTradeType())));
        helper.setText(R.id.tv_bdcs,dataBean.getCalledCount()+"");
        helper.setText(R.id.tv_jts,dataBean.getConnectCount()+"");
        // The total is shown in seconds with a 秒 suffix; for example, a sum of 125 shows 125秒.
        helper.setText(R.id.tv_thzsc,dataBean.getDurationSum()+"秒");

    }


}
