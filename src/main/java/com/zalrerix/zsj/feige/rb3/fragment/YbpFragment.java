/*
 * Runs a statistics dashboard: on load or pull-to-refresh it first fetches the user's permissions,
 * then, only if the statistics permission is granted, sends independent POST requests whose
 * replies fill summary text views and four lists. Three staff filters (line and local calls, task
 * calls, customers) each keep their own id list; a section sends its list as "userIds" with every
 * request and hands it to the detail screens its tiles open. The ranking list is fetched without a
 * filter and re-sorted on the device by the column picked in a popup. Every reply passes through
 * Reply, which stops the refresh spinner before the section updates.
 */
package com.zalrerix.zsj.feige.rb3.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb3.activity.KhtjxqActivity;
import com.zalrerix.zsj.feige.rb3.activity.SelectYgActivity;
import com.zalrerix.zsj.feige.rb3.activity.ThtjListActivity;
import com.zalrerix.zsj.feige.rb3.adapter.RankAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.YbpKhListAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.YbpRwListAdapter;
import com.zalrerix.zsj.feige.rb3.adapter.YbpXlListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.EmployeeRankingBean;
import com.zalrerix.zsj.feige.rb3.bean.KhtjBean;
import com.zalrerix.zsj.feige.rb3.bean.MenuNavBean;
import com.zalrerix.zsj.feige.rb3.bean.XlsjBean;
import com.zalrerix.zsj.feige.rb3.bean.YbpKhListBean;
import com.zalrerix.zsj.feige.rb3.bean.YbpLocalListBean;
import com.zalrerix.zsj.feige.rb3.bean.YbpXlListBean;
import com.zalrerix.zsj.feige.rb3.bean.YbpbdBean;
import com.zalrerix.zsj.feige.rb3.bean.YbpygBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.manage_permission.ManagePermission;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YbpFragment extends BaseFragment {
    @BindView(R.id.tv_crm)
    TextView tv_crm;

    @BindView(R.id.iv_right_kh)
    ImageView ivRightKh;
    @BindView(R.id.tv_rw)
    TextView tv_rw;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.rl_note)
    RelativeLayout rl_note;
    @BindView(R.id.rl_content)
    LinearLayout rl_content;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.tv_xlzbds_bh)
    TextView tv_xlzbds_bh;
    @BindView(R.id.tv_xzkh_kh)
    TextView tv_xzkh_kh;

    @BindView(R.id.ll_local)
    LinearLayout ll_local;
    @BindView(R.id.tv_xl_expand)
    TextView tv_xl_expand;
    @BindView(R.id.tv_rw_expand)
    TextView tv_rw_expand;
    @BindView(R.id.tv_kh_expand)
    TextView tv_kh_expand;
    @BindView(R.id.ranking_iv_title)
    ImageView rankingIvTitle;

    @BindView(R.id.ll_xl)
    LinearLayout ll_xl;
    @BindView(R.id.rv_xl)
    RecyclerView rv_xl;
    @BindView(R.id.ll_rw_recycle)
    LinearLayout ll_rw_recycle;
    @BindView(R.id.rv_rw)
    RecyclerView rv_rw;

    @BindView(R.id.ll_rw)
    LinearLayout ll_rw;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Used only by the ranking request, which always asks for this first page of ten rows; nothing
     * here changes these values.
     */
    private int page = 1;
    private int limit = 10;
    private List<XlListBeanPlaceholder> unusedPlaceholder;
    @BindView(R.id.tv_xl_yg)
    TextView tv_xl_yg;
    @BindView(R.id.tv_rw_yg)
    TextView tv_rw_yg;
    @BindView(R.id.tv_local_zbds)
    TextView tv_local_zbds;
    @BindView(R.id.tv_local_yjt)
    TextView tv_local_yjt;
    @BindView(R.id.tv_local_wjt)
    TextView tv_local_wjt;
    @BindView(R.id.tv_local_jtl)
    TextView tv_local_jtl;
    @BindView(R.id.tv_local_zthsc)
    TextView tv_local_zthsc;
    @BindView(R.id.tv_local_pjthsc)
    TextView tv_local_pjthsc;
    @BindView(R.id.tv_kh_yg)
    TextView tv_kh_yg;
    @BindView(R.id.tv_xlzbds)
    TextView tv_xlzbds;
    @BindView(R.id.tv_yjt)
    TextView tvYjt;
    @BindView(R.id.tv_wjt)
    TextView tvWjt;
    @BindView(R.id.tv_jtl)
    TextView tvJtl;
    @BindView(R.id.tv_zthsc)
    TextView tvZthsc;
    @BindView(R.id.tv_pjthsc)
    TextView tvPjthsc;
    @BindView(R.id.tv_rw_zbds)
    TextView tv_rw_zbds;
    @BindView(R.id.tv_rw_yjt)
    TextView tv_rw_yjt;
    @BindView(R.id.tv_rw_wjt)
    TextView tv_rw_wjt;
    @BindView(R.id.tv_rw_jtl)
    TextView tv_rw_jtl;
    @BindView(R.id.tv_rw_zthsc)
    TextView tv_rw_zthsc;
    @BindView(R.id.tv_rw_pjthsc)
    TextView tv_rw_pjthsc;
    @BindView(R.id.tv_xzkh)
    TextView tvXzkh;
    @BindView(R.id.tv_xzgj)
    TextView tvXzgj;
    @BindView(R.id.tv_xzxg)
    TextView tvXzxg;
    @BindView(R.id.tv_yrghkh)
    TextView tvYrghkh;
    @BindView(R.id.ll_xl_recycle)
    LinearLayout ll_xl_recycle;
    @BindView(R.id.ll_local_zbds)
    LinearLayout ll_local_zbds;
    @BindView(R.id.ll_local_yjt)
    LinearLayout ll_local_yjt;
    @BindView(R.id.ll_local_zthsc)
    LinearLayout ll_local_zthsc;
    @BindView(R.id.ll_kh)
    LinearLayout ll_kh;
    @BindView(R.id.ll_kh_recycle)
    LinearLayout ll_kh_recycle;
    @BindView(R.id.ll_ranking)
    LinearLayout llRanking;
    @BindView(R.id.rv_kh)
    RecyclerView rv_kh;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;

    /** Request codes of the three staff filters (SelectYgActivity). */
    private static final int PICK_XL = 1, PICK_RW = 2, PICK_KH = 3;
    /** The staff picked per section; empty = the server's default (the whole enterprise for its manager). */
    private ArrayList<String> xlIds = new ArrayList<>();
    /**
     * Filter for the task-call section, sent by loadTask and passed to the call list by the task
     * tiles.
     */
    private ArrayList<String> rwIds = new ArrayList<>();
    /**
     * Filter for the customer section; openCustomers hands this same list to the customer detail
     * screen.
     */
    private ArrayList<String> khIds = new ArrayList<>();
    /**
     * Popup labels for the ranking sort; the index of the chosen label is stored in sort and
     * selects the branch in rankValue, so the order here must match the cases there.
     */
    private final String[] sorts = {"按拨打数", "按接通率", "按通话时长", "按平均时长"};
    /**
     * Starts at 2, so the ranking is sorted by total call seconds until the user picks another
     * column; initView shows the matching label.
     */
    private int sort = 2;
    private YbpXlListAdapter mXlAdapter;
    private YbpRwListAdapter mRwAdapter;
    private YbpKhListAdapter mKhAdapter;
    private RankAdapter mRankAdapter;

    @Override
    public int getContentView() {
        return R.layout.fragment_ybp;
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataFromNet();
            }
        });
        mXlAdapter = new YbpXlListAdapter(R.layout.item_ybp_xl);
        mRwAdapter = new YbpRwListAdapter(R.layout.item_ybp_rw);
        mKhAdapter = new YbpKhListAdapter(R.layout.item_ybp_kh);
        mRankAdapter = new RankAdapter(R.layout.item_rank);
        // The two arrays are paired by index, so each RecyclerView gets the adapter at the same
        // position; reordering one array without the other would attach the wrong item layout to a
        // list.
        RecyclerView[] lists = {rv_xl, rv_rw, rv_kh, rvRank};
        BaseQuickAdapter[] adapters = {mXlAdapter, mRwAdapter, mKhAdapter, mRankAdapter};
        for (int i = 0; i < lists.length; i++) {
            lists[i].setLayoutManager(new LinearLayoutManager(getActivity()));
            lists[i].setAdapter(adapters[i]);
        }
        // A tap on an employee's name opens that employee's call statistics.
        mRankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                ArrayList<String> ids = new ArrayList<>();
                // The position indexes the adapter's current list, which sortRanking sorts in
                // place, so it points at the row the user actually sees after a re-sort.
                ids.add(mRankAdapter.getData().get(position).getUserId());
                // callType 1 matches the line-call statistics, so a name tap opens that single
                // employee's line calls.
                openCalls(ids, 1);
            }
        });
        tvRanking.setText(sorts[sort]);
        // The CRM tab is selected on entry; the task section stays hidden until the other tab is
        // tapped.
        showTab(true);
    }

    /** Loads the permissions, then the sections when the user may see statistics. */
    @Override
    public void loadDataFromNet() {
        HttpUtils.getHttpMessage(AppUrl.MENU_NAV, MenuNavBean.class, new Reply<MenuNavBean>() {
            @Override
            void show(MenuNavBean bean) {
                // A reply with a non-zero code stores an empty permission list, so canIUse then
                // fails and the no-access note is shown instead of the statistics.
                ManagePermission.setMyPermissions(bean.getCode() == 0 ? bean.getData() : new ArrayList<String>());
                // The permissions must be stored on the line above before this check, because
                // canIUse reads what setMyPermissions saved.
                boolean allowed = ManagePermission.canIUse("90000000103");
                rl_content.setVisibility(allowed ? View.VISIBLE : View.GONE);
                rl_note.setVisibility(allowed ? View.GONE : View.VISIBLE);
                // Nothing else is requested when access is denied, so the section views keep
                // whatever values they last had.
                if (allowed) {
                    loadCalls();
                    loadTask();
                    loadCustomers();
                    loadRanking();
                }
            }
        });
    }

    /** Line (callType 1) and local (callType 0) calls of today, and the line calls per day, for the line filter. */
    private void loadCalls() {
        // Both census calls share xlIds and differ only in callType, so one staff pick changes the
        // line totals and the local totals together; each call writes into its own six text views.
        census(body(xlIds, "localPeriod", "today", "callType", 1), tv_xlzbds, tvYjt, tvWjt, tvJtl, tvZthsc, tvPjthsc);
        census(body(xlIds, "localPeriod", "today", "callType", 0), tv_local_zbds, tv_local_yjt, tv_local_wjt, tv_local_jtl, tv_local_zthsc, tv_local_pjthsc);
        // The daily rows use period "week" and callType 1, so the expandable list shows line calls
        // only, never local ones.
        HttpUtils.postHttpMessage(AppUrl.BASE_CENSUS_LIST, body(xlIds, "localPeriod", "week", "callType", 1), YbpXlListBean.class, new Reply<YbpXlListBean>() {
            @Override
            void show(YbpXlListBean bean) {
                if (bean.getCode() == 0) mXlAdapter.setNewData(bean.getData());
            }
        });
    }

    /** Calls to task customers: today's totals and the days of the week. */
    private void loadTask() {
        // Task totals are selected by the extra field task = "1" (sent as a string) rather than by
        // callType, and they go to the six text views of the task tab.
        census(body(rwIds, "localPeriod", "today", "task", "1"), tv_rw_zbds, tv_rw_yjt, tv_rw_wjt, tv_rw_jtl, tv_rw_zthsc, tv_rw_pjthsc);
        // This request has no task field, so its daily rows come from the local census list
        // endpoint filtered only by rwIds.
        HttpUtils.postHttpMessage(AppUrl.LOCAL_CENSUS_List, body(rwIds, "localPeriod", "week"), YbpLocalListBean.class, new Reply<YbpLocalListBean>() {
            @Override
            void show(YbpLocalListBean bean) {
                if (bean.getCode() == 0) mRwAdapter.setNewData(bean.getData());
            }
        });
    }

    /** New / followed / changed / moved-to-pool customers of today, and per day of the week. */
    private void loadCustomers() {
        HttpUtils.postHttpMessage(AppUrl.CRM_BASE_CENSUS, body(khIds, "localPeriod", "today"), KhtjBean.class, new Reply<KhtjBean>() {
            @Override
            void show(KhtjBean bean) {
                // The four counts are set in the same order that openCustomers numbers its types 0
                // to 3: new, followed, changed and returned to the pool.
                if (bean.getCode() != 0 || bean.getData() == null) return;
                tvXzkh.setText(bean.getData().getNewCount() + "");
                tvXzgj.setText(bean.getData().getNewFollowCount() + "");
                tvXzxg.setText(bean.getData().getNewUpdateCount() + "");
                tvYrghkh.setText(bean.getData().getNewCommonCount() + "");
            }
        });
        HttpUtils.postHttpMessage(AppUrl.CRM_BASE_CENSUS_LIST, body(khIds, "localPeriod", "week"), YbpKhListBean.class, new Reply<YbpKhListBean>() {
            @Override
            void show(YbpKhListBean bean) {
                if (bean.getCode() == 0) mKhAdapter.setNewData(bean.getData());
            }
        });
    }

    /** Today's employee ranking (first page), sorted here by the chosen column. */
    private void loadRanking() {
        // An empty id list is sent on purpose, so the ranking ignores all three staff filters and
        // uses the server's default set of employees.
        HttpUtils.postHttpMessage(AppUrl.GET_EMPLOYEE_RANKING, body(new ArrayList<String>(), "page", page, "limit", limit, "localPeriod", "today"),
                EmployeeRankingBean.class, new Reply<EmployeeRankingBean>() {
                    @Override
                    void show(EmployeeRankingBean bean) {
                        if (bean.getCode() != 0 || bean.getData() == null) return;
                        // The rows are set in server order first and then re-sorted with the
                        // current sort, so a refresh keeps the column the user chose.
                        mRankAdapter.setNewData(bean.getData().getRecords());
                        sortRanking();
                    }
                });
    }

    /**
     * The six views must be given in this order: call count, connected, not connected, connect
     * rate, duration and average time; the reply writes them by index, so fewer than six views
     * would throw.
     */
    private void census(JSONObject body, final TextView... tv) {
        HttpUtils.postHttpMessage(AppUrl.BASE_CENSUS, body, XlsjBean.class, new Reply<XlsjBean>() {
            @Override
            void show(XlsjBean bean) {
                XlsjBean.DataBean d = bean.getData();
                if (bean.getCode() != 0 || d == null) return;
                tv[0].setText(d.getCallCount());
                tv[1].setText(d.getConnet() + "");
                // A null not-connected count is shown as "0" instead of "null".
                tv[2].setText(d.getNotConnet() == null ? "0" : d.getNotConnet());
                // The rate is shown as it comes with a percent sign added, e.g. 45 becomes "45%".
                tv[3].setText(d.getConnetRate() + "%");
                // Shows the duration text and the raw seconds as "duration/seconds"; null seconds
                // become "0".
                tv[4].setText(d.getDuration() + "/" + (d.getTotalSecond() == null ? "0" : d.getTotalSecond()));
                tv[5].setText(d.getAvgTime() + "/" + d.getAvgSecondTime());
            }
        });
    }

    /** The request body: userIds plus name/value pairs. */
    private JSONObject body(List<String> ids, Object... pairs) {
        // Builds e.g. body([], "localPeriod", "today", "callType", 1) into
        // {"userIds":[],"localPeriod":"today","callType":1}; an empty filter is still sent, as an
        // empty array.
        JSONObject o = new JSONObject();
        try {
            o.put("userIds", new JSONArray(ids));
            // pairs must alternate name and value with an even count and String names; an odd
            // count runs past the end of the array, and a non-String name fails the cast.
            for (int i = 0; i < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // On a JSON error the object built so far is still returned and sent.
            e.printStackTrace();
        }
        return o;
    }

    private void sortRanking() {
        // Sorts the adapter's own list in place, largest value first, because the comparator
        // passes b before a; e.g. totals "120" and "30" put the 120 row on top.
        Collections.sort(mRankAdapter.getData(), new Comparator<EmployeeRankingBean.DataBean.Records>() {
            @Override
            public int compare(EmployeeRankingBean.DataBean.Records a, EmployeeRankingBean.DataBean.Records b) {
                return Double.compare(rankValue(b), rankValue(a));
            }
        });
        // The in-place sort does not tell the RecyclerView anything, so this refresh is needed to
        // redraw the rows in the new order.
        mRankAdapter.notifyDataSetChanged();
    }

    /**
     * Turns the chosen column into a number: 0 parses bindNum, 1 uses connectionRate, 2 parses
     * totalSecond, and 3 or any other index uses avgSecondTime.
     */
    private double rankValue(EmployeeRankingBean.DataBean.Records r) {
        try {
            switch (sort) {
                case 0:
                    // Parsing a null or non-numeric string throws a RuntimeException
                    // (NullPointerException or NumberFormatException), which is caught below.
                    return Double.parseDouble(r.getBindNum());
                case 1:
                    return r.getConnectionRate() == null ? -1 : r.getConnectionRate();
                case 2:
                    return Double.parseDouble(r.getTotalSecond());
                default:
                    return r.getAvgSecondTime() == null ? -1 : r.getAvgSecondTime();
            }
        } catch (RuntimeException e) {
            // Rows whose value is missing or cannot be parsed count as -1, so they sort below
            // every row with a value of zero or more.
            return -1;
        }
    }

    /** CRM统计 shows the call, customer and ranking sections; 任务统计 the task calls. */
    private void showTab(boolean crm) {
        tv_crm.setSelected(crm);
        tv_rw.setSelected(!crm);
        // One flag drives both tabs: the line, local, customer and ranking sections share
        // visibility c, and the task section always takes the opposite.
        int c = crm ? View.VISIBLE : View.GONE;
        ll_xl.setVisibility(c);
        ll_local.setVisibility(c);
        ll_kh.setVisibility(c);
        llRanking.setVisibility(c);
        ll_rw.setVisibility(crm ? View.GONE : View.VISIBLE);
    }

    private void expand(LinearLayout list, TextView tv) {
        // Each tap toggles the daily list, and the label switches between collapse and expand to
        // match the new state.
        boolean show = list.getVisibility() != View.VISIBLE;
        list.setVisibility(show ? View.VISIBLE : View.GONE);
        tv.setText(show ? "收起每日数据" : "展开每日数据");
    }

    private void openCalls(ArrayList<String> ids, int callType) {
        // The list is passed as an extra, so an empty filter reaches the call list as empty as
        // well.
        startActivity(new Intent(getActivity(), ThtjListActivity.class).putStringArrayListExtra("userIds", ids).putExtra("callType", callType));
    }

    private void openCustomers(int type) {
        // type 0 to 3 picks new, followed, changed or pool customers, in the same order
        // loadCustomers fills its four counts.
        startActivity(new Intent(getActivity(), KhtjxqActivity.class).putStringArrayListExtra("ids", khIds).putExtra("type", type));
    }

    @OnClick({R.id.tv_crm, R.id.tv_rw, R.id.tv_xl_yg, R.id.tv_rw_yg, R.id.tv_kh_yg, R.id.tv_xl_expand, R.id.tv_rw_expand,
            R.id.tv_kh_expand, R.id.ll_xl_zbds, R.id.ll_xl_yjt, R.id.ll_xl_zthsc, R.id.tv_xlzbds_bh, R.id.ll_local_zbds,
            R.id.ll_local_yjt, R.id.ll_local_zthsc, R.id.ll_rw_zbds, R.id.ll_rw_yjt, R.id.ll_rw_zthsc, R.id.ll_xzkh,
            R.id.tv_xzkh_kh, R.id.ll_xzgj, R.id.ll_xzxg, R.id.ll_yrghkh, R.id.tv_ranking, R.id.ranking_iv_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_crm:
                showTab(true);
                break;
            case R.id.tv_rw:
                showTab(false);
                break;
            case R.id.tv_xl_yg:
                // Each staff tap uses its own request code, so onActivityResult can tell which
                // section's filter the picked staff belong to.
                startActivityForResult(new Intent(getActivity(), SelectYgActivity.class), PICK_XL);
                break;
            case R.id.tv_rw_yg:
                startActivityForResult(new Intent(getActivity(), SelectYgActivity.class), PICK_RW);
                break;
            case R.id.tv_kh_yg:
                startActivityForResult(new Intent(getActivity(), SelectYgActivity.class), PICK_KH);
                break;
            case R.id.tv_xl_expand:
                expand(ll_xl_recycle, tv_xl_expand);
                break;
            case R.id.tv_rw_expand:
                expand(ll_rw_recycle, tv_rw_expand);
                break;
            case R.id.tv_kh_expand:
                expand(ll_kh_recycle, tv_kh_expand);
                break;
            case R.id.ll_xl_zbds:
            case R.id.ll_xl_yjt:
            case R.id.ll_xl_zthsc:
            case R.id.tv_xlzbds_bh:
                // The three line tiles and the line total label all open the line-call list with
                // the line filter.
                openCalls(xlIds, 1);
                break;
            case R.id.ll_local_zbds:
            case R.id.ll_local_yjt:
            case R.id.ll_local_zthsc:
                // Local tiles reuse xlIds, the same filter as the line section, and only switch
                // callType to 0.
                openCalls(xlIds, 0);
                break;
            case R.id.ll_rw_zbds:
            case R.id.ll_rw_yjt:
            case R.id.ll_rw_zthsc:
                openCalls(rwIds, 1);
                break;
            case R.id.ll_xzkh:
            case R.id.tv_xzkh_kh:
                openCustomers(0);
                break;
            case R.id.ll_xzgj:
                openCustomers(1);
                break;
            case R.id.ll_xzxg:
                openCustomers(2);
                break;
            case R.id.ll_yrghkh:
                openCustomers(3);
                break;
            case R.id.tv_ranking:
            case R.id.ranking_iv_title:
                new XPopup.Builder(getActivity()).atView(tvRanking).asAttachList(sorts, null, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The popup position is used directly as the sort index, so it relies on
                        // the popup listing sorts in array order.
                        sort = position;
                        tvRanking.setText(text);
                        sortRanking();
                    }
                }, 0, 0).show();
                break;
        }
    }

    /** The staff picked in SelectYgActivity ("userIds", "name") becomes that section's filter. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or a missing "userIds" list leaves all filters
        // unchanged; an empty list is still accepted and resets the section to the server's
        // default.
        if (resultCode != android.app.Activity.RESULT_OK || data == null || data.getStringArrayListExtra("userIds") == null) return;
        ArrayList<String> ids = data.getStringArrayListExtra("userIds");
        String name = data.getStringExtra("name");
        if (requestCode == PICK_XL) {
            // Only the matching section is reloaded, and the old list is replaced rather than
            // merged; the label shows the returned name, which can be null.
            xlIds = ids;
            tv_xl_yg.setText(name);
            loadCalls();
        } else if (requestCode == PICK_RW) {
            rwIds = ids;
            tv_rw_yg.setText(name);
            loadTask();
        } else if (requestCode == PICK_KH) {
            khIds = ids;
            tv_kh_yg.setText(name);
            loadCustomers();
        }
    }

    /** A reply stops the refresh; one that comes after the view is gone is dropped. */
    private abstract class Reply<T> implements RequestCallBack<T> {
        abstract void show(T bean);

        @Override
        public void requestSuccess(T bean) {
            // A null refreshLayout is taken to mean the view is gone, so neither the spinner nor
            // any section view is touched.
            if (refreshLayout == null) return;
            // Every reply stops the spinner, so with several requests in flight it stops on the
            // first reply, not after the last one.
            refreshLayout.setRefreshing(false);
            // Success means only that the request finished; each show still checks the reply code
            // itself.
            show(bean);
        }

        @Override
        public void requestError(String errorInfo, int failType) {
            // Errors only stop the spinner, so the section views keep their previous values.
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
        }
    }
}
