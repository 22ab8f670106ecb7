/*
 * Bridges Media3 player events to the wrapping player. Each relevant callback either updates
 * fields on that player or posts a numbered message to its handler, so the handler side receives
 * state changes, track lists, speed changes and errors in the order they arrive. The previous
 * state is kept in playerState so buffering start and end can be signalled. The first ready state
 * sizes a per-second array and starts the progress timer. Errors go through a fixed order: a retry
 * broadcast for two codes, an L1-to-L3 downgrade for codes listed in the asset JSON, one automatic
 * retry after a load, and otherwise an error message.
 */
package app.media;

import app.dispatch3.AegisUtils;
import app.error.ErrorMessages;
import app.player2.VdoPlayerView;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import androidx.media3.common.text.CueGroup;

import androidx.media3.exoplayer.ExoPlayer;

import app.diagnostics.ErrorInfo;

import androidx.media3.exoplayer.source.MediaSource;

import androidx.media3.exoplayer.text.TextOutput;

import com.ralronia.aegis.core.dash.VdoExoPlayerBase;
import com.ralronia.aegis.core.receiver.SecurityLevel;
import com.ralronia.aegis.media.Track;

import model.CodeTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telemetry.session.SessionBase;

import broadcast.LocalBroadcastHelper;

import storage.ClearStorageCallback;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

public final class PlayerEventListener implements Player.Listener {
    public final VdoExoPlayerBase player;

    public PlayerEventListener(VdoExoPlayerBase exoPlayerBase) {
        this.player = exoPlayerBase;
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onCues(CueGroup cues) {
        // Subtitle cues are forwarded only while a text output is attached; otherwise they are
        // dropped.
        TextOutput cueListener = this.player.textOutput;
        if (cueListener != null) {
            cueListener.onCues(cues);
        }
    }

    @Override
    public final void onIsLoadingChanged(boolean z10) {
        char[] hexDigits = AegisUtils.HEX_DIGITS;
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata2) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z10, int i10) {
        VdoExoPlayerBase exoPlayerBase = this.player;
        // Message 105 carries the play-when-ready flag in arg1 and the current playback state in
        // arg2. onPlaybackStateChanged sends the same message number with isPlaying in arg1
        // instead.
        exoPlayerBase.handler.obtainMessage(105, z10 ? 1 : 0, exoPlayerBase.exoPlayer.getPlaybackState()).sendToTarget();
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackSpeedParams) {
        char[] hexDigits = AegisUtils.HEX_DIGITS;
        // Message 107 carries the new speed, boxed as a Float, in obj.
        this.player.handler.obtainMessage(107, Float.valueOf(playbackSpeedParams.speed)).sendToTarget();
    }

    @Override
    public final void onPlaybackStateChanged(int i10) {
        this.player.exoPlayer.isPlaying();
        char[] hexDigits = AegisUtils.HEX_DIGITS;
        VdoExoPlayerBase exoPlayerBase = this.player;
        // The previous state is kept so buffering transitions can be detected. Media3 states are 1
        // idle, 2 buffering, 3 ready and 4 ended.
        int i11 = exoPlayerBase.playerState;
        exoPlayerBase.playerState = i10;
        if (i10 != 1) {
            if (i10 == 2) {
                // Message 102 with arg1 1 is sent only on entering buffering, not on repeated
                // buffering reports.
                if (i11 != 2) {
                    exoPlayerBase.handler.obtainMessage(102, 1, 0).sendToTarget();
                }
            } else if (i10 == 3) {
                // Reaching ready re-arms firstLoad, which onPlayerError consumes to allow one
                // automatic retry.
                exoPlayerBase.firstLoad = true;
                // The isReady flag makes this block run once per player: message 101 is sent and
                // the progress timer posted only on the first ready state.
                if (!exoPlayerBase.isReady) {
                    exoPlayerBase.isReady = true;
                    exoPlayerBase.handler.obtainMessage(101).sendToTarget();
                    long duration = exoPlayerBase.getDuration();
                    // Allocates one slot per whole second of duration; for example, 125400 ms
                    // gives 125 slots. A non-positive duration, or one of 72000000 ms (20 hours)
                    // or more, gives an empty array, so per-second counting is skipped.
                    exoPlayerBase.selectedIndexes = new int[(duration <= 0 || duration >= 72000000) ? 0 : (int) TimeUnit.MILLISECONDS.toSeconds(duration)];
                    Arrays.fill(exoPlayerBase.selectedIndexes, 0);
                    VdoExoPlayerBase exoPlayerBase2 = this.player;
                    exoPlayerBase2.handler.post(exoPlayerBase2.progressTimer);
                }
                if (i11 == 2) {
                    // Leaving buffering for ready sends 102 with arg1 0, pairing the earlier start
                    // message.
                    exoPlayerBase.handler.obtainMessage(102, 0, 0).sendToTarget();
                }
            } else if (i10 == 4) {
                // Message 106 is sent for the ended state.
                exoPlayerBase.handler.obtainMessage(106).sendToTarget();
            }
        }
        VdoExoPlayerBase exoPlayerBase3 = this.player;
        // Sent for every state, idle included, after the transition messages above.
        exoPlayerBase3.handler.obtainMessage(105, exoPlayerBase3.exoPlayer.isPlaying() ? 1 : 0, i10).sendToTarget();
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        ExoPlaybackException exoPlaybackException = (ExoPlaybackException) playbackException;
        VdoExoPlayerBase exoPlayerBase = this.player;
        PlaybackError playbackError = exoPlayerBase.toPlaybackError(exoPlaybackException);
        int i10 = playbackError.code;
        // These two codes are handed off as a retry broadcast and return before any telemetry
        // report or error message.
        if (i10 == 2036 || i10 == 2039) {
            Intent intent = new Intent("vdo-action-retry-playback");
            LocalBroadcastHelper.getInstance(exoPlayerBase.context).sendBroadcast(intent);
            return;
        }
        ArrayList arrayList = new ArrayList();
        try {
            String str = exoPlayerBase.sessionParams.assetId;
            // A null assetId is turned into a JSONException, so the outer catch leaves the code
            // list empty.
            if (str == null) {
                throw new JSONException("null not allowed");
            }
            JSONObject jSONObject = new JSONObject(str);
            try {
                // Codes for which an L1 stream falls back to L3 are read from dash.errorCodesAL3.
                // If parsing fails partway, the codes already added are kept.
                JSONArray jSONArray = jSONObject.getJSONObject("dash").getJSONArray("errorCodesAL3");
                for (int i11 = 0; i11 < jSONArray.length(); i11++) {
                    arrayList.add(Integer.valueOf(jSONArray.getInt(i11)));
                }
            } catch (Exception e10) {
                Log.getStackTraceString(e10);
                char[] hexDigits = AegisUtils.HEX_DIGITS;
            }
        } catch (Exception e11) {
            Log.getStackTraceString(e11);
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        }
        boolean contains = arrayList.contains(i10);
        VdoExoPlayerBase exoPlayerBase2 = this.player;
        Handler handler = exoPlayerBase2.handler;
        // The downgrade happens only from L1, so a second matching error on L3 falls through to
        // the checks below.
        if (contains && exoPlayerBase2.streamType == SecurityLevel.L1) {
            VdoExoPlayerBase.reportPlaybackError(exoPlayerBase2, playbackError);
            this.player.streamType = SecurityLevel.L3;
            try {
                MediaSource createMediaSource = this.player.buildMediaSource();
                ExoPlayer playerEngine = this.player.exoPlayer;
                List<MediaSource> singletonList = Collections.singletonList(createMediaSource);
                // Passing true resets the position, so the L3 source is prepared from its default
                // position.
                playerEngine.setMediaSources(singletonList, true);
                this.player.exoPlayer.prepare();
                return;
            } catch (Exception e12) {
                String stackTraceString = Log.getStackTraceString(e12);
                char[] hexDigits = AegisUtils.HEX_DIGITS;
                ErrorInfo errorInfo = new ErrorInfo("retryfail", -1, null, stackTraceString);
                // Uses code 1251 when the failure is an UnsupportedDrmException with reason 1,
                // 6151 for any other reason, and 6101 for any non-DRM exception. The error goes
                // out as message 1.
                int i12 = e12 instanceof UnsupportedDrmException ? (((UnsupportedDrmException) e12).reason == 1 ? 1251 : 6151) : 6101;
                handler.obtainMessage(1, new PlaybackError(i12, ErrorMessages.getErrorMessage(i12), errorInfo)).sendToTarget();
                return;
            }
        }
        ArrayList arrayList2 = new ArrayList(Arrays.asList(CodeTable.codes));
        // Codes already handled by the L3 downgrade are excluded from the retryable set.
        arrayList2.removeAll(arrayList);
        boolean contains2 = arrayList2.contains(i10);
        VdoExoPlayerBase exoPlayerBase3 = this.player;
        if (exoPlayerBase3.firstLoad && contains2) {
            // Clearing firstLoad limits this to one retry until the next ready state sets it
            // again.
            exoPlayerBase3.firstLoad = false;
            VdoExoPlayerBase.reportPlaybackError(exoPlayerBase3, playbackError);
            exoPlayerBase3.retryPlayback();
        } else {
            // Code 6121 is dropped silently while startBlocked is set; every other error goes out
            // as message 108.
            if (exoPlayerBase3.startBlocked && i10 == 6121) {
                return;
            }
            handler.obtainMessage(108, playbackError).sendToTarget();
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i10) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z10) {
    }

    @Override
    public final void onTimelineChanged(Timeline timelineRef, int i10) {
    }

    @Override
    public final void onTracksChanged(Tracks trackGroups) {
        VdoExoPlayerBase exoPlayerBase = this.player;
        Track[] collectVideoTracks = exoPlayerBase.collectAvailableTracks();
        Track[] selectedTracks2 = exoPlayerBase.collectSelectedTracks();
        // Message 104 carries both arrays as a Pair, with available tracks first and selected
        // tracks second.
        exoPlayerBase.handler.obtainMessage(104, Pair.create(collectVideoTracks, selectedTracks2)).sendToTarget();
        try {
            VdoExoPlayerBase.recordSelectedTracks(exoPlayerBase.telemetry, selectedTracks2);
        } catch (JSONException e10) {
            Log.getStackTraceString(e10);
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        }
        PlaybackParams settingMessageCallback = exoPlayerBase.sessionParams;
        // Queued tracks are skipped only when initParams.offline is true and the session offline
        // flag is false, the same case PlaybackTask uses for setCanDelete.
        if (!settingMessageCallback.initParams.offline || settingMessageCallback.offline) {
            Track[] pendingTracks = exoPlayerBase.selectedTracks;
            if (pendingTracks != null && pendingTracks.length > 0) {
                char[] hexDigits = AegisUtils.HEX_DIGITS;
                for (Track track : pendingTracks) {
                    try {
                        // A NullPointerException for one track is logged, and the remaining tracks
                        // are still tried.
                        exoPlayerBase.selectTrack(track);
                    } catch (NullPointerException e11) {
                        Log.getStackTraceString(e11);
                        char[] digits = AegisUtils.HEX_DIGITS;
                    }
                }
                // Clearing the queue makes the queued selection apply on one track change only.
                exoPlayerBase.selectedTracks = null;
            }
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean z10) {
    }

    @Override
    public final void onLoadingChanged(boolean z10) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItemRef, int i10) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i10) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override
    public final void onPlayerStateChanged(boolean z10, int i10) {
    }

    @Override
    public final void onPositionDiscontinuity(int i10) {
    }

    @Override
    public final void onRepeatModeChanged(int i10) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z10) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i10, int i11) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelection) {
    }

    @Override
    public final void onEvents(Player playerRef, Player.Events playerEvents) {
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSizeInfo) {
        VdoExoPlayerBase exoPlayerBase = this.player;
        Locale locale = Locale.US;
        int i10 = videoSizeInfo.width;
        Integer valueOf = Integer.valueOf(i10);
        int i11 = videoSizeInfo.height;
        String.format(locale, "size: %d x %d (pr %f)", valueOf, Integer.valueOf(i11), Float.valueOf(videoSizeInfo.pixelWidthHeightRatio));
        char[] hexDigits = AegisUtils.HEX_DIGITS;
        try {
            SessionBase sessionBase = exoPlayerBase.telemetry;
            if (sessionBase != null) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("w", i10);
                jSONObject.put("h", i11);
                jSONObject.put("pr", videoSizeInfo.pixelWidthHeightRatio);
                // Width, height and pixel ratio are recorded as a "vsize" event. Failures are
                // caught so the view update below still runs.
                sessionBase.recordEvent("vsize", jSONObject.toString());
            }
        } catch (Exception e10) {
            Log.getStackTraceString(e10);
            char[] digits = AegisUtils.HEX_DIGITS;
        }
        ClearStorageCallback playerViewHolder = this.player.viewCallback;
        if (i10 > 0 && i11 > 0 && playerViewHolder != null) {
            VdoPlayerView videoPlayerView = (VdoPlayerView) playerViewHolder.view;
            videoPlayerView.getClass();
            if (i10 <= 0 || i11 <= 0) {
                return;
            }
            float f10 = videoSizeInfo.pixelWidthHeightRatio;
            // A pixel ratio that is zero, negative or NaN is treated as square pixels.
            float f11 = !(f10 > 0.0f) ? 1.0f : f10;
            float aspectRatio;
            int i12 = videoPlayerView.stretchMode;
            ResizeFrame aspectRatioFrame = videoPlayerView.resizeFrame;
            // The display ratio is width times pixel ratio over height; for example, 1920 by 1080
            // at 1.0 gives about 1.778. A zero result leaves the frame unchanged.
            if (aspectRatioFrame == null || (aspectRatio = (i10 * f11) / i11) == 0.0f) {
                return;
            }
            // stretchMode 1 applies the computed ratio, 2 applies -1, and any other mode leaves
            // the frame unchanged.
            if (i12 != 1) {
                if (i12 != 2) {
                    return;
                } else {
                    aspectRatio = -1.0f;
                }
            }
            aspectRatioFrame.setAspectRatio(aspectRatio);
        }
    }
}
