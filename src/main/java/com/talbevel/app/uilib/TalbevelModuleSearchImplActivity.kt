/*
 * Acts as an open base for screens that attach to a toolbar, floating view, bottom bar and toggle
 * listener taken from ApplicationUtil, pick light or dark theme colours, and count time on screen.
 * The lifecycle sets the order of work. onAttach stores the context and shared views, and onCreate
 * reads the nested "parameters" bundle. onViewCreated sets up the toolbar, colours, subscription
 * flag and force-password flag. onResume registers a local greeting receiver and starts a
 * one-second timer, onPause stops both, and onStop saves the counted time. Greeting dialogs for
 * badges, finished modules and enrolments read pending items from the entities, pass them to
 * updateGreetingList and show a confetti dialog.
 */
package com.talbevel.app.uilib

import app.activity.sheet.EnrollmentExpiredSheet
import app.ui.list.CustomToggleListener
import com.talbevel.app.adapter.MixedListAdapter
import model.GreetingItem
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

import android.app.Dialog
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talbevel.app.animation.CustomAnimatedImageButton
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView
import com.talbevel.app.bean.CourseCompletionCriteriaDTO
import com.talbevel.app.bean.DeviceTimeLogsDTO
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.dialogfragment.TalbevelCourseCompletionBottomSheetFragment
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.entities.NotificationEntity
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.sync.syncmanager.GetUniversityListService
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.TalbevelProgressDialog
import com.talbevel.app.util.isAppInDarkMode

import java.io.File
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import nl.dionsegijn.konfetti.xml.KonfettiView

/**
 * Open so that subclasses can override courseId, checkOrientationChange and the hooks at the end;
 * detach(this) and attach(this) in refreshFragment mean the ModuleActivity supertype is a
 * Fragment.
 */
open class TalbevelModuleSearchImplActivity :
    com.talbevel.app.uilib.ModuleActivity() {

    /**
     * Not inflated from this screen's layout: onAttach and onViewCreated take it from
     * applicationUtil.fab, and both initToolbar and setToolbarTitle hide it.
     */
    protected lateinit var rvFloating: RelativeLayout
    protected lateinit var bottomNavBar: BottomNavigationView
    protected lateinit var ivMemberIcon: ImageView
    /**
     * Set in onCreate from applicationUtil.toggle; setNavigationToolbarListener depends on it, so
     * it must not run before onCreate.
     */
    protected lateinit var toggleListener:CustomToggleListener


    private lateinit var coursesEntity: CoursesEntity
    /**
     * Replaced on each call to showCourseCompletionCriteriaBottomSheet and handed to the sheet as
     * a parcelable list.
     */
    private var courseCompletionCriteriaList: ArrayList<CourseCompletionCriteriaDTO> = ArrayList()


    /**
     * Start from the Home colours; initThemeColor overwrites both from the user's stored theme or,
     * failing that, from the saved university.
     */
    @JvmField protected var primaryThemeColor: Int = Home.colorPrimary
    @JvmField protected var secondaryThemeColor: Int = Home.colorSecondary
    @JvmField protected var isAppInDarkMode: Boolean = false

    /**
     * All three derived colours stay 0 until initThemeColor runs from onViewCreated.
     */
    @JvmField protected var darkLightModeWhiteAndPrimaryColor: Int = 0
    @JvmField protected var darkLightModeWhiteAndSecondaryColor: Int = 0
    @JvmField protected var darkLightModeTextColor: Int = 0

    // determine activity context;
    protected open var courseId: String? ="0"
    /**
     * The default "0" is what updateScreenTimeIntoDb and updateNotificationReadStatus send when a
     * subclass sets no real id.
     */
    @JvmField protected var cmId: String = "0"
    @JvmField protected var activitytype: String = ""

    /**
     * Filled once in onViewCreated from UserEntity for subclasses to read.
     */
    @JvmField protected var isUserSubscriptionEnded = false
    /**
     * Stays false unless checkForcePassword finds a first row whose forcepassword is "1";
     * forcePassword() acts on it.
     */
    @JvmField protected var isForcePasswordEnable = false

    /**
     * Holds at most one greeting dialog: showGreetingDialog dismisses the previous one before
     * making a new one, and a turn to landscape closes it.
     */
    private var dialog: Dialog? = null

    private lateinit var broadcastReceiver: BroadcastReceiver
    private lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Counts timer ticks, one per second while resumed; it is never reset, so each onStop saves
     * the running total since this instance was created.
     */
    private var spentScreenTime: Long = 0

    /**
     * Null while paused; startTimerTask makes a new Timer on each resume, and stopTimer cancels
     * and clears it.
     */
    private var timerTask: Timer? = null
    /**
     * Set in onAttach; nearly every helper reads resources, preferences or entities through it, so
     * they must run after attach.
     */
    private lateinit var context: Context
    lateinit var applicationUtil: ApplicationUtil
    lateinit var toolbar: Toolbar
    private var progressDialog: TalbevelProgressDialog? = null


    /**
     * Returns early when the whole uiMode value equals the current configuration's or the new
     * night mode is undefined; otherwise it hands off to checkSystemDarkModeConfig.
     */
    private fun checkDarkModeConfigurationChanged(newConfig: Configuration) {
        val currentNightMode = context.resources.configuration.uiMode

        if (currentNightMode == newConfig.uiMode ||
            newConfig.uiMode == Configuration.UI_MODE_NIGHT_UNDEFINED
        ) {
            return
        }

        if (context.resources.configuration.uiMode == newConfig.uiMode) {
            refreshFragment()
        } else {
            checkSystemDarkModeConfig(newConfig)
        }
    }

    private fun checkForcePassword() {
        // Only the first row of the result is read.
        val query = "select forcepassword from user_setting " +
            "where user_id=" + ApplicationUtil.userId
        val queryResult = applicationUtil.fetchListFromQuery(query, context)
        // A null or empty result leaves isForcePasswordEnable at its earlier value.
        if (queryResult != null && !queryResult.isEmpty()) {
            val isForcePassword = queryResult[0]["forcepassword"]
            isForcePasswordEnable = isForcePassword != null && isForcePassword == "1"
        }
    }

    private fun checkSystemDarkMode(): Boolean {
        // Reads the system night-mode setting from UiModeManager, which is separate from the app's
        // stored "app_dark_mode" preference.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
    }

    private fun checkSystemDarkModeConfig(newConfig: Configuration) {
        val sharedPreference = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
        // A missing "app_dark_mode" key reads as 3, so the follow-system branch also runs when no
        // choice was ever stored.
        val isAppInDark = sharedPreference.getInt("app_dark_mode", 3)

        when (isAppInDark) {
            3 -> {
                // -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM; any other stored value leaves
                // the default night mode as it is.
                AppCompatDelegate.setDefaultNightMode(-1)
            }

        }
    }

    private fun checkUserSubscription() {
        isUserSubscriptionEnded =
            UserEntity(context).isUserSubscriptionEnded()
    }


    private fun increateUserTimeOnScreen() {
        // Runs on the Timer's background thread, not on the main thread.
        spentScreenTime++
        Log.d("ScreenTimer", "timer running " + spentScreenTime + " on " + this.javaClass.simpleName)
    }

    /**
     * Takes the bar held by ApplicationUtil; activeBottomMenu needs this to have run first.
     */
    private fun initBottomNavBar() {
        bottomNavBar = applicationUtil.bottomNavbar
    }

    private fun initBroadcastReceiver() {
        // Both greeting actions lead to the same showGreeting, which checks badge and activity
        // greetings together; "greeting_enable" defaults to true, so greetings run unless the
        // preference was switched off.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                val handler = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
                val isGreetingEnable = handler.getBoolean("greeting_enable", true)
                if (isGreetingEnable && ("talbevel.greeting.badge.refresh" == action || "talbevel.greeting.activity.refresh" == action)) {
                    showGreeting()
                }
            }
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(context)
        val intentFilter = IntentFilter()
        intentFilter.addAction("talbevel.greeting.badge.refresh")
        intentFilter.addAction("talbevel.greeting.activity.refresh")
        // Registered in every onResume and unregistered in every onPause, so the receiver fires
        // only while this screen is resumed.
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    }

    private fun initThemeColor() {
        // Theme colours are chosen in order: the user's stored pair (index 0 primary, index 1
        // secondary), then the saved university's colours, else the Home defaults kept from field
        // setup.
        val userEntity =
            requireContext().let { UserEntity(it) }
        val themeColor = userEntity.getThemeColorFromDB()

       if (themeColor != null) {
           primaryThemeColor = Color.parseColor(themeColor[0])
           secondaryThemeColor = Color.parseColor(themeColor[1])
       }else{
           val university = GetUniversityListService.getSavedUniversity(
               context
           )
           if (university != null) {
               primaryThemeColor = Color.parseColor(university.universityColor.universityColors)
               secondaryThemeColor = Color.parseColor(university.universityColor.university_secondary_colors)
           }
       }

        isAppInDarkMode = context.isAppInDarkMode()

        // Example: in dark mode the accent becomes white and button text black; in light mode the
        // accent is primaryThemeColor and the text white, so themed buttons keep contrast either
        // way.
        darkLightModeWhiteAndPrimaryColor = if (isAppInDarkMode) Color.WHITE else primaryThemeColor
        darkLightModeWhiteAndSecondaryColor = if (isAppInDarkMode) Color.WHITE else secondaryThemeColor
        darkLightModeTextColor = if (isAppInDarkMode) Color.BLACK else Color.WHITE

    }

    private fun initToolbar() {

        toolbar = applicationUtil.toolBar
        // The toolbar comes from ApplicationUtil, not from this screen's view, so each header part
        // is set to a known visibility here instead of keeping what was there before.
        ivMemberIcon = toolbar.findViewById(R.id.kidsUserImage)
        toolbar.findViewById<View>(R.id.login_header).visibility = View.GONE
        toolbar.findViewById<View>(R.id.all_header).visibility = View.VISIBLE
        toolbar.findViewById<View>(R.id.titleParticipantIcon).visibility = View.GONE
        toolbar.findViewById<View>(R.id.topHeaderButton1).visibility = View.GONE
        toolbar.findViewById<View>(R.id.topHeaderButton2).visibility = View.GONE
        rvFloating.visibility = View.GONE

    }

    private fun navigateBackFromToolbar(view: View) {
        // The view argument is unused; a click on the toolbar's navigation becomes the host
        // activity's back press.
        requireActivity().onBackPressed()
    }

    private fun dismissGreetingOnClick(view: View) {
        // This is wired as the OK listener only after showGreetingDialog has assigned dialog, so
        // dialog is set when it runs.
        dialog!!.dismiss()
    }

    private fun refreshFragment() {
        // Any failure is logged through loggerInfo and swallowed, so a failed refresh leaves the
        // current view in place.
        try {
            val fragmentManager = requireActivity().supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            // Detach and re-attach this fragment so that its view is recreated
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragmentTransaction.detach(this)
                fragmentTransaction.commitNow()
                fragmentTransaction.attach(this)
                fragmentTransaction.commitNow()
            } else {
                fragmentTransaction.detach(this)
                fragmentTransaction.attach(this)
                fragmentTransaction.commit()
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    private fun setToolbarTitle(title: String?) {

        toolbar.findViewById<View>(R.id.login_header).visibility = View.GONE
        toolbar.findViewById<View>(R.id.all_header).visibility = View.VISIBLE
        // Each time a title is set, the search button is hidden and the title is shown in white.
        val toolbarTitle = toolbar.findViewById<SimpleAlphaAnimatedTextView>(R.id.topHeaderText)
        val searchButton = toolbar.findViewById<CustomAnimatedImageButton>(R.id.searchbtnmain)
        searchButton.visibility = View.GONE
        toolbarTitle.visibility = View.VISIBLE
        toolbarTitle.setTextColor(Color.WHITE)
        toolbarTitle.text = title
        rvFloating.visibility = View.GONE

    }

    private fun showGreeting() {
        // Greetings are skipped when currentClassName is null, in landscape, and on the terms,
        // login and onboarding screens, which are matched by class-name string.
        if (currentClassName != null && !isScreenInLandScapeMode &&
            currentClassName != "TalbevelTermsAndConditionsFragment" &&
            currentClassName != "TalbevelLoginScreenFragment" &&
            currentClassName != "TalbevelOnBoardingFragment"
        ) {
            showBadgeGreeting(UserEntity(context).greetingBadgeCount)
            showActivityGreetingUi(TopicEntity(context).getActivityGreetingList())
        }
    }

    private fun showKonfettiView(konfettiView: KonfettiView) {
        // Emits 50 particles a second for 3000 ms, so about 150 in all, from the top-left corner
        // (relative 0, 0) in every direction (spread 360).
        val party = Party(
            speed = 0f,
            maxSpeed = 30f,
            damping = 0.9f,
            spread = 360,
            size = listOf(Size.SMALL, Size.SMALL),
            colors = listOf(264692106, 267855469, 256050813, 189308399),
            emitter = Emitter(duration =  3000, TimeUnit.MILLISECONDS).perSecond(50),
            position = Position.Relative( 0.0,0.0),
            shapes = listOf(Shape.Rectangle(0.2f), Shape.Rectangle(0.7f))
        )
        konfettiView.start(party)
    }

    private fun startTimerTask() {
        timerTask = Timer()
        // The first tick fires at once (delay 0), then one every 1000 ms; a screen paused after 12
        // s has counted about 13 ticks.
        timerTask!!.schedule(object : TimerTask() {
            override fun run() {
                this@TalbevelModuleSearchImplActivity.increateUserTimeOnScreen()
            }
        }, 0,1000)
    }

    private fun stopTimer() {
        if (timerTask != null) {
            // Cancel plus null lets the next onResume build a fresh Timer, since a cancelled
            // java.util.Timer cannot schedule again.
            timerTask!!.cancel()
            timerTask = null
        }
    }

    private fun updateScreenTimeIntoDb() {
        try {
            // Short visits are not saved: a count of 10 writes nothing, while 11 writes a log row.
            if (spentScreenTime > 10) {
                // UserEntity is built without a context here; the context goes to
                // saveDeviceTimeLogs instead.
                val userEntity = UserEntity()
                val deviceTimeLogs = DeviceTimeLogsDTO()
                deviceTimeLogs.courseId = courseId
                deviceTimeLogs.cmId = cmId
                deviceTimeLogs.spentTime = spentScreenTime
                userEntity.saveDeviceTimeLogs(deviceTimeLogs, requireContext())
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    fun activeBottomMenu(itemId: Int) {
        // Example: with items A, B and C and the id of B, B is checked and disabled while A and C
        // are enabled, so tapping the current tab does nothing; an id not in the menu gives a null
        // item and leaves every item enabled.
        val item = bottomNavBar.menu.findItem(itemId)
        val menu = bottomNavBar.menu
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)

            // Set checked status
            if (menuItem === item) {
                menuItem.isChecked = true
            }

            // Set enabled status
            menuItem.isEnabled = menuItem !== item
        }
    }

    open fun checkOrientationChange(newConfig: Configuration?) {
        // Only landscape closes the greeting dialog, which matches showGreeting, because
        // showGreeting never opens one in landscape.
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    override fun dismissDialogHelp(
        view: View?,
        helpMessage: String?,
        clickedView: View?
    ) {
        // Nothing happens when clickedView or helpMessage is null; "SettingButton", in any letter
        // case, replays the click on that view instead of using the parent's handling.
        if (clickedView != null && helpMessage != null) {
            if (helpMessage.equals("SettingButton", ignoreCase = true)) {
                clickedView.performClick()
            } else {
                super.dismissDialogHelp(view, helpMessage, clickedView)
            }
        }

    }

    fun forcePassword() {
        // Depends on checkForcePassword having run in onViewCreated; before that the flag is still
        // false and no navigation happens.
        if (isForcePasswordEnable) {
            ApplicationUtil.replaceFragmentWithBackstack(
                TalbevelChangePassword.newInstance(
                    TalbevelChangePassword::class.java.name,
                    null
                )
            )
        }
    }

    fun hideProgress() {
        // Does nothing when no progress dialog was made or it is already hidden.
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
    }

    val isScreenInLandScapeMode: Boolean
        get() {
            // Reads the stored context's current configuration, so it reflects the orientation at
            // call time rather than a passed newConfig.
            val currentOrientation = context.getResources().configuration.orientation
            val isScreenInLandScape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE
            return isScreenInLandScape
        }

    override fun isBackTrue(): Boolean {
        return true
    }

    override fun myHandaling(t: Thread, e: Throwable) {
        super.myHandaling(t, e)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored before any helper runs; the rest of the class reaches resources, preferences and
        // entities through this field, not through requireContext.
        this.context= context;
        applicationUtil = ApplicationUtil.getInstance()
        toolbar = applicationUtil.toolBar
        // toolbar and rvFloating come from ApplicationUtil rather than from this screen's layout,
        // so they exist before onCreateView.
        rvFloating = applicationUtil.fab
    }

    override fun onBackPressedFragment(): Boolean {
        // Returns false, reporting that this class did not handle the back press itself.
        printLog.log("module search screen == ", " back pressed is implemented in fragments ")
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation is handled before the night-mode check.
        checkOrientationChange(newConfig);
        checkDarkModeConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // Arguments are nested: the outer bundle carries "fragmentname" and "parameters", and
            // only the inner bundle is kept in bundle.
            val fragmentName = requireArguments().getString("fragmentname")
            bundle = requireArguments().getBundle("parameters")
        }

        applicationUtil = ApplicationUtil.getInstance()
        toolbar = applicationUtil.toolBar
        toggleListener = applicationUtil.toggle
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        toolbar = ApplicationUtil.getInstance().toolBar
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDetach() {
        super.onDetach()

    }

    override fun onfilterclicked(selected: Boolean, drawerLayout: DrawerLayout?) {
    }

    override fun onPause() {
        super.onPause()
        // The timer stops here, before onStop, so the count that updateScreenTimeIntoDb saves no
        // longer changes while it is written.
        checkToolbarSearchViewSwitcher()
        hideSoftKeyBoard()
        stopTimer()
        // Needs the receiver registered in onResume; this pair keeps registration balanced across
        // pause and resume cycles.
        localBroadcastManager.unregisterReceiver(broadcastReceiver)


    }

    override fun onResume() {
        super.onResume()
        setNavigationToolbarListener()
        // Marks notifications for this cmId and activitytype as read each time the screen comes to
        // the front; with no subclass values, "0" and "" are sent.
        updateNotificationReadStatus(cmId, activitytype)
        // A new receiver object is made on every resume and replaces the one unregistered in
        // onPause.
        initBroadcastReceiver()
        startTimerTask()
        if (!isScreenInLandScapeMode) {
            showGreeting()
        }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
        // Saves after onPause has already stopped the timer.
        updateScreenTimeIntoDb()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: rvFloating must be set before initToolbar hides it, and initThemeColor
        // must run before any greeting or sheet reads the derived colours in onResume or later.
        rvFloating = applicationUtil.fab
        initToolbar()
        initBottomNavBar()
        initThemeColor()
        checkUserSubscription()
        checkForcePassword()
    }


    /**
     * Passes the derived colours as arguments, so it belongs after onViewCreated; the context must
     * be a Home, whose fragment manager shows the sheet.
     */
    fun openUserSubscriptionDialog() {
        val bundle = Bundle()
        bundle.putInt("theme_color", darkLightModeWhiteAndPrimaryColor)
        bundle.putInt("dark_mode_text_color", darkLightModeTextColor)
        val fragmentName = EnrollmentExpiredSheet::class.java.name
        val fragment = EnrollmentExpiredSheet()
        val arguments = Bundle()
        arguments.putString("fragmentname", fragmentName)
        arguments.putBundle("parameters", bundle)
        fragment.setArguments(arguments)
        fragment.show((context as Home).getSupportFragmentManager(), "enrollmentExpiredBottomSheet")
    }

    fun saveActivityCompletionIntoDB(cmId: String?) {
        try {
            val topicEntity = TopicEntity(context)
            val activityDetailFromDb = topicEntity.getActivityDetailFromDb(cmId)
            // Only rows whose completion is 2 and whose status is not yet 1 are updated, so repeat
            // calls write nothing.
            if (activityDetailFromDb.completion.toInt() == 2 && activityDetailFromDb.completionStatus.toInt() != 1) {
                activityDetailFromDb.completionStatus = 1
                topicEntity.updateActivityCompletionStatus(activityDetailFromDb, false)
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    fun saveActivityCompletionIntoDb(cmId: String?, completionCriteriaStatus: Boolean) {
        try {
            val topicEntity = TopicEntity(context)
            val activityDetailFromDb = topicEntity.getActivityDetailFromDb(cmId)
            // Works like saveActivityCompletionIntoDB but also requires completionView 1 and
            // forwards completionCriteriaStatus instead of false.
            if (activityDetailFromDb.completion.toInt() == 2 && activityDetailFromDb.completionStatus.toInt() != 1 && activityDetailFromDb.completionView.toInt() == 1) {
                activityDetailFromDb.completionStatus = 1
                topicEntity.updateActivityCompletionStatus(activityDetailFromDb, completionCriteriaStatus)
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    fun saveManualCompletionIntoDB(cmId: String?) {
        try {
            val topicEntity = TopicEntity(context)
            val activityDetailFromDb = topicEntity.getActivityDetailFromDb(cmId)
            // The manual variant matches a completion value of 1 instead of 2; otherwise it
            // updates the same way.
            if (activityDetailFromDb.completion.toInt() == 1 && activityDetailFromDb.completionStatus.toInt() != 1) {
                activityDetailFromDb.completionStatus = 1
                topicEntity.updateActivityCompletionStatus(activityDetailFromDb, false)
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    fun setNavigationToolbarListener() {
        // Called from onResume so that the toolbar's navigation click is routed through this
        // screen whenever it comes to the front.
        toggleListener.setToolbarNavigationClickListener { view -> navigateBackFromToolbar(view) }
    }

    fun setTitle(toolbarTitle: String?) {
        setToolbarTitle(toolbarTitle)
    }

    fun showActivityGreetingUi(activityList: List<MapleActivitiesModel>?) {
        val messageList: ArrayList<String> = ArrayList()
        val entityList: ArrayList<GreetingItem> = ArrayList()
        var title = ""
        var message = ""
        var userName = ""
        // title and userName are overwritten by every entry, so after the loop they hold the last
        // entry's values, even if that entry was filtered out.
        if (activityList != null && !activityList.isEmpty()) {
            for (mapleActivitiesModel in activityList) {
                val type = mapleActivitiesModel.greetingType
                val cmName = mapleActivitiesModel.name
                val moduleType = mapleActivitiesModel.type
                userName = mapleActivitiesModel.userName.orEmpty()
                val cmId = mapleActivitiesModel.cmId
                val courseId = mapleActivitiesModel.courseId
                val courseTitle = mapleActivitiesModel.courseName.orEmpty().also { title = it }
                val isGreetingShown = mapleActivitiesModel.visibleStatus
                val key = mapleActivitiesModel.greetingTime
                // Keeps only module-completion greetings that are not yet shown (visibleStatus
                // "0") and have a name.
                if ("notify_course_module_completion" == type && cmName != null && isGreetingShown == "0") {
                    val greetingItem = GreetingItem(cmId, cmName, courseId, courseTitle, type, isGreetingShown, key, "")
                    // Encoded as name/type/cmId; the dialog's click handler splits on "/" and
                    // takes the third part as the cmId, so "Quiz 1/quiz/42" gives "42".
                    messageList.add(cmName + "/" + moduleType + "/" + cmId)
                    entityList.add(greetingItem)
                }
            }
        }
        // When no entry matched, nothing is shown or written.
        if (!messageList.isEmpty()) {
            (context as Home).greetingUI()
            val userEntity = UserEntity(
                context
            )
            // The matched items go to updateGreetingList before the dialog opens.
            userEntity.updateGreetingList(entityList)
            message = context.getString(R.string.mel_activity_greeting).replace("{coursename}", title).replace("{username}", userName)
            showGreetingDialog(messageList, context.getString(R.string.mel_activity_completed), message)
        }
    }

    fun showBadgeGreeting(badgeList: List<String>?) {
        val userEntity = UserEntity(context)
        val greetingList: ArrayList<GreetingItem> = ArrayList()
        var message = ""
        var userName: String
        var badgeCount : String
        // Expects [count, userName]; fewer than two entries, or a count of "0", shows nothing.
        if (badgeList != null && badgeList.size>=2) {
            badgeCount = badgeList[0]
            userName = badgeList[1]
            if (badgeCount != null && !badgeCount.equals("0")) {
                (context as Home).greetingUI()
                message = context.getString(R.string.mel_achievement_greeting).replace("{username}", userName)
                showGreetingDialog(ArrayList(), context.getString(R.string.mel_badge_earned), message)
                // The update sends a new GreetingItem whose only set fields are visibleStatus "0"
                // and key 0, not an item from badgeList.
                greetingList.add(GreetingItem(null, null, null, null, null, "0", 0L, null))
                userEntity.updateGreetingList(greetingList)
            }
        }
    }

    fun showCourseCompletionCriteriaBottomSheet(getCompletionCriteriaDataFromServer: String?, completionCriteriaRequirement: String?) {
        coursesEntity = CoursesEntity(context)
        // The !! requires non-null server data; a null throws before anything is shown.
        courseCompletionCriteriaList = coursesEntity.getCourseCompletionList(getCompletionCriteriaDataFromServer!!)
        val bundle = Bundle()
        bundle.putParcelableArrayList("course_criteria", courseCompletionCriteriaList)
        bundle.putString("completion_criteria_requirement", completionCriteriaRequirement)
        bundle.putBoolean("dark_mode", this.isAppInDarkMode)
        bundle.putInt("theme_color", primaryThemeColor)
        val fragmentName = TalbevelCourseCompletionBottomSheetFragment::class.java.name
        val fragment = TalbevelCourseCompletionBottomSheetFragment()
        val arguments = Bundle()
        arguments.putString("fragmentname", fragmentName)
        arguments.putBundle("parameters", bundle)
        fragment.setArguments(arguments)
        // Shown through childFragmentManager, so the sheet belongs to this screen rather than to
        // the activity.
        fragment.show(childFragmentManager, "courseBottomSheet")
    }

    fun showCourseGreeting(courseId: String) {
        val userEntity = UserEntity(context)
        val greetingList: List<GreetingItem>? = userEntity.getGreetingList(courseId)
        val messageList: MutableList<String> = ArrayList()
        val entityList: ArrayList<GreetingItem> = ArrayList()
        var title = ""
        var message = ""
        var userName = ""
        // greetingList must not be null; the !! throws otherwise.
        for (mapleActivitiesModel in greetingList!!) {
            val type = mapleActivitiesModel.greetingType
            // As with activity greetings, title and userName end up from the last entry; null is
            // passed as the list below, which hides the list section.
            title = mapleActivitiesModel.courseName.also { title = it }
            userName = mapleActivitiesModel.userName
            if ("notify_enrolment" == type && title != null) {
                messageList.add(title)
                entityList.add(mapleActivitiesModel)
            }
        }
        if (!messageList.isEmpty()) {
            (context as Home).greetingUI()
            userEntity.updateGreetingList(entityList)
            message = context.getString(R.string.mel_course_greeting).replace("{coursename}", title).replace("{username}", userName)
            showGreetingDialog(null, context.getString(R.string.mel_course_enroled), message)
        }
    }


    /**
     * Shows the greeting dialog with confetti and, if given, the list of completed activities.
     */
    fun showGreetingDialog(messageList : ArrayList<String>?, title: String, message : String ) {

         // The adapter is built before the old dialog is dismissed, and it gets items only when
         // messageList has entries.
         val mixedAdapter = MixedListAdapter(context,primaryThemeColor)

        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        dialog = Dialog(context)
        // Not cancelable: only the OK button or a valid list item closes it.
        dialog!!.setCancelable(false)
        dialog!!.setContentView(R.layout.talbevel_greeting_dailog)
        val acbOk = dialog!!.findViewById<AppCompatButton>(R.id.acb_ok)
        val tvTitle = dialog!!.findViewById<TextView>(R.id.tvTitle)
        val tvGreenMessage = dialog!!.findViewById<TextView>(R.id.catvGreeting)
        val tvDesc = dialog!!.findViewById<TextView>(R.id.tvDesc)
        val rvGreetingActivityList = dialog!!.findViewById<RecyclerView>(R.id.rvGreetingActivityList)
        val llcList = dialog!!.findViewById<LinearLayout>(R.id.llcList)
        val ivAward = dialog!!.findViewById<ImageView>(R.id.ivAward)
        val konfettiView = dialog!!.findViewById<KonfettiView>(R.id.konfettiView)

        acbOk.backgroundTintList = ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        acbOk.setTextColor(darkLightModeTextColor)

        ivAward.backgroundTintList = ColorStateList.valueOf(primaryThemeColor)

        applicationUtil.continuousRotateAndBounceAnimation(ivAward, 1000)
        showKonfettiView(konfettiView)
        var activityGreetingTitle = ""
        // The title argument is not displayed itself; it only picks the heading: the module-list
        // text for activity completion, and an empty heading otherwise.
        if (title == context.getString(R.string.mel_activity_completed)) {
            activityGreetingTitle = context.getString(R.string.mel_module_list_txt)
        }
        rvGreetingActivityList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvGreetingActivityList.adapter = mixedAdapter


        // Entries with fewer than three parts, or an empty third part, are ignored; a valid cmId
        // navigates through Home and then closes the dialog.
        mixedAdapter.onItemClickListener = { data: String, _position: Int ->
            var cmId = ""
            val parts = data.split("/".toRegex())
            if (parts.size > 2){ cmId = parts[2].trim()}
            if (!cmId.isEmpty()) {
                (context as Home).navigateToActivity(cmId, true)
                dialog!!.dismiss()
            }
        }
        if (messageList != null && !messageList.isEmpty()) {
            llcList.visibility = View.VISIBLE
            mixedAdapter.items = messageList
            mixedAdapter.notifyDataSetChanged()
        } else {
            llcList.visibility = View.GONE
        }
        val layoutParams = rvGreetingActivityList.layoutParams
        // More than three entries fix the list at 100dp so that it scrolls; for example, four
        // entries on a density-2.0 screen get 200 px. Three or fewer wrap their content.
        if (messageList != null && messageList.size > 3) {
            val heightInDp = 100f
            val heightInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, heightInDp,
                context.resources.displayMetrics
            ).toInt()
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = heightInPixels
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        rvGreetingActivityList.layoutParams = layoutParams
        tvTitle.text = activityGreetingTitle
        tvDesc.text = message
        tvGreenMessage.setTextColor(if (isAppInDarkMode) Color.WHITE else primaryThemeColor)
        // An alpha of 13 out of 255 is about 5% opacity, which gives a faint tint of the primary
        // colour behind the list.
        llcList.setBackgroundColor(ColorUtils.setAlphaComponent(primaryThemeColor, 13))
        dialog!!.show()

        acbOk.setOnClickListener { view -> dismissGreetingOnClick(view) }


    }

    fun showHideToolbarWithDrawerBackBtn(visible: Boolean, showBackButton: Boolean) {
        // Hidden disables the drawer; visible with the back button shows the action bar's up
        // button and disables the drawer; visible without it enables the drawer.
        if (visible) {
            toolbar.visibility = View.VISIBLE
            if (showBackButton) {
                val homeActivity = requireActivity() as AppCompatActivity
                val ab = homeActivity.supportActionBar
                // The host must be an AppCompatActivity with a support action bar; the !! throws
                // if there is none.
                ab!!.show()
                ab.setDisplayHomeAsUpEnabled(true)
                ab.setHomeButtonEnabled(true)

                applicationUtil.setDrawerEnableDisable(false);
            } else {
                applicationUtil.setDrawerEnableDisable(true);
            }
        } else {
            toolbar.visibility = View.GONE
            applicationUtil.setDrawerEnableDisable(false);
        }
    }

    fun showMemberImageInToolbar(memberId: String ) {

        // Uses a saved image in the member's folder when the file exists, and otherwise the
        // bundled default user drawable.
        var path: String? = ApplicationUtil.getUserFolderPath(memberId)
        val imgFile = File(path)
        var myBitmap: Bitmap? = null
        if (imgFile.exists()) {
            myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
        }
        else {
            myBitmap = BitmapFactory.decodeResource(resources, R.drawable.user_default);
        }

        // decodeFile returns null for a file it cannot decode, and in that case the icon keeps its
        // current image.
        if (myBitmap != null) {
            Glide
                .with(requireContext())
                .load(myBitmap)
                .into(ivMemberIcon)
        }


    }

    fun showProgess(message: String?) {
        // Closes any progress dialog already showing first, so at most one is kept.
        hideProgress()
        progressDialog = TalbevelProgressDialog(context).show(context, "", message)
        progressDialog!!.setCancelable(false)
    }

    fun updateNotificationReadStatus(cmId: String?, type: String?) {
        val notificationEntity = NotificationEntity(context)
        notificationEntity.updateReadStatusIntoDB(cmId, type)
    }



    fun setTitle(resourceId:Int){
        setToolbarTitle(getString(resourceId))
    }
    /**
     * This overload marks notifications by courseId and a key/value pair instead of cmId and type.
     */
    fun  updateNotificationReadStatus(courseId:String?,notificationKey:String?,notificationValue:String?){
        val notificationEntity = NotificationEntity(context)
        notificationEntity.updateNotificationReadStatusIntoDB(courseId,notificationKey,notificationValue)
    }


    /**
     * Empty hook; subclasses supply the behaviour.
     */
    open fun calledActivityCompletionCretria(courseId: Any?) {}

    /**
     * Returns its argument unchanged unless a subclass overrides it.
     */
    open fun getSelectedFragmentName(fragment: String): String? {
        return fragment;
    }

    companion object {

        /**
         * The "fragmentname" and "parameters" keys must match those read in onCreate. Java reaches
         * it as Companion.newInstance: no static copy, so the screens' own static newInstance can
         * hide nothing final.
         */
        fun newInstance(
            fragmentName: String?,
            arguments: Bundle?
        ): TalbevelModuleSearchImplActivity {
            val fragment = TalbevelModuleSearchImplActivity()
            val bundle = Bundle()
            bundle.putString("fragmentname", fragmentName)
            // arguments may be null; it is stored under "parameters" as given, and onCreate reads
            // it back into bundle.
            bundle.putBundle("parameters", arguments)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
