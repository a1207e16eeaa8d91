/*
 * Renders key/value rows from MapBean items and hides a row's content block when its value is
 * empty. mType picks the style: 1 gives grey 13sp text and removes the top margin of the first
 * row. Any other value gives black 12sp text. Every other row gets a 15-pixel top margin.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.MapBean;

import java.util.List;

public class FeatureListAdapter extends BaseQuickAdapter<MapBean, BaseViewHolder> {

    //样式
    private int mType = 0;

    public FeatureListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FeatureListAdapter(int layoutResId, List<MapBean> data) {
        super(layoutResId, data);
    }

    public FeatureListAdapter(int layoutResId, List<MapBean> data, int mType) {
        super(layoutResId, data);
        this.mType = mType;
    }

    /**
     * Uses the base constructor that takes no layout id; mType stays 0.
     */
    public FeatureListAdapter(List<MapBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MapBean item) {

        // In BaseQuickAdapter, the boolean passed to setGone means visible. A non-empty value
        // shows ll_content with its texts, and a null or empty value hides the block.
        if (!TextUtils.isEmpty(item.getValue())) {
            holder.setText(R.id.tv_key, item.getKey());
            holder.setText(R.id.tv_value, item.getValue());
            holder.setGone(R.id.ll_content, true);
        } else {
            holder.setGone(R.id.ll_content, false);
        }

        RelativeLayout relativeLayout = holder.getView(R.id.ll_content);
        TextView tvKey = holder.getView(R.id.tv_key);
        TextView tvValue = holder.getView(R.id.tv_value);
        // Key colour and size are set here first and then set again by the style branch below.
        holder.setTextColor(R.id.tv_key, mContext.getResources().getColor(R.color.text_content_grey));
        tvKey.setTextSize(13);
        // Margins change only when the layout params support them. setMargins takes pixels, so 15
        // means 15 px, not dp.
        if (relativeLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams para = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();

            // With mType 1, position 0 gets margins (0,0,0,0) and position 1 gets (0,15,0,0). With
            // mType 0, every row gets (0,15,0,0).
            if (mType==1 && holder.getPosition()==0) {
                para.setMargins(0, 0, 0, 0);// 通过自定义坐标来放置你的控件
            }else{
                para.setMargins(0, 15, 0, 0);// 通过自定义坐标来放置你的控件
            }
            // requestLayout makes the changed margins take effect, because editing the params
            // object alone does not trigger a new layout.
            relativeLayout.requestLayout();
        }

        // Both text views are restyled on every bind, so a recycled row never keeps the other
        // style.
        if (mType == 1) {
            holder.setTextColor(R.id.tv_key, mContext.getResources().getColor(R.color.text_content_grey));
            tvKey.setTextSize(13);
            holder.setTextColor(R.id.tv_value, mContext.getResources().getColor(R.color.text_content_grey));
            tvValue.setTextSize(13);
        } else {
            holder.setTextColor(R.id.tv_key, mContext.getResources().getColor(R.color.text_content_black));
            tvKey.setTextSize(12);
            holder.setTextColor(R.id.tv_value, mContext.getResources().getColor(R.color.text_content_black));
            tvValue.setTextSize(12);


        }
    }
}
