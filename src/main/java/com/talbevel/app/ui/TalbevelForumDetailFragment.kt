/*
 * Shows one forum from the local database: its HTML description in a collapsible WebView that can
 * be read aloud, the list of its discussions, and a bottom sheet for posting a new discussion with
 * attachments. On view creation the fragment reads its arguments, wires the views and then loads
 * the forum row, its discussions and its description through ForumEntity. A local broadcast
 * received while the fragment is started repeats that load. The forum row also sets the attachment
 * limits and decides whether the add buttons stay visible. Posting goes from the sheet to the file
 * picker result in mSelectedFiles, then validation, copying files into the forum folder, saving
 * the discussion row, an upload when online, and a reload.
 */
package com.talbevel.app.ui

import android.os.Bundle
import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.sync.PendingSyncUploader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.tasks.ActivityViewHolder
import com.talbevel.app.adapter.DiscussionListAdapter
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.animation.CustomEditText
import com.talbevel.app.bean.DiscussionListDTOSerialized
import com.talbevel.app.bean.FileAttachmentDTO
import com.talbevel.app.entities.ForumEntity
import com.talbevel.app.interfaces.TalbevelTextToSpeechListener
import com.talbevel.app.ui.databinding.ForumDetailLayoutBinding
import com.talbevel.app.ui.forum.TalbevelDiscussionPostFragment
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleTTsImplFragment
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.MediaUtility
import com.talbevel.app.util.convertTextAndBackgroundColorOfWebview
import com.talbevel.app.util.showToast
import java.io.File

class TalbevelForumDetailFragment :
    TalbevelModuleTTsImplFragment() {

    /**
     * Content URI strings picked for the open sheet, and null or empty means no attachment. Each
     * picker result replaces the whole list, and a save or the clear icon sets it back to null.
     */
    private var mSelectedFiles: ArrayList<String>? = null
    /**
     * Key for every ForumEntity lookup in this fragment, and the forum id written into new
     * discussions.
     */
    private var forumId: String? = null
    private var forumCmId: String? = null
    private var forumName: String? = null
    private var forumType: String? = null
    /**
     * Filled from the forum row. Null, empty or "0" means no cutoff, and any other value is parsed
     * as a Unix time and compared with the current one.
     */
    private var cuttOffDate: String? = null
    /**
     * Set in onAttach, so the many `_context!!` uses below require the fragment to be attached.
     */
    private var _context: Context? = null

    private lateinit var binding: ForumDetailLayoutBinding
    /**
     * Both limits use 0 as "no limit". They are overwritten from the forum row in
     * showHideAddDiscussionBtn and passed on to the post screen.
     */
    private var maxFileCount: Int = 0
    private var maxFileSize: Long = 0
    /**
     * Built by saveSelectedFilesIntoLocation and read by saveForumDiscussionIntoDb in the same
     * save. It is null when no files were selected.
     */
    private var dto: ArrayList<FileAttachmentDTO>? = null
    private var mCourseId: String = ""
    private var mCourseName: String = ""
    private var fileName: String = ""
    private var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null
    /**
     * The sheet view from the latest showDialog call, kept so the picker result can update that
     * sheet's file labels.
     */
    private var dialogView: View? = null
    /**
     * Lazy so the adapter is created on first use in initView, after onAttach has set _context.
     */
    private val discussionListAdapter by lazy { DiscussionListAdapter(_context!!) }
    private var discussionDescription: String? = null
    private var isExpanded = false
    /**
     * Height recorded when a long description is first capped, and restored by the read-more
     * toggle.
     */
    private var actualHeightOfWebContent = 0
    private var localBroadcastManager: LocalBroadcastManager? = null
    private var currentPosition = 0

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onForumActivityResult(this, result) }

    /**
     * Adds one picked URI only if it fits maxFileSize. For example, with a limit of 2_000_000
     * bytes a 3_000_000-byte file is skipped with a toast that shows the formatted limit, while
     * the other files in the same pick are still checked one by one.
     */
    private fun addFileIntoFileSelectionList(filePath: String) {
        val fileSize = MediaUtility.getFileSize(requireContext(), filePath.toUri())
        if (maxFileSize != 0L && fileSize > maxFileSize) {
            val msg = getString(
                R.string.error_file_size_should_be_less_than_x,
                ApplicationUtil.getFileSize(maxFileSize)
            )
            _context?.let { it.showToast(msg) }
        } else {
            mSelectedFiles!!.add(filePath)
        }
    }

    private fun getFileSize(): Long {
        var size = 0L
        for (path in mSelectedFiles!!) {
            val file = File(path)
            if (file.exists()) {
                size += file.length()
            }
        }
        return size
    }

    private fun initTTs() {
        // The listener swaps the TTS icon to a pause image while speech runs and back to the audio
        // image when it stops.
        initTextToSpeech(object : TalbevelTextToSpeechListener {
            override fun startSpeakingText(utteranceId: String) {
                binding.ivTTs.setImageResource(R.drawable.baseline_pause_circle_outline_24)
            }

            override fun stopSpeaktext(utterenceId: String) {
                binding.ivTTs.setImageResource(R.drawable.ic_audiotrack)
            }

            override fun onError() {
            }

        })
    }

    private fun initView() {
        // The icon is tinted with the theme colour only in light mode, and dark mode keeps the
        // drawable's own tint.
        if (!isAppInDarkMode) {
            binding.ivTTs.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(_context!!, R.color.themeIconColor))
        }
        binding.listLayout.recyclerView.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = discussionListAdapter
        }

        // After initBundle, forumType is null only when there were no arguments, because the
        // "type" key defaults to "".
        if (forumType == null) {
            binding.btnAddNew.visibility = View.GONE
        }
        binding.btnAddNew.setOnClickListener { onAddButtonClicked(this, it) }
        binding.noAddBtn.setOnClickListener { onNoAddButtonClicked(this, it) }

        // Toggles reading the forum description aloud
        binding.ivTTs.setOnClickListener { onTtsButtonClicked(this, it) }

        binding.wvDesc.settings.javaScriptEnabled = true

        // Installed before startWorking loads the HTML, so onPageFinished runs for the first
        // description.
        binding.wvDesc.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Descriptions taller than 300 are capped at 300 and get a Read more link. Shorter
                // ones keep their height and hide the link.
                if (binding.wvDesc.contentHeight > 300) {
                    binding.wvDesc.layoutParams.height = 300
                    // This reads the height from the last layout pass, before the new 300 cap is
                    // applied by requestLayout, so the toggle can restore it.
                    actualHeightOfWebContent = binding.wvDesc.height
                    binding.readMore.visibility = View.VISIBLE
                } else {
                    binding.readMore.visibility = View.GONE
                }
                binding.wvDesc.requestLayout()
            }
        }

        // Switches the description between its collapsed and full height
        binding.readMore.setOnClickListener { onReadMoreClicked(this, it) }

        // A tapped row opens that discussion's post screen, and the position is not used.
        discussionListAdapter.onItemClickListener = { item, position ->
            navigateToPostDiscussion(item)
        }
    }

    /**
     * Loads three things from the database in turn: the forum row, which sets limits and button
     * visibility, the discussion list, and the description HTML.
     */
    private fun loadForumDetailFromDb() {
        try {
            val forumData = ForumEntity(_context).getForumList(forumId)
            val discussionList = ForumEntity(_context).getDiscussionData(forumId)
            // With no forum row, the limits keep their earlier values and the buttons keep their
            // current visibility.
            if (forumData != null && forumData.isNotEmpty()) {
                showHideAddDiscussionBtn(forumData, discussionList)
            }
            discussionListAdapter.discussions = discussionList
            // The whole list is replaced and redrawn on each load, including reloads after a save
            // or a broadcast.
            discussionListAdapter.notifyDataSetChanged()

            discussionDescription = ForumEntity(_context).getForumDescription(forumId)

            if (!discussionDescription.isNullOrEmpty()) {
                binding.llcForumDescription.visibility = View.VISIBLE
            } else {
                binding.llcForumDescription.visibility = View.GONE
            }

            // The HTML is first recoloured for the current theme, then loaded with no base URL and
            // no history URL.
            binding.wvDesc.loadDataWithBaseURL(
                null,
                discussionDescription!!.convertTextAndBackgroundColorOfWebview(_context!!),
                "text/html",
                "UTF-8",
                null
            )
        } catch (e: Exception) {
            // Failures are logged and swallowed, so a broken load leaves the screen as it was.
            ApplicationUtil.loggerInfo(e)
            e.printStackTrace()
        }
    }

    /**
     * Passes the discussion's ids, the forum type, the course name and both attachment limits, so
     * the post screen can apply the same limits.
     */
    private fun navigateToPostDiscussion(data: DiscussionListDTOSerialized) {
        val bundle = Bundle()
        bundle.putString("discussion_id", data.discussionid)
        // The name is stored as HTML, so it is converted to plain text for the next screen's
        // title.
        bundle.putString("discussion_name", ApplicationUtil.getTextFromHtmlText(data.name))
        bundle.putString("courseId", data.courseid)
        bundle.putString("forumId", data.forumid)
        bundle.putString("forumType", forumType)
        bundle.putString("course_name", mCourseName)
        bundle.putInt("max_file_count", maxFileCount)
        bundle.putLong("max_file_size", maxFileSize)
        val fragment: TalbevelDiscussionPostFragment = TalbevelDiscussionPostFragment.newInstance(
            TalbevelDiscussionPostFragment::class.java.name, bundle
        )
        ApplicationUtil.replaceFragmentWithBackstack(fragment)
    }

    /**
     * Handles a picker result that was already checked for RESULT_OK. Several picked files arrive
     * in clipData, and a single file arrives in the intent's data.
     */
    private fun onFileSelectedFromFileExplore(result: ActivityResult?) {
        // Starts a fresh list, so a new pick replaces earlier picks instead of adding to them.
        mSelectedFiles = ArrayList()
        val intent = result?.data
        val clipData = intent?.clipData
        if (clipData == null && intent == null) {
            _context?.let { it.showToast(R.string.file_not_select) }
        } else {
            if (clipData != null) {
                var clipCount = clipData.itemCount
                if (maxFileCount != 0) {
                    // The extra items are dropped rather than the whole pick being refused. For
                    // example, with 7 picked files and maxFileCount 5, a toast appears and only
                    // items 0 to 4 are checked against the size limit.
                    if (clipData.itemCount > this.maxFileCount) {
                        val msg =
                            getString(R.string.error_file_count_should_not_be_greater_than, maxFileCount.toString())
                        _context?.let { it.showToast(msg) }
                        clipCount = this.maxFileCount
                    }
                }
                for (i in 0 until clipCount) {
                    val filePath = clipData.getItemAt(i).uri.toString()
                    addFileIntoFileSelectionList(filePath)

                }
            } else {
                // Reached when there is no clipData, so the single file comes from the intent's
                // data URI.
                val filePath = intent!!.data.toString()
                addFileIntoFileSelectionList(filePath)
            }

            val ctatvSelectedFile: CustomAnimatedTextView? =
                dialogView?.findViewById(R.id.ctatvSelectedFile)
            val imgClearSelctedFiles: ImageView =
                dialogView!!.findViewById(R.id.imgClearSelectedFileView)
            val fileNameTxtView: CustomAnimatedTextView? =
                dialogView?.findViewById(R.id.ctatvSelectedFileView)

            // Exactly one accepted file shows its display name, while two or more show only the
            // count. If every file failed the size check, both labels and the clear icon are
            // hidden.
            if (mSelectedFiles != null && mSelectedFiles!!.isNotEmpty()) {
                imgClearSelctedFiles.visibility = View.VISIBLE
                if ((mSelectedFiles!!.size) == 1) {
                    for (s in mSelectedFiles!!) {
                        val uri = s.toUri()
                        fileName = MediaUtility.getDisplayName(_context, uri)
                    }
                    fileNameTxtView?.visibility = View.VISIBLE
                    ctatvSelectedFile?.visibility = View.GONE
                    fileNameTxtView!!.text = fileName
                } else {
                    fileNameTxtView?.visibility = View.GONE
                    ctatvSelectedFile?.visibility = View.VISIBLE
                    ctatvSelectedFile!!.text = mSelectedFiles?.size.toString()
                }
            } else {
                ctatvSelectedFile?.visibility = View.GONE
                imgClearSelctedFiles.visibility = View.GONE
            }
        }
    }

    /**
     * Any MIME type may be picked, and several files at once, and the result goes to
     * resultLauncher.
     */
    private fun openGalley() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        resultLauncher.launch(intent)
    }

    /**
     * Order matters: files are copied first because that step builds dto, and the discussion save
     * then attaches dto. Only after that is the selection cleared and the list reloaded. A failure
     * at any step is logged here, not passed to the caller.
     */
    private fun saveDataIntoDb(discussionName: String, discussionDescription: String) {
        try {
            saveSelectedFilesIntoLocation()
            saveForumDiscussionIntoDb(discussionName, discussionDescription)
            // Clears the selection so the next sheet starts with no attachments.
            mSelectedFiles = null
            loadForumDetailFromDb()
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
            e.printStackTrace()
        }
    }

    @Throws(Exception::class)
    private fun saveForumDiscussionIntoDb(
        discussionName: String,
        discussionDescription: String
    ) {
        // The new row carries the current user, the course, the forum, the attachments and the
        // current Unix time as its modified time.
        val discussionListDTOSerialized = DiscussionListDTOSerialized()
        discussionListDTOSerialized.name = discussionName
        discussionListDTOSerialized.description = discussionDescription
        discussionListDTOSerialized.courseid = mCourseId
        discussionListDTOSerialized.forumid = forumId
        discussionListDTOSerialized.attachmentDTOList = dto
        discussionListDTOSerialized.userid = (ApplicationUtil.userId)
        discussionListDTOSerialized.username = (ApplicationUtil.fname + " " + ApplicationUtil.lname)
        // The row is written with sync status "0" before any network call, so it exists locally
        // whether or not the upload runs.
        discussionListDTOSerialized.syncStatus = ("0")
        discussionListDTOSerialized.timemodified = (ApplicationUtil.getCurrentUnixTime().toString())
        ForumEntity(_context).saveForumDiscussionIntoDb(discussionListDTOSerialized)

        // An upload is started only when the connection check passes, and otherwise the row stays
        // in the database with its status.
        if (ApplicationUtil.checkInternetConn(_context)) {
            PendingSyncUploader.uploadForumData(_context)
        }
    }

    /**
     * For each selected URI, records its name, URI, size and MIME type in a new dto list and
     * copies the file into the forum folder. With no selection, dto becomes null so an earlier
     * save's attachments are not reused.
     */
    private fun saveSelectedFilesIntoLocation() {
        try {
            val forumFolderPath = ApplicationUtil.getTalbevelForumFolderPath()
            if (mSelectedFiles != null && mSelectedFiles!!.isNotEmpty()) {
                dto = ArrayList()
                for (s in mSelectedFiles!!) {
                    val uri = s.toUri()
                    val fileNameFromUri = MediaUtility.getDisplayName(_context, uri)
                    // This local dto shadows the field, so the add below goes through `this.dto`.
                    val dto = (FileAttachmentDTO()).apply {
                        fileName = fileNameFromUri
                        fileLocalPath = uri.toString()
                        fileSize = MediaUtility.getFileSize(_context, uri).toInt()
                        fileType = MediaUtility.getFileMimeType(_context, uri)
                    }
                    this.dto?.add(dto)
                    ApplicationUtil.saveFileToFolder(_context, uri, fileNameFromUri, forumFolderPath)
                }
            } else {
                dto = null
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
            // Logged and rethrown so saveDataIntoDb skips saving the discussion when a copy fails.
            throw e
        }
    }

    private fun setTheme() {
        binding.noAddBtn.backgroundTintList =
            ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        binding.btnAddNew.backgroundTintList =
            ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)

        binding.btnAddNew.setTextColor(darkLightModeTextColor)
        binding.noAddBtn.setTextColor(darkLightModeTextColor)

        // The empty-state box reuses a bordered drawable with its stroke recoloured to the theme
        // colour.
        val lLayCorrectAns = ContextCompat.getDrawable(_context!!, R.drawable.bg_black_b_gray_line) as GradientDrawable
        val lLayBgCorrectAns = ApplicationUtil.changeStrokeColor(lLayCorrectAns, darkLightModeWhiteAndPrimaryColor)
        binding.caTvNoDiscussion.background = lLayBgCorrectAns
    }

    /**
     * Builds a new sheet on each call and stores its view in dialogView, which the picker result
     * later updates.
     */
    private fun showDialog() {
        val dialog = ActivityViewHolder(requireContext(), R.style.DialogTheme)
        dialogView =
            requireActivity().layoutInflater.inflate(R.layout.layout_add_new_discussion, null)

        val dialogTitle: LinearLayoutCompat = dialogView!!.findViewById(R.id.llcNodiscussion)
        dialogTitle.visibility = View.VISIBLE

        val ivClose: AppCompatImageView = dialogView!!.findViewById(R.id.ivClose)
        val btnSave: AppCompatButton = dialogView!!.findViewById(R.id.btnSave)
        val ivAttachment: ImageView = dialogView!!.findViewById(R.id.ivAttachFile)
        val etTitle: CustomEditText = dialogView!!.findViewById(R.id.etTitle)
        val imgClearSelctedFiles: ImageView = dialogView!!.findViewById(R.id.imgClearSelectedFileView)
        val etDesc: CustomEditText = dialogView!!.findViewById(R.id.etDesc)
        val ctatvSelectedFile: CustomAnimatedTextView = dialogView!!.findViewById(R.id.ctatvSelectedFileView)
        val ctatvSelectedFileCount: CustomAnimatedTextView = dialogView!!.findViewById(R.id.ctatvSelectedFile)
        btnSave.backgroundTintList = ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        btnSave.setTextColor(darkLightModeTextColor)
        ivClose.setOnClickListener { onDialogDismissClicked(dialog, it) }
        // Validation runs on the raw field text. Both fields are then trimmed and converted to
        // HTML with Html.toHtml, which wraps the text in paragraph markup. The sheet closes only
        // when validation passes.
        btnSave.setOnClickListener {
            val desc = SpannableString(etDesc.text.toString().trim())
            val title = SpannableString(etTitle.text.toString().trim())
            val descHtml = Html.toHtml(desc).trim()
            val titleHtml = Html.toHtml(title).trim()
            if (validateDialogText(dialogView!!)) {
                saveDataIntoDb(titleHtml, descHtml)
                dialog.dismiss()
            }
        }
        ivAttachment.setOnClickListener { onAttachFileClicked(this, it) }
        // Hides both file labels and the clear icon and drops the selection, so a later save
        // carries no attachments.
        imgClearSelctedFiles.setOnClickListener {
            ctatvSelectedFile.visibility = View.GONE
            ctatvSelectedFileCount.visibility = View.GONE
            imgClearSelctedFiles.visibility = View.GONE
            mSelectedFiles = null
        }
        // In landscape the sheet opens fully expanded
        dialog.setOnShowListener { dialogInterface -> onDialogShown(this, dialogInterface) }
        // Back and outside taps do not close the sheet, so it closes only through the close icon
        // or a valid save.
        dialog.setCancelable(false)
        dialog.setContentView(dialogView!!)
        dialog.show()

        // Focusing either field expands the sheet, so it is not left at its peek height.
        etDesc.setOnFocusChangeListener { view, hasFocus -> onDescriptionFocusChanged(dialog, view, hasFocus) }

        etTitle.setOnFocusChangeListener { view, hasFocus -> onTitleFocusChanged(dialog, view, hasFocus) }
    }

    /**
     * Reads the forum settings from the first row, where column 2 is the type, 3 the cutoff, 4 the
     * maximum file size and 5 the maximum file count. It only ever hides the add buttons and never
     * shows them again.
     */
    private fun showHideAddDiscussionBtn(
        forumData: ArrayList<ArrayList<String?>?>,
        discussionData: List<DiscussionListDTOSerialized>?
    ) {
        // The current user's own discussions, which the "eachuser" rule uses.
        val newDiscussionList = discussionData
            ?.filter { dto: DiscussionListDTOSerialized -> dto.userid == ApplicationUtil.userId }
        // A null column 4 or 5 makes the `!!` throw, and loadForumDetailFromDb catches and logs
        // it.
        forumType = forumData[0]!![2]
        cuttOffDate = forumData[0]!![3]
        maxFileCount = forumData[0]!![5]!!.toInt()
        maxFileSize = forumData[0]!![4]!!.toLong()

        // With no cutoff, the forum type decides. With a cutoff, only the time decides and the
        // type rules are not applied.
        if (cuttOffDate == null ||
            cuttOffDate!!.isEmpty() || cuttOffDate == "0"
        ) {
            if (forumType == "qanda" || forumType == "news") {
                binding.btnAddNew.visibility = View.GONE
                binding.noAddBtn.visibility = View.GONE
            } else if (forumType == "eachuser") {
                if (!newDiscussionList.isNullOrEmpty()) {
                    binding.btnAddNew.visibility = View.GONE
                    binding.noAddBtn.visibility = View.GONE
                }
            } else if (forumType == "single") {
                if (!discussionData.isNullOrEmpty()) {
                    binding.btnAddNew.visibility = View.GONE
                    binding.noAddBtn.visibility = View.GONE
                }
            }
        } else {
            // For example, a cutoff of 1000 and a current time of 1200 hide both buttons, while a
            // current time of 900 leaves them as they are.
            if (ApplicationUtil.getCurrentUnixTime() > cuttOffDate!!.toLong()) {
                binding.btnAddNew.visibility = View.GONE
                binding.noAddBtn.visibility = View.GONE
            }
        }

        if (!discussionData.isNullOrEmpty()) {
            binding.caTvNoDiscussion.visibility = View.GONE
        } else {
            binding.caTvNoDiscussion.visibility = View.VISIBLE
        }
    }

    private fun startWorking() {
        loadForumDetailFromDb()
    }

    /**
     * Checks the title first, then the description, and toasts only the first empty one. It then
     * checks the count of files that passed the size check.
     */
    private fun validateDialogText(view: View): Boolean {
        val title: CustomEditText = view.findViewById(R.id.etTitle)
        val desc: CustomEditText = view.findViewById(R.id.etDesc)
        if (title.text.toString().trim().isEmpty()) {
            _context!!.showToast(R.string.enter_title)
            return false
        } else if (desc.text.toString().trim().isEmpty()) {
            _context!!.showToast(R.string.enter_desc)
            return false
        }
        if (mSelectedFiles != null && mSelectedFiles!!.isNotEmpty()) {
            // A maxFileCount of 0 means no count limit. Otherwise a save is rejected when more
            // files are selected than maxFileCount.
            if (this.maxFileCount != 0 && mSelectedFiles!!.size > this.maxFileCount) {
                val msg = getString(
                    R.string.error_file_count_should_not_be_greater_than,
                    this.maxFileCount.toString()
                )
                _context?.let {
                    it.showToast(msg
                    )
                }
                return false
            }
        }
        return true
    }

    /**
     * Copies the arguments into fields, and onViewCreated calls it first. Missing keys with
     * defaults become "", while forumId and cmId stay null.
     */
    fun initBundle() {
        if (arguments != null) {
            forumId = arguments!!.getString("server_forum_id")
            cmId = arguments!!.getString("forum_cmId")
            forumName = arguments!!.getString("forum_title", "")
            mCourseId = arguments!!.getString("course_id", "")
            // Only a first value: showHideAddDiscussionBtn replaces it with the type from the
            // forum row.
            forumType = arguments!!.getString("type", "")
            mCourseName = arguments!!.getString("course_name", "")
            forumCmId = arguments!!.getString("forum_cmId", "")
            activitytype = "forum"
        }
    }

    companion object {

        /** The add button opens the new-discussion sheet. */
        @JvmStatic
        fun onAddButtonClicked(fragment: TalbevelForumDetailFragment, view: View) {
            fragment.showDialog()
        }

        /** The add button of the empty state opens the new-discussion sheet. */
        @JvmStatic
        fun onNoAddButtonClicked(fragment: TalbevelForumDetailFragment, view: View) {
            fragment.showDialog()
        }

        /** Toggles reading the forum description aloud. */
        @JvmStatic
        fun onTtsButtonClicked(fragment: TalbevelForumDetailFragment, view: View): Unit = with(fragment) {
            // A click while speech is running pauses it, and otherwise the current description is
            // spoken.
            if (textToSpeech!!.isSpeaking) {
                pauseTextToSpeech()
            } else {
                speakTextFun(discussionDescription)
            }
        }

        /** Switches the description between its collapsed and full height. */
        @JvmStatic
        fun onReadMoreClicked(fragment: TalbevelForumDetailFragment, view: View): Unit = with(fragment) {
            // For example, on the first click isExpanded is false, so the view grows to the
            // recorded height, the label turns to read_less and isExpanded becomes true. The next
            // click restores 300 and read_more.
            if (isExpanded) {
                binding.wvDesc.layoutParams.height = 300
                binding.readMore.text = _context!!.getString(R.string.read_more)
            } else {
                binding.wvDesc.layoutParams.height = actualHeightOfWebContent
                binding.readMore.text = _context!!.getString(R.string.read_less)
            }
            binding.wvDesc.requestLayout()
            isExpanded = !isExpanded
        }

        /** The sheet's close icon. */
        @JvmStatic
        fun onDialogDismissClicked(dialog: ActivityViewHolder, view: View) {
            dialog.dismiss()
        }

        /** The sheet's attachment icon opens the file picker. */
        @JvmStatic
        fun onAttachFileClicked(fragment: TalbevelForumDetailFragment, view: View) {
            fragment.openGalley()
        }

        /** In landscape the sheet opens fully expanded. */
        @JvmStatic
        fun onDialogShown(fragment: TalbevelForumDetailFragment, dialogInterface: DialogInterface): Unit = with(fragment) {
            // The sheet is a BottomSheetDialog, so its content frame can be looked up by the
            // Material sheet id.
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Setting the peek height to the full sheet height keeps a drag from stopping
                    // at a partial peek.
                    behavior.setPeekHeight(bottomSheet.height, false)
                }
            }
        }

        /** Focusing the description expands the sheet fully. */
        @JvmStatic
        fun onDescriptionFocusChanged(dialog: ActivityViewHolder, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        /** Focusing the title expands the sheet fully. */
        @JvmStatic
        fun onTitleFocusChanged(dialog: ActivityViewHolder, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        /** The file picker's result. */
        @JvmStatic
        fun onForumActivityResult(fragment: TalbevelForumDetailFragment, result: ActivityResult): Unit = with(fragment) {
            // Cancelled or failed picks are ignored, so the previous selection and labels stay as
            // they were.
            if (result.resultCode == RESULT_OK) {
                onFileSelectedFromFileExplore(result)
            }
        }

        /**
         * Stores the name and the nested bundle under "fragmentname" and "parameters".
         */
        fun newInstance(
            param1: String,
            param2: Bundle?
        ): TalbevelForumDetailFragment {
            val fragment = TalbevelForumDetailFragment()
            val bundle = Bundle()
            bundle.putString("fragmentname", param1)
            bundle.putBundle("parameters", param2)

            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
        // The host activity must implement GetSelected, or this cast throws when the fragment
        // attaches.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ForumDetailLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onPause() {
        super.onPause()
        // Speech stops whenever the fragment leaves the foreground.
        stopTextToSpeech()
    }

    override fun onResume() {
        // Shows the toolbar with its drawer and back buttons and reports this screen to the host
        // through getSelected.
        showHideToolbarWithDrawerBackBtn(true, true)
        (getSelected)?.getSelectedFragmentName(
            13,
            false
        )

        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered only between onStart and onStop, so refresh broadcasts sent
        // while stopped are missed, and the next start does not reload.
        localBroadcastManager = LocalBroadcastManager.getInstance(_context!!)
        // Register to receive
        val filter = IntentFilter()
        filter.addAction("talbevel.activity.forum.refresh")
        localBroadcastManager?.registerReceiver(broadcastReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        // Each stop records completion for this forum's module id before the receiver is removed.
        saveActivityCompletionIntoDb(forumCmId,true)
        localBroadcastManager?.unregisterReceiver(broadcastReceiver)
    }

    /**
     * Reloads forum data from the database when a refresh broadcast arrives.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "talbevel.activity.forum.refresh") {
                loadForumDetailFromDb()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the arguments set forumId and forumType before initView checks the type.
        // Views, the adapter and the WebView client must exist before startWorking loads data into
        // them.
        initBundle()
        setTitle(forumName)
        initTTs()
        initView()
        setTheme()
        startWorking()
    }
}
