/*
 * Tests the bill screen, opened from 我的 through tv_zd after Robolectric's clock is set to the real
 * current time. rows joins every text in the RecyclerView, and monthWheel searches the date dialog
 * for the month NumberPicker. The tests change the month and the type filter and check which
 * transactions are listed. They also check that an unpaid recharge changes the balance neither on
 * screen nor on the server.
 */
package com.zalrerix.zsj.feige.rb5;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb5.MeFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb5.activity.ZdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** ZdActivity (bill), reached from 我的 → 账单 as the super tenant. */
@RunWith(AppTestRunner.class)
public class ZdActivityTest {

    /** The bill opens on the current month: Robolectric's clock, which starts in 1970, is set to today. */
    private static ZdActivity bill() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        login("13800000001", PWD);
        openMe();
        return openFromMe(R.id.tv_zd);
    }

    private static String rows(ZdActivity z) {
        return texts(z.findViewById(R.id.recyclerView));
    }

    private static NumberPicker monthWheel(View v) {
        // The month wheel is recognised only by its maximum of 12; the depth-first search returns
        // the first such picker, or null if there is none.
        if (v instanceof NumberPicker && ((NumberPicker) v).getMaxValue() == 12) return (NumberPicker) v;
        // The loop condition also checks instanceof, so a leaf view ends the search at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = monthWheel(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    @Test
    public void transactionsByMonthAndType() throws Exception {
        ZdActivity z = bill();
        assertEquals("2026年12月", text(z.getWindow().getDecorView(), R.id.tv_date));
        assertTrue(waitFor(() -> rows(z).contains("话费扣除"), 5000));
        tap(z.findViewById(R.id.tv_date));
        NumberPicker month = monthWheel(dialog());
        // NumberPicker.setValue does not call the value-change listener, so the test calls it
        // itself with old value 12 and new 11, as a user scroll would.
        month.setValue(11);
        shadowOf(month).getOnValueChangeListener().onValueChange(month, 12, 11);
        pick("确定");
        // After confirming, the new month's list must hold 购买套餐 and 账户充值 and no longer hold 话费扣除.
        assertTrue(waitFor(() -> rows(z).contains("购买套餐"), 5000));
        assertTrue(rows(z).contains("账户充值"));
        assertFalse(rows(z).contains("话费扣除"));
        tap(z.findViewById(R.id.tv_type));
        pick("充值");
        assertTrue(waitFor(() -> !rows(z).contains("购买套餐"), 5000));
        // Recharge rows show a plus sign and four decimals.
        assertTrue(rows(z).contains("+ 1000.0000"));
    }

    @Test
    public void unpaidRechargeLeavesTheBalance() throws Exception {
        ZdActivity z = bill();
        assertEquals("1280.5000", text(z.getWindow().getDecorView(), R.id.tv_yue));
        tap(z.findViewById(R.id.btn_recharge));
        tapRow(dialog(), "100.0");
        // Paying is expected not to complete, giving the 支付未完成 toast.
        tap(dialog().findViewById(R.id.bt_pay));
        assertTrue(toast("支付未完成"));
        assertEquals("1280.5000", text(z.getWindow().getDecorView(), R.id.tv_yue));
        // A delta of 0 asks for an exact match with the server's balance.
        assertEquals(1280.5, call("api/userDetail", Hawk.get("token")).getAsJsonObject("data").get("balance").getAsDouble(), 0);
    }
}
