/*
 * Shows a forum post's file attachments in a vertical list and opens the one the user taps. After
 * the view is created, the attachment list and course name are read from the inherited bundle and
 * handed to ForumAttachmentListAdapter, and this class sets the adapter's click callback. A tapped
 * file is opened from the forum folder if it already exists there. Otherwise it is downloaded on
 * the IO dispatcher and opened once the download returns a path. Both branches open files through
 * openFile, which builds a FileProvider content URI and hands it to FileOpener.
 */
package com.talbevel.app.ui.forum

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevel.app.bean.FileAttachmentDTO
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.FragmentForumAttachmentBinding
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.coroutineScope
import com.talbevel.app.util.showToast
import app.ui.list.FileOpener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForumAttachmentFragment : TalbevelModuleSearchImplActivity() {

    /**
     * Set in onAttach. The lazy adapter, toasts, progress text and openFile all read it, so they
     * need the fragment to be attached.
     */
    private var _context: Context? = null
    private lateinit var binding: FragmentForumAttachmentBinding
    private var attachments: ArrayList<FileAttachmentDTO>? = null
    private var mCourseName : String = ""
    /**
     * Lazy, so it is built on first use in initRecyclerView, after onAttach has filled _context.
     */
    private val forumAttachmentListAdapter: ForumAttachmentListAdapter by lazy {
        ForumAttachmentListAdapter(_context)
    }
    
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: Bundle) =
            ForumAttachmentFragment().apply {
                arguments = Bundle().apply {
                    putString("fragmentname", param1)
                    putBundle("parameters", param2)
                }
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
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForumAttachmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: initBundle fills attachments and mCourseName before startWorking passes them
     * to the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initBundle()
        initRecyclerView()
        startWorking()
    }

    private fun initRecyclerView() {
        forumAttachmentListAdapter.onItemClickListener = { attachment, position ->
            val talbevelForumFolderPath = ApplicationUtil.getTalbevelForumFolderPath()
            if (attachment.fileName?.let { isPlainFileName(it) } != false) {
                val file = talbevelForumFolderPath.let { fullPath ->
                    attachment.fileName?.let { File(fullPath, it) }
                }
                if (file?.exists() == true){
                    openFile(file.absolutePath)
                }else{
                    downloadingFileFromServer(attachment.fileUrl, attachment.fileName, talbevelForumFolderPath)
                }
            }
        }
        binding.forumAttachRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = forumAttachmentListAdapter
        }
    }

    /**
     * Accepts only a bare name, where File.name equals the input. "report.pdf" passes;
     * "../report.pdf" yields "report.pdf" and fails, as do "a/b", "", "." and "..".
     */
    private fun isPlainFileName(fileName: String): Boolean {
        val name = File(fileName).name
        return name.isNotEmpty() && name == fileName && name != "." && name != ".."
    }

    private fun downloadingFileFromServer(
        fileUrl: String?,
        fileName: String?,
        downloadFilePath: String?
    ) {
        // Without a connection only a toast is shown, and no progress is opened.
        val talbevelStatus = ApplicationUtil.checkInternetConn(_context)
        if (talbevelStatus) {
            showProgess(_context?.getString(R.string.ebook_download_wait))
            coroutineScope.launch(Dispatchers.IO) {
                // The token is appended as a query parameter, so a url u becomes u?&token=<token>.
                // The returned string is used as the saved file's path, and a null or empty result
                // counts as failure.
                val talbevelResponseModel = ApplicationUtil.decodeImgToFile(
                    fileUrl + "?&token=" + ApplicationUtil.accessToken, downloadFilePath, fileName
                )
                // Back on the main thread, the progress is hidden before the file is opened or the
                // failure toast appears.
                withContext(Dispatchers.Main) {
                    hideProgress()
                    if (!talbevelResponseModel.isNullOrEmpty()) {
                        openFile(talbevelResponseModel)
                    } else {
                        _context?.let { it.showToast(R.string.toast_network_exception) }
                    }
                }
            }
        } else {
            _context?.let { it.showToast(R.string.toast_network_exception) }
        }
    }

    fun openFile(talbevelResponseModel: String) {
        val talbevelReceivedFile = File(talbevelResponseModel)
        // Get a valid URI using FileProvider
        val talbevelApplicationContext = _context!!.applicationContext
        // FileProvider throws IllegalArgumentException unless a provider with this authority
        // covers the file's folder.
        val talbevelAuthority = talbevelApplicationContext.packageName + ".provider"
        val talbevelOpenUri: Uri =
            FileProvider.getUriForFile(_context!!, talbevelAuthority, talbevelReceivedFile)
        ApplicationConstant.THIRD_PART_INVOKE = true
        val talbevelFileOpener = FileOpener(context)
        // Failures are only printed and logged; the user sees no message.
        try {
            talbevelFileOpener.openFile(context, talbevelOpenUri.toString())
        } catch (talbevelException: Exception) {
            talbevelException.printStackTrace()
            ApplicationUtil.loggerInfo(talbevelException)
        }
    }

    private fun initBundle() {
        // Reads the inherited bundle, not the arguments set by newInstance. A missing course name
        // becomes empty.
        bundle?.let {
            attachments = it.getParcelableArrayList("attachments")
            mCourseName = it.getString("courseName", "")
        }
    }

    private fun startWorking() {
        attachments?.let {
            forumAttachmentListAdapter.setAttachmentList(it, mCourseName) }
    }
}
