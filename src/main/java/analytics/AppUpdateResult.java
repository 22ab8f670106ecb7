package analytics;

import android.content.Context;

import androidx.media3.exoplayer.offline.Download;

import app.enqueue.EnqueueRequest;

import com.ralronia.aegis.core.spec.DownloadSpec;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import telemetry.session.SessionBase;

/**
 * The download event log: which video each download belongs to, and the telemetry session of
 * each video that is open. Download events go to the session of their video, when there is one.
 */
public final class AppUpdateResult {
    public static AppUpdateResult instance;
    public final int kind;
    /** Open telemetry sessions by video id. */
    public final HashMap<String, SessionBase> sessions = new HashMap<>();
    /** The video id of each recorded download, by media id. */
    public final HashMap<String, String> videoIds = new HashMap<>();
    /** The download folder of each recorded download, by media id. */
    public final HashMap<String, String> folders = new HashMap<>();

    public AppUpdateResult(int kind) {
        this.kind = kind;
    }

    /** Records the download of the request's media id as a download of videoId into directory. */
    public synchronized void recordDownload(Context context, String videoId, DownloadSpec spec, EnqueueRequest task, String directory) {
        String mediaId = spec != null ? spec.find("dss.mid") : null;
        if (mediaId == null) {
            mediaId = videoId;
        }
        this.videoIds.put(mediaId, videoId);
        this.folders.put(mediaId, directory);
    }

    /** Sends event with the download's state and progress to the session of its video. */
    public synchronized void log(Context context, Download download, String event, EnqueueRequest task) {
        String videoId = this.videoIds.get(download.request.id);
        SessionBase session = this.sessions.get(videoId != null ? videoId : download.request.id);
        if (session == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("status", download.state);
            json.put("reason", download.failureReason);
            json.put("downloadPercent", download.getPercentDownloaded());
            json.put("lastModifiedTimestamp", download.updateTimeMs);
            session.recordEvent(event, json.toString());
        } catch (JSONException e) {
            android.util.Log.getStackTraceString(e);
        }
    }
}
