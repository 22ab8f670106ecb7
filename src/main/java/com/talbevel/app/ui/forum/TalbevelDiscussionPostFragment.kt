/*
 * Shows the posts of one forum discussion from the local ForumEntity store in a RecyclerView, and
 * lets the user open attachments or delete, edit or reply to a post. Bundle arguments set the
 * discussion, course, forum type and attachment limits before loadDiscussionPost fills the
 * adapter. Edits and replies use a bottom sheet: picked files reach mSelectedFiles as URI strings
 * through resultLauncher, become FileAttachmentDTO objects copied into the forum folder on submit,
 * and are written by updateIntoDb or sendDataToDb. mSelectedFiles, dto and dialogView are shared
 * by the sheet, the picker callback and the submit path, so a sheet must be inflated before a
 * picker result arrives.
 */
package com.talbevel.app.ui.forum

import app.ui.list.FileOpener
import app.sync.PendingSyncUploader
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.animation.CustomEditText
import com.talbevel.app.bean.DiscussionPostListDTOSerialized
import com.talbevel.app.bean.FileAttachmentDTO
import com.talbevel.app.entities.ForumEntity
import com.talbevel.app.ui.R
import com.talbevel.app.ui.SystemApiHelper
import com.talbevel.app.ui.databinding.FragmentTalbevelDiscussionPostBinding
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.MediaUtility
import com.talbevel.app.util.coroutineScope
import com.talbevel.app.util.showToast
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class TalbevelDiscussionPostFragment : TalbevelModuleSearchImplActivity() {

    /**
     * Set in onAttach; many methods dereference it with !!, so they may run only while the
     * fragment is attached.
     */
    private var _context: Context? = null
    private lateinit var binding: FragmentTalbevelDiscussionPostBinding
    /**
     * Built on first access, which needs _context to be set already; the colour is read once, at
     * that moment.
     */
    private val forumChatListAdapter: ForumChatListAdapter by lazy {
        ForumChatListAdapter(
            _context!!,
            darkLightModeWhiteAndPrimaryColor
        )
    }
    private lateinit var discussionId: String
    private lateinit var discussionName: String
    /**
     * Overrides the base class property; initBundle replaces it with the "courseId" argument.
     */
    override var courseId: String? = ""
    private var mCourseName = ""
    /**
     * Attachments of the current sheet: the edited post's list at sheet open, or the list rebuilt
     * from mSelectedFiles on submit; sendDataToDb stores it on a new reply, and it is null for a
     * reply without files.
     */
    private var dto: java.util.ArrayList<FileAttachmentDTO>? = null
    private var forumId = ""
    private var forumType = ""
    /**
     * Last inflated sheet view; onFileSelectedFromFileExplore finds its labels and delete icon
     * here, so it must be non-null when a picker result arrives.
     */
    private var dialogView:View? =null
    private var editmsg:String? = null
    /**
     * URI strings (content or FileProvider) chosen for the open sheet; null or empty means no
     * attachment.
     */
    private var mSelectedFiles: ArrayList<String>? = null
    private var selectedFileName = ""
    /**
     * Zero disables the count limit in onFileSelectedFromFileExplore.
     */
    private var maxFileCount = 0
    /**
     * Zero disables the per-file size limit in addFileIntoFileSelectionList.
     */
    private var maxFileSize: Long = 0

    companion object {
        /** Yes on the delete alert marks the post deleted and reloads the list. */
        @JvmStatic
        fun onPostDialogClick(list: DiscussionPostListDTOSerialized, fragment: TalbevelDiscussionPostFragment, dialog: DialogInterface, id: Int): Unit = with(fragment) {
            val postId = list.postLocalID
            // The flag is set first because updateDeleteStatus copies vo.isDeleted into its SQL.
            // The order matters afterwards as well: the row is removed from the adapter, the list
            // is reloaded, and only then is emptiness checked to leave the screen.
            list.setIsDeleted("1")
            updateDeleteStatus(list)
            loadDiscussionPost()
            navigateBackWhenAllPostDeleted(list)
        }

        /** No on the delete alert: the dialog closes on its own. */
        @JvmStatic
        fun ignoreClick(dialog: DialogInterface, id: Int) {
        }

        /** The attachment's delete icon (ActionClickListener2 kind 4): drops the selected files. */
        @JvmStatic
        fun clearSelectedFiles(fragment: TalbevelDiscussionPostFragment, deleteIcon: ImageView, multiSelectionText: CustomAnimatedTextView?, view: View) {
            // Does the same as the sheet's own delete-icon listener: only the selection is
            // dropped, dto keeps its value.
            fragment.mSelectedFiles = null
            deleteIcon.visibility = View.GONE
            multiSelectionText?.visibility = View.GONE
        }

        @JvmStatic
        fun newInstance(param1: String, param2: Bundle): TalbevelDiscussionPostFragment {
            // The caller's parameters are nested under "parameters", next to the fragment name
            // under "fragmentname".
            val fragment = TalbevelDiscussionPostFragment()
            val bundle = Bundle()
            bundle.putString("fragmentname", param1)
            bundle.putBundle("parameters", param2)
            fragment.arguments = bundle
            return fragment
        }

        /** The reply sheet opens fully expanded in landscape. */
        @JvmStatic
        fun adjustBottomSheet(fragment: TalbevelDiscussionPostFragment, dialog: DialogInterface) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val sheetBehavior = bottomSheet?.let { it1 -> BottomSheetBehavior.from(it1) }
            val currentOrientation = fragment.resources.configuration.orientation
            // Only landscape changes the sheet; in portrait the behaviour keeps its defaults.
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                // With the peek height equal to the sheet's measured height, the collapsed state
                // is as tall as the expanded one, so the sheet cannot settle half hidden.
                sheetBehavior?.peekHeight = bottomSheet!!.height
            }
        }

        /** The close icon of the reply sheet. */
        @JvmStatic
        fun dismissDialog(dialog: BottomSheetDialog, view: View) {
            dialog.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTalbevelDiscussionPostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setTitle, because discussionName is lateinit and reading it unset
        // throws.
        initBundle()
        setTitle(ApplicationUtil.htmlToText(discussionName))
        initView()
        startWorking()
    }

    private fun initBundle() {
        if (bundle != null) {
            discussionId = bundle.getString("discussion_id", "")
            discussionName = bundle.getString("discussion_name", "")
            courseId = bundle.getString("courseId", "")
            forumId = bundle.getString("forumId", "")
            forumType = bundle.getString("forumType", "")
            mCourseName = bundle.getString("course_name","")
            maxFileCount = bundle.getInt("max_file_count", 0)
            maxFileSize = bundle.getLong("max_file_size", 0L)
        }
    }

    private fun initView() {
        // The adapter reports the tapped control as a string that onForumPostIconClick dispatches
        // on.
        forumChatListAdapter.onItemClickListener = { data, btn, position ->
            onForumPostIconClick(data, btn, position)
        }
        val rvDicussionPost = binding.rvDicussionPost
        rvDicussionPost.layoutManager = LinearLayoutManager(_context)
        rvDicussionPost.adapter = forumChatListAdapter
    }

    /**
     * Strings other than the five handled ones do nothing.
     */
    private fun onForumPostIconClick(data: DiscussionPostListDTOSerialized, view: String, position: Int) {
        when (view) {
            "attachment" -> {
                // A single attachment opens its local copy in the forum folder, or is downloaded
                // when that copy is missing. Any other count, including zero, goes to the
                // attachment list screen.
                if (data.fileAttachmentDTO.size ==1) {
                    val f = data.fileAttachmentDTO[0]
                    val path = ApplicationUtil.getTalbevelForumFolderPath()
                    val fileName = attachmentFileName(f.fileName)
                    val file = fileName?.let { File(path, it) }
                    if (file != null && file.exists()) {
                        openFile(file.absolutePath)
                    } else {
                        downloadingFileFromServer(f.fileUrl, fileName, path)
                    }
                } else {
                    val list = data.fileAttachmentDTO as ArrayList<FileAttachmentDTO>
                    displayFragmentList(list, mCourseName)
                }

            }

            "delete" -> {
                _context?.let {
                    showAlertDialogDelete(it, R.string.delete_comment, data)
                }
            }

            "edit" -> {
                showDialog(_context!!, data, "edit")
            }

            "reply" -> {
                showDialog(_context!!, data, "reply")
            }

            "discussionCard" -> {
                navigateToParentMessage(data.parentPostId, position)
            }
        }
    }

    /**
     * Keeps only the last path segment, so "a/b/report.pdf" gives "report.pdf"; null, "", "." and
     * ".." give null, which keeps the name inside the forum folder.
     */
    private fun attachmentFileName(name: String?): String? {
        val baseName = name?.let { File(it).name } ?: return null
        return if (baseName.isEmpty() || baseName == "." || baseName == "..") null else baseName
    }

    private fun navigateToParentMessage(parentId: String?, position: Int) {
        // The parent id only gates the scroll; the list scrolls to the position passed in, not to
        // a looked-up parent row.
        if (parentId != null && position != -1) {
            binding.rvDicussionPost.smoothScrollToPosition(position)
        }
    }

    private fun startWorking() {
        loadDiscussionPost()
    }

    /**
     * Any exception, including a null list from getDiscussionPost, is logged and the adapter keeps
     * its previous data.
     */
    private fun loadDiscussionPost() {
        try {
            val entity = ForumEntity(_context)
            val discussionPostList = entity.getDiscussionPost(discussionId)
            // Q&A forums show every post only after the current user has posted; until then only
            // top-level posts (parent "0") are listed.
            if (forumType == "qanda"){
                val list = discussionPostList!!.filter {
                    it.userid == ApplicationUtil.userId
                }
                val parentPostList = discussionPostList.filter {
                    it.parent == "0"
                } as ArrayList<DiscussionPostListDTOSerialized>
                if (list.isNotEmpty()){
                    forumChatListAdapter.setPostDiscussionList(discussionPostList, forumType)
                }else{
                    forumChatListAdapter.setPostDiscussionList(parentPostList, forumType)
                }
            }
            else{
                forumChatListAdapter.setPostDiscussionList(discussionPostList, forumType)
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }


    /**
     * Persists the delete flag, removes the post from the adapter list, and marks the whole
     * discussion deleted once no post is left. For example, postLocalID 42 gives "UPDATE
     * forum_post set is_deleted=1 where id=42". Sync runs only when a connection is available.
     */
    private fun updateDeleteStatus(vo: DiscussionPostListDTOSerialized?) {
        val sql =
            "UPDATE forum_post set is_deleted=" + vo?.isDeleted + " where id=" + vo?.postLocalID
        applicationUtil.executeQuery(sql, _context)
        (forumChatListAdapter.forumChatList as MutableList<DiscussionPostListDTOSerialized>).remove(vo)
        if (forumChatListAdapter.forumChatList.isNullOrEmpty()) {
            val sqlQuery =
                "update forum_discusstion set is_deleted='1' where server_discussion_id='" + discussionId + "'"
            applicationUtil.executeQuery(sqlQuery, _context)
        }
        if (ApplicationUtil.checkInternetConn(_context)) {
            PendingSyncUploader.uploadForumData(_context)
        }
    }


    private fun showAlertDialogDelete(
        context: Context,
        message: Int,
        list: DiscussionPostListDTOSerialized
    ) {
        val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogStyle)
        val title = context.getString(message)
        alertDialog.setTitle(title)
        // Only Yes or No can close the alert.
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(
            context.resources.getString(R.string.yes)
        ) { dialog, id -> onPostDialogClick(list, this, dialog, id) }
        alertDialog.setNegativeButton(
            context.resources.getString(R.string.no)
        ) { dialog, id -> ignoreClick(dialog, id) }
        val dialog = alertDialog.create()
        // Buttons are coloured in the show listener because getButton returns them only once the
        // dialog has been shown.
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Home.colorPrimary)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Home.colorPrimary)
        })
        dialog.show()
    }

    private fun navigateBackWhenAllPostDeleted(list: DiscussionPostListDTOSerialized){
        val chatList = forumChatListAdapter.forumChatList
        if (chatList.isNullOrEmpty()){
            (_context as Home).onBackPressed()
        }
    }


    /**
     * Builds the edit or reply sheet; caseType "edit" preloads the post's text and files, and any
     * other value starts empty.
     */
    private fun showDialog(context: Context, list: DiscussionPostListDTOSerialized, caseType: String) {
        val dialog = BottomSheetDialog(context, R.style.fullscreenBottomSheetDialogThemeNew)
        dialogView = LayoutInflater.from(context).inflate(
            R.layout.dialog_file_upload,
            null
        )


        val closeIcon = dialogView!!.findViewById<AppCompatImageView>(R.id.ivclose)
        val submitBtn = dialogView!!.findViewById<AppCompatButton>(R.id.submitBtn)
        val addAttachMentIcon = dialogView!!.findViewById<ImageView>(R.id.imgAddAttach)
        val editMessageText = dialogView!!.findViewById<CustomEditText>(R.id.textLabel)
        val selectedLabel = dialogView!!.findViewById<CustomAnimatedTextView>(R.id.selected_label)
        val deleteIcon = dialogView!!.findViewById<ImageView>(R.id.imgDeleteSelectedFile)
        submitBtn.setBackgroundTintList(ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor))
        submitBtn.setTextColor(darkLightModeTextColor)
        val multiSelectionText = dialogView!!.findViewById<CustomAnimatedTextView?>(R.id.multi_selection_file_label)
        val inputStr: CharSequence =
            Html.fromHtml(list.message.toString())
        // Example: "  hi \n" moves startPos to 2 and endPos from 5 to 3, giving subSequence(2, 4)
        // = "hi". Empty input skips the loop and gives an empty sequence.
        var startPos = 0
        var endPos = inputStr.length - 1
        var startFound = false

        // Trim characters up to and including space from both ends
        while (startPos <= endPos) {
            val ch = if (!startFound) inputStr[startPos] else inputStr[endPos]
            val match = ch <= ' '
            if (!startFound) {
                if (!match) startFound = true else startPos++
            } else {
                if (!match) break else endPos--
            }
        }

// This is the resulting string
        val message =
            inputStr.subSequence(startPos, endPos + 1)

        if (caseType == "edit"){
            if(list.fileAttachmentDTO!=null){
                // Existing attachments become FileProvider URIs in mSelectedFiles, so a later
                // submit rebuilds them together with any changes.
                val uriList = list.fileAttachmentDTO
                addFilesIntoArrayList(uriList)
                dto = list.fileAttachmentDTO as java.util.ArrayList<FileAttachmentDTO>?
            }else{
                dto=java.util.ArrayList<FileAttachmentDTO>()
            }
            // The cast requires the trimmed subsequence of the parsed HTML to be an Editable
            // instance.
            editMessageText.text = message as Editable
            if (dto.isNullOrEmpty()){
                selectedLabel.visibility = View.GONE
                deleteIcon.visibility = View.GONE
            }else{
                deleteIcon.visibility = View.VISIBLE
                // One file shows the post's file name; several show only the count.
                if(dto!!.size ==1){
                    multiSelectionText?.visibility = View.VISIBLE
                    multiSelectionText!!.setText(list.fileName)
                }else{
                    multiSelectionText?.visibility = View.GONE
                    selectedLabel.visibility = View.VISIBLE
                    selectedLabel.setText(dto?.size.toString())
                }
            }
            editmsg =   editMessageText.text.toString()
        }else{
            // Clearing both fields keeps a previous sheet's files out of a new reply.
            mSelectedFiles =null
            dto = null
        }


        // Only mSelectedFiles is cleared; on submit an edit rebuilds dto from the now empty
        // selection, so the files are dropped.
        deleteIcon.setOnClickListener {
            mSelectedFiles = null
            deleteIcon.visibility = View.GONE
            multiSelectionText?.visibility = View.GONE
        }

        submitBtn.setOnClickListener {
            // Blank or whitespace-only text shows a toast and keeps the sheet open.
            if (editMessageText.text!!.trim().isEmpty()) {
                _context!!.showToast(R.string.please_enter_your_message)
            } else {
                // The text is converted back to HTML, matching the stored form that Html.fromHtml
                // reads above.
                val message =  SystemApiHelper.toHtmlString(
                    SpannableString(
                        editMessageText.text.toString().trim()
                    )
                )
                val sendMessage = message.trim()
                if (caseType == "edit"){
                    // Copies the current selection into the forum folder, rewrites the row with
                    // sent_status '0', and reloads; no upload is started here.
                    dto = addFilesIntoList()
                    val postId = list.postLocalID
                    updateIntoDb(sendMessage,postId,dto)
                    loadDiscussionPost()

                }else{
                    // The sheet stays open when the attachments could not be read
                    if (!saveDataIntoDb(sendMessage,list)) return@setOnClickListener
                    dialog.dismiss()
                }

                dialog.dismiss()
            }
        }
        closeIcon.setOnClickListener(ForumActionClickListener(dialog, 0))

        addAttachMentIcon.setOnClickListener {

            // With EXTRA_ALLOW_MULTIPLE, several picks come back in clipData and a single pick in
            // the intent's data URI.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("*/*")
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            resultLauncher.launch(intent)
        }
        dialog.setOnShowListener(BottomSheetShowListener(this, 0))
        // Not cancelable, so the sheet closes through the close icon or a successful submit.
        dialog.setCancelable(false)
        dialog.setContentView(dialogView!!)
        dialog.show()
        // Expanding on focus keeps the input above the keyboard.
        editMessageText.onFocusChangeListener =
            View.OnFocusChangeListener { container, hasFocus ->
                if (hasFocus) {
                    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
    }

    /**
     * The post is written only after the attachments were copied; false tells the submit handler
     * to keep the sheet open.
     */
    private fun saveDataIntoDb(sentData: String,dataSet: DiscussionPostListDTOSerialized): Boolean {
        try {
            saveFilesIntoForumFolder()
        } catch (e: java.lang.Exception) {
            return false
        }
        sendDataToDb(sentData, dataSet)
        return true
    }

    /**
     * Logs and shows the error, then rethrows so saveDataIntoDb can abort. With no selection, dto
     * keeps its value, which is null for a reply opened fresh.
     */
    private fun saveFilesIntoForumFolder(){
        try {
            if(!mSelectedFiles.isNullOrEmpty()){
                dto = addFilesIntoList()
            }
        }catch (e: java.lang.Exception){
            ApplicationUtil.loggerInfo(e)
            _context?.let { it.showToast(e.localizedMessage ?: e.toString()) }
            throw e
        }
    }


    /**
     * Offline, only a toast appears. Otherwise the file is fetched on the IO dispatcher with the
     * access token appended as a query parameter, and the progress view is hidden and the file
     * opened back on the main thread, only when a path is returned.
     */
    private fun downloadingFileFromServer(fileUrl: String?, fileName: String?, mobileFolderFolder: String?) {
        if (ApplicationUtil.checkInternetConn(_context)) {
            showProgess(_context?.getString(R.string.downloading))
            coroutineScope.launch(Dispatchers.IO) {
                val path = ApplicationUtil.decodeImgToFile(fileUrl + "?&token=" + ApplicationUtil.accessToken, mobileFolderFolder, fileName)
                withContext(Dispatchers.Main) {
                    hideProgress()
                    if (!path.isNullOrEmpty()) openFile(path)
                }
            }
        } else {
            _context?.let { it.showToast(R.string.no_internet) }
        }
    }

    /**
     * Failures to open are logged and printed, not shown to the user.
     */
    private fun launchSubmittedFile(fileName: String, fileUri: String) {
        ApplicationConstant.THIRD_PART_INVOKE = true
        val fileOpener = FileOpener(_context)
        try {
            fileOpener.openFile(_context, fileUri)
        } catch (e: Exception) {
            e.printStackTrace()
            ApplicationUtil.loggerInfo(e)
        }
    }

    /**
     * Turns the path into a content URI through the "<package>.provider" FileProvider authority;
     * getUriForFile throws IllegalArgumentException for paths outside the provider's configured
     * roots.
     */
    fun openFile(myFilePath: String) {
        val auth = _context!!.applicationContext.packageName + ".provider"
        val uri: Uri = FileProvider.getUriForFile(
            _context!!,auth,File(myFilePath)
        )

        ApplicationConstant.THIRD_PART_INVOKE = true
        val fileOpener = FileOpener(context)
        try {
            fileOpener.openFile(context,uri.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            ApplicationUtil.loggerInfo(e)
        }
    }
    /**
     * Adds the length of each entry that exists as a plain file path; content URI strings are not
     * file paths, so they add 0. mSelectedFiles must be non-null.
     */
    private fun getFileSize(): Long {
        var totalSize=0L
        for (path in mSelectedFiles!!) {
            val filepath = File(path)
            if (filepath.exists()) totalSize += filepath.length()
        }
        return totalSize
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires.
     */
    private var resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onFileSelectedFromFileExplore(result)
            }
        }

    private fun onFileSelectedFromFileExplore(result: ActivityResult?) {
        // Each result replaces earlier picks instead of adding to them.
        mSelectedFiles = ArrayList()
        var totalFileItems = 0

        val data = result?.data
        val clipData = data?.clipData
        if (clipData == null && data == null) {
            _context?.let { it.showToast(R.string.file_not_selected) }
            return
        }
        if (clipData != null) {
            totalFileItems = clipData.itemCount
            // Example: with maxFileCount 3 and 5 picks, only the first 3 are kept and a toast
            // reports the limit.
            if (maxFileCount != 0) {
                if (clipData.itemCount > maxFileCount) {
                    totalFileItems = maxFileCount
                    val message = getString(R.string.attachment_count_max_file, maxFileCount.toString())
                    _context?.let { it.showToast(message) }
                }
            }
            for (i in 0 until totalFileItems) {
                val uriStr = clipData.getItemAt(i).uri.toString()
                addFileIntoFileSelectionList(uriStr)
            }
        } else {
            val uriStr = data?.data.toString()
            addFileIntoFileSelectionList(uriStr)
        }

        val label = dialogView?.findViewById<CustomAnimatedTextView?>(R.id.selected_label)
        val multiSelectionText = dialogView?.findViewById<CustomAnimatedTextView?>(R.id.multi_selection_file_label)
        val deleteIcon = dialogView!!.findViewById<ImageView>(R.id.imgDeleteSelectedFile)
        // If every file failed the size check, the labels and the delete icon are hidden.
        if (mSelectedFiles.isNullOrEmpty()) {
            label?.visibility = View.GONE
            deleteIcon?.visibility = View.GONE
            return
        }else{
            deleteIcon.visibility = View.VISIBLE
        }

        // One file shows its display name, resolved through MediaUtility; several show only the
        // count.
        if (mSelectedFiles!!.size == 1) {
            var filesSelected = ""
            for (uriStr in mSelectedFiles!!) {
                val Uri = Uri.parse(uriStr)
                filesSelected = MediaUtility.getDisplayName(_context, Uri)
            }
            multiSelectionText?.visibility = View.VISIBLE
            label?.visibility = View.GONE
            multiSelectionText!!.text = filesSelected
        } else {
            label?.visibility = View.VISIBLE
            multiSelectionText?.visibility = View.GONE
            label!!.text = mSelectedFiles?.size.toString()
        }
    }

    private fun addFileIntoFileSelectionList(uriPath: String) {
        val fileSize = MediaUtility.getFileSize(requireContext(), Uri.parse(uriPath))
        // Example: with maxFileSize 100, a file whose reported size is 150 is skipped with a toast
        // while the other picks are still added.
        if (maxFileSize != 0L && fileSize > maxFileSize) {
            val message = getString(R.string.attachment_max_file_size, ApplicationUtil.getFileSize(maxFileSize))
            _context?.let { it.showToast(message) }
            return;
        }
        // Requires mSelectedFiles to have been reset to a list by the caller.
        mSelectedFiles!!.add(uriPath)
    }


    /**
     * Attachments with a null or empty name are skipped; the files are not checked for existence
     * before their URIs are built.
     */
    private fun addFilesIntoArrayList(vo: List<FileAttachmentDTO>){
        mSelectedFiles =  ArrayList<String>()
        val path = ApplicationUtil.getTalbevelForumFolderPath()
        for (fileAttachmentDTO in vo){
            if(!fileAttachmentDTO.fileName.isNullOrEmpty()){
                val fileName = fileAttachmentDTO.fileName
                val file = File(path, fileName!!)
                val uri = FileProvider.getUriForFile(_context!!,
                    _context!!.applicationContext.packageName + ".provider",  file)
                mSelectedFiles?.add(uri.toString())
            }
        }
    }

    /**
     * For each selected URI, builds a DTO (display name, URI string as local path, size, MIME
     * type) and copies the file into the forum folder under its display name. A null or empty
     * selection gives an empty list; copy errors propagate to the caller.
     */
    private fun addFilesIntoList(): ArrayList<FileAttachmentDTO>{
        val list = java.util.ArrayList<FileAttachmentDTO>()
        val path = ApplicationUtil.getTalbevelForumFolderPath()
        if (!mSelectedFiles.isNullOrEmpty()){
            for (data in mSelectedFiles!!){
                val uri = Uri.parse(data)
                val fileName =  MediaUtility.getDisplayName(_context, uri)
                val dto = FileAttachmentDTO()
                dto.fileName = fileName
                dto.fileLocalPath = uri.toString()
                // The Long size is narrowed to Int, so sizes above 2147483647 wrap.
                dto.fileSize = MediaUtility.getFileSize(_context, uri).toInt()
                val type = MediaUtility.getFileMimeType(_context, uri)
                dto.fileType = type
                list.add(dto)
                ApplicationUtil.saveFileToFolder(
                    _context,
                    uri,
                    fileName,
                    path
                )
            }
        }
        return list
    }
    private fun displayFragmentList(
        list: ArrayList<FileAttachmentDTO>, mCourseName: String?
    ) {
        // ForumAttachmentFragment receives the attachments and the course name through its
        // argument bundle and is added to the back stack.
        val bundle = Bundle()
        bundle.putParcelableArrayList("attachments", list)
        bundle.putString("courseName", mCourseName)
        ApplicationUtil.replaceFragmentWithBackstack(
            ForumAttachmentFragment.newInstance(
                ForumAttachmentFragment::class.java.name,
                bundle
            )
        )
    }


    /**
     * Joins each attachment field with "|||" in list order. For example, a.pdf (10) and b.png (20)
     * give file_name "a.pdf|||b.png" and file_size "10|||20". A null or empty dto writes empty
     * strings, which clears the columns.
     */
    private fun updateIntoDb(message: String, postId: String, dto: java.util.ArrayList<FileAttachmentDTO>?) {
        var fileName = ""
        var fileSize = ""
        var filePath = ""
        var fileType = ""
        if (dto != null) {
            for ((i, data) in dto.withIndex()) {
                fileName += data.fileName
                fileSize += data.fileSize
                filePath += data.fileLocalPath
                fileType += data.fileType

                if (i < dto.size - 1) {
                    fileName +="|||"
                    fileSize +="|||"
                    filePath +="|||"
                    fileType +="|||"
                }
            }
        }
        // Single quotes are doubled so that text values cannot break out of the SQL literals
        val sql  = "UPDATE forum_post set sent_status='0',message='" + message.replace("'", "''") + "',file_name='" + fileName.replace("'", "''") + "',file_local_path='" + filePath.replace("'", "''") + "',file_size='" + fileSize + "',file_type='" + fileType.replace("'", "''") + "'" + " where id="+postId
        applicationUtil.executeQuery(sql, _context)
    }

    /**
     * Creates the reply as a child of dataSet, linked to both its server postid and its local id,
     * with syncStatus "0" and the current dto as attachments. The post is then saved, the list
     * reloaded, and an upload started when online; errors are only logged.
     */
    private fun sendDataToDb(message: String,dataSet: DiscussionPostListDTOSerialized) {
        try {
            val dto = DiscussionPostListDTOSerialized()
            dto.subject= discussionName
            dto.message =   message
            dto.username = ApplicationUtil.fname + " " + ApplicationUtil.lname
            dto.discussionid = discussionId
            dto.userid = ApplicationUtil.userId
            dto.courseId = dataSet.courseId
            dto.syncStatus = "0"
            dto.fileAttachmentDTO = this.dto
            dto.userName  = ApplicationUtil.userName
            dto.parent = dataSet.postid
            dto.localParentid = dataSet.postLocalID
            dto.forumid = forumId
            // Stored as Unix time converted to a string.
            dto.timemodified = ApplicationUtil.getCurrentUnixTime().toString()
            ForumEntity(_context).saveForumDiscussionPostIntoDb(dto, _context)
            loadDiscussionPost()
            if (ApplicationUtil.checkInternetConn(_context)) {
                PendingSyncUploader.uploadForumData(_context)
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
            e.printStackTrace()
        }
    }
}
