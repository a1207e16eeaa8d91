/*
 * Lists caller numbers, numbering each row by its place in the data list and marking the default
 * one. For rows that are not the default, a set-default button is shown, and a delete button
 * appears when the item has an id. The two buttons forward taps to the adapter's item child click
 * listener with the row's position.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.bean.TelABean;

import java.util.List;

/**
 * Description: 主叫号码列表
 */
public class TelAAdapter extends BaseQuickAdapter<TelABean.Data, BaseViewHolder> {

    public TelAAdapter(int layoutResId, List<TelABean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TelABean.Data item) {
        // Status 1 marks the default number; every other value counts as not default.
        boolean isDefault = item.getStatus() == 1 ? true : false;
        // indexOf scans the list using equals and returns the first match, so the third item is
        // titled with the number 3.
        final int position = mData.indexOf(item);
        helper.setText(R.id.tv_title, "主叫号码" + (position + 1));
        helper.setText(R.id.tv_phone, item.getTelA());
        // The default badge and the set-default button are mutually exclusive, so a row shows
        // exactly one of them.
        helper.setGone(R.id.tv_default, isDefault);
        helper.setGone(R.id.btn_set_default, !isDefault);
        // Items without an id get no delete button.
        helper.setGone(R.id.btn_delete,item.getId() != null);
        // Button listeners are attached only if a child click listener exists when the row is
        // bound; each one captures that row's position.
        if (getOnItemChildClickListener() != null) {
            helper.getView(R.id.btn_set_default).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time, because the listener may have been removed after
                    // binding.
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(TelAAdapter.this, v, position);
                    }
                }
            });
            helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(TelAAdapter.this, v, position);
                    }
                }
            });
        }
    }
}
