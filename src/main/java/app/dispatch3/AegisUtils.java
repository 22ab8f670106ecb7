package app.dispatch3;

import android.content.Context;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Base64;
import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.MediaLibraryInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.marquee.MarqueeStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small helpers of the player SDK: the video id inside the playback info, token shapes, the
 * network type, Widevine's security level and the marquee annotations of a video.
 */
public final class AegisUtils {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] chars = HEX_DIGITS;
    private static final String TAG = "AegisUtils";

    private AegisUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** A JSON web token has three dot-separated parts. */
    public static boolean isJwt(String token) {
        return token != null && token.split("\\.", -1).length == 3;
    }

    /** The playback info is Base64 of a JSON object holding "videoId". */
    public static String decodeVideoId(String videoInfo) throws UnsupportedEncodingException, JSONException {
        String json = new String(Base64.decode(videoInfo, Base64.DEFAULT), "UTF-8");
        return new JSONObject(json).getString("videoId");
    }

    /** The playback info of a media id, in the form decodeVideoId reads. */
    public static String getVideoId(String mediaId) throws UnsupportedEncodingException, JSONException {
        String json = new JSONObject().put("videoId", mediaId).toString();
        return Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return "none";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "cellular" : "other";
    }

    /** Whether Widevine runs at security level L1 (hardware-backed). */
    public static boolean hasSecureDrm() {
        try {
            MediaDrm drm = new MediaDrm(C.WIDEVINE_UUID);
            try {
                return "L1".equals(drm.getPropertyString("securityLevel"));
            } finally {
                drm.close();
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static void checkMedia3Version() {
        Log.i(TAG, "media3 " + MediaLibraryInfo.VERSION);
    }

    /** The licence request token: Base64 of {"token", "href"} for the key request's address. */
    public static String buildLicenseRequest(Context context, Object initParams, String token, Object drmInfo, Object uri)
            throws JSONException {
        JSONObject request = new JSONObject();
        request.put("token", token);
        request.put("href", String.valueOf(uri));
        return Base64.encodeToString(request.toString().getBytes(), Base64.NO_WRAP);
    }

    /**
     * The marquee annotations of a video: a JSON array of {text, color, alpha, size, interval,
     * skip, x, y}; entries that are not text marquees are skipped.
     */
    public static MarqueeStyle[] parseSubtitles(String annotations) throws JSONException {
        JSONArray list = new JSONArray(annotations);
        ArrayList<MarqueeStyle> styles = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (!"rtext".equals(item.optString("type", "rtext"))) {
                continue;
            }
            styles.add(new MarqueeStyle(item.optString("text"), (int) Long.parseLong(item.optString("color", "0xff000000")
                    .replace("0x", ""), 16), item.optDouble("alpha", 1.0), item.optInt("size", 12),
                    item.optInt("interval", 5000), item.optInt("skip", 0), item.optString("x", "0"), item.optString("y", "0")));
        }
        return styles.toArray(new MarqueeStyle[0]);
    }

    /**
     * The caption track to show: the first in language, or with no language the first marked
     * default; null when none matches.
     */
    public static model.MediaTrackInfo selectSubtitleTrack(String language, java.util.List<model.MediaTrackInfo> tracks) {
        for (model.MediaTrackInfo track : tracks) {
            if (language == null ? track.isDefault : language.equals(track.language)) {
                return track;
            }
        }
        return null;
    }
}
