package hls;

import androidx.media3.exoplayer.source.TrackGroupArray;

/**
 * A period of an HLS stream: its sample stream wrappers, how many of them have yet to prepare,
 * the track groups they give once all have, and the callback told when the period is prepared
 * or wants to load more.
 */
public final class HlsMediaPeriod {
    public int pendingPrepareCount;
    public SampleStreamWrapper[] sampleStreamWrappers = new SampleStreamWrapper[0];
    public TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
    public Callback callback;

    public interface Callback {
        void onPrepared(HlsMediaPeriod period);

        void onContinueLoadingRequested(HlsMediaPeriod period);
    }

    /** One rendition's samples; its track groups are known once it is prepared. */
    public interface SampleStreamWrapper {
        void assertIsPrepared();

        TrackGroupArray getTrackGroups();
    }
}
