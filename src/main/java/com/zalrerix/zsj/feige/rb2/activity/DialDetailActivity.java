/*
 * Shows one call record: the record passed in the intent is drawn at once and then replaced by a
 * fresh copy from the server. Separate requests load the privacy flags, the blacklist state and
 * how the number relates to the customer base. The buttons let the user call or copy the number,
 * delete the record, blacklist the number, add it as a customer or open the linked customer.
 * Recording playback goes through the shared MediaManager: the play button starts or pauses it, a
 * listener swaps the icon and runs a countdown of the remaining time, and a handler polls the
 * position every 50 ms for the progress bar. onResume registers the listener again and refreshes
 * the customer relation, while onPause pauses playback and stops both the polling and the
 * countdown.
 */
package com.zalrerix.zsj.feige.rb2.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.PermissionInfo;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.rb2.bean.CrmTypeBean;
import com.zalrerix.zsj.feige.rb2.bean.DialDetailBean;
import com.zalrerix.zsj.feige.rb2.bean.DialDetailResult;
import com.zalrerix.zsj.feige.rb2.bean.GetModeBean;
import com.zalrerix.zsj.feige.rb2.bean.PrivacyBean;
import com.zalrerix.zsj.feige.rb3.activity.AddCustomActivity;
import com.zalrerix.zsj.feige.rb3.activity.CustomDetailActivity;
import com.zalrerix.zsj.feige.rb3.bean.CommonBean;
import com.zalrerix.zsj.feige.rb3.bean.CustomDetailBean;
import com.zalrerix.zsj.feige.utils.DialUtil;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.call.MediaManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.widget.dialog.BlackNumberPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DialDetailActivity extends BaseActivity {

    /**
     * Views are injected by ButterKnife.bind in createView, so they are null until that call.
     */
    @BindView(R.id.tv_call_type)
    TextView tvCallType;
    @BindView(R.id.tv_call_duration)
    TextView tvCallDuration;
    @BindView(R.id.tv_call_status)
    TextView tvCallStatus;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_status)
    TextView tvPhoneStatus;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_call_time)
    TextView tvCallTime;
    @BindView(R.id.rl_call_type)
    RelativeLayout rlCallType;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.btn_custom_detail)
    Button btnDetail;
    @BindView(R.id.btn_add_private)
    Button btnAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.ll_player)
    RelativeLayout ll_player;
    @BindView(R.id.tv_tag_black_number)
    TextView tv_tag_black_number;
    @BindView(R.id.tv_player_duration)
    TextView tv_player_duration;
    @BindView(R.id.iv_copy)
    ImageView iv_copy;
    @BindView(R.id.image_switch)
    ImageView image_switch;

    /**
     * Record on screen: first the copy from the intent, then the server copy from getDetail. The
     * click handlers and media callbacks read it.
     */
    private DialDetailBean detailBean;
    /**
     * Record id from the intent bean, used to refetch the detail and as the key of the delete
     * request.
     */
    private String id;
    /**
     * Customer id set by getOneType; initData and toCustomDetail read it, and it stays null until
     * that request has succeeded.
     */
    private String crmId;
    private String callId;
    private int callType;

    /**
     * Number read at click time, kept for the permission callback that places the call.
     */
    private String number;

    /**
     * Customer relation passed to CustomDetailActivity. getOneType sets it to 1 for an own private
     * customer or 3 for another user's customer; otherwise it keeps its previous value, 0 at
     * first.
     */
    int type;
    private int count = 0;
    /**
     * Ticks once a second during playback. startCountDown creates it and stopCountDown cancels it,
     * so at most one runs at a time.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to play. Every tick updates it, so pausing and resuming continues the
     * countdown from where it stopped. Example: a 42 s call starts at 42000.
     */
    private long leftDuration;
    /**
     * Track length in milliseconds as the player reports it on prepare. It is restored into
     * leftDuration when a countdown finishes, so the next play counts down the whole track.
     */
    private long allDuration;
    /**
     * Whether the number is on the blacklist; it drives the visibility of the blacklist tag.
     */
    private boolean isBlackNumber;


    @Override
    public int getLayoutId() {
        return R.layout.activity_dial_detail;
    }

    @Override
    protected void createView() {
        // Binding must come first, because setView and every request callback below write to the
        // injected views.
        ButterKnife.bind(this);
        // The privacy callback reads detailBean, which is assigned just below.
        initPrivacy();
        detailBean = (DialDetailBean) getIntent().getSerializableExtra("bean");
        id = detailBean.getId();
        // Renders the intent copy at once so the screen has data before the response; getDetail
        // then renders again with the server copy.
        setView(detailBean);
        getBlackNumber(detailBean.getPhone());
        getDetail();

    }

    /**
     * Asks the server how the number relates to the customer base and shows the matching button. 0
     * means not a customer and shows add; 1 is an own private customer and shows detail; 2 is the
     * public pool and hides both; 3 is another user's customer and shows detail. onResume calls
     * it, so coming back from another screen refreshes the buttons.
     */
    private void getOneType() {
        HttpUtils.getHttpMessage(AppUrl.GET_ONE_TYPE + "?mobile=" + detailBean.getPhone(),
                CrmTypeBean.class, new RequestCallBack<CrmTypeBean>() {
                    @Override
                    public void requestSuccess(CrmTypeBean bean) {
                        if (bean.getCode() == 0) {
                            if (bean.getData().getType() ==0) {
                                //手机不在客户
                                btnAdd.setVisibility(View.VISIBLE);
                                btnDetail.setVisibility(View.GONE);
                            } else if (bean.getData().getType() ==1) {
                                //私有客户
                                btnDetail.setVisibility(View.VISIBLE);
                                btnAdd.setVisibility(View.GONE);
                                type = 1;
                            } else if (bean.getData().getType() == 2) {
                                //公海客户
                                btnAdd.setVisibility(View.GONE);
                                btnDetail.setVisibility(View.GONE);
                            } else if (bean.getData().getType() ==3) {
                                //别人的客户
                                btnDetail.setVisibility(View.VISIBLE);
                                // Type 3 leaves the add button as it was, so its visibility stays
                                // whatever an earlier reply or the layout set.
                                type = 3;
                            }
                            // Stored on every successful reply, type 0 included.
                            crmId = bean.getData().getCrmId();
                        }
                    }

                    @Override
                    public void requestError(String msg, int errorNo) {

                    }
                });
    }

    /**
     * Fills the labels from a record. It is called once with the intent copy and again with the
     * server copy, so each branch sets every view it owns rather than relying on the previous
     * state.
     */
    private void setView(DialDetailBean detailBean) {
        // Super tenants get no overflow menu, and with it no blacklist action.
        iv_menu.setVisibility(UserInfo.get().isSuperTenant()?View.GONE:View.VISIBLE);
        //判断本机呼叫还是线路呼叫
        if (detailBean.getCallType() == 0) {
            tvCallType.setText("本机呼叫");
            tvCallType.setTextColor(getResources().getColor(R.color.app_color));
            rlCallType.setBackgroundResource(R.drawable.shape_purple_light);
        } else {
            tvCallType.setText("线路呼叫");
            tvCallType.setTextColor(getResources().getColor(R.color.app_green));
            rlCallType.setBackgroundResource(R.drawable.shape_green_light);
        }
        tvCallTime.setText(detailBean.getCreateTime());
        //时长为0视为未接通
        if (detailBean.getDuration() == 0) {
            tvCallDuration.setText("00:00");
            tvCallStatus.setText("未接通");
        } else {
            tvCallDuration.setText(detailBean.getDuration() + "s");
            tvCallStatus.setText("已接通");
        }


        // Status 0 is normal, 1 is blacklisted, and any other value shows as unknown.
        if (detailBean.getStatus() == 0) {
            tvPhoneStatus.setText("正常");
        } else if (detailBean.getStatus() == 1) {
            tvPhoneStatus.setText("黑名单");
        } else {
            tvPhoneStatus.setText("未知");
        }
        // Seconds to milliseconds for the countdown. The cast to long comes before the
        // multiplication, so long calls do not overflow int. Example: 42 s gives 42000.
        leftDuration = (long) detailBean.getDuration() * 1000;
        tv_player_duration.setText(formatSeconds(detailBean.getDuration()));
        // The player row needs a recording URL and a nonzero duration. Super tenants see it with
        // or without the recording permission; other users need that permission.
        if (UserInfo.get().isSuperTenant() && detailBean.getDuration() != 0&&!TextUtils.isEmpty(detailBean.getPreRecordUrl())) {
            ll_player.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(detailBean.getPreRecordUrl()) && PermissionInfo.get().getRecordingPermission()&&detailBean.getDuration() != 0) {
            ll_player.setVisibility(View.VISIBLE);
        } else {
            ll_player.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the countdown from duration milliseconds. The previous timer is cancelled first, so
     * two timers never write the label at once.
     */
    private void startCountDown(long duration) {
        stopCountDown();
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long l) {
                // Keeping the remaining time here lets a later startCountDown resume from this
                // point after a pause.
                leftDuration = l;
                String s = formatSeconds(l / 1000);
                tv_player_duration.setText(s);
            }

            @Override
            public void onFinish() {
                // Resets so the next playback counts down the full track; allDuration stays 0
                // until onPrepared has run.
                leftDuration = allDuration;
                Log.d(TAG, "onFinish" + allDuration);
                tv_player_duration.setText(formatSeconds(detailBean.getDuration()));
            }
        };
        countDownTimer.start();
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Formats seconds as mm:ss, or as hh:mm:ss from one hour up; zero and negative input give
     * 00:00. Examples: 42 gives 00:42, 75 gives 01:15, 3725 gives 01:02:05.
     */
    public static String formatSeconds(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        } else if (seconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60);
        } else if (seconds < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
    }

    /**
     * Loads the privacy flags into the shared UserInfo, then shows the masked number. The copy
     * icon is hidden under full privacy, meaning privacy set and half privacy off. The number
     * label is filled only here, not in setView.
     */
    private void initPrivacy() {
        HttpUtils.getHttpMessage(AppUrl.CRM_PRIVACY, PrivacyBean.class, new RequestCallBack<PrivacyBean>() {
            @Override
            public void requestSuccess(PrivacyBean bean) {
                if (bean.getCode() == 0 && bean.isData() != null) {
                    UserInfo.get().setPrivacy(bean.isData().isPrivacy());
                    UserInfo.get().setHalfPrivacy(bean.isData().isHalfPrivacy());
                    //数据脱敏
                    tvPhone.setText(DialUtil.mobilePhone(detailBean.getPhone()));
                    if (UserInfo.get().isPrivacy() && !UserInfo.get().isHalfPrivacy()) {
                        iv_copy.setVisibility(View.GONE);
                    } else {
                        iv_copy.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(DialDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestError(String msg, int errorNo) {
                Toast.makeText(DialDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refetches the record by id. On success it replaces detailBean, so later clicks and playback
     * use the server copy, and then redraws the screen.
     */
    private void getDetail() {
        HttpUtils.getHttpMessage(AppUrl.DIAL_DETAIL + "?id=" + id, DialDetailResult.class, new RequestCallBack<DialDetailResult>() {
            @Override
            public void requestSuccess(DialDetailResult bean) {
                if (bean.getCode() == 0 && bean.getData() != null) {
                    detailBean = bean.getData();
                    setView(bean.getData());
                } else {
                    Toast.makeText(DialDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestError(String msg, int errorNo) {
                Toast.makeText(DialDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void loadDataFromNet() {
        super.loadDataFromNet();
    }

    /**
     * One handler for all the bound clickable views, dispatched on the view id.
     */
    @OnClick({R.id.tv_phone, R.id.btn_custom_detail, R.id.btn_add_private, R.id.iv_delete, R.id.iv_menu, R.id.iv_copy, R.id.iv_back, R.id.image_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_custom_detail:
                //去跟进
                initData();
                break;
            case R.id.btn_add_private:
                Log.d("btnAdd", "onClick" + view.getId());
                // Passes type 1 and the unmasked number to the add-customer screen.
                openActivity(new Intent(this, AddCustomActivity.class).putExtra("type", 1).putExtra("phoneNumber", detailBean.getPhone()));
                break;
            case R.id.iv_delete:
                // The record is deleted only on confirm; cancel does nothing.
                new XPopup.Builder(this)
                        .asConfirm("确定删除该条记录么？", "",
                                "取消", "确认",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                        delete();
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout._xpopup_center_impl_confirm)
                        .show();

                break;
            case R.id.tv_phone:
                number = detailBean.getPhone();
                // The call is placed only once every listed permission is granted; a denial just
                // asks the user to allow them all.
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.WRITE_CALL_LOG,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.PROCESS_OUTGOING_CALLS,
                                Manifest.permission.RECORD_AUDIO)
                        .onGranted(permissions -> {
                            CallManager.get().call(this, number, null);
                        })
                        .onDenied(permissions -> showToast("请同意全部权限"))
                        .start();

                break;
            case R.id.iv_menu:
                // The menu holds one blacklist entry. Choosing it opens BlackNumberPopup for this
                // number, and a non-null map from its confirm is posted by addBlackNumber.
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .atView(view)
                        .asAttachList(new String[]{"提交到黑名单"},
                                new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        switch (text) {
                                            case "添加回访提醒":
                                                break;
                                            case "提交到黑名单":
                                                new XPopup.Builder(DialDetailActivity.this)
                                                        .asCustom(new BlackNumberPopup(DialDetailActivity.this, detailBean.getPhone(), 1, new BlackNumberPopup.OnPopupConfirmListener() {
                                                            @Override
                                                            public void onConfirm(Map map) {
                                                                if (map!=null) {
                                                                    addBlackNumber(map);
                                                                }
                                                            }
                                                        }))
                                                        .show();
                                                break;
                                        }
                                    }
                                },0,0)
                        .show();
                break;
            case R.id.iv_copy:
                // With no record or no number it falls back to an empty string, which leads to the
                // not-found toast.
                String phone= detailBean != null && !TextUtils.isEmpty(detailBean.getPhone()) ? detailBean.getPhone() : "";
                if (!TextUtils.isEmpty(phone)) {
                    // Copying is refused under full privacy, the same rule that hides the copy
                    // icon in initPrivacy.
                    if (UserInfo.get().isPrivacy()&&!UserInfo.get().isHalfPrivacy()) {
                        showToast("脱敏后不能复制！");
                        return;
                    }
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Simple text", phone);
                    clipboard.setPrimaryClip(clip);
                    showToast("复制成功！");
                }else {
                    showToast("未获取到号码");
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.image_switch:

                // Toggles playback: when idle it starts the recording and the 50 ms progress
                // polling, otherwise it pauses. The icon and countdown changes come back through
                // onMediaListener.
                String recordUrl = detailBean.getPreRecordUrl();
                LogUtils.i(TAG, "MediaManager.get().isPlaying():" + MediaManager.get().isPlaying() + recordUrl);
                if (!TextUtils.isEmpty(recordUrl)) {
                    if (!MediaManager.get().isPlaying()) {
                        MediaManager.get().start(recordUrl);
                        updateProgress();
                    } else {
                        MediaManager.get().pause();
                        progressBar.stopNestedScroll();
                    }
                }
                break;
        }
    }


    /**
     * Opens the customer screen with the relation type from getOneType. crmId goes through
     * Integer.valueOf, so it must hold a numeric id.
     */
    private void toCustomDetail() {
        openActivity(new Intent(this, CustomDetailActivity.class).putExtra("type", type).putExtra("mType", 1).putExtra("id", Integer.valueOf(crmId)));
    }

    /**
     * Loads the customer by crmId and opens it, unless it has a recycle bin id; then the user is
     * only told to look on the PC.
     */
    private void initData() {
        HttpUtils.getHttpMessage(AppUrl.QUERYUSERCUSDETAIL + "?id=" + crmId, CustomDetailBean.class, new RequestCallBack<CustomDetailBean>() {
            @Override
            public void requestSuccess(CustomDetailBean bean) {
                if (bean.getCode() == 0) {
                    if (bean.getData().getRecycleBinId() != null && !TextUtils.isEmpty(bean.getData().getRecycleBinId())) {
                        Toast.makeText(mContext, "该客户已在回收站，更多信息请移至PC查看", Toast.LENGTH_SHORT).show();
                    } else {
                        toCustomDetail();
                    }

                } else {
                    Toast.makeText(DialDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestError(String msg, int errorNo) {
                Toast.makeText(DialDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onStart() {
        Log.d("TestActivity", "onStart" + TAG);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.d("TestActivity", "onStop" + TAG);
        super.onStop();
    }

    /**
     * Runs on every return to the screen, so the customer buttons reflect changes made elsewhere.
     * It also registers the media listener that onPause removed.
     */
    @Override
    protected void onResume() {
        getOneType();
        if (onMediaListener != null)
            MediaManager.get().setMediaListener(onMediaListener);
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d("TestActivity", "onPause" + TAG);
        super.onPause();
        // Playback, progress polling and the countdown all stop, so no callback updates the screen
        // while it is hidden.
        MediaManager.get().pause();
        mHandler.removeMessages(1);
        MediaManager.get().removeListener();
        mHandler.removeMessages(1);
        stopCountDown();
    }

    @Override
    protected void onDestroy() {
        Log.d("TestActivity", "onDestory" + TAG);
        Log.d(TAG, "onDestory");
        // Stops the shared player before the listener and handler references are dropped.
        MediaManager.get().stop();
        if (onMediaListener != null) {
            onMediaListener = null;
        }
        if (mHandler != null) {
            mHandler = null;
        }
        super.onDestroy();
    }


    /**
     * Copies the popup's fields into a JSON body and posts it; a null map sends an empty object.
     * On success the tag shows at once, with no new check of the blacklist state.
     */
    private void addBlackNumber(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            HttpUtils.postHttpMessage(AppUrl.ADD_BLACK_NUMBER, jsonObject, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean bean) {
                    if (bean.getCode() == 0) {
                        isBlackNumber = true;
                        tv_tag_black_number.setVisibility(isBlackNumber ? View.VISIBLE : View.GONE);
                        showToast("添加黑名单成功");
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String msg, int errorNo) {
                    showToast(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any non-null data in the reply means the number is blacklisted; null data hides the tag.
     */
    private void getBlackNumber(String phone) {
        try {
            HttpUtils.getHttpMessage(AppUrl.GET_BLACK_NUMBER_DETAIL + "?phone=" + phone, CommonBean.class, new RequestCallBack<CommonBean>() {
                @Override
                public void requestSuccess(CommonBean bean) {
                    if (bean.getCode() == 0) {
                        isBlackNumber = bean.getData() != null;
                        tv_tag_black_number.setVisibility(isBlackNumber ? View.VISIBLE : View.GONE);
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String msg, int errorNo) {
                    showToast(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the record id. On success the screen closes; on failure it stays open and shows the
     * server message.
     */
    private void delete() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            HttpUtils.postHttpMessage(AppUrl.DELETE, jsonObject, GetModeBean.class, new RequestCallBack<GetModeBean>() {
                @Override
                public void requestSuccess(GetModeBean bean) {
                    if (bean.getCode() == 0) {
                        showToast("删除成功");
                        finish();
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String msg, int errorNo) {
                    showToast(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each message works out the progress percentage from the player position and queues the next
     * one. This makes a 50 ms polling loop that runs until onPause removes the pending messages.
     * Example: position 30000 of 120000 ms gives 25.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int progress = (int) (MediaManager.get().getCurrentPosition() * 1f / MediaManager.get().getDuration() * 100);
            progressBar.setProgress(progress);
            updateProgress();
            return false;
        }
    });

    /**
     * Queues the next poll 50 ms ahead as message 1, the one onPause removes.
     */
    private void updateProgress() {
        mHandler.sendEmptyMessageDelayed(1, 50);
    }


    /**
     * Passes MediaManager callbacks to the UI; onResume registers it and onPause removes it.
     */
    MediaManager.OnMediaListener onMediaListener = new MediaManager.OnMediaListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // The player gives milliseconds, and this value replaces the estimate setView worked
            // out from the record's seconds.
            allDuration = mediaPlayer.getDuration();
            leftDuration = allDuration;
            Log.d(TAG, leftDuration + "-------------");
        }

        @Override
        public void onStart(boolean isStart) {
            LogUtils.i(TAG, "onStart:" + isStart);
            if (isStart) {
                // Counts down from whatever is left, so resuming after a pause continues instead
                // of starting over.
                startCountDown(leftDuration);
                image_switch.setImageResource(R.mipmap.media_stop);
            } else {
                stopCountDown();
                image_switch.setImageResource(R.mipmap.media_play);
            }

        }

        @Override
        public void onComplete() {
            LogUtils.i(TAG, "onComplete");
            image_switch.setImageResource(R.mipmap.media_play);
            tv_player_duration.setText(formatSeconds(detailBean.getDuration()));
            // Calling onFinish directly resets leftDuration to the full length before the timer is
            // cancelled, so the next play starts from the beginning.
            if (countDownTimer != null) {
                countDownTimer.onFinish();
            }
            stopCountDown();


        }

        @Override
        public void onError() {
            LogUtils.i(TAG, "onError");
        }

    };

}
