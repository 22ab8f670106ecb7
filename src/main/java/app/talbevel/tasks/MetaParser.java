package app.talbevel.tasks;

import android.util.Base64;

import com.ralronia.aegis.player.VdoInitParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import model.TimedRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the meta of a cast video and prepares its playbackInfo for the meta request. */
public final class MetaParser {
    private MetaParser() {
    }

    /**
     * The playbackInfo, checked to be base64 of a JSON object, url-encoded for a query. A value
     * that is not base64 throws IllegalArgumentException, one that is not JSON JSONException.
     */
    public static String encodeInfo(String playbackInfo) throws UnsupportedEncodingException, JSONException {
        if (playbackInfo == null) {
            throw new IllegalArgumentException("playbackInfo is null");
        }
        new JSONObject(new String(Base64.decode(playbackInfo, Base64.DEFAULT), "UTF-8"));
        return URLEncoder.encode(playbackInfo, "UTF-8");
    }

    /**
     * The video info of meta: its title, description and first poster url, and its duration in
     * milliseconds ("duration" is in seconds). A null or malformed meta throws JSONException.
     */
    public static TimedRecord parseMeta(String meta, VdoInitParams params) throws UnsupportedEncodingException, JSONException {
        if (meta == null) {
            throw new JSONException("null meta");
        }
        JSONObject json = new JSONObject(meta);
        JSONArray posters = json.optJSONArray("posters");
        String poster = posters != null && posters.length() > 0 ? posters.getJSONObject(0).optString("url", null) : null;
        long durationMs = (long) (json.optDouble("duration", 0.0) * 1000);
        return new TimedRecord(0, json.optString("title"), json.optString("description", null), poster, durationMs);
    }
}
