package app.media;

import app.dispatch.PlayerContext;
import app.dispatch.PlayerListenerHost;
import app.dispatch3.AegisUtils;

import android.util.Log;

import androidx.media3.common.PlaybackException;

import com.ralronia.aegis.core.dash.ExoPlayerBase;

import engine.PlaybackCues;

import source.DeliveryOptions;

import java.io.IOException;

import org.json.JSONObject;

import telemetry.session.SessionBase;

import queue.EnqueueRequest;

import playback.PlayerRef;
import playback.PositionInfo;
import playback.VideoSizeInfo;

/**
 * Only the audio and video codec callbacks do anything. Every other callback is a no-op.
 */
public final class CdcLogListener implements PlayerListenerHost {
    public final ExoPlayerBase player;

    public CdcLogListener(ExoPlayerBase exoPlayerBase) {
        this.player = exoPlayerBase;
    }

    @Override
    public final void onAudioCdc(String str) {
        // Records an "acdc" event with body {"cdc": str}, or nothing when telemetry is null. Any
        // exception, including a JSON one, is logged and swallowed, so this callback never throws
        // into the caller.
        try {
            SessionBase sessionBase = this.player.telemetry;
            if (sessionBase != null) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("cdc", str);
                sessionBase.recordEvent("acdc", jSONObject.toString());
            }
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        }
    }

    @Override
    public final void onCues(PlaybackCues playbackCues) {
    }

    @Override
    public final void onDelivery(PlayerContext playerContext, DeliveryOptions deliveryOptions) {
    }

    @Override
    public final void onDiscontinuity(PositionInfo positionInfo, int i10) {
    }

    @Override
    public final void onError(Exception exc) {
    }

    @Override
    public final void onLoadFailure(DeliveryOptions deliveryOptions, IOException iOException) {
    }

    @Override
    public final void onMode(int i10) {
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
    }

    @Override
    public final void onRequest(PlayerRef playerRef, EnqueueRequest enqueueRequest) {
    }

    @Override
    public final void onStateChange(int i10, long j10, PlayerContext playerContext) {
    }

    @Override
    public final void onVideoCdc(String str) {
        // Same as onAudioCdc, but under the event name "vcdc".
        try {
            SessionBase sessionBase = this.player.telemetry;
            if (sessionBase != null) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("cdc", str);
                sessionBase.recordEvent("vcdc", jSONObject.toString());
            }
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            char[] hexDigits = AegisUtils.HEX_DIGITS;
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSizeInfo videoSizeInfo) {
    }
}
