package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * The learner opens a downloaded SCORM package from its detail screen (served to the web
 * view by the local package server), the package stores its progress through window.Android, and leaving the screen
 * submits the stored data to the LMS.
 */
@RunWith(RobolectricTestRunner.class)
public class ScormJobTest {

    private StandInServer server;
    private Home home;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(0);
        home = AppStart.toHome().get();
        LearnerSession.logIn(home, server, "learner", "learner-pass");
        ContentValues scorm = new ContentValues();
        scorm.put("scorm_id", "71");
        scorm.put("cmid", "1004");
        scorm.put("name", "Sprint simulation");
        scorm.put("attempts", "0");
        DBAdapter.getDatabase().insert("scorm", null, scorm);
        File folder = new File(ApplicationUtil.getScormFolderPath());
        folder.mkdirs();
        Files.write(new File(folder, "imsmanifest.xml").toPath(), "<manifest/>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "index.html").toPath(), "<html>Plan the sprint</html>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "package_cmid").toPath(), "1004".getBytes(StandardCharsets.UTF_8)); // downloaded for this activity
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startIsOffUntilThePackageIsDownloaded() throws Exception {
        new File(ApplicationUtil.getScormFolderPath(), "imsmanifest.xml").delete();
        Bundle args = new Bundle();
        args.putString("scorm_cmId", "1004");
        args.putString("scorm_title", "Sprint simulation");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelScormDetailFragment", args);
        AppStart.idle(home, 500);

        assertFalse(home.findViewById(R.id.btnStart).isEnabled());
        assertEquals("Attempts: 0", ((TextView) home.findViewById(R.id.tvAttempts)).getText().toString());
        assertEquals(home.getString(R.string.download), LearnerHome.texts(home.findViewById(R.id.cvDownloadBtn)).trim());
        assertEquals(null, home.findViewById(R.id.myWeb));
    }

    @Test
    public void openStoreProgressAndSubmitOnLeaving() throws Exception {
        Bundle args = new Bundle();
        args.putString("scorm_cmId", "1004");
        args.putString("scorm_title", "Sprint simulation");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelScormDetailFragment", args);
        AppStart.idle(home, 500);
        LearnerHome.tap(home.findViewById(R.id.btnStart));
        AppStart.idle(home, 500);

        WebView web = home.findViewById(R.id.myWeb);
        assertEquals("http://localhost:9678", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = new URL("http://localhost:9678/index.html").openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Plan the sprint"));
        }
        Object android = shadowOf(web).getJavascriptInterface("Android");
        String progress = "cmi__core__lesson_status=completed&cmi__core__score__raw=90";
        android.getClass().getMethod("storeData", String.class).invoke(android, progress);
        assertEquals(1, LearnerSession.count("SELECT attempts FROM scorm WHERE scorm_id = '71'"));

        home.getSupportFragmentManager().popBackStack();
        AppStart.idle(home, 300);
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM scorm_submission") == 0);
        JsonObject sent = server.table("scorm_submissions").get(0).getAsJsonObject();
        assertEquals("71", sent.get("scorm_id").getAsString());
        assertEquals(progress, sent.get("data").getAsString());
    }

    @Test
    public void aDownloadCutOffAfterTheManifestLeavesThePackageToDownloadAgain() throws Exception {
        new File(ApplicationUtil.getScormFolderPath(), "imsmanifest.xml").delete();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry("imsmanifest.xml"));
            zip.write("<manifest/>".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("media.bin"));
            byte[] media = new byte[200000];
            new Random(7).nextBytes(media);
            zip.write(media);
        }
        byte[] cut = Arrays.copyOf(zipped.toByteArray(), zipped.size() / 2); // the network drops halfway
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(cut);
            }
        });
        host.start();
        try {
            ContentValues url = new ContentValues();
            url.put("scorm_url", "http://127.0.0.1:" + host.getAddress().getPort() + "/package.zip");
            DBAdapter.getDatabase().update("scorm", url, "scorm_id = ?", new String[] {"71"});
            Bundle args = new Bundle();
            args.putString("scorm_cmId", "1004");
            args.putString("scorm_title", "Sprint simulation");
            ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelScormDetailFragment", args);
            AppStart.idle(home, 500);
            LearnerHome.tap(home.findViewById(R.id.cvDownloadBtn));
            LearnerSession.waitFor(() -> ((TextView) home.findViewById(R.id.tvDownloadMsg)).getText().length() > 0);
            AppStart.idle(home, 300);
        } finally {
            host.stop(0);
        }

        assertFalse(new File(ApplicationUtil.getScormFolderPath(), "imsmanifest.xml").exists());
        assertFalse(home.findViewById(R.id.btnStart).isEnabled());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cvDownloadBtn).getVisibility());
    }

    @Test
    public void anotherActivitysPackageIsNotTakenForThisOnes() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream(); // the folder holds Sprint simulation's package, not this one
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry("imsmanifest.xml"));
            zip.write("<manifest/>".getBytes(StandardCharsets.UTF_8));
        }
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, zipped.size());
            try (OutputStream out = exchange.getResponseBody()) {
                zipped.writeTo(out);
            }
        });
        host.start();
        try {
            ContentValues other = new ContentValues();
            other.put("scorm_id", "72");
            other.put("cmid", "1005");
            other.put("name", "Retrospective game");
            other.put("attempts", "0");
            other.put("scorm_url", "http://127.0.0.1:" + host.getAddress().getPort() + "/package.zip");
            DBAdapter.getDatabase().insert("scorm", null, other);
            Bundle args = new Bundle();
            args.putString("scorm_cmId", "1005");
            args.putString("scorm_title", "Retrospective game");
            ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelScormDetailFragment", args);
            AppStart.idle(home, 500);
            assertFalse(home.findViewById(R.id.btnStart).isEnabled());
            assertEquals(View.VISIBLE, home.findViewById(R.id.cvDownloadBtn).getVisibility());

            LearnerHome.tap(home.findViewById(R.id.cvDownloadBtn)); // its own package comes down
            LearnerSession.waitFor(() -> home.findViewById(R.id.btnStart).isEnabled());
        } finally {
            host.stop(0);
        }
    }
}
