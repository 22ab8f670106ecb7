/*
 * Handles the three buttons of DownloadBottomSheet, choosing its behaviour from the action code
 * given at construction. On proceed with a network connection, it turns the sheet's
 * filesToDownload into parallel lists of URLs, target file names and download ids. It hands these
 * to the shared CourseDownloadManager, starts it, and then shows a themed snackbar with the file
 * count and total size. Every path reports to the sheet's listener and dismisses the sheet; only
 * the connected proceed path reports true, and without a connection the user gets a toast instead.
 */
package app.dialog

import androidx.core.graphics.ColorUtils
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talbevel.app.R
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.manager.CourseDownloadManager
import com.talbevel.app.uilib.databinding.SnackBarDownloadBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.showSnackBar
import com.talbevel.app.util.showToast

class DownloadClickListener(
        private val _Req: DownloadBottomSheet,
        private val action: Int
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            when (action) {
                0 -> {         // proceed button
                    if (ApplicationUtil.checkInternetConn(_Req.attachedContext)) {
                        // to download all the files
                        if (_Req.filesToDownload != null) {
                            val urls: ArrayList<String> =
                                ArrayList<String>()
                            val fileNames: ArrayList<String> =
                                ArrayList<String>()
                            val downloadIds: ArrayList<String> =
                                ArrayList<String>()
                            // add the urls and filenames to download the files


                            for (model: MapleActivitiesModel in _Req.filesToDownload!!) {
                                // An entry is queued only if it is marked available and has both a
                                // URL and a file name, so the three lists stay the same length and
                                // aligned by index.
                                if (model.cmAvailablity && !model.fileurl
                                        .isNullOrEmpty() && !model.filename
                                        .isNullOrEmpty()
                                ) {
                                    urls.add(model.fileurl!!)
                                    // Ids join cmId, courseId and filename with underscores; for
                                    // example, cmId 12, courseId 3 and "a.pdf" give "12_3_a.pdf".
                                    val id: String =
                                        model.cmId.toString() + "_" + model.courseId + "_" + model.filename
                                    downloadIds.add(id)
                                    // Uses the same cmId-based naming as the existence check in
                                    // DownloadBottomSheet, so a file saved under this name in the
                                    // resource folder is found by that check.
                                    fileNames.add(
                                        _Req.applicationUtil?.createFileNameWithCmId(
                                            model.filename,
                                            model.cmId
                                        )!!
                                    )
                                }
                            }



                            val applicationContext: Context = _Req.attachedContext!!
                                .getApplicationContext()
                            val downloadPath: String =
                                ApplicationUtil.getResourceFolderPath()
                            // shared download manager, created once under the companion lock
                            val downloadManager: CourseDownloadManager = CourseDownloadManager.instance
                                ?: synchronized(CourseDownloadManager.Companion) {
                                    CourseDownloadManager.instance
                                        ?: CourseDownloadManager().also { CourseDownloadManager.instance = it }
                                }
                            // All fields are assigned before startDownloads is called, and each
                            // proceed overwrites the values left by the previous one. The
                            // application context is stored so the long-lived shared instance does
                            // not keep the activity.
                            downloadManager.context = applicationContext
                            downloadManager.urls = urls
                            downloadManager.fileNames = fileNames
                            downloadManager.downloadIds = downloadIds
                            downloadManager.downloadPath = downloadPath
                            downloadManager.applicationUtil = ApplicationUtil.getInstance()

                            downloadManager.startDownloads()

                            // Any failure while building the snackbar, including a context that is
                            // not an AppCompatActivity, is only logged; the downloads have already
                            // been started by then.
                            try {
                                var totalSize: Long = 0
                                // The summary totals every entry of filesToDownload, including any
                                // that the availability filter above left out of the download
                                // lists.
                                for (m: MapleActivitiesModel in _Req.filesToDownload!!) {
                                    totalSize += m.filesize.toLong()
                                }

                                val fileSize: String = ApplicationUtil.getFileSize(totalSize)
                                val data1 = _Req.attachedContext!!
                                    .getString(R.string.snackbar_download_text)
                                // The format string receives the file count and the formatted
                                // total size, in that order.
                                val data = String.format(
                                    data1,
                                    _Req.filesToDownload?.size, fileSize
                                )

                                val binding: SnackBarDownloadBinding =
                                    SnackBarDownloadBinding.inflate(
                                        _Req.layoutInflater, null, false
                                    )

                                // tint the snackbar icon and text with the theme color
                                binding.ivImage.setImageTintList(
                                    ColorStateList.valueOf(
                                        _Req.themeColor
                                    )
                                )
                                binding.tvDownloadText.setText(data)
                                binding.tvDownloadText.setTextColor(_Req.themeColor)
                                val newTransparency =
                                    13 // Change this to reduce transparency (0 = fully transparent, 255 = fully opaque)
                                // setAlphaComponent keeps the theme colour's RGB and replaces only
                                // its alpha, so 13 of 255 gives roughly 5% opacity for the
                                // background fill, while the icon and text keep the full theme
                                // colour.
                                val modifiedColor: Int =
                                    ColorUtils.setAlphaComponent(
                                        _Req.themeColor, newTransparency
                                    )
                                val modifiedDrawable: GradientDrawable =
                                    ApplicationUtil.changeColorOfDrawable(
                                        _Req.attachedContext!!,
                                        R.drawable.m_download_snackbar_bg, modifiedColor, 2,
                                        _Req.themeColor
                                    )

                                // Set the modified drawable as the background of the view
                                binding.llcSnackRow.setBackground(modifiedDrawable)

                                (_Req.attachedContext as AppCompatActivity).showSnackBar(binding.getRoot())
                            } catch (e: Exception) {
                                ApplicationUtil.loggerInfo(e)
                            }
                        }
                        // Reached with true even when filesToDownload is null, as long as the
                        // connection check passed.
                        _Req.listener?.onDownloadProceed(true)
                    } else {
                        _Req.attachedContext?.let { it.showToast(R.string.no_internet_conn_error) }
                    }
                    // The sheet is dismissed on both the connected and the offline branch.
                    _Req.dismiss()
                }

                1 -> {         // cross icon for closing of dialog
                    _Req.listener?.onDownloadProceed(false)
                    _Req.dismiss()
                }

                2 -> {         // cancel button
                    _Req.listener?.onDownloadProceed(false)
                    _Req.dismiss()
                }
                else -> {
                    _Req.listener?.onDownloadProceed(false)
                    _Req.dismiss()
                }
            }
        }
    }
