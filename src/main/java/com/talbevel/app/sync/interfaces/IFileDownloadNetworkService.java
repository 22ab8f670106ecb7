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

    /*
     * The members below are overridden by only some of the download services; the others keep
     * these defaults.
     */

    default String getFileName2() {
        return null;
    }

    default void onFileDownloaded(String path) {
    }

    default String getDownloadPath() {
        return null;
    }

    default void onSyncEvent(String syncId) {
    }

    default String getAlternateUrl() {
        return null;
    }

    default void setAlternateUrl(String url) {
    }

    default String getClassTag() {
        return null;
    }

    default void setModuleName(String moduleName) {
    }

    /** Files of the current batch already downloaded, for the progress strip. */
    default int getDownloadedFileCount() {
        return 0;
    }

    /** Position of the file being downloaded now within the batch. */
    default int getRunningFileDownload() {
        return 0;
    }

    /** What the batch holds ("files", "videos"...), shown after the counts. */
    default String getDownloadLabel() {
        return "";
    }
}
