/*
 * Feeds DownloadManager events into DownloadTracker2. On each change or removal it updates the
 * tracker's downloads map, informs every StatusNotifier, and logs the event through the tracker's
 * event logger. The other callbacks do nothing.
 */
package app.download;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import app.download2.DownloadInfo2;
import app.download2.StatusNotifier;
import app.player3.OfflineSaver;

import model.TimedRecord;

import app.enqueue.EnqueueRequest;

import java.util.Iterator;

public final class DownloadTrackerListener implements DownloadManager.Listener {
    public final DownloadTracker2 tracker;

    public DownloadTrackerListener(DownloadTracker2 downloadTracker) {
        this.tracker = downloadTracker;
    }

    @Override // DownloadManager.Listener
    public final void onDownloadChanged(DownloadManager downloadManager, Download offlineInfo, Exception exc) {
        DownloadTracker2 downloadTracker2 = this.tracker;
        // Keyed by the request uri, the same key DownloadRunnable uses, so an update overwrites the
        // earlier entry.
        downloadTracker2.downloads.put(offlineInfo.request.uri, offlineInfo);
        Iterator it = downloadTracker2.listeners.iterator();
        while (it.hasNext()) {
            StatusNotifier notifier = (StatusNotifier) it.next();
            notifier.dispatchStatus(DownloadInfo2.fromDownload(offlineInfo));
        }
        // The callback is optional; without it the change is logged with no task.
        DownloadTracker callback = downloadTracker2.downloadCallback;
        EnqueueRequest task = callback != null ? callback.getTask() : null;
        downloadTracker2.eventLogger.log(downloadTracker2.appContext, offlineInfo, "downloadChanged", task);
    }

    /**
     * Drops the entry by uri. Then, for each notifier, it refreshes the fragment of every
     * OfflineSaver in that notifier's manager whose offlineUrl equals the record title, and
     * removes the title from the notifier's pendingIds, undoing what getDownloads added.
     */
    @Override // DownloadManager.Listener
    public final void onDownloadRemoved(DownloadManager downloadManager, Download offlineInfo) {
        DownloadTracker2 downloadTracker = this.tracker;
        downloadTracker.downloads.remove(offlineInfo.request.uri);
        Iterator it = downloadTracker.listeners.iterator();
        while (it.hasNext()) {
            StatusNotifier notifier = (StatusNotifier) it.next();
            // A new DownloadInfo2 is built for each notifier from the same removed download.
            DownloadInfo2 downloadInfo = DownloadInfo2.fromDownload(offlineInfo);
            TimedRecord mediaEntry = downloadInfo.record;
            Iterator it2 = notifier.manager.listeners.iterator();
            while (it2.hasNext()) {
                OfflineSaver saver = (OfflineSaver) it2.next();
                String offlineUrl = mediaEntry.title;
                String str = saver.offlineUrl;
                if (str != null && str.equals(offlineUrl)) {
                    saver.fragment.refresh();
                }
            }
            notifier.pendingIds.remove(mediaEntry.title);
        }
        downloadTracker.eventLogger.log(downloadTracker.appContext, offlineInfo, "downloadRemoved", null);
    }

    @Override // DownloadManager.Listener
    public final void onInitialized(DownloadManager downloadManager) {
    }

    @Override // DownloadManager.Listener
    public final void onDownloadsPausedChanged(DownloadManager playbackState, boolean z) {
    }

    @Override // DownloadManager.Listener
    public final void onIdle(DownloadManager playbackState) {
    }

    public final void onStopped() {
    }
}
