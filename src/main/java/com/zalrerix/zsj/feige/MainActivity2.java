/*
 * The main screen shows four tab fragments (dial, customer, product, me) in a pager with a bottom
 * tab bar, and keeps the app's background connections running. On each resume with no socket
 * client, it fetches the user detail over HTTP. That request stores user fields in Hawk and
 * UserInfo, then opens a WebSocket keyed by userId and requests the OEM product config and role
 * permissions. A Handler heartbeat every 10 s sends "Heartbeat" or reconnects, and incoming socket
 * messages are routed by their numeric "type" to a call, a forced logout, an RxBus event or a
 * popup. Linphone registration states are written to the shared linPhoneState and posted on
 * EventBus.
 */
package com.zalrerix.zsj.feige;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.zalrerix.zsj.feige.bean.ConfigBean;
import com.zalrerix.zsj.feige.bean.OemBean;
import com.zalrerix.zsj.feige.bean.OemMapBean;
import com.zalrerix.zsj.feige.bean.PermissionBean;
import com.zalrerix.zsj.feige.login.activity.LoginActivity;
import com.zalrerix.zsj.feige.rb2.fragment.DialFragment;
import com.zalrerix.zsj.feige.rb3.bean.SocketAutoCallBean;
import com.zalrerix.zsj.feige.rb3.fragment.NewCustomFragment;
import com.zalrerix.zsj.feige.rb4.fragment.ProductFragment;
import com.zalrerix.zsj.feige.rb5.bean.UserDetailBean;
import com.zalrerix.zsj.feige.rb5.fragment.MeFragment;
import com.zalrerix.zsj.feige.utils.ConfigInfo;
import com.zalrerix.zsj.feige.utils.EventMessage;
import com.zalrerix.zsj.feige.utils.JWebSocketClient;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.MyToast;
import com.zalrerix.zsj.feige.utils.StatusBarUtils;
import com.zalrerix.zsj.feige.utils.UpdateUtils;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;
import com.zalrerix.zsj.feige.utils.rxbus.RxBus;
import com.zalrerix.zsj.feige.utils.rxbus.RxEvent;
import com.zalrerix.zsj.feige.widget.MainBottomTabGroupView;
import com.zalrerix.zsj.feige.widget.MainBottomTabItem;
import com.zalrerix.zsj.feige.widget.NoScrollViewPager;
import com.zalrerix.zsj.feige.widget.TabGroupView;
import com.zalrerix.zsj.feige.widget.TabItem;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dortezo.linphonelibrary.callback.RegistrationCallback;
import com.dortezo.linphonelibrary.core.LinphoneManager;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;

import static com.zalrerix.zsj.feige.MainActivity2.Tab.DIAL;
import static com.zalrerix.zsj.feige.MainActivity2.Tab.ME;
import static com.zalrerix.zsj.feige.MainActivity2.Tab.PRODUCT;
import static com.zalrerix.zsj.feige.MyApplication.finishAllActivity;
import static com.zalrerix.zsj.feige.MyApplication.isOpenDeleteRecord;
import static com.zalrerix.zsj.feige.MyApplication.linPhoneState;
import static com.zalrerix.zsj.feige.MyApplication.mContext;
import static com.zalrerix.zsj.feige.utils.httputils.HttpUtils.getHttpMessage;
import static com.zalrerix.zsj.feige.utils.httputils.HttpUtils.postHttpMessage;

public class MainActivity2 extends AppCompatActivity {


    /**
     * Intent extra read by initView to pick the first selected tab; when absent it defaults to
     * DIAL's value, 0.
     */
    public static final String PARAMS_TAB_INDEX = "tab_index";
    String TAG = MainActivity2.class.getSimpleName();
    /**
     * These ButterKnife-bound views are assigned again in initView with findViewById on the same
     * ids.
     */
    @BindView(R.id.tg_bottom_tabs)
    MainBottomTabGroupView tabGroupView;
    @BindView(R.id.vp_main_container)
    NoScrollViewPager vpFragmentContainer;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Created during construction on the main thread, so the heartbeat and every posted callback
     * run on the main looper; closeConnect removes all of them.
     */
    private Handler mHandler = new Handler();
    /**
     * Heartbeat period in milliseconds, 10 seconds.
     */
    private static final long HEART_BEAT_RATE = 10 * 1000;
    public JWebSocketClient client;
    /**
     * Heartbeat tick with three cases: a closed client triggers reconnectWs; a client that exists
     * but is not closed gets a "Heartbeat" text; a null client with a known userId gets a freshly
     * built socket. With a null client and an empty userId, as before user detail arrives, the
     * tick does nothing but reschedule.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (client != null) {
                if (client.isClosed()) {
                    LogUtils.e(TAG, "心跳包检测websocket连接状态1");
                    reconnectWs();
                    // reconnectWs already removes and reposts this runnable, so falling through to
                    // the postDelayed below would queue a second copy and double the tick rate.
                    return;
                } else {
                    sendMsg("Heartbeat");
                }
            } else if (!TextUtils.isEmpty(userId)) {
                //如果client已为空，重新初始化websocket
                LogUtils.e(TAG, "心跳包检测websocket连接状态重新连接");
                client = null;
                initWebSocket(userId);
            }
            // The runnable reschedules itself, so the loop only stops when its callbacks are
            // removed from mHandler.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };
    private LinphoneManager linphoneManager;
    /**
     * True between onResume and onPause; the delayed recall timer checks it so a redial only fires
     * while this screen is in front.
     */
    public static boolean isForeground = false;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Creates the container lazily. In this class it is only ever cleared and set to null, never
     * disposed, so after clearDisposable the next add starts a new container.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * clear disposes every held subscription, such as a pending recall timer; nulling the field
     * lets addDisposable build a fresh container later.
     */
    public void clearDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //注册EventBus;
        EventBus.getDefault().register(this);


        // Gets the Linphone manager for this context; start and the registration callback below
        // both act on this instance.
        linphoneManager = LinphoneManager.Companion.getInstance(this);
        // Resets the shared SIP state before registration starts, so readers never see a value
        // left from an earlier session.
        linPhoneState = 0;//初始化为0
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);

        // 更改状态栏文字颜色
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);

        //设置通话记录自动删除
        isOpenDeleteRecord = Hawk.get("isOpenDeleteRecord", false);
        //初始化界面
        initView();

        // 启动SIP服务
        linphoneManager.start();

        // 设置注册状态回调
        linphoneManager.setRegistrationCallback(new RegistrationCallback() {

            // Each callback writes a code to the shared linPhoneState and posts it in an
            // EventMessage. The codes are 1 for ok, 2 for none, 3 for failed or in progress, and 0
            // for cleared.
            @Override
            public void registrationOk() {
                if (linPhoneState != 1) {
                    linPhoneState = 1;
                }
                EventMessage eventMessage = new EventMessage(linPhoneState, "msg");
                EventBus.getDefault().post(eventMessage);
            }

            @Override
            public void registrationFailed() {
                Toast.makeText(MainActivity2.this, "sip上线失败", Toast.LENGTH_SHORT).show();
                // Failure and progress both map to 3, so EventBus subscribers cannot tell them
                // apart from the state value alone.
                linPhoneState = 3;
                EventMessage eventMessage = new EventMessage(linPhoneState, "msg");
                EventBus.getDefault().post(eventMessage);
            }

            @Override
            public void registrationNone() {
                linPhoneState = 2;
                EventMessage eventMessage = new EventMessage(linPhoneState, "msg");
                EventBus.getDefault().post(eventMessage);
            }

            @Override
            public void registrationProgress() {
                linPhoneState = 3;
                EventMessage eventMessage = new EventMessage(linPhoneState, "msg");
                EventBus.getDefault().post(eventMessage);
            }

            @Override
            public void registrationCleared() {
                linPhoneState = 0;
                EventMessage eventMessage = new EventMessage(linPhoneState, "msg");
                EventBus.getDefault().post(eventMessage);
            }
        });

        // An IOException from the update check is only printed, and onCreate carries on.
        try {
            UpdateUtils.update(this, false);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The id is stored in Hawk under "ANDROID_ID"; logout's Hawk.deleteAll removes it, and the
        // next onCreate writes it again.
        String androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d("ANDROID_ID", androidId);
        Hawk.put("ANDROID_ID", androidId);
    }


    /**
     * Indexed by Tab value in initTabs, so this order must match the Tab enum and the
     * R.array.tab_names resource.
     */
    private int[] tabImageRes = new int[]{
            R.drawable.tab_dial_selector, // 拨号
            R.drawable.tab_custom_selector, // 客户
            R.drawable.tab_product_selector, // 产品
            R.drawable.tab_me_selector, // 我的

    };

    /**
     * Page position equals Tab value: initFragmentViewPager adds the fragments in enum order, and
     * the tab listener passes a tab id straight to setCurrentItem.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * webSocket连接
     *
     * @param userId
     */
    public void initWebSocket(String userId) {
        // Closes any previous client before replacing the field, so the activity drives only one
        // socket at a time.
        if (client != null) {
            client.close();
        }
        // userId is appended to the query as is, without URL encoding.
        URI uri = URI.create(AppUrl.WEBSOCKET + "?userId=" + userId);
        client = new JWebSocketClient(uri) {

            // lastTime starts at 0, so the first message always passes the 800 ms check. retryTime
            // starts at construction, so onClose will not reconnect within 5 s of building this
            // client.
            private long lastTime;
            private long retryTime = System.currentTimeMillis();

            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                // Heartbeat echoes are skipped entirely and do not move lastTime.
                if (!message.equals("Heartbeat")) {
                    LogUtils.e(TAG, "websocket收到消息：" + (System.currentTimeMillis() - lastTime));
                    // Drops any message that arrives within 800 ms of the previous one, but still
                    // moves lastTime. Messages at t=0, 500 and 1400 ms: 0 is handled, 500 is
                    // dropped and sets lastTime to 500, and 1400 is handled because 900 ms have
                    // passed.
                    if (System.currentTimeMillis() - lastTime < 800) {
                        lastTime = System.currentTimeMillis();
                        return;
                    }
                    lastTime = System.currentTimeMillis();
                    LogUtils.e(TAG, "websocket收到消息：" + message);
                    JSONObject info = JSON.parseObject(message);
                    // type must be a JSON integer; any type not matched below is ignored.
                    int type = (int) info.get("type");
                    // Type 11: msg carries the phone number and data an optional call id. source
                    // is 0 when a call id is present and 1 otherwise, and contactId is always
                    // empty on this path.
                    if (type == 11) {
                        String phoneNumber = (String) info.get("msg");
                        String callId = (String) info.get("data");
                        LogUtils.e(TAG, "websocket收到消息：" + "+callId" + callId);
                        int callstime = 1;
                        if (!TextUtils.isEmpty(callId)) {
                            callstime = 0;
                        }
                        callFromWebsocket(phoneNumber, callstime, "", callId);
                    } else if (type == 7) {//强制下线
                        // Forced logout. This clears all Hawk storage, including the stored
                        // ANDROID_ID and user fields. Posted to the UI thread: a toast can't be
                        // shown from the socket's thread.
                        runOnUiThread(MainActivity2::logout);
                    } else if (type == 13) { //自动外呼
                        // Type 13: msg holds a nested JSON string, parsed into SocketAutoCallBean
                        // and posted on RxBus with event code 13 for its subscribers.
                        SocketAutoCallBean data = JSON.parseObject((String) info.get("msg"), SocketAutoCallBean.class);
                        RxBus.getInstance().post(new RxEvent(13, data));
                    } else if (type == 15) { //只弹出提示信息msg
                        // Type 15: shows msg in a confirm popup only when it is non-empty. The
                        // popup is posted to the UI thread because onMessage runs on the socket's
                        // thread, and both listeners are empty, so the dialog only displays the
                        // text.
                        String msg = (String) info.get("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new XPopup.Builder(MainActivity2.this)
                                            .asConfirm("", msg, "取消", "知道了",
                                                    new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                        }
                                                    }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {
                                                }
                                            }, true, R.layout._xpopup_center_impl_confirm)
                                            .show();
                                }
                            });
                        }
                    } else if (type == 25) { //提醒消息
                        // Type 25: data is a nested JSON string. The body is built as "提醒时间：" plus
                        // renewalTime, then a newline and " 提醒内容：" plus content, each part only
                        // when its field is present. With only content set, the body starts with
                        // the newline. No popup appears without a title, and this one can't be
                        // dismissed by touching outside it.
                        String title = (String) info.get("msg");
                        JSONObject data = JSON.parseObject((String) info.get("data"));
                        StringBuilder msg = new StringBuilder();
                        if (data != null) {
                            String content = (String) data.get("content");
                            String renewalTime = (String) data.get("renewalTime");
                            if (renewalTime != null) {
                                msg.append("提醒时间：");
                                msg.append(renewalTime);
                            }
                            if (content != null) {
                                msg.append("\n");
                                msg.append(" 提醒内容：");
                                msg.append(content);
                            }
                        }
                        if (!TextUtils.isEmpty(title)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new XPopup.Builder(MainActivity2.this)
                                            .dismissOnTouchOutside(false)
                                            .asConfirm(title, msg.toString(), "取消", "知道了",
                                                    new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                        }
                                                    }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {
                                                }
                                            }, true, R.layout._xpopup_center_impl_confirm)
                                            .show();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                LogUtils.e(TAG, "websocket连接成功");
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                LogUtils.e(TAG, "websocket连接错误：" + ex);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                // Reconnects only for close codes other than 1000 (normal closure), and at most
                // once per 5 s for this client. A drop 3 s after construction does not reconnect
                // here; the next heartbeat tick sees isClosed and reconnects instead.
                if (code != 1000 && (System.currentTimeMillis() - retryTime) > 5000) {
                    retryTime = System.currentTimeMillis();
                    reconnectWs();
                }
                LogUtils.e(TAG, "websocket断开连接：·code:" + code + "·reason:" + reason + "·remote:" + remote);
            }
        };
        // Java-WebSocket takes this lost-connection timeout in seconds.
        client.setConnectionLostTimeout(110000);

        // connectBlocking waits for the handshake, so it runs on its own thread rather than the
        // main one; a failure is only printed, and a later heartbeat tick retries.
        new Thread() {
            @Override
            public void run() {
                try {
                    client.connectBlocking();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }


    /**
     * Static so the socket handler can pass it as a method reference; it works through the
     * application context mContext. It shows a toast, wipes all Hawk storage, opens LoginActivity
     * and finishes every activity.
     */
    private static void logout() {
        Toast.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
        Hawk.deleteAll();
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
        finishAllActivity();
    }


    /**
     * Requests nine runtime permissions on the UI thread through AndPermission. The call goes
     * through CallManager only when all are granted; any denial shows a toast and nothing is
     * dialed.
     */
    private void callFromWebsocket(String phone, int source, String contactId, String callId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndPermission.with(MainActivity2.this)
                        .runtime()
                        .permission(
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.PROCESS_OUTGOING_CALLS,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.ANSWER_PHONE_CALLS
                        )
                        .onGranted(permissions -> {
                            // All permissions are granted.
                            CallManager.get().callFromWebsocket(MainActivity2.this, phone, source, contactId, callId);
                            // After the call is handed to CallManager, refreshes the cached
                            // contact numbers on a background thread.
                            getContactsNumber();
                        })
                        .onDenied(permissions -> {
                            // Some permissions are denied.
                            Toast.makeText(MainActivity2.this, "请同意全部权限", Toast.LENGTH_SHORT).show();
                        })
                        .start();
            }
        });
    }


    /**
     * 发送消息
     *
     * @param msg
     */
    public void sendMsg(String msg) {
        // Silently drops the text when the client is null or not open; the log line is written
        // either way once a client exists.
        if (null != client) {
            LogUtils.e("", "^_^Websocket发送的消息：-----------------------------------^_^" + msg);
            if (client.isOpen()) {
                client.send(msg);
            }
        }
    }

    /**
     * 开启重连
     */
    private void reconnectWs() {
        // Removes the queued heartbeat so the repost at the end leaves exactly one pending tick.
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    if (client != null) {
                        LogUtils.e(TAG, "sockect重连 isOpen：" + client.isOpen() + " getReadyState:" + client.getReadyState());
                        if (!client.isOpen()) {
                            // Java-WebSocket lets a client connect only once, so a client that was
                            // never connected uses connectBlocking, and a closing or closed one
                            // uses reconnectBlocking. An open client is skipped by the outer
                            // check.
                            if (client.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                                //尚未连接过，使用connectBlocking
                                try {
                                    client.connectBlocking();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            } else if (client.getReadyState().equals(ReadyState.CLOSING) || client.getReadyState().equals(ReadyState.CLOSED)) {
                                //已关闭或正在关闭，使用reconnectBlocking
                                try {
                                    client.reconnectBlocking();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // Reposted from the calling thread right away, without waiting for the reconnect thread;
        // the next tick 10 s later checks the state again.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    /**
     * 断开连接
     */
    private void closeConnect() {
        // Removes every handler callback, including the heartbeat, so nothing reconnects once the
        // activity is gone. The thread closes the client that is open now, as client is cleared below.
        final JWebSocketClient open = client;
        try {
            // The thread works on the captured reference open, so the client nulled by the outer
            // finally below is still closed.
            new Thread() {
                @Override
                public void run() {
                    try {
                        if (open != null) {
                            open.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        client = null;
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Disposes a pending recall timer before teardown so it can't redial from a destroyed
        // activity.
        clearDisposable();
        super.onDestroy();
        Log.d("MainActivity Destroy", "onDestroy");
        // Closes the socket and clears handler callbacks, then stops the two services started in
        // onResume.
        closeConnect();
        stopService(new Intent(this, TelListenerService.class));
        stopService(new Intent(this, LinphoneService.class));

        //解绑EventBus;
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Read before the tabs exist; setSelected at the end needs both the tabs and the pager
        // built first.
        int tabIndex = getIntent().getIntExtra(PARAMS_TAB_INDEX, DIAL.getValue());
        tabGroupView = findViewById(R.id.tg_bottom_tabs);
        vpFragmentContainer = findViewById(R.id.vp_main_container);
        initTabs();
        initFragmentViewPager();
        tabGroupView.setSelected(tabIndex);
    }

    /**
     * Builds one TabItem per Tab. id is the enum value, and text and drawable come from the same
     * index in R.array.tab_names and tabImageRes, so both need at least four entries.
     */
    private void initTabs() {
        List<TabItem> tabs = new ArrayList<>();
        String[] tabNames = getResources().getStringArray(R.array.tab_names);
        for (Tab tab : Tab.values()) {
            TabItem tabItem = new TabItem();
            tabItem.id = tab.getValue();
            tabItem.text = tabNames[tab.getValue()];
            tabItem.drawable = tabImageRes[tab.getValue()];
            tabs.add(tabItem);
        }
        tabGroupView.initView(tabs, new TabGroupView.OnTabSelectedListener() {
            @Override
            public void onSelected(View v, TabItem selectItem) {
                // Switches the page only when the tapped tab differs from the current one; opening
                // ME also hides the red dot on its tab view.
                if (vpFragmentContainer.getCurrentItem() != selectItem.id) {
                    vpFragmentContainer.setCurrentItem(selectItem.id);
                    if (selectItem.id == ME.getValue()) {
                        MainBottomTabItem tabItem = (MainBottomTabItem) tabGroupView.getView(ME.getValue());
                        tabItem.setRedVisibility(View.GONE);
                    }

                } else {
                    if (selectItem.id == PRODUCT.getValue()) {


                    } else if (selectItem.id == DIAL.getValue()) {

                    }
                }
            }
        });

        tabGroupView.setOnTabDoubleClickListener(new MainBottomTabGroupView.OnTabDoubleClickListener() {
            @Override
            public void onDoubleClick(TabItem selectItem, View v) {
                if (selectItem.id == PRODUCT.getValue()) {
                }
            }
        });
    }


    /**
     * Values 0 to 3 serve directly as pager positions and as indexes into tabImageRes and
     * tab_names.
     */
    public enum Tab {
        DIAL(0), // 拨号
        CUSTOM(1), // 客户
        PRODUCT(2), // 产品
        ME(3); // 我的


        private int value;

        Tab(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the constants; returns null for a value that no constant has.
         */
        public static Tab getType(int value) {
            for (Tab f : values()) {
                if (value == f.getValue()) return f;
            }
            return null;
        }
    }

    /**
     * 分页适配器
     */
    private void initFragmentViewPager() {

        // The order of these adds must follow the Tab values, because positions double as tab ids.
        fragments.add(new DialFragment());
        fragments.add(new NewCustomFragment());
        fragments.add(new ProductFragment());

        fragments.add(new MeFragment());

        // With this behavior only the visible fragment reaches RESUMED; the other pages stay at
        // most STARTED.
        FragmentPagerAdapter mFragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        vpFragmentContainer.setAdapter(mFragmentAdapter);
        // A limit of 4, the page count, keeps every page alive once it is created.
        vpFragmentContainer.setOffscreenPageLimit(fragments.size());
        vpFragmentContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom tab highlight in step when the page changes.
                tabGroupView.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Set by onActivityResult for request code 2048 and consumed by the delayed timer in onResume.
     */
    private boolean needRecall = false;

    /**
     * 状态栏
     */
    private void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // setStatusBarDarkTheme returns false when dark status-bar text can't be applied; the bar
        // color is then set to 0, fully transparent in ARGB.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, false)) {
            //如果不支持设置深色风格，则设置状态栏颜色为透明
            StatusBarUtils.setStatusBarColor(this, 0);
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so the recall timer scheduled below sees the activity as being
        // in front.
        isForeground = true;
        super.onResume();
        // On API 26 and above the service is started with startForegroundService, then requested
        // again with startService; for a running service Android only delivers another
        // onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置前台服务
            startForegroundService(new Intent(MainActivity2.this, TelListenerService.class));
        } else {
            //设置后台服务
            startService(new Intent(MainActivity2.this, TelListenerService.class));
        }
        startService(new Intent(this, TelListenerService.class));//开启常驻服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置前台服务
            startForegroundService(new Intent(MainActivity2.this, LinphoneService.class));
        } else {
            //设置后台服务
            startService(new Intent(MainActivity2.this, LinphoneService.class));
        }
        startService(new Intent(this, LinphoneService.class));//开启常驻服务

        // client is null on the first resume and after closeConnect. user detail then opens the
        // socket once userId is known, and the heartbeat is restarted with a single pending copy.
        if (null == client) {//如果client为空则重新初始化
            mHandler.removeCallbacks(heartBeatRunnable);
            initUserData();
            getConfig();
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        } else {
            if (!client.isOpen()) {
                //如果websocket断开链接则重连
                reconnectWs();
            }
        }

        // Redials 800 ms later on the main thread, only if the activity is still in front then. If
        // it was paused meanwhile, needRecall stays true and the next resume schedules again.
        if (needRecall) {
            addDisposable(Observable.timer(800, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (isForeground) {
                            needRecall = false;
                            CallManager.get().reCall(MainActivity2.this);
                        }
                    }));
        }

    }

    private void getConfig() {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            // Asks the server for the "crm.privacy.white" config. On code 0 the isOpen flag is
            // copied into ConfigInfo, and value only when non-null, so an earlier value is kept.
            // Errors are ignored.
            object.put("configKey", "crm.privacy.white");//隐私保护限权
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        postHttpMessage(AppUrl.GET_CONFIG, object, ConfigBean.class, new RequestCallBack<ConfigBean>() {
            @Override
            public void requestSuccess(ConfigBean result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        ConfigInfo.get().setIsOpen(result.getData().getIsOpen());
                        if (result.getData().getValue() != null) {
                            ConfigInfo.get().setValue(result.getData().getValue());
                        }
                    }
                }
            }

            @Override
            public void requestError(String errorMsg, int code) {

            }
        });
    }

    private void getUserPermission() {
        // roleId comes from initUserData, so this runs only after user detail succeeds. Each
        // permission flag is true when webMenuTemp contains the matching code string; request
        // errors leave the flags unchanged.
        getHttpMessage(AppUrl.QUERY_ROLE_MENU + "?id=" + roleId, PermissionBean.class, new RequestCallBack<PermissionBean>() {
            @Override
            public void requestSuccess(PermissionBean result) {
                if (result.getCode() == 0) {
                    PermissionInfo.get().setRecordingPermission(result.getData().getWebMenuTemp().contains("4000000010102"));
                    PermissionInfo.get().setRechargePermission(result.getData().getWebMenuTemp().contains("80000000001"));
                    PermissionInfo.get().setSeaDelete(result.getData().getWebMenuTemp().contains("9000000010103"));
                    PermissionInfo.get().setCusDelete(result.getData().getWebMenuTemp().contains("9000000010205"));

                }
            }

            @Override
            public void requestError(String errorMsg, int code) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode + " data:" + data);
        // Request code 2048 marks a return that should trigger a redial once the screen is in
        // front again.
        if (requestCode == 2048) {
            //标记回到前台后需要重拨
            needRecall = true;
        }
    }

    /**
     * Null until user detail succeeds; getUserPermission sends it in the query.
     */
    private String roleId;

    /**
     * On code 0 this stores userId, the Hawk keys deptId, deptName, userName and superTenant, and
     * the user in UserInfo. It then opens the socket, requests the OEM config, which reads
     * UserInfo set just above, and requests permissions, which needs roleId. Other codes and
     * errors are ignored.
     */
    private void initUserData() {
        getHttpMessage(AppUrl.USERDETAIL, UserDetailBean.class, new RequestCallBack<UserDetailBean>() {
            @Override
            public void requestSuccess(UserDetailBean result) {
                if (result.getCode() == 0) {
                    userId = result.getData().getUserId();
                    Hawk.put("deptId", result.getData().getDeptId());
                    Hawk.put("deptName", result.getData().getDeptName());
                    Hawk.put("userName", result.getData().getRealName());
                    Hawk.put("superTenant", result.getData().getSuperTenant());
                    UserInfo.get().setUser(result.getData());
                    roleId = result.getData().getRoleId();
                    Log.d("initUserDetail", roleId);
                    initWebSocket(userId);
                    getOemProductConfig();
                    getUserPermission();
                }
            }

            @Override
            public void requestError(String errorMsg, int code) {

            }
        });
    }

    /**
     * Empty until user detail arrives; the heartbeat checks emptiness to decide whether it can
     * rebuild the socket.
     */
    private String userId = "";


    /**
     * Posts the user's enterprise name. On code 0 it copies app_product and account_balance into
     * the shared OemConfig, then refreshes the product tab. Exceptions while building or sending
     * the request are only printed.
     */
    private void getOemProductConfig() {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("terminalCompany", UserInfo.get().getUser().getEnterpriseName());//公司名
            postHttpMessage(AppUrl.OEM_PRODUCT, object, OemMapBean.class, new RequestCallBack<OemMapBean>() {
                @Override
                public void requestSuccess(OemMapBean result) {
                    if (result.getCode() == 0) {
                        OemBean.OemConfigBean configBean = OemBean.OemConfigBean.from(result.getData(), "");
                        OemConfig.get().getConfigBean().setApp_product(configBean.getApp_product());
                        OemConfig.get().getConfigBean().setAccount_balance(configBean.getAccount_balance());
                        switchProductTab();
                    }
                }

                @Override
                public void requestError(String errorMsg, int code) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Hides the product tab when app_product is empty and shows it otherwise; if the product tab
     * was selected while being hidden, selection falls back to DIAL.
     */
    public void switchProductTab() {
        if (tabGroupView != null) {
            tabGroupView.setItemVisibility(Tab.PRODUCT.getValue(), TextUtils.isEmpty(OemConfig.get().getConfigBean().getApp_product()) ? View.GONE : View.VISIBLE);
            if (tabGroupView.getSelectedItemId() == Tab.PRODUCT.getValue() && TextUtils.isEmpty(OemConfig.get().getConfigBean().getApp_product())) {
                tabGroupView.setSelected(Tab.DIAL.getValue());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes a pending recall timer skip its redial.
        isForeground = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here applies the font-scale override before super handles the new
        // configuration.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Forces fontScale back to 1, so the system font-size setting doesn't scale this screen's
        // text; for example, a user scale of 1.3 is reset to 1 on each call.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration() != null
                && resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1; //设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first Back press shows a toast and records the time; a second press within 2000
            // ms finishes all activities. Returning true consumes every key, Back or not.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                MyToast.show(this, "再按一次退出");
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityUtils.finishAllActivities();
            }
        }
        return true;
    }

    public void getContactsNumber() {
        //读取通讯录中的全部号码
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads name and number for each phone row, strips spaces from the number and
                // appends the numbers back to back with no separator. For example, "138 0000" then
                // "139" give "1380000139". The result is saved under Hawk key "constant" only when
                // the cursor has at least one row.
                String[] contactNum = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER};
                Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, contactNum, null, null, null);
                StringBuilder stringBuilder = new StringBuilder();
                if (null != cursor && cursor.moveToFirst()) {
                    do {
                        String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                        String tel = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                        tel = tel.replace(" ", "");
                        stringBuilder.append(tel);
                    } while (cursor.moveToNext());
                    Hawk.put("constant", stringBuilder);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }).start();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage event) {}
}
