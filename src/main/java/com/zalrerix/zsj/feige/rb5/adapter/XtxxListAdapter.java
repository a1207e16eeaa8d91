/*
 * Fills one system-message row: title and send date are copied to their views, and content is
 * shown as is. When the title marks a revisit reminder, the text from the content's own "content"
 * field is shown instead.
 */
package com.zalrerix.zsj.feige.rb5.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.bean.XtxxBean;

import java.util.List;

public class XtxxListAdapter extends BaseQuickAdapter<XtxxBean.DataBean, BaseViewHolder> {
    public XtxxListAdapter(int layoutResId, List<XtxxBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XtxxBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getSenderDate());
        String result = "";
        if (item.getContent() != null && item.getContent().length() > 0) {
            result = item.getContent();
            // Revisit reminders carry their text inside a JSON payload
            if(item.getTitle().equals("回访提醒")){
                // A null parse result or a missing "content" key leaves "" on screen, and a
                // non-string value makes the cast throw.
                JSONObject object = JSON.parseObject(result);
                if(object!=null&&object.get("content")!=null){
                    result = (String) object.get("content");
                }else {
                    result = "";
                }

            }
        }
        helper.setText(R.id.tv_content, result);
    }
}
