package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.LearnerSession;
import standin.StandInServer;

/** Job 6: signing up from the login/sign-up choice sends the form and opens the e-mail check page. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobTest {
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
    public void signingUpSendsTheFormAndAsksToVerifyTheEmail() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        fillTheForm(home, "sam@staragile.example").findViewById(R.id.signup_button).performClick();
        LearnerSession.waitFor(() -> shown(home) instanceof TalbevelThankyouCourseSearchPayment);

        JsonObject signUp = server.table("signups").get(0).getAsJsonObject();
        assertEquals("sam@staragile.example", signUp.get("email").getAsString());
        assertEquals("IN", signUp.get("country").getAsString());
        assertEquals("1", signUp.get("agree").getAsString());
        assertTrue(shown(home).getArguments().getBundle("param2").getString("Email_Id").contains("sam@"));
    }

    @Test
    public void anInvalidEmailIsMarkedOnItsFieldAndNothingIsSent() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        View form = fillTheForm(home, "sam-at-staragile.example");
        form.findViewById(R.id.signup_button).performClick();
        AppStart.idle(home, 300);

        assertEquals("Please enter valid email", String.valueOf(((EditText) form.findViewById(R.id.signup_edt_email)).getError()));
        assertEquals(0, server.table("signups").size());
        assertTrue(shown(home) instanceof TalbevelSignUpFragment);
        // the user leaves the form, which then no longer listens for sign-up results (the next test's)
        home.getSupportFragmentManager().popBackStackImmediate();
    }

    @Test
    public void theVerificationLinkFromTheMailSendsItsCodesToTheServer() throws Exception {
        LearnerHome.atLoginScreen(); // the organisation is chosen: its LMS address is kept
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(ApplicationConstantBase.SERVICE_URL + "/verification.php?verify1=77&verify2=c0de"));
        // permissions granted before, so the splash goes straight on to Home with the link
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(Home.class, AppStart.runSplash(link, 20000)).setup();
        LearnerSession.waitFor(() -> server.table("local_melimucourse_verification").size() == 1);

        JsonObject verification = server.table("local_melimucourse_verification").get(0).getAsJsonObject();
        assertEquals("77", verification.get("verify1").getAsString());
        assertEquals("c0de", verification.get("verify2").getAsString());
    }

    /** Opens the sign-up form from the login/sign-up choice, as a user does, and fills it in. */
    private static View fillTheForm(Home home, String email) throws Exception {
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelLoginSignUpFragment", null);
        AppStart.idle(home, 200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the app drops a click within a second of the last
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_up).performClick();
        AppStart.idle(home, 200);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TalbevelSignUpFragment);

        View form = shown(home).requireView();
        Spinner country = form.findViewById(R.id.spinner_country);
        LearnerSession.waitFor(() -> country.getCount() == 3);
        country.setSelection(1);
        ((EditText) form.findViewById(R.id.signup_edt_first_name)).setText("Sam");
        ((EditText) form.findViewById(R.id.signup_edt_last_name)).setText("Signer");
        ((EditText) form.findViewById(R.id.signup_edt_email)).setText(email);
        ((EditText) form.findViewById(R.id.signup_edt_mobile_no)).setText("5550199");
        form.findViewById(R.id.chk_terms_condition).performClick();
        return form;
    }

    private static Fragment shown(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
