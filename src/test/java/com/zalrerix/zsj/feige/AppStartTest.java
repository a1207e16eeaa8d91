/*
 * Drives app launch under Robolectric. start() resolves the package's launcher activity, builds
 * it, advances the main looper 1.5 s, checks that it finished, and builds the activity it started.
 * The tests expect LoginActivity without a stored session and MainActivity2 after a login through
 * the test server. A further test expects a splash screen sent to the background to start nothing
 * until it is back in front.
 */
package com.zalrerix.zsj.feige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.zalrerix.zsj.feige.login.activity.LoginActivity;
import com.zalrerix.zsj.feige.login.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start. Also the README's start command: it prints the reached screen and writes start.png into the build folder. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private Activity start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher match; if the manifest declares none, get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> c = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(c, launch).setup().get();
        // Moving the looper's clock 1.5 s lets the splash screen's delayed messages run; the next
        // line expects them to have finished it.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return AppTestRunner.next(splash);
    }

    @Test
    public void startsOnLoginWithoutASession() throws Exception {
        Activity reached = start();
        // A condition that never holds makes waitFor idle the looper for the full 500 ms, so late
        // replies land before the texts and screenshot are taken.
        AppTestRunner.waitFor(() -> false, 500);
        System.out.println("== Reached " + reached.getClass().getSimpleName() + ":\n"
                + AppTestRunner.texts(reached.getWindow().getDecorView()));
        AppTestRunner.screenshot(reached, System.getProperty("buildDir", "target") + "/start.png");
        assertEquals(LoginActivity.class, reached.getClass());
    }

    @Test
    public void startsOnMainScreenWhenLoggedIn() throws Exception {
        AppTestRunner.login("13800000001", "abc12345");
        assertEquals(MainActivity2.class, start().getClass());
    }

    @Test
    public void leftSplashMovesOnOnlyWhenItIsBackInFront() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Paused and stopped before the clock moves, so any delayed step falls due while the
        // splash is out of the foreground.
        splash.pause().stop();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.restart().resume();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
