package com.talbevel.app.util

import com.ixuea.android.downloader.exception.DownloadException
import downloader.DownloadListener
import java.lang.ref.SoftReference

/**
 * The app's download listener: every downloader callback ends in onRefresh, where a subclass
 * redraws the row or screen held in userTag from the download's current state.
 */
abstract class MapleDownloadListener(ref: SoftReference<out Any>?) : DownloadListener(ref) {

    open fun onRefresh() {}

    override fun onStart() = onRefresh()

    override fun onWaited() = onRefresh()

    override fun onPaused() = onRefresh()

    override fun onDownloading(progress: Long, size: Long) = onRefresh()

    override fun onRemoved() = onRefresh()

    override fun onDownloadSuccess() = onRefresh()

    override fun onDownloadFailed(e: DownloadException?) = onRefresh()
}
