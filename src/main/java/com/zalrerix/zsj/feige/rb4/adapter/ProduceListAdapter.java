/*
 * Shows product child entries as rows of an app icon and an application name, with Glide fetching
 * each icon URL asynchronously into the row's image view.
 */
package com.zalrerix.zsj.feige.rb4.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb4.bean.ProductBean;

import java.util.List;

public class ProduceListAdapter extends BaseQuickAdapter<ProductBean.DataBean.ChildrenBean,BaseViewHolder> {
    public ProduceListAdapter(Context context, int layout, List<ProductBean.DataBean.ChildrenBean> datas) {
        super(layout, datas);
    }

    public void setCheck(int position){
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean.DataBean.ChildrenBean item) {
        // mContext is the adapter's context, which the library sets when view holders are created;
        // a recycled row gets a new load that replaces the earlier request on the same view.
        Glide.with(mContext).load(item.getAppIconUrl()).into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name,item.getApplicationName());
    }
}
