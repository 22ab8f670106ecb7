/*
 * A runnable that does one of four player jobs, chosen by taskId, and most jobs reschedule
 * themselves on the player's handler. Id 0 pushes collected playback statistics to telemetry and
 * then posts the player's surfaceCallback five minutes later. Id 1 records a heartbeat every 15
 * seconds. Id 2 applies the session speed and makes a one-shot seek. Any other id saves the resume
 * position every 5 seconds while holding the player's syncLock.
 */
package app.media;

import androidx.media3.exoplayer.analytics.PlaybackStats;
import androidx.media3.exoplayer.analytics.PlaybackStatsListener;
import app.dispatch3.AegisUtils;
import app.holder.DownloadDatabase;

import android.util.Log;

import com.ralronia.aegis.core.dash.VdoExoPlayerBase;
import com.ralronia.aegis.player.VdoInitParams;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import telemetry.session.SessionBase;

public final class PlaybackTask implements Runnable {
    /**
     * Selects the branch of run(): 0, 1, 2, or any other value for the resume-position saver.
     */
    public final int taskId;
    public final VdoExoPlayerBase player;

    public PlaybackTask(VdoExoPlayerBase exoPlayerBase, int taskId) {
        this.taskId = taskId;
        this.player = exoPlayerBase;
    }

    /**
     * Only a JSONException from recording is caught; any other exception leaves before the
     * five-minute repost at the end.
     */
    private void reportStatus() {
        VdoExoPlayerBase exoPlayerBase = this.player;
        try {
            SessionBase sessionBase = exoPlayerBase.telemetry;
            if (sessionBase != null) {
                PlaybackStatsListener analyticsCollector = exoPlayerBase.downloadTracker;
                if (analyticsCollector != null) {
                    // The stats of the current playback session, or null when there is none.
                    PlaybackStats eventEntry = analyticsCollector.getPlaybackStats();
                    VdoExoPlayerBase.recordPlaybackStats(sessionBase, eventEntry);
                }
            }
        } catch (JSONException e) {
            e.getMessage();
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        }
        // The 300000 ms delay is five minutes. This posts surfaceCallback rather than this task,
        // so whether reporting continues depends on that runnable.
        exoPlayerBase.handler.postDelayed(exoPlayerBase.surfaceCallback, 300000L);
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                reportStatus();
                return;
            case 1:
                VdoExoPlayerBase exoPlayerBase = this.player;
                try {
                    SessionBase sessionBase = exoPlayerBase.telemetry;
                    if (sessionBase != null) {
                        // The heartbeat payload is the player's state JSON, built at the moment of
                        // each beat.
                        sessionBase.recordBeat(exoPlayerBase.buildStateJson());
                    }
                    return;
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    char[] hexDigits = AegisUtils.HEX_DIGITS;
                    return;
                } finally {
                    // The finally runs after either return, so the heartbeat is reposted every
                    // 15000 ms even when building or recording the beat throws.
                    exoPlayerBase.handler.postDelayed(this, 15000L);
                }
            case 2:
                VdoExoPlayerBase exoPlayerBase2 = this.player;
                if (exoPlayerBase2.autoResumeEnabled && exoPlayerBase2.usedStoredPosition) {
                    exoPlayerBase2.exoPlayer.setPlaybackSpeed(exoPlayerBase2.sessionParams.playbackSpeed);
                } else {
                    exoPlayerBase2.exoPlayer.setPlaybackSpeed(exoPlayerBase2.sessionParams.playbackSpeed);
                }
                // Seeks to startPosition only when retryCount exceeds it by more than 5000. For
                // example, retryCount 12000 and startPosition 4000 give 8000, so the seek goes to
                // 4000; equal values seek to 0. This branch does not repost itself.
                if (exoPlayerBase2.retryCount - exoPlayerBase2.startPosition > 5000) {
                    exoPlayerBase2.seekTo(exoPlayerBase2.startPosition);
                    return;
                } else {
                    exoPlayerBase2.seekTo(0L);
                    return;
                }
            default:
                VdoExoPlayerBase exoPlayerBase3 = this.player;
                synchronized (exoPlayerBase3.syncLock) {
                    try {
                        PlaybackParams settingMessageCallback = exoPlayerBase3.sessionParams;
                        // Returning here skips the repost below, which ends the 5-second saving
                        // loop until the task is posted again.
                        if (settingMessageCallback == null) {
                            return;
                        }
                        DownloadDatabase downloadDatabase = exoPlayerBase3.resumeStore;
                        VdoInitParams vdoInitParams = settingMessageCallback.initParams;
                        String str = vdoInitParams.playbackInfo;
                        // The resume key is the id decoded from playbackInfo when that is set,
                        // otherwise the plain mediaId.
                        String str2 = str == null ? vdoInitParams.mediaId : AegisUtils.decodeVideoId(str);
                        VdoExoPlayerBase exoPlayerBase4 = this.player;
                        // The position is stored as a decimal string of milliseconds.
                        downloadDatabase.saveResumePosition(str2, "" + exoPlayerBase4.exoPlayer.getCurrentPosition());
                        PlaybackParams settingMessageCallback2 = this.player.sessionParams;
                        // Only for offline-playback sessions whose offline flag is false. This
                        // call is keyed by initParams.mediaId, not the decoded id used above.
                        if (settingMessageCallback2.initParams.offline && !settingMessageCallback2.offline) {
                            this.player.resumeStore.setCanDelete(settingMessageCallback2.initParams.mediaId, false);
                        }
                    } catch (UnsupportedEncodingException e10) {
                        Log.getStackTraceString(e10);
                        char[] hexDigits = AegisUtils.HEX_DIGITS;
                    } catch (JSONException e11) {
                        Log.getStackTraceString(e11);
                        char[] hexDigits = AegisUtils.HEX_DIGITS;
                    }
                    VdoExoPlayerBase exoPlayerBase5 = this.player;
                    // The task is also reposted after either caught exception. Any other exception
                    // leaves the synchronized block before this line and stops the loop.
                    exoPlayerBase5.handler.postDelayed(this, 5000L);
                }
                return;
        }
    }
}
