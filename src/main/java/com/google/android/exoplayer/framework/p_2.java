package com.google.android.exoplayer.framework;

import android.content.Context;

import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.StandardIntegrityException;
import com.google.android.play.core.integrity.StandardIntegrityManager;

import app.diagnostics.ErrorInfo;
import app.error.ErrorMessages;
import app.media.PlaybackError;
import drm.DrmInfo;
import integrity.IntegrityCallback;

/**
 * The device integrity check that a video's meta asks for with its "integrityCloudId": a Play
 * Integrity token for that cloud project, bound to the licence token. A token passes the load on
 * (onDrmEvent); an Integrity API error fails it with code 1301 minus the API's error code (so
 * "not available", -1, gives 1302), and any other failure with 1270.
 */
public final class p_2 {
    public final Context context;
    public final String licenseToken;
    public final String cloudId;
    public final boolean metaParsed;

    public p_2(Context context, String licenseToken, String cloudId, boolean metaParsed) {
        this.context = context;
        this.licenseToken = licenseToken;
        this.cloudId = cloudId;
        this.metaParsed = metaParsed;
    }

    public void c(IntegrityCallback callback) {
        long cloudProjectNumber;
        try {
            cloudProjectNumber = Long.parseLong(cloudId.trim());
        } catch (NumberFormatException e) {
            fail(callback, e);
            return;
        }
        IntegrityManagerFactory.createStandard(context)
                .prepareIntegrityToken(StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                        .setCloudProjectNumber(cloudProjectNumber).build())
                .addOnSuccessListener(provider -> provider.request(StandardIntegrityManager.StandardIntegrityTokenRequest
                                .builder().setRequestHash(licenseToken).build())
                        .addOnSuccessListener(token -> callback.onDrmEvent(new DrmInfo()))
                        .addOnFailureListener(e -> fail(callback, e)))
                .addOnFailureListener(e -> fail(callback, e));
    }

    private static void fail(IntegrityCallback callback, Exception e) {
        ErrorInfo info = new ErrorInfo(e.getClass().getSimpleName(), -1, null, e.getMessage());
        if (e instanceof StandardIntegrityException) {
            int code = 1301 - ((StandardIntegrityException) e).getErrorCode();
            callback.onPlaybackError(new PlaybackError(code, ErrorMessages.getErrorMessage(code), info));
        } else {
            callback.onFailure(new PlaybackError(1270, ErrorMessages.getErrorMessage(1270), info));
        }
    }
}
