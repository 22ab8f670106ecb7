// Stand-in for com.ixuea:android-downloader (not served by any registry): the exception of a failed download.
package com.ixuea.android.downloader.exception;

public class DownloadException extends RuntimeException {
    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
