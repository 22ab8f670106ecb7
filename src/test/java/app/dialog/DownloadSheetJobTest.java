package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.talbevel.app.dbmodel.MapleActivitiesModel;
import com.talbevel.app.manager.CourseDownloadManager;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Job 21: the download sheet's proceed fetches the course's file from the server, stores it in the
 * resource folder under its course-module name, so that the sheet counts it as saved, and the
 * course leaves the download queue once all its files are in.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadSheetJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void proceedDownloadsTheCourseFileAndKeepsItOffline() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DownloadBottomSheet sheet = new DownloadBottomSheet();
        Bundle parameters = new Bundle();
        parameters.putString("course_id", "12");
        Bundle args = new Bundle();
        args.putBundle("parameters", parameters);
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "download");
        shadowOf(Looper.getMainLooper()).idle();

        MapleActivitiesModel model = new MapleActivitiesModel();
        model.setCmId("2001");
        model.setCourseId("12");
        model.setFilename("pipelines.pdf");
        model.setFileurl(server.baseUrl() + "/webservice/pluginfile.php/61/mod_resource/content/pipelines.pdf");
        model.setCmAvailablity(true);
        model.setFilesize(84);
        ArrayList<MapleActivitiesModel> files = new ArrayList<>();
        files.add(model);
        sheet.setFilesToDownload(files);
        List<Integer> statuses = new ArrayList<>();
        sheet.getBinding().tvProceedBtn.performClick();
        CourseDownloadManager.Companion.getInstance().setProgressListener((status, info) -> {
            statuses.add(status);
            return kotlin.Unit.INSTANCE;
        });

        String name = ApplicationUtil.getInstance().createFileNameWithCmId("pipelines.pdf", "2001");
        File stored = new File(ApplicationUtil.getResourceFolderPath(), name);
        long end = System.currentTimeMillis() + 10_000;
        while (!statuses.contains(7) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals("Pipelines: commit, build, test, release. A stand-in course file for offline reading."
                .getBytes(StandardCharsets.UTF_8), Files.readAllBytes(stored.toPath()));
        assertTrue(ApplicationUtil.isFileExist(ApplicationUtil.getResourceFolderPath(), name));
        assertTrue(statuses.contains(5));
        assertEquals(0, CourseDownloadManager.Companion.getInstance().getAllDownloads().size());
    }
}
