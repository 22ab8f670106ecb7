package app.download;

import offline.OfflineInfo;
import offline.PlaybackListener;
import offline.PlaybackState;

import app.download2.DownloadInfo2;
import app.download2.StatusNotifier;
import app.player3.OfflineSaver;

import model.TimedRecord;

import analytics.EnqueueRequest;

import java.util.Iterator;

/**
 * Keeps DownloadTracker2's map and its StatusNotifiers in step with download manager events.
 */
public final class DownloadTrackerListener implements PlaybackListener {
    public final DownloadTracker2 tracker;

    public DownloadTrackerListener(DownloadTracker2 downloadTracker) {
        this.tracker = downloadTracker;
    }

    @Override // offline.PlaybackListener
    public final void onDownloadChanged(OfflineInfo offlineInfo, Exception exc) {
        DownloadTracker2 downloadTracker2 = this.tracker;
        // Keyed by request.b, the same key DownloadRunnable uses, so an update overwrites the
        // earlier entry.
        downloadTracker2.downloads.put(offlineInfo.request.b, offlineInfo);
        Iterator it = downloadTracker2.listeners.iterator();
        while (it.hasNext()) {
            StatusNotifier notifier = (StatusNotifier) it.next();
            notifier.dispatchStatus(DownloadInfo2.fromDownload(offlineInfo));
        }
        DownloadTracker callback = downloadTracker2.downloadCallback;
        // The event is logged with no task when no DownloadTracker callback is attached.
        EnqueueRequest task = callback != null ? callback.enqueueRequest : null;
        downloadTracker2.eventLogger.log(downloadTracker2.appContext, offlineInfo, "downloadChanged", task);
    }

    @Override // offline.PlaybackListener
    public final void onDownloadRemoved(OfflineInfo offlineInfo) {
        DownloadTracker2 downloadTracker = this.tracker;
        downloadTracker.downloads.remove(offlineInfo.request.b);
        Iterator it = downloadTracker.listeners.iterator();
        while (it.hasNext()) {
            StatusNotifier notifier = (StatusNotifier) it.next();
            DownloadInfo2 downloadInfo = DownloadInfo2.fromDownload(offlineInfo);
            TimedRecord mediaEntry = downloadInfo.mediaEntry;
            // Every saver whose offlineUrl equals the removed entry's title refreshes its
            // fragment. A null offlineUrl never matches.
            Iterator it2 = notifier.manager.savers.iterator();
            while (it2.hasNext()) {
                OfflineSaver saver = (OfflineSaver) it2.next();
                String offlineUrl = mediaEntry.title;
                String str = saver.offlineUrl;
                if (str != null && str.equals(offlineUrl)) {
                    saver.fragment.refresh();
                }
            }
            // Drops the title from each notifier's waiting set, which getDownloads fills.
            notifier.pendingIds.remove(mediaEntry.title);
        }
        downloadTracker.eventLogger.log(downloadTracker.appContext, offlineInfo, "downloadRemoved", null);
    }

    /**
     * The remaining callbacks are no-ops.
     */
    @Override // offline.PlaybackListener
    public final void onInitialized() {
    }

    @Override // offline.PlaybackListener
    public final void onDownloadsPausedChanged(PlaybackState playbackState, boolean z) {
    }

    @Override // offline.PlaybackListener
    public final void onIdle(PlaybackState playbackState) {
    }

    @Override // offline.PlaybackListener
    public final void onStopped() {
    }
}
