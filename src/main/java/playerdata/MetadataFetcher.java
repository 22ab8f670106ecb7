package playerdata;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;

import com.google.android.material.internal.DelegatingCallbacks;
import com.ralronia.aegis.media.Track;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.holder.PlaybackOptions;
import fetch.ErrorCodes;
import model.MediaTrackInfo;
import org.json.JSONObject;
import playermodel.PlayerError;

/**
 * Turns a video's meta into its download options: on a thread of its own it reads the DASH
 * manifest that the meta names and lists its tracks, then hands the options and the duration to
 * listener on the main thread. Clearing listener (under this object's lock) drops the answer.
 */
public final class MetadataFetcher {
    public DelegatingCallbacks listener;
    public final HandlerThread handlerThread = new HandlerThread("MetadataFetcher");

    public void start(Context context, String playbackInfo, String otp, String meta, String title, DelegatingCallbacks listener) {
        this.listener = listener;
        handlerThread.start();
        new Handler(handlerThread.getLooper()).post(() -> fetch(playbackInfo, otp, meta, title));
    }

    private void fetch(String playbackInfo, String otp, String meta, String title) {
        PlaybackOptions options = null;
        long durationMs = 0L;
        PlayerError error = null;
        try {
            JSONObject metaJson = new JSONObject(meta);
            String manifestUrl = metaJson.getString("manifest");
            HttpURLConnection connection = (HttpURLConnection) new URL(manifestUrl).openConnection();
            DashManifest manifest;
            try (InputStream in = connection.getInputStream()) {
                manifest = new DashManifestParser().parse(Uri.parse(manifestUrl), in);
            } finally {
                connection.disconnect();
            }
            Pair<List<Track>, Long> tracks = com.bumptech.glide.DashManifestTracks.tracksAndDuration(manifest);
            durationMs = tracks.second;
            JSONObject tokenParams = new JSONObject();
            tokenParams.put("otp", otp);
            tokenParams.put("playbackInfo", playbackInfo);
            String mediaId = metaJson.optString("id");
            String license = metaJson.optString("license");
            options = new PlaybackOptions(mediaId, mediaId, title != null ? title : metaJson.optString("title"),
                    metaJson.optString("description"), metaJson.optString("poster"), manifestUrl, license,
                    tracks.first.toArray(new Track[0]), new ArrayList<MediaTrackInfo>(), meta, manifestUrl, license,
                    tokenParams.toString());
        } catch (Exception e) {
            Log.e("MetadataFetcher", Log.getStackTraceString(e));
            error = new PlayerError(5126, ErrorCodes.getErrorMessage(5126), 0);
        }
        final PlaybackOptions result = options;
        final long duration = durationMs;
        final PlayerError failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            DelegatingCallbacks target;
            synchronized (this) {
                target = listener;
            }
            if (target == null) {
                return;
            }
            if (result != null) {
                target.onOptionsReceived(result, duration);
            } else {
                target.onOptionsFailed(failure);
            }
        });
        handlerThread.quitSafely();
    }
}
