/*
 * Forwards download status updates to OfflineDownloader's listeners. The first update for a record
 * title asks every listener to save that title offline and records the title in pendingIds. Later
 * updates call onDownloadComplete on listeners whose offlineUrl equals the title, but only when
 * the state is 5, the code fromDownload gives completed downloads.
 */
package app.download2;

import java.util.HashSet;

import model.TimedRecord;

import app.player3.OfflineSaver;

public final class StatusNotifier {

    public final HashSet pendingIds;
    public final OfflineDownloader manager;

    public StatusNotifier(OfflineDownloader manager) {
        this.manager = manager;
        this.pendingIds = new HashSet();
    }

    public final void dispatchStatus(DownloadInfo2 info) {
        TimedRecord record = info.record;
        boolean contains = this.pendingIds.contains(record.title);
        OfflineDownloader offlineDownloader = this.manager;
        if (contains) {
            for (OfflineSaver saver : offlineDownloader.listeners) {
                int state = info.state;
                if (state == 5) {
                    String title = record.title;
                    if (saver.offlineUrl != null && saver.offlineUrl.equals(title)) {
                        (saver.fragment).onDownloadComplete();
                    }
                } else {
                    String title2 = record.title;
                    if (saver.offlineUrl != null && saver.offlineUrl.equals(title2) && state == 5) {
                        (saver.fragment).onDownloadComplete();
                    }
                }
            }
            return;
        }
        for (OfflineSaver saver2 : offlineDownloader.listeners) {
            saver2.saveOffline(record.title);
            // Added only inside the loop, so with no listeners the title is not recorded and the
            // next update takes this path again.
            this.pendingIds.add(record.title);
        }
    }
}
