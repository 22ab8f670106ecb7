package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;

import app.download2.OfflineDownloader;
import app.holder.DownloadDatabase;
import app.offline.ui.ClearStorageSheet;
import app.request.StorageRequest;

import com.talbevel.app.R;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.interfaces.TalbevelCourseDownloadListener;
import com.talbevel.app.manager.CourseDownloadManager;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationUtil;

import database.DatabaseHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import standin.LearnerSession;
import standin.StandInServer;

/**
 * Job 21: the dashboard's download icon opens the download sheet, whose proceed fetches the
 * course's file from the server, stores it (as served: the course files are not encrypted) in the
 * resource folder under its course-module name, so that the course counts as offline; and the
 * clear-storage sheet of the video player lists the saved videos with their sizes and deletes them.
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
        openSheet(home).getBinding().tvProceedBtn.performClick();
        LearnerHome.shown(home);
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
        sheet.getBinding().tvProceedBtn.performClick();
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
    }

    @Test
    public void clearStorageSheetListsSavedVideosAndDeletesThem() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File folder = saved(activity, "vdo-2002", 2048, null);

        // the player's "clearOfflineVideos" option
        ClearStorageSheet sheet = show(activity, new Bundle());
        assertEquals("1 Video", sheet.binding.tvFilesCount.getText().toString());
        assertEquals("2.0 KB", sheet.binding.tvTotalSize.getText().toString());

        sheet.binding.icDeleteAll.performClick();
        assertEquals("0 Videos", sheet.binding.tvFilesCount.getText().toString());
        // the downloader's thread removes the folder, then the row
        LearnerSession.waitFor(() -> count("SELECT * FROM offline_vdos") == 0);
        assertFalse(folder.exists());
        List<Object> listed = new ArrayList<>();
        OfflineDownloader.getInstance(activity).loadDownloadList(new StorageRequest(), list -> listed.add(list));
        LearnerSession.waitFor(() -> !listed.isEmpty());
        assertTrue(((List<?>) listed.get(0)).isEmpty());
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

        sheet.binding.icDeleteLast7.performClick();
        LearnerSession.waitFor(() -> !week.exists());
        // the playing video is marked for a later deletion and no longer counted; the recent one stays
        assertEquals("1 Video", sheet.binding.tvFilesCount.getText().toString());
        assertTrue(old.exists() && recent.exists());
        assertEquals(1, count("SELECT * FROM deletion_entry WHERE mediaId = 'vdo-old' AND canDelete = 1"));
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosByTag("deletingSavedMedia_vdo-old").get().size());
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

    /** Taps the download card of the course on the dashboard. */
    private static DownloadBottomSheet openSheet(Home home) throws Exception {
        View card = cardOf(find(LearnerHome.shown(home).requireView(), "DevOps Basics"));
        card.findViewById(R.id.cvDownload).performClick();
        LearnerHome.shown(home);
        return (DownloadBottomSheet) home.getSupportFragmentManager().findFragmentByTag("downloadBottomSheet");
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
}
