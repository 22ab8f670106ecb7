package app.telemetry;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

import java.util.ArrayList;

/**
 * Collects the encoded subtitle samples of a parsed subtitle file (CallbackAdapter kind 0) and
 * writes those at or after startTimeUs (C.TIME_UNSET: all) to the track output.
 */
public final class SourceListener {
    public final ArrayList<SourceRecord> records = new ArrayList<>();
    public final TrackOutput output;
    public long startTimeUs = C.TIME_UNSET;

    public SourceListener(TrackOutput output) {
        this.output = output;
    }

    /** Writes the record as one key-frame sample at its time. */
    public void emit(SourceRecord record) {
        output.sampleData(new ParsableByteArray(record.data), record.data.length);
        output.sampleMetadata(record.timeUs, C.BUFFER_FLAG_KEY_FRAME, record.data.length, 0, null);
    }
}
