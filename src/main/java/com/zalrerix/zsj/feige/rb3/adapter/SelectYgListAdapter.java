/*
 * Selection list of people with a select or unselect icon per row, supporting single choice, multi
 * choice, and a toggle-all whose state follows the first item. The adapter keeps its own reference
 * to the data list, which setNewData replaces. Every selection method changes the flags in that
 * list and then redraws all rows.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.YgBean;

import java.util.List;

public class SelectYgListAdapter extends BaseQuickAdapter<YgBean.DataBean,BaseViewHolder> {
    private List<YgBean.DataBean> list;

    public SelectYgListAdapter(int layoutResId, List<YgBean.DataBean> list) {
        super(layoutResId,list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, YgBean.DataBean item) {
        helper.setText(R.id.text,item.getRealName());
        // The icon is set only when the row layout contains iv_select, so layouts without it still
        // bind.
        if(helper.getView(R.id.iv_select) != null){
            helper.setImageResource(R.id.iv_select,item.isCheck()?R.drawable.select:R.drawable.unselect);
        }
    }
    /**
     *  设置条目选中状态 单选
     * @param position
     */
    public void setCheck(int position) {
        // 点击的单选
        for (int i = 0; i < list.size(); i++) {
            // Because every item is cleared first, the toggle below always sets the clicked item
            // to true, and clicking an already-selected row leaves it selected.
            list.get(i).setCheck(false);
        }
        list.get(position).setCheck(!list.get(position).isCheck());
        notifyDataSetChanged();
    }
    /**
     *  设置条目选中状态 多选
     * @param position
     */
    public void setCheckMore(int position){
        // Item 0 is unchecked on every multi-select click. When position is 0, it is cleared and
        // then flipped, so it ends up checked.
        list.get(0).setCheck(false);
        list.get(position).setCheck(!list.get(position).isCheck());
        notifyDataSetChanged();
    }
    //设置全选
    public void setCheckAll(){
        // Toggle-all reads only item 0: if it is checked, every item is cleared; otherwise every
        // item is checked. An empty list makes this get throw.
        boolean check = list.get(0).isCheck();

        if(check){
            for (int i = 0;i < list.size();i++){
                list.get(i).setCheck(false);
            }
        }else{
            for (int i = 0;i < list.size();i++){
                list.get(i).setCheck(true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<YgBean.DataBean> data) {
        super.setNewData(data);
        this.list = data;
    }
}
