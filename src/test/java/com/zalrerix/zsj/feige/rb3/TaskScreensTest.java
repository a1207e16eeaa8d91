/*
 * Robolectric tests that drive four task screens against the live test server, using the static
 * helpers and shared state of WhrwFragmentTest. Media is a one-row media-store provider. pickPhoto
 * copies a picture into the cache, registers Media, then steps through the PictureSelector gallery
 * that the screen under test has already started. Recognition results arrive on a delayed message,
 * so recognised keeps advancing the main looper while it polls. Teardown is borrowed from the
 * other class, so tasks recorded in made are deleted and the main-screen controller is closed
 * after each test here too.
 */
package com.zalrerix.zsj.feige.rb3;

import static com.zalrerix.zsj.feige.AppTestRunner.*;
import static com.zalrerix.zsj.feige.rb3.WhrwFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrerix.zsj.feige.AppTestRunner;
import com.google.gson.JsonObject;
import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.activity.AutoCallActivity;
import com.zalrerix.zsj.feige.rb3.activity.HmfpgzxActivity;
import com.zalrerix.zsj.feige.rb3.activity.HmlrActivity;
import com.zalrerix.zsj.feige.rb3.activity.TjxrwActivity;
import com.zalrerix.zsj.feige.utils.call.CallManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** TjxrwActivity, HmlrActivity, HmfpgzxActivity, AutoCallActivity. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class TaskScreensTest {

    @After
    public void cleanUp() throws Exception {
        // A fresh instance is enough because the teardown works only on static fields: the main
        // controller, the seen intents and the made task ids.
        new WhrwFragmentTest().cleanUp();
    }

    /** The device's media store with one picture in it (for PictureSelector's gallery). */
    public static class Media extends ContentProvider {
        /**
         * pickPhoto must set this before the gallery queries. The _data and _size columns and
         * openFile all read it.
         */
        static File image;

        @Override
        public boolean onCreate() {
            // The provider has nothing to load, so returning true reports a successful start.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The one row follows the caller's projection order, so any column list the gallery
            // asks for gets a value in each position.
            MatrixCursor c = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                switch (projection[i]) {
                    // Giving the picture and its album the same id 1 puts it in a single bucket,
                    // which is shown under the name set below.
                    case "_id": case "bucket_id": row[i] = 1L; break;
                    case "_data": row[i] = image.getPath(); break;
                    case "mime_type": row[i] = "image/png"; break;
                    case "width": case "height": row[i] = 96; break;
                    case "_size": row[i] = image.length(); break;
                    case "_display_name": row[i] = "numbers.png"; break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    // The media store keeps date_added in seconds, hence the millisecond clock
                    // divided by 1000.
                    case "date_added": row[i] = System.currentTimeMillis() / 1000; break;
                    // Unknown columns get 0, so every requested column holds a non-null value.
                    default: row[i] = 0;
                }
            }
            c.addRow(row);
            return c;
        }

        /** One picture: later pages are empty. */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // A null bundle, no limit, or a limit ending in " 0" returns the one-row cursor. Any
            // other limit returns an empty cursor with the same columns, which ends the gallery's
            // paging after the first page.
            String page = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            return page != null && !page.endsWith(" 0") ? new MatrixCursor(projection)
                    : query(uri, projection, null, null, null);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Every URI opens the same copied file read-only, so whichever item the gallery loads
            // resolves to the picture.
            return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The gallery only reads from the store. Writes are accepted and report no row: null
            // here, and 0 from delete and update.
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** Waits, with the looper's clock running, for text recognition: its result is asked for 2 s after the upload. */
    static boolean recognised(BooleanSupplier done) {
        // Each poll first moves the looper clock on by 100 ms so delayed messages can run, then
        // checks the condition. 8000 is passed to waitFor as its limit, which leaves room for the
        // 2 s delay.
        return waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        }, 8000);
    }

    /** Puts numbers.png ("Tel 139-1234-5678", "Mob 13987654321") in the media store and picks it in the PictureSelector gallery the activity opened. */
    static void pickPhoto(Activity from) throws Exception {
        // REPLACE_EXISTING lets a second pickPhoto in the same test, as in numbersFromAPhoto,
        // overwrite the file.
        Media.image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "numbers.png");
        try (InputStream in = TaskScreensTest.class.getResourceAsStream("/numbers.png")) {
            Files.copy(in, Media.image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // "media" is the authority of media-store URIs, so the gallery's queries and file opens
        // reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        // Both the newer image permission and the older storage pair are granted, so whichever one
        // the gallery checks is present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The gallery intent is taken from the screen that opened it, so the tap that opens the
        // gallery must come before this call.
        Activity gallery = build(started(from, "PictureSelectorSupporterActivity"));
        RecyclerView grid = gallery.findViewById(com.luck.picture.lib.R.id.recycler);
        // More than one item is needed because position 1 is the one checked next.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1, 5000));
        clickRow(grid, 1, com.luck.picture.lib.R.id.btnCheck);
        // The gallery finishing after the complete button is taken as the selection having been
        // handed back to the opener.
        click(gallery.getWindow().getDecorView(), com.luck.picture.lib.R.id.ps_complete_select);
        assertTrue(waitFor(gallery::isFinishing, 5000));
    }

    /** Lets the next click through PictureSelector's double-click guard (it reads the clock, which starts near 0 here). */
    static void unguard() throws Exception {
        // lastClickTime is static, hence the null target. Setting it an hour before zero makes a
        // looper clock near 0 look long after the last click.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -3600_000L);
    }

    static <T extends Activity> T screen(Class<T> c, String phone, Intent i) throws Exception {
        // The login happens before the build, so the activity starts with this user's session.
        // setClass keeps the caller's extras, such as taskId, and points the intent at c.
        login(phone, "abc12345");
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    @Test
    public void createACallTask() throws Exception {
        // The nanoTime suffix makes the name unique, so the page query by name below finds this
        // task at index 0.
        String name = "新任务" + System.nanoTime();
        Activity a = screen(TjxrwActivity.class, BOSS, new Intent());
        View v = a.getWindow().getDecorView();
        ((EditText) a.findViewById(R.id.et_rwmc)).setText(name);
        ((EditText) a.findViewById(R.id.et_lqsl)).setText("3");
        ((EditText) a.findViewById(R.id.et_rwms)).setText("新客户首呼");
        // The entered count of 3 and the tv_dwlq choice are expected back from the server as
        // getMoreMost 3 and getMoreType "1".
        click(v, R.id.tv_dwlq);
        click(v, R.id.bt_save);
        assertTrue(toast("添加成功"));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The task is read through the API, not the screen, and its id is recorded so teardown
        // deletes it.
        JsonObject t = api(BOSS, "octtask/page", "{taskName:'" + name + "'}").getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        made.add(t.get("id").getAsInt());
        assertEquals("1", t.get("getMoreType").getAsString());
        assertEquals(3, t.get("getMoreMost").getAsInt());
    }

    @Test
    public void numbersFromAPhoto() throws Exception {
        // A one-number company task gives the boss's list a task, so the menu offers the photo
        // entry.
        companyTask("拍照" + System.nanoTime(), phones(1));
        Fragment f = open(BOSS);
        click(f.getView(), R.id.tv_cd);
        // The guard is reset before each tap that leads into the gallery, here and again before
        // tv_camera below.
        unguard();
        tap("拍照识别取号");
        pickPhoto(main);
        assertTrue(recognised(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent i = started(main, "HmlrActivity");
        // The separators in "139-1234-5678" are dropped, giving 13912345678. The numbers keep the
        // order they have in the picture.
        assertEquals(Arrays.asList("13912345678", "13987654321"), i.getStringArrayListExtra("phones"));
        Activity hmlr = build(i);
        EditText box = hmlr.findViewById(R.id.et_phone);
        box.setText("13700000001");
        unguard();
        click(hmlr.getWindow().getDecorView(), R.id.tv_camera);
        pickPhoto(hmlr);
        // The typed number stays and each recognised number is appended on its own line:
        // "13700000001" plus "\n13912345678\n13987654321\n".
        assertTrue(recognised(() -> box.getText().toString().equals("13700000001\n13912345678\n13987654321\n")));
    }

    @Test
    public void importTypedNumbersWithoutRepeats() throws Exception {
        String[] p = phones(2);
        Activity a = screen(HmlrActivity.class, SEAT, new Intent());
        ((EditText) a.findViewById(R.id.et_phone)).setText(p[0] + "\n" + p[1] + "\n\n" + p[0]);
        click(a.getWindow().getDecorView(), R.id.bt_ok);
        assertTrue(dialog().contains("是否确认导入这3个号码到任务中？"));
        // The checkbox in the confirm dialog is ticked before confirming.
        ShadowDialog.getLatestDialog().findViewById(R.id.cb).performClick();
        tap("确定");
        assertTrue(toast("成功导入2个号码，跳过1个"));
        assertTrue(a.isFinishing());
        // The new task is expected to be the first record of the seat's unfiltered task page.
        JsonObject t = api(SEAT, "octtask/page", "{}").getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        made.add(t.get("id").getAsInt());
        // Two customers confirm that the duplicate was not stored.
        assertEquals(2, api(SEAT, "octcustomer/page", "{taskId:" + t.get("id") + "}").getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void splitCustomersAmongSeats() throws Exception {
        int task = companyTask("分配" + System.nanoTime(), phones(3));
        Activity a = screen(HmfpgzxActivity.class, BOSS, new Intent().putExtra("taskId", task));
        View v = a.getWindow().getDecorView();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The seat list must hold more than two rows before the seat can be found by its text.
        assertTrue(waitFor(() -> text(v, R.id.tv_num).equals("3位") && rv.getAdapter().getItemCount() > 2, 5000));
        // Laying out the list first gives the rows views, so tap can find the seat's name in them.
        lay(rv, 0);
        assertTrue(tap(rv, "李坐席"));
        click(v, R.id.tv_dwlq);
        // With one seat and three customers, the tv_dwlq mode assigns all 3 to that seat.
        assertEquals("已选择1位坐席，每位分配3条客户资源", text(v, R.id.tv_tips));
        click(v, R.id.tv_sslq);
        ((EditText) a.findViewById(R.id.et_lqsl)).setText("2");
        // With tv_sslq and a count of 2, each seat gets 2, and the tip says the rest is left for
        // seats to claim.
        assertEquals("已选择1位坐席，每位分配2条客户资源，剩余由坐席自己领取", text(v, R.id.tv_tips));
        click(v, R.id.bt_save);
        assertTrue(toast("分配成功，共分配2条"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The division count for the task is expected to be "1", matching the single seat chosen.
        assertEquals("1", api(BOSS, "octcustomer/division/count", "{taskId:" + task + "}").get("data").getAsString());
    }

    /** The auto-dial screen as 海量线索's auto-dial button opens it after dialling the first of two customers. */
    private Activity autoCall(String[] p) throws Exception {
        // Passing 0 as the task id creates a personal task of the seat that holds both numbers.
        // ib_call dials the first number and opens the auto-dial screen, in that order.
        numbers(SEAT, 0, p);
        Fragment f = open(SEAT);
        assertTrue(rowsAre(f, 2));
        canCall();
        click(f.getView(), R.id.ib_call);
        assertEquals("tel:" + p[0], started(main, "CALL").getDataString());
        return build(started(main, "AutoCallActivity"));
    }

    @Test
    public void countdownToTheNextCall() throws Exception {
        String[] p = phones(2);
        Activity a = autoCall(p);
        assertEquals(p[0], text(a.getWindow().getDecorView(), R.id.tv_phone));
        // After 1.1 s of the countdown the label reads 9 s, which matches the 10 s interval that
        // intervalOffWaitsForTheUser restores.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("(9s)拨打下一通", text(a.getWindow().getDecorView(), R.id.tv_js));
        // Another 9 s ends the countdown, and the screen finishes with next = 1, the position to
        // dial next.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("next", 0));
    }

    @Test
    public void aNewIntentShowsAndDialsItsCustomer() throws Exception {
        String[] p = phones(2);
        Activity first = autoCall(p);
        // The second instance gets the first one's intent again with position 1. The customer
        // shown changes through onNewIntent, not through a new onCreate.
        AutoCallActivity a = Robolectric.buildActivity(AutoCallActivity.class, first.getIntent()).setup()
                .newIntent(new Intent(first.getIntent()).putExtra("position", 1)).get();
        assertEquals(p[1], text(a.getWindow().getDecorView(), R.id.tv_phone));
        click(a.getWindow().getDecorView(), R.id.tv_cb);
        assertEquals("tel:" + p[1], started(a, "CALL").getDataString());
    }

    @Test
    public void intervalOffWaitsForTheUser() throws Exception {
        Activity a = autoCall(phones(2));
        // An interval of 0 turns the countdown off. finally puts back 10 so the other tests still
        // see the countdown.
        CallManager.get().setAutoCallInterval(0);
        try {
            // The screen is rebuilt after the setting changes, so the new instance reads interval
            // 0.
            a = Robolectric.buildActivity(AutoCallActivity.class, a.getIntent()).setup().get();
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            assertFalse(a.isFinishing());
            assertEquals("拨打下一通", text(a.getWindow().getDecorView(), R.id.tv_js));
            click(a.getWindow().getDecorView(), R.id.tv_js);
            assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("next", 0));
        } finally {
            CallManager.get().setAutoCallInterval(10);
        }
    }

    @Test
    public void redialOrWriteNotes() throws Exception {
        String[] p = phones(2);
        Activity a = autoCall(p);
        // tv_cb redials the current customer, p0.
        click(a.getWindow().getDecorView(), R.id.tv_cb);
        assertEquals("tel:" + p[0], started(a, "CALL").getDataString());
        click(a.getWindow().getDecorView(), R.id.tv_jlxj);
        Intent notes = started(a, "KehuDetailActivity");
        // selectPosition 1 and position 0 are the extras the notes screen is opened with.
        assertEquals(1, notes.getIntExtra("selectPosition", 0));
        assertEquals(0, notes.getIntExtra("position", -1));
        click(a.getWindow().getDecorView(), R.id.tv_tzbd);
        // tv_tzbd returns the id of the first row of the main screen's list, the customer being
        // dialled.
        assertEquals(rows(main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager()
                .findFragmentByTag("海量线索")).get(0).getId(), shadowOf(a).getResultIntent().getStringExtra("id"));
    }
}
