/*
 * Drives the dashboard fragment tagged "统计报表" inside MainActivity2 under Robolectric against the
 * backend at HOST, and checks its figures, the ranking popup, the expand and tab toggles, and the
 * screens its taps start. Each test seeds server data first, either with call (a call plus its
 * callback) or with ShkhFragmentTest.add (a customer). Then open logs in, switches bottom tab 1
 * and inner tab 3, and stores the fragment's view in ybp. count, text and click all read that
 * field, so open must run before them. Started screens are built by hand from the Intent the
 * activity's shadow recorded, and picker results go back through receiveResult.
 */
package com.zalrerix.zsj.feige.rb3;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.activity.KhtjxqActivity;
import com.zalrerix.zsj.feige.rb3.activity.SelectYgActivity;
import com.zalrerix.zsj.feige.rb3.activity.ThtjListActivity;
import com.zalrerix.zsj.feige.rb3.adapter.ThtjListAdapter;
import com.zalrerix.zsj.feige.widget.FragmentTabHost;
import com.zalrerix.zsj.feige.widget.TabGroupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** 统计报表 (YbpFragment) and the screens it opens: KhtjxqActivity, ThtjListActivity. */
@RunWith(AppTestRunner.class)
public class YbpFragmentTest {

    /**
     * Activity built by open; tests take the Intents its taps started from its shadow.
     */
    private MainActivity2 main;
    /**
     * Root view of the dashboard fragment, set by open; before open it is null, so count, text and
     * click would throw.
     */
    private View ybp;

    /** Login → 客户 → 统计报表, until the dashboard's ranking came. */
    private void open(String phone) throws Exception {
        // The token that login returns is not needed here, because the app keeps its own session.
        login(phone, "abc12345");
        main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TabGroupView) main.findViewById(R.id.tg_bottom_tabs)).getView(1).performClick();
        // The condition is never true, so this just runs the looper for the full 300 ms and lets
        // the tab switch settle; the result is ignored.
        waitFor(() -> false, 300);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        waitFor(() -> false, 300);
        // Expects the fragment at index 1 of the activity's manager to host the child fragment;
        // getFragments follows add order, so changing the tab setup breaks this lookup.
        ybp = main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().findFragmentByTag("统计报表").getView();
        // open returns only once the ranking adapter holds at least one item, and fails the test
        // after 5 s.
        assertTrue(waitFor(() -> count(R.id.rv_rank) > 0, 5000));
    }

    private int count(int id) {
        RecyclerView rv = ybp.findViewById(id);
        // Returns 0 while no adapter is set, so waitFor conditions can poll before the first
        // reply; it counts adapter items, not rows on screen.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A tap on the dashboard; the looper then runs (ButterKnife takes the next tap only after it). */
    private void click(int id) throws Exception {
        clicksOn();
        ybp.findViewById(id).performClick();
        waitFor(() -> true, 0);
    }

    private String text(int id) {
        return ((TextView) ybp.findViewById(id)).getText().toString();
    }

    /** A line call of the token's user, connected for the given seconds (data this test adds). */
    private static void call(String token, String phone, int seconds) throws Exception {
        // The reply must carry data.bindId as a string, otherwise the chain throws; that id links
        // the callback below to this call.
        String bindId = JsonParser.parseString(post(token, "app/crmV2/callV2", "interfaceId", "1", "telB", phone))
                .getAsJsonObject().getAsJsonObject("data").get("bindId").getAsString();
        // The callback reports the duration in seconds and a start time of now in milliseconds, so
        // the call counts toward today's figures.
        post(token, "api/agent/local-call-back", "bindId", bindId, "duration", "" + seconds, "startTime", "" + System.currentTimeMillis());
    }

    private static String post(String token, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // kv is read as key/value pairs: an odd count throws ArrayIndexOutOfBounds at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url("http://" + HOST + "/app-api/" + path).header("token", token).post(form.build()).build();
        // Synchronous request on a fresh client; the body is returned whatever the HTTP status.
        return new OkHttpClient().newCall(req).execute().body().string();
    }

    /** The row of a list (in the given root) showing the text. */
    private static View row(View root, int listId, String text) {
        RecyclerView rv = root.findViewById(listId);
        // Only rows that are laid out are searched, not adapter items scrolled off screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        // The failure message lists every visible text of the list, to show what was there
        // instead.
        throw new AssertionError(text + " not in " + texts(rv));
    }

    /** The list on page i of the customer statistics screen. */
    private static RecyclerView page(FragmentActivity a, int i) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so i is the page position; this throws if that page has no fragment yet.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + i)
                .getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void dashboardShowsTodaysFiguresAndRanking() throws Exception {
        // A 30-second call by the logged-in user, made before the dashboard opens, so the call
        // figure cannot be 0.
        call(login("13800000001", "abc12345"), "13900000002", 30);
        open("13800000001");
        // The figures, the ranking and the week's rows come by separate replies.
        assertTrue(waitFor(() -> text(R.id.tv_xlzbds).matches("[1-9][0-9]*") && count(R.id.rv_xl) == 7
                && texts(ybp.findViewById(R.id.rv_rank)).contains("张经理"), 5000));
        click(R.id.tv_xl_expand);
        assertEquals(View.VISIBLE, ybp.findViewById(R.id.ll_xl_recycle).getVisibility());
        click(R.id.tv_ranking);
        // The ranking choices appear in a dialog, so the text is searched in the latest dialog's
        // view tree.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(popup, "按拨打数");
        assertEquals("按拨打数", text(R.id.tv_ranking));
        click(R.id.tv_rw);
        assertEquals(View.VISIBLE, ybp.findViewById(R.id.ll_rw).getVisibility());
        // Switching to rw shows its section and hides the xl section, so only one of them is
        // visible.
        assertEquals(View.GONE, ybp.findViewById(R.id.ll_xl).getVisibility());
        assertTrue(waitFor(() -> count(R.id.rv_rw) == 7, 5000));
    }

    private static void clickText(View v, String text) {
        // Depth-first search; the return ends only this branch, so every match in the tree is
        // clicked.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            ((View) (v.hasOnClickListeners() ? v : v.getParent())).performClick();
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    @Test
    public void customerFigureOpensTheListOfTheSamePeriod() throws Exception {
        login("13800000001", "abc12345");
        // The nanoTime suffix keeps the name unique on a server that is shared across runs.
        String name = "今日客户" + System.nanoTime();
        ShkhFragmentTest.add(true, name, ShkhFragmentTest.phone(), 1);
        open("13800000001");
        assertTrue(waitFor(() -> text(R.id.tv_xzkh).matches("[1-9][0-9]*"), 5000));
        // Read only after the figure settled; the list size on page 0 must equal it.
        int added = Integer.parseInt(text(R.id.tv_xzkh));
        click(R.id.ll_xzkh);
        ActivityController<KhtjxqActivity> screen = Robolectric.buildActivity(KhtjxqActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        KhtjxqActivity detail = screen.get();
        // Waits until the screen's manager holds four fragments, so page 0 exists before page()
        // looks it up.
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().getFragments().size() == 4, 5000));
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView list = page(detail, 0);
        assertTrue(waitFor(() -> texts(list).contains(name), 5000));
        // Every customer counted on the dashboard must be an item of the list, no more and no
        // fewer.
        assertEquals(added, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Rebuilt by the system (e.g. on rotation), the screen restores its pages with their lists.
        KhtjxqActivity again = screen.recreate().get();
        assertTrue(waitFor(() -> texts(page(again, 0)).contains(name), 5000));
    }

    @Test
    public void customerListRefreshedEmptyShowsNoData() throws Exception {
        login("13800000004", "abc12345");
        String name = "刷新客户" + System.nanoTime();
        int id = ShkhFragmentTest.add(true, name, ShkhFragmentTest.phone(), 1);
        // Built directly with an "ids" extra instead of from a dashboard tap.
        KhtjxqActivity detail = Robolectric.buildActivity(KhtjxqActivity.class, new Intent()
                .putStringArrayListExtra("ids", new ArrayList<>(Arrays.asList("104")))).setup().get();
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().getFragments().size() == 4
                && texts(page(detail, 0)).contains(name), 5000));
        // Deletes the customer on the server; the body is a JSON array of ids.
        ShkhFragmentTest.api("api/crm/private-sea-delete", "[" + id + "]");
        WhrwFragmentTest.refresh(detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0"));
        // After the reload the list must show the empty text and no longer show the deleted
        // customer.
        assertTrue(waitFor(() -> texts(page(detail, 0)).contains("暂无数据") && !texts(page(detail, 0)).contains(name), 5000));
    }

    @Test
    public void employeeNameOpensTheirCallsPerNumber() throws Exception {
        // One token serves both the login and the seeded call.
        String token = login("13800000001", "abc12345"), name = "来电客户" + System.nanoTime(), phone = ShkhFragmentTest.phone();
        ShkhFragmentTest.add(true, name, phone, 1);
        // A call to the new customer's number, so that number appears in the employee's calls.
        call(token, phone, 20);
        open("13800000001");
        // click() only finds views by id on ybp; this target is inside a list row, so the tap is
        // done by hand.
        clicksOn();
        row(ybp, R.id.rv_rank, "张经理").findViewById(R.id.tv_employee_name).performClick();
        // next builds the screen that the tap on main started, typed as ThtjListActivity.
        ThtjListActivity calls = next(main);
        RecyclerView rv = calls.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rv.getAdapter() != null && ((ThtjListAdapter) rv.getAdapter()).getData().stream()
                .anyMatch(c -> name.equals(c.getCustomerName())), 5000));
        // Another seeded customer's name must not appear in this employee's list.
        assertFalse(texts(rv).contains("客户乙"));
    }

    @Test
    public void staffWithoutCallsShowsNoData() throws Exception {
        // The user has a call today, so the zeros below come from switching to the picked employee
        // and not from an empty server.
        call(login("13800000001", "abc12345"), "13900000002", 10);
        open("13800000001");
        click(R.id.tv_xl_expand);
        click(R.id.tv_xl_yg);
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The picker is built from the Intent that main started, so the result can be matched to
        // that request.
        SelectYgActivity sel = Robolectric.buildActivity(SelectYgActivity.class, pick).setup().get();
        assertTrue(waitFor(() -> texts(sel.findViewById(R.id.recyclerView)).contains("周销售"), 5000));
        row(sel.getWindow().getDecorView(), R.id.recyclerView, "周销售").performClick();
        sel.findViewById(R.id.tv_save).performClick();
        // Hands the picker's result Intent to main as the result of the original request.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        // The figures and the week's rows come by separate replies.
        assertTrue(waitFor(() -> text(R.id.tv_xl_yg).contains("周销售") && text(R.id.tv_jtl).equals("0.0%")
                && texts(ybp.findViewById(R.id.rv_xl)).contains("-/-"), 5000));
        assertEquals("0", text(R.id.tv_xlzbds));
        // Both parts of the duration figure are 0 for an employee with no calls.
        assertEquals("0/0", text(R.id.tv_zthsc));
    }
}
