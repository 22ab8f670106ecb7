/*
 * Lets a user build and save an assignment submission made of free text, attached files, or both,
 * within limits read from the assignment details in the fragment's arguments. onViewCreated reads
 * the bundle into the limit and type fields, binds the views, wires the listeners, loads earlier
 * submitted files into the horizontal file list, and then sets headings and visibility. Two text
 * watchers hold the text to the word limit. Files picked through the system content chooser must
 * pass an extension check and a size check before joining _fileList, which is handed to the
 * adapter. Saving asks for confirmation and then works on a background thread, which posts to a
 * main-looper handler that swaps the progress dialog for a success dialog.
 */
package com.talbevel.app.ui

import app.ui.list.FileChooserAdapter
import app.ui.list.FileOpener
import app.ui.list.StringHelper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talbevel.app.R
import com.talbevel.app.animation.CustomEditTextForPasteEvent
import com.talbevel.app.bean.FileChooseDto
import com.talbevel.app.dbmodel.AssigmentGradeDetailModel
import com.talbevel.app.entities.AssignmentSumissionEntity
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.interfaces.ItemFileUploaderCallback
import com.talbevel.app.uilib.ConfirmationDialogFragment
import com.talbevel.app.uilib.DialogConfirmationListener
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.MediaUtility
import com.talbevel.app.util.TalbevelProgressDialog
import com.talbevel.app.util.showToast

import java.io.File
import java.util.ArrayList

/**
 * Implements the file-list callbacks, so the adapter reports add, open and remove taps back to
 * this class.
 */
class TalbevelAssignmentSubmissionFragment : TalbevelModuleSearchImplActivity(),
    ItemFileUploaderCallback {

    /**
     * Defaults to 10 when the details give no size. A value of 0 turns off the size check in
     * onFetchFile. Otherwise it is compared directly with the size MediaUtility reports and
     * formatted with ApplicationUtil.getFileSize for the rejection message.
     */
    private var maxFileSize: Long = 10

    /**
     * Controls whether the text editor, its heading and Clear All are shown, and which rules
     * validateUI applies. It is true when the details or the field are null; otherwise only the
     * exact string "1" enables it.
     */
    private var isOnlineType = true

    /**
     * Controls whether the file list is shown and whether files are required by validateUI. It
     * follows the same rule as isOnlineType: null means enabled, otherwise only "1" enables it.
     */
    private var isFileType = true

    private var assignmentServerId: String? = null

    private var assignmentName: String? = null

    private var assignmentDetailData: AssigmentGradeDetailModel? = null

    /**
     * Read from "assignment_submitted". When true, startWorking loads the earlier submitted text
     * and labels the button with the edit string instead of the save string.
     */
    private var assignmentSubmitStatus = false

    private var rlEditText: LinearLayoutCompat? = null

    private var enteredtext: CustomEditTextForPasteEvent? = null

    private var tvHeading: TextView? = null

    private var tvClearAll: TextView? = null

    private var tvTextCount: TextView? = null

    /**
     * Taken from the details' wordLimit, or 0 when it is missing. It drives the heading, the
     * "count/limit" counter and the trimming done by the text watchers.
     */
    private var wordLimit = 0

    /**
     * Taken from maxFileSubmissions, or 0 when it is missing. When it is non-zero, onAddFileClick
     * refuses to open the chooser once the file count reaches it.
     */
    private var fileLimit = 0

    private var rvUploadedFileList: RecyclerView? = null

    private var btnSubmit: Button? = null
    /**
     * Holds the last length given to the LengthFilter by the word-count watcher.
     */
    var limit = 0
    /**
     * Stays null until onBackPressedFragment stores the trimmed text here. isBackTrue reads this
     * cached value rather than the live editor.
     */
    private var enteredValue: String? = null

    /**
     * Holds both earlier submitted files (isUri false, local path) and newly picked ones (isUri
     * true, content Uri string). Positions match the positions the adapter reports to onFileClick.
     */
    private val _fileList = ArrayList<FileChooseDto>()
    private var _fileUploadItemAdapter: FileChooserAdapter? = null

    private var tvFileUploadMsg: TextView? = null

    /**
     * Created in saveDataIntoDB and dismissed through dismissDialog when the background save
     * signals the handler.
     */
    private var progressDialog: TalbevelProgressDialog? = null

    /**
     * Set in onAttach. Most toasts go through mContext?.let, so they are skipped when it is null.
     */
    private var mContext: Context? = null

    /**
     * Holds the raw allowed-types string from the details. onFetchFile splits it into extensions
     * unless it is empty or "0".
     */
    private var fileTypes = ""
    /**
     * Bound to the main looper in initListener, so the background save thread can hand the dialog
     * work back to the UI thread.
     */
    private var progressHandler: Handler? = null

    /**
     * The host activity, cast in onAttach. onResume reports to it.
     */
    private var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null


    /**
     * Appends a picked file and notifies a single insertion at the new last index. For example,
     * with two files the third goes in at index 2, while the scroll target is the new size 3, one
     * past that index.
     */
    private fun addFileDtoIntoList(fileChooseDto: FileChooseDto) {
        _fileList.add(fileChooseDto)

        rvUploadedFileList?.layoutManager?.scrollToPosition(_fileList.size)

        if (_fileUploadItemAdapter != null) {
            _fileUploadItemAdapter!!.files = _fileList
            _fileUploadItemAdapter!!.notifyItemInserted(_fileList.size - 1)
        }
    }

    private fun dismissDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Rebuilds text from at most maxWords leading words, joined by single spaces, with the
     * trailing space removed by trim. For example, ["a","b","c"] with maxWords 2 gives "a b".
     * Newlines and runs of spaces in the original collapse to single spaces.
     */
    private fun getTrimmedTextFromWords(words: List<String>, maxWords: Int): String {
        val trimmedText = StringBuilder()
        val actualMaxWords = if (maxWords > words.size) words.size else maxWords

        for (i in 0 until actualMaxWords) {
            trimmedText.append(words[i]).append(" ")
        }

        return trimmedText.toString().trim()
    }

    /**
     * Needs initView to have found the RecyclerView and initBundleData to have loaded the details.
     * Earlier submitted files are added to _fileList before the adapter is given the list, so the
     * adapter starts with them.
     */
    private fun initAdapter() {
        _fileUploadItemAdapter = FileChooserAdapter(
            requireContext(),
            this, primaryThemeColor, darkLightModeTextColor
        )
        if (rvUploadedFileList != null) {
            rvUploadedFileList!!.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            rvUploadedFileList!!.adapter = _fileUploadItemAdapter
        }
        if (assignmentDetailData != null && assignmentDetailData!!.submittedFileList != null) {
            for (submittedFileModel in assignmentDetailData!!.submittedFileList!!) {
                val fileChooseDto = FileChooseDto()
                fileChooseDto.fileName = submittedFileModel.fileName
                fileChooseDto.filePath = submittedFileModel.fileLocalPath
                fileChooseDto.fileServerUrl = submittedFileModel.fileUrl
                // Marks the entry as a local path. onFileClick then goes through FileProvider, and
                // saveDocumentIntoFolder skips copying it.
                fileChooseDto.setIsUri(false)
                if (_fileList != null) _fileList.add(fileChooseDto)
            }
            if (_fileUploadItemAdapter != null && _fileList != null) {
                _fileUploadItemAdapter!!.files = _fileList
                _fileUploadItemAdapter!!.notifyItemInserted(_fileList.size - 1)
            }
        }
    }

    /**
     * apply fetch all bundle value
     */
    private fun initBundleData() {
        // bundle is set in onCreate, either to the nested "parameters" bundle or to the arguments
        // themselves. Every field falls back to a default when the details or the field are
        // absent.
        if (bundle != null) {
            assignmentServerId = bundle!!.getString("assignment_id")
            assignmentSubmitStatus = bundle!!.getBoolean("assignment_submitted")
            assignmentDetailData = bundle!!.getParcelable("assignment_details")
            assignmentName = assignmentDetailData?.assignmentName
            wordLimit = if (assignmentDetailData?.wordLimit != null) assignmentDetailData?.wordLimit!!.toInt() else 0
            fileLimit = if (assignmentDetailData?.maxFileSubmissions != null) assignmentDetailData?.maxFileSubmissions!!.toInt() else 0
            maxFileSize = if (assignmentDetailData?.maxFileSubmissionsSize != null) assignmentDetailData?.maxFileSubmissionsSize!!.toLong() else 10
            isOnlineType = if (assignmentDetailData?.isOnlineType != null) assignmentDetailData?.isOnlineType == "1" else true
            isFileType = if (assignmentDetailData?.isFileType != null) assignmentDetailData?.isFileType == "1" else true
            fileTypes =
                if (assignmentDetailData?.fileTypesList != null) assignmentDetailData?.fileTypesList!! else ""
        }
    }

    /**
     * Add listener for Clear All, Save & close
     */
    private fun initListener() {
        // The first watcher keeps the "count/limit" counter current. It counts words by splitting
        // the trimmed text on runs of whitespace, so non-blank text always counts at least one
        // word.
        enteredtext?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val currentText = enteredtext?.text.toString()
                if (currentText.trim().length > 0) {
                    val wordCount = currentText.trim().split("\\s+".toRegex()).size
                    // a word limit of 0 means unlimited
                    if (wordLimit != 0 && wordCount >= wordLimit) {
                        // At or past the limit, a LengthFilter of the text's current length is
                        // installed only when the last character is a space. Otherwise all filters
                        // are cleared.
                        if (currentText[currentText.length - 1] == ' ') {
                            // Example: with a limit of 2, typing "one two " gives a word count of
                            // 2 and a length of 8, so LengthFilter(8) stops any further characters
                            // from being added.
                            limit = currentText.length
                            enteredtext?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(limit))
                        } else {
                            enteredtext?.filters = arrayOf<InputFilter>()
                        }
                        tvTextCount?.text = "$wordCount/$wordLimit"
                    } else {
                        enteredtext?.filters = arrayOf<InputFilter>()
                        tvTextCount?.text = "$wordCount/$wordLimit"
                    }
                } else {
                    tvTextCount?.text = "0/$wordLimit"
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        // The second watcher trims over-limit text, for example a paste of five words with a limit
        // of 3. Its setText call runs both watchers again, but the trimmed text has exactly
        // wordLimit words, and the check uses ">", so it does not trim a second time.
        enteredtext?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing here
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing here
            }

            override fun afterTextChanged(s: Editable?) {
                val newString = s.toString()
                if (newString.isNotEmpty()) {
                    val words = newString.trim().split("\\s+".toRegex())
                    // a word limit of 0 means unlimited
                    if (wordLimit != 0 && words.size > wordLimit) {
                        val message = mContext?.getString(
                            R.string.label_word_supported_message,
                            wordLimit
                        )
                        mContext?.let { it.showToast(message) }
                        // Trim the text to only include the first wordLimit words
                        val trimmedText = getTrimmedTextFromWords(words, wordLimit)

                        // Set the trimmed text back to the EditText
                        enteredtext?.setText(trimmedText)
                        enteredtext?.setSelection(enteredtext?.length() ?: 0) // Move cursor to the end
                    }
                }
            }
        })
        // Submit goes through validateUI and then the save confirmation. Nothing is saved directly
        // from this click.
        btnSubmit?.setOnClickListener { view -> onSubmitClick(view) }
        // A Handler built with a Looper and a callback runs the callback on the main thread, so
        // the dialogs in onProgressMessage may be touched even though the message comes from the
        // save thread.
        progressHandler = Handler(Looper.getMainLooper()) { msg: Message ->
            onProgressMessage(
                msg
            )
        }
        // Setting empty text runs both watchers, which reset the counter to "0/limit". Picked
        // files are left as they are.
        tvClearAll?.setOnClickListener { view -> onClearAllClick(view) }
    }

    fun onSubmitClick(view: View) {
        onAssignmentSubmit()
    }

    /**
     * Swaps the progress dialog for the success dialog and logs any exception. Returning false
     * lets the message fall through to the Handler's own handleMessage, which a plain Handler
     * leaves empty.
     */
    fun onProgressMessage(message: Message): Boolean {
        try {
            dismissDialog()
            showSubmissionDailog()
        } catch (e: Exception) {
            printLog.getStackTraceString(e)
        }
        return false
    }

    fun onClearAllClick(view: View) {
        enteredtext?.setText("")
    }

    /**
     * Finds the views used by every later init step. The touch lambda's enteredtext parameter is
     * the touched view, not the field, and it is passed to the companion's onEditTextTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView(view: View) {
        tvClearAll = view.findViewById(R.id.tv_clear_all)
        tvHeading = view.findViewById(R.id.tv_heading)
        rlEditText = view.findViewById(R.id.rc_edit_text)
        tvTextCount = view.findViewById(R.id.tv_text_count)
        tvFileUploadMsg = view.findViewById(R.id.tv_file_upload_msg)
        btnSubmit = view.findViewById(R.id.btnSubmit)
        rvUploadedFileList = view.findViewById(R.id.rv_uploaded_file_list)
        enteredtext = view.findViewById(R.id.etEditText)
        enteredtext?.setOnTouchListener { enteredtext, event ->
            onEditTextTouch(
                enteredtext,
                event
            )
        }
    }

    private fun initWordLimit() {
        tvTextCount?.text = "0/$wordLimit"
    }

    /**
     * launch android OS file explore
     */
    private fun launchFileExplorer() {
        // Offers every MIME type with single selection. Filtering by extension and size happens
        // afterwards in onFetchFile, once resultLauncher delivers the pick.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        resultLauncher.launch(intent)
    }

    private fun launchSubmittedFile(fileName: String?, fileUri: String) {
        // Sets the global ApplicationConstant.THIRD_PART_INVOKE flag before handing the Uri string
        // to FileOpener. Failures are printed and logged, not shown to the user.
        ApplicationConstant.THIRD_PART_INVOKE = true
        val fileOpener = FileOpener(context)
        try {
            fileOpener.openFile(context, fileUri)
        } catch (e: Exception) {
            e.printStackTrace()
            ApplicationUtil.loggerInfo(e)
        }
    }

    private fun onAssignmentSubmit() {
        val isValidAssignment = validateUI()
        if (isValidAssignment) {
            showConfirmationDialogForAssignment(false)
        }
    }

    /**
     * Handles three result shapes. A null intent gives a toast, clip data feeds each item to
     * onFetchFile, and otherwise the single data Uri is used. The loop with a break at the last
     * index visits indices 0 to count-1: with count 2 it fetches 0, then fetches 1 and breaks.
     */
    private fun onFileSelectedFromFileExplore(result: ActivityResult?) {
        var fileUri: Uri? = null
        val data = result?.data
        val clipData = data?.clipData
        if (clipData == null && data == null) {
            requireContext().showToast(R.string.label_file_not_selected)
        } else if (clipData != null) {
            var i = 0
            val count = clipData.itemCount
            while (i <= count - 1) {
                val articleStockUri = clipData.getItemAt(i).uri
                onFetchFile(articleStockUri)
                if (i == count - 1) {
                    break
                }
                i++
            }
        } else {
            fileUri = data?.data
            onFetchFile(fileUri)
        }
    }

    /**
     * Builds a Uri-backed entry from the display name and size reported by MediaUtility. A null
     * Uri is ignored. Any exception during the lookup is logged, and the file is silently not
     * added.
     */
    private fun onFetchFile(fileUri: Uri?) {
        if (fileUri != null) {
            try {
                val fileChooseDto = FileChooseDto()
                fileChooseDto.filePath=(fileUri.toString()) // set file path
                fileChooseDto.fileName=(MediaUtility.getDisplayName(requireContext(), fileUri))
                fileChooseDto.setIsUri(true) //  set true for uri
                val fileExt = ApplicationUtil.getFileExt(fileChooseDto.fileName)
                val fileSize =
                    MediaUtility.getFileSize(requireContext(), fileUri)

                // Check file extension
                var isAllowFile = true
                if (fileTypes.isNotEmpty()) {
                    // An empty fileTypes, or the single value "0", accepts every extension. Any
                    // other value accepts a file only if its extension is one of the entries of
                    // fileTypes.
                    if (!(fileTypes.length > 0 && fileTypes == "0")) {
                        // Splits on runs of non-alphanumeric characters and strips a leading dot
                        // from the file's extension. For example, ".pdf, .docx" gives ["", "pdf",
                        // "docx"], so "report.pdf" passes. The match is case-sensitive.
                        isAllowFile = !fileExt.isNullOrEmpty() &&
                            fileTypes.split(Regex("[^A-Za-z0-9]+")).contains(fileExt.trimStart('.'))
                    }
                }

                // Check file size
                val isAllowSize = !(maxFileSize != 0L && maxFileSize < fileSize)

                // Add file if allowed
                if (isAllowFile && isAllowSize) {
                    // When both checks fail, only the extension message is shown, because the
                    // extension is tested first.
                    addFileDtoIntoList(fileChooseDto)
                } else if (!isAllowFile) {
                    mContext?.let { it.showToast(getString(R.string.label_file_support_message, fileTypes)) }
                } else {
                    val message = getString(
                        R.string.label_upload_file_exceed_memory_message,
                        ApplicationUtil.getFileSize(maxFileSize)
                    )
                    mContext?.let { it.showToast(message) }
                }
            } catch (e: Exception) {
                ApplicationUtil.loggerInfo(e)
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        this.onResultLauncherResult(
            result
        )
    }

    fun onResultLauncherResult(result: ActivityResult) {
        // A cancelled pick is ignored without a message.
        if (result.resultCode == Activity.RESULT_OK) {
            onFileSelectedFromFileExplore(result)
        }
    }

    /**
     * Runs on the save thread. It loads the stored activity by the details' cmId, and only when
     * completion equals 2 does it set completionStatus to 1 and write it back. Null details throw
     * here and are caught and logged.
     */
    private fun saveActivityCompletionInDB() {
        try{
            val topicEntity = TopicEntity(
                requireContext()
            )
            val activityModuleDTO =
                topicEntity.getActivityDetailFromDb(assignmentDetailData!!.cmId)
            activityModuleDTO.completion?.let {
                if (it == 2){
                    activityModuleDTO.completionStatus = 1
                    topicEntity.updateActivityCompletionStatus(
                        activityModuleDTO, false
                    )
                }
            }
        }catch (e:Exception){
            ApplicationUtil.loggerInfo(e)
        }
    }

    fun saveDataIntoDB() {
        // Reads the text on the main thread before the worker starts, so the background task never
        // touches the EditText.
        val enteredValue = enteredtext?.text.toString()
        progressDialog = TalbevelProgressDialog(mContext).show(
            mContext,
            "",
            getString(R.string.label_saving_assignment_message)
        )
        Thread { saveDataInDbTask(enteredValue) }.start()
    }

    /**
     * Order matters: picked files are copied into the submission folder first, then the record is
     * saved with the list, then completion is updated, and only then is the handler signalled. The
     * message's what value is not read; any message triggers the success dialog.
     */
    internal fun saveDataInDbTask(enteredValue: String) {
        val entity: AssignmentSumissionEntity = AssignmentSumissionEntity(mContext)
        saveDocumentIntoFolder(_fileList)

        entity.saveAssignmentSubmitDataIntoDB(assignmentDetailData, enteredValue, _fileList)

        saveActivityCompletionInDB()
        progressHandler?.sendEmptyMessage(0)
    }

    /**
     * Copies only Uri-backed entries, under their display names, into the "submission" subfolder
     * of the assignment folder. Entries that came from earlier submissions already have a local
     * path and are skipped.
     */
    private fun saveDocumentIntoFolder(fileChooseList: ArrayList<FileChooseDto>?) {
        val documentPath = StringHelper.concatThree(
            ApplicationUtil.getTalbevelAssignmentFolderPath(), File.separator,
            "submission"
        )
        try {
            if (fileChooseList != null) {
                for (fileChooseDto in fileChooseList) {
                    if (fileChooseDto.isUri) {
                        ApplicationUtil.saveFileToFolder(
                            mContext, Uri.parse(
                                fileChooseDto
                                    .filePath
                            ), fileChooseDto
                                .fileName, documentPath
                        )
                    }
                }
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    private fun setTheme() {
        btnSubmit?.backgroundTintList =
            ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        btnSubmit?.setTextColor(darkLightModeTextColor)
    }

    /**
     * display confirmation dialog (on save button click) for assignment document / text
     * @param isBackPressed if condition based  <br></br>
     * **true**: return back stack<br></br>
     * **false**: show promp for data save
     */
    private fun showConfirmationDialogForAssignment(isBackPressed: Boolean) {
        // The "msg_value" text depends on the caller: the exit-without-saving text for back
        // presses, or the save prompt for submit. Declining does nothing here in either case.
        val bundle = Bundle()
        bundle.putString(
            "msg_value",
            if (isBackPressed) requireContext().getString(R.string.msg_exit_without_saving_assignment) else requireContext().getString(
                R.string.label_save_confirmatino_dialog
            )
        )
        bundle.putString("btn_focus", "left")
        bundle.putInt("theme_color", darkLightModeWhiteAndPrimaryColor)
        bundle.putInt(
            "dark_mode_text_color",
            darkLightModeTextColor
        )
        bundle.putBoolean("is_dark_mode", isAppInDarkMode)
        val confirmationDialogFragment = ConfirmationDialogFragment.getInstance(
            TalbevelAssignmentSubmissionFragment::class.java.name, bundle
        )
        confirmationDialogFragment.setOnDialogConfirmationListener(object :
            DialogConfirmationListener {
            override fun onConfirm(confirmed: Boolean) {
                // A confirmed back press pops the back stack and dismisses the dialog. A confirmed
                // save starts saveDataIntoDB, which later ends in the success dialog.
                if (confirmed) {
                    if (isBackPressed) {
                        val fragmentManager = requireActivity().supportFragmentManager
                        fragmentManager.popBackStack()
                        confirmationDialogFragment.dismiss()
                    } else {
                        saveDataIntoDB()
                    }
                }
            }
        })
        confirmationDialogFragment.show(
            requireActivity().supportFragmentManager,
            "submitassignmentconfirmation"
        )
    }

    /**
     * This dialog show on success of DB operation
     */
    private fun showSubmissionDailog() {
        // Needs mContext, which is set in onAttach, so it must run only while attached. It is
        // reached through onProgressMessage after the save finishes.
        val dialog = Dialog(mContext!!)
        dialog.setContentView(R.layout.confirmationdialog)
        val dialogLabel = dialog.findViewById<View>(R.id.tv_dialog_label)
        val btnOk = dialog
            .findViewById<View>(R.id.btn_dialog_yes) as AppCompatButton
        dialogLabel.setBackgroundColor(primaryThemeColor)
        btnOk.backgroundTintList =
            ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        btnOk.setTextColor(darkLightModeTextColor)
        dialog.show()
        btnOk.setOnClickListener { onSubmissionDialogOk(dialog) }

    }

    /** OK in the submission popup in ClickActionListener's form (kind 12): the ref holds the dialog. */
    fun onSubmissionDialogOk(dialogRef: kotlin.jvm.internal.Ref.ObjectRef<*>, v: View) {
        // Casts the ref's element to Dialog, so a ref holding any other type throws
        // ClassCastException.
        onSubmissionDialogOk(dialogRef.element as Dialog)
    }

    private fun onSubmissionDialogOk(dialog: Dialog) {
        // Leaves the screen by popping the back stack and then closes the success dialog.
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.popBackStack()
        dialog.dismiss()
    }

    /**
     * Runs last in onViewCreated, after the listeners are attached. Loading earlier submitted text
     * therefore passes through both watchers, so the counter updates and over-limit text is
     * trimmed with a toast.
     */
    private fun startWorking() {
        if (wordLimit != 0) {
            if (tvHeading != null) tvHeading!!.text =
                getString(R.string.label_word_allowed_heading, wordLimit.toString())
            initWordLimit()
        } else {
            if (tvHeading != null) tvHeading!!.text = "Word Allowed: Unlimited"
        }
        // The file-limit message stays hidden when fileLimit is 0.
        if (fileLimit != 0) {
            if (tvFileUploadMsg != null) tvFileUploadMsg!!.visibility = View.VISIBLE
            if (tvFileUploadMsg != null) tvFileUploadMsg!!.text =
                getString(R.string.label_file_limit, fileLimit.toString())
        }
        if (tvClearAll != null) tvClearAll!!.visibility = if (isOnlineType) View.VISIBLE else View.GONE
        if (tvHeading != null) tvHeading!!.visibility = if (isOnlineType) View.VISIBLE else View.GONE
        if (rlEditText != null) rlEditText!!.visibility =
            if (isOnlineType) View.VISIBLE else View.GONE
        if (rvUploadedFileList != null) rvUploadedFileList!!.visibility =
            if (isFileType) View.VISIBLE else View.GONE
        if (assignmentSubmitStatus) {
            //if assignment submitted show data
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Parses the stored text as HTML, in compact mode on API 24 and above and with the
                // single-argument overload below that. Missing text gives an empty editor.
                if (enteredtext != null) enteredtext!!.setText(
                    android.text.Html.fromHtml(
                        if (assignmentDetailData != null  && assignmentDetailData?.submittedText != null) assignmentDetailData
                            !!.submittedText else ""
                        , android.text.Html.FROM_HTML_MODE_COMPACT
                    )
                )
            } else {
                if (enteredtext != null) enteredtext!!.setText(
                    Html.fromHtml(if (assignmentDetailData != null  && assignmentDetailData?.submittedText != null) assignmentDetailData!!.submittedText else "")
                )
            }
            if (btnSubmit != null) btnSubmit!!.text =
                requireContext().getString(R.string.label_edit)
        } else {
            if (btnSubmit != null) btnSubmit!!.text = requireContext().getString(R.string.label_save)
        }
    }


    /**
     * validate UI based on all flag
     */
    private fun validateUI(): Boolean {
        // When both types are allowed, either non-blank text or at least one file passes, and no
        // toast is shown when both are missing. When neither type is allowed, validation always
        // passes.
        return if (isOnlineType && isFileType) {
            enteredtext?.text.toString().trim().length > 0 || _fileList.size != 0
        } else if (isOnlineType) {
            if (enteredtext?.text.toString().trim { it <= ' ' }.isEmpty()) {
                mContext?.let { it.showToast(R.string.label_please_enter_text_snackbar_message) }
                false
            } else {
                true
            }
        } else if (isFileType) {
            if (_fileList.size == 0) {
                mContext?.let { it.showToast(R.string.label_please_select_file_snackbar_message) }
                false
            } else {
                true
            }
        } else true
    }

    override fun isBackTrue(): Boolean {
        // Uses the value cached by onBackPressedFragment. Before any back press enteredValue is
        // null, so this returns false.
        return _fileList.size == 0 && enteredValue == ""
    }


    /**
     * callback on add file click in recyclerview
     */
    override fun onAddFileClick() {
        // Treats itemCount minus one as the file count. For example, with fileLimit 3 and
        // itemCount 4, the limit toast appears instead of the chooser. Only equality blocks the
        // chooser.
        if (_fileUploadItemAdapter != null && fileLimit != 0 && fileLimit == _fileUploadItemAdapter!!.itemCount - 1) {
            val message = getString(R.string.label_file_limit, fileLimit.toString())
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        } else {
            launchFileExplorer()
        }
    }

    /**
     * callback on item click in recyclerview, open submitted file
     */
    override fun onFileClick(fileUrlPos: Int) {
        // A Uri-backed entry is opened from its stored content string. A local entry is wrapped
        // through FileProvider with the authority packageName plus ".provider". An empty or null
        // result shows the fail-to-open toast.
        val fileChooseDto = _fileList[fileUrlPos]
        val isFetchUri = fileChooseDto.isUri
        val fileName = fileChooseDto.fileName
        var fileNameForAction: String?
        if (isFetchUri) {
            //get uri from file choose dto
            fileNameForAction = fileChooseDto.filePath
        } else {
            fileNameForAction = FileProvider.getUriForFile(
                mContext!!, StringHelper.concatTwo(mContext!!.applicationContext.packageName, ".provider"),
                File(fileChooseDto.filePath)
            ).toString()
        }

        if (fileNameForAction != null && fileNameForAction.length != 0) {
            launchSubmittedFile(fileName, fileNameForAction)
        } else {
            mContext?.let { it.showToast(R.string.label_fail_to_open_file) }
        }
    }

    override fun onFileRemove(fileUrlPos: Int) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must implement GetSelected; otherwise this cast throws ClassCastException on
        // attach.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    /**
     * This is overriden to check assignment file/text.If size of list is >0 &
     * entered text<>NULL it will return false
     */
    override fun onBackPressedFragment(): Boolean {
        // Returns true only with no files and blank text, and caches the text for isBackTrue.
        // Earlier submitted files count toward _fileList, so reopening a submitted assignment
        // always shows the exit confirmation.
        enteredValue = enteredtext?.text.toString().trim()
        return if (_fileList.size == 0 && enteredValue == "") {
            true
        } else {
            showConfirmationDialogForAssignment(true)
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the "fragmentname" and "parameters" keys that newInstance writes. When
        // "parameters" is missing, the arguments bundle itself is used, so values put directly
        // into the arguments are also read.
        if (arguments != null) {
            fragmnetName = requireArguments().getString("fragmentname")
            bundle = requireArguments().getBundle("parameters")
            if (bundle == null) {
                bundle = arguments
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.assignment_submission_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (getSelected != null) {
            // Reports this screen to the host activity and shows the toolbar with its back button
            // on every resume.
            getSelected!!.getSelectedFragmentName(
                48,
                false
            )
        }
        showHideToolbarWithDrawerBackBtn(true,true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order is required: details before the views use them, views before theme, listeners
        // and adapter, and listeners before startWorking.
        super.onViewCreated(view, savedInstanceState)
        initBundleData()
        setTitle(assignmentName)
        initView(view)
        setTheme()
        initListener()
        initAdapter()
        startWorking()
    }

    companion object {
        var REQUEST_CODE_ACTIVITY_FILTER: String = "cancel_assigment"

        @JvmStatic
        fun onEditTextTouch(v: View, event: MotionEvent): Boolean {
            if (v.id == R.id.etEditText) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return false
        }

        /**
         * use this method for create new fragment object with parameters
         * @param fragmentName fragment name for launch fragment
         * @param param pass extra data if needed. if not [NULL]
         */
        fun newInstance(
            fragmentName: String?,
            param: Bundle?
        ): TalbevelAssignmentSubmissionFragment {
            // Nests param under "parameters" and the name under "fragmentname". When param is
            // null, onCreate falls back to the outer arguments, which then lack the assignment
            // keys, so initBundleData uses its defaults.
            val fragment = TalbevelAssignmentSubmissionFragment()
            val args = Bundle()
            args.putString("fragmentname", fragmentName)
            args.putBundle("parameters", param)
            fragment.arguments = args
            return fragment
        }
    }
}
