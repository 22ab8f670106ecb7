package c4;

/**
 * A map between the times of a stream as read (input) and as played (output), as K6.SeekTable
 * gives it: toOutputTimeUs maps an input time to its output time, toInputTimeUs the reverse,
 * isSeekable tells whether seeking is supported and getDurationUs gives the duration in
 * microseconds.
 */
public interface TimeMap {
    long toOutputTimeUs(long timeUs);

    long toInputTimeUs(long timeUs);

    boolean isSeekable();

    long getDurationUs();
}
