package app.dispatch;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.text.CueGroup;

/**
 * The player SDK's own listener: CallbackAdapter's listener-set events of kinds 9 to 11 hand it a
 * playback error, the current cues or any other error.
 */
public interface PlayerListenerHost {
    void onPlayerError(PlaybackException error);

    void onCues(CueGroup cues);

    void onError(Exception exc);
}
