package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;

import app.download.DownloadTracker2;
import app.download.DownloadUtil;
import app.download2.DownloadInfo2;
import app.download2.OfflineDownloader;
import app.holder.DownloadDatabase;
import app.offline.ui.ClearStorageSheet;
import app.request.StorageRequest;

import com.ixuea.android.downloader.DownloadService;
import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ralronia.aegis.offline.exoplayer.VdoDownloadService;
import com.talbevel.app.R;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.interfaces.TalbevelCourseDownloadListener;
import com.talbevel.app.manager.CourseDownloadManager;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ExtensionsKt;

import database.DatabaseHelper;

import K5.DownloadManager2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * The dashboard's download icon opens the download sheet, whose proceed fetches the
 * course's file from the server, stores it (as served: the course files are not encrypted) in the
 * resource folder under its course-module name, so that the course counts as offline; and the
 * clear-storage sheet of the video player lists the saved videos with their sizes and deletes them,
 * the downloader's rows and folders and the player's own download records and cached files alike.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadSheetJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // a new process: this test's databases, not an earlier test's
        DownloadDatabase.instance = null;
        OfflineDownloader.instance = null;
        DownloadUtil.downloadManager = null;
        DownloadUtil.downloadDirectory = null;
        DownloadUtil.downloadCache = null;
        DownloadUtil.databaseProvider = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void proceedDownloadsTheCourseFileAndKeepsItOffline() throws Exception {
        Home home = LearnerHome.open(server);
        String name = ApplicationUtil.getInstance().createFileNameWithCmId("pipelines.pdf", "2001");
        File stored = new File(ApplicationUtil.getResourceFolderPath(), name);
        // the mistake: proceeding offline is refused with a message, and nothing is fetched
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        LearnerHome.tap(openSheet(home).getBinding().tvProceedBtn);
        assertEquals(home.getString(R.string.no_internet_conn_error), ShadowToast.getTextOfLatestToast());
        assertFalse(stored.exists());
        network.setActiveNetworkInfo(online);

        DownloadBottomSheet sheet = openSheet(home);
        assertEquals(1, sheet.getFilesToDownload().size()); // the course's one resource, not yet saved
        assertTrue(sheet.getBinding().tvFileCountTxt.getText().toString().startsWith("1 "));

        List<Integer> statuses = new ArrayList<>();
        List<String> told = new ArrayList<>();
        CourseDownloadManager manager = CourseDownloadManager.Companion.getInstance();
        manager.setProgressListener((status, info) -> {
            statuses.add(status);
            return kotlin.Unit.INSTANCE;
        });
        manager.setCourseDownloadListener(new TalbevelCourseDownloadListener() {
            @Override
            public void onFileDownloaded(String id) {
                told.add("file " + id);
            }

            @Override
            public void onCourseDownloaded(String courseId) {
                told.add("course " + courseId);
            }
        });
        LearnerHome.tap(sheet.getBinding().tvProceedBtn);
        LearnerSession.waitFor(() -> statuses.contains(7));

        assertArrayEquals("Pipelines: commit, build, test, release. A stand-in course file for offline reading."
                .getBytes(StandardCharsets.UTF_8), Files.readAllBytes(stored.toPath()));
        assertTrue(statuses.contains(5));
        // a quick download may tell its file more than once; the file comes first, the course follows
        assertEquals("file 2001", told.get(0));
        assertTrue(told.indexOf("course 12") > 0);
        assertTrue(manager.getAllDownloads().isEmpty());
        assertTrue(manager.refreshCourseDownloads().isEmpty());
        // listed offline: the course download screen and the course cards count the course as saved
        assertEquals(1, new CoursesEntity(home).checkCourseOfflineAvailable("12"));
        // the activity lists, sheets and long-press delete find it under the name they look for
        assertTrue(ApplicationUtil.isFileExist(ApplicationUtil.getResourceFolderPath(), ExtensionsKt.addCmIdIntoFileName("pipelines.pdf", "2001")));
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the sheet's Delete all lies below a 470dp screen
    public void clearStorageSheetListsSavedVideosAndDeletesThem() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File folder = saved(activity, "vdo-2002", 2048, null);
        // the device's network is up and checked, as the player's download manager requires
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities checked = ShadowNetworkCapabilities.newInstance();
        shadowOf(checked).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), checked);
        // a video that the player's download service fetched from the server into its cache (not
        // encrypted: the cache is made without a key), kept in the player's own download records
        DownloadTracker2 tracker = OfflineDownloader.getInstance(activity).downloadDb;
        File cache = new File(DownloadUtil.getDownloadDirectory(activity), "exoplayer");
        String data = new JSONObject().put("title", "Pipelines").put("saved_offline", true)
                .put("localStorageFolder", cache.getPath()).toString();
        Uri served = Uri.parse(server.baseUrl() + "/pluginfile.php/61/mod_resource/content/pipelines.pdf");
        Intent add = new Intent(activity, VdoDownloadService.class)
                .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                .putExtra("download_request", new DownloadRequest.Builder("vdo-2003", served)
                        .setData(data.getBytes(StandardCharsets.UTF_8)).build());
        Robolectric.buildService(VdoDownloadService.class, add).create().startCommand(0, 1);
        LearnerSession.waitFor(() -> tracker.getDownloads(true, null).size() == 1
                && ((DownloadInfo2) tracker.getDownloads(true, null).get(0)).state == 5);
        assertArrayEquals("Pipelines: commit, build, test, release. A stand-in course file for offline reading."
                .getBytes(StandardCharsets.UTF_8), Files.readAllBytes(spans(cache).get(0).toPath()));

        // the player's "clearOfflineVideos" option
        ClearStorageSheet sheet = show(activity, new Bundle());
        assertEquals("2 Videos", sheet.binding.tvFilesCount.getText().toString());
        assertEquals("2.0 KB", sheet.binding.tvTotalSize.getText().toString());

        LearnerHome.tap(sheet.binding.icDeleteAll);
        assertEquals("0 Videos", sheet.binding.tvFilesCount.getText().toString());
        // the downloader's thread removes the folder, then the row, then the player's record and file
        LearnerSession.waitFor(() -> count("SELECT * FROM offline_vdos") == 0 && tracker.downloads.isEmpty());
        assertFalse(folder.exists());
        assertTrue(spans(cache).isEmpty());
        List<Object> listed = new ArrayList<>();
        OfflineDownloader.getInstance(activity).loadDownloadList(new StorageRequest(), list -> listed.add(list));
        OfflineDownloader.getInstance(activity).loadDownloads(new StorageRequest(), list -> listed.add(list));
        LearnerSession.waitFor(() -> listed.size() == 2);
        assertTrue(((List<?>) listed.get(0)).isEmpty() && ((List<?>) listed.get(1)).isEmpty());
        assertEquals("0 Videos", show(activity, new Bundle()).binding.tvFilesCount.getText().toString());
    }

    /** The media files of the player's download cache. */
    private static List<File> spans(File folder) throws Exception {
        try (Stream<Path> files = Files.walk(folder.toPath())) {
            return files.map(Path::toFile).filter(file -> file.getName().endsWith(".exo")).collect(Collectors.toList());
        }
    }

    @Test
    public void storageTotalsGoByLastPlayAndThePlayingVideoIsLeftToAWorker() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File old = saved(activity, "vdo-old", 3072, 40);
        File week = saved(activity, "vdo-week", 2048, 10);
        File recent = saved(activity, "vdo-new", 1024, 0);
        Bundle args = new Bundle();
        args.putString("current_playing_media_id", "vdo-old");
        ClearStorageSheet sheet = show(activity, args);
        assertEquals("2 Videos", sheet.binding.tvLastSevenDaysCount.getText().toString());
        assertEquals("5.0 KB", sheet.binding.tvVideoSize7.getText().toString());
        assertEquals("1 Video", sheet.binding.tvLastMonthCount.getText().toString());
        assertEquals("3.0 KB", sheet.binding.tvVideoSizeOneMonth.getText().toString());
        assertEquals("3 Videos", sheet.binding.tvFilesCount.getText().toString());
        assertEquals("6.0 KB", sheet.binding.tvTotalSize.getText().toString());

        LearnerHome.tap(sheet.binding.icDeleteLast7);
        LearnerSession.waitFor(() -> !week.exists());
        // the playing video is marked for a later deletion and no longer counted; the recent one stays
        assertEquals("1 Video", sheet.binding.tvFilesCount.getText().toString());
        assertTrue(old.exists() && recent.exists());
        assertEquals(1, count("SELECT * FROM deletion_entry WHERE mediaId = 'vdo-old' AND canDelete = 1"));
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosByTag("deletingSavedMedia_vdo-old").get().size());
    }

    @Test
    public void aResumeRowWithoutPlayTimeStillGivesItsPosition() {
        // a row kept before the player stored play times: its last_played_at is empty
        DownloadDatabase database = DownloadDatabase.getInstance(ApplicationProvider.getApplicationContext());
        ContentValues row = new ContentValues();
        row.put("mediaId", "vdo-early");
        row.put("position", "4200");
        assertTrue(database.insertRow(row, "auto_resume"));
        android.util.Pair resume = database.getResumePosition("vdo-early");
        assertEquals("4200", resume.first);
        assertEquals(null, resume.second);
    }

    /** A video saved offline, as its row and folder stand; played the given days ago, or never. */
    private static File saved(FragmentActivity activity, String mediaId, long bytes, Integer playedDaysAgo) throws Exception {
        File folder = new File(activity.getFilesDir(), "offline/" + mediaId);
        folder.mkdirs();
        Files.write(new File(folder, "video.mp4").toPath(), new byte[(int) bytes]);
        ContentValues row = new ContentValues();
        row.put("mediaId", mediaId);
        row.put("title", mediaId);
        row.put("filePath", folder.getPath());
        row.put("status", 5);
        row.put("totalSize", bytes);
        row.put("bytesDownloaded", bytes);
        DownloadDatabase database = DownloadDatabase.getInstance(activity);
        assertTrue(database.insertRow(row, "offline_vdos"));
        if (playedDaysAgo != null) {
            ContentValues played = new ContentValues();
            played.put("mediaId", mediaId);
            played.put("position", "0");
            played.put("last_played_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(System.currentTimeMillis() - playedDaysAgo * 86_400_000L - 3_600_000L)));
            assertTrue(database.insertRow(played, "auto_resume"));
        }
        return folder;
    }

    private static ClearStorageSheet show(FragmentActivity activity, Bundle args) {
        ClearStorageSheet sheet = new ClearStorageSheet();
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), ClearStorageSheet.class.getName());
        LearnerSession.waitFor(() -> sheet.stats != null);
        return sheet;
    }

    private static int count(String query) {
        DownloadDatabase database = DownloadDatabase.getInstance(ApplicationProvider.getApplicationContext());
        try (Cursor rows = ((DatabaseHelper) database.dbHelper).getReadableDatabase().rawQuery(query, null)) {
            return rows.getCount();
        }
    }

    /** Taps the download card of the course once the dashboard shows it (and an earlier sheet is gone). */
    private static DownloadBottomSheet openSheet(Home home) {
        FragmentManager fragments = home.getSupportFragmentManager();
        until(() -> fragments.findFragmentByTag("downloadBottomSheet") == null && card(home) != null);
        LearnerHome.tap(card(home).findViewById(R.id.cvDownload));
        // the sheet lists the files once its dialog is made
        until(() -> fragments.findFragmentByTag("downloadBottomSheet") != null
                && ((DownloadBottomSheet) fragments.findFragmentByTag("downloadBottomSheet")).getFilesToDownload() != null);
        return (DownloadBottomSheet) fragments.findFragmentByTag("downloadBottomSheet");
    }

    /** Waits for the condition while the main looper's clock runs on (its frames and delayed posts). */
    private static void until(BooleanSupplier done) {
        LearnerSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The course's card on the dashboard, or null while the dashboard doesn't show it. */
    private static View card(Home home) {
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View text = shown == null || shown.getView() == null ? null : find(shown.getView(), "DevOps Basics");
        return text == null ? null : cardOf(text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View cardOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void cancellingACoursesDownloadAsksWhetherToCancelItAndRemovesIt() throws Exception {
        Home home = LearnerHome.open(server);
        DownloadInfo paused = new DownloadInfo();
        paused.setId("2001_12_pipelines.pdf"); // course 12's file, its download paused
        paused.status = 4;
        ((DownloadManager2) DownloadService.getDownloadManager(home)).downloadList.add(paused);
        LearnerHome.openFromDrawer(home, "Downloads");
        LearnerHome.tap(home.findViewById(R.id.cvCancel));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertEquals(home.getString(R.string.txt_cancel_download_dialog_msg), message.getText().toString());
        LearnerHome.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivLeftBtn));
        assertTrue(CourseDownloadManager.Companion.getInstance().getAllDownloads().isEmpty());
    }
}
