package com.talbevel.app.util;

/** Progress of one file download, reported on the main thread. */
public interface MapleFileDownloadListener {
    void startFileDownload();

    void onDownloadProgress(double progress);

    void onFileDownloadComplete();

    void onFileDownloadError();
}
