package com.talbevel.app.ui;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.talbevel.app.R;
import com.talbevel.app.uilib.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
