package app.source;

import androidx.media3.extractor.SeekMap;

/**
 * The extractor's seek map with the duration that the period already knows.
 */
public final class ForwardingSeekMap extends androidx.media3.extractor.ForwardingSeekMap {
    private final ProgressiveMediaPeriod period;

    public ForwardingSeekMap(ProgressiveMediaPeriod period, SeekMap seekMap) {
        super(seekMap);
        this.period = period;
    }

    @Override
    public long getDurationUs() {
        return period.durationUs;
    }
}
