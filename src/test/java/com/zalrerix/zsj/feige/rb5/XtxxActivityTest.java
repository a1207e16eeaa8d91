/*
 * Tests the system message screen, reached by logging in, opening 我的 and tapping rl_message. Each
 * ViewPager child is taken as one tab's list (0 all, 1 read, 2 unread). The tests check the three
 * counts, that opening a message shows its content in the next activity and marks it read, and
 * that read-all moves every message to read. Messages come from the server; test/push adds new
 * ones before the screen opens, with content made unique by System.nanoTime.
 */
package com.zalrerix.zsj.feige.rb5;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb5.MeFragmentTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.activity.XtxxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** XtxxActivity / XtxxFragment (system messages, 全部已读) and XxxqActivity, reached from 我的 → 消息. */
@RunWith(AppTestRunner.class)
public class XtxxActivityTest {

    /**
     * Order matters: log in, open 我的, then open the messages screen from it.
     */
    private static XtxxActivity messages(String phone) throws Exception {
        login(phone, PWD);
        openMe();
        return openFromMe(R.id.rl_message);
    }

    /** The list of tab 0 全部, 1 已读 or 2 未读. */
    private static View page(XtxxActivity x, int tab) {
        // Returns the tab-th child of the ViewPager, which the tests read as that tab's list.
        return ((ViewGroup) x.findViewById(R.id.vp)).getChildAt(tab);
    }

    private static String detail(XtxxActivity x) {
        // next gives the activity started from x; its tv_content holds the message body.
        Activity detail = next(x);
        return text(detail.getWindow().getDecorView(), R.id.tv_content);
    }

    @Test
    public void listsMessagesByReadState() throws Exception {
        XtxxActivity x = messages("13800000001");
        // Each tab's count arrives with its own list.
        assertTrue(waitFor(() -> text(x.getWindow().getDecorView(), R.id.tv_unread).equals("未读(1)")
                && text(x.getWindow().getDecorView(), R.id.tv_all).equals("全部(2)")
                && text(x.getWindow().getDecorView(), R.id.tv_read).equals("已读(1)"), 5000));
        // The 系统通知 message appears under 全部 and not under 未读, matching the counts 未读(1), 全部(2),
        // 已读(1) awaited above.
        assertTrue(texts(page(x, 0)).contains("系统通知"));
        assertFalse(texts(page(x, 2)).contains("系统通知"));
        tapRow(page(x, 0), "回访提醒");
        assertEquals("回访孙经理：演示效果", detail(x));
        // Rebuilt by the system (e.g. on rotation), each tab keeps its own filter.
        XtxxActivity again = Robolectric.buildActivity(XtxxActivity.class, x.getIntent()).setup().recreate().get();
        // FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + position,
        // so this finds the recreated 全部 fragment.
        View all = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0").getView();
        assertTrue(waitFor(() -> texts(all).contains("系统通知"), 5000));
    }

    @Test
    public void openingAnUnreadMessageMarksItRead() throws Exception {
        // nanoTime makes the text unique, so the row cannot match a message left by an earlier
        // run.
        String content = "任务" + System.nanoTime() + "已分配给您";
        call("test/push", null, "userId", "102", "type", "15", "msg", content); // kept as an unread 系统通知
        XtxxActivity x = messages("13800000002");
        tapRow(page(x, 2), content);
        assertEquals(content, detail(x));
        assertTrue(toast("消息已读"));
        // Once read, the message must leave the 未读 list and stay in 全部.
        assertTrue(waitFor(() -> row(page(x, 2), content) == null && row(page(x, 0), content) != null, 5000));
    }

    @Test
    public void readAllUpdatesEveryTab() throws Exception {
        call("test/push", null, "userId", "104", "type", "15", "msg", "通知" + System.nanoTime());
        View v = messages("13800000004").getWindow().getDecorView();
        // Waits until unread is no longer 0 and all three counts have arrived (each contains "("),
        // so the pushed message is counted.
        assertTrue(waitFor(() -> !text(v, R.id.tv_unread).equals("未读(0)") && text(v, R.id.tv_unread).contains("(")
                && text(v, R.id.tv_all).contains("(") && text(v, R.id.tv_read).contains("("), 5000));
        // Drops the two-character label: "全部(5)" gives "(5)", and after read-all 已读 must read
        // "已读(5)".
        String all = text(v, R.id.tv_all).substring(2);
        tap(v.findViewById(R.id.tv_read_all));
        assertTrue(waitFor(() -> text(v, R.id.tv_unread).equals("未读(0)") && text(v, R.id.tv_read).equals("已读" + all), 5000));
    }
}
