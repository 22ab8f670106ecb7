package com.talbevel.app.ui

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.sync.PendingSyncUploader
import app.ui.list.SelectableArrayAdapter
import com.talbevel.app.ui.databinding.FragmentTalbevelNewSupportBinding
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.ModuleLabelSingleton
import com.talbevel.app.util.showToast

/**
 * Form for a new support ticket: subject, description, an optional course, an optional attached
 * file (copied into the support folder), anonymity and whether the sync logs go along. The ticket
 * is stored in raise_complain_list as not synced and handed to PendingSyncUploader, which sends it
 * (local_talbevel_app_raisecomplain) now or on the next sync.
 */
class TalbevelNewSupportFragment : TalbevelModuleSearchImplActivity() {

    private var binding: FragmentTalbevelNewSupportBinding? = null
    private var mContext: Context? = null
    private val courseIds = ArrayList<Any>()
    private val courseNames = ArrayList<Any>()
    private var selectedCourseId = ""
    private var attachedFileName = ""
    private var pickFileLauncher: ActivityResultLauncher<Intent>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSupportActivityResult(this, it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTalbevelNewSupportBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
        setTitle(ModuleLabelSingleton.getModuleLabelHashMap()["support"] as String? ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        loadCourses()
        val courseAdapter = SelectableArrayAdapter(courseNames, android.R.layout.simple_list_item_1, mContext!!)
        b.actvCourseDropDown.setAdapter(courseAdapter)
        b.actvCourseDropDown.setOnItemClickListener { parent, v, position, id ->
            onSupportItemClick(this, courseIds, courseAdapter, parent, v, position, id)
        }
        b.actvCourseDropDown.setOnClickListener(SupportClickDispatcher(this, 3))
        b.cetDescEditText.setOnTouchListener { v, event -> onDescriptionTouch(v, event) }
        b.ivImageIcon.setOnClickListener(SupportClickDispatcher(this, 0))
        b.catImageTxt.setOnClickListener(SupportClickDispatcher(this, 0))
        b.acIvDelete.setOnClickListener(SupportClickDispatcher(this, 1))
        b.ctViewNewBtn.setOnClickListener(SupportClickDispatcher(this, 2))
        showAttachment()
    }

    private fun loadCourses() {
        courseIds.clear()
        courseNames.clear()
        val rows = ApplicationUtil.getInstance().fetchListFromQuery("select course_server_id, full_name from course", mContext)
        rows?.forEach {
            courseIds.add(it["course_server_id"] ?: "")
            courseNames.add(it["full_name"] ?: "")
        }
    }

    private fun showAttachment() {
        val b = binding ?: return
        b.acIvDelete.visibility = if (attachedFileName.isEmpty()) View.GONE else View.VISIBLE
        if (attachedFileName.isNotEmpty()) b.catImageTxt.text = attachedFileName
    }

    private fun submit() {
        val b = binding!!
        val subject = b.cetSubjectEditText.text.toString().trim()
        val description = b.cetDescEditText.text.toString().trim()
        if (subject.isEmpty() || description.isEmpty()) {
            mContext?.showToast(getString(R.string.no_describe_any_detail_lbl))
            return
        }
        b.ctViewNewBtn.isEnabled = false
        Thread(FragmentRunnableDispatcher(this, 0)).start()
    }

    /** Stores the ticket as not synced and starts its upload (off the main thread). */
    private fun saveAndUpload() {
        val b = binding!!
        val values = ContentValues()
        values.put("subject", b.cetSubjectEditText.text.toString().trim())
        values.put("description", b.cetDescEditText.text.toString().trim())
        values.put("status", "6")
        values.put("create_time", ApplicationUtil.getCurrentUnixTime())
        values.put("course_id", selectedCourseId)
        values.put("company_id", "")
        values.put("file_name", attachedFileName)
        values.put("is_anonymous", if (b.checkbox.isChecked) "1" else "0")
        values.put("is_sync", "0")
        ApplicationUtil.getInstance().saveDataInDB("raise_complain_list", null, values, mContext)
        if (ApplicationUtil.checkInternetConn(mContext)) {
            PendingSyncUploader.uploadUserComplaints(mContext, b.cbtroubleShoot.isChecked)
        }
        activity?.runOnUiThread(FragmentRunnableDispatcher(this, 1))
    }

    private fun displayName(uri: Uri): String {
        mContext!!.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) return java.io.File(it.getString(0)).name
        }
        return uri.lastPathSegment ?: "attachment"
    }

    companion object {
        /** Attach: picks any file. */
        @JvmStatic
        fun onBottomScreenPrimaryClick(fragment: TalbevelNewSupportFragment, view: View?) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
            fragment.pickFileLauncher?.launch(intent)
        }

        /** Drops the attached file. */
        @JvmStatic
        fun onBottomScreenSecondaryClick(fragment: TalbevelNewSupportFragment, view: View?) {
            fragment.attachedFileName = ""
            fragment.binding?.catImageTxt?.text = ""
            fragment.showAttachment()
        }

        @JvmStatic
        fun onSupportViewClick(fragment: TalbevelNewSupportFragment, view: View?) {
            fragment.submit()
        }

        /** The course field opens its list on a tap. */
        @JvmStatic
        fun onSupportListenerClick(fragment: TalbevelNewSupportFragment, view: View?) {
            fragment.binding?.actvCourseDropDown?.showDropDown()
        }

        @JvmStatic
        fun onSupportItemClick(fragment: TalbevelNewSupportFragment, items: ArrayList<*>, adapter: SelectableArrayAdapter,
                               parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
            fragment.selectedCourseId = items[position].toString()
            adapter.selectedPosition = position
        }

        @JvmStatic
        fun onSupportActivityResult(fragment: TalbevelNewSupportFragment, result: ActivityResult) {
            val uri = result.data?.data ?: return
            val name = fragment.displayName(uri)
            val path = ApplicationUtil.saveFileToFolder(fragment.mContext, uri, name, ApplicationUtil.getSupportFolderPath())
            if (path.isNotEmpty()) {
                fragment.attachedFileName = name
                fragment.showAttachment()
            }
        }

        /** Lets the multi-line description scroll inside the scrolling form. */
        @JvmStatic
        fun onDescriptionTouch(view: View, event: MotionEvent): Boolean {
            view.parent.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
            return false
        }

        @JvmStatic
        fun runSupportTask(fragment: TalbevelNewSupportFragment) {
            try {
                fragment.saveAndUpload()
            } catch (e: Exception) {
                ApplicationUtil.loggerInfo(e)
                fragment.activity?.runOnUiThread { fragment.binding?.ctViewNewBtn?.isEnabled = true }
            }
        }

        /** Back to the ticket list once the ticket is stored. */
        @JvmStatic
        fun runFinalizeCalls(fragment: TalbevelNewSupportFragment) {
            ApplicationUtil.getFragmentManager().popBackStack()
        }
    }
}
