/*
 * Robolectric tests drive the Dial tab of MainActivity2 against a test server reached over HTTP at
 * HOST. Each test opens the tab through dialTab, which logs in as a seeded user, grants the call
 * permissions, gives the device an empty call log and contact list, builds the activity and
 * returns the DialFragment's view. The tests then assert on the texts and views the tab shows. The
 * static helpers call the server's app-api directly with the shared token to create calls (call)
 * or remove them (deleteCalls), so a test can add its own rows and remove them again in a finally
 * block. seedCallsOnly runs before every test and closeMain after it, so no extra calls or privacy
 * flags carry over between tests.
 */
package com.zalrerix.zsj.feige.rb2;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.Manifest.permission.*;

import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortezo.linphonelibrary.core.LinphoneManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb2.activity.DialDetailActivity;
import com.zalrerix.zsj.feige.rb2.bean.DialDetailBean;
import com.zalrerix.zsj.feige.rb2.fragment.DialFragment;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.call.CallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.linphone.core.TransportType;

/** The Dial tab of MainActivity2 (call log, keypad, dialing) against the server replacement. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class DialFragmentTest {
    /**
     * Set by each login and sent by api() as the token header, so api() always acts as the user
     * who logged in last; the other test classes read it too.
     */
    static String token;
    static MainActivity2 main;
    private static ActivityController<MainActivity2> ctl;

    /** Logs in, opens MainActivity2 (Dial is its first tab) and returns the Dial tab's view. */
    static View dialTab(String phone) throws Exception {
        // The returned token replaces the shared one, so later api() calls in the test act for
        // this phone's user.
        token = login(phone, "abc12345");
        // The user granted the call permissions; the phone's call log and contacts are empty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CALL_LOG, WRITE_CALL_LOG, READ_PHONE_STATE,
                CALL_PHONE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_CONTACTS, PROCESS_OUTGOING_CALLS, RECORD_AUDIO);
        // Any query the app makes on the two URIs below finds zero rows; close is a no-op, so the
        // one instance can serve both URIs and can be queried again after the app has closed it.
        BaseCursor empty = new BaseCursor() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public void close() {
            }
        };
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, empty);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, empty);
        // Puts the CallManager singleton back to CALL_TYPE_NONE before the activity is built, so
        // the tab never starts from a call type left by an earlier test.
        CallManager.get().setCallType(CallManager.CALL_TYPE_NONE);
        clicksOn();
        // The controller is kept in ctl so that closeMain can pause, stop and destroy this same
        // activity; setup() takes it through create, start and resume.
        main = (ctl = Robolectric.buildActivity(MainActivity2.class).setup()).get();
        // The Dial tab is found by the fragment's type rather than by its position; if no
        // DialFragment is attached, the test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialFragment) return f.getView();
        }
        throw new AssertionError("no Dial tab");
    }

    /** Calls that other screens' tests left to 101 would push the seed's rows off the first screen. */
    @Before
    public void seedCallsOnly() throws Exception {
        // api() sends whatever token is current, so the login must come before the delete. The
        // empty filter matches every number, so every call of 13800000001 with an id of 1000 or
        // more on the first page is removed and only the seeded rows remain.
        token = login("13800000001", "abc12345");
        deleteCalls("");
    }

    /** Closes the main screen (its socket and services) and leaves no privacy flags to the next test. */
    @After
    public void close() {
        closeMain();
    }

    static void closeMain() {
        // The condition never holds, so the call runs out its whole 300 ms timeout, which lets
        // pending work finish before the activity is torn down.
        waitFor(() -> false, 300);
        // ctl is static and keeps the last built controller, so the isDestroyed check stops a
        // later test from destroying an activity that was already destroyed; ctl is null only if
        // no dialTab call has run yet.
        if (ctl != null && !main.isDestroyed()) ctl.pause().stop().destroy();
        // Both privacy flags live on the UserInfo singleton, so they are cleared here; otherwise a
        // masking test could leave later tests showing masked numbers.
        UserInfo.get().setPrivacy(false);
        UserInfo.get().setHalfPrivacy(false);
    }

    static boolean shows(View v, String text) {
        // Returns whether the text appears among v's texts within 5 seconds; the callers wrap it
        // in assertTrue.
        return waitFor(() -> texts(v).contains(text), 5000);
    }

    /** The server's reply to a request with the user's token (form-less JSON body; GET when json is null). */
    static JsonObject api(String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url("http://" + HOST + "/app-api/" + path).header("token", token);
        // A Request.Builder left without a method sends a GET, so only a non-null json turns the
        // request into a POST with that JSON body.
        if (json != null) b.post(RequestBody.create(MediaType.parse("application/json"), json));
        // The whole reply body is read and parsed as one JSON object; a reply that is not an
        // object makes getAsJsonObject throw, and the test fails.
        return JsonParser.parseString(new OkHttpClient().newCall(b.build()).execute().body().string()).getAsJsonObject();
    }

    /** Stores a call of the user to the number (as a call dialed from the phone), returns its id. */
    static String call(String phone) throws Exception {
        // The new call's id sits two levels deep in the reply, under data and then data again, and
        // comes back as a string. For example, call("13600001000") stores one call to that number
        // and returns its id.
        return api("app/crmV2/callV2", "{\"interfaceId\":0,\"telB\":\"" + phone + "\"}").getAsJsonObject("data").get("data").getAsString();
    }

    /** Removes the user's calls to numbers containing the digits; the seed's calls (ids under 1000) stay. */
    static void deleteCalls(String digits) throws Exception {
        // Only the first 100 rows that match the telB filter are scanned, so a single run removes
        // at most 100 matching calls.
        for (com.google.gson.JsonElement c : api("api/call-detail/page-call-log?limit=100&telB=" + digits, null)
                .getAsJsonObject("data").getAsJsonArray("list")) {
            String id = c.getAsJsonObject().get("id").getAsString();
            // Ids are parsed as integers; any id of 1000 or more was created by a test and is
            // deleted, while the lower ids of the seed are kept.
            if (Integer.parseInt(id) >= 1000) api("api/call-detail/delete", "{\"id\":\"" + id + "\"}");
        }
    }

    static void type(View tab, String digits) {
        // Each character is clicked through the view whose tag is that character, so "12*" clicks
        // the tags "1", "2" and "*". A character that has no such view makes findViewWithTag
        // return null, and performClick then throws.
        for (char c : digits.toCharArray()) tab.findViewWithTag(String.valueOf(c)).performClick();
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.recyclerView);
    }

    @Test
    public void callLogLoadsRefreshesAndPages() throws Exception {
        View tab = dialTab("13800000001");
        assertTrue(shows(tab, "13900000002"));
        String t = texts(list(tab));
        // The message t shows the whole list when the assertion fails; 13900000003 must appear
        // before 13900000002, and the seeded labels and the 65-second duration must be shown.
        assertTrue(t, t.indexOf("13900000003") < t.indexOf("13900000002") && t.contains("回拨专线") && t.contains("本机拨号") && t.contains("65秒"));
        try {
            // Adds 30 calls, to the numbers 13600001000 through 13600001029.
            for (int i = 0; i < 30; i++) call("1360000" + (1000 + i));
            SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeLayout);
            // SwipeRefreshLayout keeps its listener in the private field mListener, so it is read
            // by reflection and onRefresh is called directly, in place of a swipe gesture.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
            // 13600001029 is the newest call, so seeing it shows that the refresh reloaded the log
            // from the server.
            assertTrue(shows(tab, "13600001029"));
            assertFalse(texts(list(tab)).contains("null"));
            RecyclerView rv = list(tab);
            assertEquals(31, rv.getAdapter().getItemCount());
            // Scrolling to position 30, the last of the 31 items, must load more rows and raise
            // the adapter's count to 32.
            rv.scrollToPosition(30);
            assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 32, 5000));
        } finally {
            // Runs even when an assertion fails, so the 30 added calls never push the seeded rows
            // off the first screen in later tests.
            deleteCalls("1360000");
        }
    }

    @Test
    public void emptyLogShowsNoData() throws Exception {
        assertTrue(shows(dialTab("13800000004"), "暂无数据"));
    }

    @Test
    public void fullPrivacyMasksNumbers() throws Exception {
        View tab = dialTab("13800000006");
        // User 13800000006's number is shown with its middle four digits masked, and the full form
        // must appear nowhere in the tab.
        assertTrue(shows(tab, "139****0006"));
        assertFalse(texts(tab).contains("13900000006"));
    }

    @Test
    public void typedDigitsFilterTheLogAndARowFillsTheInput() throws Exception {
        View tab = dialTab("13800000001");
        assertTrue(shows(tab, "13900000002"));
        type(tab, "0003");
        // Idles the main looper for 500 ms, so work that was posted with a delay after the typing
        // can run before the list is checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(waitFor(() -> !texts(list(tab)).contains("13900000002"), 5000));
        assertTrue(texts(list(tab)).contains("13900000003"));
        // The filtered list starts with 13900000003, so clicking its first row must copy that
        // number into the input.
        list(tab).getChildAt(0).performClick();
        assertEquals("13900000003", ((TextView) tab.findViewById(R.id.number_input_view)).getText().toString());
    }

    @Test
    public void keypadTypesWithTonesAndLongPresses() throws Exception {
        View tab = dialTab("13800000001");
        TextView input = tab.findViewById(R.id.number_input_view);
        ShadowToneGenerator.reset();
        // A long press on 1 starts an activity for the voicemail: URI instead of typing a digit.
        tab.findViewById(R.id.dial_num_1).performLongClick();
        assertEquals("voicemail:", shadowOf(main).getNextStartedActivity().getData().toString());
        type(tab, "12*");
        // These long presses on 0, * and # add "+", "," and ";" respectively, and the final click
        // on # adds "#". Together with the typed "12*", the input reads "12*+,;#", and seven tones
        // are played, one for each character.
        tab.findViewById(R.id.dial_num_0).performLongClick();
        tab.findViewById(R.id.dial_num_star).performLongClick();
        tab.findViewById(R.id.dial_num_pound).performLongClick();
        tab.findViewById(R.id.dial_num_pound).performClick();
        assertEquals("12*+,;#", input.getText().toString());
        assertEquals(7, ShadowToneGenerator.getPlayedTones().size());
        // A click on delete removes only the last character, while a long press clears the whole
        // input.
        tab.findViewById(R.id.dial_delete).performClick();
        assertEquals("12*+,;", input.getText().toString());
        tab.findViewById(R.id.dial_delete).performLongClick();
        assertEquals("", input.getText().toString());
        tab.findViewById(R.id.dial_add_contacts).performClick();
        // The 300 ms idle gives the dialpad time to hide after the add-contacts click, before its
        // visibility is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, tab.findViewById(R.id.dialpad_view).getVisibility());
        tab.findViewById(R.id.jp).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.dialpad_view).getVisibility());
    }

    @Test
    public void dialsTheTypedNumberThroughTheLine() throws Exception {
        View tab = dialTab("13800000001");
        try {
            // The call goes through the CallManager line, not the phone's dialer; success shows
            // the toast, clears the input and adds the number to the log.
            type(tab, "13600000034");
            tab.findViewById(R.id.dial_call).performClick();
            assertTrue(waitFor(() -> "请等待回拨".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertEquals("", ((TextView) tab.findViewById(R.id.number_input_view)).getText().toString());
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertTrue(shows(list(tab), "13600000034"));
        } finally {
            // Removes the stored call, so the number is not left in the user's log for other
            // tests.
            deleteCalls("13600000034");
        }
    }

    @Test
    public void aNumberHeldByAnotherEmployeeIsRefused() throws Exception {
        View tab = dialTab("13800000001");
        type(tab, "13900000001");
        tab.findViewById(R.id.dial_call).performClick();
        assertTrue(waitFor(() -> "该客户已被员工领取至私海".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused call must leave no record: the server reports a total of 0 calls to
        // 13900000001 for this user.
        assertEquals(0, api("api/call-detail/page-call-log?telB=13900000001", null).getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void showsTheSipLineAndItsOnlineState() throws Exception {
        View tab = dialTab("13800000007");
        assertTrue(shows(tab, "sip专线"));
        assertTrue(texts(tab).contains("未上线"));
        // Registering a proxy config for account 8007 on HOST over UDP changes the line's state;
        // idling the looper for 2 seconds lets the change reach the tab, which then shows it as
        // online.
        LinphoneManager.Companion.getInstance(main).createProxyConfig("8007", "sip8007", HOST, TransportType.Udp);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(shows(tab, "已上线"));
    }

    @Test
    public void rowArrowOpensTheCallDetail() throws Exception {
        View tab = dialTab("13800000001");
        assertTrue(shows(tab, "13900000003"));
        // 13900000003 is the first row, so its iv_right arrow must start DialDetailActivity with
        // that row's bean under the extra "bean".
        list(tab).getChildAt(0).findViewById(R.id.iv_right).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000003", ((DialDetailBean) next.getSerializableExtra("bean")).getPhone());
    }
}
