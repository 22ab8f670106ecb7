/*
 * Shows a bottom-sheet dialog for one activity record with its bookmark state, numbered completion
 * criteria, availability or restriction message, type icon and download status. The context saved
 * in onAttach is used for resources throughout. setupDialog inflates the binding into the dialog.
 * onActivityCreated then reads the model and theme colour from the "parameters" bundle and fills
 * the views, so setupDialog must run first. Three views get click listeners built with this sheet
 * and the integer tags 0, 1 and 2.
 */
package app.activity.sheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import compat.ColorResolver
import app.tasks.SheetDialog
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.uilib.R
import com.talbevel.app.uilib.databinding.FragmentTalbevelActivityBottomSheetBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.DownloadStatus
import com.talbevel.app.util.addCmIdIntoFileName
import com.talbevel.app.util.convertHtmlToText
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.setFileTypeIcon

class ActivityBottomSheet : SheetDialog() {

    /**
     * Assigned only in setupDialog, and reading it before that throws.
     */
    internal lateinit var binding: FragmentTalbevelActivityBottomSheetBinding
    internal var activity: MapleActivitiesModel? = null
    /**
     * Set in onAttach, and every use goes through !!, so any read before attach throws.
     */
    internal var context: Context? = null
    internal var themeColor: Int? = null

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        binding = FragmentTalbevelActivityBottomSheetBinding.inflate(LayoutInflater.from(context))
        // After setContentView the root has a parent, and the next line makes that parent's
        // background transparent.
        dialog.setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(context!!.resources.getColor(android.R.color.transparent))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Values are nested under "parameters". If that bundle is missing, both activity and
        // themeColor stay null.
        val bundle = arguments?.getBundle("parameters")
        activity = bundle?.getParcelable("activity_list")
        // Bundle.getInt returns 0 for a missing key. A null bundle instead leaves null here, which
        // makes themeColor!! throw in the bookmarked branch.
        themeColor = bundle?.getInt("theme_color")

        // Only the exact string "1" counts as bookmarked. A null model counts as not bookmarked.
        val isCurrentlyBookMarked = activity?.isBookMark == "1"
        if (isCurrentlyBookMarked) {
            binding.ivBookmark.setImageDrawable(ApplicationUtil.getThemeColorIcon(context, R.drawable.nav_icon_bookmark, themeColor!!))
            binding.tvBookMarkTxt.text = context!!.getString(R.string.mel_remove_bookmark)
        } else {
            binding.ivBookmark.setImageResource(R.drawable.ic_bookmark)
            binding.tvBookMarkTxt.text = context!!.getString(R.string.mel_bookmark_activity)
        }

        binding.ivCancel.setOnClickListener(BookmarkClickListener(this, 0))
        binding.rlDownload.setOnClickListener(BookmarkClickListener(this, 1))
        binding.rlBookmark.setOnClickListener(BookmarkClickListener(this,2))

        val description = activity?.cmDescription
        val isActivityCompletion = activity?.cmAvailablity
        val activityType = activity?.type

        // Splits on a literal pipe. For example, "Submit | Pass quiz" becomes "1. Submit\n2. Pass
        // quiz".
        val descriptionList = description?.split("\\|".toRegex())
        val numberedList = descriptionList?.mapIndexed { index, item  -> "${index + 1}. ${item.trim()}" }
        val numberedString = numberedList?.joinToString(separator = "\n")

        // A null or empty description hides the criteria block.
        if (description != null && description.isNotEmpty()) {
            binding.llcCompletionMsg.visibility = View.VISIBLE
            binding.tvCompletionMsg.text = numberedString
        } else {
            binding.llcCompletionMsg.visibility = View.GONE
        }

        // Throws if the model or its availability flag is null.
        if (isActivityCompletion!!) {
            binding.llcDownloadAndBookmark.visibility = View.VISIBLE
            binding.llcSecure.visibility = View.GONE
            // Resources take their icon from the file extension, and every other type takes it
            // from the type string.
            if (activityType != null && activityType == "resource") {
                val fileExtension = ApplicationUtil.getFileExt(activity?.filename)
                binding.ivActivityImage.setImageResource(
                    fileExtension!!.setFileTypeIcon(
                    )
                )
            } else {
                binding.ivActivityImage.setImageResource(activityType!!.getActivityIcon())
            }
        } else {
            // A null message sets the text to null.
            binding.tvSecure.text = activity?.cmAvailMessage?.let { it.convertHtmlToText() }
            binding.llcSecure.visibility = View.VISIBLE
            binding.llcDownloadAndBookmark.visibility = View.GONE
        }

        // Runs whatever the availability, so only "resource" and "video" keep the download icon
        // and label visible.
        if (activityType != "resource" && activityType != "video") {
            binding.ivDownload.visibility = View.GONE
            binding.downloadTxt.visibility = View.GONE
        } else {
            binding.ivDownload.visibility = View.VISIBLE
            binding.downloadTxt.visibility = View.VISIBLE
        }

        val cmName = activity?.name
        binding.catActivityName.text = cmName
        val isDownloading = activity?.downloadingStatus
        if (isDownloading == DownloadStatus.DOWNLOADING) {
            binding.ivDownload.imageTintList = ColorStateList.valueOf((ColorResolver.getColor(context!!, R.color.orangedark)))
            binding.downloadTxt.text = context!!.getString(R.string.mel_in_progress)
            binding.ivDownload.setImageResource(R.drawable.ic_download_inprogress)
        } else if (isDownloading == DownloadStatus.DOWNLOADED) {
            binding.ivDownload.imageTintList = ColorStateList.valueOf((ColorResolver.getColor(context!!, R.color.download_blue_color)))
            binding.downloadTxt.text = context!!.getString(R.string.mel_is_downloaded)
            val folderPath = ApplicationUtil.getResourceFolderPath()
            // The expected file name includes the record's cmId.
            val fileName = activity?.filename?.let { it.addCmIdIntoFileName(activity!!.cmId) }
            val fileExists: Boolean = ApplicationUtil.isFileExist(folderPath, fileName)
            // If the file is missing, the icon keeps whatever image it already had, even though
            // the label says downloaded.
            if (fileExists) {
                binding.ivDownload.setImageResource(R.drawable.ic_download_done)
            }
        } else {
            // Also covers a null status and any status other than downloading and downloaded.
            binding.downloadTxt.text = context!!.getString(R.string.mel_download_file)
            // The fragment's own context, not the one stored in onAttach
            binding.ivDownload.setColorFilter(ColorResolver.getColor(getContext()!!, R.color.mel_dark_light_download_btn_color))
            binding.ivDownload.setImageResource(R.drawable.ic_download_img)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Adds nothing beyond the superclass.
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }
}
