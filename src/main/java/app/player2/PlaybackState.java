/*
 * Holds a snapshot of a playback session: its init params, position, a string id, the selected
 * tracks, the speed and the play-when-ready flag. VdoPlayerView builds it in getLastPlaybackState
 * and passes it back to the core player in restorePlayback.
 */
package app.player2;

import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;

public final class PlaybackState {

    public final VdoInitParams params;

    /**
     * Last playback position.
     */
    public final long position;

    /**
     * getLastPlaybackState fills this from the core player's captionLanguage.
     */
    public final String mediaId;
    public final Track[] tracks;
    public final float speed;
    public final boolean playWhenReady;

    public PlaybackState(VdoInitParams params, long position, String mediaId,
                   Track[] tracks, float speed, boolean playWhenReady) {
        this.params = params;
        this.position = position;
        this.mediaId = mediaId;
        this.tracks = tracks;
        this.speed = speed;
        this.playWhenReady = playWhenReady;
    }
}
