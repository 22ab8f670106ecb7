package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.talbevel.app.R;
import com.talbevel.app.entities.UserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.LearnerSession;
import standin.StandInServer;

/** Job 26: the profile opened from the settings, edited and saved here and on the server */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobTest {

    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity().updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted"); // as the terms screen does
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void editedProfileIsSavedAndSent() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        openProfile(home);
        EditText lastName = home.findViewById(R.id.profilelasttname_switch);
        assertEquals("Learner", lastName.getText().toString());

        lastName.setText("Lerner");
        ((EditText) home.findViewById(R.id.profilecity_switch)).setText("Mumbai");
        home.findViewById(R.id.savebtnlinear).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM user WHERE last_name = 'Lerner' AND city = 'Mumbai'"));

        JsonElement learner = server.table("users").get(0);
        LearnerSession.waitFor(() -> "Mumbai".equals(learner.getAsJsonObject().get("city").getAsString()));
    }

    /** The profile row of the settings, as the user opens it from the bottom bar. */
    private static void openProfile(Home home) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.actionSetting);
        ShadowLooper.idleMainLooper();
        ListView rows = home.findViewById(R.id.settingList);
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        ShadowLooper.idleMainLooper();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelProfileEdit);
    }
}
