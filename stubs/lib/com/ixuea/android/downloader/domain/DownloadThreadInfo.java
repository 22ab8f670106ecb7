// Stand-in for com.ixuea:android-downloader (not served by any registry): one byte range of a download.
package com.ixuea.android.downloader.domain;

public class DownloadThreadInfo {
    public int id;
    public int threadId;
    public String downloadInfoId;
    public String uri;
    public long start;
    /** last byte, inclusive; -1 when the size is unknown */
    public long end;
    public long progress;

    public DownloadThreadInfo(int threadId, String downloadInfoId, String uri, long start, long end) {
        this.threadId = threadId;
        this.downloadInfoId = downloadInfoId;
        this.uri = uri;
        this.start = start;
        this.end = end;
        this.id = (downloadInfoId + threadId).hashCode();
    }

    public boolean isDone() {
        return end >= 0 && progress >= end - start + 1;
    }
}
