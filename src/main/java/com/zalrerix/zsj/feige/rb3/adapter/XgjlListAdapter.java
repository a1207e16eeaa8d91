/*
 * Renders a customer's change history, one row per edited field. Each row shows "field "old"
 * changed to "new"" along with the time and the follower's name. Coded fields are turned into
 * labels through CustomUtils before the sentence is built.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.XgjlBean;
import com.zalrerix.zsj.feige.utils.CustomUtils;

import java.util.List;

public class XgjlListAdapter extends BaseQuickAdapter<XgjlBean.DataBean, BaseViewHolder> {
    public XgjlListAdapter(int layoutResId, @Nullable List<XgjlBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, XgjlBean.DataBean bean) {
        // Only the first position gets the app colour on its line, marking the newest or top
        // entry. Every other row gets the normal line colour.
        if (baseViewHolder.getPosition() == 0) {
            baseViewHolder.setBackgroundColor(R.id.line, mContext.getResources().getColor(R.color.app_color));
        } else {
            baseViewHolder.setBackgroundColor(R.id.line, mContext.getResources().getColor(R.color.app_line_normal));
        }
        baseViewHolder.setText(R.id.tv_time, bean.getCreateTime());
        // These properties store numeric codes that must be turned into labels. Property 12 uses
        // phLab, 13 uses getIsDeal and the other five use getLy.
        if (bean.getProperty() == 3 || bean.getProperty() == 4 || bean.getProperty() == 6 || bean.getProperty() == 7 || bean.getProperty() == 11 || bean.getProperty() == 13 || bean.getProperty() == 12) {
            String oldValue;
            String newValue;
            //这些属性的值为编码，需转换为文字
            if ("null".equals(bean.getOldValue())) {
                oldValue = "";
            } else if (bean.getProperty() == 12) {
                oldValue = CustomUtils.phLab(Integer.parseInt(bean.getOldValue()));
            } else if (bean.getProperty() == 13) {
                oldValue = CustomUtils.getIsDeal(Integer.parseInt(bean.getOldValue()));
            } else {
                oldValue = CustomUtils.getLy(Integer.parseInt(bean.getOldValue()));
            }

            if ("null".equals(bean.getNewValue())) {
                newValue = "";
            } else if (bean.getProperty() == 12) {
                newValue = CustomUtils.phLab(Integer.parseInt(bean.getNewValue()));
            } else if (bean.getProperty() == 13) {
                newValue = CustomUtils.getIsDeal(Integer.parseInt(bean.getNewValue()));
            } else {
                newValue = CustomUtils.getLy(Integer.parseInt(bean.getNewValue()));
            }

            baseViewHolder.setText(R.id.tv_xg, CustomUtils.getProperty(bean.getProperty()) + "\"" + oldValue + "\"修改为\"" + newValue + "\"");

        } else if (bean.getProperty() == 0) {//是否企业
            String oldValue = bean.getOldValue().equals("0") ? "个人" : "企业";
            String newValue = bean.getNewValue().equals("0") ? "个人" : "企业";
            baseViewHolder.setText(R.id.tv_xg, CustomUtils.getProperty(bean.getProperty()) + "\"" + oldValue + "\"修改为\"" + newValue + "\"");
        } else {
            // All remaining properties are shown with their raw old and new strings.
            baseViewHolder.setText(R.id.tv_xg, CustomUtils.getProperty(bean.getProperty()) + "\"" + bean.getOldValue() + "\"修改为\"" + bean.getNewValue() + "\"");
        }

        baseViewHolder.setText(R.id.tv_gjr, "跟进人：" + bean.getCreatorName());
    }
}
