package com.ralronia.aegis.core.dash;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.ralronia.aegis.core.receiver.SecurityLevel;

import app.diagnostics.ErrorInfo;
import app.dispatch3.AegisUtils;
import app.error.ErrorMessages;
import app.media.PlaybackError;
import app.media.PlaybackParams;
import app.util.MultiTypeAdapter;
import model.EmptyMetadata;
import telemetry.session.SessionBase;

import org.json.JSONException;

/**
 * The player for a DASH stream: the manifest and the Widevine licence server come from the meta's
 * "dash" entry, and licence requests go through LicenseCallback.
 */
public final class DashPlayer extends VdoExoPlayerBase {

    public String manifestUrl;
    public String licenseUrl;

    public DashPlayer(Context context, SurfaceView surfaceView, SessionBase sessionBase) {
        super(context, surfaceView, sessionBase);
    }

    @Override
    public final MediaSource createMediaSource(DefaultDataSource.Factory dataSourceFactory, MediaSourceEventListener mediaEventListener, Handler eventHandler, String userAgent, SecurityLevel callback) {
        DashMediaSource.Factory factory = new DashMediaSource.Factory(dataSourceFactory);
        // A stream without a licence server plays in the clear.
        if (!AegisUtils.isNullOrEmpty(licenseUrl)) {
            PlaybackParams params = sessionParams;
            HttpMediaDrmCallback httpCallback = new HttpMediaDrmCallback(licenseUrl, new DefaultHttpDataSource.Factory().setUserAgent(userAgent));
            LicenseCallback licenseCallback = new LicenseCallback(context, params.initParams, params.drmInfo, licenseUrl, httpCallback, viewCallback, params.initParams.otp);
            DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .build(licenseCallback);
            factory.setDrmSessionManagerProvider(mediaItem -> drmSessionManager);
        }
        MediaItem item = new MediaItem.Builder().setUri(Uri.parse(manifestUrl)).setMimeType("application/dash+xml").build();
        MediaSource source = factory.createMediaSource(item);
        source.addEventListener(eventHandler, mediaEventListener);
        return source;
    }

    @Override
    public final PlaybackError toPlaybackError(ExoPlaybackException exoPlaybackException) {
        // 0 is a source error, 1 a renderer error and anything else unexpected, as for HLS.
        int errorType = exoPlaybackException.type;
        int errorCode = errorType == 0 ? 5210 : errorType == 1 ? 6220 : 6201;
        String type = errorType == 0 ? "source" : errorType == 1 ? "renderer" : "unexpected";
        ErrorInfo errorInfo = new ErrorInfo(type, -1, manifestUrl, Log.getStackTraceString(exoPlaybackException));
        return new PlaybackError(errorCode, ErrorMessages.getErrorMessage(errorCode), errorInfo);
    }

    @Override
    public final void prepareOffline() {}

    @Override
    public final void stop() {
        super.stop();
        manifestUrl = null;
        licenseUrl = null;
    }

    @Override
    public final void loadMedia(PlaybackParams playbackParams) {
        try {
            MultiTypeAdapter meta = new MultiTypeAdapter(playbackParams.assetId);
            availableTracks.clear();
            if (!playbackParams.initParams.skipCaptionParsing || playbackParams.offline) {
                meta.parseCaptions(availableTracks);
            }
            sessionConfig = meta.parseVideoConfig("", playbackParams.initParams.configOverride);
            settings = meta.parsePlayerSettings();
            manifestUrl = meta.meta.getJSONObject("dash").getString("manifest");
            try {
                licenseUrl = meta.getWidevineLicenseServer();
            } catch (JSONException noLicense) {
                licenseUrl = null;
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            sessionConfig = new EmptyMetadata();
            ErrorInfo errorInfo = new ErrorInfo("metaError", -1, null, Log.getStackTraceString(e));
            handler.obtainMessage(1, new PlaybackError(5120, ErrorMessages.getErrorMessage(5120), errorInfo)).sendToTarget();
            return;
        }
        // The manifest is known at once, so playback starts without a metadata fetch.
        handler.obtainMessage(2).sendToTarget();
    }
}
