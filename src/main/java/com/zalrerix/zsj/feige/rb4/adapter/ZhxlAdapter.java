/*
 * Binds combined-line entries to rows that each hold a nested two-column grid of line names,
 * filled on every bind by a fresh LineAdapter over that entry's line list.
 */
package com.zalrerix.zsj.feige.rb4.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb4.bean.ZhxlBean;

import java.util.List;

public class ZhxlAdapter extends BaseQuickAdapter<ZhxlBean.DataBean,BaseViewHolder> {
    public ZhxlAdapter(int layoutResId, List<ZhxlBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhxlBean.DataBean item) {
        RecyclerView rv_line = helper.getView(R.id.recyclerView_3);
        rv_line.setLayoutManager(new GridLayoutManager(mContext, 2));
        List<ZhxlBean.DataBean.LineListBean> lineList = item.getLineList();
        LineAdapter lineAdapter = new LineAdapter(R.layout.item_line, lineList);
        rv_line.setAdapter(lineAdapter);
        // Taps on tv_xlxz and rl_cktc go to this outer adapter's child-click listener, not to the
        // nested grid.
        helper.addOnClickListener(R.id.tv_xlxz,R.id.rl_cktc);
    }
}
