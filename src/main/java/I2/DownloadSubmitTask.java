package I2;

import N5.DownloadTask;

import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.domain.DownloadThreadInfo;
import com.ixuea.android.downloader.exception.DownloadException;

import j3.DownloadDispatcher;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Prepares a task whose size is not known yet (kind 2, the only kind): asks the server for the
 * file's size and whether it serves byte ranges, splits the file into ranges (one when ranges are
 * not served or the size is unknown), then starts the task's range threads.
 */
public final class DownloadSubmitTask implements Runnable {
    public final int kind;
    public final DownloadDispatcher dispatcher;
    public final DownloadInfo downloadInfo;
    public final DownloadTask downloadTask;

    public DownloadSubmitTask(int kind, DownloadDispatcher dispatcher, DownloadInfo downloadInfo, DownloadTask downloadTask) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.downloadInfo = downloadInfo;
        this.downloadTask = downloadTask;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(downloadInfo.uri).openConnection();
            int timeout = downloadTask.throttle.timeoutSeconds * 1000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestProperty("Range", "bytes=0-");
            int code = connection.getResponseCode();
            long size;
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                downloadInfo.supportRanges = 1;
                String range = connection.getHeaderField("Content-Range");
                size = range != null && range.contains("/") && !range.trim().endsWith("*") ? Long.parseLong(range.substring(range.indexOf('/') + 1).trim())
                        : connection.getContentLengthLong();
            } else if (code == HttpURLConnection.HTTP_OK) {
                downloadInfo.supportRanges = 0;
                size = connection.getContentLengthLong();
            } else {
                connection.disconnect();
                throw new DownloadException("http error " + code);
            }
            connection.disconnect();
            File file = new File(downloadInfo.path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.delete();
            downloadInfo.size = size;
            downloadInfo.progress = 0;
            downloadInfo.downloadThreadInfos.clear();
            int ranges = downloadInfo.supportRanges == 1 && size > 0 ? downloadTask.throttle.rangesPerDownload : 1;
            long each = size > 0 ? size / ranges : 0;
            for (int i = 0; i < ranges; i++) {
                long start = i * each;
                long end = size <= 0 ? -1 : (i == ranges - 1 ? size - 1 : start + each - 1);
                downloadInfo.downloadThreadInfos.add(new DownloadThreadInfo(i, downloadInfo.id, downloadInfo.uri, start, end));
            }
            if (downloadTask.isActive()) {
                downloadTask.startThreads();
            } else {
                downloadTask.finish();
            }
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            downloadInfo.exception = e instanceof DownloadException ? (DownloadException) e : new DownloadException(String.valueOf(e.getMessage()), e);
            if (downloadTask.isActive()) {
                downloadInfo.status = 6;
            }
            downloadTask.finish();
        }
    }
}
