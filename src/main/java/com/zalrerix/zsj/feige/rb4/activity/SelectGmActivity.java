/*
 * Lets the user pick employees by department and returns them to the screen that opened it.
 * createView wires the views, then initData fetches the department tree, setData flattens it into
 * pointList and records every department id in allBmIds, and updateData indexes the nodes in
 * pointMap and sorts them into tree order for the TreeAdapter. getYg then posts those ids, puts a
 * "全部" row at index 0 of the returned employees and shows them. Tapping a department filters that
 * list on the device, tapping employees builds mSelectYgList, and the save button sends it back as
 * the "users" extra with RESULT_OK.
 */
package com.zalrerix.zsj.feige.rb4.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.adapter.SelectYgListAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.TreeAdapter;
import com.zalrerix.zsj.feige.rb3.bean.ChildrenBean;
import com.zalrerix.zsj.feige.rb3.bean.GsBean;
import com.zalrerix.zsj.feige.rb3.bean.TreePoint;
import com.zalrerix.zsj.feige.rb3.bean.YgBean;
import com.zalrerix.zsj.feige.utils.TreeUtils;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack_String;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectGmActivity extends BaseActivity {

    ImageView iv_back;
    ListView rv_main;
    RecyclerView recyclerViewYg;
    TextView tv_save;
    private TreeAdapter adapter;
    /**
     * Flat list of department nodes, shared with the TreeAdapter, so it is changed in place and
     * never replaced.
     */
    private List<TreePoint> pointList = new ArrayList<>();
    /**
     * Maps each department id to its node; the comparator walks from a node to its parent through
     * this map.
     */
    private HashMap<String, TreePoint> pointMap = new HashMap<>();
    private SelectYgListAdapter mYgAdapter;
    /**
     * Employees from the last getYg response, with a "全部" placeholder at index 0, which department
     * filtering skips.
     */
    private List<YgBean.DataBean> mAllYgList = new ArrayList<>();
    /**
     * Employees picked so far; this is the list returned on save.
     */
    private List<YgBean.DataBean> mSelectYgList = new ArrayList<>();
    /**
     * Page counter, reset to 1 on a fresh load and advanced when a response fills a page.
     */
    private int page = 1;
    /**
     * Department ids sent as deptIds by getYg; setData adds every department while the tree is
     * built, and a department tap narrows it to that one id.
     */
    List<String> allBmIds = new ArrayList();
    /**
     * User ids from the latest employee taps; getYg clears it at the start of each call.
     */
    ArrayList<String> ygIds = new ArrayList<>();

    @Override
    protected void createView() {
        // The adapter is created before any data arrives and shares pointList and pointMap, so
        // later in-place changes appear after notifyDataSetChanged.
        adapter = new TreeAdapter(this, pointList, pointMap);
        rv_main = findViewById(R.id.rv_main);
        iv_back = findViewById(R.id.iv_back);
        tv_save = findViewById(R.id.tv_save);
        recyclerViewYg = findViewById(R.id.recyclerView);
        recyclerViewYg.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts on the same list object as mAllYgList, but getYg later assigns a new
        // list to the field and passes it in through setNewData.
        mYgAdapter = new SelectYgListAdapter(R.layout.adapter_treeview, mAllYgList);
        mYgAdapter.openLoadAnimation(1);
        mYgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<YgBean.DataBean> data = adapter.getData();
                // Row 0 is the "全部" row and selects every employee below it. removeAll first drops
                // those rows from the selection so none is added twice: with rows [全部, A, B] and A
                // already chosen, the selection ends up holding A and B once each.
                if (position == 0) {
                    mSelectYgList.removeAll(data);
                    for (int i = 1; i < data.size(); i++) {
                        ygIds.add(data.get(i).getUserId());
                        mSelectYgList.add(data.get(i));
                    }
                    mYgAdapter.setCheckAll();
                } else {
                    // A single row tap keeps only that user's id in ygIds. The check state is read
                    // before setCheckMore runs, so an unchecked row is added to the selection and
                    // a checked one is removed.
                    ygIds.clear();
                    ygIds.add(data.get(position).getUserId());
                    if (!data.get(position).isCheck()) {
                        mSelectYgList.add(data.get(position));
                    } else {
                        mSelectYgList.remove(data.get(position));
                    }
                    mYgAdapter.setCheckMore(position);
                }
                Log.e(TAG, "onItemClick: mSelectYgList.size=" + mSelectYgList.size());
            }
        });
        recyclerViewYg.setAdapter(mYgAdapter);

        View emptyView = View.inflate(this, R.layout.empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据");
        mYgAdapter.setEmptyView(emptyView);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The cast works because mSelectYgList is always an ArrayList, but the beans
                // inside must also be Serializable for the intent to carry them.
                intent.putExtra("users", (Serializable) mSelectYgList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // initData runs after the adapter is attached, so the network result only needs
        // notifyDataSetChanged to appear.
        rv_main.setAdapter(adapter);
        initData();
        adapter.setOnItemChildClickListener(new TreeAdapter.onItemChildListener() {
            @Override
            public void onZkClick(int position, TreePoint point) {
            }

            @Override
            public void onSelectClick(int position, TreePoint point) {
                // A tap on a department that is already selected does nothing. Otherwise allBmIds
                // is reset to the tapped id, and the list is filtered locally without a new
                // request.
                if (!point.isSelected()) {
                    allBmIds.clear();
                    allBmIds.add(point.getID());
                    List<YgBean.DataBean> dataBeans = new ArrayList<>();
                    // Tree position 0 shows the full list. Any other department gets a fresh
                    // placeholder row and then only the employees whose deptId matches it. The
                    // loop starts at 1 to skip the existing placeholder. A list without employees
                    // shows the empty view.
                    if (position != 0) {
                        dataBeans.add(new YgBean.DataBean("全部"));
                        for (int i = 1; i < mAllYgList.size(); i++) {
                            if (mAllYgList.get(i).getDeptId().equals(point.getID())) {
                                dataBeans.add(mAllYgList.get(i));
                            }
                        }
                    } else {
                        // Position 0 hands the adapter the mAllYgList object itself, not a copy.
                        dataBeans = mAllYgList;
                    }
                    mYgAdapter.setNewData(dataBeans.size() > 1 ? dataBeans : new ArrayList<>());
                }
            }
        });
    }

    private void initData() {
        HttpUtils.postHttpMessage(AppUrl.GETDEPTSELECTLIST, new RequestCallBack_String<String>() {
            @Override
            public void requestSuccess(String result) {
                Gson gson = new Gson();
                GsBean gsBean = gson.fromJson(result, GsBean.class);
                // A null parse or a non-zero code stops here with a toast, so the tree stays empty
                // and employees are never requested.
                if (gsBean == null || gsBean.getCode() != 0) {
                    showToast("获取失败");
                    return;
                }
                List<ChildrenBean> data = gsBean.getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        // Each root gets "0" as its leaf flag and its index as the last argument;
                        // setData then recurses into its children.
                        setData(data.get(i), "0", i);
                    }
                }
                // Each root takes its index as order, as children do. updateData sorts pointList
                // afterwards, so the order shown comes from the comparator.
                Collections.shuffle(pointList);
                updateData();
                // Employees are requested only after the tree is built, because getYg sends the
                // allBmIds that setData has just filled.
                getYg(false);
            }

            @Override
            public void requestError(String errMsg, int errorNo) {
                showToast(errMsg);
            }
        });
    }

    private void getYg(boolean isLoadMore) {
        ygIds.clear();
        if (!isLoadMore) {
            page = 1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray bmIds = new JSONArray();
            for (int i = 0; i < allBmIds.size(); i++) {
                bmIds.put(allBmIds.get(i));
            }
            jsonObject.put("deptIds", bmIds);
            HttpUtils.postHttpMessage(AppUrl.GETEMPSELECTLIST, jsonObject, YgBean.class, new RequestCallBack<YgBean>() {
                @Override
                public void requestSuccess(YgBean ygBean) {
                    if (ygBean.getCode() == 0) {
                        mAllYgList = ygBean.getData();
                        // The response list now holds the placeholder too, so every size check
                        // below counts it: a size above 1 means at least one employee.
                        mAllYgList.add(0, new YgBean.DataBean("全部"));
                        if (isLoadMore) {
                            mYgAdapter.loadMoreComplete();
                        }
                        if (mAllYgList.size() > 1) {
                            Log.e(TAG, "requestSuccess: data.size =" + mAllYgList.size());
                            if (isLoadMore) {
                                mYgAdapter.addData(mAllYgList);
                            } else {
                                mYgAdapter.setNewData(mAllYgList);
                            }
                            // Exactly 100 rows, placeholder included, counts as a full page and
                            // turns on load-more. For example, 99 employees plus the placeholder
                            // gives 100, and 98 plus the placeholder ends paging.
                            if (mAllYgList.size() == 100) {
                                page++;
                                mYgAdapter.setEnableLoadMore(true);
                            } else {
                                mYgAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // Only the placeholder came back, so paging ends, and a fresh load
                            // clears the list so the empty view shows.
                            mYgAdapter.loadMoreEnd(true);
                            if (!isLoadMore) {
                                mYgAdapter.setNewData(new ArrayList<>());
                            }
                        }
                    } else {
                        showToast(ygBean.getMsg());
                    }
                }

                @Override
                public void requestError(String errMsg, int errorNo) {
                    showToast(errMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void setData(ChildrenBean bean, String isLeaf, int level) {
        Log.e(TAG, "setData: id = " + bean.getId());
        // Every node, root or nested, adds its id, so allBmIds covers the whole tree.
        allBmIds.add(bean.getId());
        // Nodes are appended parent first, then their subtrees, in depth-first order.
        pointList.add(new TreePoint(bean.getId(), bean.getName(), bean.getPid(), isLeaf, level));
        List<ChildrenBean> children = bean.getChildren();
        for (int i = 0; children != null && i < children.size(); i++) {
            String isLeaf_ = "0";
            List<ChildrenBean> children2 = children.get(i).getChildren();
            // A child whose own children list is null or empty is flagged "1"; all other nodes,
            // including every root, get "0".
            if (children2 == null || children2.size() == 0) {
                isLeaf_ = "1";
            }
            // The child's index among its siblings is passed as the level argument.
            setData(children.get(i), isLeaf_, i);
        }

    }


    private void updateData() {
        // The map must hold every node before sorting starts, because the comparator looks up
        // parents through it.
        for (TreePoint point : pointList) {
            pointMap.put(point.getID(), point);
        }
        //添加排序方法
        Collections.sort(pointList, new Comparator<TreePoint>() {
            @Override
            public int compare(TreePoint o1, TreePoint o2) {
                // Nodes at different depths are compared by climbing from the deeper one toward
                // the other. Same-depth nodes under different parents compare their parents
                // recursively, so each subtree stays together. For example, child A1 against root
                // B becomes A against B, so A1 sorts after A and before B when A comes before B.
                int level1 = TreeUtils.getLevel(o1, pointMap);
                int level2 = TreeUtils.getLevel(o2, pointMap);
                if (level1 == level2) {//相当于处于树中同层的数据进行比较
                    if (o1.getPARENTID().equals(o2.getPARENTID())) {//如果在同一级并且同一父节点中比较序号大小
                        return o1.getDISPLAY_ORDER() <= o2.getDISPLAY_ORDER() ? -1 : 1;
                    } else {//如果不在同一父节点下，则递归比较其父节点的序号大小
                        return compare(TreeUtils.getTreePoint(o1.getPARENTID(), pointMap), TreeUtils.getTreePoint(o2.getPARENTID(), pointMap));
                    }
                } else if (level1 > level2) {
                    // o2 is o1's parent, so the child sorts after it.
                    if (o1.getPARENTID().equals(o2.getID())) {
                        return 1;
                    }
                    return compare(TreeUtils.getTreePoint(o1.getPARENTID(), pointMap), o2);
                } else {
                    // o1 is o2's parent, so the parent sorts first.
                    if (o2.getPARENTID().equals(o1.getID())) {
                        return -1;
                    }
                    return compare(o1, TreeUtils.getTreePoint(o2.getPARENTID(), pointMap));
                }
            }
        });
        // The ListView adapter holds pointList itself, so it only needs a refresh to show the
        // sorted order.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_yg;
    }

}
