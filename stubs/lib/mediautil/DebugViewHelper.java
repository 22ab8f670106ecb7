// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): the helper that
// shows the player's debug text.
package mediautil;

public final class DebugViewHelper {
}
