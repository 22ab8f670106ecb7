package P5;

import N5.DownloadTask;

import S4.MatrixWriter;

import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.domain.DownloadThreadInfo;
import com.ixuea.android.downloader.exception.DownloadException;

import j3.DownloadDispatcher;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads one byte range of a download into its place in the target file, from where an earlier run
 * stopped. It stops early when the task leaves the preparing or downloading state (paused,
 * removed, failed).
 */
public final class ThreadTask implements Runnable {
    public final DownloadThreadInfo threadInfo;
    public final DownloadDispatcher dispatcher;
    public final MatrixWriter throttle;
    public final DownloadInfo downloadInfo;
    public final DownloadTask downloadTask;
    public volatile boolean exited;
    public Exception error;

    public ThreadTask(DownloadThreadInfo threadInfo, DownloadDispatcher dispatcher, MatrixWriter throttle,
                      DownloadInfo downloadInfo, DownloadTask downloadTask) {
        this.threadInfo = threadInfo;
        this.dispatcher = dispatcher;
        this.throttle = throttle;
        this.downloadInfo = downloadInfo;
        this.downloadTask = downloadTask;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            if (threadInfo.isDone()) {
                return;
            }
            if (downloadInfo.supportRanges != 1 && threadInfo.progress > 0) {
                // Without byte ranges the server sends the whole file again: start it over.
                downloadTask.onProgress(-threadInfo.progress);
                threadInfo.progress = 0;
            }
            connection = (HttpURLConnection) new URL(threadInfo.uri).openConnection();
            connection.setConnectTimeout(throttle.timeoutSeconds * 1000);
            connection.setReadTimeout(throttle.timeoutSeconds * 1000);
            long from = threadInfo.start + threadInfo.progress;
            if (downloadInfo.supportRanges == 1) {
                connection.setRequestProperty("Range", "bytes=" + from + "-" + threadInfo.end);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new DownloadException("http error " + code);
            }
            try (InputStream input = connection.getInputStream();
                 RandomAccessFile output = new RandomAccessFile(downloadInfo.path, "rw")) {
                output.seek(from);
                byte[] buffer = new byte[8192];
                int read;
                while (downloadTask.isActive() && (read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    threadInfo.progress += read;
                    downloadTask.onProgress(read);
                }
            }
            if (downloadTask.isActive() && threadInfo.end >= 0 && !threadInfo.isDone()) {
                throw new DownloadException("connection closed before the end of the range");
            }
        } catch (Exception e) {
            error = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            exited = true;
            downloadTask.onThreadExit(this);
        }
    }
}
