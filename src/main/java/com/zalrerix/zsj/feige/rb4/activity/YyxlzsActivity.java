/*
 * Shows phone-line offers in two two-column grids: combined packages in recyclerView_2 and base
 * lines in recyclerView. rg_1 picks which grid is visible, and rg_2 picks the base-line mode
 * filter. Each list is fetched by a POST carrying limit, page and mode, and a result that fills a
 * whole page of count items turns on load-more for the next page. The agent phone from getPhone is
 * shared with the package button handler, which opens GmtcActivity with the package details or,
 * for packages that cannot be bought here, shows LjzxPopup to call the agent.
 */
package com.zalrerix.zsj.feige.rb4.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb2.bean.LocalCallBean;
import com.zalrerix.zsj.feige.rb4.adapter.PtxlAdapter;
import com.zalrerix.zsj.feige.rb4.adapter.TcListAdapter;
import com.zalrerix.zsj.feige.rb4.bean.PtlxBean;
import com.zalrerix.zsj.feige.rb4.bean.TcListBean;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YyxlzsActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_2)
    RecyclerView recyclerView_2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_1)
    RadioGroup rg_1;
    @BindView(R.id.rg_2)
    RadioGroup rg_2;
    /**
     * Page counter for base lines, and zhPage for combined packages. Any fresh load resets its
     * counter to 1.
     */
    private int page = 1;
    private int zhPage = 1;
    /**
     * Page size sent as limit for both lists. Paging continues only when a response holds exactly
     * this many items: 999 rows move on to the next page, while 998 rows end paging.
     */
    private int count = 999;
    private PtxlAdapter mAdapter;
    /**
     * Holds the latest base-line response; initData replaces it on each success rather than
     * appending to it, and the adapter does the appending.
     */
    private List<PtlxBean.DataBean.ListBean> mUserList = new ArrayList<>();
    private TcListAdapter mZhxlAdapter;
    /**
     * Latest combined-package response, replaced on each success in initZhData.
     */
    private List<TcListBean.DataBean> mZhxlList = new ArrayList<>();
    private int mode = 0;// -1 all, 0 AXB, 1 HB, 2 SIP, 3 ZLSH
    /**
     * Agent number shown by LjzxPopup; it stays null until a getPhone call returns code 200.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yyxlzs;
    }
    @Override
    protected void createView() {
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView_2.setLayoutManager(new GridLayoutManager(this,2));
        rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    // Choosing combined packages reloads that list from page 1 each time. Choosing
                    // base lines below only swaps visibility and fetches nothing.
                    case R.id.rb_zhxl:
                        recyclerView_2.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        rg_2.setVisibility(View.GONE);
                        initZhData(false);
                        break;
                    case R.id.rb_ptxl:
                        recyclerView_2.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        rg_2.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Each option stores its mode and reloads base lines from page 1. Only a change of
        // selection reaches this listener, so the base grid gets data only after an option here is
        // picked.
        rg_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb_qb:
                        mode = -1;
                        initData(false);
                        break;
                    case R.id.rb_axb:
                        mode = 0;
                        initData(false);
                        break;
                    case R.id.rb_hb:
                        mode = 1;
                        initData(false);
                        break;
                    case R.id.rb_sip:
                        mode = 2;
                        initData(false);
                        break;
                    case R.id.rb_zlsh:
                        mode = 3;
                        initData(false);
                        break;
                }
            }
        });
        initAdapter();
        initZhxlAdapter();
    }
    @Override
    protected void loadDataFromNet() {
        // Only the combined grid is filled at start, with mode still 0. The phone is fetched now
        // so the package button can use it without waiting.
        initZhData(false);
        getPhone();
    }
    private void initAdapter() {
        mAdapter = new PtxlAdapter(R.layout.item_ptxl,mUserList);
        // Load-more stays off until initData gets a full page, so the footer cannot ask for page 2
        // before page 1 has arrived.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page with the current mode; page was already advanced when the
                // previous full page arrived.
                initData(true);
            }
        },recyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The empty view and its no-data text show whenever the adapter's data list is empty, such
        // as after an empty fresh load.
        View view = View.inflate(this, R.layout.empty_view, null);
        TextView emptyTv = view.findViewById(R.id.tv_empty);
        emptyTv.setText("暂无数据");
        mAdapter.setEmptyView(view);
    }
    /**
     * Stores the agent phone used by LjzxPopup. On a non-200 code or a request error it only shows
     * the message, so phone stays unset in both cases.
     */
    private void getPhone() {
        // Posts with no body parameters and expects a LocalCallBean whose data field holds the
        // number.
        HttpUtils.postHttpMessage(AppUrl.GETAGENTMOBILE, LocalCallBean.class, new RequestCallBack<LocalCallBean>() {
            @Override
            public void requestSuccess(LocalCallBean mBean) {
                if (mBean.getCode() == 200){
                    phone = mBean.getData();
                }else {
                    showToast(mBean.getMsg());
                }
            }
            @Override
            public void requestError(String msg, int code) {
                showToast(msg);
            }
        });
    }
    private void initZhxlAdapter() {
        // Same setup as initAdapter for the combined-package grid, plus a handler for each item's
        // buy button.
        mZhxlAdapter = new TcListAdapter(R.layout.item_tc_list,mZhxlList);
        mZhxlAdapter.setEnableLoadMore(false);
        mZhxlAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches zhPage, which initZhData advanced when the last page came back full.
                initZhData(true);
            }
        },recyclerView_2);
        mZhxlAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mZhxlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mZhxlAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the bt_ok child view is handled; the tapped package is read from the
                // adapter's current data by position.
                if (view.getId() == R.id.bt_ok){
                    // A package with limitPacket 0 or less cannot be bought here, so the contact
                    // popup opens instead of the purchase screen.
                    if (((TcListBean.DataBean)adapter.getData().get(position)).getLimitPacket() <= 0){
                        // Without a number the popup is skipped and the phone is requested again,
                        // so the user has to tap once more after it arrives.
                        if (phone == null){
                            getPhone();
                            return;
                        }
                        // The popup is released when dismissed, and each tap builds a new one with
                        // the current phone.
                        new XPopup.Builder(YyxlzsActivity.this)
                                .moveUpToKeyboard(false)
                                .isDestroyOnDismiss(true).asCustom(new LjzxPopup(YyxlzsActivity.this,phone)).show();
                    }else{
                        // Details go to GmtcActivity as extras. Stock, price and limitPacket are
                        // turned into strings by concatenation, so a limitPacket of 5 arrives as
                        // "5" under kssl. The name is sent under both name and line_name.
                        TcListBean.DataBean mDataBean = (TcListBean.DataBean) adapter.getData().get(position);
                        Intent intent = new Intent(YyxlzsActivity.this, GmtcActivity.class);
                        intent.putExtra("packetId",mDataBean.getId());
                        intent.putExtra("packetType",mDataBean.getPacketType());
                        intent.putExtra("name",mDataBean.getName());
                        intent.putExtra("line_name",mDataBean.getName());//线路名称
                        intent.putExtra("fzs",""+mDataBean.getStock());
                        intent.putExtra("price",""+mDataBean.getPrice());
                        intent.putExtra("kssl",""+mDataBean.getLimitPacket());
                        openActivity(intent);
                    }
                }
            }
        });
        recyclerView_2.setAdapter(mZhxlAdapter);
        View view = View.inflate(this, R.layout.empty_view, null);
        TextView emptyTv = view.findViewById(R.id.tv_empty);
        emptyTv.setText("暂无数据");
        mZhxlAdapter.setEmptyView(view);
    }
    /**
     * Center popup showing the agent number passed at construction, with a button that dials it.
     */
    public class LjzxPopup extends CenterPopupView{
        private String mPhone = "";
        public LjzxPopup(Context context,String phone) {
            super(context);
            mPhone = phone;
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_ljzx;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            Button button = findViewById(R.id.bt_ok);
            TextView tv = findViewById(R.id.tv_phone);
            tv.setText(mPhone);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before the permission request. call runs only once
                    // CALL_PHONE, which ACTION_CALL needs, is granted.
                    dismiss();
                    AndPermission.with(YyxlzsActivity.this).runtime()
                            .permission(Manifest.permission.CALL_PHONE)
                            .onGranted(permissions -> {
                                call(mPhone);
                            })
                            .onDenied(permissions -> {
                                showToast("请同意全部权限");
                            })
                            .start();
                }
            });

        }
    }
    /**
     * Center popup that renders a description string as HTML in a WebView, with a button that only
     * closes it.
     */
    public class XlxzPopup extends CenterPopupView{
        private String mDescription = "";
        public XlxzPopup(Context context,String description) {
            super(context);
            mDescription = description;
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_xlxz;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            Button button = findViewById(R.id.bt_ok);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            WebView webContent = findViewById(R.id.webview);

            // Render the description as HTML
            webContent.loadData(mDescription, "text/html; charset=UTF-8", null);
            // Color 0 is fully transparent, so the popup's own background shows behind the page.
            webContent.setBackgroundColor(0);
            WebSettings settings = webContent.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);

            //设置可以支持缩放
            settings.setBuiltInZoomControls(true);

            // Pinch zoom stays enabled through the built-in controls, while the on-screen zoom
            // buttons are hidden.
            settings.setDisplayZoomControls(false);

            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置webview布局

        }
    }

    /**
     * Loads one page of base lines for the current mode. A fresh load starts at page 1 and
     * replaces the grid, while a load-more appends and advances page only on a full result.
     */
    private void initData(boolean isLoadMoreData) {
        if (!isLoadMoreData) {
            page = 1;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("limit", count);
            object.put("page", page);
            // A mode of -1 puts null, which JSONObject treats as removing the key, so the all
            // filter sends no mode at all.
            object.put("mode", mode == -1?null:mode);
            HttpUtils.postHttpMessage(AppUrl.GETBASELINEPAGE, object, PtlxBean.class, new RequestCallBack<PtlxBean>() {


                @Override
                public void requestSuccess(PtlxBean mDezzJyxxBean) {
                    if (mDezzJyxxBean.getCode() == 200) {
                        mUserList = mDezzJyxxBean.getData().getList();
                        if (isLoadMoreData) {
                            // Ends the footer's loading state before deciding whether more pages
                            // remain.
                            mAdapter.loadMoreComplete();
                        }
                        if (mUserList.size() > 0) {
                            Log.e(TAG, "requestSuccess: data.size =" + mUserList.size());
                            if (isLoadMoreData) {
                                mAdapter.addData(mUserList);
                            } else {
                                mAdapter.setNewData(mUserList);
                            }
                            // A full page means more may follow. With count 999, 999 rows advance
                            // page from 1 to 2 and enable load-more, while fewer rows end paging
                            // with the footer hidden.
                            if (mUserList.size() == count) {
                                page++;
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // A non-200 code changes nothing. An empty fresh result clears the
                            // grid, and an empty page ends paging.
                            if (!isLoadMoreData) {
                                mAdapter.setNewData(mUserList);
                            }
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                }

                @Override
                public void requestError(String msg, int errorCode) {
                    // A failed fresh load leaves the grid as it was, while a failed load-more
                    // marks the footer as failed.
                    if (isLoadMoreData) {
                        mAdapter.loadMoreFail();
                    }
                }


            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same paging flow as initData, for combined packages, using zhPage and GETMULTIPLEPACKET.
     */
    private void initZhData(boolean isLoadMoreData) {
        if (!isLoadMoreData) {
            zhPage = 1;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("limit", count);
            object.put("page", zhPage);
            // mode is sent unchanged here, so it carries whatever rg_2 last set, including -1, and
            // it is 0 before any choice.
            object.put("mode", mode);
            HttpUtils.postHttpMessage(AppUrl.GETMULTIPLEPACKET, object, TcListBean.class, new RequestCallBack<TcListBean>() {
                @Override
                public void requestSuccess(TcListBean mDezzJyxxBean) {
                    if (mDezzJyxxBean.getCode() == 200) {
                        // Here the response data is the list itself, not nested under a list field
                        // as it is for base lines.
                        mZhxlList = mDezzJyxxBean.getData();
                        if (isLoadMoreData) {
                            mZhxlAdapter.loadMoreComplete();
                        }
                        if (mZhxlList.size() > 0) {
                            Log.e(TAG, "requestSuccess: data.size =" + mZhxlList.size());
                            if (isLoadMoreData) {
                                mZhxlAdapter.addData(mZhxlList);
                            } else {
                                mZhxlAdapter.setNewData(mZhxlList);
                            }
                            if (mZhxlList.size() == count) {
                                zhPage++;
                                mZhxlAdapter.setEnableLoadMore(true);
                            } else {
                                mZhxlAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // As with base lines, an empty fresh result clears the grid, while an
                            // empty page only ends paging.
                            if (!isLoadMoreData) {
                                mZhxlAdapter.setNewData(mZhxlList);
                            }
                            mZhxlAdapter.loadMoreEnd(true);
                        }
                    }

                }

                @Override
                public void requestError(String msg, int errorCode) {
                    if (isLoadMoreData) {
                        mZhxlAdapter.loadMoreFail();
                    }
                }


            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
    /**
     * ACTION_CALL dials at once without a dialer screen to confirm, which is why LjzxPopup
     * requests CALL_PHONE first.
     */
    private void call(String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);
    }
}
