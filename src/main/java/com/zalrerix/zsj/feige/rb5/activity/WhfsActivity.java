/*
 * Lets the user pick how outgoing calls are placed, toggle three call-related switches, and save
 * the choice to the server. At startup the views are bound, the stored switches are read from Hawk
 * and painted, and loadDataFromNet fetches the current setting. That setting is copied into
 * CallManager and the callType and lineId fields, then repainted through resetView. Clicks edit
 * callType, lineId and the matching icons in place; tv_save validates the pair and posts it, and
 * only an accepted reply pushes it into CallManager and closes the screen. The switches write
 * through to MyApplication static flags, CallManager and Hawk as soon as they are tapped.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.MyApplication;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb5.adapter.LineListAdapter;
import com.zalrerix.zsj.feige.rb5.bean.CurrentLineBean;
import com.zalrerix.zsj.feige.rb5.bean.LineListBean;
import com.zalrerix.zsj.feige.rb5.bean.WdtcBean;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in two ints, callType and lineId, which every click branch, resetView and
 * save read or write; views must be bound before any of these run.
 */
public class WhfsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xlbh)
    ImageView ivXlbh;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.ll_xl)
    LinearLayout llXl;
    @BindView(R.id.iv_bjbh)
    ImageView ivBjbh;
    @BindView(R.id.iv_zbzx)
    ImageView ivZbzx;
    @BindView(R.id.iv_hbzx)
    ImageView ivHbzx;
    @BindView(R.id.tv_hb)
    TextView tvHb;
    @BindView(R.id.ll_hb)
    LinearLayout rlHb;
    @BindView(R.id.iv_sip)
    ImageView ivSip;
    @BindView(R.id.tv_sip)
    TextView tvSip;
    @BindView(R.id.ll_sip)
    LinearLayout llSip;
    @BindView(R.id.ll_ghxl)
    LinearLayout llGhxl;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_auto_answer)
    ImageView openAutoAnswer;
    @BindView(R.id.iv_record_delete)
    ImageView openDeleteRecord;
    @BindView(R.id.iv_is_check_call_record_open)
    ImageView ivCheckCallRecordOpen;
    /**
     * Filled from the line-list response and passed by reference to the popup adapter when the
     * popup is created, so it must be assigned before the popup is built.
     */
    private List<LineListBean.DataBean.PrivacyBean> mLineList = new ArrayList<>();
    /**
     * 1 means a line is chosen through lineId, 0 means the iv_bjbh option, and -1 (set when
     * loading fails) selects neither; resetView treats any value other than 0 and 1 like -1.
     */
    private int callType = 0;
    /**
     * Under callType 1, the values 0, 1 and 2 mark the ll_xl, ll_hb and ll_sip rows, and -1 marks
     * none. The popup can instead set it to a server interface id.
     */
    private int lineId = -1;
    /**
     * Read from Hawk at creation; only the string "0" blocks the line list, so a missing (null)
     * value lets the request through.
     */
    private String authenticationState;
    /**
     * Defaults to true when nothing is stored. Its icon mapping is the opposite of the other two
     * switches: false shows the open image, both in resetView and in the click handler.
     */
    private boolean isCheckCallRecord;

    /**
     * Bottom sheet listing mLineList in a two-column grid; tapping an entry copies its name into
     * tvXl and its interface id into lineId, leaving callType unchanged, then closes the sheet.
     */
    public class LineListPopup extends BottomPopupView {
        private RecyclerView mRecyclerView;

        private LineListAdapter mLineListAdapter;

        public LineListPopup(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            mRecyclerView = findViewById(R.id.recyclerView);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(WhfsActivity.this, 2);
            mRecyclerView.setLayoutManager(gridLayoutManager);

            // The adapter gets the mLineList reference current at creation; replacing the field
            // later does not change a popup already built.
            mLineListAdapter = new LineListAdapter(getContext(),R.layout.item_line_list, mLineList);
            mLineListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes mLineList directly, which matches the adapter's data
                    // because both hold the same list.
                    tvXl.setText(mLineList.get(position).getAmountName());
                    lineId = mLineList.get(position).getInterfaceId();
                    dismiss();
                }
            });
            mRecyclerView.setAdapter(mLineListAdapter);
        }

        @Override
        protected void onShow() {
            super.onShow();
            Log.e(WhfsActivity.this.TAG, " onShow");
        }

        @Override
        protected void onDismiss() {
            Log.e(WhfsActivity.this.TAG, " onDismiss");
        }

        @Override
        protected int getImplLayoutId() {
            // The layout must contain a view with id recyclerView, looked up in onCreate.
            return R.layout.pop_line_list;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_whfs;
    }

    @Override
    protected void createView() {
        // Binding must come first: resetView below touches the bound ImageViews, which are null
        // until this call.
        ButterKnife.bind(this);
        authenticationState = Hawk.get("authenticationState");
        isCheckCallRecord = Hawk.get("isCheckCallRecord", true);
        // Paints the switches from stored values at once; callType is still its initial 0 and
        // lineId -1 here, so the iv_bjbh option shows as selected until the network result
        // arrives.
        resetView();
    }

    @Override
    protected void loadDataFromNet() {
        // The fetch is asynchronous; its result repaints through resetView.
        initData();
    }

    private void initData() {
        HttpUtils.getHttpMessage(AppUrl.GETONE, CurrentLineBean.class, new RequestCallBack<CurrentLineBean>() {
            @Override
            public void requestSuccess(CurrentLineBean obj) {
                // Code 0 means success; the server's call type and line id go both to CallManager
                // and to the local fields so the shared call logic and this screen agree.
                if (obj.getCode() == 0) {
                    CallManager.get().setCallType(obj.getData().getCallType());
                    CallManager.get().setLineId(obj.getData().getLineId());
                    callType = obj.getData().getCallType();
                    // The line id arrives as text and is parsed to int here; CallManager keeps it
                    // as text, as save does with lineId + "".
                    lineId = Integer.parseInt(obj.getData().getLineId());
                    resetView();
                } else {
                    // Any failure resets both fields to -1 so resetView shows nothing selected,
                    // and tv_save then refuses until the user picks a mode.
                    callType = -1;
                    lineId = -1;
                    resetView();
                    showToast(obj.getMsg());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                callType = -1;
                lineId = -1;
                resetView();
            }
        });
    }

    /**
     * Repaints every icon and text colour from the static flags, isCheckCallRecord, callType and
     * lineId, so it can run any time after binding. For example callType 1 with lineId 1 selects
     * ivXlbh and ivHbzx and highlights tvHb, leaving the other rows plain.
     */
    private void resetView() {
        if (MyApplication.isOpenAutoAnswer) {
            openAutoAnswer.setImageResource(R.mipmap.open_auto_answer);
        } else {
            openAutoAnswer.setImageResource(R.mipmap.close_auto_answer);
        }

        if (MyApplication.isOpenDeleteRecord) {
            openDeleteRecord.setImageResource(R.mipmap.open_auto_answer);
        } else {
            openDeleteRecord.setImageResource(R.mipmap.close_auto_answer);
        }

        if (!isCheckCallRecord) {
            ivCheckCallRecordOpen.setImageResource(R.mipmap.open_auto_answer);
        } else {
            ivCheckCallRecordOpen.setImageResource(R.mipmap.close_auto_answer);
        }

        if (callType == 1) {
            ivXlbh.setImageResource(R.drawable.dial_select);
            ivBjbh.setImageResource(R.drawable.dial_unselect);
            // A lineId outside 0 to 2, such as a popup interface id, falls to the last branch:
            // ivXlbh stays selected but all three rows are left unhighlighted.
            if (lineId == 0) {
                ivZbzx.setImageResource(R.drawable.dial_select);
                tvXl.setTextColor(getResources().getColor(R.color.color_schedule));
                tvHb.setTextColor(getResources().getColor(R.color.color_text_bold));
                tvSip.setTextColor(getResources().getColor(R.color.color_text_bold));

                ivHbzx.setImageResource(R.drawable.dial_unselect);
                ivSip.setImageResource(R.drawable.dial_unselect);
            } else if (lineId == 1) {
                ivZbzx.setImageResource(R.drawable.dial_unselect);
                ivHbzx.setImageResource(R.drawable.dial_select);
                ivSip.setImageResource(R.drawable.dial_unselect);

                tvXl.setTextColor(getResources().getColor(R.color.color_text_bold));
                tvHb.setTextColor(getResources().getColor(R.color.color_schedule));
                tvSip.setTextColor(getResources().getColor(R.color.color_text_bold));
            } else if (lineId == 2) {
                ivZbzx.setImageResource(R.drawable.dial_unselect);
                ivSip.setImageResource(R.drawable.dial_select);
                ivHbzx.setImageResource(R.drawable.dial_unselect);

                tvXl.setTextColor(getResources().getColor(R.color.color_text_bold));
                tvSip.setTextColor(getResources().getColor(R.color.color_schedule));
                tvHb.setTextColor(getResources().getColor(R.color.color_text_bold));
            } else {
                ivZbzx.setImageResource(R.drawable.dial_unselect);
                ivHbzx.setImageResource(R.drawable.dial_unselect);
                ivSip.setImageResource(R.drawable.dial_unselect);

                tvXl.setTextColor(getResources().getColor(R.color.color_text_bold));
                tvHb.setTextColor(getResources().getColor(R.color.color_text_bold));
                tvSip.setTextColor(getResources().getColor(R.color.color_text_bold));
            }
        } else if (callType == 0) {
            ivZbzx.setImageResource(R.drawable.dial_unselect);
            ivHbzx.setImageResource(R.drawable.dial_unselect);
            tvXl.setTextColor(getResources().getColor(R.color.color_text_bold));
            tvHb.setTextColor(getResources().getColor(R.color.color_text_bold));
            ivSip.setImageResource(R.drawable.dial_unselect);
            tvSip.setTextColor(getResources().getColor(R.color.color_text_bold));
            ivXlbh.setImageResource(R.drawable.dial_unselect);
            ivBjbh.setImageResource(R.drawable.dial_select);
        } else {
            ivZbzx.setImageResource(R.drawable.dial_unselect);
            ivHbzx.setImageResource(R.drawable.dial_unselect);
            tvXl.setTextColor(getResources().getColor(R.color.color_text_bold));
            tvHb.setTextColor(getResources().getColor(R.color.color_text_bold));
            ivSip.setImageResource(R.drawable.dial_unselect);
            tvSip.setTextColor(getResources().getColor(R.color.color_text_bold));
            ivXlbh.setImageResource(R.drawable.dial_unselect);
            ivBjbh.setImageResource(R.drawable.dial_unselect);
        }
    }

    /**
     * One handler serves every tappable view; each case updates state and the affected views
     * directly rather than calling resetView.
     */
    @OnClick({R.id.iv_back, R.id.iv_xlbh, R.id.ll_xl, R.id.iv_bjbh, R.id.ll_hb, R.id.ll_sip, R.id.tv_save, R.id.iv_delete, R.id.iv_auto_answer, R.id.iv_is_check_call_record_open, R.id.iv_record_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_record_delete:
                if (MyApplication.isOpenDeleteRecord) {
                    MyApplication.isOpenDeleteRecord = false;
                    openDeleteRecord.setImageResource(R.mipmap.close_auto_answer);
                } else {
                    MyApplication.isOpenDeleteRecord = true;
                    openDeleteRecord.setImageResource(R.mipmap.open_auto_answer);
                }
                // Stored at once so the choice survives restarts; nothing is sent to the server
                // for this switch.
                Hawk.put("isOpenDeleteRecord", MyApplication.isOpenDeleteRecord);
                break;
            case R.id.iv_is_check_call_record_open:
                Log.d("isCheckCallRecord", "before-------" + isCheckCallRecord);
                if (!isCheckCallRecord) {
                    isCheckCallRecord = true;
                    ivCheckCallRecordOpen.setImageResource(R.mipmap.close_auto_answer);
                } else {
                    isCheckCallRecord = false;
                    ivCheckCallRecordOpen.setImageResource(R.mipmap.open_auto_answer);
                }
                Log.d("isCheckCallRecord", "-------" + isCheckCallRecord);
                // Pushed to CallManager immediately as well as stored, so the change applies
                // without tapping save.
                CallManager.get().setCheckCallRecordOpen(isCheckCallRecord);
                Hawk.put("isCheckCallRecord", isCheckCallRecord);
                break;
            case R.id.iv_auto_answer:
                if (MyApplication.isOpenAutoAnswer) {
                    MyApplication.isOpenAutoAnswer = false;
                    openAutoAnswer.setImageResource(R.mipmap.close_auto_answer);
                } else {
                    // Turning on goes through the permission check; turning off needs none.
                    applyPermission();
                }
                // While a permission request is pending, the flag is still false and false is
                // stored. A later grant in onRequestPermissionsResult sets the flag and writes Hawk.
                Hawk.put("isOpenAutoAnswer", MyApplication.isOpenAutoAnswer);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Picks mode 1 but leaves lineId as it was; if no row is chosen yet, tv_save asks for
            // one.
            case R.id.iv_xlbh:
                callType = 1;
                ivXlbh.setImageResource(R.drawable.dial_select);
                ivBjbh.setImageResource(R.drawable.dial_unselect);
                break;
            case R.id.ll_xl:
                // Choosing a row implies mode 1, so mode 0 is switched over along with its two
                // icons.
                if (callType == 0) {
                    callType = 1;
                    ivXlbh.setImageResource(R.drawable.dial_select);
                    ivBjbh.setImageResource(R.drawable.dial_unselect);
                }
                ivZbzx.setImageResource(R.drawable.dial_select);
                ivHbzx.setImageResource(R.drawable.dial_unselect);
                tvXl.setTextColor(getResources().getColor(R.color.color_schedule));
                tvHb.setTextColor(getResources().getColor(R.color.color_text_bold));
                ivSip.setImageResource(R.drawable.dial_unselect);
                tvSip.setTextColor(getResources().getColor(R.color.color_text_bold));
                // lineId 0 is what resetView and save read as the ll_xl row.
                lineId = 0;
                break;
            case R.id.iv_bjbh:
                // Leaving mode 1 drops the line choice, so save sends -1 as the line for mode 0.
                lineId = -1;
                callType = 0;
                ivBjbh.setImageResource(R.drawable.dial_select);
                ivXlbh.setImageResource(R.drawable.dial_unselect);

                ivZbzx.setImageResource(R.drawable.dial_unselect);
                ivHbzx.setImageResource(R.drawable.dial_unselect);
                tvXl.setTextColor(getResources().getColor(R.color.color_text_bold));
                tvHb.setTextColor(getResources().getColor(R.color.color_text_bold));
                ivSip.setImageResource(R.drawable.dial_unselect);
                tvSip.setTextColor(getResources().getColor(R.color.color_text_bold));
                break;
            case R.id.ll_hb:
                if (callType == 0) {
                    callType = 1;
                    ivXlbh.setImageResource(R.drawable.dial_select);
                    ivBjbh.setImageResource(R.drawable.dial_unselect);
                }
                ivZbzx.setImageResource(R.drawable.dial_unselect);
                ivHbzx.setImageResource(R.drawable.dial_select);
                tvXl.setTextColor(getResources().getColor(R.color.color_text_bold));
                tvHb.setTextColor(getResources().getColor(R.color.color_schedule));
                ivSip.setImageResource(R.drawable.dial_unselect);
                tvSip.setTextColor(getResources().getColor(R.color.color_text_bold));
                // ll_hb maps to lineId 1.
                lineId = 1;
                break;
            case R.id.ll_sip:
                if (callType == 0) {
                    callType = 1;
                    ivXlbh.setImageResource(R.drawable.dial_select);
                    ivBjbh.setImageResource(R.drawable.dial_unselect);
                }
                ivZbzx.setImageResource(R.drawable.dial_unselect);
                ivHbzx.setImageResource(R.drawable.dial_unselect);
                ivSip.setImageResource(R.drawable.dial_select);
                tvXl.setTextColor(getResources().getColor(R.color.color_text_bold));
                tvHb.setTextColor(getResources().getColor(R.color.color_text_bold));
                tvSip.setTextColor(getResources().getColor(R.color.color_schedule));
                // ll_sip maps to lineId 2.
                lineId = 2;
                break;
            case R.id.tv_save:
                // Only modes 0 and 1 can be saved; -1 shows a toast and stops here.
                if (callType == 0 || callType == 1) {

                } else {
                    showToast("请先选择线路");
                    return;
                }

                // Mode 1 also needs one of the three rows; a popup interface id outside 0 to 2 is
                // rejected here as well.
                if (callType == 1) {
                    if (lineId == 0 || lineId == 1 || lineId == 2) {

                    } else {
                        showToast("请先选择专线");
                        return;
                    }
                }
                // Local state reaches CallManager only after the server accepts it in save.
                save();
                break;
            default:
                break;
        }
    }

    /**
     * On API 23 and above ANSWER_PHONE_CALLS is a runtime permission. If it is already granted the
     * switch turns on at once; otherwise a request with code 200 starts and its outcome arrives in
     * onRequestPermissionsResult. Below API 23 the switch turns on without asking.
     */
    private void applyPermission() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(WhfsActivity.this, Manifest.permission.ANSWER_PHONE_CALLS)
                        != PackageManager.PERMISSION_GRANTED) {
                    //先判断有没有权限
                    ActivityCompat.requestPermissions(WhfsActivity.this, new String[]{Manifest.permission.ANSWER_PHONE_CALLS}, 200);
                } else {
                    MyApplication.isOpenAutoAnswer = true;
                    openAutoAnswer.setImageResource(R.mipmap.open_auto_answer);
                }
            } else {
                MyApplication.isOpenAutoAnswer = true;
                openAutoAnswer.setImageResource(R.mipmap.open_auto_answer);
            }
        } catch (Exception ignore) {

        }
    }


    /**
     * Fetches the selectable lines and shows them in a LineListPopup; mLineList is replaced before
     * the popup is built because the popup's adapter reads it during creation.
     */
    private void getLineList() {
        if ("0".equals(authenticationState)) {
            showToast("请先加入企业后再开通此服务");
            return;
        }
        HttpUtils.getHttpMessage(AppUrl.CALLLINELIST, LineListBean.class, new RequestCallBack<LineListBean>() {
            @Override
            public void requestSuccess(LineListBean obj) {
                if (obj.getCode() == 0) {
                    mLineList = obj.getData().getPrivacy();
                    // isDestroyOnDismiss(true) means each fetch builds a fresh popup instead of
                    // reusing one, so every opening shows the latest list.
                    new XPopup.Builder(WhfsActivity.this)
                            .moveUpToKeyboard(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(new LineListPopup(WhfsActivity.this))
                            .show();
                } else {
                    showToast(obj.getMsg());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }

    /**
     * Sends the current lineId and callType in a JSON body; for mode 0 that is lineId -1 and
     * callType 0. Only a code 0 reply copies them into CallManager and closes the screen; any
     * other code or a request error shows a toast and keeps the screen open with its selection.
     */
    private void save() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lineId", lineId);
            jsonObject.put("callType", callType);
            HttpUtils.postHttpMessage(AppUrl.CREATEORUPDATE, jsonObject, WdtcBean.class, new RequestCallBack<WdtcBean>() {
                @Override
                public void requestSuccess(WdtcBean obj) {
                    if (obj.getCode() == 0) {
                        CallManager.get().setCallType(callType);
                        // Stored as text, so lineId 2 becomes "2".
                        CallManager.get().setLineId(lineId + "");
                        showToast(obj.getMsg());
                        finish();
                    } else {
                        showToast(obj.getMsg());
                    }
                }

                @Override
                public void requestError(String errorMsg, int errorCode) {
                    showToast(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                MyApplication.isOpenAutoAnswer = true;
                Hawk.put("isOpenAutoAnswer", true);
                openAutoAnswer.setImageResource(R.mipmap.open_auto_answer);
            }
        }
    }
}
