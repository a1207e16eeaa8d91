/*
 * Drives the post-login main screen under Robolectric against a live test server. Each test logs
 * in with a seeded phone number, builds the activity, and waits for its websocket client to report
 * open before acting. Server pushes are sent over HTTP through the push hook, and their effects
 * are read from started intents, toasts, dialogs, the Hawk store and the RxBus. The static ctl
 * holds the one controller that the helpers and tests share, and closeMain tears it down after
 * each test. Tests that need the fake call log and contacts providers must call phone() before
 * open, and closeMain closes those providers' databases.
 */
package com.zalrerix.zsj.feige;

import static com.zalrerix.zsj.feige.AppTestRunner.login;
import static com.zalrerix.zsj.feige.AppTestRunner.texts;
import static com.zalrerix.zsj.feige.AppTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.rb3.bean.SocketAutoCallBean;
import com.zalrerix.zsj.feige.utils.JWebSocketClient;
import com.zalrerix.zsj.feige.utils.ConfigInfo;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;
import com.zalrerix.zsj.feige.utils.rxbus.RxBus;
import com.zalrerix.zsj.feige.utils.rxbus.RxEvent;
import com.zalrerix.zsj.feige.widget.TabGroupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The main screen after login, its websocket pushes (server hook POST /test/push) and its services. */
@RunWith(AppTestRunner.class)
public class MainActivity2Test {
    /**
     * Controller of the screen under test. push reads its client, and closeMain destroys it and
     * resets it to null so the next open starts fresh.
     */
    static ActivityController<MainActivity2> ctl;

    /** Logs in and opens the main screen; waits until its profile is loaded and the websocket is open. */
    static MainActivity2 open(String phone) throws Exception {
        // Logging in before the activity is built means the screen already finds a session when it
        // is created. Every account opened here uses this same password.
        login(phone, "abc12345");
        // setup() drives the activity through create, start and resume, so the screen's startup
        // requests are already under way when get() returns.
        ctl = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 a = ctl.get();
        // The null check covers polls made before the client field is set. If the socket never
        // opens within 8 s, the test fails here rather than at a later push.
        assertTrue(waitFor(() -> a.client != null && a.client.isOpen(), 8000));
        return a;
    }

    @After
    public void close() {
        // closeMain is static so other test classes that open this screen can reuse the same
        // teardown.
        closeMain();
    }

    static void closeMain() {
        waitFor(() -> false, 300); // replies still on their way reach the screen before it goes
        // Some tests destroy the screen themselves. The isDestroyed check keeps teardown from
        // driving the lifecycle a second time.
        if (ctl != null && !ctl.get().isDestroyed()) ctl.pause().stop().destroy();
        ctl = null;
        // The providers are Rows only when phone() ran in this test, so the instanceof check skips
        // the lookup result in every other case. The outer class can reach the private db field
        // because Rows is nested in it.
        for (String auth : new String[]{CallLog.AUTHORITY, ContactsContract.AUTHORITY}) {
            ContentProvider p = ShadowContentResolver.getProvider(Uri.parse("content://" + auth));
            if (p instanceof Rows) ((Rows) p).db.close();
        }
    }

    /** A content provider of the phone (call log, contacts): one table of the rows the test puts in. */
    public static class Rows extends ContentProvider {
        /**
         * One in-memory database per provider instance. It lives until closeMain closes it.
         */
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            // Passing a null cursor factory to create gives a memory-backed database, so no file
            // is left behind between tests.
            db = SQLiteDatabase.create(null);
            // The single table carries the call log columns and the contact phone columns.
            // Phone.DISPLAY_NAME is display_name and Phone.NUMBER is data1, so one class can serve
            // both authorities.
            db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER, type INTEGER, display_name TEXT, data1 TEXT)");
            return true;
        }
        @Override public Cursor query(Uri u, String[] cols, String sel, String[] args, String order) {
            // The URI is ignored, so every path under the authority reads the same table.
            // Selection, arguments and order pass straight through to SQLite.
            return db.query("t", cols, sel, args, null, null, order);
        }
        /**
         * The new row id is appended to the caller's URI, which is the shape a provider's insert
         * normally returns.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, db.insert("t", null, v)); }
        @Override public int delete(Uri u, String sel, String[] args) { return db.delete("t", sel, args); }
        /**
         * Updates change nothing and report zero rows.
         */
        @Override public int update(Uri u, ContentValues v, String sel, String[] args) { return 0; }
        @Override public String getType(Uri u) { return null; }
    }

    /** The phone: its call log and contacts, and the permissions the app asks for, granted. */
    static void phone() {
        // Each registration creates its own Rows instance, so the call log and the contacts get
        // separate databases.
        Robolectric.setupContentProvider(Rows.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(Rows.class, ContactsContract.AUTHORITY);
        // Granting these up front lets the app's permission checks pass without any request
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.RECORD_AUDIO, Manifest.permission.ANSWER_PHONE_CALLS);
    }

    /** The next started activity or service intent with this action or class name, skipping others. */
    static Intent started(String what, boolean service) {
        // Intents are taken off the queue as they are examined, and non-matching ones are dropped.
        // An intent skipped by one call can therefore never be found by a later call.
        Intent i;
        while ((i = service ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Because && binds tighter than ||, the null check guards only the class-name branch.
            // Matching by suffix lets a simple name such as LoginActivity match the full class
            // name.
            if (what.equals(i.getAction()) || i.getComponent() != null && i.getComponent().getClassName().endsWith(what)) return i;
        }
        // Returning null when the queue runs out lets callers keep polling inside waitFor until
        // the intent appears.
        return null;
    }

    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that exists but is no longer showing yields no text. This lets contains()
        // checks in waitFor keep polling until the new dialog is up.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** The server's push hook, once the open screen's socket is past its 800 ms window after the message before (it drops closer ones). */
    private static void push(String userId, String... kv) throws Exception {
        // Reflection reads the client's private lastTime field, which is the moment its previous
        // message arrived.
        java.lang.reflect.Field f = ctl.get().client.getClass().getDeclaredField("lastTime");
        f.setAccessible(true);
        long last = f.getLong(ctl.get().client);
        // Example: if lastTime was 300 ms ago, this waits about 500 ms more. The result is not
        // asserted, so after 1 s the push is sent anyway.
        waitFor(() -> System.currentTimeMillis() - last > 800, 1000);
        FormBody.Builder b = new FormBody.Builder().add("userId", userId);
        // kv is read as key and value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        // execute() blocks until the server answers, and close() releases the response. The
        // message itself still reaches the screen later through the websocket, which is why
        // callers poll afterwards.
        new OkHttpClient().newCall(new Request.Builder().url(AppUrl.BASE + "test/push").post(b.build()).build()).execute().close();
    }

    @Test
    public void tabsSwitchAndProductsHideWithoutTheOption() throws Exception {
        MainActivity2 a = open("13800000009"); // an enterprise without options of its own: the platform's
        TabGroupView tabs = a.findViewById(R.id.tg_bottom_tabs);
        // The options arrive asynchronously, so the check polls until tab index 2 is hidden.
        assertTrue(waitFor(() -> tabs.getView(2).getVisibility() == View.GONE, 5000));
        // The badge is the tab's second child. It is forced visible here so the click can be shown
        // to clear it.
        View badge = ((ViewGroup) tabs.getView(3)).getChildAt(1);
        badge.setVisibility(View.VISIBLE);
        tabs.getView(3).performClick();
        // The single click must both move the pager to page 3 and hide the badge.
        assertEquals(3, ((ViewPager) a.findViewById(R.id.vp_main_container)).getCurrentItem());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void profileIsStored() throws Exception {
        // deptName is removed first, so the value checked below can only come from this open's
        // profile load.
        Hawk.delete("deptName");
        open("13800000001");
        // There is no polling here, because open returns only after the socket is open, and its
        // doc places that after the profile load.
        assertEquals("11", Hawk.get("deptId"));
        assertEquals("销售一部", Hawk.get("deptName"));
        assertEquals("张经理", Hawk.get("userName"));
        assertEquals(1, (int) Hawk.get("superTenant"));
        assertEquals("演示科技有限公司", UserInfo.get().getUser().getEnterpriseName());
    }

    @Test
    public void oemProductSwitchesLoad() throws Exception {
        // Clearing the product list first proves that the later value was fetched during this
        // open.
        OemConfig.get().getConfigBean().setApp_product("");
        MainActivity2 a = open("13800000001");
        assertTrue(waitFor(() -> "2,3,4,5".equals(OemConfig.get().getConfigBean().getApp_product()), 5000));
        assertEquals("1", OemConfig.get().getConfigBean().getAccount_balance());
        // With products listed, tab 2 stays visible, unlike in the test above that has no options.
        assertEquals(View.VISIBLE, ((TabGroupView) a.findViewById(R.id.tg_bottom_tabs)).getView(2).getVisibility());
    }

    @Test
    public void rolePermissionsLoad() throws Exception {
        PermissionInfo p = PermissionInfo.get();
        // Both flags start false, so the wait passes only once the fetched role permissions set
        // them.
        p.setRechargePermission(false);
        p.setCusDelete(false);
        open("13800000001");
        assertTrue(waitFor(() -> p.getRechargePermission() && p.getCusDelete(), 5000));
        // These two are checked without waiting, on the assumption that the same update sets them.
        assertTrue(p.getRecordingPermission() && p.getSeaDelete());
    }

    @Test
    public void privacyWhitelistLoads() throws Exception {
        // isOpen starts at 0, so reaching 1 shows the whitelist was fetched during this open.
        ConfigInfo.get().setIsOpen(0);
        open("13800000001");
        assertTrue(waitFor(() -> ConfigInfo.get().getIsOpen() == 1, 5000));
        assertEquals("A,B", ConfigInfo.get().getValue());
    }

    @Test
    public void websocketReconnectsOnTheHeartbeat() throws Exception {
        MainActivity2 a = open("13800000001");
        a.client.closeBlocking(); // a normal close: only the 10 s heartbeat check reconnects
        assertTrue(waitFor(() -> {
            // Each poll advances the main looper by 2 s of fake time. The 10 s heartbeat check
            // therefore comes due after about five polls.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return a.client.isOpen();
        }, 8000));
    }

    @Test
    public void pushedNumberIsDialledAndContactsAreCopied() throws Exception {
        // The providers must exist before the screen opens, because the contact read runs against
        // them.
        phone();
        ContentValues v = new ContentValues();
        v.put(Phone.DISPLAY_NAME, "客户甲");
        // The number is stored with spaces. The check at the end expects the copy to hold it
        // without them.
        v.put(Phone.NUMBER, "139 0000 1111");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, v);
        open("13800000002");
        push("102", "type", "11", "phone", "13912345678");
        Intent[] dial = new Intent[1];
        // The one-element array lets the lambda hand the found intent out, since a lambda may only
        // capture effectively final locals.
        assertTrue(waitFor(() -> (dial[0] = started(Intent.ACTION_CALL, false)) != null, 5000));
        assertEquals("tel:13912345678", dial[0].getDataString());
        assertTrue(waitFor(() -> Hawk.contains("constant"), 3000));
        assertEquals("13900001111", Hawk.get("constant").toString());
    }

    @Test
    public void pushedLogoutOpensLogin() throws Exception {
        MainActivity2 a = open("13800000004");
        push("104", "type", "7");
        assertTrue(waitFor(a::isFinishing, 5000));
        assertNotNull(started("LoginActivity", false));
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!Hawk.contains("token"));
        // The socket is captured before destroy, so its closing can still be checked after the
        // screen is gone.
        JWebSocketClient socket = a.client;
        ctl.pause().stop().destroy();
        assertTrue(waitFor(socket::isClosed, 5000));
    }

    @Test
    public void pushedAutoCallTaskGoesOnTheBus() throws Exception {
        List<RxEvent> events = new ArrayList<>();
        // Subscribing before open means no event from the push can be missed. The subscription is
        // disposed once the first event arrives.
        Disposable d = RxBus.getInstance().toObservable(this, RxEvent.class).subscribe(events::add);
        open("13800000001");
        push("101", "type", "13", "taskId", "0");
        assertTrue(waitFor(() -> !events.isEmpty(), 5000));
        d.dispose();
        assertEquals(13, events.get(0).getCode());
        // The task id arrives in the bean's map as the same string that was pushed.
        assertEquals("0", ((SocketAutoCallBean) events.get(0).getObject()).getMap().get("taskId"));
    }

    @Test
    public void pushedMessageAndReminderPopUp() throws Exception {
        open("13800000005");
        push("105", "type", "15", "msg", "今日目标：50通");
        assertTrue(waitFor(() -> dialog().contains("今日目标：50通"), 5000));
        // Confirming the first dialog before the second push makes dialog() read the new one
        // instead of the old one still showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        push("105", "type", "25", "msg", "回访提醒", "content", "回访王总", "renewalTime", "2026-12-20 10:00");
        assertTrue(waitFor(() -> dialog().contains("回访提醒"), 5000));
        assertTrue(dialog().contains("提醒时间：2026-12-20 10:00") && dialog().contains("提醒内容：回访王总"));
    }

    @Test
    public void servicesStartWithTheScreenAndStopWithIt() throws Exception {
        open("13800000001");
        // started() drops every intent it skips. The TelListenerService start must therefore come
        // before the LinphoneService start for both lookups to succeed.
        assertNotNull(started("TelListenerService", true));
        assertNotNull(started("LinphoneService", true));
        ctl.pause().stop().destroy();
        List<String> stopped = new ArrayList<>();
        // This drains the whole stopped-service queue. A class in the app's package has a short
        // name that begins with a dot.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            stopped.add(i.getComponent().getShortClassName());
        }
        // Passing the list as the message shows which services did stop if the check fails.
        assertTrue(stopped.toString(), stopped.contains(".TelListenerService") && stopped.contains(".LinphoneService"));
    }

    @Test
    public void secondBackExits() throws Exception {
        MainActivity2 a = open("13800000001");
        // onKeyDown is called directly. The first press only shows the toast and leaves the screen
        // running, and a second press right after finishes it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
