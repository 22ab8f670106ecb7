/*
 * Shows one announcement in a bottom sheet dialog, with its subject, an HTML description in a
 * WebView and a list of file attachments. setupDialog inflates the binding and sizes the sheet,
 * and onActivityCreated then reads the "parameters" bundle and fills the views, so it relies on
 * binding already being set by that point. Tapping an attachment opens a copy already in the
 * announcement download folder, or downloads it on the IO dispatcher and opens it on the main
 * thread. The context stored in onAttach is shared by the adapter, the progress dialog and
 * openFile.
 */
package com.talbevel.app.dialogfragments

import androidx.core.graphics.ColorUtils
import app.tasks.SheetDialog
import app.ui.list.FileOpener
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talbevel.app.bean.AnnouncementDTO
import com.talbevel.app.ui.AnnouncementAttachmentListAdapter
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.FragmentTalbevelAnnouncementBottomsheetBinding
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.TalbevelProgressDialog
import com.talbevel.app.util.convertTextAndBackgroundColorOfWebview
import com.talbevel.app.util.coroutineScope
import com.talbevel.app.util.showToast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TalbevelAnnouncementBottomsheetFragment : SheetDialog() {
    private var announcement: AnnouncementDTO.Data? = null
    private var description: String? = null
    private var isAttachment: Boolean? = null
    /**
     * Set in onAttach and read in place of the fragment's own getContext by most methods here.
     */
    private var context: Context? = null
    private var themeColor: Int? = null
    private var progressDialog: TalbevelProgressDialog? = null
    /**
     * Lazy, so the adapter is built on first use with the stored context; that first use must come
     * after onAttach.
     */
    private val attachmentListAdapter : AnnouncementAttachmentListAdapter by lazy { AnnouncementAttachmentListAdapter(context) }
    /** Closes the sheet once it is swiped away. */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    private lateinit var binding: FragmentTalbevelAnnouncementBottomsheetBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
         // -------------initialize data from arguments--------------------------------

        val bundle = arguments

        // Bundle.getInt and getBoolean return 0 and false when a key is absent; the values stay
        // null only when the whole parameters bundle is missing.
        themeColor = bundle?.getBundle("parameters")?.getInt("themeColor")
        isAttachment = bundle?.getBundle("parameters")?.getBoolean("is_attachment")

        val announcementData = bundle?.getBundle("parameters")?.getParcelable<AnnouncementDTO.Data>("announcement_data")
        announcement = announcementData

        // close button
        binding.ivCancel.setOnClickListener {
            dismiss()
        }

        // customise title and annoucement description
        if (isAttachment == true) {
            binding.announcementTitle.visibility = View.GONE
            binding.WvAnnouncementDesc.visibility = View.GONE
        } else {
            binding.announcementTitle.visibility = View.VISIBLE
            binding.WvAnnouncementDesc.visibility = View.VISIBLE
        }

        // --------------------------set title and description from given announcement data-----------------------------------
        if (announcement!!.subject != null) {
            binding.announcementTitle.text = announcement!!.subject
        }
        // description is set here; an announcement with no discription is shown with an empty
        // description.
        if (announcement!!.discription != null) {
            description = announcement!!.discription
        }

        val data: String?
        val mime = "text/html"
        val encoding = "UTF-8"

        //setting text and background colors
        data = (description ?: "").convertTextAndBackgroundColorOfWebview(context!!)
        // A null base URL loads the HTML with no origin, so relative links in the description do
        // not resolve against any site.
        binding.WvAnnouncementDesc.loadDataWithBaseURL(null, data, mime, encoding, null)

        // set attachment recyclerview
        binding.rvAttachments.layoutManager = LinearLayoutManager(context)
        binding.rvAttachments.adapter = attachmentListAdapter

        //----------------on attachmen click-------------------------
        attachmentListAdapter.onItemClickListener = onItemClickListener@{ data, position ->
            val downloadDirectory = ApplicationUtil.getAnnouncementFeedPath()
            // Without a file name there is no local file to check, so the tap goes straight to the
            // download branch.
            val fileDownload = if (data.fileName != null) {
                File(downloadDirectory, data.fileName)
            } else {
                null
            }
            // the attachment must resolve to a location inside the download directory
            if (fileDownload != null && !fileDownload.canonicalPath.startsWith(
                    File(downloadDirectory, ".").canonicalPath + File.separator
                )
            ) {
                return@onItemClickListener
            }
            // check if file exits or not in directory
            if (fileDownload != null && fileDownload.exists()) {
                openFile(fileDownload.absolutePath)
            } else {

                // The access token is added as a query parameter to the attachment's URL for the
                // download request.
                val COMPLETE_ATTACHMENT_FILE_URL =
                    data.fileUrl + "?&token=" + ApplicationUtil.accessToken
                if (ApplicationUtil.checkInternetConn(context)) {
                    val msg = context?.getString(R.string.downloading_attachment)
                    progressDialog = TalbevelProgressDialog(requireContext())
                    progressDialog?.show(context, "", msg)
                    // A cancellable dialog can be closed by the user, but the download coroutine
                    // keeps running and may still open the file when it finishes.
                    progressDialog?.setCancelable(true)

                    // The download and file write run off the main thread; the dialog and file
                    // opening switch back to Main because they touch the UI.
                    coroutineScope.launch(Dispatchers.IO) {
                        val path = ApplicationUtil.decodeImgToFile(
                            COMPLETE_ATTACHMENT_FILE_URL, downloadDirectory, data.fileName
                        )
                        withContext(Dispatchers.Main) {
                            progressDialog?.dismiss()
                            // A null or empty path means the download produced no file, so the
                            // dialog simply closes and nothing is opened.
                            if (!path.isNullOrEmpty()) openFile(path)
                        }
                    }

                } else {
                    context?.showToast(R.string.no_internet)
                }
            }
        }

        //-------------------------------- Attachement part-----------------------------------------------------------------------

        var attachmentList: ArrayList<AnnouncementDTO.Data.AnnouncementFileDTO>? = announcement!!.fileAttachmentDTO
        if (attachmentList != null) {
            attachmentListAdapter.setAttachmentList(attachmentList)

        }


        //---------------------------------now set attachment count------------------------------------------------------------

        var attachment_count: Int? = null
        // Counts only entries with a non-empty fileId, so a list of three where one fileId is null
        // gives 2.
        attachment_count = attachmentList?.countAttachments()

        // With a count of 2 the title reads "2 " followed by the attachments string, and the badge
        // reads "2"; a null list or a count of zero hides both.
        if (attachment_count != null && attachment_count > 0) {
            binding?.llcAttachmentCount?.visibility =View.VISIBLE
            binding?.catTitle?.visibility = View.VISIBLE
            binding?.catTitle?.text =
                "${attachment_count} ${getString(R.string.attachments)}"
            binding?.attachmentCount?.text = "${attachment_count}"
        } else {
            binding?.llcAttachmentCount?.visibility = View.GONE
            binding?.catTitle?.visibility = View.GONE
        }

        //------------------------------------------Now set colors of attachment view------------------------------------------------------------------
        val color = themeColor!!
        // Alpha 13 of 255 makes the badge background roughly 5% of the theme colour, while the
        // icon and texts use the full colour.
        binding?.llcAttachmentCount?.backgroundTintList = ColorStateList.valueOf(
            ColorUtils.setAlphaComponent(
                color, 13
            )
        )
        binding?.ivAttachment?.imageTintList = ColorStateList.valueOf(color)
        binding?.attachmentCount?.setTextColor(color)
        binding?.catTitle?.setTextColor(color)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        binding = FragmentTalbevelAnnouncementBottomsheetBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding!!.root)

        // The sheet container is the parent of the inflated root; it is made transparent so only
        // the layout's own background shows.
        var parent = binding!!.root.parent as View
        parent.setBackgroundColor(
            context!!.getResources().getColor(android.R.color.transparent))

        // register the bottom sheet callback
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        // The dismiss callback is added only when the container's CoordinatorLayout behavior is a
        // BottomSheetBehavior, so a swipe to hidden closes the dialog.
        if (behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior = behavior as BottomSheetBehavior<*>
            // Add the custom callback
            val dismissCallback = bottomSheetCallback
            bottomSheetBehavior.addBottomSheetCallback(dismissCallback)
        }


        parent.fitsSystemWindows = true
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)

        binding!!.root.measure(0, 0)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        // The sheet may grow to the full screen height in pixels.
        bottomSheetBehavior.maxHeight = screenHeight

        // The peek height keeps 80% of the screen; for a 2000 px screen this is 2000 - 400 = 1600
        // px, animated because of the true flag.
        val maxHeight = screenHeight - (screenHeight * 0.2).toInt()
        bottomSheetBehavior.setPeekHeight(maxHeight, true)
        // The container's layout height is set to the whole screen so the sheet can be dragged up
        // past the peek.
        params.height = screenHeight
        parent.layoutParams = params

    }

    //------------------------------here below function for counting attachment----------------------------------------------------
    private fun List<AnnouncementDTO.Data.AnnouncementFileDTO>.countAttachments(): Int {
        var count = 0
        for (item in this) {
            val fileId = item.fileId
            if (fileId != null && fileId.length > 0) {
                count++
            }
        }
        return count
    }

    private fun openFile(filePath: String) {
        val file = File(filePath)
        // The file is exposed through a content URI whose authority is the app package name plus
        // ".provider", which must match a provider declared for the app.
        val fileUri = FileProvider.getUriForFile(
            context!!, context!!.applicationContext.packageName + ".provider", file
        )
        val fileOpener = FileOpener(getContext())
        // The flag is set before handing the file to another app; FileOpener errors are logged and
        // swallowed, so a failed open leaves the sheet as it was.
        ApplicationConstant.THIRD_PART_INVOKE = true
        try {
            fileOpener.openFile(getContext(), fileUri.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            ApplicationUtil.loggerInfo(e)
        }
    }
}
