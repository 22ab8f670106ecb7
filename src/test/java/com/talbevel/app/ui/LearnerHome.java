package com.talbevel.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import org.robolectric.shadows.ShadowLooper;

import app.core.NetworkThreadPool;
import app.core.UiThreadPool;
import app.core.WorkerThreadPool;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * Test helper: the learner logged in against the stand-in and a first full sync run, as after the
 * login screen, and the terms accepted; then the app started to Home, which lands on the dashboard.
 * Or the app started to its login screen, before anyone logs in.
 */
public final class LearnerHome {

    private LearnerHome() {
    }

    public static Home open(StandInServer server) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
        SyncEventManager.reset(); // nor the sync manager of an earlier test, which holds that test's app (its settings name that test's server)
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ApplicationUtil.IS_FIRST = "yes"; // as the login screen marks a first login
        SyncManager.getInstance();
        SyncEventManager.getInstance().fireEventSyncStarted(context, true);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM course_user WHERE user_id = '501'") == 2
                && LearnerSession.count("SELECT COUNT(*) FROM activities_module WHERE course_id = '12'") == 1);
        // the sync has ended before the app starts again: a new process does not share the old one's database
        LearnerSession.waitFor(() -> !ApplicationConstantBase.SYNC_FLAG);
        settle(); // and its end handlers, which store the sync's end, have run: the new process closes the database they write
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1); // the terms were accepted, as the terms screen stores it
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        return AppStart.toHome().get();
    }

    /**
     * Waits for the first sync's end as the app records it: the sync drops SYNC_FLAG before it
     * stores the last sync time, by which the sync summary words its button.
     */
    public static void syncEndStored() {
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM user_setting WHERE user_id = '501' AND last_sync_time > 0") > 0);
    }

    /**
     * The app started to its login screen, as a user first sees it: the organisation chosen from
     * the central stand-in (which the test starts on StandInServer.DEFAULT_PORT) and its pre-login
     * configuration applied, the sign-up button shown.
     */
    public static Home atLoginScreen() throws Exception {
        Home home = AppStart.toHome().get();
        LearnerSession.waitFor(() -> home.findViewById(R.id.btnSignup).isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the app drops a click within a second of the last
        return home;
    }

    public static Fragment shown(Home home) throws InterruptedException {
        AppStart.idle(home, 700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lets animations such as a page change finish
        settle(); // and what the screen asked of the server
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Opens the left drawer with the tool bar's toggle and taps the drawer item that shows the text,
     * scrolling the drawer's menu down to it.
     */
    public static void openFromDrawer(Home home, String item) throws InterruptedException {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && toolbar.getNavigationContentDescription().equals(child.getContentDescription())) {
                tap(child);
            }
        }
        slideDrawer(home);
        RecyclerView menu = (RecyclerView) home.navigationView.getChildAt(0);
        for (int page = 0; page < 10 && row(menu, item) == null; page++) {
            menu.scrollBy(0, menu.getHeight() / 2);
            AppStart.idle(home, 100);
        }
        if (row(menu, item) == null) {
            throw new AssertionError("no drawer item shows " + item + " in:\n" + texts(menu));
        }
        row(menu, item).performClick(); // the row that shows the text, in sight
        slideDrawer(home);
        View window = home.getWindow().getDecorView(); // drawn once more, as a screen is: the closed drawer's shade would take the next tap
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The drawer's item row (not a section title) that shows the text, or null. */
    private static View row(RecyclerView menu, String item) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i).hasOnClickListeners() && texts(menu.getChildAt(i)).startsWith(item + "\n")) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }

    /** Lets the drawer slide to its end: its animation moves on as the window is drawn. */
    private static void slideDrawer(Home home) throws InterruptedException {
        shown(home);
        View window = home.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shown(home);
    }

    /** Taps the shown text as a finger does: a touch at its centre, which the view under it takes. */
    public static void click(View root, String text) {
        settle(); // what the app's threads fill in first
        View view = find(root, text);
        for (long end = System.currentTimeMillis() + 5000; view == null && System.currentTimeMillis() < end; view = find(root, text)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a screen that fills itself on a thread
        }
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in:\n" + texts(root));
        }
        touch(view, () -> find(root, text));
    }

    /** Taps the shown text and waits for the screen that it opens, which the app may open after a lookup on a thread. */
    public static void openBy(Home home, String text) throws InterruptedException {
        Fragment before = shown(home);
        click(before.requireView(), text);
        LearnerSession.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != before);
    }

    /**
     * Touches the view's centre, scrolled into sight as a user scrolls to it, through its window:
     * the view that lies there takes the touch, which an empty or covered view never does.
     */
    public static void tap(View view) {
        touch(view, () -> view);
    }

    /**
     * Touches the view that target finds once the app is idle (a list that a server's answer
     * redraws meanwhile shows it in a new row). The touch goes through the main thread's queue,
     * as the input queue hands it on: after what the app posted before it.
     */
    private static void touch(View view, Supplier<View> target) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) v.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior) {
                BottomSheetBehavior.from(v).setState(BottomSheetBehavior.STATE_EXPANDED); // dragged up by the user
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
        View shown = target.get();
        if (shown == null || !shown.isAttachedToWindow()) {
            throw new AssertionError("the view left the screen before the touch: " + view);
        }
        shown.requestRectangleOnScreen(new Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f;
        float y = at[1] + shown.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        View window = shown.getRootView();
        new Handler(Looper.getMainLooper()).post(() -> {
            window.dispatchTouchEvent(down);
            window.dispatchTouchEvent(up);
            down.recycle();
            up.recycle();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a list takes its item's tap a moment later
    }

    /**
     * Waits, up to ten seconds, until the app's sync threads have nothing left to do and what they
     * posted has run, as a test framework waits for an idle app before each touch.
     */
    private static void settle() {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (idle(NetworkThreadPool.instance == null ? null : NetworkThreadPool.instance.executor)
                    && idle(WorkerThreadPool.instance == null ? null : WorkerThreadPool.instance.executor)
                    && idle(UiThreadPool.instance == null ? null : UiThreadPool.instance.executor)) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean idle(Object executor) {
        return !(executor instanceof ThreadPoolExecutor)
                || ((ThreadPoolExecutor) executor).getActiveCount() == 0 && ((ThreadPoolExecutor) executor).getQueue().isEmpty();
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that a view shows, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
