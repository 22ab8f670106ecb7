package timeline;

/**
 * An entry kept per key with the timestamp it was created for; Long.MIN_VALUE marks an entry
 * that holds no time yet.
 */
public final class TimestampEntry {

    public long timestamp;

    public TimestampEntry(long timestamp) {
        this.timestamp = timestamp;
    }
}
