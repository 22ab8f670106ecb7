package com.talbevel.app.sync.interfaces;

/**
 * A server call that downloads files (SyncFileNetworkBaseActivity).
 */
public interface IFileDownloadNetworkService extends INetworkService {

    void setLocalFilePath(String localFilePath);

    int getTotalFileCount();

    void setDownloadFolder(String downloadFolder);

    void setDownloadOrDelete(Boolean downloadOrDelete);

    int getConnectionLimit();

    void setDownloadedSize(String downloadedSize);

    String getFileName();

    void setFileName(String fileName);

    int getProgressPercent();

    int getRetryCount();

    String getEntityType();

    int getSyncState();

    void setRequestTag(String requestTag);

    void setEntityType(String entityType);
}
