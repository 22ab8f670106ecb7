package integrity;

import app.media.PlaybackError;
import drm.DrmInfo;

/**
 * Told how the device integrity check that a video's meta asks for ended: passed, with the DRM
 * information to load the video with, or failed with the error to report.
 */
public interface IntegrityCallback {
    void onDrmEvent(DrmInfo drmInfo);

    void onPlaybackError(PlaybackError error);

    void onFailure(PlaybackError error);
}
