package com.talbevel.app.interfaces;

/**
 * A file download task ended.
 */
public interface OnTaskCompleted {

    void onTaskCompleted(boolean success, String fileName, String filePath, boolean serverOk);

    void onMultipleFileDownloadComplete();
}
