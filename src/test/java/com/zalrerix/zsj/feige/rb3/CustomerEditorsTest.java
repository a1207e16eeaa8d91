/*
 * Drives the customer editor screens through Robolectric against the server at HOST: the manual
 * add form reached from 意向客户, the editor reached from a customer's detail screen, the return-visit
 * reminder form and the contacts import list. Each test clicks through the app, takes the activity
 * that click started with build(started()), fills fields with type and pick, and checks the toast
 * after each save. Results are then read back from the server through api, mine or detail, so each
 * test needs the token that login or open stored. Fresh numbers come from phone() so runs do not
 * collide.
 */
package com.zalrerix.zsj.feige.rb3;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb3.ShkhFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.google.gson.JsonObject;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** AddCustomActivity, EditCustomActivity, ReturnVisitActivity, AddContactsNumberActivity. */
@RunWith(AppTestRunner.class)
public class CustomerEditorsTest {

    /**
     * A missing id leaves findViewById returning null, and setText then throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Opens a picker row and taps the entry with that text in the dialog it shows; click settles
     * the looper first, so the app's click guard does not swallow the tap.
     */
    private static void pick(Activity a, int row, String text) throws Exception {
        click(a.findViewById(row));
        tapInDialog(text);
    }

    /**
     * Searches the logged-in user's customer page and returns the first row, so the keyword must
     * put the wanted customer first, as a fresh number from phone() does.
     */
    private static JsonObject mine(String kw) throws Exception {
        return api("api/crm/user-page", "{keyword:'" + kw + "'}").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void addWithPickersAndRequiredFields() throws Exception {
        // Saving an empty form shows one toast per missing field, in the order name, phone, level,
        // company; each step fills only the field just reported.
        Fragment f = open("13800000001", 1);
        click(f, R.id.ll_tj);
        tapInDialog("手动添加");
        Activity a = build(started());
        click(a.findViewById(R.id.tv_save));
        assertTrue(toast("请输入客户姓名"));
        type(a, R.id.et_name, "新客户");
        click(a.findViewById(R.id.tv_save));
        assertTrue(toast("请输入手机号"));
        type(a, R.id.et_phone, "13900000001");
        click(a.findViewById(R.id.tv_save));
        assertTrue(toast("请选择客户等级"));
        pick(a, R.id.rl_khdj, "B(意向一般)");
        click(a.findViewById(R.id.tv_save));
        assertTrue(toast("请输入企业名称"));
        type(a, R.id.et_name_company, "新客户科技");
        click(a.findViewById(R.id.tv_save));
        // 13900000001 is expected to belong to a customer already, so the otherwise complete form
        // is refused until the fresh number replaces it.
        assertTrue(toast("该号码已存在客户"));
        String m = phone();
        type(a, R.id.et_phone, m);
        pick(a, R.id.rl_khly, "广告");
        pick(a, R.id.rl_sshy, "教育");
        pick(a, R.id.rl_qygm, "50-150人");
        // The address and district pickers are confirmed at their first values, which the label
        // shows joined as province, city and district.
        pick(a, R.id.rl_qydz, "确定");
        pick(a, R.id.rl_district, "确定");
        assertEquals("北京市北京市东城区", ((TextView) a.findViewById(R.id.tv_qydz)).getText().toString());
        click(a.findViewById(R.id.tv_save));
        assertTrue(toast("添加成功"));
        assertTrue(a.isFinishing());
        // The server keeps the area without the district and stores each picked option as a code;
        // B is level 2, as ShkhFragmentTest's list test also shows for a level-2 customer.
        JsonObject c = mine(m);
        assertEquals("新客户科技", c.get("etpName").getAsString());
        assertEquals("北京市北京市", c.get("area").getAsString());
        assertEquals(2, c.get("level").getAsInt());
        assertEquals(9, c.get("cusSor").getAsInt());
        assertEquals(33, c.get("tradeType").getAsInt());
        assertEquals(3, c.get("etpScale").getAsInt());
        assertEquals(24, c.get("obtain").getAsInt());
    }

    @Test
    public void loadAndSaveEdits() throws Exception {
        login("13800000001", "abc12345");
        String m = phone();
        // The customer is added through the API at level 3, so the editor has known values to
        // load.
        int id = add(true, "编辑甲", m, 3);
        Activity d = CustomDetailActivityTest.screen("13800000001", 1, m, 1);
        click(d.findViewById(R.id.ll_edit_shkh));
        Activity e = build(started());
        // The editor loads the customer asynchronously, so the phone field is polled for up to 5 s
        // before any other field is read.
        assertTrue(waitFor(() -> m.equals(((EditText) e.findViewById(R.id.et_phone)).getText().toString()), 5000));
        assertEquals("编辑甲", ((EditText) e.findViewById(R.id.et_name)).getText().toString());
        assertEquals("C(待筛选)", ((TextView) e.findViewById(R.id.tv_khdj)).getText().toString());
        // A 7-digit number fails the length check and the save stops at that toast.
        type(e, R.id.et_phone, "1390000");
        click(e.findViewById(R.id.tv_save));
        assertTrue(toast("请输入11位手机号"));
        type(e, R.id.et_phone, m);
        type(e, R.id.et_name, "编辑乙");
        pick(e, R.id.rl_khdj, "E(需要跟进)");
        click(e.findViewById(R.id.tv_save));
        assertTrue(toast("修改成功"));
        assertTrue(e.isFinishing());
        // E is stored as level 5, and the customer's update record list is expected to hold two
        // entries after this save.
        assertEquals("编辑乙", detail(id).get("cusName").getAsString());
        assertEquals(5, detail(id).get("level").getAsInt());
        assertEquals(2, api("api/crm-customer-update-record/querylist", "{customerId:" + id + "}").getAsJsonArray("data").size());
    }

    @Test
    public void reminderInThePastThenTomorrow() throws Exception {
        login("13800000002", "abc12345");
        String m = phone();
        int id = add(true, "回访甲", m, 1);
        Activity d = CustomDetailActivityTest.screen("13800000002", 1, m, 1);
        click(d.findViewById(R.id.iv_menu));
        tapInDialog("添加回访提醒");
        Activity r = build(started());
        // With the date wheel left as first shown, confirming is expected to be rejected because
        // the time is not after the current time.
        type(r, R.id.et_content, "明天回访报价");
        click(r.findViewById(R.id.bt_ok));
        assertTrue(toast("回访提醒时间需要在当前时间之后"));
        // Tomorrow is selected by giving the wheel a range from today to 2099-12-31 with tomorrow
        // as the default; Calendar.MONTH counts from 0, hence the +1, so on 31 January the chosen
        // date becomes year, 2, 1.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        ((DateWheelLayout) r.findViewById(R.id.layout_date)).setRange(DateEntity.today(), DateEntity.target(2099, 12, 31),
                DateEntity.target(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE)));
        click(r.findViewById(R.id.bt_ok));
        assertTrue(toast("已提交，请关注提醒"));
        // RESULT_OK tells the opener the reminder was saved; it is then found as the first record
        // when the customer's reminders are queried with type 0.
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        JsonObject v = api("return-visit/page", "{page:1,limit:20,type:0,customerId:" + id + "}").getAsJsonObject("data");
        assertEquals("明天回访报价", v.getAsJsonArray("records").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void importContacts() throws Exception {
        // grant also installs PhoneRows for the contacts authority, so the inserts below land in
        // its table and the import screen reads them from there.
        grant("android.permission.READ_CONTACTS");
        String m1 = phone(), m2 = phone();
        // Three contacts: m1 written with a space after its third digit, which the list is
        // expected to show without it, m2 with an empty name, and a third fixed number; the import
        // later reports two successes and one failure.
        String[][] contacts = {{"通讯录甲", m1.substring(0, 3) + " " + m1.substring(3)}, {"", m2}, {"孙经理", "13900000003"}};
        for (String[] p : contacts) {
            ContentValues v = new ContentValues();
            v.put(Phone.DISPLAY_NAME, p[0]);
            v.put(Phone.NUMBER, p[1]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, v);
        }
        Fragment f = open("13800000001", 1);
        click(f, R.id.ll_tj);
        tapInDialog("通讯录导入");
        // Lets a second pass so the tap's asynchronous handling starts the import screen before
        // started() is read.
        waitFor(() -> false, 1000);
        Activity a = build(started());
        assertTrue(texts(a.findViewById(R.id.rv_contacts)).contains("通讯录甲\n" + m1));
        CheckBox all = a.findViewById(R.id.cb_check_all);
        // Checking and then unchecking select-all leaves nothing chosen, which the import button
        // refuses with a toast.
        all.setChecked(true);
        all.setChecked(false);
        click(a.findViewById(R.id.btn_dr));
        assertTrue(toast("选择客户不能为空"));
        all.setChecked(true);
        click(a.findViewById(R.id.btn_dr));
        // The result dialog appears only after the server replies, so it is polled; its text must
        // hold both counts.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("成功导入：2条\n失败导入：1条"), 5000));
        assertEquals("通讯录甲", mine(m1).get("cusName").getAsString());
        // The contact with an empty name is stored with its number as the name.
        assertEquals(m2, mine(m2).get("cusName").getAsString());
    }
}
