package com.zalrerix.zsj.feige.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.zalrerix.zsj.feige.AppTestRunner;
import com.zalrerix.zsj.feige.AppUrl;
import com.zalrerix.zsj.feige.PhoneReceiver;
import com.zalrerix.zsj.feige.utils.call.CallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** ContactsUtil as PhoneReceiver reads the call log when a local call ends (J26's rule). */
@RunWith(AppTestRunner.class)
public class ContactsUtilTest {

    /** The phone's call log: the rows the test puts in, newest first. */
    public static class CallLogProvider extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            rows.add(v);
            return uri;
        }

        @Override
        public MatrixCursor query(Uri uri, String[] cols, String s, String[] a, String order) {
            MatrixCursor c = new MatrixCursor(cols);
            rows.sort((x, y) -> Long.compare(y.getAsLong(CallLog.Calls.DATE), x.getAsLong(CallLog.Calls.DATE)));
            for (ContentValues v : rows) {
                Object[] row = new Object[cols.length];
                for (int i = 0; i < cols.length; i++) row[i] = v.get(cols[i]);
                c.addRow(row);
            }
            return c;
        }
    }

    private static JsonObject api(String path) {
        Request req = new Request.Builder().url(AppUrl.BASE + path).header("token", Hawk.get("token", "")).build();
        try {
            return JsonParser.parseString(new OkHttpClient().newCall(req).execute().body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int duration(String callId) {
        return api("api/call-detail/get-by-call-id?id=" + callId).getAsJsonObject("data").get("duration").getAsInt();
    }

    private static void logCall(Application app, String number, long date, int duration) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.DATE, date);
        v.put(CallLog.Calls.DURATION, duration);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
    }

    @Test
    public void endedLocalCallIsReportedFromTheLastLogEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestRunner.login("13800000002", "abc12345");
        String callId = api("app/crmV2/callV2?interfaceId=0&telB=13912340000").getAsJsonObject("data").get("data").getAsString();
        int oldType = CallManager.get().getCallType();
        String oldId = CallManager.get().getCalledId();
        CallManager.get().setCallType(0);
        CallManager.get().setCalledId(callId);
        try {
            Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
            TelephonyManager tm = app.getSystemService(TelephonyManager.class);
            new PhoneReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            // No entry: nothing to read, nothing reported.
            shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
            assertTrue(ContactsUtil.getCall(app).isEmpty());
            AppTestRunner.waitFor(() -> false, 300);
            assertEquals(0, duration(callId));
            // Entries: the newest one is reported (LOCAL_CALL_BACK).
            logCall(app, "13900000001", 1000L, 7);
            logCall(app, "13912340000", 2000L, 42);
            shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
            assertTrue(AppTestRunner.waitFor(() -> duration(callId) == 42, 5000));
        } finally {
            CallManager.get().setCallType(oldType);
            CallManager.get().setCalledId(oldId);
            api("api/call-detail/delete?id=" + callId);
        }
    }
}
