/*
 * Gets a video's metadata ready for playback, either from the server or from an offline download,
 * and hands it on to tech selection. prepare decodes the video id, may build a telemetry session,
 * checks the offline download index and its licence, records Widevine info on a short-lived
 * thread, and then calls fetchMeta. An online fetch runs MetaFetcher with this object as listener:
 * onProgress stores the JSON and calls checkIntegrity, which either starts an integrity check or
 * goes straight to handleMeta, and handleMeta posts a TechSelectTask. Failures along the way
 * become PlaybackErrors passed to reportError, and the released flag set by LoadSpecController
 * makes the callbacks stop acting.
 */
package com.ralronia.aegis.core.dash;

import handler.ImageLoader;

import app.ui.list.StringHelper;

import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.UnsupportedSchemeException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.android.exoplayer.framework.p_2;
import com.talbevel.app.R;
import com.talbevel.app.ui.AnnotationRunnable;
import com.ralronia.aegis.core.error.WrapperException;
import com.ralronia.aegis.player.VdoInitParams;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.error.EventListener;
import app.error.ErrorMessages;
import app.error.MetaFetcher;
import app.media.PlaybackError;
import app.download.DownloadTracker2;
import app.download.DownloadUtil;
import app.download2.DownloadInfo2;
import app.holder.DownloadDatabase;
import app.dispatch3.AegisUtils;
import app.dispatch3.TaggedDispatcher;
import app.util.MultiTypeAdapter;
import app.util.LoadErrorInfo;
import app.helpers.AppUtils;
import app.player2.PlaybackState;
import telemetry.session.SessionTracker;
import model.IndexedLabel;
import text.charmatch.CharsetUtils;
import broadcast.LocalBroadcastHelper;
import database.DatabaseHelper;
import drm.DrmInfo;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import app.diagnostics.ErrorInfo;
import integrity.IntegrityCallback;

public final class LoadSpecPreparer implements EventListener, IntegrityCallback {

    public final Context context;
    public final VdoInitParams initParams;
    public final PlaybackState callbacks;
    public final PlayerDelegate playerHost;
    public final DownloadDatabase offlineStore;
    public final MetaFetcher metaFetcher;
    /**
     * Telemetry session; stays null when analytics are disabled or building it threw
     * WrapperException, so the code that reads it checks for null or catches the failure.
     */
    public SessionTracker metaRecorder;

    public final Handler mainHandler;
    /**
     * Registered for the retry-playback broadcast in the constructor; LoadSpecController.release
     * unregisters it.
     */
    public final ImageLoader retryReceiver;

    public String videoId;
    public String metaJson;
    public String metaUrl;
    /**
     * Offline download found for videoId by prepare; getDashSpec and getOfflineKeyJson read it.
     */
    public Download offlineEntry = null;
    /**
     * True when the download's request data carries saved_offline; such a download skips the
     * licence check and gets an empty key JSON.
     */
    public boolean savedOffline = false;
    public boolean released = false;
    /**
     * Set by prepare when no offline download exists but otp and playbackInfo do, which sends
     * fetchMeta to the server instead.
     */
    public boolean preferOnline = false;
    /**
     * Token compared by identity with the host's current session in reportError.
     */
    public Object owner;

    public LoadSpecPreparer(Context context, VdoInitParams initParams, PlaybackState callbacks,
                            DownloadDatabase offlineStore, PlayerDelegate playerHost) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.retryReceiver = new ImageLoader(this, 7);
        this.context = context;
        this.initParams = initParams;
        this.callbacks = callbacks;
        this.offlineStore = offlineStore;
        this.playerHost = playerHost;
        this.metaFetcher = new MetaFetcher(context);
        LocalBroadcastHelper.getInstance(context).registerReceiver(this.retryReceiver, new IntentFilter("vdo-action-retry-playback"));
    }

    /**
     * Returns the dss.meta string nested two levels deep: the offline download's request data is
     * JSON whose dlspec field holds another JSON string. With no offline entry the result is null;
     * a missing field throws JSONException, which is rethrown unchecked.
     */
    public final String getDashSpec() {
        try {
            JSONObject vdoData = null;
            if (this.offlineEntry != null) {
                vdoData = new JSONObject(new String(this.offlineEntry.request.data, CharsetUtils.DEFAULT_CHARSET));
            }

            String dlSpecJson = vdoData != null ? vdoData.getString("dlspec") : null;
            return dlSpecJson != null ? new JSONObject(dlSpecJson).getString("dss.meta") : null;
        } catch (JSONException e) {
            // sneakyThrow never returns; the throw keyword is only there to satisfy the compiler's
            // flow checks.
            throw sneakyThrow(e);
        }
    }

    /**
     * Records a metaFailed telemetry event with the URL, status code and Cronet flag, and does
     * nothing when there is no session.
     */
    @Override
    public final void onStateChanged(int statusCode, String url, boolean isCronetEnabled) {
        try {
            JSONObject info = new JSONObject();
            info.put("metaUrl", url);
            info.put("statusCode", statusCode);
            info.put("isCronetEnabled", isCronetEnabled);
            if (this.metaRecorder == null) {
                return;
            }

            SessionTracker rec = this.metaRecorder;
            rec.recordEvent("metaFailed", info.toString());
        } catch (Exception e) {
            // Failures while recording the event are ignored.
        }
    }

    /**
     * Maps a failed metadata fetch to an error code. For example, a 404 whose body is
     * {"message":"m"} gives 5135 with message m, any other 4xx gives 5122, and a 5xx gives 5123. A
     * status outside 400 to 599 with an IOException cause gives 5124, and anything else gives
     * 5120.
     */
    @Override
    public final void onFailure(String responseBody, int httpStatusCode, String reason, Throwable cause) {
        if (cause != null) {
            cause.toString();
        }

        if (!this.released) {
            int errorCode;
            String errorMessage = null;

            if (httpStatusCode >= 400 && httpStatusCode < 500) {
                if (httpStatusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    errorCode = 5135;
                    try {
                        JSONObject errorJson = new JSONObject(responseBody);
                        // optString gives an empty string when message is absent, and the empty
                        // check below then falls back to the default text for 5135.
                        errorMessage = errorJson.optString("message");
                    } catch (JSONException e) {
                        Log.getStackTraceString(e);
                        // A 404 body that is not JSON gets this fixed message instead of the
                        // default.
                        errorMessage = "Invalid video parameters";
                    }
                } else {
                    errorCode = 5122;
                }
            } else if (httpStatusCode >= 500 && httpStatusCode < 600) {
                errorCode = 5123;
            } else if (cause instanceof IOException) {
                errorCode = 5124;
            } else {
                errorCode = 5120;
            }

            // When there is no Throwable, the error is labelled MetaFetchFailure.
            String causeName = cause != null ? cause.getClass().getSimpleName() : "MetaFetchFailure";
            ErrorInfo errorInfo = new ErrorInfo(causeName, httpStatusCode, reason, responseBody);
            if (errorMessage == null || errorMessage.isEmpty()) {
                errorMessage = ErrorMessages.getErrorMessage(errorCode);
            }

            this.reportError(new PlaybackError(errorCode, errorMessage, errorInfo));
        }
    }

    /**
     * Success callback of the metadata fetch: it stores the JSON and URL, then records the load
     * time in the session under the session's lock unless the session is closed. Unless released,
     * it continues to checkIntegrity.
     */
    @Override
    public final void onProgress(long durationMs, String metaJson, String metaUrl) {
        this.metaJson = metaJson;
        this.metaUrl = metaUrl;

        if (this.metaRecorder != null && !this.metaRecorder.closed) {
            SessionTracker rec = this.metaRecorder;
            synchronized (rec) {
                rec.metaLoadDuration = durationMs;
            }
        }

        if (!this.released) {
            this.checkIntegrity(this.metaJson);
        }

    }

    @Override
    public final void onPlaybackError(PlaybackError error) {
        if (!this.released) {
            this.reportError(error);
        }

    }

    /**
     * Continues the load with the metadata stored by onProgress together with the given DRM info.
     */
    @Override
    public final void onDrmEvent(DrmInfo drmInfo) {
        if (!this.released) {
            this.handleMeta(this.metaJson, null, drmInfo);
        }

    }

    @Override
    public final void onFailure(PlaybackError error) {
        error.info.toString();
        if (!this.released) {
            this.reportError(error);
        }

    }

    /**
     * Starts a load and may be called only before release. Each step that fails reports an error;
     * some failures also stop the load, while others only change how fetchMeta fetches.
     */
    public final void prepare(Context context, Object owner) {
        if (this.released) {
            throw new IllegalStateException();
        }

        this.owner = owner;

        try {
            // Offline loads use mediaId as it is; online loads decode the id from playbackInfo. A
            // decode failure is reported as 4101 and stops here, before any fetch.
            this.videoId = this.initParams.offline ? this.initParams.mediaId : AegisUtils.decodeVideoId(this.initParams.playbackInfo);
        } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
            Log.getStackTraceString(e);
            ErrorInfo errorInfo = new ErrorInfo("InvalidPI", -1, null, e.getMessage());
            PlaybackError error = new PlaybackError(4101, ErrorMessages.getErrorMessage(4101), errorInfo);
            this.reportError(error);
            return;
        }

        if (!this.initParams.disableAnalytics) {
            try {
                // A license token counts only when otp is not blank.
                boolean hasLicenseToken = this.initParams.otp != null && !this.initParams.otp.trim().isEmpty();
                String viewerId = AppUtils.getOrCreateViewerId(context);
                this.metaRecorder = AppUtils.buildPlayerConfig(this.videoId, this.initParams.playbackInfo, this.initParams.otp, hasLicenseToken, viewerId, this.initParams.customPlayerParams.get("playerId"), context);
            } catch (WrapperException e) {
                Log.getStackTraceString(e);
            }
        }

        // The offline lookup runs when the params ask for offline playback, or when an earlier
        // call already found a saved_offline download.
        if (this.initParams.offline || this.savedOffline) {
            String videoId = this.videoId;
            boolean offlineAvailable;
            boolean licenseExpired;
            // Locking this object guards the writes to offlineEntry and savedOffline.
            synchronized (this) {
                if (videoId == null) {
                    offlineAvailable = false;
                    licenseExpired = false;
                } else {
                    DownloadTracker2 downloadTracker = DownloadUtil.getDownloadTracker(context);

                    try {
                        this.offlineEntry = ((DefaultDownloadIndex) downloadTracker.downloadIndex).getDownload(videoId);
                        if (this.offlineEntry == null) {
                            offlineAvailable = false;
                            licenseExpired = false;
                        } else {
                            this.savedOffline = isSavedOffline(this.offlineEntry);
                            if (this.savedOffline) {
                                offlineAvailable = true;
                                licenseExpired = false;
                            } else {
                                // isOfflineLicenseValid answers with isLicenseExpired: true once the licence has expired.
                                licenseExpired = DownloadInfo2.fromDownload(this.offlineEntry).isOfflineLicenseValid(context);
                                if (licenseExpired) {
                                    ErrorInfo errorInfo = new ErrorInfo("DRM KEYS EXPIRED", -1, null, null);
                                    PlaybackError error = new PlaybackError(6187, ErrorMessages.getErrorMessage(6187), errorInfo);
                                    this.reportError(error);
                                }

                                // An expired download still counts as available, so the code below
                                // returns after the 6187 error has been reported and fetches
                                // nothing.
                                offlineAvailable = true;
                            }
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                        // A lookup failure is reported to the download database and then treated
                        // the same as having no download.
                        DownloadDatabase.getInstance(context).reportError(e, null, true);
                        offlineAvailable = false;
                        licenseExpired = false;
                    }
                }
            }

            // With no usable download, the load goes online only if otp and playbackInfo are both
            // present; otherwise fetchMeta still takes its offline branch.
            if (!offlineAvailable) {
                if (this.initParams.otp != null && this.initParams.playbackInfo != null) {
                    this.preferOnline = true;
                }
            } else if (licenseExpired) {
                return;
            }
        }

        // quitSafely lets the one posted task run before the looper ends, so this thread lives
        // only for recordCdmInfo; fetchMeta and handleMeta use the same pattern.
        HandlerThread cdmThread = new HandlerThread("LoadSpecPreparer-cdm");
        cdmThread.start();
        (new Handler(cdmThread.getLooper())).post(this::recordCdmInfo);
        cdmThread.quitSafely();
        // released may have been set by the controller while prepare was running, in which case no
        // fetch starts.
        if (!this.released) {
            this.fetchMeta(this.videoId, this.initParams.customPlayerParams.get("playerId"));
        }
    }

    /**
     * Records the device's Widevine properties, read once per process, with the session's
     * telemetry. A device without Widevine records none.
     */
    public final void recordCdmInfo() {
        SessionTracker rec = this.metaRecorder;
        if (rec == null) {
            return;
        }
        try {
            // The shared TaggedDispatcher is created on first use and kept in its static field for
            // later calls.
            TaggedDispatcher drmInfo = TaggedDispatcher.instance;
            if (drmInfo == null) {
                drmInfo = TaggedDispatcher.instance = new TaggedDispatcher(null, 0);
            }
            JSONObject widevine = drmInfo.getDrmInfo();
            // The session's fields are written under its own lock, as onProgress and parseMeta
            // also do.
            synchronized (rec) {
                rec.widevine = widevine;
            }
        } catch (UnsupportedSchemeException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Reads the saved_offline flag from the download's request data; data that is not JSON, or
     * data without the flag, gives false.
     */
    public static boolean isSavedOffline(Download download) {
        JSONObject downloadOverrides = null;
        try {
            downloadOverrides = new JSONObject(new String(download.request.data, CharsetUtils.DEFAULT_CHARSET));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

        return downloadOverrides != null ? downloadOverrides.optBoolean("saved_offline", false) : false;
    }

    /**
     * Picks a manifest type from the techs the metadata lists. For example, available [dash, hlse]
     * with allowed [*, -dash] leaves [hlse], and allowed [hlse, foo] also leaves [hlse], because
     * foo is not available. An empty allowed list keeps every available tech in server order. The
     * first dash that is usable returns DASH, while the first hlse returns HLSE, or null if the
     * token is a JWT; when nothing matches, the result is null.
     */
    public static ManifestType pickStreamType(MultiTypeAdapter metaResponse, String[] allowedTypes, String licenseToken) throws JSONException {
        String[] availableTechs = metaResponse.parseTechs();

        // A non-empty allowed list narrows the techs: "*" keeps all available ones, "-x" excludes x.
        if (allowedTypes.length != 0) {
            List<String> available = Arrays.asList(availableTechs);
            List<String> requested = Arrays.asList(allowedTypes);
            ArrayList<String> excluded = new ArrayList<>();
            ArrayList<String> selectedTechs = new ArrayList<>();
            boolean wildcard;
            // With a wildcard the result keeps the server's order; without one it follows the
            // order of the allowed list.
            if (requested.contains("*")) {
                selectedTechs.addAll(available);
                wildcard = true;
            } else {
                wildcard = false;
            }

            for (String tech : requested) {
                if (tech.startsWith("-")) {
                    excluded.add(tech.substring(1));
                    continue;
                }

                if (!wildcard && available.contains(tech)) {
                    selectedTechs.add(tech);
                }
            }

            // removeAll drops every copy of an excluded tech, including copies that a repeated
            // allowed entry added twice.
            selectedTechs.removeAll(excluded);
            availableTechs = selectedTechs.toArray(new String[0]);
        }

        Arrays.toString(availableTechs);

        for (String tech : availableTechs) {
            if ("dash".equals(tech)) {
                String drmUrl;
                try {
                    drmUrl = metaResponse.getWidevineLicenseServer();
                } catch (JSONException e) {
                    return ManifestType.DASH;
                }

                // dash is usable when there is no Widevine licence server or the device has secure
                // DRM; otherwise the loop moves on to later techs.
                if (drmUrl == null || AegisUtils.hasSecureDrm()) {
                    return ManifestType.DASH;
                }
            } else if ("hlse".equals(tech)) {
                // hlse ends the search either way, so techs listed after it are never tried.
                return !AegisUtils.isJwt(licenseToken) ? ManifestType.HLSE : null;
            }
        }

        return null;
    }

    /**
     * Starts an integrity check when the metadata has a non-blank integrityCloudId and passes this
     * object as its callback. Otherwise, including when the metadata is null or not JSON, it goes
     * straight to handleMeta.
     */
    public final void checkIntegrity(String metaJson) {
        String cloudId = null;
        boolean hasCloudId = false;

        try {
            if (metaJson == null) {
                throw new JSONException("null not allowed");
            }

            JSONObject metaJSDecoder = new JSONObject(metaJson);
            if (metaJSDecoder.has("integrityCloudId")) {
                cloudId = metaJSDecoder.optString("integrityCloudId");
            }

            // Reached only after the JSON parsed, so whenever the check below runs, this flag is
            // true.
            hasCloudId = true;
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

        if (cloudId != null && !cloudId.trim().isEmpty()) {
            String licenseToken = this.initParams.otp;
            p_2 integrityCheck = new p_2(this.context, licenseToken, cloudId, hasCloudId);
            integrityCheck.c(this);
        } else {
            this.handleMeta(metaJson, null, null);
        }
    }

    /**
     * Chooses between a server fetch and offline metadata. Because && binds tighter than ||,
     * preferOnline forces a server fetch even for offline params.
     */
    public final void fetchMeta(String videoId, String playerJsPath) {
        boolean shouldFetchFromServer = !this.initParams.offline && !this.savedOffline || this.preferOnline;
        if (shouldFetchFromServer) {
            // For example, videoId abc with player path xyz gives the meta URL resource followed
            // by abc/player/xyz.
            this.metaUrl = StringHelper.concat(this.context.getString(R.string.video_meta_url), videoId);
            if (playerJsPath != null && !playerJsPath.isEmpty()) {
                this.metaUrl = this.metaUrl + "/player/" + playerJsPath;
            }

            this.metaFetcher.start(this.metaUrl, this.initParams, this);
        } else {
            // Offline metadata is loaded by an AnnotationRunnable for mediaId on a one-shot
            // thread.
            HandlerThread metaThread = new HandlerThread("LoadSpecPreparer");
            metaThread.start();
            (new Handler(metaThread.getLooper())).post(new AnnotationRunnable(this, this.initParams.mediaId, 10));
            metaThread.quitSafely();
        }
    }

    /**
     * Records the error in telemetry first, and a telemetry failure is only logged. Unless the
     * error is silent, it then forwards a label built from the code, message and status code to
     * the host's listeners.
     */
    public final void reportError(PlaybackError error) {
        try {
            String networkType = AegisUtils.getNetworkType(this.context);
            VdoExoPlayerBase.recordPlaybackError(this.metaRecorder, new JSONObject().put("network", networkType), error, "LoadSpecPreparer");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        ErrorInfo errorInfo = error.info;
        if (!errorInfo.silent) {
            int sourceType = errorInfo.statusCode;
            IndexedLabel reported = new IndexedLabel(error.code, error.message, sourceType);
            Object sessionToken = this.owner;
            PlayerDelegate host = this.playerHost;
            host.threadGuard.recordUsage();
            reported.toString();
            // Only the controller that is currently unpacked receives the error.
            if (host.state == LifecycleState.UNPACKED) {
                LoadSpecController controller = host.session;
                // The comparison is by identity with owner from prepare, so a preparer whose
                // controller has been replaced as the host's session stays silent.
                if (controller != null && controller == sessionToken) {
                    // The host's listeners hear that this load failed.
                    host.playerHandler.post(() -> {
                        for (app.player2.PlayerListener listener : host.eventListeners) {
                            listener.onLoadError(controller.params, reported);
                        }
                    });
                }
            }
        }
    }

    /**
     * Telemetry parsing errors are logged and do not stop the load; tech selection then runs in a
     * TechSelectTask with the meta, download URL and DRM info on a one-shot thread.
     */
    public final void handleMeta(String metaResponse, String downloadUrl, DrmInfo drmInfo) {
        try {
            parseMeta(this.metaRecorder, metaResponse, this.initParams);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        HandlerThread bgThread = new HandlerThread("bgThread");
        bgThread.start();
        (new Handler(bgThread.getLooper())).post(new TechSelectTask(this, metaResponse, downloadUrl, drmInfo));
        bgThread.quitSafely();
    }

    /**
     * Does nothing without a session. Otherwise it records the raw gotMeta event, then stores a
     * media summary of id, title, duration and tech list together with a LoadErrorInfo. Null or
     * invalid JSON throws, but only after the event has been recorded.
     */
    public static void parseMeta(SessionTracker recorder, String metaResponse, VdoInitParams initParams) throws UnsupportedEncodingException, JSONException {
        if (recorder != null) {
            recorder.recordEvent("gotMeta", metaResponse);
            String videoId = initParams.offline ? initParams.mediaId : AegisUtils.decodeVideoId(initParams.playbackInfo);
            if (metaResponse == null) {
                throw new JSONException("null not allowed");
            }

            JSONObject metaJSDecoder = new JSONObject(metaResponse);
            String[] techArray = new String[0];

            try {
                JSONArray techArray2 = metaJSDecoder.getJSONArray("tech");
                String[] parsedTechs = new String[techArray2.length()];

                for (int i = 0; i < techArray2.length(); ++i) {
                    parsedTechs[i] = techArray2.getString(i);
                }

                techArray = parsedTechs;
            } catch (JSONException ignored) {
            }

            // optInt gives 0 when duration is absent, and the multiplication is done in long. For
            // example, 125 gives 125000 ms and then 125 seconds; 0 or a negative value gives 0.
            long durationMs = (long) metaJSDecoder.optInt("duration") * 1000L;
            int durationSeconds = durationMs > 0L ? (int) (durationMs / 1000L) : 0;
            String metaTitle = metaJSDecoder.optString("title");
            // A closed session keeps its earlier media summary.
            if (!recorder.closed) {
                JSONArray techSummaryArray = new JSONArray();

                for (String tech : techArray) {
                    techSummaryArray.put(tech);
                }

                JSONObject mediaSummary = new JSONObject();

                try {
                    mediaSummary.put("id", videoId);
                    mediaSummary.put("title", metaTitle);
                    mediaSummary.put("duration", durationSeconds);
                    mediaSummary.put("tech", techSummaryArray);
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                    return;
                }

                synchronized (recorder) {
                    recorder.media = mediaSummary;
                    recorder.coverageSource = new LoadErrorInfo(durationSeconds);
                }
            }

        }
    }

    /**
     * Returns an empty JSON object for saved_offline downloads. Otherwise it returns the key set
     * id of offlineEntry, Base64-encoded with the default flags, under ext_k with ext_kt ksid and
     * an empty ext_manf. That case requires offlineEntry to be set.
     */
    public final String getOfflineKeyJson() throws JSONException {
        if (this.savedOffline) {
            return (new JSONObject()).toString();
        } else {
            String keySetIdBase64 = Base64.encodeToString(this.offlineEntry.request.keySetId, 0);
            if (keySetIdBase64 == null) {
                throw new IllegalStateException("Invalid entry");
            } else {
                JSONObject keyJson = new JSONObject();
                keyJson.put("ext_manf", "");
                keyJson.put("ext_kt", "ksid");
                keyJson.put("ext_k", keySetIdBase64);
                return keyJson.toString();
            }
        }
    }

    /**
     * Builds the same key JSON for a database row, with the manifest's full path in ext_manf. For
     * example, filePath /d and manifest m.mpd give /d/m.mpd. A missing key id, missing row or
     * empty column throws IllegalStateException.
     */
    public static String buildOfflineKeyJson(DownloadDatabase db, String mediaId) throws JSONException {
        String keySetId = db.getKeyId(mediaId);
        String persistedPath = null;

        synchronized (db) {
            DatabaseHelper databaseHelper = (DatabaseHelper) db.dbHelper;
            SQLiteDatabase sqlDb = databaseHelper.getReadableDatabase();
            Cursor cursor = sqlDb.query("offline_vdos", new String[]{"mediaId", "filePath", "manifest"}, "mediaId = ?", new String[]{mediaId}, null, null, null);

            try {
                // Only the first matching row is read, and the cursor is closed even when reading
                // a column throws.
                if (cursor.moveToFirst()) {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow("filePath"));
                    String manifest = cursor.getString(cursor.getColumnIndexOrThrow("manifest"));
                    if (!AegisUtils.isNullOrEmpty(filePath) && !AegisUtils.isNullOrEmpty(manifest)) {
                        persistedPath = filePath + File.separator + manifest;
                    }
                }
            } finally {
                cursor.close();
            }
        }

        if (keySetId != null && persistedPath != null) {
            JSONObject keyJson = new JSONObject();
            keyJson.put("ext_manf", persistedPath);
            keyJson.put("ext_kt", "ksid");
            keyJson.put("ext_k", keySetId);
            return keyJson.toString();
        } else {
            throw new IllegalStateException("Invalid entry");
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception leaves the method without
        // any throws clause at the caller.
        throw (T) thrown;
    }
}
