package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.logging.ErrorLogger;
import app.sync.UpdateNotifier;
import com.talbevel.app.AppStart;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import standin.LearnerSession;
import standin.StandInServer;

/**
 * Job 31: the update screen, opened by a tap on the notification of a newer build, asks the central server
 * which build this organisation takes, then the LMS for a newer build; it shows the version found
 * and its button offers the download; confirming it downloads the build and hands it to the
 * package installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateApkJobTest {

    private final StandInServer server = startServer();

    private static StandInServer startServer() {
        try {
            return StandInServer.start(StandInServer.DEFAULT_PORT); // the central server's fixed address
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void updateScreenFindsTheNewerBuildAndOffersIt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        // the background check's notification of a newer build, as the notification service sets it up
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        UpdateNotifier.context = context;
        UpdateNotifier.appLogger = new ErrorLogger(0);
        UpdateNotifier.notificationManager = notifications;
        UpdateNotifier.showUpdateNotification();
        Intent tapped = shadowOf(shadowOf(notifications).getNotification(1515).contentIntent).getSavedIntent();

        Home home = Robolectric.buildActivity(Home.class, tapped).setup().get();
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelUpdateApk);
        LearnerSession.waitFor(() -> "24.09.2".contentEquals(((TextView) home.findViewById(R.id.availableVersionTxt)).getText()));
        assertEquals("Faster sync", ((TextView) home.findViewById(R.id.newFeatureTxt)).getText().toString());
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM user_setting WHERE user_id = '501' AND available_build = '2409200'"));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the button drops taps within CLICK_TIME of the clock's start
        home.findViewById(R.id.DoneBtnLinear2).performClick();
        AppStart.idle(home, 200);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);

        // Install: the build is downloaded under update_file_prefix + version, which the
        // installer copies to test.apk and hands to the package installer.
        ShadowStatFs.registerStats(ApplicationUtil.getInternalStoragePath(), 1000, 1000, 1000); // the device has room
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File installed = new File(ApplicationUtil.getInternalStoragePath() + File.separator
                + ApplicationConstant.UPDATE_FOLDER_NAME, "test.apk");
        LearnerSession.waitFor(installed::exists);
        AppStart.idle(home, 200);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(installed), install.getData());
        assertTrue(installed.length() > 0);
    }
}
