/*
 * Shows a bottom sheet that summarises a course's resource and video files that are not yet on the
 * device, and offers to download them. onAttach keeps the context, setupDialog inflates the
 * binding into the dialog, and onActivityCreated then reads the "parameters" arguments, themes the
 * buttons, builds filesToDownload and fills the count labels. That order matters because the later
 * steps dereference both attachedContext and binding. The three buttons share
 * DownloadClickListener, which reads this sheet's public fields (filesToDownload, themeColor,
 * listener, applicationUtil) when the user proceeds or closes. When the user must change their
 * password, the sheet dismisses itself instead and filesToDownload stays null.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import compat.DividerDrawableLoader
import app.tasks.SheetDialog
import com.talbevel.app.R
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.ui.databinding.FragmentTalbevelDownloadBottomsheetBinding
import com.talbevel.app.uilib.TalbevelChangePassword
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.showToast
import com.talbevel.app.util.videoTypeExtension
import java.util.ArrayList

class DownloadBottomSheet : SheetDialog() {
    var attachedContext: Context? = null
    lateinit var binding: FragmentTalbevelDownloadBottomsheetBinding
    var courseId: String? = null
    var themeColor: Int = 0
    var darkModeTextColor: Int = 0
    var activities: List<MapleActivitiesModel>? = null
    /**
     * The entries of activities whose local file is absent. It is null until onActivityCreated
     * reaches the non-forced branch, and DownloadClickListener reads it.
     */
    var filesToDownload: ArrayList<MapleActivitiesModel>? = null
    var applicationUtil: ApplicationUtil? = null
    /**
     * Told true after the proceed path and false on any close; it may be left null, in which case
     * no one is notified.
     */
    var listener: DownloadProceedListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle = this.getArguments()?.getBundle("parameters")
        courseId = bundle?.getString("course_id", null)
        val courseName: String? = bundle?.getString("course_name", null)
        // A missing key or a missing bundle falls back to 0, which as an ARGB colour int is fully
        // transparent black.
        themeColor = bundle?.getInt("theme_color", 0) ?: 0
        darkModeTextColor = bundle?.getInt("dark_mode_text_color", 0) ?: 0

        applicationUtil = ApplicationUtil.getInstance()


        binding.tvProceedBtn.backgroundTintList = ColorStateList.valueOf(themeColor)
        binding.tvProceedBtn.setTextColor(darkModeTextColor)
        binding.tvCancelBtn.setTextColor(themeColor)

        // The border drawable is cast to GradientDrawable so its stroke can be recoloured; any
        // other drawable type would throw ClassCastException here.
        val drawable =
            DividerDrawableLoader.getDrawable(attachedContext!!, R.drawable.m_border_for_button) as GradientDrawable
        binding.tvCancelBtn.background = ApplicationUtil
            .changeStrokeColor(drawable, themeColor)
        // The second argument picks the action in DownloadClickListener: 0 proceeds, while 1 and 2
        // close without downloading.
        binding.tvProceedBtn.setOnClickListener(DownloadClickListener(this, 0))
        binding.ivCancel.setOnClickListener(DownloadClickListener(this, 1))
        binding.tvCancelBtn.setOnClickListener(DownloadClickListener(this, 2))


        // A user flagged to change their password is sent to the change-password screen and never
        // sees the download summary.
        val userEntity = UserEntity()
        if (userEntity.isForcePasswordEnable) {
            this.dismiss()
            attachedContext?.let { it.showToast(R.string.please_change_your_password) }
            ApplicationUtil.replaceFragmentWithBackstack(
                TalbevelChangePassword.newInstance(
                    TalbevelChangePassword::class.java.getName(), null
                )
            )
        } else {
            //getting all the files want to download
            activities =
                TopicEntity(attachedContext).getAllActivityFromDb(
                    courseId,
                    listOf("resource", "video"),
                    -1 * 200,
                    false
                )
            filesToDownload = ArrayList()

            if (activities != null) {
                for (model: MapleActivitiesModel in activities!!) {
                    // A file counts as downloaded when the cmId-based name built here exists in
                    // the resource folder; only the rest are kept for download.
                    val success = applicationUtil?.createFileNameWithCmId(
                        model.filename,
                        model.cmId
                    )
                    val result: Boolean = ApplicationUtil.isFileExist(
                        ApplicationUtil.getResourceFolderPath(),
                        success
                    )
                    if (!result) {
                        filesToDownload!!.add(model)
                    }
                }

                var totalSize: Long = 0
                var totalVideoSize: Long = 0
                var count: Int = 0
                var videoCount: Int = 0

                // Splits the pending files by extension into video and other totals; entries with
                // a null or empty filename are counted in neither. For example, sizes 10 and 20
                // for two video files plus 5 for one other file give videoCount 2, totalVideoSize
                // 30, count 1 and totalSize 5.
                for (i in filesToDownload!!.indices) {
                    var fileName: String? = filesToDownload!![i].filename
                    if (!fileName.isNullOrEmpty()) {
                        if (videoTypeExtension.contains(ApplicationUtil.getFileExt(fileName))) {
                            videoCount = videoCount + 1
                            totalVideoSize += filesToDownload!![i].filesize.toLong()
                        } else {
                            count += 1
                            totalSize += filesToDownload!![i].filesize.toLong()
                        }
                    }
                }

                val fileSize: String = ApplicationUtil.getFileSize(totalSize)
                val videoTotalSize: String = ApplicationUtil.getFileSize(totalVideoSize)
                if (videoCount != 0) {
                    binding.ivVideoImage.visibility = View.VISIBLE
                    binding.tvVideoFileCountTxt.text =
                        videoCount.toString() + " " + attachedContext?.getString(R.string.videos_lowercase) + " (" + videoTotalSize + ")"
                } else {
                    // With no pending videos, both the icon and the label are hidden.
                    binding.ivVideoImage.visibility = View.GONE
                    binding.tvVideoFileCountTxt.visibility = View.GONE
                    binding.tvVideoFileCountTxt.text = (attachedContext?.getText(R.string.learning_resources))
                }

                if (count != 0) {
                    binding.ivFileType.visibility = View.VISIBLE
                    binding.tvFileCountTxt.text =
                        (count.toString() + " " + attachedContext?.getString(R.string.files_lowercase) + " (" + fileSize + ")")
                } else {
                    binding.ivFileType.visibility = View.GONE
                    binding.tvFileCountTxt.visibility = View.GONE
                    binding.tvFileCountTxt.text =
                        (if (attachedContext != null) attachedContext?.getText(R.string.there_is_no_document_text) else null)
                }
            }
        }
    }

    /**
     * Stored here because setupDialog and onActivityCreated both dereference this context with !!.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        binding =
            FragmentTalbevelDownloadBottomsheetBinding.inflate(LayoutInflater.from(attachedContext))
        // Makes the parent container of the inflated layout transparent, so only the layout's own
        // background is drawn.
        dialog.setContentView(binding.getRoot())
        (binding.getRoot().getParent() as View).setBackgroundColor(
            attachedContext!!.getResources().getColor(
                android.R.color.transparent
            )
        )
    }
}
