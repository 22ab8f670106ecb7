/*
 * Shows one support ticket and its replies, all read from the local database by the complaint id
 * that initBundle takes from the fragment's bundle or arguments. onViewCreated fixes the start-up
 * order: the id is read first, then title, theme, speech, listeners and finally the data load in
 * startWorking, which also fills the reply list. A local broadcast with action
 * "talbevel.support.refresh" re-runs startWorking while the fragment is between onResume and
 * onStop. The attachment row opens a cached copy of the ticket's file or downloads it on the IO
 * dispatcher, and a speech button reads the description aloud.
 */
package com.talbevel.app.ui

import compat.ColorResolver
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.list.FileOpener
import app.ui.list.UserComplainAdapter
import com.talbevel.app.bean.UserComplainListDTO
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.interfaces.TalbevelTextToSpeechListener
import com.talbevel.app.ui.databinding.FragmentSupportDetailsBinding
import com.talbevel.app.uilib.TalbevelModuleTTsImplFragment
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.convertTextAndBackgroundColorOfWebview
import com.talbevel.app.util.coroutineScope
import com.talbevel.app.util.ModuleLabelSingleton
import com.talbevel.app.util.setFileTypeIcon
import com.talbevel.app.util.showToast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SupportDetailsFragment : TalbevelModuleTTsImplFragment() {

    /**
     * Only valid after onCreateView, so every method that touches views must run from
     * onViewCreated or later.
     */
    private lateinit var binding: FragmentSupportDetailsBinding
    /**
     * Stays empty until initBundle finds the "support_complain_id" key; database lookups then run
     * with the empty id.
     */
    private var mComplainId = ""
    private var attachedContext: Context? = null
    /**
     * First row returned for the complaint id; stays null when the lookup finds nothing, which
     * leaves reply navigation with an empty bundle and the attachment click doing nothing.
     */
    private var userComplainDTO: UserComplainListDTO.UserComplainDTO? = null
    /**
     * Set in initListener, which runs before onResume, so registration in onResume finds it
     * non-null.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * Lazy, so the adapter is built on first use in initReplyRecyclerView, after onAttach has set
     * attachedContext.
     */
    private val replyAdapter by lazy { UserComplainAdapter(attachedContext) }
    /**
     * Lazy and dependent on attachedContext; first read in startWorking, so it must not be touched
     * before onAttach.
     */
    private val prefManager: SharedPreferences by lazy {
        attachedContext!!.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: startWorking and onResume both use the id it sets.
        initBundle()
        setTitle(ModuleLabelSingleton.getModuleLabelHashMap()["support"] as String?)
        setTheme()
        initTTs()
        initListener()
        startWorking()
    }

    private fun initBundle() {
        // The inherited bundle wins over arguments; a missing key yields "" in either case.
        if (bundle != null) {
            mComplainId = bundle!!.getString("support_complain_id", "")
        } else if (arguments != null && !arguments!!.isEmpty) {
            mComplainId = arguments!!.getString("support_complain_id", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSupportDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun startWorking() {
        val userEntity = UserEntity(attachedContext)
        val supportDTOList = userEntity.fetchComplainListFromDB(mComplainId)
        // Only the first matching row is shown; an empty or null result leaves the header views as
        // inflated.
        if (supportDTOList != null && supportDTOList.isNotEmpty()) {
            userComplainDTO = supportDTOList[0]
            setStatusOfSupportTicket(userComplainDTO?.complainStatus)
            binding.catSupportTitle.text = userComplainDTO?.subject
            // Both the label and the value are hidden when there is no course name; the text is
            // still set below, to null or "".
            if (userComplainDTO?.courseName.isNullOrEmpty()) {
                binding.ctvTxtCourse.visibility = View.GONE
                binding.tvCourseName.visibility = View.GONE
            }
            binding.tvCourseName.text = userComplainDTO?.courseName
            // The attachment row is made visible only when a file name exists; the icon is chosen
            // from the name's extension.
            userComplainDTO?.fileName?.let {
                val ext = ApplicationUtil.getFileExt(it)
                binding.llcAttachFile.visibility = View.VISIBLE
                binding.ivSupportImage.setImageResource(ext!!.setFileTypeIcon())
                binding.catvSupportFileName.text = it
            }
            // Date and time patterns come from shared preferences; with neither stored the
            // combined pattern is "dd MMM yyyy hh:mm a".
            val timeFormat = prefManager.getString("time_format", "hh:mm a")
            val dateFormat = prefManager.getString("date_format", "dd MMM yyyy")
            binding.tvDate.text = ApplicationUtil.formatDateString(userComplainDTO?.createTime!!.toLong(), "$dateFormat $timeFormat")
            binding.wvDesc.apply {
                // The description is HTML recoloured for the current context before loading; the
                // null base URL and MIME "text/html" load it as a standalone page.
                val html = userComplainDTO?.discription!!.convertTextAndBackgroundColorOfWebview(attachedContext!!)
                loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
        }
        // Runs even when no ticket row was found, so replies refresh on every startWorking call,
        // including broadcast refreshes.
        initReplyRecyclerView()
    }

    private fun initReplyRecyclerView() {
        val userEntity = UserEntity(attachedContext)
        val replyList = userEntity.fetchReplyListFromFromDB(mComplainId)
        binding.rvReplyList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = replyAdapter
        }
        // notifyDataSetChanged redraws the whole list, since the new list replaces the old one
        // outright.
        replyAdapter.replies = replyList!!
        replyAdapter.notifyDataSetChanged()
    }

    private fun initListener() {
        localBroadcastManager = LocalBroadcastManager.getInstance(attachedContext!!)

        binding.ctViewNewBtn.setOnClickListener { onReplyButtonClick(this, it) }
        binding.llcAttachFile.setOnClickListener { onAttachFileClick(this, it) }
        // The icon tint is applied only in light mode; in dark mode the drawable keeps its own
        // colours.
        if (!isAppInDarkMode) {
            binding.ivTTs.imageTintList = ColorStateList.valueOf(ColorResolver.getColor(attachedContext!!, R.color.icons_default_color))
        }
        binding.ivTTs.setOnClickListener { onTtsIconClick(this, it) }
    }

    private fun initTTs() {
        // The speech callbacks swap the icon between pause while speaking and listen when stopped;
        // errors leave the icon unchanged.
        initTextToSpeech(object : TalbevelTextToSpeechListener {
            override fun startSpeakingText(utteranceId: String) {
                binding.ivTTs.setImageResource(R.drawable.ic_mui_pause_btn)
            }

            override fun stopSpeaktext(utterenceId: String) {
                binding.ivTTs.setImageResource(R.drawable.ic_new_listen_btn)
            }

            override fun onError() {

            }
        })
    }

    private fun navigateToReplyScreen() {

        val bundle = Bundle()
        userComplainDTO?.let {
            bundle.putString("ticket_support_id", it.complainId)
            bundle.putString("ticket_course_id", it.courseId)
            // A null status is sent as 0; the other three values may be null and are put as such.
            bundle.putInt("ticket_status", it.complainStatus?.toInt() ?: 0)
            bundle.putString("ticket_course_name", it.courseName)
        }
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelReplySupportFragment.newInstance(TalbevelReplySupportFragment::class.java.name, bundle))
    }


    private fun setTheme() {
        ApplicationUtil.setUniversityColorAtViewDrawable(attachedContext, R.drawable.mui_new_msg_btn_bg, darkLightModeTextColor, binding.ctViewNewBtn, 1)
        binding.ctViewNewBtn.backgroundTintList = ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        binding.ctViewNewBtn.setTextColor(darkLightModeTextColor)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun downloadAttachFile() {
        userComplainDTO?.let {
            val fileDownloadPath = ApplicationUtil.getSupportFolderPath()
            val file = File(fileDownloadPath, it.fileName)
            // A file already in the support folder under the same name is opened without a network
            // call.
            if (file.exists()) {
                openFile(file.absolutePath)
            } else {
                showProgess(attachedContext?.getString(R.string.mui_pleasewait))
                if (ApplicationUtil.checkInternetConn(attachedContext)) {
                    // The download runs on the IO dispatcher with the access token appended as a
                    // query parameter; the result is handled back on Main, where views may be
                    // touched.
                    coroutineScope.launch(Dispatchers.IO) {
                        val filePath = ApplicationUtil.decodeImgToFile(it.fileUrl + "?&token=" + ApplicationUtil.accessToken,
                            fileDownloadPath, it.fileName)
                        withContext(Dispatchers.Main) {
                            hideProgress()
                            // The progress dialog is hidden on every outcome; an empty or null
                            // path means nothing is opened and no message is shown.
                            if (!filePath.isNullOrEmpty()) openFile(filePath)
                        }
                    }
                } else {
                    // Offline, the dialog shown just above is closed again and a toast explains
                    // why.
                    hideProgress()
                    attachedContext?.showToast(R.string.mui_no_internet_avail)
                }
            }
        }
    }

    private fun openFile(filePath: String) {
        // The content URI authority is the app's package name plus ".provider", which must match
        // the FileProvider declared for the app.
        val uriForFile = FileProvider.getUriForFile(attachedContext!!,
            attachedContext!!.applicationContext.packageName + ".provider", File(filePath))
        ApplicationConstant.THIRD_PART_INVOKE = true
        val fileOpener = FileOpener(context)
        // Failures while opening are only printed and logged, so the user sees no error.
        try {
            fileOpener.openFile(context, uriForFile.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            ApplicationUtil.loggerInfo(e)
        }
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction("talbevel.support.refresh")
        // Unregistering first keeps the receiver from being registered twice across repeated
        // onResume calls without a matching onStop.
        localBroadcastManager?.unregisterReceiver(broadcastReceiver)
        localBroadcastManager?.registerReceiver(broadcastReceiver, intentFilter)
        // Marks the notification for this complaint as read each time the screen resumes.
        updateNotificationReadStatus("raisecomplain_notification", mComplainId, "");
        showHideToolbarWithDrawerBackBtn(true, true)
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "talbevel.support.refresh" -> {
                    // Reloads both the ticket header and the reply list from the database.
                    startWorking()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with registration in onResume, so refresh broadcasts are ignored while the
        // fragment is stopped.
        localBroadcastManager?.unregisterReceiver(broadcastReceiver)
    }

    private fun setStatusOfSupportTicket(status: String?) {
        var color = ""
        var bgColor = ""
        // Each known code picks a label plus a text colour and a tint that is the same colour with
        // alpha 0x0D, about 5% opacity; for "2", text is #3A8CF2 on #0D3A8CF2. Codes "0" and "1"
        // share one label.
        val statusText: String = when (status) {
            "0" -> {
                color = "#FF3B30"
                bgColor = "#0DFF3B30"
                attachedContext!!.getString(R.string.support_status_undefined)
            }
            "1" -> {
                color = "#FF3B30"
                bgColor = "#0DFF3B30"
                attachedContext!!.getString(R.string.support_status_undefined)
            }
            "2" -> {
                color = "#3A8CF2"
                bgColor = "#0D3A8CF2"
                attachedContext!!.getString(R.string.support_status_in_progress)
            }
            "3" -> {
                color = "#34C759"
                bgColor = "#0D34C759"
                attachedContext!!.getString(R.string.support_status_resolved)
            }
            "4" -> {
                color = "#FF2D55"
                bgColor = "#0DFF2D55"
                attachedContext!!.getString(R.string.support_status_needs_approval)
            }
            "5" -> {
                color = "#34C759"
                bgColor = "#0D34C759"
                attachedContext!!.getString(R.string.support_status_rejected)
            }
            "6" -> {
                color = "#FF9500"
                bgColor = "#0DFF9500"
                attachedContext!!.getString(R.string.support_status_pending)
            }
            "7" -> {
                color = "#FF9500"
                bgColor = "#0DFF9500"
                attachedContext!!.getString(R.string.support_status_waiting_on_user)
            }
            else -> {
                ""
            }
        }
        binding.txtStatus.text = statusText
        binding.txtStatus.backgroundTintList =
            if (bgColor.isEmpty()) null else ColorStateList.valueOf(Color.parseColor("$bgColor"))
        // Text colours are only changed for known codes, so an unknown code keeps whatever colours
        // the views already had.
        if (color.isNotEmpty()) {
            binding.txtStatus.setTextColor(Color.parseColor(color))
            binding.catSupportTitle.setTextColor(Color.parseColor(color))
        }
    }

    companion object {
        /** The reply button opens the reply screen. */
        @JvmStatic
        fun onReplyButtonClick(fragment: SupportDetailsFragment, view: View) {
            fragment.navigateToReplyScreen()
        }

        /** The attachment row downloads the ticket's file. */
        @JvmStatic
        fun onAttachFileClick(fragment: SupportDetailsFragment, view: View) {
            fragment.downloadAttachFile()
        }

        /** Toggles reading the ticket description aloud. */
        @JvmStatic
        fun onTtsIconClick(fragment: SupportDetailsFragment, view: View): Unit = with(fragment) {
            // Toggles reading the ticket description aloud
            if (textToSpeech!!.isSpeaking) {
                pauseTextToSpeech()
            } else {
                // Speaks the raw description string, not the recoloured HTML loaded into the web
                // view.
                speakTextFun(userComplainDTO?.discription)
            }
        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Name of the fragment.
         * @param param2 Parameters passed to the fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: Bundle) =
            SupportDetailsFragment().apply {
                // The caller's bundle is nested under "parameters", not merged into the arguments
                // directly.
                arguments = Bundle().apply {
                    putString("fragmentname", param1)
                    putBundle("parameters", param2)
                }
            }
    }
}
