/*
 * Chooses the stream type for a playback request and hands the result to a PlaybackStartTask on
 * the preparer's main handler. Offline playback without an online preference always uses DASH.
 * Otherwise the techs in the JSON spec are parsed and one is picked using the init params'
 * preference and OTP. An empty tech list reports 1223, a JSON error reports 3102 and a null pick
 * reports 1220; each of these ends the task without posting.
 */
package com.ralronia.aegis.core.dash;

import android.util.Log;

import app.dispatch3.AegisUtils;
import app.error.ErrorMessages;
import app.media.PlaybackError;
import app.util.MultiTypeAdapter;

import com.ralronia.aegis.player.VdoInitParams;

import drm.DrmInfo;

import org.json.JSONException;

import app.diagnostics.ErrorInfo;

public final class TechSelectTask implements Runnable {

    public final LoadSpecPreparer player;
    public final String json;
    public final String token;
    public final DrmInfo listener;

    public TechSelectTask(LoadSpecPreparer player, String json, String token, DrmInfo listener) {
        this.player = player;
        this.json = json;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ManifestType tech;
        LoadSpecPreparer player = this.player;
        VdoInitParams initParams = player.initParams;
        if (initParams.offline && !player.preferOnline) {
            tech = ManifestType.DASH;
        } else {
            try {
                MultiTypeAdapter spec = new MultiTypeAdapter(this.json);
                if (spec.parseTechs().length == 0) {
                    char[] hexDigits = AegisUtils.HEX_DIGITS;
                    ErrorInfo info = new ErrorInfo("EmptyTech", -1, (String) null, (String) null);
                    player.reportError(new PlaybackError(1223, ErrorMessages.getErrorMessage(1223), info));
                    return;
                }
                tech = LoadSpecPreparer.pickStreamType(spec, initParams.techPreference, initParams.otp);
            } catch (JSONException e) {
                Log.getStackTraceString(e);
                char[] hexDigits = AegisUtils.HEX_DIGITS;

                // The exception's own message is reported when it has text; a null or empty
                // message falls back to the stock text for 3102.
                String msg = e.getMessage();
                if (msg == null || msg.length() == 0) {
                    msg = ErrorMessages.getErrorMessage(3102);
                }

                ErrorInfo info = new ErrorInfo(e.getClass().getSimpleName(), -1, (String) null, msg);
                player.reportError(new PlaybackError(3102, msg, info));
                return;
            }
        }

        if (tech == null) {
            char[] hexDigits = AegisUtils.HEX_DIGITS;
            ErrorInfo info = new ErrorInfo("UnsupportedTech", -1, (String) null, (String) null);
            player.reportError(new PlaybackError(1220, ErrorMessages.getErrorMessage(1220), info));
        } else {
            // json, token and the DRM info are passed along unchanged, so the start step works
            // from the same spec.
            player.mainHandler.post(new PlaybackStartTask(this.player, tech, this.json, this.token, this.listener));
        }
    }
}
