/*
 * Robolectric tests of the settings and account-security screens, each starting from a fresh login
 * and the 我的 tab through settings, which keeps the settings screen in a field so open can tap its
 * rows and return the screen each row starts. Changes made in a popup are checked by the toast and
 * then on the server or by logging in with the new phone or password, while changes that end the
 * session are checked by assertLoggedOut. Tests that change a phone or password use a fresh user
 * from newUser, and the refusal tests use the seed account and check that nothing changed.
 */
package com.zalrerix.zsj.feige.rb5;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb5.MeFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.login.activity.LoginActivity;
import com.zalrerix.zsj.feige.rb5.activity.CommonTextActivity;
import com.zalrerix.zsj.feige.rb5.activity.SettingActivity;
import com.zalrerix.zsj.feige.rb5.activity.ZhyaqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** SettingActivity and ZhyaqActivity (account security), reached from 我的 → 设置. */
@RunWith(AppTestRunner.class)
public class SettingScreensTest {
    /**
     * Set by settings and used by open, so settings must run first in each test.
     */
    private SettingActivity settings;

    private View settings(String phone) throws Exception {
        login(phone, PWD);
        openMe();
        settings = openFromMe(R.id.ll_sz);
        return settings.getWindow().getDecorView();
    }

    private Activity open(int id) {
        waitFor(() -> false, 500);
        tap(settings.findViewById(id));
        return next(settings);
    }

    private View security(String phone) throws Exception {
        settings(phone);
        View v = open(R.id.rl_zhyaq).getWindow().getDecorView();
        // The bound phone loads by request; the wait ends when it equals the phone that logged in.
        assertTrue(waitFor(() -> text(v, R.id.tv_phone).equals(phone), 5000));
        return v;
    }

    /** Confirms the latest popup after the moment the app waits between two screens. */
    private static void confirm() {
        waitFor(() -> false, 500);
        tap(dialog().findViewById(R.id.tv_confirm));
    }

    private static void assertLoggedOut() {
        assertNull(Hawk.get("token"));
        // LoginActivity is looked for among the application's started intents rather than an
        // activity's, since the logout path starts it through the application.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsAppVersion() throws Exception {
        assertEquals("1.5.4", text(settings("13800000001"), R.id.tv_dqbb));
    }

    @Test
    public void logOut() throws Exception {
        settings("13800000001");
        tap(settings.findViewById(R.id.rl_tcdl));
        confirm();
        assertLoggedOut();
    }

    @Test
    public void deleteAccountLocally() throws Exception {
        settings("13800000001");
        tap(settings.findViewById(R.id.rl_zhzx));
        // The popup must carry the warning text before confirm is tapped.
        assertTrue(texts(dialog()).contains("账号一旦注销无法登录"));
        confirm();
        assertLoggedOut();
    }

    @Test
    public void opensProfileSecurityAgreementAndPolicy() throws Exception {
        settings("13800000001");
        View profile = open(R.id.rl_grzl).getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(profile).contains("销售一部"), 5000));
        assertTrue(texts(profile).contains("张经理"));
        assertTrue(open(R.id.rl_zhyaq) instanceof ZhyaqActivity);
        Activity agreement = open(R.id.rl_yhxy);
        assertTrue(agreement instanceof CommonTextActivity);
        assertEquals("用户协议", text(agreement.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("隐私政策", text(open(R.id.rl_yszc).getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void showsBoundPhone() throws Exception {
        assertEquals("13800000001", text(security("13800000001"), R.id.tv_phone));
    }

    private static void newPhone(View v, String phone, String code) {
        tap(v.findViewById(R.id.rl_ghsjh));
        // The popup first shows the current phone; rl_gg is tapped before the new phone can be
        // typed.
        assertEquals(text(v, R.id.tv_phone), text(dialog(), R.id.tv_phone));
        tap(dialog().findViewById(R.id.rl_gg));
        type(dialog(), R.id.et_phone, phone);
        // With code null no code is sent or typed, so bt_ok submits an empty code.
        if (code != null) {
            tap(dialog().findViewById(R.id.bt_send));
            assertTrue(toast("验证码已发送"));
            // The code is read for the new phone, the one it was sent to.
            type(dialog(), R.id.et_code, SERVER.smsCode(phone));
        }
        tap(dialog().findViewById(R.id.bt_ok));
    }

    @Test
    public void changeBoundPhoneWithSmsCode() throws Exception {
        newUser("13913000011");
        newPhone(security("13913000011"), "13913000012", "sms");
        assertTrue(toast("修改成功，请重新登录"));
        waitFor(() -> false, 500);
        // After the success toast the logout happens later; the pause and five seconds of
        // main-looper idling run it before the check.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertLoggedOut();
        // Only the phone changed, so the old password works with the new number.
        assertNotNull(login("13913000012", PWD));
    }

    @Test
    public void newPhoneWithoutCodeIsRefused() throws Exception {
        newPhone(security("13800000001"), "13913000019", null);
        assertTrue(toast("验证码错误或已失效"));
        // The server still holds the old phone.
        assertEquals("13800000001", call("api/userInfo", Hawk.get("token")).getAsJsonObject("data").get("mobile").getAsString());
    }

    private static void newPassword(View v, String old) {
        tap(v.findViewById(R.id.rl_xgmm));
        type(dialog(), R.id.et_pwd_o, old);
        // The new password and its confirmation are the same; only the old password differs
        // between the two tests.
        type(dialog(), R.id.et_pwd_n, "xyz12345");
        type(dialog(), R.id.et_pwd_c, "xyz12345");
        tap(dialog().findViewById(R.id.bt_ok));
    }

    @Test
    public void changePassword() throws Exception {
        newUser("13913000013");
        newPassword(security("13913000013"), PWD);
        assertTrue(toast("修改成功"));
        assertNotNull(login("13913000013", "xyz12345"));
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        newPassword(security("13800000001"), "wrong000");
        assertTrue(toast("原密码错误"));
        // The seed password still logs in, so the password was not changed.
        assertNotNull(login("13800000001", PWD));
    }
}
