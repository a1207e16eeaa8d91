/*
 * Exercises the login screen as the app reaches it at start. Each test sets the agreement flag,
 * starts the splash screen, advances fake time by 1.5 s and takes the activity the splash started.
 * Helpers type into fields and click, draining the main looper after each click, and read SMS
 * codes back from the test server so code-based flows run end to end. api() calls the same server
 * directly over HTTP to set up accounts and to check results afterwards. Fresh phone numbers come
 * from a counter seeded randomly once per test JVM, so repeated runs against one server seldom
 * reuse a registered number.
 */
package com.zalrerix.zsj.feige.login;

import static com.zalrerix.zsj.feige.AppTestRunner.SERVER;
import static com.zalrerix.zsj.feige.AppTestRunner.toast;
import static com.zalrerix.zsj.feige.AppTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.login.activity.LoginActivity;
import com.zalrerix.zsj.feige.login.activity.SplashActivity;
import com.zalrerix.zsj.feige.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** LoginActivity, reached from the start (Splash) and run against the server replacement. */
@RunWith(AppTestRunner.class)
public class LoginActivityTest {
    /**
     * The seed lies from 0 to 79,999,999, and each newPhone call takes the next value.
     */
    private static int seq = new Random().nextInt(80000000);
    /**
     * The login screen under test. open sets it, and every view helper reads from it.
     */
    private LoginActivity a;

    /** The app's start without a session: Splash, then the login screen; agreed = the agreement was accepted before. */
    private LoginActivity open(boolean agreed) {
        // The flag is written before the splash starts. The tests that pass false expect the
        // agreement dialog to be showing.
        SharedPreferencesUtil.get().put("isAgreed", agreed);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1.5 s of fake time lets the splash's delayed work run. The activity it then started is
        // taken as the login screen.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return a = AppTestRunner.next(splash);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        // Idling runs the main-thread work the click posted, such as toasts and view changes, so
        // assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a send button and types the code the SMS stand-in sent to the phone. */
    private void sendCode(int sendId, String phone, int codeId) {
        click(sendId);
        // The toast shows the server accepted the send, and the code exists only after that.
        assertTrue(toast("验证码已发送"));
        // smsCode reads the code the test server holds for this phone, so it has to come after the
        // send.
        type(codeId, SERVER.smsCode(phone));
    }

    private void assertOpensMain(String toast) {
        assertTrue(toast(toast));
        assertTrue(a.isFinishing());
        // Reading the next started activity consumes it from the shadow's queue. A second check
        // for it would therefore return nothing.
        assertEquals(MainActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", Hawk.get("islogin"));
        assertTrue(Hawk.contains("token"));
    }

    private static String newPhone() {
        // Example: with seq at 5 this returns 13910000005. The added 10000000 keeps every number
        // at 11 digits.
        return "139" + (10000000 + seq++);
    }

    private static JsonObject api(String path, String token, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        // The path is joined under /app-api/. The token header is sent only when a token is given.
        Request.Builder r = new Request.Builder().url("http://" + AppTestRunner.HOST + "/app-api/" + path).post(b.build());
        if (token != null) r.header("token", token);
        // The whole body is parsed as a JSON object, so a reply that is not an object throws here.
        return JsonParser.parseString(new OkHttpClient().newCall(r.build()).execute().body().string()).getAsJsonObject();
    }

    /** A staff member added by the admin: no password yet, so logins answer 206. */
    private static String newStaff() throws Exception {
        // The admin login's data field is taken as the token for the add call.
        String token = api("sso/login", null, "username", "13800000001", "password", "abc12345").get("data").getAsString();
        String phone = newPhone();
        // Checking the code makes a failed add stop the test here, rather than surfacing later as
        // a confusing login reply.
        assertEquals(0, api("api/staff/add", token, "realName", "新员工", "mobile", phone, "deptId", "11").get("code").getAsInt());
        return phone;
    }

    @Test
    public void agreeingStoresIt() {
        open(false);
        // Confirming the agreement dialog should store the flag and close the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(SharedPreferencesUtil.get().getBoolean("isAgreed", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusingClosesTheApp() {
        open(false);
        // Cancelling should finish the login screen and leave the flag false.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(a.isFinishing());
        assertFalse(SharedPreferencesUtil.get().getBoolean("isAgreed", false));
    }

    @Test
    public void smsCodeStartsCountdown() {
        open(true);
        type(R.id.login_code_phone, "13800000002");
        sendCode(R.id.login_tv_send, "13800000002", R.id.login_code_code);
        // During the countdown the label shows seconds left followed by s, and the button is
        // disabled.
        assertTrue(text(R.id.login_tv_send).matches("\\d+s"));
        assertFalse(a.findViewById(R.id.login_tv_send).isEnabled());
        // 61 s of fake time lets the countdown run out, after which the label and the enabled
        // state come back.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(R.id.login_tv_send));
        assertTrue(a.findViewById(R.id.login_tv_send).isEnabled());
    }

    @Test
    public void logsInWithSmsCode() {
        open(true);
        type(R.id.login_code_phone, "13800000002");
        sendCode(R.id.login_tv_send, "13800000002", R.id.login_code_code);
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        // The agreement box is checked before clicking, because without it the login is refused,
        // as a later test shows.
        click(R.id.bt_login);
        assertOpensMain("登录成功");
    }

    private void passwordLogin(String phone, String password) {
        click(R.id.tv_login_by_pwd);
        type(R.id.login_pwd_phone, phone);
        type(R.id.login_pwd_pwd, password);
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        click(R.id.bt_login);
    }

    @Test
    public void logsInWithPassword() {
        open(true);
        passwordLogin("13800000002", "abc12345");
        assertOpensMain("登录成功");
    }

    @Test
    public void wrongPasswordIsRefused() {
        open(true);
        passwordLogin("13800000002", "wrong");
        assertTrue(toast("账号或密码错误"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyPhoneOrUncheckedBoxIsRefused() {
        open(true);
        // Only the code is filled in. The first click is refused for the unchecked box and the
        // second for the empty phone, which shows the box is checked first.
        type(R.id.login_code_code, "123456");
        click(R.id.bt_login);
        assertTrue(toast("请勾选同意下方协议"));
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        click(R.id.bt_login);
        assertTrue(toast("请填写手机号"));
    }

    @Test
    public void setsFirstPasswordAfterSmsLogin() throws Exception {
        firstSmsLogin();
        // firstSmsLogin has already left the first-password rows on screen, so only the new
        // password is typed.
        type(R.id.fgt_pwd, "first123");
        type(R.id.fgt_pwd_confirm, "first123");
        click(R.id.bt_login);
        assertOpensMain("登录成功");
    }

    /** A new staff member logs in by SMS code: the 206 reply hides the phone and code rows. */
    private void firstSmsLogin() throws Exception {
        String phone = newStaff();
        open(true);
        type(R.id.login_code_phone, phone);
        sendCode(R.id.login_tv_send, phone, R.id.login_code_code);
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        click(R.id.bt_login);
        // The reply arrives asynchronously, so the wait holds until the password rows show and the
        // code row is hidden.
        assertTrue(waitFor(() -> shown(R.id.fgt_pwd_ll) && !shown(R.id.rl_fgt_code), 5000));
    }

    @Test
    public void registerAfterAFirstSmsLoginShowsThePhoneAndCodeRows() throws Exception {
        firstSmsLogin();
        // Switching to password mode and then to register must bring back the phone and code rows
        // that the first-login reply hid.
        click(R.id.tv_login_type);
        click(R.id.tv_kszc);
        assertTrue(shown(R.id.fgt_phone) && shown(R.id.rl_fgt_code));
    }

    @Test
    public void setsFirstPasswordBySmsAfterPasswordLogin() throws Exception {
        String phone = newStaff();
        open(true);
        // A guessed password for a staff member who has none leads to the first-password form with
        // the phone row hidden. Only the code is sent there.
        passwordLogin(phone, "guess");
        assertTrue(waitFor(() -> shown(R.id.fgt_pwd_ll) && !shown(R.id.fgt_phone), 5000));
        sendCode(R.id.fgt_send, phone, R.id.fgt_code);
        type(R.id.fgt_pwd, "first123");
        type(R.id.fgt_pwd_confirm, "first123");
        click(R.id.bt_login);
        assertOpensMain("登录成功");
    }

    @Test
    public void resetsPasswordBySms() throws Exception {
        String phone = newPhone();
        // The account is prepared directly through the API: request a code, read it back, then
        // sign up with the old password.
        api("sso/code", null, "phone", phone);
        api("sso/signup", null, "mobile", phone, "code", SERVER.smsCode(phone), "password", "old12345", "confirmPassword", "old12345");
        open(true);
        click(R.id.tv_wjmm);
        type(R.id.fgt_phone, phone);
        sendCode(R.id.fgt_send, phone, R.id.fgt_code);
        type(R.id.fgt_pwd, "new12345");
        type(R.id.fgt_pwd_confirm, "new12345");
        click(R.id.bt_login);
        // After a reset the screen returns to code login. The server must then accept the new
        // password with code 200.
        assertTrue(toast("重置成功,请登录"));
        assertTrue(shown(R.id.login_code_ll));
        assertEquals(200, api("sso/login", null, "username", phone, "password", "new12345").get("code").getAsInt());
    }

    private void register(String phone, String invite, String confirm) {
        open(true);
        click(R.id.tv_kszc);
        // The button label confirms register mode before the form is filled in.
        assertEquals("注册", text(R.id.bt_login));
        type(R.id.fgt_invite_code, invite);
        type(R.id.fgt_phone, phone);
        sendCode(R.id.fgt_send, phone, R.id.fgt_code);
        type(R.id.fgt_pwd, "reg12345");
        // The confirmation is passed separately, so a test can make it differ from the password.
        type(R.id.fgt_pwd_confirm, confirm);
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        click(R.id.bt_login);
    }

    @Test
    public void registersWithoutInviteCode() {
        register(newPhone(), "", "reg12345");
        assertOpensMain("注册成功");
    }

    @Test
    public void registersWithInviteCode() {
        register(newPhone(), "AG8888", "reg12345");
        assertOpensMain("注册成功");
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        register(newPhone(), "", "other123");
        assertTrue(toast("两次密码输入不一样"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void switchesModes() {
        open(true);
        // The mode switches cycle from code, to password, to forgot password, and back to code.
        // Each step checks which block shows.
        click(R.id.tv_login_type);
        assertTrue(shown(R.id.login_pwd_ll) && !shown(R.id.login_code_ll));
        assertEquals("验证码登陆", text(R.id.tv_login_type));
        click(R.id.tv_wjmm);
        assertTrue(shown(R.id.fgt_pwd_ll) && !shown(R.id.login_pwd_ll));
        assertEquals("确定", text(R.id.bt_login));
        click(R.id.tv_login_type);
        assertTrue(shown(R.id.login_code_ll) && !shown(R.id.fgt_pwd_ll));
    }

    @Test
    public void showsAgreementAndPolicy() {
        open(true);
        // Links and expected page titles are paired by index.
        int[] links = {R.id.tv_yhxy, R.id.tv_yszc};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            click(links[i]);
            // The text page is the activity the link just started from the login screen.
            Activity text = AppTestRunner.next(a);
            assertEquals(titles[i], ((TextView) text.findViewById(R.id.tv_title)).getText().toString());
            text.findViewById(R.id.iv_back).performClick();
            assertTrue(text.isFinishing());
        }
    }

    @Test
    public void offersNoUpdateWhenServedVersionIsNotNewer() {
        open(true);
        // The test expects waitFor to come back false after 1.5 s with no alert dialog having
        // appeared.
        assertFalse(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 1500));
    }

    @Test
    public void unauthorizedReplyReturnsToLogin() {
        // A stored session whose token the server rejects, so the app's first authenticated
        // request fails.
        Hawk.put("islogin", "1");
        Hawk.put("token", "expired");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        AppTestRunner.next(splash);
        // The cleared islogin flag shows the app reacted to the rejected token. The wait allows
        // for the reply to arrive.
        assertTrue(waitFor(() -> !Hawk.contains("islogin"), 5000));
        assertTrue(toast("请重新登录"));
        // The login start is read from the application's queue rather than from a single
        // activity's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(Hawk.get("token"));
    }
}
