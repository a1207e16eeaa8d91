/*
 * Settings screen that shows the app version and routes each row tap: profile, account security,
 * the user agreement and privacy policy text pages, and two confirm dialogs. Both logout and
 * account cancellation, once confirmed, wipe Hawk storage and clear the call registration. They
 * also stop LinphoneService and TelListenerService, open LoginActivity and finish every activity
 * through MyApplication. Cancelling either dialog does nothing.
 */
package com.zalrerix.zsj.feige.rb5.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrerix.zsj.feige.LinphoneService;
import com.zalrerix.zsj.feige.MyApplication;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.TelListenerService;
import com.zalrerix.zsj.feige.base.BaseActivity;
import com.zalrerix.zsj.feige.login.activity.LoginActivity;
import com.zalrerix.zsj.feige.utils.AppUtils;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dortezo.linphonelibrary.core.LinphoneManager;
import com.orhanobut.hawk.Hawk;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_grzl)
    RelativeLayout rlGrzl;
    @BindView(R.id.rl_dqbb)
    RelativeLayout rlDqbb;
    @BindView(R.id.tv_dqbb)
    TextView tvDqbb;
    @BindView(R.id.rl_zhyaq)
    RelativeLayout rlZhyaq;
    @BindView(R.id.rl_tcdl)
    RelativeLayout rlTcdl;
    @BindView(R.id.rl_yhxy)
    RelativeLayout rlYhxy;
    @BindView(R.id.rl_yszc)
    RelativeLayout rlYszc;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void createView() {

        // Fields are null until binding, so this must come before tvDqbb is used.
        ButterKnife.bind(this);

        tvDqbb.setText(AppUtils.getLocalVersion(this));
    }

    /**
     * One handler serves every listed id, so a new row needs its id both in this list and as a
     * case below.
     */
    @OnClick({R.id.iv_back, R.id.rl_grzl, R.id.rl_dqbb, R.id.rl_zhyaq, R.id.rl_tcdl, R.id.rl_zhzx, R.id.rl_yhxy, R.id.rl_yszc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_grzl:
                openActivity(GrzlActivity.class);
                break;
            case R.id.rl_zhyaq:

                openActivity(new Intent(this, ZhyaqActivity.class));

                break;
            case R.id.rl_tcdl:
                // Arguments are title, message (empty here), cancel text, confirm text, the two
                // listeners, false to keep the cancel button, and the layout to inflate.
                new XPopup.Builder(this)
                        .asConfirm("确认退出？", "", "取消"
                                , "确认",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Stored data is wiped first, so LoginActivity opens with
                                        // nothing left from the old session.
                                        Hawk.deleteAll();
                                        Intent intent = new Intent(SettingActivity.this, LinphoneService.class);
                                        //清除注册
                                        LinphoneManager.Companion.getInstance(SettingActivity.this).removeInvalidProxyConfig();
                                        stopService(intent);

                                        Intent intent2 = new Intent(SettingActivity.this, TelListenerService.class);
                                        stopService(intent2);

                                        // Login is started first, and only then is every activity
                                        // tracked by MyApplication finished.
                                        openActivity(LoginActivity.class);
                                        MyApplication.finishAllActivity();

                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout._xpopup_center_impl_confirm).show();
                break;
            case R.id.rl_zhzx:
                // Lines are joined with \r\n. The app name comes from the OEM channel, so each
                // brand's warning names its own app.
                String msg = "*" + OemConfig.getOemChannel().getAppName() + "账号一旦注销无法登录\r\n*所有产品数据、资产权益将无法找回\r\n";
                // The title is empty, and the warning appears as the dialog's message.
                new XPopup.Builder(this)
                        .asConfirm("", msg, "取消"
                                , "确认",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Like logout, confirming here clears Hawk storage, removes
                                        // the registration, stops the call services and returns
                                        // to login.
                                        Hawk.deleteAll();
                                        LinphoneManager.Companion.getInstance(SettingActivity.this).removeInvalidProxyConfig();
                                        stopService(new Intent(SettingActivity.this, LinphoneService.class));
                                        stopService(new Intent(SettingActivity.this, TelListenerService.class));

                                        openActivity(LoginActivity.class);
                                        MyApplication.finishAllActivity();

                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout._xpopup_center_impl_confirm).show();

                break;
            case R.id.rl_yhxy:
                // CommonTextActivity reads "title" and "content". The agreement text comes from
                // the OEM config bean.
                Intent yhxy = new Intent(this, CommonTextActivity.class);
                yhxy.putExtra("title", "用户协议");
                yhxy.putExtra("content", OemConfig.get().getConfigBean().getUrp());
                startActivity(yhxy);
                break;
            case R.id.rl_yszc:
                // Same screen as the agreement, filled with the privacy text from the OEM config
                // bean.
                Intent yszc = new Intent(this, CommonTextActivity.class);
                yszc.putExtra("title", "隐私政策");
                yszc.putExtra("content", OemConfig.get().getConfigBean().getNda());
                startActivity(yszc);
                break;
            default:
                break;
        }
    }
}
