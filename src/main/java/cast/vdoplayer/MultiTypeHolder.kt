/*
 * Packs many unrelated roles into one class: subtitle, cast-metadata and time-sync callbacks,
 * Glide and ZXing factories, menu callbacks and byte readers. The `value` field holds the single
 * object each role works on, and every interface method casts `value` to the type it expects. So a
 * holder only serves the methods that match what its constructor stored; calling another role's
 * method fails with a ClassCastException. The `kind` code is read by the kind-only constructor to
 * choose a starting value, and afterwards only by toString and build; every other method acts on
 * which method is called, not on kind.
 */
package cast.vdoplayer

import settings.SettingsHolder

import engine.ResourceKey
import engine.ResourceExecutor

import resource.ResourceLoader

import loader.AssetFetcherFactory
import loader.Callbacks
import loader.DataLoader
import loader.LoaderMap
import loader.LoaderRegistry
import loader.ModelLoader
import loader.ResourceModelLoader
import loader.SimpleSourceFactory

import app.ui.list.StringHelper

import app.dispatch3.AegisUtils
import callbacks.ResultCallback
import castplayer.CastVdoPlayer
import castplayer.ErrorNotifier
import castplayer.LoadRequest
import app.handler.Assertions
import com.google.zxing.oned.EAN13Writer
import dash.DashSource
import dash.TimeSyncCallback
import encode.ResourceEncoder
import errors.ErrorRunnable
import androidx.media3.extractor.text.Subtitle
import androidx.media3.common.text.Cue
import executor.TaskExecutor
import com.bumptech.glide.util.pool.FactoryPools
import images.ImageSource
import listeners.ListenerHolder
import manifest.ManifestHolder
import manifest.ManifestSource
import com.google.zxing.common.BitMatrix
import com.google.zxing.EncodeHintType
import app.talbevel.tasks.MetaParser
import migration.SchemaMigration
import model.EmptyMetadata
import model.IndexedLabel
import model.MediaTrackInfo
import app.core.AppCoordinator
import app.util.MultiTypeAdapter
import androidx.media3.common.Player
import player.SpeedControl
import app.fonts.QueryProvider
import registry.EncoderEntry
import release.Releasable
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.upstream.ParsingLoadable
import support.ListenerRegistry
import support.ObjectPool
import tasks.ControllerHost
import app.device.DispatchRunnable
import time.TimeSync

import android.content.ClipData
import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.PanelState
import androidx.appcompat.app.WindowPanels
import androidx.appcompat.widget.SevenValues
import androidx.databinding.ObservedValueReference
import androidx.media3.exoplayer.dash.DashManifestStaleException
import androidx.viewpager2.widget.ViewPager2

import upstream.SourceListener

import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import engine.EngineJob
import images.EndOfFileException
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.images.WebImage
import com.google.zxing.BarcodeFormat
import com.ralronia.aegis.player.VdoInitParams

import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.ref.ReferenceQueue
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.EnumMap
import java.util.Locale
import java.util.TreeMap
import java.util.UUID

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.lifecycle.LifecycleOwner

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MultiTypeHolder
/**
 * Private, so outside code must use one of the secondary constructors, each of which pairs a kind
 * code with a value of the matching type.
 */
private constructor(
    @JvmField val kind: Int,
    @JvmField var value: Any?) : Subtitle, Player.Listener, Loader.Callback<ParsingLoadable<Long>>, QueryProvider, ImageSource, ResultCallback, ModelLoader, AssetFetcherFactory, Callbacks, FactoryPools.Factory<Any>, AccessibilityViewCommand, DataRewinder<Any>, Releasable, ManifestSource, MenuBuilder.Callback, MenuPresenter.Callback, ObservedValueReference, ResourceLoader, SourceListener {

    // The flag is ignored and value starts null, so only null-tolerant methods (close, query, the
    // time-sync load callbacks) are usable until value is assigned directly.
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    // Same as the primary constructor with the arguments swapped, allowing any value with any
    // kind.
    constructor(value: Any?, kind: Int) : this(kind, value)

    constructor(info: ContentInfo) : this(10, info)

    // The map is copied into a new HashMap before being wrapped read-only, so later changes to
    // loaderMap.map do not show through this holder.
    constructor(loaderMap: LoaderMap) : this(29, Collections.unmodifiableMap(HashMap(loaderMap.map)))

    constructor(context: Context, uri: Uri) : this(5, null) {
        // acquireUnstableContentProviderClient returns null when no provider matches the uri;
        // query then returns null and close does nothing. A non-null client stays held until close
        // releases it.
        value = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(view: androidx.databinding.ViewDataBinding, localFieldId: Int, queue: ReferenceQueue<Any>) : this(25, null) {
        // The listener is built after the primary constructor has run, so it can receive this
        // holder as its callback.
        value = androidx.databinding.FieldListener(view, localFieldId, this, queue)
    }

    constructor(kind: Int) : this(kind, null) {
        // Only 18, 19 and 28 get dedicated values: 18 gets the map that addMigrations fills and 28
        // the list that getEncoder scans. 19 gets a value built with argument 2. Every other kind
        // gets the EAN-13 writer that encode delegates to.
        value = when (kind) {
            18 -> LinkedHashMap<Any, Any>()
            19 -> bg.devlabs.fullscreenvideoview.a_2(2)
            28 -> ArrayList<Any>()
            else -> EAN13Writer()
        }
    }

    override fun getWrapped(): ContentInfo {
        // Kind-10 holders wrap a ContentInfo; getWrapped, getSource, getClip, getFlags and
        // toString all read that same object.
        return value as ContentInfo
    }

    override fun buildFetcher(uri: Uri): DataFetcher<*> {
        // Needs value to be a ContentResolver, which streams the uri's content.
        return StreamLocalUriFetcher(value as ContentResolver, uri)
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    override fun buildFetcher(assetManager: AssetManager, path: String): DataFetcher<*> {
        // Ignores value and builds the fetcher only from its arguments.
        return StreamAssetPathFetcher(assetManager, path)
    }

    // Reports a failed metadata fetch for the player in value, but only while that request is
    // still the player's current item.
    fun onMetadataError(statusCode: Int, loadRequest: Any?, error: Throwable?) {
        val player = value as CastVdoPlayer
        // The identity check drops late results for a request that has since been replaced.
        if (player.currentItem === loadRequest) {
            Log.e("CastVdoPlayer", "not received " + (error?.toString() ?: ""))
            val params: VdoInitParams = (loadRequest as LoadRequest).params
            // HTTP status picks the code, for example 404 gives 5122 and 503 gives 5123. Otherwise
            // an IOException gives 5124, and anything else, including a null error, gives 5120.
            val errorCode = if (statusCode >= 400 && statusCode < 500) 5122
            else if (statusCode >= 500 && statusCode < 600) 5123
            else if (error is IOException) 5124 else 5120
            val details = IndexedLabel(errorCode, "error getting meta data", statusCode)
            // Posting hands the failure to the player's handler thread instead of reporting it on
            // the thread that delivered the error.
            player.handler.post(DispatchRunnable(6, this, params, details))
        }
    }

    // Turns fetched metadata into a Cast load request in three parse stages: technology and item
    // info, then source and posters, then caption tracks. A failure in either of the first two
    // stages posts an error and returns; a failure in the third is absorbed and loading goes on.
    fun onMetadataReceived(loadRequest: Any?, meta: String) {
        val player = value as CastVdoPlayer
        val currentItem = player.currentItem
        // Stale responses, and responses arriving with no cast client, are dropped silently.
        if (currentItem !== loadRequest || player.castClient == null) {
            return
        }
        val handler = player.handler
        // Reached only when loadRequest and currentItem are both null.
        if (currentItem == null) {
            return
        }
        val technology: String?
        try {
            technology = CastVdoPlayer.pickTechnology(meta)
            val item = player.currentItem
            item.info = MetaParser.parseMeta(meta, item.params)
        } catch (e: Exception) {
            // Only these three exception types are reported as playback errors; any other
            // exception propagates to the caller.
            if (e !is JSONException && e !is UnsupportedEncodingException && e !is IllegalArgumentException) {
                throw e
            }
            Log.e("CastVdoPlayer", Log.getStackTraceString(e))
            // 3104 marks the first parse stage and 3105 the second; the last ErrorNotifier
            // argument also differs between them, 2 here and 1 below.
            val error = CastVdoPlayer.toPlaybackError(3104, e)
            handler.post(ErrorNotifier(player, error, 2))
            return
        }
        // A null technology means the metadata names no playable format.
        if (technology == null) {
            Log.e("CastVdoPlayer", "not supported")
            handler.post(ErrorRunnable(player, 16))
            return
        }
        val media: String?
        val drm: String?
        val title: String
        val nPreviews: Int
        val previewImages: Array<String?>
        try {
            // The pair's first element is the media URL and the second the license URL; either may
            // be null.
            val sourcePair = CastVdoPlayer.buildSourcePair(meta, technology, player.currentItem.params)
            media = sourcePair.first as String?
            drm = sourcePair.second as String?
            title = JSONObject(meta).optString("title")
            // getJSONArray throws when "posters" is missing, so metadata without posters fails
            // with 3105. optString only yields "" for a missing title.
            val previews: JSONArray = JSONObject(meta).getJSONArray("posters")
            nPreviews = previews.length()
            previewImages = arrayOfNulls(nPreviews)
            for (i in 0 until previews.length()) {
                previewImages[i] = previews.getJSONObject(i).getString("url")
            }
        } catch (e: Exception) {
            if (e !is JSONException && e !is UnsupportedEncodingException && e !is IllegalArgumentException) {
                throw e
            }
            Log.e("CastVdoPlayer", Log.getStackTraceString(e))
            val error = CastVdoPlayer.toPlaybackError(3105, e)
            handler.post(ErrorNotifier(player, error, 1))
            return
        }
        val mediaTracks = ArrayList<MediaTrack>()
        // The single slot starts at 0, which no caption id uses, so 0 means no caption chosen yet.
        val trackIds = LongArray(1)
        var activeTrackIds: LongArray? = trackIds
        try {
            val parser = MultiTypeAdapter(meta)
            val videoConfig = parser.parseVideoConfig("", player.currentItem.params.configOverride)
            val captionTracks = ArrayList<MediaTrackInfo>()
            parser.parseCaptions(captionTracks)
            val preferredLanguage: String? = player.currentItem.params.preferredCaptionsLanguage
            var defaultCaption: MediaTrackInfo? = null
            // A default caption is computed only when no language is preferred; with a preference,
            // only an exact language match can be selected.
            if (preferredLanguage == null) {
                // no specific caption language preference
                defaultCaption = AegisUtils.selectSubtitleTrack(null, captionTracks)
            }

            // caption track ids are odd numbers starting at 1
            var trackId = 1
            var defaultCaptionId = -1
            for (ti in captionTracks) {
                // If several tracks match the preferred language, the later one overwrites the
                // slot and wins.
                if (preferredLanguage != null && preferredLanguage == ti.language) {
                    trackIds[0] = trackId.toLong()
                } else if (ti == defaultCaption) {
                    defaultCaptionId = trackId
                }
                val id = trackId.toLong()
                val builder = MediaTrack.Builder(id, MediaTrack.TYPE_TEXT)
                builder.setName(ti.label)
                builder.setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                builder.setContentId(ti.url)
                builder.setLanguage(ti.language)
                mediaTracks.add(builder.build())
                // Three caption tracks get ids 1, 3 and 5.
                trackId += 2
            }
            // fall back to the default caption track when no preferred language matched
            if (trackIds[0] == 0L) {
                if (defaultCaptionId != -1) {
                    trackIds[0] = defaultCaptionId.toLong()
                } else {
                    activeTrackIds = null
                }
            }
            player.trackInfo = videoConfig
        } catch (e: Exception) {
            // Any failure while building tracks is absorbed: trackInfo becomes EmptyMetadata, and
            // tracks added before the failure are still sent.
            Log.getStackTraceString(e)
            AegisUtils.HEX_DIGITS
            player.trackInfo = EmptyMetadata()
        }
        player.uiCallback.setTitle(title)
        val flashvarsJson = player.currentItem.params.playbackInfo
        // extra data for remote playback
        val customData = JSONObject()
        // A JSONException leaves customData partly filled, and it is sent as is.
        try {
            customData.put("playbackInfo", flashvarsJson)
            customData.put("meta", meta)
            if (drm != null) {
                customData.put("licenseUrl", drm)
            }
        } catch (e: JSONException) {
            // ignore
        }
        val mediaType: String
        // Only "dash" and "hlse" map to a content type; any other technology throws
        // IllegalArgumentException here, outside every catch block.
        when (technology) {
            "dash" -> mediaType = "application/dash+xml"
            "hlse" -> mediaType = "application/x-mpegURL"
            else -> throw IllegalArgumentException()
        }
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        // Only the first poster is used, with 0 passed as width and height.
        if (nPreviews > 0) {
            val image = WebImage(Uri.parse(previewImages[0]), 0, 0)
            movieMetadata.addImage(image)
        }
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title)
        val infoBuilder = MediaInfo.Builder(media)
        infoBuilder.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        infoBuilder.setContentType(mediaType)
        infoBuilder.setMediaTracks(mediaTracks)
        infoBuilder.setMetadata(movieMetadata)
        infoBuilder.setCustomData(customData)
        val mediaInfo = infoBuilder.build()
        val requestBuilder = MediaLoadRequestData.Builder()
        requestBuilder.setMediaInfo(mediaInfo)
        // A null array leaves every track inactive on the receiver.
        requestBuilder.setActiveTrackIds(activeTrackIds)
        val params: VdoInitParams = player.currentItem.params
        requestBuilder.setAutoplay(params.autoplay)
        // resumePosition is converted to Long and passed straight through as the start time.
        requestBuilder.setCurrentTime(params.resumePosition.toLong())
        val request = requestBuilder.build()
        player.castClient.load(request)
    }

    @Suppress("UNCHECKED_CAST")
    fun addMigrations(vararg migrations: SchemaMigration) {
        for (migration in migrations) {
            val start = migration.startVersion
            val migrationMap = value as LinkedHashMap<Int, TreeMap<Int, SchemaMigration>>
            var nextVersionsMap = migrationMap[start]
            if (nextVersionsMap == null) {
                nextVersionsMap = TreeMap()
                migrationMap[start] = nextVersionsMap
            }
            val end = migration.endVersion
            if (nextVersionsMap.containsKey(end)) {
                Log.w("ROOM", "Overriding migration " + nextVersionsMap[end] + " with " + migration)
            }
            nextVersionsMap[end] = migration
        }
    }

    @Synchronized
    fun getEncoder(resourceClass: Class<*>): ResourceEncoder? {
        val size = (value as ArrayList<*>).size
        for (i in 0 until size) {
            val entry = (value as ArrayList<*>)[i] as EncoderEntry
            if (entry.resourceClass.isAssignableFrom(resourceClass)) {
                return entry.encoder
            }
        }
        return null
    }

    // The view is hidden only while attached to a parent, but the listener holder is dispatched
    // with 0 in both cases.
    fun hideView(v: View) {
        if (v.parent != null) {
            v.visibility = View.GONE
        }
        (value as ListenerHolder).dispatch(0)
    }

    @Throws(IOException::class)
    override fun maybeThrowError() {
        val source = value as DashSource
        source.loader.maybeThrowError()
        val error: DashManifestStaleException? = source.manifestError
        if (error != null) {
            throw error
        }
    }

    override fun cleanup() {
    }

    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun close() {
        // value is null when no provider matched in the uri constructor; the call is then a no-op.
        val obj = value as ContentProviderClient?
        obj?.release()
    }

    override fun create(): Any {
        // The seven slots are reordered for EngineJob. Slots one to four are the executors, passed
        // as disk cache, source, unlimited and animation; slots five and six are the job and
        // resource listeners; slot seven is the pool.
        val builder = value as SevenValues
        val diskCacheExecutor = builder.first as TaskExecutor
        val jobListener = builder.fifth as ResourceKey
        val resourceListener = builder.sixth as ResourceExecutor
        val sourceExecutor = builder.second as TaskExecutor
        val unlimitedExecutor = builder.third as TaskExecutor
        val animationExecutor = builder.fourth as TaskExecutor
        val pool = builder.seventh as ObjectPool
        return EngineJob(diskCacheExecutor, sourceExecutor, unlimitedExecutor, animationExecutor, jobListener,
                resourceListener, pool)
    }

    override fun perform(v: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The next index comes from the view argument, but paging is applied to the coordinator's
        // pager. The call returns true even when user input is disabled and nothing moves.
        val nextItem = (v as ViewPager2).currentItem + 1
        val viewPager = (value as AppCoordinator).lock as ViewPager2
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(nextItem, true)
        }
        return true
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // The subtitle has a single event at time 0: any negative time has that event next (index
        // 0); from 0 on, no event follows (-1).
        return if (timeUs < 0L) 0 else -1
    }

    override fun getEventTime(index: Int): Long {
        // Index 0 is the only valid index, matching getEventTimeCount.
        Assertions.checkArgument(index == 0)
        return 0L
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // Closing a submenu is handled on the panel that owns its root menu.
        val rootMenu = menu.getRootMenu()
        val isSubMenu = rootMenu !== menu
        val target = if (isSubMenu) rootMenu else menu
        val delegate = value as WindowPanels
        val panels = delegate.panels
        // Null panels give a count of 0, so no panel is found and nothing closes.
        val count = panels?.size ?: 0
        var panel: PanelState? = null
        for (i in 0 until count) {
            val candidate = panels!![i]
            if (candidate != null && candidate.menu === target) {
                panel = candidate
                break
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                // For a submenu, the panel-closed callback receives the root menu, and the panel
                // is closed as if all menus were closing.
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                delegate.closePanel(panel, true)
            } else {
                delegate.closePanel(panel, allMenusAreClosing)
            }
        }
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // Big-endian: bytes 0x01 then 0x02 give 258. Either read throws EndOfFileException on a
        // short stream.
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    override fun rewindAndGet(): Any {
        // Resetting the position to 0 lets the same buffer be read again from its start by each
        // caller.
        val buffer = value as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    // A completed time-sync load counts as success only if TimeSync was initialized, checked under
    // its lock.
    override fun onLoadCompleted(loadable: ParsingLoadable<Long>, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val callback = value as TimeSyncCallback?
        if (callback == null) {
            return
        }
        val initialized = synchronized(TimeSync.LOCK) {
            TimeSync.initialized
        }
        if (!initialized) {
            // Uninitialized sync is handled like a failed load: logged, then the manifest is
            // processed with true, the same path onLoadError takes.
            val error = IOException(ConcurrentModificationException())
            val source = callback.source
            Assertions.logError("DashMediaSource", "Failed to resolve time offset.", error)
            source.processManifest(true)
        } else {
            callback.onInitialized()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Cue> {
        // The stored list is returned for any time from 0 on, in line with the single event at
        // time 0.
        return if (timeUs >= 0L) {
            value as List<Cue>
        } else Collections.emptyList<Cue>()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner) {
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun query(
            uri: Uri,
            projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        // With no provider client the query returns null instead of throwing.
        val client = value as ContentProviderClient? ?: return null
        return try {
            // The selection "query = ?" is filled from selectionArgs; a RemoteException is logged
            // and turned into a null cursor.
            client.query(
                    uri,
                    projection,
                    "query = ?",
                    selectionArgs,
                    null,
                    null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    // UPC-A is encoded as EAN-13 by prefixing 0, so "036000291452" becomes "0036000291452". The
    // output uses the requested width and height.
    override fun encode(
            contents: String?,
            format: BarcodeFormat,
            width: Int,
            height: Int,
            hints: EnumMap<*, *>?): BitMatrix {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException(
                    "Can only encode UPC-A, but got $format")
        }
        val ean13Content = "0$contents"
        @Suppress("UNCHECKED_CAST")
        return (value as EAN13Writer).encode(
                ean13Content, BarcodeFormat.EAN_13, width, height, hints as Map<EncodeHintType, *>?)
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // Only a root menu triggers the window callback, with feature id 108. The menu must have
        // an action bar, a callback and an undestroyed window. It returns true in every case.
        if (menu === menu.getRootMenu()) {
            val data = value as WindowPanels
            if (data.hasActionBar) {
                val callback = data.window.callback
                if (callback != null && !data.destroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, size: Int): Int {
        var position = 0
        var count = 0
        while (position < size) {
            count = (value as InputStream).read(buffer, position, size - position)
            if (count == -1) {
                break
            }
            position += count
        }
        // EndOfFileException is thrown only when the stream ended before any byte was read in this
        // call.
        if (position == 0 && count == -1) {
            throw EndOfFileException()
        }
        return position
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        // Returns an unsigned byte in 0..255; end of stream throws instead of returning -1.
        val v = (value as InputStream).read()
        if (v == -1) {
            throw EndOfFileException()
        }
        return v.toShort()
    }

    override fun onLoadError(
            loadable: ParsingLoadable<Long>,
            elapsedRealtimeMs: Long,
            loadDurationMs: Long,
            err: IOException,
            errorCount: Int): Loader.LoadErrorAction {
        // Same fallback as an uninitialized completion. DONT_RETRY makes the loader give up after
        // this single attempt.
        val callback = value as TimeSyncCallback?
        if (callback != null) {
            val source = callback.source
            Assertions.logError("DashMediaSource", "Failed to resolve time offset.", err)
            source.processManifest(true)
        }
        return Loader.DONT_RETRY
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        // Negative requests skip nothing and report 0.
        if (total < 0L) {
            return 0L
        }

        var toSkip = total
        while (toSkip > 0L) {
            val stream = value as InputStream
            // InputStream.skip may return 0 before the end. A one-byte read then tells end of
            // stream apart from a stall, and a successful read counts as one skipped byte.
            val skipped = stream.skip(toSkip)
            if (skipped > 0L) {
                toSkip -= skipped
            } else if (stream.read() == -1) {
                // end of file
                break
            } else {
                toSkip -= 1L
            }
        }
        // Equals total unless the stream ended early; skipping 10 with 3 bytes left returns 3.
        return total - toSkip
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 7 expects a ComponentName in value; any other kind falls back to the default
            // toString.
            7 -> "ProviderMetadata{ componentName=" + (value as ComponentName).flattenToShortString() + " }"
            10 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun acquire(uuid: UUID): ManifestHolder {
        // The uuid is ignored; every call returns the same holder from value.
        return value as ManifestHolder
    }

    override fun removeListener(target: Any?) {
        StringHelper.check(target)
        throw NullPointerException()
    }

    override fun onLoadCanceled(
            loadable: ParsingLoadable<Long>,
            elapsedRealtimeMs: Long,
            loadDurationMs: Long,
            released: Boolean) {
        // Do nothing.
    }

    override fun addListener(target: Any?) {
        StringHelper.check(target)
        throw NullPointerException()
    }

    override fun build(registry: LoaderRegistry): DataLoader {
        // Kind 11 passes this holder along with its AssetManager. Kind 12 first asks the registry
        // for a Uri-to-AssetFileDescriptor loader. Every other kind wraps this holder in a
        // SimpleSourceFactory.
        when (kind) {
            11 -> {
                val assets = value as AssetManager
                return ResourceModelLoader(assets, this, 0)
            }
            12 -> {
                val uriLoader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = value as Resources
                return ResourceModelLoader(resources, uriLoader)
            }
            else -> return SimpleSourceFactory(this)
        }
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val c = value as SettingsHolder
        val listener = c.listener as ListenerRegistry?
        if (listener != null) {
            // The item id is used directly as an index into the speeds list. An id outside the
            // list throws.
            val speed = ((listener.settings as SettingsHolder).speeds as ArrayList<*>)[item.itemId] as Float
            val speedValue: Float = speed
            // Two decimals in the default locale: 1.5 gives "1.50x", or "1,50x" where a comma is
            // the decimal separator.
            val label = String.format(Locale.getDefault(), "%.2f", speed) + "x"
            (((listener.host as ControllerHost).controller as SpeedControl).view as bg.devlabs.fullscreenvideoview.SpeedControlView)
                    .setSpeed(label, speedValue)
            return true
        }

        // Returns false when no listener is registered, leaving the selection unhandled.
        return false
    }
}
