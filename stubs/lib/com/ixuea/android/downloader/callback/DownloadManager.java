// Stand-in for com.ixuea:android-downloader (not served by any registry): the manager interface, with the
// members that the app calls on it. K5.DownloadManager2 implements it.
package com.ixuea.android.downloader.callback;

import com.ixuea.android.downloader.domain.DownloadInfo;

public interface DownloadManager {
    void addDownload(DownloadInfo downloadInfo);

    void startDownload(DownloadInfo downloadInfo);

    void deleteTask(DownloadInfo downloadInfo);

    DownloadInfo findInfo(String taskId);

    boolean isUpdateDue();
}
