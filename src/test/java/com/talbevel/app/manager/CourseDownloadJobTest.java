package com.talbevel.app.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talbevel.app.interfaces.TalbevelCourseDownloadListener;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * Job 21, from the download sheet's proceed on: the manager is given the sheet's lists as the
 * sheet's click listener gives them, fetches the course file that the server stand-in serves,
 * stores it in the resource folder under its course-module name, tells the screen the file and
 * then the course are done, and drops the course's finished tasks from the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseDownloadJobTest {
    @Test
    public void proceedStoresTheCourseFileAndClearsTheQueue() throws Exception {
        StandInServer server = StandInServer.start(0);
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "content");
        List<String> told = new ArrayList<>();
        List<Integer> statuses = new ArrayList<>();
        CourseDownloadManager manager = new CourseDownloadManager();
        manager.setContext(RuntimeEnvironment.getApplication());
        manager.setUrls(Collections.singletonList(server.baseUrl() + "/webservice/pluginfile.php/61/mod_resource/content/pipelines.pdf"));
        manager.setFileNames(Collections.singletonList("2001_pipelines.pdf"));
        manager.setDownloadIds(Collections.singletonList("2001_12_pipelines.pdf"));
        manager.setDownloadPath(folder.getAbsolutePath());
        manager.setApplicationUtil(ApplicationUtil.getInstance());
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
        manager.setProgressListener((status, info) -> {
            statuses.add(status);
            return kotlin.Unit.INSTANCE;
        });

        manager.startDownloads();
        long end = System.currentTimeMillis() + 10_000;
        while (!statuses.contains(7) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();

        assertArrayEquals("Pipelines: commit, build, test, release. A stand-in course file for offline reading."
                .getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(folder, "2001_pipelines.pdf").toPath()));
        assertTrue(statuses.contains(5));
        // the listener reads the task's status when each queued callback runs, so a quick download
        // may tell its file more than once; the file comes first, the course follows
        assertEquals("file 2001", told.get(0));
        assertTrue(told.indexOf("course 12") > 0);
        assertTrue(manager.getAllDownloads().isEmpty());
        assertTrue(manager.refreshCourseDownloads().isEmpty());
    }
}
