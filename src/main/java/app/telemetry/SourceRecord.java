package app.telemetry;

/** One encoded subtitle sample: the cues of one time range, encoded, with its start time. */
public final class SourceRecord {
    public final long timeUs;
    public final byte[] data;

    public SourceRecord(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
