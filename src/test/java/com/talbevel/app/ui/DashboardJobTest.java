package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationConstantBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LearnerSession;
import standin.StandInServer;

/** After login and sync, Home lands on the dashboard, which shows the learner's courses and activity tiles. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void dashboardShowsTheEnrolledCoursesAndActivityTypes() throws Exception {
        Home home = LearnerHome.open(server);

        Fragment shown = LearnerHome.shown(home);

        assertTrue(String.valueOf(shown), shown instanceof MapleDashboardScreen);
        String texts = LearnerHome.texts(shown.requireView());
        assertTrue(texts, texts.contains("Agile Foundations"));
        assertTrue(texts, texts.contains("DevOps Basics"));
        // the activity-type tiles of the synced modules
        assertTrue(texts, texts.contains(home.getString(R.string.page_noti_title)));
        // the course heading has its words, and no label outside the lists shows empty
        assertTrue(texts, texts.contains(home.getString(R.string.xstr_title_mycourse)));
        assertEquals(texts, "", emptyLabels(shown.requireView()));
        assertFalse(shown.requireView().findViewById(R.id.tvCount).isShown()); // a course card shows no topic count
        LearnerHome.tap(shown.requireView().findViewById(R.id.ivOption)); // a course card's completion criteria icon
        LearnerHome.shown(home);
        assertNotNull(shown.getChildFragmentManager().findFragmentByTag("courseBottomSheet"));
    }

    @Test
    public void myCoursesTappedAgainOnAScreenFromTheDrawerOpensTheCourses() throws Exception {
        Home home = LearnerHome.open(server);
        LearnerHome.tap(home.findViewById(R.id.actionMyCourses));
        assertTrue(LearnerHome.shown(home) instanceof TalbevelCourseListFragment);
        LearnerHome.openFromDrawer(home, "Messages");
        assertFalse(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelCourseListFragment);

        assertTrue(home.findViewById(R.id.bottom_navigation).isShown());
        LearnerHome.tap(home.findViewById(R.id.actionMyCourses)); // My courses is still the bottom bar's selected item
        Fragment shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelCourseListFragment);
    }

    @Test
    public void theLastReadCardShowsTheTopicReadInTheAppAlsoAfterASync() throws Exception {
        server.table("topic_completions").get(0).getAsJsonObject().addProperty("lastaccesstime", "0"); // nothing read yet
        Home home = LearnerHome.open(server);
        assertFalse(home.findViewById(R.id.lastSeenLayout).isShown()); // no card, rather than one read in 1970
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile Foundations");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Why agile");
        home.onBackPressed(); // to the topics, and from them to the dashboard
        LearnerHome.shown(home);
        home.onBackPressed();
        LearnerHome.shown(home);
        LearnerSession.waitFor(() -> "Why agile".contentEquals(((TextView) home.findViewById(R.id.tvTopicName)).getText())); // the dashboard loads its last read on a thread

        server.table("topic_completions").get(0).getAsJsonObject().addProperty("completion", "60"); // to see the sync's end
        LearnerHome.syncEndStored(); // the summary words its button by the first sync's stored end
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.actionSetting); // Settings, then Sync
        ListView rows = LearnerHome.shown(home).requireView().findViewById(R.id.settingList);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        LearnerHome.click(LearnerHome.shown(home).requireView(), home.getString(R.string.sync_again));
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        Robolectric.buildService(BGNotificationService.class, started).create().startCommand(0, 1); // as Android runs it
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM topic_user WHERE topic_server_id = 101 AND topic_completion = 60") == 1);
        LearnerSession.waitFor(() -> !ApplicationConstantBase.SYNC_FLAG);
        LearnerHome.tap(home.findViewById(R.id.actionHome));
        LearnerHome.shown(home);
        LearnerSession.waitFor(() -> "Why agile".contentEquals(((TextView) home.findViewById(R.id.tvTopicName)).getText())); // the dashboard loads its last read on a thread
    }

    /** The ids of the shown labels that have no text, outside the lists (whose rows are the adapters'). */
    private static String emptyLabels(View view) {
        if (!view.isShown() || view instanceof RecyclerView) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() == 0) {
            return view.getResources().getResourceEntryName(view.getId()) + " ";
        }
        String empty = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            empty += emptyLabels(((ViewGroup) view).getChildAt(i));
        }
        return empty;
    }

    @Test
    public void aLearnerInNoCourseSeesTheNoCourseCardInsteadOfCoursesAndActivities() throws Exception {
        JsonArray enrolments = server.table("enrolments");
        for (int i = enrolments.size() - 1; i >= 0; i--) {
            if ("501".equals(enrolments.get(i).getAsJsonObject().get("userid").getAsString())) {
                enrolments.remove(i); // the learner has left every course
            }
        }
        Context context = ApplicationProvider.getApplicationContext();
        DBAdapter.resetInstance();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1); // the terms were accepted, as the terms screen stores it
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        Home home = AppStart.toHome().get();

        // the course section is hidden once the dashboard has found no course
        LearnerSession.waitFor(() -> home.findViewById(R.id.llcShowCourses) != null && !home.findViewById(R.id.llcShowCourses).isShown());
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof MapleDashboardScreen);
        assertTrue(home.findViewById(R.id.llcNoDataCourse).isShown());
        assertFalse(home.findViewById(R.id.llcActivities).isShown());
    }

    @Test
    public void anAnnouncementWithNoDescriptionOpensFromTheBanner() throws Exception {
        server.table("announcements").get(0).getAsJsonObject().remove("discription"); // it carries only its attachment
        Home home = LearnerHome.open(server);
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Sprint review on Friday");
        LearnerHome.shown(home);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("announcementBottomSheet"));
    }
}
