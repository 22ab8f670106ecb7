/*
 * Maintains a single shared manager that queues, resumes, pauses, tracks and cleans up course file
 * downloads through the downloader library's manager, which is cast to `DownloadManager2` wherever
 * queue access is needed. Screens call `getInstance` (and the setters) to load context, target
 * folder, ids, URLs and file names into shared mutable fields, then call `startDownloads` or the
 * refresh, resume and pause helpers. Every task id is expected to contain a course id as its
 * second underscore-separated segment, and the grouping and cleanup by course depend on that. Each
 * task gets a `DownloadStatusListener` that holds this manager through a `SoftReference`, and
 * progress comes back through `notifyProgress` to `progressListener`.
 */
package com.talbevel.app.manager

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.ixuea.android.downloader.callback.DownloadManager as DownloadController
import com.ixuea.android.downloader.DownloadService
import com.ixuea.android.downloader.domain.DownloadInfo
import com.ixuea.android.downloader.exception.DownloadException
import com.talbevel.app.interfaces.TalbevelCourseDownloadListener
import com.talbevel.app.uilib.R
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.addTokenInFileUrl
import com.talbevel.app.util.showToast
import K5.DownloadManager2
import app.sync2.DownloadStatusListener
import java.io.File
import java.lang.ref.SoftReference

/**
 * One instance is shared by all callers, so every field here holds whatever the most recent caller
 * stored.
 */
class CourseDownloadManager {
    var urls: List<String>? = null
    var fileNames: List<String>? = null
    var downloadIds: List<String>? = null
    var context: Context? = null
    var applicationUtil: ApplicationUtil? = null
    var downloadPath: String? = null
    /**
     * The JVM setter name is changed because the property's default setter would have the same
     * signature as `setCourseDownloadListener` below.
     */
    @set:JvmName("assignCourseDownloadListener")
    var courseDownloadListener: TalbevelCourseDownloadListener? = null
    private var progressEnabled = true
    /**
     * The JVM name is changed for the same reason, since `setProgressListener` takes the same
     * function type. The default listener ignores every event.
     */
    @set:JvmName("assignProgressListener")
    var progressListener: (status: Int, DownloadInfo) -> Unit =  {_, _->}

    // The screens name the download folder and the listener in their own words.
    var resourceFolderPath: String? by ::downloadPath
    /**
     * These are delegated aliases, so reading or writing any of them reads or writes
     * `downloadPath` itself.
     */
    var localPath: String? by ::downloadPath
    var downloadListener: TalbevelCourseDownloadListener? by ::courseDownloadListener
    /**
     * Both aliases delegate to `courseDownloadListener`, so assigning through either one replaces
     * the single shared listener.
     */
    var listener: TalbevelCourseDownloadListener? by ::courseDownloadListener
    /** The screen and the callback of the last course-download request. */
    var callback: Any? = null
    var owner: Any? = null

    // The target of a single download, cleared by the screens before they use the manager.
    var currentCourse: Any? = null
    var currentTopic: Any? = null
    var currentModule: Any? = null
    var currentCourseId: String? = null
    var currentFileName: String? = null
    var currentFileUrl: String? = null
    var courseId: String? = null
    var courseName: String? = null
    var downloadUrl: String? = null
    /**
     * The library manager is created from `context` on first access, so a context must be set
     * before any queue method runs. Later changes to `context` do not rebuild it.
     */
    private val downloadManager: DownloadController by lazy { DownloadService.getDownloadManager(context) }

    companion object {
        @Volatile
        var instance: CourseDownloadManager? = null
        val lock = Any()

        fun getInstance(context: Context, downloadPath: String?, androidUtils: ApplicationUtil?): CourseDownloadManager {
            // This is double-checked locking on `lock`, with `@Volatile` making the published
            // instance visible to all threads. The three fields are then overwritten on every
            // call, whether the instance is new or existing.
            val manager = instance ?: synchronized(lock) { instance ?: CourseDownloadManager().also { instance = it } }
            manager.context = context
            manager.downloadPath = downloadPath
            manager.applicationUtil = androidUtils
            return manager
        }
    }

    /**
     * Reattaches a fresh status listener to each known task in `downloadIds`, for example after
     * the screen is recreated. Ids with no stored task are skipped. If `downloadIds` is null, the
     * `!!` throws, and the catch below only logs the exception.
     */
    fun attachReferences() {
        try {
            downloadIds!!.forEach { downloadId ->
                val downloadInfo: DownloadInfo? = (downloadManager as DownloadManager2).findInfo(downloadId)
                if (downloadInfo != null) {
                    val listener = DownloadStatusListener(downloadInfo, SoftReference(this))
                    downloadInfo.downloadListener = listener
                }

            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    /**
     * Returns the distinct course ids of tasks still in the queue. For ids "a_12_x" and "b_12_y"
     * this yields ["12"].
     */
    private fun getQueuedCourseIds(): List<String> {
        var courseQueue: List<String> = emptyList()
        val tasks = (downloadManager as DownloadManager2).downloadList
        if (tasks.isNotEmpty()) {
            courseQueue = tasks.map { task -> task.id.split("_")[1] }.distinct()
        }
        return courseQueue
    }


    /**
     * Completed tasks are placed first and queued tasks follow them, and the list is rebuilt from
     * the library on every call.
     */
    fun getAllDownloads(): ArrayList<DownloadInfo> {
        val downloadedCourses = (downloadManager as DownloadManager2).completedTasks
        val queuedCourses: ArrayList<DownloadInfo>? = (downloadManager as DownloadManager2).downloadList
        val combinedList = ArrayList<DownloadInfo>()

        if (downloadedCourses.isNotEmpty())
            combinedList.addAll(downloadedCourses)
        if (!queuedCourses.isNullOrEmpty())
            combinedList.addAll(queuedCourses)

        Log.d("COURSE_DOWNLOAD_ALL",combinedList.size.toString())
        return combinedList
    }

    /**
     * Keeps the tasks, completed or queued, whose second `_` segment equals `courseId`. An id with
     * no underscore would make `[1]` throw.
     */
    fun getCourseDownloads(courseId: String): List<DownloadInfo> {
        val tasks = getAllDownloads()
        val downloadingTasks = mutableListOf<DownloadInfo>()
        if (tasks.isNotEmpty()) {
            tasks.forEach { task ->
                val downloadingCourse = task.id.split("_")[1]
                if (downloadingCourse == courseId) {
                    downloadingTasks.add(task)
                }
            }
        }
        return downloadingTasks
    }

    fun removeDownloads(downloadingList: List<DownloadInfo>) {
        downloadingList.forEach {
            (downloadManager as DownloadManager2).deleteTask(it)
        }
    }


    /**
     * For each course that has completed tasks and no queued ones, the course's tasks are
     * collected before deletion, the listener is told the course finished, and status 7 is then
     * sent directly to `progressListener`, bypassing `progressEnabled`. The event carries a bare
     * `DownloadInfo` whose id is the course id. For example, completed "a_12" and "b_7" with
     * queued "c_7" process only course 12.
     */
    fun removeDeletedCourses() {
        val completedTasks = (downloadManager as DownloadManager2).completedTasks
        var availableCourseDownloads: List<String> = emptyList()

        if (completedTasks.isNotEmpty()) {
            availableCourseDownloads = completedTasks.map { task -> task.id.split("_")[1] }.distinct()
        }


        val queuedCourses = getQueuedCourseIds()
        availableCourseDownloads.forEach { courseId ->
            if (!queuedCourses.contains(courseId)) {
                val taskList = getCourseDownloads(courseId)
                courseDownloadListener?.onCourseDownloaded(courseId)
                removeDownloads(taskList)
                val downloadInfo = DownloadInfo()
                downloadInfo.id = courseId
                Log.d("COURSE_DOWNLOAD_DEL",courseId)
                // 7 reports that the course's downloads were removed
                progressListener(7, downloadInfo)
            }
        }

    }

    /**
     * Queued course ids are captured before cleanup and returned, after every queued task has been
     * given a new listener bound to this manager.
     */
    fun refreshCourseDownloads(): List<String> {
        val queuedCourses = getQueuedCourseIds()
        val downloadList = (downloadManager as DownloadManager2).downloadList
        downloadList.forEach { task ->
            if (task != null){
                val listener = DownloadStatusListener(task, SoftReference(this@CourseDownloadManager))
                task.downloadListener = listener
            }  }
        removeDeletedCourses()
        return queuedCourses
    }

    /**
     * Collects the tasks whose status is 4, 6 or 0, then starts them only when `isUpdateDue()` is
     * true. Otherwise nothing is started and the collected list is dropped.
     */
    fun resumePausedDownloads(downloadingList: MutableList<DownloadInfo>) {
        val pausedList = mutableListOf<DownloadInfo>()
        downloadingList.forEach {
            // statuses that can be resumed
            when (it.status) {
                4,
                6,
                0 -> {
                    pausedList.add(it)
                }
                else -> {
                }
            }
        }

        val manager = (downloadManager as DownloadManager2)
        if (manager.isUpdateDue()) {
            pausedList.forEach {
                manager.startDownload(it)
            }
        }

    }

    /**
     * Pauses the given tasks: running ones stop their range threads and report status 4, waiting
     * ones report it at once.
     */
    fun pausedMultiDownloads(downloadingList: List<DownloadInfo>) {
        val manager = (downloadManager as DownloadManager2)
        downloadingList.forEach {
            when (it.status) {
                // Tasks in status 1 or 2 are only relabelled, while status 3 tasks are also pushed
                // through the dispatcher so the change is reported.
                1, 2 -> it.status = 4
                3 -> {
                    it.status = 4
                    manager.dispatcher.onStatusChanged(it)
                }
            }
        }
    }

    fun setCourseDownloadListener(listener: TalbevelCourseDownloadListener) {
        this.courseDownloadListener = listener
    }

    /**
     * Returns false when no task matches `key`, and true only for status 1, 2 or 3.
     */
    fun isDownloading(key: String): Boolean {
        var isDownloading = false
        val manager = (downloadManager as DownloadManager2)
        manager.findInfo(key)?.let { info ->
            when (info.status) {
                2,
                1,
                3 -> {
                    isDownloading = true
                }
            }
        }
        return isDownloading
    }

    fun setProgressListener(progressListener: (status: Int, info: DownloadInfo) -> Unit) {
        this.progressListener = progressListener
    }

    fun setProgressEnabled(progressEnabled: Boolean) {
        this@CourseDownloadManager.progressEnabled = progressEnabled
    }

    /**
     * This is the gate that status listeners are expected to call, so progress is dropped while
     * `progressEnabled` is false.
     */
    fun notifyProgress(status: Int, info: DownloadInfo) {
        if (progressEnabled) {
            progressListener(status, info)
        }
    }

    /**
     * Unlike `getInstance`, this call leaves `downloadPath` untouched.
     */
    fun setDownloadsData(context: Context, downloadIds: List<String>) {
        this@CourseDownloadManager.context = context
        this@CourseDownloadManager.downloadIds = downloadIds
    }

    fun setDownloadPath(context: Context, downloadIds: List<String>, downloadPath: String) {
        this@CourseDownloadManager.downloadPath = downloadPath
        this@CourseDownloadManager.context = context
        this@CourseDownloadManager.downloadIds = downloadIds
    }

    fun setDownloadData(urls: List<String>, fileNames: List<String>, downloadIds: List<String>) {
        this.urls = urls
        this.fileNames = fileNames
        this.downloadIds = downloadIds
    }

    /**
     * `urls`, `fileNames` and `downloadIds` must be non-null and at least as long as `urls`,
     * because all three are read at each index of `urls`. An existing task is restarted if it is
     * in status 4, 6 or 0 (when `isUpdateDue()` allows), left alone in status 2, and deleted in
     * status 5 without being re-added in this pass.
     */
    fun startDownloads() {
        if (ApplicationUtil.checkInternetConn(context)) {
            for (urlIndex in urls!!.indices) {
                val downloadId = downloadIds!![urlIndex]
                val downloadInfo: DownloadInfo? = (downloadManager as DownloadManager2).findInfo(downloadId)
                if (downloadInfo != null) {
                    when (downloadInfo.status) {
                        4, 6 -> {
                            val manager = (downloadManager as DownloadManager2)
                            if (manager.isUpdateDue()) {
                                manager.startDownload(downloadInfo)
                            }
                        }
                        2 -> {
                            //NO need to do anything the file is already downloading in the background
                        }

                        0 -> {
                            val manager = (downloadManager as DownloadManager2)
                            if (manager.isUpdateDue()) {
                                manager.startDownload(downloadInfo)
                            }
                        }

                        5 -> {
                            (downloadManager as DownloadManager2).deleteTask(downloadInfo)
                        }
                        else -> {
                        }
                    }
                } else {
                    val url = urls!![urlIndex]
                    val fileName = fileNames!![urlIndex]
                    val downloadId = downloadIds!![urlIndex]
                    // New tasks are built while holding the manager's lock, so concurrent callers
                    // do not create the folder or add tasks at the same time. `downloadPath` must
                    // be non-null here.
                    synchronized(this) {
                        val downloadDir = File(downloadPath!!)
                        if (!downloadDir.exists()) {
                            downloadDir.mkdirs()
                        }

                        val path = File(downloadDir, fileName).absolutePath
                        // The access token is added to the URL before queueing, and an empty
                        // result stops the whole loop with a `DownloadException` that propagates
                        // to the caller.
                        val injectTokenInFileUrl = url.addTokenInFileUrl(ApplicationUtil.accessToken)
                        val downloadInfo = DownloadInfo()
                        if (TextUtils.isEmpty(injectTokenInFileUrl)) {
                            throw DownloadException("uri cannot be null.")
                        }
                        downloadInfo.uri = injectTokenInFileUrl
                        if (TextUtils.isEmpty(path)) {
                            throw DownloadException("path cannot be null.")
                        }
                        downloadInfo.path = path
                        downloadInfo.createAt = System.currentTimeMillis()
                        // An empty id falls back to the tokenized URI, and such an id then has no
                        // `_` course segment for the grouping methods above to read.
                        if (TextUtils.isEmpty(downloadId)) {
                            downloadInfo.id = downloadInfo.uri
                        } else {
                            downloadInfo.id = downloadId
                        }
                        val listener = DownloadStatusListener(downloadInfo, SoftReference(this))
                        downloadInfo.downloadListener = listener
                        Log.d("COURSE_DOWNLOAD",downloadId)
                        (downloadManager as DownloadManager2).addDownload(downloadInfo)
                    }
                }
            }
        } else {
            // With no connection, nothing is queued or resumed, and the user is only shown a
            // toast.
            context?.showToast(R.string.NOT_INTERNET_CONN)
        }
    }

}
