/*
 * Binds KhtjxqBean list items into rows showing the customer name, the mobile number in tv_time
 * and, when present, the enterprise name in tv_content.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.bean.KhtjxqBean;

import java.util.List;

public class KhtjxqListAdapter extends BaseQuickAdapter<KhtjxqBean.DataBean.ListBean, BaseViewHolder> {


    public KhtjxqListAdapter(int layoutResId, List<KhtjxqBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KhtjxqBean.DataBean.ListBean bean) {
        helper.setText(R.id.tv_title, bean.getCusName());
        helper.setText(R.id.tv_time, bean.getMobile());
        // A null or empty enterprise name makes tv_content GONE. Otherwise the text is set and the
        // view shown again, which matters for recycled rows that were hidden before.
        if (TextUtils.isEmpty(bean.getEtpName())) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setText(R.id.tv_content, bean.getEtpName());
            helper.setGone(R.id.tv_content, true);
        }


    }
}
