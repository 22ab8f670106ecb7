package com.talbevel.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.ui.TalbevelTabActivity;
import com.talbevel.app.uilib.Home;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a user does: the launcher (splash) activity, whose worker sets the database up
 * and then starts Home; Home is then built from the intent that the splash sent.
 */
public final class AppStart {
    private AppStart() {}

    /** Runs the splash until it starts its next activity (at most timeoutMs) and returns that intent. */
    public static Intent runSplash(long timeoutMs) throws InterruptedException {
        return runSplash(null, timeoutMs);
    }

    /** The same, with the splash opened by the given intent (a link, for one); null opens it from the launcher. */
    public static Intent runSplash(Intent start, long timeoutMs) throws InterruptedException {
        // a new process has no open database: drop the one an earlier test of this JVM left open
        DBAdapter.resetInstance();
        ActivityController<TalbevelTabActivity> splash = Robolectric.buildActivity(TalbevelTabActivity.class, start).setup();
        Application app = ApplicationProvider.getApplicationContext();
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the splash screen started no activity within " + timeoutMs + " ms");
    }

    /** The app from its start to Home, with Home's first screen shown. */
    public static ActivityController<Home> toHome() throws InterruptedException {
        Intent next = runSplash(20000);
        ActivityController<Home> home = Robolectric.buildActivity(Home.class, next).setup();
        idle(home.get(), 500);
        return home;
    }

    /** Lets the main looper and the app's worker threads run for a while. */
    public static void idle(Activity activity, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }
}
