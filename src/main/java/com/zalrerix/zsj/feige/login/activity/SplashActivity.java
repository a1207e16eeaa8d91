/*
 * Shows a splash layout and, after 1500 ms, opens MainActivity2 when Hawk holds the key "islogin",
 * otherwise LoginActivity; it finishes itself either way. It also copies the stored auto-answer
 * flag, false when never saved, into MyApplication. The delayed runnable is posted in onCreate and
 * onRestart and removed in onStop. Leaving before it fires cancels navigation, and returning
 * starts a full 1500 ms wait again.
 */
package com.zalrerix.zsj.feige.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.MyApplication;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.utils.StatusBarUtils;
import com.orhanobut.hawk.Hawk;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Filled in by ButterKnife.bind through SplashActivity_ViewBinding.
     */
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    private Handler mHandler;
    /**
     * A single instance is kept so removeCallbacks can match exactly what was posted.
     */
    private Runnable mGoRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must follow setContentView, because the binding looks the view up in the window.
        ButterKnife.bind(this);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        // Loaded before navigation, so the next screen already sees the stored value.
        MyApplication.isOpenAutoAnswer = Hawk.get("isOpenAutoAnswer", false);
        mHandler = new Handler();
        mGoRunnable = new Runnable() {
            @Override
            public void run() {
                goActivity();
            }
        };
        mHandler.postDelayed(mGoRunnable, 1500);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A new wait starts because onStop removed the earlier one.
        mHandler.postDelayed(mGoRunnable, 1500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending navigation while the activity is not visible.
        mHandler.removeCallbacks(mGoRunnable);
    }

    /**
     * 进入相应的页面
     */
    private void goActivity() {
        test();
        goToLogin();
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // When setStatusBarDarkTheme reports failure, the status bar color is set to 0 instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, false)) {
            StatusBarUtils.setStatusBarColor(this, 0);
        }
    }

    /**
     * 进入引导页
     */
    private void goToGuide() {
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

    /**
     * 进入登录页面
     */
    private void goToLogin() {
        // Only the presence of the key is checked, not its stored value.
        if(Hawk.contains("islogin")){
            startActivity(new Intent(this, MainActivity2.class));
            finish();
        }else{
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private void test() {
    }
}
