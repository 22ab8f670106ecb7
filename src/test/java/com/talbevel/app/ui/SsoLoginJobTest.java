package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelMainActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ApplicationConstantBase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * The other ways in: Office 365 and SAML sign-in, each taken up where the identity provider
 * answers with the user's e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginJobTest {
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
    public void office365SignInLogsTheUserOfTheProfileIn() throws Exception {
        offer("ms_login", "Office 365", "");
        Home home = AppStart.toHome().get();
        LearnerSession.waitFor(() -> home.findViewById(R.id.llcMsLogin).isShown());
        LearnerHome.tap(home.findViewById(R.id.callGraph));
        AppStart.idle(home, 200);

        // the stand-in MSAL signs no one in: take the flow up where Microsoft Graph answers the profile
        Method graphAnswered = TalbevelLoginScreenFragment.class.getDeclaredMethod("updateGraphUI", JSONObject.class);
        graphAnswered.setAccessible(true);
        graphAnswered.invoke(shown(home), new JSONObject().put("userPrincipalName", "lena@staragile.example"));
        assertLoggedIn(home, "mslogin");
    }

    @Test
    public void office365SignInTakesAnEmailWithAPlus() throws Exception {
        server.table("users").get(0).getAsJsonObject().addProperty("email", "lena+learn@staragile.example");
        offer("ms_login", "Office 365", "");
        Home home = AppStart.toHome().get();
        LearnerSession.waitFor(() -> home.findViewById(R.id.llcMsLogin).isShown());
        LearnerHome.tap(home.findViewById(R.id.callGraph));
        AppStart.idle(home, 200);

        Method graphAnswered = TalbevelLoginScreenFragment.class.getDeclaredMethod("updateGraphUI", JSONObject.class);
        graphAnswered.setAccessible(true);
        graphAnswered.invoke(shown(home), new JSONObject().put("userPrincipalName", "lena+learn@staragile.example"));
        assertLoggedIn(home, "mslogin");
    }

    @Test
    public void samlSignInLogsTheUserTheSignInPageNamesIn() throws Exception {
        offer("lms_login", "University sign-in", server.baseUrl() + "/auth/saml2/login.php");
        Home home = AppStart.toHome().get();
        LearnerSession.waitFor(() -> home.findViewById(R.id.llcSaml).isShown());
        LearnerHome.tap(home.findViewById(R.id.btnSamlLogin));
        AppStart.idle(home, 200);
        assertTrue(shown(home) instanceof TalbevelSamlLoginFragment);

        WebView page = shown(home).requireView().findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().onPageFinished(page, server.baseUrl() + "/auth/saml2/done.php?user_email=lena@staragile.example");
        assertLoggedIn(home, "samlLogin");
    }

    @Test
    public void theLegacyLoginScreenLogsAUserIn() throws Exception {
        // the legacy screen names users by the country code chosen in its list and a number
        JsonObject user = server.table("users").get(0).getAsJsonObject();
        user.addProperty("username", "+91-5550123");
        Home home = LearnerHome.atLoginScreen();
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelLoginSignUpFragment", null);
        LearnerSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_started) != null);
        LearnerHome.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_started));
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelMainActivity);
        LearnerSession.waitFor(() -> ((Spinner) home.findViewById(R.id.zipcodespinner)).getCount() > 0); // the country codes are in

        EditText password = home.findViewById(R.id.passwordTxt);
        assertEquals("Username", ((EditText) home.findViewById(R.id.unameTxt)).getHint().toString());
        assertEquals("Password", password.getHint().toString());
        ((EditText) home.findViewById(R.id.unameTxt)).setText("5550123");
        password.setText("learner-pass");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod); // shown as dots
        LearnerHome.tap(home.findViewById(R.id.login_gobtn));
        LearnerSession.waitFor(() -> server.table("tokens").size() == 1);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT count(*) FROM user WHERE user_server_id=?", "501") == 1);
        assertEquals(1, LearnerSession.count("SELECT count(*) FROM user WHERE user_name=?", "+91-5550123"));
    }

    private void offer(String name, String visibleName, String startUrl) {
        JsonObject module = new JsonObject();
        module.addProperty("name", name);
        module.addProperty("visiblename", visibleName);
        module.addProperty("starturl", startUrl);
        server.table("lms_configuration").get(0).getAsJsonObject().getAsJsonArray("authmodules").add(module);
    }

    private void assertLoggedIn(Home home, String mode) {
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT count(*) FROM user WHERE user_server_id=?", "501") == 1);
        assertEquals("501", home.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE)
                .getString(ApplicationConstantBase.LOGIN_USERID, ""));
        assertEquals(mode, home.getSharedPreferences("loginCheck", Context.MODE_PRIVATE).getString(ApplicationConstantBase.LOGIN_MODE, ""));
        assertEquals(1, server.table("tokens").size());
    }

    private static Fragment shown(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
