/*
 * Reads every phone entry from the device contacts provider into a checklist where all rows start
 * ticked. The user can tick or untick rows, and the ticked name and number pairs are uploaded as
 * one JSON array. createView wires things in a fixed order: the adapter must exist before
 * getContacts fills it and before the check-all listener calls into it. Selection state lives on
 * each ContactsBean, so contactsList is the single source that the import button filters into
 * tempList before addContactCustomer serialises it.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.adapter.ContactsAdapter;
import com.zalrerix.zsj.feige.rb3.bean.ContactsBean;
import com.zalrerix.zsj.feige.rb3.bean.ResponseBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddContactsNumberActivity extends BaseActivity {

    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cb_check_all)
    CheckBox cbAll;
    @BindView(R.id.btn_dr)
    Button btnDr;

    /**
     * Backed by contactsList from initAdapter on.
     */
    private ContactsAdapter mAdapter;

    /**
     * One bean per phone row read by getContacts; each bean also carries its own selection flag.
     */
    private List<ContactsBean> contactsList = new ArrayList<>();
    /**
     * Scratch list rebuilt on each import press with only the selected beans; addContactCustomer
     * reads it.
     */
    private List<ContactsBean> tempList = new ArrayList<>();

    @Override
    protected void createView() {
        initAdapter();

        getContacts();

        // Checking the box selects every row through the adapter, and unchecking clears every row.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAdapter.selectAll();
                } else {
                    mAdapter.deselectAll();
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new ContactsAdapter(contactsList);
        rvContacts.setAdapter(mAdapter);
        rvContacts.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's own checkbox flips the flag; taps on other child views are
                // ignored. The flag is toggled on the bean itself, so a later import reads it from
                // contactsList.
                if (view.getId() == R.id.cb_select) {
                    final boolean b = ((ContactsBean) adapter.getData().get(position)).isSelected();
                    ((ContactsBean) adapter.getData().get(position)).setSelected(!b);

                }
            }
        });
    }

    private void getContacts() {
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };

        // No selection, arguments or sort order are passed, so every phone row from every contact
        // comes back; a contact with two numbers yields two beans.
        Cursor cursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null);

        // The finally block closes the cursor even if reading a row throws.
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ContactsBean contactsBean = new ContactsBean();
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // Spaces are stripped, so "138 0000 1111" is stored as "13800001111".
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "");

                Log.d("addContacts", phoneNumber);
                contactsBean.setCusName(name);
                contactsBean.setMobile(phoneNumber);
                // New rows start selected, matching a fully checked list.
                contactsBean.setSelected(true);

                contactsList.add(contactsBean);
            } while (cursor.moveToNext());
        }
        } finally {
        if (cursor != null) {
            cursor.close();
        }
        }

        mAdapter.addData(contactsList);
    }

    @OnClick({R.id.iv_back, R.id.cb_check_all, R.id.btn_dr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_dr:
                // Cleared first so a second press does not append the previous selection again.
                tempList.clear();
                for (int i = 0; i < contactsList.size(); i++) {
                    if (contactsList.get(i).isSelected()) {
                        tempList.add(contactsList.get(i));
                    }
                }

                // With nothing selected a toast is shown and no request is sent.
                if (tempList.isEmpty()) {
                    Toast.makeText(mContext, "选择客户不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    addContactCustomer();
                }
                break;
        }
    }

    private void addContactCustomer() {
        // Each selected bean becomes one object with cusName and mobile keys, and the whole array
        // is the request body.
        JSONArray array = new JSONArray();
        for (ContactsBean contactsBean : tempList) {
            JSONObject p = new JSONObject();
            try {
                p.put("cusName", contactsBean.getCusName());
                p.put("mobile", contactsBean.getMobile());
                array.put(p);
            } catch (JSONException e) {
                // JSONException is rethrown unchecked, which aborts the upload.
                throw new RuntimeException(e);
            }
        }


        HttpUtils.postHttpMessage(AppUrl.ADD_CONTACTS_CUSTOMER, array, ResponseBean.class, new RequestCallBack<ResponseBean>() {
            @Override
            public void requestSuccess(ResponseBean bean) {
                // The popup appears only for code 0 with a data block, and reports its total and
                // repeatCount fields; other codes produce no feedback.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    showPopup("成功导入：" + bean.getData().getTotal() + "条" + "\n失败导入：" + bean.getData().getRepeatCount() + "条");
                }
            }

            @Override
            public void requestError(String msg, int code) {
                // Request errors surface as a toast carrying the callback's message.
                showToast(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addcontacts;
    }
}
