/*
 * Each download callback calls onRefresh, which reads the status of the DownloadInfo given at
 * construction and forwards it to the CourseDownloadManager held in userTag. Every handled status
 * is reported through notifyProgress. Status 5 also writes the local path into the maple_resource
 * table, tells the course listener the file arrived and prunes deleted courses. If the referent is
 * gone or the info is null, callbacks do nothing.
 */
package app.sync2

import android.util.Log
import com.ixuea.android.downloader.domain.DownloadInfo
import com.ixuea.android.downloader.exception.DownloadException
import com.talbevel.app.manager.CourseDownloadManager
import downloader.DownloadListener
import java.lang.ref.SoftReference

class DownloadStatusListener(val downloadInfo: DownloadInfo?, reference: SoftReference<*>) :
    DownloadListener(reference) {

    fun onRefresh() {
        if (userTag != null && userTag.get() != null) {
            val downloadInfo = this.downloadInfo

            // get() is called again because a soft reference can be cleared between the check and
            // this read. A referent that is not a CourseDownloadManager makes the cast throw.
            val downloadManager = (userTag.get() ?: return) as CourseDownloadManager

            if (downloadInfo != null) {
                // Statuses outside 0 to 7 match no branch, so nothing is notified or logged.
                when (downloadInfo.status) {
                    0, 3 -> {
                        downloadManager.notifyProgress(downloadInfo.status, downloadInfo)
                        Log.e("DOWNLOADING_STATUS", "wait, none")
                    }
                    1, 2 -> {
                        downloadManager.notifyProgress(downloadInfo.status, downloadInfo)
                        Log.e("DOWNLOADING_STATUS", "downloading")
                    }
                    4 -> {
                        downloadManager.notifyProgress(downloadInfo.status, downloadInfo)
                        Log.e("DOWNLOADING_STATUS", "paused")
                    }
                    5 -> {
                        // The course id is the text before the first underscore, so "12_video"
                        // gives "12". An id without an underscore is used whole.
                        val courseId = if (downloadInfo.id.contains("_")) {
                            downloadInfo.id.split("_")[0]
                        } else {
                            downloadInfo.id
                        }

                        var updateQuery = "update maple_resource "
                        // With a non-null path, single quotes are doubled inside the quoted value.
                        // A null path puts the bare word null into the statement, which sets the
                        // column to SQL NULL.
                        updateQuery += if (downloadInfo.path != null) {
                            // quotes in the path are doubled so the SQL literal stays intact
                            "set file_local='${downloadInfo.path.replace("'", "''")}', file_status='1'"
                        } else {
                            "set file_local=${downloadInfo.path}, file_status=1"
                        }

                        //Update the corrsponding resource file path
                        updateQuery += " where cmid='${courseId.replace("'", "''")}'"

                        // Without applicationUtil the table update is skipped, but progress is
                        // still reported and the course listener still called.
                        if (downloadManager.applicationUtil != null) {
                            downloadManager.applicationUtil!!.updateQuery(
                                updateQuery,
                                downloadManager.context
                            )
                        }

                        downloadManager.notifyProgress(downloadInfo.status, downloadInfo)

                        if (downloadManager.courseDownloadListener !== null) {
                            downloadManager.courseDownloadListener!!.onFileDownloaded(courseId)
                        }

                        downloadManager.removeDeletedCourses()

                        Log.e("DOWNLOADING_STATUS", "completed")
                    }
                    7 -> {
                        downloadManager.notifyProgress(downloadInfo.status, downloadInfo)
                        Log.e("DOWNLOADING_STATUS", "removed")
                    }
                    6 -> {
                        downloadManager.notifyProgress(downloadInfo.status, downloadInfo)
                        // Status 6 reads downloadInfo.exception directly, so the info must carry
                        // an exception by then; only a non-null message is logged.
                        if (downloadInfo.exception.message != null) {
                            Log.e(
                                "DOWNLOADING_STATUS",
                                downloadInfo.exception.message!!
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Every override ignores its arguments and re-reads downloadInfo. For example,
     * onDownloading(512, 1024) reports whatever status the info holds, not those byte counts.
     */
    override fun onStart() = onRefresh()


    override fun onWaited() = onRefresh()

    override fun onPaused() = onRefresh()

    override fun onDownloading(loaded: Long, total: Long) = onRefresh()

    override fun onRemoved() = onRefresh()

    override fun onDownloadFailed(e: DownloadException?) = onRefresh()

    override fun onDownloadSuccess() = onRefresh()
}
