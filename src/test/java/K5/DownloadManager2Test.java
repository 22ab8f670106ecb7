package K5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixuea.android.downloader.domain.DownloadInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules of download state that the course download screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManager2Test {
    private static final byte[] BODY = "a file held back until the test lets it go".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;
    private final CountDownLatch release = new CountDownLatch(1);
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Holds its answers back until the test releases them, so that downloads stay running.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            try {
                if (path.startsWith("/slow/")) {
                    release.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException ignored) {
            }
            if (path.endsWith("missing")) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, BODY.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(BODY);
                }
            }
            exchange.close();
        });
        server.start();
        dir = RuntimeEnvironment.getApplication().getFilesDir();
        DownloadManager2.instance = null;
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
    }

    private DownloadInfo task(String id, String path) {
        DownloadInfo info = new DownloadInfo();
        info.setId(id);
        info.uri = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        info.path = new File(dir, id + ".txt").getAbsolutePath();
        info.createAt = System.currentTimeMillis();
        return info;
    }

    private static void waitFor(DownloadInfo info, int status) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (info.status != status && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The task's last steps (leaving the running tasks, the database, the listener) follow
        // its status change.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(status, info.status);
    }

    @Test
    public void downloadsFileAndKeepsItCompletedAcrossRestart() throws Exception {
        // The course file that the server stand-in serves (its seed's "files" table).
        standin.StandInServer standIn = standin.StandInServer.start(0);
        byte[] served = "Pipelines: commit, build, test, release. A stand-in course file for offline reading."
                .getBytes(StandardCharsets.UTF_8);
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        DownloadInfo info = task("2001_12_pipelines.pdf", "");
        info.uri = standIn.baseUrl() + "/webservice/pluginfile.php/61/mod_resource/content/pipelines.pdf?forcedownload=1&token=t";
        List<String> events = new ArrayList<>();
        info.downloadListener = new downloader.DownloadListener(null) {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onDownloadSuccess() {
                events.add("success");
            }
        };
        manager.addDownload(info);
        waitFor(info, 5);
        long end = System.currentTimeMillis() + 5_000;
        while (!events.contains("success") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        standIn.stop();

        assertArrayEquals(served, Files.readAllBytes(new File(info.path).toPath()));
        assertEquals(served.length, info.size);
        // A completed task leaves the list of tasks still to do.
        assertFalse(manager.downloadList.contains(info));
        assertEquals("start", events.get(0));
        assertEquals("success", events.get(events.size() - 1));
        // Completed tasks come from the database, also for a manager built after a restart.
        DownloadManager2 restarted = new DownloadManager2(RuntimeEnvironment.getApplication());
        assertEquals("2001_12_pipelines.pdf", restarted.getCompletedTasks().get(0).getId());
        assertEquals(5, restarted.findInfo("2001_12_pipelines.pdf").status);
        assertTrue(restarted.downloadList.isEmpty());
    }

    @Test
    public void thirdDownloadWaitsAndUnfinishedOnesArePausedOnRestart() throws Exception {
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        DownloadInfo first = task("file_1_1", "/slow/a.txt");
        DownloadInfo second = task("file_1_2", "/slow/b.txt");
        DownloadInfo third = task("file_1_3", "/slow/c.txt");
        manager.addDownload(first);
        manager.addDownload(second);
        manager.addDownload(third);
        assertEquals(3, third.status);
        assertEquals(2, manager.runningTasks.size());

        // A manager built now finds the three unfinished tasks and marks each paused.
        DownloadManager2 restarted = new DownloadManager2(RuntimeEnvironment.getApplication());
        assertEquals(3, restarted.downloadList.size());
        for (DownloadInfo info : restarted.downloadList) {
            assertEquals(4, info.status);
        }

        release.countDown();
        waitFor(first, 5);
        waitFor(second, 5);
        waitFor(third, 5);
        assertEquals(0, manager.runningTasks.size());
    }

    @Test
    public void failedAndDeletedTasks() throws Exception {
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        DownloadInfo missing = task("file_7_1", "/files/missing");
        manager.addDownload(missing);
        waitFor(missing, 6);
        assertNotNull(missing.exception.getMessage());

        boolean[] removed = {false};
        missing.downloadListener = new downloader.DownloadListener(null) {
            @Override
            public void onRemoved() {
                removed[0] = true;
            }
        };
        manager.deleteTask(missing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, missing.status);
        assertTrue(removed[0]);
        assertNull(manager.findInfo("file_7_1"));
    }

    @Test
    public void downloadsFromAServerThatGivesTheTotalSizeAsUnknown() throws Exception {
        // Serves the byte ranges asked for, with "*" for the total size in Content-Range.
        server.createContext("/ranged/", exchange -> {
            String[] range = exchange.getRequestHeaders().getFirst("Range").substring(6).split("-", -1);
            int from = Integer.parseInt(range[0]);
            int to = range[1].isEmpty() ? BODY.length - 1 : Integer.parseInt(range[1]);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/*");
            exchange.sendResponseHeaders(206, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY, from, to - from + 1);
            }
            exchange.close();
        });
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        DownloadInfo info = task("file_8_1", "/ranged/a.txt");
        manager.addDownload(info);
        waitFor(info, 5);
        assertArrayEquals(BODY, Files.readAllBytes(new File(info.path).toPath()));
    }

    @Test
    public void updatesAreDueAtMostEvery500Ms() {
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        assertTrue(manager.isUpdateDue());
        assertFalse(manager.isUpdateDue());
        manager.lastCheckMs = System.currentTimeMillis() - 501;
        assertTrue(manager.isUpdateDue());
    }
}
