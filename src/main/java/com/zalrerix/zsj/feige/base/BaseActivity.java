package com.zalrerix.zsj.feige.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.utils.CommonUtils;
import com.zalrerix.zsj.feige.utils.Config;
import com.zalrerix.zsj.feige.utils.MyToast;
import com.zalrerix.zsj.feige.utils.StatusBarUtils;
import com.zalrerix.zsj.feige.widget.BaseProgressDialog;
import com.zalrerix.zsj.feige.widget.LoadingView;
import com.zalrerix.zsj.feige.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lzy.okgo.OkGo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base screen. It sets base_layout, inflates the subclass layout into contentView, and inflates
 * the title, loading and error ViewStubs only when first needed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Uses the runtime subclass name, not "BaseActivity".
     */
    protected String TAG = this.getClass().getSimpleName();
    @BindView(R.id.vs_error_view)
    ViewStub vsErrorView;
    @BindView(R.id.vs_mytitle_view)
    ViewStub vsMytitleView;
    @BindView(R.id.contentView)
    FrameLayout contentView;
    @BindView(R.id.vs_loading_view)
    ViewStub vsLodingView;
    @BindView(R.id.base_layout)
    LinearLayout home;
    protected Context mContext;
    protected Activity mActivity;
    private String titleText;
    private String titleRightText;
    private boolean isbindError;
    private boolean isbindLoading;
    private boolean http_success;
    private BaseProgressDialog mProgressDialog = null;
    private CompositeDisposable mCompositeDisposable;
    /**
     * 添加任务到cd
     * @param d
     */
    public void addDisposable(Disposable d) {
        // Created lazily. After clearDisposable() sets it to null, the next add builds a fresh
        // container.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (!mCompositeDisposable.isDisposed()) {
            this.mCompositeDisposable.add(d);
        }
    }
    /**
     * 取消所有任务-清空cd
     */
    public void clearDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            this.mCompositeDisposable.clear();
            this.mCompositeDisposable = null;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // mContext comes from Config, not from this activity. showToast uses it.
        mContext = Config.getmContext();
        mActivity = this;
        setContentView(R.layout.base_layout);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        // The subclass layout must be inside contentView before ButterKnife.bind, so the
        // subclass's @BindView fields in that layout get bound too.
        contentView = findViewById(R.id.contentView);
        getLayoutInflater().inflate(getLayoutId(), contentView);
        ButterKnife.bind(this);

        // Order matters. Views are bound before createView(), and loadDataFromNet() runs last. A
        // title from setTitleText() must be set before super.onCreate() reaches this point.
        initTitle();
        createView();

        loadDataFromNet();
    }

    private void initTitle() {
        // The title bar is inflated only for a non-empty title. Otherwise myTitleView stays null
        // and getMyTitleView() returns null.
        if (!TextUtils.isEmpty(getTitleText())) {
            View inflate = vsMytitleView.inflate();
            myTitleView = inflate.findViewById(R.id.title);
            myTitleView.setVisibility(View.VISIBLE);
            myTitleView.getTv_title().setText(getTitleText());
            myTitleView.getTv_title().setVisibility(View.VISIBLE);
            myTitleView.getTv_right_title().setText(getTitleRightText());
            myTitleView.getTv_right_title().setVisibility(View.VISIBLE);
            myTitleView.getBack().setVisibility(View.VISIBLE);
            // 0 keeps the back icon defined in the title layout.
            if (getTitleLeftImg() != 0) {
                myTitleView.getBack().setImageResource(getTitleLeftImg());
            }
            myTitleView.getBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftImgOnclick();
                }
            });
        }
    }

    /**
     * Override to return a drawable resource id for the back button.
     */
    public int getTitleLeftImg() {
        return 0;
    }

    private MyTitleView myTitleView;

    public String getTitleText() {
        return titleText;
    }

    public String getTitleRightText() {
        return titleRightText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * By default, back closes the screen. Override for other behaviour.
     */
    public void leftImgOnclick() {
        finish();
    }


    //在子布局的中写这个方法、添加activity
    public abstract int getLayoutId();

    /**
     * 加载数据
     */
    protected void loadDataFromNet() {
    }

    @Override
    protected void onDestroy() {
        clearDisposable();
        super.onDestroy();
        // Cancels only the OkGo requests tagged with this class's full name. Requests need
        // getClass().getName() as their tag to be cancelled here.
        OkGo.getInstance().cancelTag(getClass().getName());
    }


    /**
     * 在子activity中完成加载需要的数据
     */
    protected abstract void createView();


    protected void openActivity(Class<? extends Activity> activityClass) {
        if (CommonUtils.isNotFastClick()) {
            ActivityUtils.startActivity(activityClass);
        }
    }

    protected void openActivity(Intent intent) {
        if (CommonUtils.isNotFastClick()) {
            ActivityUtils.startActivity(intent);
        }
    }

    protected void openActivity(Intent intent, int requestCode) {
        if (CommonUtils.isNotFastClick()) {
            ActivityUtils.startActivityForResult(this, intent, requestCode);
        }
    }

    protected void showContentView() {
        // The error and loading views exist only after their stubs were inflated. The flags keep
        // these calls off null fields.
        if (isbindError) {
            errorView.setVisibility(View.GONE);
        }
        if (isbindLoading) {
            loadingView.setVisibility(View.GONE);
        }
        contentView.setVisibility(View.VISIBLE);
    }


    public FrameLayout getContentView() {
        return contentView;
    }

    public MyTitleView getMyTitleView() {
        return myTitleView;
    }

    public LinearLayout getHome() {
        return home;
    }

    protected void showLoadingView() {
        showLoadingView("正在加载...");
    }

    protected void showLoadingView(String loadingText) {
        // A ViewStub can be inflated only once. The flag makes later calls reuse loadingView.
        if (!isbindLoading) {
            View inflate = vsLodingView.inflate();
            loadingView = inflate.findViewById(R.id.loadingView);
            isbindLoading = true;
        }
        if (isbindError) {
            errorView.setVisibility(View.GONE);
        }
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setLoadingText(loadingText);
    }

    LoadingView loadingView;

    /**
     * 显示错误页面
     */
    protected void showErrorView(final int what, String msg) {
        if (!isbindError) {
            View inflate = vsErrorView.inflate();
            errorView = inflate.findViewById(R.id.error_view);
            errorImg = inflate.findViewById(R.id.error_img);
            errorText = inflate.findViewById(R.id.error_text);
            isbindError = true;
            // Tapping the error page hides it and calls loadDataFromNet() again.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContentView();
                    loadDataFromNet();
                }
            });
        }

        // 4042 shows the network-error image. 4040 and every other code show the no-data image.
        if (what == 4040) {
            errorImg.setImageResource(R.mipmap.wushuju);
        } else if (what == 4042) {
            errorImg.setImageResource(R.mipmap.errorhttpimg);
        } else {
            errorImg.setImageResource(R.mipmap.wushuju);
        }

            errorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            if (isbindLoading) loadingView.setVisibility(View.GONE);
            errorText.setText(msg);

    }

    LinearLayout errorView;
    ImageView errorImg;
    TextView errorText;
    TextView titleRightTv;


    /**
     * Forces font scale to 1.0, so the system font size setting does not change layout sizes.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null && config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }


    /**
     * 显示提示信息-短提示用Toast,过长时用Popup提示
     */
    protected void showToast(String msg) {
        // Empty messages are dropped. Under 20 chars shows a short toast, 20–39 a long toast, 40
        // or more a popup. For example, a 25-char message becomes a long toast.
        if (!TextUtils.isEmpty(msg)) {
            if ("success".equalsIgnoreCase(msg)) {
                msg = "操作成功";
            }
            if (msg.contains("UnknownHostException") || msg.contains("ConnectException")) {
                msg = "网络不稳定，请切换网络后尝试";
            }
            if (msg.length() < 20) {
                MyToast.show(mContext, msg);
            } else if (msg.length() < 40) {
                MyToast.showLong(mContext, msg);
            } else {
                showPopup(msg);
            }
        }
    }

    /**
     * 显示提示信息-长提示-Popup提示 popDialog
     */
    protected void showPopup(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("success".equalsIgnoreCase(msg)) {
                msg = "操作成功";
            }
            // Both buttons only dismiss the popup.
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asConfirm("", msg, "取消", "确定", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    }, true,R.layout._xpopup_center_impl_confirm)
                    .show();
        }
    }
    /**
     * 展示等待提示框
     *
     * @param onCancelListener 返回键取消监听
     * @param cancelable       是否可以用返回键取消
     * @param messageStr       提示文字
     */
    public void showProgressDialog(final BaseProgressDialog.OnCancelListener onCancelListener, boolean cancelable, String messageStr) {
        // A new dialog is made only when none is showing. While one is showing, further calls are
        // ignored, including a new message.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new BaseProgressDialog(this, messageStr);
            if (onCancelListener != null) {
                mProgressDialog.setOnCancelListener(onCancelListener);
            }
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.show();
        }
    }

    /**
     * 展示等待提示框
     *
     * @param cancelable 是否可以用返回键取消
     * @param messageStr 提示文字
     */
    public void showProgressDialog(boolean cancelable, String messageStr) {
        showProgressDialog(null, cancelable, messageStr);
    }

    /**
     * 展示等待提示框
     *
     * @param cancelable 是否可以用返回键取消
     */
    public void showProgressDialog(boolean cancelable) {
        showProgressDialog(cancelable, "");
    }

    public void stopProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.stop();
        }
        // The reference is dropped even if the dialog was not showing, so the next show builds a
        // fresh one.
        mProgressDialog = null;
    }

}
