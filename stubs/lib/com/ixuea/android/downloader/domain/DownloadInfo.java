// Stand-in for com.ixuea:android-downloader (not served by any registry): one download task, with the
// short field names that the app's code reads. Status: 0 none, 1 preparing, 2 downloading, 3 waiting,
// 4 paused, 5 completed, 6 failed, 7 removed.
package com.ixuea.android.downloader.domain;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.exception.DownloadException;

import java.util.ArrayList;
import java.util.List;

public class DownloadInfo {
    /** listener */
    public DownloadListener a;
    /** the error of a failed download */
    public DownloadException b;
    /** id */
    public String c;
    /** created at, ms */
    public long d;
    /** uri */
    public String e;
    /** local path */
    public String f;
    /** size in bytes; 0 or less while unknown */
    public long g;
    /** bytes done */
    public long h;
    /** status */
    public int i;
    /** 1 when the server accepts byte ranges */
    public int supportRanges;
    /** the thread infos, one per byte range */
    public List<DownloadThreadInfo> n = new ArrayList<>();

    public String getId() {
        return c;
    }

    public void setId(String id) {
        this.c = id;
    }
}
