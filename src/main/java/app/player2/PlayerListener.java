/*
 * Events delivered to listeners registered through Player.addPlayerListener. They cover loading,
 * load and playback errors, seeking, progress, speed, track changes, media end and state changes.
 * PlayerEventHandler implements it.
 */
package app.player2;

import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;

import model.IndexedLabel;

/**
 * Listener for {@link Player} events.
 */
public interface PlayerListener {
    void onLoaded(VdoInitParams spec);
    void onLoading(VdoInitParams spec);
    void onPlaybackSpeedChanged(float speed);
    void onSeek(long position);
    void onError(VdoInitParams spec, IndexedLabel reason);
    void onProgress(long duration);
    void onLoadError(VdoInitParams spec, IndexedLabel reason);
    void onMediaEnded(VdoInitParams spec);
    void onTracksChanged(Track[] available, Track[] selected);
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
}
