/*
 * Contract for a media player that the UI drives. It covers state queries such as position,
 * duration, speed, errors and tracks, control calls from load through stop and release, and
 * registration of PlayerListener callbacks. VdoPlayerView.getPlayer returns its core player
 * delegate through this interface, and InitListenerAdapter receives it on successful
 * initialization.
 */
package app.player2;

import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;

import app.offline.ui.VdoControlsListener;
import captions.SubtitleOption;
import model.EmptyMetadata;
import model.TimedRecord;

public interface Player {

    boolean getPlayWhenReady();
    int getPlaybackState();
    long getDuration();
    long getCurrentPosition();
    float getPlaybackSpeed();
    boolean isLoading();
    TimedRecord getErrorInfo();
    boolean isLive();
    Track[] getAvailableTracks();
    Track[] getSelectedTracks();

    EmptyMetadata getSessionInfo();

    void load(VdoInitParams params);
    void setPlayWhenReady(boolean play);
    void selectTracks(Track[] tracks);

    void selectSubtitle(String language, SubtitleOption subtitleOption);
    void seekTo(long positionMs);
    void setPlaybackSpeed(float speed);
    void stop();
    void release();
    void setRenderer(VdoControlsListener subtitleTextRenderer);
    void addPlayerListener(PlayerListener listener);
    void removePlayerListener(PlayerListener listener);
}
