/*
 * Manages offline downloads through one app-wide instance that initInstance creates lazily.
 * Construction starts two background threads. One runs the QueryTask lookups posted by
 * loadDownloads and loadDownloadList; the other at once runs removeDeletedDownloads to clear
 * downloads whose database rows are flagged deleted. startDownload checks the requested tracks,
 * replaces any non-failed download of the same URI in the DownloadTracker2, and gives a
 * DownloadHelper to a new DownloadTracker callback. removeDownload takes one download down across
 * the database, the system DownloadManager, the file system, the player's tracker and its Widevine
 * license.
 */
package app.download2;

import android.app.DownloadManager;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadHelper;

import app.dispatch3.AegisUtils;
import app.dispatch3.TaggedDispatcher;
import app.download.DownloadTracker;
import app.download.DownloadTracker2;
import app.download.DownloadUtil;
import app.enqueue.EnqueueAction;
import app.enqueue.EnqueueRequest;
import app.holder.DownloadDatabase;
import app.holder.PlaybackOptions;
import app.player3.OfflineSaver;
import app.query.QueryArgs;
import app.request.StorageRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OfflineDownloader {
    /**
     * Set once by initInstance under the class lock; read it through getInstance.
     */
    public static OfflineDownloader instance;
    public final Context appContext;
    /**
     * Copy-on-write, so StatusNotifier iterates a snapshot even if listeners change during the
     * loop.
     */
    public final CopyOnWriteArraySet<OfflineSaver> listeners;
    public volatile boolean released;

    public final Handler mainHandler;

    /**
     * The player-side tracker from DownloadUtil, used by startDownload, removeDownload and
     * QueryTask.
     */
    public final DownloadTracker2 downloadDb;

    /**
     * Backed by the VdoDownloadManager thread, so QueryTask database reads run off the caller's
     * thread.
     */
    public final Handler workHandler;

    /**
     * A separate thread, so startup cleanup does not queue behind queries.
     */
    public final Handler deleteHandler;

    public final StatusNotifier listenerNotifier;
    public final TaggedDispatcher settings;

    public OfflineDownloader(Context context) {
        this.released = false;
        // StatusNotifier gets this before the other fields are set; it only stores the reference.
        this.listenerNotifier = new StatusNotifier(this);
        this.appContext = context.getApplicationContext();
        Objects.requireNonNull(this.appContext);
        this.listeners = new CopyOnWriteArraySet();
        this.mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread handlerThread = new HandlerThread("VdoDownloadManager");
        handlerThread.start();
        this.workHandler = new Handler(handlerThread.getLooper());
        HandlerThread handlerThread2 = new HandlerThread("VdoDownloadManager-DEL");
        handlerThread2.start();
        this.deleteHandler = new Handler(handlerThread2.getLooper());
        String str = DownloadUtil.userAgent;
        // customDownloadDir is cleared under DownloadUtil's class lock before the tracker is
        // fetched.
        synchronized (DownloadUtil.class) {
            DownloadUtil.customDownloadDir = null;
        }
        this.downloadDb = DownloadUtil.getDownloadTracker(this.appContext);
        this.settings = TaggedDispatcher.schedulePeriodicSync(this.appContext);
        // Cleanup is posted rather than run, so the constructor returns before any database or
        // file work.
        this.deleteHandler.post(this::removeDeletedDownloads);
    }

    /** At startup, removes the downloads whose rows are flagged deleted (offline_vdos.deleted = 1). */
    public final void removeDeletedDownloads() {
        DownloadDatabase database = DownloadDatabase.getInstance(this.appContext);
        // Each deleted id goes through the full removeDownload sequence, so files, system
        // downloads and licenses are cleared too, not only rows.
        for (Object mediaId : database.getDeletedMediaIds()) {
            removeDownload(database, (String) mediaId);
        }
    }

    /**
     * Reads dmsIds.manf plus the pos, aud and vid arrays, drops negative ids (manf defaults to -1
     * when absent) and removes duplicates. For example, {"dmsIds":{"vid":[5,5],"aud":[7]}} gives
     * {5, 7}. A null or empty string gives an empty set; a missing dmsIds object throws
     * JSONException.
     */
    public static HashSet parseDownloadIds(String str) throws JSONException {
        HashSet hashSet = new HashSet();
        if (AegisUtils.isNullOrEmpty(str)) {
            return hashSet;
        }
        ArrayList arrayList = new ArrayList();
        JSONObject json = new JSONObject(str).getJSONObject("dmsIds");
        arrayList.add(Long.valueOf(json.optLong("manf", -1)));
        JSONArray optJSONArray = json.optJSONArray("pos");
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                arrayList.add(Long.valueOf(optJSONArray.getLong(i)));
            }
        }
        JSONArray optJSONArray2 = json.optJSONArray("aud");
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                arrayList.add(Long.valueOf(optJSONArray2.getLong(i2)));
            }
        }
        JSONArray optJSONArray3 = json.optJSONArray("vid");
        if (optJSONArray3 != null) {
            for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                arrayList.add(Long.valueOf(optJSONArray3.getLong(i3)));
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            long longValue = ((Long) it.next()).longValue();
            if (longValue >= 0) {
                hashSet.add(Long.valueOf(longValue));
            }
        }
        return hashSet;
    }

    /**
     * Depth-first, so children go before their directory, since File.delete fails on a non-empty
     * directory. A failed delete is not reported, and the walk goes on.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        if (!file.delete()) {
            char[] cArr = AegisUtils.HEX_DIGITS;
        }
    }

    /**
     * str is the Widevine license URL and bArr the offline key set id. helper.release in finally
     * frees the DRM resources even when the release request throws.
     */
    public static void releaseLicense(String str, byte[] bArr) throws DrmSession.DrmSessionException {
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        factory.setUserAgent("VdoDownloadManager");
        OfflineLicenseHelper helper = OfflineLicenseHelper.newWidevineInstance(str, factory, new DrmSessionEventListener.EventDispatcher());
        try {
            synchronized (helper) {
                helper.releaseLicense(bArr);
            }
        } finally {
            helper.release();
        }
    }

    /**
     * All checks run before any side effect, so a rejected request throws IllegalArgumentException
     * and leaves the tracker untouched.
     */
    public final void startDownload(EnqueueRequest request, boolean z) {
        boolean allowed = true;
        EnqueueAction action = (EnqueueAction) request.action;
        int[] iArr = (int[]) action.trackIndices;
        if (iArr.length > 2) {
            throw new IllegalArgumentException("Two tracks are allowed at most");
        } else if (iArr.length == 0) {
            throw new IllegalArgumentException("No tracks found to download");
        } else {
            int i = 0;
            int i2 = 0;
            for (int i3 : iArr) {
                // Type 1 is counted as audio and 2 as video, matching the messages below. Indices
                // [0, 2], where tracks[0] has type 2 and tracks[2] has type 1, pass. [0, 1] with
                // both of type 2 fails with "One video track is allowed at most". Other types
                // count toward the two-index limit but toward neither counter.
                int i4 = ((PlaybackOptions) action.options).tracks[i3].type;
                if (i4 == 1) {
                    i++;
                }
                if (i4 == 2) {
                    i2++;
                }
            }
            // Video is checked before audio, so two audio indices report "No video track found to
            // download".
            if (i2 == 0) {
                throw new IllegalArgumentException("No video track found to download");
            } else if (i2 > 1) {
                throw new IllegalArgumentException("One video track is allowed at most");
            } else if (i <= 1) {
                Context context = this.appContext;
                String str = DownloadUtil.userAgent;
                Context applicationContext = context.getApplicationContext();
                // Passed only to DownloadHelper; extension renderers are switched off.
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(applicationContext);
                renderersFactory.forceEnableMediaCodecAsynchronousQueueing();
                renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
                PlaybackOptions options = (PlaybackOptions) action.options;
                UUID scheme = C.WIDEVINE_UUID;
                String licenseUrl = options.licenseUrl;
                // A null license URL gives a Widevine configuration with no license URI.
                MediaItem.DrmConfiguration drmConfig = new MediaItem.DrmConfiguration.Builder(scheme)
                        .setLicenseUri(licenseUrl == null ? null : Uri.parse(licenseUrl))
                        .build();
                String mediaId = options.mediaId;
                String mediaUrl = options.mediaUrl;
                Uri parse = mediaUrl != null ? Uri.parse(mediaUrl) : null;
                // Without a media URL there is no local configuration, and so no DRM settings.
                MediaItem mediaItem = new MediaItem.Builder()
                        .setMediaId(mediaId)
                        .setUri(parse)
                        .setDrmConfiguration(drmConfig)
                        .setMediaMetadata(MediaMetadata.EMPTY)
                        .build();
                DownloadTracker2 tracker = this.downloadDb;
                tracker.started = z;
                // Downloads are keyed by content URI. A non-failed one is removed so the new
                // request starts fresh; a failed one is left in place.
                Download existing = (Download) tracker.downloads.get(mediaItem.localConfiguration != null ? mediaItem.localConfiguration.uri : null);
                if (!(existing == null || existing.state == Download.STATE_FAILED)) {
                    try {
                        tracker.removeDownload(existing.request.id);
                    } catch (IOException e) {
                        Log.getStackTraceString(e);
                        char[] cArr2 = AegisUtils.HEX_DIGITS;
                    }
                }
                DownloadHelper helper = DownloadHelper.forMediaItem(tracker.appContext, mediaItem, renderersFactory, tracker.dataSourceFactory);
                tracker.downloadCallback = new DownloadTracker(tracker, helper, request);
            } else {
                throw new IllegalArgumentException("One audio track is allowed at most");
            }
        }
    }

    /**
     * Both methods lock the class, so concurrent first calls create one instance. Later calls
     * ignore the context they pass.
     */
    public static synchronized OfflineDownloader getInstance(Context context) {
        return initInstance(context);
    }

    public static synchronized OfflineDownloader initInstance(Context context) {
        if (instance == null) {
            instance = new OfflineDownloader(context);
        }
        return instance;
    }

    /**
     * The key id and license are read before the rows are deleted, because the license release at
     * the end needs them. After that, system DownloadManager ids are cancelled, the folder is
     * deleted, the rows are deleted, and the player's download record is removed. Each step logs its
     * failure, and the next step still runs.
     */
    public final void removeDownload(DownloadDatabase apiDatabase, String str) {
        String str2 = null;
        byte[] array = null;
        String license = null;
        try {
            String keyId = apiDatabase.getKeyId(str);
            if (keyId != null && !keyId.isEmpty()) {
                // Flag 0 is Base64.DEFAULT. A malformed key id throws IllegalArgumentException,
                // caught below, and the license is then not read, so no release happens.
                array = Base64.decode(keyId, 0);
            }
            license = apiDatabase.getLicense(str);
        } catch (JSONException | SQLiteException | IllegalStateException | IllegalArgumentException e) {
            Log.getStackTraceString(e);
            char[] cArr = AegisUtils.HEX_DIGITS;
        }
        Collection hashSet = new HashSet();
        // dlIdentifiers holds the JSON that parseDownloadIds reads. If parsing fails, the set
        // stays empty and no system download is cancelled.
        String column = apiDatabase.getStringColumn(new QueryArgs("dlIdentifiers", new String[]{str}, 12));
        if (!AegisUtils.isNullOrEmpty(column)) {
            try {
                hashSet = parseDownloadIds(column);
            } catch (JSONException e) {
                Log.getStackTraceString(e);
                char[] cArr2 = AegisUtils.HEX_DIGITS;
            }
            long[] jArr = hashSet.size() == 0 ? new long[0] : new long[hashSet.size()];
            int i = 0;
            for (Object obj : hashSet.toArray()) {
                jArr[i] = ((Long) obj).longValue();
                i++;
            }
            // DownloadManager.remove cancels each id and deletes its file; it is called only with
            // at least one id.
            if (jArr.length != 0) {
                char[] cArr3 = AegisUtils.HEX_DIGITS;
                ((DownloadManager) this.appContext.getSystemService("download")).remove(jArr);
            }
        }
        try {
            String filePath = apiDatabase.getStringColumn(new QueryArgs("filePath", new String[]{str}, 12));
            if (!AegisUtils.isNullOrEmpty(filePath)) {
                str2 = filePath;
            }
            // Only delete a folder that belongs to this download
            if (!AegisUtils.isNullOrEmpty(str2) && !AegisUtils.isNullOrEmpty(str) && str2.contains(str)) {
                // contains is a substring test, so /sdcard/v/abc123 passes for id abc123, as does
                // any path holding the id anywhere.
                deleteRecursively(new File(str2));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            char[] cArr4 = AegisUtils.HEX_DIGITS;
        }
        try {
            // Rows are deleted by media id only after the key id, license and paths above have
            // been read.
            apiDatabase.deleteRows("offline_vdos", new String[]{str});
        } catch (SQLiteException | IllegalStateException e) {
            Log.getStackTraceString(e);
            char[] cArr5 = AegisUtils.HEX_DIGITS;
        }
        // the player's own record of the download, and its cached media, go as well
        try {
            this.downloadDb.removeDownload(str);
        } catch (IOException e) {
            Log.getStackTraceString(e);
        }
        // A release needs both a non-empty key set id and a license URL; if either is missing, no
        // release request is made.
        if (array != null && array.length != 0 && !AegisUtils.isNullOrEmpty(license)) {
            try {
                releaseLicense(license, array);
            } catch (Exception e) {
                Log.getStackTraceString(e);
                char[] cArr6 = AegisUtils.HEX_DIGITS;
            }
        }
    }

    /**
     * Mode 1 returns only the tracker's list. new Handler() binds to the calling thread's Looper,
     * so that thread must have one and receives the callback.
     */
    public final void loadDownloads(StorageRequest request, ListCallback callback) {
        this.settings.recordUsage();
        this.workHandler.post(new QueryTask(this, request, new Handler(), callback, 1));
    }

    /**
     * Mode 0 combines database rows with the tracker's list and delivers them on the calling
     * thread, like loadDownloads.
     */
    public final void loadDownloadList(StorageRequest request, ListCallback callback) {
        this.settings.recordUsage();
        this.workHandler.post(new QueryTask(this, request, new Handler(), callback, 0));
    }
}
