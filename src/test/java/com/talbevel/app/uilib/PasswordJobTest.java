package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.SyncStripHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LearnerSession;
import standin.StandInServer;

/** Asking for a forgotten password, and changing the password after logging in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobTest {
    private StandInServer server;
    private Home home;

    @Before
    public void startAtTheLoginScreen() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        ApplicationConstantBase.LICENSE_FAIL = false; // a new process: no refusal yet, not an earlier case's
        home = LearnerHome.atLoginScreen();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void forgotPasswordSendsTheRequestForTheUserName() throws Exception {
        // as the login screen's "Forgot password?" link opens it
        ApplicationUtil.openClass(TalbevelForgotPassword.newInstance(TalbevelForgotPassword.class.getName(), null), home);
        AppStart.idle(home, 200);
        View screen = shown().requireView();
        ((EditText) screen.findViewById(R.id.numberTxt)).setText("Learner");
        LearnerHome.tap(screen.findViewById(R.id.DoneBtnLinear));
        LearnerSession.waitFor(() -> server.table("password_requests").size() == 1);
        AppStart.idle(home, 300);

        JsonObject request = server.table("password_requests").get(0).getAsJsonObject();
        assertEquals("learner", request.get("username_email").getAsString());
        assertEquals("u", request.get("type").getAsString());
        assertEquals(home.getString(R.string.PASSWORD_CHANGE_MESSAGE), dialogMessage());
    }

    @Test
    public void forgotPasswordWithNoUserNameAsksForItAndSendsNothing() throws Exception {
        ApplicationUtil.openClass(TalbevelForgotPassword.newInstance(TalbevelForgotPassword.class.getName(), null), home);
        AppStart.idle(home, 200);
        LearnerHome.tap(shown().requireView().findViewById(R.id.DoneBtnLinear));
        AppStart.idle(home, 300);

        assertEquals(home.getString(R.string.FORGET_PWD_EMPTY_ERROR), dialogMessage());
        assertEquals(0, server.table("password_requests").size());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the start command's: Done lies below the three fields and the locks
    public void changePasswordChecksTheOldOneAndSendsTheNewOne() throws Exception {
        ((EditText) home.findViewById(R.id.loginUser)).setText("learner");
        ((EditText) home.findViewById(R.id.loginPasssword)).setText("learner-pass");
        LearnerHome.tap(home.findViewById(R.id.btnLogin));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT count(*) FROM user") == 1);
        AppStart.idle(home, 300);
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelChangePassword.newInstance(TalbevelChangePassword.class.getName(), null));
        AppStart.idle(home, 200);

        View screen = shown().requireView();
        ((EditText) screen.findViewById(R.id.oldtextvalue)).setText("learner-pass");
        ((EditText) screen.findViewById(R.id.newtextvalue)).setText("Better@pass2");
        ((EditText) screen.findViewById(R.id.confirmtextvalue)).setText("Better@pass2");
        LearnerHome.tap(screen.findViewById(R.id.DoneBtnLinear));
        JsonObject user = server.table("users").get(0).getAsJsonObject();
        LearnerSession.waitFor(() -> user.get("password").getAsString().equals("Better@pass2"));
        AppStart.idle(home, 300);
        assertEquals(home.getString(R.string.passwordchangedmessage), dialogMessage());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void changePasswordAfterTheAppWasBrieflyLeftStillSaysItChanged() throws Exception {
        ((EditText) home.findViewById(R.id.loginUser)).setText("learner");
        ((EditText) home.findViewById(R.id.loginPasssword)).setText("learner-pass");
        LearnerHome.tap(home.findViewById(R.id.btnLogin));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT count(*) FROM user") == 1);
        AppStart.idle(home, 300);
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelChangePassword.newInstance(TalbevelChangePassword.class.getName(), null));
        AppStart.idle(home, 200);
        // the app goes to the background and comes back: the screen pauses and resumes
        androidx.fragment.app.Fragment screen = shown();
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(screen, androidx.lifecycle.Lifecycle.State.STARTED).commitNow();
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(screen, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow();

        ((EditText) screen.requireView().findViewById(R.id.oldtextvalue)).setText("learner-pass");
        ((EditText) screen.requireView().findViewById(R.id.newtextvalue)).setText("Better@pass2");
        ((EditText) screen.requireView().findViewById(R.id.confirmtextvalue)).setText("Better@pass2");
        LearnerHome.tap(screen.requireView().findViewById(R.id.DoneBtnLinear));
        JsonObject user = server.table("users").get(0).getAsJsonObject();
        LearnerSession.waitFor(() -> user.get("password").getAsString().equals("Better@pass2"));
        AppStart.idle(home, 300);
        assertEquals(home.getString(R.string.passwordchangedmessage), dialogMessage());
    }

    @Test
    public void aLicenceRefusalMarksTheLearnerAndForgotPasswordSaysSo() throws Exception {
        ((EditText) home.findViewById(R.id.loginUser)).setText("learner");
        ((EditText) home.findViewById(R.id.loginPasssword)).setText("learner-pass");
        LearnerHome.tap(home.findViewById(R.id.btnLogin));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT count(*) FROM user") == 1);
        AppStart.idle(home, 300);
        SyncStripHandler.getSyncStripHandler(home).sendEmptyMessage(1); // as the sync tells the strip that it runs
        ApplicationConstantBase.LICENSE_FAIL = true; // the licence server refused the ping
        Robolectric.buildService(BGNotificationService.class).create().startCommand(0, 1); // as Android runs it after the login
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT count(*) FROM user WHERE password = '#talbeVel@LicenseFail!6t3u'") == 1);
        LearnerSession.waitFor(() -> shown() instanceof com.talbevel.app.ui.TalbevelLoginScreenFragment); // logged out, the strip stays above the bottom bar
        assertEquals(home.getString(R.string.sync_from_strip), ((TextView) home.findViewById(R.id.colSnack).findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        ApplicationUtil.openClass(TalbevelForgotPassword.newInstance(TalbevelForgotPassword.class.getName(), null), home);
        AppStart.idle(home, 300);
        assertEquals(home.getString(R.string.licensemodulefail), dialogMessage());
    }

    @Test
    public void aRestartAfterALicenceRefusalShowsTheLoginScreen() throws Exception {
        ((EditText) home.findViewById(R.id.loginUser)).setText("learner");
        ((EditText) home.findViewById(R.id.loginPasssword)).setText("learner-pass");
        LearnerHome.tap(home.findViewById(R.id.btnLogin));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT count(*) FROM user") == 1);
        AppStart.idle(home, 300);
        ApplicationConstantBase.LICENSE_FAIL = true; // the licence server refused the ping
        Robolectric.buildService(BGNotificationService.class).create().startCommand(0, 1);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT count(*) FROM user WHERE password = '#talbeVel@LicenseFail!6t3u'") == 1);

        int pings = server.table("licence_pings").size();
        ApplicationConstantBase.LICENSE_FAIL = false; // a new process: no refusal known yet
        // the app started again, its permissions granted at the first start: the splash sets the app up (the licence server's address too)
        org.robolectric.Shadows.shadowOf((android.app.Application) home.getApplicationContext())
                .grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.POST_NOTIFICATIONS);
        home = AppStart.toHome().get();
        androidx.fragment.app.Fragment shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof com.talbevel.app.ui.TalbevelLoginScreenFragment);
        assertEquals("", ((EditText) home.findViewById(R.id.loginPasssword)).getText().toString()); // the marker is no password to show

        // logging in again first asks the licence server, which refuses: the marker stays
        LearnerSession.waitFor(() -> home.findViewById(R.id.btnSignup).isShown()); // the organisation chosen again
        ((EditText) home.findViewById(R.id.loginUser)).setText("learner");
        ((EditText) home.findViewById(R.id.loginPasssword)).setText("learner-pass");
        LearnerHome.tap(home.findViewById(R.id.btnLogin));
        LearnerSession.waitFor(() -> home.getString(R.string.licenseFailure).equals(dialogMessage()));
        assertEquals(pings + 1, server.table("licence_pings").size());
        assertEquals(1, LearnerSession.count("SELECT count(*) FROM user WHERE password = '#talbeVel@LicenseFail!6t3u'"));
        assertTrue(shown() instanceof com.talbevel.app.ui.TalbevelLoginScreenFragment);
    }

    private androidx.fragment.app.Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
