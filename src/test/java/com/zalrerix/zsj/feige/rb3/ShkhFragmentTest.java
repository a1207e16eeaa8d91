/*
 * Tests the 意向客户 tab, sub-tab 1 of 客户, and holds the helpers that CustomerEditorsTest and
 * GhkhFragmentTest import statically. open logs in, builds MainActivity2 into the static main and
 * returns the sub-tab's fragment; api posts JSON with the token that login stored in Hawk, and
 * add, detail and the list helpers build on it. Every click goes through click, which first runs
 * settle so the app's 500 ms open guard has passed and its click guards are back on; build and
 * started turn the next started intent into a live activity. grant adds permissions and backs the
 * contacts and call log with PhoneRows.
 */
package com.zalrerix.zsj.feige.rb3;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.activity.AddCustomActivity;
import com.zalrerix.zsj.feige.rb3.activity.CustomDetailActivity;
import com.zalrerix.zsj.feige.rb3.activity.SelectYgActivity;
import com.zalrerix.zsj.feige.rb3.bean.ShkhBean;
import com.zalrerix.zsj.feige.rb3.fragment.AddContactsNumberActivity;
import com.zalrerix.zsj.feige.widget.FragmentTabHost;
import com.zalrerix.zsj.feige.widget.TabGroupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** 意向客户 from login → MainActivity2 → 客户 → 意向客户; also the helpers of the other customer tests. */
@RunWith(AppTestRunner.class)
public class ShkhFragmentTest {
    /**
     * Holds the MainActivity2 built by the last open; tests feed activity results back to it.
     */
    static MainActivity2 main;
    /**
     * Counter behind phone(), seeded from the clock so separate runs produce different numbers.
     */
    private static long seq = System.nanoTime() % 100000000L;

    /** Logs in, opens 客户 and its sub-tab (1 意向客户, 2 公司公海) and waits for the first list. */
    static Fragment open(String phone, int tab) throws Exception {
        // settle comes first, so a click guard left by the previous screen does not block the tab
        // taps.
        settle();
        login(phone, "abc12345");
        main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TabGroupView) main.findViewById(R.id.tg_bottom_tabs)).getView(1).performClick();
        waitFor(() -> false, 300);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        waitFor(() -> false, 1000);
        // Fragment 1 of the activity is taken as the 客户 container, whose children are tagged by
        // sub-tab name; any tab other than 1 is looked up as 公司公海.
        Fragment ncf = main.getSupportFragmentManager().getFragments().get(1);
        return ncf.getChildFragmentManager().findFragmentByTag(tab == 1 ? "意向客户" : "公司公海");
    }

    /** Runs 0.6 s of the looper's clock (openActivity's 500 ms guard) and re-enables the app's click guards. */
    static void settle() throws Exception {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        clicksOn();
    }

    /** A fresh 11-digit number. */
    static String phone() {
        // ++seq is cut to nine digits and zero-padded after 15, so 12345678 becomes 12345679 and
        // gives 15012345679; within a run numbers repeat only after the counter passes 10^9.
        return "15" + String.format("%09d", ++seq % 1000000000L);
    }

    /** Posts JSON to the server with the stored token; returns the reply. */
    public static JsonObject api(String path, String json) throws Exception {
        // The token header is whatever Hawk holds from the last login; the call runs synchronously
        // on a new client, and the reply body must parse as a JSON object.
        Request req = new Request.Builder().url("http://" + HOST + "/app-api/" + path).header("token", (String) Hawk.get("token"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return JsonParser.parseString(new OkHttpClient().newCall(req).execute().body().string()).getAsJsonObject();
    }

    /** Adds a customer of the logged-in user (mine) or of the pool; returns its id. */
    static int add(boolean mine, String name, String mobile, int level) throws Exception {
        // mine chooses saveUserCus for the logged-in user's customer and saveCus for the pool;
        // etpType 0 is sent in both cases, and the new id comes back in data.
        return api(mine ? "api/crm/saveUserCus" : "api/crm/saveCus", "{cusName:'" + name + "',mobile:'" + mobile
                + "',level:" + level + ",etpType:0}").get("data").getAsInt();
    }

    static JsonObject detail(int id) throws Exception {
        // The id travels in the query string, while the body is an empty object.
        return api("api/crm/queryUserCusDetail?id=" + id, "{}").getAsJsonObject("data");
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    static List<ShkhBean.DataBean.ListBean> rows(Fragment f) {
        // Returns the adapter's own list, so reads inside waitFor see reloads as they happen.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<ShkhBean.DataBean.ListBean, ?>) list(f).getAdapter()).getData();
    }

    /** Types the keyword into et_search and waits for exactly n rows. */
    static void search(Fragment f, String kw, int n) {
        ((EditText) f.getView().findViewById(R.id.et_search)).setText(kw);
        // Only the count is awaited; 200 ms more lets the rows bind before callers read their
        // views.
        assertTrue(waitFor(() -> rows(f).size() == n, 5000));
        waitFor(() -> false, 200);
    }

    /** Clicks the view with that id in row pos (View.NO_ID: the row itself). */
    static void clickRow(RecyclerView rv, int pos, int id) throws Exception {
        // The row must be laid out: findViewHolderForAdapterPosition gives null for a position
        // that is not, and the call then throws.
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        click(id == View.NO_ID ? row : row.findViewById(id));
    }

    static void click(View v) throws Exception {
        // settle before each click keeps the app's guard from swallowing it; performClick must
        // report a handled click, and 100 ms afterwards lets its work begin.
        settle();
        assertTrue(v.performClick());
        waitFor(() -> false, 100);
    }

    static void click(Fragment f, int id) throws Exception {
        click(f.getView().findViewById(id));
    }

    /** Clicks the clickable view holding that text in the latest dialog. */
    static void tapInDialog(String text) {
        // The dialog must already be showing, and tap must find the text in it.
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        waitFor(() -> false, 100);
    }

    /** Grants the permissions and gives the phone's contacts and call log, which the permission checks read. */
    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // Both authorities get PhoneRows; Phone.DISPLAY_NAME and Phone.NUMBER are the display_name
        // and data1 columns of its table.
        Robolectric.setupContentProvider(PhoneRows.class, android.provider.ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneRows.class, android.provider.CallLog.AUTHORITY);
    }

    /** The phone's contacts / call log: one table of the rows the test puts in. */
    public static class PhoneRows extends android.content.ContentProvider {
        private android.database.sqlite.SQLiteDatabase db;

        @Override public boolean onCreate() {
            // SQLiteDatabase.create(null) opens an in-memory database, so the rows last only as
            // long as this provider.
            db = android.database.sqlite.SQLiteDatabase.create(null);
            // One table holds both the contacts columns, display_name and data1, and the call log
            // columns, number, type, date, duration and new.
            db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, number TEXT, type INTEGER, date INTEGER, duration INTEGER, new INTEGER)");
            return true;
        }
        @Override public android.database.Cursor query(android.net.Uri u, String[] c, String s, String[] a, String o) {
            // The Uri is ignored: every query reads table t with the caller's columns, selection,
            // arguments and order.
            return db.query("t", c, s, a, null, null, o);
        }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) {
            // The new row id is appended to the given Uri; SQLiteDatabase.insert returns -1 on
            // failure, which is appended the same way.
            return android.content.ContentUris.withAppendedId(u, db.insert("t", null, v));
        }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return db.delete("t", s, a); }
        /**
         * Updates change nothing and report 0 rows.
         */
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        @Override public String getType(android.net.Uri u) { return null; }
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T build(Intent i) throws Exception {
        settle();
        // After settle, the class named by the intent's component is built with that intent and
        // taken through setup to the resumed state; the cast to T is unchecked.
        return (T) Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    /** True once the phone's dialer is started for the number (a direct-dial call). */
    static boolean dialled(String number) {
        // Each poll consumes one started intent, so intents started earlier that are not this CALL
        // are dropped while waiting.
        return waitFor(() -> {
            Intent i = started();
            return i != null && Intent.ACTION_CALL.equals(i.getAction()) && ("tel:" + number).equals(i.getDataString());
        }, 5000);
    }

    static Intent started() {
        // getNextStartedActivity returns the oldest start not yet read and removes it, or null
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void noteWithoutListPermission() throws Exception {
        // 13800000005 lacks list permission: the note shows and the content is gone.
        Fragment f = open("13800000005", 1);
        assertTrue(waitFor(() -> f.getView().findViewById(R.id.rl_note).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, f.getView().findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void listAndSearch() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        add(true, "列表甲", m, 2);
        Fragment f = open("13800000001", 1);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.ll_content).getVisibility());
        // Customer 403 is expected among 13800000001's rows; the searched row shows name, the B
        // label for level 2, number and 未拨打 on separate lines.
        assertTrue(rows(f).stream().anyMatch(r -> r.getId() == 403));
        search(f, m, 1);
        assertTrue(texts(list(f)).contains("列表甲\nB(意向一般)\n" + m + "\n未拨打"));
        // A keyword with no match leaves zero rows and the empty text.
        search(f, "无此客户", 0);
        assertTrue(texts(list(f)).contains("暂无数据"));
    }

    @Test
    public void sortByLatestFollowUp() throws Exception {
        login("13800000001", "abc12345");
        // Both get level 3 and only the first gets a follow-up; the default order lists the later
        // one first, and the rl_zjgjsj sort moves the followed-up one to the top.
        int x = add(true, "排序甲", phone(), 3);
        add(true, "排序乙", phone(), 3);
        api("api/crm-record/save", "{content:'跟进',cusId:" + x + ",id:''}");
        Fragment f = open("13800000001", 1);
        assertEquals("排序乙", rows(f).get(0).getCusName());
        click(f, R.id.tv_px);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_zjgjsj));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_qr));
        assertTrue(waitFor(() -> rows(f).get(0).getId() == x, 5000));
    }

    @Test
    public void filterByLevel() throws Exception {
        login("13800000001", "abc12345");
        add(true, "等级F", phone(), 6);
        Fragment f = open("13800000001", 1);
        click(f, R.id.tv_sx);
        waitFor(() -> false, 200);
        tapInDialog("F(无需跟进)");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_qr));
        // F(无需跟进) filters to level 6; size() > 0 keeps allMatch from passing on an empty list, and
        // the new customer must be among the rows.
        assertTrue(waitFor(() -> rows(f).size() > 0 && rows(f).stream().allMatch(r -> r.getLevel() == 6), 5000));
        assertTrue(rows(f).stream().anyMatch(r -> r.getCusName().equals("等级F")));
    }

    @Test
    public void staffScopeAndNumberHeldByAnother() throws Exception {
        Fragment f = open("13800000001", 1);
        click(f, R.id.tv_sx);
        waitFor(() -> false, 200);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_ckfw));
        // The scope row starts SelectYgActivity, which is built from that same intent so its
        // result can be fed back to main as the reply to it.
        Intent request = started();
        SelectYgActivity yg = Robolectric.buildActivity(SelectYgActivity.class, request).setup().get();
        RecyclerView staff = yg.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> texts(staff).contains("李坐席"), 5000));
        ListView tree = yg.findViewById(R.id.rv_main);
        String shown = listRows(tree);
        // The department tree must list 销售一部 above 客服部.
        assertTrue(shown, shown.indexOf("销售一部") < shown.indexOf("客服部"));
        for (int i = 0; i < tree.getChildCount(); i++) {
            // Only the select icon of the 销售一部 row is clicked, scanning the tree's laid-out
            // children.
            if (texts(tree.getChildAt(i)).contains("销售一部")) click(tree.getChildAt(i).findViewById(R.id.iv_select));
        }
        waitFor(() -> false, 500);
        assertTrue(tap(staff, "李坐席"));
        click(yg.findViewById(R.id.tv_save));
        Intent result = shadowOf(yg).getResultIntent();
        assertEquals("销售一部-李坐席", result.getStringExtra("name"));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        // Scoped to 李坐席, every row must belong to user 102.
        assertTrue(waitFor(() -> rows(f).size() > 0 && rows(f).stream().allMatch(r -> "102".equals(r.getUserId())), 5000));
        // With the call permissions granted, the call button on another employee's customer must
        // answer with the 已被员工领取至私海 toast.
        grant("android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.READ_PHONE_STATE",
                "android.permission.CALL_PHONE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.RECORD_AUDIO");
        clickRow(list(f), 0, R.id.iv_bd);
        assertTrue(toast("该客户已被员工领取至私海"));
    }

    @Test
    public void addManuallyOrFromContacts() throws Exception {
        Fragment f = open("13800000001", 1);
        click(f, R.id.ll_tj);
        tapInDialog("手动添加");
        // 手动添加 starts AddCustomActivity with type 1; 通讯录导入 needs READ_CONTACTS and starts
        // AddContactsNumberActivity after a pause.
        Intent i = started();
        assertEquals(AddCustomActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("type", 0));
        grant("android.permission.READ_CONTACTS");
        click(f, R.id.ll_tj);
        tapInDialog("通讯录导入");
        waitFor(() -> false, 1000);
        assertEquals(AddContactsNumberActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void callOwnCustomer() throws Exception {
        login("13800000002", "abc12345");
        String m = phone();
        add(true, "拨打甲", m, 1);
        Fragment f = open("13800000002", 1);
        search(f, m, 1);
        grant("android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.READ_PHONE_STATE",
                "android.permission.CALL_PHONE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.RECORD_AUDIO");
        // With those permissions, the call button on the user's own customer starts a direct dial
        // to its number.
        clickRow(list(f), 0, R.id.iv_bd);
        assertTrue(dialled(m));
    }

    @Test
    public void addFollowUp() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        int id = add(true, "跟进甲", m, 1);
        Fragment f = open("13800000001", 1);
        search(f, m, 1);
        clickRow(list(f), 0, R.id.tv_tjgj);
        Activity tjgj = build(started());
        ((EditText) tjgj.findViewById(R.id.et_content)).setText("约好周五拜访");
        click(tjgj.findViewById(R.id.bt_ok));
        // Saving shows a dialog once the server replies; confirming it finishes the screen, and
        // the customer's isFollow becomes 1.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已添加跟进"), 5000));
        tapInDialog("确定");
        assertTrue(tjgj.isFinishing());
        assertEquals(1, detail(id).get("isFollow").getAsInt());
    }

    @Test
    public void batchMoveToPool() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        int a = add(true, "入海甲", m + "1", 1);
        int b = add(true, "入海乙", m + "2", 1);
        Fragment f = open("13800000001", 1);
        search(f, m, 2);
        clickRow(list(f), 0, R.id.tv_yrgh);
        // The row's own button passes a cusId list of one; batch mode with tv_choice then sends
        // both searched rows through bt_yrgh.
        assertEquals(1, started().getIntegerArrayListExtra("cusId").size());
        click(f, R.id.tv_pl);
        click(f, R.id.tv_choice);
        click(f, R.id.bt_yrgh);
        Activity yrgh = build(started());
        ((EditText) yrgh.findViewById(R.id.et_content)).setText("暂无需求");
        click(yrgh.findViewById(R.id.bt_ok));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已移入公海"), 5000));
        // The first customer keeps the typed reason as backReason, and the second has no userId
        // after the move.
        assertEquals("暂无需求", detail(a).get("backReason").getAsString());
        assertTrue(detail(b).get("userId").isJsonNull());
    }

    @Test
    public void deleteAndMenuHiddenWithoutPermission() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        int id = add(true, "删除甲", m, 1);
        Fragment f = open("13800000001", 1);
        search(f, m, 1);
        clickRow(list(f), 0, R.id.iv_menu);
        tapInDialog("删除");
        tapInDialog("确定");
        assertTrue(waitFor(() -> rows(f).isEmpty(), 5000));
        // Deleted customers stay readable with recycleBinId set.
        assertFalse(detail(id).get("recycleBinId").isJsonNull());
        // Another user, 13800000002, gets rows without the menu icon; the extra pause lets row
        // views bind before the check.
        Fragment g = open("13800000002", 1);
        assertTrue(waitFor(() -> rows(g).size() > 0, 5000));
        waitFor(() -> false, 300);
        assertNotEquals(View.VISIBLE, list(g).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_menu).getVisibility());
    }

    @Test
    public void openDetail() throws Exception {
        Fragment f = open("13800000001", 1);
        search(f, "孙经理", 1);
        clickRow(list(f), 0, View.NO_ID);
        Intent i = started();
        assertEquals(CustomDetailActivity.class.getName(), i.getComponent().getClassName());
        // The whole row opens CustomDetailActivity for id 403, which must load and show the
        // company name.
        assertEquals(403, i.getIntExtra("id", 0));
        Activity d = Robolectric.buildActivity(CustomDetailActivity.class, i).setup().get();
        assertTrue(waitFor(() -> texts(d.getWindow().getDecorView()).contains("孙氏科技"), 5000));
    }
}
