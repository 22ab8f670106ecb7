// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): one caption cue.
package captions;

public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
