package com.talbevel.app.interfaces;

import app.download3.DownloadTask;

/**
 * Steps of a resumable download.
 */
public interface ResumeDownloadTaskListener {

    void preDownload(DownloadTask task);

    void updateProcess(DownloadTask task);

    void finishDownload(DownloadTask task);

    void errorDownload(DownloadTask task, Throwable error);
}
