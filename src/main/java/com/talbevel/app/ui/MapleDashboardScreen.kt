/*
 * Builds the learner's home screen: greeting and avatar, the latest announcement, paged course
 * cards, upcoming events, activity types and the last-read topic. Data flows through
 * DashboardModel, which is an Observable. onViewCreated registers this screen as its observer and
 * starts DashboardTask threads with modes 1 and 0. update() then receives the results on the UI
 * thread, keyed by bundle keys, and the "DashboardData" result starts one more task with mode 2.
 * Before events are shown, recurring meetings are expanded into one item per occurrence that has
 * not yet ended, and the items are sorted by start. Refresh broadcasts received between onStart
 * and onStop reload from the database. The shared CourseDownloadManager reports finished course
 * downloads back through this screen as its listener. Toolbar views belong to the host and are
 * looked up in initialiseToolbar, so that call has to come before setListener and fetchDataFromDb.
 */
package com.talbevel.app.ui

import app.tasks.ActivityViewHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayoutMediator
import com.talbevel.app.adapter.CourseListPageAdapter
import com.talbevel.app.adapter.DashBoardActivitiesListAdapter
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.bean.AnnouncementDTO
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.bean.LastReadRecordDTO
import com.talbevel.app.dialogfragments.TalbevelAnnouncementBottomsheetFragment
import com.talbevel.app.entities.MessageEntity
import com.talbevel.app.entities.NotificationEntity
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.interfaces.TalbevelCourseDownloadListener
import com.talbevel.app.manager.CourseDownloadManager
import com.talbevel.app.showCase.GuideView
import com.talbevel.app.showCase.config.Gravity
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.ui.databinding.MapleDashboardBinding
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelAllActivitiesFragment
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.uilib.TalbevelParticipantListActivity
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.showToast
import com.talbevel.app.util.checkScreenRotationInPortrait
import app.courselist.DashboardModel
import app.courselist.DashboardTask
import app.dialog.DownloadBottomSheet
import app.dialog.DownloadProceedListener
import app.ui.list.ActivityAdapter
import guide.GuideStep
import showcase.GuideViewBuilder
import showcase.TourListener
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Observable
import java.util.Observer

/**
 * Implements Observer to receive DashboardModel results and TalbevelCourseDownloadListener to hear
 * about finished downloads from the shared manager; java.util.Observer and Observable are
 * deprecated on current Java, which this suppression covers.
 */
@Suppress("DEPRECATION")
class MapleDashboardScreen : TalbevelModuleSearchImplActivity(), Observer, TalbevelCourseDownloadListener {

    /**
     * Set in onAttach; the lazy properties below read it with !!, so none of them may be touched
     * before the screen is attached.
     */
    private var mContext: Context? = null
    /**
     * Toolbar views are found in initialiseToolbar; until then they are null and every ?. call on
     * them does nothing.
     */
    private var profileImage: ImageView? = null
    private var notificationBtn: ImageView? = null
    private var searchBtn: ImageView? = null
    /**
     * Holds the first entry of the latest announcement list; the banner tap opens it, and it stays
     * null until announcements arrive.
     */
    private var announcementData: AnnouncementDTO.Data? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding:MapleDashboardBinding

    /**
     * The attached context cast in onAttach; a host that does not implement GetSelected makes
     * attach throw ClassCastException.
     */
    lateinit var getSelected: TalbevelDirectionHelpImplActivity.GetSelected
    private var messageBtn: ImageView? = null
    private var viewBookmark: ImageButton? = null
    /**
     * The tour step currently built; fetchShowCaseData checks it to avoid starting a second tour,
     * and a landscape change dismisses it.
     */
    private var guideView: GuideView? = null
    /**
     * Rebuilt by showCaseView in tour order; it holds only the views that were visible when the
     * steps were built.
     */
    private var guideSteps = arrayListOf<GuideStep>()
    /**
     * Filled by filterCourse from the latest course list; navigateToTopicScreen reorders one of
     * these two lists and passes it on.
     */
    private var packageCourse: ArrayList<CourseListDTO>? = null
    private var singleCourse: ArrayList<CourseListDTO>? = null

    private var notificationTxtCount: CustomAnimatedTextView? = null
    private var msgTxtCount: CustomAnimatedTextView? = null
    /**
     * The latest non-empty course list; onCourseDownloaded marks items in it before refreshing the
     * pager.
     */
    var courseDataList: ArrayList<CourseListDTO> = ArrayList()

    // shared download manager, created once and refreshed with this screen's context
    private val fileDownloadManager: CourseDownloadManager by lazy {
        // Runs once per screen instance on first access, so the screen must already be attached
        // for mContext!! to succeed.
        val applicationContext = mContext!!.applicationContext
        val folderPath = ApplicationUtil.getResourceFolderPath()
        // Double-checked creation: the second read inside the lock lets two threads that race here
        // end up sharing a single instance.
        var manager = CourseDownloadManager.instance
        if (manager == null) {
            synchronized(CourseDownloadManager.Companion) {
                manager = CourseDownloadManager.instance
                if (manager == null) {
                    manager = CourseDownloadManager()
                    CourseDownloadManager.instance = manager
                }
            }
        }
        // On every first access from a new screen instance, the shared manager gets this app
        // context and folder path, and its current course, topic and module are cleared.
        manager!!.apply {
            context = applicationContext
            currentCourse = null
            currentTopic = null
            currentModule = null
            resourceFolderPath = folderPath
            applicationUtil = ApplicationUtil.getInstance()
        }
    }

    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * The Observable that DashboardTask threads fill; update() reads its fields after each
     * notification.
     */
    private val dashboardViewModel: DashboardModel by lazy {
        DashboardModel(mContext!!)
    }

    private val coursePagViewAdapter: CourseListPageAdapter by lazy {
        // The theme color is read once, when the adapter is created; populateCourseListData later
        // sets themeColor separately for each load.
        CourseListPageAdapter(mContext!!, darkLightModeWhiteAndPrimaryColor)
    }

    private val eventListAdapter: ActivityAdapter by lazy {
        ActivityAdapter()
    }

    private val dashBoardActivitiesListAdapter: DashBoardActivitiesListAdapter by lazy {
        DashBoardActivitiesListAdapter()
    }

    companion object {
        /** The notification count passes its tap on to the notification button. */
        @JvmStatic
        fun performNotificationClick(screen: MapleDashboardScreen, view: View) {
            // Does nothing while the toolbar views are not yet looked up.
            screen.notificationBtn?.performClick()
        }

        /** The announcement banner opens the announcement it shows. */
        @JvmStatic
        fun showAnnouncementDetail(screen: MapleDashboardScreen, view: View) {
            // A tap before any announcement has loaded does nothing.
            val announcement = screen.announcementData
            if (announcement != null) {
                screen.showAnnouncementDialog(announcement)
            }
        }

        @JvmStatic
        fun openMessageScreen(screen: MapleDashboardScreen, view: View) {
            screen.navigateToMessageScreen()
        }

        /** The message count passes its tap on to the message button. */
        @JvmStatic
        fun performMessageClick(screen: MapleDashboardScreen, view: View) {
            screen.messageBtn?.performClick()
        }

        @JvmStatic
        fun openProfileScreen(screen: MapleDashboardScreen, view: View) {
            screen.navigateToProfileScreen()
        }

        @JvmStatic
        fun openUpcomingEvents(screen: MapleDashboardScreen, view: View) {
            screen.navigateToUpcomingEventScreen()
        }

        /** The announcement card opens the list of all the announcements. */
        @JvmStatic
        fun openAnnouncementListFragment(announcementList: ArrayList<AnnouncementDTO.Data>, view: View) {
            // Passes the full list, whereas the banner opens only the first entry in a sheet.
            ApplicationUtil.replaceFragmentWithBackstack(AnnouncementListFragment(announcementList))
        }

        /**
         * Wraps the fragment name and the caller's bundle under "fragmentname" and "parameters",
         * the same argument shape used for the bottom sheets below; a null name or bundle is
         * stored as null.
         */
        fun newInstance(fragmentNameFCM: String?, bundle: Bundle?): MapleDashboardScreen {
            val fragmentDashBoard = MapleDashboardScreen()
            val bundleFrag = Bundle()
            bundleFrag.putString("fragmentname", fragmentNameFCM)
            bundleFrag.putBundle("parameters", bundle)
            fragmentDashBoard.arguments = bundleFrag
            return fragmentDashBoard
        }

        /** Opens the global search (the toolbar's search button). */
        @JvmStatic
        fun handleClick(view: View) {
            // The search screen starts with empty parameters.
            val bundle = Bundle()
            ApplicationUtil.replaceFragmentWithBackstack(
                TalbevelGlobalSearchListFragment.newInstance(
                    TalbevelGlobalSearchListFragment::class.java.name,
                    bundle
                )
            )
        }

        @JvmStatic
        fun openCourseList(view: View) {
            ApplicationUtil.replaceFragmentWithBackstack(TalbevelCourseListFragment())
        }

        @JvmStatic
        fun openAnnouncementList(view: View) {
            ApplicationUtil.replaceFragmentWithBackstack(AnnouncementListFragment())
        }

        @JvmStatic
        fun openActivityTypeList(view: View) {
            ApplicationUtil.replaceFragmentWithBackstack(TalbevelActivityTypeListFragment())
        }

        @JvmStatic
        fun openNotifications(view: View) {
            ApplicationUtil.replaceFragmentWithBackstack(TalbevelNotificationFragment())
        }
    }

    /**
     * Both refresh actions reload the dashboard from the database, and any other action is
     * ignored; LocalBroadcastManager delivers on the main thread, which fetchDataFromDb needs
     * because it touches views.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "talbevel.course.refresh", "com.refresh.syncdone" -> fetchDataFromDb()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(
            "DASHBOARD_LOADING_TIME",
            "onAttach ${ApplicationUtil.getCurrentUnixTime()}"
        )
        // Stored before anything reads it; every lazy property and all later lifecycle steps use
        // this context.
        mContext = context
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(
            "DASHBOARD_LOADING_TIME",
            "onCreateView ${ApplicationUtil.getCurrentUnixTime()}"
        )
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = MapleDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the toolbar views must exist before setListener and fetchDataFromDb use them,
     * the adapters are attached before any results arrive, and initStudentDetail registers the
     * observer before fetchDataFromDb starts its task, so no notification is lost.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        forcePassword()
        activeBottomMenu(R.id.actionHome)

        (mContext as Home).getCurrentMenuId(66)
        // Reports a view_screen analytics event for this screen.
        sendAnalyticEventDataFireBase("MapleDashboardScreen", "", "dashboard", "", "view_screen")
        initialiseToolbar()
        initRecyclerView()
        fetchCourseDetailFromServer()
        initStudentDetail()
        // Counters and the mode-0 load run on each view creation and again on every refresh
        // broadcast.
        fetchDataFromDb()

        setThemeColor()
        setListener()

    }

    /**
     * Registers this screen as the shared manager's download listener; onDestroyView removes it
     * again.
     */
    private fun setListener() {
        fileDownloadManager.downloadListener = this
        binding.llcTvGoToCalendar.setOnClickListener { openUpcomingEvents(this, it) }
        notificationBtn?.setOnClickListener { openNotifications(it) }
        notificationTxtCount?.setOnClickListener { performNotificationClick(this, it) }
        searchBtn?.setOnClickListener { handleClick(it) }
        binding.llcSeeAllCourse.setOnClickListener { openCourseList(it) }
        // The banner opens the single loaded announcement, while the navigation card opens the
        // full list.
        binding.llcAnnouncement.setOnClickListener { showAnnouncementDetail(this, it) }
        binding.cvAnnouncementNavigation.setOnClickListener { openAnnouncementList(it) }
        binding.llcSeeAllActivities.setOnClickListener { openActivityTypeList(it) }

    }

    /**
     * Applies the theme colors. The text colors set at the end depend on dark mode and override
     * the earlier calendar-link color.
     */
    private fun setThemeColor() {
        binding.ivAnnouceIcon.setColorFilter(primaryThemeColor)
        binding.ivMoveForword.setColorFilter(primaryThemeColor)
        binding.tvAnnouncementTitle.setTextColor(primaryThemeColor)
        binding.tvGoToCalendar.setTextColor(darkLightModeTextColor)
        // The drawable has to be a LayerDrawable that holds a GradientDrawable layer with id
        // progressBar; a resource of another shape throws ClassCastException here, and a missing
        // resource makes the !! throw.
        val progBackground = ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_bg_rounder_corner_white_5dp) as LayerDrawable?
        val gradientDrawable = progBackground!!.findDrawableByLayerId(R.id.progressBar)as GradientDrawable
        // Both gradient stops get the same color, which gives a solid fill.
        gradientDrawable.colors = intArrayOf(secondaryThemeColor, secondaryThemeColor)
        progBackground.setDrawableByLayerId(R.id.progressBar, gradientDrawable)
        binding.progressViewLayout.background = progBackground

        val isDarkMode = isAppInDarkMode
        val color = if (isDarkMode) Color.WHITE else primaryThemeColor
        binding.seeAll.setTextColor(color)
        binding.tvSeeAllActivities.setTextColor(color)
        binding.tvGoToCalendar.setTextColor(color)

    }

    override fun onStart() {
        super.onStart()
        Log.d(
            "DASHBOARD_LOADING_TIME",
            "onStart ${ApplicationUtil.getCurrentUnixTime()}"
        )
        // Registration is paired with the unregister in onStop, so refresh broadcasts reload data
        // only while the screen is started.
        localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        val filter = IntentFilter()
        filter.addAction("com.refresh.syncdone")
        filter.addAction("talbevel.course.refresh")
        localBroadcastManager?.registerReceiver(broadcastReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        // The bookmark button is looked up nowhere in this class, so this line has an effect only
        // if something else assigns it.
        viewBookmark?.visibility = View.GONE
        localBroadcastManager?.unregisterReceiver(broadcastReceiver)
    }

    /**
     * Shows the bottom navigation and the toolbar actions each time the screen resumes; onPause
     * hides them again.
     */
    override fun onResume() {
        super.onResume()
        getSelected.getSelectedFragmentName(211, false)
        bottomNavBar.visibility = View.VISIBLE
        bottomNavBar.findViewById<View>(R.id.actionHome)
        showHideToolbarWithDrawerBackBtn(true, false)
        showHideToolbar(true)
    }

    override fun onPause() {
        super.onPause()
        // The badges hidden here come back only when fetchDataFromDb runs again, on a refresh
        // broadcast or a new view.
        showHideToolbar(false)
        msgTxtCount?.visibility = View.GONE
        notificationTxtCount?.visibility = View.GONE
        bottomNavBar.visibility = View.GONE
    }

    /**
     * The listener is cleared only while it still points to this screen, so a newer screen that
     * took over the shared manager keeps its registration.
     */
    override fun onDestroyView() {
        if (fileDownloadManager.downloadListener === this) {
            fileDownloadManager.downloadListener = null
        }
        super.onDestroyView()
    }

    override fun onBackPressedFragment(): Boolean {
        return super.onBackPressedFragment()
    }

    override fun isBackTrue(): Boolean {
        return super.isBackTrue()
    }

    /**
     * The pending-sync dialog appears only when pending notifications exist and no sync has
     * started or is in progress; update() calls this after the user details arrive.
     */
    private fun checkPendingNotification() {
        val listPendingNotification =
            NotificationEntity(mContext).getPendingNotification(mContext)
        val syncState = SyncEventManager.getInstance().syncState

        // A null or empty pending list also skips the dialog.
        if (listPendingNotification != null && !listPendingNotification.isEmpty()
            && (syncState != SyncEventManager.SyncState.SYNC_STARTED && syncState != SyncEventManager.SyncState.SYNC_INPROGRESS)
        ) {
            showPendingNotificationDialog()
        }
    }
    /**
     * Looks up and wires the toolbar views, which the host activity owns. These references are
     * reused later by the listeners, the badges and the tour.
     */
    private fun initialiseToolbar() {
        profileImage = toolbar.findViewById(R.id.imageViewProfile)
        notificationBtn = toolbar.findViewById(R.id.imagebtnNotification)
        searchBtn = toolbar.findViewById(R.id.imagebtnSearch)
        searchBtn?.setImageResource(R.drawable.ic_tab_search)
        messageBtn = toolbar.findViewById(R.id.imagebtnMessage)
        msgTxtCount = toolbar.findViewById(R.id.txt_count_message)
        notificationTxtCount = toolbar.findViewById(R.id.txt_count_notification)
        messageBtn?.setImageResource(R.drawable.ic_message_outline)
        messageBtn?.setOnClickListener { openMessageScreen(this, it) }
        msgTxtCount?.setOnClickListener { performMessageClick(this, it) }
        notificationBtn?.visibility = View.VISIBLE
        notificationBtn?.setImageResource(R.drawable.ic_notifications_outline)
        // The profile avatar is shown only when ApplicationUtil.IS_FIRST is exactly "yes"; any
        // other value hides it.
        if (ApplicationUtil.IS_FIRST == "yes") {
            profileImage?.visibility = View.VISIBLE
        } else {
            profileImage?.visibility = View.GONE
        }
        profileImage?.setOnClickListener { openProfileScreen(this, it) }
    }

    /**
     * The notification and search buttons follow isShow. The message button additionally needs
     * isMenuEnableInDb to return "1" for its menu key, so it stays hidden when that returns
     * anything else.
     */
    private fun showHideToolbar(isShow: Boolean) {
        notificationBtn?.visibility = if (isShow) View.VISIBLE else View.GONE
        searchBtn?.visibility = if (isShow) View.VISIBLE else View.GONE
        val messageMenuVisibility = UserEntity(mContext).isMenuEnableInDb("23")
        messageBtn?.visibility =
            if (messageMenuVisibility == "1" && isShow) View.VISIBLE else View.GONE
    }

    /**
     * Ignored while the screen is not resumed, so a result that arrives after onPause leaves the
     * title and avatar unchanged.
     */
    private fun setStudentDetails(studentName: String, profileImg: Bitmap?) {
        if(isResumed) {
            // split always returns at least one element, so arrNames[0] exists even for an empty
            // name; for a full name of two words, only the first word follows the greeting.
            val arrNames = studentName.split(" ")
            if (arrNames.isNotEmpty()) {
                if (ApplicationUtil.IS_FIRST == "yes") {
                    setTitle(mContext?.getString(R.string.xabi_hujambo) + " " + arrNames[0])
                } else {
                    setTitle(R.string.Home)
                }
            }
            // A null avatar keeps whatever image the view already shows.
            if (profileImg != null) {
                profileImage?.setImageBitmap(profileImg)
            }
        }
    }

    private fun fetchCourseDetailFromServer() {
        if (ApplicationUtil.checkInternetConn(mContext)) {
            val syncState = SyncEventManager.getInstance().syncState
        }
    }

    /**
     * Registers the observer first, then starts DashboardTask mode 1 on a new thread; its results
     * come back through update().
     */
    private fun initStudentDetail() {
        dashboardViewModel.addObserver(this)
        Thread(DashboardTask(dashboardViewModel, 1)).start()
    }

    /**
     * Starts DashboardTask mode 0 in the background, then reads the notification and message
     * counts synchronously on the calling thread.
     */
    private fun fetchDataFromDb() {
        Thread(DashboardTask(dashboardViewModel, 0)).start()
        try {
            val notificationEntity = NotificationEntity(mContext)
            notificationEntity.getNotificationData(mContext)
            val notificationCount = notificationEntity.getNotificationCount(mContext)
            // The count is compared as text, so the value "0" hides the badge, and any non-empty
            // value that sorts after "0" shows it with the stored text.
            if (notificationCount != null && notificationCount.isNotEmpty() && notificationCount.compareTo(
                    "0"
                ) > 0
            ) {
                // The !! throws if the toolbar views are not yet looked up; the catch below only
                // logs it, so neither badge changes.
                notificationTxtCount!!.visibility = View.VISIBLE
                notificationTxtCount!!.text = notificationCount
            } else {
                notificationTxtCount!!.visibility = View.GONE
            }
            val listMessage =
                MessageEntity(mContext).getMessageCount(mContext)
            if (listMessage != null && listMessage.isNotEmpty()) {
                msgTxtCount!!.visibility = View.VISIBLE
                // The message badge shows how many rows getMessageCount returned, not a stored
                // number.
                msgTxtCount!!.text = listMessage.size.toString()
            } else {
                msgTxtCount!!.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ApplicationUtil.loggerInfo(ex)
        }
    }

    /**
     * Only views visible at build time become tour steps; hidden ones are left out, so the total
     * step count shrinks.
     */
    private fun addUserTourDTOIntoGuideStep(view: View, icon: Int, title: String, description: String) {
        if (view.visibility == View.VISIBLE) {
            guideSteps.add(GuideStep(view, icon, title, description))
        }
    }

    /**
     * Rebuilds the tour in a fixed order: dashboard sections first, then the two toolbar buttons,
     * then the bottom navigation items. binding.listSubject is the target of both the first and
     * the fourth step.
     */
    private fun showCaseView() {
        guideSteps = arrayListOf()
        var msg: String
        var title: String
        title = mContext!!.getString(R.string.Home)
        msg = mContext!!.getString(R.string.dashboard_tour_home)
        addUserTourDTOIntoGuideStep(binding.listSubject, R.drawable.ic_bottom_menu_home_outine, title, msg)
        title = mContext!!.getString(R.string.xtitle_announcement)
        msg = mContext!!.getString(R.string.role_db_announcement)
        addUserTourDTOIntoGuideStep(binding.llcAnnouncement, R.drawable.ic_bullhorn_outline, title, msg)
        title = mContext!!.getString(R.string.upComing)
        msg = mContext!!.getString(R.string.CALENDER_UPCOMMING_EVENT_TOOLTIP)
        addUserTourDTOIntoGuideStep(binding.listEvent, R.drawable.ic_calendar_multiselect_outline, title, msg)
        title = mContext!!.getString(R.string.xstr_title_mycourse)
        msg = mContext!!.getString(R.string.dashboard_tour_my_courses)
        addUserTourDTOIntoGuideStep(binding.listSubject, R.drawable.ic_collections_bookmark, title, msg)

        // The activities step points at whichever is visible, the activity grid or the
        // empty-activities card.
        val view = if (binding.llcActivities.visibility == View.VISIBLE) binding.llcActivities else binding.llcNoActivitiesCard
        title = mContext!!.getString(R.string.role_Activity_Name)
        msg = mContext!!.getString(R.string.ACTIVITY_TOOLTIP)
        addUserTourDTOIntoGuideStep(view,  R.drawable.ic_activity_multiselect_outline,title, msg)

        title = mContext!!.getString(R.string.XSTR_TALBEVEL_MESSAGES)
        msg = mContext!!.getString(R.string.XSTR_TALBEVEL_MESSAGES_TOOLTIP)
        // These !! throw if the toolbar views were never looked up; a hidden button is simply left
        // out of the tour.
        addUserTourDTOIntoGuideStep(messageBtn!!, R.drawable.ic_message_outline, title, msg)
        title = mContext!!.getString(R.string.role_Notifications)
        msg = mContext!!.getString(R.string.role_goto_notification_list)
        addUserTourDTOIntoGuideStep(notificationBtn!!, R.drawable.ic_notifications_outline, title, msg)

        title = mContext!!.getString(R.string.Home)
        msg = mContext!!.getString(R.string.Home_help)
        // The bottom-navigation lookups are cast to View; a missing item id returns null, and the
        // cast then throws.
        addUserTourDTOIntoGuideStep(bottomNavBar.findViewById<View>(R.id.actionHome) as View, R.drawable.ic_bottom_menu_home_outine, title, msg)
        title = mContext!!.getString(R.string.xstr_title_mycourse)
        msg = mContext!!.getString(R.string.crs_mycourse_help)
        addUserTourDTOIntoGuideStep(bottomNavBar.findViewById<View>(R.id.actionMyCourses) as View, R.drawable.ic_collections_bookmark, title, msg)
        title = mContext!!.getString(R.string.xstr_title_bookmark)
        msg = mContext!!.getString(R.string.MY_bOOKMARK_HELP)
        addUserTourDTOIntoGuideStep(bottomNavBar.findViewById<View>(R.id.actionMyBookmark) as View, R.drawable.ic_tab_bookmarks, title, msg)

        title = mContext!!.getString(R.string.tt_setting)
        msg = mContext!!.getString(R.string.dashboard_help_setting)
        addUserTourDTOIntoGuideStep(bottomNavBar.findViewById<View>(R.id.actionSetting) as View, R.drawable.ic_tab_setting, title, msg)

        // Marks the tour as seen right after the first step is shown, so it is not offered again
        // even if the user leaves partway through.
        showGuide(1)
        updateUserGuideIntoDb()
    }

    /**
     * current is 1-based. An index outside guideSteps does nothing, and a step whose view became
     * hidden moves straight on to the next one. Example with three steps where step 2 is now
     * hidden: Next on step 1 calls showGuide(2), which sees the view hidden and calls
     * showNextOrFinish(2), which shows step 3.
     */
    private fun showGuide(current: Int) {
        val stepIndex = current - 1
        val dto = if (stepIndex in guideSteps.indices) guideSteps[stepIndex] else null
        if (dto != null) {
            val view = dto.view
            if (view.visibility == View.VISIBLE) {
                val builder = GuideViewBuilder(mContext!!).apply {
                    targetView = view
                    icon = dto.icon
                    // The builder gets the step total and position, and each listener closure
                    // captures this step's number for Back and Next.
                    totalStep = guideSteps.size
                    currentStep = current
                    title = dto.title
                    gravity = Gravity.center
                    contentText = dto.description
                    tourListener = object : TourListener {
                        override fun onClose() {
                            updateUserGuideIntoDb()
                        }

                        override fun onBack(view: View?) {
                            showPrevious(current)
                        }

                        override fun onNext(view: View?) {
                            showNextOrFinish(current)
                        }
                    }
                }
                guideView = builder.build()
                guideView?.show()
            } else {
                showNextOrFinish(current)
            }
        }
    }

    /**
     * On the last step, Next starts nothing further.
     */
    private fun showNextOrFinish(currentStep: Int) {
        if (currentStep < guideSteps.size) {
            showGuide(currentStep + 1)
        }
    }

    /**
     * Searches backward for the nearest earlier step whose view is visible; when there is none,
     * Back does nothing.
     */
    private fun showPrevious(currentStep: Int) {
        for (step in currentStep - 1 downTo 1) {
            val stepIndex = step - 1
            val dto = if (stepIndex in guideSteps.indices) guideSteps[stepIndex] else null

            if (dto != null && dto.view.visibility == View.VISIBLE) {
                showGuide(step)
                return
            }
        }
    }

    /**
     * Sets the Dashboard guide status to '0'; fetchShowCaseData starts the tour only when it reads
     * "1".
     */
    private fun updateUserGuideIntoDb() {
        applicationUtil.executeQuery(
            "Update user_guide set visible_user_guide_status = '0' where mod_name = 'Dashboard'",
            mContext
        )
    }

    /**
     * To show ShowCase hint
     */
    private fun fetchShowCaseData() {
        // Returns while a tour is already on screen, so a repeated course-details result cannot
        // stack a second tour.
        if (guideView != null) {
            if (guideView!!.isShowing) {
                return
            }
        }
        var status = ""
        var sql = "SELECT visible_user_guide_status FROM user_guide WHERE mod_name = 'Dashboard'"
        val list =
            applicationUtil.fetchListFromQuery(sql, mContext)
        // When several rows match, the last one wins; with no rows the status stays "", and no
        // tour is started.
        if (list.isNotEmpty()) {
            for (map in list) {
                status = map["visible_user_guide_status"].toString()
            }
        }
        guideView?.dismiss()
        val context = mContext
        if (context != null) {
            // The tour starts only in portrait, with status "1", and when no forced password
            // change is pending.
            if (context!!.checkScreenRotationInPortrait() && status == "1" && !isForcePasswordEnable
            ) {
                showCaseView()
            }
        }
    }

    /**
     * populate data with recycleView list of cousre
     * @param courseDataList ArrayList<CourseListDTO>
     */
    private fun populateCourseListData(courseDataList: ArrayList<CourseListDTO>) {
        var courseColor: Int
        courseColor =
            if (isAppInDarkMode) Color.WHITE else primaryThemeColor

        if (courseDataList.isEmpty()) {
            binding.llcShowCourses.visibility = View.GONE
            binding.llCourseLayout.visibility = View.GONE
            binding.llcActivities.visibility = View.GONE
            binding.incNoCourse.llcNoUpcomingEvent.visibility = View.VISIBLE
            binding.incNoCourse.llcNoDataCourse.visibility = View.VISIBLE
            binding.llcNoActivitiesCard.visibility = View.VISIBLE
        } else {
            binding.incNoCourse.llcNoDataCourse.visibility = View.GONE
            binding.tvNoSubjects.visibility = View.GONE
            binding.llcShowCourses.visibility = View.VISIBLE
            binding.llCourseLayout.visibility = View.VISIBLE
            // The "see all" link and the page dots appear only for more than two courses; for
            // example, with three courses both are shown.
            if (courseDataList.size > 2) {
                binding.llcSeeAllCourse.visibility = View.VISIBLE
                binding.tblCourseDots.visibility = View.VISIBLE
            } else {
                binding.llcSeeAllCourse.visibility = View.GONE
                binding.tblCourseDots.visibility = View.GONE
            }
            // Splits the courses into package and single lists before the tapped course is later
            // moved to the front of its group.
            filterCourse(courseDataList)
            this.courseDataList = courseDataList
            coursePagViewAdapter.courseList = courseDataList
            coursePagViewAdapter.themeColor = courseColor
            coursePagViewAdapter.pageList = ArrayList()
            // The pager gets the first 4 courses in landscape and the first 2 in portrait; for
            // example, 7 courses in portrait give a page list of 2, while the count label still
            // shows 7.
            val listSize = if (!coursePagViewAdapter.context.checkScreenRotationInPortrait()) 4 else 2
            val listNew = coursePagViewAdapter.courseList!!.take(listSize)
            coursePagViewAdapter.pageList = listNew
            coursePagViewAdapter.notifyDataSetChanged()
            binding.seeAllCourseCount.text = " " + courseDataList.size

        }
    }

    /**
     * filter the course according to course format type
     */
    private fun filterCourse(courseDataLists: ArrayList<CourseListDTO>) {
        packageCourse = ArrayList()
        singleCourse = ArrayList()
        for (courseList in courseDataLists) {
            if (courseList.courseFormatType != null && courseList.courseFormatType == "package") {
                packageCourse!!.add(courseList)
            } else {
                singleCourse!!.add(courseList)
            }
        }
    }

    /**
     * Set all type labels
     */
    private fun setActivityTypeLabels(ActivityTypeDetails: ArrayList<ActivityModuleDTO>?) {
        if(ActivityTypeDetails != null)
        {
            if(ActivityTypeDetails.isNotEmpty()){
                binding.llcActivities.visibility =View.VISIBLE
                binding.llcNoActivitiesCard.visibility = View.GONE
                // With the four-column grid, 8 items fill two rows, and only more than 8 show the
                // "see all" link.
                if(ActivityTypeDetails.size > 8) {
                    binding.llcSeeAllActivities.visibility = View.VISIBLE
                }
                else{
                    binding.llcSeeAllActivities.visibility = View.GONE
                }
            }
            else{
                binding.llcNoActivitiesCard.visibility = View.VISIBLE
                binding.llcActivities.visibility =View.GONE
            }
            // Update the adapter with new data

            dashBoardActivitiesListAdapter.activityList = ActivityTypeDetails
            dashBoardActivitiesListAdapter.screenName = "MapleDashBoardScreen"
            dashBoardActivitiesListAdapter.notifyDataSetChanged()
            activityDataList = ActivityTypeDetails
            binding.tvSeeAllActivitiesCount.text = " " + ActivityTypeDetails.size
        }
    }

    private var activityDataList = ArrayList<ActivityModuleDTO>()

    @SuppressLint("SetTextI18n")
    private fun setAnnouncements(announcementList: ArrayList<AnnouncementDTO.Data>) {
        if (announcementList.isEmpty()) {
            binding.progressViewLayout.visibility = View.GONE
            binding.llcAnnouncement.visibility = View.GONE
        } else {
            binding.progressViewLayout.visibility = View.VISIBLE
            binding.llcAnnouncement.visibility = View.VISIBLE
            val announceDetails = announcementList[0]
            announcementData = announceDetails
            binding.tvAnnouncementTitle.text = announceDetails.subject!!.trim()
            // The card gets the full list, which is captured in this listener and replaced on the
            // next load.
            binding.cardAnnouncement.setOnClickListener { openAnnouncementListFragment(announcementList, it) }
        }
    }

    // 2: - 2 : Show last read course detail
    //     1. image,course name, topic name,last read time

    @SuppressLint("SetTextI18n")
    private fun setLastReadCourseDetail(lastReadDetail: LastReadRecordDTO) {
        try {
            val dateTimeFormatSharedPref = mContext!!.getSharedPreferences(
                ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
                Context.MODE_PRIVATE
            )
            val dateFormat = dateTimeFormatSharedPref.getString(
                "date_format",
                "dd MMM yyyy"
            )
            val timeFormat = dateTimeFormatSharedPref.getString(
                "time_format",
                "hh:mm a"
            )
            // The time-spent text is still filled in below, but this view stays hidden.
            binding.tvTimeSpent.visibility =View.GONE
            binding.lastCourseName.text = lastReadDetail.coursename
            // The card shows only when a topic was read; otherwise earlier values stay.
            if (lastReadDetail.coursename != null && lastReadDetail.coursename!!.isNotEmpty() && lastReadDetail.lastread > 0) {
                binding.lastSeenLayout.visibility = View.VISIBLE
                // The result is read by index as hours, minutes and seconds, in that order.
                val timeArray = ApplicationUtil.splitToComponentTimes(lastReadDetail.timespent)
                val timeSpent = "" + timeArray[0] + " hr : " + timeArray[1] + " min : " + timeArray[2] + " sec"
                binding.tvTimeSpent.text = timeSpent
                binding.tvTopicName.text = lastReadDetail.topicname!!.trim()

                binding.tvLastReadTime.text = ApplicationUtil.formatDateString(lastReadDetail.lastread, dateFormat+" "+timeFormat)
                val courseImageUrl = lastReadDetail.imgUrl
                val cvIcon = binding.ivIcon
                var imgFile: File? = null
                // The image comes from the course images folder, using the file name taken from
                // the URL; with no URL, Glide gets a null file and the placeholder stays.
                if (courseImageUrl != null && courseImageUrl.isNotEmpty()) {
                    val imagePath =
                        ApplicationUtil.getCourseImagesFolderPath(
                        ) + File.separator + ApplicationUtil.getFileNameWithExt(courseImageUrl)
                    imgFile = File(imagePath)
                }
                // A custom Target with a fixed size of 320 by 180 pixels; getSize answers at once,
                // so the load starts without measuring the view, and only onResourceReady touches
                // the ImageView.
                Glide.with(cvIcon.context).asBitmap().load(imgFile)
                    .placeholder(R.drawable.empty_course_icon).override(320, 180)
                    .into(object : Target<Bitmap> {
                        override fun onLoadStarted(placeholderDrawable: Drawable?) {}
                        override fun onLoadFailed(errorDrawable: Drawable?) {}
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            try {
                                cvIcon.setImageBitmap(resource)
                            } catch (ex: Exception) {
                                ApplicationUtil.loggerInfo(ex)
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}

                        override fun getSize(cb: SizeReadyCallback) {
                            cb.onSizeReady(320, 180)
                        }

                        override fun removeCallback(cb: SizeReadyCallback) {}
                        override fun setRequest(request: Request?) {}
                        override fun getRequest(): Request? {
                            return null
                        }

                        override fun onStart() {}
                        override fun onStop() {}
                        override fun onDestroy() {}
                    })

                binding.lastSeenLayout.setOnClickListener { openLastReadCourse(lastReadDetail, it) }
            }
        }
        catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    /** A tap on the last-read card (also ClickActionListener kind 9). */
    fun openLastReadCourse(lastReadDetail: LastReadRecordDTO, v: View) {
        if (!isUserSubscriptionEnded) {
            val bundle = Bundle()
            bundle.putString("course_name", lastReadDetail.coursename)
            bundle.putString("topic_name", lastReadDetail.topicname)
            bundle.putInt("topic_id", lastReadDetail.topicid)
            bundle.putString("topic_desc", lastReadDetail.summary)
            bundle.putString("topic_activity_count", lastReadDetail.activityCount)
            bundle.putString("course_id", lastReadDetail.courseid)
            // The summary is taken as a non-null CharSequence, so its length can be checked
            // directly.
            val summary: CharSequence = lastReadDetail.summary
            if (summary.length > 0 || lastReadDetail.activityCount != "0") {
                ApplicationUtil.openClass(
                    MapleTopicTabbedFragment.newInstance(
                        MapleTopicTabbedFragment::class.java.name,
                        bundle
                    ), mContext as AppCompatActivity?
                )
            } else {
                if (mContext != null) {
                    mContext!!.showToast(R.string.dashboard_refresh_done)
                }
            }
        } else {
            openUserSubscriptionDialog()
        }
    }

    // 1 : Show upcoming events
    private fun setUpcomingEvents(upcomingEventdetails: ArrayList<ActivityModuleDTO>) {
        try {
            if (upcomingEventdetails.isEmpty()) {
                binding.llUpcomingEvent.visibility = View.GONE
                binding.listEvent.visibility = View.GONE
                binding.incNoCourse.llcNoUpcomingEvent.visibility = View.VISIBLE

            } else {
                val eventList = ArrayList<ActivityModuleDTO>()
                for (dto in upcomingEventdetails) {
                    if (filterEventAccordingToType(dto)) {
                        eventList.add(dto)
                    }
                }

                val mainEvent = createRecurringEvents(eventList)

                binding.incNoCourse.llcNoUpcomingEvent.visibility = if (mainEvent.isEmpty()) View.VISIBLE else View.GONE
                binding.llUpcomingEvent.visibility = if (mainEvent.isEmpty()) View.GONE else View.VISIBLE
                binding.listEvent.visibility = if (mainEvent.isEmpty()) View.GONE else View.VISIBLE
                // The calendar link and its count appear only for more than two items.
                binding.llcTvGoToCalendar.visibility = if (mainEvent.size > 2) View.VISIBLE else View.GONE

                // The scroll listener gets the same list the adapter shows, so a scroll position
                // maps onto the right item.
                addScrollingListener(mainEvent)

                eventListAdapter.activities = mainEvent
                // A lapsed subscription makes every card open the renewal sheet (ActivityAdapter.isLoaded).
                eventListAdapter.isLoaded = isUserSubscriptionEnded
                eventListAdapter.notifyDataSetChanged()
                binding.tvGoToCalendarCount.text = " " + mainEvent.size

            }
        }catch (ex:Exception){
            ApplicationUtil.loggerInfo(ex)
        }
    }

    /**
     * Handle recurring events types
     */
    private fun createRecurringEvents(eventList: ArrayList<ActivityModuleDTO>): ArrayList<ActivityModuleDTO> {
        val upcoming = ArrayList<ActivityModuleDTO>()
        for (dto in eventList) {
            val  start = dto.startDate?.toLongOrNull()
            val end = dto.endDate?.toLongOrNull()

            if(start != null && end!= null) {
                if (dto.isRecurringMeeting == "1") {
                    val current = ApplicationUtil.getCurrentUnixTime()

                    val calenderStart = GregorianCalendar().apply {
                        timeInMillis = (start * 1000L)
                    }
                    val calenderEnd = GregorianCalendar().apply {
                        timeInMillis = (end * 1000L)
                    }
                    val  calenderCurrent = Calendar.getInstance().apply {
                        timeInMillis = (current * 1000L)
                    }

                    when (dto.recurringType) {
                        "1" -> upcoming.addAll(
                            addDailyRecurringMeetings(dto)
                        )
                        "2" -> upcoming.addAll(
                            addWeeklyRecurringMeetings(dto)
                        )
                        "3" -> upcoming.addAll(
                            addMonthlyRecurringMeetings(dto)
                        )
                    }
                } else {
                    upcoming.add(dto)
                }
            }
        }
        if(upcoming.size > 1){
            // Sorting by the parsed start mixes the single events and the generated occurrences
            // into one timeline.
            upcoming.sortBy { it.startDate?.toLongOrNull() }
        }
        return upcoming
    }

    /**
     * Walks from the series start while it is still strictly before the series end, stepping
     * repeatInterval days, which defaults to 1. Each step makes one occurrence whose end is start
     * plus totalDuration seconds, and only occurrences that end after now are kept. Example: a
     * series from Monday 09:00 to Thursday 09:00 with interval 1 yields Monday, Tuesday and
     * Wednesday; Thursday 09:00 is not before the end.
     */
    private fun addDailyRecurringMeetings(
        eventDetail: ActivityModuleDTO,
    ): ArrayList<ActivityModuleDTO> {
        val weeklyEventList = ArrayList<ActivityModuleDTO>()
        val calenderStart = GregorianCalendar().apply {
            timeInMillis = (((eventDetail.startDate!!.toLong())) * 1000L)
        }
        val calenderEnd = GregorianCalendar().apply {
            timeInMillis = (((eventDetail.endDate!!.toLong())) * 1000L)
        }
        val calenderNow = Calendar.getInstance().apply {
            timeInMillis = ((ApplicationUtil.getCurrentUnixTime()) * 1000L)
        }
        val totalDuration = eventDetail.totalDuration
        while (calenderStart.before(calenderEnd)) {
            val startTime = calenderStart.clone() as Calendar
            val endTime = calenderStart.clone() as Calendar
            endTime.add(Calendar.SECOND, totalDuration.toInt())

            if (endTime.after(calenderNow)) {
                // Each occurrence is a clone of the event with its own start and end, in seconds.
                val weeklyEvent = eventDetail.clone() as ActivityModuleDTO
                weeklyEvent.startDate = (startTime.timeInMillis / 1000).toString()
                weeklyEvent.endDate = (endTime.timeInMillis / 1000).toString()
                weeklyEventList.add(weeklyEvent)
            }
            val repeatInterval = (eventDetail.repeatInterval?.toIntOrNull() ?: 1)
            calenderStart.add(Calendar.DAY_OF_MONTH, repeatInterval)
        }

        return weeklyEventList
    }


    /**
     * Expands a weekly series. availableWeekdays holds comma-separated Calendar day-of-week
     * numbers, and a non-numeric entry throws NumberFormatException, which the caller catches.
     */
    private fun addWeeklyRecurringMeetings(
        eventDetail: ActivityModuleDTO,
    ): ArrayList<ActivityModuleDTO> {
        val weeklyEventList = ArrayList<ActivityModuleDTO>()
        val calenderStart = GregorianCalendar().apply {
            timeInMillis = ((eventDetail.startDate!!.toLong()) * 1000L)
        }
        val calenderEnd = GregorianCalendar().apply {
            timeInMillis = ((eventDetail.endDate!!.toLong()) * 1000L)
        }
        val calenderNow = Calendar.getInstance().apply {
            timeInMillis = ((ApplicationUtil.getCurrentUnixTime()) * 1000L)
        }
        val totalDuration = eventDetail.totalDuration

        val daysOfWeek = eventDetail.availableWeekdays?.split(",")?.map { it.toInt() }
            ?: emptyList()

        while (calenderStart.before(calenderEnd)) {
            // Within a week, only days on or after the calendar's current day are emitted. Each
            // match moves the calendar forward, so the list has to be in ascending order. Example:
            // "2,4" with a series starting on a Monday (2) emits Monday (2) and Wednesday (4) in
            // the first week.
            for (day in daysOfWeek) {
                if (day >= calenderStart[Calendar.DAY_OF_WEEK]) {
                    calenderStart.set(Calendar.DAY_OF_WEEK, day)
                    val startTime = calenderStart.clone() as Calendar
                    val endTime = calenderStart.clone() as Calendar
                    endTime.add(Calendar.SECOND, totalDuration.toInt())
                    if (endTime.after(calenderNow)) {
                        val weeklyEvent = eventDetail.clone() as ActivityModuleDTO
                        weeklyEvent.startDate = (startTime.timeInMillis / 1000).toString()
                        weeklyEvent.endDate = (endTime.timeInMillis / 1000).toString()
                        weeklyEventList.add(weeklyEvent)
                    }
                }
            }
            // Returns to the lowest day-of-week value before stepping repeatInterval weeks, so
            // every listed day passes the check above in the next week.
            calenderStart.set(Calendar.DAY_OF_WEEK, calenderStart.getActualMinimum(Calendar.DAY_OF_WEEK))
            calenderStart.add(Calendar.WEEK_OF_MONTH, (eventDetail.repeatInterval?.toIntOrNull() ?: 1))
        }

        return weeklyEventList
    }


    /**
     * Expands a monthly series one month step at a time, using either a fixed day of the month or
     * the nth weekday; occurrences are kept only when they end after now.
     */
    private fun addMonthlyRecurringMeetings(
        eventDetail: ActivityModuleDTO,
    ): ArrayList<ActivityModuleDTO> {
        val monthlyEventList = ArrayList<ActivityModuleDTO>()

        val calenderStart = GregorianCalendar().apply {
            timeInMillis = ((eventDetail.startDate!!.toLong()) * 1000L)
        }

        val calenderEnd = GregorianCalendar().apply {
            timeInMillis = ((eventDetail.endDate!!.toLong()) * 1000L)
        }

        val calenderNow = Calendar.getInstance().apply {
            timeInMillis = ((ApplicationUtil.getCurrentUnixTime()) * 1000L)
        }

        val totalDuration = eventDetail.totalDuration

        val montlyRepeatOption = eventDetail.montlyRepeatOptions

        while (calenderStart.before(calenderEnd)) {
            // Option "1" repeats on a fixed day of the month: monthlyDay, or 1 when missing. That
            // day is used only when it is on or after the calendar's current day. Example: a series
            // starting on the 10th with monthlyDay 15 yields the 15th. In later months the
            // calendar is reset to the 1st, so the 15th is never earlier.
            if (montlyRepeatOption == "1") {
                val monthlyDay = calenderStart[Calendar.DAY_OF_MONTH]
                if ((eventDetail.monthlyDay?.toIntOrNull() ?: 1) >= monthlyDay) {
                    calenderStart.set(Calendar.DAY_OF_MONTH, (eventDetail.monthlyDay?.toIntOrNull() ?: 1))
                    val  startTime = calenderStart.clone() as Calendar
                    val endTime = calenderStart.clone() as Calendar
                    endTime.add(Calendar.SECOND, totalDuration.toInt())
                    if (endTime.after(calenderNow)) {
                        val monthlyEvent = eventDetail.clone() as ActivityModuleDTO
                        monthlyEvent.startDate = (startTime.timeInMillis / 1000).toString()
                        monthlyEvent.endDate = (endTime.timeInMillis / 1000).toString()
                        monthlyEventList.add(monthlyEvent)
                    }
                }
            } else {
                // Missing or non-numeric values default to 1; with the Calendar constants, week 2
                // and weekday 3 select the second Tuesday of the month.
                val week = eventDetail.monthlyWeek?.toIntOrNull() ?: 1
                val dayOfWeek = eventDetail.monthlyWeekday?.toIntOrNull() ?: 1
                calenderStart.set(Calendar.DAY_OF_WEEK, dayOfWeek)
                calenderStart.set(Calendar.DAY_OF_WEEK_IN_MONTH, week)

                val startTime = calenderStart.clone() as Calendar
                val endTime = calenderStart.clone() as Calendar
                endTime.add(Calendar.SECOND, totalDuration.toInt())

                if (endTime.after(calenderNow)) {
                    val monthlyEvent = eventDetail.clone() as ActivityModuleDTO
                    monthlyEvent.startDate = (startTime.timeInMillis / 1000).toString()
                    monthlyEvent.endDate = (endTime.timeInMillis / 1000).toString()
                    monthlyEventList.add(monthlyEvent)
                }
            }
            // Moving to day 1 before adding months keeps a short month from clamping the step, and
            // lets the fixed-day check above see an equal or later day each month.
            calenderStart.set(Calendar.DAY_OF_MONTH, calenderStart.getActualMinimum(Calendar.DAY_OF_MONTH))
            calenderStart.add(Calendar.MONTH, eventDetail.repeatInterval?.toIntOrNull() ?: 1)
        }
        return monthlyEventList
    }

    /**
     * Kept so that each new event list replaces the previous scroll listener instead of adding
     * another one.
     */
    private var eventScrollListener: RecyclerView.OnScrollListener? = null

    private fun addScrollingListener(sortedList:List<ActivityModuleDTO>){
        eventScrollListener?.let { binding.listEvent.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast matches the horizontal LinearLayoutManager that initRecyclerView sets
                // on this list.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                checkCurrentTimeOfEvent(recyclerView, sortedList,position)
            }
        }
        eventScrollListener = listener
        binding.listEvent.addOnScrollListener(listener)
    }

    /**
     * on scroll move changes the today or upcoming label
     */
    private fun checkCurrentTimeOfEvent(
        view: RecyclerView,
        sortedList: List<ActivityModuleDTO>,
        position: Int,
    ) {
        try {
            if (sortedList.isNotEmpty()) {
                if (ApplicationUtil.isToday(
                        (sortedList[position].endDate)!!.toLong() * 1000
                    )
                ) {
                    binding.tvUpcomingLabel.text = mContext?.getText(R.string.today)
                } else {
                    binding.tvUpcomingLabel.text = mContext?.getText(R.string.upComing)

                }
            }

        } catch (ex: Exception) {
            ApplicationUtil.loggerInfo(ex)
        }
    }

    /**
     * filter the event according to its dates and completion status
     */
    private fun filterEventAccordingToType(eventItem: ActivityModuleDTO): Boolean {
        return !(eventItem.startDate == "0" || eventItem.endDate == null ||
                (eventItem.endDate!!.toLong() <= 0 || eventItem.endDate!!.toLong() <= ApplicationUtil.getCurrentUnixTime()) || (eventItem.completionStatus == null || eventItem.completionStatus != 0))
    }

    /**
     * Opens the announcement in a bottom sheet, using the same fragmentname and parameters
     * wrapping as newInstance; the sheet is told there is no attachment.
     */
    private fun showAnnouncementDialog(objCalendar: AnnouncementDTO.Data) {
        val bundle = Bundle()
        bundle.putParcelable("announcement_data", objCalendar)
        bundle.putBoolean("is_attachment", false)
        bundle.putInt("themeColor", darkLightModeWhiteAndPrimaryColor)
        val fragmentName = TalbevelAnnouncementBottomsheetFragment::class.java.name
        val announcementBottomSheet = TalbevelAnnouncementBottomsheetFragment()
        val bundleFrag = Bundle()
        bundleFrag.putString("fragmentname", fragmentName)
        bundleFrag.putBundle("parameters", bundle)
        announcementBottomSheet.arguments = bundleFrag
        announcementBottomSheet.show(
            (mContext as FragmentActivity).supportFragmentManager,
            "announcementBottomSheet"
        )
    }

    /**
     * Runs on the UI thread through the attached activity. arg must be a Bundle, and several keys
     * may arrive together; they are handled in the order shown.
     */
    override fun update(o: Observable, arg: Any) {
        (mContext as Activity).runOnUiThread {
            if (o is DashboardModel) {
                val studentName = arg as Bundle
                // The user-details result also triggers the pending-sync check, so that check
                // waits for the user data.
                if (studentName.containsKey("UserDetail")) {
                    setStudentDetails(o.userFullName,  o.avatar)
                    checkPendingNotification()
                }
                if (studentName.containsKey("DashboardData")) {
                    setAnnouncements(o.announcementList)
                    populateCourseListData(o.coursesList)
                    // The course-details load (mode 2) starts only after the main dashboard data
                    // has been applied.
                    Thread(DashboardTask(dashboardViewModel, 2)).start()
                }
                if (studentName.containsKey("DashboardCourseDetails")) {
                    setUpcomingEvents(o.activityList)
                    setActivityTypeLabels(o.activityType)
                    setLastReadCourseDetail(o.lastReadRecord)
                    // The tour check runs after the last section is filled, so its visibility
                    // checks see the final layout.
                    fetchShowCaseData()
                    Log.d("DASHBOARD_LOADING_TIME", "fetchDashboardCourseDetail ${ApplicationUtil.getCurrentUnixTime()}")
                }
                if (studentName.containsKey("DashboardActivityType")) {
                }
            }
        }
    }

    private fun setUpNameCourse(nameCourse: String) {
    }

    @SuppressLint("SetTextI18n")
    private fun setUpCourseProgressData(courseSize: Float) {
    }

    /**
     * [TalbevelCourseDownloadListener] implementation for download callback
     */
    override fun onCourseDownloaded(courseId: String) {
        for (item in courseDataList) {
            if (item.courseId == courseId) {
                item.courseOfflineAvailable = 1
                break
            }
        }
        coursePagViewAdapter.notifyDataSetChanged()
    }

    /**
     * Per-file downloads do not change this screen.
     */
    override fun onFileDownloaded(cmId: String) {}

    /**
     * perform operation on tab click in recycler view
     */
    private fun onCourseIconClick(courseItem: CourseListDTO, iconButton: View, position: Int, tabPos: Int) {
        // the course card hands on its download card (cvDownload), which holds the download icon
        if (iconButton.id == R.id.cvDownload) {
            if (mContext != null) {
                showDownloadDialog(courseItem, position)
            }
        } else if (iconButton.id == R.id.ivOption) {
            showCourseCompletionCriteriaBottomSheet(
                courseItem.courseId,
                courseItem.completionCriteriaRequirement
            )
        } else {
            // A single-activity course goes straight to its activity, shows the course greeting
            // and marks its course notifications read; a null courseId throws at the !!.
            if (courseItem.courseFormatType == "singleactivity") {
                (this.context as Home).navigateToActivity(
                    courseItem.courseFormatMetaData,
                    false
                )
                showCourseGreeting(courseItem.courseId)
                updateReadStatusOfCourseNofication(courseItem.courseId!!)
            } else {
                navigateToTopicScreen(courseDataList, courseItem, tabPos)
            }
        }
    }

    /**
     * open topic screen to load topic data
     */
    private fun navigateToTopicScreen(list: ArrayList<CourseListDTO>, courseTitle: CourseListDTO, position: Int) {
        val bundle = Bundle()
        val courseFormat = courseTitle.courseFormatType
        if (courseFormat == "package") {
            if (packageCourse != null && packageCourse!!.isNotEmpty()) {
                // remove relies on CourseListDTO equality, so the tapped item has to match an
                // element of the list for it to move rather than be duplicated.
                packageCourse!!.remove(courseTitle)
                packageCourse!!.add(0, courseTitle)
            }
        } else {
            if (singleCourse != null && singleCourse!!.isNotEmpty()) {
                singleCourse!!.remove(courseTitle)
                singleCourse!!.add(0, courseTitle)
            }
        }
        if (courseFormat == "package") {
            bundle.putSerializable("course_list", packageCourse)
        } else {
            bundle.putSerializable("course_list", singleCourse)
        }
        bundle.putString("course_name", courseTitle.courseFullName)
        bundle.putString("course_id", courseTitle.courseId)
        bundle.putString("course_image", courseTitle.image_url)
        bundle.putString("courseType", courseFormat)
        bundle.putString("course_role", courseTitle.userRole)
        bundle.putString("course_description", courseTitle.courseSummary)
        ApplicationUtil.openClass(MapleTopicListingFragment.newInstance(
            MapleTopicListingFragment::class.java.name,
            bundle
        ), context as AppCompatActivity?)
    }

    /**
     * open download bottomsheet
     */
    private fun showDownloadDialog(courseItem: CourseListDTO, position: Int) {
        if (courseItem.courseOfflineAvailable == 0) {
            val bundle = Bundle()
            bundle.putString("course_id", courseItem.courseId)
            bundle.putString("course_name", courseItem.courseFullName)
            bundle.putInt("theme_color", darkLightModeWhiteAndPrimaryColor)
            bundle.putInt("dark_mode_text_color", darkLightModeTextColor)
            val fragmentName = DownloadBottomSheet::class.java.name
            val downloadBottomSheet = DownloadBottomSheet()
            val bundleFrag = Bundle()
            bundleFrag.putString("fragmentname", fragmentName)
            bundleFrag.putBundle("parameters", bundle)
            downloadBottomSheet.arguments = bundleFrag
            downloadBottomSheet.listener = object : DownloadProceedListener {
                // The sheet reports true once it queued the download and false on close/cancel.
                override fun onDownloadProceed(proceed: Boolean) {
                    if (proceed) {
                        courseItem.courseOfflineAvailable = 1
                        // Only the tapped card is redrawn, using the position that the adapter's
                        // click passed in.
                        coursePagViewAdapter.notifyItemChanged(position)
                    }
                }
            }
            downloadBottomSheet.show((this.mContext as FragmentActivity).supportFragmentManager, "downloadBottomSheet")
        } else if (courseItem.courseOfflineAvailable == 2) {
            if (mContext != null) {
                mContext!!.showToast(R.string.msg_pop_up_offline_download_in_progress)
            }
        }
    }

    /**
     * on click perform pending sync data
     */
    private fun showPendingNotificationDialog() {
        val builder = ActivityViewHolder(requireContext(), R.style.MyTransparentDialinglog)
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_pending_alert, null)
        builder.setCanceledOnTouchOutside(false)
        val txtConfirmYes: AppCompatTextView =
            view.findViewById(R.id.fragment_pending_notification_text_confirm_yes)
        txtConfirmYes.setOnClickListener { onPendingNotificationConfirm(builder, it) }
        builder.setContentView(view)
        builder.show()
    }

    /** Yes in the pending-sync dialog (also ClickActionListener kind 8). */
    fun onPendingNotificationConfirm(builder: ActivityViewHolder, v: View) {
        if (ApplicationUtil.checkInternetConn(mContext)) {
            ApplicationUtil.startSyncService(mContext, false)
            if (mContext != null) {
                mContext!!.showToast(R.string.dashboard_logged_out)
            }
            builder.dismiss()
        } else {
            if (mContext != null) {
                mContext!!.showToast(R.string.dashboard_no_internet)
            }
        }
    }

    /**
     * open all activity list on click perform
     */
    private fun navigateToAllActivities(activityType: String) {
        val bundle = Bundle()
        val activityTypes:ArrayList<String>
                = arrayListOf(activityType)
        bundle.putStringArrayList("activity_type", activityTypes)
        ApplicationUtil.replaceFragmentWithBackstack(
            TalbevelAllActivitiesFragment.newInstance(
                TalbevelAllActivitiesFragment::class.java.name,
                bundle
            )
        )
    }

    /**
     * navigate to messages
     */
    private fun navigateToMessageScreen() {
        ApplicationUtil.replaceFragmentWithBackstack(
            TalbevelParticipantListActivity.newInstance(
                TalbevelParticipantListActivity::class.java.name, null
            )
        )
    }

    /**
     * open the profile of the logged in user
     */
    private fun navigateToProfileScreen() {
        val sharedPreferences = mContext!!.getSharedPreferences(
            ApplicationConstantBase.LOGIN_SHARED_PREF,
            Context.MODE_PRIVATE
        )
        val bundle = Bundle()
        bundle.putString("user_token", sharedPreferences.getString(ApplicationConstantBase.LOGIN_TOKEN, ""))
        bundle.putString("user_Id", sharedPreferences.getString(ApplicationConstantBase.LOGIN_USERID, ""))
        ApplicationUtil.openTeacherStudentNavigationFragment(mContext, "MapleUserInfoFragment", bundle)
    }

    /**
     * open all upcoming event list
     */
    private fun navigateToUpcomingEventScreen() {
        val eventListFragment = EventListFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_calendar", false)
        eventListFragment.arguments = bundle
        ApplicationUtil.replaceFragmentWithBackstack(eventListFragment)
    }

    /**
     * remove the notification symbol on topic opening
     */
    private fun updateReadStatusOfCourseNofication(courseId: String) {
        val notificationMethod = NotificationEntity(context)
        notificationMethod.updateNotificationReadStatusIntoDB(
            "notify_course",
            courseId,
            ""
        )
    }

    /**
     * dismiss the guide when the screen turns to landscape
     */
    override fun checkOrientationChange(newConfig: Configuration?) {
        super.checkOrientationChange(newConfig)
        if (newConfig!!.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            guideView?.dismiss()
        }

    }

    /**
     * Sets up the event list as a horizontal pager that snaps one card per swipe. It also wires
     * the course and activity taps, which open the subscription dialog instead when the
     * subscription has lapsed.
     */
    private fun initRecyclerView(){
        binding.listEvent.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.listEvent)
        binding.listEvent.adapter = eventListAdapter
        coursePagViewAdapter.onItemClick = {courseItem, iconButton, tabPos, position ->
            if (!isUserSubscriptionEnded) {
                onCourseIconClick(courseItem, iconButton, tabPos, position)
                Log.d("tab ", "tab")
            } else {
                openUserSubscriptionDialog()
            }
        }

        // The adapter has to be set before the TabLayoutMediator below is attached, because attach
        // throws when the ViewPager2 has no adapter.
        binding.listSubject.adapter = coursePagViewAdapter
        // The activity types are laid out in four columns, which setActivityTypeLabels relies on
        // for its more-than-eight rule.
        binding.listActivities.layoutManager = GridLayoutManager(requireContext(),4)
        binding.listActivities.adapter = dashBoardActivitiesListAdapter

        TabLayoutMediator(binding.tblCourseDots, binding.listSubject) { tab, _ ->
            tab.view.setPadding(5, 0, 5, 0)
        }.attach()

        dashBoardActivitiesListAdapter.onItemClickListener = {item, position->
            if(!isUserSubscriptionEnded) {
                navigateToAllActivities(item.type)
            } else {
                openUserSubscriptionDialog()
            }
        }


    }


}
