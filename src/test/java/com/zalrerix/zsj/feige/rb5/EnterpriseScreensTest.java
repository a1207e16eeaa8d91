/*
 * Robolectric tests that walk from the 我的 tab into the enterprise screens and check both what
 * those screens show and what the server records after each action. Set-up data is made by direct
 * server calls (newApplicant, newMember) before any screen is opened, so the screens load it on
 * their first request. Every test reaches its screen through enterprise or member, which log in as
 * the seed account after that set-up, rebuild MainActivity2 and so refresh the shared main and me
 * fields of MeFragmentTest. The pauses before taps keep each screen opening outside the app's
 * minimum gap between two openings.
 */
package com.zalrerix.zsj.feige.rb5;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb5.MeFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.activity.SelectBmActivity;
import com.zalrerix.zsj.feige.rb5.activity.YgxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * The organisation chart and join requests: 我的 → 企业管理 (QyglActivity) → 组织架构 (ZzjgActivity) / 企业加入申请
 * (QyjrsqActivity) → YgxqActivity → SelectBmActivity, as the super tenant.
 */
@RunWith(AppTestRunner.class)
public class EnterpriseScreensTest {

    /**
     * Pauses 500 ms, taps the control on the given screen and returns the screen that tap started;
     * without the pause the start can fall inside the app's gap and nothing opens.
     */
    private static Activity open(Activity from, int id) {
        waitFor(() -> false, 500);
        tap(from.findViewById(id));
        return next(from);
    }

    /**
     * The login comes after any set-up calls that signed in other users, so the enterprise screens
     * and later Hawk token reads run under the seed account.
     */
    private static Activity enterprise(int entry) throws Exception {
        login("13800000001", PWD);
        openMe();
        return open(openFromMe(R.id.ll_qygl), entry);
    }

    /** Opens a row of a list screen and waits for the staff detail it opens. */
    private static YgxqActivity staff(Activity list, String row) {
        tapRow(list.getWindow().getDecorView(), row);
        YgxqActivity y = next(list);
        // The detail fills its fields from a request; a non-empty phone marks it as loaded, and
        // assertions or taps made earlier would see empty fields.
        assertTrue(waitFor(() -> text(y.getWindow().getDecorView(), R.id.tv_phone).length() > 0, 5000));
        return y;
    }

    /** The staff detail of a member found with the organisation chart's search box. */
    private static YgxqActivity member(String name) throws Exception {
        Activity chart = enterprise(R.id.rl_zzjg);
        // The name is typed into the search box before the row is looked for, so staff finds it in
        // the searched chart.
        type(chart.getWindow().getDecorView(), R.id.et_ss, name);
        return staff(chart, name);
    }

    /** A new user who asked to join, approved into 销售一部 as 坐席 under the name; returns the user id. */
    private static String newMember(String phone, String name) throws Exception {
        String id = newApplicant(phone);
        // This login switches the session to the seed account for the approval; callers must log
        // in again before reading Hawk's token, which member does through enterprise.
        call("api/staff/examine", login("13800000001", PWD), "userId", id, "state", "1", "deptId", "11", "roleId", "2", "realName", name);
        return id;
    }

    /**
     * Uses the token stored in Hawk, so it reads the server as the most recent login sees it, and
     * returns only the data object.
     */
    private static JsonObject info(String userId) throws Exception {
        return call("api/queryInfoByUserId", Hawk.get("token"), "userId", userId).getAsJsonObject("data");
    }

    @Test
    public void orgChartShowsDepartmentsAndStaff() throws Exception {
        Activity chart = enterprise(R.id.rl_zzjg);
        // Departments and staff load by separate requests.
        assertTrue(waitFor(() -> texts(chart.getWindow().getDecorView()).contains("李坐席")
                && texts(chart.getWindow().getDecorView()).contains("客服部"), 5000));
        // The chart's header and the parent shown on the add-department screen both name the
        // logged-in account's enterprise.
        assertEquals("演示科技有限公司", text(chart.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("上级部门：演示科技有限公司", text(open(chart, R.id.bt_tjbm).getWindow().getDecorView(), R.id.tv_parent));
    }

    @Test
    public void listsJoinRequests() throws Exception {
        // The applicant is created first; enterprise then logs back in as the seed account, whose
        // request list must include this pending user.
        newApplicant("13913000021");
        Activity requests = enterprise(R.id.rl_qyjr);
        tapRow(requests.getWindow().getDecorView(), "吴申请");
        assertTrue(texts(requests.getWindow().getDecorView()).contains("13913000021"));
        assertTrue(texts(requests.getWindow().getDecorView()).contains("待审核"));
        // The row starts the staff detail; the test checks the extras it is handed rather than the
        // detail itself.
        Intent started = shadowOf(requests).getNextStartedActivity();
        assertEquals("105", started.getStringExtra("userId"));
        assertEquals(0, started.getIntExtra("type", -1));
    }

    @Test
    public void loadsStaff() throws Exception {
        View v = member("李坐席").getWindow().getDecorView();
        assertEquals("13800000002", text(v, R.id.tv_phone));
        assertEquals("销售一部", text(v, R.id.tv_bm));
        assertEquals("坐席", text(v, R.id.et_zw));
        assertEquals("坐席", text(v, R.id.tv_ywqx));
        // Compare approvesAndRejectsJoinRequests, where this same view is tapped on a detail
        // opened from the request list.
        assertEquals(View.GONE, v.findViewById(R.id.rl_tgsh).getVisibility());
    }

    @Test
    public void approvesAndRejectsJoinRequests() throws Exception {
        String approved = newApplicant("13913000022");
        String rejected = newApplicant("13913000023");
        Activity requests = enterprise(R.id.rl_qyjr);
        YgxqActivity y = staff(requests, "13913000022");
        tap(y.findViewById(R.id.rl_tgsh));
        // Tapping rl_tgsh before a department is chosen must be refused, so the order tap, pick,
        // tap again checks both paths.
        assertTrue(toast("请选择员工所在部门"));
        tap(y.findViewById(R.id.tv_bm));
        // The real picker is not run: a result is sent straight back to the request tv_bm started,
        // carrying the id extra that picksADepartment reads from the picker's result.
        shadowOf(y).receiveResult(shadowOf(y).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "13").putExtra("name", "客服部"));
        tap(y.findViewById(R.id.rl_tgsh));
        assertTrue(toast("审核通过"));
        // The server record, not only the toast, must show the chosen department.
        assertEquals("客服部", info(approved).get("deptName").getAsString());

        y = staff(requests, "13913000023");
        tap(y.findViewById(R.id.rl_jjsq));
        // Rejection asks for confirmation in a popup; only its confirm button sends the request
        // and closes the detail.
        tap(dialog().findViewById(R.id.tv_confirm));
        assertTrue(toast("已拒绝该员工申请"));
        assertTrue(y.isFinishing());
        // The staff page is scanned for the rejected user, whose state must be 2.
        for (JsonElement r : call("api/staff/page", Hawk.get("token")).getAsJsonObject("data").getAsJsonArray("list")) {
            if (r.getAsJsonObject().get("userId").getAsString().equals(rejected)) assertEquals(2, r.getAsJsonObject().get("state").getAsInt());
        }
    }

    @Test
    public void editsStaff() throws Exception {
        String id = newMember("13913000024", "钱员工");
        YgxqActivity y = member("钱员工");
        tap(y.findViewById(R.id.tv_ywqx));
        // tv_ywqx opens a popup of roles, and pick taps the row that starts with the given text.
        pick("管理员");
        type(y.getWindow().getDecorView(), R.id.et_zw, "主管");
        // One save sends both changes; each field is then read back from the server.
        tap(y.findViewById(R.id.tv_save));
        assertTrue(toast("保存成功"));
        assertEquals("管理员", info(id).get("roleName").getAsString());
        assertEquals("主管", info(id).get("positionName").getAsString());
    }

    @Test
    public void changesStaffPhone() throws Exception {
        newMember("13913000025", "孙员工");
        YgxqActivity y = member("孙员工");
        // The phone is changed from a popup on the detail; afterwards the detail shows the new
        // number and the member logs in with it and the unchanged password.
        tap(y.findViewById(R.id.rl_yg_number));
        type(dialog(), R.id.et_mobile, "13913000026");
        tap(dialog().findViewById(R.id.btn_confirm));
        assertTrue(toast("修改成功"));
        assertEquals("13913000026", text(y.getWindow().getDecorView(), R.id.tv_phone));
        assertNotNull(login("13913000026", PWD));
    }

    @Test
    public void picksADepartment() throws Exception {
        YgxqActivity y = member("李坐席");
        tap(y.findViewById(R.id.tv_bm));
        // The picker's start request is kept so the picker can be built by hand from the same
        // intent and its result sent back to that request.
        ShadowActivity.IntentForResult pick = shadowOf(y).getNextStartedActivityForResult();
        SelectBmActivity s = Robolectric.buildActivity(SelectBmActivity.class, pick.intent).setup().get();
        ListView tree = s.findViewById(R.id.rv_main);
        // Tapping a department's text shows its sub-departments under it, so the order check below
        // expects the child between its parent and the next top-level department.
        tap(listRow(tree, "销售一部").findViewById(R.id.text));
        String shown = listRows(tree);
        assertTrue(shown, shown.indexOf("销售一部") < shown.indexOf("电销一组") && shown.indexOf("电销一组") < shown.indexOf("客服部"));
        // iv_select marks the row as chosen, unlike tapping its text; save then returns that
        // department's id, 12 for this row.
        tap(listRow(tree, "电销一组").findViewById(R.id.iv_select));
        tap(s.findViewById(R.id.tv_save));
        assertEquals("12", shadowOf(s).getResultIntent().getStringExtra("id"));
        shadowOf(y).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals("电销一组", text(y.getWindow().getDecorView(), R.id.tv_bm));
    }
}
