/*
 * Builds a children's dashboard screen that shows a profile picture, a last-read topic card, a
 * timetable strip, a progress ring and a grid of navigation tiles. onAttach takes the host and
 * shared toolbar objects, onCreate unpacks the arguments from newInstance, and onCreateView
 * inflates the binding, creates a DashboardViewModel and registers this screen as its Observer
 * before styling the tiles and wiring their clicks. After that, data arrives through update(): the
 * view model sends a Bundle whose key names the field that changed, and update reads that field
 * back from the model and passes it to one of the setUp methods. Theme colour, server URL,
 * application bundle and university code, all read from ApplicationConstantBase and
 * ApplicationUtil, decide backgrounds, tints and which tiles are visible.
 */
package com.talbevel.app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import broadcast.LocalBroadcastHelper
import app.courselist.DashboardViewModel
import compat.DividerDrawableLoader
import app.ui.list.CustomToggleListener
import app.ui.list.TimetableAdapter
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.talbevel.app.animation.CustomAnimatedImageButton
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView
import com.talbevel.app.bean.TimeTableDTO
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.ui.databinding.TalbevelKidsDashboardBinding
import com.talbevel.app.uilib.BookMarkListActivity
import com.talbevel.app.uilib.TalbevelChatRoomListActivity
import com.talbevel.app.uilib.TalbevelCourseTopicProgressActivity
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelKidsProfileEdit
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.uilib.TalbevelNewEventCalendar
import com.talbevel.app.uilib.TalbevelParticipantListActivity
import com.talbevel.app.uilib.TalbevelSurveyActivity
import com.talbevel.app.uilib.TalbevelUserProgressGraph
import com.talbevel.app.uilib.TalbevelUserQuizProgressGraph
import com.talbevel.app.util.ApplicationConstant
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.TalbevelProgressDialog
import com.talbevel.app.util.ModuleLabelSingleton
import java.io.File
import java.util.Observable
import java.util.Observer

class TalbevelKidsDashboardScreen : TalbevelModuleSearchImplActivity(), Observer {
    /**
     * Null until onCreateView creates it; update() and the click listeners read lastRead,
     * timetable, fullName and the other values from this instance.
     */
    private var dashboardViewModel: DashboardViewModel? = null
    /**
     * Set in onCreateView; code that can run before then or after the view is gone uses safe
     * calls, while the setup code that runs inside onCreateView uses !!.
     */
    private var melimukidsbinding: TalbevelKidsDashboardBinding? = null
    private var view: View? = null
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView, where it is
     * first needed to build the view model.
     */
    private lateinit var context: Context
    lateinit var localBroadcastManager: LocalBroadcastHelper
    private var courselistDrawerLayout: DrawerLayout? = null
    private var myCustomToggleListener: CustomToggleListener? = null
    /**
     * The host activity, cast in onAttach; onResume reports to it on every resume.
     */
    lateinit var getSelected: TalbevelDirectionHelpImplActivity.GetSelected
    var bundle: Bundle? = null
    /**
     * Taken from the "fragmentname" argument that newInstance stores.
     */
    var identityForFragment: String? = null

    lateinit var mLayoutManager: LinearLayoutManager
    var progressDialog: TalbevelProgressDialog? = null
    protected var handler: Handler? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    public override fun onStart() {
        super.onStart()
    }

    /**
     * The host must implement GetSelected, otherwise the cast throws ClassCastException during
     * attach. The toggle listener and drawer come from the ApplicationUtil singleton, so they are
     * whatever that singleton holds at attach time.
     */
    public override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        myCustomToggleListener = ApplicationUtil.getInstance().contentToggle
        courselistDrawerLayout = ApplicationUtil.getInstance().contentDrawer
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    /**
     * Unpacks the Bundle built by newInstance. When the caller gave no nested "parameters" bundle,
     * the whole arguments bundle becomes this.bundle, so it is non-null whenever arguments exist;
     * for example, newInstance("X", null) leaves this.bundle holding only "fragmentname".
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments

        if (bundle != null) {
            identityForFragment = bundle.getString("fragmentname")
            this.bundle = bundle.getBundle("parameters")
            if (this.bundle == null)
                this.bundle = bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        melimukidsbinding = DataBindingUtil.inflate(inflater, R.layout.talbevel_kids_dashboard, container, false)
        dashboardViewModel = DashboardViewModel(context)
        // Registration happens only after the constructor returns, so any notification the view
        // model sends while it is being constructed does not reach this screen.
        setupObserver(dashboardViewModel!!)
        // Each call has its own try, so an exception in setUpUi, such as an invalid theme colour,
        // does not skip the click listeners.
        try {
            setUpUi()
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
        try {
            setUpListners()
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
        // The binding was assigned at the top of this method, so the !! here succeeds even when
        // both setup calls failed and were logged.
        return melimukidsbinding!!.root
    }

    /**
     * Runs on every return to the screen, not only the first time, so the shared toolbar is reset
     * after other screens change it: search area hidden, title and search button shown. Any
     * missing toolbar view throws inside the try and is logged, which leaves the remaining toolbar
     * changes unapplied.
     */
    override fun onResume() {
        super.onResume()
        getSelected.getSelectedFragmentName(211, false)
        try {
            ApplicationUtil.getInstance().toolBar.findViewById<View>(R.id.search_list_linearlayout_welcome_screen).visibility = View.GONE
            ApplicationUtil.getInstance().toolBar.findViewById<View>(R.id.layout_title_onreceivewelcomescreen).visibility = View.VISIBLE
            val simpleAlphaAnimatedTextView = ApplicationUtil.getInstance().toolBar.findViewById<SimpleAlphaAnimatedTextView>(R.id.text_title)
            simpleAlphaAnimatedTextView.text = context.resources.getString(R.string.app_name1)
            simpleAlphaAnimatedTextView.visibility = View.VISIBLE
            ApplicationUtil.getInstance().toolBar.findViewById<CustomAnimatedImageButton>(R.id.search_list_button).visibility = View.VISIBLE
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    private fun setupObserver(observable: DashboardViewModel) {
        observable.addObserver(this)
    }

    /**
     * Apart from the listeners, this also picks the header background and loads the profile
     * picture. The background follows a priority order: a service URL containing MAVERICKS wins;
     * then an application bundle check returning 2, 3, 4 or 5; otherwise the theme colour or the
     * default primary colour, which a URL containing FES then replaces with a drawable.
     */
    private fun setUpListners() {
        if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.MAVERICKS)) {
            melimukidsbinding!!.layoutTop.background = DividerDrawableLoader.getDrawable(context, R.drawable.maverick_navigation_bg)
        } else if(ApplicationUtil.checkApplicationBundle(context) == 3 || ApplicationUtil.checkApplicationBundle(context) == 2 || ApplicationUtil.checkApplicationBundle(context) == 4 || ApplicationUtil.checkApplicationBundle(context) == 5) {
            melimukidsbinding!!.layoutTop.background = DividerDrawableLoader.getDrawable(context, R.drawable.fes2021_navigation_drawer_bg)
        } else {
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                // A malformed theme string is caught here, so the header keeps its layout
                // background and execution continues to the listeners below.
                try {
                    melimukidsbinding!!.layoutTop.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
                } catch (e: IllegalArgumentException) {
                    ApplicationUtil.loggerInfo(e)
                }
            } else {
                melimukidsbinding!!.layoutTop.setBackgroundColor(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
            }
            if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.FES)) {
                melimukidsbinding!!.layoutTop.background = DividerDrawableLoader.getDrawable(context, R.drawable.navigation_new_background)
            }
        }
        // Locally stored profile picture, or the default avatar when none exists
        val viewModel = dashboardViewModel!!
        val separator = File.separator
        // The path is absolute and built from parts, for example basePath "b", folder "f" and user
        // 7 give "/b/f/7/user.PNG". The name is case-sensitive on most Android file systems, so a
        // file saved as user.png is not found.
        val imageFile = File(separator + DBAdapter.basePath + separator + ApplicationConstant.FOLDER_NAME + separator + ApplicationUtil.userId + separator + "user.PNG")
        val bitmap: Bitmap
        if (imageFile.exists()) {
            // A file that exists but cannot be decoded gets the bundled default avatar too.
            bitmap = BitmapFactory.decodeFile(imageFile.absolutePath) ?: BitmapFactory.decodeResource(viewModel.context.applicationContext.resources, R.drawable.user)!!
        } else {
            // The !! assumes the bundled user drawable always decodes to a bitmap.
            bitmap = BitmapFactory.decodeResource(viewModel.context.applicationContext.resources, R.drawable.user)!!
        }

        melimukidsbinding!!.profileimagekids.setImageBitmap(bitmap)
        // Each tile opens its screen through ApplicationUtil.openClass on the home instance. Most
        // pass a null bundle, and the exceptions below pass arguments that the target screens
        // read.
        melimukidsbinding!!.courseNav.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("previousfragment", "TalbevelKidsDashboardScreen")
            ApplicationUtil.openClass(TalbevelKidsCourseListFragment.newInstance(TalbevelKidsCourseListFragment::class.java.name, bundle), ApplicationUtil.getHomeInstance())
        }

        melimukidsbinding!!.assignNav.setOnClickListener {
            ApplicationUtil.openClass(TalbevelQuizAssignmentTabViewLayout.newInstance(TalbevelQuizAssignmentTabViewLayout::class.java.name, null), ApplicationUtil.getHomeInstance())
        }
        melimukidsbinding!!.profileimagekids.setOnClickListener {
            ApplicationUtil.openClass(TalbevelKidsProfileEdit.newInstance(TalbevelKidsProfileEdit::class.java.name, null), ApplicationUtil.getHomeInstance())
        }
        melimukidsbinding!!.surveyNav.setOnClickListener {
            ApplicationUtil.openClass(TalbevelSurveyActivity.newInstance(TalbevelSurveyActivity::class.java.name, null), ApplicationUtil.getHomeInstance())
        }
        melimukidsbinding!!.messageNav.setOnClickListener {
            ApplicationUtil.openClass(TalbevelParticipantListActivity.newInstance(TalbevelParticipantListActivity::class.java.name, null), ApplicationUtil.getHomeInstance())
        }
        melimukidsbinding!!.chatNav.setOnClickListener {
            ApplicationUtil.openClass(TalbevelChatRoomListActivity.newInstance(TalbevelChatRoomListActivity::class.java.name, null), ApplicationUtil.getHomeInstance())
        }
        melimukidsbinding!!.forumNav.setOnClickListener {
            ApplicationUtil.openClass(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity::class.java.name, null), ApplicationUtil.getHomeInstance())
        }

        melimukidsbinding!!.eventNav.setOnClickListener {
            ApplicationUtil.openClass(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity::class.java.name, null), ApplicationUtil.getHomeInstance())
        }
        melimukidsbinding!!.elibNav.setOnClickListener {
            ApplicationUtil.openClass(BookMarkListActivity.newInstance(BookMarkListActivity::class.java.name, null), ApplicationUtil.getHomeInstance())
        }
        melimukidsbinding!!.eventNav.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("calenderCourseName", "All")
            ApplicationUtil.openClass(TalbevelNewEventCalendar.newInstance(TalbevelNewEventCalendar::class.java.name, bundle), ApplicationUtil.getHomeInstance())
        }

        melimukidsbinding!!.topicpNav.setOnClickListener {
            ApplicationUtil.openClass(TalbevelCourseTopicProgressActivity.newInstance(TalbevelCourseTopicProgressActivity::class.java.name, null), ApplicationUtil.getHomeInstance())
        }
        melimukidsbinding!!.assignpNav.setOnClickListener {
            ApplicationUtil.openClass(TalbevelUserProgressGraph.newInstance(TalbevelUserProgressGraph::class.java.name, null), ApplicationUtil.getHomeInstance())
        }
        melimukidsbinding!!.quizpNav.setOnClickListener {
            ApplicationUtil.openClass(TalbevelUserQuizProgressGraph.newInstance(TalbevelUserQuizProgressGraph::class.java.name, null), ApplicationUtil.getHomeInstance())
        }
        // Does nothing when the view model has no last-read record yet or its timestamp is 0,
        // which is the same test update() uses to hide the card, so a hidden card never opens
        // anything.
        melimukidsbinding!!.lastSeenNav.setOnClickListener {
            val lastRead = dashboardViewModel?.lastRead
            if (lastRead != null && lastRead.lastread != 0.toLong()) {
                val bundle = Bundle()
                // Prefixing the empty string turns topicid into a String whatever its type,
                // because the target reads it with the String key "topicIdString".
                bundle.putString("topicIdString", "" + lastRead.topicid)
                bundle.putString("courserIdString", lastRead.courseid)
                bundle.putString("brdStrCourseName", lastRead.coursename)
                bundle.putString("brdStrTopicName", lastRead.topicname)
                bundle.putString("fromLinkActivity", "topicLink")
                ApplicationUtil.openClass(TalbevelTopicContentActivity.newInstance(TalbevelTopicContentActivity::class.java.name, bundle), ApplicationUtil.getHomeInstance())
            }
        }

        melimukidsbinding!!.quizNav.setOnClickListener {
            val bundle = Bundle()
            // Passes tab index 1 to the same tab layout that assignNav opens without arguments, so
            // the two tiles land on different tabs of one screen.
            bundle.putInt("whichTab", 1)
            ApplicationUtil.openClass(TalbevelQuizAssignmentTabViewLayout.newInstance(TalbevelQuizAssignmentTabViewLayout::class.java.name, bundle), ApplicationUtil.getHomeInstance())
        }
    }

    /**
     * Only notifications from a DashboardViewModel with a non-null argument are handled, and that
     * argument must be a Bundle. The keys are tested in a fixed order and only the first match
     * runs, so a Bundle holding both "lastread" and "timetable" refreshes only the last-read card.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (arg != null && observable is DashboardViewModel) {
            if ((arg as Bundle).containsKey("lastread")) {

                // *****************LAST READ***************************
                val lastread = dashboardViewModel!!.lastRead!!
                // A timestamp of 0 means there is no last-read topic, so the card is hidden. Its
                // text fields are still filled below.
                if (lastread.lastread == 0.toLong()) {
                    melimukidsbinding?.lastSeenLayout?.visibility = View.GONE
                } else
                    melimukidsbinding?.lastSeenLayout?.visibility = View.VISIBLE
                melimukidsbinding?.lastCourseName?.text = lastread.coursename
                val splitTime = ApplicationUtil.splitToComponentTimes(lastread.timespent)
                // Reads elements 0, 1 and 2 of the split time as hours, minutes and seconds, so
                // splitToComponentTimes must return at least three parts.
                melimukidsbinding?.tvTimeSpent?.text = " ${splitTime[0]} hr:${splitTime[1]} min:${splitTime[2]} sec"
                melimukidsbinding?.tvTopicName?.text = lastread.topicname
                melimukidsbinding?.tvLastReadTime?.text = ApplicationUtil.getDayDateTimeAnotherFormat(lastread.lastread.toString())
            } else if ((arg as Bundle).containsKey("timetable")) {

                // *****************Timetable event***************************
                val tt = dashboardViewModel?.timetable

                // Both a null list and an empty list hide the timetable row; only a list with at
                // least one entry is shown.
                if (tt != null && tt.size != 0) {
                    melimukidsbinding?.timetableLayout?.visibility = View.VISIBLE
                    setUpTimeTableData(dashboardViewModel!!.timetable)
                } else {
                    melimukidsbinding?.timetableLayout?.visibility = View.GONE
                }
            } else if (arg.containsKey("progressData")) {
                //******************Progress**********************************
                setUpGraphdata(observable.progressData)
            } else if (arg.containsKey("courselist")) {
                //******************CourseListDashboard****************
                setUpNameCourse(observable.courseName)
            } else if (arg.containsKey("userFullName")) {
                setUpFullName()
            }
        }
    }

    /**
     * Called for "userFullName"; the "courselist" branch also refreshes the name through
     * setUpNameCourse.
     */
    private fun setUpFullName() {
        dashboardViewModel?.let {
            melimukidsbinding?.kidsName?.text = it.fullName
        }
    }

    private fun setUpNameCourse(tv: String?) {
        dashboardViewModel?.let {
            melimukidsbinding?.kidsCourse?.text = tv
            melimukidsbinding?.kidsName?.text = it.fullName
        }
    }

    /**
     * Every call builds a new adapter and a new horizontal LinearLayoutManager, replacing the old
     * ones rather than updating their items.
     */
    private fun setUpTimeTableData(pArrayList: ArrayList<TimeTableDTO>?) {
        val tta = TimetableAdapter()
        tta.items = pArrayList
        melimukidsbinding?.timetableKids?.adapter = tta
        melimukidsbinding?.timetableKids?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * The percentage is taken from element 1 only when the list has exactly three elements. A null
     * list, any other size, or a non-numeric value (caught as NumberFormatException) leaves it at
     * 0. For example, ["a", "40", "b"] centres "40%" and draws slices of 40 and 60.
     */
    private fun setUpGraphdata(pArrayList: ArrayList<String>?) {
        var totalProgress = 0

        try {
            pArrayList?.let {
                if (it.size == 3 && pArrayList[1] != null) {
                    totalProgress = Integer.parseInt(pArrayList[1])
                }
            }


        } catch (ex: Exception) {
            ApplicationUtil.loggerInfo(ex)
        }

        // With percent values on, each slice is shown as a share of the total; the two slices
        // passed to setData always sum to 100, so the share equals the raw number.
        melimukidsbinding!!.pieProgress.setUsePercentValues(true)
        melimukidsbinding!!.pieProgress.getDescription().isEnabled = false

        melimukidsbinding!!.pieProgress.setExtraOffsets(0f, 0f, 0f, 0f)

        melimukidsbinding!!.pieProgress.setDragDecelerationFrictionCoef(0.95f)
        melimukidsbinding!!.pieProgress.setCenterText(generateCenterSpannableText("$totalProgress%"))
        melimukidsbinding!!.pieProgress.setDrawHoleEnabled(true)
        melimukidsbinding!!.pieProgress.setHoleColor(Color.WHITE)


        melimukidsbinding!!.pieProgress.setTransparentCircleColor(Color.WHITE)
        melimukidsbinding!!.pieProgress.setTransparentCircleAlpha(110)

        // In this chart library the hole and transparent-circle radii are percentages of the pie
        // radius, so 85 leaves a thin ring around a large white centre that holds the text.
        melimukidsbinding!!.pieProgress.setHoleRadius(85f)
        melimukidsbinding!!.pieProgress.setTransparentCircleRadius(85f)

        melimukidsbinding!!.pieProgress.setDrawCenterText(true)

        melimukidsbinding!!.pieProgress.setRotationAngle(0f)
        // disable rotation of the chart by touch
        melimukidsbinding!!.pieProgress.setRotationEnabled(false)
        melimukidsbinding!!.pieProgress.setHighlightPerTapEnabled(false)
        melimukidsbinding!!.pieProgress.setCenterTextSize(16f)

        melimukidsbinding!!.pieProgress.setDrawCenterText(true)
        melimukidsbinding!!.pieProgress.setDrawSliceText(false)

        melimukidsbinding!!.pieProgress.let {
            // The second slice is the remainder to 100, for example 40 gives slices 40 and 60, so
            // the ring reads as done against not done.
            setData(totalProgress, 100 - totalProgress, it)
        }

        // With the legend, slice labels and description all off, the centre text is the only label
        // on the chart.
        melimukidsbinding!!.pieProgress.getLegend().isEnabled = false
        melimukidsbinding!!.pieProgress.setEntryLabelColor(Color.WHITE)
        melimukidsbinding!!.pieProgress.setEntryLabelTextSize(10f)
    }

    /**
     * Tints twelve tile icons with the theme colour, or with the primary colour resource when the
     * theme string is empty, and sets the tile labels from the module label map.
     */
    private fun setUpUi() {
        // Only the exact university short code "bew" hides the chat and forum tiles; all other
        // codes keep them.
        if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE == "bew") {
            melimukidsbinding!!.chatNav.visibility = View.GONE
            melimukidsbinding!!.forumNav.visibility = View.GONE
        }

        // Color.parseColor throws on a malformed theme string. That propagates to onCreateView's
        // try, and the labels are then never set.
        if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
            melimukidsbinding!!.courseDash.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
            melimukidsbinding!!.assignDash.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
            melimukidsbinding!!.quizImage.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
            melimukidsbinding!!.messageImage.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
            melimukidsbinding!!.chatImage.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
            melimukidsbinding!!.forumImage.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
            melimukidsbinding!!.eventImage.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
            melimukidsbinding!!.bookImage.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
            melimukidsbinding!!.surveyImage.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
            melimukidsbinding!!.topicProgressDashImage.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
            melimukidsbinding!!.assignProgressDashImage.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
            melimukidsbinding!!.quizProgressImage.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME))
        } else {
            melimukidsbinding!!.courseDash.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
            melimukidsbinding!!.assignDash.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
            melimukidsbinding!!.quizImage.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
            melimukidsbinding!!.messageImage.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
            melimukidsbinding!!.chatImage.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))

            melimukidsbinding!!.forumImage.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
            melimukidsbinding!!.eventImage.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
            melimukidsbinding!!.bookImage.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
            melimukidsbinding!!.surveyImage.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
            melimukidsbinding!!.topicProgressDashImage.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
            melimukidsbinding!!.assignProgressDashImage.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
            melimukidsbinding!!.quizProgressImage.setColorFilter(ApplicationUtil.getApplicatioContext().resources.getColor(R.color.talbevel_primary_color))
        }

        // Set the module labels
        try {
            // A key missing from the map gives null, which leaves that TextView empty rather than
            // throwing.
            melimukidsbinding?.courseText?.text = ModuleLabelSingleton.moduleLabelHashMap["courses"]
            melimukidsbinding?.topicText?.text = ModuleLabelSingleton.moduleLabelHashMap["topic"]
            melimukidsbinding?.assignmentText?.text = ModuleLabelSingleton.moduleLabelHashMap["assignment"]
            melimukidsbinding?.quizText?.text = ModuleLabelSingleton.moduleLabelHashMap["quiz"]
            melimukidsbinding?.participantText?.text = ModuleLabelSingleton.moduleLabelHashMap["conferenceparticipant"]
            melimukidsbinding?.forumText?.text = ModuleLabelSingleton.moduleLabelHashMap["forum"]
            melimukidsbinding?.eventsText?.text = ModuleLabelSingleton.moduleLabelHashMap["communityevents"]
            melimukidsbinding?.bookmarkText?.text = ModuleLabelSingleton.moduleLabelHashMap["bookmark"]
            melimukidsbinding?.surveyText?.text = ModuleLabelSingleton.moduleLabelHashMap["survey"]
            // The assignment progress label reuses the "assignment" entry, so it always matches
            // the assignment tile text.
            melimukidsbinding?.assignmentPro?.text = ModuleLabelSingleton.moduleLabelHashMap["assignment"]


        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }


    }

    /**
     * The span covers the whole string and scales it to 70 percent of the chart's centre text
     * size, for example 16 × 0.7 = 11.2 for the size set in setUpGraphdata.
     */
    private fun generateCenterSpannableText(heading: String?): SpannableString {
        val s = SpannableString(heading)
        s.setSpan(RelativeSizeSpan(.7f), 0, s.length, 0)
        return s
    }


    /**
     * Builds one data set with two entries in the given order. The chart assigns colours by entry
     * index, so the first value gets COLORS_GRAPH[0], the second gets COLORS_GRAPH[1], and the
     * other two colours go unused with two entries.
     */
    private fun setData(pGraystopicComplete: Int, pGreenstopicCompete: Int, chart: PieChart) {
        val values = ArrayList<PieEntry>()
        values.add(PieEntry(pGraystopicComplete.toFloat()))
        values.add(PieEntry(pGreenstopicCompete.toFloat()))

        val dataSet = PieDataSet(values, "")
        val colors = ArrayList<Int>()

        for (mcolor in COLORS_GRAPH) {
            colors.add(mcolor)
        }

        dataSet.setColors(colors)

        val data = PieData(dataSet)

        // PercentFormatter appends a percent sign to each value, which together with
        // setUsePercentValues labels the slices as percentages.
        data.setValueFormatter(PercentFormatter())

        data.notifyDataChanged()
        for (set in data.dataSets) {
            (set as PieDataSet).setValueTextColor(Color.WHITE)
        }

        // undo all highlights
        chart.highlightValues(null)

        chart.invalidate()

        chart.data = data
    }


    companion object {

        @JvmField
        val COLORS_GRAPH = intArrayOf(rgb("#22B14C"), rgb("#ff5722"), rgb("#e74c3c"), rgb("#3498db"))

        /**
         * Wraps the caller's bundle under "parameters" instead of merging it, so onCreate can tell
         * caller parameters apart from the fragment name.
         */
        @JvmStatic
        fun newInstance(fragmentName: String, bundle: Bundle?): TalbevelKidsDashboardScreen {
            val talbevelKidsDashboardScreen = TalbevelKidsDashboardScreen()
            val mybundle = Bundle()
            mybundle.putString("fragmentname", fragmentName)
            mybundle.putBundle("parameters", bundle)
            talbevelKidsDashboardScreen.arguments = mybundle
            return talbevelKidsDashboardScreen
        }

        /**
         * Parses the hex digits as a Long before narrowing to Int, so eight-digit values with
         * alpha do not overflow the parse, and each channel is masked to 0 to 255. For example,
         * "#102030" gives r=16, g=32, b=48. Any alpha digits are dropped because Color.rgb makes
         * the result fully opaque.
         */
        @JvmStatic
        @ColorInt
        fun rgb(hex: String): Int {
            val color = hex.replace("#", "").toLong(16).toInt()
            val r = color.shr(16) and 0xFF
            val g = color.shr(8) and 0xFF
            val b = color.shr(0) and 0xFF
            return Color.rgb(r, g, b)
        }

    }

}
