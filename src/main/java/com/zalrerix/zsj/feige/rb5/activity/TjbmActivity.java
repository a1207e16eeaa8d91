/*
 * Creates a child department: createView reads the parent from the intent extras and wires the
 * save button, and save checks the typed name, posts it with the parent id to DEPT and closes the
 * screen once the reply reports code 0.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add a department (添加部门) under the department given by the extras deptId / deptName.
 */
public class TjbmActivity extends BaseActivity {

    private EditText etName;
    private String deptId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tjbm;
    }

    @Override
    protected void createView() {
        ((TextView) findViewById(R.id.tv_title)).setText("添加部门");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing deptId extra falls back to "0", so the new department is then sent with
        // parentId "0".
        deptId = getIntent().getStringExtra("deptId") == null ? "0" : getIntent().getStringExtra("deptId");
        String deptName = getIntent().getStringExtra("deptName");
        ((TextView) findViewById(R.id.tv_parent)).setText("上级部门：" + (deptName == null ? "--" : deptName));
        etName = findViewById(R.id.et_name);
        findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String name = etName.getText().toString().trim();
        // Checked after trim, so a name of only spaces is rejected before any request is made.
        if (name.isEmpty()) {
            showToast("请输入部门名称");
            return;
        }
        // Example: no extras and a typed " Sales " post {"name":"Sales","parentId":"0"}; parentId
        // goes as a string because deptId is one.
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("parentId", deptId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postHttpMessage(AppUrl.DEPT, object, CommonBean.class, new RequestCallBack<CommonBean>() {
            @Override
            public void requestSuccess(CommonBean bean) {
                // The screen closes only on code 0; any other code shows the reply's msg and keeps
                // the typed name for another try.
                if (bean.getCode() == 0) {
                    showToast("添加成功");
                    finish();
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
