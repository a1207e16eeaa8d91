/*
 * Shows one row per record with a name, a total, and a progress bar plus percentage label that
 * share the same progress value.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.text.TextUtils;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.ZxListBean;

import java.util.List;

public class RwZxListAdapter extends BaseQuickAdapter<ZxListBean.DataBean.ListBean, BaseViewHolder> {

    public RwZxListAdapter(int layoutResId, List<ZxListBean.DataBean.ListBean> dataList) {
        super(layoutResId, dataList);
        // Also assigns the base adapter's mData field directly, which is the same list already
        // passed to super.
        this.mData = dataList;
    }


    @Override
    protected void convert(BaseViewHolder helper, ZxListBean.DataBean.ListBean item) {

        // A null or empty name shows "--", and a null or empty total shows "0".
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getRealName())?"--":item.getRealName());
        helper.setText(R.id.tv_num_total,TextUtils.isEmpty(item.getTotal())?"0":item.getTotal());
        helper.setText(R.id.tv_progress,item.getProgress()+"%");

        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // ProgressBar clamps the value to its range, while the label shows the raw number followed
        // by "%".
        progressBar.setProgress(item.getProgress());

    }


}
