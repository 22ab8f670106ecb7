package app.media;

import app.dispatch.AnalyticsCollector;
import app.dispatch.DispatchHolder;
import app.dispatch.EventEntry;
import app.dispatch.EventPayload;
import app.dispatch3.AegisUtils;
import app.holder.DownloadDatabase;

import android.util.Log;

import com.google.android.play.core.appupdate.b_2;
import com.ralronia.aegis.core.dash.ExoPlayerBase;
import com.ralronia.aegis.player.VdoInitParams;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import telemetry.session.SessionBase;

/**
 * Runnable whose taskId picks the job: 0 reports status, 1 records a telemetry beat, 2 applies
 * speed and seeks, and any other value saves the resume position. Every job except 2 re-posts a
 * runnable on mainHandler.
 */
public final class PlaybackTask implements Runnable {
    public final int taskId;
    public final ExoPlayerBase player;

    public PlaybackTask(ExoPlayerBase exoPlayerBase, int i10) {
        this.taskId = i10;
        this.player = exoPlayerBase;
    }

    /**
     * Sends the payload of the active entry, or null when there is no active id or no entry for
     * it.
     */
    private void reportStatus() {
        ExoPlayerBase exoPlayerBase = this.player;
        try {
            SessionBase sessionBase = exoPlayerBase.telemetry;
            if (sessionBase != null) {
                AnalyticsCollector analyticsCollector = exoPlayerBase.analyticsCollector;
                if (analyticsCollector != null) {
                    DispatchHolder dispatchHolder = analyticsCollector.holder;
                    String activeId;
                    // Only the read of activeId is done under the holder's lock. The entries
                    // lookup runs outside it.
                    synchronized (dispatchHolder) {
                        activeId = dispatchHolder.activeId;
                    }
                    EventPayload eventPayload = null;
                    EventEntry eventEntry;
                    if (activeId == null) {
                        eventEntry = null;
                    } else {
                        eventEntry = (EventEntry) analyticsCollector.entries.get(activeId);
                    }
                    b_2.a(sessionBase, eventEntry != null ? eventEntry.build(false) : eventPayload);
                }
            }
        } catch (JSONException e) {
            e.getMessage();
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        }
        // Posted outside the try, so a JSON failure or a missing telemetry/collector still
        // schedules the next run. 300000 ms is 5 minutes.
        exoPlayerBase.mainHandler.postDelayed(exoPlayerBase.healthCheckRunnable, 300000L);
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                reportStatus();
                return;
            case 1:
                ExoPlayerBase exoPlayerBase = this.player;
                try {
                    SessionBase sessionBase = exoPlayerBase.telemetry;
                    if (sessionBase != null) {
                        sessionBase.recordBeat(exoPlayerBase.buildTelemetryJson());
                    }
                    return;
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    char[] hexDigits = AegisUtils.HEX_DIGITS;
                    return;
                } finally {
                    // In finally, so the 15 s re-post happens even when telemetry is null or
                    // recordBeat throws.
                    exoPlayerBase.mainHandler.postDelayed(exoPlayerBase.bufferingRunnable, 15000L);
                }
            case 2:
                ExoPlayerBase exoPlayerBase2 = this.player;
                if (exoPlayerBase2.autoStart && exoPlayerBase2.resumeFromStart) {
                    exoPlayerBase2.exoPlayer.setPlaybackSpeed(exoPlayerBase2.sessionParams.speed);
                } else {
                    exoPlayerBase2.exoPlayer.setPlaybackSpeed(exoPlayerBase2.sessionParams.speed);
                }
                // Seeks to startPosition only when retryCount exceeds it by more than 5000. For
                // example, 12000 - 4000 = 8000 seeks to 4000, while 7000 - 4000 = 3000 seeks to 0.
                if (exoPlayerBase2.retryCount - exoPlayerBase2.startPosition > 5000) {
                    exoPlayerBase2.seekTo(exoPlayerBase2.startPosition);
                    return;
                } else {
                    exoPlayerBase2.seekTo(0L);
                    return;
                }
            default:
                ExoPlayerBase exoPlayerBase3 = this.player;
                // The whole save, including the re-post, runs under syncLock.
                synchronized (exoPlayerBase3.syncLock) {
                    try {
                        SettingMessageCallback settingMessageCallback = exoPlayerBase3.sessionParams;
                        // Returning here skips the re-post at the end, so a null sessionParams
                        // ends this periodic save.
                        if (settingMessageCallback == null) {
                            return;
                        }
                        DownloadDatabase downloadDatabase = exoPlayerBase3.resumeStore;
                        VdoInitParams vdoInitParams = settingMessageCallback.initParams;
                        String str = vdoInitParams.encodedVideoId;
                        // The encoded id, when present, takes priority over the plain videoId.
                        String str2 = str == null ? vdoInitParams.videoId : AegisUtils.decodeVideoId(str);
                        ExoPlayerBase exoPlayerBase4 = this.player;
                        // The position is stored as a decimal string of milliseconds, for example
                        // "93500".
                        downloadDatabase.saveResumePosition(str2, "" + exoPlayerBase4.exoPlayer.getCurrentPosition());
                        SettingMessageCallback settingMessageCallback2 = this.player.sessionParams;
                        // Only for offline-playback sessions whose offline flag is false. This
                        // call is keyed by initParams.videoId, not the decoded id used above.
                        if (settingMessageCallback2.initParams.offlinePlayback && !settingMessageCallback2.offline) {
                            this.player.resumeStore.setCanDelete(settingMessageCallback2.initParams.videoId, false);
                        }
                    } catch (UnsupportedEncodingException e10) {
                        Log.getStackTraceString(e10);
                        char[] hexDigits = AegisUtils.HEX_DIGITS;
                    } catch (JSONException e11) {
                        Log.getStackTraceString(e11);
                        char[] hexDigits = AegisUtils.HEX_DIGITS;
                    }
                    ExoPlayerBase exoPlayerBase5 = this.player;
                    exoPlayerBase5.mainHandler.postDelayed(exoPlayerBase5.timeoutRunnable, 5000L);
                }
                return;
        }
    }
}
