/* Stand-in for FullscreenVideoView's player error (bg.devlabs.fullscreenvideoview), which no registry
 * serves; see bg.devlabs.fullscreenvideoview.FullscreenVideoView. */
package D2;

/** A MediaPlayer error: its what and extra codes. */
public class MediaPlayerError extends Exception {
    public final int what;
    public final int extra;

    public MediaPlayerError(int what, int extra) {
        super("media player error " + what + "/" + extra);
        this.what = what;
        this.extra = extra;
    }
}
