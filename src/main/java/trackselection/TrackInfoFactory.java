package trackselection;

import androidx.media3.common.TrackGroup;

import java.util.List;

/** Makes the selection facts of each track of a group, given each track's format support. */
public interface TrackInfoFactory {
    List<?> createTrackInfos(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
}
