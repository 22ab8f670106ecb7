package control;

import android.widget.MediaController;

/**
 * What the media controller drives: the platform's player control, plus the start and end of a
 * seek drag (times in ms), which the video player counts for its watch analytics.
 */
public interface PlayerControl extends MediaController.MediaPlayerControl {
    void seekStarted(int seekingStart);

    void seekStoped(int seekingStop);
}
