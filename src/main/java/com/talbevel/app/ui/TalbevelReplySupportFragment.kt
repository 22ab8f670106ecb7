package com.talbevel.app.ui

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.sync.PendingSyncUploader
import com.talbevel.app.ui.databinding.FragmentTalbevelReplySupportBinding
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.ModuleLabelSingleton
import com.talbevel.app.util.showToast

/**
 * Reply to a support ticket (opened from SupportDetailsFragment with ticket_support_id,
 * ticket_course_id, ticket_status and ticket_course_name). The reply is stored in
 * raise_complain_reply as not synced, the ticket takes the chosen status, and PendingSyncUploader
 * sends it (local_talbevel_app_raisecomplain_reply) now or on the next sync.
 */
class TalbevelReplySupportFragment : TalbevelModuleSearchImplActivity() {

    private var binding: FragmentTalbevelReplySupportBinding? = null
    private var mContext: Context? = null
    private var complainId: String? = null
    private var ticketCourseId: String? = null
    private var selectedStatus = ""
    /** Status codes a reply can set, in the order of statusLabels (SupportListAdapter's codes). */
    private val statusCodes = arrayListOf<Any>("2", "6", "3", "5", "7", "4")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTalbevelReplySupportBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
        setTitle(ModuleLabelSingleton.getModuleLabelHashMap()["support"] as String? ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        complainId = args.getString("ticket_support_id")
        ticketCourseId = args.getString("ticket_course_id")
        selectedStatus = args.getInt("ticket_status", 0).toString()
        val b = binding!!
        val statusLabels = arrayListOf(R.string.in_progress, R.string.pending, R.string.resolved, R.string.rejected,
            R.string.waiting_on_user, R.string.needs_approval).map { getString(it) }
        b.actvNewSupportStatus.setAdapter(ArrayAdapter(mContext!!, android.R.layout.simple_list_item_1, statusLabels))
        val current = statusCodes.indexOf(selectedStatus)
        if (current >= 0) b.actvNewSupportStatus.setText(statusLabels[current], false)
        b.actvNewSupportStatus.setOnItemClickListener { parent, v, position, id ->
            onReplyListItemClick(this, statusCodes, parent, v, position, id)
        }
        val courseName = args.getString("ticket_course_name")
        if (courseName.isNullOrEmpty()) {
            b.tvRlpyCourseLbl.visibility = View.GONE
            b.tilDropdownCourse.visibility = View.GONE
        } else {
            b.actvCourseNameDropDown.setText(courseName)
            b.actvCourseNameDropDown.isEnabled = false
        }
        b.cetMsgEditText.setOnTouchListener { v, event -> onReplyTextTouch(v, event) }
        b.ctViewNewBtn.setOnClickListener { onReplyViewClick(this, it) }
    }

    private fun sendReply() {
        val b = binding!!
        val message = b.cetMsgEditText.text.toString().trim()
        if (message.isEmpty()) {
            mContext?.showToast(getString(R.string.no_describe_any_detail_lbl))
            return
        }
        val reply = ContentValues()
        reply.put("complain_id", complainId)
        reply.put("user_id", ApplicationUtil.userId)
        reply.put("comment", message)
        reply.put("created_by", ApplicationUtil.userId)
        reply.put("created_at", ApplicationUtil.getCurrentUnixTime().toString())
        reply.put("user_name", ApplicationUtil.userName)
        reply.put("is_sync", "0")
        val util = ApplicationUtil.getInstance()
        util.saveDataInDB("raise_complain_reply", null, reply, mContext)
        val status = ContentValues()
        status.put("status", selectedStatus)
        util.updateDataInDB("raise_complain_list", status, mContext, "complain_id=?", arrayOf(complainId ?: ""))
        if (ApplicationUtil.checkInternetConn(mContext)) {
            try {
                PendingSyncUploader.uploadSupportReplies(mContext)
            } catch (e: Exception) {
                ApplicationUtil.loggerInfo(e)
            }
        }
        LocalBroadcastManager.getInstance(mContext!!).sendBroadcast(Intent("talbevel.support.refresh"))
        ApplicationUtil.getFragmentManager().popBackStack()
    }

    companion object {
        @JvmStatic
        fun newInstance(fragmentName: String?, bundle: Bundle?): TalbevelReplySupportFragment {
            val fragment = TalbevelReplySupportFragment()
            fragment.arguments = bundle ?: Bundle()
            return fragment
        }

        /** A status was chosen in the status list (items: the status codes). */
        @JvmStatic
        fun onReplyListItemClick(fragment: TalbevelReplySupportFragment, items: ArrayList<*>, parent: AdapterView<*>?,
                                 view: View?, position: Int, id: Long) {
            fragment.selectedStatus = items[position].toString()
        }

        /** The course list holds only the ticket's own course: choosing it keeps that course. */
        @JvmStatic
        fun onSupportListItemClick(fragment: TalbevelReplySupportFragment, items: ArrayList<*>, parent: AdapterView<*>?,
                                   view: View?, position: Int, id: Long) {
            fragment.ticketCourseId = items[position].toString()
        }

        /** Lets the multi-line message scroll inside the scrolling form. */
        @JvmStatic
        fun onReplyTextTouch(view: View, event: MotionEvent): Boolean {
            view.parent.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
            return false
        }

        @JvmStatic
        fun onReplyViewClick(fragment: TalbevelReplySupportFragment, view: View?) {
            fragment.sendReply()
        }
    }
}
