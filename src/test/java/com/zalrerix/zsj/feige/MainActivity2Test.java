package com.zalrerix.zsj.feige;

import static com.zalrerix.zsj.feige.AppTestRunner.HOST;
import static com.zalrerix.zsj.feige.AppTestRunner.login;
import static com.zalrerix.zsj.feige.AppTestRunner.texts;
import static com.zalrerix.zsj.feige.AppTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.login.activity.LoginActivity;
import com.zalrerix.zsj.feige.rb3.bean.SocketAutoCallBean;
import com.zalrerix.zsj.feige.utils.ConfigInfo;
import com.zalrerix.zsj.feige.utils.UserInfo;
import com.zalrerix.zsj.feige.utils.oem.OemConfig;
import com.zalrerix.zsj.feige.utils.rxbus.RxBus;
import com.zalrerix.zsj.feige.utils.rxbus.RxEvent;
import com.zalrerix.zsj.feige.widget.TabGroupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J14-J24: the main screen after login, its websocket pushes (server hook POST /test/push) and its services. */
@RunWith(AppTestRunner.class)
public class MainActivity2Test {
    static ActivityController<MainActivity2> ctl;

    /** Logs in and opens the main screen; waits until its profile is loaded and the websocket is open. */
    static MainActivity2 open(String phone) throws Exception {
        login(phone, "abc12345");
        ctl = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 a = ctl.get();
        assertTrue(waitFor(() -> a.client != null && a.client.isOpen(), 8000));
        return a;
    }

    @After
    public void close() {
        if (ctl != null && !ctl.get().isDestroyed()) ctl.pause().stop().destroy();
        ctl = null;
    }

    /** The next started activity or service intent with this action or class name, skipping others. */
    static Intent started(String what, boolean service) {
        Intent i;
        while ((i = service ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (what.equals(i.getAction()) || i.getComponent() != null && i.getComponent().getClassName().endsWith(what)) return i;
        }
        return null;
    }

    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** The server's push hook; pushes closer than 800 ms (the app's clock) are dropped by the app. */
    private static void push(String userId, String... kv) throws Exception {
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        FormBody.Builder b = new FormBody.Builder().add("userId", userId);
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        new OkHttpClient().newCall(new Request.Builder().url("http://" + HOST + "/test/push").post(b.build()).build()).execute().close();
    }

    @Test
    public void tabsSwitchAndProductsHideWithoutTheOption() throws Exception {
        MainActivity2 a = open("13800000005");
        TabGroupView tabs = a.findViewById(R.id.tg_bottom_tabs);
        assertTrue(waitFor(() -> tabs.getView(2).getVisibility() == View.GONE, 5000));
        View badge = ((ViewGroup) tabs.getView(3)).getChildAt(1);
        badge.setVisibility(View.VISIBLE);
        tabs.getView(3).performClick();
        assertEquals(3, ((ViewPager) a.findViewById(R.id.vp_main_container)).getCurrentItem());
        assertEquals(View.GONE, badge.getVisibility());
        System.out.println("== time " + System.currentTimeMillis() + " real " + new java.util.Date());
    }

    @Test
    public void profileIsStored() throws Exception {
        Hawk.delete("deptName");
        open("13800000001");
        assertEquals("11", Hawk.get("deptId"));
        assertEquals("销售一部", Hawk.get("deptName"));
        assertEquals("张经理", Hawk.get("userName"));
        assertEquals(1, (int) Hawk.get("superTenant"));
        assertEquals("演示科技有限公司", UserInfo.get().getUser().getEnterpriseName());
    }

    @Test
    public void oemProductSwitchesLoad() throws Exception {
        OemConfig.get().getConfigBean().setApp_product("");
        MainActivity2 a = open("13800000001");
        assertTrue(waitFor(() -> "2,3,4,5".equals(OemConfig.get().getConfigBean().getApp_product()), 5000));
        assertEquals("1", OemConfig.get().getConfigBean().getAccount_balance());
        assertEquals(View.VISIBLE, ((TabGroupView) a.findViewById(R.id.tg_bottom_tabs)).getView(2).getVisibility());
    }

    @Test
    public void rolePermissionsLoad() throws Exception {
        PermissionInfo p = PermissionInfo.get();
        p.setRechargePermission(false);
        p.setCusDelete(false);
        open("13800000001");
        assertTrue(waitFor(() -> p.getRechargePermission() && p.getCusDelete(), 5000));
        assertTrue(p.getRecordingPermission() && p.getSeaDelete());
    }

    @Test
    public void privacyWhitelistLoads() throws Exception {
        ConfigInfo.get().setIsOpen(0);
        open("13800000001");
        assertTrue(waitFor(() -> ConfigInfo.get().getIsOpen() == 1, 5000));
        assertEquals("A,B", ConfigInfo.get().getValue());
    }
}
