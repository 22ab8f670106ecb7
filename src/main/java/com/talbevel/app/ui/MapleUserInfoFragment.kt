/*
 * Shows a user's profile screen: name, email, avatar, achievement tiles, a pie chart of completed,
 * in-progress and not-started courses, and horizontal lists of a learner's unfinished courses and
 * of the courses the user teaches. onViewCreated reads the user id from the argument bundle, binds
 * views and listeners, and then starts two background threads. One thread loads the profile and
 * the other loads course progress and the course list; each posts a code to a main-looper Handler,
 * whose callback hides the progress dialog and fills the views. Taps on tiles, count rows and
 * courses replace the screen with other fragments, while the connect button runs an OTP network
 * service through the sync event bus and shows the returned code in a dialog.
 */
package com.talbevel.app.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.talbevel.app.R
import com.talbevel.app.adapter.AchievementAdapter
import com.talbevel.app.adapter.CourseInProgressAdapter
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.bean.SecureVideoResponseDTO
import com.talbevel.app.bean.UserInfoData
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.interfaces.TalbevelCourseDownloadListener
import com.talbevel.app.manager.CourseDownloadManager
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncWorkerService
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber
import com.talbevel.app.sync.sendingservices.GetLoginOtpService
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncManager
import com.talbevel.app.ui.abtract.CertificateInfoFragment
import com.talbevel.app.ui.abtract.LiveSessionInfoFragment
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.uilib.TalbevelSettingActivity
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.TalbevelProgressDialog
import com.talbevel.app.util.showToast
import de.hdodenhof.circleimageview.CircleImageView
import model.AchievementCount
import app.dialog.DownloadBottomSheet
import app.dialog.DownloadProceedListener
import app.dialog.OtpDialogFragment
import app.handler.BundleFactory
import compat.ColorResolver
import compat.DividerDrawableLoader
import java.io.File
import java.text.NumberFormat
import java.util.Locale

/**
 * The host context must implement GetSelected, and must be a Home for onViewCreated and for taps
 * on single-activity courses; the casts throw otherwise. This instance implements the download,
 * click and sync-worker callbacks itself, so it is the object registered with each of them.
 */
class MapleUserInfoFragment : TalbevelModuleSearchImplActivity(), TalbevelCourseDownloadListener,
    View.OnClickListener, ISyncWorkerSubscriber {
    private var userInfoData: UserInfoData? = null
    private var username: TextView? = null
    private var useremail: TextView? = null
    private var tvEnrolledCourse: TextView? = null
    private var vUserBG: ConstraintLayout? = null
    private var settingIcon: ImageView? = null
    /**
     * Main-looper handler created in initListener. The loader threads post 0 or 2 on success and 1
     * or 3 on failure or missing data, so it must exist before getUserDetail starts those threads.
     */
    private var userHandler: Handler? = null
    /**
     * Course progress summary (counts, percentages and total) read by setDataIntoPieChart. It is
     * kept apart from userInfoData, which holds the profile and the achievement counts.
     */
    private var courseInfo: UserInfoData? = null
    private var courseList: List<CourseListDTO>? = null
    /**
     * Student courses whose progress string is none of "%", "0%" or "100%", rebuilt on every
     * course load.
     */
    private var learnerCourse: ArrayList<CourseListDTO>? = null
    /**
     * Filled by filterCourse. The topic screen receives this list or packageCourse, reordered so
     * that the tapped course comes first.
     */
    private var singleCourse: ArrayList<CourseListDTO>? = null
    private var packageCourse: ArrayList<CourseListDTO>? = null
    private var instructorCourse: ArrayList<CourseListDTO>? = null
    private var numberComplete: TextView? = null
    private var numberPorgress: TextView? = null
    private var numberNotStarted: TextView? = null
    private var courseProgressRecycler: RecyclerView? = null
    private var instructorCourseList: RecyclerView? = null
    private var learnerProgressAdapter: CourseInProgressAdapter? = null
    private var instructorProgressAdapter: CourseInProgressAdapter? = null
    var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null
    private var pieChart: PieChart? = null
    /**
     * Last highlighted slice, kept so that a tap on empty chart space re-highlights it instead of
     * clearing the selection.
     */
    private var mHighlight: Highlight? = null
    /**
     * Taken from the nested "parameters" argument, else from the flat arguments, else from the
     * one-time shared bundleInfo. initBundle reads the token and the user id from it.
     */
    var bundle: Bundle? = null
    var identityForFragment: String? = null
    private var userImageView: CircleImageView? = null
    private var recyclerView: RecyclerView? = null
    private var badgeCount: TextView? = null
    private var connectBtn: TextView? = null
    private var certificateCount: TextView? = null
    private var creditCount: TextView? = null
    private var creditLayout: LinearLayout? = null
    private var certificateLayout: LinearLayout? = null
    private var badgeLayout: LinearLayout? = null
    private var enrolledCourses: ConstraintLayout? = null
    private var noEnrollCourseLayout: LinearLayoutCompat? = null
    private var llNotStarted: LinearLayoutCompat? = null
    private var llInProgress: LinearLayoutCompat? = null
    private var llCompleted: LinearLayoutCompat? = null
    private var instructorLayout: ConstraintLayout? = null
    private var instructorCourseCnt: TextView? = null
    private var instructorCourseText: TextView? = null
    private var tvTotalCourse: TextView? = null
    private var achievementAdapter: AchievementAdapter? = null
    private var progressDialog: TalbevelProgressDialog? = null
    private var userId: String? = null
    private var syncAlert: CustomAnimatedTextView? = null
    private var view: View? = null
    private var userToken: String? = null
    private var learnerProgress: TextView? = null
    private var _context: Context? = null
    private var achievementModel: MutableList<AchievementCount>? = null

    // Shared download manager, created once and bound to this screen's context
    private val fileDownloadManager: CourseDownloadManager by lazy {
        // The application context is bound, not the fragment's own. _context must already have
        // been set by onAttach before the first access in initListener, or the !! throws.
        val context = _context!!.applicationContext
        val downloadPath = ApplicationUtil.getResourceFolderPath()
        // Double-checked creation: the fast path skips the lock when an instance exists, and the
        // second read inside the lock stops two threads from each creating one.
        val downloadManager = CourseDownloadManager.instance
            ?: synchronized(CourseDownloadManager.Companion) {
                CourseDownloadManager.instance
                    ?: CourseDownloadManager().also { CourseDownloadManager.instance = it }
            }
        downloadManager.context = context
        // On every first access from a new screen, this clears the URL, file-name and id lists
        // left on the shared instance.
        downloadManager.urls = null
        downloadManager.fileNames = null
        downloadManager.downloadIds = null
        downloadManager.downloadPath = downloadPath
        downloadManager.applicationUtil = ApplicationUtil.getInstance()
        downloadManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this._context = context
        // Throws ClassCastException if the host does not implement GetSelected; onResume then
        // dereferences it with !!.
        this.getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Arguments follow the shape built by newInstance. When no nested "parameters" bundle
            // exists, the flat arguments are used, so a caller may put user_token and user_Id
            // there directly.
            identityForFragment = arguments!!.getString("fragmentname")
            bundle = arguments!!.getBundle("parameters")
            if (bundle == null) {
                bundle = arguments
            }
        }
    }

    private fun callGetLoginOtpService() {
        val syncEventManager = SyncEventManager.getInstance()
        syncEventManager.addWorkerSubscriber(this)
        val syncManager = SyncManager.getInstance()
        val mService: INetworkService? = SyncManager.createService(
            GetLoginOtpService::class.java
        )
        if (mService != null) {
            mService.context = requireContext()
            mService.setInput()
        }
        syncEventManager.fireEventStartNetworkService(mService)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        view = inflater.inflate(R.layout.fragment_maple_user_info, container, false)
        // Falls back to a bundle another screen left in the shared applicationUtil.bundleInfo.
        if (bundle == null) {
            bundle = applicationUtil.bundleInfo
        }
        // Clears the shared bundleInfo whenever any bundle is present, including one from
        // arguments, so that value is consumed at most once.
        if (bundle != null) {
            applicationUtil.bundleInfo = (null)
        }
        initContext(context)
        return view
    }

    override fun onDestroy() {
        // Removes this subscriber in case an OTP call is still pending, so the event manager drops
        // its reference to the fragment.
        unSubscribeWorkerEvent()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The bottom navigation bar is shown only while this screen is resumed; onResume turns it
        // back on.
        bottomNavBar.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        bottomNavBar.visibility = View.VISIBLE
        forcePassword()
        showHideToolbarWithDrawerBackBtn(true, false)
        getSelected!!.getSelectedFragmentName(300, false)
        sendAnalyticsData("Maple User Info List")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activeBottomMenu(R.id.pie_chart_layout)
        (_context as Home).getCurrentMenuId(Menu.NONE)
        setToolbar()
        // The order of these calls matters. initBundle must run before getUserDetail because the
        // loaders read userId. initView must come before checkOtpEnabled, setTheme and
        // initListener, which dereference the views with !!. initListener must come before
        // getUserDetail because the threads post to userHandler.
        initBundle()
        initView(view)
        checkOtpEnabled()
        setTheme()
        initListener(view)
        getUserDetail()
    }

    private fun setToolbar() {
        setTitle(if (_context != null) _context!!.getString(R.string.user_info) else null)
    }

    private fun initBundle() {
        if (bundle != null) {
            // The keys are case-sensitive ("user_Id" with a capital I). A missing key leaves
            // userId null, and that null is passed as is to the entity lookups.
            userToken = bundle!!.getString("user_token")
            userId = bundle!!.getString("user_Id")
        }
    }

    private fun initView(view: View) {
        userImageView = view.findViewById(R.id.user_image)
        vUserBG = view.findViewById(R.id.v_user_bg)
        connectBtn = view.findViewById(R.id.tv_connect_btn)
        llCompleted = view.findViewById(R.id.ll_completed)
        llInProgress = view.findViewById(R.id.ll_progress)
        llNotStarted = view.findViewById(R.id.ll_not_started)
        username = view.findViewById(R.id.username)
        useremail = view.findViewById(R.id.useremail)
        tvEnrolledCourse = view.findViewById(R.id.tv_enroll_course)
        numberComplete = view.findViewById(R.id.number_complete)
        numberPorgress = view.findViewById(R.id.number_progress)
        numberNotStarted = view.findViewById(R.id.number_notstarted)
        pieChart = view.findViewById(R.id.pieChart)
        instructorCourseCnt = view.findViewById(R.id.instructor_course_cnt)
        instructorLayout = view.findViewById(R.id.instructor_layout)
        learnerProgress = view.findViewById(R.id.tv_learner_progress)
        instructorCourseText = view.findViewById(R.id.instructor_course_text)
        enrolledCourses = view.findViewById(R.id.enrolled_courses)
        noEnrollCourseLayout = view.findViewById(R.id.no_enroll_course)
        settingIcon = view.findViewById(R.id.iv_settings)
        syncAlert = view.findViewById(R.id.sync_alert)
        // Selecting a slice puts its course count in the chart's center; see
        // _onchartValueSelectedListener.
        pieChart?.setOnChartValueSelectedListener(_onchartValueSelectedListener)
        initRecyclerView(view)
    }

    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.user_achievement_recyclerview)
        // Initialize adapter
        achievementAdapter = AchievementAdapter(_context)
        // Routes by substring match of the tile label against localized strings, checked in the
        // order badge, certificate, credit, live session, grade, so the first contained string
        // wins and a label matching none does nothing. The labels come from the same resources in
        // createUserAchievementModel, so each tile matches its own entry unless one translated
        // string contains another.
        achievementAdapter!!.onItemClickListener =
            { userAchievementsModel: AchievementCount, position: Int ->
                val badge = resources.getString(R.string.bade)
                val certificate = resources.getString(R.string.certificate)
                val credit = resources.getString(R.string.credit)
                val liveSession = resources.getString(R.string.liveSession)
                val grade = resources.getString(R.string.grade)
                if (userAchievementsModel.label.contains(badge)) {
                    navigateToBadgeScreen(userAchievementsModel)
                } else if (userAchievementsModel.label.contains(certificate)) {
                    navigateToCertificateScreen(userAchievementsModel)
                } else if (userAchievementsModel.label.contains(credit)) {
                    navigateToCreditScreen(userAchievementsModel)
                } else if (userAchievementsModel.label.contains(liveSession)) {
                    navigateToLiveSessionScreen(userAchievementsModel)
                } else if (userAchievementsModel.label.contains(grade)) {
                    navigateToGradeScreen(userAchievementsModel)
                }
            }
        // The achievement, learner and instructor lists all scroll horizontally.
        recyclerView!!.layoutManager = LinearLayoutManager(_context, RecyclerView.HORIZONTAL, false)
        recyclerView!!.adapter = achievementAdapter
        courseProgressRecycler = view.findViewById(R.id.course_progress_recycler)
        // Separate adapter instances with the same color let the learner and instructor lists hold
        // different course lists.
        learnerProgressAdapter = CourseInProgressAdapter(
            requireContext(),
            darkLightModeWhiteAndPrimaryColor
        )
        courseProgressRecycler!!.layoutManager =
            LinearLayoutManager(_context, RecyclerView.HORIZONTAL, false)
        courseProgressRecycler!!.adapter = learnerProgressAdapter

        instructorCourseList = view.findViewById(R.id.instructor_course_list)
        instructorProgressAdapter = CourseInProgressAdapter(
            requireContext(),
            darkLightModeWhiteAndPrimaryColor
        )
        instructorCourseList!!.layoutManager =
            LinearLayoutManager(_context, RecyclerView.HORIZONTAL, false)
        instructorCourseList!!.adapter = instructorProgressAdapter
    }

    private fun initListener(view: View) {
        // The manager keeps a single listener field, so this assignment replaces whatever listener
        // a previous screen set.
        fileDownloadManager.courseDownloadListener = this
        tvEnrolledCourse!!.setOnClickListener(this)
        llCompleted!!.setOnClickListener(this)
        llInProgress!!.setOnClickListener(this)
        llNotStarted!!.setOnClickListener(this)
        connectBtn!!.setOnClickListener(this)
        // Both adapters use the same gate: when the subscription has ended, a tap opens the
        // subscription dialog instead of acting on the course.
        learnerProgressAdapter!!.onCourseClickListener = { data: CourseListDTO, action: View, position: Int ->
            if (!this.isUserSubscriptionEnded) {
                onCourseClick(data, action, position)
            } else {
                this.subscriptionExpiredPopUp()
            }
        }
        instructorProgressAdapter!!.onCourseClickListener = { data: CourseListDTO, action: View, position: Int ->
            if (!this.isUserSubscriptionEnded) {
                onCourseClick(data, action, position)
            } else {
                this.subscriptionExpiredPopUp()
            }
        }
        // Delegates to the companion's handleUserMessage. It runs on the main thread, so view
        // updates are allowed there.
        userHandler = Handler(Looper.getMainLooper()) { message -> handleUserMessage(this, message) }
        settingIcon!!.setOnClickListener { openSettingsScreen(it) }
    }

    private fun hideProgressDialog() {
        if (progressDialog != null) {
            // Dismisses only a showing dialog, so each handler message can call this without
            // checking whether an earlier message already closed it.
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Builds one tile per non-zero count, in the fixed order certificate, credit, badge, live
     * session, grade. Zero counts are omitted: a user with 2 certificates and 0 credits gets one
     * tile, labelled with the certificate string and showing "2". If every count is zero, the list
     * and the tile row are empty.
     */
    private fun createUserAchievementModel(userInfoData: UserInfoData) {
        val userAchievements: MutableList<AchievementCount> = ArrayList()
        if (userInfoData.certificateCount != 0) {
            userAchievements.add(
                AchievementCount(
                    R.drawable.certificate_svg_icon,
                    userInfoData.certificateCount.toString(),
                    _context?.resources?.getString(R.string.certificate),
                    "#ff2d55"
                )
            )
        }

        if (userInfoData.creditScore != 0) {
            userAchievements.add(
                AchievementCount(
                    R.drawable.credit_svg_icon,
                    userInfoData.creditScore.toString(),
                    _context?.resources?.getString(R.string.credit),
                    "#ff9500"
                )
            )
        }

        if (userInfoData.badgeCount != 0) {
            userAchievements.add(
                AchievementCount(
                    R.drawable.badge_svg_icon,
                    userInfoData.badgeCount.toString(),
                    _context?.resources?.getString(R.string.bade),
                    "#af52de"
                )
            )
        }

        if (userInfoData.liveSessionCount != 0) {
            userAchievements.add(
                AchievementCount(
                    R.drawable.live_session_icon,
                    userInfoData.liveSessionCount.toString(),
                    _context?.resources?.getString(R.string.liveSession),
                    "#3a8cf2"
                )
            )
        }

        // gradeCount is a Double, so the tile shows its toString form: 3.5 as "3.5" and 4 as
        // "4.0".
        if (userInfoData.gradeCount != 0.0) {
            userAchievements.add(
                AchievementCount(
                    R.drawable.grade_svg_icon,
                    userInfoData.gradeCount.toString(),
                    resources.getString(R.string.grade),
                    "#34C759"
                )
            )
        }
        // Update the achievementAdapter with the new list of achievementModel
        if (achievementAdapter != null) {
            achievementAdapter!!.items = userAchievements
            achievementAdapter!!.notifyDataSetChanged()
        }
    }

    private val _onchartValueSelectedListener: OnChartValueSelectedListener =
        object : OnChartValueSelectedListener {
            // e.y is the raw course count even though the chart draws percentages. For example, a
            // slice holding 3 of 4 courses is labelled with its 75 percent share, but the center
            // shows "3".
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e == null) return
                val y = e.y

                mHighlight = h
                pieChart?.centerText = "" + y.toInt()
            }

            override fun onNothingSelected() {
                // Re-highlights the stored slice with callListener false, so the listener is not
                // called again and the center text stays as it was.
                if (mHighlight != null) pieChart?.highlightValue(mHighlight, false)
            }
        }

    /**
     * On message 2 this runs before createUserAchievementModel, which then overwrites the items
     * whenever userInfoData has already loaded.
     */
    private fun setDataUserAchievementAdapter() {
        if (achievementAdapter != null) {
            achievementAdapter!!.items = achievementModel
            achievementAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Relies on learnerCourse and instructorCourse having been assigned; loadUserCourseData builds
     * both lists before it posts code 2.
     */
    private fun setDataCourseInProgressAdapter() {
        if (learnerProgressAdapter != null) {
            learnerProgressAdapter!!.courses = learnerCourse
            learnerProgressAdapter!!.notifyDataSetChanged()
        }
        if (instructorProgressAdapter != null) {
            instructorProgressAdapter!!.courses = instructorCourse
            instructorProgressAdapter!!.notifyDataSetChanged()
        }
        if (instructorCourseCnt != null) {
            // Two "editingteacher" courses show the count "2" and make the instructor section
            // visible; none hides it.
            instructorCourseCnt!!.text = instructorCourse!!.size.toString()
        }
        if (instructorLayout != null) {
            instructorLayout!!.visibility =
                if (instructorCourse!!.size != 0) View.VISIBLE else View.GONE
        }
        if (learnerProgress != null) {
            learnerProgress!!.visibility =
                if (learnerCourse!!.size != 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * The entries are counts in the order completed, in progress, not started, matched one-to-one
     * with the three colors. With setUsePercentValues, each slice is labelled with its share of
     * the total: counts 2, 1 and 1 give 50, 25 and 25 percent.
     */
    private fun setDataIntoPieChart() {
        val completed = courseInfo!!.percentageComplete
        val progress = if (courseInfo != null) courseInfo!!.percentageProgress.toFloat() else null
        val format = NumberFormat.getNumberInstance(Locale("ar"))
        format.maximumFractionDigits = 2
        format.format(progress)
        val notstarted = courseInfo!!.percentageNotStarted
        val numberCompleted = courseInfo!!.courseCompleted.toInt()
        val numberProgress = courseInfo!!.courseInProgress.toInt()
        val numberNotstarted = courseInfo!!.courseNotStarted.toInt()
        val entries = ArrayList<PieEntry>()
        entries.add(PieEntry(numberCompleted.toFloat()))
        entries.add(PieEntry(numberProgress.toFloat()))
        entries.add(PieEntry(numberNotstarted.toFloat()))
        val colorCompleted = _context!!.resources.getColor(R.color.number_complete)
        val colorProgess = _context!!.resources.getColor(R.color.number_progress)
        val colorNotStarted = _context!!.resources.getColor(R.color.number_notstared)
        val colorList: MutableList<Int> = ArrayList()
        colorList.add(colorCompleted)
        colorList.add(colorProgess)
        colorList.add(colorNotStarted)

        val dataSet = PieDataSet(entries, "")
        dataSet.colors = colorList
        dataSet.valueTextSize = 7f

        val pieData = PieData(dataSet)
        val f = PercentFormatter()
        pieChart?.setUsePercentValues(true)
        pieData.setValueFormatter(f)
        pieData.notifyDataChanged()
        pieChart?.setData(pieData)
        pieChart?.setDrawHoleEnabled(true)
        pieChart?.setRotationEnabled(false)
        pieChart?.setTransparentCircleRadius(0f)
        pieChart?.setDrawCenterText(true)
        pieChart?.setCenterTextSize(16f)
        pieChart?.setDrawHoleEnabled(true)
        pieChart?.setHoleColor(ColorResolver.resolve(_context!!, R.color.darkLightModeWhite))
        pieChart?.setCenterTextColor(ColorResolver.resolve(_context!!, R.color.darkLightModeTextColor))
        pieChart?.description?.isEnabled = false
        pieChart?.legend?.isEnabled = false

        // Highlights the first non-zero slice by index. Counts 0, 3 and 1 highlight index 1 (in
        // progress); this call notifies the listener, so the center then reads "3". When all three
        // counts are zero, index 2 is highlighted.
        if (numberCompleted != 0) {
            pieChart?.highlightValue(0f, 0)
        } else if (numberProgress != 0) {
            pieChart?.highlightValue(1f, 0)
        } else {
            pieChart?.highlightValue(2f, 0)
        }
        // Each label pairs a localized string with its count, e.g. the completed string followed
        // by ": 2".
        tvEnrolledCourse!!.text =
            _context!!.getString(R.string.enrolled_course) + ": " + courseInfo!!.totalcourse
        numberComplete!!.text =
            _context!!.getString(R.string.completed_course) + ": " + numberCompleted
        numberNotStarted!!.text =
            _context!!.getString(R.string.not_started_course) + ": " + numberNotstarted
        numberPorgress!!.text =
            _context!!.getString(R.string.progress_course) + ": " + numberProgress
        // The enrolled block and the empty-state layout are mutually exclusive on totalcourse: 0
        // shows only the empty state.
        if (enrolledCourses != null) {
            enrolledCourses!!.visibility =
                if (courseInfo!!.totalcourse != 0) View.VISIBLE else View.GONE
        }
        if (noEnrollCourseLayout != null) {
            noEnrollCourseLayout!!.visibility =
                if (courseInfo!!.totalcourse != 0) View.GONE else View.VISIBLE
        }
    }

    private fun loadUserInfoInThread() {
        // Each load gets its own thread. The two run concurrently, so handler codes 0 and 2 may
        // arrive in either order.
        Thread { runUserInfoLoad(this) }.start()
    }

    private fun loadUserCourseDataInThread() {
        Thread { runCourseDataLoad(this) }.start()
    }

    private fun getUserDetail() {
        // The dialog is shown before the threads start. The first handler message of any code
        // dismisses it, so it can close before the second load finishes.
        showProgressDialog()
        loadUserInfoInThread()
        loadUserCourseDataInThread()
        updateImagePorfile()
    }

    private fun updateImagePorfile() {
        val directoryPath = ApplicationUtil.getUserFolderPath(ApplicationUtil.userId)
        val imageFile = File(directoryPath)
        // Uses the saved avatar file for ApplicationUtil.userId when that file exists, and the
        // default drawable otherwise. That is the global id, not the userId from the bundle.
        val bitmap =
            if (imageFile.exists()) BitmapFactory.decodeFile(imageFile.absolutePath) else BitmapFactory.decodeResource(
                context!!.applicationContext.resources,
                R.drawable.default_user_profile_svg_icon
            )
        // If decoding returns null, the view keeps its current image.
        if (bitmap != null) {
            userImageView!!.setImageBitmap(bitmap)
        }
    }

    private fun showProgressDialog() {
        progressDialog = TalbevelProgressDialog(context).show(
            activity, "",
            ApplicationUtil.getLabelString(R.string.please_wait_fetching_data, arrayOf<String>("topic"), 1, true)
        )
        // Cancelable, so the user can dismiss it with back while the data loads.
        progressDialog?.setCancelable(true)
    }

    private fun loadUserInfo() {
        // Runs on a worker thread and only assigns the field and posts a code, leaving all view
        // work to the handler. Exceptions are logged and reported as code 1, which just hides the
        // dialog.
        try {
            userInfoData = UserEntity(context).getUserInformation(
                userId
            )
            if (userInfoData != null) {
                userHandler!!.sendEmptyMessage(0)
            } else {
                userHandler!!.sendEmptyMessage(1)
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
            userHandler!!.sendEmptyMessage(1)
        }
    }

    private fun loadUserCourseData() {
        try {
            // Runs on a worker thread. Progress, the course list and both filtered lists are all
            // assigned here before any code is posted.
            courseInfo = UserEntity(
                _context
            ).getUserCourseProgress(
                userId
            )
            courseList = CoursesEntity(_context).getCoursesList(_context, "")
            if (courseList != null) {
                filterCourse(courseList!!)
            }
            learnerCourse = ArrayList()
            instructorCourse = ArrayList()

            for (course in courseList!!) {
                // A student course at "45%" joins learnerCourse, while one at "0%", "100%" or "%"
                // is left out. Courses with role "editingteacher" go to instructorCourse, and
                // other roles go to neither list.
                if (course.userRole == "student" && course.courseProgress != "%" && course.courseProgress != "0%" && course.courseProgress != "100%") {
                    learnerCourse!!.add(course)
                } else if (course.userRole == "editingteacher") {
                    instructorCourse!!.add(course)
                }
            }

            // The code posted depends only on courseInfo; by this point the course lists are
            // already built. Any exception becomes code 3, which only hides the dialog.
            if (courseInfo != null) {
                userHandler!!.sendEmptyMessage(2)
            } else {
                userHandler!!.sendEmptyMessage(3)
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
            userHandler!!.sendEmptyMessage(3)
        }
    }

    private fun setTheme() {
        val layerDrawable =
            DividerDrawableLoader.load(
                requireContext(),
                R.drawable.drawable_user_info_layer_list
            ) as LayerDrawable?
        val gradientDrawable =
            layerDrawable!!.findDrawableByLayerId(R.id.user_info_query_bg) as GradientDrawable
        // Using the same color at both gradient ends gives a solid fill on that layer of the
        // header background.
        gradientDrawable.colors = intArrayOf(secondaryThemeColor, secondaryThemeColor)
        layerDrawable.setDrawableByLayerId(R.id.user_info_query_bg, gradientDrawable)
        vUserBG!!.background = layerDrawable
        // Dark mode uses white for the headings and the instructor count; otherwise they take the
        // secondary theme color.
        if (isAppInDarkMode) {
            tvEnrolledCourse!!.setTextColor(Color.WHITE)
            learnerProgress!!.setTextColor(Color.WHITE)
            instructorCourseText!!.setTextColor(Color.WHITE)
            instructorCourseCnt!!.setTextColor(Color.WHITE)
        } else {
            tvEnrolledCourse!!.setTextColor(secondaryThemeColor)
            learnerProgress!!.setTextColor(secondaryThemeColor)
            instructorCourseText!!.setTextColor(secondaryThemeColor)
            instructorCourseCnt!!.setTextColor(secondaryThemeColor)
        }
    }

    /**
     * Dispatches by the id of the tapped child. The download card opens the download flow, and the
     * option icon shows the completion criteria. Any other tap opens the course: single-activity
     * courses go straight to their activity through Home, and the rest go to the topic screen.
     */
    private fun onCourseClick(course: CourseListDTO, view: View, position: Int) {
        if (view.id == R.id.cvDownload) {
            if (_context != null) {
                showDownloadDialog(course, position)
            }
        } else if (view.id == R.id.ivOption) {
            showCourseCompletionCriteriaBottomSheet(
                course.courseId,
                course.completionCriteriaRequirement
            )
        } else if (course.courseFormatType == "singleactivity") {
            (context as Home).navigateToActivity(course.courseFormatMetaData, false)
            showCourseGreeting(course.courseId)
        } else {
            navigateToTopicScreen(singleCourse!!, course, position)
        }
    }

    private fun showDownloadDialog(data: CourseListDTO, page: Int) {
        // A value of 0 offers the download sheet, and 2 (set when the user proceeds) shows the
        // in-progress toast. Any other value, such as the 1 set by onCourseDownloaded, does
        // nothing.
        if (data.courseOfflineAvailable == 0) {
            val bundle = Bundle()
            bundle.putString("course_id", data.courseId)
            bundle.putString("course_name", data.courseFullName)
            bundle.putInt("theme_color", darkLightModeWhiteAndPrimaryColor)
            bundle.putInt("dark_mode_text_color", darkLightModeTextColor)
            val name = DownloadBottomSheet::class.java.name
            val downloadBottomSheet = DownloadBottomSheet()
            val args = Bundle()
            args.putString("fragmentname", name)
            args.putBundle("parameters", bundle)
            downloadBottomSheet.arguments = args
            downloadBottomSheet.listener = object : DownloadProceedListener {
                override fun onDownloadProceed(proceed: Boolean) {
                    if (proceed) {
                        // Marks the course as in progress locally and redraws only the learner row
                        // at page.
                        data.courseOfflineAvailable = 2
                        if (learnerProgressAdapter != null)
                            learnerProgressAdapter!!.notifyItemChanged(page)
                    }
                }
            }
            // Needs the host to be a FragmentActivity for its supportFragmentManager.
            downloadBottomSheet.show(
                (_context as FragmentActivity).supportFragmentManager,
                "downloadBottomSheet"
            )
        } else if (data.courseOfflineAvailable == 2) {
            _context?.let { it.showToast(R.string.download_in_progress) }
        }
    }

    /**
     * Marks the first course whose id matches as 1. The learner and instructor lists hold the same
     * objects as courseList, so a full refresh of both adapters shows the change.
     */
    override fun onCourseDownloaded(courseId: String) {
        if (courseList != null) {
            for (course in courseList!!) {
                if (course.courseId == courseId) {
                    course.courseOfflineAvailable = 1
                    break
                }
            }
            if (learnerProgressAdapter != null)
                learnerProgressAdapter!!.notifyDataSetChanged()
            if (instructorProgressAdapter != null)
                instructorProgressAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onFileDownloaded(cmId: String) {
    }

    private fun navigateToTopicScreen(
        courseList: ArrayList<CourseListDTO>,
        course: CourseListDTO,
        position: Int,
    ) {
        val bundle = Bundle()
        // Moves the tapped course to index 0 of its own list in place. The topic screen then
        // receives a list starting with that course, and the new order persists for later taps.
        if (course.courseFormatType == "package") {
            packageCourse?.remove(course)
            packageCourse?.add(0, course)
            bundle.putSerializable("course_list", packageCourse)
        } else {
            singleCourse?.remove(course)
            singleCourse?.add(0, course)
            bundle.putSerializable("course_list", singleCourse)
        }
        bundle.putString("course_name", course.courseFullName)
        bundle.putString("course_id", course.courseId)
        bundle.putString("course_image", course.image_url)
        bundle.putString("course_role", course.userRole)
        bundle.putString("courseType", course.courseFormatType)
        bundle.putString("course_description", course.courseSummary)
        // Pushes the topic fragment onto the back stack, so back returns to this screen.
        ApplicationUtil.replaceFragmentWithBackstack(
            MapleTopicListingFragment.newInstance(
                MapleTopicListingFragment::class.java.name,
                bundle
            )
        )
    }

    /**
     * Splits the courses into the "package" format and everything else. Both lists are rebuilt on
     * each call.
     */
    private fun filterCourse(courseList: List<CourseListDTO>) {
        packageCourse = ArrayList()
        singleCourse = ArrayList()
        for (course in courseList) {
            if (course.courseFormatType == "package") {
                packageCourse!!.add(course)
            } else {
                singleCourse!!.add(course)
            }
        }
    }

    private fun navigateToLiveSessionScreen(achievementCount: AchievementCount) {
        ApplicationUtil.replaceFragmentWithBackstack(LiveSessionInfoFragment())
    }

    private fun navigateToGradeScreen(achievementCount: AchievementCount) {
        // The grade and credit tiles open the same CourseCreditInfoFragment and are told apart
        // only by "item_type".
        val bundle = BundleFactory.createBundle(
            "item_type", "grade"
        )
        ApplicationUtil.replaceFragmentWithBackstack(
            CourseCreditInfoFragment.newInstance(
                CourseCreditInfoFragment::class.java.name,
                bundle
            )
        )
    }

    private fun navigateToCreditScreen(achievementCount: AchievementCount) {
        val bundle = BundleFactory.createBundle(
            "item_type", "credit"
        )
        ApplicationUtil.replaceFragmentWithBackstack(
            CourseCreditInfoFragment.newInstance(
                CourseCreditInfoFragment::class.java.name,
                bundle
            )
        )
    }

    private fun navigateToCertificateScreen(achievementCount: AchievementCount) {
        ApplicationUtil.replaceFragmentWithBackstack(CertificateInfoFragment())
    }

    private fun navigateToBadgeScreen(achievementCount: AchievementCount) {
        ApplicationUtil.replaceFragmentWithBackstack(BadgeInfoFragment())
    }

    /**
     * Maps the count-row ids to a "course_progress" filter. The enrolled-courses text, and any
     * other id, falls through to "enrolled".
     */
    private fun navigateToCourseScreen(id: Int) {
        val bundle = Bundle()
        when (id) {
            R.id.ll_completed -> {
                bundle.putString("course_progress", "completed")
            }

            R.id.ll_progress -> {
                bundle.putString("course_progress", "inprogress")
            }

            R.id.ll_not_started -> {
                bundle.putString("course_progress", "notstarted")
            }

            else -> {
                bundle.putString("course_progress", "enrolled")
            }
        }
        ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListFragment", bundle)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_completed, R.id.ll_progress, R.id.ll_not_started, R.id.tv_enroll_course -> {
                navigateToCourseScreen(v.id)
            }

            R.id.tv_connect_btn -> {
                // Starts the OTP call only when there is connectivity; otherwise it shows a toast
                // and never subscribes.
                if (ApplicationUtil.checkInternetConn(_context)) {
                    showProgess(if (_context != null) _context!!.getString(R.string.please_wait) else null)
                    callGetLoginOtpService()
                } else {
                    _context?.let { it.showToast(R.string.no_network) }
                }
            }
        }
    }

    override fun workerFailed(service: ISyncWorkerService?) {
        // Events for every worker arrive here, so the name filter ignores other services. A
        // failure only unsubscribes and hides the progress.
        if (service!!.workerServiceName == "local_talbevel_app_get_login_otp") {
            unSubscribeWorkerEvent()
            hideProgress()
        }
    }

    override fun workerSucceed(service: ISyncWorkerService?) {
        if (service!!.workerServiceName == "local_talbevel_app_get_login_otp") {
            unSubscribeWorkerEvent()
            hideProgress()
            // The cast expects the named worker to be a GetLoginOtpService whose parsed response
            // is a SecureVideoResponseDTO.
            val stsResponse: SecureVideoResponseDTO =
                (service as GetLoginOtpService).parsedResponse as SecureVideoResponseDTO
            // Missing data or a missing otp becomes an empty string, so the dialog still opens.
            val otp =
                if (stsResponse.data == null || stsResponse.data!!.otp == null) "" else stsResponse.data!!.otp
            showDialogOfConnectLMS(otp)
        }
    }

    override fun startWorker(service: ISyncWorkerService?, showNotification: Boolean) {
    }

    private fun showDialogOfConnectLMS(otp: String?) {
        // Uses the same argument shape as newInstance: "fragmentname" plus a nested "parameters"
        // bundle holding "otp_pin".
        val bundle = BundleFactory.createBundle(
            "otp_pin", otp
        )
        val name = OtpDialogFragment::class.java.name
        val ofd = OtpDialogFragment()
        val args = Bundle()
        args.putString("fragmentname", name)
        args.putBundle("parameters", bundle)
        ofd.arguments = args
        ofd.show(
            requireActivity().supportFragmentManager,
            "TalbevelShowLoginOtpDialogFragment"
        )
    }

    private fun checkOtpEnabled() {
        val isEnabled = UserEntity(context).isOtpEnabled()
        // The connect button is shown only when OTP login is enabled for the stored user.
        connectBtn!!.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun unSubscribeWorkerEvent() {
        SyncEventManager.getInstance().removeWorkerSubscriber(this)
    }

    private fun subscriptionExpiredPopUp() {
        openUserSubscriptionDialog()
    }

    companion object {
        /** The user handler's callback; every code hides the progress dialog. */
        @JvmStatic
        fun handleUserMessage(fragment: MapleUserInfoFragment, message: Message): Boolean = with(fragment) {
            hideProgressDialog()
            // Only codes 0 and 2 update views; codes 1 and 3 just hide the dialog.
            when (message.what) {
                0 -> try {
                    username!!.text =
                        java.lang.String.format("%s %s", userInfoData!!.firstName, userInfoData!!.lastName)
                    useremail!!.text = userInfoData!!.userEmail
                    createUserAchievementModel(userInfoData!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                2 -> {
                    setDataCourseInProgressAdapter()
                    setDataUserAchievementAdapter()
                    setDataIntoPieChart()
                    // Rebuilds the tiles from the profile when it has already loaded. Whichever of
                    // codes 0 and 2 arrives last, the tiles end up built from userInfoData.
                    userInfoData?.let { createUserAchievementModel(it) }  // Pass userInfoData to create model
                }
            }
            // Returning false lets the Handler's own handleMessage run afterwards; this Handler is
            // not subclassed, so that step does nothing.
            false
        }

        /** The worker thread that loads the user's details. */
        @JvmStatic
        fun runUserInfoLoad(fragment: MapleUserInfoFragment) {
            fragment.loadUserInfo()
        }

        /** The worker thread that loads the user's courses. */
        @JvmStatic
        fun runCourseDataLoad(fragment: MapleUserInfoFragment) {
            fragment.loadUserCourseData()
        }

        fun newInstance(identity: String?, bundle: Bundle?): MapleUserInfoFragment {
            // Builds the argument shape that onCreate unpacks: the identity under "fragmentname"
            // and the caller's bundle under "parameters".
            val adf = MapleUserInfoFragment()
            val args = Bundle()
            args.putString("fragmentname", identity)
            args.putBundle("parameters", bundle)
            adf.setArguments(args)
            return adf
        }

        @JvmStatic
        fun openSettingsScreen(view: View) {
            // The tapped view is not used; the settings screen is always pushed onto the back
            // stack.
            ApplicationUtil.replaceFragmentWithBackstack(TalbevelSettingActivity())
        }
    }
}
