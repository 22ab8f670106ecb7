/*
 * Lists the activities of one course section in a RecyclerView, read from the local database and
 * narrowed by an optional activity type code, and sends each tap to the screen that fits that
 * activity's type. Arguments come from onCreate or, failing that, from ApplicationUtil's shared
 * bundleInfo. onResume registers a local broadcast receiver and reloads the list, and onPause
 * unregisters it, so each refresh broadcast received while resumed rebuilds the adapter from the
 * database. Resource and video rows are tracked by the shared CourseDownloadManager, whose
 * progress callbacks look up the row by cmId in activityListDTOS and refresh it. Files open in the
 * in-app resource screen or an external viewer, with completion written when a viewer launches.
 * Secure videos first fetch an OTP through SyncEventManager and open the player once the
 * subscribed worker succeeds.
 */
package com.talbevel.app.ui

import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.graphics.ColorUtils
import androidx.core.content.ContextCompat
import app.activity.sheet.ActivityBottomSheet
import app.activity.sheet.ActivityCompletionSheet
import app.activity.sheet.BottomSheetActionListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bg.devlabs.fullscreenvideoview.AppHelpers

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer.framework.MelimuAudioVideoSampleSource
import com.ixuea.android.downloader.domain.DownloadInfo
import com.talbevel.app.R
import com.talbevel.app.adapter.TalbevelAllActivityAdapter
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.entities.NotificationEntity
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.interfaces.ItemClickListener
import com.talbevel.app.manager.CourseDownloadManager
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncWorkerService
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber
import com.talbevel.app.sync.sendingservices.GetSecureVideoOtpService
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelExternalWebViewPage
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.uilib.TalbevelQuizStartActivity
import com.talbevel.app.uilib.TalbevelRalroNiaPlayerFragment
import com.talbevel.app.uilib.VideoPlayerFragment
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.DownloadStatus
import com.talbevel.app.util.TalbevelProgressDialog
import com.talbevel.app.util.addCmIdIntoFileName
import com.talbevel.app.util.convertHtmlToText
import com.talbevel.app.util.imageTypeExtension
import com.talbevel.app.util.setFileTypeIcon
import com.talbevel.app.util.showToast
import com.talbevel.app.util.toPx
import com.talbevel.app.util.videoTypeExtension

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern
import java.util.stream.Collectors

import org.apache.commons.io.FilenameUtils

/**
 * Receives adapter taps through onItemClick and onItemLongClick, and network results through
 * workerSucceed and workerFailed, which reach it only while it is subscribed to SyncEventManager.
 */
class MapleActivityListingFragment : TalbevelModuleSearchImplActivity(),
    ItemClickListener, ISyncWorkerSubscriber {

    /**
     * Created again in initBroadcast on every onResume and released in onPause, so onPause relies
     * on onResume having run first.
     */
    private lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * A new receiver object is built on each initBroadcast call, and onPause unregisters the one
     * that the preceding onResume registered.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * Set in onAttach and used for database entities, dialogs and toasts; the download manager
     * gets its applicationContext instead.
     */
    private lateinit var context: Context
    /**
     * The host, cast in onAttach; onResume reports this screen to it, and a host that does not
     * implement the interface fails the cast.
     */
    lateinit var getSelected: TalbevelDirectionHelpImplActivity.GetSelected
    /**
     * Type code from the arguments: when present it is the only entry in the database filter list
     * and it picks the empty-list message; when null the filter list is empty and the generic
     * message is shown.
     */
    private var activityTypeCode: String? = null
    /**
     * Display name used as the toolbar title, applied only when activityTypeCode is also present.
     */
    private var activityType: String? = null
    /**
     * Recreated by each getActivities call; its callback passes every message to
     * activityMessageHandler.
     */
    private var activityHandler: Handler? = null
    /**
     * Null until the first non-empty load and replaced on every reload; download progress,
     * deletion and completion paths dereference it with !!, so they assume a list has been shown.
     */
    private var talbevelAllActivityAdapter: TalbevelAllActivityAdapter? = null
    /**
     * Holds the fragmentname argument read in onCreate; nothing else in this class reads it.
     */
    var identityForFragment: String? = null
    private lateinit var listViewActivity: RecyclerView
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Status text and image replace the list when it is empty or the load fails.
     */
    private lateinit var liststatustxt: TextView
    private lateinit var statusImage: ImageView
    /**
     * Section passed to the database query; -200 is both the starting value and the default when
     * the arguments carry no topic_id.
     */
    private var section: Int = -200
    /**
     * Handed to the adapter in this order, and download updates find a row's position by searching
     * this list for a cmId, so they assume the adapter shows the items in the same order.
     */
    private var activityListDTOS: List<MapleActivitiesModel?>? = ArrayList()
    /**
     * Shared download manager captured by checkDownloadingOnProgress; it stays null until then,
     * and onResume and onPause switch its progress reporting on and off.
     */
    private var fileDownloadManager: CourseDownloadManager? = null
    private var progressDialog: TalbevelProgressDialog? = null
    /**
     * Detail row loaded in openFileScreen before an external viewer opens, read back in
     * onActivityResult for its cmid.
     */
    private var activityModuleDTO: ActivityModuleDTO? = null
    /**
     * Set to true after openPDF starts a viewer without ActivityNotFoundException; it gates the
     * completion write in onActivityResult.
     */
    private var activityLauncherStatus = false
    private val REQUEST_CODE = 1001
    /**
     * Item whose options sheet was opened last; calledActivityCompletionCretria starts its
     * download.
     */
    private var activitiesModel: MapleActivitiesModel? = null
    /**
     * Parameter bundle resolved in onCreate or onCreateView and read once by setBundleInfo.
     */
    var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments built by newInstance nest the real parameters under parameters; when that key
        // is missing, the arguments themselves serve as the parameter bundle, so both shapes work.
        if (arguments != null) {
            identityForFragment = arguments!!.getString("fragmentname")
            bundle = arguments!!.getBundle("parameters")
            if (bundle == null) {
                bundle = arguments
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =
            inflater.inflate(R.layout.talbevel_maple_activity_list_fragment, container, false)
        // With no arguments at all, falls back to the bundle that ApplicationUtil holds;
        // setBundleInfo then clears that slot, so the shared bundle is read only once.
        if (bundle == null) {
            bundle = ApplicationUtil.getInstance().bundleInfo
        }
        setBundleInfo()
        // initContext gets the context stored in onAttach, which always runs before onCreateView.
        initContext(context)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initToolbar runs after setBundleInfo in onCreateView, so activityType is already known;
        // initView binds the views that the load in onResume writes into.
        initToolbar()
        initView(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onItemClick(obj: Any, position: Int) {
        // obj must be a MapleActivitiesModel or the cast throws; the when below routes purely on
        // its type string.
        val activities = obj as MapleActivitiesModel
        when (activities.type) {
            "assign" -> {
                navigateToAssignmentScreen(activities)
            }
            "securevideo" -> {
                navigateToPlayingVideo(activities)
            }
            "zoom", "msteams" -> {
                // Both live class types share one screen, which receives the type as
                // live_class_type.
                navigateToLiveClassScreen(activities)
            }
            "scorm" -> {
                navigateToScomDetailFragment(activities)
            }
            "forum" -> {
                navigateToForumFragment(activities)
            }
            "page" -> {
                navigateToPageFragment(activities)
            }
            else -> {
                // Every other type, for example a type of quiz, opens in the web view with the
                // type passed as webpage_type.
                openActivityInWebview(activities, activities.type)
            }
        }
    }

    override fun onItemLongClick(obj: Any, position: Int) {
        val activityListDTO = obj as MapleActivitiesModel
        // The local name is built with addCmIdIntoFileName, as in deleteDownloadedFile and the
        // online sheet, so all three look for the same file in the resource folder.
        val filename = activityListDTO.filename.addCmIdIntoFileName(activityListDTO.cmId)
        val isFileExist = ApplicationUtil.isFileExist(ApplicationUtil.getResourceFolderPath(), filename)
        // Without a local copy the long press does nothing; with one, a delete confirmation
        // appears.
        if (isFileExist) {
            showAlertDialog(activityListDTO, position, "delete")
        }
    }

    /**
     * **********************************************************************************************
     * Function for initializing an Handler
     * **********************************************************************************************
     */
    private fun initActivityHandler() {
        // Handler(callback) binds to the calling thread's looper; getActivities runs from onResume
        // and from the local broadcast receiver, both on the main thread.
        activityHandler = Handler { message -> activityMessageHandler(message) }
    }

    /**
     * **********************************************************************************************
     * Function for initializing Activity Message Handler
     * @param message
     * @return
     * **********************************************************************************************
     */
    private fun activityMessageHandler(message: Message): Boolean {
        // Hides progress first in both branches. Unlike showListView, a what of 0 also installs
        // the adapter, and any other what shows the generic no_activity_text whatever the activity
        // type.
        hideProgress()
        if (message.what == 0) {
            liststatustxt.visibility = View.GONE
            statusImage.visibility = View.GONE
            listViewActivity.visibility = View.VISIBLE
            listViewActivity.adapter = talbevelAllActivityAdapter
        } else {
            liststatustxt.visibility = View.VISIBLE
            liststatustxt.setText(R.string.no_activity_text)
            statusImage.visibility = View.VISIBLE
            listViewActivity.visibility = View.INVISIBLE
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }

    /**
     * **********************************************************************************************
     * Function for initializing broadcast manager
     * **********************************************************************************************
     */
    private fun initBroadcast() {
        localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Any refresh broadcast reloads the whole list from the database rather than
                // updating single rows.
                getActivities()
            }
        }
        var intentFilter = IntentFilter()
        // Both actions lead to the same full reload.
        intentFilter.addAction("talbevel.activity.refresh")
        intentFilter.addAction("talbevel.greeting.activity.refresh")
        // Registered on every resume; the unregister in onPause keeps registrations from piling up
        // across resumes.
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    }

    /**
     * **********************************************************************************************
     * Function for initializing toolbar
     * **********************************************************************************************
     */
    private fun initToolbar() {
        // Sets the title only when both values arrived; otherwise the inherited title stays.
        if (activityTypeCode != null && activityType != null) setTitle(
            activityType!!
        )
    }

    /**
     * **********************************************************************************************
     * Function for initializing view
     * @param view
     * **********************************************************************************************
     */
    private fun initView(view: View) {
        liststatustxt = view.findViewById(R.id.result_status_text_view)
        statusImage = view.findViewById(R.id.status_imageview)
        listViewActivity = view.findViewById(R.id.courseListingView)
        // Declares that adapter changes never change the RecyclerView's own size, which holds for
        // the frequent notifyItemChanged calls made by download progress.
        listViewActivity.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(getActivity())
        listViewActivity.layoutManager = mLayoutManager
    }

    /**
     * **********************************************************************************************
     * Function for setting bundle information
     * **********************************************************************************************
     */
    private fun setBundleInfo() {
        if (bundle != null) {
            // The shared bundleInfo is cleared as soon as a bundle is in hand, so a later screen
            // does not pick up these parameters.
            ApplicationUtil.getInstance().bundleInfo = null
            activityTypeCode = bundle!!.getString("activity_type_code")
            activityType = bundle!!.getString("activity_type")
            // courseId is inherited rather than declared in this class.
            courseId = bundle!!.getString("course_id")
            section = bundle!!.getInt("topic_id", -200)
        }
    }

    /**
     * **********************************************************************************************
     * Function for get activities
     * **********************************************************************************************
     */
    private fun getActivities() {
        // Runs in onResume and on every refresh broadcast; each call builds a new handler and then
        // reloads synchronously.
        initActivityHandler()
        loadActivityIntoAtThread()
    }

    /**
     * **********************************************************************************************
     * Function for loading activities from DB into the list
     * **********************************************************************************************
     */
    private fun loadActivityIntoAtThread() {
        // The whole load runs on the calling thread; any exception is logged and becomes the empty
        // state.
        try {
            // Reset first, so if the query throws, the list is empty rather than left over from
            // the previous load.
            activityListDTOS = ArrayList()
            val topicEntity = TopicEntity(context)

            val activityCodeArray = ArrayList<String?>()
            // With no type code the filter list is passed empty.
            if (activityTypeCode != null) activityCodeArray.add(activityTypeCode)
            //get data from DB
            activityListDTOS = topicEntity.getAllActivityFromDb(
                "",
                activityCodeArray,
                section,
                true
            )
            // Reattaches download tracking for the resource and video rows of the freshly loaded
            // list.
            checkResourceDownloading(activityListDTOS)

            if (activityListDTOS != null && activityListDTOS!!.isNotEmpty()) {
                showListView(true)
                // A new adapter is built on every load with the inherited secondary theme color;
                // its click callbacks feed the subscription and availability checks below.
                talbevelAllActivityAdapter =
                    TalbevelAllActivityAdapter(context, secondaryThemeColor)
                talbevelAllActivityAdapter?.itemClickListener =
                    { model, view, position -> onActivityItemClick(model, view, position) }
                talbevelAllActivityAdapter?.itemLongClickListener =
                    { model, position -> onActivityItemLongClick(model, position) }
                // Attached before updateItems, then filled with the list in database order.
                listViewActivity.adapter = talbevelAllActivityAdapter
                talbevelAllActivityAdapter?.updateItems(activityListDTOS as List<Any>, false)
            } else {
                showListView(false)
            }
        } catch (ex: Exception) {
            ApplicationUtil.loggerInfo(ex)
            showListView(false)
        }
    }

    /**
     * **********************************************************************************************
     * Function for handling a click on a list item
     * @param activitiesModel
     * @param view
     * @param position
     * **********************************************************************************************
     */
    private fun onActivityItemClick(activitiesModel: MapleActivitiesModel, view: View, position: Int) {
        // Every tap, the options button included, first checks the inherited subscription flag; an
        // ended subscription only opens the subscription dialog.
        if (!isUserSubscriptionEnded) {
            // this view id opens the activity options bottom sheet
            if (view.id == R.id.activity_options_button) {
                // The options sheet's arguments use the same nested fragmentname and parameters
                // shape that newInstance builds.
                val bundle = Bundle()
                bundle.putParcelable("activity_list", activitiesModel)
                // Stored so calledActivityCompletionCretria can later download this item.
                this.activitiesModel = activitiesModel
                bundle.putInt("theme_color", primaryThemeColor)
                val name = ActivityBottomSheet::class.java.name
                val bottomSheet = ActivityBottomSheet()
                val args = Bundle()
                args.putString("fragmentname", name)
                args.putBundle("parameters", bundle)
                bottomSheet.arguments = args
                // Shown with childFragmentManager, so the sheet belongs to this fragment.
                bottomSheet.show(childFragmentManager, "activityBottomSheet")
            } else if (activitiesModel.cmAvailablity) {
                // Available items go through the completion check; unavailable ones show their
                // availability message.
                checkCompletionOfActivity(activitiesModel, position)
            } else {
                showCmMessageToast(activitiesModel.cmAvailMessage)
            }
        } else {
            openUserSubscriptionDialog()
        }
    }

    /**
     * **********************************************************************************************
     * Function for handling a long click on a list item
     * @param activitiesModel
     * @param position
     * **********************************************************************************************
     */
    private fun onActivityItemLongClick(activitiesModel: MapleActivitiesModel, position: Int) {
        // Long press is gated on availability like a tap, but not on the subscription flag.
        if (activitiesModel.cmAvailablity) {
            onItemLongClick(activitiesModel, position)
        } else {
            showCmMessageToast(activitiesModel.cmAvailMessage)
        }
    }

    /**
     * **********************************************************************************************
     * Function for visible or gone list view
     * @param isFileView
     * **********************************************************************************************
     */
    private fun showListView(isFileView: Boolean) {
        // Showing the list hides the status views; otherwise the status text gets a type-specific
        // message and the list turns INVISIBLE, so it keeps its layout space.
        if (isFileView) {
            liststatustxt.visibility = View.GONE
            statusImage.visibility = View.GONE
            listViewActivity.visibility = View.VISIBLE
        } else {
            val message: String = getEmptyMessageAccordingToActivity(activityTypeCode)
            liststatustxt.visibility = View.VISIBLE
            liststatustxt.text = message
            statusImage.visibility = View.VISIBLE
            listViewActivity.visibility = View.INVISIBLE
        }
    }

    /**
     * **********************************************************************************************
     * Function for get empty message according to activity
     * @param type
     * @return
     * **********************************************************************************************
     */
    private fun getEmptyMessageAccordingToActivity(type: String?): String {
        // Null and unlisted codes get no_activity_text; for example forum gives no_forum_text and
        // scorm gives no_scorm_text.
        var msg = ""
        msg = if (type == null) {
            getString(R.string.no_activity_text)
        } else {
            when (type) {
                "forum" -> {
                    getString(R.string.no_forum_text)
                }
                "h5pactivity" -> {
                    getString(R.string.activity_mark_complete)
                }
                "scorm" -> {
                    getString(R.string.no_scorm_text)
                }
                "resource" -> {
                    getString(R.string.no_file_text)
                }
                "questionnaire" -> {
                    getString(R.string.activity_mark_incomplete)
                }
                "trainingevent" -> {
                    getString(R.string.no_training_text)
                }
                else -> {
                    getString(R.string.no_activity_text)
                }
            }
        }
        return msg
    }

    /**
     * **********************************************************************************************
     * Function called when activity on resume
     * **********************************************************************************************
     */
    override fun onResume() {
        super.onResume()
        initBroadcast()
        // Reloads from the database on every resume, so returning from a detail screen shows the
        // current stored state.
        getActivities()
        // Progress reporting resumes only if a manager was captured earlier; a null manager is
        // skipped.
        fileDownloadManager?.setProgressEnabled(true)
        showHideToolbarWithDrawerBackBtn(true, true)
        // Reports this screen to the host through getSelected on every resume.
        getSelected.getSelectedFragmentName(4, false)
        sendAnalyticsData("Maple Topic  List")
    }

    /**
     * **********************************************************************************************
     * Function called when activity in pause state
     * **********************************************************************************************
     */
    override fun onPause() {
        super.onPause()
        // Progress reporting stops while paused, before the receiver is released.
        fileDownloadManager?.setProgressEnabled(false)
        localBroadcastManager.unregisterReceiver(broadcastReceiver)
    }

    /**
     * **********************************************************************************************
     * Function for finding index of selected item
     * @param cmId
     * @return
     * **********************************************************************************************
     */
    private fun getIndexOfItem(cmId: String): Int {
        // Linear scan that returns the first row with this cmId, or -1 when none matches; the list
        // and each entry are assumed non-null.
        var position = -1
        for (i in 0 until activityListDTOS!!.size) {
            if (activityListDTOS!![i]!!.cmId == cmId) {
                position = i
                break
            }
        }
        return position
    }

    /**
     * **********************************************************************************************
     * Function on download progress
     * @param status
     * @param downloadInfo
     * **********************************************************************************************
     */
    private fun onDownloadProgress(
        status: Int?,
        downloadInfo: DownloadInfo
    ) {
        // Download ids are built as cmId_courseId_filename in checkDownloadingOnProgress, so the
        // first piece after splitting on underscores is the cmId; for 412_7_notes.pdf it is 412.
        val cmId = downloadInfo.id.split("_").toTypedArray()
        val position = getIndexOfItem(cmId[0])
        // Updates whose cmId is not in the current list are dropped.
        if (position == -1) return
        val activitiesModel = activityListDTOS!![position]
        // status codes reported by the download manager: 5 finished, 1 and 2 in progress
        when (status) {
            5 -> {
                // A finished download marks the row downloaded, stores the path that
                // openFileScreen later reads as fileLocal, refreshes the row and passes the entry
                // to removeDownloads.
                activitiesModel!!.downloadingStatus = DownloadStatus.DOWNLOADED
                activitiesModel.fileLocal = downloadInfo.path
                talbevelAllActivityAdapter!!.notifyItemChanged(position)
                val downloadInfos = ArrayList<DownloadInfo>()
                downloadInfos.add(downloadInfo)
                fileDownloadManager!!.removeDownloads(downloadInfos)
            }
            1, 2 -> {
                activitiesModel!!.downloadingStatus = DownloadStatus.DOWNLOADING
                // The zero check avoids dividing by zero. For example, with progress = 50 and
                // size = 200 the stored progress is 50 * 100 / 200 = 25.
                if (downloadInfo.size != 0L) {
                    val progress = (downloadInfo.progress * 100 / downloadInfo.size).toInt()
                    activitiesModel.downloadingProgress = progress
                }
                talbevelAllActivityAdapter!!.notifyItemChanged(position)
            }
            // These codes reset the row to not downloaded; any status not listed leaves the row
            // unchanged.
            0, 3, 4, 6 -> {
                activitiesModel!!.downloadingStatus = DownloadStatus.NOT_DOWNLOADED
                talbevelAllActivityAdapter!!.notifyItemChanged(position)
            }
            else -> {}
        }
    }

    /**
     * **********************************************************************************************
     * Function for checking resource is downloading of not
     * @param activityList
     * **********************************************************************************************
     */
    private fun checkResourceDownloading(activityList: List<MapleActivitiesModel?>?) {
        // The stream filter needs API 24; on older versions no tracking is reattached when the
        // list loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val list =
                activityList!!.stream().filter { matchesActivity(it!!) }.collect(
                    Collectors.toList()
                )
            // true makes checkDownloadingOnProgress call attachReferences rather than
            // startDownloads.
            checkDownloadingOnProgress(list, true)
        }
    }

    /**
     * **********************************************************************************************
     * Function for check and start to download
     * @param activityList
     * **********************************************************************************************
     */
    private fun checkDownloadingOnProgress(
        activityList: MutableList<out MapleActivitiesModel?>?,
        isFileAttach: Boolean
    ) {
        // Null or empty input returns early and leaves the shared manager and fileDownloadManager
        // as they were.
        if (activityList == null || activityList.isEmpty()) return
        val fileNameList: MutableList<String> = ArrayList()
        val fileUrl: MutableList<String> = ArrayList()
        val cmIdUrl: MutableList<String> = ArrayList()
        for (activitiesModel in activityList) {
            val fileUrlStr = activitiesModel!!.fileurl
            val fileNameStr = activitiesModel.filename
            // Items lacking a URL or a file name are skipped before anything is added, so the
            // three lists stay aligned by index.
            if (fileUrlStr == null || fileUrlStr.isEmpty() || fileNameStr == null || fileNameStr.isEmpty()) continue
            fileUrl.add(fileUrlStr)
            // Id format read back by onDownloadProgress and checkFileAndMoveToNextScreen; cmId
            // 412, course 7 and notes.pdf give 412_7_notes.pdf.
            cmIdUrl.add(activitiesModel.cmId + "_" + activitiesModel.courseId + "_" + activitiesModel.filename)
            // applicationUtil is inherited and must be non-null here.
            fileNameList.add(applicationUtil!!.createFileNameWithCmId(activitiesModel.filename, activitiesModel.cmId))
        }
        val applicationContext = context.applicationContext
        val resourceFolderPath = ApplicationUtil.getResourceFolderPath()
        // shared download manager, created once under its lock
        val downloadManager = CourseDownloadManager.instance ?: synchronized(CourseDownloadManager.lock) {
            CourseDownloadManager.instance ?: CourseDownloadManager().also { CourseDownloadManager.instance = it }
        }
        // Each call overwrites the shared manager's context, URLs, names, ids and path, so the
        // latest caller's list replaces any earlier one.
        downloadManager.context = applicationContext
        downloadManager.urls = fileUrl
        downloadManager.fileNames = fileNameList
        downloadManager.downloadIds = cmIdUrl
        downloadManager.downloadPath = resourceFolderPath
        downloadManager.applicationUtil = ApplicationUtil.getInstance()
        // This fragment keeps the shared instance and rebinds its progress listener to itself, so
        // progress goes to the most recent caller.
        fileDownloadManager = downloadManager
        downloadManager.progressListener = { status, downloadInfo -> onDownloadProgress(status, downloadInfo) }
        if (isFileAttach) {
            downloadManager.attachReferences()
        } else {
            downloadManager.startDownloads()
        }
    }

    /**
     * **********************************************************************************************
     * Function for checking activity completion
     * @param activityListDTO
     * @param position
     * **********************************************************************************************
     */
    private fun checkCompletionOfActivity(
        activityListDTO: MapleActivitiesModel?,
        position: Int
    ) {
        // Resources and videos skip the completion prompt and take the file path; other types may
        // first show the completion criteria sheet.
        val activityTypeCode = activityListDTO!!.type
        val completionText = activityListDTO.completionMsg
        if (activityTypeCode != "resource" && activityTypeCode != "video") {
            // Routes straight away when completion is not tracked (completion 0), the status is
            // already non-zero, or there is no criteria text; completion 1, status 0 and text
            // present shows the sheet instead.
            if (activityListDTO.completion == 0 || activityListDTO.completionStatus != 0 || completionText == null || completionText.isEmpty()) {
                onItemClick(activityListDTO, position)
                return
            }
            showActivityCompletionBottomSheetDialog(activityListDTO, position)
        } else {
            checkFileAndMoveToNextScreen(activityListDTO)
        }
    }

    /**
     * **********************************************************************************************
     * Function for showing bottom sheet dialog for download
     * @param activityListDTO
     * **********************************************************************************************
     */
    private fun canShowDownloadBottomSheetDialog(activityListDTO: MapleActivitiesModel?) {
        // The file name must have an extension, since getFileExt is unwrapped with !!; the
        // lowercased extension decides whether the file counts as media.
        val fileExtn = ApplicationUtil.getFileExt(activityListDTO!!.filename)!!.lowercase(Locale.getDefault())
        val isMediaFile = videoTypeExtension.contains(fileExtn) || imageTypeExtension.contains(fileExtn)
        val filename = activityListDTO.filename.addCmIdIntoFileName(activityListDTO.cmId)
        val isFileExist = ApplicationUtil.isFileExist(ApplicationUtil.getResourceFolderPath(), filename)
        // Opens directly only when the file is on disk and the activity is already complete; a
        // local file of an incomplete activity still goes through the sheet, which can offer mark
        // as complete.
        if (isFileExist && activityListDTO.completionStatus == 1) {
            openFileScreen(activityListDTO, isFileExist)
        } else {
            showOnlineAlertBottomSheetDialog(activityListDTO, isMediaFile)
        }
    }

    /**
     * **********************************************************************************************
     * Function for checking local file and move to next screen.
     * @param activityListDTO
     * **********************************************************************************************
     */
    private fun checkFileAndMoveToNextScreen(activityListDTO: MapleActivitiesModel?) {
        try {
            // Same id format that was registered with the manager, used to ask whether this file
            // is downloading now.
            val downlodId = activityListDTO!!.cmId + "_" + activityListDTO.courseId + "_" + activityListDTO.filename
            // A file still downloading shows a toast instead of the sheet; any exception here is
            // logged and the tap has no further effect.
            if (!fileDownloadManager!!.isDownloading(downlodId)) {
                canShowDownloadBottomSheetDialog(activityListDTO)
            } else {
                context.showToast(R.string.download_message_on_count_exceeded)
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    /**
     * **********************************************************************************************
     * Function for check download file is there or not
     * @param dto
     * @return
     * **********************************************************************************************
     */
    private fun checkDownloadFileExist(dto: ActivityModuleDTO?): Boolean {
        if (dto!!.fileName == null) return false
        return if (dto.fileLocalPath != null) {
            val file = File(dto.fileLocalPath!!)
            file.exists()
        } else false
    }

    /**
     * **********************************************************************************************
     * Function for showing activity completion bottom sheet dialog
     * @param activityListDTO
     * @param position
     * **********************************************************************************************
     */
    private fun showActivityCompletionBottomSheetDialog(
        activityListDTO: MapleActivitiesModel?,
        position: Int
    ) {
        // theme_color, activity_module and is_dark_mode are the completion sheet's parameters,
        // nested under parameters like those of the options sheet.
        val bundle = Bundle()
        bundle.putInt("theme_color", darkLightModeWhiteAndPrimaryColor)
        bundle.putParcelable("activity_module", activityListDTO)
        bundle.putBoolean("is_dark_mode", isAppInDarkMode)
        val name = ActivityCompletionSheet::class.java.name
        val completionSheet = ActivityCompletionSheet()
        val args = Bundle()
        args.putString("fragmentname", name)
        args.putBundle("parameters", bundle)
        completionSheet.arguments = args
        // The listener captures position, so the sheet's buttons report back with the row it was
        // opened for.
        completionSheet.stateHolder = object : BottomSheetActionListener {
            override fun onBottomSheetButtonClick(data: Any, buttonName: String) = onStateChanged(position, data, buttonName)
        }
        // Shown on the host's fragment manager, which requires the context to be a Home.
        completionSheet.show((context as Home).supportFragmentManager, "TalbevelActivityCompletionBottomSheetFragment")
    }

    /**
     * **********************************************************************************************
     * Function for handling the action chosen in the completion bottom sheet
     * @param position
     * @param data
     * @param status
     * **********************************************************************************************
     */
    private fun onStateChanged(position: Int, data: Any?, status: String?) {
        // proceed runs onItemClick's type routing directly and skips the completion check;
        // markcomplete saves completion by cmId; any other button name does nothing.
        val activitiesModel = data as MapleActivitiesModel
        if (status == "proceed") {
            onItemClick(activitiesModel, position)
        } else if (status == "markcomplete") {
            saveManualCompletionIntoDB(activitiesModel.cmId)
        }
    }

    /**
     * **********************************************************************************************
     * Function for showing confirmation dialog
     * @param activityListDTO
     * @param position
     * @param action
     * **********************************************************************************************
     */
    private fun showAlertDialog(activityListDTO: MapleActivitiesModel, position: Int, action: String) {
        // The delete text comes from resources; the positive button calls deleteDownloadedFile and
        // the negative one only closes.
        val builder = AlertDialog.Builder(context, R.style.ActivityConfirmDialogTheme)
        val message = if (action == "delete") context.getString(R.string.activity_delete_confirm)
        else if (activityListDTO.completionStatus == 1) "Are you sure you want to incomplete this activity."
        else "Are you sure you want to complete this activity."
        builder.setMessage(message)
        builder.setCancelable(true)
        builder.setNegativeButton(context.getString(R.string.update_later)) { _, _ -> }
        builder.setPositiveButton(context.getString(R.string.update_install)) { _, _ -> deleteDownloadedFile(activityListDTO, position) }
        val dialog: Dialog = builder.create()
        // Button colors are applied on show because AlertDialog's buttons are only available once
        // the dialog is shown.
        dialog.setOnShowListener { setDialogButtonColors(dialog as AlertDialog) }
        dialog.show()
    }

    /**
     * **********************************************************************************************
     * Function for deleting the downloaded file of an activity
     * @param activityListDTO
     * @param position
     * **********************************************************************************************
     */
    private fun deleteDownloadedFile(activityListDTO: MapleActivitiesModel, position: Int) {
        // Rebuilds the same cmId-based local name used by the long-press check.
        val filename = activityListDTO.filename.addCmIdIntoFileName(activityListDTO.cmId)
        val absolutePath = File(ApplicationUtil.getResourceFolderPath(), filename).absolutePath
        ApplicationUtil.deleteLocalFile(absolutePath)
        // The row is marked not downloaded only when deleteLocalFile returns 0; it is refreshed
        // either way.
        if (ApplicationUtil.deleteLocalFile(absolutePath) == 0) {
            activityListDTO.downloadingStatus = DownloadStatus.NOT_DOWNLOADED
        }
        talbevelAllActivityAdapter!!.notifyItemChanged(position)
    }

    /**
     * **********************************************************************************************
     * Function for coloring the dialog buttons
     * @param alertDialog
     * **********************************************************************************************
     */
    private fun setDialogButtonColors(alertDialog: AlertDialog) {
        // Both buttons take the same theme color used to tint the online sheet.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(darkLightModeWhiteAndPrimaryColor)
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(darkLightModeWhiteAndPrimaryColor)
    }

    /**
     * **********************************************************************************************
     * Function for showing the availability message of an activity
     * @param message
     * **********************************************************************************************
     */
    private fun showCmMessageToast(message: String?) {
        // Shown as an alert dialog rather than a toast; the HTML message is converted to plain
        // text first and must be non-null.
        val text = message!!.convertHtmlToText()
        ApplicationUtil.showAlertDialog(context, text, darkLightModeWhiteAndPrimaryColor)
    }

    /**
     * **********************************************************************************************
     * Function for showing bottom sheet dialog
     * @param activityListDTO
     * **********************************************************************************************
     */
    private fun showOnlineAlertBottomSheetDialog(
        activityListDTO: MapleActivitiesModel?,
        isMedia: Boolean
    ) {
        // Builds the sheet from a freshly inflated layout each time, so completion rows added
        // below never pile up across openings.
        val dialog = BottomSheetDialog(requireContext(), R.style.TransparentDialog)
        val view =
            requireActivity().layoutInflater.inflate(R.layout.talbevel_bottom_dialog_layout, null)
        val navMenuTitle: AppCompatTextView = view.findViewById(R.id.bottom_dialog_title)
        val fileTypeIconView = view.findViewById<ImageView>(R.id.fileTypeIconView)
        val btnClose = view.findViewById<ImageView>(R.id.btnClose)
        val textTitleContainer = view.findViewById<LinearLayout>(R.id.textTitleContainer)
        val markAsCompleteContainer =
            view.findViewById<LinearLayout>(R.id.markAsCompleteContainer)
        val btnMarkAsComplete =
            view.findViewById<AppCompatTextView>(R.id.btnMarkAsComplete)
        // btnCancel is bound to the btnDownload view and btnCanCel to the btnCancel view; their
        // labels and click handlers are set further down.
        val btnCancel = view.findViewById<AppCompatTextView>(R.id.btnDownload)
        val btnCanCel = view.findViewById<AppCompatTextView>(R.id.btnCancel)
        val text = view.findViewById<CustomAnimatedTextView>(R.id.text)
        val checkBox = view.findViewById<CheckBox>(R.id.dontAskMe)
        navMenuTitle.text = activityListDTO!!.name

        // The icon comes from the lowercased extension, so the file name must have one.
        fileTypeIconView.setImageResource(
            ApplicationUtil.getFileExt(
                activityListDTO.filename
            )!!.lowercase(Locale.getDefault()).setFileTypeIcon()
        )
        btnClose.setOnClickListener { v: View? -> dialog.dismiss() }
        // Criteria rows show when completion is tracked and the status is still 0.
        if (activityListDTO.completion != 0 && activityListDTO.completionStatus == 0) {
            textTitleContainer.visibility = View.VISIBLE
        } else {
            textTitleContainer.visibility = View.GONE
        }
        // Mark as complete appears only for completion 1 with a status other than 1; completion 2
        // with status 0 shows the criteria but no button.
        if (activityListDTO.completion == 1 && activityListDTO.completionStatus != 1) {
            markAsCompleteContainer.visibility = View.VISIBLE
        } else {
            markAsCompleteContainer.visibility = View.GONE
        }
        addCompletionsIntoLayout(activityListDTO, textTitleContainer)
        // The drawable is cast to GradientDrawable, so the resource must be a shape drawable.
        val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.activity_status_background) as GradientDrawable
        // prim2 is the text color on the filled button: black in dark mode, white otherwise.
        val prim2 = if (isAppInDarkMode) Color.BLACK else Color.WHITE
        val drawable = ApplicationUtil.changeStrokeColor(
            backgroundDrawable,
            darkLightModeWhiteAndPrimaryColor
        )
        // The same stroked drawable object is set on both views.
        btnCancel.background = drawable
        markAsCompleteContainer.background = drawable
        checkBox.buttonTintList = ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        btnCancel.setTextColor(darkLightModeWhiteAndPrimaryColor)
        btnMarkAsComplete.setTextColor(darkLightModeWhiteAndPrimaryColor)
        btnCanCel.backgroundTintList = ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        btnCanCel.setTextColor(prim2)
        // Labels by case: media gets open now on btnCanCel and download on btnCancel; other files
        // get a browser hint and download on btnCanCel.
        if (isMedia) {
            btnCanCel.text = context.getString(R.string.open_now)
            btnCancel.text = context.getString(R.string.download_text)
        } else {
            text.setText(context.getString(R.string.view_the_file_on_the_browser))
            btnCanCel.text = context.getString(R.string.download_text)
        }
        val filename = activityListDTO.filename.addCmIdIntoFileName(activityListDTO.cmId)
        val isFileExist = ApplicationUtil.isFileExist(ApplicationUtil.getResourceFolderPath(), filename)
        // A local copy overrides those labels: the hint is hidden, btnCanCel reads open now and
        // btnCancel reads cancel, matching the branches in resourceActionOrDismiss and
        // downloadOrDismiss.
        if (isFileExist) {
            text.visibility = View.GONE
            btnCanCel.text = context.getString(R.string.open_now)
            btnCancel.text = context.getString(R.string.cancel)
        }
        // Each handler gets isMedia and isFileExist as they were computed when the sheet opened.
        markAsCompleteContainer.setOnClickListener { v: View? ->
            saveManualCompletionAndDismiss(
                activityListDTO,
                dialog
            )
        }
        btnCancel.setOnClickListener { v: View? ->
            downloadOrDismiss(
                isMedia,
                isFileExist,
                activityListDTO,
                dialog
            )
        }
        btnCanCel.setOnClickListener { v: View? ->
            resourceActionOrDismiss(
                isMedia,
                isFileExist,
                activityListDTO,
                dialog
            )
        }
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * **********************************************************************************************
     * Function for resource action. there are user has to open resource
     * @param isMedia
     * @param isFileExist
     * @param activityListDTO
     * @param dialog
     * **********************************************************************************************
     */
    private fun resourceActionOrDismiss(
        isMedia: Boolean, isFileExist: Boolean,
        activityListDTO: MapleActivitiesModel?,
        dialog: BottomSheetDialog
    ) {
        // Four cases, each followed by closing the sheet: a non-media file without a local copy is
        // downloaded; media without a copy opens the resource screen only when online; media with
        // a copy opens the resource screen; a local non-media file goes through openFileScreen.
        if (!isFileExist && !isMedia) {
            startFileDownload(activityListDTO)
        } else if (isMedia && !isFileExist) {
            if (ApplicationUtil.checkInternetConn(context)) {
                navigateToResouceScreen(activityListDTO)
            } else {
                context.showToast(R.string.no_internet_connection)
            }
        } else if (isMedia && isFileExist) {
            navigateToResouceScreen(activityListDTO)
        } else {
            openFileScreen(activityListDTO, isFileExist)
        }
        dialog.dismiss()
    }

    /**
     * **********************************************************************************************
     * Function for save manual completion into db and dismiss bottom dialog sheet
     * @param activityListDTO
     * @param dialog
     * **********************************************************************************************
     */
    private fun saveManualCompletionAndDismiss(
        activityListDTO: MapleActivitiesModel,
        dialog: BottomSheetDialog
    ) {
        // saveManualCompletionIntoDB is inherited; the sheet closes after the write.
        saveManualCompletionIntoDB(activityListDTO.cmId)
        dialog.dismiss()
    }

    /**
     * **********************************************************************************************
     * Function for download resource or dismiss dialog
     * @param isMedia
     * @param isFileExist
     * @param activityListDTO
     * @param dialog
     * **********************************************************************************************
     */
    private fun downloadOrDismiss(
        isMedia: Boolean, isFileExist: Boolean,
        activityListDTO: MapleActivitiesModel?,
        dialog: BottomSheetDialog
    ) {
        // Only a media file without a local copy is downloaded; in every other case, including the
        // cancel label shown when a copy exists, this button just closes the sheet.
        if (isMedia && !isFileExist) {
            startFileDownload(activityListDTO)
        }
        dialog.dismiss()
    }

    /**
     * **********************************************************
     * Function for saving user action for download and cancel
     * from bottomsheet in sharedpreference
     * @param isChecked
     * **********************************************************
     */
    private fun saveDontAskAction(isChecked: Boolean, dontAsKFor: String) {
        if (isChecked) {
            context.getSharedPreferences(
                ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
                Context.MODE_PRIVATE
            ).edit()
                .putString("file_btn_action", dontAsKFor).apply()
        }
    }

    /**
     * **********************************************************
     * Function for start to file download
     * @param activityListDTO
     * **********************************************************
     */
    private fun startFileDownload(activityListDTO: MapleActivitiesModel?) {
        // Only the file name is checked for emptiness here; checkDownloadingOnProgress separately
        // skips an item whose URL is empty.
        val fileUrlStr = activityListDTO!!.filename
        var list: MutableList<MapleActivitiesModel?>?
        if (fileUrlStr != null && !fileUrlStr.isEmpty()) {
            list = ArrayList()
            list.add(activityListDTO)
            // false makes the manager start downloads for this single item, which replaces the
            // list the manager held.
            checkDownloadingOnProgress(list, false)
        }
    }

    /**
     * **********************************************************
     * Function for check and open file screen
     * @param activityListDTO
     * @param isFileExist
     * **********************************************************
     */
    private fun openFileScreen(activityListDTO: MapleActivitiesModel?, isFileExist: Boolean) {
        try {
            // Nothing happens when no local copy exists.
            if (isFileExist) {
                val fileExtn = ApplicationUtil.getFileExt(activityListDTO!!.filename)!!.lowercase(Locale.getDefault())
                // PDF, video and image files open in the in-app resource screen; any other
                // extension goes to an external viewer through openPDF.
                if (fileExtn == "pdf" || videoTypeExtension.contains(
                        fileExtn
                    ) || imageTypeExtension.contains(fileExtn)
                ) {
                    navigateToResouceScreen(activityListDTO)
                } else {
                    // The detail row is loaded before launch so onActivityResult can read its cmid
                    // when the viewer returns.
                    activityModuleDTO =
                        TopicEntity(context).getActivityDetailFromDb(activityListDTO.cmId)
                    // fileLocal must be set, as onDownloadProgress does when a download finishes.
                    openPDF(activityListDTO.fileLocal!!, fileExtn, activityListDTO.cmId)
                }
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    /**
     * **********************************************************************************************
     * Function for saving file completion into db
     * @param cmId
     * **********************************************************************************************
     */
    private fun updateFileCompletionIntoDb(cmId: String?) {
        // A null or empty cmId writes nothing.
        if (cmId == null || cmId.isEmpty()) return
        saveActivityCompletionIntoDB(cmId)
    }

    /**
     * **********************************************************************************************
     * Function for mark complete activity
     * @param activityListDTO
     * @param position
     * **********************************************************************************************
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun markCompleteActivity(activityListDTO: ActivityModuleDTO, position: Int) {
        val topicEntity = TopicEntity(requireContext())
        if (activityListDTO.completionStatus == 1) {
            activityListDTO.completionStatus = 0
            activityListDTO.completionProgress = (0).toDouble()
        } else {
            activityListDTO.completionStatus = 1
            activityListDTO.completionProgress = (100).toDouble()
        }
        topicEntity.updateActivityCompletionStatus(activityListDTO, true)
        talbevelAllActivityAdapter!!.notifyDataSetChanged()
    }

    /**
     * **********************************************************************************************
     * Function called when activity view return
     * @param requestCode
     * @param resultCode
     * @param data
     * **********************************************************************************************
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12220 is the request code used when a downloaded file is opened
        if (requestCode == 12220) {
            // Only after a successful launch; activityModuleDTO must be set, as openFileScreen
            // does before it calls openPDF. openPDF already wrote completion at launch, so this
            // writes it again on return.
            if (activityLauncherStatus) {
                updateFileCompletionIntoDb(activityModuleDTO!!.cmid.toString())
            }
        }
    }

    /**
     * **********************************************************************************************
     * Function for open file
     * @param filePath
     * @param fileType
     * @param cmID
     * **********************************************************************************************
     */
    private fun openPDF(
        filePath: String,
        fileType: String,
        cmID: String?
    ) {
        // pdfIntent is set only for PDFs and then takes the place of the generic view intent.
        var pdfIntent: Intent? = null
        val file = File(filePath)
        Log.d("pdfFIle", "" + file)
        // The authority is the package name plus .provider, which must match the FileProvider
        // declared for the app.
        val path = FileProvider.getUriForFile(
            requireContext(),
            ApplicationUtil.getApplicatioContext().packageName + ".provider", file
        )
        Log.d("path", "" + path)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // ClipData carries the content URI so the read and write grants added below cover it.
        intent.clipData = ClipData.newRawUri("", path)
        // The MIME type is chosen by extension, ignoring case; docx maps to application/msword,
        // xlsx to the spreadsheetml type, and an unlisted csv falls through to application/csv.
        if (fileType.equals("doc", ignoreCase = true) || fileType.equals(
                "docx",
                ignoreCase = true
            )
        ) {
            intent.setDataAndType(path, "application/msword")
        } else if (fileType.equals("ppt", ignoreCase = true) || fileType.equals(
                "pptx",
                ignoreCase = true
            )
        ) {
            intent.setDataAndType(path, "application/vnd.ms-powerpoint")
        } else if (fileType.equals("xls", ignoreCase = true)) {
            intent.setDataAndType(path, "application/vnd.ms-excel")
        } else if (fileType.equals("xlsx", ignoreCase = true)) {
            intent.setDataAndType(
                path,
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )
        } else if (imageTypeExtension.contains(fileType.lowercase(Locale.getDefault()))) {
            intent.setDataAndType(path, "image/*")
        } else if (fileType.equals("htm", ignoreCase = true) || fileType.equals(
                "html",
                ignoreCase = true
            )
        ) {
            intent.setDataAndType(path, "text/html")
        } else if (fileType.equals("wav", ignoreCase = true) || fileType.equals(
                "mp3",
                ignoreCase = true
            )
        ) {
            intent.setDataAndType(path, "audio/*")
        } else if (fileType.equals("pdf", ignoreCase = true)) {
            // PDFs open in the in-app viewer, which receives the absolute path both as an extra
            // and through its static SAMPLE_FILE.
            pdfIntent = Intent(ApplicationUtil.getHomeInstance(), PdfViewerActivityClass::class.java)
            pdfIntent.putExtra(PdfViewerActivityClass.SAMPLE_FILE, file.absolutePath)
            PdfViewerActivityClass.SAMPLE_FILE = file.absolutePath
        } else {
            intent.setDataAndType(path, "application/$fileType")
        }
        // The grants apply to the view intent; the in-app PDF viewer gets a file path instead of a
        // content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            if (pdfIntent != null) {
                // Launching through startActivityFromFragment with 12220 routes the result back to
                // this fragment's onActivityResult.
                requireActivity().startActivityFromFragment(this, pdfIntent, 12220)
            } else {
                requireActivity().startActivityFromFragment(this, intent, 12220)
            }
            activityLauncherStatus = true
        } catch (e: ActivityNotFoundException) {
            // With no app for the type the flag stays false, a toast explains, and no completion
            // is recorded.
            activityLauncherStatus = false
            requireContext().showToast("There is no app to load corresponding file", Toast.LENGTH_LONG)
        }
        // Completion is written as soon as a viewer opens, not when it closes.
        if (activityLauncherStatus) {
            updateFileCompletionIntoDb(cmID)
        }
    }

    /**
     * **********************************************************************************************
     * Function for check resource type file and open it.
     * @param activityModuleDTO
     * **********************************************************************************************
     */
    private fun openMe(activityModuleDTO: ActivityModuleDTO) {
        this.activityModuleDTO = activityModuleDTO
        val extn = FilenameUtils.getExtension(activityModuleDTO.fileName).trim { it <= ' ' }
        val file = File(activityModuleDTO.fileLocalPath)
        if (file.exists()) {
            if (videoTypeExtension.contains(extn.lowercase(Locale.getDefault()))) {
                openVideoPlayer(activityModuleDTO, file)
            } else {
                openPDF(file.absolutePath, extn, activityModuleDTO.cmid.toString())
            }
        }
    }

    /**
     * **********************************************************************************************
     * Function for opening video player
     * @param dto
     * @param file
     * **********************************************************************************************
     */
    private fun openVideoPlayer(
        dto: ActivityModuleDTO,
        file: File
    ) {
        val path = file.absolutePath
        val sampleSource = MelimuAudioVideoSampleSource()
        val courseId = dto.courseid
        val topicId = dto.section
        sampleSource.a = Uri.fromFile(file).toString()
        sampleSource.b = dto.cmid.toString()
        val bundle = Bundle()
        bundle.putSerializable(
            "SAMPLE_SOURCE",
            sampleSource
        )
        val Fragment = VideoPlayerFragment.newInstance(
            VideoPlayerFragment::class.java.name,
            bundle
        )
        ApplicationUtil.openClass(Fragment, requireActivity() as AppCompatActivity?)
    }

    /**
     * **********************************************************************************************
     * Function for navigating into resource detail screen
     * @param activityListDTO
     * **********************************************************************************************
     */
    private fun navigateToResouceScreen(activityListDTO: MapleActivitiesModel?) {
        val bundle = Bundle()
        // The resource screen gets the server URL, local path, name, size, type and subtitle lists
        // of the item.
        bundle.putString("file_server_url", activityListDTO!!.fileurl)
        bundle.putString("file_cmId", activityListDTO.cmId)
        bundle.putString("file_local_path", activityListDTO.fileLocal)
        bundle.putString("file_name", activityListDTO.filename)
        bundle.putInt("file_size", activityListDTO.filesize)
        bundle.putString("file_activity_type", activityListDTO.type)
        bundle.putString("activity_name", activityListDTO.name)
        bundle.putStringArrayList("video_subtitle_list", activityListDTO.videoSubtitle)
        bundle.putStringArrayList("video_subtitle_fileType", activityListDTO.subtitleFileType)
        bundle.putString("folder_path", ApplicationUtil.getResourceFolderPath())
        val resourceFragment = TalbevelResourceDetailFragment()
        resourceFragment.arguments = bundle
        ApplicationUtil.replaceFragmentWithBackstack(resourceFragment)
    }

    /**
     * **********************************************************************************************
     * Function for navigate to forum fragment
     * @param activityListDTO
     * **********************************************************************************************
     */
    private fun navigateToForumFragment(activityListDTO: MapleActivitiesModel?) {
        val bundle = Bundle()
        // Forum, scorm and page screens open by class name through
        // openTeacherStudentNavigationFragment, with ids and titles in the bundle.
        bundle.putString("server_forum_id", activityListDTO!!.activityId)
        bundle.putString("course_id", activityListDTO.courseId)
        bundle.putString("forum_title", activityListDTO.name)
        bundle.putString("course_name", activityListDTO.courseName)
        bundle.putString("forum_cmId", activityListDTO.cmId)
        ApplicationUtil.openTeacherStudentNavigationFragment(
            context,
            "TalbevelForumDetailFragment",
            bundle
        )
    }

    /**
     * **********************************************************************************************
     * Function for navigating to scorm detail fragment
     * @param activityListDTO
     * **********************************************************************************************
     */
    private fun navigateToScomDetailFragment(activityListDTO: MapleActivitiesModel?) {
        val bundle = Bundle()
        bundle.putString("scorm_cmId", activityListDTO!!.cmId)
        bundle.putString("scorm_score", activityListDTO.score)
        bundle.putString("scorm_title", activityListDTO.name)
        bundle.putString("scorm_courseName", activityListDTO.courseName)
        bundle.putString("scorm_courseid", activityListDTO.courseId)
        bundle.putString("scorm_web_url", activityListDTO.webViewUrl)
        ApplicationUtil.openTeacherStudentNavigationFragment(
            context,
            "TalbevelScormDetailFragment",
            bundle
        )
    }

    /**
     * **********************************************************************************************
     * Function for opening external web url into webview
     * @param activityListDTO
     * @param webpgaeType
     * **********************************************************************************************
     */
    private fun openActivityInWebview(
        activityListDTO: MapleActivitiesModel?,
        webpgaeType: String?
    ) {
        // The web view opens only when the internet check passes; otherwise a toast is shown.
        if (ApplicationUtil.checkInternetStatus(context, 0)) {
            val bundle = Bundle()
            bundle.putString("web_title", activityListDTO!!.name)
            bundle.putString("web_url", activityListDTO.webViewUrl)
            // webpage_type is added only for a non-empty type; assignments and live classes opened
            // by other roles pass null and so send none.
            if (webpgaeType != null && !webpgaeType.isEmpty()) bundle.putString(
                "webpage_type",
                webpgaeType
            )
            val Fragment = TalbevelExternalWebViewPage.newInstance(
                TalbevelExternalWebViewPage::class.java.name,
                bundle
            )
            ApplicationUtil.openClass(Fragment, requireActivity() as AppCompatActivity?)
        } else {
            context.showToast(R.string.no_internet_connection)
        }

        //update notification entity into database
        val notificationEntity = NotificationEntity(context)
        // The read status is updated after either branch, so a tap while offline still marks the
        // notification read for this cmId and type.
        notificationEntity.updateReadStatusIntoDB(activityListDTO!!.cmId, webpgaeType)
    }

    /**
     * **********************************************************************************************
     * Function for add completions into layout
     * @param activityListDTO
     * @param linearLayout
     * **********************************************************************************************
     */
    private fun addCompletionsIntoLayout(
        activityListDTO: MapleActivitiesModel?,
        linearLayout: LinearLayout?
    ) {
        // Null criteria text adds no rows.
        val completionsText = activityListDTO!!.completionMsg ?: return
        var numbering = 1
        // Criteria are split on a literal pipe, trimmed and numbered from 1; 'Submit work |
        // Receive grade' gives '1. Submit work' and '2. Receive grade'. The split drops trailing
        // empty pieces, while inner empty pieces stay and get numbers.
        val completionText = Pattern.compile("\\|").split(completionsText)
        var completionText1 = arrayOfNulls<String>(completionText.size)
        for (i in completionText.indices) {
            completionText[i] = completionText[i].trim { it <= ' ' }
            completionText[i] = numbering++.toString() + ". " + completionText[i]
            completionText1[i] = completionText[i]
        }
        // Each numbered line becomes its own view appended to the criteria container.
        for (i in completionText1.indices) addTextViewIntoLinearLayout(
            completionText1[i],
            linearLayout!!
        )
    }

    /**
     * **********************************************************************************************
     * Function for add text view into layout
     * @param completionText
     * @param linearLayout
     * **********************************************************************************************
     */
    private fun addTextViewIntoLinearLayout(
        completionText: String?,
        linearLayout: LinearLayout
    ) {
        val textView = CustomAnimatedTextView(context, null)
        // Horizontal padding of 7 and vertical padding of 10 go through toPx; the text is capped
        // at two lines.
        val padding = context.toPx(7)
        val paddingVertical = context.toPx(10)
        textView.setPadding(padding, paddingVertical, padding, paddingVertical)
        textView.maxLines = 2
        textView.setText(completionText)
        // Text is white in dark mode and the theme color otherwise; the background uses that color
        // at alpha 13 of 255, about 5 percent opacity.
        val prim = if (isAppInDarkMode) Color.WHITE else darkLightModeWhiteAndPrimaryColor
        val prim1 = ColorUtils.setAlphaComponent(prim, 13)
        textView.background = ApplicationUtil.changeColorOfDrawable(
            context,
            R.drawable.talbevel_dotted_background,
            prim1, 2, prim1
        )
        textView.setTextColor(prim)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        var margin = 7
        // These margins are raw pixel values and do not go through toPx.
        layoutParams.setMargins(20, margin, 20, margin)
        textView.layoutParams = layoutParams
        linearLayout.addView(textView)
    }

    /**
     * **********************************************************************************************
     * Function for navigate into to assignment detail grade list screen
     * @param activityListDTO
     * **********************************************************************************************
     */
    private fun navigateToAssignmentScreen(activityListDTO: MapleActivitiesModel?) {
        // Students get the in-app grade list; other roles open the assignment in the web view.
        val fragment = TalbevelAssignmentDetailGradeList()
        val bundle = Bundle()
        bundle.putString("activity_id", activityListDTO!!.activityId.toString())
        bundle.putString("cmId", activityListDTO.cmId.toString())
        bundle.putString("topic_id", activityListDTO.section.toString())
        bundle.putString("type_label", activityListDTO.typeLabel)
        bundle.putString("name", activityListDTO.name)
        bundle.putString("type", activityListDTO.type)
        bundle.putString("web_url", activityListDTO.webViewUrl)
        if (activityListDTO.userRole == "student") {
            fragment.arguments = bundle
            ApplicationUtil.replaceFragmentWithBackstack(fragment)
        } else {
            openActivityInWebview(activityListDTO, null)
        }
    }

    /**
     * **********************************************************************************************
     * Function for navigating to secure video page
     * @param activityListDTO
     * **********************************************************************************************
     */
    private fun navigateToPlayingVideo(activityListDTO: MapleActivitiesModel?) {
        // Needs a connection; the progress shown next stays up until workerSucceed or workerFailed
        // hides it.
        if (ApplicationUtil.checkInternetStatus(requireContext(), 0)) {
            showProgess(requireContext().getString(R.string.text_message))
            val application = SyncEventManager.getInstance()
            // The subscription is added before the service is fired, so a fast result still
            // reaches workerSucceed. workerSucceed and workerFailed remove it again.
            application.addWorkerSubscriber(this)
            val service: INetworkService? = AppHelpers.createService(GetSecureVideoOtpService::class.java)
            if (service != null) {
                service.setContext(requireContext())
                // The video id set as entity id comes back through getworkerEntityID in
                // navigateToPlayerFragment.
                service.setEntityID(activityListDTO!!.videoId)
                service.setInput()
            }
            application.fireEventStartNetworkService(service)
        } else {
            requireContext().showToast(R.string.activity_updated)
        }
    }

    /**
     * Opens zoom and msteams items: students get the in-app description with ids, type and start
     * and end dates, and other roles get the web view.
     */
    private fun navigateToLiveClassScreen(activityListDTO: MapleActivitiesModel?) {
        val bundle = Bundle()
        bundle.putString("liveClassServerId", activityListDTO!!.activityId.toString())
        bundle.putString("liveClassCourseServerId", activityListDTO.courseId.toString())
        bundle.putString("liveClassTopicServerId", activityListDTO.section.toString())
        bundle.putString("liveClassCmID", activityListDTO.cmId.toString())
        bundle.putString("live_class_type", activityListDTO.type)
        bundle.putString("liveclass_startdate", activityListDTO.startDate)
        bundle.putString("liveclass_enddate", activityListDTO.endDate)
        if (activityListDTO.userRole == "student") {
            val fragment = TalbevelLiveClassDescriptionFragment()
            fragment.arguments = bundle
            ApplicationUtil.replaceFragmentWithBackstack(fragment)
        } else {
            openActivityInWebview(activityListDTO, null)
        }
    }

    /**
     * **********************************************************************************************
     * Function for navigate to page detail Fragment
     * @param activitiesModel
     * **********************************************************************************************
     */
    private fun navigateToPageFragment(activitiesModel: MapleActivitiesModel?) {
        val bundle = Bundle()
        // This screen name carries its subpackage prefix, unlike the forum and scorm names.
        bundle.putString("page_server_id", activitiesModel!!.activityId)
        bundle.putString("course_id", activitiesModel.courseId)
        bundle.putString("page_title", activitiesModel.name)
        bundle.putString("course_name", activitiesModel.courseName)
        bundle.putString("cmId", activitiesModel.cmId)
        ApplicationUtil.openTeacherStudentNavigationFragment(
            context,
            "page.TalbevelPageDetailFragment",
            bundle
        )
    }

    private fun navigateToQuizScreen(dto: ActivityModuleDTO) {
        val bundle = Bundle()
        bundle.putString("activity_id", dto.activityid.toString())
        bundle.putString("cmId", dto.cmid.toString())
        bundle.putString("topic_id", dto.section.toString())
        bundle.putString("type_label", dto.typeLabel)
        bundle.putString("name", dto.name)
        bundle.putString("type", dto.type)
        bundle.putString("web_url", dto.webViewUrl)
        ApplicationUtil.replaceFragmentWithBackstack(
            TalbevelQuizStartActivity.newInstance(
                "1001",
                bundle
            )
        )
    }

    /**
     * **********************************************************************************************
     * Function called when network service are successfully done
     * @param service
     * **********************************************************************************************
     */
    override fun workerSucceed(service: ISyncWorkerService?) {
        val application = SyncEventManager.getInstance()
        // Only the secure video OTP service unsubscribes this screen and leads to navigation. The
        // result is handled on the UI thread because this callback may arrive on another thread.
        if (service!!.workerServiceName == "mod_securevideo_get_securevideo_otp") {
            // After this, results of any service no longer reach this fragment.
            application.removeWorkerSubscriber(this)
            requireActivity().runOnUiThread(
                Runnable {
                    hideProgressAndNavigate(
                        service
                    )
                }
            )
        }
    }

    /**
     * **********************************************************************************************
     * Function for hiding progress and navigate to vdo cipher player
     * @param service
     * **********************************************************************************************
     */
    internal fun hideProgressAndNavigate(service: ISyncWorkerService) {
        // Progress is hidden before the player screen replaces this one.
        hideProgress()
        navigateToPlayerFragment(service)
    }

    /**
     * Function for navigating to player fragment
     *
     * @param service
     */
    private fun navigateToPlayerFragment(service: ISyncWorkerService) {
        val playerFragment = TalbevelRalroNiaPlayerFragment()
        val bundle = Bundle()
        // The entity id set in navigateToPlayingVideo is the video id given to the player.
        bundle.putString("video_id", service.getworkerEntityID())
        playerFragment.arguments = bundle
        ApplicationUtil.replaceFragmentWithBackstack(playerFragment)
    }

    /**
     * **********************************************************************************************
     * Function called when network service failed
     * @param service
     * **********************************************************************************************
     */
    override fun workerFailed(service: ISyncWorkerService?) {
        // Any failed service unsubscribes this fragment and hides progress without showing a
        // message.
        SyncEventManager.getInstance().removeWorkerSubscriber(this)
        requireActivity().runOnUiThread(Runnable { dismissProgressFor(this@MapleActivityListingFragment) })
    }

    private fun dismissProgressFor(fragment: MapleActivityListingFragment) {
        fragment.hideProgress()
    }

    /**
     * Start notifications are ignored.
     */
    override fun startWorker(service: ISyncWorkerService?, isStart: Boolean) {}

    /**
     * Downloads the item that onActivityItemClick stored when its options sheet opened.
     */
    override fun calledActivityCompletionCretria(data: Any?) {
        startFileDownload(activitiesModel)
    }

    /**
     * Static entry points that forward to private members, plus the factory that builds the
     * arguments onCreate expects.
     */
    companion object {
        /** Cancel on the delete alert: the dialog closes on its own. */
        @JvmStatic
        fun onAlertDialogClick(dialog: DialogInterface, which: Int) {
        }

        /** The runnable of workerFailed: clears the progress indicator. */
        @JvmStatic
        fun runActivityListingTask(fragment: MapleActivityListingFragment) {
            fragment.dismissProgressFor(fragment)
        }

        /** The activity handler's callback. */
        @JvmStatic
        fun handleActivityMessage(fragment: MapleActivityListingFragment, message: Message): Boolean =
            fragment.activityMessageHandler(message)

        /** The adapter's item click. */
        @JvmStatic
        fun onActivityItemViewClick(fragment: MapleActivityListingFragment, activitiesModel: MapleActivitiesModel, view: View, position: Int) {
            fragment.onActivityItemClick(activitiesModel, view, position)
        }

        /** The download manager's progress callback. */
        @JvmStatic
        fun onDownloadInfoUpdate(fragment: MapleActivityListingFragment, status: Int?, downloadInfo: DownloadInfo) {
            // Forwards unchanged; id parsing and status handling happen in onDownloadProgress.
            fragment.onDownloadProgress(status, downloadInfo)
        }

        /** The adapter's item long click. */
        @JvmStatic
        fun onActivityModelSelected(fragment: MapleActivityListingFragment, activitiesModel: MapleActivitiesModel, position: Int) {
            fragment.onActivityItemLongClick(activitiesModel, position)
        }

        /** Download button of the online alert sheet. */
        @JvmStatic
        fun onActivityItemClick(fragment: MapleActivityListingFragment, isMedia: Boolean, isFileExist: Boolean, activitiesModel: MapleActivitiesModel, dialog: app.tasks.ActivityViewHolder, view: View) {
            fragment.downloadOrDismiss(isMedia, isFileExist, activitiesModel, dialog)
        }

        /** Open/download button of the online alert sheet. */
        @JvmStatic
        fun onActivityItemActionClick(fragment: MapleActivityListingFragment, isMedia: Boolean, isFileExist: Boolean, activitiesModel: MapleActivitiesModel, dialog: app.tasks.ActivityViewHolder, view: View) {
            fragment.resourceActionOrDismiss(isMedia, isFileExist, activitiesModel, dialog)
        }

        /** Close button of the online alert sheet. */
        @JvmStatic
        fun onActivityViewHolderClick(dialog: app.tasks.ActivityViewHolder, view: View) {
            dialog.dismiss()
        }

        /** The activities whose downloads are tracked: resources and videos. */
        @JvmStatic
        fun matchesActivity(activitiesModel: MapleActivitiesModel): Boolean =
            activitiesModel.type == "resource" || activitiesModel.type == "video"

        /** Mark as complete in a file's bottom sheet (ActionClickListener2 kind 2). */
        @JvmStatic
        fun onMarkCompleteClick(fragment: MapleActivityListingFragment, activitiesModel: MapleActivitiesModel, dialog: app.tasks.ActivityViewHolder, view: View) {
            fragment.saveManualCompletionIntoDB(activitiesModel.cmId!!)
            dialog.dismiss()
        }

        /**
         * **********************************************************************************************
         * Function for new instance
         * @param fragmentName
         * @param bundle
         * @return
         * **********************************************************************************************
         */
        @JvmStatic
        fun newInstance(
            fragmentName: String,
            bundle: Bundle?
        ): MapleActivityListingFragment {
            // The name goes under fragmentname and the parameters are nested under parameters, the
            // shape that onCreate unpacks first.
            val fragment = MapleActivityListingFragment()
            val args = Bundle()
            args.putString("fragmentname", fragmentName)
            args.putBundle("parameters", bundle)
            fragment.arguments = args
            return fragment
        }
    }
}
