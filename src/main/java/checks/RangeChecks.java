package checks;

/**
 * Bounds checks of index ranges.
 */
public final class RangeChecks {

    private RangeChecks() {
    }

    /** Fails unless 0 <= fromIndex <= toIndex <= size. */
    public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
