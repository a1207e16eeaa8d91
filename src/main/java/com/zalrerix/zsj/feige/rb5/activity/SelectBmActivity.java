/*
 * Lets the user pick one department from a tree fetched from DEPT_LIST_OLD and returns its id and
 * name to the caller with RESULT_OK. initData parses the response, and setData flattens the nested
 * departments into pointList depth-first. updateData then indexes the nodes by id in pointMap and
 * sorts the list into tree order before refreshing the TreeAdapter, which was given the same list
 * and map. Taps on a row's select control set selectId and selectName, which the save button
 * reads.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb3.adapter.TreeAdapter;
import com.zalrerix.zsj.feige.rb3.bean.ChildrenBean;
import com.zalrerix.zsj.feige.rb3.bean.GsBean;
import com.zalrerix.zsj.feige.rb3.bean.TreePoint;
import com.zalrerix.zsj.feige.utils.TreeUtils;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack_String;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SelectBmActivity extends BaseActivity {
    private TreeAdapter adapter;


    private List<TreePoint> pointList = new ArrayList<>();
    /**
     * Maps a department id to its node. The comparator and TreeUtils look up parents here, so the
     * map must be filled before sorting.
     */
    private HashMap<String, TreePoint> pointMap = new HashMap<>();

    ListView rv_main;

    ImageView iv_back;
    TextView tv_save;

    /**
     * An empty selectId means nothing is chosen, and save refuses to return until a department is
     * picked.
     */
    private String selectId = "";
    private String selectName = "";

    @Override
    protected void createView() {
        // Created before the views are found so it can be set on the list further down.
        adapter = new TreeAdapter(this, pointList, pointMap);

        rv_main = findViewById(R.id.rv_main);
        iv_back = findViewById(R.id.iv_back);
        tv_save = findViewById(R.id.tv_save);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectId.equals("")) {
                    showToast("请选择部门");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("id", selectId);
                intent.putExtra("name", selectName);
                // The caller reads the chosen department from the "id" and "name" extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        rv_main.setAdapter(adapter);

        // Starts the request. The tree fills in from its callback.
        initData();

        adapter.setOnItemChildClickListener(new TreeAdapter.onItemChildListener() {
            @Override
            public void onSelectClick(int position, TreePoint p) {
                // Only a node that is not already selected changes the choice. allBmIds is cleared
                // down to that one id, so each new pick replaces the previous one rather than
                // adding to it.
                if (!p.isSelected()) {
                    allBmIds.clear();
                    allBmIds.add(p.getID());
                    selectId = p.getID();
                    selectName = p.getNNAME();
                }
            }

            @Override
            public void onZkClick(int position, TreePoint p) {

            }


        });

    }


    private void initData() {
        HttpUtils.getHttpMessage(AppUrl.DEPT_LIST_OLD, new RequestCallBack_String<String>() {
            @Override
            public void requestSuccess(String response) {
                GsBean data = new Gson().fromJson(response, GsBean.class);
                // Each root is added with flag "0" and its index as order, as children are.
                // Nothing is shown when code is not 0.
                if (data.getCode() == 0) {

                    List<ChildrenBean> data1 = data.getData();
                    for (int i = 0; i < data1.size(); i++) {
                        setData(data1.get(i), "0", i);
                    }
                    // Whatever order the response had is discarded here. updateData's sort
                    // rebuilds the order from levels, parents and display order.
                    Collections.shuffle(pointList);
                    updateData();
                } else {
                    showToast("获取失败");
                }

            }

            @Override
            public void requestError(String errorInfo, int id) {
                showToast(errorInfo);
            }

        });
    }


    /**
     * Depth-first flattening: adds the node, then each child with its index as order. A child with
     * null or empty children gets "1", any other child "0". A null or empty bb.getChildren() ends
     * the recursion.
     */
    private void setData(ChildrenBean bb, String hasChlild, int order) {
        Log.e(TAG, "setData: id = " + bb.getId());
        // While loading, allBmIds collects every department id. A selection later replaces that
        // list with a single id.
        allBmIds.add(bb.getId());
        // The flag string and the sibling index are stored on the node. The adapter and sort read
        // them as given.
        pointList.add(new TreePoint(bb.getId(), bb.getName(), bb.getPid(), hasChlild, order));
        List<ChildrenBean> list = bb.getChildren();

        for (int i = 0; list != null && i < list.size(); i++) {
            ChildrenBean diChildrenBean = list.get(i);
            List<ChildrenBean> children = diChildrenBean.getChildren();
            // A childless child at index 2 is stored with "1" and order 2. A child that has its
            // own children gets "0".
            if (children == null || children.size() == 0) {
                setData(diChildrenBean, "1", i);
            } else {
                setData(diChildrenBean, "0", i);
            }
        }
    }

    private void updateData() {
        // The map is built before sorting because the comparator resolves parents through it. If
        // two nodes share an id, the later one in the list wins.
        for (TreePoint point : pointList) {
            pointMap.put(point.getID(), point);
        }

        // Orders nodes as a depth-first walk. At the same level with the same parent, lower
        // display order comes first. At the same level with different parents, the parents are
        // compared instead. When levels differ, the deeper node climbs to its parent until it
        // meets the other node or its level. Example: C is a child of A, and B is A's later
        // sibling. C is deeper and its parent is not B, so A is compared with B. A's lower order
        // puts C before B.
        Collections.sort(pointList, new Comparator<TreePoint>() {
            @Override
            public int compare(TreePoint o1, TreePoint o2) {
                int level1 = TreeUtils.getLevel(o1, pointMap);
                int level2 = TreeUtils.getLevel(o2, pointMap);
                if (level1 == level2) {
                    if (o1.getPARENTID().equals(o2.getPARENTID()))
                        return o1.getDISPLAY_ORDER() <= o2.getDISPLAY_ORDER() ? -1 : 1;
                    else
                        return compare(TreeUtils.getTreePoint(o1.getPARENTID(), pointMap), TreeUtils.getTreePoint(o2.getPARENTID(), pointMap));
                } else if (level1 > level2) {
                    // A direct parent always sorts before its child.
                    if (o1.getPARENTID().equals(o2.getID()))
                        return 1;
                    else
                        return compare(TreeUtils.getTreePoint(o1.getPARENTID(), pointMap), o2);

                } else {
                    if (o2.getPARENTID().equals(o1.getID()))
                        return -1;
                    else
                        return compare(o1, TreeUtils.getTreePoint(o2.getPARENTID(), pointMap));
                }
            }
        });
        // The adapter redraws from the reordered list and the filled map.
        adapter.notifyDataSetChanged();
    }

    public int getLayoutId() {
        return R.layout.activity_select_yg;
    }

    List<String> allBmIds = new ArrayList<>();

    ArrayList<String> ygIds = new ArrayList<>();
}
