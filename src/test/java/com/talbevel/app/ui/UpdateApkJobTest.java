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
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import androidx.test.core.app.ApplicationProvider;
import app.download3.DownloadTask;
import app.logging.ErrorLogger;
import app.sync.UpdateNotifier;
import com.talbevel.app.AppStart;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import standin.LearnerSession;
import standin.StandInServer;

/**
 * The update screen, opened by a tap on the notification of a newer build, asks the central server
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
        DBAdapter.resetInstance(); // a new process: this test's database and sync manager, not an earlier test's
        SyncEventManager.reset();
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
        LearnerHome.tap(home.findViewById(R.id.DoneBtnLinear2));
        AppStart.idle(home, 200);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);

        // Install: the build is downloaded under update_file_prefix + version, which the
        // installer copies to test.apk and hands to the package installer.
        ShadowStatFs.registerStats(ApplicationUtil.getInternalStoragePath(), 1000, 1000, 1000); // the device has room
        LearnerHome.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        File installed = new File(ApplicationUtil.getInternalStoragePath() + File.separator
                + ApplicationConstant.UPDATE_FOLDER_NAME, "test.apk");
        LearnerSession.waitFor(installed::exists);
        AppStart.idle(home, 200);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(installed), install.getData());
        assertTrue(installed.length() > 0);
    }

    @Test
    public void aFailedDownloadSaysSoInWords() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DBAdapter.resetInstance();
        SyncEventManager.reset();
        JsonObject apk = server.table("apk_versions").get(0).getAsJsonObject();
        apk.addProperty("path", apk.get("path").getAsString().replace("learner-24.09.2.apk", "gone.apk")); // the build is no longer on the server
        LearnerSession.logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1);
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        UpdateNotifier.context = context;
        UpdateNotifier.appLogger = new ErrorLogger(0);
        UpdateNotifier.notificationManager = notifications;
        UpdateNotifier.showUpdateNotification();
        Intent tapped = shadowOf(shadowOf(notifications).getNotification(1515).contentIntent).getSavedIntent();
        Home home = Robolectric.buildActivity(Home.class, tapped).setup().get();
        LearnerSession.waitFor(() -> "24.09.2".contentEquals(((TextView) home.findViewById(R.id.availableVersionTxt)).getText()));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LearnerHome.tap(home.findViewById(R.id.DoneBtnLinear2));
        AppStart.idle(home, 200);
        ShadowStatFs.registerStats(ApplicationUtil.getInternalStoragePath(), 1000, 1000, 1000);
        LearnerHome.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        LearnerSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(home.getString(R.string.update_error_prefix)));
    }

    @Test
    public void theUpdateNoticeGoesToAChannelThatExists() {
        Context context = ApplicationProvider.getApplicationContext();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        UpdateNotifier.context = context;
        UpdateNotifier.appLogger = new ErrorLogger(0);
        UpdateNotifier.notificationManager = notifications;
        UpdateNotifier.showUpdateNotification();
        String channel = shadowOf(notifications).getNotification(1515).getChannelId();
        assertNotNull("Android 8 and later show no notice without its channel", channel == null ? null : notifications.getNotificationChannel(channel));
    }

    @Test
    public void aLoginWhileANewerBuildIsRequiredSaysSoAndOpensTheUpdate() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        LearnerSession.logIn(home, server, "learner", "learner-pass"); // this learner logged in here before
        ApplicationUtil.IS_FIRST = "no"; // so this login is not the first
        // the update check found a build that must be installed
        home.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE).edit()
                .putInt("latestapk_version", 2409200).commit();
        ((EditText) home.findViewById(R.id.loginUser)).setText("learner");
        ((EditText) home.findViewById(R.id.loginPasssword)).setText("learner-pass");
        LearnerHome.click(home.getWindow().getDecorView(), "Log in");
        LearnerSession.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalbevelUpdateApk);

        List<String> told = new ArrayList<>(); // the messages of the dialogs shown
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            told.add(message == null ? "" : message.getText().toString());
        }
        assertTrue(told.toString(), told.contains(home.getString(R.string.update_required_message)));
        LearnerSession.waitFor(() -> "24.09.2".contentEquals(((TextView) home.findViewById(R.id.availableVersionTxt)).getText()));
    }

    @Test
    public void aBuildOverTwoGigabytesKeepsItsSizeWhileItDownloads() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ApplicationUtil.setApplicatioContext(context);
        ShadowStatFs.registerStats(ApplicationUtil.getInternalStoragePath(), 1000, 1000, 1000);
        File folder = Files.createTempDirectory("update").toFile();
        long size = (1L << 31) + 1024; // all but the last 1 KB is here from an earlier start
        DownloadTask task = new DownloadTask();
        task.tempFile = new File(folder, "big.apk.download");
        task.outputFile = new File(folder, "big.apk");
        try (RandomAccessFile part = new RandomAccessFile(task.tempFile, "rw")) {
            part.setLength(size - 1024);
        }
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            exchange.sendResponseHeaders(206, 1024);
            exchange.getResponseBody().write(new byte[1024]);
            exchange.close();
        });
        host.start();
        try {
            task.context = context;
            task.url = "http://127.0.0.1:" + host.getAddress().getPort() + "/big.apk";
            task.totalSize = size;
            task.execute();
            assertEquals(1024L, (long) task.get(10, TimeUnit.SECONDS));
            ShadowLooper.idleMainLooper();
            assertEquals(size, task.totalSize);
            assertEquals(100, task.progressPercent);
        } finally {
            host.stop(0);
            task.tempFile.delete();
            task.outputFile.delete();
            folder.delete();
        }
    }
}
