package app.media;

import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;

import app.drm.DrmInfo;
import app.offline.OfflineInfo;

public final class PlaybackParams {

    public final String assetId;
    public final Track[] tracks;
    public final int trackIndex;
    public final VdoInitParams initParams;
    public final boolean autoPlay;
    public final boolean offline;
    public final DrmInfo drmInfo;
    public final OfflineInfo offlineInfo;
    public final String title;
    public final String posterUrl;
    public final String thumbnailUrl;
    public final boolean muted;
    public final float playbackSpeed;

    /**
     * Argument order differs from field order. trackIndex receives the startMs argument and title
     * receives announcement, so callers must pass them in constructor order.
     */
    public PlaybackParams(VdoInitParams initParams, String assetId, DrmInfo drmInfo, int startMs, String announcement, Track[] tracks, String posterUrl, String thumbnailUrl, OfflineInfo offlineInfo, boolean autoPlay, boolean offline, float playbackSpeed, boolean muted) {
        this.initParams = initParams;
        this.assetId = assetId;
        this.drmInfo = drmInfo;
        this.trackIndex = startMs;
        this.title = announcement;
        this.tracks = tracks;
        this.posterUrl = posterUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.offlineInfo = offlineInfo;
        this.autoPlay = autoPlay;
        this.offline = offline;
        this.playbackSpeed = playbackSpeed;
        this.muted = muted;
    }
}
