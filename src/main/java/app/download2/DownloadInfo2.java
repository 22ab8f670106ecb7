/*
 * Turns a Media3 Download into a snapshot whose fields come from the download's state and counters
 * and from the JSON stored in its request data. The same request JSON is read again for the scrub
 * path and the Widevine security level. The license checks form a chain: isOfflineLicenseValid
 * finds the stored download by the record's title, picks a security level from its JSON and calls
 * isLicenseExpired, which uses fetchLicenseDurations to ask a freshly built DRM session manager
 * how long the offline key set has left. Request data that is not valid JSON is caught and treated
 * as absent, so no parse error is thrown to callers.
 */
package app.download2;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;

import app.dispatch3.AegisUtils;
import app.download.DownloadTracker2;
import app.download.DownloadUtil;
import app.drm.DrmProvider;
import app.holder.DownloadDatabase;
import app.media.HlsLoadErrorPolicy;

import com.ralronia.aegis.core.receiver.SecurityLevel;

import model.TimedRecord;

import text.charmatch.CharsetUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadInfo2 {
    public final TimedRecord record;
    public final String storageFolder;
    /**
     * Holds the code from fromDownload's mapping, not the raw Media3 state; 5 marks a completed
     * download.
     */
    public final int state;
    /**
     * fromDownload caps this at 100. It can be negative when Media3 reports an unknown percentage
     * (C.PERCENTAGE_UNSET, -1), because Math.round(-1f) is -1.
     */
    public final int progressPercent;
    public final long sizeBytes;
    public final boolean savedOffline;
    public final String displayTitle;
    public final long downloadedBytes;
    public final long estimatedBytes;

    /**
     * Argument order differs from field order: j goes to sizeBytes, j2 to downloadedBytes and j3
     * to estimatedBytes.
     */
    public DownloadInfo2(TimedRecord timedRecord, String str, int i, int i2, String str2, long j, long j2, long j3, int i3, boolean z, String str3) {
        this.record = timedRecord;
        this.storageFolder = str;
        this.state = i;
        this.downloadedBytes = j2;
        this.estimatedBytes = j3;
        this.progressPercent = i3;
        this.sizeBytes = j;
        this.savedOffline = z;
        this.displayTitle = str3;
    }

    /**
     * Every value has a default, so missing metadata gives null strings, false, and a duration of
     * 0 rather than an exception.
     */
    public static DownloadInfo2 fromDownload(Download offlineInfo) {
        int i;
        String title = null;
        String description = null;
        String storageFolder = null;
        String displayTitle = null;
        boolean savedOffline = false;
        long duration = 0;
        DownloadRequest downloadRequest = offlineInfo.request;
        // Map the download's state to the SDK's own state codes
        switch (offlineInfo.state) {
            // Media3 states map as QUEUED 0→2, STOPPED 1→4, DOWNLOADING 2→3, COMPLETED 3→5, FAILED
            // 4→6, REMOVING 5→7 and RESTARTING 7→8; any other value falls to 1.
            case 0:
                i = 2;
                break;
            case 1:
                i = 4;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 5;
                break;
            case 4:
                i = 6;
                break;
            case 5:
                i = 7;
                break;
            case 7:
                i = 8;
                break;
            default:
                i = 1;
                break;
        }
        JSONObject json;
        try {
            // If parsing fails, json stays null and every metadata field below keeps its default.
            json = new JSONObject(new String(offlineInfo.request.data, CharsetUtils.CHARSET));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            char[] cArr = AegisUtils.HEX_DIGITS;
            json = null;
        }
        if (json != null) {
            title = json.optString("title");
            displayTitle = json.optString("displayTitle");
            json.optString("posterPath");
            storageFolder = json.optString("localStorageFolder");
            savedOffline = json.optBoolean("saved_offline", false);
            description = json.optString("description");
            json.optString("displayDescription");
            try {
                // dlspec and dss.meta are each JSON held inside a string, so each is parsed again.
                // A missing key throws JSONException and leaves duration at 0; a duration of "125"
                // becomes 125000.
                JSONObject json2 = new JSONObject(json.getString("dlspec"));
                JSONObject json3 = new JSONObject(json2.getString("dss.meta"));
                duration = Long.parseLong(json3.optString("duration", "0")) * 1000;
            } catch (JSONException e) {
                Log.getStackTraceString(e);
                char[] cArr = AegisUtils.HEX_DIGITS;
            }
        }
        // Rounds and caps, so 99.6 becomes 100 and 42.4 becomes 42.
        int min = Math.min(Math.round(offlineInfo.getPercentDownloaded()), 100);
        // A completed download always reports full progress
        if (min < 100 && offlineInfo.state == 3) {
            min = 100;
        }
        TimedRecord timedRecord = new TimedRecord(2, downloadRequest.toMediaItem().mediaId, title, description, duration);
        // By the constructor's order, updateTimeMs feeds sizeBytes, contentLength feeds
        // downloadedBytes and getBytesDownloaded feeds estimatedBytes.
        return new DownloadInfo2(timedRecord, storageFolder, i, 1001, null, offlineInfo.updateTimeMs, offlineInfo.contentLength, offlineInfo.getBytesDownloaded(), min, savedOffline, displayTitle);
    }

    /**
     * Returns an empty string when the request data is not JSON or when scrub_path is absent,
     * which is optString's default.
     */
    public static String getScrubPath(Download offlineInfo) {
        JSONObject json;
        try {
            json = new JSONObject(new String(offlineInfo.request.data, CharsetUtils.CHARSET));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            char[] cArr = AegisUtils.HEX_DIGITS;
            json = null;
        }
        return json != null ? json.optString("scrub_path") : "";
    }

    /**
     * Only the exact strings L1 and L3 select a level. Any other value, a missing key, or data
     * that is not JSON gives NOT_SET, which isOfflineLicenseValid turns into L1.
     */
    public static SecurityLevel getSecurityLevel(DownloadRequest downloadRequest) {
        String str;
        SecurityLevel securityLevel = SecurityLevel.NOT_SET;
        JSONObject json;
        try {
            json = new JSONObject(new String(downloadRequest.data, CharsetUtils.CHARSET));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            char[] cArr = AegisUtils.HEX_DIGITS;
            json = null;
        }
        if (json == null) {
            return securityLevel;
        }
        try {
            str = json.has("securityLevel") ? json.getString("securityLevel") : "";
        } catch (JSONException e2) {
            Log.getStackTraceString(e2);
            char[] cArr2 = AegisUtils.HEX_DIGITS;
            str = "";
        }
        SecurityLevel securityLevel2 = SecurityLevel.L1;
        if ("L1".equals(str)) {
            securityLevel = securityLevel2;
        }
        SecurityLevel securityLevel3 = SecurityLevel.L3;
        return "L3".equals(str) ? securityLevel3 : securityLevel;
    }

    /**
     * Builds a new single-session Widevine manager on each call and asks OfflineLicenseHelper for
     * the remaining durations of key set bArr, as a Pair of license and playback seconds. If the
     * DRM session cannot open, the call throws DrmSessionException.
     */
    public static Pair fetchLicenseDurations(DefaultHttpDataSource.Factory factory, SecurityLevel securityLevel, byte[] bArr) throws DrmSession.DrmSessionException {
        HashMap hashMap = new HashMap();
        ExoMediaDrm.Provider defaultProvider = FrameworkMediaDrm.DEFAULT_PROVIDER;
        int[] iArr = new int[0];
        UUID uuid2 = C.WIDEVINE_UUID;
        // L1 uses the platform FrameworkMediaDrm. Every other level, NOT_SET included, uses
        // DrmProvider(4).
        ExoMediaDrm.Provider provider = securityLevel == SecurityLevel.L1 ? defaultProvider : new DrmProvider(4);
        HlsLoadErrorPolicy hlsLoadErrorPolicy = new HlsLoadErrorPolicy(3, false);
        // No default license URL and no forcing of one; the factory supplies the HTTP stack for
        // license requests.
        HttpMediaDrmCallback callback = new HttpMediaDrmCallback(null, false, factory);
        // The empty type array gives clear tracks no DRM sessions. The keepalive of 300000 ms is
        // five minutes.
        DefaultDrmSessionManager sessionManager = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid2, provider)
                .setKeyRequestParameters(hashMap)
                .setMultiSession(false)
                .setUseDrmSessionsForClearContent(iArr)
                .setPlayClearSamplesWithoutKeys(true)
                .setLoadErrorHandlingPolicy(hlsLoadErrorPolicy)
                .setSessionKeepaliveMs(300000L)
                .build(callback);
        DrmSessionEventListener.EventDispatcher eventDispatcher = new DrmSessionEventListener.EventDispatcher();
        return new OfflineLicenseHelper(sessionManager, eventDispatcher).getLicenseDurationRemainingSec(bArr);
    }

    public final synchronized boolean isLicenseExpired(DefaultHttpDataSource.Factory factory, SecurityLevel securityLevel, byte[] bArr) throws DrmSession.DrmSessionException {
        Pair fetchLicenseDurations = fetchLicenseDurations(factory, securityLevel, bArr);
        // The license counts as expired when either duration is zero or less. For example, (86400,
        // 0) gives 0, so the result is true, while (86400, 3600) gives 3600, so the result is
        // false.
        return Math.min(((Long) fetchLicenseDurations.first).longValue(), ((Long) fetchLicenseDurations.second).longValue()) <= 0;
    }

    /**
     * Returns true when no stored download matches the record's title, including when the index
     * lookup throws. Otherwise it returns isLicenseExpired's result for the first level whose
     * session opens, or false after both levels fail.
     */
    public final synchronized boolean isOfflineLicenseValid(Context context) {
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        factory.setUserAgent("DownloadStatus");
        DownloadTracker2 tracker = DownloadUtil.getDownloadTracker(context);
        Download d;
        try {
            // DownloadIndex.getDownload takes a request id, so the record's title serves as that
            // id here.
            d = tracker.downloadIndex.getDownload(this.record.title);
        } catch (IOException e) {
            Log.getStackTraceString(e);
            char[] cArr = AegisUtils.HEX_DIGITS;
            d = null;
        }
        if (d == null) {
            return true;
        }
        DownloadRequest downloadRequest = d.request;
        byte[] offlineIndexEntry = downloadRequest.keySetId;
        SecurityLevel securityLevel = getSecurityLevel(downloadRequest);
        // A request without a recognised level is tried as L1 first.
        if (securityLevel == SecurityLevel.NOT_SET) {
            securityLevel = SecurityLevel.L1;
        }
        try {
            return isLicenseExpired(factory, securityLevel, offlineIndexEntry);
        } catch (DrmSession.DrmSessionException e) {
            // Retry once with the other security level
            SecurityLevel securityLevel2 = SecurityLevel.L1;
            SecurityLevel securityLevel3 = securityLevel == securityLevel2 ? SecurityLevel.L3 : securityLevel2;
            try {
                return isLicenseExpired(factory, securityLevel3, offlineIndexEntry);
            } catch (DrmSession.DrmSessionException e2) {
                // The report carries the first attempt's exception with the level of the second
                // attempt; a JSON failure only skips the report, and the method still returns
                // false.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("securityLevel", securityLevel3);
                    DownloadDatabase.getInstance(context).reportError(e, jSONObject.toString(), true);
                } catch (JSONException e3) {
                }
                return false;
            }
        }
    }
}
