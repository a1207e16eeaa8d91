/*
 * Binds each line entry of a combined-line item to a row by writing its name into tv_name;
 * ZhxlAdapter creates one of these per row to fill its nested grid.
 */
package com.zalrerix.zsj.feige.rb4.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb4.bean.ZhxlBean;

import java.util.List;

public class LineAdapter extends BaseQuickAdapter<ZhxlBean.DataBean.LineListBean,BaseViewHolder> {
    public LineAdapter(int layoutResId, List<ZhxlBean.DataBean.LineListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhxlBean.DataBean.LineListBean item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
