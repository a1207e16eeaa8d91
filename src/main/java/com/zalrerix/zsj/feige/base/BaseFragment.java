package com.zalrerix.zsj.feige.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.utils.CommonUtils;
import com.zalrerix.zsj.feige.utils.LogUtils;
import com.zalrerix.zsj.feige.utils.MyToast;
import com.zalrerix.zsj.feige.widget.BaseProgressDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Base page. It inflates its view once and keeps it, and loads data once, after the activity is
 * created or when the visibility hint changes.
 */
public abstract class BaseFragment extends Fragment {
    private View viewContent;
    // 视图是否加载完毕
    protected boolean isViewInitiated;
    // 数据是否加载完毕
    protected boolean isDataInitiated;
    Unbinder unbinder;

    private BaseProgressDialog mProgressDialog = null;

    protected Context context;

    private CompositeDisposable mCompositeDisposable;

    /**
     * 添加任务到cd
     *
     * @param d
     */
    public void addDisposable(Disposable d) {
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


    public abstract int getContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        if (viewContent == null) {
            // The view is kept in viewContent. Later onCreateView calls return the same view
            // without rebinding or running initView again.
            viewContent = new WeakReference<>(inflater.inflate(getContentView(), container, false)).get();
            unbinder = ButterKnife.bind(this, viewContent);
            initView(viewContent);
        }
        return viewContent;
    }

    @Override
    public void onDestroy() {
        clearDisposable();
        super.onDestroy();
        // Unbound in onDestroy rather than onDestroyView because the cached view is reused across
        // view recreation without rebinding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists. The isViewInitiated guard makes it a no-op
        // until onActivityCreated.
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // Visibility is not checked. The first load runs from onActivityCreated whether or not the
        // page is visible, and later calls only reload with forceUpdate.
        if (isViewInitiated && (!isDataInitiated || forceUpdate)) {
            loadDataFromNet();
            LogUtils.e("首次加载fragment", "" + getClass().getName());
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    protected abstract void initView(View viewContent);

    /**
     * 加载网络数据
     */
    public abstract void loadDataFromNet();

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


    /**
     * 显示提示信息-短提示用Toast,过长时用Popup提示
     */
    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("success".equalsIgnoreCase(msg)) {
                msg = "操作成功";
            }
            if (msg.contains("UnknownHostException") || msg.contains("ConnectException")) {
                msg = "网络不稳定，请切换网络后尝试";
            }
            // Same limits as in the activity: under 20 chars a short toast, under 40 a long toast,
            // otherwise a popup.
            if (msg.length() < 20) {
                // context is assigned only in onCreateView.
                MyToast.show(context, msg);
            } else if (msg.length() < 40) {
                MyToast.showLong(context, msg);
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
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asConfirm("", msg, "取消", "确定", new OnConfirmListener() {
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
    }


    /**
     * 展示等待提示框
     *
     * @param onCancelListener 返回键取消监听
     * @param cancelable       是否可以用返回键取消
     * @param messageStr       提示文字
     */
    public void showProgressDialog(final BaseProgressDialog.OnCancelListener onCancelListener, boolean cancelable, String messageStr) {
        // A new dialog is made only when none is showing. Calls made while one is up are ignored.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new BaseProgressDialog(getContext(), messageStr);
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
        mProgressDialog = null;
    }
}
