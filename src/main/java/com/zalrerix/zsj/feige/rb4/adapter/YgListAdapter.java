/*
 * Lists staff entries as rows of name and mobile number, each with a delete icon whose taps go to
 * the adapter's child-click listener.
 */
package com.zalrerix.zsj.feige.rb4.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.YgBean;

import java.util.List;

public class YgListAdapter extends BaseQuickAdapter<YgBean.DataBean,BaseViewHolder> {
    /**
     * Holds the list reference the adapter was last given; both the constructor and setNewData
     * update it, so it stays in step with the adapter's data.
     */
    private List<YgBean.DataBean> list;

    public YgListAdapter(int layoutResId, List<YgBean.DataBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    public void setNewData(List<YgBean.DataBean> data) {
        super.setNewData(data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, YgBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getRealName());
        helper.setText(R.id.tv_mobile,item.getMobile());
        helper.addOnClickListener(R.id.iv_delete);
    }
}
