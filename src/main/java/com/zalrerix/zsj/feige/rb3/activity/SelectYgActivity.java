/*
 * Lets the user pick a department and then one or all employees, and returns the choice to the
 * calling screen. On start it fetches the department tree and flattens it depth-first into
 * TreePoint rows while collecting every department id. It then sorts the rows into tree order,
 * shows them, and loads employees for all those departments. Selecting a department narrows the id
 * list to that one department and reloads employees, and each employee list starts with an added
 * all-entry. The save button returns the chosen user ids, a department-employee label and a single
 * user id.
 */
package com.zalrerix.zsj.feige.rb3.activity;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectYgActivity extends BaseActivity {


    ListView rv_main;
    ImageView iv_back;
    TextView tv_save;
    private TreeAdapter adapter;
    /**
     * Flat tree rows and an id lookup map, both given to TreeAdapter; updateData fills the map and
     * sorts the list in place, then tells the adapter to redraw.
     */
    private List<TreePoint> pointList = new ArrayList<>();
    private HashMap<String, TreePoint> pointMap = new HashMap<>();

    RecyclerView recyclerViewYg;
    private SelectYgListAdapter mYgAdapter;
    private List<YgBean.DataBean> mYgList = new ArrayList<>();
    private int page = 1;


    private String name_bm = "部门";
    private String name_yg = "员工";
    /**
     * Null after any fresh employee list, an empty string once the all-entry is picked with at
     * least one employee listed, or the picked employee's id; returned under userId.
     */
    private String ygId = null;
    /**
     * Department ids sent as deptIds: every department once the tree loads, then only the one
     * selected.
     */
    List<String> allBmIds = new ArrayList<>();
    /**
     * User ids returned on save: all listed employees for the all-entry, or one id for a single
     * pick.
     */
    ArrayList<String> ygIds = new ArrayList<>();

    @Override
    protected void createView() {
        adapter = new TreeAdapter(this, pointList, pointMap);
        rv_main = findViewById(R.id.rv_main);
        iv_back = findViewById(R.id.iv_back);
        tv_save = findViewById(R.id.tv_save);
        recyclerViewYg = findViewById(R.id.recyclerView);
        recyclerViewYg.setLayoutManager(new LinearLayoutManager(this));
        mYgAdapter = new SelectYgListAdapter(R.layout.adapter_treeview, mYgList);
        mYgAdapter.setEnableLoadMore(false);
        mYgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getYg(true);
            }
        }, recyclerViewYg);
        mYgAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mYgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<YgBean.DataBean> data = adapter.getData();
                if (position ==0){
                    // the first entry stands for all employees
                    ygIds.clear();
                    // Starts at 1 to skip the all-entry added at index 0 by getYg.
                    for (int i = 1; i <data.size() ; i++) {
                        ygIds.add(data.get(i).getUserId());
                        ygId ="";
                    }
                    name_yg = "员工";
                }else {
                    name_yg=data.get(position).getRealName();
                    ygIds.clear();
                    ygIds.add(data.get(position).getUserId());
                    ygId=data.get(position).getUserId();
                }
                mYgAdapter.setCheck(position);

            }
        });
        recyclerViewYg.setAdapter(mYgAdapter);
        View view = View.inflate(this, R.layout.empty_view, null);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        mYgAdapter.setEmptyView(view);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("userIds", ygIds);
                // Example: with department X and employee Y picked, the label is X-Y; with nothing
                // picked, it is the two default words joined by a hyphen.
                intent.putExtra("name", name_bm + "-" + name_yg);
                intent.putExtra("userId", ygId);
                setResult(RESULT_OK, intent);
                finish();

            }
        });

        rv_main.setAdapter(adapter);

        initData();

        adapter.setOnItemChildClickListener(new TreeAdapter.onItemChildListener() {
            @Override
            public void onZkClick(int position, TreePoint treePoint) {

            }

            @Override
            public void onSelectClick(int position, TreePoint treePoint) {
                // The label changes on every tap, but employees are reloaded only when the tapped
                // department was not already selected, and then the id list holds that single
                // department.
                name_bm = treePoint.getNNAME();
                if (!treePoint.isSelected()) {
                    allBmIds.clear();
                    allBmIds.add(treePoint.getID());
                    getYg(false);
                }
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_yg;
    }


    private void initData() {

        HttpUtils.postHttpMessage(AppUrl.GETDEPTSELECTLIST, new RequestCallBack_String<String>() {
            @Override
            public void requestSuccess(String s) {
                Gson gson = new Gson();
                // The raw reply string is parsed here. Code 0 with data builds the tree, code 0
                // with no data does nothing, and any other code shows a fetch-failed toast.
                GsBean gsBean = gson.fromJson(s, GsBean.class);
                if (gsBean.getCode() == 0) {
                    if (gsBean.getData() != null) {
                        List<ChildrenBean> children = gsBean.getData();
                        for (int i = 0; i < children.size(); i++) {
                            // Top-level departments are always added with leaf "0", whatever
                            // their children, and their index as display order.
                            setData(children.get(i), "0", i);
                        }
                        // The order after shuffling does not last, because updateData sorts the
                        // rows into tree order before the adapter is notified.
                        Collections.shuffle(pointList);

                        updateData();
                        // Employees are loaded only after the tree rows exist, and at that point
                        // allBmIds holds every department id.
                        getYg(false);
                    }
                } else {
                    showToast("获取失败");
                }


            }

            @Override
            public void requestError(String e, int state) {
                showToast(e);
            }
        });

    }

    private void getYg(boolean ismore) {
        // A new employee list drops any earlier selection, so saving before picking again returns
        // an empty userIds list and no single employee.
        ygIds.clear();
        // A fresh list starts at page 1 and drops the single pick and its name.
        if (!ismore) {
            page = 1;
            ygId = null;
            name_yg = "员工";
        }
        JSONObject object = new JSONObject();
        try {

            JSONArray array = new JSONArray();
            for (int i = 0; i < allBmIds.size(); i++) {
                array.put(allBmIds.get(i));
            }

            object.put("deptIds", array);

            HttpUtils.postHttpMessage(AppUrl.GETEMPSELECTLIST, object, YgBean.class, new RequestCallBack<YgBean>() {
                @Override
                public void requestSuccess(YgBean bean) {
                    if (bean.getCode() == 0) {
                        // The server list itself is changed: the all-entry is inserted at index 0,
                        // so on a fresh load position 0 in the adapter is always that entry.
                        mYgList = bean.getData();
                        mYgList.add(0, new YgBean.DataBean("全部"));
                        if (ismore) {
                            mYgAdapter.loadMoreComplete();
                        }
                        if (mYgList.size() > 0) {

                            Log.e(TAG, "requestSuccess: data.size =" + mYgList.size());

                            if (ismore) {
                                mYgAdapter.addData(mYgList);
                            } else {
                                mYgAdapter.setNewData(mYgList);
                            }

                            // Load-more is enabled only when the list, all-entry included, holds
                            // exactly 100 items. For example, 99 employees plus the entry enable
                            // it, while 40 plus the entry end it with the footer hidden.
                            if (mYgList.size() == 100) {
                                page++;
                                mYgAdapter.setEnableLoadMore(true);
                            } else {
                                mYgAdapter.loadMoreEnd(true);
                            }

                        } else {
                            mYgAdapter.loadMoreEnd(true);
                            if (!ismore) {
                                mYgAdapter.setNewData(new ArrayList<>());
                            }
                        }
                    } else {
                        // Non-zero codes show the server's message and leave the list as it was.
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String e, int state) {
                    showToast(e);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * A depth-first walk collects each department's id and adds its row before visiting its
     * children. Example: A with children B (no children) and C (with child D) gives rows A(leaf 0,
     * order 0), B(leaf 1, order 0), C(leaf 0, order 1) and D(leaf 1, order 0).
     */
    private void setData(ChildrenBean bean, String isleaf, int Display_order) {

        Log.e(TAG, "setData: id = " + bean.getId());


        allBmIds.add(bean.getId());
        pointList.add(new TreePoint(bean.getId(), bean.getName(), bean.getPid(), isleaf, Display_order));
        List<ChildrenBean> childrenBeans = bean.getChildren();
        // A department with no children list ends the walk here; an empty list ends it after the
        // loop runs zero times.
        if (childrenBeans == null) {
            return;
        }

        for (int i = 0; i < childrenBeans.size(); i++) {

            List<ChildrenBean> children = childrenBeans.get(i).getChildren();
            String leaf;
            // A child is marked leaf 1 when it has no children of its own; its display order is
            // its index among its siblings.
            if (children == null || children.size() == 0) {
                leaf = "1";
            } else {
                leaf = "0";
            }

            setData(childrenBeans.get(i), leaf, i);
        }

    }


    private void updateData() {

        // The map must be filled before sorting, because the comparator finds levels and parents
        // through it.
        for (TreePoint treePoint : pointList) {
            pointMap.put(treePoint.getID(), treePoint);
        }

        // The comparator produces pre-order tree order, with levels taken from TreeUtils.getLevel:
        // siblings sort by display order and each parent comes before its children. Rows under
        // different parents are compared by climbing toward their parents until two rows share a
        // parent or one is the other's parent. Example: D sits under C, and C and B sit under A
        // with orders 1 and 0. D is deeper and not B's child, so C is compared with B, giving 1,
        // and D sorts after B.
        Collections.sort(pointList, new Comparator<TreePoint>() {
            @Override
            public int compare(TreePoint o1, TreePoint o2) {

                int o1Level = TreeUtils.getLevel(o1, pointMap);
                int o2Level = TreeUtils.getLevel(o2, pointMap);

                if (o1Level == o2Level) {
                    if (o1.getPARENTID().equals(o2.getPARENTID())) {
                        //层级相等,父节点id相等
                        if (o1.getDISPLAY_ORDER() <= o2.getDISPLAY_ORDER()) {
                            return -1;
                        } else {
                            return 1;
                        }
                    } else {
                        return compare(TreeUtils.getTreePoint(o1.getPARENTID(), pointMap), TreeUtils.getTreePoint(o2.getPARENTID(), pointMap));
                    }
                } else if (o1Level > o2Level) {
                    if (o1.getPARENTID().equals(o2.getID())) {
                        return 1;
                    } else {
                        return compare(TreeUtils.getTreePoint(o1.getPARENTID(), pointMap), o2);
                    }

                } else {
                    if (o2.getPARENTID().equals(o1.getID())) {
                        return -1;
                    } else {
                        return compare(o1, TreeUtils.getTreePoint(o2.getPARENTID(), pointMap));
                    }

                }

            }
        });

        // Redraws the tree list with the sorted rows.
        adapter.notifyDataSetChanged();
    }

}
