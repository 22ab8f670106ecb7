/*
 * Runs one of thirty small callbacks through a single Runnable. The constructor fixes a receiver,
 * an argument and an integer selector. run() casts target and payload to the types that the
 * selected branch expects and then does that branch's work. The branches touch playback state, DRM
 * sessions, media routes, loaders, WorkManager workers, a remote session queue and several UI
 * fragments. A cast that doesn't match the chosen kind fails with ClassCastException. Kind 6 hands
 * off to deliverMessage, and kind 2 reads private ConstraintTrackingWorker state through the
 * reflective extension properties at the end of the file.
 */
package app.device

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.res.ResourcesCompat.FontCallback
import androidx.core.os.HandlerCompat
import androidx.media3.common.Format
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig as TrackConfig
import androidx.media3.exoplayer.offline.DownloadService
import androidx.mediarouter.media.MediaRouteProviderService
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import app.audio.AudioEventTask
import app.audio.ListFilter
import app.audio.RadioSelectListener
import app.callback.ValueConsumer
import app.drm.DrmReleaser
import app.drm.SessionReference
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.SeekMap.Unseekable as UnseekableSeekMap
import app.handler.Assertions
import app.handler.Platform
import app.handler.ValueSource
import app.loader.DownloadTracker
import app.loader.LoadCallback
import app.loader.LoaderTask
import app.playback.PlaybackInfoUpdate
import app.playback.PlayerImpl
import app.playback.PlaylistTimeline
import app.player2.PlayerListener
import app.playlist.PlaylistLoader
import app.remote.RemoteServiceWorker
import app.remote.ServiceQueue
import app.remote.api.RemoteSession
import app.remote.result.ResultCallback
import app.remote.result.SessionResult
import app.remote.session.RemoteSessionImpl
import app.resource.MaterialStrings
import app.route.RouteClientRecord
import app.source.ForwardingSeekMap
import app.source.ProgressiveMediaPeriod
import app.startup.DelayedInstallTask
import app.sync2.ActivityDispatcher
import app.tasks.ResultFuture
import app.tasks.SettableResultFuture
import app.ui.list.FileOpener
import app.util.MultiTypeAdapter
import app.work.WorkTags
import castplayer.CastVdoPlayer
import castplayer.LoadRequest
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.MaterialDatePicker
import com.talbevel.app.bean.BookMarkListDto
import com.talbevel.app.bean.LiveClassesBean
import com.talbevel.app.bean.SearchArrDTO
import com.talbevel.app.entities.BlockEntity
import com.talbevel.app.sync.interfaces.ISyncWorkerService
import com.talbevel.app.ui.BookMarkedListFragment
import com.talbevel.app.ui.EventListFragment
import com.talbevel.app.ui.MapleActivityListingFragment
import com.talbevel.app.ui.TalbevelAssignmentSubmissionFragment
import com.talbevel.app.ui.TalbevelGlobalSearchListFragment
import com.talbevel.app.ui.TalbevelLiveClassDescriptionFragment
import com.talbevel.app.util.ApplicationUtil
import java.io.IOException
import java.util.Arrays
import java.util.Date
import java.util.Random
import java.util.concurrent.CopyOnWriteArraySet
import model.IndexedLabel

/**
 * Runs one of several small tasks, chosen by [kind], on [target] with [payload].
 */
class TaskRunnable(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Every kind outside 0 to 28, including negative values, falls through to the last branch.
        when (kind) {
            0 -> {
                val reader = target as NfcReader
                // Waits until the tag is taken away, then runs the payload.
                try {
                    val dep = IsoDep.get(reader.tag)
                    dep.connect()
                    // The loop polls every 250 ms and blocks the calling thread for as long as the
                    // tag stays connected. An IOException from connect or an interrupt ends the
                    // wait early, and the payload runs in every case.
                    while (dep.isConnected) {
                        Thread.sleep(250L)
                    }
                } catch (e: InterruptedException) {
                } catch (e: IOException) {
                }
                (payload as Runnable).run()
            }
            1 -> {
                // The value is pulled and handed to the consumer on this same thread, with no null
                // check, so whatever getValue returns reaches accept.
                val value = (target as ValueSource).getValue()
                (payload as ValueConsumer).accept(value)
            }
            2 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = payload as ResultFuture
                // The check of areConstraintsUnmet and the future update happen under the worker's lock, so
                // they form one step for other holders of that lock.
                synchronized(worker.lock) {
                    // If constraints are unmet, the outer future is set to retry and innerFuture
                    // is ignored. Otherwise the outer future takes whatever outcome innerFuture
                    // reaches, through setFuture.
                    if (worker.areConstraintsUnmet) {
                        val future = worker.future
                        val tag = WorkTags.TAG
                        future.set(ListenableWorker.Result.retry())
                    } else {
                        worker.future.setFuture(innerFuture)
                    }
                }
            }
            3 -> {
                val worker = target as RemoteServiceWorker
                val session = try {
                    // One session is opened for the whole run. If it can't be opened, the error
                    // goes to payload and the method returns without taking anything from the
                    // queue.
                    worker.client.provider.open(RemoteSession::class.java) as RemoteSession
                } catch (e: IOException) {
                    (payload as ResultCallback).invoke(SessionResult.ofError(e))
                    return
                }
                // The outer catch turns an IOException into an error result for payload. That
                // exception can come from the close after the loop or be rethrown from the inner
                // catch.
                try {
                    try {
                        // Tasks are served from the queue until the ServiceQueue.SHUTDOWN sentinel
                        // is taken, compared by identity. Every task receives the same open
                        // session.
                        while (true) {
                            val task = try {
                                worker.queue.take() as ResultCallback
                            } catch (e: InterruptedException) {
                                // An interrupt while waiting is only printed, and the loop waits
                                // again, so only the sentinel ends it.
                                e.printStackTrace()
                                continue
                            }
                            if (task === ServiceQueue.SHUTDOWN) {
                                break
                            }
                            try {
                                task.invoke(SessionResult(session, null))
                            } catch (e: Exception) {
                                // A failing task does not stop the worker.
                            }
                        }
                    } catch (e: Throwable) {
                        // If anything escapes the loop, the session is still closed. A failure
                        // while closing is attached to the original throwable as suppressed before
                        // it is rethrown.
                        try {
                            (session as RemoteSessionImpl).close()
                        } catch (suppressed: Throwable) {
                            e.addSuppressed(suppressed)
                        }
                        throw e
                    }
                    (session as RemoteSessionImpl).close()
                } catch (e: IOException) {
                    (payload as ResultCallback).invoke(SessionResult.ofError(e))
                }
            }
            // The typeface is delivered to the callback directly on the current thread.
            4 -> (target as FontCallback).onFontRetrieved(payload as Typeface)
            5 -> {
                val player = target as PlayerImpl
                val update = payload as PlaybackInfoUpdate
                // Each update acknowledges some pending operations, and the player's counter drops
                // by that many. The rest of the update is applied only once the count reaches
                // zero.
                player.pendingOperationAcks -= update.operationAcks
                val pendingAcks = player.pendingOperationAcks
                // The discontinuity and play-when-ready reasons are stored even while acks remain
                // outstanding. This way, the later update that brings the count to zero reports
                // them.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (pendingAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position are reset to -1 and 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // The playlist timeline splits into one child timeline per media source
                        // holder. The state check requires the two counts to match, and then each
                        // snapshot takes its child by index.
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        Assertions.checkState(timelines.size == player.mediaSourceHolderSnapshots.size)
                        for (i in timelines.indices) {
                            player.mediaSourceHolderSnapshots[i].timeline = timelines[i]
                        }
                    }
                    // A discontinuity is assumed at first. It is cleared only when both the period
                    // id and the requested content position match the previous discontinuity
                    // start.
                    var positionDiscontinuity = true
                    var discontinuityPositionUs = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                            update.playbackInfo.requestedContentPositionUs == player.playbackInfo.discontinuityStartPositionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For a non-ad period in a non-empty timeline, the position is made
                            // window-relative using player.period as scratch. For example, a
                            // request at 2,000,000 us in a period starting 500,000 us into its
                            // window gives 2,500,000 us.
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val playbackInfo = update.playbackInfo
                                val periodId = playbackInfo.periodId
                                val requestedPositionUs = playbackInfo.requestedContentPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                discontinuityPositionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                // For ad periods or an empty timeline, the requested content
                                // position is passed on unchanged.
                                discontinuityPositionUs = update.playbackInfo.requestedContentPositionUs
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // The flag is cleared before updatePlaybackInfo, so the next zero-ack update
                    // starts with no pending discontinuity.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        positionDiscontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        -1,
                        false,
                    )
                }
            }
            6 -> deliverMessage()
            7 -> {
                val dispatcher = target as ActivityDispatcher
                val sdkLevel = Platform.SDK_INT
                (dispatcher.listener as RadioSelectListener).onDecoderReleased(payload as String)
            }
            8 -> {
                // The event dispatcher is reached through the adapter's renderer. With no handler
                // the track config is dropped; otherwise it is posted to the handler's thread as
                // an AudioEventTask with selector 1.
                val dispatcher = ((target as MultiTypeAdapter).renderer as ListFilter).eventDispatcher
                val handler = dispatcher.handler as Handler?
                if (handler != null) {
                    handler.post(AudioEventTask(dispatcher, payload as TrackConfig, 1))
                }
            }
            9 -> {
                val reference = target as SessionReference
                val manager = reference.manager
                // A session is acquired only while the manager's prepare count is non-zero and the
                // reference isn't released. Otherwise nothing happens and the reference isn't
                // added.
                if (manager.prepareCount != 0 && !reference.isReleased) {
                    // The playback looper is asserted non-null with !!, so a non-zero prepare
                    // count here must come with a looper already set.
                    val looper = manager.playbackLooper!!
                    reference.session = manager.acquireSession(
                        looper,
                        reference.eventDispatcher,
                        payload as Format,
                        false,
                    )
                    // The reference is added to manager.references only after a session has been
                    // stored on it.
                    manager.references.add(reference)
                }
            }
            10 -> {
                val future = payload as SettableResultFuture
                val releaser = target as DrmReleaser
                // On success the future completes with null. Any throwable from release, errors
                // included, goes to setException instead of escaping run.
                try {
                    releaser.mediaDrm.release()
                    future.set(null)
                } catch (e: Throwable) {
                    future.setException(e)
                }
            }
            11 -> {
                val record = target as RouteClientRecord
                // A reply is sent only when a controller with that id was actually removed and the
                // provider has a descriptor. An unknown id or a null descriptor sends nothing.
                if (record.routeControllers.remove(payload as String) != null) {
                    val descriptor = (record.owner.service as MediaRouteProviderService).mediaRouteProvider.descriptor
                    if (descriptor != null) {
                        val bundle = record.createDescriptorBundle(descriptor)
                        MediaRouteProviderService.sendReply(record.messenger, 5, 0, 0, bundle, null)
                    }
                }
            }
            // The job is reported finished with wantsReschedule set to false, so the scheduler is
            // not asked to run it again.
            12 -> {
                (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            }
            13 -> {
                val loader = target as PlaylistLoader
                // The pending flag is already false while loadPlaylist executes, because it is
                // reset before the load rather than after.
                loader.loadPending = false
                loader.loadPlaylist(payload as Uri)
            }
            14 -> {
                val videoId = payload as String
                val opener = target as FileOpener
                try {
                    val entity = BlockEntity()
                    // Both database lookups run on the calling thread. The handler gets empty
                    // message 0 only after downloading and files are set; if any step throws, the
                    // exception is logged and the handler is not signalled.
                    opener.downloading = entity.checkIFVideo(videoId)
                    opener.files = entity.getAllassociatedfileForVideo(videoId)
                    opener.handler.sendEmptyMessage(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ApplicationUtil.loggerInfo(e)
                }
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                for (listener in (target as CastVdoPlayer).listeners as CopyOnWriteArraySet<PlayerListener>) {
                    listener.onError((payload as LoadRequest).params, IndexedLabel(4101, "init params invalid", -1))
                }
            }
            16 -> {
                val task = target as LoaderTask
                (payload as LoadCallback).onLoadCompleted(task)
            }
            17 -> (target as LoaderTask).callback.onLoadError(payload as IOException)
            18 -> {
                // The download manager's current list is read once and passed with the service to
                // the static notifier.
                val downloads = (target as DownloadTracker).downloadManager.currentDownloads
                DownloadTracker.notifyDownloads(payload as DownloadService, downloads)
            }
            19 -> {
                // HandlerCompat.createAsync is used from API 28 on; earlier releases get an
                // ordinary Handler on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    HandlerCompat.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is 1000, so the random part is 0 to 999 ms. The install task
                // therefore runs between 5000 and 5999 ms later.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(DelayedInstallTask(payload as Context, 0), (delay + 5000).toLong())
            }
            20 -> {
                val mediaPeriod = target as ProgressiveMediaPeriod
                val icyHeaders = mediaPeriod.icyHeaders
                val seekMap = payload as SeekMap
                // When ICY headers are present, the extracted map is replaced by an unseekable map
                // carrying the sentinel duration. Otherwise payload's map is kept.
                mediaPeriod.seekMap = if (icyHeaders == null) seekMap else UnseekableSeekMap(-9223372036854775807L)
                // If the extractor's map reports the sentinel duration while the period already
                // holds a different duration, the chosen map is wrapped in a ForwardingSeekMap.
                // durationUs is then read from that wrapper.
                if (seekMap.getDurationUs() == -9223372036854775807L && mediaPeriod.durationUs != -9223372036854775807L) {
                    mediaPeriod.seekMap = ForwardingSeekMap(mediaPeriod, mediaPeriod.seekMap)
                }
                mediaPeriod.durationUs = mediaPeriod.seekMap.getDurationUs()
                // The period counts as live only when its length is unknown and payload's own map,
                // not any replacement, reports the sentinel duration. Live periods get dataType 7,
                // others get 1.
                val isLive = !mediaPeriod.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L
                mediaPeriod.isLive = isLive
                mediaPeriod.dataType = if (isLive) 7 else 1
                val durationUs = mediaPeriod.durationUs
                // Seekability is taken from payload's map, even when an unseekable replacement was
                // installed above.
                val isSeekable = seekMap.isSeekable()
                val live = mediaPeriod.isLive
                mediaPeriod.listener.onSourceInfoRefreshed(durationUs, isSeekable, live)
                // Preparation is finished only once. Later seek maps refresh the source info but
                // leave preparation alone.
                if (!mediaPeriod.prepared) {
                    mediaPeriod.maybeFinishPrepare()
                }
            }
            21 -> {
                val runnable = payload as Runnable
                val executor = target as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    // executor.scheduleNext() runs even when the runnable throws; the exception still
                    // propagates.
                    executor.scheduleNext()
                }
            }
            22 -> {
                val formatListener = target as DateInputWatcher
                val layout = formatListener.layout
                val context = layout.context
                val invalidFormat = context.getString(MaterialStrings.mtrl_picker_invalid_format)
                // Spaces are swapped for non-breaking spaces so the format pattern and the example
                // date aren't split across lines.
                val useFormat = String.format(
                    context.getString(MaterialStrings.mtrl_picker_invalid_format_use),
                    (payload as String).replace(' ', '\u00a0'),
                )
                val exampleFormat = context.getString(MaterialStrings.mtrl_picker_invalid_format_example)
                val date = Date(MaterialDatePicker.todayInUtcMilliseconds())
                // The error text has three lines: the invalid-format message, the format to use,
                // and today's UTC date in that format. onInvalidDate runs after the error is set.
                layout.error = invalidFormat + "\n" + useFormat + "\n" +
                    String.format(exampleFormat, formatListener.dateFormat.format(date).replace(' ', '\u00a0'))
                formatListener.onInvalidDate()
            }
            // The bookmark list from target and the fragment from payload are both passed to the
            // static showBookMarks.
            23 -> @Suppress("UNCHECKED_CAST") BookMarkedListFragment.showBookMarks(target as ArrayList<BookMarkListDto>, payload as BookMarkedListFragment)
            // Here the roles are reversed: payload is the receiving fragment and target is the
            // Date argument.
            24 -> (payload as EventListFragment).onDayOfMonthAdded(target as Date)
            25 -> (target as MapleActivityListingFragment).hideProgressAndNavigate(
                payload as ISyncWorkerService,
            )
            26 -> (target as TalbevelAssignmentSubmissionFragment).saveDataInDbTask(payload as String)
            // As in kind 24, payload is the receiver and target carries the list of results.
            27 -> @Suppress("UNCHECKED_CAST") (payload as TalbevelGlobalSearchListFragment).showSearchResults(target as List<SearchArrDTO>)
            28 -> (target as TalbevelGlobalSearchListFragment).runSearchQuery(
                payload as String,
            )
            else -> (target as TalbevelLiveClassDescriptionFragment).makeAttendeeOnServer(
                payload as LiveClassesBean,
            )
        }
    }

    /**
     * Delivers a PlayerMessage on the calling thread. A canceled message returns early and is not
     * marked processed. Otherwise the message target handles its type and payload, and
     * markAsProcessed(true) runs even if handling throws.
     */
    private fun deliverMessage() {
        val message = payload as PlayerMessage
        try {
            // Entering the empty synchronized block waits out any thread holding the message's
            // monitor. It also makes that thread's writes, such as the canceled flag, visible
            // before isCanceled is read.
            synchronized(message) {}
            if (message.isCanceled) {
                return
            }
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                message.markAsProcessed(true)
            }
        } catch (e: ExoPlaybackException) {
            // An ExoPlaybackException raised while handling is logged, then rethrown wrapped in a
            // RuntimeException, so it still propagates out of run().
            Assertions.logError(
                "ExoPlayerImplInternal",
                "Unexpected error delivering message on external thread.",
                e,
            )
            throw RuntimeException(e)
        }
    }
}

// ConstraintTrackingWorker keeps its lock, its unmet-constraints flag and its result future private;
// kind 2 finishes the worker's future as the worker itself does, so it reaches them by reflection.
private fun ConstraintTrackingWorker.privateField(name: String): Any? =
    ConstraintTrackingWorker::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/**
 * This object is the monitor kind 2 synchronizes on, so it has to be the very instance the worker
 * locks itself.
 */
private val ConstraintTrackingWorker.lock: Any
    get() = privateField("lock")!!

/**
 * The field is read fresh on each access, so kind 2 sees its current value while holding the lock.
 */
private val ConstraintTrackingWorker.areConstraintsUnmet: Boolean
    get() = privateField("areConstraintsUnmet") as Boolean

/**
 * Only the raw type is checked at runtime. The set and setFuture calls in kind 2 depend on the
 * field really holding a future of Result.
 */
@Suppress("UNCHECKED_CAST")
private val ConstraintTrackingWorker.future: SettableFuture<ListenableWorker.Result>
    get() = privateField("future") as SettableFuture<ListenableWorker.Result>
