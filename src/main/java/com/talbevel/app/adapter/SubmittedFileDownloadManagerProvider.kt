/*
 * Supplies a DownloadManager on demand as a no-argument function, fetched from DownloadService
 * with the context held by the given SubmittedFileAdapter.
 */
package com.talbevel.app.adapter

import com.ixuea.android.downloader.DownloadService
import com.ixuea.android.downloader.callback.DownloadManager

class SubmittedFileDownloadManagerProvider(val context: SubmittedFileAdapter) :
    () -> DownloadManager {

    override fun invoke(): DownloadManager {
        return DownloadService.getDownloadManager(context.context)
    }
}
