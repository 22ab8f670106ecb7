package app.source;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.metadata.icy.IcyHeaders;

/**
 * A period of a progressive stream: the seek map its extractor gave, its duration and whether it
 * is live (TaskRunnable kind 20 sets them when the seek map arrives).
 */
public final class ProgressiveMediaPeriod {

    /** Told the duration, seekability and liveness of the source. */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    /** Told once the period is prepared. */
    public interface Callback {
        void onPrepared(ProgressiveMediaPeriod period);
    }

    public final Listener listener;
    public final Callback callback;
    public IcyHeaders icyHeaders;
    public SeekMap seekMap;
    public long durationUs = -9223372036854775807L;
    public boolean isLengthKnown;
    public boolean isLive;
    public int dataType = 1;
    public boolean prepared;

    public ProgressiveMediaPeriod(Listener listener, Callback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    /** Prepared once the seek map is known. */
    public void maybeFinishPrepare() {
        if (prepared || seekMap == null) {
            return;
        }
        prepared = true;
        callback.onPrepared(this);
    }
}
