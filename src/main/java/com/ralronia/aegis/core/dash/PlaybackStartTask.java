/*
 * Starts playback once a stream type has been chosen; TechSelectTask posts it to the preparer's
 * main handler. It records the type on the session tracker, works out start position, tracks,
 * speed and autoplay, and fetches an offline key set for offline DASH. It then decides whether
 * playback is online and builds a PlaybackParams. If the host is still UNPACKED and its session is
 * the one this preparer owns, it stores the params on that session, creates a DASH or HLS player,
 * and wires the host's callbacks and listeners into it. It then loads the media and restarts the
 * player's buffering and background runnables.
 */
package com.ralronia.aegis.core.dash;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.util.Log;

import app.dispatch3.AegisUtils;
import app.download.DownloadTracker2;
import app.download.DownloadUtil;
import app.error.ErrorMessages;
import app.error.ManifestRoot;
import app.error.ManifestTrack;
import app.media.PlaybackParams;
import app.media.HlsPlayer;
import app.media.PlaybackError;
import app.player2.PlayerListener;
import app.ui.list.BackgroundTaskRunnable;
import app.util.MultiTypeAdapter;

import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;

import drm.DrmInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Iterator;

import androidx.media3.exoplayer.offline.DefaultDownloadIndex;

import org.json.JSONException;

import prefs.SessionPreferences;

import app.diagnostics.ErrorInfo;

import telemetry.session.SessionTracker;

public final class PlaybackStartTask implements Runnable {

    public final LoadSpecPreparer player;
    public final ManifestType tech;
    public final String json;
    public final String token;
    /**
     * Passed unchanged into PlaybackParams along with json and token.
     */
    public final DrmInfo listener;

    public PlaybackStartTask(LoadSpecPreparer player, ManifestType tech, String json, String token, DrmInfo listener) {
        this.player = player;
        this.tech = tech;
        this.json = json;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public final void run() {
        LoadSpecPreparer player = this.player;
        ManifestType tech = this.tech;
        String json = this.json;
        String token = this.token;
        DrmInfo listener = this.listener;
        // A released preparer ends the task here, so nothing is built or loaded after release.
        if (!player.released) {

            try {
                // Recording the stream type is best effort: any exception is only logged and setup
                // goes on. The write is done under the tracker's lock, and a closed tracker is
                // left unchanged.
                SessionTracker tracker = player.metaRecorder;
                String techName = tech.getValue();
                if (tracker != null && !tracker.closed) {
                    synchronized (tracker) {
                        tracker.tech = techName;
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
                char[] hexDigits = AegisUtils.HEX_DIGITS;
            }

            // Defaults for a fresh start: autoplay from the init params, window index zero, no
            // media id or tracks, and normal speed.
            boolean playWhenReady = player.initParams.autoplay;
            int windowIndex = 0;
            String mediaId = null;
            Track[] tracks = null;
            float speed = 1.0F;
            // Saved callback state, when present, wins over both the defaults and the stored speed
            // preference. Its position is cast to int and used as the window index.
            if (player.callbacks != null) {
                windowIndex = (int) player.callbacks.position;
                mediaId = player.callbacks.mediaId;
                tracks = player.callbacks.tracks;
                speed = player.callbacks.speed;
                playWhenReady = player.callbacks.playWhenReady;
            } else {
                try {
                    // The saved session speed is applied only when the config enables speed
                    // control; a JSON parse error is logged and leaves the speed at 1.0.
                    MultiTypeAdapter spec = new MultiTypeAdapter(json);
                    model.EmptyMetadata videoConfig = spec.parseVideoConfig("", player.initParams.configOverride);
                    ManifestRoot hlsTrack = videoConfig.manifest;
                    ManifestTrack trackHls = hlsTrack.track;
                    if (trackHls != null && Boolean.TRUE.equals(trackHls.speedControlEnabled)) {
                        SessionPreferences.getInstance();
                        Context context = player.context;
                        // Reads the float stored under key speed in the private session
                        // preferences, with 1.0 as the default.
                        float playbackSpeedPref = context.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE)
                                .getFloat("speed", 1.0F);
                        // min starts at 1023 so any offered speed within that distance replaces
                        // it, and an empty list leaves 1.0. With offered speeds 0.5, 1.0 and 1.5
                        // and a saved 1.25, the gaps are 0.75, 0.25 and 0.25, and the strict
                        // less-than keeps 1.0, the first of the tied ones.
                        double min = 1023.0D;
                        float nearestSpeed = 1.0F;
                        // The offered speeds are the config's playbackSpeeds.
                        Iterator options = videoConfig.config.controls.playbackSpeeds.iterator();

                        // Pick the offered speed closest to the saved one
                        while (options.hasNext()) {
                            double speedOption = (Double) options.next();
                            double delta = speedOption - (double) playbackSpeedPref;
                            if (Math.abs(delta) < min) {
                                nearestSpeed = (float) speedOption;
                                min = Math.abs(delta);
                            }
                        }

                        speed = nearestSpeed;
                    }
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                    char[] hexDigits = AegisUtils.HEX_DIGITS;
                }
            }

            // A key set is needed only for DASH played from offline storage when online playback
            // is not preferred; in every other case keyset stays null.
            String keyset = null;
            if (ManifestType.DASH == tech) {
                VdoInitParams offline = player.initParams;
                if (offline.offline && !player.preferOnline) {
                    try {
                        String tracksHls;
                        // Without a download entry the key JSON is built from the offline store by
                        // media id; with one, the preparer's getOfflineKeyJson supplies it.
                        if (player.offlineEntry == null) {
                            tracksHls = LoadSpecPreparer.buildOfflineKeyJson(player.offlineStore, offline.mediaId);
                        } else {
                            tracksHls = player.getOfflineKeyJson();
                        }
                        keyset = tracksHls;
                    } catch (JSONException | SQLiteException | IllegalStateException e) {
                        Log.getStackTraceString(e);
                        char[] hexDigits = AegisUtils.HEX_DIGITS;
                        ErrorInfo errorInfo = new ErrorInfo(e.getClass().getSimpleName(), -1, (String) null, e.getMessage());
                        player.reportError(new PlaybackError(6102, ErrorMessages.getErrorMessage(6102), errorInfo));
                        return;
                    }
                }
            }

            // Playback counts as online only outside a saved offline session and with both an OTP
            // and playback info present. Finding a download for the video id turns it back to
            // offline and stores that entry on the preparer for the params below. An IOException
            // during the lookup is logged and leaves the online flag set.
            boolean isOnline = false;
            if (!player.savedOffline) {
                VdoInitParams params = player.initParams;
                if (params.otp != null && params.playbackInfo != null) {
                    isOnline = true;
                    if (player.videoId != null) {
                        DownloadTracker2 downloadTracker = DownloadUtil.getDownloadTracker(player.context);
                        try {
                            player.offlineEntry = ((DefaultDownloadIndex) downloadTracker.downloadIndex).getDownload(player.videoId);
                            if (player.offlineEntry != null) {
                                isOnline = false;
                            }
                        } catch (IOException e) {
                            Log.getStackTraceString(e);
                            char[] hexDigits = AegisUtils.HEX_DIGITS;
                        }
                    }
                }
            }

            PlaybackParams playParams = new PlaybackParams(
                    player.initParams, json, listener, windowIndex, mediaId, tracks, token, keyset, player.offlineEntry,
                    player.savedOffline, isOnline, speed, playWhenReady);
            PlayerDelegate host = player.playerHost;
            Object owner = player.owner;
            SessionTracker metaRecorder = player.metaRecorder;

            host.threadGuard.recordUsage();
            char[] hexDigits = AegisUtils.HEX_DIGITS;
            // The player is built only if the host is UNPACKED and its session is the same object
            // this preparer was started for; otherwise the params built above are dropped.
            if (host.state == LifecycleState.UNPACKED && host.session != null && host.session == owner) {
                LoadSpecController session = host.session;
                session.loadResult = playParams;
                session.status = tech;
                session.metaHolder = metaRecorder;
                // Publishes the session tracker to the host's holder before any player exists.
                host.lifecycleRegistry.setValue(metaRecorder);
                session = host.session;
                // The stream type stored on the session picks the player class: DASH gets a
                // DashPlayer and any other type an HlsPlayer, both drawing on the host's surface
                // view.
                if (ManifestType.DASH == session.status) {
                    session.player = new DashPlayer(host.context, host.viewContainer.surfaceView, session.metaHolder);
                } else {
                    session.player = new HlsPlayer(host.context, host.viewContainer.surfaceView, session.metaHolder);
                }

                VdoExoPlayerBase mediaPlayer = session.player;

                // Host callbacks and every registered event listener are attached before loadMedia
                // is called.
                mediaPlayer.viewCallback = host.metricsReporter;
                mediaPlayer.textOutput = host.settings;
                mediaPlayer.observer = host.updateManager;
                Iterator listeners = host.eventListeners.iterator();

                while (listeners.hasNext()) {
                    PlayerListener eventListener = (PlayerListener) listeners.next();
                    mediaPlayer.addListener(eventListener);
                }

                mediaPlayer = session.player;
                playParams = session.loadResult;
                // Marks the player active and keeps the params on it before loading.
                mediaPlayer.isReleased = false;
                mediaPlayer.sessionParams = playParams;
                mediaPlayer.loadMedia(playParams);
                // Removing the buffering runnable before posting it leaves only one pending copy
                // on the handler.
                mediaPlayer.handler.removeCallbacks(mediaPlayer.bufferingRunnable);
                mediaPlayer.handler.post(mediaPlayer.bufferingRunnable);
                // Any earlier background task is detached from the player and its pending
                // callbacks are removed before a new one may start.
                BackgroundTaskRunnable timer = mediaPlayer.repeatingTask;
                if (timer != null) {
                    timer.fourth = null;
                    ((Handler) timer.second).removeCallbacks(timer);
                }

                // The background task starts unless the init params skip it or the host app's
                // BuildConfig.DEBUG reads true. A null context or any reflection failure counts as
                // a non-debug build.
                if (!playParams.initParams.skipBackgroundTask) {
                    Context context = mediaPlayer.context;
                    char[] digits = AegisUtils.HEX_DIGITS;
                    boolean debug = false;
                    if (context != null) {
                        try {
                            Class<?> buildConfigClazz = Class.forName(context.getPackageName() + ".BuildConfig");
                            Field debugField = buildConfigClazz.getField("DEBUG");
                            debug = debugField.getBoolean((Object) null);
                        } catch (Exception e) {
                            debug = false;
                        }
                    }

                    // The task is not started in debug builds of the host app
                    if (!debug) {
                        // The new task is linked to the player and posted once to its own handler.
                        timer = new BackgroundTaskRunnable(mediaPlayer.context);
                        mediaPlayer.repeatingTask = timer;
                        timer.fourth = mediaPlayer;
                        ((Handler) timer.second).post(timer);
                    }
                }
            }

        }
    }
}
