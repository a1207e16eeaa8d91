/*
 * Shows one staff member's record and, depending on the integer extra "type", lets the user either
 * approve or reject an application or edit and save the record. createView reads the intent extras
 * and toggles the save button against the two review rows, then loadDataFromNet fetches the record
 * by userId and fills the fields and the three ids userId, deptId and roleId. Those ids are shared
 * state: the department picker result and the role list popup overwrite deptId and roleId, and the
 * approve row or saveData later send them back in a JSON body. Successful save, approval or
 * rejection finishes the activity, while most failures only show a toast.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.rb5.bean.BaseBean;
import com.zalrerix.zsj.feige.rb5.bean.RoleListBean;
import com.zalrerix.zsj.feige.rb5.bean.YgxqBean;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YgxqActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_bm)
    ImageView ivBm;
    @BindView(R.id.tv_bm)
    TextView tvBm;
    @BindView(R.id.et_zw)
    EditText etZw;
    @BindView(R.id.et_yx)
    EditText etYx;
    @BindView(R.id.iv_ywqx)
    ImageView ivYwqx;
    @BindView(R.id.tv_ywqx)
    TextView tvYwqx;
    @BindView(R.id.rl_tgsh)
    RelativeLayout rlTgsh;
    @BindView(R.id.rl_jjsq)
    RelativeLayout rlJjsq;
    @BindView(R.id.rl_yg_number)
    RelativeLayout rlYgNumber;

    /**
     * Starts as "" but createView replaces it with the "userId" extra, which is null when the
     * extra is absent, and initData replaces it again with the id from the server.
     */
    private String userId = "";
    /**
     * Stays null until the record loads with a department or the picker returns one; the approve
     * row refuses to submit while it is empty.
     */
    private String deptId;
    /**
     * Also set from the loaded record or the role popup; org.json drops a key whose value is null,
     * so an unset roleId is simply left out of the posted body.
     */
    private String roleId;

    /**
     * Read with a default of 0, so a missing extra opens the review layout.
     */
    private int type;//0、员工申请 1、员工详情


    @Override
    public int getLayoutId() {
        return R.layout.activity_ygxq;
    }

    /**
     * ButterKnife.bind must run before anything else here, because the visibility toggles below
     * use the bound fields.
     */
    @Override
    protected void createView() {

        ButterKnife.bind(this);


        userId = getIntent().getStringExtra("userId");
        type = getIntent().getIntExtra("type", 0);
        // Only 0 selects the review layout; any other value, such as 1 or 2, shows the save button
        // and hides both review rows.
        if (type == 0) {
            tvSave.setVisibility(View.GONE);
            rlTgsh.setVisibility(View.VISIBLE);
            rlJjsq.setVisibility(View.VISIBLE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
            rlTgsh.setVisibility(View.GONE);
            rlJjsq.setVisibility(View.GONE);
        }


    }

    @Override
    protected void loadDataFromNet() {
        // Data loading only delegates to initData, so the record is fetched once per call of this
        // hook, not on every onResume.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Fetches the record with a GET whose query string carries userId; on code 0 it fills every
     * field and refreshes the three ids, otherwise it shows the server message.
     */
    private void initData() {
        HttpUtils.getHttpMessage(AppUrl.QUERYINFOBYUSERID + "?userId=" + userId, YgxqBean.class, new RequestCallBack<YgxqBean>() {
            @Override
            public void requestSuccess(YgxqBean bean) {
                if (bean.getCode() == 0) {
                    tvName.setText(bean.getData().getRealName());
                    tvPhone.setText(bean.getData().getMobile());
                    // An empty department name shows a prompt text instead of a blank label; the
                    // role label below follows the same rule.
                    tvBm.setText(TextUtils.isEmpty(bean.getData().getDeptName()) ? "请选择员工所属部门" : bean.getData().getDeptName());
                    etZw.setText(bean.getData().getPositionName());
                    etYx.setText(bean.getData().getEmail());
                    tvYwqx.setText(TextUtils.isEmpty(bean.getData().getRoleName()) ? "请选择员工业务权限" : bean.getData().getRoleName());
                    // The ids are taken from the response, so later posts send the server's values
                    // rather than the intent's.
                    userId = bean.getData().getUserId();
                    roleId = bean.getData().getRoleId();
                    deptId = bean.getData().getDeptId();
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void requestError(String message, int errorCode) {
                showToast(message);
            }
        });

    }

    /**
     * One handler serves all seven clickable views and dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_bm, R.id.tv_ywqx, R.id.rl_tgsh, R.id.rl_jjsq, R.id.rl_yg_number})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_save:
                saveData();
                break;
            case R.id.tv_bm:
                // The request code 111 must match the case in onActivityResult, or the picked
                // department is never applied.
                startActivityForResult(new Intent(this, SelectBmActivity.class), 111);
                break;
            case R.id.tv_ywqx:
                getRoleList();
                break;
            case R.id.rl_tgsh:

                // Approval needs a department, either loaded or picked; roleId is not checked and
                // may be missing from the body.
                if (TextUtils.isEmpty(deptId)) {
                    showToast("请选择员工所在部门");
                    return;
                }

                // The approval body has the same fields as saveData's but goes to STAFF_EXAMINE,
                // with state 1 marking approval.
                JSONObject object = new JSONObject();
                try {
                    object.put("deptId", deptId);
                    object.put("email", etYx.getText().toString().trim());
                    object.put("positionName", etZw.getText().toString().trim());
                    object.put("realName", tvName.getText().toString().trim());
                    object.put("roleId", roleId);
                    object.put("state", 1);
                    object.put("userId", userId);
                    HttpUtils.postHttpMessage(AppUrl.STAFF_EXAMINE, object, CommonBean.class, new RequestCallBack<CommonBean>() {
                        @Override
                        public void requestSuccess(CommonBean bean) {
                            if (bean.getCode() == 0) {
                                showToast("审核通过");
                                finish();
                            } else {
                                showToast(bean.getMsg());
                            }
                        }

                        @Override
                        public void requestError(String message, int errorCode) {
                            showToast(message);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_jjsq:

                // Rejection is sent only from the confirm callback; cancelling the dialog sends
                // nothing and leaves the activity open.
                new XPopup.Builder(this).asConfirm("要拒绝该员工申请吗？",
                                "", "取消", "确认",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        JSONObject confirmObject = new JSONObject();
                                        try {
                                            // Unlike approval, the rejection body carries only
                                            // state 2 and the userId.
                                            confirmObject.put("state", 2);
                                            confirmObject.put("userId", userId);
                                            HttpUtils.postHttpMessage(AppUrl.STAFF_EXAMINE, confirmObject, CommonBean.class, new RequestCallBack<CommonBean>() {
                                                @Override
                                                public void requestSuccess(CommonBean bean) {
                                                    if (bean.getCode() == 0) {
                                                        showToast("已拒绝该员工申请");
                                                        finish();
                                                    } else {
                                                        showToast(bean.getMsg());
                                                    }
                                                }

                                                @Override
                                                public void requestError(String message, int errorCode) {
                                                    showToast(message);
                                                }
                                            });
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout._xpopup_center_impl_confirm)
                        .show();
                break;

            case R.id.rl_yg_number:

                // Users who are not super tenants get no popup and no message when tapping this
                // row.
                if (!UserInfo.get().isSuperTenant()) {
                    return;
                }

                // Each click builds a new popup. isDestroyOnDismiss(true) releases that instance
                // once it is dismissed.
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .asCustom(new CenterPopupView(this) {
                            // Assigned in onCreate, so it is only usable once the popup has been
                            // created and shown.
                            private EditText etMobile;

                            @Override
                            protected int getImplLayoutId() {
                                return R.layout.popup_update_mobile;
                            }

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                etMobile = findViewById(R.id.et_mobile);
                                findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passes the raw typed text, which upDateMobile encodes,
                                        // and dismisses at once without waiting for the server's
                                        // answer.
                                        upDateMobile(userId, etMobile.getText().toString());
                                        dismiss();
                                    }
                                });

                                findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismiss();
                                    }
                                });
                            }
                        })
                        .show();

                break;

        }


    }

    //修改手机号
    private void upDateMobile(String userId, final String mobile) {
        // userId is appended to the query string as-is; mobile is URL-encoded.
        HttpUtils.getHttpMessage(AppUrl.UPDATE_MOBILE + "?userId=" + userId + "&mobile=" + Uri.encode(mobile), BaseBean.class, new RequestCallBack<BaseBean>() {
            @Override
            public void requestSuccess(BaseBean bean) {
                if (bean.getCode() == 0) {
                    Toast.makeText(YgxqActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    // The label changes only on code 0. Other codes and request errors show
                    // a message.
                    tvPhone.setText(mobile);
                } else {
                    showToast("修改失败");
                }
            }

            @Override
            public void requestError(String message, int errorCode) {
                showToast(message);
            }
        });
    }

    //选择角色
    private void getRoleList() {
        // The role sheet opens only when the server answers with code 0; other codes and request
        // errors show nothing.
        HttpUtils.getHttpMessage(AppUrl.ROLE_LIST, RoleListBean.class, new RequestCallBack<RoleListBean>() {
            @Override
            public void requestSuccess(RoleListBean bean) {
                if (bean.getCode() == 0) {
                    List<RoleListBean.DataBean> data = bean.getData();
                    showRoleListPop(data);
                }
            }

            @Override
            public void requestError(String message, int errorCode) {

            }
        });
    }

    /**
     * Builds a name array whose index i matches roleList index i, so the position returned by the
     * sheet maps straight back to a role: with roles [A, B], choosing "B" gives position 1 and
     * roleId becomes roleList.get(1).getId(). An empty list opens an empty sheet.
     */
    private void showRoleListPop(final List<RoleListBean.DataBean> roleList) {

        String[] strings = new String[roleList.size()];
        for (int i = 0; i < roleList.size(); i++) {
            strings[i] = roleList.get(i).getName();
        }
        new XPopup.Builder(YgxqActivity.this)
                .offsetY(20)
                .isDestroyOnDismiss(true)
                .asBottomList("选择业务权限", strings,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                tvYwqx.setText(text);
                                // Only roleId changes here; the choice reaches the server later
                                // through saveData or the approve row.
                                roleId = roleList.get(position).getId();
                            }
                        })
                .show();
    }


    /***
     * 保存提交
     */
    private void saveData() {

        JSONObject object = new JSONObject();
        try {

            object.put("deptId", deptId);
            object.put("email", etYx.getText().toString().trim());
            object.put("positionName", etZw.getText().toString().trim());
            object.put("realName", tvName.getText().toString().trim());
            object.put("roleId", roleId);
            object.put("state", 1);
            object.put("userId", userId);


            HttpUtils.postHttpMessage(AppUrl.UPDATESTAFFINFO, object, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean bean) {
                    if (bean.getCode() == 0) {
                        showToast("保存成功");
                        finish();
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String message, int errorCode) {
                    showToast(message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so a picker closed without a choice leaves the label
        // and deptId unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // The picker is expected to return the department's display name in "name" and
                    // its id in "id".
                    tvBm.setText(data.getStringExtra("name"));
                    deptId = data.getStringExtra("id");
                    break;
            }
        }
    }
}
