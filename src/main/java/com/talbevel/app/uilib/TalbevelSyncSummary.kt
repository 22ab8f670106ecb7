/*
 * Shows the progress and outcome of a data sync across eleven content sections, and lets the user
 * start, stop or retry it. The global state in SyncEventManager picks the header look: green when
 * synced, orange while running, red on error or stop. A per-section map, syncSectionData, holds a
 * status and a count for each row, and updateView draws the rows and the progress bar from it.
 * Sync, worker and network callbacks arrive through the subscriber interfaces and post codes to a
 * main-looper Handler, which picks the refresh. loadPage copies statuses from the shared
 * SyncStatusListDto map into the rows and reads counts from the local database. Subscriptions and
 * a local broadcast receiver follow the resume/pause and start/stop lifecycle callbacks.
 */
package com.talbevel.app.uilib

import logging.LogFileConfig

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talbevel.app.animation.CustomAnimatedImageButton
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView
import com.talbevel.app.bean.SyncStatusDto
import com.talbevel.app.bean.SyncStatusListDto
import com.talbevel.app.entities.CourseEntity
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncNetworkSubscriber
import com.talbevel.app.sync.interfaces.ISyncSubscriber
import com.talbevel.app.sync.interfaces.ISyncWorkerService
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncManager
import com.talbevel.app.uilib.databinding.TalbevelSyncSummaryBinding
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.SyncManagerUtil
import com.talbevel.app.util.SyncStripHandler
import com.talbevel.app.util.showToast

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import org.apache.log4j.Logger

/**
 * Sync Summary
 */

class TalbevelSyncSummary :
    TalbevelModuleSearchImplActivity(),
    ISyncSubscriber,
    ISyncWorkerSubscriber,
    ISyncNetworkSubscriber {

    /**
     * Class name in the form that isMyServiceRunning compares against each running service's
     * className.
     */
    private val syncServiceClass: String = "com.talbevel.app.background.BGNotificationService"
    /**
     * Inflated in onCreateView; because it is lateinit, any UI method reached before onCreateView
     * throws an uninitialized-property exception.
     */
    private lateinit var binding: TalbevelSyncSummaryBinding
    /**
     * Keys of the summary rows. prepareSyncSectionObj builds one entry per key, and updateView
     * divides the success count by the literal 11, which matches this array's size, so adding or
     * removing a section means changing both places.
     */
    private var syncSection: Array<String> = arrayOf(
        "courses",
        "topics",
        "activities",
        "assignments",
        "quizzes",
        "files",
        "forums",
        "achievements",
        "announcements",
        "liveSessions",
        "messages"
    )
    /**
     * Maps each section key to a map with "status" ("success", "fail", "stop" or anything else,
     * treated as waiting) and "count" (a number kept as a string). prepareSyncSectionObj replaces
     * it whole, while loadPage and fetchPreviousSyncInfoFromDb change the inner maps in place. It
     * is null until startWorking runs, and loadPage dereferences it with !!.
     */
    private var syncSectionData: Map<String, HashMap<String, String>>? = null
    /**
     * Created in initHandler during onViewCreated. Callbacks use handler?., so a message sent
     * before then is silently dropped.
     */
    private var handler: Handler? = null
    /**
     * Set by showLastSyncTimeOnUI and parsed with toLong in showSyncedSummary, so it must hold a
     * numeric string in the same units as ApplicationUtil.getCurrentUnixTime.
     */
    private var lastSyncTime: String? = null
    private var prefManager: SharedPreferences? = null
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Status entries keyed by web service name, taken from SyncStatusListDto. loadPage reads them
     * to decide each row's status.
     */
    private var mapSyncSummery: ConcurrentHashMap<String, SyncStatusDto>? = null
    /**
     * The host activity, cast in onAttach. A host that does not implement GetSelected makes
     * onAttach throw ClassCastException.
     */
    private var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null
    /**
     * Captured in onAttach. Most UI helpers dereference it with !!, so they must run only while
     * attached.
     */
    private var mContext: Context? = null


    // Creates a new instance of the sync summary screen
    companion object {
        /**
         * Puts the fragment name and the parameters bundle into arguments, which onCreate reads
         * back with arguments!!. An instance made without these arguments fails in onCreate. The
         * parameters bundle may be null.
         */
        @JvmStatic
        fun newInstance(fragmentname: String?, parameters: Bundle?): TalbevelSyncSummary {
            val talbevelSyncSummery = TalbevelSyncSummary()
            val args = Bundle()
            args.putString("fragmentname", fragmentname)
            args.putBundle("parameters", parameters)
            talbevelSyncSummery.arguments = args
            return talbevelSyncSummery
        }
    }


    /**
     * Builds the "activity_type" filter list: an empty or null module type gives an empty list
     * (tvTotalActivities passes ""), while "zoom" gives ["zoom"]. Navigation happens only after a
     * completed sync. A failed or interrupted sync shows the failure toast, and every other state,
     * including in progress, shows the wait toast.
     */
    fun openActivityInAllActivities(moduleType: String?) {
        val arrayList = ArrayList<String>()
        if (moduleType != null && moduleType.isNotEmpty()) {
            arrayList.add(moduleType)
        }
        val bundle = Bundle()
        bundle.putStringArrayList("activity_type", arrayList)
        when (SyncEventManager.getInstance().syncState) {
            SyncEventManager.SyncState.SYNC_COMPLETED -> {
                ApplicationUtil.replaceFragmentWithBackstack(
                    TalbevelAllActivitiesFragment.newInstance(
                        TalbevelAllActivitiesFragment::class.java.name, bundle
                    )
                )
            }

            SyncEventManager.SyncState.SYNC_FAILED, SyncEventManager.SyncState.SYNC_INTERUPPTED -> {
                mContext?.showToast(R.string.mel_sync_fail_msg)
            }

            else -> {
                mContext?.showToast(R.string.mel_sync_wait_msg)
            }
        }

    }

    /**
     * Uses the same sync-state gate as openActivityInAllActivities, but opens the destination by
     * its class-name string through openTeacherStudentNavigationFragment, with no bundle.
     */
    fun navigateToNextScreen(className: String) {
        when (SyncEventManager.getInstance().syncState) {
            SyncEventManager.SyncState.SYNC_COMPLETED -> {
                ApplicationUtil.openTeacherStudentNavigationFragment(mContext, className, null)
            }
            SyncEventManager.SyncState.SYNC_FAILED, SyncEventManager.SyncState.SYNC_INTERUPPTED -> {
                mContext?.showToast(R.string.mel_sync_fail_msg)
            }
            else -> {
                mContext?.showToast(R.string.mel_sync_wait_msg)
            }
        }
    }


    /**
     * One receiver is shared by the onStart and onResume registrations. Only the disconnect action
     * changes the screen; the other two actions are accepted and ignored. Any exception is logged
     * and swallowed, so a failure inside the UI update does not leave onReceive.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                printLog.log("TalbevelSyncSummary", "sync broadcast called " + intent.action)
                when (intent.action) {
                    "com.display.summary" -> {}
                    "com.net.check.broadcast" -> {}
                    "com.net.broadcast.disconnected" -> updateUiToSyncFail()
                }
            } catch (e: Exception) {
                ApplicationUtil.loggerInfo(e)
                e.printStackTrace()
            }
        }
    }


    //setting the background color for views on basis of sync state
    private fun changeColorSyncView(colorId: Int) {
        // mContext!! throws if this runs before onAttach has stored a context.
        val color = ContextCompat.getColor(
            mContext!!,
            colorId
        )


        binding.catvSyncBtn.backgroundTintList = ColorStateList.valueOf(color)
        binding.syncProgress.progressTintList = ColorStateList.valueOf(color)
        binding.ivSyncCheck.imageTintList = ColorStateList.valueOf(color)
        // withAlpha(13) keeps the same hue at 13/255 opacity (about 5%), so the container gets
        // only a faint wash of the state color.
        binding.llcSync.setBackgroundTintList(ColorStateList.valueOf(color).withAlpha(13))
        binding.syncStatus.setTextColor(color)


    }

    /**
     * loadPage("") reads the status map that getSyncSummary stored just before it, and it writes
     * into syncSectionData. That map must already exist, which startWorking ensures by calling
     * prepareSyncSectionObj first.
     */
    private fun checkSyncState() {
        // refresh the summary if a sync is already in progress when the user opens this page
        val syncEventManager = SyncEventManager.getInstance()
        if (syncEventManager.syncState == SyncEventManager.SyncState.SYNC_INPROGRESS) {
            getSyncSummary()
            loadPage("")
        }
    }

    /**
     * Refreshes the status map, then records this worker's result through SyncManagerUtil, keyed
     * by the worker service name and the current SyncManager.syncId. It then asks the main thread
     * to redraw.
     */
    private fun checkWorkerServiceResponse(iWorkerService: ISyncWorkerService, isServiceSuccess: Boolean) {
        getSyncSummary()
        val actionName = iWorkerService.workerServiceName
        val resultClass = iWorkerService
        val syncUtil = SyncManagerUtil.getSyncSyncManagerUtilInstance(
            iWorkerService.workerContext
        )
        SyncManager.getInstance()
        syncUtil.setWorkerServicesSyncStatus(
            actionName, iWorkerService.workerContext, resultClass, isServiceSuccess,
            SyncManager.syncId
        )
        // The user-token worker is recorded but triggers no redraw. Every other worker posts
        // what=0, which handleSyncMessage sends to its default branch and so to loadPage.
        if (ApplicationConstantBase.GET_USER_TOKEN != actionName) {
            handler?.sendEmptyMessage(0)
        }
    }

    /**
     * Always zero; nothing is stored or computed for this property.
     */
    val syncScheduleTime: Long
        get() = 0

    /**
     * Switches the shared download directory to this screen's folder name only when a parameters
     * bundle came with the arguments.
     */
    private fun initBundle() {
        if (bundle != null) {
            ApplicationUtil.DOWNLOADING_DIRECTORY =
                ApplicationUtil.getInstance().activityContext.getString(R.string.DownDir_syncSummary)
        }
    }

    private fun initData() {
    }

    /**
     * Tying the Handler to the main looper moves UI work from callbacks on any thread onto the
     * main thread.
     */
    private fun initHandler() {
        handler = Handler(Looper.getMainLooper()) { msg -> handleSyncMessage(msg) }
    }

    /**
     * Every message first redraws the header for the current global state, then acts on the code:
     * 1 resets every row to waiting, 2 shows the red retry header, and any other code (0 or 3 from
     * the callbacks) runs loadPage. Returning false lets the Handler's own handleMessage run as
     * well.
     */
    fun handleSyncMessage(msg: Message): Boolean {
        showSyncContainerUi()
        when (msg.what) {
            1 -> {
                showStatusSyncRowUI("wait")
            }

            2 -> {
                retrySync()
            }

            else -> {
                loadPage("")
            }
        }
        return false
    }

    /**
     * Each summary row opens its own list. The activity rows pass a module-type filter ("" for
     * all, then "zoom", "assign", "quiz", "resource", "forum"). Every destination is gated on the
     * sync having completed.
     */
    private fun initListener() {
        binding.cvCourseDetail.setOnClickListener {
            navigateToNextScreen("TalbevelCourseListFragment")
        }
        binding.cvAchievementDetails.setOnClickListener { openUserInfo() }
        binding.cvAnnouncementDetails.setOnClickListener {
            navigateToNextScreen("AnnouncementListFragment")
        }
        binding.cvMessagesDetails.setOnClickListener {
            navigateToNextScreen("TalbevelParticipantListActivity")
        }
        binding.tvTotalActivities.setOnClickListener {
            openActivityInAllActivities("")
        }
        binding.cvLiveSessionDetails.setOnClickListener {
            openActivityInAllActivities("zoom")
        }
        binding.tvTotalAssign.setOnClickListener {
            openActivityInAllActivities("assign")
        }
        binding.tvTotalQuiz.setOnClickListener {
            openActivityInAllActivities("quiz")
        }
        binding.tvTotalFiles.setOnClickListener {
            openActivityInAllActivities("resource")
        }
        binding.tvTotalForum.setOnClickListener {
            openActivityInAllActivities("forum")
        }
        if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE == "fesv3") {
            // The click listener is still attached below, but a disabled view does not deliver
            // clicks, so the messages row stays inert for this short code.
            binding.clMessagesDetails.setEnabled(false)
        }
        binding.clMessagesDetails.setOnClickListener { openParticipantListFragment() }
        // The same button starts a sync when idle and stops it while one is starting or running;
        // startSyncProcess decides which.
        binding.catvSyncBtn.setOnClickListener {
            startSyncProcess()
        }
    }

    /**
     * Reads the login token and user id from the login preferences, using "" when either is
     * missing, and passes them to the user info screen. It uses the same completed/failed/other
     * gate as the other navigation methods.
     */
    fun openUserInfo() {
        val sharedPreferences = mContext!!.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE)
        val userBundle = Bundle()
        userBundle.putString("user_token", sharedPreferences.getString(ApplicationConstantBase.LOGIN_TOKEN, ""))
        userBundle.putString("user_Id", sharedPreferences.getString(ApplicationConstantBase.LOGIN_USERID, ""))
        when (SyncEventManager.getInstance().syncState) {
            SyncEventManager.SyncState.SYNC_COMPLETED -> {
                ApplicationUtil.openTeacherStudentNavigationFragment(
                    mContext,
                    "MapleUserInfoFragment",
                    userBundle
                )
            }

            SyncEventManager.SyncState.SYNC_FAILED, SyncEventManager.SyncState.SYNC_INTERUPPTED -> {
                mContext?.showToast(R.string.mel_sync_fail_msg)
            }

            else -> {
                mContext?.showToast(R.string.mel_sync_wait_msg)
            }
        }
    }

    /**
     * Opens the participant list with back-stack support, gated on sync state like the other row
     * actions.
     */
    fun openParticipantListFragment() {
        when (SyncEventManager.getInstance().syncState) {
            SyncEventManager.SyncState.SYNC_COMPLETED -> {
                ApplicationUtil.replaceFragmentWithBackstack(
                    TalbevelParticipantListActivity.newInstance(
                        TalbevelParticipantListActivity::class.java.name,
                        null
                    )
                )
            }

            SyncEventManager.SyncState.SYNC_FAILED, SyncEventManager.SyncState.SYNC_INTERUPPTED -> {
                mContext?.showToast(R.string.mel_sync_fail_msg)
            }

            else -> {
                mContext?.showToast(R.string.mel_sync_wait_msg)
            }
        }
    }

    /**
     * Does nothing unless the database returns at least one row. After a completed sync, it takes
     * the first row and copies each section key's value into that row's count. It marks every
     * section "success", even one whose key the row lacks. For example, a row {"courses"="5"}
     * gives courses count "5", and forums keeps its earlier count (e.g. "0") but still shows
     * success. The rows are redrawn in any state once data exists.
     */
    private fun fetchPreviousSyncInfoFromDb() {
        val syncEventManager = SyncEventManager.getInstance()
        val items = UserEntity().fetchPreviousSyncInfoFromDb(mContext)
        if (items != null && items.isNotEmpty()) {
            Log.d("SYNC_STATUS", syncEventManager.syncState.name)

            if (syncEventManager.syncState == SyncEventManager.SyncState.SYNC_COMPLETED) {
                val syncInfo = items[0]
                for (key in syncSectionData!!.keys) {
                    val status = syncSectionData!![key]!!
                    var data: String?
                    if (syncInfo[key].also { data = it } != null) {
                        status["count"] = data!!
                    }
                    status["status"] = "success"
                }
            }
            updateView()
        }
    }

    /**
     * Success joins the count and the success text with a space: count "12" gives "12 " plus the
     * text, and an empty count leaves a leading space. "fail" and "stop" map to fixed messages,
     * and any other status, such as "wait", shows the waiting text.
     */
    private fun getSyncStatusText(count: String, successTextId: Int, status: String): String {
        var message = ""

        if (status == "success") {
            message = count + " " + mContext!!.getString(successTextId)
        } else if (status == "fail") {
            message = mContext!!.getString(R.string.mel_sync_error)
        } else if (status == "stop") {
            message = mContext!!.getString(R.string.mel_sync_stopped)
        } else {
            message = mContext!!.getString(R.string.mel_Waiting_to_sync)
        }

        return message
    }

    /**
     * Stores whatever syncStatusList returns, which may be null or empty; loadPage returns early
     * in both cases.
     */
    private fun getSyncSummary() {
        //Gather the current sync status list
        mapSyncSummery = SyncStatusListDto.getSyncListStatusDtoInstance().syncStatusList
    }

    /**
     * The log file path must be set before configure() applies the configuration. MLog is obtained
     * afterwards, so it writes to the configured file.
     */
    private fun initializeLogger() {
        val logFileConfig = LogFileConfig()
        ApplicationUtil.getInternalStoragePath()
        logFileConfig.setLogFile(
            context,
            ApplicationUtil.getTalbevelFolderPath() + File.separator + ApplicationConstant.LOG_FILE_NAME
        )
        logFileConfig.configure()
        MLog = Logger.getLogger(ModuleActivity::class.java)
    }

    /**
     * Passing Int.MAX_VALUE asks for every running service the system reports. The match is an
     * exact comparison with each component's className. context!! throws when the screen is not
     * attached.
     */
    private fun isMyServiceRunning(serviceClass: String): Boolean {
        val manager = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Network results do not change this screen; refreshes come from startNetworkHit and the
     * worker callbacks instead.
     */
    override fun networkFailed(iNetwork: INetworkService) {
    }

    override fun networkSucceed(iService: ISyncWorkerService) {}


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps this instance, with its maps and handler, across configuration changes of the
        // host.
        retainInstance = true
    }

    /**
     * The host must implement GetSelected, or the cast throws; the same host is used later as Home
     * and as AppCompatActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    /**
     * Back always opens the settings screen through openClassFinish. Returning true tells the
     * caller the back press was handled here.
     */
    override fun onBackPressedFragment(): Boolean {
        val bundle: Bundle? = null
        val fragment =
            TalbevelSettingActivity.newInstance(TalbevelSettingActivity::class.java.name, bundle)
        ApplicationUtil.openClassFinish(fragment, mContext as AppCompatActivity)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments come from newInstance; the parameters bundle, stored in the inherited
        // bundle field, may be null.
        fragmnetName = arguments!!.getString("fragmentname")
        bundle = arguments!!.getBundle("parameters")

    }

    /**
     * initContext runs before inflation. The view is created detached (attachToRoot false) so the
     * container can add it, and the logger is reconfigured on each view creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initContext(mContext);
        binding = TalbevelSyncSummaryBinding.inflate(inflater, container, false);
        initializeLogger();
        return binding.root;
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with subscribeNetworkServiceCalls in onResume, so sync callbacks stop reaching the
        // screen while it is not in the foreground.
        unSubscribeNetworkCalls()
    }
    override fun onResume() {
        super.onResume()

        sendAnalyticsData("Sync Summary")
        showHideToolbarWithDrawerBackBtn(true, false)
        subscribeNetworkServiceCalls()
        // Reports this screen to the host so it can mark its current selection.
        getSelected!!.getSelectedFragmentName(38, false)
        printLog.log("sync summary", "sync summury onresume called")

        // Records this class as the current screen in the shared field of the base class.
        currentClassName = TalbevelSyncSummary::class.java.name

        // This filter adds "com.display.summary", which the onStart filter does not include.
        val msgFilter = IntentFilter("com.display.summary")
        msgFilter.addAction("com.net.check.broadcast")
        msgFilter.addAction("com.net.broadcast.disconnected")
        val localBroadcastManager = LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext())
        // This registers the same receiver for the summary and network actions, replacing the
        // registration made in onStart.
        localBroadcastManager.unregisterReceiver(broadcastReceiver)
        localBroadcastManager.registerReceiver(broadcastReceiver, msgFilter)
    }

    /**
     * Registers only the two network actions; onResume later widens this. onStop removes whichever
     * registration is current.
     */
    override fun onStart() {
        super.onStart()
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext!!)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.net.check.broadcast")
        intentFilter.addAction("com.net.broadcast.disconnected")
        localBroadcastManager?.registerReceiver(
            broadcastReceiver, intentFilter
        )
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the shared receiver, whether it was last registered by onStart or by
        // onResume.
        localBroadcastManager?.unregisterReceiver(broadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        (mContext as Home).getCurrentMenuId(0);
        setToolbar();
        // Order matters: the handler must exist before onResume subscribes to callbacks that post
        // to it. The listeners and startWorking need the binding from onCreateView.
        initHandler();
        initListener();
        startWorking();
    }

    override fun setHelpURL(){
        // The help link comes from a string resource; context!! throws if the screen is detached.
        this.helpWebURL = context!!.getString(R.string.syncHelpUrl)
    }

    override fun setSyncHighScheduleTime(context: Context) {
        //Do nothing
    }

    override fun setSyncScheduleTime(syncScheduleTime: Long) {
    }

    /**
     * Every network request that starts while a status list exists posts what=3, so the rows are
     * rebuilt through loadPage on the main thread.
     */
    override fun startNetworkHit(iNetworkservice: INetworkService) {
        if (SyncStatusListDto.getSyncListStatusDtoInstance()
                .syncStatusList != null
        ) {
            handler?.sendEmptyMessage(3)
        }
    }

    override fun startWorker(iWorkerService: ISyncWorkerService, workerStatus: Boolean) {
    }

    /**
     * what=2 redraws the header for the current state and then shows the red retry header.
     */
    override fun syncInteruppted(actionId: Boolean, context: Context, messageString: String) {
        handler?.sendEmptyMessage(2)
    }

    override fun syncStarted(actionId: Boolean, context: Context) {
        Log.d("SYNC_SCREEN", "sync started")
    }

    /**
     * Takes the status map and queues a redraw (what=3), then clears the shared list so the next
     * sync starts from an empty list. The redraw runs later on the main thread.
     */
    override fun syncSucceed(actionId: Boolean, context: Context, messageString: String) {
        val mapSyncListStatusDto = SyncStatusListDto.getSyncListStatusDtoInstance()
        mapSyncSummery = mapSyncListStatusDto.syncStatusList
        handler?.sendEmptyMessage(3)
        if (mapSyncListStatusDto.syncStatusList != null) {
            mapSyncListStatusDto.syncStatusList.clear()
        }
    }

    override fun workerFailed(iWorkerService: ISyncWorkerService) {
        checkWorkerServiceResponse(iWorkerService, false)
    }

    override fun workerSucceed(iWorkerService: ISyncWorkerService) {
        checkWorkerServiceResponse(iWorkerService, true)
    }

    /**
     * Gives the same red header as showSyncErrorUi, but leaves the row statuses unchanged.
     */
    private fun retrySync(){
        binding.catvSyncBtn.visibility = View.VISIBLE
        binding.syncProgress.visibility = View.GONE
        binding.catLastSynced.visibility = View.VISIBLE
        //setting the background color to Red
        changeColorSyncView(R.color.color_assignment_red)
        setSyncIconAtImageView("fail", binding.ivSyncCheck)
        binding.syncStatus.text = mContext?.getString(R.string.mel_sync_error)
        binding.catvSyncBtn.text = mContext?.getString(R.string.retrybtn)
    }

    /**
     * Chooses the header from the global state. SYNC_STARTED also resets every row to waiting
     * before showing the in-progress header, while SYNC_INPROGRESS keeps the rows as they are, so
     * live counts survive. Any state not listed leaves the screen unchanged.
     */
    private fun showSyncContainerUi() {
        val syncEventManager = SyncEventManager.getInstance()
        when (syncEventManager.syncState) {
            SyncEventManager.SyncState.SYNC_COMPLETED -> {
                showSyncedSummary()
            }

            SyncEventManager.SyncState.SYNC_INPROGRESS, SyncEventManager.SyncState.SYNC_STARTED -> {
                if (syncEventManager.syncState == SyncEventManager.SyncState.SYNC_STARTED) {
                    showStatusSyncRowUI("wait")
                }
                showSyncInProgressUi()
            }

            SyncEventManager.SyncState.SYNC_STOPPED -> {
                showSyncStoppedUi()
            }

            SyncEventManager.SyncState.SYNC_INTERUPPTED, SyncEventManager.SyncState.SYNC_FAILED -> {
                showSyncErrorUi()
            }

            else -> {}
        }
    }

    /**
     * Marking every row "fail" resets each count to "0", so every row shows the error text with a
     * warning icon, and the progress bar drops to 0.
     */
    private fun showSyncErrorUi() {
        binding.catvSyncBtn.visibility = View.VISIBLE;
        binding.syncProgress.visibility = View.GONE;
        binding.catLastSynced.visibility = View.VISIBLE;

        //setting the background color to Red
        changeColorSyncView(R.color.color_assignment_red);

        //showing the alert icon as ERROR
        setSyncIconAtImageView("fail", binding.ivSyncCheck);

        //updating the strip row status
        showStatusSyncRowUI("fail");

        //showing txt SYNC ERROR
        binding.syncStatus.setText(mContext?.getString(R.string.mel_sync_error));

        //setting txt as Retry
        binding.catvSyncBtn.setText(mContext?.getString(R.string.retrybtn));
    }

    /**
     * The state is set to SYNC_FAILED before posting what=2. When that message runs,
     * showSyncContainerUi then takes the error branch, and retrySync finishes the header.
     * Meanwhile the rows are set to failed at once, below.
     */
    private fun showSyncFailedUi() {
        val syncEventManager = SyncEventManager.getInstance()
        syncEventManager.syncState = SyncEventManager.SyncState.SYNC_FAILED
        handler?.sendEmptyMessage(2)
        prepareSyncSectionObj("fail")
        updateView()
    }

    /**
     * The whole header is first tinted orange, then only the button is tinted red, since while
     * running it acts as the stop control.
     */
    private fun showSyncInProgressUi() {
        //setting the background color to ORANGE
        changeColorSyncView(R.color.color_activity_orange)

        //getting resource color from the resource id
        val color = ContextCompat.getColor(
            mContext!!,
            R.color.color_assignment_red
        )

        binding.catvSyncBtn.backgroundTintList = ColorStateList.valueOf(color)
        binding.catvSyncBtn.visibility = View.VISIBLE
        binding.catvSyncBtn.text = mContext?.getString(R.string.mel_stop_sync)
        binding.syncStatus.text = mContext?.getString(R.string.sync_in_progress)
        binding.syncProgress.visibility = View.VISIBLE
        binding.catLastSynced.visibility = View.GONE

        setSyncIconAtImageView("wait", binding.ivSyncCheck)
    }

    /**
     * "stop" makes every row show the stopped message with a warning icon, and the header offers a
     * retry.
     */
    private fun showSyncStoppedUi() {
        binding.catvSyncBtn.visibility = View.VISIBLE
        binding.syncProgress.visibility = View.GONE
        binding.catLastSynced.visibility = View.VISIBLE
        //setting the background color to Red
        changeColorSyncView(R.color.color_assignment_red)
        //setting the alert icon as ERROR
        setSyncIconAtImageView("fail", binding.ivSyncCheck)
        //updating the strip row status
        showStatusSyncRowUI("stop")

        binding.syncStatus.text = mContext?.getString(R.string.mel_sync_stopped_uptodate)
        binding.catvSyncBtn.text = mContext?.getString(R.string.retrybtn)
    }

    /**
     * Shows the green completed header, then refills the row counts from the database through
     * fetchPreviousSyncInfoFromDb.
     */
    private fun showSyncedSummary() {
        // setting the background color to green
        changeColorSyncView(R.color.color_activity_green);

        //fetches the last sync date from database
        showLastSyncTimeOnUI();

        //showing btn
        binding.catvSyncBtn.visibility = View.VISIBLE;
        // showLastSyncTimeOnUI must run first, because it sets lastSyncTime. The threshold is
        // 30*60 = 1800 units: with lastSyncTime 1000, a current time of 2900 exceeds 2800 and
        // shows "sync now", while 2700 shows "sync again". A null or non-numeric lastSyncTime
        // throws here.
        val currentTime = ApplicationUtil.getCurrentUnixTime();
        if (currentTime > (lastSyncTime!!.toLong() + (30 * 60))) {
            binding.catvSyncBtn.setText(mContext?.getString(R.string.sync_now))
        } else {
            binding.catvSyncBtn.setText(mContext?.getString(R.string.sync_again));

        }

        binding.syncStatus.setText(mContext?.getString(R.string.sync_updated));
        //setting the alert icon to SUCCESS
        setSyncIconAtImageView("success", binding.ivSyncCheck);
        binding.syncProgress.visibility = View.GONE;
        binding.catLastSynced.visibility = View.VISIBLE;
        fetchPreviousSyncInfoFromDb();
    }

    /**
     * Turns the stored last-sync time into relative wording through getAgoTime and puts it after
     * the "last synced" label.
     */
    private fun showLastSyncTimeOnUI() {
        //fetches the last sync date from database
        lastSyncTime = UserEntity().fetchLastSyncTime();
        //getting time intervals in words
        val lastSyncedTime = ApplicationUtil.getAgoTime(lastSyncTime, mContext);
        //showing the last sync date on screen
        binding.catLastSynced.text =
            mContext?.getString(R.string.last_synced) + " " + lastSyncedTime
    }

    /**
     * Resets every row to the given status with count "0", discarding any counts gathered so far,
     * then redraws.
     */
    private fun showStatusSyncRowUI(message: String) {
        prepareSyncSectionObj(message)
        updateView()
    }

    /**
     * Builds fresh inner maps each time, so earlier row maps and their counts are dropped. Every
     * one of the eleven keys is present afterwards, and updateView depends on that for its
     * percentage.
     */
    private fun prepareSyncSectionObj(defaultStatus: String) {
        val syncObj: MutableMap<String, HashMap<String, String>> =
            HashMap()
        for (i in syncSection.indices) {
            val obj = HashMap<String, String>()
            obj["status"] = defaultStatus
            obj["count"] = "0"
            syncObj[syncSection[i]] = obj
        }
        syncSectionData = syncObj
    }

    /**
     * Acts as a toggle: it starts a sync unless one is starting or running, in which case it stops
     * it. Subscribing comes before the state change and the service start, so early callbacks
     * reach this screen. SYNC_STARTED is set before the service starts, so a second tap goes to
     * stopSync.
     */
    fun startSyncProcess() {
        val syncEventManager = SyncEventManager.getInstance()
        if (syncEventManager.syncState != SyncEventManager.SyncState.SYNC_STARTED && syncEventManager.syncState != SyncEventManager.SyncState.SYNC_INPROGRESS) {
            //checking the internet connection for sync
            if (ApplicationUtil.checkInternetConn(mContext)) {
                //subscribing the callbacks of sync
                subscribeNetworkServiceCalls()

                // At this point sync is going to start so update it in sync state
                syncEventManager.syncState = SyncEventManager.SyncState.SYNC_STARTED

                //api called for sync
                ApplicationUtil.startSyncService(mContext, true)
            } else {
                mContext?.showToast(R.string.no_internet_connect)
            }
        } else {
            stopSync()
        }
    }

    /**
     * Order matters: prepareSyncSectionObj must come first because loadPage, reached through
     * checkSyncState, dereferences syncSectionData. Live statuses load only while a sync is
     * running, stored counts only after a completed one, and the header is drawn last.
     */
    private fun startWorking() {

        prefManager = mContext?.getSharedPreferences(
            ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
            Context.MODE_PRIVATE
        )

        // Mark every section as waiting.
        prepareSyncSectionObj("wait")


        checkSyncState()

        fetchPreviousSyncInfoFromDb()

        showSyncContainerUi()
    }

    /**
     * Notifies the sync strip first, then drops every subscriber, including this screen, marks the
     * sync stopped and shuts it down. The final redraw takes the stopped branch. This screen
     * subscribes again on the next onResume or startSyncProcess.
     */
    private fun stopSync() {

        updateSyncSnacStatus()

        //clears all the subscriber list from SyncEventManager
        val syncEventManager = SyncEventManager.getInstance()
        syncEventManager.clearSubscriberLists()

        // mark the sync as stopped
        syncEventManager.syncState = SyncEventManager.SyncState.SYNC_STOPPED

        //shut down the running sync
        ApplicationUtil.shutDownSync(mContext)
        showSyncContainerUi()
    }

    /**
     * Called from both onResume and startSyncProcess. The network list is checked with
     * indexOfNetworkSubscriber, so this screen is added there at most once.
     */
    private fun subscribeNetworkServiceCalls() {
        val syncEventManager = SyncEventManager.getInstance()
        syncEventManager.addSyncSubscriber(this)

        //subscribing the callbacks of the worker services into the sync manager
        syncEventManager.addWorkerSubscriber(this)

        //subscribing the network callbacks into the sync manager
        val index = syncEventManager.indexOfNetworkSubscriber(this)
        if (index == -1) {
            syncEventManager.networkSubscribers.add(this)
        }
    }

    /**
     * Removes this screen from the worker, network and sync subscriber lists. The network removal
     * runs only when the index shows the screen is present.
     */
    private fun unSubscribeNetworkCalls() {

        val syncEventManager = SyncEventManager.getInstance()

        //unsubscribing the callbacks of the worker services from the sync manager
        syncEventManager.removeWorkerSubscriber(this)

        //unsubscribing the network callbacks from the sync manager
        val index = syncEventManager.indexOfNetworkSubscriber(this)
        if (index > -1) {
            syncEventManager.networkSubscribers.remove(this)
        }

        //unsubscribing the callbacks of sync
        syncEventManager.removeSyncSubscriber(this)
    }

    /**
     * A count of "0" is treated as none and picks the "no activities" text. For example,
     * {"status"="success","count"="0"} shows the no-activities message, while count "7" shows "7 "
     * plus the activities text. A missing "status" entry throws at the !! below.
     */
    private fun updateActivitySyncRowUI(syncDetails: HashMap<String, String>) {
        var countSyncStatus: String = ""
        val countValue = syncDetails["count"]
        if (countValue != "0") {
            countSyncStatus = syncDetails["count"] ?: ""
        }
        val status = syncDetails["status"]!!

        val successResId =
            if (countSyncStatus.isNotEmpty()) R.string.mel_activities_synced else R.string.mel_no_activities_synced;

        setSyncIconAtImageView(status, binding.ivActivityCheck)
        binding.tvTotalActivities.setText(getSyncStatusText(countSyncStatus, successResId, status))
    }

    /**
     * Same rule as updateActivitySyncRowUI for the achievements row, shown through
     * ivTotalAchievementCheck and tvCreditCount.
     */
    private fun updateAchievementSyncRowUI(syncDetails: HashMap<String, String>) {
        var countSyncStatus: String = ""
        val countValue = syncDetails["count"]
        if (countValue != "0") {
            countSyncStatus = syncDetails["count"] ?: ""
        }
        val status = syncDetails["status"]!!

        val successResId =
            if (countSyncStatus.isNotEmpty()) R.string.mel_achievement_synced else R.string.mel_no_achievement_synced;

        setSyncIconAtImageView(status, binding.ivTotalAchievementCheck)
        binding.tvCreditCount.setText(getSyncStatusText(countSyncStatus, successResId, status))
    }

    /**
     * Same count and status rule for the announcements row, shown through ivTotalAnnouncementCheck
     * and tvAnnouncementCount.
     */
    private fun updateAnnoucementSyncRowUI(syncDetails: HashMap<String, String>) {
        var countSyncStatus: String = ""
        val countValue = syncDetails["count"]
        if (countValue != "0") {
            countSyncStatus = syncDetails["count"] ?: ""
        }
        val status = syncDetails["status"]!!

        val successResId =
            if (countSyncStatus.isNotEmpty()) R.string.mel_announcements_synced else R.string.mel_no_announcements_synced;

        setSyncIconAtImageView(status, binding.ivTotalAnnouncementCheck)
        binding.tvAnnouncementCount.setText(getSyncStatusText(countSyncStatus, successResId, status))
    }

    /**
     * Same rule for the messages row; a count of "0" selects the no-messages text in
     * tvMessagesCount.
     */
    private fun updateMessageSyncRowUI(syncDetails: HashMap<String, String>) {
        var countSyncStatus: String = ""
        val countValue = syncDetails["count"]
        if (countValue != "0") {
            countSyncStatus = syncDetails["count"] ?: ""
        }
        val status = syncDetails["status"]!!

        val successResId =
            if (countSyncStatus.isNotEmpty()) R.string.mel_Messages_synced else R.string.mel_no_messages_synced;

        setSyncIconAtImageView(status, binding.ivTotalMessagesCheck)
        binding.tvMessagesCount.setText(getSyncStatusText(countSyncStatus, successResId, status))
    }

    /**
     * Same rule for the live-session row, whose count loadPage gathers from the zoom and msteam
     * module types.
     */
    private fun updateLiveClassSyncRowUi(syncDetails: HashMap<String, String>) {
        var countSyncStatus: String = ""
        val countValue = syncDetails["count"]
        if (countValue != "0") {
            countSyncStatus = syncDetails["count"] ?: ""
        }
        val status = syncDetails["status"]!!

        val successResId =
            if (countSyncStatus.isNotEmpty()) R.string.mel_livesession_synced else R.string.mel_no_livesession_synced;

        setSyncIconAtImageView(status, binding.ivTotalLiveSessionCheck)
        binding.tvLiveSessionCount.setText(getSyncStatusText(countSyncStatus, successResId, status))
    }

    /**
     * Same rule for the assignments row, shown through ivAssignCheck and tvTotalAssign.
     */
    private fun updateAssignmentSyncRowUI(syncDetails: HashMap<String, String>) {
        var countSyncStatus: String = ""
        val countValue = syncDetails["count"]
        if (countValue != "0") {
            countSyncStatus = syncDetails["count"] ?: ""
        }
        val status = syncDetails["status"]!!

        val successResId =
            if (countSyncStatus.isNotEmpty()) R.string.mel_assignments_synced else R.string.mel_no_assignments_synced;

        setSyncIconAtImageView(status, binding.ivAssignCheck)
        binding.tvTotalAssign.setText(getSyncStatusText(countSyncStatus, successResId, status))
    }

    /**
     * Same rule for the courses row; the count comes from CourseEntity in loadPage or from the
     * stored sync row.
     */
    private fun updateCourseSyncRowUI(syncDetails: HashMap<String, String>) {
        var countSyncStatus: String = ""
        val countValue = syncDetails["count"]
        if (countValue != "0") {
            countSyncStatus = syncDetails["count"] ?: ""
        }
        val status = syncDetails["status"]!!

        val successResId =
            if (countSyncStatus.isNotEmpty()) R.string.mel_courses_synced else R.string.mel_no_courses_synced;

        setSyncIconAtImageView(status, binding.ivTotalCoursesCheck)
        binding.tvTotalCourse.setText(getSyncStatusText(countSyncStatus, successResId, status))
    }

    /**
     * Same rule for the files row, whose count loadPage gathers for the resource module type.
     */
    private fun updateFileSyncRowUI(syncDetails: HashMap<String, String>) {
        var countSyncStatus: String = ""
        val countValue = syncDetails["count"]
        if (countValue != "0") {
            countSyncStatus = syncDetails["count"] ?: ""
        }
        val status = syncDetails["status"]!!

        val successResId =
            if (countSyncStatus.isNotEmpty()) R.string.mel_files_synced else R.string.mel_no_files_synced;

        setSyncIconAtImageView(status, binding.ivFilesCheck)
        binding.tvTotalFiles.setText(getSyncStatusText(countSyncStatus, successResId, status))
    }

    /**
     * Same rule for the forums row, shown through ivForumCheck and tvTotalForum.
     */
    private fun updateForumSyncRowUI(syncDetails: HashMap<String, String>) {
        var countSyncStatus: String = ""
        val countValue = syncDetails["count"]
        if (countValue != "0") {
            countSyncStatus = syncDetails["count"] ?: ""
        }
        val status = syncDetails["status"]!!

        val successResId =
            if (countSyncStatus.isNotEmpty()) R.string.mel_forums_synced else R.string.mel_no_forums_synced;

        setSyncIconAtImageView(status, binding.ivForumCheck)
        binding.tvTotalForum.setText(getSyncStatusText(countSyncStatus, successResId, status))
    }

    /**
     * Same rule for the quizzes row, shown through ivQuizCheck and tvTotalQuiz.
     */
    private fun updateQuizSyncRowUI(syncDetails: HashMap<String, String>) {
        var countSyncStatus: String = ""
        val countValue = syncDetails["count"]
        if (countValue != "0") {
            countSyncStatus = syncDetails["count"] ?: ""
        }
        val status = syncDetails["status"]!!

        val successResId =
            if (countSyncStatus.isNotEmpty()) R.string.mel_quizzes_synced else R.string.mel_no_quizzes_synced;

        setSyncIconAtImageView(status, binding.ivQuizCheck)
        binding.tvTotalQuiz.setText(getSyncStatusText(countSyncStatus, successResId, status))
    }

    /**
     * Same rule for the topics row, shown through topicCheck and tvTotalTopic.
     */
    private fun updateTopicSyncRowUI(syncDetails: HashMap<String, String>) {
        var countSyncStatus: String = ""
        val countValue = syncDetails["count"]
        if (countValue != "0") {
            countSyncStatus = syncDetails["count"] ?: ""
        }
        val status = syncDetails["status"]!!

        val successResId =
            if (countSyncStatus.isNotEmpty()) R.string.mel_topics_synced else R.string.mel_no_topics_synced;

        setSyncIconAtImageView(status, binding.topicCheck)
        binding.tvTotalTopic.setText(getSyncStatusText(countSyncStatus, successResId, status))
    }

    private fun updateSyncSnacStatus() {
        // postValue can be called from any thread; LiveData delivers the refresh value to
        // observers on the main thread.
        SyncManager.getInstance().progressLiveData.postValue("com.refresh.syncdone")
        // Sends message code 7 to the strip handler owned by the home instance.
        val instance = SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance())
        val message = Message()
        message.what = 7
        instance.sendMessage(message)
    }

    /**
     * Runs when the disconnect broadcast arrives. It unsubscribes first, so later callbacks from
     * the broken sync cannot overwrite the failure screen. A sync that already completed keeps its
     * summary.
     */
    private fun updateUiToSyncFail() {
        val syncEventManager = SyncEventManager.getInstance()

        // stop listening to the sync callbacks

        unSubscribeNetworkCalls()

        if (syncEventManager.syncState != SyncEventManager.SyncState.SYNC_COMPLETED) {
            showSyncFailedUi()
        }
    }

    /**
     * Draws each present, non-empty row in a fixed order, then sets the progress bar from the
     * share of sections marked success. It does nothing while the section map is null or empty.
     */
    private fun updateView() {
        if (syncSectionData == null || syncSectionData!!.isEmpty()) {
            return
        }
        var updateSyncData: HashMap<String, String>? = syncSectionData!!["courses"]
        if (updateSyncData != null && !updateSyncData.isEmpty()) {
            updateCourseSyncRowUI(updateSyncData)
        }

        updateSyncData = syncSectionData!!["topics"]
        if (updateSyncData != null && !updateSyncData.isEmpty()) {
            updateTopicSyncRowUI(updateSyncData)
        }

        updateSyncData = syncSectionData!!["activities"]
        if (updateSyncData != null && !updateSyncData.isEmpty()) {
            updateActivitySyncRowUI(updateSyncData)
        }

        updateSyncData = syncSectionData!!["assignments"]
        if (updateSyncData != null && !updateSyncData.isEmpty()) {
            updateAssignmentSyncRowUI(updateSyncData)
        }

        updateSyncData = syncSectionData!!["quizzes"]
        if (updateSyncData != null && !updateSyncData.isEmpty()) {
            updateQuizSyncRowUI(updateSyncData)
        }

        updateSyncData = syncSectionData!!["files"]
        if (updateSyncData != null && !updateSyncData.isEmpty()) {
            updateFileSyncRowUI(updateSyncData)
        }

        updateSyncData = syncSectionData!!["forums"]
        if (updateSyncData != null && !updateSyncData.isEmpty()) {
            updateForumSyncRowUI(updateSyncData)
        }

        updateSyncData = syncSectionData!!["achievements"]
        if (updateSyncData != null && !updateSyncData.isEmpty()) {
            updateAchievementSyncRowUI(updateSyncData)
        }
        updateSyncData = syncSectionData!!["announcements"]
        if (updateSyncData != null && !updateSyncData.isEmpty()) {
            updateAnnoucementSyncRowUI(updateSyncData)
        }
        updateSyncData = syncSectionData!!["liveSessions"]
        if (updateSyncData != null && !updateSyncData.isEmpty()) {
            updateLiveClassSyncRowUi(updateSyncData)
        }

        updateSyncData = syncSectionData!!["messages"]
        if (updateSyncData != null && !updateSyncData.isEmpty()) {
            updateMessageSyncRowUI(updateSyncData)
        }

        var syncTotal = 0
        for (key in syncSectionData!!.keys) {
            val `val` = syncSectionData!![key]!!
            if (`val`["status"] == "success") {
                syncTotal++
            }
        }
        // Integer division by the section count: for example, 5 successes give 500/11 = 45, and
        // all 11 give 100. Rows that are waiting, failed or stopped add nothing.
        val perctTotal = (syncTotal * 100) / 11

        binding.syncProgress.progress = perctTotal
    }


    /**
     * Uses the toolbar from the base class: it hides the login header and the search button, and
     * shows the shared header with the sync title. The casts throw if those ids hold other view
     * types.
     */
    private fun setToolbar() {
        val toolbarhome: View = toolbar.findViewById(R.id.login_header)
        toolbarhome.visibility = View.GONE

        val headerAll: View = toolbar.findViewById(R.id.all_header)
        headerAll.visibility = View.VISIBLE

        val imageButton = toolbar.findViewById<View>(R.id.searchbtnmain) as CustomAnimatedImageButton
        imageButton.visibility = View.GONE

        val syncTitle = toolbar.findViewById<View>(R.id.topHeaderText) as SimpleAlphaAnimatedTextView
        syncTitle.visibility = View.VISIBLE
        syncTitle.setText(R.string.sync)

    }

    /**
     * Success shows a green check, "fail" and "stop" show a red warning, and any other status
     * shows an orange spinning loader. The final states reset the rotation and clear the
     * animation, so a loader started earlier on the same view stops. The tint is applied after the
     * drawable is chosen.
     */
    private fun setSyncIconAtImageView(status: String, imageView: ImageView) {

        val colorCode: Int

        when (status) {

            "success" -> {

                colorCode = R.color.color_activity_green;

                imageView.setImageResource(R.drawable.ic_circle_check_green);
                imageView.setRotationY(0f);
                imageView.animation = null;

            }

            "fail", "stop" -> {

                colorCode = R.color.color_assignment_red;

                imageView.setImageResource(0);
                imageView.setImageResource(R.drawable.ic_warning);
                imageView.setRotationY(0f);
                imageView.animation = null;

            }

            else -> {
                colorCode = R.color.orange_dot_color;

                setLoaderAtImageView(imageView);


            }

        }
        val color = ContextCompat.getColor(
            mContext!!,
            colorCode
        )
        imageView.setColorFilter(color);

    }

    /**
     * Flips the loader image with a 180° Y rotation, then starts the rotate animation on it;
     * setSyncIconAtImageView undoes both for the final states.
     */
    private fun setLoaderAtImageView(imageView: ImageView) {
        imageView.setImageResource(R.drawable.ic_loader_gif);
        imageView.setRotationY(180f);
        imageView.startAnimation(
            AnimationUtils.loadAnimation(
                mContext, R.anim.rotate
            )
        );
    }

    /**
     * Returns early when there is no status map. For each section whose trigger key is present, it
     * copies the status from a status entry into the row and recounts that section from the
     * database. The rows are redrawn once at the end. syncSectionData must already exist, which
     * startWorking ensures.
     */
    fun loadPage(moduleType: String) {

        if (mapSyncSummery == null || mapSyncSummery!!.isEmpty()) {
            return
        }

        // Load Course Data Summery
        if (mapSyncSummery!!.containsKey("local_talbevel_app_get_users_courses_list")) {
            // containsKey is checked first, and ConcurrentHashMap holds no null values, so the get
            // finds an entry for this key.
            val dtoObj: SyncStatusDto? =
                mapSyncSummery!!["local_talbevel_app_get_users_courses_list"]
            val syncObj = syncSectionData!!["courses"]
            if (syncObj != null && !syncObj.isEmpty()) {
                syncObj["status"] = dtoObj!!.status
                // Get data from database
                "".also { syncObj["count"] = CourseEntity(mContext).courseCount.toString() }
            }
        }


        // Load Topic Data Summery
        if (mapSyncSummery!!.containsKey("local_talbevel_app_get_course_topics")) {
            val dtoObj: SyncStatusDto? =
                mapSyncSummery!!["local_talbevel_app_get_course_topics"]
            val syncObj = syncSectionData!!["topics"]
            if (syncObj != null && !syncObj.isEmpty()) {
                syncObj["status"] = dtoObj!!.status
                // Get data from database
                "".also { syncObj["count"] = TopicEntity(mContext).topicCount.toString() }
            }
        }

        // Load Activity Data Summery
        if (mapSyncSummery!!.containsKey("local_talbevel_app_get_course_modules")) {
            val dtoObj: SyncStatusDto? =
                mapSyncSummery!!["local_talbevel_app_get_course_modules"]
            val syncObj = syncSectionData!!["activities"]
            if (syncObj != null && !syncObj.isEmpty()) {
                // Activities are counted by getTopicActivityCount with an empty filter string,
                // while the typed rows below pass quoted module names.
                syncObj["status"] = dtoObj!!.status
                // Get data from database
                val count: String = ""
                "".also { syncObj["count"] = TopicEntity(mContext).getTopicActivityCount(count).toString() }
            }
        }

        // Load Assignment Data Summery
        if (mapSyncSummery!!.containsKey("local_melimucourse_get_assignment_List")) {
            // For assignments, the key checked above and the key read here differ. The row changes
            // only when the submissions entry exists, hence the dtoObj null check.
            val dtoObj: SyncStatusDto? =
                mapSyncSummery!!["local_talbevel_app_assign_get_submissions"]
            val syncObj = syncSectionData!!["assignments"]
            if (syncObj != null && !syncObj.isEmpty() && dtoObj != null) {
                syncObj["status"] = dtoObj.status
                // Get data from database
                var count: String = "'assign'"
                "".also { syncObj["count"] = TopicEntity(mContext).getTopicActivityCount(count).toString() }
            }
        }

        // Load Quiz Data Summery
        if (mapSyncSummery!!.containsKey("local_melimucourse_get_quizzes_List")) {
            // Quizzes also read a different key from the one checked, so the row changes only when
            // that entry is present.
            val dtoObj: SyncStatusDto? =
                mapSyncSummery!![ApplicationConstant.GET_QUIZ_REVIEW_MODIFIED_TIME_LIST]
            val syncObj = syncSectionData!!["quizzes"]
            if (syncObj != null && !syncObj.isEmpty() && dtoObj != null) {
                syncObj["status"] = dtoObj.status
                // Get data from database
                var count: String = "'quiz'"
                "".also { syncObj["count"] = TopicEntity(mContext).getTopicActivityCount(count).toString() }
            }
        }

        // Load Files Data Summery
        if (mapSyncSummery!!.containsKey("local_melimucourse_get_topic_resources_List")) {
            val dtoObj: SyncStatusDto? =
                mapSyncSummery!!["local_melimucourse_get_topic_resources_List"]
            val syncObj = syncSectionData!!["files"]
            if (syncObj != null && !syncObj.isEmpty()) {
                syncObj["status"] = dtoObj!!.status
                // Get data from database
                var count: String = "'resource'"
                "".also { syncObj["count"] = TopicEntity(mContext).getTopicActivityCount(count).toString() }
            }
        }

        // Load Forums Data Summery
        if (mapSyncSummery!!.containsKey("local_talbevel_app_get_forums_List")) {
            // Forums take their status from a separate entry and are skipped when that entry is
            // missing.
            val dtoObj: SyncStatusDto? =
                mapSyncSummery!![ApplicationConstant.GET_FORUM_DISCUSSION_POST_CHECKSUM]
            val syncObj = syncSectionData!!["forums"]
            if (syncObj != null && !syncObj.isEmpty() && dtoObj != null) {
                syncObj["status"] = dtoObj.status
                // Get data from database
                var count: String = "'forum'"
                "".also { syncObj["count"] = TopicEntity(mContext).getTopicActivityCount(count).toString() }
            }
        }

        // Achievements are triggered by one key but take their status from another, and the count
        // comes from UserEntity rather than TopicEntity.
        if (mapSyncSummery!!.containsKey(ApplicationConstantBase.MAPLE_CERTIFICATE_LIST_DETAIL)) {
            val dtoObj: SyncStatusDto? =
                mapSyncSummery!![ApplicationConstantBase.GET_AWARD_LIST_DETAIL]
            val syncObj = syncSectionData!!["achievements"]
            if (syncObj != null && !syncObj.isEmpty() && dtoObj != null) {
                syncObj["status"] = dtoObj.status
                // Get data from database
                "".also { syncObj["count"] = UserEntity(mContext).getUserAchievementCount().toString() }
            }
        }

        if (mapSyncSummery!!.containsKey("local_announcement_get_announcement_details")) {
            val dtoObj: SyncStatusDto? =
                mapSyncSummery!!["local_announcement_get_announcement_details"]
            val syncObj = syncSectionData!!["announcements"]
            if (syncObj != null && !syncObj.isEmpty()) {
                syncObj["status"] = dtoObj!!.status
                // Get data from database
                "".also { syncObj["count"] = UserEntity(mContext).getAnnouncementCount().toString() }
            }
        }

        if (mapSyncSummery!!.containsKey("local_talbevel_app_get_live_classes_list")) {
            val dtoObj: SyncStatusDto? =
                mapSyncSummery!!["local_talbevel_app_get_live_classes_list"]
            // The live-session count covers both module types, passed as one quoted,
            // comma-separated string.
            val syncObj = syncSectionData!!["liveSessions"]
            if (syncObj != null && !syncObj.isEmpty()) {
                syncObj["status"] = dtoObj!!.status
                // Get data from database
                var count: String = "'zoom','msteam'"
                "".also { syncObj["count"] = TopicEntity(mContext).getTopicActivityCount(count).toString() }
            }
        }

        if (mapSyncSummery!!.containsKey(ApplicationConstantBase.GET_USER_MESSAGES)) {
            val dtoObj: SyncStatusDto? =
                mapSyncSummery!![ApplicationConstantBase.GET_USER_MESSAGES]
            val syncObj = syncSectionData!!["messages"]
            if (syncObj != null && !syncObj.isEmpty()) {
                syncObj["status"] = dtoObj!!.status
                // Get data from database
                "".also { syncObj["count"] = UserEntity(mContext).getUserMessagesCount().toString() }
            }
        }
        // A single redraw after all sections are filled, so the progress bar reflects every status
        // update together.
        updateView();
    }
}
