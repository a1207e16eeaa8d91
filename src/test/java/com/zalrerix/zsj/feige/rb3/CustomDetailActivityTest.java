/*
 * Robolectric tests open CustomDetailActivity the way a user does and check both its screens and
 * the server's data. screen() opens a list tab through the ShkhFragmentTest helpers, searches for
 * a keyword, taps the first row, builds the started activity and waits until it has loaded the
 * customer; it also keeps the controller in shown for the lifecycle steps. tab and page reach the
 * ViewPager's four pages by index. Most tests first add their own customer under a fresh phone()
 * number, so the search finds only their rows, and then check the result through detail() or
 * api().
 */
package com.zalrerix.zsj.feige.rb3;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb3.ShkhFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.activity.CustomDetailActivity;
import com.zalrerix.zsj.feige.rb3.activity.EditCustomActivity;
import com.zalrerix.zsj.feige.rb3.activity.ReturnVisitActivity;
import com.zalrerix.zsj.feige.rb3.activity.TjgjActivity;
import com.zalrerix.zsj.feige.rb3.adapter.ThjlListAdapter;
import com.zalrerix.zsj.feige.rb3.bean.ReturnVisitBean;
import com.zalrerix.zsj.feige.rb3.bean.ThjlBean;
import com.zalrerix.zsj.feige.utils.call.MediaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** CustomDetailActivity, opened by tapping the row in 意向客户 / 公司公海. */
@RunWith(AppTestRunner.class)
public class CustomDetailActivityTest {

    /** The screen that screen() opened last. */
    static ActivityController<CustomDetailActivity> shown;

    /** Opens the list tab, searches the keyword and taps the first row; waits for the customer. */
    static CustomDetailActivity screen(String phone, int tab, String kw, int rows) throws Exception {
        Fragment f = open(phone, tab);
        search(f, kw, rows);
        // With View.NO_ID the row itself is clicked rather than one of its child views.
        clickRow(list(f), 0, View.NO_ID);
        settle();
        // The controller is kept in shown so that tests can pause, resume or recreate this same
        // activity.
        shown = Robolectric.buildActivity(CustomDetailActivity.class, started()).setup();
        CustomDetailActivity d = shown.get();
        assertTrue(waitFor(() -> d.getData() != null, 5000));
        // The condition never holds, so 300 ms pass before the screen is returned, letting the
        // remaining loads finish.
        waitFor(() -> false, 300);
        return d;
    }

    static View tab(CustomDetailActivity d, int i) {
        // Reads page i's view through the fragment that the pager's adapter returns for that
        // index.
        return ((FragmentPagerAdapter) ((ViewPager) d.findViewById(R.id.vp)).getAdapter()).getItem(i).getView();
    }

    /** Selects tab i (通话记录, 跟进记录, 修改记录, 操作详情) and returns its texts. */
    static String page(CustomDetailActivity d, int i) {
        ((ViewPager) d.findViewById(R.id.vp)).setCurrentItem(i);
        // A 300 ms pause after switching pages, so the selected page can load before its texts are
        // read.
        waitFor(() -> false, 300);
        return texts(tab(d, i));
    }

    @Test
    public void loadWithReminderAndDetails() throws Exception {
        CustomDetailActivity d = screen("13800000001", 1, "孙经理", 1);
        String all = texts(d.getWindow().getDecorView());
        // Every text the seeded 孙经理 customer should show, including its reminder time; each string
        // is also the failure message, so a failing assertion names the missing text.
        for (String s : new String[]{"孙氏科技", "上海市浦东新区世纪大道1号", "www.sun.example", "预算:", "10万", "大客户", "上海市", "回访演示效果", "2099-01-02 10:00:00"}) {
            assertTrue(s, all.contains(s));
        }
        // For this customer, both the blacklist tag and the menu icon stay hidden.
        assertEquals(View.GONE, d.findViewById(R.id.tv_tag_black_number).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.iv_menu).getVisibility());
        String ops = page(d, 3);
        assertTrue(ops, ops.contains("张经理") && ops.contains("2026-11-28 10:00:00"));
    }

    @Test
    public void changeLevelsAndHistory() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        int id = add(true, "改级甲", m, 3);
        CustomDetailActivity d = screen("13800000001", 1, m, 1);
        // The 修改记录 page is opened before the changes, so its list is already on screen when they
        // are checked later.
        page(d, 2);
        click(d.findViewById(R.id.rl_khdj2));
        tapInDialog("A(意向较强)");
        assertTrue(toast("修改成功"));
        click(d.findViewById(R.id.rl_yxdj));
        tapInDialog("大客户");
        click(d.findViewById(R.id.rl_hmzt));
        tapInDialog("空号");
        click(d.findViewById(R.id.rl_cjzt));
        tapInDialog("已加微信");
        assertTrue(waitFor(() -> "已加微信".equals(((TextView) d.findViewById(R.id.tv_cjzt)).getText().toString()), 5000));
        assertEquals("空号", ((TextView) d.findViewById(R.id.tv_hmzt)).getText().toString());
        // The picked options must reach the server as these level and ittLevel values.
        assertEquals(1, detail(id).get("level").getAsInt());
        assertEquals(18, detail(id).get("ittLevel").getAsInt());
        assertTrue(waitFor(() -> page(d, 2).contains("张经理"), 5000));
        RecyclerView changes = tab(d, 2).findViewById(R.id.recyclerView);
        // Each of the four picks adds one row to the change history.
        assertEquals(4, changes.getAdapter().getItemCount());
    }

    @Test
    public void call() throws Exception {
        login("13800000002", "abc12345");
        String m = phone();
        add(true, "详情拨打", m, 1);
        CustomDetailActivity d = screen("13800000002", 1, m, 1);
        // The permissions are granted before the call button is clicked; dialled(m) must then
        // report that the customer's number was dialed.
        grant("android.permission.READ_CALL_LOG", "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.RECORD_AUDIO");
        click(d.findViewById(R.id.bt_call));
        assertTrue(dialled(m));
    }

    @Test
    public void moveToPoolGoesToNext() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        // The two numbers differ only in their last digit, so searching m finds both rows and the
        // screen has a next customer to move to.
        add(true, "详情入海甲", m + "1", 1);
        add(true, "详情入海乙", m + "2", 1);
        CustomDetailActivity d = screen("13800000001", 1, m, 2);
        int first = d.getId();
        click(d.findViewById(R.id.ll_yrgh));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("号码无效");
        tapInDialog("确定");
        assertTrue(toast("移入成功"));
        // After the move to the pool, the customer has no owner: userId comes back as JSON null.
        assertTrue(detail(first).get("userId").isJsonNull());
        Intent next = started();
        // The started intent opens the other customer, and its "ids" list holds only the one that
        // is left.
        assertNotEquals(first, next.getIntExtra("id", first));
        assertEquals(1, next.getIntegerArrayListExtra("ids").size());
    }

    @Test
    public void editAndNext() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        add(true, "翻页甲", m + "1", 1);
        add(true, "翻页乙", m + "2", 1);
        CustomDetailActivity d = screen("13800000001", 1, m, 2);
        click(d.findViewById(R.id.ll_edit_shkh));
        Intent i = started();
        assertEquals(EditCustomActivity.class.getName(), i.getComponent().getClassName());
        // The edit screen receives the shown customer's id as the extra "id".
        assertEquals(d.getId(), i.getIntExtra("id", 0));
        // bt_next opens the other customer, 翻页甲; pressing next on that screen comes back to the
        // first customer's id, so paging wraps around the two search results.
        click(d.findViewById(R.id.bt_next));
        CustomDetailActivity next = build(started());
        assertTrue(waitFor(() -> next.getData() != null, 5000));
        assertEquals("翻页甲", next.getData().getCusName());
        click(next.findViewById(R.id.bt_next));
        assertEquals(d.getId(), started().getIntExtra("id", 0));
    }

    @Test
    public void reminderAndBlacklist() throws Exception {
        login("13800000002", "abc12345");
        String m = phone();
        int id = add(true, "拉黑甲", m, 1);
        CustomDetailActivity d = screen("13800000002", 1, m, 1);
        click(d.findViewById(R.id.iv_menu));
        tapInDialog("添加回访提醒");
        Intent i = started();
        assertEquals(ReturnVisitActivity.class.getName(), i.getComponent().getClassName());
        // The reminder screen receives a record whose update parameters carry this customer's id
        // as customerId.
        assertEquals(String.valueOf(id), ReturnVisitBean.DataBean.RecordsBean.getUpdateParams((ReturnVisitBean.DataBean.RecordsBean) i.getSerializableExtra("record")).get("customerId"));
        click(d.findViewById(R.id.iv_menu));
        tapInDialog("提交到黑名单");
        tapInDialog("确定");
        assertTrue(toast("添加黑名单成功"));
        // Once the customer is blacklisted, the tag is shown on the screen that is already open.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_tag_black_number).getVisibility());
    }

    @Test
    public void copyNumber() throws Exception {
        CustomDetailActivity d = screen("13800000001", 1, "孙经理", 1);
        click(d.findViewById(R.id.iv_copy));
        assertTrue(toast("复制成功！"));
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        // The number copied for the seeded 孙经理 customer is 13900000003.
        assertEquals("13900000003", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void callHistoryPlaysRecording() throws Exception {
        // Gives ShadowMediaPlayer a 1000 ms recording at this URL, so playing the seeded recording
        // can succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + HOST + "/app-api/record/501.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        CustomDetailActivity d = screen("13800000001", 2, "钱氏贸易", 1);
        // Left for another app and back, the screen still marks the row that plays.
        shown.pause().stop().start().resume();
        String calls = page(d, 0);
        assertTrue(calls, calls.contains("时长：65秒") && calls.contains("跟进人：张经理"));
        RecyclerView rv = tab(d, 0).findViewById(R.id.recyclerView);
        List<ThjlBean.DataBean> rows = ((ThjlListAdapter) rv.getAdapter()).getData();
        // Plays the first row that has a preRecordUrl; if no row has one, get() throws and the
        // test fails.
        int played = rows.indexOf(rows.stream().filter(c -> c.getPreRecordUrl() != null).findFirst().get());
        clickRow(rv, played, R.id.ll_radio_play);
        View icon = rv.findViewHolderForAdapterPosition(played).itemView.findViewById(R.id.iv_radio_start);
        assertTrue(waitFor(() -> MediaManager.get().isPlaying() && icon.isSelected(), 5000));
        // Stops playback before the activity is recreated, so the MediaManager singleton is not
        // left playing for later steps.
        MediaManager.get().stop();
        // Rebuilt by the system (e.g. on rotation), the screen loads the customer again.
        CustomDetailActivity again = shown.recreate().get();
        assertTrue(waitFor(() -> again.getData() != null, 5000));
    }

    @Test
    public void recordingsPlayAndEndWithTheirRowsScrolledAway() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        add(true, "翻屏录音", m, 1);
        // Adds 25 calls to the new customer: the first and the last with 12 as the third argument,
        // and the 23 between them with 5.
        String first = WhrwFragmentTest.call("", m, 12);
        for (int i = 0; i < 23; i++) WhrwFragmentTest.call("", m, 5);
        String last = WhrwFragmentTest.call("", m, 12);
        WhrwFragmentTest.record(first);
        WhrwFragmentTest.record(last);
        for (String c : new String[]{first, last}) {
            // Registers a 12-second recording for each of the two recorded calls.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + HOST + "/app-api/record/" + c + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(12000, 0));
        }
        CustomDetailActivity d = screen("13800000001", 1, m, 1);
        page(d, 0);
        RecyclerView rv = tab(d, 0).findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> ((ThjlListAdapter) rv.getAdapter()).getData().size() == 25, 5000));
        // Stops any playback left from before, so the isPlaying checks below refer only to this
        // test's rows.
        MediaManager.get().stop();
        WhrwFragmentTest.lay(rv, 0);
        clickRow(rv, 0, R.id.ll_radio_play);
        assertTrue(waitFor(() -> MediaManager.get().isPlaying(), 5000));
        // Scrolls to the last of the 25 rows and starts its recording while row 0's recording may
        // still be playing.
        WhrwFragmentTest.lay(rv, 24);
        clickRow(rv, 24, R.id.ll_radio_play);
        assertTrue(waitFor(() -> MediaManager.get().isPlaying(), 5000));
        // Scrolls back to the top, so the playing row is off screen when its recording should end.
        WhrwFragmentTest.lay(rv, 0);
        // Idling for 13 seconds, longer than the 12-second recording, must end playback even
        // though its row has been scrolled away.
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
        assertFalse(MediaManager.get().isPlaying());
    }

    @Test
    public void followUpsAddAndEdit() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        int id = add(true, "跟进记录甲", m, 1);
        // Saves a follow-up record through the API before the screen opens, so the 跟进记录 page has a
        // row to edit.
        api("api/crm-record/save", "{content:'首次跟进',cusId:" + id + ",id:''}");
        CustomDetailActivity d = screen("13800000001", 1, m, 1);
        assertTrue(page(d, 1).contains("首次跟进"));
        View tab = tab(d, 1);
        click(tab.findViewById(R.id.rl_tjgj));
        Intent i = started();
        assertEquals(TjgjActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getIntExtra("cusId", 0));
        // The tv_bj action on the first row starts an editor that is filled with that record's
        // content.
        clickRow(tab.findViewById(R.id.recyclerView), 0, R.id.tv_bj);
        Activity bj = build(started());
        assertEquals("首次跟进", ((EditText) bj.findViewById(R.id.et_content)).getText().toString());
        ((EditText) bj.findViewById(R.id.et_content)).setText("改后跟进");
        click(bj.findViewById(R.id.bt_ok));
        assertTrue(toast("编辑成功"));
        assertTrue(bj.isFinishing());
        // The server's first record for the customer must now hold the edited text.
        assertEquals("改后跟进", api("api/crm-record/queryList?cusId=" + id, "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString());
    }
}
