/*
 * Tests the call-detail screen using helpers statically imported from AppTestRunner and
 * DialFragmentTest. open reaches the user's Dial tab, finds the row whose phone matches, clicks
 * its arrow and takes the detail activity the main screen started. Tests that need a call of their
 * own log in, pass the number to call(), and remove it with deleteCalls in a finally block so
 * later runs find the same rows. Results are checked on the screen and through toasts, the
 * clipboard, started intents and direct api() calls. The screen is fixed at 360 by 900 dp, and
 * closeMain tears down the main screen after each test.
 */
package com.zalrerix.zsj.feige.rb2;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb2.DialFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb2.activity.DialDetailActivity;
import com.zalrerix.zsj.feige.rb2.bean.DialDetailBean;
import com.zalrerix.zsj.feige.rb3.activity.AddCustomActivity;
import com.zalrerix.zsj.feige.rb3.activity.CustomDetailActivity;
import com.zalrerix.zsj.feige.utils.call.MediaManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URL;
import java.util.List;

/** A call's detail, opened from the Dial tab's row arrow, against the server replacement. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class DialDetailActivityTest {
    @After
    public void close() {
        // closeMain is shared with MainActivity2Test, and it destroys the main screen that dialTab
        // opened.
        closeMain();
    }

    /** The user's Dial tab, then the detail of the call to the number through its row arrow. */
    private static DialDetailActivity open(String user, String phone) throws Exception {
        RecyclerView rv = dialTab(user).findViewById(R.id.recyclerView);
        int[] at = {-1};
        assertTrue(waitFor(() -> {
            List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            // Every poll rescans all rows, and the last row with the number wins. Polling stops
            // once any row matches.
            for (int i = 0; i < rows.size(); i++) if (phone.equals(((DialDetailBean) rows.get(i)).getPhone())) at[0] = i;
            return at[0] >= 0;
        }, 5000));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. The row is
        // therefore scrolled into view and waited on before its arrow is clicked.
        rv.scrollToPosition(at[0]);
        waitFor(() -> rv.findViewHolderForAdapterPosition(at[0]) != null, 2000);
        rv.findViewHolderForAdapterPosition(at[0]).itemView.findViewById(R.id.iv_right).performClick();
        // The detail is the activity the main screen started when the arrow was clicked.
        DialDetailActivity d = next(main);
        // A filled phone field shows the detail's data has loaded before the test goes on.
        assertTrue(waitFor(() -> texts(d.findViewById(R.id.tv_phone)).length() > 0, 5000));
        clicksOn();
        return d;
    }

    private static boolean visible(DialDetailActivity d, int id) {
        // This waits up to 5 s and returns false instead of throwing, so callers assert on the
        // result.
        return waitFor(() -> d.findViewById(id).getVisibility() == View.VISIBLE, 5000);
    }

    private static View byText(View v, String text) {
        // Depth-first search that returns the first view in child order whose text matches
        // exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String clip(DialDetailActivity d) {
        // Reads the text of the first item in the primary clip.
        return ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsTheCallFromTheServer() throws Exception {
        DialDetailActivity d = open("13800000001", "13900000002");
        // The duration is polled because the detail loads asynchronously. Other fields are read
        // once it shows.
        assertTrue(waitFor(() -> texts(d.findViewById(R.id.tv_call_duration)).contains("65s"), 5000));
        String t = texts(d.getWindow().getDecorView());
        // Passing the page text as the message shows what was on screen if any part is missing.
        assertTrue(t, t.contains("线路呼叫") && t.contains("2026-12-01 10:15:00") && t.contains("已接通") && t.contains("正常"));
        assertTrue(visible(d, R.id.ll_player));
        // 65 s of call time shows as 01:05 on the player, which is 1 minute and 5 seconds.
        assertEquals("01:05", texts(d.findViewById(R.id.tv_player_duration)).trim());
    }

    @Test
    public void ownCustomerOffersItsDetail() throws Exception {
        DialDetailActivity d = open("13800000001", "13900000003");
        assertTrue(visible(d, R.id.btn_custom_detail));
        assertEquals(View.GONE, d.findViewById(R.id.btn_add_private).getVisibility());
    }

    @Test
    public void followUpOpensTheCustomer() throws Exception {
        DialDetailActivity d = open("13800000001", "13900000003");
        assertTrue(visible(d, R.id.btn_custom_detail));
        d.findViewById(R.id.btn_custom_detail).performClick();
        // The array lets the lambda hand the intent out while it polls.
        Intent[] next = {null};
        assertTrue(waitFor(() -> (next[0] = shadowOf(d).getNextStartedActivity()) != null, 5000));
        assertEquals(CustomDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(403, next[0].getIntExtra("id", 0));
        assertEquals(1, next[0].getIntExtra("type", 0));
    }

    @Test
    public void customerInTheRecycleBinIsNotOpened() throws Exception {
        // Logging in sets the token used by the call and cleanup helpers that follow.
        token = login("13800000001", "abc12345");
        call("13900000005");
        try {
            DialDetailActivity d = open("13800000001", "13900000005");
            assertTrue(visible(d, R.id.btn_custom_detail));
            d.findViewById(R.id.btn_custom_detail).performClick();
            assertTrue(toast("该客户已在回收站，更多信息请移至PC查看"));
            // A null next activity shows the click opened nothing, only the toast.
            assertNull(shadowOf(d).getNextStartedActivity());
        } finally {
            deleteCalls("13900000005");
        }
    }

    @Test
    public void unknownNumberCanBeAddedAsCustomer() throws Exception {
        token = login("13800000001", "abc12345");
        call("13600000040");
        try {
            DialDetailActivity d = open("13800000001", "13600000040");
            assertTrue(visible(d, R.id.btn_add_private));
            d.findViewById(R.id.btn_add_private).performClick();
            // No wait is needed here, because the test expects the click to start the activity at
            // once.
            Intent next = shadowOf(d).getNextStartedActivity();
            assertEquals(AddCustomActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("13600000040", next.getStringExtra("phoneNumber"));
            assertEquals(1, next.getIntExtra("type", 0));
        } finally {
            deleteCalls("13600000040");
        }
    }

    @Test
    public void deletesTheRecord() throws Exception {
        token = login("13800000001", "abc12345");
        // There is no finally block: the test deletes the record itself through the screen and
        // then checks it by the returned id.
        String id = call("13600000041");
        DialDetailActivity d = open("13800000001", "13600000041");
        d.findViewById(R.id.iv_delete).performClick();
        assertTrue(texts(dialog()).contains("确定删除该条记录么？"));
        byText(dialog(), "确认").performClick();
        assertTrue(toast("删除成功"));
        assertTrue(d.isFinishing());
        // A 500 from the lookup by id is taken as proof that the record is gone.
        assertEquals(500, api("api/call-detail/get-by-call-id?id=" + id, null).get("code").getAsInt());
    }

    @Test
    public void tappingTheNumberCallsItBack() throws Exception {
        token = login("13800000001", "abc12345");
        call("13600000042");
        try {
            DialDetailActivity d = open("13800000001", "13600000042");
            d.findViewById(R.id.tv_phone).performClick();
            assertTrue(toast("请等待回拨"));
            // A total of 2 means the callback added a second record for the number alongside the
            // one made by call().
            assertEquals(2, api("api/call-detail/page-call-log?telB=13600000042", null).getAsJsonObject("data").get("total").getAsInt());
        } finally {
            deleteCalls("13600000042");
        }
    }

    @Test
    public void blacklistsTheNumber() throws Exception {
        token = login("13800000004", "abc12345");
        call("13600000043");
        try {
            DialDetailActivity d = open("13800000004", "13600000043");
            // The blacklist mark must start hidden, so its later appearance comes from this test.
            assertEquals(View.GONE, d.findViewById(R.id.tv_tag_black_number).getVisibility());
            d.findViewById(R.id.iv_menu).performClick();
            byText(dialog(), "提交到黑名单").performClick();
            ((EditText) dialog().findViewById(R.id.et_remark)).setText("骚扰");
            dialog().findViewById(R.id.btn_confirm).performClick();
            assertTrue(toast("添加黑名单成功"));
            assertEquals(View.VISIBLE, d.findViewById(R.id.tv_tag_black_number).getVisibility());
            // A second detail built from the same intent shows the mark comes back from the
            // server, not only from the first screen's local state.
            DialDetailActivity again = Robolectric.buildActivity(DialDetailActivity.class, d.getIntent()).setup().get();
            assertTrue(visible(again, R.id.tv_tag_black_number));
            assertTrue(waitFor(() -> texts(again.findViewById(R.id.tv_phone_status)).contains("黑名单"), 5000));
            assertEquals("骚扰", api("number-black/get?phone=13600000043", null).getAsJsonObject("data").get("remark").getAsString());
        } finally {
            deleteCalls("13600000043");
        }
    }

    @Test
    public void copiesTheNumberWithoutPrivacy() throws Exception {
        DialDetailActivity d = open("13800000001", "13900000003");
        assertEquals("13900000003", texts(d.findViewById(R.id.tv_phone)).trim());
        d.findViewById(R.id.iv_copy).performClick();
        assertTrue(toast("复制成功！"));
        assertEquals("13900000003", clip(d));
    }

    @Test
    public void fullPrivacyMasksAndRefusesCopy() throws Exception {
        DialDetailActivity d = open("13800000006", "13900000006");
        // Full privacy hides the middle four digits and the copy icon. The click is still sent to
        // check that copying is refused anyway.
        assertEquals("139****0006", texts(d.findViewById(R.id.tv_phone)).trim());
        assertEquals(View.GONE, d.findViewById(R.id.iv_copy).getVisibility());
        d.findViewById(R.id.iv_copy).performClick();
        assertTrue(toast("脱敏后不能复制！"));
    }

    @Test
    public void halfPrivacyMasksButCopies() throws Exception {
        DialDetailActivity d = open("13800000007", "13900000007");
        // Half privacy masks the display too, but the clipboard receives the full number.
        assertEquals("139****0007", texts(d.findViewById(R.id.tv_phone)).trim());
        assertTrue(visible(d, R.id.iv_copy));
        d.findViewById(R.id.iv_copy).performClick();
        assertTrue(toast("复制成功！"));
        assertEquals("13900000007", clip(d));
    }

    @Test
    public void playsTheRecordingTheServerGives() throws Exception {
        String url = "http://" + HOST + "/app-api/record/501.wav";
        try (java.io.InputStream in = new URL(url).openStream()) {
            // The server's file must start with the RIFF header of a WAV file before playback is
            // tested.
            assertEquals("RIFF", new String(in.readNBytes(4), "US-ASCII"));
        }
        // ShadowMediaPlayer only accepts data sources it knows. This registers the URL with a 1000
        // ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] player = {null};
        // The create listener captures the player the app builds, so its state can be checked.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        DialDetailActivity d = open("13800000001", "13900000002");
        assertTrue(visible(d, R.id.ll_player));
        d.findViewById(R.id.image_switch).performClick();
        // Idling runs the posted prepare and start steps.
        ShadowLooper.idleMainLooper();
        try {
            assertEquals(DataSource.toDataSource(url), shadowOf(player[0]).getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
            assertTrue(MediaManager.get().isPlaying());
        } finally {
            // Stopping in finally keeps the shared MediaManager from playing into later tests.
            MediaManager.get().stop();
        }
    }
}
