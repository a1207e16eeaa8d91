/*
 * Lets the user pick employees for a list of integer ids passed in as the "id" extra, browsing a
 * department tree one screen per level. Each screen shows two paged lists: the sub-departments of
 * deptId, and the employees filtered by deptId_yg and the search box keyword. onResume reloads
 * both lists from page 1, each text change reloads the employee list, and the adapters' load-more
 * callbacks fetch further pages. Tapping a department opens a new instance of this screen for that
 * department and carries the ids along. The OK button posts the ids with the checked employees and
 * closes the screen on success.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb5.adapter.GsbmListAdapter;
import com.zalrerix.zsj.feige.rb5.adapter.GsygListAdapter;
import com.zalrerix.zsj.feige.rb5.bean.GsbmBean;
import com.zalrerix.zsj.feige.rb5.bean.GsygBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChosePersonActivity extends BaseActivity {

    @BindView(R.id.bt_tjyg)
    Button btTjyg;
    @BindView(R.id.bt_ok)
    Button btOk;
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
     * Next department page to request; a refresh resets it to 1, and it advances only after a full
     * page arrives.
     */
    private int page = 1;
    // The employee list pages on its own, so the two lists never move each other's page.
    private int page_yg = 1;
    /**
     * Page size for both lists; a response with exactly this many rows is taken to mean another
     * page may follow.
     */
    private int count = 30;

    /**
     * The adapters hold the displayed, accumulated rows. mBmList and mYgList are reassigned to
     * each response's page, so they hold only the latest page, not the whole list.
     */
    private GsbmListAdapter mBmAdapter;
    private List<GsbmBean.DataBean> mBmList = new ArrayList<>();
    private GsygListAdapter mYgAdapter;
    private List<GsygBean.DataBean> mYgList = new ArrayList<>();

    private String keyword = "";//搜索关键词
    private String deptId_yg = "";//部门id
    /**
     * Read from Hawk when the activity is constructed. createView then always overwrites deptId,
     * falling back to "0", and overwrites deptName only when the intent carries one.
     */
    private String deptId = (String) Hawk.get("deptId");
    private String deptName = (String) Hawk.get("deptName");
    /**
     * Ids received from the launching screen; passed unchanged to each deeper level and sent as
     * cusList by toAllocation.
     */
    private ArrayList<Integer> cusid = new ArrayList<>();

    @Override
    protected void createView() {
        Log.e(TAG, "createView: ");
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Replaces the initial empty list with whatever the intent holds under "id".
        cusid = intent.getIntegerArrayListExtra("id");
        // Without extras, as on the top-level screen, the employee query sends an empty deptId and
        // the department query uses id=0.
        deptId_yg = intent.getStringExtra("deptId_yg") == null ? "" : intent.getStringExtra("deptId_yg");
        deptId = intent.getStringExtra("deptId") == null ? "0" : intent.getStringExtra("deptId");
        deptName = intent.getStringExtra("deptName") == null ? (String) Hawk.get("deptName") : intent.getStringExtra("deptName");
        recyclerViewBm.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewYg.setLayoutManager(new LinearLayoutManager(this));
        etSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit, including clearing the box, re-queries employees from page 1 with the
            // new keyword; the department list is not filtered.
            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();
                initYgData(false);
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        mBmAdapter = new GsbmListAdapter(R.layout.item_bm, mBmList);
        // Load-more stays off until a response returns a full page, which turns it on in
        // initBmData.
        mBmAdapter.setEnableLoadMore(false);
        mBmAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initBmData(true);
            }
        }, recyclerViewBm);
        mBmAdapter.openLoadAnimation(1);
        mBmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drills down by starting another instance of this screen for the tapped
                // department. Both queries of the new screen use that department's id, and the
                // back button finishes one level at a time.
                Intent intent = new Intent(ChosePersonActivity.this, ChosePersonActivity.class);
                intent.putExtra("deptId_yg", ((GsbmBean.DataBean) adapter.getData().get(position)).getId());
                intent.putExtra("deptId", ((GsbmBean.DataBean) adapter.getData().get(position)).getId());
                intent.putExtra("deptName", ((GsbmBean.DataBean) adapter.getData().get(position)).getName());
                intent.putIntegerArrayListExtra("id", cusid);
                startActivity(intent);
            }
        });
        recyclerViewBm.setAdapter(mBmAdapter);
        // The adapter shows this view whenever its data is empty, including after an empty first
        // page.
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据");
        mBmAdapter.setEmptyView(emptyView);

        mYgAdapter = new GsygListAdapter(R.layout.item_yg_choose, mYgList);
        // Same paging setup as the department list, driven by initYgData and page_yg.
        mYgAdapter.setEnableLoadMore(false);
        mYgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initYgData(true);
            }
        }, recyclerViewYg);
        mYgAdapter.openLoadAnimation(1);
        mYgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection state lives in the adapter's rows; toAllocation later reads isCheck
                // from mYgAdapter.getData().
                mYgAdapter.setCheck(position);
            }
        });
        recyclerViewYg.setAdapter(mYgAdapter);
        View emptyView2 = View.inflate(this, R.layout.empty_view, null);
        TextView tvEmpty2 = emptyView2.findViewById(R.id.tv_empty);
        tvEmpty2.setText("暂无数据");
        mYgAdapter.setEmptyView(emptyView2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on return from a deeper level or from TjbmActivity. Both
        // lists therefore restart from page 1 and reflect any changes made there.
        initBmData(false);
        initYgData(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs; the new intent's extras are not read, so the screen keeps its current
        // department.
        Log.e(TAG, "onNewIntent: ");
    }

    /**
     * Left empty; loading is driven from onResume instead.
     */
    @Override
    protected void loadDataFromNet() {

    }

    /**
     * Fetches the sub-departments of deptId. A response with a non-zero code leaves the list as it
     * was, and a pending load-more footer shows the failure.
     */
    private void initBmData(final boolean isLoadMore) {
        if (!isLoadMore) {
            // A refresh restarts paging so the adapter can replace its data with page 1.
            page = 1;
        }
        Log.e(TAG, "initBmData: deptId="+deptId);
        // With deptId "0", count 30 and page 1 the query is ?id=0&limit=30&page=1; deptId is
        // appended without encoding.
        HttpUtils.getHttpMessage(AppUrl.DEPT_LIST + "?id=" + deptId + "&limit=" + count + "&page=" + page, GsbmBean.class, new RequestCallBack<GsbmBean>() {
            @Override
            public void requestSuccess(GsbmBean bean) {
                if (bean.getCode() == 0) {
                    // The header shows deptName only once a successful response arrives.
                    tvName.setText(deptName);
                    mBmList = bean.getData();
                    if (isLoadMore) {
                        // Clears the loading footer before rows are added or the end is marked.
                        mBmAdapter.loadMoreComplete();
                    }
                    if (mBmList.size() > 0) {
                        Log.e(TAG, "requestSuccess: data.size =" + mBmList.size());
                        if (isLoadMore) {
                            mBmAdapter.addData(mBmList);
                        } else {
                            mBmAdapter.setNewData(mBmList);
                        }
                        // A full page of 30 moves page to 2 and allows another request, while 12
                        // rows mark the end. If the total is an exact multiple of 30, the extra
                        // request returns no rows and falls into the empty branch, which ends
                        // paging.
                        if (mBmList.size() == count) {
                            page++;
                            mBmAdapter.setEnableLoadMore(true);
                        } else {
                            mBmAdapter.loadMoreEnd(true);
                        }
                    } else {
                        if (!isLoadMore) {
                            // An empty first page clears the old rows so the empty view appears;
                            // an empty later page keeps what was already loaded.
                            mBmAdapter.setNewData(new ArrayList<>());
                        }
                        mBmAdapter.loadMoreEnd(true);
                    }
                } else if (isLoadMore) {
                    mBmAdapter.loadMoreFail();
                }
            }

            @Override
            public void requestError(String errorMsg, int errorNo) {
                // Errors during a refresh are not shown, and the list keeps its previous rows.
                if (isLoadMore) {
                    mBmAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Fetches employees matching keyword within deptId_yg, paging with page_yg. It follows the
     * same refresh, append and end-of-list rules as initBmData, and a non-zero code likewise
     * leaves the list as it was.
     */
    private void initYgData(final boolean isLoadMore) {
        if (!isLoadMore) {
            page_yg = 1;
        }
        // The keyword is URL-encoded, so "a b" is sent as a%20b; an empty keyword or deptId_yg is
        // sent as an empty parameter.
        HttpUtils.getHttpMessage(AppUrl.QUERYUSERDEPTLIST + "?keyword=" + Uri.encode(keyword) + "&deptId=" + deptId_yg + "&limit=" + count + "&page=" + page_yg, GsygBean.class, new RequestCallBack<GsygBean>() {
            @Override
            public void requestSuccess(GsygBean bean) {
                if (bean.getCode() == 0) {
                    mYgList = bean.getData();
                    if (isLoadMore) {
                        mYgAdapter.loadMoreComplete();
                    }
                    if (mYgList.size() > 0) {
                        Log.e(TAG, "requestSuccess: data.size =" + mYgList.size());
                        if (isLoadMore) {
                            mYgAdapter.addData(mYgList);
                        } else {
                            mYgAdapter.setNewData(mYgList);
                        }
                        // Same full-page test as the department list: 30 rows advance page_yg to
                        // the next page, fewer end paging.
                        if (mYgList.size() == count) {
                            page_yg++;
                            mYgAdapter.setEnableLoadMore(true);
                        } else {
                            mYgAdapter.loadMoreEnd(true);
                        }
                    } else {
                        if (!isLoadMore) {
                            mYgAdapter.setNewData(new ArrayList<>());
                        }
                        mYgAdapter.loadMoreEnd(true);
                    }
                } else if (isLoadMore) {
                    mYgAdapter.loadMoreFail();
                }
            }

            @Override
            public void requestError(String errorMsg, int errorNo) {
                if (isLoadMore) {
                    mYgAdapter.loadMoreFail();
                }
            }
        });
    }

    @OnClick({R.id.bt_tjyg, R.id.bt_ok, R.id.bt_tjbm, R.id.tv_name, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tjyg:
                break;
            case R.id.bt_ok:
                toAllocation();
                break;
            case R.id.bt_tjbm:
                // Opens TjbmActivity for the department currently shown; the lists refresh in
                // onResume when it returns.
                Intent intent = new Intent(ChosePersonActivity.this, TjbmActivity.class);
                intent.putExtra("deptId", deptId);
                intent.putExtra("deptName", deptName);
                startActivity(intent);
                break;
            case R.id.tv_name:
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //分配
    private void toAllocation() {
        // Builds a body of the form {"cusList":[ids received],"userIds":[checked employee ids]}.
        // Only rows already loaded into the adapter can be checked, so employees on pages not yet
        // fetched are never included.
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        JSONArray array1 = new JSONArray();
        List<GsygBean.DataBean> data = mYgAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck()) {
                array1.put(data.get(i).getId());
            }
        }
        // With no employee checked, the request is not sent.
        if (array1.length() == 0) {
            showToast("请选择员工");
            return;
        }
        // JSONObject.put declares JSONException, hence the try block around building and sending
        // the body.
        try {
            for (int i = 0; i < cusid.size(); i++) {
                array.put(cusid.get(i));
            }
            object.put("cusList", array);
            object.put("userIds", array1);
            HttpUtils.postHttpMessage(AppUrl.CUS_ALLOCATION, object, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
                @Override
                public void requestSuccess(LocalCallBean bean) {
                    // On success the server's data string is shown and only this level closes;
                    // levels opened earlier stay on the back stack.
                    if (bean.getCode() == 0) {
                        showToast(bean.getData());
                        finish();
                    }else{
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String errorMsg, int errorNo) {
                    // Transport errors show the message from HttpUtils and keep the screen open
                    // for another try.
                    showToast(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that ChosePersonActivity_ViewBinding looks up, since
        // each lookup is required.
        return R.layout.activity_zzjg_choice;
    }
}
