/*
 * Tests WhfsActivity, which is opened from the 我的 page through openFromMe after login and openMe,
 * all helpers from AppTestRunner and MeFragmentTest. The tests check that the current dialing mode
 * loaded for the account is shown, and that saving a mode changes both the server's user line
 * (api/sys/userLine/getOne) and the CallManager instance. They also check that each of the three
 * switches survives a simulated restart through MyApplication's static flags or Hawk, and that
 * TelListenerService acts on the switches when shadow telephony call states are pushed. State is
 * shared through static fields: AnsweringTelecom.answered, MyApplication's flags and what
 * CallManager.get() returns.
 */
package com.zalrerix.zsj.feige.rb5;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb5.MeFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.CallLog;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.MyApplication;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.TelListenerService;
import com.zalrerix.zsj.feige.login.activity.SplashActivity;
import com.zalrerix.zsj.feige.rb5.activity.WhfsActivity;
import com.zalrerix.zsj.feige.utils.call.CallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowTelecomManager;

import java.util.Arrays;

/** WhfsActivity (dialing mode and call switches), reached from 我的 → 外呼方式; TelListenerService's use of the switches. */
@RunWith(AppTestRunner.class)
@Config(shadows = WhfsActivityTest.AnsweringTelecom.class)
public class WhfsActivityTest {

    /** Counts the ringing calls the app answers (the framework's telecom service is not here). */
    @Implements(TelecomManager.class)
    public static class AnsweringTelecom extends ShadowTelecomManager {
        /**
         * Static, so one count is shared by every shadow instance and every test; the auto-answer
         * test sets it to 0 just before ringing, so only that ring is counted.
         */
        static int answered;

        @Implementation
        @Override
        protected void acceptRingingCall() {
            // Replaces the framework call entirely, so answering a ringing call only increments
            // the counter.
            answered++;
        }
    }

    /**
     * Robolectric's application, through which the tests reach the shadowed TelephonyManager and
     * content resolver and grant permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Needs the 我的 page to be open already: each test calls openMe first, and later calls in the
     * same test reopen the screen from that same page.
     */
    private static WhfsActivity whfs() {
        return openFromMe(R.id.ll_whfs);
    }

    /**
     * Compares the resource id the ImageView's drawable was created from, not the image itself;
     * this works only for drawables set from a resource id.
     */
    private static int image(WhfsActivity w, int id) {
        return shadowOf(((ImageView) w.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Uses the token Hawk holds after login, so it only works after login; the tests read callType
     * and lineId from the returned data.
     */
    private JsonObject line() throws Exception {
        return call("api/sys/userLine/getOne", Hawk.get("token")).getAsJsonObject("data");
    }

    /**
     * The shadow TelephonyManager passes the state and the incoming number to its registered
     * listeners, so a TelListenerService created earlier reacts to it.
     */
    private void callState(int state) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state, "13900000000");
    }

    @Test
    public void showsCurrentMode() throws Exception {
        login("13800000001", PWD);
        openMe();
        WhfsActivity w = whfs();
        // Polled for up to 5000 ms rather than checked once, because the highlight need not be set
        // yet when the activity opens.
        int chosen = w.getResources().getColor(R.color.color_schedule);
        assertTrue(waitFor(() -> ((TextView) w.findViewById(R.id.tv_hb)).getCurrentTextColor() == chosen, 5000));
        // For this account, iv_xlbh and iv_hbzx show as selected and iv_bjbh does not;
        // choosesAndSavesMode then selects iv_bjbh.
        assertEquals(R.drawable.dial_select, image(w, R.id.iv_xlbh));
        assertEquals(R.drawable.dial_select, image(w, R.id.iv_hbzx));
        assertEquals(R.drawable.dial_unselect, image(w, R.id.iv_bjbh));
    }

    @Test
    public void choosesAndSavesMode() throws Exception {
        login("13800000001", PWD);
        openMe();
        WhfsActivity w = whfs();
        // Selecting iv_bjbh and saving must give callType 0 both on the server and in CallManager.
        tap(w.findViewById(R.id.iv_bjbh));
        tap(w.findViewById(R.id.tv_save));
        assertTrue(toast("切换成功"));
        assertTrue(w.isFinishing());
        assertEquals(0, line().get("callType").getAsInt());
        assertEquals(0, CallManager.get().getCallType());
        // Second round: whfs() reopens the screen from the still-open 我的 page, and this save is
        // awaited instead of being asserted at once.
        w = whfs();
        tap(w.findViewById(R.id.ll_hb));
        tap(w.findViewById(R.id.tv_save));
        assertTrue(waitFor(w::isFinishing, 5000));
        assertEquals("1", line().get("lineId").getAsString());
    }

    @Test
    public void autoAnswerIsKeptAcrossARestartAndAnswersCalls() throws Exception {
        login("13800000001", PWD);
        openMe();
        WhfsActivity w = whfs();
        // Switching auto-answer on first asks for ANSWER_PHONE_CALLS; the test grants the
        // permission and then hands the result to the activity with request code 200.
        tap(w.findViewById(R.id.iv_auto_answer));
        String[] answer = {Manifest.permission.ANSWER_PHONE_CALLS};
        assertArrayEquals(answer, shadowOf(w).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(answer);
        w.onRequestPermissionsResult(200, answer, new int[]{PackageManager.PERMISSION_GRANTED});
        // The icon turns to open_auto_answer only after the granted result has been handled.
        assertEquals(R.mipmap.open_auto_answer, image(w, R.id.iv_auto_answer));

        // Clearing the static flag and then running the splash screen stands for a restart: the
        // flag must come back from storage.
        MyApplication.isOpenAutoAnswer = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(MyApplication.isOpenAutoAnswer);
        // The service is created after the flag is restored, so one ringing state must lead to
        // exactly one acceptRingingCall.
        Robolectric.buildService(TelListenerService.class).create();
        AnsweringTelecom.answered = 0;
        callState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(1, AnsweringTelecom.answered);

        tap(w.findViewById(R.id.iv_auto_answer));
        // The default of true makes this pass only if false was actually stored, not if the key is
        // missing.
        assertFalse(Hawk.get("isOpenAutoAnswer", true));
    }

    @Test
    public void autoDeleteIsKeptAcrossARestartAndRemovesTheCallLogEntry() throws Exception {
        login("13800000001", PWD);
        openMe();
        WhfsActivity w = whfs();
        tap(w.findViewById(R.id.iv_record_delete));
        // Here the flag must be restored by reopening 我的, not by the splash screen.
        MyApplication.isOpenDeleteRecord = false;
        openMe();
        assertTrue(MyApplication.isOpenDeleteRecord);

        // One call-log row for the same number that callState pushes; the shadow resolver returns
        // it for queries on CallLog.Calls.CONTENT_URI.
        RoboCursor log = new RoboCursor();
        log.setColumnNames(Arrays.asList(CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION));
        log.setResults(new Object[][]{{"13900000000", 1797000000000L, 0}});
        shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, log);
        // The call runs with callType 0, the value saved for iv_bjbh; the previous value is put
        // back once the delete has been seen.
        int callType = CallManager.get().getCallType();
        CallManager.get().setCallType(0);
        Robolectric.buildService(TelListenerService.class).create();
        // OFFHOOK followed by IDLE is a finished call; the delete comes later, hence the wait.
        callState(TelephonyManager.CALL_STATE_OFFHOOK);
        callState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(waitFor(() -> !shadowOf(app.getContentResolver()).getDeleteStatements().isEmpty(), 5000));
        CallManager.get().setCallType(callType);
        // The first delete's first selection argument must be the number of the finished call.
        assertEquals("13900000000", shadowOf(app.getContentResolver()).getDeleteStatements().get(0).getSelectionArgs()[0]);

        tap(whfs().findViewById(R.id.iv_record_delete));
        assertFalse(MyApplication.isOpenDeleteRecord);
    }

    @Test
    public void recordingReminderIsKeptForTheNextVisit() throws Exception {
        login("13800000001", PWD);
        openMe();
        WhfsActivity w = whfs();
        // At first the icon is close_auto_answer. One tap makes isCheckCallRecordOpen false and
        // the reopened screen shows open_auto_answer; a second tap makes the flag true again.
        assertEquals(R.mipmap.close_auto_answer, image(w, R.id.iv_is_check_call_record_open));
        tap(w.findViewById(R.id.iv_is_check_call_record_open));
        assertFalse(CallManager.get().isCheckCallRecordOpen());
        w = whfs();
        assertEquals(R.mipmap.open_auto_answer, image(w, R.id.iv_is_check_call_record_open));
        tap(w.findViewById(R.id.iv_is_check_call_record_open));
        assertTrue(CallManager.get().isCheckCallRecordOpen());
    }
}
