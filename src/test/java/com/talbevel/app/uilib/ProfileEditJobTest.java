package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.talbevel.app.R;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.ui.LearnerHome;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import standin.LearnerSession;
import standin.StandInServer;

/** The profile opened from the settings, edited and saved here and on the server */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobTest {

    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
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
    public void editedProfileIsSavedAndSent() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        openProfile(home);
        EditText lastName = home.findViewById(R.id.profilelasttname_switch);
        assertEquals("Learner", lastName.getText().toString());

        lastName.setText("Lerner");
        ((EditText) home.findViewById(R.id.profilecity_switch)).setText("Mumbai");
        LearnerHome.click(home.findViewById(R.id.fragment_container), "Save"); // the button's word, in the container the code taps
        ShadowLooper.idleMainLooper();
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM user WHERE last_name = 'Lerner' AND city = 'Mumbai'"));

        JsonElement learner = server.table("users").get(0);
        LearnerSession.waitFor(() -> "Mumbai".equals(learner.getAsJsonObject().get("city").getAsString()));
        LearnerSession.logIn(home, server, "learner", "learner-pass"); // the next login stores the user info the server answers
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM user WHERE last_name = 'Lerner' AND city = 'Mumbai'"));
    }

    @Test
    public void emptyFirstNameIsRefusedAndNothingSaved() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        openProfile(home);
        EditText firstName = home.findViewById(R.id.profilefirstname_switch);
        firstName.setText("  ");
        ((EditText) home.findViewById(R.id.profilecity_switch)).setText("Mumbai");
        LearnerHome.tap(home.findViewById(R.id.savebtnlinear));
        ShadowLooper.idleMainLooper();

        assertEquals(home.getString(R.string.Validator_EMPTY_USERNAME), String.valueOf(firstName.getError()));
        assertEquals(0, LearnerSession.count("SELECT COUNT(*) FROM user WHERE city = 'Mumbai'"));
        assertTrue(server.table("users").toString(), !server.table("users").toString().contains("Mumbai"));
    }

    @Test
    public void aFirstNameClearedAfterALastNameErrorKeepsItsFieldAndError() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        openProfile(home);
        EditText firstName = home.findViewById(R.id.profilefirstname_switch);
        firstName.setText(" ");
        save(home); // refused: the first name's field opens
        firstName.setText("Ann");
        ((EditText) home.findViewById(R.id.profilelasttname_switch)).setText("");
        save(home); // refused: the last name's field opens
        assertTrue(firstName.isShown()); // the first name typed stays in sight, not the stored one
        firstName.setText("");
        save(home);

        assertTrue(firstName.isShown());
        assertEquals(home.getString(R.string.Validator_EMPTY_USERNAME), String.valueOf(firstName.getError()));
    }

    private static void save(Home home) {
        LearnerHome.tap(home.findViewById(R.id.savebtnlinear));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the app drops a click within a second of the last
    }

    @Test
    public void pickedPictureIsUploaded() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        openProfile(home);
        File picture = new File(home.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Fragment profile = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        profile.onContextItemSelected(new RoboMenuItem(0)); // "Gallery" in the picture's menu
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        LearnerSession.waitFor(() -> server.table("uploads").toString().contains("\"filename\":\"user.PNG\""));
        JsonElement learner = server.table("users").get(0);
        assertTrue(learner.toString(), learner.getAsJsonObject().has("userpictureurl"));
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM user WHERE image_updated_flag = '0' AND photo_url = ?",
                learner.getAsJsonObject().get("userpictureurl").getAsString()) == 1);
    }

    /** The profile row of the settings, as the user opens it from the bottom bar. */
    private static void openProfile(Home home) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.actionSetting);
        ShadowLooper.idleMainLooper();
        ListView rows = home.findViewById(R.id.settingList);
        rows.setSelection(2); // scrolled to, as a finger scrolls the list
        ShadowLooper.idleMainLooper();
        LearnerHome.click(rows, String.valueOf(rows.getAdapter().getItem(2)));
        ShadowLooper.idleMainLooper();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelProfileEdit);
    }
}
