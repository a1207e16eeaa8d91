/*
 * Tests RwlbActivity, the task list opened by tv_qh on 海量线索, using WhrwFragmentTest's helpers for
 * tasks, numbers and server calls. open starts it for a user, keeps it in a and waits for the
 * first rows; count and shows read the size of the adapter's list. Tests cover search and filters,
 * choosing a task, which ends the screen with its id, deleting, the new-task button for a seat and
 * for BOSS, and the auto-dial interval, which is set back to 10 seconds afterwards.
 */
package com.zalrerix.zsj.feige.rb3;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb3.WhrwFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.utils.call.CallManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** RwlbActivity, opened by 海量线索's 切换任务. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class RwlbActivityTest {
    private Activity a;

    @After
    public void cleanUp() throws Exception {
        new WhrwFragmentTest().cleanUp();
    }

    private RecyclerView open(String phone) throws Exception {
        click(WhrwFragmentTest.open(phone).getView(), R.id.tv_qh);
        // Builds the screen that tv_qh started from main and waits up to 5 s for at least one
        // task.
        a = build(started(main, "RwlbActivity"));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> count(rv) > 0, 5000));
        return rv;
    }

    private static int count(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private boolean shows(RecyclerView rv, int n) {
        // Polls for exactly n tasks for up to 5 s and returns false on timeout.
        return waitFor(() -> count(rv) == n, 5000);
    }

    @Test
    public void listSearchAndFilterTasks() throws Exception {
        // nanoTime in the name makes the search match only the task made in this run.
        String name = "列表" + System.nanoTime();
        companyTask(name);
        RecyclerView rv = open(SEAT);
        ((EditText) a.findViewById(R.id.et_search)).setText(name);
        assertTrue(shows(rv, 1));
        lay(rv, 0);
        assertTrue(texts(rv).contains(name));
        // tv_ywc hides the running task and shows the empty text; tv_jxz brings it back.
        click(a.getWindow().getDecorView(), R.id.tv_ywc);
        assertTrue(shows(rv, 0));
        assertTrue(texts(rv).contains("暂无数据"));
        click(a.getWindow().getDecorView(), R.id.tv_jxz);
        assertTrue(shows(rv, 1));
    }

    @Test
    public void chooseATask() throws Exception {
        int task = numbers(SEAT, 0, phones(1));
        RecyclerView rv = open(SEAT);
        clickRow(rv, 0, View.NO_ID);
        assertTrue(a.isFinishing());
        // Choosing a row finishes the screen with that task's id in the result intent.
        assertEquals(task, shadowOf(a).getResultIntent().getIntExtra("taskId", 0));
    }

    @Test
    public void deleteATask() throws Exception {
        int task = numbers(SEAT, 0, phones(1));
        RecyclerView rv = open(SEAT);
        int n = count(rv);
        clickRow(rv, 0, R.id.iv_menu);
        tap("删除任务");
        assertTrue(dialog().contains("是否删除该呼叫任务"));
        tap("确定");
        assertTrue(toast("删除成功"));
        // The row count drops by one at once, and the server answers code 10056 when asked for the
        // deleted task.
        assertEquals(n - 1, count(rv));
        assertEquals(10056, api(SEAT, "octtask/info", "{id:" + task + "}").get("code").getAsInt());
    }

    @Test
    public void newNumbersOrNewTask() throws Exception {
        open(SEAT);
        click(a.getWindow().getDecorView(), R.id.bt_tjxrw);
        // For a seat, bt_tjxrw starts HmlrActivity; once its OK result is fed back, the list
        // screen returns RESULT_OK with the id of the task made meanwhile.
        Intent add = started(a, "HmlrActivity");
        int task = numbers(SEAT, 0, phones(1));
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> shadowOf(a).getResultCode() == Activity.RESULT_OK, 5000));
        assertEquals(task, shadowOf(a).getResultIntent().getIntExtra("taskId", 0));
        // BOSS has no auto-dial button, and bt_tjxrw starts TjxrwActivity instead.
        open(BOSS);
        assertFalse(shown(a.getWindow().getDecorView(), R.id.bt_auto_call_duration));
        click(a.getWindow().getDecorView(), R.id.bt_tjxrw);
        assertNotNull(started(a, "TjxrwActivity"));
    }

    @Test
    public void autoDialIntervalAndOff() throws Exception {
        // The finally block restores 10 seconds on the server and in CallManager, the value the
        // test expects at the start, even when an assertion fails.
        try {
            open(SEAT);
            View v = a.getWindow().getDecorView();
            assertTrue(waitFor(() -> text(v, R.id.bt_auto_call_duration).equals("10秒"), 5000));
            click(v, R.id.bt_auto_call_duration);
            tap("3秒");
            assertTrue(toast("修改成功"));
            assertEquals("3秒", text(v, R.id.bt_auto_call_duration));
            assertEquals(3, CallManager.get().getAutoCallInterval());
            click(v, R.id.bt_auto_call_duration);
            tap("关闭自动拨打");
            // Turning auto-dial off shows 关闭 and stores 0 both in CallManager and on the server.
            assertTrue(waitFor(() -> text(v, R.id.bt_auto_call_duration).equals("关闭"), 5000));
            assertEquals(0, CallManager.get().getAutoCallInterval());
            assertEquals(0, api(SEAT, "oct-automatic-call-interval/getCallInterval", "{}").get("data").getAsInt());
        } finally {
            api(SEAT, "oct-automatic-call-interval/setCallInterval", "{intervals:10}");
            CallManager.get().setAutoCallInterval(10);
        }
    }
}
