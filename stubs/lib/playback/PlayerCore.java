// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): the player
// (ExoPlayerImpl): play-when-ready, duration, the tracks per renderer and which one is selected.
// State changes reach onStateChanged on the event (main) thread.
package playback;

import android.os.Handler;
import android.os.Looper;

public final class PlayerCore {
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_READY = 4;
    public final PlayerHandler internalPlayer = new PlayerHandler();
    public final Handler eventHandler = new Handler(Looper.getMainLooper());
    public final FormatFactory[][] trackFormats;
    public final int[] selectedTrackIndices;
    public boolean playWhenReady;
    public int playbackState = STATE_IDLE;
    public long durationMs = -1L;
    public Runnable onStateChanged;

    public PlayerCore(int rendererCount) {
        trackFormats = new FormatFactory[rendererCount][];
        selectedTrackIndices = new int[rendererCount];
    }

    /** Takes the tracks each renderer offers (the first of each selected) and the duration. */
    public void prepare(FormatFactory[][] formats, long durationMs) {
        for (int i = 0; i < trackFormats.length; i++) {
            trackFormats[i] = i < formats.length && formats[i] != null ? formats[i] : new FormatFactory[0];
            selectedTrackIndices[i] = trackFormats[i].length > 0 ? 0 : -1;
        }
        this.durationMs = durationMs;
        playbackState = STATE_READY;
        notifyState();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    public void setSelectedTrack(int rendererIndex, int trackIndex) {
        selectedTrackIndices[rendererIndex] = trackIndex;
    }

    public long getDuration() {
        return durationMs;
    }

    /** A prepared stream counts as fully buffered: the stand-in reads nothing ahead. */
    public int getBufferedPercentage() {
        return durationMs == -1L ? 0 : 100;
    }

    private void notifyState() {
        Runnable listener = onStateChanged;
        if (listener != null) {
            eventHandler.post(listener);
        }
    }
}
