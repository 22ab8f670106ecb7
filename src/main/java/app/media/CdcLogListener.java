/*
 * Turns the player's decoder-initialization callbacks into telemetry events. When Media3 reports
 * that an audio or video decoder was set up, the decoder name is wrapped in a one-key JSON object
 * and recorded on the player's telemetry session under "acdc" or "vcdc". Every other
 * AnalyticsListener callback overridden here does nothing. The listener holds only the player it
 * reads the session from, so nothing is recorded while that player's telemetry field is null.
 */
package app.media;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import app.dispatch3.AegisUtils;

import android.util.Log;

import androidx.media3.common.PlaybackException;

import com.ralronia.aegis.core.dash.VdoExoPlayerBase;



import java.io.IOException;

import org.json.JSONObject;

import telemetry.session.SessionBase;



public final class CdcLogListener implements AnalyticsListener {
    /**
     * The player whose telemetry field is read on each decoder callback; it is never reassigned
     * after construction.
     */
    public final VdoExoPlayerBase player;

    public CdcLogListener(VdoExoPlayerBase exoPlayerBase) {
        this.player = exoPlayerBase;
    }

    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        // Only the decoder name is forwarded; the timestamp and duration arguments are dropped.
        onAudioCdc(decoderName);
    }

    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        onVideoCdc(decoderName);
    }

    /**
     * Records {"cdc": decoderName} under event name "acdc". The session is read at call time, so a
     * session attached later is used by the next decoder initialization. Any exception, including
     * a JSONException from put, is caught, so a telemetry failure cannot escape into the analytics
     * dispatch.
     */
    public final void onAudioCdc(String str) {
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
    public final void onCues(EventTime eventTime, CueGroup playbackCues) {
    }

    @Override
    public final void onDownstreamFormatChanged(EventTime playerContext, MediaLoadData deliveryOptions) {
    }

    @Override
    public final void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo positionInfo, int i10) {
    }

    @Override
    public final void onAudioSinkError(EventTime eventTime, Exception exc) {
    }

    @Override
    public final void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData deliveryOptions, IOException iOException, boolean wasCanceled) {
    }

    @Override
    public final void onRepeatModeChanged(EventTime eventTime, int i10) {
    }

    @Override
    public final void onPlayerError(EventTime eventTime, PlaybackException playbackException) {
    }

    @Override
    public final void onLoadStarted(EventTime playerRef, LoadEventInfo enqueueRequest, MediaLoadData mediaLoadData) {
    }

    @Override
    public final void onAudioUnderrun(EventTime playerContext, int i10, long j10, long elapsedSinceLastFeedMs) {
    }

    /**
     * Same as onAudioCdc except for the event name "vcdc", which keeps audio and video decoder
     * names apart in telemetry.
     */
    public final void onVideoCdc(String str) {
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
    public final void onVideoSizeChanged(EventTime eventTime, VideoSize videoSizeInfo) {
    }
}
