package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.LearnerSession;
import standin.StandInServer;

/** Live classes synced per course, listed for today, their details, and joining one. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassJobTest {

    private StandInServer server;
    private ActivityController<Home> screen;

    @Before
    public void logInAndSync() throws Exception {
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
        SyncEventManager.reset(); // nor the sync services that an earlier test's screens subscribed, which hold that test's app
        server = StandInServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity().updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted"); // as the terms screen does
        SyncManager.getInstance(); // chains the topics and modules to the courses, as in a full sync
        SyncServiceCaller.getInstance().startCourseSync(context, "", false);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM activities_module WHERE cmid = '2002'") == 1);
        SyncServiceCaller.getInstance().startLiveClassSync(context, false); // as a full sync does after the announcements
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM training_data WHERE training_cmid = '2002'") == 1);
    }

    @After
    public void stop() {
        screen.pause().stop().destroy(); // the details' one-second refresh ends with its screen
        server.stop();
    }

    @Test
    public void listShowsTodaysClassAndJoinOpensItsMeeting() throws Exception {
        screen = Robolectric.buildActivity(Home.class).setup();
        Home home = screen.get();
        LearnerHome.openFromDrawer(home, "Live classes");
        LearnerSession.waitFor(() -> EventListJobTest.texts(home.findViewById(R.id.liveClassesRecyclerView)).contains("Pipeline clinic"));
        LearnerHome.tap(home.findViewById(R.id.btnLiveClassAttend)); // the seed's class can be joined a day ahead
        LearnerSession.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(server.baseUrl() + "/zoom/join/9001", shadowOf(home).getNextStartedActivity().getDataString());

        // the details, as the course's activity list opens them for a student
        Bundle details = new Bundle();
        details.putString("liveClassServerId", "71");
        details.putString("liveClassCourseServerId", "11");
        details.putString("liveClassTopicServerId", "102");
        details.putString("liveClassCmID", "2002");
        details.putString("live_class_type", "zoom");
        details.putString("liveclass_startdate", "1735725600");
        details.putString("liveclass_enddate", "4102444800");
        TalbevelLiveClassDescriptionFragment detailsScreen = new TalbevelLiveClassDescriptionFragment();
        detailsScreen.setArguments(details);
        ApplicationUtil.replaceFragmentWithBackstack(detailsScreen);
        LearnerSession.waitFor(() -> home.findViewById(R.id.joinMeeting) != null && home.findViewById(R.id.joinMeeting).isShown());
        assertEquals("Pipeline clinic", ((TextView) home.findViewById(R.id.catvLiveClassTitle)).getText().toString());

        LearnerHome.tap(home.findViewById(R.id.joinMeeting));
        LearnerSession.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent meeting = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, meeting.getAction());
        assertEquals(server.baseUrl() + "/zoom/join/9001", meeting.getDataString());
    }

    @Test
    public void theDashboardsUpcomingCardOpensTheClassWithItsDates() throws Exception {
        screen = Robolectric.buildActivity(Home.class).setup();
        Home home = screen.get();
        LearnerSession.waitFor(() -> EventListJobTest.texts(home.findViewById(R.id.listEvent)).contains("Pipeline clinic"));
        LearnerHome.click(home.findViewById(R.id.listEvent), "Pipeline clinic");
        LearnerSession.waitFor(() -> home.findViewById(R.id.joinMeeting) != null && home.findViewById(R.id.joinMeeting).isShown());
        String texts = LearnerHome.texts(LearnerHome.shown(home).requireView());
        assertFalse(texts, texts.contains("1970") || texts.contains(home.getString(R.string.status_finished)));
    }

    @Test
    public void backFromTheDetailsEndsTheirRefreshWithoutAnError() throws Exception {
        java.util.List<Throwable> uncaught = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error)); // on a device, such an error ends the app
        screen = Robolectric.buildActivity(Home.class).setup();
        Home home = screen.get();
        LearnerSession.waitFor(() -> EventListJobTest.texts(home.findViewById(R.id.listEvent)).contains("Pipeline clinic"));
        LearnerHome.click(home.findViewById(R.id.listEvent), "Pipeline clinic");
        LearnerSession.waitFor(() -> home.findViewById(R.id.joinMeeting) != null && home.findViewById(R.id.joinMeeting).isShown());

        home.onBackPressed();
        AppStart.idle(home, 2500); // past two of the details' one-second ticks
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals("[]", uncaught.toString());
    }

    @Test
    public void attendBeforeTheJoinWindowIsRefused() throws Exception {
        // an hour-long class at an hour from now, by its time of day, joinable 15 minutes ahead
        JsonObject liveClass = server.table("live_classes").get(0).getAsJsonObject();
        liveClass.addProperty("training_start_time", String.valueOf(ApplicationUtil.getCurrentUnixTime() - 86400 + 3600));
        liveClass.addProperty("duration", "3600");
        liveClass.addProperty("firstabletojoin", "0");
        liveClass.addProperty("timemodified", String.valueOf(ApplicationUtil.getCurrentUnixTime()));
        SyncServiceCaller.getInstance().startLiveClassSync(ApplicationProvider.getApplicationContext(), false);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM training_data WHERE firstabletojoin = '0'") == 1);
        screen = Robolectric.buildActivity(Home.class).setup();
        Home home = screen.get();
        LearnerHome.openFromDrawer(home, "Live classes");
        LearnerSession.waitFor(() -> EventListJobTest.texts(home.findViewById(R.id.liveClassesRecyclerView)).contains("Pipeline clinic"));

        LearnerHome.tap(home.findViewById(R.id.btnLiveClassAttend));
        AppStart.idle(home, 300);
        assertEquals(home.getString(R.string.attendee_request_before_time, "15 mins"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
