package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talbevel.app.R;
import com.talbevel.app.adapter.ActivityListAdapter;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.dbmodel.MapleActivitiesModel;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelAddEventActivity;
import com.talbevel.app.uilib.TalbevelAppearanceFragment;
import com.talbevel.app.uilib.TalbevelEventCalender;
import com.talbevel.app.uilib.TalbevelEventTotalListActivity;
import com.talbevel.app.uilib.TalbevelExternalWebViewPage;
import com.talbevel.app.uilib.TalbevelNewEventCalendar;
import com.talbevel.app.uilib.TalbevelQuizStartActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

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

/** The calendar's upcoming list, filled by the course sync, an entry opened from it, left by Back, and a personal event. */
@RunWith(RobolectricTestRunner.class)
public class EventListJobTest {

    private StandInServer server;

    @Before
    public void logInAndSync() throws Exception {
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
        server = StandInServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity().updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted"); // as the terms screen does
        SyncManager.getInstance(); // chains the topics and modules to the courses, as in a full sync
        SyncServiceCaller.getInstance().startCourseSync(context, "", false);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM activities_module WHERE course_id = '11'") == 5
                && LearnerSession.count("SELECT COUNT(*) FROM maple_topic WHERE courseid = '11'") == 2);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void upcomingListShowsWhatIsStillOpenAndOpensIt() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Bundle upcoming = new Bundle();
        upcoming.putBoolean("is_calendar", false); // as the dashboard's "upcoming" link opens it
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "EventListFragment", upcoming);
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(R.id.listRecyclerView);
        LearnerSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<MapleActivitiesModel> upcomingItems = ((ActivityListAdapter) list.getAdapter()).getItems();
        // still open: the live class (till 2100) and the essay due in 2100; the quiz without an end date is not upcoming
        assertEquals("Pipeline clinic", upcomingItems.get(0).getName());
        assertEquals("Roles essay", upcomingItems.get(1).getName());
        assertEquals(View.GONE, home.findViewById(R.id.nsvCalendar).getVisibility());

        list.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        LearnerHome.click(list, "Roles essay");
        ShadowLooper.idleMainLooper();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelAssignmentDetailGradeList);
    }

    @Test
    public void theCalendarsEventListShowsTheEventsAndBackReturnsToTheCalendar() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LearnerHome.openFromDrawer(home, "Calendar");
        assertTrue(LearnerHome.shown(home) instanceof TalbevelEventCalender);
        View listIcon = home.findViewById(R.id.topHeaderEventList); // the tool bar's list icon
        assertTrue(listIcon.isShown() && listIcon.getWidth() > 0);
        LearnerHome.tap(listIcon);
        assertTrue(LearnerHome.shown(home) instanceof TalbevelEventTotalListActivity);
        ListView events = home.findViewById(R.id.listevents);
        LearnerSession.waitFor(() -> {
            ShadowLooper.idleMainLooper(); // the list is filled on the main thread once its query has run
            return events.getAdapter() != null && LearnerHome.texts(events).contains("Event: Values quiz");
        });
        assertFalse(home.findViewById(R.id.navigateToScreen).isShown());

        home.onBackPressed();
        assertTrue(LearnerHome.shown(home) instanceof TalbevelEventCalender);
    }

    @Test
    public void aQuizInTheCalendarsEventListOpensItsStartScreenAndAnOnlineQuizItsPage() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LearnerHome.openFromDrawer(home, "Calendar");
        LearnerHome.tap(home.findViewById(R.id.topHeaderEventList));
        ListView events = home.findViewById(R.id.listevents);
        LearnerSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return events.getAdapter() != null && LearnerHome.texts(events).contains("Event: Values quiz");
        });
        LearnerHome.click(events, "Event: Values quiz"); // the LMS's quiz type "quiz"
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelQuizStartActivity);

        home.onBackPressed();
        assertTrue(LearnerHome.shown(home) instanceof TalbevelEventTotalListActivity);
        DBAdapter.getDatabase().execSQL("UPDATE quiz SET type = 'online' WHERE quiz_server_id = '41'");
        ListView again = home.findViewById(R.id.listevents);
        LearnerSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return again.getAdapter() != null && LearnerHome.texts(again).contains("Event: Values quiz");
        });
        LearnerHome.click(again, "Event: Values quiz");
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelExternalWebViewPage);
    }

    @Test
    public void theEventListsCalendarBuildsItsDayStripAndLoadsTheDay() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LearnerHome.openFromDrawer(home, "Calendar");
        LearnerHome.tap(home.findViewById(R.id.topHeaderEventList)); // the calendar's list
        assertTrue(LearnerHome.shown(home) instanceof TalbevelEventTotalListActivity);
        LearnerHome.tap(home.findViewById(R.id.topHeaderEventList)); // the list's own calendar button
        assertTrue(LearnerHome.shown(home) instanceof TalbevelNewEventCalendar);
        RecyclerView days = home.findViewById(R.id.calendarView);
        assertTrue(days.getAdapter().getItemCount() > 100); // two months either side of today
        ListView events = home.findViewById(R.id.eventList);
        LearnerSession.waitFor(() -> events.getAdapter() != null); // the day's events, loaded once the strip is built
        assertTrue(LearnerHome.texts(events).contains("Event: Roles essay")); // still open today (due in 2100)
    }

    @Test
    public void backAndTheToolbarArrowLeaveTheUpcomingListOpenedFromTheDashboard() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        for (int press = 0; press < 2; press++) {
            // the dashboard's link to the list (it shows from three upcoming activities; the seed has fewer)
            MapleDashboardScreen.openUpcomingEvents((MapleDashboardScreen) LearnerHome.shown(home), home.findViewById(R.id.llcTvGoToCalendar));
            assertTrue(LearnerHome.shown(home) instanceof EventListFragment);
            if (press == 0) {
                home.onBackPressed();
            } else { // the tool bar's back arrow
                Toolbar toolbar = home.findViewById(R.id.toolbar);
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    if (toolbar.getChildAt(i) instanceof ImageButton && ((ImageButton) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon()) {
                        LearnerHome.tap(toolbar.getChildAt(i));
                    }
                }
            }
            Fragment shown = LearnerHome.shown(home);
            assertTrue(press + ": " + shown, shown instanceof MapleDashboardScreen);
        }
    }

    @Test
    public void personalEventIsSavedForTheLearner() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        openNewEvent(home, "Study group", "20/01/2099", "10:00 AM", "20/01/2099", "11:30 AM");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the button takes no clicks in the app's first second
        LearnerHome.tap(home.findViewById(R.id.saveEventButton));
        ShadowLooper.idleMainLooper();
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM event WHERE name = 'Study group' AND user_id = '501'"
                + " AND eventtype = 'local' AND timeend - timestart = 5400"));
    }

    @Test
    public void aPersonalEventOpenedFromTheCalendarsDayIsDeletedAndItsDetailCloses() throws Exception {
        personalEventIsSavedForTheLearner(); // saved without a calendar entry: the app has no calendar permission
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2099, Calendar.JANUARY, 20);
        Bundle dayClicked = new Bundle(); // as a tap on the calendar's day opens its list
        dayClicked.putString("calenderCourseName", "-1");
        dayClicked.putString("screenName", "fromCalender");
        dayClicked.putLong("currentMonth", day.getTimeInMillis());
        ApplicationUtil.openClass(TalbevelEventTotalListActivity.newInstance(TalbevelEventTotalListActivity.class.getName(), dayClicked), home);
        assertTrue(LearnerHome.shown(home) instanceof TalbevelEventTotalListActivity);
        ListView events = home.findViewById(R.id.listevents);
        LearnerSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return events.getAdapter() != null && LearnerHome.texts(events).contains("Event: Study group");
        });
        LearnerHome.click(events, "Event: Study group");
        assertTrue(LearnerHome.shown(home) instanceof TalbevelAddEventActivity);
        LearnerHome.tap(home.findViewById(R.id.deleteBtn));
        LearnerHome.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM event WHERE name = 'Study group'"));
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelEventTotalListActivity);
    }

    @Test
    public void bothCalendarEntriesOfAPersonalEventGoWhenItIsDeleted() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        aPersonalEventOpenedFromTheCalendarsDayIsDeletedAndItsDetailCloses(); // 90 minutes: an entry ending at its start, one at its end
        Set<Uri> deleted = new HashSet<>(shadowOf(ApplicationProvider.getApplicationContext().getContentResolver()).getDeletedUris());
        assertEquals(String.valueOf(deleted), 2, deleted.size());
    }

    @Test
    public void calendarSyncTurnedOffRemovesBothEntriesOfAPersonalEvent() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        personalEventIsSavedForTheLearner();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelAppearanceFragment.newInstance(TalbevelAppearanceFragment.class.getName(), null)); // as Settings opens it
        ShadowLooper.idleMainLooper();
        LearnerHome.tap(home.findViewById(R.id.smCalendarSwitch)); // on
        LearnerHome.tap(home.findViewById(R.id.smCalendarSwitch)); // off: the app's entries leave the device's calendar
        Set<Uri> deleted = new HashSet<>(shadowOf(ApplicationProvider.getApplicationContext().getContentResolver()).getDeletedUris());
        assertEquals(String.valueOf(deleted), 2, deleted.size());
    }

    @Test
    public void aDatePickerOpenWhenTheScreenTurnsClosesAndTheScreenStays() throws Exception {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        ApplicationUtil.openClass(TalbevelAddEventActivity.newInstance(TalbevelAddEventActivity.class.getName(), new Bundle()), controller.get());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LearnerHome.tap(controller.get().findViewById(R.id.eventfrom_date));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("DatePicker") != null);
        Home turned = controller.recreate().get(); // the device turns
        ShadowLooper.idleMainLooper();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("DatePicker"));
        assertTrue(LearnerHome.shown(turned) instanceof TalbevelAddEventActivity);
    }

    @Test
    public void eventWithoutANameIsRefused() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        openNewEvent(home, "", "20/01/2099", "10:00 AM", "20/01/2099", "11:30 AM");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LearnerHome.tap(home.findViewById(R.id.saveEventButton));
        ShadowLooper.idleMainLooper();
        TextView alert = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.FILL_EVENT_NAME_ERROR), alert.getText().toString());
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM event WHERE user_id = '501' AND eventtype = 'local'"));
    }

    /** Opens the new-event screen and fills its name and its start and end, as the learner types and picks them. */
    private static void openNewEvent(Home home, String name, String fromDate, String fromTime, String toDate, String toTime) {
        ApplicationUtil.openClass(TalbevelAddEventActivity.newInstance(TalbevelAddEventActivity.class.getName(), new Bundle()), home);
        ShadowLooper.idleMainLooper();
        ((EditText) home.findViewById(R.id.addeventname)).setText(name);
        ((TextView) home.findViewById(R.id.eventfrom_date)).setText(fromDate);
        ((TextView) home.findViewById(R.id.eventfrom_time)).setText(fromTime);
        ((TextView) home.findViewById(R.id.eventto_date)).setText(toDate);
        ((TextView) home.findViewById(R.id.eventto_time)).setText(toTime);
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void aDailyPersonalEventRepeatsInTheCalendarUntilItsEnd() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        openNewEvent(home, "Stand-up", "20/01/2099", "10:00 AM", "25/01/2099", "10:15 AM");
        ((Spinner) home.findViewById(R.id.addrepeat)).setSelection(1); // Daily
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LearnerHome.tap(home.findViewById(R.id.saveEventButton));
        ShadowLooper.idleMainLooper();
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(2099, Calendar.JANUARY, 25, 10, 15);
        SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmm'00Z'");
        utc.setTimeZone(TimeZone.getTimeZone("GMT"));
        ContentValues startEntry = shadowOf(ApplicationProvider.getApplicationContext().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("FREQ=DAILY;UNTIL=" + utc.format(end.getTime()), startEntry.getAsString("rrule")); // the entry at the start repeats daily till the event's end
    }
}
