/*
 * Lets the user check users from a server-supplied list and post how a task's customer records are
 * divided among them. On creation it reads taskId from the intent and starts two requests. One
 * fetches the task's total count. The other fetches the department tree, and once that tree
 * arrives, the users of every department id collected while flattening it. Because these replies,
 * the checked rows, the typed amount and the mode change in any order, each of them re-runs
 * resetTip to rebuild the tip line. moreType picks between mode 1, which sends a fixed number per
 * checked user, and mode 0, which sends only user ids.
 */
package com.zalrerix.zsj.feige.rb3.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb3.adapter.ZxListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.ChildrenBean;
import com.zalrerix.zsj.feige.rb3.bean.GsBean;
import com.zalrerix.zsj.feige.rb3.bean.TreePoint;
import com.zalrerix.zsj.feige.rb3.bean.YgBean;
import com.zalrerix.zsj.feige.rb3.bean.ZxListBean;
import com.zalrerix.zsj.feige.utils.BigDecimalUtils;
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

public class HmfpgzxActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_sslq)
    TextView tv_sslq;
    @BindView(R.id.tv_dwlq)
    TextView tv_dwlq;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.ll_lq_num)
    LinearLayout ll_lq_num;
    @BindView(R.id.et_lqsl)
    EditText et_lqsl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * totalNum is the task's count from the server (0 after a failed request), moreType is 1 or 0
     * as set by the two mode buttons and starts at 1, lqNum is the amount parsed from et_lqsl, and
     * taskId comes from the launching intent.
     */
    private int totalNum = 0, moreType = 1, lqNum = 0, taskId;

    private ZxListAdapter mAdapter;
    private List<ZxListBean.DataBean.ListBean> mUserList = new ArrayList<>();
    /**
     * mYgList is the list the adapter is created with; later loads replace the adapter's rows
     * through setNewData, and the rest of the class reads rows through mAdapter.getData().
     */
    private List<YgBean.DataBean> mYgList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmfpgzx;
    }

    @Override
    protected void createView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra yields taskId 0.
        taskId = getIntent().getIntExtra("taskId", 0);
        et_lqsl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, a string with no digits from BigDecimalUtils, or one too large for
                // an int (such as "99999999999", where parseInt throws) all leave lqNum at 0,
                // which save rejects in mode 1.
                if (TextUtils.isEmpty(s)) {
                    lqNum = 0;
                } else {
                    String num = BigDecimalUtils.getNumberString(s.toString(), true);
                    if (TextUtils.isEmpty(num)) {
                        lqNum = 0;
                    } else {
                        try {
                            lqNum = Integer.parseInt(num);
                        } catch (NumberFormatException e) {
                            lqNum = 0;
                        }

                    }
                }
                resetTip();
            }
        });
        // The adapter must exist before the requests start, because their callbacks call
        // mAdapter.setNewData and resetTip reads its rows; getCount and getDeptList then run
        // independently.
        initAdapter();
        getCount();
        getDeptList();
    }

    /**
     * Each tap flips the row's check flag in place and redraws only that row, and resetTip and
     * save later count rows by this flag. The empty view appears whenever the adapter has no rows,
     * including after a failed user load.
     */
    private void initAdapter() {
        mAdapter = new ZxListAdapter(R.layout.item_zx, mYgList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YgBean.DataBean info = (YgBean.DataBean) adapter.getData().get(position);
                info.setCheck(!info.isCheck());
                adapter.notifyItemChanged(position);
                resetTip();
            }
        });
        recyclerView.setAdapter(mAdapter);
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无坐席");
        mAdapter.setEmptyView(emptyView);
    }

    private void getDeptList() {
        HttpUtils.postHttpMessage(AppUrl.GETDEPTSELECTLIST, new RequestCallBack_String<String>() {
            @Override
            public void requestSuccess(String response) {
                GsBean cacheBean = new Gson().fromJson(response, GsBean.class);
                // With code 0 but null data nothing further happens, so no user request is made.
                if (cacheBean.getCode() == 0) {
                    if (cacheBean.getData() != null) {
                        for (ChildrenBean temp : cacheBean.getData()) {
                            // Each top-level department enters the walk with isBottom "0" and
                            // order 1; its descendants get their own values inside setData.
                            setData(temp, "0", 1);
                        }
                        Collections.shuffle(pointList);
                        updateData();
                        // The user request runs only after the walk, since it sends the ids
                        // collected in allBmIds.
                        getYg(false);
                    }
                } else {
                    showToast("获取失败");
                }
            }

            @Override
            public void requestError(String code, int type) {
                showToast(code);
            }
        });
    }

    /**
     * Sends every id in allBmIds as deptIds. Both failure paths replace the adapter data with an
     * empty list, so earlier checks are lost and the tip drops to zero selected.
     */
    private void getYg(boolean add) {
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonBody1 = new JSONArray();
            for (int i = 0; i < allBmIds.size(); i++) {
                jsonBody1.put(allBmIds.get(i));
            }
            json.put("deptIds", jsonBody1);
            HttpUtils.postHttpMessage(AppUrl.GETEMPSELECTLIST, json, YgBean.class, new RequestCallBack<YgBean>() {
                @Override
                public void requestError(String code, int flage) {
                    mAdapter.setNewData(new ArrayList<>());
                    resetTip();
                    showToast(code);
                }

                @Override
                public void requestSuccess(YgBean cacheBean) {
                    if (cacheBean.getCode() == 0) {
                        mYgList = cacheBean.getData();
                        mAdapter.setNewData(cacheBean.getData());
                        resetTip();
                    } else {
                        mAdapter.setNewData(new ArrayList<>());
                        resetTip();
                        showToast(cacheBean.getMsg());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * pointList holds one TreePoint per visited department; pointMap indexes them by id so
     * TreeUtils can find parents while sorting.
     */
    private List<TreePoint> pointList = new ArrayList<>();
    private HashMap<String, TreePoint> pointMap = new HashMap<>();

    /**
     * Department ids in pre-order, each parent before its children.
     */
    List<String> allBmIds = new ArrayList<>();

    /**
     * 遍历所有数据，获取到菜单的相关数据
     */
    private void setData(ChildrenBean cacheBean, String isBottom, int order) {
        Log.e(TAG, "setData: id = " + cacheBean.getId());
        allBmIds.add(cacheBean.getId());
        TreePoint treePoint = new TreePoint(cacheBean.getId(), cacheBean.getName(),
                cacheBean.getPid(), isBottom, order);
        pointList.add(treePoint);
        List<ChildrenBean> list = cacheBean.getChildren();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            List<ChildrenBean> lists = list.get(i).getChildren();
            String isHaveChild = (lists == null || lists.size() == 0) ? "1" : "0";
            setData(list.get(i), isHaveChild, i);
        }
    }

    private void updateData() {
        for (TreePoint point : pointList) {
            // The map must be filled before sorting, because the comparator resolves parents
            // through it.
            pointMap.put(point.getID(), point);
        }

        // parents come before their children, siblings follow their display order
        Collections.sort(pointList, new Comparator<TreePoint>() {
            @Override
            public int compare(TreePoint o1, TreePoint o2) {

                int level1 = TreeUtils.getLevel(o1, pointMap);
                int level2 = TreeUtils.getLevel(o2, pointMap);
                if (level1 == level2) {
                    if (o1.getPARENTID().equals(o2.getPARENTID())) {
                        int display1 = o1.getDISPLAY_ORDER();
                        int display2 = o2.getDISPLAY_ORDER();
                        return display1 != display2 ? Integer.compare(display1, display2)
                                : o1.getID().compareTo(o2.getID());
                    } else {
                        TreePoint p1 = TreeUtils.getTreePoint(o1.getPARENTID(), pointMap);
                        TreePoint p2 = TreeUtils.getTreePoint(o2.getPARENTID(), pointMap);

                        return compare(p1, p2);
                    }
                } else if (level1 > level2) {
                    if (o1.getPARENTID().equals(o2.getID())) {
                        return 1;
                    } else {
                        TreePoint p1 = TreeUtils.getTreePoint(o1.getPARENTID(), pointMap);
                        TreePoint p2 = o2;
                        return compare(p1, p2);
                    }
                } else {
                    if (o2.getPARENTID().equals(o1.getID())) {
                        return -1;
                    } else {
                        TreePoint p1 = o1;
                        TreePoint p2 = TreeUtils.getTreePoint(o2.getPARENTID(), pointMap);
                        return compare(p1, p2);
                    }
                }
            }
        });
    }

    /**
     * Fetches the task's total for tv_num and for the mode-0 split in resetTip.
     */
    private void getCount() {
        JSONObject json = new JSONObject();
        try {
            json.put("taskId", taskId);
            HttpUtils.postHttpMessage(AppUrl.OCTCUSTOMER_DIVISION_COUNT, json, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
                @Override
                public void requestError(String code, int flage) {
                    totalNum = 0;
                    resetTip();
                    showToast(code);
                }

                @Override
                public void requestSuccess(LocalCallBean cacheBean) {
                    if (cacheBean.getCode() == 0) {
                        try {
                            // If the data does not parse, totalNum keeps its previous value while
                            // tv_num still shows the raw text with its suffix.
                            totalNum = Integer.parseInt(cacheBean.getData());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        tv_num.setText(cacheBean.getData() + "位");
                    } else {
                        totalNum = 0;
                        showToast(cacheBean.getMsg());
                    }
                    // Runs on both response codes so the tip follows the new totalNum.
                    resetTip();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(e.toString());
        }
    }

    /**
     * Counts the checked rows of the adapter's current data. The null checks let it run before
     * initAdapter has set mAdapter.
     */
    private void resetTip() {
        StringBuilder sb = new StringBuilder();
        int size = 0;
        if (mAdapter != null) {
            if (mAdapter.getData() != null) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isCheck()) {
                        size++;
                    }
                }
            }
        }
        if (moreType == 1) {
            sb.append("已选择").append(size).append("位坐席，每位分配").append(lqNum).append("条客户资源，剩余由坐席自己领取");
        } else {
            // Integer division: 10 records over 3 checked users shows 3 each. The result is 0 when
            // either value is 0, which also avoids dividing by zero.
            int countValue = totalNum > 0 && size > 0 ? totalNum / size : 0;
            sb.append("已选择").append(size).append("位坐席，每位分配").append(countValue).append("条客户资源");
        }
        String content = sb.toString();
        if (TextUtils.isEmpty(content)) {
            tv_tips.setVisibility(View.GONE);
            tv_tips.setText(content);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(content);
        }
    }

    @OnClick({R.id.tv_sslq, R.id.tv_dwlq, R.id.bt_save, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sslq:
                moreType = 1;
                tv_sslq.setTextColor(getResources().getColor(R.color.white));
                tv_sslq.setBackgroundResource(R.drawable.shape_purple);
                tv_dwlq.setTextColor(getResources().getColor(R.color.app_black));
                tv_dwlq.setBackgroundResource(R.drawable.shape_kuang);
                ll_lq_num.setVisibility(View.VISIBLE);
                resetTip();
                break;
            case R.id.tv_dwlq:
                moreType = 0;
                tv_dwlq.setTextColor(getResources().getColor(R.color.white));
                tv_dwlq.setBackgroundResource(R.drawable.shape_purple);
                tv_sslq.setTextColor(getResources().getColor(R.color.app_black));
                tv_sslq.setBackgroundResource(R.drawable.shape_kuang);
                ll_lq_num.setVisibility(View.GONE);
                resetTip();
                break;
            case R.id.bt_save:
                save();
                break;
        }
    }


    /**
     * Collects digit characters. With canInit0 true it stops at the first non-digit, so "12a3"
     * gives "12"; with false it skips non-digits, so "12a3" gives "123".
     */
    private String getNumberString(String content, boolean canInit0) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String result = "";
        for (int i = 0; i < content.length(); i++) {
            if (Character.isDigit(content.charAt(i))) {
                result += content.charAt(i);
            } else {
                if (canInit0) {
                    return result;
                }
            }
        }
        return result;
    }

    private void save() {
        // lqNum is 0 for empty or unparsable input, so this also catches those cases in mode 1.
        if (moreType == 1 && lqNum == 0) {
            showToast("请输入领取数量");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("taskId", taskId);
            json.put("type", moreType);
            JSONArray configs = new JSONArray();
            // Each checked row becomes {userId, number} in mode 1 or {userId} in mode 0. With no
            // checked rows, configs is posted as an empty array.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                YgBean.DataBean po = mAdapter.getData().get(i);
                if (po.isCheck()) {
                    JSONObject temp = new JSONObject();
                    temp.put("userId", po.getUserId());
                    if (moreType == 1) {
                        temp.put("number", lqNum);
                    }
                    configs.put(temp);
                }
            }
            json.put("configs", configs);
            HttpUtils.postHttpMessage(AppUrl.OCTCUSTOMER_DIVISION, json, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
                @Override
                public void requestError(String code, int flage) {
                    showToast(code);
                }

                @Override
                public void requestSuccess(LocalCallBean cacheBean) {
                    // On code 0 the screen returns RESULT_OK and closes. Other codes keep it open
                    // with the selections intact.
                    if (cacheBean.getCode() == 0) {
                        showToast(cacheBean.getMsg());
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showToast(cacheBean.getMsg());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(e.toString());
        }
    }
}
