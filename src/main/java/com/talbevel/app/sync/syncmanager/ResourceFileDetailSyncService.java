package com.talbevel.app.sync.syncmanager;

import android.content.Context;

import com.talbevel.app.util.ApplicationConstantBase;

/**
 * Downloads a single resource file; forum, chat and message posts use the
 * secure download.
 */
public class ResourceFileDetailSyncService extends SyncFileNetworkBaseActivity {

    @Override
	public final void createRequestParams() {
		// downloadFolder carries the file's download address (set by ResourceFileSyncService), so
		// the download and the success and failure messages use it.
		serviceURL = downloadFolder;
	}

	public ResourceFileDetailSyncService() {
		serviceName = ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL;
	}

	@Override
	public final void run() {
		try {

            MLog.debug("file download called from resource detail class");
			boolean success;
            // The null check comes first so a missing alternateUrl falls through to the plain
            // download.
            if (null != alternateUrl &&  (alternateUrl.equals("forumpost") ||
                    alternateUrl.equals("chatpost") ||
                    alternateUrl.equals("messagepost")     )){
                success = downloadSecureFile(0).isDownloadStatus();

            }else{
                success = downloadFile(0).isDownloadStatus();
            }
            if (success) {
				this.networkSuccessMessage = (ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL + serviceURL);

                // These counters are static and shared by all downloads (the same bookkeeping as
                // ResourceFileSyncService's success path): each success moves one file from
                // remaining to completed, e.g. remaining 5 and completed 2 become 4 and 3, and
                // recomputes the percentage of the batch. A failure leaves them unchanged.
                SyncFileNetworkBaseActivity.heartbeatInterval++;
                if (SyncFileNetworkBaseActivity.pendingCount > 0) {
                    SyncFileNetworkBaseActivity.progressPercent =
                            SyncFileNetworkBaseActivity.heartbeatInterval * 100 / SyncFileNetworkBaseActivity.pendingCount;
                }
                SyncFileNetworkBaseActivity.syncState--;
                SyncFileNetworkBaseActivity.retryCount--;
				SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);

                ApplicationConstantBase.FILE_SYNC_FLAG = false;

			} else {
				this.networkFailedMessage = (ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL + serviceURL);
				SyncEventManager.getInstance().fireEventInternalNetworkFailed(
						this);

			}

		} catch (Exception e) {
			this.exceptionMessage = e;
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
			networkFailedMessage = (ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL + serviceURL);
		}
	}

	@Override
	public final boolean equals(Object o) {
		// Any two instances of this exact class compare equal, whatever their folder or
		// alternateUrl; a null argument throws NullPointerException.
		return (o.getClass() == this.getClass());
	}

	@Override
	public final int hashCode() {
		return super.hashCode();
	}

	@Override
	public final String toString() {
		return (getClass().getName());
	}

	@Override
	public final Context getContext() {
		return this.context;
	}

    @Override
    public final String getAlternateUrl() {
        return alternateUrl;
    }

    @Override
    public final void setAlternateUrl(String alternateUrl) {
        this.alternateUrl = alternateUrl;
    }

	@Override
	public final Object getServiceResponse() {
		return null;
	}

}
