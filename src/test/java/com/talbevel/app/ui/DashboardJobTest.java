package com.talbevel.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.uilib.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LearnerSession;
import standin.StandInServer;

/** Job 8: after login and sync, Home lands on the dashboard, which shows the learner's courses and activity tiles. */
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
}
