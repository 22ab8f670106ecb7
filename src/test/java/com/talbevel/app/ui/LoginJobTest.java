package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.logging.ErrorLogger;
import app.sync.UpdateNotifier;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelTermsAndConditionsFragment;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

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
 * A first login with user name and password stores the user and leads to the terms, and past
 * them and the onboarding to the dashboard, which the first sync fills; a logged-in user gets a one-time pin for the LMS web site from the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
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
    public void firstLoginStoresTheUserAndOpensTheTerms() throws Exception {
        Home home = LearnerHome.atLoginScreen();

        ((EditText) home.findViewById(R.id.loginUser)).setText("learner");
        ((EditText) home.findViewById(R.id.loginPasssword)).setText("learner-pass");
        LearnerHome.tap(home.findViewById(R.id.btnLogin));
        LearnerSession.waitFor(() -> shown(home) instanceof TalbevelTermsAndConditionsFragment);

        assertEquals(1, LearnerSession.count("SELECT count(*) FROM user WHERE user_server_id=? AND groups=?", "501", "11|31|Morning batch")); // as the user info sends them
        assertEquals("501", home.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE)
                .getString(ApplicationConstantBase.LOGIN_USERID, ""));
        assertEquals(1, server.table("tokens").size());

        // the newer build the server advertises with the login is noticed by the background check
        assertEquals(1, LearnerSession.count("SELECT count(*) FROM user_setting WHERE user_id='501' AND available_build='2409200'"));
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        UpdateNotifier.context = home;
        UpdateNotifier.appLogger = new ErrorLogger(0);
        UpdateNotifier.notificationManager = notifications;
        UpdateNotifier check = new UpdateNotifier(); // as the notification service sets it up
        check.handler = new Handler();
        check.task = check::checkForUpdate;
        check.checkForUpdate();
        assertNotNull(shadowOf(notifications).getNotification(1515));
    }

    @Test
    public void aFirstLoginSyncsOnceTheTermsAndTheOnboardingAreDone() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        ((EditText) home.findViewById(R.id.loginUser)).setText("learner");
        ((EditText) home.findViewById(R.id.loginPasssword)).setText("learner-pass");
        LearnerHome.tap(home.findViewById(R.id.btnLogin));
        LearnerSession.waitFor(() -> shown(home) instanceof TalbevelTermsAndConditionsFragment);
        AppStart.idle(home, 300);
        CheckBox agree = home.findViewById(R.id.checkbox);
        if (!agree.isChecked()) { // reading to the end of the page ticks it too
            LearnerHome.tap(agree);
        }
        LearnerHome.tap(home.findViewById(R.id.accept_button));
        LearnerSession.waitFor(() -> LearnerSession.count(
                "SELECT count(*) FROM configuration WHERE key='is_terms_and_condition_accepted' AND value='1'") == 1);
        for (int page = 0; page < 5 && shadowOf(home).peekNextStartedActivity() == null; page++) { // the onboarding pages
            LearnerHome.shown(home);
            LearnerHome.tap(home.findViewById(R.id.tv_next));
        }
        Home dashboard = Robolectric.buildActivity(Home.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // Home, started afresh past the onboarding, starts the background service, which runs the first sync
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        while (started != null && !BGNotificationService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        }
        assertNotNull("no background service started", started);
        Robolectric.buildService(BGNotificationService.class, started).create().startCommand(0, 1); // as Android runs it
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM course_user WHERE user_id = '501'") == 2
                && LearnerHome.texts(shown(dashboard).requireView()).contains("Agile Foundations"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessageAndNothingIsStored() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        ((EditText) home.findViewById(R.id.loginUser)).setText("learner");
        ((EditText) home.findViewById(R.id.loginPasssword)).setText("not-my-pass");
        LearnerHome.tap(home.findViewById(R.id.btnLogin));
        LearnerSession.waitFor(() -> !latestMessage().isEmpty());

        assertEquals("Invalid login, please try again", latestMessage());
        assertEquals(0, LearnerSession.count("SELECT count(*) FROM user"));
        assertTrue(shown(home) instanceof TalbevelLoginScreenFragment);
    }

    @Test
    public void theUniversityAppLogsInAndKeepsTheOrganisationsDetails() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        ApplicationConstantBase.APPLICATION_TYPE = 2; // the university app, whose login reads the organisation's details too
        ((EditText) home.findViewById(R.id.loginUser)).setText("learner");
        ((EditText) home.findViewById(R.id.loginPasssword)).setText("learner-pass");
        LearnerHome.tap(home.findViewById(R.id.btnLogin));
        LearnerSession.waitFor(() -> shown(home) instanceof TalbevelTermsAndConditionsFragment || !latestMessage().isEmpty());

        assertTrue(shown(home) instanceof TalbevelTermsAndConditionsFragment);
        assertEquals(1, LearnerSession.count("SELECT count(*) FROM user_unversity_detail WHERE server_id='7' AND university_fullname='Star Agile Academy'"));
    }

    @Test
    public void anEmptyPasswordIsAskedForAndNothingIsSent() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        ((EditText) home.findViewById(R.id.loginUser)).setText("learner");
        LearnerHome.tap(home.findViewById(R.id.btnLogin));
        AppStart.idle(home, 300);

        assertEquals(home.getString(R.string.login_screen_password_validation),
                ((TextView) home.findViewById(R.id.warningMessage)).getText().toString());
        assertEquals(0, server.table("tokens").size());
        assertTrue(shown(home) instanceof TalbevelLoginScreenFragment);
    }

    @Test
    public void theProfileShowsTheLoginPinTheServerIssued() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        LearnerSession.logIn(home, server, "learner", "learner-pass");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "MapleUserInfoFragment", null);
        AppStart.idle(home, 300);
        assertEquals("the account has OTP", View.VISIBLE, home.findViewById(R.id.tv_connect_btn).getVisibility());
        LearnerHome.tap(home.findViewById(R.id.tv_connect_btn));
        LearnerSession.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("TalbevelShowLoginOtpDialogFragment") != null);
        AppStart.idle(home, 200);

        String pin = server.table("login_otps").get(0).getAsJsonObject().get("otp").getAsString();
        DialogFragment otp = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("TalbevelShowLoginOtpDialogFragment");
        assertEquals(pin, ((TextView) otp.requireView().findViewById(R.id.tvBottomTextView)).getText().toString());
    }

    /** The message of the dialog shown last, unless that is the progress dialog. */
    private static String latestMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || dialog instanceof ProgressDialog ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void theKidsLoginScreensMicrosoftSignInGetsItsAnswer() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelKidLoginScreenFragment", null);
        AppStart.idle(home, 300);
        LearnerHome.tap(home.findViewById(R.id.callGraph)); // online: the Microsoft sign-in, which answers that it is unavailable here
        AppStart.idle(home, 300);
        assertTrue(shown(home) instanceof TalbevelKidLoginScreenFragment);
    }

    private static Fragment shown(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
