package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevel.app.R;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelCentralAuthenticationFragment;
import com.talbevel.app.util.ApplicationUtil;

import app.ui.list.UniversityAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The login screen fetches the organisations from the central server, selects this build's
 * one and keeps its LMS address for every later call.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseOrganisationJobTest {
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
    public void theLoginScreenSelectsTheOrganisationAndKeepsItsLmsAddress() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        SharedPreferences central = home.getSharedPreferences("central_activtaed", Context.MODE_PRIVATE);

        assertEquals(server.baseUrl(), central.getString("server_url", ""));
        assertEquals("#1565C0", central.getString("theme_color", ""));
        AutoCompleteTextView organisation = home.findViewById(R.id.universityAutoCompleteTextView);
        assertEquals("Star Agile Academy", organisation.getText().toString());
        // the organisations fetched; the list shows them as the user types
        assertEquals(1, ((UniversityAdapter) organisation.getAdapter()).items.size());
    }

    @Test
    public void findingTheOrganisationByAUserNameWithoutItsCountryCodeIsRefusedUnasked() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelCentralAuthenticationFragment", null);
        LearnerHome.shown(home);
        ((EditText) home.findViewById(R.id.valueInput)).setText("5550199"); // the user name is a phone number: +country code
        LearnerHome.tap(home.findViewById(R.id.centralGo));

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.phoneFormatError), message.getText().toString());
        assertTrue(LearnerHome.shown(home) instanceof TalbevelCentralAuthenticationFragment);
    }
}
