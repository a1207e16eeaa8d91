/*
 * Robolectric tests of the customer list fragment, reached by logging in and switching tabs on
 * MainActivity2, run against the live test server at HOST. The class also holds the static helpers
 * and shared state that TaskScreensTest uses. Data is set up through api, which logs in afresh on
 * every call and posts JSON. phones makes unique numbers starting with 147, and every task a test
 * creates is added to made. open fills ctl and main, which started, rows and the tests then use.
 * cleanUp must run after each test: it destroys the screen, clears the buffered intents, deletes
 * the made tasks and deletes the seat's logged calls.
 */
package com.zalrerix.zsj.feige.rb3;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.WhrwListBean;
import com.zalrerix.zsj.feige.utils.call.CallManager;
import com.zalrerix.zsj.feige.widget.FragmentTabHost;
import com.zalrerix.zsj.feige.widget.TabGroupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** 海量线索 from login → MainActivity2 → 客户 → 海量线索; also the helpers of the other task tests. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class WhrwFragmentTest {
    /**
     * BOSS is the account used for company tasks and for splitting customers among seats. SEAT
     * owns personal tasks and calls. Both log in with abc12345.
     */
    static final String BOSS = "13800000001", SEAT = "13800000002";
    /**
     * Static, so tasks made in either test class are deleted by the one cleanUp.
     */
    static final List<Integer> made = new ArrayList<>();
    /**
     * Started intents drained from the shadow but not yet matched by started. They carry over
     * between started calls until cleanUp clears them.
     */
    static final List<Intent> seen = new ArrayList<>();
    static ActivityController<MainActivity2> ctl;
    static MainActivity2 main;
    /**
     * Seeded from the clock so separate runs are unlikely to reuse numbers. Only phones advances
     * it.
     */
    private static long seq = System.nanoTime() % 1000000L;

    /** Closes the main screen, deletes the tasks the test made and the seat's calls to their numbers. */
    @After
    public void cleanUp() throws Exception {
        // The controller is taken down through the lifecycle in order: pause, stop, destroy.
        if (ctl != null) ctl.pause().stop().destroy();
        ctl = null;
        seen.clear();
        // Each task is deleted in its own request, with a body such as "[42]".
        for (int id : made) api(BOSS, "octtask/delete", "[" + id + "]");
        made.clear();
        // Up to 100 of the seat's call logs filtered by telB=147, the prefix of every number
        // phones makes, are deleted one by one by id.
        for (JsonElement c : api(SEAT, "api/call-detail/page-call-log?limit=100&telB=147", "{}").getAsJsonObject("data").getAsJsonArray("list")) {
            api(SEAT, "api/call-detail/delete", "{id:'" + c.getAsJsonObject().get("id").getAsString() + "'}");
        }
    }

    /** The server's reply to a JSON body sent with a fresh token of the user (a form-less POST). */
    static JsonObject api(String phone, String path, String json) throws Exception {
        MediaType t = MediaType.parse("application/json");
        OkHttpClient c = new OkHttpClient();
        String base = "http://" + HOST + "/app-api/";
        // The login reply's data field is the token, so the second request runs as that user.
        // Nothing is cached: each call costs two requests.
        String token = JsonParser.parseString(c.newCall(new Request.Builder().url(base + "sso/login").post(RequestBody.create(t,
                "{username:'" + phone + "',password:'abc12345'}")).build()).execute().body().string()).getAsJsonObject().get("data").getAsString();
        return JsonParser.parseString(c.newCall(new Request.Builder().url(base + path).header("token", token)
                .post(RequestBody.create(t, json)).build()).execute().body().string()).getAsJsonObject();
    }

    /** n fresh numbers. */
    static String[] phones(int n) {
        String[] p = new String[n];
        // The ++ comes before the modulo, so numbers never repeat within a run. For example, seq
        // 123456 becomes 123457, formatted "%08d" as "00123457", giving "14700123457": always 11
        // digits.
        for (int i = 0; i < n; i++) p[i] = "147" + String.format("%08d", ++seq % 100000000L);
        return p;
    }

    /** Imports the numbers as the user (into taskId, or 0: a new personal task); returns the task id. */
    static int numbers(String phone, int taskId, String... phones) throws Exception {
        // A task id of 0 is sent as null, which makes the server create a personal task and return
        // its id in data. The body looks like {taskId:null,phones:['147…','147…']}.
        int id = api(phone, "/octtask/clue/multi", "{taskId:" + (taskId == 0 ? "null" : taskId) + ",phones:['"
                + String.join("','", phones) + "']}").get("data").getAsInt();
        // Only newly created tasks are recorded. Numbers added to an existing task go when that
        // task is deleted.
        if (taskId == 0) made.add(id);
        return id;
    }

    /** The id of the task's customer i as the user sees them. */
    static String customer(String phone, int task, int i) throws Exception {
        // The customer is taken from the first page of that task's customers, in server order.
        return api(phone, "octcustomer/page", "{taskId:" + task + "}").getAsJsonObject("data").getAsJsonArray("records")
                .get(i).getAsJsonObject().get("id").getAsString();
    }

    /** A call of the seat to the task customer, reported with the seconds it lasted; returns its id. */
    static String call(String id, String phone, int seconds) throws Exception {
        // The call id is returned as data.data. Reporting it back with startTime 0 and the given
        // duration is what later lists show as talk time, for example the 30 s call in
        // filterByCallStatus.
        String call = api(SEAT, "app/crmV2/callV2", "{interfaceId:0,telB:'" + phone + "',octCustomerId:'" + id + "'}")
                .getAsJsonObject("data").get("data").getAsString();
        api(SEAT, "/api/agent/local-call-back", "{bindId:'" + call + "',startTime:0,duration:" + seconds + "}");
        return call;
    }

    /** Uploads a recording for the seat's call, as the app does once a call ends. */
    static void record(String call) throws Exception {
        // The request goes to the server root with a login token. The file is only the 4 bytes
        // RIFF, and the response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url("http://" + HOST + "/").header("token", login(SEAT, "abc12345"))
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("bindId", call).addFormDataPart("file",
                        "call.wav", RequestBody.create(MediaType.parse("audio/wav"), new byte[]{'R', 'I', 'F', 'F'})).build()).build())
                .execute().close();
    }

    /** A new company task of the super tenant with the numbers still to be assigned; returns its id. */
    static int companyTask(String name, String... phones) throws Exception {
        // The add request's reply is not used. The id comes from a page query by the unique name,
        // which is why callers add a nanoTime or seq suffix.
        api(BOSS, "octtask/add", "{taskName:'" + name + "',getMoreType:'0',getMoreMost:5,remark:'测试'}");
        int id = api(BOSS, "octtask/page", "{taskName:'" + name + "'}").getAsJsonObject("data").getAsJsonArray("records")
                .get(0).getAsJsonObject().get("id").getAsInt();
        made.add(id);
        // With no numbers the task stays empty, which emptyTaskShowsNoCustomers relies on.
        if (phones.length > 0) numbers(BOSS, id, phones);
        return id;
    }

    /** Logs in, opens 客户 → 海量线索 (sub-tab 0 of the FragmentTabHost) and waits for the list (or the note). */
    static Fragment open(String phone) throws Exception {
        login(phone, "abc12345");
        ctl = Robolectric.buildActivity(MainActivity2.class).setup();
        main = ctl.get();
        ((TabGroupView) main.findViewById(R.id.tg_bottom_tabs)).getView(1).performClick();
        // waitFor with a condition that is never true serves as a plain pause of the given
        // milliseconds while the app settles.
        waitFor(() -> false, 200);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        waitFor(() -> false, 200);
        // The customers page is the second fragment of the activity's manager, and the list is its
        // child found by tag.
        Fragment f = main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().findFragmentByTag("海量线索");
        // The outcome of this wait is not asserted. Tests check the rows or views themselves
        // afterwards.
        waitFor(() -> text(f.getView(), R.id.tv_total).startsWith("共") || shown(f.getView(), R.id.rl_note), 8000);
        waitFor(() -> false, 600);
        return f;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    static List<WhrwListBean.DataBean.RecordsBean> rows(Fragment f) {
        // The adapter's own data list is returned, so repeated calls inside waitFor see each
        // reload.
        return ((BaseQuickAdapter<WhrwListBean.DataBean.RecordsBean, ?>) list(f).getAdapter()).getData();
    }

    static boolean rowsAre(Fragment f, int n) {
        // tv_total being non-empty as well is meant to catch the list after a load completes, not
        // a list that merely happens to be at size n.
        return waitFor(() -> rows(f).size() == n && text(f.getView(), R.id.tv_total).length() > 0, 5000);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // The 100 ms pause lets work posted by the click run before the caller checks.
        waitFor(() -> false, 100);
    }

    /** Lays the list out (showing row pos) like a frame would. */
    static void lay(RecyclerView rv, int pos) {
        // Robolectric draws no frames, so measuring and laying out at an exact 720×1600 px is what
        // creates the row views. It also lets the list reach its end and ask for the next page.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1600);
    }

    /** Clicks the view with that id in row pos (View.NO_ID: the row itself). */
    static void clickRow(RecyclerView rv, int pos, int id) {
        lay(rv, pos);
        // The view holder exists only because lay has just put row pos on screen.
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
        waitFor(() -> false, 100);
    }

    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog gives "", so contains checks fail instead of throwing.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Clicks the clickable view holding that text in the latest dialog. */
    static void tap(String text) {
        // The dialog's text is the failure message, showing what was on screen when the text was
        // not found.
        assertTrue(dialog(), AppTestRunner.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        waitFor(() -> false, 100);
    }

    /** The first activity started (within 5 s) whose class or action ends with what; others stay for later calls. */
    static Intent started(Activity a, String what) {
        Intent[] hit = new Intent[1];
        waitFor(() -> {
            // All newly started intents are moved into seen first, so ones skipped now can still
            // match a later call.
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) seen.add(i);
            for (Intent i : seen) {
                // A match is on the suffix of either the action or the class. "CALL" matches the
                // dial action, and "HmlrActivity" matches the component. Null is returned after 5
                // s with no match.
                if (String.valueOf(i.getAction()).endsWith(what) || i.getComponent() != null && i.getComponent().getClassName().endsWith(what)) {
                    seen.remove(hit[0] = i);
                    return true;
                }
            }
            return false;
        }, 5000);
        return hit[0];
    }

    /** Builds and shows the activity of the intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T build(Intent i) throws Exception {
        // The intent must name a component, because its class is loaded by name.
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** Grants the call permissions and makes the next call look up the user's line again. */
    static void canCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CALL_LOG",
                "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.RECORD_AUDIO");
        // An empty call-log cursor answers the app's call-log queries with no rows. close does
        // nothing, so the same cursor can be closed more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, new BaseCursor() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public void close() {
            }
        });
        CallManager.get().setCallType(CallManager.CALL_TYPE_NONE);
    }

    /** The server's push hook; true when a socket of the user got it. */
    static boolean push(String query) {
        // An empty form is posted to the push hook. Any reply without "sent":0 counts as
        // delivered.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url("http://" + HOST + "/test/push?" + query)
                .post(new FormBody.Builder().build()).build()).execute()) {
            return !r.body().string().contains("\"sent\":0");
        } catch (Exception e) {
            // Checked failures are wrapped in AssertionError so push can be used inside a waitFor
            // lambda.
            throw new AssertionError(e);
        }
    }

    static void refresh(Fragment f) throws Exception {
        // mListener is private in SwipeRefreshLayout. Calling its onRefresh directly runs the same
        // reload as a pull gesture, with no touch events.
        java.lang.reflect.Field l = SwipeRefreshLayout.class.getDeclaredField("mListener");
        l.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) l.get(f.getView().findViewById(R.id.swipeLayout))).onRefresh();
    }

    @Test
    public void subTabsSwitch() throws Exception {
        Fragment f = open(SEAT);
        FragmentTabHost host = main.findViewById(android.R.id.tabhost);
        host.setCurrentTab(1);
        waitFor(() -> false, 300);
        Fragment other = f.getParentFragmentManager().findFragmentByTag("意向客户");
        // Switching sub-tab detaches the current fragment, not removes it, so f keeps its view and
        // can be attached again.
        assertTrue(other.isAdded() && f.isDetached());
        host.setCurrentTab(0);
        waitFor(() -> false, 300);
        assertTrue(other.isDetached() && !f.isDetached());
    }

    @Test
    public void noListWithoutTheMenu() throws Exception {
        // This account gets the note in place of the list content.
        Fragment f = open("13800000005");
        assertTrue(shown(f.getView(), R.id.rl_note));
        assertFalse(shown(f.getView(), R.id.ll_content));
    }

    @Test
    public void currentTaskRefreshesAndPages() throws Exception {
        // With 31 numbers the first page holds 30 rows while the totals show 31.
        int task = numbers(SEAT, 0, phones(31));
        Fragment f = open(SEAT);
        View v = f.getView();
        assertTrue(rowsAre(f, 30));
        assertTrue(text(v, R.id.tv_taskName).startsWith("我的任务"));
        assertEquals("31", text(v, R.id.tv_hmzs));
        assertEquals("共 31 条", text(v, R.id.tv_total));
        numbers(SEAT, task, phones(1));
        refresh(f);
        assertTrue(waitFor(() -> text(v, R.id.tv_total).equals("共 32 条"), 5000));
        // Laying out at row 30 reaches the end of the list, which loads the next page and brings
        // the rows to 32.
        lay(list(f), 30);
        assertTrue(rowsAre(f, 32));
    }

    @Test
    public void searchByPhone() throws Exception {
        String[] p = phones(3);
        numbers(SEAT, 0, p);
        Fragment f = open(SEAT);
        assertTrue(rowsAre(f, 3));
        ((EditText) f.getView().findViewById(R.id.et_search)).setText(p[1].substring(5));
        assertTrue(rowsAre(f, 1));
        assertEquals(p[1], rows(f).get(0).getPhone());
    }

    @Test
    public void filterByCallStatus() throws Exception {
        String[] p = phones(2);
        int task = numbers(SEAT, 0, p);
        call(customer(SEAT, task, 0), p[0], 30);
        Fragment f = open(SEAT);
        // The default filter leaves out the called p[0], so only p[1] shows.
        assertTrue(rowsAre(f, 1));
        assertEquals(p[1], rows(f).get(0).getPhone());
        click(f.getView(), R.id.tv_yjt);
        assertTrue(waitFor(() -> rows(f).size() == 1 && p[0].equals(rows(f).get(0).getPhone()), 5000));
        assertTrue(texts(list(f)).contains("通话30秒"));
        click(f.getView(), R.id.tv_qb);
        assertTrue(rowsAre(f, 2));
    }

    @Test
    public void filterPopupBySeatAndLevel() throws Exception {
        String[] p = phones(3);
        int task = companyTask("筛选" + seq, p);
        // One customer is split to user 102. Customer 2 is then given level 1, which the level
        // filter shows as "A".
        api(BOSS, "octcustomer/division", "{taskId:" + task + ",type:1,configs:[{userId:'102',number:1}]}");
        api(BOSS, "/octcustomer/edit", "{id:" + customer(BOSS, task, 2) + ",level:1}");
        Fragment f = open(BOSS);
        assertTrue(rowsAre(f, 3));
        click(f.getView(), R.id.tv_sx);
        assertTrue(waitFor(() -> dialog().contains("李坐席"), 5000));
        tap("A(意向较强)");
        tap("确定");
        assertTrue(waitFor(() -> rows(f).size() == 1 && p[2].equals(rows(f).get(0).getPhone()), 5000));
        click(f.getView(), R.id.tv_sx);
        // Tapping the level again clears it, and the seat is chosen instead. The seat's only
        // customer is expected to be p[0].
        tap("A(意向较强)");
        tap("李坐席");
        tap("确定");
        assertTrue(waitFor(() -> rows(f).size() == 1 && p[0].equals(rows(f).get(0).getPhone()), 5000));
    }

    @Test
    public void pickAnotherTask() throws Exception {
        int first = numbers(SEAT, 0, phones(2));
        // The second personal task is the one shown on opening, with its 1 row.
        numbers(SEAT, 0, phones(1));
        Fragment f = open(SEAT);
        assertTrue(rowsAre(f, 1));
        click(f.getView(), R.id.tv_qh);
        Intent pick = started(main, "RwlbActivity");
        // The result is fed back as if the task picker had returned first, so the list reloads
        // with first's 2 rows.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("taskId", first));
        assertTrue(rowsAre(f, 2));
        assertEquals("2", text(f.getView(), R.id.tv_hmzs));
    }

    @Test
    public void superTenantMenu() throws Exception {
        int task = companyTask("菜单" + seq, phones(1));
        Fragment f = open(BOSS);
        assertTrue(rowsAre(f, 1));
        click(f.getView(), R.id.tv_cd);
        assertTrue(dialog().contains("拍照识别取号") && dialog().contains("设置参与坐席"));
        tap("手动输入号码");
        assertEquals(task, started(main, "HmlrActivity").getIntExtra("taskId", 0));
        click(f.getView(), R.id.tv_cd);
        tap("设置参与坐席");
        Intent seats = started(main, "HmfpgzxActivity");
        assertEquals(task, seats.getIntExtra("taskId", 0));
        numbers(BOSS, task, phones(1));
        // A returning result from the seat screen reloads the list, picking up the number added
        // just before.
        shadowOf(main).receiveResult(seats, Activity.RESULT_OK, null);
        assertTrue(rowsAre(f, 2));
    }

    @Test
    public void seatMenuOnAPersonalTask() throws Exception {
        numbers(SEAT, 0, phones(1));
        Fragment f = open(SEAT);
        assertTrue(rowsAre(f, 1));
        click(f.getView(), R.id.tv_cd);
        // A seat on a personal task gets a single menu entry.
        assertEquals("手动输入号码\n", dialog());
    }

    @Test
    public void seatClaimsAndReturnsCustomers() throws Exception {
        companyTask("领取" + seq, phones(2));
        Fragment f = open(SEAT);
        // The company task's customers are not yet the seat's, so the list starts empty.
        assertTrue(rowsAre(f, 0));
        click(f.getView(), R.id.tv_cd);
        tap("领取客户");
        assertTrue(toast("领取成功"));
        refresh(f);
        assertTrue(rowsAre(f, 2));
        clickRow(list(f), 0, R.id.iv_menu);
        tap("退回");
        assertTrue(dialog().contains("确定退回该客户?"));
        tap("确定");
        assertTrue(toast("退回成功"));
        // After a return the row is removed at once, without a refresh.
        assertEquals(1, rows(f).size());
    }

    @Test
    public void hideAndShowDetails() throws Exception {
        Fragment f = open(SEAT);
        click(f.getView(), R.id.tv_sq);
        assertFalse(shown(f.getView(), R.id.ll_renwu_detail));
        // The toggle's text becomes "展开" while the details are hidden.
        assertEquals("展开", text(f.getView(), R.id.tv_sq));
        click(f.getView(), R.id.tv_sq);
        assertTrue(shown(f.getView(), R.id.ll_renwu_detail));
    }

    @Test
    public void callACustomer() throws Exception {
        String[] p = phones(1);
        numbers(SEAT, 0, p);
        Fragment f = open(SEAT);
        assertTrue(rowsAre(f, 1));
        canCall();
        clickRow(list(f), 0, R.id.iv_call);
        assertEquals("tel:" + p[0], started(main, "CALL").getDataString());
        click(f.getView(), R.id.tv_ybd);
        // The tv_ybd filter still shows the row after the dial, now with a dial count of 1.
        assertTrue(rowsAre(f, 1));
        assertTrue(texts(list(f)).contains("已拨1次"));
    }

    @Test
    public void autoDialThroughTheList() throws Exception {
        String[] p = phones(2);
        numbers(SEAT, 0, p);
        Fragment f = open(SEAT);
        assertTrue(rowsAre(f, 2));
        assertTrue(shown(f.getView(), R.id.ib_call));
        canCall();
        click(f.getView(), R.id.ib_call);
        Intent auto = started(main, "AutoCallActivity");
        assertEquals(0, auto.getIntExtra("position", -1));
        assertEquals("tel:" + p[0], started(main, "CALL").getDataString());
        // Returning next = 1 from the auto-dial screen opens it again at position 1 and dials
        // p[1].
        shadowOf(main).receiveResult(auto, Activity.RESULT_OK, new Intent().putExtra("next", 1));
        assertEquals(1, started(main, "AutoCallActivity").getIntExtra("position", -1));
        assertEquals("tel:" + p[1], started(main, "CALL").getDataString());
    }

    @Test
    public void autoDialPushedByTheWebsocket() throws Exception {
        String[] p = phones(1);
        int task = numbers(SEAT, 0, p);
        numbers(SEAT, 0, phones(1));
        Fragment f = open(SEAT);
        canCall();
        // The push is retried until a socket of user 102 receives it. It names the first task, so
        // the list switches to that task and auto-dial starts at position 0.
        assertTrue(waitFor(() -> push("userId=102&type=13&callStatus=999&taskId=" + task), 8000));
        assertEquals(0, started(main, "AutoCallActivity").getIntExtra("position", -1));
        // The list now shows the pushed task's only customer.
        assertEquals(p[0], rows(f).get(0).getPhone());
    }

    @Test
    public void deleteFromAPersonalTask() throws Exception {
        numbers(SEAT, 0, phones(2));
        Fragment f = open(SEAT);
        assertTrue(rowsAre(f, 2));
        clickRow(list(f), 1, R.id.iv_menu);
        tap("删除");
        tap("确定");
        assertTrue(toast("删除成功"));
        // A deleted row disappears only after a refresh.
        refresh(f);
        assertTrue(rowsAre(f, 1));
    }

    @Test
    public void openACustomer() throws Exception {
        numbers(SEAT, 0, phones(2));
        Fragment f = open(SEAT);
        assertTrue(rowsAre(f, 2));
        clickRow(list(f), 1, View.NO_ID);
        Intent i = started(main, "KehuDetailActivity");
        assertEquals(1, i.getIntExtra("position", -1));
        // The detail screen gets both customers and the tapped index, 1.
        assertEquals(2, i.getParcelableArrayListExtra("custom").size());
    }

    @Test
    public void noTaskYetOffersToAddNumbers() throws Exception {
        // This account has no task, so the list offers to add numbers and hides the menu.
        Fragment f = open("13800000006");
        assertTrue(waitFor(() -> texts(f.getView()).contains("立即添加"), 5000));
        assertTrue(texts(f.getView()).contains("暂无客户资源~"));
        assertFalse(shown(f.getView(), R.id.tv_cd));
        AppTestRunner.tap(f.getView(), "立即添加");
        assertNotNull(started(main, "HmlrActivity"));
    }

    @Test
    public void emptyTaskShowsNoCustomers() throws Exception {
        companyTask("空任务" + seq);
        Fragment f = open(SEAT);
        assertTrue(text(f.getView(), R.id.tv_taskName).startsWith("空任务"));
        assertEquals("0", text(f.getView(), R.id.tv_hmzs));
        String t = texts(f.getView());
        // An empty task shows the no-customers text without the add offer, and the seat sees the
        // boss's company task.
        assertTrue(t.contains("暂无客户资源~") && !t.contains("立即添加"));
    }

    @Test
    public void guideImage() throws Exception {
        Fragment f = open(SEAT);
        click(f.getView(), R.id.iv_guide);
        // The guide opens as the next activity started from the main screen. Its picture is loaded
        // asynchronously, so the test polls for up to 8 s.
        Activity guide = next(main);
        assertEquals("新手指引", text(guide.getWindow().getDecorView(), R.id.tv_title));
        assertFalse(shown(guide.getWindow().getDecorView(), R.id.bt_ok));
        assertTrue(waitFor(() -> ((android.widget.ImageView) guide.findViewById(R.id.iv_photo)).getDrawable() != null, 8000));
    }
}
