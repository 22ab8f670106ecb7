package app.playback;

/**
 * A playback state sent from the playback thread, with the operations it acknowledges and the
 * discontinuity and play-when-ready reasons it carries (applied by TaskRunnable kind 5).
 */
public final class PlaybackInfoUpdate {
    public PlayerImpl.PlaybackInfo playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;

    public PlaybackInfoUpdate(PlayerImpl.PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}
