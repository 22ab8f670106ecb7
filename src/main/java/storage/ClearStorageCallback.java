package storage;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.player2.VdoPlayerView;
import telemetry.session.SessionBase;

/**
 * The player view's callback that the player core and its licence requests hand on: it holds the
 * view (kind 17 is the VdoPlayerView) and reports licence response times to the view's telemetry.
 */
public final class ClearStorageCallback {
    public final Object view;
    public final int kind;

    public ClearStorageCallback(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    /** Records how long a licence request took and how large its response was. */
    public void onLicenseResponse(long durationMs, String responseBody) {
        if (!(view instanceof VdoPlayerView)) {
            return;
        }
        SessionBase telemetry = ((VdoPlayerView) view).csHandler;
        if (telemetry == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("duration", durationMs);
            event.put("size", responseBody == null ? 0 : responseBody.length());
            telemetry.recordEvent("licenseResponse", event.toString());
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
