package app.handler;

import androidx.media3.common.util.Util;

/**
 * Shared helpers of the media parsers: the SDK level, equality that allows null, and the search
 * for the first time not before a given one.
 */
public final class Mp4Constants {
    public static final int sdkInt = Util.SDK_INT;

    private Mp4Constants() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Util.areEqual(first, second);
    }

    /**
     * The index of the first time at or after value (after it when inclusive is false); the array's
     * length when there is none.
     */
    public static int ceilingIndex(long[] times, long value, boolean inclusive) {
        return Util.binarySearchCeil(times, value, inclusive, false);
    }
}
