/* Stand-in for FullscreenVideoView's player (bg.devlabs.fullscreenvideoview), which no registry serves;
 * see FullscreenVideoView. */
package bg.devlabs.fullscreenvideoview;

import android.media.MediaPlayer;

/**
 * The view's MediaPlayer; startWhenPrepared asks for playback to begin as soon as the source is
 * prepared.
 */
public class VideoMediaPlayer extends MediaPlayer {
    public boolean startWhenPrepared;
    boolean prepared;

    @Override
    public void start() throws IllegalStateException {
        if (prepared) {
            super.start();
        } else {
            startWhenPrepared = true;
        }
    }
}
