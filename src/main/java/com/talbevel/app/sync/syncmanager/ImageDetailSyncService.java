/*
 * Downloads a single image through the file network base class and reports the outcome with
 * internal network events rather than worker events. createRequestParams copies downloadFolder
 * into serviceURL, which run quotes in its status messages. run raises the global IMAGE_SYNC_FLAG,
 * calls downloadImage(0) and fires internal network succeed or failed.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.util.ApplicationConstantBase;

public class ImageDetailSyncService extends SyncFileNetworkBaseActivity {

    public ImageDetailSyncService() {
        this.serviceName = ApplicationConstantBase.IMAGE_DOWNLOAD_DUMMY_DETAIL;
    }

    @Override
    public final String getFileName2() {
        return null;
    }

    @Override
    public final void createRequestParams() {
        // downloadFolder carries the image's download address (set by ImageFileSyncService).
        this.serviceURL = downloadFolder;
    }

    @Override
    public final void run() {
        try {
            // The flag is set before the download and this class never lowers it, so it stays true
            // after both success and failure.
            ApplicationConstantBase.IMAGE_SYNC_FLAG = true;

            // A null result from downloadImage throws here and ends in the catch as internal
            // network failed.
            if (downloadImage(0).isDownloadStatus()) {
                StringBuilder fileFailed = new StringBuilder();
                fileFailed.append(ApplicationConstantBase.IMAGE_DOWNLOAD_DUMMY_DETAIL + this.serviceURL);
                this.networkSuccessMessage = fileFailed.toString();
                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.fireEventInternalNetworkSucceed(this);
            } else {
                StringBuilder fileFailed = new StringBuilder();
                fileFailed.append(ApplicationConstantBase.IMAGE_DOWNLOAD_DUMMY_DETAIL + this.serviceURL);
                this.networkFailedMessage = fileFailed.toString();

                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.fireEventInternalNetworkFailed(this);
            }
        } catch (Exception e) {
            this.exceptionMessage = e;
            SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.fireEventInternalNetworkFailed(this);

            StringBuilder fileFailed = new StringBuilder();
            fileFailed.append(ApplicationConstantBase.IMAGE_DOWNLOAD_DUMMY_DETAIL + this.serviceURL);
            this.networkFailedMessage = fileFailed.toString();
        }
    }

    @Override
    public final void onFileDownloaded(String path) {

    }

    @Override
    public final Object getServiceResponse() {
        // Always null; this service hands no result object to listeners.
        return null;
    }
}
