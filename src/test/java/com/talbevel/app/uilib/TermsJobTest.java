package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.ui.MapleDashboardScreen;
import com.talbevel.app.ui.TalbevelOnBoardingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * A user who has logged in but not accepted the terms lands on them; ticking the box and
 * accepting records the acceptance here and on the server, and moves on to the onboarding pages
 * (this build's organisation enables them).
 */
@RunWith(RobolectricTestRunner.class)
public class TermsJobTest {
    private StandInServer server;
    private Home home;

    @Before
    public void startAtTheTerms() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        home = LearnerHome.atLoginScreen();
        LearnerSession.logIn(home, server, "learner", "learner-pass");
        Home.invokeNavigateLandingScreen(home);
        AppStart.idle(home, 300);
        assertTrue(String.valueOf(shown()), shown() instanceof TalbevelTermsAndConditionsFragment);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void acceptingTheTermsRecordsItHereAndOnTheServerAndMovesOn() throws Exception {
        View terms = shown().requireView();
        CheckBox agree = terms.findViewById(R.id.checkbox);
        if (!agree.isChecked()) { // reading to the end of the page ticks it too
            LearnerHome.tap(agree);
        }
        LearnerHome.tap(terms.findViewById(R.id.accept_button));
        LearnerSession.waitFor(() -> LearnerSession.count(
                "SELECT count(*) FROM configuration WHERE key='is_terms_and_condition_accepted' AND value='1'") == 1);
        LearnerSession.waitFor(() -> server.table("terms_acceptances").size() == 1);
        assertEquals("501", server.table("terms_acceptances").get(0).getAsJsonObject().get("userid").getAsString());
        Fragment next = LearnerHome.shown(home);
        assertTrue(String.valueOf(next), next instanceof TalbevelOnBoardingFragment);

        // past the pages, Home starts afresh and lands behind the accepted terms
        for (int page = 0; page < 5 && shadowOf(home).peekNextStartedActivity() == null; page++) {
            LearnerHome.tap(home.findViewById(R.id.tv_next));
            LearnerHome.shown(home);
        }
        Home again = Robolectric.buildActivity(Home.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Fragment landing = LearnerHome.shown(again);
        assertTrue(String.valueOf(landing), landing instanceof MapleDashboardScreen);
    }

    @Test
    public void acceptingWhenTheOrganisationSentNoConfigurationGoesStraightHome() throws Exception {
        // the organisation's pre-login configuration was never stored (its LMS did not answer that call)
        home.getSharedPreferences("central_activtaed", 0).edit().remove("university_prelogin_data").commit();
        View terms = shown().requireView();
        CheckBox agree = terms.findViewById(R.id.checkbox);
        if (!agree.isChecked()) {
            LearnerHome.tap(agree);
        }
        LearnerHome.tap(terms.findViewById(R.id.accept_button));
        LearnerSession.waitFor(() -> server.table("terms_acceptances").size() == 1);
        LearnerHome.shown(home);
        assertEquals(Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptingWithoutTickingTheBoxOnlyRemindsTheUser() throws Exception {
        LearnerHome.tap(shown().requireView().findViewById(R.id.accept_button));
        AppStart.idle(home, 300);

        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.accpetcheckboxtext),
                ((TextView) reminder.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, LearnerSession.count(
                "SELECT count(*) FROM configuration WHERE key='is_terms_and_condition_accepted' AND value='1'"));
        assertEquals(0, server.table("terms_acceptances").size());
        assertTrue(shown() instanceof TalbevelTermsAndConditionsFragment);
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
