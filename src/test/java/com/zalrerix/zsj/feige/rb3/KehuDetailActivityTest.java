/*
 * Tests KehuDetailActivity, the customer screen opened from a row of the seat's call task in 海量线索,
 * using WhrwFragmentTest's helpers to create tasks, numbers, calls and recordings on the server.
 * open builds the screen into a and its decor view into v, so each test prepares its data first
 * and then calls open before reading views; tab finds one of the screen's tab fragments by class.
 * Checks cover the loaded fields, the next reminder, moving between rows, calling, copying, saving
 * edits, reminders and blacklisting, and the call history with playback through MediaManager. The
 * qualifiers fix a 360 by 900 dp screen.
 */
package com.zalrerix.zsj.feige.rb3;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb3.WhrwFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.ReturnVisitBean;
import com.zalrerix.zsj.feige.rb3.fragment.BzFragment;
import com.zalrerix.zsj.feige.rb3.fragment.EmptyFragment;
import com.zalrerix.zsj.feige.utils.call.MediaManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** KehuDetailActivity, opened from a row of 海量线索. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class KehuDetailActivityTest {
    /**
     * The detail activity and its decor view, set by open and read by every test.
     */
    private FragmentActivity a;
    private View v;

    @After
    public void cleanUp() throws Exception {
        // Runs WhrwFragmentTest's cleanup on a fresh instance, so this class gets the same
        // teardown after each test.
        new WhrwFragmentTest().cleanUp();
    }

    /** Opens the row pos of the seat's current task (all call states) once its details are shown. */
    private void open(int pos) throws Exception {
        Fragment f = WhrwFragmentTest.open(SEAT);
        click(f.getView(), R.id.tv_qb);
        // Waits until the list holds more than pos rows and the total is shown, so the row at pos
        // is bound before it is clicked.
        assertTrue(waitFor(() -> rows(f).size() > pos && text(f.getView(), R.id.tv_total).length() > 0, 5000));
        clickRow(list(f), pos, View.NO_ID);
        // The screen is started from main; after building it, the phone field is polled because
        // the customer loads asynchronously.
        a = build(started(main, "KehuDetailActivity"));
        v = a.getWindow().getDecorView();
        assertTrue(waitFor(() -> text(v, R.id.tv_phone).length() > 0, 5000));
    }

    private <T extends Fragment> T tab(Class<T> c) {
        // Returns the first fragment of that class among the activity's fragments; a missing tab
        // fails with an AssertionError naming the class.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError(c);
    }

    @Test
    public void loadsTheCustomer() throws Exception {
        String[] p = phones(1);
        // Before the screen opens, the customer gets level 1, a name, a remark, a follow-up record
        // and a 40-second call; level 1 is shown as A(意向较强) and the call as 已接通 with its length.
        int task = numbers(SEAT, 0, p);
        String id = customer(SEAT, task, 0);
        api(SEAT, "/octcustomer/edit", "{id:" + id + ",level:1,customerName:'客户乙',remark:'关注价格'}");
        api(SEAT, "octrecord/record", "{customerId:" + id + ",content:'有意向，约下周再聊'}");
        call(id, p[0], 40);
        open(0);
        assertEquals(p[0], text(v, R.id.tv_phone));
        assertEquals("客户乙", text(v, R.id.tv_name));
        assertEquals("A(意向较强)", text(v, R.id.tv_sx));
        assertEquals("已接通", text(v, R.id.tv_status));
        assertEquals("通话40秒", text(v, R.id.tv_duration));
        // The follow-up record appears in the EmptyFragment tab and the remark in BzFragment.
        assertEquals("有意向，约下周再聊", tab(EmptyFragment.class).getContent());
        assertEquals("关注价格", tab(BzFragment.class).getContent());
        assertFalse(shown(v, R.id.rl_zx));
    }

    @Test
    public void showsTheNextReminder() throws Exception {
        int task = numbers(SEAT, 0, phones(1));
        // A reminder far in the future is added for the row's customer, and the screen is expected
        // to show it in ll_return_visit once loaded.
        api(SEAT, "return-visit/add", "{customerId:'" + customer(SEAT, task, 0) + "',type:1,renewalTime:'2099-01-02 09:30:00',content:'回电报价'}");
        open(0);
        assertTrue(waitFor(() -> shown(v, R.id.ll_return_visit), 5000));
        assertEquals("回电报价", text(v, R.id.tv_visit_content));
        assertEquals("2099-01-02 09:30:00", text(v, R.id.tv_visit_time));
    }

    @Test
    public void previousAndNextAndTheNextPage() throws Exception {
        // 31 numbers; row 29, the 30th, is opened. Next is tapped twice with a second between,
        // after which the 31st number is expected, and previous goes back to the 30th.
        String[] p = phones(31);
        numbers(SEAT, 0, p);
        open(29);
        assertEquals(p[29], text(v, R.id.tv_phone));
        click(v, R.id.tv_next);
        waitFor(() -> false, 1000);
        click(v, R.id.tv_next);
        assertTrue(waitFor(() -> text(v, R.id.tv_phone).equals(p[30]), 5000));
        click(v, R.id.tv_pre);
        assertTrue(waitFor(() -> text(v, R.id.tv_phone).equals(p[29]), 5000));
    }

    @Test
    public void callTheCustomer() throws Exception {
        String[] p = phones(1);
        numbers(SEAT, 0, p);
        open(0);
        // canCall prepares the call path; the dial button must then start a CALL intent for tel:
        // plus the number and set the status to 已拨打.
        canCall();
        click(v, R.id.kd_iv_call);
        assertEquals("tel:" + p[0], started(a, "CALL").getDataString());
        assertEquals("已拨打", text(v, R.id.tv_status));
    }

    @Test
    public void saveLevelNameSummaryAndRemark() throws Exception {
        int task = numbers(SEAT, 0, phones(1));
        open(0);
        // B is saved as level 2; tv_name is an EditText on this screen, and the two tab texts are
        // set directly on their fragments.
        click(v, R.id.rl_sx);
        tap("B(意向一般)");
        ((EditText) a.findViewById(R.id.tv_name)).setText("王先生");
        tab(EmptyFragment.class).setContent("下周回访");
        tab(BzFragment.class).setContent("要报价单");
        click(v, R.id.bt_save);
        assertTrue(toast("保存成功"));
        // The saved values are read back from octcustomer/info: the EmptyFragment text returns as
        // newRecord and the BzFragment text as remark.
        JsonObject c = api(SEAT, "octcustomer/info", "{taskId:" + task + ",id:" + customer(SEAT, task, 0) + "}").getAsJsonObject("data");
        assertEquals(2, c.get("level").getAsInt());
        assertEquals("王先生", c.get("customerName").getAsString());
        assertEquals("下周回访", c.get("newRecord").getAsString());
        assertEquals("要报价单", c.get("remark").getAsString());
    }

    @Test
    public void reminderAndBlacklist() throws Exception {
        int task = numbers(SEAT, 0, phones(1));
        open(0);
        click(v, R.id.iv_menu);
        tap("添加回访提醒");
        // The reminder screen receives the record as a serializable extra; getUpdateParams turns
        // it into the request map, whose customerId must be the row's customer and whose type must
        // be 1.
        java.util.Map<String, Object> r = ReturnVisitBean.DataBean.RecordsBean.getUpdateParams(
                (ReturnVisitBean.DataBean.RecordsBean) started(a, "ReturnVisitActivity").getSerializableExtra("record"));
        assertEquals(customer(SEAT, task, 0), r.get("customerId"));
        assertEquals(1, r.get("type"));
        click(v, R.id.iv_menu);
        tap("提交到黑名单");
        // The confirmation dialog's btn_confirm is clicked directly; after the toast the
        // black-number tag shows on the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(toast("添加黑名单成功"));
        assertTrue(shown(v, R.id.tv_tag_black_number));
    }

    @Test
    public void copyTheNumber() throws Exception {
        String[] p = phones(1);
        numbers(SEAT, 0, p);
        open(0);
        click(v, R.id.kd_iv_copy);
        assertTrue(toast("复制成功！"));
        // The copied number must be the first item of the primary clip.
        assertEquals(p[0], ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void callHistoryWithItsRecording() throws Exception {
        String[] p = phones(1);
        int task = numbers(SEAT, 0, p);
        // A 12-second call is given a recording; call returns its id, which names the .wav file
        // under app-api/record.
        String call = call(customer(SEAT, task, 0), p[0], 12);
        record(call);
        open(0);
        RecyclerView calls = tab(com.zalrerix.zsj.feige.rb3.fragment.WhThjlFragment.class).getView().findViewById(R.id.recyclerView);
        // The history loads asynchronously, so the adapter's list is polled before lay brings row
        // 0 into view.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) calls.getAdapter()).getData().size() == 1, 5000));
        lay(calls, 0);
        assertTrue(texts(calls).contains("李坐席"));
        String url = "http://" + HOST + "/app-api/record/" + call + ".wav";
        // ShadowMediaPlayer must know the URL before the player can use it; here it lasts 12000 ms
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 0));
        // MediaManager is a shared singleton, so it is stopped before the tap and after the check
        // to keep playback from carrying into other tests.
        MediaManager.get().stop();
        clickRow(calls, 0, R.id.ll_radio_play);
        assertTrue(waitFor(() -> MediaManager.get().isPlaying(), 5000));
        MediaManager.get().stop();
    }

    @Test
    public void longCallHistoryPagesAndPlaysOffScreen() throws Exception {
        String[] p = phones(1);
        // 31 calls for one customer: the oldest and newest are 12 s long and recorded, with 29
        // calls of 5 s between them.
        int task = numbers(SEAT, 0, p);
        String id = customer(SEAT, task, 0);
        String oldest = call(id, p[0], 12);
        for (int i = 0; i < 29; i++) call(id, p[0], 5);
        String newest = call(id, p[0], 12);
        record(oldest);
        record(newest);
        for (String c : new String[]{oldest, newest}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + HOST + "/app-api/record/" + c + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(12000, 0));
        }
        open(0);
        Fragment f = tab(com.zalrerix.zsj.feige.rb3.fragment.WhThjlFragment.class);
        RecyclerView calls = f.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) calls.getAdapter();
        // The first load holds 30 calls; laying out position 30 brings in the next page, for 31.
        assertTrue(waitFor(() -> rows.getData().size() == 30, 5000));
        lay(calls, 30);
        assertTrue(waitFor(() -> rows.getData().size() == 31, 5000));
        MediaManager.get().stop();
        // Row 0 holds the newest call, and row 30 the oldest.
        clickRow(calls, 0, R.id.ll_radio_play);
        assertTrue(waitFor(() -> MediaManager.get().isPlaying(), 5000));
        // The oldest call is started with the playing row scrolled away, and ends with its own row
        // scrolled away.
        clickRow(calls, 30, R.id.ll_radio_play);
        assertTrue(waitFor(() -> MediaManager.get().isPlaying(), 5000));
        lay(calls, 0);
        // Thirteen seconds of looper time outlast the 12-second recording, so playback has ended
        // on its own.
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
        assertFalse(MediaManager.get().isPlaying());
        // A refresh that the server refuses (the customer is gone) still stops the spinner.
        api(SEAT, "octcustomer/delete/selected", "[" + id + "]");
        SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipeLayout);
        swipe.setRefreshing(true);
        refresh(f);
        assertTrue(waitFor(() -> !swipe.isRefreshing(), 5000));
        MediaManager.get().stop();
    }
}
