package app.playback;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.AbstractConcatenatedTimeline;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The timeline of a playlist: its items' timelines one after another.
 */
public final class PlaylistTimeline extends AbstractConcatenatedTimeline {

    public final Timeline[] timelines;
    private final Object[] uids;
    private final int[] firstWindowIndices;
    private final int[] firstPeriodIndices;
    private final HashMap<Object, Integer> childIndexByUid = new HashMap<>();
    private final int windowCount;
    private final int periodCount;

    public PlaylistTimeline(Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
        super(false, shuffleOrder);
        this.timelines = timelines;
        this.uids = uids;
        this.firstWindowIndices = new int[timelines.length];
        this.firstPeriodIndices = new int[timelines.length];
        int windows = 0;
        int periods = 0;
        for (int i = 0; i < timelines.length; i++) {
            firstWindowIndices[i] = windows;
            firstPeriodIndices[i] = periods;
            windows += timelines[i].getWindowCount();
            periods += timelines[i].getPeriodCount();
            childIndexByUid.put(uids[i], i);
        }
        this.windowCount = windows;
        this.periodCount = periods;
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }

    @Override
    public int getPeriodCount() {
        return periodCount;
    }

    @Override
    protected int getChildIndexByPeriodIndex(int periodIndex) {
        return childIndex(firstPeriodIndices, periodIndex);
    }

    @Override
    protected int getChildIndexByWindowIndex(int windowIndex) {
        return childIndex(firstWindowIndices, windowIndex);
    }

    @Override
    protected int getChildIndexByChildUid(Object childUid) {
        Integer index = childIndexByUid.get(childUid);
        return index == null ? C_INDEX_UNSET : index;
    }

    @Override
    protected Timeline getTimelineByChildIndex(int childIndex) {
        return timelines[childIndex];
    }

    @Override
    protected int getFirstPeriodIndexByChildIndex(int childIndex) {
        return firstPeriodIndices[childIndex];
    }

    @Override
    protected int getFirstWindowIndexByChildIndex(int childIndex) {
        return firstWindowIndices[childIndex];
    }

    @Override
    protected Object getChildUidByChildIndex(int childIndex) {
        return uids[childIndex];
    }

    private static final int C_INDEX_UNSET = -1;

    /** The last child whose first index is at most the given index. */
    private static int childIndex(int[] firstIndices, int index) {
        int found = Arrays.binarySearch(firstIndices, index);
        if (found < 0) {
            return -found - 2;
        }
        // Children without windows share a first index: take the last of them.
        while (found + 1 < firstIndices.length && firstIndices[found + 1] == index) {
            found++;
        }
        return found;
    }
}
