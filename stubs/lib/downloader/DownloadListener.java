// Stand-in for com.ixuea:android-downloader (not served by any registry): its abstract listener, which
// holds its owner (a screen or a manager) through a SoftReference, named here as the app names it.
package downloader;

import com.ixuea.android.downloader.exception.DownloadException;

import java.lang.ref.SoftReference;

public abstract class DownloadListener implements com.ixuea.android.downloader.callback.DownloadListener {
    public final SoftReference<?> userTag;

    public DownloadListener(SoftReference<?> userTag) {
        this.userTag = userTag;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onWaited() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onDownloading(long progress, long size) {
    }

    @Override
    public void onRemoved() {
    }

    @Override
    public void onDownloadSuccess() {
    }

    @Override
    public void onDownloadFailed(DownloadException e) {
    }
}
