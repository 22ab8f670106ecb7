/* Stand-in for FullscreenVideoView's error listener (bg.devlabs.fullscreenvideoview), which no registry
 * serves; see bg.devlabs.fullscreenvideoview.FullscreenVideoView. */
package D2;

/** Told when the player can't play its source. */
public interface OnErrorListener {
    void onError(MediaPlayerError error);
}
