/*
 * Runs one deferred job each time it is executed, chosen by an integer kind fixed at construction
 * and applied to a single untyped target that each branch casts to the type it expects, so a
 * mismatched kind and target fails with ClassCastException at run time. Most kinds act once, while
 * kind 19 and the scroll kind 23 repost this same runnable, and kind 2 loops on its thread until
 * interrupted. Kinds 7 and 8 look up a list row in the local database, then either start a
 * download or sync, or report back to the adapter's handler with integer message codes. Kind 16
 * and collectInvalidatedTableIds read and clear a table-modification log inside a transaction
 * while holding a read lock, then notify the registered observers outside that lock.
 */
package app.tasks

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteException
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Menu
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import app.error.MetaFetcher
import app.notification.SaveNotificationTask
import app.ui.list.CourseWidgetViewsFactory
import app.ui.list.ListRowViewHolder2
import app.ui.list.ModuleFileAdapter
import app.ui.list.RowClickListener
import app.ui.list.ScormListAdapter
import app.ui.list.TalbevelListViewHolder
import com.bumptech.glide.RequestManager
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talbevel.app.bean.FileImageDetailDTO
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.syncmanager.ResourceFileSyncService
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncManager
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import components.ChangeNotifier
import components.LayoutUpdater
import components.StateDispatcher
import display.DisplayController
import drag.DragHelper
import drawing.DrawingView
import horizontalcalendar.HorizontalCalendar
import listeners.ScormDownloadListener
import logging.AppLogger
import org.apache.log4j.Logger
import overlay.OverlayView
import persistence.TableInvalidationTracker
import references.ReferenceTracker
import references.TrackedReference
import scheduling.DeferredAction
import telemetry.session.SessionTracker
import video.SurfaceRenderer
import workers.FileDownloadTask
import java.io.File
import java.lang.ref.ReferenceQueue
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.Lock

/**
 * Runnable that performs one of several deferred tasks on [target], chosen by [kind].
 */
class TaskRunner(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Every branch casts target afresh, so the same instance can only ever serve the kind it was
     * built with.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val tracker = target as SettlingTracker
                // Clearing posted first lets the tracker schedule this runnable again while
                // settling continues.
                tracker.posted = false
                val behavior =
                    tracker.behavior as BottomSheetBehavior<*>
                val dragHelper = tracker.dragHelper
                // Settling continues while continueSettling reports motion. Otherwise, if the state
                // still equals STATE_SETTLING, targetState becomes the state.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.state = tracker.targetState
                }
            }
            1 -> {
                val drawingView = target as DrawingView
                drawingView.invalidate()
            }
            2 -> {
                val referenceTracker = target as ReferenceTracker
                // This loop exits only on interrupt. remove() blocks until a reference is enqueued,
                // so this kind must run on a thread it can own for good. An interrupt sets the flag
                // again and ends the loop.
                while (true) {
                    try {
                        // The cast to TrackedReference requires that only such references are
                        // registered with this queue; anything else enqueued ends the loop with
                        // ClassCastException.
                        referenceTracker.cleanupReference(
                            (referenceTracker.referenceQueue as ReferenceQueue<*>).remove() as TrackedReference
                        )
                    } catch (ign: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            3 -> (target as OverlayView).visibility = View.INVISIBLE
            4 -> (target as LayoutUpdater).update()
            5 -> (target as StateDispatcher).dispatch()
            6 -> (target as ChangeNotifier).notifyChanged()
            7 -> {
                val request = target as RowClickListener
                // The status check runs before the connectivity test whatever its outcome; only
                // checkInternetConn decides which path is taken.
                ApplicationUtil.checkInternetStatus(
                    (request.adapter as ScormListAdapter).context,
                    0
                )
                if (ApplicationUtil.checkInternetConn(
                        (request.adapter as ScormListAdapter).context
                    )
                ) {
                    val scormAdapter = request.adapter as ScormListAdapter
                    val attachmentRow: ArrayList<String> =
                        scormAdapter.items.get(request.position) as ArrayList<String>
                    val pos: Int = request.position
                    val mContext = scormAdapter.context
                    val holder = request.holder as TalbevelListViewHolder
                    val appDataDir = scormAdapter.contentPath
                    try {
                        // sqlEscapeString wraps the row id in single quotes and doubles any inner
                        // quote, so the id is compared as a string literal.
                        val qeury =
                            ("SELECT id,name,path FROM scorm WHERE status=0 and id="
                                    + DatabaseUtils.sqlEscapeString(attachmentRow.get(0)))
                        val cursor: ArrayList<ArrayList<String?>?>? =
                            ApplicationUtil.getInstance()
                                .executeQuery(qeury, mContext)
                        // A matching row means the package still has status 0 and must be
                        // downloaded; with no row the else branch marks the list item and tells
                        // the handler instead.
                        if (cursor != null && cursor.size > 0) {
                            val folder = File(appDataDir)
                            if (!folder.exists()) {
                                folder.mkdirs()
                            }
                            val scormDir = appDataDir + "scorms" + File.separator
                            scormAdapter.storageFile = File(scormDir)
                            if (!scormAdapter.storageFile.exists()) {
                                scormAdapter.storageFile.mkdirs()
                            }
                            try {
                                val indexNo: Int =
                                    cursor[0]!!.get(2)!!.lastIndexOf('/')
                                val fileName: String =
                                    cursor[0]!!.get(2)!!.substring(
                                        indexNo + 1
                                    )
                                val fileNameSplit: Array<String> =
                                    fileName.split("\\?".toRegex(), limit = 0).toTypedArray()
                                val downloadURL: String =
                                    cursor[0]!!.get(2)!!
                                val scoId: String =
                                    cursor[0]!!.get(0)!!
                                // The listener receives the scorm folder and the bare file name,
                                // so the download lands in appDataDir + "scorms/" under its name
                                // without the query part.
                                val listiner = ScormDownloadListener(
                                    scormAdapter,
                                    scoId,
                                    scormDir,
                                    fileNameSplit[0],
                                    pos
                                )
                                val listenerStatus =
                                    FileDownloadTask()
                                listenerStatus.downloadURL = downloadURL
                                // validates the address, throws MalformedURLException
                                URL(downloadURL)
                                listenerStatus.listener = listiner
                                listenerStatus.fileName = fileNameSplit[0]
                                listenerStatus.pos = pos
                                // A logger is set only when the task has none, so one that is
                                // already present is kept.
                                if (listenerStatus.logger == null) {
                                    listenerStatus.logger = Logger.getLogger(
                                        ApplicationUtil::class.java
                                    )
                                }
                                // Storing the task on the adapter keeps it reachable after this
                                // runnable returns.
                                scormAdapter.downloadTask = listenerStatus
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ApplicationUtil.loggerInfo(e)
                                return
                            }
                            // This call sits outside the inner try. If building the task threw,
                            // the inner catch has already returned, so only a fresh task runs.
                            scormAdapter.downloadTask!!.execute(cursor[0]!!.get(2))
                        } else {
                            (scormAdapter.items.get(holder.adapterPosition) as ArrayList<String>)[16] = "1"
                            // The position comes from the holder's current adapter position rather
                            // than from request.position, and travels in extras alongside message
                            // 0.
                            scormAdapter.extras.putInt("position", holder.adapterPosition)
                            // The !! makes a missing handler throw, and the outer catch then logs
                            // it.
                            scormAdapter.handler!!.sendEmptyMessage(0)
                        }
                    } catch (e: Exception) {
                        ApplicationUtil.loggerInfo(e)
                    }
                } else {
                    (request.adapter as ScormListAdapter).handler!!.sendEmptyMessage(
                        6
                    )
                }
            }
            8 -> {
                val request = target as RowClickListener
                ApplicationUtil.checkInternetStatus(
                    (request.adapter as ModuleFileAdapter).context, 0
                )
                val contentAdapter =
                    request.adapter as ModuleFileAdapter
                if (ApplicationUtil.checkInternetConn(
                        contentAdapter.context
                    )
                ) {
                    val attachmentRow: ArrayList<String> =
                        contentAdapter.items.get(request.position) as ArrayList<String>
                    val mContext = contentAdapter.context
                    val contentAttachmentHolder =
                        request.holder as ListRowViewHolder2
                    // The adapter keeps the clicked holder for its later handler callbacks.
                    contentAdapter.holder = contentAttachmentHolder
                    try {
                        // Only rows queued for download ('D') whose sync entry or linked content
                        // still has status 0 match; the left join keeps sync rows that have no
                        // content row.
                        val query: String = ("SELECT s.content_id,s.method,s.name,s.downloaded_file_size,s.module_name,c.name"
                                + " FROM sync_table s left join content c on"
                                + " s.content_id=c.content_id "
                                + " WHERE s.is_upload='D' and  (s.status=0 or c.status=0) and s.content_id=" + DatabaseUtils.sqlEscapeString(
                            attachmentRow.get(4)
                        ))
                        val attachmentRowDB: ArrayList<ArrayList<String?>?>? =
                            ApplicationUtil.getInstance().executeQuery(
                                query, mContext
                            )
                        if (attachmentRowDB != null && attachmentRowDB.size > 0) {
                            val eDto = FileImageDetailDTO()
                            // The URL comes from column 12 of the in-memory row with the access
                            // token appended, while the name, size and id come from the database
                            // row.
                            eDto.downloadURL =
                                (attachmentRow.get(12)
                                        + "&token=" + ApplicationUtil.accessToken)
                            eDto.filename = (attachmentRowDB[0]!!.get(2))
                            eDto.downloadSize =
                                (attachmentRowDB[0]!!.get(3))
                            eDto.entityId = (attachmentRowDB[0]!!.get(0))
                            // The local file name is a timestamp plus the original extension, for
                            // example basePath/FOLDER_NAME/content/<timestamp>.pdf, so repeated
                            // downloads of the same name do not overwrite each other.
                            val courselocalPath: String =
                                (DBAdapter.basePath
                                        + File.separator + ApplicationConstant.FOLDER_NAME
                                        + File.separator + "content" + File.separator
                                        + ApplicationUtil.getTimeStamp()
                                        + "." + ApplicationUtil.getFileExt(
                                    attachmentRowDB[0]!!.get(2)
                                ))
                            eDto.downloadLocalPath = (courselocalPath)
                            // The returned instance is discarded; the call only ensures the
                            // manager exists before a service is created from it.
                            SyncManager.getInstance()
                            val syncService: INetworkService? =
                                SyncManager.createService(ResourceFileSyncService::class.java)
                            if (syncService != null) {
                                // The service's own name is appended to its name list, and the
                                // list is assigned back before the service is given its input.
                                val aList: CopyOnWriteArrayList<String>? =
                                    syncService.totalServiceNameList
                                aList!!.add(syncService.serviceName)
                                syncService.totalServiceNameList = (aList)
                                syncService.setEntityDTO(eDto)
                                syncService.setModuleType("instantDownload")
                                syncService.context = mContext
                                syncService.setInput()
                            }
                            // The start event is fired outside the null check, so it is sent with
                            // whatever createService returned.
                            SyncEventManager.getInstance()
                                .fireEventStartNetworkService(syncService)
                            // The database row is updated with status 2 before the in-memory
                            // column 5 is set to "2", so both agree when message 1 reaches the
                            // handler.
                            TopicEntity().updateAttachmentToDB(
                                attachmentRow,
                                2,
                                mContext
                            )
                            (contentAdapter.items.get(contentAttachmentHolder.adapterPosition)
                                    as ArrayList<String>)[5] = "2"
                            contentAdapter.handler!!.sendEmptyMessage(1)
                        } else {
                            (contentAdapter.items.get(contentAttachmentHolder.adapterPosition)
                                    as ArrayList<String>)[5] = "1"
                            contentAdapter.extras.putInt(
                                "position",
                                contentAttachmentHolder.adapterPosition
                            )
                            contentAdapter.handler!!.sendEmptyMessage(0)
                        }
                    } catch (e: Exception) {
                        ApplicationUtil.loggerInfo(e)
                    }
                } else {
                    // Without a connection this kind sends message 3, not the 6 used by kind 7.
                    contentAdapter.handler!!.sendEmptyMessage(
                        3
                    )
                }
            }
            9 -> {
                val callable =
                    target as CourseWidgetViewsFactory
                try {
                    // On failure the exception is logged and courses keeps its previous value.
                    callable.courses =
                        CoursesEntity(callable.context)
                            .getAllCourses()
                } catch (e: Exception) {
                    ApplicationUtil.loggerInfo(e)
                }
            }
            10 -> {
                (target as SurfaceRenderer).backgroundWorker!!
            }
            14 -> {
                val mf = target as MetaFetcher
                try {
                    // Only RuntimeException is caught. It is handed to the main handler as a
                    // SaveNotificationTask with -1, no body and the exception. Errors still
                    // propagate.
                    mf.fetchMeta()
                } catch (e: RuntimeException) {
                    Log.e("MF", Log.getStackTraceString(e))
                    val failedReq =
                        SaveNotificationTask(mf, -1, null, e)
                    (mf.mainHandler as Handler).post(failedReq)
                }
            }
            15 -> {
                val dragHelper = target as DragHelper
                dragHelper.setDragState(0)
            }
            16 -> runInvalidation()
            17 -> {
                val controller = target as DisplayController
                controller.delegate!!
            }
            18 -> {
                val tracker = target as HorizontalCalendar
                // centerPosition of -1 means no item has been highlighted yet. Example: the first
                // run with center 3 notifies item 3 only and stores 3; a later run with center 4
                // notifies 4 and then 3 and stores 4; a run whose center is unchanged notifies
                // nothing.
                val centerPosition: Int = tracker.calendarView.getPositionOfCenterItem()
                if (tracker.adapter.centerPosition == -1 || tracker.adapter.centerPosition != centerPosition) {
                    tracker.adapter.notifyItemChanged(centerPosition)
                    if (tracker.adapter.centerPosition != -1) {
                        tracker.adapter.notifyItemChanged(tracker.adapter.centerPosition)
                    }
                    tracker.adapter.centerPosition = centerPosition
                }
            }
            19 -> {
                val poller = target as SessionTracker
                try {
                    // flush runs under the tracker's monitor. The finally reposts this runnable
                    // every 5000 ms, even after a failed flush, until the tracker is closed.
                    synchronized(poller) { poller.flush() }
                } catch (e: Exception) {
                    val tag = "DefaultSH"
                    Log.e(tag, Log.getStackTraceString(e))
                } finally {
                    if (!poller.closed) {
                        poller.sessionHandler.postDelayed(this, 5000)
                    }
                }
            }
            20 -> {
                val menuBuilder: MenuBuilder?
                val actionBar = target as Toolbar
                // The toolbar's context must be an Activity, whose window callback builds the
                // menu.
                val windowCallback = (actionBar.context as android.app.Activity).window.callback
                val menu: Menu = actionBar.menu
                menuBuilder = if (menu is MenuBuilder) menu else null
                // Item-change dispatch is paused so that clearing and refilling the menu does not
                // trigger a refresh for every single item.
                menuBuilder?.stopDispatchingItemsChanged()
                try {
                    menu.clear()
                    // Feature id 0 is the options panel. If creation or preparation returns false,
                    // the menu is cleared again, so a half-built menu is never left visible.
                    if (!windowCallback.onCreatePanelMenu(0, menu) ||
                        !windowCallback.onPreparePanel(0, null, menu)
                    ) {
                        menu.clear()
                    }
                } finally {
                    // Dispatch resumes in finally even if a callback throws, otherwise the menu
                    // would stop reporting changes for good.
                    menuBuilder?.startDispatchingItemsChanged()
                }
            }
            21 -> {
                val toolbarWidgetWrapper = (target as View)
                // The view takes its drawable state afresh.
                toolbarWidgetWrapper.refreshDrawableState()
            }
            22 -> (target as Toolbar).showOverflowMenu()
            23 -> continueScroll()
            24 -> rebindIfAttached()
            25 -> dispatchPendingValue()
            26 -> {
                val viewPager = target as ViewPager
                // The pager lays itself out again, which populates its pages.
                viewPager.requestLayout()
            }
            // The action decides what it performs; this runnable only schedules the call.
            27 -> (target as DeferredAction).perform()
            28 -> {
                val requestManager = target as RequestManager
                // A manager joining a started lifecycle is started at once.
                requestManager.onStart()
            }
            // The dialog's poll is private in the SDK: it is called by name.
            else -> DeviceAuthDialog::class.java.getDeclaredMethod("poll")
                .apply { isAccessible = true }.invoke(target as DeviceAuthDialog?)
        }
    }

    /**
     * Builds a kind-10 runner for a renderer; the surface parameter is accepted but not stored.
     */
    constructor(task: SurfaceRenderer?, surface: Surface?) : this(task, 10)

    /**
     * Holds the tracker's read lock for the whole database step, so a writer that takes the write
     * lock cannot close the database meanwhile. Each early return still passes through the finally
     * that unlocks.
     */
    private fun runInvalidation() {
        val tracker = target as TableInvalidationTracker
        val closeLock: Lock = tracker.readWriteLock.readLock()
        closeLock.lock()
        val invalidatedTableIds: Set<Int> = try {
            // Nothing is done until the tracker reports that it is initialized.
            if (!tracker.ensureInitialization()) {
                return
            }
            // compareAndSet consumes the pending flag, so overlapping posts of this runnable run
            // the check only once per refresh request.
            if (!tracker.pendingRefresh.compareAndSet(true, false)) {
                return
            }
            // A transaction already open on the writable connection makes this run return at once.
            if (tracker.database
                    .writableDatabase.inTransaction()
            ) {
                return
            }
            val db = tracker.database
                .writableDatabase
            // A non-exclusive transaction makes reading the log and clearing it one atomic step
            // with respect to other writers.
            db.beginTransactionNonExclusive()
            try {
                val ids = collectInvalidatedTableIds()
                db.setTransactionSuccessful()
                ids
            } finally {
                // endTransaction runs in finally whether or not collectInvalidatedTableIds threw
                // before setTransactionSuccessful was reached.
                db.endTransaction()
            }
        } catch (ex: IllegalStateException) {
            // A closed or failing database is logged and yields an empty set, so no observer is
            // notified.
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
            emptySet()
        } catch (ex: SQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
            emptySet()
        } finally {
            closeLock.unlock()
        }
        // Observers are notified after the read lock is released, but while holding observerMap's
        // monitor, so registrations cannot change during the loop.
        if (invalidatedTableIds.isNotEmpty()) {
            synchronized(tracker.observerMap) {
                val it = tracker.observerMap.iterator()
                while (it.hasNext()) {
                    it.next().value.notifyByTableInvalidStatus(invalidatedTableIds)
                }
            }
        }
    }

    /**
     * Returns the distinct table ids whose log row has invalidated = 1 and resets those flags
     * through the tracker's cleanup statement. It does not open a transaction itself;
     * runInvalidation calls it inside one.
     */
    fun collectInvalidatedTableIds(): Set<Int> {
        val tracker = target as TableInvalidationTracker
        val invalidatedTableIds = buildSet<Int> {
            tracker.database.readableDatabase.rawQuery(
                "SELECT * FROM room_table_modification_log WHERE invalidated = 1;", null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    // Column 0 of each log row is read as the table id; buildSet drops duplicates.
                    add(cursor.getInt(0))
                }
            }
        }
        if (invalidatedTableIds.isNotEmpty()) {
            // A missing cleanup statement throws IllegalStateException, which runInvalidation
            // catches and logs.
            checkNotNull(tracker.cleanupStatement)
            val statement = tracker.cleanupStatement
            requireNotNull(statement)
            // The cleanup runs only when something was found, so an empty log causes no write.
            statement.executeUpdateDelete()
        }
        return invalidatedTableIds
    }

    private fun continueScroll() {
        val myself = target as androidx.core.widget.ListAutoScroller
        // Posts that arrive after animating has been cleared do nothing, which ends the repost
        // chain.
        if (!myself.animating) return
        val s = myself.scroller
        // A reset restarts the ramp from now, clears the stop time and seeds deltaTime so that the
        // first frame measures from the start.
        if (myself.needsReset) {
            myself.needsReset = false
            s.startTime = AnimationUtils.currentAnimationTimeMillis()
            s.stopTime = -1L
            s.deltaTime = s.startTime
            s.stopValue = 0.5f
        }
        // Stops once stopTime is set and more than rampUpDuration ms have passed since it.
        if (s.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > s.stopTime + s.rampUpDuration) {
            myself.animating = false
            return
        }
        // Stops when shouldAnimate() returns false.
        if (!myself.shouldAnimate()) {
            myself.animating = false
            return
        }
        if (myself.needsCancel) {
            myself.needsCancel = false
            val now = SystemClock.uptimeMillis()
            // This ACTION_CANCEL is sent once, when needsCancel is set. The event is recycled right
            // after use.
            val e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
            // The cancel is delivered to the target view so it drops any touch gesture in progress
            // before scrolling begins.
            myself.target.onTouchEvent(e)
            e.recycle()
        }
        if (s.deltaTime != 0L) {
            val currentTime = AnimationUtils.currentAnimationTimeMillis()
            val t = s.rampValueAt(currentTime)
            // Elapsed time is measured from the previous frame, and deltaTime moves forward so the
            // next frame measures only its own interval.
            val deltaIntervalTime = currentTime - s.deltaTime
            s.deltaTime = currentTime
            // The factor 4t - 4t² is 0 at t = 0 and t = 1 and peaks at 1 when t = 0.5. Example: 16
            // ms elapsed, t = 0.5, speed = 2.0 gives dx = 16 * 1 * 2 = 32. toInt truncates toward
            // zero.
            val dx = (deltaIntervalTime * (t * 4.0f + -4.0f * t * t) * s.speed).toInt()
            // A truncated dx of 0 still reposts, so slow ramps keep running until a stop condition
            // is met.
            myself.list.scrollListBy(dx)
            // Reposts itself each animation frame until one of the returns above clears animating.
            myself.target.postOnAnimation(this)
        } else {
            // s.deltaTime is 0 only when no start time was ever set. The needsReset branch above
            // sets it on the first run.
            throw RuntimeException("Cannot compute scroll delta before calling start()")
        }
    }

    private fun rebindIfAttached() {
        // A detached root cannot bind now, so the listener is armed to bind once the root attaches
        // again.
        if (!(target as ViewDataBinding).root.isAttachedToWindow) {
            (target as ViewDataBinding).root.removeOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER)
            (target as ViewDataBinding).root.addOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER)
        } else {
            (target as ViewDataBinding).executePendingBindings()
        }
    }

    /**
     * Uses LiveData's setValue, which must run on the main thread, so this kind has to run there.
     */
    private fun dispatchPendingValue() {
        @Suppress("UNCHECKED_CAST")
        val liveData = target as MutableLiveData<Any?>
        // The value is read under the live data's lock and handed to its observers again.
        val data: Any? = synchronized(liveData) {
            val pending = liveData.value
            pending
        }
        // Setting the same value again bumps the version, so every active observer receives it
        // again even though it is unchanged.
        liveData.value = data
    }

    companion object {
        /** Rebinds a binding whose root comes back to a window, then stops listening. */
        @JvmField
        val ROOT_REATTACHED_LISTENER = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A view with no binding is skipped, but the listener is still removed.
                DataBindingUtil.getBinding<ViewDataBinding>(v)?.executePendingBindings()
                // Removing itself keeps the rebind to one run per attach that rebindIfAttached
                // armed.
                v.removeOnAttachStateChangeListener(this)
            }

            // Detaching needs no action; rebindIfAttached arms the listener again when needed.
            override fun onViewDetachedFromWindow(v: View) {}
        }
    }
}
