/*
 * Prepares a media download through a DownloadHelper and, once the helper reports back, turns the
 * enqueued request into a DownloadSpec and a JSON request payload, then hands it to
 * VdoDownloadService. The constructor starts preparation only if the foreground data-sync
 * permission check passes, and the helper then calls onPrepared or onPrepareError. onPrepared
 * scans the tracks for DRM data to choose a path: clear content goes straight to startDownload,
 * while DRM content runs a DownloadInfoTask first when host.started is set. startDownload applies
 * the selected track overrides, starts the service through startDownloadService and queues
 * SourceRecord tasks for the poster and captions. Failures go through reportError, which notifies
 * matching listeners and logs a downloadError event for the video's session.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Pair
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import app.dispatch3.AegisUtils
import app.dispatch3.TaggedDispatcher
import app.download2.StatusNotifier
import app.drm.DownloadDispatcher
import app.enqueue.EnqueueAction
import app.enqueue.EnqueueRequest
import app.holder.DownloadDatabase
import app.holder.DownloadInfo
import app.holder.KeyValue
import app.holder.PlaybackOptions
import app.resources.StringResources
import app.ui.list.StringHelper
import app.util.LoadErrorInfo
import com.ralronia.aegis.core.spec.DownloadSpec
import com.ralronia.aegis.offline.exoplayer.VdoDownloadService
import model.MediaTrackInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import telemetry.session.SessionBase
import text.charmatch.CharsetUtils
import java.io.File
import java.io.IOException

/**
 * Every method casts task.action to EnqueueAction and its options to PlaybackOptions, so a request
 * of any other shape fails with ClassCastException.
 */
class DownloadTracker(val host: DownloadTracker2, manager: DownloadHelper, task: EnqueueRequest) : DownloadHelper.Callback {
    /**
     * Shared by every SourceRecord task this tracker queues for the poster and captions; init
     * stores this tracker in its value only when preparation starts.
     */
    val worker = TaggedDispatcher(25, false)
    val task: EnqueueRequest

    var spec: DownloadSpec? = null
    /**
     * Read by startDownload for securityLevel and annotationCode, and by startDownloadService for
     * the key set id when host.started is true.
     */
    var drmInfo: DownloadDispatcher? = null

    init {
        // task must be assigned before the permission check, because reportError, which the check
        // may call, reads task.action.
        this.task = task
        // Preparation only starts when the foreground service permission needed on API 34+ is declared
        if (checkForegroundPermission()) {
            // Registers this tracker as the helper's callback, so that onPrepared or
            // onPrepareError is called later.
            manager.prepare(this)
            worker.value = this
        }
    }

    /**
     * Returns true without any check when targetSdkVersion is below 34. Otherwise it reports error
     * 1007 with the permission message and returns false if the device runs API 34+ and the
     * permission is not granted, or if the manifest does not request it. For example, targetSdk 34
     * on an API 33 device skips the grant check but still needs the manifest entry.
     */
    private fun checkForegroundPermission(): Boolean {
        val context: Context = host.appContext
        val pm: PackageManager = context.getPackageManager()
        val targetSdkVersion: Int = context.getApplicationInfo().targetSdkVersion
        if (targetSdkVersion >= 34) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val pVar: Int = pm.checkPermission(
                    "android.permission.FOREGROUND_SERVICE_DATA_SYNC",
                    context.getPackageName()
                )
                if (pVar != PackageManager.PERMISSION_GRANTED) {
                    val err: String = context.getResources().getString(StringResources.vdo_download_permission_required)
                    reportError(
                        1007,
                        -1,
                        context.getResources().getString(StringResources.vdo_download_permission_required)
                    )
                    return false
                }
            }
            try {
                // A NameNotFoundException from this lookup is swallowed, and the method falls
                // through to return true.
                val pi: PackageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
                val requestedPermissions = pi.requestedPermissions
                if (!requestedPermissions.contains("android.permission.FOREGROUND_SERVICE_DATA_SYNC")) {
                    val err: String = context.getResources().getString(StringResources.vdo_download_permission_required)
                    reportError(
                        1007,
                        -1,
                        context.getResources().getString(StringResources.vdo_download_permission_required)
                    )
                    return false
                }
            } catch (e: PackageManager.NameNotFoundException) {
                val err: String? = e.message
            }
        }
        return true
    }

    /**
     * Builds the content path from the download directory, File.separator and "exoplayer" through
     * StringHelper.appendTwoToBuilder, recomputing it on every read.
     */
    val downloadDirectory: String
        get() {
            val downloadDirectory =
                DownloadUtil.getDownloadDirectory(host.appContext)
            return StringHelper.appendTwoToBuilder(
                StringBuilder().append(downloadDirectory),
                File.separator,
                "exoplayer"
            )
        }

    /**
     * Builds an error payload, notifies the listeners tied to this video, then records the
     * download and a downloadError event through the host's event logger.
     */
    fun reportError(
        errorCode: Int,
        httpCode: Int,
        errorDescription: String?
    ) {
        var errorPayload: String?
        try {
            val json: JSONObject = JSONObject()
            if (!AegisUtils.isNullOrEmpty(errorDescription)) {
                json.put("message", errorDescription)
            }
            // Non-positive codes, such as the -1 that every caller in this class passes, leave
            // httpStatus out.
            if (httpCode > 0) {
                json.put("httpStatus", httpCode)
            }
            // An empty object becomes null instead of "{}". For example, the description "Failed
            // to start download" with httpCode -1 yields {"message":"Failed to start download"}.
            errorPayload = if (json.length() > 0) json.toString() else null
        } catch (e: JSONException) {
            val err: String = Log.getStackTraceString(e)
            errorPayload = null
        }
        // A message registered for errorCode in LoadErrorInfo replaces the JSON payload entirely,
        // even when a description was given.
        val knownReasons = LoadErrorInfo.getInstance(host.appContext).errorMessages
        if (knownReasons.containsKey(errorCode)) {
            errorPayload = knownReasons[errorCode]
        }
        val options = (task.action as EnqueueAction).options as PlaybackOptions
        val ids = arrayOf(options.mediaId)
        val options2 = options
        val endTimeInstant: Long = System.currentTimeMillis()
        host.getDownloads(true, ids).isEmpty()
        // Each StatusNotifier's manager listeners are matched by offlineUrl against the video id,
        // and every match gets onDownloadError.
        for (listener in host.listeners as Set<StatusNotifier>) {
            val metaInfo = ((task.action as EnqueueAction).options as PlaybackOptions).mediaId
            for (i in listener.manager.listeners) {
                val mid = options2.videoId
                val providerKey = i.offlineUrl
                if (providerKey != null && providerKey == mid) {
                    i.fragment.onDownloadError()
                }
            }
        }
        val eventLogger = host.eventLogger
        val context: Context = host.appContext
        val currentSpec = spec
        val currentTask = task
        val directory = downloadDirectory
        // The event logger serves as the lock. The nested synchronized block below uses the same
        // monitor, which is reentrant on the JVM, so it does not block.
        synchronized(eventLogger) {
            eventLogger.recordDownload(context, options2.videoId, currentSpec, currentTask, directory)
            try {
                val json: JSONObject = JSONObject()
                // The event carries status 6, the error code as reason, the chosen payload and a
                // timestamp taken before the listeners were notified.
                json.put("status", 6)
                json.put("reason", errorCode)
                json.put("reasonDescription", errorPayload)
                json.put("lastModifiedTimestamp", endTimeInstant)
                synchronized(eventLogger) {
                    val session = (eventLogger.sessions as HashMap<*, *>)[options2.videoId] as SessionBase?
                    if (session != null) {
                        session.recordEvent("downloadError", json.toString())
                    }
                }
            } catch (e: JSONException) {
                val err: String = Log.getStackTraceString(e)
            }
        }
    }

    /**
     * Requires spec to be set already, since spec!! throws otherwise. A JSONException from
     * building the caption entries propagates to the caller, while one from the main fields is
     * only logged.
     */
    @Throws(JSONException::class)
    fun startDownload(manager: DownloadHelper) {
        // Create the downloadRequest data with posters and caption paths
        val action = task.action as EnqueueAction
        val mediaItem = action.options as PlaybackOptions
        val posterBuilder = StringBuilder()
        posterBuilder.append(DownloadUtil.getDownloadDirectory(host.appContext))
        val separator = File.separator
        StringHelper.appendThreeToBuilder(posterBuilder, separator, "posters", separator)
        // The poster path is the download directory followed by a posters folder and the last path
        // segment of the poster URL.
        val posterPaths = posterBuilder.append(Uri.parse(mediaItem.posterUrl).lastPathSegment).toString()

        val downloadContentDirectory: String = downloadDirectory
        val captionPathData: MutableList<Pair<String, MediaTrackInfo>> = ArrayList()
        for (captionInfo in mediaItem.captions) {
            val captionBuilder = StringBuilder()
            captionBuilder.append(DownloadUtil.getDownloadDirectory(host.appContext))
            val captionSeparator = File.separator
            StringHelper.appendThreeToBuilder(captionBuilder, captionSeparator, "captions", captionSeparator)
            // Captions use the same layout under a captions folder, keyed by each URL's last path
            // segment, and each path is paired with its track info for the payload and for the
            // later SourceRecord tasks.
            val captionPath = captionBuilder.append(Uri.parse(captionInfo.url).lastPathSegment).toString()
            captionPathData.add(Pair(captionPath, captionInfo))
        }

        val isOfflineMode: Boolean = host.started
        val downloadRequestData: JSONObject = JSONObject()
        val currentSpec = spec!!
        val specJson: JSONObject = JSONObject()
        // Every spec entry is copied into a JSON object, which is stored as a string under dlspec.
        for (entry in currentSpec.entries) {
            specJson.put(entry.key, entry.value)
        }
        val downloadSpecString = specJson.toString()
        val captionInfoArray: JSONArray = JSONArray()
        for (captionPathEntry in captionPathData) {
            val captionEntry: JSONObject = JSONObject()
            captionEntry.put("caption_path", captionPathEntry.first)

            // caption_info
            val captionDetails: JSONObject = JSONObject()
            captionDetails.put("url", captionPathEntry.second.url)
            captionDetails.put("lang", captionPathEntry.second.language)
            captionDetails.put("label", captionPathEntry.second.label)
            captionDetails.put("isDefault", captionPathEntry.second.isDefault)
            captionDetails.put("captionName", captionPathEntry.second.captionName)
            captionEntry.put("caption_info", captionDetails)
            captionInfoArray.put(captionEntry)
        }

        try {
            downloadRequestData.put("title", (action.options as PlaybackOptions).title)
            downloadRequestData.put("displayTitle", null)
            downloadRequestData.put("description", (action.options as PlaybackOptions).description)
            downloadRequestData.put("displayDescription", null)
            downloadRequestData.put("posterPath", posterPaths)
            downloadRequestData.put("dlspec", downloadSpecString)
            downloadRequestData.put("localStorageFolder", downloadContentDirectory)
            // saved_offline holds the negation of host.started.
            downloadRequestData.put("saved_offline", !isOfflineMode)
            downloadRequestData.put("scrub_path", null)
            downloadRequestData.put("captions", captionInfoArray)
            // DRM fields are added only when drmInfo is set, and each one only when its value is
            // non-null.
            if (drmInfo != null) {
                val drminfo: DownloadDispatcher = drmInfo!!
                val securityLevel = drminfo.securityLevel as String?
                if (securityLevel != null) {
                    downloadRequestData.put("securityLevel", securityLevel)
                }
                val annotationCode = drmInfo!!.annotationCode as String?
                if (annotationCode != null) {
                    downloadRequestData.put("annotationCode", annotationCode)
                }
            }
        } catch (e: JSONException) {
            val err = Log.getStackTraceString(e)
        }
        val downloadRequestSize = manager.periodCount
        val key = mediaItem.mediaId

        // With no periods, the service starts without any track selection, and no poster or
        // caption SourceRecord runs.
        if (downloadRequestSize == 0) {
            startDownloadService(manager, key, downloadRequestData)
            return
        }
        // Only period 0 is re-selected: its default selections are cleared and replaced by
        // overrides for the requested tracks.
        manager.clearTrackSelections(0)
        val mappedTrackInfo = manager.getMappedTrackInfo(0)
        val trackSelectionOverrides = host.downloadManager.buildUpon()
        val trackSelectionIndices = action.trackIndices as IntArray
        run applySelection@{
            for (trackSelectionIndex in trackSelectionIndices) {
                val trackInfo = (action.options as PlaybackOptions).tracks[trackSelectionIndex]
                // A track id packs the renderer, group and track indices
                val trackId = trackInfo.id
                // For example, id 8258 is 1 shl 13 plus 2 shl 5 plus 2, giving renderer 1, group 2
                // and track 2. The masks limit the renderer to 0..7, the group to 0..255 and the
                // track to 0..31.
                val rendererIndex = trackId shr 13 and 0x7
                val groupIndex = trackId shr 5 and 0xFF
                val trackIndex = trackId and 0x1F
                if (rendererIndex < 0 || groupIndex < 0 || trackIndex < 0) {
                    return@applySelection
                }
                val trackGroup = mappedTrackInfo.getTrackGroups(rendererIndex).get(groupIndex)
                val trackType = trackInfo.type
                // A track of any type other than 1, 2 or 3 adds no override.
                if (trackType == 2 || trackType == 1 || trackType == 3) {
                    val selectionOverride = TrackSelectionOverride(trackGroup, trackIndex)
                    trackSelectionOverrides.addOverride(selectionOverride)
                }
            }
            val parameters = trackSelectionOverrides.build()
            // Selection runs once with all overrides, then once more per override with that
            // override set again. A playback exception is rethrown unchecked, so it propagates
            // out of startDownload.
            manager.addTrackSelection(0, parameters)
        }
        startDownloadService(manager, key, downloadRequestData)
        // Reached only if track selection did not throw. Poster and caption fetches are queued on
        // the shared worker after the service intent was sent, each tagged with the media id.
        SourceRecord(worker, mediaItem.posterUrl, posterPaths, key).execute()
        for (captionPathEntry in captionPathData) {
            SourceRecord(
                worker,
                captionPathEntry.second.url, captionPathEntry.first, key
            ).execute()
        }
    }

    /**
     * Turns the JSON payload into a DownloadRequest and sends it to VdoDownloadService as an
     * ADD_DOWNLOAD intent with stop reason 0.
     */
    fun startDownloadService(
        manager: DownloadHelper,
        key: String?,
        downloadRequestData: JSONObject
    ) {
        // The JSON text is encoded with CharsetUtils.DEFAULT_CHARSET and becomes the request's
        // custom data. key must be non-null because of key!!.
        val byteArray: ByteArray = downloadRequestData.toString().toByteArray(CharsetUtils.DEFAULT_CHARSET)
        // The request takes the media item's uri, mime type, key set id and cache key. With a
        // media source it also gets the stream keys of every period's selected tracks.
        var downloadRequest: DownloadRequest = manager.getDownloadRequest(key!!, byteArray)

        val isOfflineMode: Boolean = host.started
        val context: Context = host.appContext
        // When host.started is true, drmInfo must be set, since drmInfo!! throws otherwise; its
        // payload becomes the request's key set id.
        if (isOfflineMode) {
            val keySetId = drmInfo!!.payload as ByteArray?
            downloadRequest = downloadRequest.copyWithKeySetId(keySetId)
        }

        try {
            // foreground is sent as an extra and also decides whether startForegroundService is
            // used, which happens only on API 26 and above.
            val foreground: Boolean = DownloadTracker2.isServiceRunning(host)
            val i = Intent(
                context,
                VdoDownloadService::class.java
            )
                .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                .putExtra("foreground", foreground)
                .putExtra("download_request", downloadRequest)
                .putExtra("stop_reason", 0)

            if (foreground) {
                if (Util.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(i)
                } else {
                    context.startService(i)
                }
            } else {
                context.startService(i)
            }

            // Releases the media preparer (at most once) and the track selector.
            manager.release()
        } catch (e: Exception) {
            // Any failure while starting the service is reported to the download database, and the
            // helper is released on this path too.
            DownloadDatabase.getInstance(context).reportError(e, null, true)
            manager.release()
        }
    }

    /**
     * Both kinds of preparation failure report code 1001 and differ only in the message; the
     * helper is released afterwards.
     */
    override fun onPrepareError(helper: DownloadHelper, exception: IOException) {
        val errorString = if (exception is DownloadHelper.LiveContentUnsupportedException) {
            "Downloading live content unsupported"
        } else {
            "Failed to start download"
        }
        reportError(
            1001,
            -1,
            errorString
        )
        helper.release()
    }

    /**
     * Picks the download path once the helper has prepared: clear content starts directly, while
     * DRM content needs API 18 and scheme data in the manifest.
     */
    override fun onPrepared(manager: DownloadHelper) {
        val task = task
        var drm: Format? = null

        var periodIndex = 0
        // Walks periods, renderers, groups and tracks, and stops at the first format that carries
        // drmInitData. drm is overwritten for every format seen, so running past the last period
        // resets it to null.
        search@ while (true) {
            val periodCount = manager.periodCount
            if (periodIndex >= periodCount) {
                drm = null
                break
            }
            val mappedTrackInfo = manager.getMappedTrackInfo(periodIndex)
            for (j in 0 until mappedTrackInfo.rendererCount) {
                val trackGroupArray = mappedTrackInfo.getTrackGroups(j)
                for (k in 0 until trackGroupArray.length) {
                    val trackGroup = trackGroupArray.get(k)
                    for (l in 0 until trackGroup.length) {
                        val format = trackGroup.getFormat(l)
                        drm = format
                        if (format.drmInitData != null) {
                            break@search
                        }
                    }
                }
            }
            periodIndex++
        }

        // For clear content, the spec is built and the download starts at once. A JSONException
        // from either step is logged, and the download does not start.
        if (drm == null) {
            try {
                spec = toDownloadSpec(task)
                startDownload(manager)
            } catch (e: JSONException) {
                Log.e("DownloadTracker", "startDownload failed", e)
            }
            return
        }

        // DRM downloads need API 18. Below that level, only a log line is written.
        if (Util.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Log.e(
                "DownloadTracker",
                "Downloading DRM protected content is not supported on API versions below 18"
            )
            return
        }

        val drmFormat: DrmInitData? = drm.drmInitData
        if (drmFormat != null) {
            // Only the first scheme entry that has data is used. If none has data, the log line at
            // the end is the only outcome.
            for (j in 0 until drmFormat.schemeDataCount) {
                if (drmFormat.get(j).hasData()) {
                    try {
                        // A JSONException here is only logged, which leaves spec with its earlier
                        // value for the DownloadInfo below.
                        spec = toDownloadSpec(task)
                    } catch (e: JSONException) {
                        val err = Log.getStackTraceString(e)
                    }

                    val downloadSpec: DownloadInfo = try {
                        DownloadInfo(
                            spec,
                            ((task.action as EnqueueAction).options as PlaybackOptions).mediaId,
                            false
                        )
                    } catch (e: Exception) {
                        // A JSONException or NullPointerException ends the attempt with error 1005
                        // naming the exception class; any other exception is rethrown.
                        if (e !is JSONException && e !is NullPointerException) {
                            throw e
                        }
                        val err = Log.getStackTraceString(e)
                        val message = "Invalid spec: " + e.javaClass.getSimpleName()
                        reportError(
                            1005,
                            -1,
                            message
                        )
                        return
                    }

                    // When host.started is true, a DownloadInfoTask is given this tracker and the
                    // helper; otherwise the download starts directly.
                    if (host.started) {
                        DownloadInfoTask(host.appContext, downloadSpec, this, manager).execute()
                    } else {
                        try {
                            startDownload(manager)
                        } catch (e: JSONException) {
                            Log.e("DownloadTracker", "startDownload failed", e)
                        }
                    }
                    return
                }
            }
        }
        Log.e(
            "DownloadTracker",
            "Downloading content where DRM scheme data is not located in the manifest is not supported"
        )
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun toDownloadSpec(task: EnqueueRequest): DownloadSpec {
            val options = task.action as EnqueueAction
            val mediaInfo = options.options as PlaybackOptions
            val mediaMetaImage = JSONObject()

            val trackJSONArray: JSONArray = JSONArray()
            val selectorIndices = options.trackIndices as IntArray
            for (selectorIndex in selectorIndices) {
                val trackInfo = mediaInfo.tracks[selectorIndex]
                val type = trackInfo.type
                val trackId = trackInfo.id
                if (type == 1) {
                    trackJSONArray.put(trackId)
                } else if (type == 2) {
                    trackJSONArray.put(trackId)
                }
            }
            mediaMetaImage.put("tids", trackJSONArray)

            val basePath = task.basePath as String?
            val locationString = "" + basePath + File.separator + mediaInfo.mediaId
            val downloadOptionsObj = mediaMetaImage.toString()
            val elements: ArrayList<KeyValue> = ArrayList()
            val posterPath = JSONObject()
            elements.add(KeyValue("dss.mid", mediaInfo.mediaId))
            elements.add(KeyValue("dss.loc", locationString))
            elements.add(KeyValue("dss.type", "dash"))
            elements.add(KeyValue("dss.meta", mediaInfo.meta))
            elements.add(KeyValue("dss.manf", mediaInfo.manifest))
            elements.add(KeyValue("dss.lic", mediaInfo.license))
            elements.add(KeyValue("dss.lictokenparams", mediaInfo.licenseTokenParams))
            elements.add(KeyValue("dss.dlopts", downloadOptionsObj))
            val posterUrl = mediaInfo.posterUrl
            if (!AegisUtils.isNullOrEmpty(posterUrl)) {
                // The poster URL is stored under key h_0 only when it is non-empty. dss.pos is
                // always added, as {} when there is no poster.
                posterPath.put("h_" + 0.toString(), posterUrl)
            }
            elements.add(KeyValue("dss.pos", posterPath.toString()))

            val downloadInfo = DownloadSpec(elements)
            return downloadInfo
        }
    }
}
