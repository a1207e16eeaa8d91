/*
 * Robolectric tests cover the staff picker that a 公司公海 row's 分配 action opens. picker() creates a
 * fresh pool customer through the ShkhFragmentTest helpers, searches for it, clicks 分配 on its row
 * and builds the activity from the started intent. The tests read the picker's two adapters as
 * comma-joined name strings through staff and depts, and check search, opening a sub-department,
 * paging, assigning and adding a department. The static field customer passes the new customer's
 * id from picker to the assign test, which checks the server's record.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.activity.ChosePersonActivity;
import com.zalrerix.zsj.feige.rb5.bean.GsbmBean;
import com.zalrerix.zsj.feige.rb5.bean.GsygBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

/** ChosePersonActivity (and TjbmActivity), opened from a 公司公海 row's 分配. */
@RunWith(AppTestRunner.class)
public class ChosePersonActivityTest {
    /**
     * The id that add returned in the latest picker() call; assignNeedsStaff reads it to check the
     * server's copy of the customer.
     */
    private static int customer;

    /** A new pool customer, assigned from its row: the staff picker. */
    private static ChosePersonActivity picker() throws Exception {
        login("13800000001", "abc12345");
        // A fresh number from phone(), so the search below matches only the customer just added
        // and exactly one row is expected.
        String m = phone();
        customer = add(false, "待分配", m, 1);
        Fragment f = open("13800000001", 2);
        search(f, m, 1);
        clickRow(list(f), 0, R.id.tv_fenpei);
        // The intent started by the 分配 click is built into the activity being tested.
        ChosePersonActivity a = build(started());
        // Both adapters fill in separately from the server, so the test waits until a known staff
        // name and a known department are both present.
        assertTrue(waitFor(() -> staff(a).contains("周销售") && depts(a).contains("客服部"), 5000));
        return a;
    }

    /** The names in the staff list. */
    @SuppressWarnings("unchecked")
    private static String staff(Activity a) {
        List<GsygBean.DataBean> l = ((BaseQuickAdapter<GsygBean.DataBean, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView_yg)).getAdapter()).getData();
        // A list with no entries joins to "", which is why isEmpty() can stand for "no staff
        // shown".
        return l.stream().map(GsygBean.DataBean::getRealName).collect(Collectors.joining(","));
    }

    @SuppressWarnings("unchecked")
    private static String depts(Activity a) {
        List<GsbmBean.DataBean> l = ((BaseQuickAdapter<GsbmBean.DataBean, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView_bm)).getAdapter()).getData();
        return l.stream().map(GsbmBean.DataBean::getName).collect(Collectors.joining(","));
    }

    @Test
    public void departmentsStaffAndSearch() throws Exception {
        ChosePersonActivity a = picker();
        assertTrue(depts(a).contains("销售一部"));
        ((EditText) a.findViewById(R.id.et_ss)).setText("李");
        assertTrue(waitFor(() -> staff(a).contains("李坐席") && !staff(a).contains("周销售"), 5000));
        ((EditText) a.findViewById(R.id.et_ss)).setText("无此员工");
        assertTrue(waitFor(() -> staff(a).isEmpty(), 5000));
        // Tapping a department starts another ChosePersonActivity for it; the new picker must list
        // that department's subgroups and staff, and its title must show the department's name.
        assertTrue(tap(a.findViewById(R.id.recyclerView_bm), "销售一部"));
        ChosePersonActivity sub = build(started());
        assertTrue(waitFor(() -> depts(sub).contains("电销一组") && staff(sub).contains("张经理") && !staff(sub).contains("周销售"), 5000));
        assertTrue(texts(sub.findViewById(R.id.tv_name)).contains("销售一部"));
    }

    @Test
    public void aFullPageOfDepartmentsLoadsMoreWithoutRepeats() throws Exception {
        login("13800000001", "abc12345");
        // A new parent department with a unique name; its id from the reply's data is passed to
        // the picker as the "deptId" extra.
        String parent = api("api/dept", "{name:'分部" + phone() + "'}").getAsJsonObject("data").get("id").getAsString();
        for (int i = 0; i < 30; i++) api("api/dept", "{name:'小组" + i + "',pid:'" + parent + "'}");
        ChosePersonActivity a = Robolectric.buildActivity(ChosePersonActivity.class, new Intent()
                .putExtra("deptId", parent).putExtra("deptName", "分部")).setup().get();
        RecyclerView bm = a.findViewById(R.id.recyclerView_bm);
        // Note that "".split(",") has length 1, so the count of 30 here means 30 real names.
        assertTrue(waitFor(() -> depts(a).split(",").length == 30, 5000));
        // Lays the list out at position 30, one past the last of the 30 rows; the test then waits
        // a second and requires the count to stay 30, so loading more must not append any repeated
        // departments.
        WhrwFragmentTest.lay(bm, 30);
        waitFor(() -> false, 1000);
        assertEquals(30, depts(a).split(",").length);
    }

    @Test
    public void assignNeedsStaff() throws Exception {
        ChosePersonActivity a = picker();
        // Confirming with no staff member selected is refused with a toast.
        click(a.findViewById(R.id.bt_ok));
        assertTrue(toast("请选择员工"));
        ((EditText) a.findViewById(R.id.et_ss)).setText("周");
        assertTrue(waitFor(() -> staff(a).startsWith("周销售") && !staff(a).contains("张经理"), 5000));
        // A 300 ms pause after the filter, before the row is tapped.
        waitFor(() -> false, 300);
        assertTrue(tap(a.findViewById(R.id.recyclerView_yg), "周销售"));
        click(a.findViewById(R.id.bt_ok));
        assertTrue(toast("成功分配1条客户"));
        assertTrue(a.isFinishing());
        // After the assignment, the server's record of the customer must carry this userId and
        // obtain value.
        assertEquals("104", detail(customer).get("userId").getAsString());
        assertEquals(25, detail(customer).get("obtain").getAsInt());
    }

    @Test
    public void addDepartment() throws Exception {
        ChosePersonActivity a = picker();
        assertTrue(tap(a.findViewById(R.id.recyclerView_bm), "客服部"));
        ChosePersonActivity sub = build(started());
        // bt_tjbm starts the add-department screen, which must name the opened department as the
        // parent.
        click(sub.findViewById(R.id.bt_tjbm));
        Activity t = build(started());
        assertTrue(texts(t.getWindow().getDecorView()).contains("上级部门：客服部"));
        String name = "售后" + phone();
        ((EditText) t.findViewById(R.id.et_name)).setText(name);
        click(t.findViewById(R.id.bt_save));
        assertTrue(toast("添加成功"));
        assertTrue(t.isFinishing());
        // The server's list of sub-departments for id 13 must now include the unique name that was
        // saved.
        assertTrue(api("api/dept/query-sub?id=13", "{}").toString().contains(name));
    }
}
