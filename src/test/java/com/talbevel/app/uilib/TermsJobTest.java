package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.talbevel.app.AppStart;
import com.talbevel.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * Job 7: a user who has logged in but not accepted the terms lands on them; ticking the box and
 * accepting records the acceptance here and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsJobTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void acceptingTheTermsRecordsItHereAndOnTheServer() throws Exception {
        Home home = AppStart.toHome().get();
        LearnerSession.waitFor(() -> home.findViewById(R.id.btnSignup).isShown());
        LearnerSession.logIn(home, server, "learner", "learner-pass");
        Home.invokeNavigateLandingScreen(home);
        AppStart.idle(home, 300);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TalbevelTermsAndConditionsFragment);

        View terms = shown(home).requireView();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the app drops a click within a second of the last
        CheckBox agree = terms.findViewById(R.id.checkbox);
        if (!agree.isChecked()) { // reading to the end of the page ticks it too
            agree.performClick();
        }
        terms.findViewById(R.id.accept_button).performClick();
        LearnerSession.waitFor(() -> LearnerSession.count(
                "SELECT count(*) FROM configuration WHERE key='is_terms_and_condition_accepted' AND value='1'") == 1);
        LearnerSession.waitFor(() -> server.table("terms_acceptances").size() == 1);
        assertEquals("501", server.table("terms_acceptances").get(0).getAsJsonObject().get("userid").getAsString());
    }

    private static Fragment shown(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
