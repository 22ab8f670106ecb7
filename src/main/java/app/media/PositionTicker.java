/*
 * Polls the player every 500 ms and notifies listeners when the playback or buffered position has
 * changed since the last poll. It also counts continuously watched seconds in the player's
 * per-second array and in telemetry coverage. Its two last-value fields let it report only
 * changes. The player's lastPosition field, updated on every tick, is what the continuity check
 * compares against.
 */
package app.media;

import app.dispatch3.AegisUtils;
import app.player2.PlayerListener;

import android.util.Log;

import com.ralronia.aegis.core.dash.VdoExoPlayerBase;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import telemetry.session.SessionBase;

public final class PositionTicker implements Runnable {
    public final VdoExoPlayerBase player;
    public long lastPositionMs;
    public long lastBufferedMs;

    public PositionTicker(VdoExoPlayerBase exoPlayerBase) {
        this.player = exoPlayerBase;
        this.lastPositionMs = 0L;
        this.lastBufferedMs = 0L;
    }

    @Override
    public final void run() {
        VdoExoPlayerBase exoPlayerBase = this.player;
        long currentPosition = exoPlayerBase.getCurrentTime();
        ExoPlayer playerEngine = exoPlayerBase.exoPlayer;
        // With no engine, the buffered position is taken as 0.
        long bufferedPosition = playerEngine != null ? playerEngine.getBufferedPosition() : 0L;
        long j10 = this.lastPositionMs;
        CopyOnWriteArraySet<Object> copyOnWriteArraySet = exoPlayerBase.listeners;
        // Listeners get onSeek with the playback position and onProgress with the buffered
        // position, each only when the value differs from the previous tick.
        if (currentPosition != j10) {
            for (Object progressListener : copyOnWriteArraySet) {
                ((PlayerListener) progressListener).onSeek(currentPosition);
            }
        }
        if (bufferedPosition != this.lastBufferedMs) {
            for (Object progressListener2 : copyOnWriteArraySet) {
                ((PlayerListener) progressListener2).onProgress(bufferedPosition);
            }
        }
        this.lastPositionMs = currentPosition;
        this.lastBufferedMs = bufferedPosition;
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(currentPosition);
        long secondsLong = seconds;
        try {
            // Only a position one second after the last tick counts as continuous playback
            if (secondsLong == exoPlayerBase.lastPosition + 1L) {
                // Ticks are 500 ms apart, so each second is usually seen twice. For example, 3200
                // ms and 3700 ms both give 3, and only the later 4200 ms, giving 4 after 3,
                // counts. A seek that skips more than one second counts nothing. playTimeMs grows
                // by one per counted second.
                exoPlayerBase.playTimeMs += 1L;
                int[] resumeIndexes = exoPlayerBase.selectedIndexes;
                // Seconds beyond the array, including every second when the array is empty, are
                // not tracked per slot.
                if (seconds < resumeIndexes.length) {
                    int count = resumeIndexes[seconds];
                    if (count == 0) {
                        // bufferCount rises only when a second is counted for the first time; a
                        // repeat viewing only raises that slot.
                        resumeIndexes[seconds] = 1;
                        exoPlayerBase.bufferCount += 1L;
                    } else {
                        resumeIndexes[seconds] = count + 1;
                    }
                    // Second 0 is never sent as coverage.
                    if (seconds > 0) {
                        SessionBase sessionBase = exoPlayerBase.telemetry;
                        if (sessionBase != null) {
                            sessionBase.recordCoverage(seconds);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // A RuntimeException is logged and swallowed so the ticker keeps running.
            Log.getStackTraceString(e);
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        } finally {
            // Always stores the current second, so the next tick compares against it even after a
            // seek or an exception.
            exoPlayerBase.lastPosition = secondsLong;
        }
        // Reposts itself every 500 ms; nothing in this method stops the loop.
        exoPlayerBase.handler.postDelayed(this, 500L);
    }
}
