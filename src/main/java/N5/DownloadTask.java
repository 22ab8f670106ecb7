package N5;

import K5.DownloadManager2;

import P5.ThreadTask;

import S4.MatrixWriter;

import com.ixuea.android.downloader.domain.DownloadInfo;

import j3.DownloadDispatcher;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * One running download: its byte-range threads report here. When all ranges are done the task is
 * completed; a failed range fails it. Either way it leaves the running tasks and the next waiting
 * task starts.
 */
public final class DownloadTask {
    public final ExecutorService executor;
    public final DownloadDispatcher dispatcher;
    public final DownloadInfo downloadInfo;
    public final MatrixWriter throttle;
    public final DownloadManager2 manager;
    public final ArrayList<ThreadTask> threadTasks = new ArrayList<>();
    public long lastNotifyMs;

    public DownloadTask(ExecutorService executor, DownloadDispatcher dispatcher, DownloadInfo downloadInfo,
                        MatrixWriter throttle, DownloadManager2 manager) {
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.downloadInfo = downloadInfo;
        this.throttle = throttle;
        this.manager = manager;
    }

    /** Queues one ThreadTask per byte range and reports the task as downloading. */
    public final synchronized void startThreads() {
        for (com.ixuea.android.downloader.domain.DownloadThreadInfo threadInfo : downloadInfo.downloadThreadInfos) {
            ThreadTask threadTask = new ThreadTask(threadInfo, dispatcher, throttle, downloadInfo, this);
            threadTasks.add(threadTask);
            executor.submit(threadTask);
        }
        downloadInfo.status = 2;
        dispatcher.onStatusChanged(downloadInfo);
    }

    /** True while the task is preparing (1) or downloading (2). */
    public final boolean isActive() {
        return downloadInfo.status == 1 || downloadInfo.status == 2;
    }

    /** Adds bytes read by a range and reports progress at most every 300 ms. */
    public final synchronized void onProgress(long bytes) {
        downloadInfo.progress += bytes;
        long now = System.currentTimeMillis();
        if (now - lastNotifyMs > 300L && downloadInfo.status == 2) {
            lastNotifyMs = now;
            dispatcher.onStatusChanged(downloadInfo);
        }
    }

    /**
     * Called by each range thread as it exits. A failed range stops the others; once all have
     * exited the task ends as completed (all ranges read), failed, paused or removed.
     */
    public final synchronized void onThreadExit(ThreadTask threadTask) {
        if (threadTask.error != null && isActive()) {
            Exception e = threadTask.error;
            downloadInfo.exception = e instanceof com.ixuea.android.downloader.exception.DownloadException
                    ? (com.ixuea.android.downloader.exception.DownloadException) e
                    : new com.ixuea.android.downloader.exception.DownloadException(String.valueOf(e.getMessage()), e);
            downloadInfo.status = 6;
        }
        for (ThreadTask task : threadTasks) {
            if (!task.exited) {
                return;
            }
        }
        if (isActive()) {
            if (downloadInfo.size <= 0L) {
                downloadInfo.size = downloadInfo.progress;
            }
            downloadInfo.status = 5;
        }
        finish();
    }

    /**
     * Called once a paused or removed task's threads have stopped, or when the task ends. A
     * completed task leaves the manager's list (which holds the tasks not completed) on the main
     * thread, before its listener hears of the completion.
     */
    public final void finish() {
        if (manager.runningTasks.get(downloadInfo.id) == this) {
            manager.runningTasks.remove(downloadInfo.id);
        }
        if (downloadInfo.status == 5) {
            dispatcher.handler.post(() -> manager.downloadList.remove(downloadInfo));
        }
        if (downloadInfo.status != 7) {
            dispatcher.onStatusChanged(downloadInfo);
        }
        manager.resumeWaiting();
    }
}
