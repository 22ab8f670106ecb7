package K6;

import java.util.ArrayList;

/**
 * Plain holder for a label, a millisecond timestamp and a list of entries.
 */
public final class TimedLabel {
    public ArrayList entries;
    public String label;
    public long timestampMs;
}
