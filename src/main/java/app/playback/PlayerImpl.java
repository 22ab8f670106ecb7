package app.playback;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The application side of the player: the playback state it shows and the operations it still
 * waits for (TaskRunnable kind 5 applies each PlaybackInfoUpdate to it).
 */
public final class PlayerImpl {

    /** The playback state: the timeline, the playing period and the requested position. */
    public static final class PlaybackInfo {
        public final Timeline timeline;
        public final MediaSource.MediaPeriodId periodId;
        public final long requestedContentPositionUs;
        public final long discontinuityStartPositionUs;

        public PlaybackInfo(Timeline timeline, MediaSource.MediaPeriodId periodId,
                            long requestedContentPositionUs, long discontinuityStartPositionUs) {
            this.timeline = timeline;
            this.periodId = periodId;
            this.requestedContentPositionUs = requestedContentPositionUs;
            this.discontinuityStartPositionUs = discontinuityStartPositionUs;
        }
    }

    /** One playlist item with the timeline last reported for it. */
    public static final class MediaSourceHolderSnapshot {
        public final Object uid;
        public Timeline timeline;

        public MediaSourceHolderSnapshot(Object uid, Timeline timeline) {
            this.uid = uid;
            this.timeline = timeline;
        }
    }

    public final List<MediaSourceHolderSnapshot> mediaSourceHolderSnapshots = new ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();
    public PlaybackInfo playbackInfo;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    public long discontinuityPositionUs;
    public int discontinuityReason;
    public int timelineChangeReason;

    public PlayerImpl(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    /**
     * Takes the new state, and keeps the reasons and the position of a discontinuity it reports.
     */
    public void updatePlaybackInfo(PlaybackInfo newPlaybackInfo, int timelineChangeReason,
                                   int playWhenReadyChangeReason, boolean positionDiscontinuity,
                                   int positionDiscontinuityReason, long discontinuityWindowStartPositionUs,
                                   int ignoreSeekWindowIndex, boolean repeatCurrentMediaItem) {
        this.playbackInfo = newPlaybackInfo;
        this.timelineChangeReason = timelineChangeReason;
        this.pendingPlayWhenReadyChangeReason = playWhenReadyChangeReason;
        if (positionDiscontinuity) {
            this.discontinuityReason = positionDiscontinuityReason;
            this.discontinuityPositionUs = discontinuityWindowStartPositionUs;
        }
    }
}
