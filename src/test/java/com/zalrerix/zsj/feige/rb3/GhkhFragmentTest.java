/*
 * Exercises the 公司公海 tab, sub-tab 2 of 客户, with the helpers of ShkhFragmentTest: opening it as
 * different users, then searching, sorting, filtering, claiming, assigning, editing, adding and
 * deleting pool customers. Rows are read from the list adapter through rows, and effects are
 * checked on the server through detail or on the intents that row buttons start. Most tests add
 * their own pool customer with add(false, …) under a fresh number and search for it, so they do
 * not depend on each other's data. The seeded 钱氏贸易 customer and user 102 are expected on the
 * server.
 */
package com.zalrerix.zsj.feige.rb3;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb3.ShkhFragmentTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.activity.CustomDetailActivity;
import com.zalrerix.zsj.feige.rb3.activity.EditCustomActivity;
import com.zalrerix.zsj.feige.rb5.activity.ChosePersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** 公司公海 from login → MainActivity2 → 客户 → 公司公海. */
@RunWith(AppTestRunner.class)
public class GhkhFragmentTest {

    /**
     * getView() is null until the fragment's view exists, so call this only on a fragment that
     * open has shown.
     */
    private static int visible(Fragment f, int id) {
        return f.getView().findViewById(id).getVisibility();
    }

    @Test
    public void accessAndMenuPermissions() throws Exception {
        // 13800000005 lacks list permission: the note replaces the list and the add button is
        // gone.
        Fragment none = open("13800000005", 2);
        assertTrue(waitFor(() -> visible(none, R.id.rl_note) == View.VISIBLE, 5000));
        assertEquals(View.GONE, visible(none, R.id.ll_tj));
        // 13800000002 sees rows and may add and claim but not manage: the row menu is hidden, edit
        // answers 暂无权限, and batch mode offers bt_lq but not bt_fp.
        Fragment f = open("13800000002", 2);
        assertTrue(waitFor(() -> rows(f).size() > 0, 5000));
        assertEquals(View.VISIBLE, visible(f, R.id.ll_tj));
        View row = list(f).findViewHolderForAdapterPosition(0).itemView;
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.iv_menu).getVisibility());
        click(row.findViewById(R.id.tv_edit));
        assertTrue(toast("暂无权限"));
        click(f, R.id.tv_pl);
        assertEquals(View.VISIBLE, visible(f, R.id.bt_lq));
        assertNotEquals(View.VISIBLE, visible(f, R.id.bt_fp));
    }

    @Test
    public void listAndSearch() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        add(false, "公海甲", m, 4);
        Fragment f = open("13800000001", 2);
        // size() > 0 guards the allMatch, which would be true on an empty list; pool rows are
        // expected to carry no userId.
        assertTrue(rows(f).size() > 0 && rows(f).stream().allMatch(r -> r.getUserId() == null));
        search(f, m, 1);
        assertTrue(texts(list(f)).contains("公海甲"));
        // The first row shows its pool time after the 入池时间 label, the same value its bean holds.
        assertTrue(texts(list(f)).contains("入池时间：" + rows(f).get(0).getPoolTime()));
    }

    @Test
    public void sortAndFilter() throws Exception {
        Fragment f = open("13800000001", 2);
        click(f, R.id.tv_px);
        // rl_sjzx orders by pool time, oldest first, which is checked on the first two rows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_sjzx));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_qr));
        assertTrue(waitFor(() -> rows(f).size() > 1 && rows(f).get(0).getPoolTime().compareTo(rows(f).get(1).getPoolTime()) <= 0, 5000));
        click(f, R.id.tv_sx);
        // The 移入 filter is expected to leave only rows whose poolType is 27; the value is read
        // through Number before comparing.
        tapInDialog("移入");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_qr));
        assertTrue(waitFor(() -> rows(f).size() > 0 && rows(f).stream().allMatch(r -> ((Number) r.getPoolType()).intValue() == 27), 5000));
    }

    @Test
    public void claimRowAndBatch() throws Exception {
        login("13800000002", "abc12345");
        String m = phone();
        // Both numbers start with m, so searching m yields exactly these two rows; one is claimed
        // from its row button first and the other later in batch mode.
        int a = add(false, "领取甲", m + "1", 1);
        int b = add(false, "领取乙", m + "2", 1);
        Fragment f = open("13800000002", 2);
        search(f, m, 2);
        clickRow(list(f), 0, R.id.iv_lq);
        tapInDialog("确认");
        assertTrue(toast("成功领取1条客户"));
        // After the claim the list drops that row, leaving one.
        assertTrue(waitFor(() -> rows(f).size() == 1, 5000));
        click(f, R.id.tv_pl);
        clickRow(list(f), 0, View.NO_ID);
        click(f, R.id.bt_lq);
        tapInDialog("确认");
        assertTrue(waitFor(() -> rows(f).isEmpty(), 5000));
        // The customer claimed by 13800000002 is stored with owner 102, and the batch-claimed one
        // with obtain 26.
        assertEquals("102", detail(a).get("userId").getAsString());
        assertEquals(26, detail(b).get("obtain").getAsInt());
    }

    @Test
    public void assignAndEditOpenTheirScreens() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        int id = add(false, "分配甲", m, 1);
        Fragment f = open("13800000001", 2);
        search(f, m, 1);
        clickRow(list(f), 0, R.id.tv_fenpei);
        // tv_fenpei starts ChosePersonActivity with the row's id inside an integer list extra
        // named id, while tv_edit passes it as a single int extra of the same name.
        Intent i = started();
        assertEquals(ChosePersonActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(id, (int) i.getIntegerArrayListExtra("id").get(0));
        clickRow(list(f), 0, R.id.tv_edit);
        i = started();
        assertEquals(EditCustomActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getIntExtra("id", 0));
        click(f, R.id.tv_pl);
        clickRow(list(f), 0, View.NO_ID);
        // In batch mode the chosen row's id reaches the assign screen in the same list extra.
        click(f, R.id.bt_fp);
        assertEquals(id, (int) started().getIntegerArrayListExtra("id").get(0));
    }

    @Test
    public void addPoolCustomer() throws Exception {
        Fragment f = open("13800000001", 2);
        click(f, R.id.ll_tj);
        // Here ll_tj starts the add form directly, without the choice dialog that 意向客户 shows.
        Activity add = build(started());
        String m = phone();
        ((EditText) add.findViewById(R.id.et_name)).setText("新增公海");
        ((EditText) add.findViewById(R.id.et_phone)).setText(m);
        click(add.findViewById(R.id.rl_khdj));
        tapInDialog("D(意向较弱)");
        // rb_gr is picked before saving; the stored customer is then expected with poolType 28 and
        // level 4, the D option.
        click(add.findViewById(R.id.rb_gr));
        click(add.findViewById(R.id.tv_save));
        assertTrue(toast("添加成功"));
        assertTrue(add.isFinishing());
        search(f, m, 1);
        assertEquals(28, ((Number) rows(f).get(0).getPoolType()).intValue());
        assertEquals(4, rows(f).get(0).getLevel());
    }

    @Test
    public void delete() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        int id = add(false, "删公海", m, 1);
        Fragment f = open("13800000001", 2);
        search(f, m, 1);
        clickRow(list(f), 0, R.id.iv_menu);
        tapInDialog("删除");
        tapInDialog("确定");
        assertTrue(waitFor(() -> rows(f).isEmpty(), 5000));
        // Deletion moves the customer to the recycle bin, so its detail is still readable, with
        // recycleBinId set.
        assertFalse(detail(id).get("recycleBinId").isJsonNull());
    }

    @Test
    public void openDetail() throws Exception {
        Fragment f = open("13800000001", 2);
        search(f, "钱氏贸易", 1);
        clickRow(list(f), 0, View.NO_ID);
        Intent i = started();
        // The pool detail is opened with type 3, which shows the pool edit button and hides the
        // call button; page 3 of the detail is expected to list an entry with its time and
        // operator.
        assertEquals(3, i.getIntExtra("type", 0));
        CustomDetailActivity d = build(i);
        assertTrue(waitFor(() -> texts(d.getWindow().getDecorView()).contains("钱女士"), 5000));
        assertEquals(View.VISIBLE, d.findViewById(R.id.bt_edit_ghkh).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.bt_call).getVisibility());
        String ops = CustomDetailActivityTest.page(d, 3);
        assertTrue(ops, ops.contains("2026-11-25 14:00:00") && ops.contains("张经理"));
    }
}
