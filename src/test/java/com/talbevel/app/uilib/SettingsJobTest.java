package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talbevel.app.R;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.ui.TalbevelLoginScreenFragment;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.LocaleHelper;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.LearnerSession;
import standin.StandInServer;

/** Settings from the bottom bar, preferences (dark mode), the user guide, and logging out (the drawer locks again). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private StandInServer server;
    private Context context;
    private ActivityController<Home> started;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(0);
        context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues(); // as accepting the terms stores it
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        new UserEntity().saveDataOnUserGuide(context);
    }

    @After
    public void stop() {
        server.stop();
        started.pause().stop().destroy(); // else the next case's night mode also recreates this case's Home
    }

    @Test
    public void settingsOpenTheUserGuideThenLogOut() {
        Home home = openSettings();
        ListView rows = home.findViewById(R.id.settingList);
        assertEquals(7, rows.getAdapter().getCount()); // header, sync, profile, password, preferences, guide, logout

        clickRow(rows, 5);
        assertTrue(shown(home) instanceof TalbevelUserGuideFragment);
        // Home's dashboard has shown its tour already and marked it seen: the switch is off, a tap turns it on
        assertFalse(((CompoundButton) home.findViewById(R.id.dashBoardSwitch)).isChecked());
        LearnerHome.tap(home.findViewById(R.id.dashBoardSwitch));
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM user_guide WHERE mod_name = ? AND visible_user_guide_status = ?",
                context.getString(R.string.dashboard_text), "1"));
        home.getSupportFragmentManager().popBackStackImmediate();

        clickRow(home.findViewById(R.id.settingList), 6);
        LearnerHome.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        LearnerSession.waitFor(() -> !new UserEntity(context).checkIfUserExists());
        LearnerSession.waitFor(() -> shown(home) instanceof TalbevelLoginScreenFragment);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) home.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));
        assertFalse(home.findViewById(R.id.bottom_navigation).isShown()); // no one is logged in: no bottom bar
    }

    @Test
    public void theUserGuideCourseSwitchTurnsTheCourseListTourOff() {
        Home home = openSettings();
        clickRow(home.findViewById(R.id.settingList), 5);
        CompoundButton courses = home.findViewById(R.id.courseSwitch);
        assertTrue(courses.isChecked()); // the course list's tour has not been shown yet
        LearnerHome.tap(courses);
        // the row that the course list reads (TalbevelCourseListFragment.fetchShowCaseData)
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM user_guide WHERE mod_name = 'My Courses' AND visible_user_guide_status = '0'"));
    }

    @Test
    public void preferencesStoreTheSyncIntervalAndTimeFormatAndTurnDarkModeOn() {
        Home home = openSettings();
        clickRow(home.findViewById(R.id.settingList), 4);
        assertTrue(shown(home) instanceof TalbevelAppearanceFragment);
        assertFalse(home.findViewById(R.id.filled_exposed_alert_dropdown).isShown()); // calendar sync is off: no reminder to choose
        LearnerHome.tap(home.findViewById(R.id.smAutoSyncSwitch));
        LearnerHome.tap(home.findViewById(R.id.rb_16hour));
        assertEquals(1200, context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
                .getInt("auto_sync_time_diff", 0));
        // the time format's drop-down, below the window: a tap opens its list, a tap on a format chooses it
        LearnerHome.tap(home.findViewById(R.id.actvTimeDropDown));
        ListPopupWindow formats = shadowOf((Application) context).getLatestListPopupWindow();
        assertTrue(formats.isShowing());
        LearnerHome.click(formats.getListView(), "hh a");
        assertEquals("hh a", context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
                .getString("time_format", ""));
        LearnerHome.tap(home.findViewById(R.id.smAutoGreetingSwitch)); // the greeting, last on the screen, turned off
        assertFalse(context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
                .getBoolean("greeting_enable", true));
        LearnerHome.tap(home.findViewById(R.id.rbDark));
        assertEquals(1, context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
                .getInt("app_dark_mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Home, recreated in the new mode, shows the screen dark with light text
        ShadowLooper.idleMainLooper();
        View screen = shown(started.get()).requireView();
        assertEquals(0xFF121212, ((ColorDrawable) screen.getBackground()).getColor());
        assertEquals(0xFFEEEEEE, ((TextView) screen.findViewById(R.id.tvAutoSync)).getCurrentTextColor());
        LearnerHome.tap(started.get().findViewById(R.id.rbLight)); // Light, chosen next, undoes Dark
        assertEquals(2, context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
                .getInt("app_dark_mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Home, made again, keeps the bottom bar of the logged-in user: its Settings tab takes a tap
        LearnerHome.tap(started.get().findViewById(R.id.actionSetting));
        assertTrue(shown(started.get()) instanceof TalbevelSettingActivity);
    }

    @Test
    public void appearanceSwitchesToTheChosenLanguage() {
        Home home = openSettings();
        clickRow(home.findViewById(R.id.settingList), 4);
        LearnerHome.click(shown(home).requireView(), home.getString(R.string.change_lang)); // below the window: scrolled to
        ShadowLooper.idleMainLooper();
        LearnerHome.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Arabic");
        assertEquals("ar", LocaleHelper.getLanguage(context)); // the code, as the settings screen's list stores it
        assertEquals("ar", Locale.getDefault().getLanguage());
    }

    @Test
    public void cancellingTheLogOutKeepsTheUserLoggedIn() throws Exception {
        started = Robolectric.buildActivity(Home.class).setup();
        Home home = started.get();
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM user_guide WHERE mod_name = 'Dashboard' AND visible_user_guide_status = '0'") == 1);
        throughTheTour(home);
        LearnerHome.openFromDrawer(home, home.getString(R.string.settings));
        assertTrue(shown(home) instanceof TalbevelSettingActivity);
        assertTrue(home.findViewById(R.id.bottom_navigation).isShown()); // from the drawer too, settings keep the bottom bar
        clickRow(home.findViewById(R.id.settingList), 6);
        LearnerHome.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        ShadowLooper.idleMainLooper();

        assertTrue(new UserEntity(context).checkIfUserExists());
        assertTrue(shown(home) instanceof TalbevelSettingActivity);
        assertEquals(1, server.table("tokens").size());
    }

    private Home openSettings() {
        started = Robolectric.buildActivity(Home.class).setup();
        Home home = started.get();
        // the landing dashboard shows its tour and marks it seen before the learner moves on
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM user_guide WHERE mod_name = 'Dashboard' AND visible_user_guide_status = '0'") == 1);
        throughTheTour(home);
        LearnerHome.tap(home.findViewById(R.id.actionSetting));
        assertTrue(shown(home) instanceof TalbevelSettingActivity);
        return home;
    }

    /** Goes through the dashboard's tour, which lies over the window: Next on its first eight steps, Finish on the ninth. */
    private static void throughTheTour(Home home) {
        for (int step = 1; step < 9; step++) {
            LearnerHome.click(home.getWindow().getDecorView(), home.getString(R.string.next));
        }
        LearnerHome.click(home.getWindow().getDecorView(), home.getString(R.string.mel_finish));
    }

    private static Fragment shown(Home home) {
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void clickRow(ListView rows, int position) {
        rows.setSelection(position); // scrolled to the row
        ShadowLooper.idleMainLooper();
        LearnerHome.tap(rows.getChildAt(position - rows.getFirstVisiblePosition()));
        ShadowLooper.idleMainLooper();
    }
}
