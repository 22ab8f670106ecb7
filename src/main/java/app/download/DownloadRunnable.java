/*
 * Runs one of two jobs for DownloadTracker2, chosen by kind: 0 pushes the current download
 * statuses to its listeners, and any other value reloads its downloads map from the download
 * index. The tracker's constructor queues kind 1 on an AsyncTask thread, and notifyListeners
 * reposts kind 0 on the main handler every second while restartPending is set.
 */
package app.download;

import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;

import android.util.Log;

import java.io.IOException;

public final class DownloadRunnable implements Runnable {
    public final int kind;
    public final DownloadTracker2 tracker;

    public DownloadRunnable(DownloadTracker2 downloadTracker, int kind) {
        this.kind = kind;
        this.tracker = downloadTracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        DownloadTracker2 downloadTracker = this.tracker;
        switch (i) {
            case 0:
                downloadTracker.notifyListeners();
                return;
            default:
                try {
                    DefaultDownloadIndex undbIndex = (DefaultDownloadIndex) downloadTracker.downloadIndex;
                    int[] array = new int[0];
                    // No states given: every indexed download.
                    DownloadCursor cursor = undbIndex.getDownloads(array);
                    try {
                        // The cursor starts before the first row, so stepping to getPosition() + 1
                        // visits each row once and stops when no next row exists.
                        while (cursor.moveToPosition(cursor.getPosition() + 1)) {
                            Download offlineInfo = cursor.getDownload();
                            // DownloadTrackerListener uses the same uri key, so both writers
                            // update a single entry per download.
                            downloadTracker.downloads.put(offlineInfo.request.uri, offlineInfo);
                        }
                    } catch (Throwable error) {
                        try {
                            cursor.close();
                        } catch (Throwable suppressed) {
                            error.addSuppressed(suppressed);
                        }
                        throw error;
                    }
                    cursor.close();
                    return;
                } catch (IOException e) {
                    Log.w("DownloadTracker", "Failed to refresh downloads", e);
                    return;
                }
        }
    }
}
