/*
 * Shows a packet's details taken from the starting Intent and lets a super tenant pick member
 * users through SelectGmActivity, then remove them from a list. It then posts a purchase request
 * with the packet id and the chosen user ids. createView reads the extras and builds the list, and
 * onClick handles the back, caller-number and confirm taps. onActivityResult replaces the list
 * with the picker's result. postData builds the JSON body and closes the screen when the result
 * code is zero. One users list is shared by the adapter, the delete handler, the picker result and
 * the request body.
 */
package com.zalrerix.zsj.feige.rb4.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.rb3.bean.YgBean;
import com.zalrerix.zsj.feige.rb4.adapter.YgListAdapter;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GmtcActivity extends BaseActivity {

    @BindView(R.id.tv_fzs)
    TextView tvFzs;
    @BindView(R.id.tv_kssl)
    TextView tvKssl;
    @BindView(R.id.tv_ssxl)
    TextView tvSsxl;
    @BindView(R.id.tv_tcjg)
    TextView tvTcjg;
    @BindView(R.id.iv_ywqx)
    ImageView ivYwqx;
    @BindView(R.id.tv_tcmc)
    TextView tvTcmc;
    @BindView(R.id.tv_tcms)
    TextView tvTcms;
    @BindView(R.id.tv_zjhm)
    TextView tvZjhm;
    @BindView(R.id.rl_number)
    RelativeLayout rlNumber;
    private RecyclerView recyclerViewYg;
    private YgListAdapter mYgAdapter;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Chosen members. The adapter is given this same list object, so removing an entry here
     * changes what the list shows once notified.
     */
    private List<YgBean.DataBean> users = new ArrayList<>();
    /**
     * Stays 0 when the starting Intent has no packetId extra.
     */
    private int packetId;
    JSONArray userIds = new JSONArray();

    @Override
    protected void createView() {
        // Binding must come first, because every @BindView field used below is null until this
        // call.
        ButterKnife.bind(this);
        packetId = getIntent().getIntExtra("packetId", 0);
        int packetType = getIntent().getIntExtra("packetType", 0);
        // Only packetType 2 replaces the description text. Any other value keeps the text from the
        // layout.
        if (packetType == 2) {
            tvTcms.setText("共享套餐");
        }
        tvTcmc.setText(getIntent().getStringExtra("name"));
        tvSsxl.setText(getIntent().getStringExtra("line_name"));
        tvFzs.setText(getIntent().getStringExtra("fzs"));
        tvTcjg.setText("￥" + getIntent().getStringExtra("price"));
        tvKssl.setText(getIntent().getStringExtra("kssl"));
        // An ordinary user's caller number is fixed to their own mobile. For a super tenant the
        // field is left for the picker flow in onClick.
        if (!UserInfo.get().isSuperTenant()) {
            tvZjhm.setText(UserInfo.get().getMobile());
        }

        // recyclerViewYg has no @BindView, so it is looked up by hand after binding.
        recyclerViewYg = findViewById(R.id.recyclerView);
        recyclerViewYg.setLayoutManager(new LinearLayoutManager(this));
        mYgAdapter = new YgListAdapter(R.layout.adapter_yg, users);
        mYgAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mYgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mYgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int view_id = view.getId();
                // The tapped row's object is read from the adapter's data and removed from users
                // by equality. With two equal entries, the first match is the one removed.
                if (view_id == R.id.iv_delete){
                    users.remove(adapter.getData().get(position));
                    mYgAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerViewYg.setAdapter(mYgAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gmtc;
    }

    @OnClick({R.id.tv_zjhm, R.id.bt_ok, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zjhm:
                // Only super tenants may open the picker. For anyone else the tap does nothing,
                // which matches the fixed number set in createView.
                if (!UserInfo.get().isSuperTenant()) {
                    return;
                }
                // 666 is the request code that onActivityResult checks for.
                startActivityForResult(new Intent(GmtcActivity.this, SelectGmActivity.class), 666);
                break;
            case R.id.bt_ok:
                // A super tenant must pick at least one member. An ordinary user can confirm with
                // an empty list because postData adds their own id.
                if (users.size() == 0 && UserInfo.get().isSuperTenant()) {
                    showToast("请选择主叫号码");
                    return;
                }
                postData();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 确认购买，调用接口
     */
    private void postData() {
        // Rebuilt on every call, so repeated confirm taps do not pile up ids from earlier
        // attempts.
        userIds = new JSONArray();
        // For an ordinary user with id 3 and listed members 5 and 8, userIds becomes [3,5,8]. For
        // a super tenant with the same members it is only [5,8].
        if (!UserInfo.get().isSuperTenant()) {
            userIds.put(UserInfo.get().getUserId());
        }

        JSONObject object = new JSONObject();
        try {
            object.put("packetId", packetId);
            for (int i = 0; i < users.size(); i++) {
                userIds.put(users.get(i).getUserId());
            }
            object.put("userIds", userIds);
            // The callback only reports the outcome. Code 0 shows success and closes the screen,
            // any other code shows the server's message, and request errors show errorMsg.
            HttpUtils.postHttpMessage(AppUrl.BUY_PACKET, object, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean commonBean) {
                    if (commonBean.getCode() == 0) {
                        showToast("购买成功");
                        finish();
                    } else {
                        showToast(commonBean.getMsg());
                    }
                }

                @Override
                public void requestError(String errorMsg, int errorCode) {
                    showToast(errorMsg);
                }
            });
        } catch (JSONException e) {
            // A JSONException from put is only logged, so no request is sent and the user sees
            // nothing.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or a cancelled pick, leave the list unchanged.
        if (resultCode == RESULT_OK && requestCode == 666) {
            //选择坐席成员
            users.clear();
            // users now refers to the picker's list, and setNewData gives that same object to the
            // adapter. Delete and postData therefore keep working on the data that is shown.
            users = (List<YgBean.DataBean>) data.getSerializableExtra("users");
            mYgAdapter.setNewData(users);
        }

    }

}
