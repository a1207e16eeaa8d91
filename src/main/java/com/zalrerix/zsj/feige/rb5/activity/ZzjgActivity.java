/*
 * Shows one level of the department tree: the sub-departments of deptId in one list, and that
 * department's staff, filtered by a search keyword, in another. Both lists are refetched on every
 * onResume, so departments or staff added on other screens appear on return. Tapping a department
 * opens another instance of this activity for it, stacking one screen per level; tapping a person
 * opens YgxqActivity. The search box reloads staff on each text change, and the add-staff dialog
 * posts a new member and reloads only the staff list.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.rb5.adapter.GsbmListAdapter;
import com.zalrerix.zsj.feige.rb5.adapter.GsygListAdapter;
import com.zalrerix.zsj.feige.rb5.bean.GsbmBean;
import com.zalrerix.zsj.feige.rb5.bean.GsygBean;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Organisation chart (组织架构): the sub-departments and the staff of one department (deptId, or the
 * top, "0", under the enterprise's name, with all staff). A department opens the same screen one
 * level down, a staff row opens the staff detail; the bottom buttons add a department or a member
 * of staff.
 */
public class ZzjgActivity extends BaseActivity {

    /**
     * These fields are filled by view binding; createView already reads them, so binding must have
     * run before it.
     */
    @BindView(R.id.bt_tjyg)
    Button btTjyg;
    @BindView(R.id.bt_tjbm)
    Button btTjbm;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_ss)
    EditText etSs;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerView_bm)
    RecyclerView recyclerViewBm;
    @BindView(R.id.recyclerView_yg)
    RecyclerView recyclerViewYg;

    /**
     * The adapters start on these empty lists; each successful fetch swaps in the reply's list
     * through setNewData.
     */
    private GsbmListAdapter mBmAdapter;
    private List<GsbmBean.DataBean> mBmList = new ArrayList<>();
    private GsygListAdapter mYgAdapter;
    private List<GsygBean.DataBean> mYgList = new ArrayList<>();
    /**
     * Empty at first, so the first staff fetch is unfiltered.
     */
    private String keyword = "";
    /**
     * The top level is "0". The value is sent unencoded in both queries, put in the body when
     * adding staff, and passed to TjbmActivity.
     */
    private String deptId;
    private String deptName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zzjg;
    }

    @Override
    protected void createView() {
        tvTitle.setText("组织架构");
        // No extras means the top level, with id "0" and the enterprise name from UserInfo; a
        // department row supplies both extras for the level below.
        deptId = getIntent().getStringExtra("deptId") != null ? getIntent().getStringExtra("deptId") : "0";
        deptName = getIntent().getStringExtra("deptName") != null ? getIntent().getStringExtra("deptName") : UserInfo.get().getUser().getEnterpriseName();
        tvName.setText(deptName);
        recyclerViewBm.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewYg.setLayoutManager(new LinearLayoutManager(this));
        etSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, including the clear from the delete icon, records the text and
                // refetches the staff list at once.
                keyword = editable.toString();
                initYgData();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which resets keyword to empty and reloads
                // the unfiltered staff.
                etSs.setText("");
            }
        });
        mBmAdapter = new GsbmListAdapter(R.layout.item_bm, mBmList);
        mBmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GsbmBean.DataBean bm = (GsbmBean.DataBean) adapter.getData().get(position);
                // The child screen shows the tapped department's sub-departments and staff under
                // that department's name.
                openActivity(new Intent(ZzjgActivity.this, ZzjgActivity.class)
                        .putExtra("deptId", String.valueOf(bm.getId()))
                        .putExtra("deptName", bm.getName()));
            }
        });
        recyclerViewBm.setAdapter(mBmAdapter);
        mYgAdapter = new GsygListAdapter(R.layout.item_yg, mYgList);
        mYgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GsygBean.DataBean yg = (GsygBean.DataBean) adapter.getData().get(position);
                openActivity(new Intent(ZzjgActivity.this, YgxqActivity.class)
                        .putExtra("userId", String.valueOf(yg.getId()))
                        .putExtra("type", 1));
            }
        });
        recyclerViewYg.setAdapter(mYgAdapter);
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无数据");
        // Only the staff list has an empty view; an empty department list just shows nothing.
        mYgAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fetches run on every resume, not just the first, so returning from a child or add
        // screen refreshes the lists.
        initBmData();
        initYgData();
    }

    private void initBmData() {
        // For example, deptId "0" requests DEPT_LIST?id=0.
        HttpUtils.getHttpMessage(AppUrl.DEPT_LIST + "?id=" + deptId, GsbmBean.class, new RequestCallBack<GsbmBean>() {
            @Override
            public void requestSuccess(GsbmBean bean) {
                // A non-zero code or null data leaves the current list on screen without any
                // message.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    mBmAdapter.setNewData(bean.getData());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorNo) {
                showToast(errorMsg);
            }
        });
    }

    private void initYgData() {
        // The keyword is escaped with Uri.encode so spaces, Chinese text or & cannot break the
        // query; "a&b" is sent as a%26b.
        HttpUtils.getHttpMessage(AppUrl.QUERYUSERDEPTLIST + "?keyword=" + Uri.encode(keyword) + "&deptId=" + deptId, GsygBean.class, new RequestCallBack<GsygBean>() {
            @Override
            public void requestSuccess(GsygBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null) {
                    mYgAdapter.setNewData(bean.getData());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorNo) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * The click binding routes these four ids here; tv_name is bound but its case does nothing.
     */
    @OnClick({R.id.bt_tjyg, R.id.bt_tjbm, R.id.tv_name, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tjyg:
                showAddStaff();
                break;
            case R.id.bt_tjbm:
                // TjbmActivity receives this screen's department id and name; the lists refresh in
                // onResume on return.
                openActivity(new Intent(this, TjbmActivity.class).putExtra("deptId", deptId).putExtra("deptName", deptName));
                break;
            case R.id.tv_name:
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 添加员工: name and mobile of a new member of this department.
     */
    private void showAddStaff() {
        // The dialog's form is built in code; these padding values are raw pixels, not dp.
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(48, 16, 48, 0);
        final EditText etName = new EditText(this);
        etName.setHint("请输入员工姓名");
        box.addView(etName);
        final EditText etMobile = new EditText(this);
        etMobile.setHint("请输入手机号");
        etMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        box.addView(etMobile);
        new AlertDialog.Builder(this).setTitle("添加员工").setView(box)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both values are trimmed, so input of spaces alone counts as empty in
                        // addStaff.
                        addStaff(etName.getText().toString().trim(), etMobile.getText().toString().trim());
                    }
                }).show();
    }

    private void addStaff(String realName, String mobile) {
        // Only emptiness is checked; the mobile is sent without any format check.
        if (realName.isEmpty() || mobile.isEmpty()) {
            showToast("请填写员工姓名和手机号");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("realName", realName);
            object.put("mobile", mobile);
            // The body carries this screen's deptId, for example "0" at the top level.
            object.put("deptId", deptId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postHttpMessage(AppUrl.STAFF_ADD, object, CommonBean.class, new RequestCallBack<CommonBean>() {
            @Override
            public void requestSuccess(CommonBean bean) {
                if (bean.getCode() == 0) {
                    showToast("添加成功");
                    // Only the staff list is refetched; the department list stays as loaded.
                    initYgData();
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorNo) {
                showToast(errorMsg);
            }
        });
    }
}
