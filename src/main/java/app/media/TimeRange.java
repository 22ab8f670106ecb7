/*
 * Immutable millisecond time range; the constructor takes start before end.
 */
package app.media;

public final class TimeRange {
    public final long endMs;
    public final long startMs;

    public TimeRange(long start, long end) {
        startMs = start;
        endMs = end;
    }
}
