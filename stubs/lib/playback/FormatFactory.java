// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): the format of one
// track (its MediaFormat).
package playback;

public final class FormatFactory {
    public String id;
    public String mimeType;
    public int bitrate = -1;
    public int width = -1;
    public int height = -1;
    public int sampleRate = -1;
    public int channelCount = -1;
    public String language;
    public boolean adaptive;
}
