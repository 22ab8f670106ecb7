package events;

import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;

import app.player2.PlayerListener;
import app.subtitles.SubtitleSearchCallback;
import models.PlaybackPolicy;
import models.PlayerSettings;

/**
 * The core player that the player view drives: loading, play state, position, speed, tracks,
 * caption search and its listeners. Times are in milliseconds.
 */
public interface InternalPlayer {
    void load(VdoInitParams params);

    void prepareAndPlay();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    long getDuration();

    long getCurrentTime();

    void seekTo(long positionMs);

    float getPlaybackSpeed();

    void setPlaybackSpeed(float speed);

    Track[] getAvailableTracks();

    Track[] getSelectedTracks();

    void setSelectedTracks(Track[] tracks);

    boolean isAdaptiveVideo();

    void searchSubtitle(String query, SubtitleSearchCallback callback);

    PlayerSettings getSettings();

    PlaybackPolicy getPlaybackPolicy();

    boolean isSupported();

    void onDebuggerDetected();

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    void stop();
}
