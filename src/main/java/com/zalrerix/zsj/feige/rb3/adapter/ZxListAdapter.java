/*
 * Lists staff members by name and mobile, showing a check mark on members whose isCheck flag is
 * set.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.YgBean;

import java.util.List;

public class ZxListAdapter extends BaseQuickAdapter<YgBean.DataBean, BaseViewHolder> {
    /**
     * This field has the same name as the base adapter's list and hides it inside this class. It
     * holds the reference given to the constructor.
     */
    private List<YgBean.DataBean> mData;

    public ZxListAdapter(int layoutResId, @Nullable List<YgBean.DataBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, YgBean.DataBean item) {
        // setGone with true shows the check icon, and with false removes it from layout.
        helper.setGone(R.id.iv_select, item.isCheck());
        // Empty names show "--", while empty phone numbers show blank text.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getRealName()) ? "--" : item.getRealName());
        helper.setText(R.id.tv_phone, TextUtils.isEmpty(item.getMobile()) ? "" : item.getMobile());
    }
}
