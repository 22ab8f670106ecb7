package com.talbevel.app.ui

import android.os.Handler
import android.os.Looper
import com.ixuea.android.downloader.exception.DownloadException
import downloader.DownloadListener
import java.lang.ref.SoftReference

/**
 * Download callbacks of the resource screen's file. Each one redraws the screen's download state
 * (TalbevelResourceDetailFragment.checkDownloadCallback, which reads the task's status) on the main
 * thread; once the screen is gone from the soft reference, callbacks do nothing.
 */
class ResourceDownloadListener(reference: SoftReference<*>) : DownloadListener(reference) {

    private fun onRefresh() {
        Handler(Looper.getMainLooper()).post {
            val fragment = userTag.get() as TalbevelResourceDetailFragment?
            if (fragment != null && fragment.isAdded) {
                fragment.checkDownloadCallback()
            }
        }
    }

    override fun onStart() = onRefresh()

    override fun onWaited() = onRefresh()

    override fun onPaused() = onRefresh()

    override fun onDownloading(progress: Long, size: Long) = onRefresh()

    override fun onRemoved() = onRefresh()

    override fun onDownloadFailed(e: DownloadException?) = onRefresh()

    override fun onDownloadSuccess() = onRefresh()
}
