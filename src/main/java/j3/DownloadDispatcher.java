package j3;

import N5.HandlerDispatcher;

import K5.DownloadManager2;

import com.ixuea.android.downloader.db.DefaultDownloadDBController;
import com.ixuea.android.downloader.domain.DownloadInfo;

/**
 * Records each status change of a task in the database (a removed task is not written again) and
 * posts it to the task's listener through the handler.
 */
public final class DownloadDispatcher {
    public DownloadManager2 downloadManager;
    public DefaultDownloadDBController dbController;
    public HandlerDispatcher handler;

    public final void onStatusChanged(DownloadInfo downloadInfo) {
        if (downloadInfo.status != 7) {
            synchronized (this) {
                dbController.createOrUpdate(downloadInfo);
            }
        }
        handler.obtainMessage(downloadInfo.status, downloadInfo).sendToTarget();
    }
}
