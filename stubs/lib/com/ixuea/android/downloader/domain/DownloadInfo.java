// Stand-in for com.ixuea:android-downloader (not served by any registry): one download task, with the
// fields that the app's code reads. Status: 0 none, 1 preparing, 2 downloading, 3 waiting,
// 4 paused, 5 completed, 6 failed, 7 removed.
package com.ixuea.android.downloader.domain;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.exception.DownloadException;

import java.util.ArrayList;
import java.util.List;

public class DownloadInfo {
    /** listener */
    public DownloadListener downloadListener;
    /** the error of a failed download */
    public DownloadException exception;
    /** id */
    public String id;
    /** created at, ms */
    public long createAt;
    /** uri */
    public String uri;
    /** local path */
    public String path;
    /** size in bytes; 0 or less while unknown */
    public long size;
    /** bytes done */
    public long progress;
    /** status */
    public int status;
    /** 1 when the server accepts byte ranges */
    public int supportRanges;
    /** the thread infos, one per byte range */
    public List<DownloadThreadInfo> downloadThreadInfos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
