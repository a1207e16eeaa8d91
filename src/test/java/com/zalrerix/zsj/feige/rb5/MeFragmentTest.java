/*
 * Robolectric tests of the 我的 tab of MainActivity2, plus shared helpers that the other screen
 * tests of this package import statically. Server state is prepared through call, which posts
 * forms straight to the test server, while the UI is driven through the MainActivity2 that openMe
 * builds. openMe stores that activity and the tab's view in the static main and me fields, which
 * openFromMe and other tests read, so it must run after each new login and before any of them.
 * View lookups walk the view tree, and tap reopens ButterKnife's shared click gate before each
 * click.
 */
package com.zalrerix.zsj.feige.rb5;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.lib_zxing.activity.CaptureActivity;
import com.zalrerix.zsj.feige.rb5.activity.*;
import com.zalrerix.zsj.feige.rb5.fragment.MeFragment;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.widget.TabGroupView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The 我的 tab. Its helpers serve the other tests of this package. */
@RunWith(AppTestRunner.class)
public class MeFragmentTest {
    /**
     * Password of the seed accounts and of every user that newUser signs up.
     */
    static final String PWD = "abc12345";
    /**
     * Set by openMe and read by openFromMe and other tests; they always point at the most recently
     * opened main screen.
     */
    static MainActivity2 main;
    static View me;

    /** A server call as the app makes it (form fields), for test set-up. */
    static JsonObject call(String path, String token, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        // kv alternates field names and values; an odd count throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        // Every call is a form POST under /app-api/ on HOST; the token header is added only when
        // one is given, so code, sign-up and SMS login requests go without it.
        Request.Builder r = new Request.Builder().url("http://" + HOST + "/app-api/" + path).post(b.build());
        if (token != null) r.header("token", token);
        // The body is parsed as a JSON object whatever the HTTP status, and callers pick out its
        // data member themselves.
        return JsonParser.parseString(new OkHttpClient().newCall(r.build()).execute().body().string()).getAsJsonObject();
    }

    /** Logs in by SMS code (a user without a password gets 206 and a token). */
    static void smsLogin(String phone) throws Exception {
        call("sso/code", null, "phone", phone, "type", "1");
        // SERVER.smsCode reads back the code the test server issued for that phone; the data
        // member of the login reply is the token.
        Hawk.put("token", call("sso/login-by-sms", null, "username", phone, "code", SERVER.smsCode(phone)).get("data").getAsString());
        // Both Hawk entries are written before any screen is built, so openMe finds a session.
        Hawk.put("islogin", "1");
    }

    /** Signs up a new user (no enterprise, password PWD) and logs in; returns the token. */
    static String newUser(String phone) throws Exception {
        call("sso/code", null, "phone", phone);
        // The code requested on the line above is read back from the server and used for sign-up;
        // the token returned comes from a password login afterwards.
        call("sso/signup", null, "mobile", phone, "code", SERVER.smsCode(phone), "password", PWD, "confirmPassword", PWD);
        return login(phone, PWD);
    }

    /** A new user who asked to join the seed enterprise; returns the user id. */
    static String newApplicant(String phone) throws Exception {
        String token = newUser(phone);
        // QY1001 is the code the seed account shares in shareMyCodeAsQrThenScanIt; after this call
        // the user is a pending applicant.
        call("api/staff/invite", token, "inviteCode", "QY1001");
        // The id comes from the applicant's own profile, fetched with the applicant's token.
        return call("api/userInfo", token).getAsJsonObject("data").get("userId").getAsString();
    }

    /** MainActivity2 with the 我的 tab selected, once the profile has loaded: the tab's view. */
    static View openMe() {
        main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TabGroupView) main.findViewById(R.id.tg_bottom_tabs)).getView(3).performClick();
        // If no fragment is a MeFragment, me keeps the view from the previous openMe.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) me = f.getView();
        // Pins the current view so the wait below checks this screen even if me is reassigned.
        View v = me;
        // The phone field fills once the profile request returns.
        assertTrue(waitFor(() -> text(v, R.id.tv_phone).length() > 0, 5000));
        waitFor(() -> false, 300);
        return me;
    }

    /** Opens the screen behind a 我的 entry of the (last opened) main screen (the app opens screens at least 500 ms apart). */
    static <T extends Activity> T openFromMe(int id) {
        waitFor(() -> false, 500);
        tap(me.findViewById(id));
        return next(main);
    }

    static String text(View root, int id) {
        // Throws ClassCastException when the id is not a TextView and NullPointerException when no
        // view has it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first visible text view whose text starts with the given text, or null. */
    static TextView find(View v, String text) {
        // A hidden view ends the search of its whole subtree, so text inside a hidden panel never
        // matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // startsWith rather than equals lets pick pass just the start of a longer label.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return (TextView) v;
        // Depth-first in child order, so the first visible match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The row of a list (RecyclerView) under v that shows the text, or null. */
    static View row(View v, String text) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            // Children of a RecyclerView are its rows, and a row is returned when any visible text
            // in it starts with the text; other groups are searched deeper for a RecyclerView.
            // Example: rows A and B, with B showing the text, gives B itself, not B's TextView.
            View r = v instanceof RecyclerView ? (find(c, text) != null ? c : null) : row(c, text);
            if (r != null) return r;
        }
        return null;
    }

    /** Taps the list row that shows the text, once it shows (after the moment the app waits between two screens). */
    static void tapRow(View list, String text) {
        waitFor(() -> false, 500);
        assertTrue(waitFor(() -> row(list, text) != null, 5000));
        // row runs again for the tap because the wait's result is not kept; the list has loaded by
        // then.
        tap(row(list, text));
    }

    /** ButterKnife passes one click per main-loop turn; a turn dropped when an earlier test ended would keep it shut. */
    static void tap(View v) {
        try {
            Field open = DebouncingOnClickListener.class.getDeclaredField("enabled");
            open.setAccessible(true);
            // enabled is static, hence null as the target; forcing it true lets this click through
            // whatever state the gate was left in.
            open.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of clicking against a closed gate.
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** Taps the row of the latest popup that starts with the text, once it shows. */
    static void pick(String text) {
        // A latest dialog that lacks the row keeps the wait going, since a popup's list can fill
        // in after it shows.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), text) != null, 5000));
        tap(find(dialog(), text));
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void memberProfileWithBalance() throws Exception {
        login("13800000001", PWD);
        View v = openMe();
        assertEquals("张经理", text(v, R.id.tv_name));
        assertEquals("已认证", text(v, R.id.tv_rz));
        assertEquals("演示科技有限公司", text(v, R.id.tv_company_name));
        assertEquals("分享邀请", text(v, R.id.tv_fxyq));
        // The account panel shows after its own request, so the balance is read only once it is
        // visible.
        assertTrue(waitFor(() -> v.findViewById(R.id.ll_account).getVisibility() == View.VISIBLE, 3000));
        assertEquals("1280.5000", text(v, R.id.tv_yue));
    }

    @Test
    public void visitorIsBlockedFromEnterpriseScreens() throws Exception {
        // smsLogin signs in a user without an enterprise; the enterprise entry must then show a
        // toast and start no screen.
        smsLogin("13800000003");
        View v = openMe();
        assertEquals("游客", text(v, R.id.tv_rz));
        assertEquals("加入企业", text(v, R.id.tv_fxyq));
        assertEquals("--", text(v, R.id.tv_yue));
        assertEquals(View.GONE, v.findViewById(R.id.ll_account).getVisibility());
        tap(v.findViewById(R.id.ll_qygl));
        assertTrue(toast("请加入企业后使用该功能"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unreadBadge() throws Exception {
        login("13800000001", PWD);
        View v = openMe();
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_count).getVisibility());
        assertEquals("1", text(v, R.id.tv_count));
    }

    @Test
    public void currentLineMinutesAndOwnNumber() throws Exception {
        login("13800000001", PWD);
        View v = openMe();
        // The minutes arrive later than the profile, hence the wait; the line and number are read
        // without one after it.
        assertTrue(waitFor(() -> text(v, R.id.tv_syfzs).equals("820"), 3000));
        assertEquals("回拨专线", text(v, R.id.tv_dqxl));
        assertEquals("02160000021", text(v, R.id.tv_xh));
    }

    @Test
    public void announcement() throws Exception {
        login("13800000001", PWD);
        View v = openMe();
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_notice).getVisibility());
        assertEquals("本月外呼目标：每人每日100通", text(v, R.id.amtv_notice));
    }

    private static void switchLine(View v, String line) {
        // tv_qh opens the popup of lines; the wait ends when the tab shows the picked line.
        tap(v.findViewById(R.id.tv_qh));
        pick(line);
        assertTrue(waitFor(() -> text(v, R.id.tv_dqxl).equals(line), 5000));
    }

    @Test
    public void switchesTheLine() throws Exception {
        login("13800000001", PWD);
        View v = openMe();
        switchLine(v, "本机拨号");
        assertTrue(toast("切换成功"));
        assertEquals("--", text(v, R.id.tv_xh));
        // CallManager holds the call type for the whole app, so the switch must reach it as well
        // as the label; 0 is the value expected for 本机拨号.
        assertEquals(0, CallManager.get().getCallType());
        // Switching back restores the line the other tests expect, and its minutes load again.
        switchLine(v, "回拨专线");
        assertTrue(waitFor(() -> text(v, R.id.tv_syfzs).equals("820"), 3000));
    }

    @Test
    public void switchSmallNumber() throws Exception {
        login("13800000001", PWD);
        View v = openMe();
        switchLine(v, "直拨专线");
        tap(v.findViewById(R.id.tv_qhxh));
        // The popup label starts with the number followed by a bracket, while tv_xh shows the
        // number alone.
        pick("02160000012(");
        assertTrue(waitFor(() -> text(v, R.id.tv_xh).equals("02160000012"), 5000));
        // Restores the line the other tests expect.
        switchLine(v, "回拨专线");
    }

    @Test
    public void editMyName() throws Exception {
        String token = newUser("13913000001");
        View v = openMe();
        // A new user has no name yet, shown as --.
        assertEquals("--", text(v, R.id.tv_name));
        tap(v.findViewById(R.id.tv_name));
        type(dialog(), R.id.et_name, "赵新人");
        tap(dialog().findViewById(R.id.rl_gg));
        assertTrue(toast("修改成功"));
        assertEquals("赵新人", text(v, R.id.tv_name));
        // Read back with the token newUser returned, apart from the screen's own session.
        assertEquals("赵新人", call("api/userInfo", token).getAsJsonObject("data").get("realName").getAsString());
    }

    @Test
    public void joinByTypedInviteCode() throws Exception {
        newUser("13913000002");
        tap(openMe().findViewById(R.id.ll_fxyq));
        type(dialog(), R.id.et_yqm, "QY1001");
        tap(dialog().findViewById(R.id.bt_ljbd));
        assertTrue(toast("申请已提交，请等待演示科技有限公司审核"));
    }

    @Test
    public void shareMyCodeAsQrThenScanIt() throws Exception {
        login("13800000001", PWD);
        tap(openMe().findViewById(R.id.ll_fxyq));
        View share = dialog();
        assertEquals("邀请码：QY1001", text(share, R.id.tv_yqm));
        // The QR drawable is kept so the scanning side can decode this very bitmap.
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_ewm)).getDrawable();
        tap(share.findViewById(R.id.bt_ljfz));
        // bt_ljfz copies the bare code, without its label, to the system clipboard.
        assertEquals("QY1001", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // A second, new user without an enterprise opens the same popup, where bt_syssq starts
        // CaptureActivity for a result.
        newUser("13913000003");
        tap(openMe().findViewById(R.id.ll_fxyq));
        tap(dialog().findViewById(R.id.bt_syssq));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // CaptureActivity is built by hand from the captured intent with the bitmap extra added,
        // and sets its result to the decoded code.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(scan.intent).putExtra("bitmap", qr.getBitmap())).setup().get();
        assertEquals("QY1001", shadowOf(capture).getResultIntent().getStringExtra("code"));
        // The result goes back to the request MainActivity2 made, which then sends the join
        // request.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertTrue(toast("申请已提交，请等待演示科技有限公司审核"));
    }

    @Test
    public void opensTheOtherScreens() throws Exception {
        login("13800000001", PWD);
        openMe();
        int[] ids = {R.id.tv_zd, R.id.iv_icon, R.id.rl_message, R.id.ll_qygl, R.id.ll_gywm, R.id.ll_sz, R.id.ll_wdtc, R.id.ll_whfs, R.id.ll_zjbd};
        Class<?>[] screens = {ZdActivity.class, GrzlActivity.class, XtxxActivity.class, QyglActivity.class, GywmActivity.class,
                SettingActivity.class, WdtcActivity.class, WhfsActivity.class, ZjbdActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Each tap needs the gap between screen openings; otherwise the start is dropped and
            // started is null.
            waitFor(() -> false, 500);
            tap(me.findViewById(ids[i]));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertNotNull(screens[i].getName(), started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only two entries hand extras that are checked: the tab's balance and the current
            // line id.
            if (ids[i] == R.id.tv_zd) assertEquals(1280.5, started.getDoubleExtra("balance", 0), 0);
            if (ids[i] == R.id.ll_wdtc) assertEquals("1", started.getStringExtra("lineId"));
        }
    }

    @Test
    public void openedScreensShowWhatTheyAreHanded() throws Exception {
        login("13800000001", PWD);
        openMe();
        // openFromMe always taps on me, the tab's view, so each screen is opened from the tab, not
        // from the previous screen.
        assertTrue(texts(openFromMe(R.id.ll_gywm).getWindow().getDecorView()).contains("版本号：1.5.4"));
        View packets = openFromMe(R.id.ll_wdtc).getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(packets).contains("回拨1000分钟(正常)"), 5000));
        assertTrue(texts(packets).contains("当前线路：回拨专线"));
        View callers = openFromMe(R.id.ll_zjbd).getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(callers).contains("13800000001"), 5000));
    }

    @Test
    public void manualVersionCheck() throws Exception {
        login("13800000001", PWD);
        tap(openMe().findViewById(R.id.ll_bbjc));
        assertTrue(toast("当前已是最新版本"));
    }
}
