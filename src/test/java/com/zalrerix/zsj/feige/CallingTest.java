/*
 * Tests the dial tab's outgoing calls end to end against the test server, where the account and
 * its line decide the outcome: dialling the callee, dialling a line number, waiting for a
 * callback, a server message, or the SIP path. Each test opens the main screen as an account,
 * types a number and presses call, then polls the looper for a started intent, a dialog, a toast
 * or the server's call record. setUp and tearDown reset the shared statics, Hawk entries and
 * server line these tests change, so state does not carry into the next test. The end of a local
 * call and auto-answer are covered too.
 */
package com.zalrerix.zsj.feige;

import static com.zalrerix.zsj.feige.AppTestRunner.toast;
import static com.zalrerix.zsj.feige.AppTestRunner.waitFor;
import static com.zalrerix.zsj.feige.MainActivity2Test.ctl;
import static com.zalrerix.zsj.feige.MainActivity2Test.dialog;
import static com.zalrerix.zsj.feige.MainActivity2Test.open;
import static com.zalrerix.zsj.feige.MainActivity2Test.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortezo.linphonelibrary.core.LinphoneManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.linphonefragment.OutgoingActivity;
import com.zalrerix.zsj.feige.rb2.fragment.DialFragment;
import com.zalrerix.zsj.feige.utils.CountdownTimerManager;
import com.zalrerix.zsj.feige.utils.call.CallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Core;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Calls from the dial tab through the configured line, the SIP line, the end of a local call. */
@RunWith(AppTestRunner.class)
public class CallingTest {
    /**
     * The application's resolver, used both to fake the phone's call log and recorder setting and
     * to check that the log was emptied.
     */
    private final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * Set by line() so that tearDown restores the server-side line only in tests that changed it.
     */
    private boolean lineChanged;

    @Before
    public void setUp() {
        MainActivity2Test.phone();
        CallManager.get().setCallType(CallManager.CALL_TYPE_NONE); // as at a fresh start: the line comes from GETONE
    }

    @After
    public void tearDown() throws Exception {
        // The line choice is stored on the server, which outlives each test, so it must be undone
        // here or later tests dial through the changed line.
        if (lineChanged) api("api/sys/userLine/createOrUpdate?callType=1&lineId=1"); // 101's seed line
        LinphoneManager.Companion.getInstance(RuntimeEnvironment.getApplication()).removeInvalidProxyConfig();
        MainActivity2Test.closeMain();
        // These statics and the Hawk entry are set by single tests and put back to the values the
        // other tests assume: SIP state 0, record check on, auto-answer off.
        MyApplication.linPhoneState = 0;
        CountdownTimerManager.getInstance().cancelCountdown();
        CallManager.get().setCheckCallRecordOpen(true);
        Hawk.delete("isOpenDeleteRecord");
        MyApplication.isOpenAutoAnswer = false;
    }

    private static JsonObject api(String path) throws Exception {
        // Sends the token stored by login, or an empty one if none is stored; the whole JSON reply
        // is returned, so callers pick out data themselves.
        Request req = new Request.Builder().url(AppUrl.BASE + path).header("token", Hawk.get("token", "")).build();
        return JsonParser.parseString(new OkHttpClient().newCall(req).execute().body().string()).getAsJsonObject();
    }

    /** 101 dials through another line of the company (as 我的-外呼方式 sets it). */
    private void line(String lineId) throws Exception {
        // Set before the request, so tearDown still restores the line if the request throws.
        lineChanged = true;
        api("api/sys/userLine/createOrUpdate?callType=1&lineId=" + lineId);
    }

    private static View dialTab(MainActivity2 a) {
        // Only attached fragments are searched; if the dial tab is missing, the test fails here
        // rather than with a null view later.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof DialFragment) return f.getView();
        throw new AssertionError("no dial tab");
    }

    /** Types the number on the dial tab and presses call. */
    private static void dial(MainActivity2 a, String number) {
        ((EditText) dialTab(a).findViewById(R.id.number_input_view)).setText(number);
        dialTab(a).findViewById(R.id.dial_call).performClick();
    }

    private static void dialled(String number) {
        // A one-element array lets the lambda hand the found intent out, since a lambda can only
        // capture effectively final locals.
        Intent[] i = new Intent[1];
        assertTrue(waitFor(() -> (i[0] = started(Intent.ACTION_CALL, false)) != null, 5000));
        // Comparing the full tel: URI checks which number was dialled, not just that some call
        // started.
        assertEquals("tel:" + number, i[0].getDataString());
    }

    /** Lets the SIP stand-in's steps (on the main looper's clock) run until the condition holds. */
    private static boolean sip(java.util.function.BooleanSupplier cond) {
        return waitFor(() -> {
            // Each poll also moves the looper clock 100 ms, so delayed steps fall due; plain
            // waitFor only runs messages that are already due.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return cond.getAsBoolean();
        }, 5000);
    }

    private static void startService(Class<? extends android.app.Service> c) {
        // Builds the service with the intent that started returns for its simple name, then runs
        // onCreate and one onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(c, started(c.getSimpleName(), true)).create().startCommand(0, 1);
    }

    /** Recording off in the phone's settings (a phone whose recorder the app knows), prompt not ticked off. */
    private static void recordingOff() {
        ShadowBuild.setManufacturer("Xiaomi");
        // Written to this test's application settings under the same key that
        // redialsAfterRecordingIsSwitchedOn later sets to 1.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "button_auto_record_call", 0);
        CallManager.get().setCheckCallRecordOpen(false);
    }

    @Test
    public void localLineDialsTheNumberForTheServersCall() throws Exception {
        MainActivity2 a = open("13800000002");
        dial(a, "13912340001");
        dialled("13912340001");
        // Reads the server's record under the call id the app kept, so the check confirms the
        // server logged the typed number for this very call.
        JsonObject call = api("api/call-detail/get-by-call-id?id=" + CallManager.get().getCalledId()).getAsJsonObject("data");
        assertEquals("13912340001", call.get("phone").getAsString());
    }

    @Test
    public void noLineAsksToSetTheDialingMode() throws Exception {
        MainActivity2 a = open("13800000004");
        dial(a, "13912340002");
        assertTrue(waitFor(() -> dialog().contains("请先至“我的-外呼方式”设置外呼方式后，再进行拨打"), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming the prompt must start the dialing-mode screen, found among started intents by
        // name.
        assertNotNull(started("WhfsActivity", false));
    }

    @Test
    public void callbackLineWaitsForTheCallBack() throws Exception {
        dial(open("13800000001"), "13912340003");
        assertTrue(toast("请等待回拨"));
    }

    @Test
    public void directLineDialsTheLinesNumber() throws Exception {
        MainActivity2 a = open("13800000009"); // 109: the direct line, with minutes on it
        TextView mode = dialTab(a).findViewById(R.id.tv_bhfs);
        // The mode label is filled after a server reply, so the test waits for it before dialling.
        assertTrue(waitFor(() -> "直拨专线".equals(mode.getText().toString()), 5000));
        dial(a, "13912340011");
        dialled("02160000001"); // the line's number, not the callee's
        JsonObject call = api("api/call-detail/get-by-call-id?id=" + CallManager.get().getCalledId()).getAsJsonObject("data");
        // The server still records the callee's number, although the phone dialled the line's
        // number.
        assertEquals("13912340011", call.get("phone").getAsString());
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        MainActivity2 a = open("13800000001");
        line("0"); // the direct line: 101's packet on it has expired
        dial(a, "13912340004");
        assertTrue(toast("当前线路可用分钟数不足，请先购买套餐"));
    }

    @Test
    public void offlineSipLineGoesOnlineFromThePrompt() throws Exception {
        MainActivity2 a = open("13800000001");
        line("2");
        dial(a, "13912340005");
        // Without registration the app prompts first instead of dialling; confirming it starts the
        // registration checked below.
        assertTrue(waitFor(() -> dialog().contains("sip专线需要上线，请点击确定上线"), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Registration proceeds on the looper clock, so sip() is needed here rather than waitFor.
        assertTrue(sip(() -> MyApplication.linPhoneState == 1));
        assertEquals("已上线", ((TextView) dialTab(a).findViewById(R.id.tv_login)).getText().toString());
        Core core = ReflectionHelpers.getField(LinphoneManager.Companion.getInstance(a), "core");
        // The default proxy must point at the host the runner put in crm.sip, over UDP.
        assertEquals("sip:" + System.getProperty("crm.sip") + ";transport=udp", core.getDefaultProxyConfig().getServerAddr());
    }

    @Test
    public void sipCallShowsTheOutgoingScreen() throws Exception {
        MainActivity2 a = open("13800000001");
        line("2");
        // Unlike the prompt test, the service is started and the account registered before
        // dialling, so the number goes straight out over SIP.
        startService(LinphoneService.class);
        CallManager.get().sipLogin(a);
        assertTrue(sip(() -> MyApplication.linPhoneState == 1));
        dial(a, "13912340006");
        Intent[] i = new Intent[1];
        // The outgoing screen's intent is captured and the activity built by hand, since
        // Robolectric does not launch started activities on its own.
        assertTrue(sip(() -> (i[0] = started("OutgoingActivity", false)) != null));
        OutgoingActivity out = Robolectric.buildActivity(OutgoingActivity.class, i[0]).setup().get();
        assertEquals("13912340006", ((TextView) out.findViewById(R.id.phone_number)).getText().toString());
        TextView time = out.findViewById(R.id.call_time);
        assertTrue(sip(() -> time.getVisibility() == View.VISIBLE));
        // The timer reading one second needs the clock to move, which sip() does 100 ms per poll.
        assertTrue(sip(() -> "00:00:01".equals(time.getText().toString())));
        View speaker = out.findViewById(R.id.speaker);
        // The speaker is a toggle: the first tap selects it and the second clears it.
        speaker.performClick();
        assertTrue(speaker.isSelected());
        speaker.performClick();
        assertTrue(!speaker.isSelected());
        out.findViewById(R.id.hang_up).performClick();
        // Hanging up ends the call asynchronously; the screen finishing is what shows it ended.
        assertTrue(sip(out::isFinishing));
    }

    @Test
    public void failedSipCallStartsTheCooldown() throws Exception {
        MainActivity2 a = open("13800000001");
        line("2");
        startService(LinphoneService.class);
        MyApplication.linPhoneState = 1; // the app takes the line as online, but no SIP account is registered
        dial(a, "13912340007");
        // Only the end of the toast is matched, and String.valueOf turns a missing toast into
        // "null" instead of throwing.
        assertTrue(sip(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("请等待15s后再继续用sip线路拨打")));
        dial(a, "13912340007");
        // A second attempt inside the cooldown must be refused with the same message.
        assertTrue(toast("请等待15s后再继续用sip线路拨打"));
    }

    @Test
    public void recordPromptLetsTheUserDialAnyway() throws Exception {
        recordingOff();
        MainActivity2 a = open("13800000002");
        dial(a, "13912340008");
        assertTrue(waitFor(() -> dialog().contains("通话录音未开启"), 5000));
        // Cancel on the recording prompt means dial anyway, so the callee's number must still be
        // dialled.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        dialled("13912340008");
    }

    @Test
    public void redialsAfterRecordingIsSwitchedOn() throws Exception {
        recordingOff();
        MainActivity2 a = open("13800000002");
        dial(a, "13912340009");
        assertTrue(waitFor(() -> dialog().contains("通话录音未开启"), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertNotNull(started("CallRecordSetting", false));
        Settings.System.putInt(cr, "button_auto_record_call", 1);
        shadowOf(a).callOnActivityResult(2048, Activity.RESULT_OK, null);
        // The result alone is not enough for the check below; the main screen is also paused and
        // resumed before the held number is expected to be dialled.
        ctl.pause().resume();
        dialled("13912340009");
    }

    @Test
    public void endedLocalCallIsReportedWithItsRecording() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi"); // a phone whose recorder's folder the app knows
        Hawk.put("isOpenDeleteRecord", true); // 我的-外呼方式: remove the call from the phone's log
        MainActivity2 a = open("13800000002");
        startService(TelListenerService.class);
        dial(a, "13912340010");
        dialled("13912340010");
        // Read right after dialling, so the server lookups below use this call's id.
        String id = CallManager.get().getCalledId();
        // The phone: the call in its log, the recorder's file of it.
        long now = System.currentTimeMillis();
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, "13912340010");
        // The log entry starts 42 s before now and lasts 42 s, ending at the time the recording
        // below is stamped with; the server must later show 42 as the duration.
        v.put(CallLog.Calls.DATE, now - 42000);
        v.put(CallLog.Calls.DURATION, 42);
        cr.insert(CallLog.Calls.CONTENT_URI, v);
        File dir = new File(Environment.getExternalStorageDirectory(), "MIUI/sound_recorder/call_rec");
        dir.mkdirs();
        // Named after the number and the same timestamp, with its modified time set to match, so
        // the file carries the call's number and end time.
        File rec = new File(dir, "13912340010_" + now + ".mp3");
        try (FileOutputStream o = new FileOutputStream(rec)) {
            o.write(new byte[]{1, 2, 3, 4});
        }
        rec.setLastModified(now);
        // The system hands the phone-state broadcast to the manifest's receiver, then the call ends.
        new PhoneReceiver().onReceive(a, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        TelephonyManager tm = a.getSystemService(TelephonyManager.class);
        // Off-hook then idle is how the call's end reaches the listening service; the states are
        // set in that order.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Up to 8 s for the app to report the log's duration and the recording, which makes
        // preRecordUrl non-null; a failing request just counts as not done yet.
        assertTrue(waitFor(() -> {
            try {
                JsonObject c = api("api/call-detail/get-by-call-id?id=" + id).getAsJsonObject("data");
                return c.get("duration").getAsInt() == 42 && !c.get("preRecordUrl").isJsonNull();
            } catch (Exception e) {
                return false;
            }
        }, 8000));
        // With isOpenDeleteRecord set, the app must also delete the call from the phone's log,
        // leaving it empty.
        assertTrue(waitFor(() -> {
            try (Cursor c = cr.query(CallLog.Calls.CONTENT_URI, null, null, null, null)) {
                return c.getCount() == 0;
            }
        }, 3000));
    }

    /** The phone answers through TelecomManager; this records that the app asked it to. */
    @Implements(TelecomManager.class)
    public static class AnsweringTelecom extends ShadowTelecomManager {
        /**
         * Static, so the test reads the count without reaching the shadow instance.
         */
        static int answered;

        @Implementation
        protected void acceptRingingCall() {
            answered++;
        }
    }

    @Test
    @Config(shadows = AnsweringTelecom.class)
    public void ringingCallIsAnsweredWhenAutoAnswerIsOn() throws Exception {
        MyApplication.isOpenAutoAnswer = true;
        MainActivity2 a = open("13800000002");
        startService(TelListenerService.class);
        // The count is checked straight after, with no waiting, so the answer must happen within
        // the ringing-state change itself.
        shadowOf(a.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "13700000001");
        assertEquals(1, AnsweringTelecom.answered);
    }
}
