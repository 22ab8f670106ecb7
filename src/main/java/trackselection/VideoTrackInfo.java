package trackselection;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** A video track as the selector weighs it, with whether it fits the viewport. */
public final class VideoTrackInfo {
    public final int rendererIndex;
    public final TrackGroup trackGroup;
    public final int trackIndex;
    public final DefaultTrackSelector.Parameters parameters;
    public final int formatSupport;
    public final int selectedVideoSupport;
    public final boolean isWithinViewport;

    public VideoTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, DefaultTrackSelector.Parameters parameters,
                          int formatSupport, int selectedVideoSupport, boolean isWithinViewport) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.selectedVideoSupport = selectedVideoSupport;
        this.isWithinViewport = isWithinViewport;
    }
}
