// Stand-in for com.ixuea:android-downloader (not served by any registry): hands out the one download
// manager of the process (K5.DownloadManager2, the manager implementation that the tree holds).
package com.ixuea.android.downloader;

import android.content.Context;

import com.ixuea.android.downloader.callback.DownloadManager;

import K5.DownloadManager2;

public final class DownloadService {
    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (DownloadManager2.instance == null) {
            DownloadManager2.instance = new DownloadManager2(context.getApplicationContext());
        }
        return DownloadManager2.instance;
    }
}
