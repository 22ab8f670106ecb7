/*
 * Runs many unrelated callbacks through one class: event-store database work, Media3 load events,
 * track info and subtitle extractor creation, a Cast seek choice, download list handling,
 * integrity token and app update results, and sync status updates. Each instance is built once
 * with a kind number and two captured values, receiver and argument, which never change
 * afterwards. Every callback casts those values to the types its branch expects, so the caller
 * must pair the kind and values with the interface the instance is handed to. A mismatched pairing
 * fails with a ClassCastException at call time.
 */
package app.dispatch

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime as PlaybackEventTime
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.text.SubtitleParser
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DownloadProceedListener
import app.download2.DownloadInfo2
import app.download2.ListCallback
import app.download2.OfflineDownloader
import app.eventstore.EventExecutor
import app.eventstore.MetricsSink
import app.offline.ui.ClearStorageSheet
import app.offline.ui.DeleteOptionClickListener
import app.request.StorageRequest
import app.scheduling.TaskHolder
import app.ui.snackbar.AccessibleSnackbar
import appupdater.AppUpdater
import appupdater.UpdateClickListener
import callbacks.StatusResultCallback
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.common.collect.ImmutableList
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.sync.syncmanager.GetUniversityListService
import com.talbevel.app.sync.syncmanager.SyncManager
import com.talbevel.app.ui.MapleTopicListingFragment
import com.talbevel.app.uilib.R
import com.talbevel.app.uilib.TalbevelSettingActivity
import com.talbevel.app.update.enums.Display
import com.talbevel.app.util.ApplicationUtil
import com.ralronia.aegis.cast.internal.CastConnectView
import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity
import compat.ColorCompat
import integrity.IntegrityTokenHolder
import mediasource.MediaSourceFactory
import mediasource.UnsupportedSubtitleExtractor
import offlinedata.OptionSelectedListener
import seekoptions.SeekOption
import trackselection.TextTrackInfo
import trackselection.TrackInfoFactory
import trackselection.VideoTrackInfo
import java.io.IOException
import java.net.URL

class HomeTask : ListenerSet.IterationFinishedEvent<Any>, ListenerSet.Event<Any>, SynchronizationGuard.CriticalSection<Any?>,
    MetricsSink, Observer<Any?>, ListCallback, ExtractorsFactory, TrackInfoFactory, DownloadProceedListener,
    OnSuccessListener<Any?>, OnFailureListener, OptionSelectedListener {

    /**
     * Chooses the branch in callbacks that serve more than one use; the shown branches test 1, 3,
     * 5, 7, 10, 14 and 16. Any other value, including the 2 set by the load-error constructor,
     * takes the else branch of each when.
     */
    val kind: Int
    /**
     * First captured value; each callback casts it to its own expected type without a check, so a
     * wrong type throws when the callback runs.
     */
    val receiver: Any?
    val argument: Any?

    constructor(eventTime: PlaybackEventTime?, loadInfo: LoadEventInfo?, loadData: MediaLoadData?, error: IOException?, wasCanceled: Boolean) {
        kind = 2
        receiver = loadData
        argument = error
    }

    /**
     * General constructor; the kind must match the branch the receiver and argument types were
     * chosen for.
     */
    constructor(receiver: Any?, argument: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Returns this unchanged, so the factory passed in never reaches the extractors;
     * createExtractors reads the parser factory from the receiver instead.
     */
    override fun setSubtitleParserFactory(factory: SubtitleParser.Factory): ExtractorsFactory {
        return this
    }

    /**
     * Runs against the database passed in as input. Kind 5 runs the statement given as argument,
     * reports events with 16 or more attempts as dropped, then deletes them; any other kind loads
     * a batch of events for a transport context with their metadata attached.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            5 -> {
                val database = input as SQLiteDatabase
                val store = receiver as EventExecutor
                database.compileStatement(argument as String?).execute()
                // Grouping by transport gives one drop report per transport; for example three
                // such rows for transport A lead to markDropped(3, MAX_RETRIES_REACHED, "A").
                val cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                )
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        store.markDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName)
                    }
                } finally {
                    // Closes the cursor even when markDropped throws.
                    cursor.close()
                }
                // The delete runs only after the counting query; in the reverse order the count
                // would find no rows to report.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                val database = input as SQLiteDatabase
                val store = receiver as EventExecutor
                // The store carries its own batch size.
                val config = store
                // Read from the store, so the batch limit is the same for the first load and for
                // every top-up below.
                val batchSize = config.loadBatchSize
                val transportContext = argument as TransportContext
                val events = store.loadEvents(database, transportContext, batchSize)
                // Fill the remaining batch with events of the other priorities
                for (priority in Priority.values()) {
                    if (priority != transportContext.priority) {
                        val size = events.size
                        val remaining = config.loadBatchSize - size
                        if (remaining <= 0) {
                            break
                        }
                        // The list returned by loadEvents must be mutable, since the extra events
                        // are appended to it in place.
                        events.addAll(store.loadEvents(database, transportContext.withPriority(priority), remaining))
                    }
                }
                // Each metadata row is a name and value pair.
                val metadataByEventId = HashMap<Long, MutableSet<Pair<String?, String?>>>()
                // Builds one IN list of every loaded event id, so all metadata comes back in a
                // single query; ids 4, 9 and 12 give "event_id IN (4,9,12)".
                val selection = StringBuilder("event_id IN (")
                for (i in 0 until events.size) {
                    selection.append((events[i] as PersistedEvent).id)
                    // A comma goes after every id except the last.
                    if (i < events.size - 1) {
                        selection.append(',')
                    }
                }
                val where = selection.append(')')
                val cursor = database.query(
                    "event_metadata", arrayOf("event_id", "name", "value"),
                    where.toString(), null, null, null, null
                )
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        // Groups rows by event id; since each group is a set, identical name and
                        // value pairs for one event are stored once.
                        var metadata = metadataByEventId[eventId]
                        if (metadata == null) {
                            metadata = HashSet()
                            metadataByEventId[eventId] = metadata
                        }
                        metadata.add(Pair(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    cursor.close()
                }
                // A list iterator lets each event be replaced in place, so the returned list keeps
                // its loading order.
                val iterator = events.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next() as PersistedEvent
                    // Events with no metadata rows stay in the list unchanged.
                    if (!metadataByEventId.containsKey(event.id)) {
                        continue
                    }
                    val builder = event.event.toBuilder()
                    val eventId = event.id
                    for (metadata in metadataByEventId[eventId]!!) {
                        builder.addMetadata(metadata.first, metadata.second)
                    }
                    val rebuilt = builder.build()
                    // The replacement keeps the same id and transport context; only the event
                    // payload is rebuilt with the metadata added.
                    iterator.set(PersistedEvent.create(eventId, event.transportContext, rebuilt))
                }
                return events
            }
        }
    }

    /**
     * Runs once a round of listener events is done: pairs the flags with the event times held by
     * the collector in receiver and hands them, with the player from argument, to onEvents.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        val eventListener = listener as PlaybackEventListener
        val events = AnalyticsListener.Events(flags, (receiver as PlaybackEventCollector).eventTimes)
        eventListener.onEvents(argument as Player?, events)
    }

    /**
     * Kind 10 builds video track infos with a pixel cap taken from the viewport in the selector
     * parameters; any other kind builds text track infos.
     */
    override fun createTrackInfos(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<*> {
        when (kind) {
            10 -> {
                // Picks this renderer's entry from the support array in argument; every video
                // track info of the group gets the same value.
                val selectedVideoSupport = (argument as IntArray)[rendererIndex]
                val parameters = receiver as DefaultTrackSelector.Parameters
                val viewportWidth = parameters.viewportWidth
                val viewportHeight = parameters.viewportHeight
                var maxVideoPixels: Int
                // A viewport width or height of Int.MAX_VALUE counts as no viewport, and then no
                // cap applies.
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    maxVideoPixels = Int.MAX_VALUE
                    // Smallest video size that still fills the viewport
                    for (i in 0 until trackGroup.length) {
                        val format: Format = trackGroup.getFormat(i)
                        val width = format.width
                        if (width > 0) {
                            val height = format.height
                            if (height > 0) {
                                val fitHeight: Int
                                val fitWidth: Int
                                // When the orientation may change and the video's landscape or
                                // portrait shape differs from the viewport's, the viewport sides
                                // are swapped; a 1920x1080 video with a 1080x1920 viewport is
                                // fitted to 1920 wide by 1080 high.
                                if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    fitHeight = viewportWidth
                                    fitWidth = viewportHeight
                                } else {
                                    fitWidth = viewportWidth
                                    fitHeight = viewportHeight
                                }
                                // Cross products compare aspect ratios without division. Video
                                // 1280x720 in a 1000x1000 viewport: 1,280,000 >= 720,000, so
                                // height becomes ceil(720000/1280) = 563 and the fitted size is
                                // 1000x563.
                                val scaledByHeight = width * fitHeight
                                val scaledByWidth = height * fitWidth
                                val size: Point
                                if (scaledByHeight >= scaledByWidth) {
                                    val fittedHeight = Util.ceilDivide(scaledByWidth, width)
                                    size = Point(fitWidth, fittedHeight)
                                } else {
                                    val fittedWidth = Util.ceilDivide(scaledByHeight, height)
                                    size = Point(fittedWidth, fitHeight)
                                }
                                val formatWidth = format.width
                                val pixels = formatWidth * height
                                // A format counts as filling the viewport when both sides are at
                                // least 98% of the fitted size, such as 980x551 for 1000x563; the
                                // smallest pixel count among such formats becomes the cap.
                                if (formatWidth >= (size.x * 0.98f).toInt() && height >= (size.y * 0.98f).toInt() && pixels < maxVideoPixels) {
                                    maxVideoPixels = pixels
                                }
                            }
                        }
                    }
                } else {
                    maxVideoPixels = Int.MAX_VALUE
                }
                val builder = ImmutableList.builder<VideoTrackInfo>()
                for (i in 0 until trackGroup.length) {
                    val pixelCount = trackGroup.getFormat(i).pixelCount
                    // A track is within the viewport when there is no cap, or when its pixel count
                    // is known (not -1) and at most the cap. With a cap of 921,600, a 1920x1080
                    // track is outside and a 640x360 track inside.
                    val withinViewport = maxVideoPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxVideoPixels
                    val support = formatSupport[i]
                    builder.add(VideoTrackInfo(rendererIndex, trackGroup, i, parameters, support, selectedVideoSupport, withinViewport))
                }
                return builder.build()
            }
            else -> {
                // Each text track info gets the same parameters and the language string held in
                // argument.
                val builder = ImmutableList.builder<TextTrackInfo>()
                for (i in 0 until trackGroup.length) {
                    val support = formatSupport[i]
                    val parameters = receiver as DefaultTrackSelector.Parameters?
                    val language = argument as String?
                    builder.add(TextTrackInfo(rendererIndex, trackGroup, i, parameters, support, language))
                }
                return builder.build()
            }
        }
    }

    /**
     * Returns this unchanged; the enabled flag is not stored.
     */
    override fun experimentalSetTextTrackTranscodingEnabled(enabled: Boolean): ExtractorsFactory {
        return this
    }

    /**
     * The uri and response headers do not affect the result; it is the same single extractor the
     * no-argument overload builds.
     */
    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return createExtractors()
    }

    /**
     * Kind 3 deletes the given persisted events by id; any other kind reports dropped-event counts
     * per transport. Both return null.
     */
    override fun execute(): Any? {
        when (kind) {
            3 -> {
                val store = (receiver as TaskHolder).eventStore as EventExecutor
                val eventIds = argument as Iterable<*>
                // An empty id list skips the statement entirely; ids 4 and 9 give "DELETE FROM
                // events WHERE _id in (4,9)".
                if (eventIds.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + eventIds.joinToString(",", "(", ")") { (it as PersistedEvent).id.toString() }
                    store.openDatabase().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                val worker = receiver as TaskHolder
                // The argument maps a transport name to a count; each entry becomes one drop
                // report with the INVALID_PAYLOD reason, spelled as the library declares it.
                for (entry in (argument as Map<*, *>).entries) {
                    val count = entry.value as Int
                    val reason = LogEventDropped.Reason.INVALID_PAYLOD
                    val transportName = entry.key as String?
                    // The uploader's event store also keeps the client metrics.
                    (worker.eventStore as EventExecutor).markDropped(count, reason, transportName)
                }
                return null
            }
        }
    }

    /**
     * A null option does nothing and leaves the dialog open. Otherwise it seeks the remote client
     * to the option's position and dismisses the dialog in argument; the !! throws when the
     * controller has no remote client.
     */
    override fun onOptionSelected(option: SeekOption?) {
        val activity = receiver as CustomExpandedControlsActivity
        if (option != null) {
            val options = MediaSeekOptions.Builder().setPosition(option.position).build()
            val client = activity.uiMediaController.remoteMediaClient!!
            client.seek(options)
            (argument as AlertDialog).dismiss()
        }
    }

    /**
     * Kind 16 merges the entries held in argument with the new list, refreshes the clear-storage
     * sheet's stats and wires its three delete options to codes 1, 2 and 3. Any other kind starts
     * a fresh download load for the adapter and view.
     */
    override fun onListReady(list: List<*>) {
        when (kind) {
            16 -> {
                val panel = receiver as ClearStorageSheet
                val mediaIds = ArrayList<Any?>()
                @Suppress("UNCHECKED_CAST")
                val entries = argument as MutableList<Any?>
                for (entry in entries) {
                    // Titles are collected in entry order, the held entries first and the new list
                    // after; two held entries and three new ones give five titles.
                    mediaIds.add((entry as DownloadInfo2).record.title)
                }
                for (entry in list) {
                    mediaIds.add((entry as DownloadInfo2).record.title)
                }
                // Grows the list held in argument in place, so it matches the titles collected
                // above.
                entries.addAll(list)
                panel.refreshStats(mediaIds, entries)
                panel.binding.icDeleteLast7.setOnClickListener(DeleteOptionClickListener(panel, 1))
                panel.binding.icDeleteLastOneMonth.setOnClickListener(DeleteOptionClickListener(panel, 2))
                panel.binding.icDeleteAll.setOnClickListener(DeleteOptionClickListener(panel, 3))
            }
            else -> {
                val adapter = receiver as RecyclerView.Adapter<*>
                val itemView = argument as View
                // Uses a new StorageRequest and passes this list along with the adapter and view
                // to the kind 6 status callback.
                OfflineDownloader.getInstance(itemView.context).loadDownloads(StorageRequest(), StatusResultCallback(6, adapter, itemView, list))
            }
        }
    }

    /**
     * Forwards the failure first, then clears the cached provider, so the wrapped listener still
     * sees the holder's old provider while it runs.
     */
    override fun onFailure(e: Exception) {
        val holder = receiver as IntegrityTokenHolder
        (argument as OnFailureListener).onFailure(e)
        holder.tokenProvider = null
    }

    /**
     * Kind 7 forwards the status text to CastConnectView with the captured view and session. Any
     * other kind treats the value as a sync action and drives a custom snackbar strip, only in the
     * parent app.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            7 -> {
                val status = value as String?
                CastConnectView.showStatus(receiver as CastConnectView?, argument as CastSession?, status)
            }
            else -> {
                val action = value as String
                val syncManager = receiver as SyncManager
                if (ApplicationUtil.isParentApp()) {
                    val activity = argument as Activity
                    // The strip is built only with internet access and at least one user row whose
                    // role is not parent. Otherwise a started action is answered by posting the
                    // done action to the sync status LiveData, and nothing is shown.
                    if (ApplicationUtil.checkInternetStatus(activity, 0)
                        && syncManager.appUtil.selectListFromQuery(
                            "SELECT u.user_server_id, us.token, us.first_name FROM user u left join user_setting us on (us.user_id = u.user_server_id)  where role!='parent'",
                            syncManager.appContext
                        ).size != 0
                    ) {
                        // Any earlier strip is dismissed and cleared first, so the shared holder
                        // never keeps more than the one strip built below.
                        val previous = SyncManager.syncStatusHolder
                        if (previous != null) {
                            previous.dismiss()
                            SyncManager.syncStatusHolder = null
                        }
                        SyncManager.syncStatusHolder = AccessibleSnackbar.create(0, activity.findViewById(android.R.id.content))
                        val view = activity.layoutInflater.inflate(R.layout.sync_snackbar_view, null)
                        // A transparent background and zero padding leave only the inflated custom
                        // view visible inside the snackbar layout.
                        SyncManager.syncStatusHolder.view.setBackgroundColor(Color.TRANSPARENT)
                        val snackbarLayout = SyncManager.syncStatusHolder.view as Snackbar.SnackbarLayout
                        snackbarLayout.setPadding(0, 0, 0, 0)
                        val syncStripe = view.findViewById<LinearLayoutCompat>(R.id.syncStripe)
                        val statusText = view.findViewById<TextView>(R.id.tvStatus)
                        val progressBar = view.findViewById<ProgressBar>(R.id.pbSync)
                        val statusIcon = view.findViewById<ImageView>(R.id.ivStatus)
                        val cancelIcon = view.findViewById<ImageView>(R.id.ivCancel)
                        val moreIcon = view.findViewById<ImageView>(R.id.ivMore)
                        // The stripe takes the saved university's color string; Color.parseColor
                        // throws IllegalArgumentException when that string is not a valid color.
                        syncStripe.setBackgroundColor(
                            Color.parseColor(GetUniversityListService.getSavedUniversity(activity).universityColor.universityColors)
                        )
                        // An interrupted sync dismisses the strip just created, so no strip is
                        // left on screen.
                        if (action == "com.refresh.syncinteruppted") {
                            val current = SyncManager.syncStatusHolder
                            if (current != null) {
                                current.dismiss()
                                SyncManager.syncStatusHolder = null
                            }
                        } else {
                            if (action == "com.refresh.syncstarted") {
                                // A started sync keeps the strip for 60,000 ms, or 60 seconds, and
                                // shows a white-tinted progress spinner with the in-progress text.
                                SyncManager.syncStatusHolder.duration = 60000
                                progressBar.indeterminateDrawable
                                    .setColorFilter(ColorCompat.getColor(activity, android.R.color.white), PorterDuff.Mode.SRC_IN)
                                progressBar.visibility = View.VISIBLE
                                statusText.text = activity.getString(R.string.sync_from_strip_sync_pro)
                                statusIcon.setImageResource(R.drawable.sync_parent)
                            }
                            // A done sync hides the spinner, shows the summary text and re-sends
                            // the done action as a local broadcast when a broadcast manager
                            // exists.
                            if (action == "com.refresh.syncdone") {
                                progressBar.visibility = View.GONE
                                statusText.text = activity.getString(R.string.sync_summary_text)
                                statusIcon.setImageResource(R.drawable.sync_enabled)
                                val broadcaster = syncManager.localBroadcastManager
                                if (broadcaster != null) {
                                    broadcaster.sendBroadcast(Intent("com.refresh.syncdone"))
                                }
                            }
                            // The cancel icon takes the strip down; the more icon opens the settings
                            // screen, where sync is run and followed.
                            cancelIcon.setOnClickListener {
                                SyncManager.syncStatusHolder?.dismiss()
                                SyncManager.syncStatusHolder = null
                            }
                            moreIcon.setOnClickListener { ApplicationUtil.replaceFragmentWithBackstack(TalbevelSettingActivity()) }
                            // Index 0 places the custom view before any children the snackbar
                            // layout already has. Started, done and any other action except
                            // interrupted reach show.
                            snackbarLayout.addView(view, 0)
                            SyncManager.syncStatusHolder.show()
                        }
                    } else if (action == "com.refresh.syncstarted") {
                        syncManager.syncStatusLiveData.postValue("com.refresh.syncdone")
                    }
                }
            }
        }
    }

    /**
     * Kind 1 reports changed load data with the event time and load data; any other kind,
     * including the 2 from the load-error constructor, reports a load error.
     */
    override fun invoke(listener: Any) {
        val eventListener = listener as PlaybackEventListener
        when (kind) {
            1 -> eventListener.onLoadDataChanged(receiver as PlaybackEventTime?, argument as MediaLoadData?)
            else -> eventListener.onLoadError(receiver as MediaLoadData?, argument as IOException?)
        }
    }

    /**
     * Always returns one extractor: a SubtitleExtractor using a parser made for the format when
     * the receiver's factory supports it, otherwise an UnsupportedSubtitleExtractor for that
     * format.
     */
    override fun createExtractors(): Array<Extractor> {
        val sourceFactory = receiver as MediaSourceFactory
        val parserFactory = sourceFactory.subtitleParserFactory
        val format = argument as Format
        return arrayOf<Extractor>(
            if (parserFactory.supportsFormat(format)) SubtitleExtractor(sourceFactory.subtitleParserFactory.create(format), format)
            else UnsupportedSubtitleExtractor(format)
        )
    }

    override fun onDownloadProceed(proceed: Boolean) {
        // Passes the user's choice to the fragment together with the captured course.
        MapleTopicListingFragment.proceedDownload(receiver as MapleTopicListingFragment?, argument as CourseListDTO?, proceed)
    }

    /**
     * Kind 14 stores the integrity token provider in the holder before forwarding it, so the
     * wrapped listener can already read it there. Any other kind handles an app update check
     * result.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            14 -> {
                val provider = result as StandardIntegrityManager.StandardIntegrityTokenProvider?
                (receiver as IntegrityTokenHolder).tokenProvider = provider
                @Suppress("UNCHECKED_CAST")
                (argument as OnSuccessListener<Any?>).onSuccess(provider)
            }
            else -> {
                val appUpdateInfo = result as AppUpdateInfo
                val updater = receiver as AppUpdater
                // Nothing happens, not even logging, unless an update is available and the
                // immediate update type is allowed.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        val logger = updater.logger
                        logger.log("AppUpdater", "App update available")
                        // Only the dialog display builds UI here; every other display value does
                        // nothing.
                        when (updater.display) {
                            Display.DIALOG -> {
                                val updateFrom = updater.updateFrom
                                // The argument pairs the latest version string, first, with the
                                // update URL, second.
                                val details = argument as Pair<*, *>
                                val updateUrl = details.second as URL?
                                val context = updater.context
                                val updateClick = UpdateClickListener(context, updateFrom, updateUrl)
                                PreferenceManager.getDefaultSharedPreferences(context).edit()
                                val latestVersion = details.first as String?
                                val description: String? = when (Display.DIALOG) {
                                    Display.DIALOG -> {
                                        val template = context.resources
                                            .getString(R.string.appupdater_update_available_description_dialog)
                                        val applicationInfo = context.applicationInfo
                                        val labelRes = applicationInfo.labelRes
                                        // Fills the template with the latest version and the app's
                                        // label, using the non-localized label when the label
                                        // resource id is 0.
                                        String.format(
                                            template, latestVersion,
                                            if (labelRes == 0) applicationInfo.nonLocalizedLabel.toString()
                                            else context.getString(labelRes)
                                        )
                                    }
                                    Display.SNACKBAR -> context.resources
                                        .getString(R.string.appupdater_update_available_description_snackbar)
                                    Display.NOTIFICATION -> {
                                        val template = context.resources
                                            .getString(R.string.appupdater_update_available_description_notification)
                                        val applicationInfo = context.applicationInfo
                                        val labelRes = applicationInfo.labelRes
                                        String.format(
                                            template, latestVersion,
                                            if (labelRes == 0) applicationInfo.nonLocalizedLabel.toString()
                                            else context.getString(labelRes)
                                        )
                                    }
                                    else -> null
                                }
                                val hideRemindLater = updater.hideRemindLater
                                val themeId = R.style.DarkLightThemeAlert
                                val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(context, themeId)
                                val view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null)
                                dialogBuilder.setView(view)
                                val titleView = view.findViewById<TextView>(R.id.tvTitle)
                                val contentView = view.findViewById<TextView>(R.id.tvContent)
                                val remindLaterView = view.findViewById<TextView>(R.id.tvReminMeLater)
                                val updateNowView = view.findViewById<TextView>(R.id.tvUpdateNow)
                                // When set, the remind-later option is removed from the layout.
                                if (hideRemindLater) {
                                    // Hides the remind-later option.
                                    remindLaterView.visibility = View.GONE
                                }
                                titleView.text = updater.title
                                contentView.text = description
                                remindLaterView.text = updater.remindLaterText
                                updateNowView.text = updater.updateNowText
                                val dialog = dialogBuilder.create()
                                // Remind later only closes the dialog; update now runs the update
                                // click handler as the positive button and then closes it.
                                remindLaterView.setOnClickListener { dialog.dismiss() }
                                updateNowView.setOnClickListener {
                                    updateClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                                    dialog.dismiss()
                                }
                                // Stored on the updater before showing, and the show below goes
                                // through that stored reference.
                                updater.dialog = dialog
                                dialog.setCancelable(updater.cancelable)
                                val preferences = updater.preferences
                                logger.log(
                                    "AppUpdater",
                                    "Showing update dialog when don't show again "
                                        + preferences.sharedPreferences.getBoolean("prefAppUpdaterShow", true)
                                )
                                // The dialog is shown only while the preference is true; a
                                // preference that was never set defaults to true.
                                if (preferences.sharedPreferences.getBoolean("prefAppUpdaterShow", true)) {
                                    logger.log("AppUpdater", "Showing App Update Dialog ")
                                    updater.dialog.show()
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }
}
