package com.zalrerix.zsj.feige;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.CrmServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's tests against the server replacement, started once per JVM on a free port of
 * 127.0.0.1; the app's host settings point at it before any app class is loaded.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static final CrmServer SERVER;
    public static final String HOST;

    static {
        // This class is loaded again inside each Robolectric sandbox: all copies share the one
        // server, kept in the system properties (the server's classes stay outside the sandbox).
        CrmServer server = (CrmServer) System.getProperties().get("crm.test.server");
        if (server == null) {
            try {
                server = CrmServer.start(0);
            } catch (Exception e) {
                throw new ExceptionInInitializerError(e);
            }
            System.getProperties().put("crm.test.server", server);
        }
        SERVER = server;
        HOST = "127.0.0.1:" + SERVER.getPort();
        System.setProperty("crm.host", HOST);
        System.setProperty("crm.https", "false");
        System.setProperty("crm.upload", "http://" + HOST);
        System.setProperty("crm.update", "http://" + HOST + "/app/version/android.json");
        System.setProperty("crm.download", "http://" + HOST);
        System.setProperty("crm.sip", HOST);
        System.setProperty("crm.static", "http://" + HOST + "/app-api/img");
        System.setProperty("crm.cdn", "http://" + HOST + "/app-api/img");
        System.setProperty("crm.oemcdn", "http://" + HOST + "/app-api/img");
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The server lives outside the sandbox, so tests and the runner share one instance. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.").build();
    }

    /** Logs in as the app does (token and islogin in Hawk) through the server's password login. */
    public static String login(String phone, String password) throws Exception {
        Request req = new Request.Builder().url("http://" + HOST + "/app-api/sso/login")
                .post(new FormBody.Builder().add("username", phone).add("password", password).build()).build();
        String body = new OkHttpClient().newCall(req).execute().body().string();
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        String token = o.get("data").getAsString();
        Hawk.put("token", token);
        Hawk.put("islogin", "1");
        // As at a fresh start, the dialing line is looked up again for this user.
        com.zalrerix.zsj.feige.utils.call.CallManager.get().setCallType(com.zalrerix.zsj.feige.utils.call.CallManager.CALL_TYPE_NONE);
        return token;
    }

    /** Idles the main looper (letting background replies arrive) until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** All visible texts of a view tree, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The texts of all rows of a list's adapter, top to bottom. */
    public static String listRows(android.widget.ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(texts(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    /** The list's row that shows the name, once loaded. */
    public static View listRow(android.widget.ListView list, String name) {
        View[] found = new View[1];
        assertTrue(waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View r = list.getAdapter().getView(i, null, list);
                if (texts(r).contains(name)) found[0] = r;
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity a, String file) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Lets taps through again: ButterKnife's debounce flag and CommonUtils' last-click time are static, so a test that
     * ended right after a tap (its re-enable message dropped with the looper) would block the next test's taps.
     */
    public static void clicksOn() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        f = com.zalrerix.zsj.feige.utils.CommonUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.set(null, 0L);
    }

    /** Waits up to 5 s for the latest toast to read text. */
    public static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** Clicks the clickable view (or nearest clickable parent) that shows text, inside v. */
    public static boolean tap(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
