/*
 * Puts many single-method callback interfaces on one class, and the method called together with
 * kind decides how target is used. It covers decoder matching, cue encoding into source records,
 * dropped-event marking from a cursor, progress percentages, session-id handling, event-store
 * SQLite maintenance jobs, committing IME content to a View, dispatch of player listener events,
 * Cast context setup and forwarding track-registry changes. Each path casts target to its own
 * type, so target has to fit the method and kind that are called. Several constructors fix or drop
 * arguments, so kind alone picks the branch.
 */
package app.telemetry

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.OnSuccessListener
import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity
import app.handler.Matchable
import androidx.media3.common.util.ListenerSet as Notifiable
import app.device.CursorTask
import app.device.DispatchRunnable
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.resources.StringResources
import telemetry.session.DeviceInfo
import telemetry.session.OfflineSessionTracker
import telemetry.session.SessionTracker
import java.util.ArrayList
import java.util.HashMap
import app.routing.EventRecord
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider as ListenerHolder
import app.routing.ListenerSet
import app.routing.RecordKey
import app.routing.RecordScope
import app.routing.TrackRegistry
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import app.eventstore.EventExecutor
import app.eventstore.EventStoreQuery
import app.eventstore.MetricsSink
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics as EventStoreSummary
import app.scheduling.ContextLoader
import app.scheduling.TaskHolder
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import androidx.media3.extractor.text.CueEncoder
import androidx.media3.extractor.text.CuesWithTiming as SourceEvent
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as DecoderInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.datasource.cache.CacheWriter.ProgressListener as ImageLoader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection as ResultListener
import androidx.media3.exoplayer.drm.DrmSessionManager as ListenerRef
import app.drm.Observer2
import androidx.media3.common.util.Consumer
import androidx.media3.common.Player
import androidx.media3.common.MediaItem as PlayerSettings
import androidx.media3.common.MediaMetadata as MediaItemRef
import androidx.media3.common.TrackSelectionParameters as TrackSelection
import app.offline.PlayerHolder
import androidx.media3.common.text.CueGroup as Cues
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import app.dispatch.PlayerListenerHost

/**
 * Multi-purpose callback; [kind] selects which behaviour applies to [target].
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : Matchable, Notifiable.Event<Any>, ListenerHolder, ResultListener<Any?>, MetricsSink, ImageLoader, OnSuccessListener<Any?>,
    Observer2, Consumer<Any> {

    /**
     * The analytics argument is dropped; only target and kind are kept.
     */
    constructor(analytics: AnalyticsCollector, target: Any, kind: Int) : this(target, kind)

    /**
     * kind is fixed at 12 and the timestamp is dropped; in invoke, kind 12 reaches the branch that
     * only casts host.
     */
    constructor(analytics: AnalyticsCollector, target: Any, timestamp: Long) : this(target, 12)

    /**
     * The record becomes target with kind 15, and listenerSet is not kept.
     */
    constructor(record: EventRecord, listenerSet: ListenerSet) : this(record, 15)

    /**
     * A null id is logged and ignored; otherwise the id is stored and updateTask posted while the
     * tracker's monitor is held, so both happen under one lock.
     */
    private fun onSessionIdReceived(sessId: String?) {
        val tracker = target as SessionTracker
        if (sessId == null) {
            Log.e("DefaultSH", "sessid not obtained")
            return
        }
        val manufacturer = DeviceInfo.manufacturer
        synchronized(tracker) {
            tracker.setSessionId(sessId)
            tracker.sessionHandler.post(tracker.updateTask)
        }
    }

    override fun matches(input: Any?): Int {
        val info = input as DecoderInfo
        // target must be a media3 Format here, used as the format the decoder is tested against.
        val home = target as androidx.media3.common.Format
        val mimeType = info.mimeType
        // A decoder matches only when its mime type equals the format's type or its fallback type.
        // It then gives 1 if isFormatSupported(home) holds, otherwise 0.
        if (mimeType != home.sampleMimeType && mimeType != MediaCodecUtil.getAlternativeCodecMimeType(home)) {
            return 0
        }
        return if (info.isFormatSupported(home)) 1 else 0
    }

    override fun accept(event: Any) {
        when (kind) {
            0 -> {
                val e = event as SourceEvent
                // Cues are encoded with the event's duration and stored under its start time in a
                // SourceRecord.
                val duration = e.durationUs
                val items = e.cues
                val list = target as SourceListener
                val uri = e.startTimeUs
                val encoded = CueEncoder().encode(items, duration)
                val cacheSourceDetail = SourceRecord(uri, encoded)
                // Every record is stored, but only one whose start is at or after list.startTimeUs
                // is emitted; with startTimeUs 5000000 an event at 4000000 is kept but not
                // emitted, and when startTimeUs holds the sentinel value every record is emitted.
                list.records.add(cacheSourceDetail)
                val start = list.startTimeUs
                if (start == -9223372036854775807L || e.startTimeUs >= start) {
                    list.emit(cacheSourceDetail)
                }
            }
            else -> {
                // Other kinds forward the event unchanged to target, which must be a Consumer.
                @Suppress("UNCHECKED_CAST")
                val container = target as Consumer<Any>
                container.accept(event)
            }
        }
    }

    /**
     * Each row marks its column-1 name as dropped for its column-0 count with reason
     * MESSAGE_TOO_OLD; the result is always null, and kind 18 passes such an adapter over the
     * store to withCursor.
     */
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val metrics = target as EventExecutor
        while (cursor.moveToNext()) {
            val core = cursor.getInt(0)
            val text = cursor.getString(1)
            metrics.markDropped(core, Reason.MESSAGE_TOO_OLD, text)
        }
        return null
    }

    override fun onProgress(position: Long, bufferedPosition: Long, duration: Long) {
        val holder = target as PlayerHolder
        val listener = holder.progressListener ?: return
        // The value passed is bufferedPosition * 100 / position, e.g. position 200 and
        // bufferedPosition 50 give 25.0; position -1 or 0 gives -1 and so avoids dividing by zero.
        listener.onProgress(position, bufferedPosition, if (position != -1L && position != 0L) (bufferedPosition * 100.0f) / position else -1.0f)
    }

    fun dispatchSession(sessionId: String?) {
        when (kind) {
            // Kind 28 uses the SessionTracker path; any other kind treats target as an
            // OfflineSessionTracker.
            28 -> onSessionIdReceived(sessionId)
            else -> {
                val tracker = target as OfflineSessionTracker
                if (sessionId == null) {
                    Log.e("DownloadSH", "sessid not obtained")
                    return
                }
                val manufacturer = DeviceInfo.manufacturer
                synchronized(tracker) {
                    tracker.setSessionId(sessionId)
                    tracker.sessionHandler.post(tracker.updateTask)
                }
                val contentId = tracker.contentId
                // Posted after the lock is released and after updateTask, so on the same handler
                // it runs after the session update.
                tracker.sessionHandler.post(DispatchRunnable(8, tracker, contentId, sessionId))
            }
        }
    }

    override fun get(player: PlayerSettings): ListenerRef {
        // The same target is returned for every media item.
        return target as ListenerRef
    }

    override fun execute(): Any? {
        val subject = target
        when (kind) {
            16 -> {
                // Kind 16 clears the dropped-event table and stamps the upload time in one
                // transaction, so either both changes commit or neither does.
                val store = (subject as TaskHolder).eventStore as EventExecutor
                val database = store.openDatabase()
                database.beginTransaction()
                try {
                    database
                        .compileStatement("DELETE FROM log_event_dropped")
                        .execute()
                    database
                        .compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            17 -> {
                val store = subject as EventExecutor
                // The summary is built by a CursorTask from the builder and map; the transaction
                // is marked successful only after the cast succeeds, otherwise endTransaction
                // rolls it back.
                val metricsCollector = EventStoreSummary.newBuilder()
                val mutableMap = HashMap<Any, Any>()
                val database = store.openDatabase()
                database.beginTransaction()
                try {
                    val summary = EventExecutor.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf()
                        ),
                        CursorTask(4, store, mutableMap, metricsCollector)
                    ) as EventStoreSummary
                    database.setTransactionSuccessful()
                    return summary
                } finally {
                    database.endTransaction()
                }
            }
            18 -> {
                val query = subject as EventStoreQuery
                // target must be both an EventStoreQuery and an EventExecutor.
                val store = query as EventExecutor
                // With now 100000 and a period of 40000 the cutoff is 60000, and events whose
                // timestamp_ms is below 60000 are counted per transport, then deleted.
                val cutoff = store.clock.now() - store.retention.period
                val database = store.openDatabase()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    // The count runs before the delete inside the same transaction, so it covers
                    // exactly the rows about to be removed; the number deleted is returned.
                    EventExecutor.withCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ),
                        CallbackAdapter(store, 20)
                    )
                    val deleteCount =
                        database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    return deleteCount
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                val loader = subject as ContextLoader
                val database = (loader.store as EventExecutor).openDatabase()
                database.beginTransaction()
                val contexts = try {
                    // Only transport contexts with at least one event are selected, each listed
                    // once.
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf()
                    )
                    val list = try {
                        val result = ArrayList<TransportContext>()
                        while (cursor.moveToNext()) {
                            val builder = TransportContext.builder()
                            builder.setBackendName(cursor.getString(1))
                            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                            val string = cursor.getString(3)
                            // Extras are decoded from Base64 with flag 0; a null column stays
                            // null.
                            builder.setExtras(if (string == null) null else Base64.decode(string, 0))
                            result.add(builder.build())
                        }
                        result
                    } finally {
                        // The cursor is closed in its own finally before the transaction ends,
                        // even when building a context throws.
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                    list
                } finally {
                    database.endTransaction()
                }
                // Contexts are scheduled only after the transaction has ended, each one once with
                // the same arguments.
                for (transportContext in contexts) {
                    loader.scheduler.schedule(transportContext, 1, false)
                }
                return null
            }
        }
    }

    fun commitContent(commitTask: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val perm = Build.VERSION.SDK_INT
        var opts = bundle
        // Only on API 25 and up, with bit 0 of flags set, is read permission requested; if that
        // request throws, false is returned without inserting anything.
        if (perm >= 25 && flags and 1 != 0) {
            try {
                commitTask.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable =
                commitTask.unwrap() as Parcelable
            // A copy of the caller's bundle is made, or a new one created, so the caller's bundle
            // is left unchanged when the unwrapped content info is added.
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val inputContent = commitTask
        // The ClipData holds one item, the content URI, under the content's description.
        val content = ClipData(
            inputContent.getDescription(),
            ClipData.Item(inputContent.getContentUri())
        )
        // The builder picks the platform ContentInfo from API 31.
        val builder = ContentInfoCompat.Builder(content, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(inputContent.getLinkUri())
        builder.setExtras(opts)
        val info = builder.build()
        // Returns true only when performReceiveContent gives back null (all of it was consumed).
        return ViewCompat.performReceiveContent(target as View, info) == null
    }

    /**
     * Kinds 3 to 7 pass target to a Player.Listener and kinds 9 to 11 to a PlayerListenerHost;
     * kind 6 reads the player's mediaMetadata at dispatch time, not at creation.
     */
    override fun invoke(host: Any) {
        when (kind) {
            3 -> {
                val listener = host as Player.Listener
                val metadata = target as MediaItemRef
                listener.onMediaMetadataChanged(metadata)
            }
            4 -> {
                val listener = host as Player.Listener
                val parameters = target as TrackSelection
                listener.onTrackSelectionParametersChanged(parameters)
            }
            5 -> {
                val listener = host as Player.Listener
                val cues = target as Cues
                listener.onCues(cues)
            }
            6 -> {
                val listener = host as Player.Listener
                val state = target as Player
                listener.onMediaMetadataChanged(state.mediaMetadata)
            }
            7 -> {
                val listener = host as Player.Listener
                val metadata = target as Metadata
                listener.onMetadata(metadata)
            }
            9 -> {
                val listenerHost = host as PlayerListenerHost
                val error = target as PlaybackException
                listenerHost.onPlayerError(error)
            }
            10 -> {
                val listenerHost = host as PlayerListenerHost
                val captions = target as Cues
                listenerHost.onCues(captions)
            }
            11 -> {
                val listenerHost = host as PlayerListenerHost
                val exc = target as Exception
                listenerHost.onError(exc)
            }
            else -> {
                // Any other kind only casts host, so a host that is not a PlayerListenerHost
                // throws and any other host gets no call.
                host as PlayerListenerHost
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val ctx = result as CastContext
        val active = target as CustomExpandedControlsActivity
        // The session manager is stored on the activity before the current session is checked.
        active.sessionManager = ctx.getSessionManager()
        val sessionManager = ctx.getSessionManager()
        val currentCastSession = sessionManager?.getCurrentCastSession()
        // The label shows the connect_with string followed by the device name, and the controller
        // is refreshed, only when a session has a device with a non-empty name; otherwise the
        // label is cleared.
        if (currentCastSession != null &&
            currentCastSession.getCastDevice() != null &&
            !TextUtils.isEmpty(currentCastSession.getCastDevice()?.friendlyName)
        ) {
            active.binding.tvDeviceName.text =
                active.getString(StringResources.connect_with) +
                    currentCastSession.getCastDevice()?.friendlyName
            active.uiMediaController.onStatusUpdated()
        } else {
            active.binding.tvDeviceName.text = ""
        }
    }

    override fun onChanged(type: RecordKey, playbackItem: RecordScope, byWeek: Collection<*>) {
        val track = target as TrackRegistry
        // The change is forwarded unchanged to the registry's listener.
        track.listener.notifyChanged(type, playbackItem, byWeek)
    }
}
