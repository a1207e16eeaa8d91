/*
 * List adapter for contacts that shows a name, a mobile number and a checkbox per row, and offers
 * select-all and deselect-all over the list given to the constructor.
 */
package com.zalrerix.zsj.feige.rb3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.ContactsBean;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<ContactsBean, BaseViewHolder> {

    /**
     * This list is kept apart from the base adapter's data, which the constructor does not set.
     * selectAll and deselectAll act only on the objects in this list.
     */
    private List<ContactsBean> itemList;

    public ContactsAdapter(List<ContactsBean> data) {
        super(R.layout.item_contact);
        this.itemList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsBean item) {
        helper.setText(R.id.tv_name, item.getCusName());
        helper.setText(R.id.tv_mobile, item.getMobile());
        helper.setChecked(R.id.cb_select, item.isSelected());
        // Registers the checkbox as a child click, so the owner's child-click listener handles the
        // toggle.
        helper.addOnClickListener(R.id.cb_select);
    }

    public void selectAll() {
        for (ContactsBean bean : itemList) {
            bean.setSelected(true);
        }

        // A single full refresh redraws every row's checkbox from the updated flags.
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (ContactsBean bean : itemList) {
            bean.setSelected(false);
        }

        notifyDataSetChanged();
    }
}
