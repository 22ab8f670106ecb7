package com.talbevel.app.sync.interfaces;

/**
 * A server call that downloads the images of a page (SyncFileNetworkBaseActivity).
 */
public interface IImageDownloadNetworkService extends INetworkService {

    int getImageCount();

    int getTotalCount();

    int getImageRetryCount();

    int getProgressPercent();
}
