package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import javax.crypto.Cipher;

import app.player.PlayerUtils;
import standin.LearnerSession;
import standin.StandInServer;

/**
 * A course card on the dashboard opens the course's topics, whose read-aloud button speaks
 * the course description; a topic opens its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void courseCardOpensTopicsThatReadAloudAndOpen() throws Exception {
        Home home = LearnerHome.open(server);
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile Foundations");

        Fragment shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof MapleTopicListingFragment);
        String texts = LearnerHome.texts(shown.requireView());
        assertTrue(texts, texts.contains("Why agile"));
        RecyclerView topics = shown.requireView().findViewById(R.id.topic_list_view);
        assertEquals(2, topics.getAdapter().getItemCount());
        View loading = shown.requireView().findViewById(R.id.catv_status_message);
        LearnerSession.waitFor(() -> { // the status line goes once the topics have come from the server
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !loading.isShown();
        });

        LearnerHome.tap(shown.requireView().findViewById(R.id.iv_tts));
        assertEquals("Scrum, Kanban and the agile manifesto.",
                shadowOf(((MapleTopicListingFragment) shown).textToSpeech).getLastSpokenText());

        LearnerHome.click(shown.requireView(), "Why agile");
        shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof MapleTopicTabbedFragment);
        texts = LearnerHome.texts(shown.requireView());
        assertTrue(texts, texts.contains("Summary") && texts.contains("Activities"));
    }

    @Test
    public void aTopicNotYetAvailableShowsWhyInsteadOfOpening() throws Exception {
        JsonObject topic = server.table("topics").get(0).getAsJsonObject();
        topic.addProperty("cmavail", false);
        topic.addProperty("cmavailmessage", "<p>Opens after the first sprint</p>");
        Home home = LearnerHome.open(server);
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile Foundations");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "Why agile");

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert != null && alert.isShowing());
        assertEquals("Opens after the first sprint", ((TextView) alert.findViewById(android.R.id.message)).getText().toString().trim());
        assertTrue(LearnerHome.shown(home) instanceof MapleTopicListingFragment);
    }

    @Test
    public void aTopicWithoutASummaryListsItsAttachments() throws Exception {
        server.table("topics").get(0).getAsJsonObject().addProperty("summary", ""); // Why agile: its page is all it holds
        Home home = LearnerHome.open(server);
        Fragment shown = openWhyAgileFromTheOlderTopicList(home);
        AppStart.idle(home, 1000);
        View attachments = shown.requireView().findViewById(R.id.listView_topics_content_attachment_drawer);
        assertTrue(LearnerHome.texts(attachments), LearnerHome.texts(attachments).contains("Agile manifesto"));
        assertFalse(shown.requireView().findViewById(R.id.fullScreenBtn).isShown() || shown.requireView().findViewById(R.id.exitfullScreenBtn).isShown() // no full screen buttons: the code never shows them
                || shown.requireView().findViewById(R.id.customAnimatedFilter).isShown()); // nor the insert button, outside a block reference
    }

    private static Fragment openWhyAgileFromTheOlderTopicList(Home home) throws Exception {
        Bundle course = new Bundle(); // as a bookmark's "go to the course's topics" sends it
        course.putString("courserIdString", "11");
        course.putString("activityType", "");
        course.putString("fromActivty", "course");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelTopicListActivity", course);
        View list = LearnerHome.shown(home).requireView();
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        LearnerHome.click(list, "Why agile");
        Fragment shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelTopicContentActivity);
        return shown;
    }

    @Test
    public void olderTopicListOpensATopicsContent() throws Exception {
        Home home = LearnerHome.open(server);
        Fragment shown = openWhyAgileFromTheOlderTopicList(home);
        // its page shows the topic's summary, which Read aloud in its menu speaks
        TalbevelTopicContentActivity content = (TalbevelTopicContentActivity) shown;
        String page = new String(Files.readAllBytes(Paths.get(URI.create(shadowOf(TalbevelTopicContentActivity.getWebView(content)).getLastLoadedUrl()))));
        assertTrue(page, page.contains("Values and principles"));
        LearnerHome.click(openMenu(home), "Read aloud");
        Intent[] check = new Intent[1]; // the check of the voice data, which the device's engine passes
        LearnerSession.waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            check[0] = started != null && TextToSpeech.Engine.ACTION_CHECK_TTS_DATA.equals(started.intent.getAction()) ? started.intent : check[0];
            return check[0] != null;
        });
        shadowOf(home).receiveResult(check[0], TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        shadowOf(TalbevelTopicContentActivity.getTts(content)).getOnInitListener().onInit(TextToSpeech.SUCCESS); // and its engine starts
        LearnerSession.waitFor(() -> shadowOf(TalbevelTopicContentActivity.getTts(content)).getLastSpokenText() != null);
        assertEquals("Values and principles", shadowOf(TalbevelTopicContentActivity.getTts(content)).getLastSpokenText().trim());
    }

    @Test
    public void aTopicsPageReadsNoOtherFileOfTheApp() throws Exception {
        TalbevelTopicContentActivity content = (TalbevelTopicContentActivity) openWhyAgileFromTheOlderTopicList(LearnerHome.open(server));
        // the page is a file written from the server's topic html; its scripts load by tags, and may not read other files
        assertFalse(TalbevelTopicContentActivity.getWebView(content).getSettings().getAllowFileAccessFromFileURLs());
    }

    @Test
    public void recentTopicsListIsBuiltOnceAndStays() throws Exception {
        Home home = LearnerHome.open(server);
        com.talbevel.app.database.DBAdapter.getDatabase().execSQL("UPDATE topic_user SET pre_use_time = '" + System.currentTimeMillis() / 1000 + "'"); // topics read today
        Bundle recent = new Bundle(); // the recent topics, outside a course
        recent.putString("courserIdString", "11");
        recent.putString("activityType", "");
        recent.putString("fromActivty", "recent");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelTopicListActivity", recent);
        RecyclerView list = LearnerHome.shown(home).requireView().findViewById(R.id.recycler_view);
        LearnerHome.shown(home);
        RecyclerView.Adapter<?> built = list.getAdapter();
        assertTrue(built != null && built.getItemCount() >= 2);
        LearnerHome.shown(home);
        LearnerHome.shown(home);
        assertSame(built, list.getAdapter()); // not rebuilt over and over by its own first row
    }

    @Test
    public void backLeavesACourseWithOneTopic() throws Exception {
        Home home = LearnerHome.open(server);
        Fragment dashboard = LearnerHome.shown(home);
        Bundle course = new Bundle(); // as a bookmark's "go to the course's topics" sends it
        course.putString("courserIdString", "12");
        course.putString("activityType", "");
        course.putString("fromActivty", "course");
        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelTopicListActivity", course);
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelTopicContentActivity); // its lone topic opens by itself

        home.onBackPressed();
        assertSame(dashboard, LearnerHome.shown(home));
    }

    @Test
    public void aTopicsMenuButtonOpensItsMenu() throws Exception {
        Home home = LearnerHome.open(server);
        String page = "{\"name\":\"notify_activity\",\"modname\":\"page\",\"cmid\":1001,\"courseid\":\"11\","
                + "\"subject\":\"New page: Agile manifesto\",\"notificationtype\":\"new\",\"date\":1736000300}";
        new NotificationEntity(home).addNotification(page, 1, new Gson().fromJson(page, SNSDTO.class));
        LearnerHome.openFromDrawer(home, "Activity wall");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "New page: Agile manifesto"); // the page's topic content
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelTopicContentActivity);

        openMenu(home); // its menu (Notes, Read aloud, ...) in the right drawer
        View rightDrawer = home.findViewById(R.id.nav_view_right);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerVisible(rightDrawer));
        assertTrue(rightDrawer.findViewById(R.id.nav_view_topics_content_right_drawer).isShown());
        assertEquals(View.GONE, rightDrawer.findViewById(R.id.navigationView).getVisibility());
    }

    @Test
    public void aFileInATopicsAttachmentsDownloadsAndOpens() throws Exception {
        Home home = LearnerHome.open(server);
        String file = "{\"name\":\"notify_activity\",\"modname\":\"resource\",\"cmid\":2001,\"courseid\":\"12\","
                + "\"subject\":\"New file: Pipeline slides\",\"notificationtype\":\"new\",\"date\":1736000500}";
        new NotificationEntity(home).addNotification(file, 1, new Gson().fromJson(file, SNSDTO.class));
        LearnerHome.openFromDrawer(home, "Activity wall");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "New file: Pipeline slides"); // its topic's content
        assertTrue(String.valueOf(LearnerHome.shown(home)), LearnerHome.shown(home) instanceof TalbevelTopicContentActivity); // Build pipelines

        LearnerHome.click(openMenu(home), home.getString(R.string.attachments_menu_label));
        Dialog attachments = ShadowDialog.getLatestDialog();
        RecyclerView files = attachments.findViewById(R.id.recyclerView);
        LearnerHome.tap(files.getChildAt(0).findViewById(R.id.activtynxtarrow)); // the slides' download arrow
        LearnerSession.waitFor(() -> LearnerSession.count("SELECT COUNT(*) FROM sync_table WHERE server_id = 61 AND status = 1") == 1);
        java.io.File stored = new java.io.File(com.talbevel.app.database.DBAdapter.storagePath + "/" + com.talbevel.app.util.ApplicationConstant.FOLDER_NAME + "/content/pipelines.pdf");
        assertTrue(stored.exists()); // fetched from the server
        assertEquals(1, LearnerSession.count("SELECT COUNT(*) FROM content WHERE server_id = 61 AND status = 1"));

        LearnerHome.click(attachments.getWindow().getDecorView(), "Pipeline slides");
        LearnerSession.waitFor(() -> { // the PDF opens in the app's viewer once the file is looked up
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(home).peekNextStartedActivity();
            return started != null && PdfViewerActivityClass.class.getName().equals(started.getComponent().getClassName());
        });
        assertEquals(stored.getPath(), PdfViewerActivityClass.SAMPLE_FILE);
    }

    /** Taps the topic's menu button and lets its menu slide in; the menu's list. */
    private static ListView openMenu(Home home) throws InterruptedException {
        LearnerHome.tap(home.findViewById(R.id.settingsId));
        settle(home);
        return home.findViewById(R.id.nav_view_right).findViewById(R.id.nav_view_topics_content_right_drawer).findViewById(R.id.lv_menuContent);
    }

    /** Lets a drawer slide to its end, as the window is drawn: till then its shade takes the touches. */
    private static void settle(Home home) throws InterruptedException {
        for (int frame = 0; frame < 3; frame++) {
            LearnerHome.shown(home);
            View window = home.getWindow().getDecorView();
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void aCourseWithoutTopicsSaysItHasNone() throws Exception {
        server.table("topics").remove(2); // DevOps Basics' only topic
        Home home = LearnerHome.open(server);
        LearnerHome.click(LearnerHome.shown(home).requireView(), "DevOps Basics");

        View topics = LearnerHome.shown(home).requireView();
        assertEquals(View.VISIBLE, topics.findViewById(R.id.llc_topic_list_status).getVisibility());
        assertEquals(home.getString(R.string.no_topic_for_course), ((TextView) topics.findViewById(R.id.list_status_txt)).getText().toString());
        assertEquals(View.GONE, topics.findViewById(R.id.topic_list_view).getVisibility());
    }

    @Test
    public void aPagesAlertShowsInTheScreensOwnDialog() throws Exception {
        TalbevelTopicContentActivity content = (TalbevelTopicContentActivity) openWhyAgileFromTheOlderTopicList(LearnerHome.open(server));
        android.webkit.WebView page = TalbevelTopicContentActivity.getWebView(content);
        boolean[] confirmed = new boolean[1];
        boolean handled = shadowOf(page).getWebChromeClient().onJsAlert(page, "file:///page.html", "sample test", new android.webkit.JsResult(result -> confirmed[0] = true));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("sample test", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertTrue(alert.isShowing() && confirmed[0]);
        assertTrue(handled); // the web view shows no dialog of its own besides
        assertEquals(android.view.WindowManager.LayoutParams.TYPE_APPLICATION, alert.getWindow().getAttributes().type); // a window of the app's, which needs no system permission
    }

    @Test
    public void aStoredFileOverTwoGigabytesIsEncryptedWhole() throws Exception {
        File plain = File.createTempFile("video", ".mp4");
        File encrypted = File.createTempFile("video", ".enc");
        try (RandomAccessFile video = new RandomAccessFile(plain, "rw")) {
            video.setLength((1L << 31) + 16); // a video just over 2 GB
        }
        try {
            PlayerUtils.cryptFile(Cipher.ENCRYPT_MODE, plain, encrypted);
            assertEquals(plain.length() + 16, encrypted.length()); // the padding adds one block
        } finally {
            plain.delete();
            encrypted.delete();
        }
    }

    @Test
    public void aVideoTappedInATopicsPageOpensInItsPlayer() throws Exception {
        server.table("resources").get(0).getAsJsonObject().addProperty("filename", "pipelines.mp4"); // the topic's file is a video
        Home home = LearnerHome.open(server);
        String file = "{\"name\":\"notify_activity\",\"modname\":\"resource\",\"cmid\":2001,\"courseid\":\"12\","
                + "\"subject\":\"New file: Pipeline slides\",\"notificationtype\":\"new\",\"date\":1736000500}";
        new NotificationEntity(home).addNotification(file, 1, new Gson().fromJson(file, SNSDTO.class));
        LearnerHome.openFromDrawer(home, "Activity wall");
        LearnerHome.click(LearnerHome.shown(home).requireView(), "New file: Pipeline slides");
        TalbevelTopicContentActivity content = (TalbevelTopicContentActivity) LearnerHome.shown(home);

        Object page = shadowOf(TalbevelTopicContentActivity.getWebView(content)).getJavascriptInterface("MyAndroid");
        Throwable[] failed = new Throwable[1];
        Thread bridge = new Thread(() -> { // the page's tap on the video reaches the app on the bridge's own thread
            try {
                page.getClass().getMethod("receiveIdAttachment", String.class, String.class, String.class).invoke(page, "2001", "2001", "pipelines.mp4");
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        bridge.start();
        bridge.join();
        AppStart.idle(home, 300);
        assertEquals(null, failed[0]);
        bg.devlabs.fullscreenvideoview.FullscreenVideoView player = TalbevelTopicContentActivity.getVideoView(content);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, player.previewImageView.getVisibility()); // its playback has begun
        assertTrue(player.getKeepScreenOn());
    }
}
