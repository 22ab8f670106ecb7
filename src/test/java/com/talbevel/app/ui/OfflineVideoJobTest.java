package com.talbevel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralronia.aegis.core.dash.PlayerDelegate;
import com.ralronia.aegis.ui.view.VdoPlayerUIFragment;
import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelRalroNiaPlayerFragment;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import app.download.DownloadUtil;
import app.handler.MessageDispatcher;
import app.marquee.MarqueeStyle;
import app.marquee.MarqueeText;
import app.marquee.MarqueeView;
import app.offline.ui.ClearStorageSheet;
import app.offline.ui.OptionsBottomSheet;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * Playing offline: a video that the course download saved in the resource folder opens in
 * the resource screen's player from the file, as the activity list opens a saved media file; the
 * video player's cast button hands playback to its cast player; a secure video tapped in the activity
 * list opens in the secure player, which loads the video that the server's playback info names, and
 * the player's "⋯" menu clears the videos that the player stored offline.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineVideoJobTest {

    @Test
    public void aDownloadedVideoPlaysFromItsLocalFile() throws Exception {
        Home home = AppStart.toHome().get();
        // what the download left: the file under its course-module name, its row marked as saved
        File video = new File(ApplicationUtil.getResourceFolderPath(),
                ApplicationUtil.getInstance().createFileNameWithCmId("intro.mp4", "2002"));
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[64]);
        row("course_user", "course_server_id", "12", "user_id", "501", "user_role", "student");
        row("activities_module", "cmid", "2002", "course_id", "12", "section", "201", "name", "Intro video",
                "type", "resource", "visible", "1");
        row("maple_resource", "cmid", "2002", "filename", "intro.mp4", "file_local", video.getPath(), "file_status", "1");

        // MapleActivityListingFragment.navigateToResouceScreen
        Bundle bundle = new Bundle();
        bundle.putString("file_cmId", "2002");
        bundle.putString("file_local_path", video.getPath());
        bundle.putString("file_name", "intro.mp4");
        bundle.putString("file_activity_type", "resource");
        bundle.putString("activity_name", "Intro video");
        bundle.putString("folder_path", ApplicationUtil.getResourceFolderPath());
        TalbevelResourceDetailFragment screen = new TalbevelResourceDetailFragment();
        screen.setArguments(bundle);
        ApplicationUtil.replaceFragmentWithBackstack(screen);
        LearnerSession.waitFor(() -> home.findViewById(R.id.playerContainer) != null
                && ((PlayerView) home.findViewById(R.id.playerContainer)).getPlayer() != null
                && ((PlayerView) home.findViewById(R.id.playerContainer)).getPlayer().getCurrentMediaItem() != null);

        PlayerView player = home.findViewById(R.id.playerContainer);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ivFilePreview).getVisibility());
        assertEquals(Uri.fromFile(video), player.getPlayer().getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void theCastButtonHandsPlaybackToTheCastPlayer() throws Exception {
        Home home = AppStart.toHome().get();
        Bundle bundle = new Bundle();
        bundle.putString("video_id", "3001");
        TalbevelRalroNiaPlayerFragment player = new TalbevelRalroNiaPlayerFragment();
        player.setArguments(bundle);
        ApplicationUtil.replaceFragmentWithBackstack(player);
        // the device makes the player's surface once the view asks for it; the player is created then
        LearnerSession.waitFor(() -> surface(player) != null && !shadowOf(surface(player)).getFakeSurfaceHolder().getCallbacks().isEmpty());
        VdoPlayerUIFragment screen = (VdoPlayerUIFragment) player.getChildFragmentManager().findFragmentById(R.id.vdo_player_fragment);
        SurfaceView surface = surface(player);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        LearnerSession.waitFor(() -> screen.localPlayer != null && screen.castEnabled);

        LearnerHome.tap(screen.controlView.getCastButton());
        assertSame(screen.castPlayer, screen.activePlayer);
        assertSame(screen, screen.castPlayer.uiCallback);
        assertEquals(View.VISIBLE, screen.castView.getVisibility());
        assertEquals(View.GONE, screen.playerView.getVisibility());
    }

    @Test
    public void aSecureVideoLoadsFromTheServersPlaybackInfoAndItsMenuClearsTheStoredVideos() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT); // where the video host setting points
        try {
            // a secure video in Why agile, where the organisation offers secure videos
            JsonObject video = server.table("modules").get(0).getAsJsonObject().deepCopy();
            video.addProperty("cmid", 1008);
            video.addProperty("activityid", 91);
            video.addProperty("sequence", 3);
            video.addProperty("name", "Sprint planning walkthrough");
            video.addProperty("type", "securevideo");
            video.addProperty("typelabel", "Secure video");
            video.addProperty("videoid", "5e7a9c21d3b84f06");
            server.table("modules").add(video);
            JsonObject plugin = new JsonObject();
            plugin.addProperty("activity", "securevideo");
            server.table("users").get(0).getAsJsonObject().getAsJsonArray("active_plugins").add(plugin);
            Home home = LearnerHome.open(server);
            // another video that the player saves offline, in the player's download store (it waits there for the download service)
            DownloadUtil.getDownloadTracker(home);
            DownloadUtil.downloadManager.addDownload(new DownloadRequest.Builder("4b1d0e55a2c9f713",
                    Uri.parse(server.baseUrl() + "/pluginfile.php/91/mod_securevideo/sprint-planning.mp4")).setData(("{\"saved_offline\":true,"
                    + "\"localStorageFolder\":\"" + DownloadUtil.getDownloadDirectory(home) + "\"}").getBytes(StandardCharsets.UTF_8)).build());
            LearnerSession.waitFor(() -> DownloadUtil.getDownloadTracker(home).getDownloads(true, null).size() == 1);
            LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile Foundations");
            LearnerHome.click(LearnerHome.shown(home).requireView(), "Why agile");
            LearnerHome.click(LearnerHome.shown(home).requireView(), "Activities");
            ((RecyclerView) LearnerHome.shown(home).requireView().findViewById(R.id.courseListingView)).scrollToPosition(2); // below the two in sight
            LearnerHome.click(LearnerHome.shown(home).requireView(), "Sprint planning walkthrough");

            LearnerSession.waitFor(() -> shown(home) instanceof TalbevelRalroNiaPlayerFragment
                    && surface((TalbevelRalroNiaPlayerFragment) shown(home)) != null);
            TalbevelRalroNiaPlayerFragment player = (TalbevelRalroNiaPlayerFragment) shown(home);
            SurfaceView surface = surface(player);
            LearnerSession.waitFor(() -> !shadowOf(surface).getFakeSurfaceHolder().getCallbacks().isEmpty());
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
            }
            VdoPlayerUIFragment screen = (VdoPlayerUIFragment) player.getChildFragmentManager().findFragmentById(R.id.vdo_player_fragment);
            // the player reads the meta of the video that the playback info names, and loads its manifest
            LearnerSession.waitFor(() -> screen.controlView.getManifestTrack() != null);
            assertEquals("5e7a9c21d3b84f06", ((PlayerDelegate) screen.localPlayer).session.preparer.videoId);

            LearnerHome.tap(screen.controlView); // a tap on the video shows its controls
            assertTrue(screen.controlView.getOfflineMenuButton().isShown());
            LearnerHome.tap(screen.controlView.getOfflineMenuButton());
            LearnerHome.click(sheet(screen, OptionsBottomSheet.class).requireView(), "Clear offline videos");
            ClearStorageSheet storage = sheet(screen, ClearStorageSheet.class);
            LearnerSession.waitFor(() -> storage.stats != null);
            assertEquals("1 Video", storage.binding.tvFilesCount.getText().toString());
            storage.binding.icDeleteAll.performClick();
            LearnerSession.waitFor(() -> DownloadUtil.getDownloadTracker(home).getDownloads(true, null).isEmpty());
            assertNull(DownloadUtil.downloadManager.getDownloadIndex().getDownload("4b1d0e55a2c9f713"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSecureVideoTheServerHasNoCodeForClosesItsProgressAndStaysOnTheList() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT);
        try {
            // a secure video in Why agile whose id the video host does not hold
            JsonObject video = server.table("modules").get(0).getAsJsonObject().deepCopy();
            video.addProperty("cmid", 1009);
            video.addProperty("activityid", 92);
            video.addProperty("sequence", 3);
            video.addProperty("name", "Retrospective walkthrough");
            video.addProperty("type", "securevideo");
            video.addProperty("typelabel", "Secure video");
            video.addProperty("videoid", "9f3b2a6c1e0d4b57");
            server.table("modules").add(video);
            JsonObject plugin = new JsonObject();
            plugin.addProperty("activity", "securevideo");
            server.table("users").get(0).getAsJsonObject().getAsJsonArray("active_plugins").add(plugin);
            Home home = LearnerHome.open(server);
            LearnerHome.click(LearnerHome.shown(home).requireView(), "Agile Foundations");
            LearnerHome.click(LearnerHome.shown(home).requireView(), "Why agile");
            LearnerHome.click(LearnerHome.shown(home).requireView(), "Activities");
            Fragment list = LearnerHome.shown(home);
            ((RecyclerView) list.requireView().findViewById(R.id.courseListingView)).scrollToPosition(2);
            LearnerHome.click(list.requireView(), "Retrospective walkthrough");

            Dialog progress = ShadowDialog.getLatestDialog(); // cannot be cancelled by the user
            assertTrue(progress instanceof TalbevelProgressDialog);
            LearnerSession.waitFor(() -> !progress.isShowing());
            assertSame(list, shown(home)); // the learner is back on the activity list
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPlaybackReportTheVideoHostCannotTakeLeavesTheHandlerRunning() {
        System.setProperty("https.proxyHost", "127.0.0.1"); // the video host out of reach: a proxy that refuses
        System.setProperty("https.proxyPort", "1");
        try {
            new Handler(Looper.getMainLooper(), new MessageDispatcher("{\"event\":\"play\"}", 5)).sendEmptyMessage(0);
            shadowOf(Looper.getMainLooper()).idle(); // the failed report is logged, not thrown out of the looper
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void annotationsSetAgainKeepOneTimerForEachText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeView overlay = new MarqueeView(activity); // as the secure player lays it over the video
        activity.setContentView(overlay);
        overlay.setWms(new MarqueeStyle[]{mark("a"), mark("b")});
        ShadowLooper.idleMainLooper();
        MarqueeText replaced = overlay.marquees[0], kept = overlay.marquees[1];
        overlay.setWms(new MarqueeStyle[]{mark("c")}); // the next annotations, fewer than before
        ShadowLooper.idleMainLooper();
        boolean replacedMoving = replaced.moving, keptMoving = kept.moving;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // one move or pause later
        assertEquals(replacedMoving, replaced.moving); // the replaced text has stopped
        assertEquals(!keptMoving, kept.moving); // the kept text turned once
    }

    private static MarqueeStyle mark(String text) {
        return new MarqueeStyle(text, Color.WHITE, 1, 12, 1000, 1000, "0", "0");
    }

    /** The sheet of this class that the player screen shows, once it shows. */
    private static <T extends Fragment> T sheet(VdoPlayerUIFragment screen, Class<T> type) {
        LearnerSession.waitFor(() -> screen.getChildFragmentManager().findFragmentByTag(type.getName()) != null
                && screen.getChildFragmentManager().findFragmentByTag(type.getName()).getView() != null);
        return type.cast(screen.getChildFragmentManager().findFragmentByTag(type.getName()));
    }

    private static Fragment shown(Home home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The surface of the player screen's video view, or null while there is none. */
    private static SurfaceView surface(TalbevelRalroNiaPlayerFragment player) {
        VdoPlayerUIFragment screen = player.isAdded()
                ? (VdoPlayerUIFragment) player.getChildFragmentManager().findFragmentById(R.id.vdo_player_fragment) : null;
        return screen == null || screen.playerFragment == null || screen.playerFragment.playerView == null
                ? null : screen.playerFragment.playerView.surfaceContainer.surfaceView;
    }

    private static void row(String table, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        DBAdapter.getDatabase().insert(table, null, values);
    }
}
