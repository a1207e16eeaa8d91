/*
 * Exercises the product detail, line packet, purchase and staff picker screens, each built
 * directly from a hand-made Intent. start logs in, keeps the token for balance, and builds
 * MainActivity2 only so that it loads the user's details into UserInfo. It waits until those
 * details belong to the given phone, because the screens read them, so start comes first in every
 * test. Taps that start screens are checked through the recorded Intents, picker results come back
 * through receiveResult, and balance asks the server directly so that purchases can be checked.
 */
package com.zalrerix.zsj.feige.rb4;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.MainActivity2;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.ShkhFragmentTest;
import com.zalrerix.zsj.feige.rb3.activity.ProductActivity;
import com.zalrerix.zsj.feige.rb4.activity.GmtcActivity;
import com.zalrerix.zsj.feige.rb4.activity.SelectGmActivity;
import com.zalrerix.zsj.feige.rb4.activity.YyxlzsActivity;
import com.zalrerix.zsj.feige.utils.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** ProductActivity, YyxlzsActivity, GmtcActivity and SelectGmActivity. */
@RunWith(AppTestRunner.class)
public class ProductScreensTest {
    /**
     * Token from start's login; balance sends it as the "token" header.
     */
    private String token;

    /** Login → MainActivity2 until the user's details came (UserInfo is what the screens read). */
    private void start(String phone) throws Exception {
        token = login(phone, "abc12345");
        // The activity is not kept; it is built only for the user details it fetches.
        Robolectric.buildActivity(MainActivity2.class).setup();
        assertTrue(waitFor(() -> UserInfo.get().getUser() != null && phone.equals(UserInfo.get().getMobile()), 5000));
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // setClass replaces any component already set on i, so even a picker Intent taken from a
        // shadow opens c; i itself is changed.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    private static void tap(View v) throws Exception {
        clicksOn();
        v.performClick();
        waitFor(() -> true, 0);
    }

    /** The row of a list showing the text (after the list showed it). */
    private static View row(Activity a, int listId, String text) {
        RecyclerView rv = a.findViewById(listId);
        // The row must appear within 5 s, otherwise this assertion fails before the scan.
        assertTrue(waitFor(() -> texts(rv).contains(text), 5000));
        // Only laid-out rows are scanned.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    private Intent packet201() {
        // The extras match the packet the server lists as 201; price 50.0 is the amount the
        // balance test expects to be taken.
        return new Intent().putExtra("packetId", 201).putExtra("packetType", 1).putExtra("name", "直拨500分钟")
                .putExtra("line_name", "直拨500分钟").putExtra("fzs", "500").putExtra("price", "50.0").putExtra("kssl", "50");
    }

    private double balance() throws Exception {
        Request req = new Request.Builder().url("http://" + HOST + "/app-api/api/userDetail").header("token", token).build();
        String body = new OkHttpClient().newCall(req).execute().body().string();
        // Throws if the reply has no data.balance.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("balance").getAsDouble();
    }

    @Test
    public void posterShowsTheProductImage() throws Exception {
        start("13800000001");
        ProductActivity a = open(ProductActivity.class, new Intent().putExtra("title", "人工外呼")
                .putExtra("photoUrl", "http://" + HOST + "/app-api/img/app-2-poster.png").putExtra("applicationId", 1));
        // A longer wait, because the image is downloaded before it is drawn.
        assertTrue(waitFor(() -> ((ImageView) a.findViewById(R.id.iv_photo)).getDrawable() != null, 8000));
    }

    @Test
    public void applyRecordsInterestOrOpensTheLines() throws Exception {
        start("13800000001");
        ProductActivity a = open(ProductActivity.class, new Intent().putExtra("title", "人工外呼").putExtra("applicationId", 1));
        tap(a.findViewById(R.id.bt_ok));
        // For applicationId 1 the button records interest and confirms with a toast.
        assertTrue(waitFor(() -> "提交成功，稍后会有专人与您联系".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ProductActivity lines = open(ProductActivity.class, new Intent().putExtra("title", "线路服务").putExtra("applicationId", 2));
        tap(lines.findViewById(R.id.bt_ok));
        // For applicationId 2 the button opens the line screen instead.
        assertEquals(YyxlzsActivity.class.getName(), shadowOf(lines).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void combinedPacketsOfTheFirstMode() throws Exception {
        start("13800000001");
        YyxlzsActivity a = open(YyxlzsActivity.class, new Intent());
        String shown = texts(row(a, R.id.recyclerView_2, "直拨500分钟"));
        // The row's text is the failure message, so a mismatch shows what the row held.
        assertTrue(shown, shown.contains("￥50.0") && shown.contains("库存紧张") && shown.contains("立即购买"));
    }

    @Test
    public void basicLinesFilteredByMode() throws Exception {
        start("13800000001");
        YyxlzsActivity a = open(YyxlzsActivity.class, new Intent());
        tap(a.findViewById(R.id.rb_ptxl));
        // Each tap runs the looper, so the filter reply is handled before the next tap.
        tap(a.findViewById(R.id.rb_qb));
        row(a, R.id.recyclerView, "sip专线");
        assertTrue(texts(a.findViewById(R.id.recyclerView)).contains("直拨专线"));
        // This row shows its rl_syz marker.
        assertEquals(View.VISIBLE, row(a, R.id.recyclerView, "回拨专线").findViewById(R.id.rl_syz).getVisibility());
        tap(a.findViewById(R.id.rb_axb));
        View lines = a.findViewById(R.id.recyclerView);
        // Under the axb filter a direct line stays and the sip line goes.
        assertTrue(waitFor(() -> texts(lines).contains("直拨专线") && !texts(lines).contains("sip专线"), 5000));
        tap(a.findViewById(R.id.rb_zlsh));
        // Under the zlsh filter no line with "专线" in its name is left.
        assertTrue(waitFor(() -> !texts(lines).contains("专线"), 5000));
    }

    @Test
    public void buyOpensThePurchaseAndSoldOutCallsTheAgent() throws Exception {
        start("13800000001");
        YyxlzsActivity a = open(YyxlzsActivity.class, new Intent());
        tap(row(a, R.id.recyclerView_2, "直拨500分钟").findViewById(R.id.bt_ok));
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(GmtcActivity.class.getName(), buy.getComponent().getClassName());
        // The purchase screen receives the id of the tapped packet.
        assertEquals(201, buy.getIntExtra("packetId", 0));
        tap(a.findViewById(R.id.rb_ptxl));
        tap(a.findViewById(R.id.rb_sip));
        tap(a.findViewById(R.id.rb_zhxl));
        // Under this filter the packet's button shows the agent's number instead of starting a
        // purchase.
        tap(row(a, R.id.recyclerView_2, "sip300分钟").findViewById(R.id.bt_ok));
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(popup).contains("4008001234"));
        // Granted before the dial tap, so the call starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.RECORD_AUDIO);
        // AndPermission's own check reads the call log: the phone's is empty.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, new BaseCursor() {
            // An empty call log: a count of 0 and a close that does nothing.
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public void close() {
            }
        });
        tap(popup.findViewById(R.id.bt_ok));
        // The latest toast is the failure message, to show why no call started.
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 5000));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The dial Intent calls the number shown in the dialog.
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void superTenantPicksTheStaffToBuyFor() throws Exception {
        start("13800000001");
        String empty = "空部门" + System.nanoTime();
        // An empty department with a unique name, used to check the empty staff list.
        ShkhFragmentTest.api("api/dept", "{name:'" + empty + "'}");
        GmtcActivity a = open(GmtcActivity.class, packet201());
        // Tapping the number field opens the staff picker.
        tap(a.findViewById(R.id.tv_zjhm));
        Intent pick = shadowOf(a).getNextStartedActivity();
        SelectGmActivity sel = open(SelectGmActivity.class, pick);
        // Waits until the staff list has loaded before the tree is read.
        row(sel, R.id.recyclerView, "周销售");
        ListView tree = sel.findViewById(R.id.rv_main);
        String shown = listRows(tree);
        // 销售一部 is listed above 客服部 in the department tree.
        assertTrue(shown, shown.indexOf("销售一部") < shown.indexOf("客服部"));
        RecyclerView staff = sel.findViewById(R.id.recyclerView);
        tap(listRow(tree, empty).findViewById(R.id.iv_select));
        // Picking the empty department leaves only the empty text in the staff list.
        assertTrue(texts(staff), waitFor(() -> "暂无数据".equals(texts(staff).trim()), 5000));
        tap(listRow(tree, "销售一部").findViewById(R.id.iv_select));
        tap(row(sel, R.id.recyclerView, "周销售"));
        tap(sel.findViewById(R.id.tv_save));
        // The picked staff member comes back to the purchase screen as a row.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        tap(row(a, R.id.recyclerView, "周销售").findViewById(R.id.iv_delete));
        // The delete icon takes the staff member off the purchase list.
        assertFalse(texts(a.findViewById(R.id.recyclerView)).contains("周销售"));
    }

    /** 13800000008 is the only staff member of an enterprise with 60 元 in the seed: the packet (50 元) is bought while the balance pays for it. */
    @Test
    public void buyingTakesThePriceFromTheBalanceUntilItIsShort() throws Exception {
        start("13800000008");
        // Each pass buys once and expects the balance to drop by 50; from 60 one pass leaves 10,
        // and 10 < 50 ends the loop. From a balance under 50 no pass runs.
        for (double before = balance(); before >= 50; before -= 50) {
            GmtcActivity a = open(GmtcActivity.class, packet201());
            // The number field defaults to the user's own number.
            assertEquals("13800000008", texts(a.findViewById(R.id.tv_zjhm)).trim());
            tap(a.findViewById(R.id.bt_ok));
            // A successful purchase closes the screen.
            assertTrue(waitFor(a::isFinishing, 5000));
            assertTrue(waitFor(() -> ShadowToast.showedToast("购买成功"), 5000));
            assertEquals(before - 50, balance(), 0.001);
        }
        GmtcActivity again = open(GmtcActivity.class, packet201());
        tap(again.findViewById(R.id.bt_ok));
        // A short balance gives a toast and the screen stays open.
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("账户余额不足"), 5000));
        assertFalse(again.isFinishing());
    }
}
