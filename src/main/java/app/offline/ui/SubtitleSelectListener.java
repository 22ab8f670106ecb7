/*
 * A callback that receives the SeekPosition a user picks from the subtitle search results.
 */
package app.offline.ui;

import app.subtitle.SeekPosition;

public interface SubtitleSelectListener {
    void onSubtitleSelected(SeekPosition seekPosition);
}
