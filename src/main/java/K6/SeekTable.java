package K6;

import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.Util;

/**
 * Maps times between two parallel sorted arrays of equal length. Seeking is always reported as
 * supported.
 */
public final class SeekTable implements c4.TimeMap {
    public final Object inputUs;
    public Object outputUs;
    public long durationUs;

    public SeekTable(long durationUs, long[] outputUs, long[] inputUs) {
        this.outputUs = outputUs;
        this.inputUs = inputUs;
        this.durationUs = durationUs;
    }

    @Override
    public long toOutputTimeUs(long timeUs) {
        // 查找对应的索引
        int index = Util.binarySearchFloor((long[]) this.inputUs, timeUs, true, true);
        return ((long[]) this.outputUs)[index];
    }

    @Override
    public long toInputTimeUs(long timeUs) {
        // This is the reverse of toOutputTimeUs, searching outputUs and reading inputUs.
        int index = Util.binarySearchFloor((long[]) this.outputUs, timeUs, true, true);
        return ((long[]) this.inputUs)[index];
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    public SeekTable() {
        this.inputUs = new LongArray();
    }
}
