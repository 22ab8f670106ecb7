package app.offline;

import androidx.media3.exoplayer.offline.Downloader;

/** A progressive download in progress and the listener told its progress (may be null). */
public final class PlayerHolder {
    public Downloader.ProgressListener progressListener;

    public PlayerHolder(Downloader.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
