/*
 * Bundles many unrelated library callbacks into one class: `type` picks the branch where one
 * interface method serves several roles, and `value` holds the object each role works on. Every
 * method casts `value` to the type it expects, so a method called on an instance built for another
 * role throws ClassCastException. The companion sets up one usage logger backed by a UsageStore
 * and schedules a periodic background sync, and logUsage then counts calls per calling method in a
 * usage_log table. Other methods parse Mp4Webvtt boxes and caption SEI messages, describe a
 * one-segment DASH index, pool entries, gather HLS track groups, collect jsoup text, and route
 * insets and menu events through private library fields read by reflection.
 */
package app.dispatch3

import android.app.ActionBar
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.TypedArray
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.drawable.Drawable
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.DecorToolbar
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.graphics.Insets
import com.google.android.material.internal.NavigationMenuPresenter
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationView
import android.graphics.Rect
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.CorruptionException
import androidx.media3.common.util.Assertions
import storage.CorruptionHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.exoplayer.dash.DashSegmentIndex
import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.SubtitleParser.OutputOptions
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import com.ralronia.aegis.workers.ApiUsageDataSyncer
import hls.HlsMediaPeriod
import inject.InstanceFactory
import inject.InstanceProvider
import pdf.DocumentSource
import pool.PooledEntry
import sqlite.UsageDbHelper
import store.UsageStore
import webvtt.WebvttCueInfoBuilder
import webvtt.WebvttCueParser
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.CDataNode
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor
import java.io.InputStream
import java.io.FileNotFoundException
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose holder whose behaviour depends on [type]; [value] holds the
 * backing object of that mode.
 */
open class TaggedDispatcher : OnApplyWindowInsetsListener, SubtitleParser, SequenceableLoader.Callback<SequenceableLoader>,
    DashSegmentIndex, ModelLoaderFactory<Any, Any>, LocalUriFetcherFactory<InputStream>, CorruptionHandler, NodeVisitor,
    DocumentSource, MenuBuilder.Callback, InstanceFactory, ActionBarDrawerToggle.Delegate {
    /**
     * Selects the branch in onApplyWindowInsets (1 or any other), in onMenuModeChange and
     * onMenuItemSelected (20, 21 or any other) and in the model-loader build (13 or any other);
     * the other methods do not read it.
     */
    @JvmField
    var type: Int = 0
    /**
     * Backing object for the current role; getDrmInfo also replaces it with its cached result, so
     * an instance used for getDrmInfo must start with null or a JSONObject here.
     */
    @JvmField
    var value: Any? = null

    /**
     * Calls the function stored by the function constructor (type 28); with any other value the
     * cast fails.
     */
    override fun handleCorruption(e: CorruptionException): Any? {
        return (value as (CorruptionException) -> Any?).invoke(e)
    }

    /**
     * Declares the EIA-608 caption format on the output at construction, so it comes before any
     * sample data that consume writes.
     */
    constructor(output: TrackOutput) {
        type = 29
        value = output
        output.format(
            Format.Builder()
                .setId(null)
                .setSampleMimeType("application/eia-608")
                .setSubsampleOffsetUs(Long.MAX_VALUE)
                .build()
        )
    }

    /**
     * Stores the function that handleCorruption calls to produce replacement data.
     */
    constructor(produceNewData: (CorruptionException) -> Any?) {
        type = 28
        value = produceNewData
    }

    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    companion object {

        @JvmField
        @Volatile
        var instance: TaggedDispatcher? = null
        /**
         * Set once by schedulePeriodicSync and returned by every later call.
         */
        @JvmField
        var usageInstance: TaggedDispatcher? = null
        /**
         * Taken from the first context passed to schedulePeriodicSync; logUsage dereferences it
         * with !!, so logUsage throws NullPointerException if it runs before that setup.
         */
        @JvmField
        var packageName: kotlin.String? = null

        /** appcompat's action bar over a Toolbar; the class is the library's own. */
        private val TOOLBAR_ACTION_BAR: Class<*> by lazy { Class.forName("androidx.appcompat.app.ToolbarActionBar") }

        /**
         * Builds the usage logger on the first call that has a non-null context; later calls, and
         * calls with a null context before setup, just return the stored instance or null.
         */
        @JvmStatic
        fun schedulePeriodicSync(c: Context?): TaggedDispatcher? {
            val current = usageInstance
            if (current == null && c != null) {
                val logger = TaggedDispatcher(17, false)
                if (current != null) {
                    throw RuntimeException("Singleton class Logger can only be accessed by `getInstance()` method")
                }
                // The logger's value is the store that logUsage reads from and writes to.
                logger.value = UsageStore.getInstance(c)
                usageInstance = logger
                packageName = c.packageName
                // The trigger set stays empty, so on every API level the work has no content-URI
                // triggers and needs only a connected network.
                val contentUriTriggers = LinkedHashSet<Constraints.ContentUriTrigger>()
                val constraints = Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) contentUriTriggers.toSet() else emptySet()
                )
                val unit = TimeUnit.MINUTES
                // Runs ApiUsageDataSyncer every 15 minutes, WorkManager's shortest period, first
                // after a 15-minute delay; retries back off linearly starting from 120 minutes.
                val builder = PeriodicWorkRequest.Builder(ApiUsageDataSyncer::class.java, 15L, unit)
                builder.setConstraints(constraints)
                val request = builder.setInitialDelay(15L, unit)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 120L, unit)
                    .build()
                // KEEP leaves an already enqueued job with this unique name and its schedule in
                // place, so calling this again does not restart the timer.
                WorkManager.getInstance(c)
                    .enqueueUniquePeriodicWork(
                        "ApiUsageDataSyncer", ExistingPeriodicWorkPolicy.KEEP, request
                    )
            }
            return usageInstance
        }
    }

    /**
     * Glide's UriLoader calls this for each local URI; value must be a ContentResolver here.
     */
    override fun build(uri: Uri): DataFetcher<InputStream> {
        return StreamLocalUriFetcher(value as ContentResolver, uri)
    }

    /** Records the calling method in the usage log; see logUsage. */
    fun recordUsage() {
        logUsage()
    }

    /** The form the download dialog calls before it starts a download; see logUsage. */
    fun ensureReady() {
        logUsage()
    }

    /** Counts calls per caller method in the usage log when the caller belongs to this app. */
    fun logUsage() {
        // Frame 3 is taken as the method being counted and frame 4 as its caller; the call is
        // counted only when the frame-4 class name contains the package name.
        val stackTrace = Thread.currentThread().stackTrace
        if (stackTrace.size <= 3) {
            return
        }
        val element = stackTrace[3]
        if (!stackTrace[4].className.contains(packageName!!)) {
            return
        }
        val selectionArgs = arrayOfNulls<String>(1)
        val methodName = element.methodName
        val className = element.className
        val store = value as UsageStore
        val readableDatabase: SQLiteDatabase = (store.helper as UsageDbHelper).readableDatabase
        val columns = arrayOf("hash", "count")
        // Rows are keyed by the string hash of method name plus class name, so two method and
        // class pairs with equal hashes share one count.
        val hashCode = (methodName + className).hashCode()
        selectionArgs[0] = hashCode.toString()
        val cursor: Cursor = readableDatabase.query("usage_log", columns, "hash = ?", selectionArgs, null, null, null)
        // A missing row counts as 0; the cursor is closed on both the normal and the throwing path
        // before the write.
        var count = try {
            if (cursor.moveToFirst()) {
                cursor.getInt(cursor.getColumnIndexOrThrow("count"))
            } else {
                0
            }
        } catch (e: Throwable) {
            cursor.close()
            throw e
        }
        cursor.close()
        val values = ContentValues()
        values.put("method_name", methodName)
        values.put("class_name", className)
        values.put("hash", hashCode)
        // A first call for a method stores count 1, and each later call stores one more than the
        // value just read.
        count++
        values.put("count", count)
        // A failed write is swallowed: the stack-trace string is built and discarded, so the
        // caller never sees the error.
        try {
            store.save(values, "usage_log")
        } catch (e: SQLiteException) {
            Log.getStackTraceString(e)
        }
    }

    /** Reads the DRM properties once and caches them in [value]. */
    @Throws(UnsupportedSchemeException::class)
    fun getDrmInfo(): JSONObject {
        // After the first complete run this holds the result, so the DRM object is opened at most
        // once per successful call sequence.
        val cached = value as JSONObject?
        if (cached != null) {
            return cached
        }
        // Throws UnsupportedSchemeException when the device lacks the Widevine scheme; nothing is
        // cached then.
        val drm = MediaDrm(C.WIDEVINE_UUID)
        val keys = arrayOf(
            "description", "vendor", "version", "algorithms", "systemId", "securityLevel", "appId",
            "maxHdcpLevel", "hdcpLevel", "maxNumberOfSessions", "numberOfOpenSessions", "oemCryptoApiVersion"
        )
        val info = JSONObject()
        try {
            // Each property is read on its own, so one the device lacks or refuses is skipped and
            // the rest are still recorded.
            for (key in keys) {
                try {
                    info.put(key, drm.getPropertyString(key))
                } catch (e: JSONException) {
                    Log.getStackTraceString(e)
                } catch (e: IllegalArgumentException) {
                    Log.getStackTraceString(e)
                } catch (e: IllegalStateException) {
                    Log.getStackTraceString(e)
                }
            }
            try {
                // The byte-array property is stored only as the hex string of HashUtils.digest
                // applied to it, not in raw form.
                info.put(
                    "deviceUniqueId",
                    HashUtils.toHexString(HashUtils.digest(drm.getPropertyByteArray("deviceUniqueId")))
                )
            } catch (e: JSONException) {
                Log.getStackTraceString(e)
            } catch (e: IllegalArgumentException) {
                Log.getStackTraceString(e)
            } catch (e: IllegalStateException) {
                Log.getStackTraceString(e)
            } catch (e: NoSuchAlgorithmException) {
                Log.getStackTraceString(e)
            }
        } catch (e: Throwable) {
            // release runs here on failure and below on success, so the MediaDrm is released on
            // both paths before returning or rethrowing.
            drm.release()
            throw e
        }
        drm.release()
        value = info
        return info
    }

    /** Forwards ATSC closed-caption SEI messages to the track output. */
    fun consume(timeUs: Long, seiBuffer: ParsableByteArray) {
        // Each SEI message starts with a type and a size, each coded as a run of 255 bytes plus a
        // final byte below 255; a single leftover byte is not parsed.
        while (seiBuffer.bytesLeft() > 1) {
            var payloadSize = 0
            var payloadType = 0
            var typeByte: Int
            // For example, bytes FF 05 give payloadType 255 + 5 = 260, and a lone 04 gives 4.
            do {
                typeByte = seiBuffer.readUnsignedByte()
                payloadType += typeByte
            } while (typeByte == 255)
            var sizeByte: Int
            do {
                sizeByte = seiBuffer.readUnsignedByte()
                payloadSize += sizeByte
            } while (sizeByte == 255)
            // Type-4 payloads of at least 8 bytes are peeked for their header fields, then the
            // position is rewound so the whole payload, header included, goes to the output.
            if (payloadType == 4 && payloadSize >= 8) {
                val start = seiBuffer.position
                val countryCode = seiBuffer.readUnsignedByte()
                val providerCode = seiBuffer.readUnsignedShort()
                val userIdentifier = seiBuffer.readInt()
                val userDataTypeCode = seiBuffer.readUnsignedByte()
                seiBuffer.setPosition(start)
                // 1195456820 is the 'GA94' user identifier.
                if (countryCode == 181 && providerCode == 49 && userIdentifier == 1195456820 && userDataTypeCode == 3) {
                    (value as TrackOutput).sampleData(seiBuffer, payloadSize)
                    (value as TrackOutput).sampleMetadata(timeUs, 1, payloadSize, 0, null)
                    // sampleData has already consumed payloadSize bytes, so this skips the
                    // skipBytes below.
                    continue
                }
            }
            // Any other payload is stepped over by its declared size.
            seiBuffer.skipBytes(payloadSize)
        }
    }

    /**
     * Builds the key with the same prefix ViewModelProvider uses for its default key; value must
     * be the provider made by the (store, factory) constructor.
     */
    fun getViewModel(modelClass: Class<*>): ViewModel {
        val kClass = modelClass.kotlin
        // Local and anonymous classes have no qualified name, so they are rejected with
        // IllegalArgumentException.
        val canonicalName = kClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        return (value as ViewModelProvider).get(key, modelClass as Class<ViewModel>)
    }

    /**
     * Takes an entry under the deque's lock, or makes a new one when the pool is empty; value is
     * the ArrayDeque made by constructor 9.
     */
    fun obtain(): PooledEntry {
        val entry = synchronized(value as ArrayDeque<*>) {
            (value as ArrayDeque<PooledEntry>).poll()
        }
        return entry ?: PooledEntry()
    }

    /**
     * Keeps at most 10 entries; an entry offered to a full pool is dropped.
     */
    fun offer(entry: PooledEntry) {
        synchronized(value as ArrayDeque<*>) {
            val pool = value as ArrayDeque<PooledEntry>
            if (pool.size < 10) {
                pool.offer(entry)
            }
        }
    }

    /** Collects the track groups of all wrappers once the last one has prepared. */
    fun onPrepared() {
        // Each wrapper calls this once when it prepares; only the call that brings the pending
        // count to zero goes on to build the track groups.
        val period = value as HlsMediaPeriod
        if (--period.pendingPrepareCount > 0) {
            return
        }
        // Two passes, counting first so the array is sized exactly and then copying; for wrappers
        // with 2 and 3 groups the array has 5 slots, filled 0 to 1 and then 2 to 4.
        var totalTrackGroupCount = 0
        for (wrapper in period.sampleStreamWrappers) {
            wrapper.assertIsPrepared()
            totalTrackGroupCount += wrapper.trackGroups.length
        }
        val trackGroupArray = arrayOfNulls<TrackGroup>(totalTrackGroupCount)
        var trackGroupIndex = 0
        for (wrapper in period.sampleStreamWrappers) {
            wrapper.assertIsPrepared()
            val wrapperTrackGroupCount = wrapper.trackGroups.length
            var j = 0
            while (j < wrapperTrackGroupCount) {
                wrapper.assertIsPrepared()
                trackGroupArray[trackGroupIndex] = wrapper.trackGroups.get(j)
                j++
                trackGroupIndex++
            }
        }
        // requireNoNulls throws if a slot is empty; both passes walk the same wrappers, so every
        // slot has been filled.
        period.trackGroups = TrackGroupArray(*trackGroupArray.requireNoNulls())
        // The period's callback is told only after trackGroups has been set.
        period.callback.onPrepared(period)
    }

    /**
     * Asks for the soft keyboard for the focused view, or for the target itself when it is a text
     * editor or in edit mode; does nothing when value is null.
     */
    fun show() {
        val target = value as View? ?: return
        var view: View?
        if (!target.isInEditMode && !target.onCheckIsTextEditor()) {
            view = target.rootView.findFocus()
        } else {
            target.requestFocus()
            view = target
        }
        // Falls back to the window's content view when nothing has focus.
        if (view == null) {
            view = target.rootView.findViewById(android.R.id.content)
        }
        // Only a view whose window has focus gets the request, and the request is posted to run
        // after the current message.
        if (view != null && view.hasWindowFocus()) {
            val focused: View = view
            focused.post {
                (focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(focused, 0)
            }
        }
    }

    /**
     * value is an InstanceProvider; the cast throws ClassCastException if it returns anything
     * other than a StandardIntegrityManager.
     */
    override fun get(): Any {
        val integrity = (value as InstanceProvider).get()
        return integrity as StandardIntegrityManager
    }

    /**
     * This index describes one segment: number 0 starts at time 0, spans the whole period and is
     * the RangedUri in value, so every time maps to segment 0.
     */
    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
        return 0
    }

    /**
     * True only when the platform action bar exists and shows home-as-up.
     */
    override fun isNavigationVisible(): Boolean {
        val actionBar = (value as Activity).actionBar
        return actionBar != null && (actionBar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP) != 0
    }

    /**
     * Sets only the type; value stays null and flag is not read.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long {
        return periodDurationUs
    }

    override fun isExplicit(): Boolean {
        return true
    }

    override fun getSegmentUrl(segmentNum: Long): RangedUri {
        return value as RangedUri
    }

    /**
     * Wraps the store and factory in a ViewModelProvider with empty creation extras, for use by
     * getViewModel.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) {
        type = 23
        val defaultCreationExtras = CreationExtras.Empty
        type = 23
        value = ViewModelProvider(store, factory, defaultCreationExtras)
    }

    override fun getFirstSegmentNum(): Long {
        return 0
    }

    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 0
    }

    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        // Matches getSegmentCount: one segment whatever the time.
        return 1
    }

    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        // No later segment ever becomes available.
        return C.TIME_UNSET
    }

    /**
     * Creates the backing object for numbered roles: 9 a pool deque, 12 a GlideUrl cache of size
     * 500, 14 a nested type-12 instance whose cache build reads, 24 a copy-on-write list; any
     * other number gets an empty ParsableByteArray, which the Mp4Webvtt parse reuses.
     */
    constructor(i: Int) {
        this.type = i
        value = when (i) {
            9 -> ArrayDeque<Any>()
            12 -> ModelCache<GlideUrl, GlideUrl>(500L)
            14 -> TaggedDispatcher(12)
            24 -> CopyOnWriteArrayList<Any>()
            else -> ParsableByteArray()
        }
    }

    override fun getTimeUs(segmentNum: Long): Long {
        return 0
    }

    /**
     * Falls back to the activity itself when it has no action bar, so it never returns null and
     * the !! in getThemeUpIndicator holds.
     */
    override fun getActionBarThemedContext(): Context? {
        val activity = value as Activity
        val actionBar = activity.actionBar
        return if (actionBar != null) actionBar.themedContext else activity
    }

    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: OutputOptions,
        output: Consumer<CuesWithTiming>
    ) {
        // The shared buffer is reset on each call, so no state carries over from earlier input;
        // its limit is offset + length, and reading starts at offset.
        val buffer = value as ParsableByteArray
        buffer.reset(data, offset + length)
        buffer.setPosition(offset)
        val cues = ArrayList<Cue>()
        // Each top-level box has a 4-byte size that counts its own 8-byte header, then a 4-byte
        // type; boxes that are not cues are skipped whole.
        while (buffer.bytesLeft() > 0) {
            Assertions.checkArgument(buffer.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val boxSize = buffer.readInt()
            // Four header bytes have already been read, hence boxSize - 4 is checked against what
            // is left.
            Assertions.checkArgument(
                boxSize >= 8 && boxSize - 4 <= buffer.bytesLeft(),
                "Invalid Mp4Webvtt Top Level box size found."
            )
            // 'vttc' box
            if (buffer.readInt() == 1987343459) {
                // Child boxes are read until the cue box's size is used up: a settings box gives
                // position and style, a payload box gives text, and any other child is skipped.
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var cueBuilder: Cue.Builder? = null
                while (remaining > 0) {
                    Assertions.checkArgument(remaining >= 8, "Incomplete vtt cue box header found.")
                    val childSize = buffer.readInt()
                    val childType = buffer.readInt()
                    remaining -= 8
                    val payloadLength = childSize - 8
                    Assertions.checkArgument(
                        childSize >= 8 && payloadLength <= remaining && payloadLength <= buffer.bytesLeft(),
                        "Invalid vtt cue box size found."
                    )
                    // The payload is decoded as UTF-8 and then skipped, so every child's bytes are
                    // consumed whatever its type.
                    val payload = String(buffer.data, buffer.position, payloadLength, Charsets.UTF_8)
                    buffer.skipBytes(payloadLength)
                    remaining -= payloadLength
                    // 'sttg' box
                    if (childType == 1937011815) {
                        val infoBuilder = WebvttCueInfoBuilder()
                        WebvttCueParser.parseCueSettingsList(payload, infoBuilder)
                        cueBuilder = infoBuilder.toCueBuilder()
                        continue
                    }
                    // 'payl' box
                    if (childType == 1885436268) {
                        text = WebvttCueParser.parseCueText(null, payload.trim(), Collections.emptyList())
                    }
                }
                // A cue box without a payload child still yields a cue with empty text; an 8-byte
                // cue box with no children adds one such cue.
                if (text == null) {
                    text = ""
                }
                val cue: Cue
                if (cueBuilder != null) {
                    cueBuilder.setText(text)
                    cue = cueBuilder.build()
                } else {
                    val infoBuilder = WebvttCueInfoBuilder()
                    infoBuilder.text = text
                    cue = infoBuilder.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            buffer.skipBytes(boxSize - 8)
        }
        // All cues go out in one batch; both times are Long.MIN_VALUE + 1, the same value as
        // C.TIME_UNSET, so the batch carries no start or duration of its own.
        output.accept(CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun parseToLegacySubtitle(data: ByteArray, offset: Int, length: Int): Subtitle {
        return super.parseToLegacySubtitle(data, offset, length)
    }

    /**
     * Uses the interface default, which passes the whole array to the ranged parse above.
     */
    override fun parse(data: ByteArray, outputOptions: OutputOptions, output: Consumer<CuesWithTiming>) {
        super.parse(data, outputOptions, output)
    }

    /**
     * Forwards a wrapper's request to keep loading to the period's callback.
     */
    override fun onContinueLoadingRequested(source: SequenceableLoader) {
        val period = value as HlsMediaPeriod
        period.callback.onContinueLoadingRequested(period)
    }

    /**
     * Both calls are skipped when the activity has no platform action bar.
     */
    override fun setActionBarUpIndicator(drawable: Drawable?, contentDescRes: Int) {
        val actionBar = (value as Activity).actionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable)
            actionBar.setHomeActionContentDescription(contentDescRes)
        }
    }

    /**
     * Builds the visited tree's text in value's StringBuilder: text is added with whitespace
     * collapsed unless a nearby ancestor preserves it or it is CDATA; a block element or br adds
     * one space when text exists and does not already end in a space.
     */
    override fun head(node: Node, depth: Int) {
        val isText = node is TextNode
        val accum = value as StringBuilder
        if (isText) {
            val textNode = node as TextNode
            val txt = textNode.getWholeText()
            if (!preserveWhitespace(textNode.parentNode()) && textNode !is CDataNode) {
                // Passing whether the text ends in a space lets leading whitespace of txt be
                // dropped instead of doubled.
                StringUtil.appendNormalisedWhitespace(accum, txt, lastCharIsWhitespace(accum))
            } else {
                accum.append(txt)
            }
        } else if (node is Element) {
            if (accum.length > 0) {
                val tag = node.tag()
                if ((tag.isBlock || tag.normalName().equals("br")) && !lastCharIsWhitespace(accum)) {
                    accum.append(' ')
                }
            }
        }
    }

    /** Whether the text so far ends in a space, as jsoup's text accumulator checks. */
    private fun lastCharIsWhitespace(accum: StringBuilder): Boolean {
        return accum.length != 0 && accum[accum.length - 1] == ' '
    }

    /** Whether node, or one of its five nearest ancestors, keeps its whitespace (as pre does). */
    private fun preserveWhitespace(node: Node?): Boolean {
        var current = node
        var depth = 0
        while (current is Element && depth < 6) {
            if (current.tag().preserveWhitespace()) {
                return true
            }
            current = current.parent()
            depth++
        }
        return false
    }

    override fun getCueReplacementBehavior(): Int {
        return 2
    }

    /**
     * Type 1 handles insets for a CoordinatorLayout, and any other type handles them for a
     * NavigationView.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (type) {
            1 -> {
                val layout = value as CoordinatorLayout
                var result = insets
                // Work happens only when the insets differ from the stored ones; equal insets are
                // returned unchanged.
                if (!Objects.equals(layout.lastWindowInsets, result)) {
                    setLibraryField(layout, CoordinatorLayout::class.java, "mLastInsets", result)
                    // The status-bar background is drawn only with a positive top inset; the
                    // layout skips drawing only when it has neither that nor a background.
                    val drawStatusBarBackground = result.getSystemWindowInsetTop() > 0
                    setLibraryField(layout, CoordinatorLayout::class.java, "mDrawStatusBarBackground", drawStatusBarBackground)
                    layout.setWillNotDraw(!drawStatusBarBackground && layout.background == null)

                    // Children that fit system windows and have a behavior receive the insets in
                    // child order, and the first behavior that consumes them stops the rest.
                    if (!result.isConsumed) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            if (child.fitsSystemWindows) {
                                val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
                                val layoutBehavior = layoutParams.behavior
                                if (layoutBehavior != null) {
                                    result = layoutBehavior.onApplyWindowInsets(layout, child, result)
                                    if (result.isConsumed) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                    layout.requestLayout()
                }
                return result
            }

            else -> {
                val navigationView: NavigationView = value as NavigationView
                // The insets rect is created on first use and then updated in place.
                if (libraryField<Rect?>(navigationView, ScrimInsetsFrameLayout::class.java, "insets") == null) {
                    setLibraryField(navigationView, ScrimInsetsFrameLayout::class.java, "insets", Rect())
                }
                libraryField<Rect>(navigationView, ScrimInsetsFrameLayout::class.java, "insets").set(
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
                )
                val presenter: NavigationMenuPresenter = libraryField(navigationView, NavigationView::class.java, "presenter")

                val top = insets.getSystemWindowInsetTop()
                // Top padding changes only when the top inset changes: it is 0 with a header or
                // when the menu is not behind the status bar, and the inset otherwise; a 63-pixel
                // inset with no header, behind the bar, gives padding 63.
                if (libraryField<Int>(presenter, NavigationMenuPresenter::class.java, "paddingTopDefault") != top) {
                    setLibraryField(presenter, NavigationMenuPresenter::class.java, "paddingTopDefault", top)
                    val paddingTop: Int
                    val noTopPadding = presenter.headerCount > 0 || !presenter.isBehindStatusBar
                    if (noTopPadding) paddingTop = 0 else paddingTop = top
                    val menuView: View = libraryField(presenter, NavigationMenuPresenter::class.java, "menuView")
                    menuView.setPadding(0, paddingTop, 0, menuView.paddingBottom)
                }
                val menuView: View = libraryField(presenter, NavigationMenuPresenter::class.java, "menuView")
                // Bottom padding follows the bottom inset on every call and keeps the top padding.
                menuView.setPadding(0, menuView.paddingTop, 0, insets.getSystemWindowInsetBottom())

                // The header layout gets the full, unconsumed insets.
                ViewCompat.dispatchApplyWindowInsets(libraryField<View>(presenter, NavigationMenuPresenter::class.java, "headerLayout"), insets)
                val impl = insets
                // Drawing is skipped when there are no system insets or no inset foreground to
                // draw.
                navigationView.setWillNotDraw(impl.getSystemWindowInsets().equals(Insets.NONE) || libraryField<Drawable?>(navigationView, ScrimInsetsFrameLayout::class.java, "insetForeground") == null)
                navigationView.postInvalidateOnAnimation()
                // Returns the insets with the system window insets consumed.
                return impl.consumeSystemWindowInsets()
            }
        }
    }

    override fun reset() {
    }

    /**
     * Reads a field of a library view by its name in that library. The window-insets and menu
     * callbacks below are the libraries' own, and they work on state the libraries keep to
     * themselves.
     */
    private fun <T> libraryField(owner: Any, declaringClass: Class<*>, name: String): T {
        // getDeclaredField looks only at declaringClass and not its superclasses, so the field
        // must be declared there or NoSuchFieldException is thrown.
        val field = declaringClass.getDeclaredField(name)
        field.isAccessible = true
        return field.get(owner) as T
    }

    /**
     * Same lookup as libraryField, but writes fieldValue.
     */
    private fun setLibraryField(owner: Any, declaringClass: Class<*>, name: String, fieldValue: Any?) {
        val field = declaringClass.getDeclaredField(name)
        field.isAccessible = true
        field.set(owner, fieldValue)
    }

    override fun getThemeUpIndicator(): Drawable? {
        // Reads homeAsUpIndicator from the action-bar style of the themed context; the TypedArray
        // is recycled before returning.
        val t: Context = getActionBarThemedContext()!!
        val a: TypedArray = t.obtainStyledAttributes(
            null,
            intArrayOf(android.R.attr.homeAsUpIndicator),
            android.R.attr.actionBarStyle,
            0
        )
        val indicator: Drawable? = a.getDrawable(0)
        a.recycle()
        return indicator
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        when (type) {
            // For a Toolbar-backed support action bar, the panel is reported closed while its
            // overflow shows; otherwise the menu is reported opened only if the window callback
            // agrees to prepare it.
            20 -> {
                val actionBar = value as androidx.appcompat.app.ActionBar
                val decorToolbar: DecorToolbar = libraryField(actionBar, TOOLBAR_ACTION_BAR, "mDecorToolbar")
                val overflowShowing = decorToolbar.isOverflowMenuShowing
                val callback: Window.Callback = libraryField(actionBar, TOOLBAR_ACTION_BAR, "mWindowCallback")
                // 108 is the support action bar feature id.
                if (overflowShowing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(
                        Window.FEATURE_OPTIONS_PANEL,
                        null,
                        menu
                    )
                ) {
                    callback.onMenuOpened(108, menu)
                }
            }

            21 -> {
                // An ActionMenuView passes the change to its own menu-builder callback, if it has
                // one.
                val callback: MenuBuilder.Callback? = libraryField(value as ActionMenuView, ActionMenuView::class.java, "mMenuBuilderCallback")
                callback?.onMenuModeChange(menu)
            }

            else -> {
                val toolbar = value as Toolbar
                val menuView: ActionMenuView? = libraryField(toolbar, Toolbar::class.java, "mMenuView")
                val overflowShowing = menuView != null && menuView.isOverflowMenuShowing

                // For a Toolbar, menu providers prepare the menu only while the overflow is
                // hidden; the Toolbar's own callback is told in both cases.
                if (!overflowShowing) {
                    val menuHost: MenuHostHelper = libraryField(toolbar, Toolbar::class.java, "mMenuHostHelper")
                    for (provider in libraryField<CopyOnWriteArrayList<MenuProvider>>(menuHost, MenuHostHelper::class.java, "mMenuProviders")) {
                        provider.onPrepareMenu(menu)
                    }
                }

                val menuCallback: MenuBuilder.Callback? = libraryField(toolbar, Toolbar::class.java, "mMenuBuilderCallback")
                menuCallback?.onMenuModeChange(menu)
            }
        }

    }


    /**
     * Nothing happens when the activity has no platform action bar.
     */
    override fun setActionBarDescription(contentDescRes: Int) {
        val actionBar = (value as Activity).actionBar
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescRes)
        }
    }

    override fun tail(node: Node, depth: Int) {
        // Together with head this turns <p>a</p>b into "a b": head of p adds nothing to empty
        // text, a is appended, this adds a space because text follows, then b is appended.
        if (node is Element && node.tag().isBlock && node.nextSibling() is TextNode) {
            val accum = value as StringBuilder
            if (!lastCharIsWhitespace(accum)) {
                accum.append(' ')
            }
        }
    }

    @Throws(FileNotFoundException::class)
    override fun createDocument(context: Context, pdfiumCore: PdfiumCore, password: String?): PdfDocument {
        // Opens value's Uri read-only; openFileDescriptor throws FileNotFoundException when it
        // cannot open it, and the password is passed to Pdfium as given.
        val parcelFileDescriptor = context.contentResolver
            .openFileDescriptor(value as Uri, "r")
        return pdfiumCore.newDocument(parcelFileDescriptor, password)
    }

    override fun getSegmentCount(periodDurationUs: Long): Long {
        return 1
    }

    /**
     * Type 13 loads Uris through this instance's build(uri); any other type loads GlideUrls with
     * the cache of the nested instance in value, as set up by constructor 14.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        when (type) {

            13 -> {
                return UriLoader(this) as ModelLoader<Any, Any>
            }

            else -> {
                return HttpGlideUrlLoader((value as TaggedDispatcher).value as ModelCache<GlideUrl, GlideUrl>) as ModelLoader<Any, Any>
            }
        }


    }

    override fun teardown() {
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {


        when (type) {

            20 -> {
                // A Toolbar action bar leaves the selection unhandled here.
                return false
            }

            21 -> {
                // The click listener leads to its enclosing Toolbar through the listener's
                // outer-instance field; that Toolbar's menu host gets the item first, then the
                // window callback of its listener's enclosing action bar, called with feature id
                // 0.
                val listener: ActionMenuView.OnMenuItemClickListener? = libraryField(value as ActionMenuView, ActionMenuView::class.java, "mOnMenuItemClickListener")
                var handled = false

                if (listener != null) {
                    val toolbar = libraryField<Any>(listener, listener.javaClass, "this$0") as Toolbar
                    val selected: Boolean
                    if (libraryField<MenuHostHelper>(toolbar, Toolbar::class.java, "mMenuHostHelper").onMenuItemSelected(item)) {
                        selected = true
                    } else {
                        val toolbarListener: Toolbar.OnMenuItemClickListener? = libraryField(toolbar, Toolbar::class.java, "mOnMenuItemClickListener")
                        selected = if (toolbarListener != null) {
                            libraryField<Window.Callback>(libraryField<Any>(toolbarListener, toolbarListener.javaClass, "this$0"), TOOLBAR_ACTION_BAR, "mWindowCallback").onMenuItemSelected(0, item)
                        } else {
                            false
                        }
                    }
                    if (selected) {
                        handled = true
                    }
                }
                // False when there is no click listener or when neither handler takes the item.
                return handled

            }
            else -> {
                // Other types pass the selection to the Toolbar's menu-builder callback; with no
                // callback the selection is unhandled.
                val menuCallback: MenuBuilder.Callback? = libraryField(value as Toolbar, Toolbar::class.java, "mMenuBuilderCallback")
                return menuCallback != null && menuCallback.onMenuItemSelected(menu, item)
            }
        }
    }
}
