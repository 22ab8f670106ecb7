/*
 * Keeps an in-memory view of media3 downloads and relays status to registered StatusNotifier
 * listeners. The downloads map, keyed by request uri, is loaded from the download index in the
 * background when the tracker is built, and DownloadTrackerListener, which the constructor
 * registers on the DownloadManager, keeps it current. getDownloads filters that map for callers,
 * notifyListeners pushes the manager's current downloads and can repeat itself every second, and
 * removeDownload deletes the poster and caption files named in a download's request data before
 * removing the download. The map is written from a background thread as well as from listener
 * callbacks, so both collections are concurrent.
 */
package app.download;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import androidx.media3.exoplayer.offline.DownloadRequest;

import app.device.DispatchRunnable;
import app.download2.DownloadInfo2;
import app.download2.StatusNotifier;
import app.dispatch3.AegisUtils;

import com.ralronia.aegis.offline.exoplayer.VdoDownloadService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import model.TimedRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.charmatch.CharsetUtils;

import analytics.AppUpdateResult;

public final class DownloadTracker2 {
    public final Context appContext;
    public final DataSource.Factory dataSourceFactory;
    public final AppUpdateResult eventLogger;
    public final Handler handler;
    public final DefaultTrackSelector.Parameters downloadManager;
    /**
     * Optional; when set, its current task is attached to logged download-change events.
     */
    public DownloadTracker downloadCallback = null;
    /**
     * While true, each notifyListeners call schedules another run one second later.
     */
    public boolean restartPending = false;
    public boolean started = true;
    public final DownloadTrackerListener listener = new DownloadTrackerListener(this);
    /**
     * Holds StatusNotifier instances; copy-on-write, so dispatch loops iterate a stable snapshot
     * even if listeners are added or removed meanwhile.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    /**
     * Maps a request uri to its media3 Download.
     */
    public final ConcurrentHashMap downloads = new ConcurrentHashMap();
    public final DownloadIndex downloadIndex;

    public DownloadTracker2(Context context, DataSource.Factory dataSourceFactory, DownloadManager playbackState) {
        this.appContext = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        this.downloadIndex = playbackState.getDownloadIndex();
        // The download helper's defaults: the highest supported bitrate, with audio channels not
        // limited to what the device can play.
        DefaultTrackSelector.Parameters options = new DefaultTrackSelector.Parameters.Builder(context).build();
        DefaultTrackSelector.Parameters.Builder builder = options.buildUpon();
        builder.setForceHighestSupportedBitrate(true);
        builder.setConstrainAudioChannelCountToDeviceCapabilities(false);
        this.downloadManager = builder.build();
        this.handler = new Handler(Looper.getMainLooper());
        // Shared event logger, created here on first use and reused by any later tracker.
        if (AppUpdateResult.instance == null) {
            AppUpdateResult.instance = new AppUpdateResult(8);
        }
        this.eventLogger = AppUpdateResult.instance;
        // The listener is registered before the background load starts, so changes that arrive
        // during the load still reach the map.
        playbackState.addListener(this.listener);
        AsyncTask.execute(new DownloadRunnable(this, 1));
    }

    /**
     * If VdoDownloadService is running, returns whether it is in the foreground. Otherwise returns
     * whether this process has importance IMPORTANCE_FOREGROUND.
     */
    public static boolean isServiceRunning(DownloadTracker2 downloadTracker2) {
        Pair<Boolean, Boolean> result = new Pair<>(false, false);
        ActivityManager activityManager = (ActivityManager) downloadTracker2.appContext.getSystemService("activity");
        for (ActivityManager.RunningServiceInfo procService : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (VdoDownloadService.class.getName().equals(procService.service.getClassName())) {
                if (procService.foreground) {
                    result = new Pair<>(true, true);
                } else {
                    result = new Pair<>(true, false);
                }
                // Only the first matching service entry is considered.
                break;
            }
        }
        boolean isServiceRunning = result.first.booleanValue();
        boolean isServiceForeground = result.second.booleanValue();
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        boolean isAppForeground = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        if (!isServiceRunning) {
            return isAppForeground;
        }
        return isServiceForeground;
    }

    /**
     * Returns the downloads whose savedOffline flag equals the argument. When mediaIds is not
     * null, the result is further limited to records whose title is in that array. Each returned
     * title is also added to every listener's pendingIds. For example, with mediaIds {"a"} and
     * matching entries titled a and b, only a is returned and marked pending. Order follows map
     * iteration and is not fixed.
     */
    public final ArrayList getDownloads(boolean savedOffline, String[] mediaIds) {
        ConcurrentHashMap downloadData = getDownloadMap();
        ArrayList mediaEntries = new ArrayList();
        HashSet mediaIdsWaiting = new HashSet();
        Iterator downloadsIterator = downloadData.entrySet().iterator();
        while (true) {
            boolean z = true;
            if (downloadsIterator.hasNext()) {
                Map.Entry downloadsEntry = (Map.Entry) downloadsIterator.next();
                DownloadInfo2 downloadInfo = DownloadInfo2.fromDownload((Download) downloadsEntry.getValue());
                if (downloadInfo.savedOffline == savedOffline) {
                    TimedRecord mediaEntry = downloadInfo.record;
                    if (mediaIds != null) {
                        if (!Arrays.asList(mediaIds).contains(mediaEntry.title)) {
                            z = false;
                        }
                    }
                    if (z) {
                        mediaEntries.add(downloadInfo);
                        mediaIdsWaiting.add(mediaEntry.title);
                    }
                }
            } else {
                CopyOnWriteArraySet copyOnWriteArraySet = this.listeners;
                if (copyOnWriteArraySet != null) {
                    Iterator it2 = copyOnWriteArraySet.iterator();
                    while (it2.hasNext()) {
                        StatusNotifier notifier = (StatusNotifier) it2.next();
                        notifier.pendingIds.addAll(mediaIdsWaiting);
                    }
                }
                return mediaEntries;
            }
        }
    }

    /**
     * Returns the live shared map rather than a snapshot, so callers see later updates.
     */
    public final ConcurrentHashMap getDownloadMap() {
        new ConcurrentHashMap();
        return this.downloads;
    }

    /**
     * For each current download and each listener, dispatches a freshly built DownloadInfo2, so n
     * downloads and m listeners make n times m calls.
     */
    public final void notifyListeners() {
        DownloadManager manager;
        synchronized (DownloadUtil.class) {
            DownloadUtil.initDownloadManager(this.appContext);
            manager = DownloadUtil.downloadManager;
        }
        Iterator it = manager.getCurrentDownloads().iterator();
        while (it.hasNext()) {
            Download download = (Download) it.next();
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                StatusNotifier notifier = (StatusNotifier) it2.next();
                notifier.dispatchStatus(DownloadInfo2.fromDownload(download));
            }
        }
        if (this.restartPending) {
            Handler handler = this.handler;
            // Clears every callback queued on this handler so at most one repeat is waiting, then
            // queues the next run one second ahead.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new DownloadRunnable(this, 0), 1000L);
        }
    }

    /**
     * Deletes the side files of the first download whose media id matches, then removes the
     * download itself. Poster and captions are read from the request's JSON data in separate
     * attempts, so a missing posterPath key does not stop caption deletion, and JSON errors are
     * swallowed. Removal goes through the shared DownloadManager only when the stored folder lies
     * under the default download directory; other locations are handed to a DispatchRunnable on
     * the main thread. An id unknown to the index ends the method after the file cleanup.
     */
    public final void removeDownload(String mediaId) throws IOException {
        for (Map.Entry entry : (Set<Map.Entry>) this.downloads.entrySet()) {
            Download download = (Download) entry.getValue();
            DownloadRequest request = download.request;
            MediaItem item = request.toMediaItem();
            byte[] metaSpec = request.data;
            if (item.mediaId.equals(mediaId)) {
                try {
                    JSONObject metaJson = new JSONObject(new String(metaSpec, CharsetUtils.DEFAULT_CHARSET));
                    File poster = new File(metaJson.getString("posterPath"));
                    if (poster.delete()) {
                        char[] hexDigits = AegisUtils.HEX_DIGITS;
                    }
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                    char[] hexDigits2 = AegisUtils.HEX_DIGITS;
                }
                ArrayList arrayList = new ArrayList();
                try {
                    JSONObject metaJson2 = new JSONObject(new String(metaSpec, CharsetUtils.DEFAULT_CHARSET));
                    JSONArray captionArray = metaJson2.getJSONArray("captions");
                    for (int j = 0; j < captionArray.length(); j++) {
                        arrayList.add(captionArray.getJSONObject(j).getString("caption_path"));
                    }
                } catch (JSONException e2) {
                    Log.getStackTraceString(e2);
                    char[] hexDigits3 = AegisUtils.HEX_DIGITS;
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String capPath = (String) it.next();
                    File cap = new File(capPath);
                    if (cap.delete()) {
                        Uri.parse(capPath).getLastPathSegment();
                        char[] hexDigits4 = AegisUtils.HEX_DIGITS;
                    }
                }
                // Stops at the first match, so any later entry with the same id keeps its files.
                break;
            }
        }
        Download download2 = ((DefaultDownloadIndex) this.downloadIndex).getDownload(mediaId);
        if (download2 == null) {
            return;
        }
        String storageFolder = DownloadInfo2.fromDownload(download2).storageFolder;
        // A substring test, so any folder path that contains the download directory's absolute
        // path counts as inside it.
        if (storageFolder != null && storageFolder.contains(DownloadUtil.getDownloadDirectory(this.appContext).getAbsolutePath())) {
            DownloadManager manager;
            synchronized (DownloadUtil.class) {
                DownloadUtil.initDownloadManager(this.appContext);
                manager = DownloadUtil.downloadManager;
            }
            manager.removeDownload(mediaId);
        } else {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(9, this, download2, mediaId));
        }
    }
}
