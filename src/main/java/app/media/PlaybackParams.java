package app.media;

import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;

import drm.DrmInfo;
import androidx.media3.exoplayer.offline.Download;

public final class PlaybackParams {

    public final String assetId;
    public final Track[] tracks;
    public final int trackIndex;
    public final VdoInitParams initParams;
    public final boolean savedOffline;
    public final boolean offline;
    public final DrmInfo drmInfo;
    public final Download offlineInfo;
    public final String title;
    public final String posterUrl;
    public final String thumbnailUrl;
    public final boolean playWhenReady;
    /** Base64 marquee annotations of a locally played download, shown once it loads. */
    public String annotationData;
    public final float playbackSpeed;

    /**
     * Argument order differs from field order. trackIndex receives the startMs argument and title
     * receives announcement (the caption language chosen before), so callers must pass them in
     * constructor order.
     */
    public PlaybackParams(VdoInitParams initParams, String assetId, DrmInfo drmInfo, int startMs, String announcement, Track[] tracks, String posterUrl, String thumbnailUrl, Download offlineInfo, boolean savedOffline, boolean offline, float playbackSpeed, boolean playWhenReady) {
        this.initParams = initParams;
        this.assetId = assetId;
        this.drmInfo = drmInfo;
        this.trackIndex = startMs;
        this.title = announcement;
        this.tracks = tracks;
        this.posterUrl = posterUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.offlineInfo = offlineInfo;
        this.savedOffline = savedOffline;
        this.offline = offline;
        this.playbackSpeed = playbackSpeed;
        this.playWhenReady = playWhenReady;
    }
}
