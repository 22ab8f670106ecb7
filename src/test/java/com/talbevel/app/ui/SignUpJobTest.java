package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * Signing up from the login/sign-up choice sends the form and opens the e-mail check page;
 * the mail's link verifies the sign-up, whose user then chooses a password and logs in with it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the start command's: the form's Signup button lies below its fields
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
        LearnerHome.tap(fillTheForm(home, "sam@staragile.example").findViewById(R.id.signup_button));
        LearnerSession.waitFor(() -> shown(home) instanceof TalbevelThankyouCourseSearchPayment);

        JsonObject signUp = server.table("signups").get(0).getAsJsonObject();
        assertEquals("sam@staragile.example", signUp.get("email").getAsString());
        assertEquals("IN", signUp.get("country").getAsString());
        assertEquals("1", signUp.get("agree").getAsString());
        assertTrue(shown(home).getArguments().getBundle("param2").getString("Email_Id").contains("sam@"));

        // the page tells of the sign-up (no payment) and its buttons call what its interface serves
        WebView page = shown(home).requireView().findViewById(R.id.course_enrollment_webview);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        String html;
        try (Scanner in = new Scanner(home.getAssets().open(url.substring(url.lastIndexOf('/') + 1)), "UTF-8")) {
            html = in.useDelimiter("\\A").next();
        }
        assertFalse(html.contains("payment"));
        Object bridge = Shadows.shadowOf(page).getJavascriptInterface("TalbevelTermsAndConditionsFragment");
        for (String call : new String[] {"resend", "login"}) { // each button calls a method that the page's interface serves
            assertTrue(call, html.contains("onclick=\"TalbevelTermsAndConditionsFragment." + call + "()\""));
            assertNotNull(bridge.getClass().getMethod(call).getAnnotation(JavascriptInterface.class));
        }
        bridge.getClass().getMethod("resend").invoke(bridge); // the page's Resend: the sign-up is not verified yet
        LearnerSession.waitFor(() -> showing(" A verification email has been resent to your registered email.") != null);
        assertEquals("sam@staragile.example", server.table("local_melimucourse_resendverify").get(0).getAsJsonObject().get("verification_email").getAsString());
        bridge.getClass().getMethod("login").invoke(bridge); // the page's Log in opens the login screen over it
        ShadowLooper.idleMainLooper();
        Fragment login = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(String.valueOf(login), login instanceof com.talbevel.app.uilib.TalbevelMainActivity && login.requireView().isShown());
    }

    @Test
    public void resendStillAnswersAfterTheCheckPageWasPaused() throws Exception {
        org.robolectric.android.controller.ActivityController<Home> app = AppStart.toHome();
        Home home = app.get();
        LearnerSession.waitFor(() -> home.findViewById(R.id.btnSignup).isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LearnerHome.tap(fillTheForm(home, "sam@staragile.example").findViewById(R.id.signup_button));
        LearnerSession.waitFor(() -> shown(home) instanceof TalbevelThankyouCourseSearchPayment);
        app.pause().resume(); // as when the mail app was opened from the page and left again

        WebView page = shown(home).requireView().findViewById(R.id.course_enrollment_webview);
        Object bridge = Shadows.shadowOf(page).getJavascriptInterface("TalbevelTermsAndConditionsFragment");
        bridge.getClass().getMethod("resend").invoke(bridge);
        LearnerSession.waitFor(() -> showing(" A verification email has been resent to your registered email.") != null);
    }

    @Test
    public void backOnTheLmsSignUpPageAsksAndThenLeavesToTheLoginScreen() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        LearnerHome.click(home.getWindow().getDecorView(), "Create an account");
        AppStart.idle(home, 300);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof com.talbevel.app.uilib.TalbevelExternalWebViewPage);

        home.onBackPressed(); // the page asks first, and stays
        AppStart.idle(home, 300);
        assertTrue(shown(home) instanceof com.talbevel.app.uilib.TalbevelExternalWebViewPage);
        Dialog ask = showing(home.getString(R.string.Leave_external_page));
        LearnerHome.tap(((android.app.AlertDialog) ask).getButton(Dialog.BUTTON_POSITIVE));
        AppStart.idle(home, 300);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TalbevelLoginScreenFragment);
        assertTrue(home.findViewById(R.id.btnLogin).isShown());
    }

    @Test
    public void anInvalidEmailIsMarkedOnItsFieldAndNothingIsSent() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        View form = fillTheForm(home, "sam-at-staragile.example");
        LearnerHome.tap(form.findViewById(R.id.signup_button));
        AppStart.idle(home, 300);

        assertEquals("Please enter valid email", String.valueOf(((EditText) form.findViewById(R.id.signup_edt_email)).getError()));
        assertEquals(0, server.table("signups").size());
        assertTrue(shown(home) instanceof TalbevelSignUpFragment);
        // the user leaves the form, which then no longer listens for sign-up results (the next test's)
        home.getSupportFragmentManager().popBackStackImmediate();
    }

    @Test
    public void aVerificationLinkSendsItsCodesAndAWrongOneIsSaidToBeInvalid() throws Exception {
        openTheLink("77", "c0de"); // no sign-up 77: the link is not valid
        LearnerSession.waitFor(() -> server.table("local_melimucourse_verification").size() == 1);

        JsonObject verification = server.table("local_melimucourse_verification").get(0).getAsJsonObject();
        assertEquals("77", verification.get("verify1").getAsString());
        assertEquals("c0de", verification.get("verify2").getAsString());
        LearnerSession.waitFor(() -> showing("This verification link is not valid.") != null);
    }

    @Test
    public void aValidLinkVerifiesTheSignUpWhichThenChoosesItsPassword() throws Exception {
        JsonObject signUp = new JsonObject(); // as the sign-up form stored it on the server
        signUp.addProperty("id", "78");
        signUp.addProperty("email", "sam@staragile.example");
        signUp.addProperty("firstname", "Sam");
        signUp.addProperty("lastname", "Signer");
        signUp.addProperty("country", "IN");
        signUp.addProperty("agree", "1");
        server.table("signups").add(signUp);
        Home home = openTheLink("78", "sam@staragile.example");
        LearnerSession.waitFor(() -> showing("Choose the password of your account.") != null);
        assertEquals("1", signUp.get("verified").getAsString());
        AlertDialog choose = (AlertDialog) showing("Choose the password of your account.");
        List<EditText> fields = new ArrayList<>();
        editTexts(choose.getWindow().getDecorView(), fields);
        fields.get(0).setText("sam-pass");
        fields.get(1).setText("sam-pas"); // a typing mistake: refused on the spot
        LearnerHome.tap(choose.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(home.getString(R.string.password_not_match), String.valueOf(fields.get(1).getError()));
        assertTrue(choose.isShowing());

        fields.get(1).setText("sam-pass");
        LearnerHome.tap(choose.getButton(AlertDialog.BUTTON_POSITIVE));
        LearnerSession.waitFor(() -> showing(home.getString(R.string.passwordchangedmessage)) != null);
        assertEquals("sam-pass", signUp.get("password").getAsString());
        assertTrue(shown(home) instanceof TalbevelLoginScreenFragment); // where the user logs in next

        ((EditText) home.findViewById(R.id.loginUser)).setText("sam@staragile.example");
        ((EditText) home.findViewById(R.id.loginPasssword)).setText("sam-pass");
        LearnerHome.tap(home.findViewById(R.id.btnLogin));
        LearnerSession.waitFor(() -> shown(home) instanceof TalbevelTermsAndConditionsFragment);
        assertEquals(1, LearnerSession.count("SELECT count(*) FROM user WHERE user_server_id=?", "78"));
    }

    /** The mail's link opened, as the system opens it: the splash, then Home with the link. */
    private Home openTheLink(String verify1, String verify2) throws Exception {
        LearnerHome.atLoginScreen(); // the organisation is chosen: its LMS address is kept
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(ApplicationConstantBase.SERVICE_URL + "/verification.php?verify1=" + verify1 + "&verify2=" + verify2));
        // permissions granted before, so the splash goes straight on to Home with the link
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        return Robolectric.buildActivity(Home.class, AppStart.runSplash(link, 20000)).setup().get();
    }

    /** The dialog that shows the message, if one shows it. */
    private static Dialog showing(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            if (text != null && message.contentEquals(text.getText())) {
                return dialog;
            }
        }
        return null;
    }

    private static void editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            editTexts(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Opens the sign-up form from the login/sign-up choice, as a user does, and fills it in. */
    private static View fillTheForm(Home home, String email) throws Exception {
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelLoginSignUpFragment", null);
        AppStart.idle(home, 200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the app drops a click within a second of the last
        LearnerHome.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_up));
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
        LearnerHome.tap(form.findViewById(R.id.chk_terms_condition));
        return form;
    }

    private static Fragment shown(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
