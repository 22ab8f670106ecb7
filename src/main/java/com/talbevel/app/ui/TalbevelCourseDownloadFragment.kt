/*
 * Shows a grid of enrolled courses that are available offline and a list of courses whose
 * downloads are still in progress, and lets the user pause, resume or cancel them. The lazily
 * built CourseDownloadManager reports download events through a progress listener, and each event
 * either redraws one queue row or rebuilds the queue and the grid. Every lazy member reads
 * _context, so none may be touched before onAttach has set it. Lifecycle callbacks turn progress
 * reporting on and off, and register the receiver that resumes paused downloads when its broadcast
 * arrives.
 */
package com.talbevel.app.ui

import app.ui.list.CourseListAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import broadcast.LocalBroadcastHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixuea.android.downloader.domain.DownloadInfo
import com.talbevel.app.adapter.CourseFormatAdapter
import com.talbevel.app.adapter.DownloadingQueueAdapter
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.interfaces.TalbevelCourseDownloadListener
import com.talbevel.app.manager.CourseDownloadManager
import com.talbevel.app.ui.databinding.FragmentTalbevelCourseDownloadBinding
import com.talbevel.app.uilib.ConfirmationDialogFragment
import com.talbevel.app.uilib.DialogConfirmationListener
import com.talbevel.app.uilib.TalbevelAllActivitiesFragment
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.checkScreenRotationInPortrait
import com.talbevel.app.util.showToast
import model.DownloadModel

class TalbevelCourseDownloadFragment : TalbevelModuleSearchImplActivity(),
    TalbevelCourseDownloadListener {
    private lateinit var binding: FragmentTalbevelCourseDownloadBinding
    /**
     * Built on first use with the application context, so the manager does not hold on to the host
     * activity; first use must come after onAttach.
     */
    private val fileDownloadManager: CourseDownloadManager by lazy {
        CourseDownloadManager.getInstance(
            context = _context!!.applicationContext,
            downloadPath = ApplicationUtil.getResourceFolderPath(),
            androidUtils = ApplicationUtil.getInstance()
        )
    }
    private val courseDownloadingAdapter: DownloadingQueueAdapter by lazy {
        DownloadingQueueAdapter(_context!!)
    }
    private val courseDownloadedAdapter: CourseListAdapter by lazy {
        _context!!
        CourseListAdapter()
    }
    private val courseListAdapter: CourseFormatAdapter by lazy {
        CourseFormatAdapter(_context!!, primaryThemeColor)
    }
    private var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null
    private var _context: Context? = null
    private var inProgessDownloadCourseId: List<String>? = null
    private var downloadedCourse: List<CourseListDTO>? = null
    private var param1: String? = null
    private var param2: String? = null
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * When a broadcast with this action arrives, every download the manager knows of is handed to
     * resumePausedDownloads. Registered in onStart and unregistered in onStop, so it only acts
     * while the fragment is started.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.net.check.broadcast") {
                val downloadList = fileDownloadManager.getAllDownloads()
                fileDownloadManager.resumePausedDownloads(downloadList)
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String): TalbevelCourseDownloadFragment {
            val fragment = TalbevelCourseDownloadFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds the queue once, then keeps it current from manager events. Code 2 only redraws one
     * row, codes 5 and 6 rebuild the queue, and code 7 also reloads the offline course grid.
     */
    private fun checkDownloadManager() {
        getDownloadingInfo()
        fileDownloadManager.setProgressListener { what: Int, download: DownloadInfo ->
            when (what) {
                // A download id must contain an underscore, because the part after the first one
                // is taken as the course id. For example, id "45_12" maps to course "12"; the part
                // before it is what getDownloadingInfo treats as the resource id.
                2 -> {
                    // PROGRESS
                    val courseRealId: String =
                        download.id.split("_").toTypedArray()[1]


                    /**
                     * Updating the real time progress against its id.
                     */
                    val updateProgress =
                        courseDownloadingAdapter.items?.indexOfFirst { it.courseId == courseRealId } ?: -1

                    // indexOfFirst gives -1 when the course is not in the queue, so no row is updated.
                    // Otherwise the index in the adapter's item list is used as the adapter position.
                    if (updateProgress != -1) {
                        courseDownloadingAdapter.notifyItemChanged(updateProgress)
                    }
                }

                5 -> {
                    getDownloadingInfo()
                }

                6 -> {
                    getDownloadingInfo()
                }

                7 -> {
                    // FILE DOWNLOAD COMPLETED
                    getDownloadingInfo()
                    fetchDownloadedCourse()
                }
            }
        }

    }

    private fun checkInternetConnection() {
        if (!ApplicationUtil.checkInternetConn(_context)) {
            _context?.let {
                it.showToast(R.string.no_internet)
            }
        }
    }

    /**
     * Keeps only enrolled courses with courseOfflineAvailable equal to 1, ordered by
     * courseFormatType. The "Downloaded courses" label is hidden when that list is empty, and the
     * grid adapter gets a fresh mutable copy.
     */
    private fun fetchDownloadedCourse() {
        downloadedCourse =
            CoursesEntity(_context).getCoursesList(
                _context,
                "enrolled",
            )!!.filter { it.courseOfflineAvailable == 1 }.sortedBy { it.courseFormatType }
        binding.tvDownloadCourses.isVisible = downloadedCourse?.isNotEmpty() == true
        courseListAdapter.courses = downloadedCourse!!.toMutableList()
        courseListAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the downloading queue from the course ids the manager reports. Any exception is
     * logged and leaves the views as they were.
     */
    private fun getDownloadingInfo() {
        try {
            val list = fileDownloadManager.refreshCourseDownloads()
            // Sorting is numeric, so "10" and "9" come out as "9", "10". A non-numeric id throws
            // here, and the catch below skips the whole refresh.
            inProgessDownloadCourseId = list.sortedBy { it.toInt() }
            // The empty-state block shows only when both the downloaded list and the queue are
            // empty. This reads downloadedCourse, which is why startWorking fetches courses first.
            binding.allActivityBl.visibility =
                if (downloadedCourse.isNullOrEmpty() && inProgessDownloadCourseId.isNullOrEmpty()) {
                    View.VISIBLE
                } else View.GONE
            binding.tvDownloadingQueue.visibility =
                if (inProgessDownloadCourseId.isNullOrEmpty()) {
                    View.GONE
                } else View.VISIBLE
            val myList: ArrayList<DownloadModel> = arrayListOf()
            inProgessDownloadCourseId!!.forEach {
                val downloadingList = DownloadModel()
                val coursesEntity = CoursesEntity(_context)
                // Downloads whose course is no longer in the local course table are removed from
                // the manager rather than shown.
                val isCourseExists = coursesEntity.isCourseExist(it)
                val inProgessDownloadCourses = fileDownloadManager.getCourseDownloads(it)
                if (isCourseExists) {
                    val ids = mutableListOf<String>()
                    inProgessDownloadCourses.forEach { info ->
                        ids.add(info.id.split("_").toTypedArray()[0])
                    }
                    // Collects the distinct parts before the underscore, joined with the default
                    // ", " separator. For example, downloads "45_12", "45_12" and "46_12" give
                    // "45, 46", which sizes the resources for this course.
                    val cmIds = ids.distinct().joinToString { id -> id }

                    downloadingList.courseId = it
                    downloadingList.courseName =
                        coursesEntity.getCourseColumnData(it, "full_name")
                    downloadingList.imageUrl =
                        coursesEntity.getCourseColumnData(it, "image_url")
                    downloadingList.downloadInfos = inProgessDownloadCourses
                    downloadingList.resourceSize =
                        TopicEntity(_context).getResourceSize(cmIds)
                    myList.add(downloadingList)
                } else {
                    fileDownloadManager.removeDownloads(inProgessDownloadCourses)
                }
            }
            courseDownloadingAdapter.items = myList
            courseDownloadingAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    private fun initView() {
        // An action of "cancel" asks for confirmation first, "pause" pauses right away, and any
        // other action value resumes the course's downloads.
        courseDownloadingAdapter.onItemClickListener = { model, action, position ->
            if (action == "cancel") {
                // CANCEL
                showConfirmationDialog(model.downloadInfos!!)
            } else if (action == "pause") {
                // PAUSE
                fileDownloadManager.pausedMultiDownloads(model.downloadInfos!!)
            } else {
                // RESUME
                fileDownloadManager.resumePausedDownloads(model.downloadInfos!!)
            }
        }
        binding.rvDownloadingQueue.layoutManager =
            LinearLayoutManager(_context, RecyclerView.VERTICAL, false)
        binding.rvDownloadingQueue.adapter = courseDownloadingAdapter
        (binding.rvDownloadingQueue.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // Two grid columns in portrait, four otherwise.
        val num: Int = if (checkScreenRotationInPortrait(_context!!)) 2 else 4
        binding.rvDownloadedCourses.layoutManager = GridLayoutManager(_context, num)
        // Opens the course's activities only while the subscription is active; otherwise the
        // subscription dialog is shown instead.
        courseListAdapter.onCourseClickListener = onCourseClickListener@{ course, _, _ ->
            if (!isUserSubscriptionEnded) {
                navigateToAllActivities(course.courseId)
            } else {
                openUserSubscriptionDialog()
            }

        }
        binding.rvDownloadedCourses.adapter = courseListAdapter
    }

    private fun navigateToAllActivities(id: String) {
        val bundle = Bundle()
        // Limits the opened activities screen to the "resource" activity type for the given course
        // id.
        val activityType = arrayListOf("resource")
        bundle.putString("courseid", id)
        bundle.putStringArrayList("activity_type", activityType)
        ApplicationUtil.replaceFragmentWithBackstack(
            TalbevelAllActivitiesFragment.newInstance(
                TalbevelAllActivitiesFragment::class.java.name, bundle
            )
        )
    }

    private fun showConfirmationDialog(
        downloadingList: List<DownloadInfo>,
    ) {
        val bundle = Bundle()
        bundle.putString("msg_value", requireContext().getString(R.string.txt_cancel_download_dialog_msg))
        bundle.putString("btn_focus", "left")
        bundle.putInt("theme_color", darkLightModeWhiteAndPrimaryColor)
        bundle.putInt("dark_mode_text_color", darkLightModeTextColor)
        bundle.putBoolean("is_dark_mode", isAppInDarkMode)
        val dialogFragment: ConfirmationDialogFragment =
            ConfirmationDialogFragment.getInstance(
                ConfirmationDialogFragment::class.java.name,
                bundle
            )
        // The downloads are removed only when the dialog reports true; any other answer leaves
        // them running.
        dialogFragment.setOnDialogConfirmationListener(object : DialogConfirmationListener {
            override fun onConfirm(z: Boolean) {
                if (z) {
                    fileDownloadManager.removeDownloads(downloadingList)
                }
            }
        })
        dialogFragment.show(
            requireActivity().supportFragmentManager,
            "submitassignmentconfirmation"
        )
    }

    /**
     * Order matters: the listener is set before any events are wanted, and the grid is filled
     * before the queue so the empty-state check in getDownloadingInfo sees the current course
     * list.
     */
    private fun startWorking() {
        fileDownloadManager.courseDownloadListener = this
        fetchDownloadedCourse()
        checkDownloadManager()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
        // The host activity must implement GetSelected, or this cast throws when the fragment is
        // attached.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            FragmentTalbevelCourseDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Progress reporting is switched off while the fragment is not in the foreground and
        // switched back on in onResume.
        fileDownloadManager.setProgressEnabled(false)
        bottomNavBar.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        fileDownloadManager.setProgressEnabled(true)
        getSelected?.getSelectedFragmentName(112, false)
        bottomNavBar.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        localBroadcastManager = LocalBroadcastHelper.getInstance(
            requireContext()
        )
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.net.check.broadcast")
        // Registration is paired with the unregister call in onStop, so each start and stop cycle
        // adds and removes the receiver once.
        if (null != localBroadcastManager) localBroadcastManager!!.registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        if (null != localBroadcastManager) localBroadcastManager!!.unregisterReceiver(broadcastReceiver)
    }

    override fun onDestroy() {
        // The listener is cleared only if it still points at this fragment. A listener set by
        // something else since then is left in place.
        if (fileDownloadManager.courseDownloadListener === this) fileDownloadManager.courseDownloadListener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activeBottomMenu(R.id.nav_course_download)
        setTitle(R.string.string_download_courses)
        initView()
        // Runs after initView so both RecyclerViews already have their adapters when data first
        // arrives.
        startWorking()
    }

    // ========================================
    // INTERFACE METHODS
    // ========================================
    override fun onCourseDownloaded(courseId: String) {
    }

    override fun onFileDownloaded(cmId: String) {
    }
}
