/*
 * Runs the dialer tab. Keypad buttons append characters to a number field and play a DTMF tone,
 * and each edit of that field starts a 500 ms debounced query for the call list filtered by the
 * typed number. onResume refreshes the privacy flags, reloads the first page of the call list,
 * fetches the current line type and creates the shared ToneGenerator; onPause releases it again,
 * so tones play only while the fragment is resumed. The call button asks for permissions, then
 * asks the server whether the number is free to call, and only then dials through CallManager.
 * Between onStart and onStop the fragment is registered on EventBus, so incoming events can update
 * the line status label.
 */
package com.zalrerix.zsj.feige.rb2.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.base.BaseFragment;
import com.zalrerix.zsj.feige.rb2.activity.DialDetailActivity;
import com.zalrerix.zsj.feige.rb2.adapter.DialListAdapter;
import com.zalrerix.zsj.feige.rb2.bean.BaseBean;
import com.zalrerix.zsj.feige.rb2.bean.DialDetailBean;
import com.zalrerix.zsj.feige.rb2.bean.DialListBean;
import com.zalrerix.zsj.feige.rb2.bean.PrivacyBean;
import com.zalrerix.zsj.feige.rb3.adapter.HideMobileTransformationMethod;
import com.zalrerix.zsj.feige.rb5.bean.CurrentLineBean;
import com.zalrerix.zsj.feige.utils.EmptyUtil;
import com.zalrerix.zsj.feige.utils.EventMessage;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.utils.httputils.HttpUtils;
import com.zalrerix.zsj.feige.utils.httputils.net.RequestCallBack;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keypad and call-list screen; the fragment itself handles the short and long presses of every
 * keypad button, routing by view id.
 */
public class DialFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * ToneGenerator构造函数的流类型
     */
    private static final int DIAL_TONE_STREAM_TYPE = AudioManager.STREAM_MUSIC;
    /**
     * Tone volume used when the music stream volume is above 10; onResume picks 55 or 60 for
     * quieter streams.
     */
    private static final int TONE_RELATIVE_VOLUME = 50;
    /**
     * Duration of each keypad tone in milliseconds, passed to startTone.
     */
    private static final int TONE_LENGTH_MS = 150;


    private SearchView svSearch;
    List nums = new ArrayList<>(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
    private View dialpadView;
    private RelativeLayout rl_num;
    private ImageButton dialNum0;
    private ImageButton dialNum1;
    private ImageButton dialNum2;
    private ImageButton dialNum3;
    private ImageButton dialNum4;
    private ImageButton dialNum5;
    private ImageButton dialNum6;
    private ImageButton dialNum7;
    private ImageButton dialNum8;
    private ImageButton dialNum9;
    private ImageButton dialNumPound;
    private ImageButton dialNumStar;
    private ImageButton dialAddContacts;
    private ImageButton dialCall;
    private ImageButton dialDelete;
    private Animation visibleAnima;
    private Animation goneAnima;
    private RecyclerView recyclerView;
    private DialListAdapter mAdapter;
    /**
     * Next page to request from the call list; reset to 1 on refresh or a new search, and advanced
     * only after a full page arrives.
     */
    private int page = 1;
    /**
     * Page size sent as limit; a page of exactly this many rows is taken to mean more rows may
     * follow.
     */
    private int count = 30;
    /**
     * Backs the adapter; after each successful load it is pointed at the adapter's full data, not
     * just the last page.
     */
    private List<DialDetailBean> mDialList = new ArrayList<>();
    /**
     * Filled by ButterKnife.bind in initView, so it is null before that call.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    private RelativeLayout rl_ss;
    private ImageView ivJp;
    private ImageView ivClose;
    private EditText et_ss;
    private long afterSelect;
    private long beforeSelect = 0;
    private boolean isRefresh;
    private TextView tvLogin;
    private TextView tv_bhfs;

    private Vibrator vibrator;

    private AudioManager audioManager = null;
    private EditText numInputView;

    /**
     * Debounce target for searches: whatever message arrives, it reloads page 1 of the list using
     * the current searchPhone.
     */
    private Handler searchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            initAllData(false);
            return false;
        }
    });

    /**
     * Last text of the number field; when not empty it is sent as the telB filter of the list
     * query.
     */
    private String searchPhone = "";
    private String TAG = "DialFragment";

    // 铃声播放
    private ToneGenerator mToneGenerator;
    /**
     * Guards mToneGenerator, which onResume creates, onPause releases and playTone uses.
     */
    private Object mToneGeneratorLock = new Object();

    /**
     * 初始化组件
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // Binding must run first because the refresh layout below is injected by it; after that
        // the views are looked up, listeners attached and the adapter built last, once
        // recyclerView exists.
        ButterKnife.bind(this, view);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        refreshLayout.setColorSchemeResources(R.color.app_color);
        // Pull-to-refresh goes through initData, so the privacy flags are refreshed before page 1
        // reloads.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(false);
            }
        });
        //初始化音量控制
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);


        dialpadView = view.findViewById(R.id.dialpad_view);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        rl_num = view.findViewById(R.id.rl_num);
        et_ss = view.findViewById(R.id.et_ss);
        rl_ss = view.findViewById(R.id.rl_ss);
        ivJp = view.findViewById(R.id.jp);
        tv_bhfs = view.findViewById(R.id.tv_bhfs);
        // The number field is only written through the keypad and list taps, so its cursor starts
        // hidden.
        numInputView = (EditText) view.findViewById(R.id.number_input_view);
        numInputView.setCursorVisible(false);
        tvLogin = (TextView) view.findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);

        // Applies the cached privacy flag at once; initData applies it again after the server
        // answers.
        setNumberPrivacy();

        // A long press shows the cursor unless full privacy is on (privacy set and half privacy
        // not set); returning false leaves the default long-press handling in place.
        numInputView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (UserInfo.get().isPrivacy() && !UserInfo.get().isHalfPrivacy()) {
                    numInputView.setCursorVisible(false);
                } else {
                    numInputView.setCursorVisible(true);
                }
                return false;
            }
        });
        numInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Dropping any pending message before posting a new one means fast typing sends a
                // single query; typing 1, 3, 8 within 500 ms queries only for 138.
                searchHandler.removeMessages(1);
                searchPhone = editable.toString();
                searchHandler.sendEmptyMessageDelayed(1, 500);
            }
        });
        // Keeps the system keyboard from opening when the field gets focus, since input comes from
        // the on-screen keypad.
        disableShowSoftInput(numInputView);
        //数字键盘弹出部分
        dialNum1 = view.findViewById(R.id.dial_num_1);
        // Only 1, star, 0, pound, call and delete also get long-press handling; onLongClick turns
        // 1 into voicemail and 0, star and pound into special characters.
        dialNum1.setOnClickListener(this);
        ivJp.setOnClickListener(this);
        dialNum1.setOnLongClickListener(this);
        dialNum2 = view.findViewById(R.id.dial_num_2);
        dialNum2.setOnClickListener(this);
        dialNum3 = view.findViewById(R.id.dial_num_3);
        dialNum3.setOnClickListener(this);
        dialNum4 = view.findViewById(R.id.dial_num_4);
        dialNum4.setOnClickListener(this);
        dialNum5 = view.findViewById(R.id.dial_num_5);
        dialNum5.setOnClickListener(this);
        dialNum6 = view.findViewById(R.id.dial_num_6);
        dialNum6.setOnClickListener(this);
        dialNum7 = view.findViewById(R.id.dial_num_7);
        dialNum7.setOnClickListener(this);
        dialNum8 = view.findViewById(R.id.dial_num_8);
        dialNum8.setOnClickListener(this);
        dialNum9 = view.findViewById(R.id.dial_num_9);
        dialNum9.setOnClickListener(this);
        dialNumStar = view.findViewById(R.id.dial_num_star);
        dialNumStar.setOnClickListener(this);
        dialNumStar.setOnLongClickListener(this);
        dialNum0 = view.findViewById(R.id.dial_num_0);
        dialNum0.setOnClickListener(this);
        dialNum0.setOnLongClickListener(this);
        dialNumPound = view.findViewById(R.id.dial_num_pound);
        dialNumPound.setOnClickListener(this);
        dialNumPound.setOnLongClickListener(this);
        dialAddContacts = view.findViewById(R.id.dial_add_contacts);
        dialAddContacts.setEnabled(true);
        dialAddContacts.setOnClickListener(this);
        dialCall = view.findViewById(R.id.dial_call);
        dialCall.setOnClickListener(this);
        dialCall.setOnLongClickListener(this);
        dialDelete = view.findViewById(R.id.dial_delete);
        dialDelete.setEnabled(true);
        dialDelete.setOnClickListener(this);
        dialDelete.setOnLongClickListener(this);
        // The show animation runs while the pad is made visible at once; the hide animation
        // instead hides the views in its end callback.
        visibleAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.push_visible);
        goneAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.push_gone);

        goneAnima.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the pad and the number row only when the animation ends lets the
                // slide-out be seen before the views vanish.
                dialpadView.setVisibility(View.GONE);
                rl_num.setVisibility(View.GONE);
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new DialListAdapter(R.layout.item_dial_list, mDialList);
        // Load-more stays off until a full page arrives, so an empty or short first page never
        // triggers paging.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(true);
            }
        }, recyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Tapping a row copies its number into the field, which also starts a debounced search for
        // that number.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DialDetailBean dialDetail = (DialDetailBean) adapter.getData().get(position);
                String phone = dialDetail.getPhone();
                numInputView.setText(phone);
            }
        });
        // Only the arrow view opens the detail screen, passing the row's bean under the "bean"
        // extra.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_right) {
                    openActivity(new Intent(getActivity(), DialDetailActivity.class).putExtra("bean", (Serializable) adapter.getData().get(position)));
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The empty view's text reads "no data yet" and shows whenever the adapter holds no rows.
        View emptyView = View.inflate(getContext(), R.layout.empty_view, null);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
    }

    private void initCallType() {
    }

    private void initPrivacy() {
    }

    /**
     * Refreshes the privacy flags on UserInfo, then loads the list. Both the success and the error
     * path go on to initAllData, so the list loads even when the privacy request fails.
     */
    private void initData(boolean hasMore) {
        HttpUtils.getHttpMessage(AppUrl.CRM_PRIVACY, PrivacyBean.class, new RequestCallBack<PrivacyBean>() {
            @Override
            public void requestSuccess(PrivacyBean bean) {
                // The stored flags are updated only when code is 0 and data is present; otherwise
                // the server message is shown and the old flags stay.
                if (bean.getCode() == 0 && bean.isData() != null) {
                    UserInfo.get().setPrivacy(bean.isData().isPrivacy());
                    UserInfo.get().setHalfPrivacy(bean.isData().isHalfPrivacy());
                } else {
                    Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Re-applied after the response so the field's masking follows the flags just
                // stored.
                setNumberPrivacy();

                initAllData(hasMore);
            }

            @Override
            public void requestError(String message, int code) {
                String msg;
                // A message mentioning UnknownHostException is replaced by a hint that the network
                // is unstable; any other message is shown as it came.
                if (message.contains("UnknownHostException")) {
                    msg = "网络不稳定，请切换网络后尝试";
                } else {
                    msg = message;
                }
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                initAllData(hasMore);
            }
        });
    }

    /**
     * Builds the list query from page, count and searchPhone and merges the result into the
     * adapter. hasMore true appends the next page; false replaces everything starting from page 1.
     */
    private void initAllData(boolean hasMore) {
        if (!hasMore) {
            page = 1;
        }
        // Rows come newest first by create_time; for example page 2 with count 30 gives
        // limit=30&page=2.
        String url = AppUrl.DIAL_LIST + "?limit=" + count + "&page=" + page + "&orderField=create_time&order=desc";
        if (!EmptyUtil.isEmpty(searchPhone)) {
            url += "&telB=" + searchPhone;
        }
        HttpUtils.getHttpMessage(url, DialListBean.class, new RequestCallBack<DialListBean>() {
            @Override
            public void requestSuccess(DialListBean bean) {
                if (bean.getCode() == 0) {
                    // Holds only the page just received until it is merged below.
                    mDialList = bean.getData().getList();
                    refreshLayout.setRefreshing(false);
                    // The load-more spinner is closed only when this call was itself a load-more.
                    if (hasMore) {
                        mAdapter.loadMoreComplete();
                    }
                    if (mDialList.size() > 0) {
                        if (hasMore) {
                            mAdapter.addData(mDialList);
                        } else {
                            mAdapter.setNewData(mDialList);
                        }
                        // Full page: with count 30, 30 rows move page from 1 to 2 and enable
                        // load-more; a later page of 12 rows ends paging instead.
                        if (mDialList.size() == count) {
                            page++;
                            mAdapter.setEnableLoadMore(true);
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // An empty first page clears the list so stale rows from an earlier search
                        // do not stay; an empty later page leaves the rows already shown.
                        if (!hasMore) {
                            mAdapter.setNewData(mDialList);
                        }
                        mAdapter.loadMoreEnd(true);
                    }
                    // From here on mDialList is the same list the adapter shows.
                    mDialList = mAdapter.getData();
                } else {
                    // A non-zero code only stops the spinners and keeps the current rows.
                    refreshLayout.setRefreshing(false);
                    if (hasMore) {
                        mAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void requestError(String message, int code) {
                // Network failures are handled like a non-zero code: the rows shown stay and a
                // pending load-more is marked failed.
                refreshLayout.setRefreshing(false);
                if (hasMore) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    //获取焦点时不弹出软键盘
    public void disableShowSoftInput(EditText editText) {
        // Up to API 10, TYPE_NULL stops the keyboard; on newer releases the hidden setter is tried
        // by reflection under each of two names, each in its own try so a missing first name does
        // not skip the second.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }

            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_rb2;
    }

    @Override
    public void loadDataFromNet() {

    }

    /**
     * Digit keys pass their own value as the tone index (0 to 9); star and pound use 10 and 11,
     * which are the ToneGenerator DTMF codes for those keys.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dial_num_0:
                playTone(0);
                // The appended character comes from the button's tag.
                input(v.getTag().toString());
                break;
            case R.id.dial_num_1:
                playTone(1);
                input(v.getTag().toString());
                break;
            case R.id.dial_num_2:
                playTone(2);
                input(v.getTag().toString());
                break;
            case R.id.dial_num_3:
                playTone(3);
                input(v.getTag().toString());
                break;
            case R.id.dial_num_4:
                playTone(4);
                input(v.getTag().toString());
                break;
            case R.id.dial_num_5:
                playTone(5);
                input(v.getTag().toString());
                break;
            case R.id.dial_num_6:
                playTone(6);
                input(v.getTag().toString());
                break;
            case R.id.dial_num_7:
                playTone(7);
                input(v.getTag().toString());
                break;
            case R.id.dial_num_8:
                playTone(8);
                input(v.getTag().toString());
                break;
            case R.id.dial_num_9:
                playTone(9);
                input(v.getTag().toString());
                break;
            // The add-contacts button hides the keypad through the hide animation.
            case R.id.dial_add_contacts:
                dialpadView.startAnimation(goneAnima);
                break;
            // The keyboard icon brings the pad and the number row back.
            case R.id.jp:
                dialpadView.startAnimation(visibleAnima);
                dialpadView.setVisibility(View.VISIBLE);
                rl_num.setVisibility(View.VISIBLE);
                break;
            // Dialing starts only with a non-empty number, and only after every listed permission
            // is granted; then getExistOther checks the number with the server.
            case R.id.dial_call:
                String num = numInputView.getText().toString();
                if (num != null) {
                    if (num.length() > 0) {
                        AndPermission.with(getContext())
                                .runtime()
                                .permission(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.RECORD_AUDIO)
                                .rationale(new Rationale<List<String>>() {
                                    @Override
                                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                                        // The rationale toast lists the permissions still missing,
                                        // then the request continues at once.
                                        Toast.makeText(context, "以下权限未授权" + data.toString(), Toast.LENGTH_SHORT).show();
                                        executor.execute();
                                    }
                                })
                                .onGranted(data -> getExistOther())
                                .onDenied(data -> showToast("请同意全部权限"))
                                .start();
                    } else {
                        // Empty field: asks the user to enter a number and does nothing else.
                        showToast("请输入号码");
                    }
                }

                break;
            // Short press removes one character; a long press on the same key clears the field.
            case R.id.dial_delete:
                delete();
                break;
            case R.id.dial_num_star:
                playTone(10);
                input(v.getTag().toString());
                break;
            case R.id.dial_num_pound:
                playTone(11);
                // Pound appends a literal "#" instead of reading the tag.
                input("#");
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether the typed number may be called. Only code 0 is acted on: a data
     * value of 0 dials, while null or any other value shows a toast that the customer was already
     * taken into an employee's private pool.
     */
    private void getExistOther() {
        final String mobile = numInputView.getText().toString();
        // Uri.encode keeps characters such as "+" and "#" from breaking the query string.
        HttpUtils.getHttpMessage(AppUrl.GET_EXIST_OTHER + "?mobile=" + Uri.encode(mobile), BaseBean.class, new RequestCallBack<BaseBean>() {
            @Override
            public void requestSuccess(BaseBean bean) {
                if (bean.getCode() == 0) {
                    if (bean.getData() == null || bean.getData() != 0) {
                        Toast.makeText(context, "该客户已被员工领取至私海", Toast.LENGTH_SHORT).show();
                    } else {
                        getCallType(true);
                    }
                }
            }

            @Override
            public void requestError(String message, int code) {
                showToast(message);
            }
        });
    }

    /**
     * The flag picks one of two jobs: true dials the current number and clears the field; false
     * fetches the current line and updates the call-type label.
     */
    private void getCallType(boolean isCall) {
        if (isCall) {
            String num = numInputView.getText().toString();
            // Dials the text as typed, including any "+", "," or ";" added by long presses.
            CallManager.get().call(getContext(), num, null);
            // Clearing the field also triggers the debounced search, which reloads the unfiltered
            // list.
            resetDialpad();
        } else {
            // The login label is hidden first and shown again only for a sip line.
            tvLogin.setVisibility(View.GONE);
            HttpUtils.getHttpMessage(AppUrl.GETONE, CurrentLineBean.class, new RequestCallBack<CurrentLineBean>() {
                @Override
                public void requestSuccess(CurrentLineBean bean) {
                    if (bean.getCode() == 0) {
                        String callType = "";
                        if (bean.getData() != null) {
                            // 直拨0 回拨1 sip2
                            String str = bean.getData().getLineId() + "";
                            // callType 0 means dialing from the phone itself, whatever the line
                            // id; otherwise the line id picks direct (0), callback (1) or sip (2).
                            // Any other id leaves the label empty but still visible.
                            if (bean.getData().getCallType() == 0) {
                                callType = "本机拨号";
                            } else if ("0".equals(str)) {
                                callType = "直拨专线";
                            } else if ("1".equals(str)) {
                                callType = "回拨专线";
                            } else if ("2".equals(str)) {
                                callType = "sip专线";
                                tvLogin.setVisibility(View.VISIBLE);
                            }
                            tv_bhfs.setText(callType);
                            tv_bhfs.setVisibility(View.VISIBLE);
                        } else {
                            // No line data hides the label.
                            tv_bhfs.setText("");
                            tv_bhfs.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }

                @Override
                public void requestError(String message, int code) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result; nothing else is done with it.
        LogUtils.d(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode + " data:" + data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads page 1 and refreshes the line label.
        initData(false);
        getCallType(false);
        // The tone volume follows the music stream volume: 12 gives 50, 7 gives 55, and 3 gives
        // 60.
        int ringerMode = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int volume = 60;
        if (ringerMode > 10) {
            volume = TONE_RELATIVE_VOLUME;
        } else if (ringerMode > 5) {
            volume = 55;
        }
        // The lock is shared with playTone. The generator is created here when missing and
        // released in onPause.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                try {
                    // Creation can throw, for example when no audio resource is free; the field
                    // then stays null and playTone plays nothing.
                    mToneGenerator = new ToneGenerator(DIAL_TONE_STREAM_TYPE, volume);
                    //对media音乐音量进行控制
                    getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                } catch (RuntimeException e) {
                    //ToneGenerator创建失败
                    mToneGenerator = null;
                }
            }
        }
    }

    /**
     * Masks the shown digits with HideMobileTransformationMethod when privacy is on and shows them
     * plain otherwise; the text itself is unchanged, so dialing and searching use the real digits.
     */
    private void setNumberPrivacy() {
        if (numInputView != null) {
            if (UserInfo.get().isPrivacy()) {
                numInputView.setTransformationMethod(new HideMobileTransformationMethod());
            } else {
                numInputView.setTransformationMethod(null);
            }
        }
    }

    //播放铃声
    void playTone(int tone) {
        // Plays the DTMF tone with the given ToneGenerator code. Silent and vibrate modes return
        // before the lock is taken.
        int ringerMode = audioManager.getRingerMode();
        //静音和震动时都不能播放铃声
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
                || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }
        synchronized (mToneGeneratorLock) {
            // Null here means the fragment is paused or creation failed in onResume, so the key
            // press stays silent.
            if (mToneGenerator == null) {
                return;
            }
            mToneGenerator.startTone(tone, TONE_LENGTH_MS);
        }
    }

    private void input(String arg) {
        String t = numInputView.getText().toString();
        // Replacing the whole text fires the TextWatcher, so every key press restarts the search
        // debounce.
        numInputView.setText(t + arg);

    }

    private void delete() {
        String t = numInputView.getText().toString();
        // Nothing to delete on an empty field, so no text change and no search.
        if (t.length() == 0) {
            return;
        }
        // Drops the last character, e.g. "1380" becomes "138".
        String text = t.substring(0, t.length() - 1);
        numInputView.setText(text);
        // The cursor is hidden again once the field is empty.
        if (text.length() <= 0) {
            numInputView.setCursorVisible(false);
        }
    }

    /**
     * Setting empty text also resets searchPhone through the watcher, so the next list query
     * carries no filter.
     */
    private void resetDialpad() {
        numInputView.setText("");
    }

    /**
     * Long presses: delete clears the field; 1 on an empty field calls voicemail; 0, pound and
     * star append "+", ";" and ",". Returning true consumes the press, so no digit is added as
     * well.
     */
    @Override
    public boolean onLongClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.dial_delete:
                resetDialpad();
                break;
            case R.id.dial_num_1:
                String digits = numInputView.getText().toString();
                // Voicemail runs only when nothing has been typed; a long press on 1 after digits
                // does nothing extra.
                if (TextUtils.isEmpty(digits)) {
                    final String voicemailNumber = "voicemail:";
                    Uri voicemailUri = Uri.parse(voicemailNumber);
                    Intent intent = new Intent(Intent.ACTION_CALL, voicemailUri);
                    // ACTION_CALL throws SecurityException when the call permission is missing,
                    // which is shown as a request to grant all permissions.
                    try {
                        startActivity(intent);
                    } catch (SecurityException e) {
                        showToast("请同意全部权限");
                    }
                }
                // Returning false leaves the long press unconsumed, so the normal click still
                // fires on release and appends a 1.
                return false;
            case R.id.dial_num_0:
                playTone(0);
                // "+" is the international prefix and uses the 0 key's tone.
                input("+");
                break;
            // ";" and "," are the dial-string wait and pause characters, added with the pound and
            // star tones.
            case R.id.dial_num_pound:
                playTone(11);
                input(";");
                break;
            case R.id.dial_num_star:
                playTone(10);
                input(",");
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop so events reach onReceiveMsg only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread so it can set the label text: type 1 shows online, any other type
     * shows offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        if (msg.getType() == 1) {
            tvLogin.setText("已上线");
        } else {
            tvLogin.setText("未上线");
        }
    }


    /**
     * Reads every contact phone number on a background thread and stores the joined result in Hawk
     * under "constant".
     */
    public void getContactsNumber() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentResolver resolver = requireActivity().getContentResolver();
                String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
                Cursor query = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);//获取到字段返回的结果集
                StringBuilder sb = new StringBuilder();
                // A null cursor means the query gave nothing, so the thread ends without writing
                // to Hawk.
                if (null == query) {
                    return;
                }
                if (query.moveToFirst()) {
                    do {
                        String name = query.getString(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)); //姓名
                        String number = query.getString(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));   //手机号
                        // Spaces are stripped and numbers joined with no separator: "138 0000" and
                        // "139" give "1380000139".
                        String replace = number.replace(" ", "");
                        sb.append(replace);
                    } while (query.moveToNext());
                    // Written only when at least one row exists, so an empty contact list leaves
                    // any earlier value in place.
                    Hawk.put("constant", sb);
                }
                query.close();
            }
        }).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing under the lock stops playTone from using a generator that is being freed;
        // onResume builds a new one.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator != null) {
                mToneGenerator.release();
                mToneGenerator = null;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the register in onStart, so the fragment does not stay on the bus once it is
        // stopped.
        EventBus.getDefault().unregister(this);
    }
}
