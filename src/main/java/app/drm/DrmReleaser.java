package app.drm;

import android.media.MediaDrm;

/**
 * Releases a MediaDrm off the calling thread (TaskRunnable kind 10).
 */
public final class DrmReleaser {
    public final MediaDrm mediaDrm;

    public DrmReleaser(MediaDrm mediaDrm) {
        this.mediaDrm = mediaDrm;
    }
}
