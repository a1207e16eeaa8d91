/*
 * Keeps the list of bound caller numbers in step with the server by refetching it after every
 * change rather than editing it locally. initData fetches the list and parses it into TelAAdapter.
 * The base class's loadDataFromNet hook, a pull-to-refresh and a confirmed add popup each call it.
 * post sends set-default or delete requests and calls it again on success.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.rb5.adapter.EditTelAPopup;
import com.zalrerix.zsj.feige.rb5.adapter.TelAAdapter;
import com.zalrerix.zsj.feige.rb5.bean.TelABean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack_String;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caller numbers (主叫绑定): list the bound caller numbers, add one (EditTelAPopup), make one the
 * default, or delete one.
 */
public class ZjbdActivity extends BaseActivity {

    /**
     * initData stops it in both its success and error callbacks, so it stops as soon as either
     * reply arrives.
     */
    private SwipeRefreshLayout refreshLayout;
    private TelAAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zjbd;
    }

    @Override
    protected void createView() {
        ((TextView) findViewById(R.id.tv_title)).setText("主叫绑定");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup moves above the soft keyboard and is destroyed when dismissed, so each
                // tap builds a fresh one.
                new XPopup.Builder(ZjbdActivity.this).moveUpToKeyboard(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new EditTelAPopup(ZjbdActivity.this, new EditTelAPopup.OnConfirmListener() {
                            @Override
                            public void onConfirm(String phone, boolean isDefault) {
                                // The entered phone and default flag are not used here; refetching
                                // shows whatever the server stored.
                                initData();
                            }
                        }))
                        .show();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Starts empty; every successful fetch replaces the whole data set.
        mAdapter = new TelAAdapter(R.layout.item_tela, new ArrayList<TelABean.Data>());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Held final so the delete confirmation callback can read it later.
                final TelABean.Data item = (TelABean.Data) adapter.getData().get(position);
                // Child clicks are told apart by view id; only the two buttons below act, and any
                // other child view is ignored.
                if (view.getId() == R.id.btn_set_default) {
                    // Sends {"telA": number} for the row's number.
                    post(AppUrl.SET_DEFAULT_TELA, "telA", item.getTelA());
                } else if (view.getId() == R.id.btn_delete) {
                    // Deletion asks first; the request, keyed by the row's id, is sent only on
                    // confirm.
                    new XPopup.Builder(ZjbdActivity.this)
                            .isDestroyOnDismiss(true)
                            .asConfirm("", "确定删除主叫号码" + item.getTelA() + "？", "取消", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    post(AppUrl.DELETE_TELA, "id", item.getId());
                                }
                            }, new OnCancelListener() {
                                // Cancelling just closes the dialog.
                                @Override
                                public void onCancel() {
                                }
                            }, false, R.layout._xpopup_center_impl_confirm)
                            .show();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Shown by the adapter whenever the list is empty, including when a reply carries no data
        // array.
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无主叫号码");
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void loadDataFromNet() {
        initData();
    }

    private void initData() {
        // The reply is read as a raw string and parsed by hand, so code and msg can be checked
        // before Gson maps data.
        HttpUtils.getHttpMessage(AppUrl.GET_TELA_LIST, new RequestCallBack_String<String>() {
            @Override
            public void requestSuccess(String s) {
                refreshLayout.setRefreshing(false);
                JsonObject root = JsonParser.parseString(s).getAsJsonObject();
                // A non-zero code shows msg, or an empty toast text when msg is missing or JSON
                // null, and leaves the current list on screen.
                if (root.get("code").getAsInt() != 0) {
                    showToast(root.has("msg") && !root.get("msg").isJsonNull() ? root.get("msg").getAsString() : "");
                    return;
                }
                List<TelABean.Data> list = new ArrayList<>();
                // Missing or non-array data yields an empty list, which clears the screen; for
                // example {"code":0,"data":null} shows the empty view.
                if (root.has("data") && root.get("data").isJsonArray()) {
                    list = new Gson().fromJson(root.get("data"), new TypeToken<List<TelABean.Data>>() {
                    }.getType());
                }
                mAdapter.setNewData(list);
            }

            @Override
            public void requestError(String errorMsg, int errorNo) {
                refreshLayout.setRefreshing(false);
                showToast(errorMsg);
            }
        });
    }

    /**
     * Sends {key: value} to url, then reloads the list on success.
     */
    private void post(String url, String key, Object value) {
        // The body holds exactly one pair, such as {"id": row id} for deletion.
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // A failed put is only logged; the request still goes out with whatever the object
            // holds.
            e.printStackTrace();
        }
        HttpUtils.postHttpMessage(url, object, CommonBean.class, new RequestCallBack<CommonBean>() {
            @Override
            public void requestSuccess(CommonBean bean) {
                // Only code 0 reloads the list; otherwise the server's msg is shown and the list
                // is left as it is.
                if (bean.getCode() == 0) {
                    showToast("操作成功");
                    initData();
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
