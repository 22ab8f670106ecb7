/*
 * Binds each submitted assignment file to a row that shows its title, a type icon picked from the
 * file extension, a formatted availability time and a download icon. The download icon is hidden
 * when the file already exists under the assignment folder's submission directory. The row's
 * download URL is the file URL plus a force-download flag and the access token, and it is the key
 * for looking up an existing download in the shared download manager. When a download is found, a
 * progress listener tied to the holder is attached to it.
 */
package com.talbevel.app.adapter

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bg.devlabs.fullscreenvideoview.AppHelpers
import com.ixuea.android.downloader.DownloadService
import com.talbevel.app.dbmodel.TalbevelAssignmentSubmittedFileModel
import com.talbevel.app.ui.R
import com.talbevel.app.uilib.Home
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.isAppInDarkMode
import com.talbevel.app.util.setFileTypeIcon
import app.ui.list.ActionClickListener2
import app.ui.list.ClickActionListener
import app.ui.list.DownloadProgressListener
import app.ui.list.OnFileClickListener
import app.ui.list.SubmittedFileViewHolder
import java.io.File
import java.lang.ref.SoftReference

/**
 * Adapter for Submitted File List
 */

class SubmittedFileAdapter(mContext: Context,
                                    mList: ArrayList<TalbevelAssignmentSubmittedFileModel>,
                                    val callback: OnFileClickListener?) : RecyclerView.Adapter<SubmittedFileViewHolder>() {
    val context: Context = mContext
    /**
     * Created on first use from the application context and shared by all rows; onBindViewHolder
     * reaches it through holder.adapter.
     */
    val downloadManager by lazy { DownloadService.getDownloadManager(context.applicationContext) }
    /**
     * Keeps the same list reference passed to the constructor, so changes the caller makes to that
     * list show after a notify call.
     */
    private val files: List<TalbevelAssignmentSubmittedFileModel>? = mList
    private val appUtil: ApplicationUtil?
    var progressColor = 0

    init {
        appUtil = ApplicationUtil.getInstance()
    }

    override fun getItemCount(): Int {
        return files?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubmittedFileViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_submitted_file_list, parent, false)
        return SubmittedFileViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: SubmittedFileViewHolder, position: Int) {
        val file = files?.get(position)
        val adapter = holder.adapter
        val downloadManager = adapter.downloadManager
        // This full string, access token included, is the key passed to findInfo.
        val fileUrl: String = file?.fileUrl + "?forcedownload=1&token=" + ApplicationUtil.accessToken
        val downloadInfo = downloadManager.findInfo(fileUrl)
        holder.downloadInfo = downloadInfo
        // Only rows with a known download get a listener, and the SoftReference lets the listener
        // reach the holder without holding it strongly; when findInfo gives null,
        // holder.downloadInfo is set to null, clearing info from an earlier binding.
        downloadInfo?.let { info ->
            info.downloadListener = DownloadProgressListener(
                file,
                SoftReference(holder)
            )
        }
        var fileExist = false
        var fileName: String? = null
        if (file != null) {
            fileName = file.fileName
        }
        // Example: fileName report.pdf gives the assignment folder path followed by
        // /submission/report.pdf, and the existence check on that path decides the state icon
        // below.
        val filePath: String = "${ApplicationUtil.getTalbevelAssignmentFolderPath()}" + File.separator + "submission" + File.separator + fileName
        if (AppHelpers.fileExists(filePath)) {
            fileExist = true
        }
        if (fileExist) {
            holder.stateIcon.visibility = View.GONE
        } else {
            holder.stateIcon.visibility = View.VISIBLE
        }

        val isDarkMode = context.isAppInDarkMode()
        // In dark mode the colour comes from the scrollbar_progressbar_color resource, otherwise
        // from Home.colorPrimary; it tints both the progress bar and the download icon.
        val colorPrimary: Int = if (isDarkMode) ContextCompat.getColor(context, R.color.scrollbar_progressbar_color) else Home.colorPrimary
        adapter.progressColor = colorPrimary
        val colorStateList = ColorStateList.valueOf(colorPrimary)
        holder.progressBar.progressTintList = colorStateList
        holder.stateIcon.setImageDrawable(ApplicationUtil.getThemeColorIcon(context, R.drawable.ic_manual_download, adapter.progressColor))
        if (file != null) {
            if (file.fileName != null) {
                holder.titleView.text = file.fileName
            }
        }
        // The extension chooses the thumbnail resource through setFileTypeIcon.
        val fileExt: String = ApplicationUtil.getFileExt(file?.fileName)
        val icon = fileExt.setFileTypeIcon()
        holder.thumbView.setImageResource(icon)
        holder.stateIcon.setOnClickListener(ClickActionListener(holder, file, 6))
        var fileStatus: String?

        if (file != null) {
            if (file.availableTime != null) {
                fileStatus = file.availableTime
                // availableTime is treated as a timestamp and reformatted with the pattern below
                // before it is shown in statusView.
                fileStatus =
                    appUtil?.getDateTimeFromTimeStamp(fileStatus, "dd MMM yyyy, hh:mm a")
                holder.statusView.text = fileStatus
            }
        }

        holder.container.setOnClickListener(ActionClickListener2(0, this, file, holder))

    }
}
