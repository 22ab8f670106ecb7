/*
 * Shows course activities for one day on a calendar, or as a list of upcoming items, and routes a
 * tapped item to the matching screen. Activities load on a background thread through
 * ActivityListModel and come back through update. That stores them in activityList and refilters
 * for today on the UI thread. filterActivityList applies date rules that depend on isCalendarView
 * and sorts by end time. setListInRecyclerView then fills the calendar adapter, or first expands
 * recurring meetings into single occurrences for the list adapter. mContext must be set in
 * onAttach before the lazy adapters or preferences are touched, and the refresh receiver is
 * registered in onResume and removed in onStop.
 */
package com.talbevel.app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.courselist.ActivityListModel
import app.activity.sheet.ActivityCompletionSheet
import app.activity.sheet.BottomSheetActionListener
import com.talbevel.app.adapter.ActivityListAdapter
import com.talbevel.app.adapter.TalbevelAllActivityAdapter
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.entities.NotificationEntity
import com.talbevel.app.ui.databinding.EventListBinding
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelExternalWebViewPage
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.CustomCalendarView
import com.talbevel.app.util.ModuleLabelSingleton
import com.talbevel.app.util.convertHtmlToText
import com.talbevel.app.util.showToast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Observable
import java.util.Observer
import java.util.TimeZone

/**
 * Implements Observer to receive loaded activities from ActivityListModel, and
 * CustomCalendarListener to react to day taps and to days being drawn on the calendar.
 */
class EventListFragment : TalbevelModuleSearchImplActivity(), Observer,
    CustomCalendarView.CustomCalendarListener {

    /**
     * Assigned in onCreateView; every method that touches views runs after that, and any earlier
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EventListBinding
    /**
     * Taken from the host context in onAttach and used in onResume to report this screen to the
     * host.
     */
    lateinit var getSelected: TalbevelDirectionHelpImplActivity.GetSelected
    /**
     * Replaced on every loadActivities call; update checks its activitiesKey to recognise the
     * bundle that carries loaded activities.
     */
    lateinit var viewModel: ActivityListModel
    private var toolbarbtn: ImageView? = null
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Last day picked on the calendar, or today at start; changeToggleView filters by it again
     * when returning to calendar mode.
     */
    private var selectedDate: Date? = null
    /**
     * Full, unfiltered activity set. Each filter pass reads it and never changes it; update
     * replaces it as a whole.
     */
    var activityList: ArrayList<MapleActivitiesModel> = ArrayList()
    var eventlists: ArrayList<ActivityModuleDTO> = ArrayList()
    /**
     * True while the calendar is shown. checkActivityTimeOnDate and setListInRecyclerView both
     * branch on it, so it must be flipped before refiltering.
     */
    private var isCalendarView: Boolean = true
    /**
     * Set in onAttach; the lazy members below dereference it with !!, so their first use must come
     * after attachment.
     */
    private var mContext: Context? = null
    private var topHeaderText: SimpleAlphaAnimatedTextView? = null

    /**
     * Adapter for the calendar-mode day list in recyclerView; created on first access in initView.
     */
    private val allActivityAdapter: TalbevelAllActivityAdapter by lazy {
        TalbevelAllActivityAdapter(mContext!!, 0)
    }


    /**
     * Adapter for list mode in listRecyclerView; the scroll listener reads its items to title the
     * screen by the date of the top row.
     */
    private val activityListAdapter: ActivityListAdapter by lazy {
        ActivityListAdapter(darkLightModeWhiteAndPrimaryColor)
    }

    /**
     * Private app-wide preferences, read here only for the user's "date_format" when titling the
     * list during scroll.
     */
    private val prefManager: SharedPreferences by lazy {
        mContext!!.getSharedPreferences(
            ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
            Context.MODE_PRIVATE
        )
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must implement GetSelected; any other host makes this cast throw
        // ClassCastException at attach time.
        this.getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.event_list, container, false)
        return binding.root
    }

    /**
     * Listens for "talbevel.activity.refresh" so another screen can trigger a reload; onStop
     * undoes this registration.
     */
    private fun registerBroadcastReceiver() {
        val filterMessageFilter = IntentFilter("talbevel.activity.refresh")
        localBroadcastManager?.registerReceiver(broadcast, filterMessageFilter)
    }

    /**
     * initView must come before initBundle, because changeToggleView updates the toolbar button
     * that initToolbar finds. isCalendarView is reset to true first so that toggling always starts
     * from calendar mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCalendarView = true
        initView()
        initBundle()
        startWorking()
    }


    /**
     * Selects today and filters for it. The same conversion through the dd-MM-yyyy pattern is used
     * for every date compared with ==, so matching happens at day level.
     */
    private fun startWorking() {
        val date = ApplicationUtil.getDateFromTimeStamp(
            ApplicationUtil.getCurrentUnixTime(),
            "dd-MM-yyyy"
        )
        selectedDate = date
        // The converted date is nullable, and !! throws here if the conversion gives null.
        filterActivityList(date!!)
    }

    /**
     * Only a false "is_calendar" argument changes anything: it switches to list mode. A missing
     * key defaults to true and keeps the calendar.
     */
    private fun initBundle() {
        if (arguments != null) {
            val isCalendar = requireArguments().getBoolean("is_calendar", true)
            if (!isCalendar)
                changeToggleView()
        }
    }

    private fun initView() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext!!)
        binding.calendarView.setRobotoCalendarListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext!!)
        binding.recyclerView.adapter = allActivityAdapter
        binding.listRecyclerView.layoutManager = LinearLayoutManager(mContext!!)
        binding.listRecyclerView.adapter = activityListAdapter
        // On each scroll, the title shows the end date of the first visible list row, formatted
        // with the user's preferred pattern.
        binding.listRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val firstPosition =
                    (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastPosition =
                    (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                Log.d("Recycler_first_position", firstPosition.toString())
                Log.d("Recycler_last_position", lastPosition.toString())
                val list = activityListAdapter.items
                if (list != null && list.isNotEmpty()) {
                    val data = list[firstPosition]
                    val dateFormat =
                        prefManager.getString("date_format", "dd MMM yyyy")
                    // endDate holds a seconds timestamp as a string; a null endDate is formatted
                    // as timestamp 0.
                    val getFormattedDate = ApplicationUtil.formatDateString(data.endDate?.toLong() ?: 0, dateFormat)
                    setTitle(getFormattedDate)
                }

            }
        }
        )
        initToolbar()
        initListener()
    }

    /**
     * Both adapters send taps to the same gatekeeping handler. The first load of activities starts
     * here, once the views and adapters are in place.
     */
    private fun initListener() {
        allActivityAdapter.itemClickListener = { data, view, pos ->
            onItemClickOfAdapter(data, pos)
        }
        activityListAdapter.onItemClickListener = { data, pos ->
            onItemClickOfAdapter(data, pos)
        }
        // The toolbar button switches between calendar and list mode through the companion helper.
        toolbarbtn?.setOnClickListener { toggleCalendarList(this, it) }

        loadActivities()
    }

    /**
     * Students open the in-app assignment screen with these arguments; any other userRole opens
     * the activity's web page instead. The bundle is built for every role but only handed over for
     * students.
     */
    private fun navigateToAssignmentScreen(data: MapleActivitiesModel) {
        val fragment = TalbevelAssignmentDetailGradeList()
        val mBundle = Bundle()
        mBundle.putString("activity_id", data.activityId.toString())
        mBundle.putString("cmId", data.cmId.toString())
        mBundle.putString("topic_id", data.section.toString())
        mBundle.putString("type_label", data.typeLabel)
        mBundle.putString("name", data.name)
        mBundle.putString("type", data.type)
        mBundle.putString("web_url", data.webViewUrl)
        if (data.userRole == "student") {
            fragment.arguments = mBundle
            ApplicationUtil.replaceFragmentWithBackstack(fragment)
        } else {
            openActivityInWebView(data)
        }
    }

    /**
     * Live classes pass their ids and the raw start and end timestamp strings to the description
     * screen for students; other roles get the web view.
     */
    private fun navigateToZoomClass(data: MapleActivitiesModel) {
        val bundle = Bundle()
        bundle.putString("liveClassServerId", data.activityId.toString())
        bundle.putString("liveClassCourseServerId", data.courseId.toString())
        bundle.putString("liveClassTopicServerId", data.section.toString())
        bundle.putString("liveClassCmID", data.cmId.toString())
        bundle.putString("liveclass_startdate", data.startDate)
        bundle.putString("liveclass_enddate", data.endDate)
        bundle.putString("live_class_type", data.type.toString())
        if (data.userRole == "student") {
            val fragment =
                TalbevelLiveClassDescriptionFragment()
            fragment.arguments = bundle
            ApplicationUtil.replaceFragmentWithBackstack(fragment)
        } else {
            openActivityInWebView(data)
        }
    }

    /**
     * Chooses the destination by activity type: "zoom" and "msteams" go to the live class screen,
     * "assign" to the assignment screen, and every other type to the web view.
     */
    private fun navigateUserToActivity(data: MapleActivitiesModel, pos: Int) {
        when (data.type) {
            "zoom", "msteams" -> {
                navigateToZoomClass(data)
            }

            "assign" -> {
                navigateToAssignmentScreen(data)
            }

            else -> {
                openActivityInWebView(data)
            }
        }
        // The matching notification is marked read after any branch, including when the web view
        // only shows the no-internet toast.
        NotificationEntity(context).updateReadStatusIntoDB(data.cmId.toString(), data.type)
    }

    /**
     * Checks run in order: an ended subscription opens the subscription dialog, an unavailable
     * activity shows its availability message, and only an available one goes on to the completion
     * check.
     */
    private fun onItemClickOfAdapter(data: MapleActivitiesModel, pos: Int) {
        if (!isUserSubscriptionEnded) {
            data.also {
                if (it.cmAvailablity)
                    checkCompletionCreteria(it, pos)
                else run {
                    // The message is stored as HTML and converted to text; a null cmAvailMessage
                    // passes null to the dialog.
                    val msg = it.cmAvailMessage?.let { it1 -> it1.convertHtmlToText() }
                    ApplicationUtil.showAlertDialog(mContext, msg, darkLightModeWhiteAndPrimaryColor)
                }
            }
        } else {
            openUserSubscriptionDialog()
        }
    }

    /**
     * Opens the activity's webViewUrl in the external web page screen only when a connection
     * exists; otherwise it shows the no-internet toast. The context must be an AppCompatActivity
     * for openClass.
     */
    private fun openActivityInWebView(data: MapleActivitiesModel) {
        if (ApplicationUtil.checkInternetConn(this.mContext)) {
            val bundle = Bundle()
            bundle.putString("web_title", data.name)
            bundle.putString("web_url", data.webViewUrl)
            bundle.putString("webpage_type", data.type)
            val intent = TalbevelExternalWebViewPage.newInstance(
                TalbevelExternalWebViewPage::class.java.name,
                bundle
            )
            ApplicationUtil.openClass(intent, mContext as AppCompatActivity?)
        } else {
            mContext?.showToast(R.string.no_internet_description)
        }
    }

    /**
     * The completion sheet appears only when completion is tracked (completion not 0), the item is
     * still incomplete (completionStatus 0) and completionMsg has text. Example: completion 1,
     * status 0 and a message open the sheet; status 1 navigates directly.
     */
    private fun checkCompletionCreteria(data: MapleActivitiesModel, pos: Int) {
        if (data.completion != 0 && data.completionStatus == 0) {
            if (data.completionMsg.isNullOrEmpty()) {
                navigateUserToActivity(data, pos)
            } else {
                showActivityCompletionBottomSheetDialog(data, pos)
            }
        } else {
            navigateUserToActivity(data, pos)
        }
    }

    /**
     * An exception while testing one activity is logged and drops only that activity. A failure
     * anywhere else, such as a null endDate during sorting, is caught by the outer try, and the
     * screen keeps its previous rows.
     */
    private fun filterActivityList(selectedDate: Date) {
        try {
            val activityList = this.activityList

            val filteredActivityList: MutableList<MapleActivitiesModel> = mutableListOf()
            for (activity in activityList) {
                val isCorrectDate = try {
                    compareDate(activity, selectedDate)
                } catch (e: Exception) {
                    ApplicationUtil.loggerInfo(e)
                    false
                }
                if (isCorrectDate) {
                    filteredActivityList.add(activity)
                }
            }
            Collections.sort(filteredActivityList, CustomComparator())
            // In calendar mode the adapter is left alone here; hiding recyclerView is enough to
            // keep stale rows out of sight.
            if (filteredActivityList.isEmpty()) {
                binding.tvNoData.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                // List mode empties its list too, so no rows of the last filter stay shown.
                if (!isCalendarView) setListInRecyclerView(filteredActivityList)
            } else {
                binding.tvNoData.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                setListInRecyclerView(filteredActivityList)
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    /**
     * Compares endDate as strings, so the order matches time order only when the timestamps have
     * the same number of digits. A null endDate throws.
     */
    class CustomComparator : Comparator<MapleActivitiesModel> {
        override fun compare(o1: MapleActivitiesModel, o2: MapleActivitiesModel): Int {
            return o1.endDate!!.compareTo(o2.endDate!!)
        }
    }

    /**
     * Reduces the activity's start timestamp to its day (0 if missing) and leaves the
     * mode-specific test to checkActivityTimeOnDate. Exceptions propagate to the caller, which
     * treats them as a non-match.
     */
    @Throws(Exception::class)
    private fun compareDate(activity: MapleActivitiesModel, selectedDate: Date): Boolean {
        val date = ApplicationUtil.getDateFromTimeStamp(
            activity.startDate?.toLong() ?: 0, "dd-MM-yyyy"
        )
        return checkActivityTimeOnDate(activity, date!!, selectedDate)
    }

    /**
     * Turns each recurring meeting into one copy per future occurrence and keeps other activities
     * as they are, then sorts everything by numeric end time. An activity whose start or end is
     * missing or not numeric is dropped. A recurring one with a recurrenceType other than "1", "2"
     * or "3" adds nothing.
     */
    private fun createRecurringEvents(activities: List<MapleActivitiesModel>): List<MapleActivitiesModel> {
        val recurringEvents: MutableList<MapleActivitiesModel> = mutableListOf()

        activities.forEach { activity ->
            val startDate = activity.startDate?.toLongOrNull()
            val endDate = activity.endDate?.toLongOrNull()
            // Ensure that startDate and endDate are not null
            if (startDate != null && endDate != null) {
                // "1" marks a recurring meeting; the helpers below re-read the timestamps, which
                // were just checked to be numeric, so their !! conversions hold.
                if (activity.isRecurringMeeting == "1") {
                    val calendar = GregorianCalendar().apply {
                        timeInMillis = startDate * 1000
                    }
                    val expiryCalendar = GregorianCalendar().apply {
                        timeInMillis = endDate * 1000
                    }
                    val currentCalendar = Calendar.getInstance().apply {
                        timeInMillis = ApplicationUtil.getCurrentUnixTime() * 1000
                    }

                    val meetDuration = activity.meetDuration?.toIntOrNull() ?: 0

                    when (activity.recurrenceType) {
                        "1" -> { // Daily
                            recurringEvents.addAll(
                                addDailyRecurringMeetings(activity)
                            )
                        }

                        "2" -> { // Weekly
                            recurringEvents.addAll(
                                addWeeklyRecurringMeetings(activity)
                            )
                        }

                        "3" -> { // Monthly
                            recurringEvents.addAll(
                                addMonthlyRecurringMeetings(activity)
                            )
                        }
                    }
                } else run {
                    recurringEvents.add(activity)
                }
            }
        }
        // Unlike CustomComparator, this sort compares end times as numbers, so timestamps with
        // different digit counts still order correctly.
        if (recurringEvents.size > 1) {
            recurringEvents.sortWith(
                compareBy { it.endDate?.toLongOrNull() ?: 0L }
            )
        }
        return recurringEvents
    }

    /**
     * Produces one copy per matching weekday up to the end timestamp, skipping occurrences that
     * have already finished. Each copy's start and end fields are replaced by that occurrence's
     * seconds timestamps.
     */
    private fun addWeeklyRecurringMeetings(activity: MapleActivitiesModel): List<MapleActivitiesModel> {
        val filteredEvents = mutableListOf<MapleActivitiesModel>()
        val calendar = GregorianCalendar().apply {
            timeInMillis = activity.startDate!!.toLong() * 1000
        }
        val expiryCalendar = GregorianCalendar().apply {
            timeInMillis = activity.endDate!!.toLong() * 1000
        }
        val currentCalendar = Calendar.getInstance().apply {
            timeInMillis = ApplicationUtil.getCurrentUnixTime() * 1000
        }

        // meetDuration is in seconds and defaults to 0 when missing or unparsable, which makes an
        // occurrence end at its own start.
        val meetDuration = activity.meetDuration?.toIntOrNull() ?: 0
        // availableWeekDays is a comma-separated list of DAY_OF_WEEK numbers. A non-numeric entry
        // makes toInt throw, which reaches filterActivityList's outer catch and leaves the list
        // unchanged.
        val availablePlatDay =
            activity.availableWeekDays?.split(",")?.map { it.toInt() } ?: emptyList()

        // Each pass covers one week. Only listed weekdays on or after the calendar's current
        // DAY_OF_WEEK (1 = Sunday … 7 = Saturday) are taken, and each match moves the calendar
        // forward, so availableWeekDays must be ascending. Example: a Wednesday (4) start with
        // "2,4,6" gives Wednesday and Friday in the first week, then 2, 4 and 6 in later weeks.
        // With "6,2", only 6 is ever taken.
        while (calendar.before(expiryCalendar)) {
            availablePlatDay.forEach { dayOfWeek ->
                if (dayOfWeek >= calendar.get(Calendar.DAY_OF_WEEK)) {
                    // Setting DAY_OF_WEEK moves within the current week and keeps the time of day
                    // from startDate.
                    calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek)
                    val nextCheckTime = GregorianCalendar().apply {
                        timeInMillis = calendar.timeInMillis
                        add(Calendar.SECOND, meetDuration)
                    }

                    // An occurrence is kept if its end is after now. Example: a 09:00 start with
                    // meetDuration 3600 ends at 10:00, so at 09:30 it is still listed.
                    if (nextCheckTime.after(currentCalendar)) {
                        filteredEvents.add(
                            activity.copy(
                                trainingStartTime = (calendar.timeInMillis / 1000).toString(),
                                timeoutTime = (nextCheckTime.timeInMillis / 1000).toString(),
                                startDate = (calendar.timeInMillis / 1000).toString(),
                                endDate = (nextCheckTime.timeInMillis / 1000).toString()
                            )
                        )
                    }
                }
            }
            // Resetting to Sunday (1) lets every listed day qualify on the next pass.
            // GregorianCalendar.add on WEEK_OF_MONTH steps by whole weeks, so this jumps
            // repeatInterval weeks (1 if missing or unparsable).
            calendar.set(Calendar.DAY_OF_WEEK, 1)
            calendar.add(Calendar.WEEK_OF_MONTH, activity.repeatInterval?.toIntOrNull() ?: 1)
        }
        return filteredEvents
    }

    /**
     * Produces one occurrence per repeat interval of months until the end timestamp is reached,
     * either on a fixed day of the month or on an nth weekday, and keeps only occurrences that
     * have not ended.
     */
    private fun addMonthlyRecurringMeetings(activity: MapleActivitiesModel): List<MapleActivitiesModel> {
        val filteredEvents = mutableListOf<MapleActivitiesModel>()
        val calendar = GregorianCalendar().apply {
            timeInMillis = activity.startDate!!.toLong() * 1000
        }
        val expiryCalendar = GregorianCalendar().apply {
            timeInMillis = activity.endDate!!.toLong() * 1000
        }
        val currentCalendar = Calendar.getInstance().apply {
            timeInMillis = ApplicationUtil.getCurrentUnixTime() * 1000
        }

        val meetDuration = activity.meetDuration?.toIntOrNull() ?: 0
        val monthlyRepeatOption = activity.monthlyRepeatOption
        while (calendar.before(expiryCalendar)) {
            // Option "1" means a fixed day of the month. The >= test skips a month whose
            // current day is already past monthlyDay. Example: a start on the 20th with
            // monthlyDay 15 skips the first month, then gives the 15th of later months. A
            // monthlyDay of 1, which is also the fallback, gives the 1st of each later month.
            if (monthlyRepeatOption == "1") {
                val checkingDay = calendar.get(Calendar.DAY_OF_MONTH)
                val totalMonthDays = activity.monthlyDay?.toIntOrNull() ?: 1
                if (totalMonthDays >= checkingDay) {
                    calendar.set(Calendar.DAY_OF_MONTH, totalMonthDays)
                    val nextCheckTime = GregorianCalendar().apply {
                        timeInMillis = calendar.timeInMillis
                        add(Calendar.SECOND, meetDuration)
                    }
                    if (nextCheckTime.after(currentCalendar)) {
                        filteredEvents.add(
                            activity.copy(
                                trainingStartTime = (calendar.timeInMillis / 1000).toString(),
                                timeoutTime = (nextCheckTime.timeInMillis / 1000).toString(),
                                startDate = (calendar.timeInMillis / 1000).toString(),
                                endDate = (nextCheckTime.timeInMillis / 1000).toString()
                            )
                        )
                    }
                }
            } else {
                // Any option other than "1" means the nth weekday of the month. Example:
                // monthlyWeek 2 and monthlyWeekDays 3 give the second Tuesday (DAY_OF_WEEK 3);
                // unparsable values fall back to the first Sunday.
                val availablePlatWeek = activity.monthlyWeek?.toIntOrNull() ?: 1
                val availablePlatWeekDay = activity.monthlyWeekDays?.toIntOrNull() ?: 1
                calendar.set(Calendar.DAY_OF_WEEK, availablePlatWeekDay)
                calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, availablePlatWeek)
                val nextCheckTime = GregorianCalendar().apply {
                    timeInMillis = calendar.timeInMillis
                    add(Calendar.SECOND, meetDuration)
                }
                if (nextCheckTime.after(currentCalendar)) {
                    filteredEvents.add(
                        activity.copy(
                            trainingStartTime = (calendar.timeInMillis / 1000).toString(),
                            timeoutTime = (nextCheckTime.timeInMillis / 1000).toString(),
                            startDate = (calendar.timeInMillis / 1000).toString(),
                            endDate = (nextCheckTime.timeInMillis / 1000).toString()
                        )
                    )
                }
            }
            // Moving to the 1st before adding months keeps a late start day such as the 31st from
            // rolling over in shorter months. It also lets the fixed-day test pass in every later
            // month.
            calendar.set(Calendar.DATE, 1)
            calendar.add(Calendar.MONTH, activity.repeatInterval?.toIntOrNull() ?: 1)
        }
        return filteredEvents
    }

    /**
     * Tests a selected day against a monthly rule: option 1 needs the day of the month to equal
     * monthlyDay; any other option needs both weekday and week-in-month to match. Missing or
     * non-numeric fields throw, and the caller counts that as no match.
     */
    private fun checkDateAccordingToData(activity: MapleActivitiesModel, cal: GregorianCalendar) =
        if (activity.monthlyRepeatOption!!.toInt() == 1) {
            cal.get(Calendar.DAY_OF_MONTH) == activity.monthlyDay!!.toInt()
        } else cal.get(Calendar.DAY_OF_WEEK) == activity.monthlyWeekDays!!.toInt() &&
                cal.get(Calendar.DAY_OF_WEEK_IN_MONTH) == activity.monthlyWeek!!.toInt()

    /**
     * Steps repeatInterval days from the start time while still before the end timestamp. Example:
     * a Monday 09:00 start, an end timestamp of Friday 08:00 and interval 2 give Monday and
     * Wednesday; Friday 09:00 is past the end.
     */
    private fun addDailyRecurringMeetings(activity: MapleActivitiesModel): List<MapleActivitiesModel> {
        val filteredEvents = mutableListOf<MapleActivitiesModel>()
        val calendar = GregorianCalendar().apply {
            timeInMillis = activity.startDate!!.toLong() * 1000
        }
        val expiryCalendar = GregorianCalendar().apply {
            timeInMillis = activity.endDate!!.toLong() * 1000
        }
        val currentCalendar = Calendar.getInstance().apply {
            timeInMillis = ApplicationUtil.getCurrentUnixTime() * 1000
        }

        val meetDuration = activity.meetDuration?.toIntOrNull() ?: 0

        while (calendar.before(expiryCalendar)) {
            val nextCheckTime = GregorianCalendar().apply {
                timeInMillis = calendar.timeInMillis
                add(Calendar.SECOND, meetDuration)
            }
            if (nextCheckTime.after(currentCalendar)) {
                filteredEvents.add(
                    activity.copy(
                        trainingStartTime = (calendar.timeInMillis / 1000).toString(),
                        timeoutTime = (nextCheckTime.timeInMillis / 1000).toString(),
                        startDate = (calendar.timeInMillis / 1000).toString(),
                        endDate = (nextCheckTime.timeInMillis / 1000).toString()
                    )
                )
            }
            calendar.add(Calendar.DATE, activity.repeatInterval?.toIntOrNull() ?: 1)
        }
        return filteredEvents
    }

    /**
     * List mode always filters from today, whatever day was last picked on the calendar.
     */
    private fun filterListAccordingUpcoming() {
        val date = ApplicationUtil.getDateFromTimeStamp(
            ApplicationUtil.getCurrentUnixTime(),
            "dd-MM-yyyy"
        )
        filterActivityList(date!!)
    }

    /**
     * Returning to calendar mode shows the last picked day again; if none was stored, nothing is
     * refiltered.
     */
    private fun filterListAccordingToCalendar() {
        selectedDate?.let { filterActivityList(it) }
    }


    /**
     * The flag flips first because the filter functions called below read it to choose their rules
     * and adapter.
     */
    private fun changeToggleView() {
        isCalendarView = !isCalendarView
        if (isCalendarView) {
            setTitle(ModuleLabelSingleton.moduleLabelHashMap["calendar"])
            binding.nsvCalendar.visibility = View.VISIBLE
            binding.listRecyclerView.visibility = View.GONE
            // The button icon always shows the mode the next tap switches to.
            toolbarbtn?.setImageResource(R.drawable.ic_list)
            filterListAccordingToCalendar()
        } else {
            setTitle(requireContext().getString(R.string.upcoming_classes))
            binding.nsvCalendar.visibility = View.GONE
            binding.listRecyclerView.visibility = View.VISIBLE
            toolbarbtn?.setImageResource(R.drawable.ic_calendar)
            filterListAccordingUpcoming()
        }
    }

    /**
     * Calendar mode: live classes use the recurrence rules, and other activities appear on their
     * start or end day while unfinished and incomplete. List mode keeps the end time of day, so an
     * incomplete item ending later today or on any later day stays listed from today on.
     */
    private fun checkActivityTimeOnDate(
        activity: MapleActivitiesModel,
        date: Date,
        selectedDate: Date
    ): Boolean {
        // Current time in seconds, compared directly with endDate, which is also stored in
        // seconds.
        val unixtime = ApplicationUtil.getCurrentUnixTime()
        return if (isCalendarView) {
            val endDate = ApplicationUtil.getDateFromTimeStamp(
                activity.endDate?.toLong() ?: 0, "dd-MM-yyyy"
            )
            when (activity.type) {
                "zoom", "msteams" -> {
                    filterLiveClass(activity, date, selectedDate, endDate!!)
                }

                else -> {
                    (selectedDate == date || selectedDate == endDate) && unixtime < activity.endDate!!.toLong()
                            && activity.completionStatus == 0
                }
            }
        } else {
            val endDate = ApplicationUtil.getDateFromTimeStamp(
                activity.endDate?.toLong() ?: 0,
                "dd-MM-yyyy hh:mm"
            )

            when (activity.type) {
                "zoom", "msteams" -> {
                    selectedDate <= endDate!! && activity.completionStatus == 0
                }

                else -> {
                    (selectedDate == date || selectedDate <= endDate!!) && activity.completionStatus == 0
                            && unixtime < activity.endDate!!.toLong()
                }
            }
        }

    }

    /**
     * Recurring live classes go to the daily, weekly or monthly rule; an unknown recurrenceType
     * hides them. A single class shows on every day from its start day through its end day while
     * incomplete.
     */
    private fun filterLiveClass(
        activity: MapleActivitiesModel,
        date: Date,
        selectedDate: Date?,
        endDate: Date
    ): Boolean {
        return if (activity.isRecurringMeeting == "1") {
            when (activity.recurrenceType) {
                "1" -> {
                    //Daily
                    setDailyMeeting(activity, date, selectedDate!!, endDate)
                }

                "2" -> {
                    //Weekly
                    setWeeklyMeeting(activity, date, selectedDate!!, endDate)
                }

                "3" -> {
                    //Monthly
                    setMonthlyMeeting(activity, date, selectedDate!!, endDate)
                }

                else -> {
                    false
                }
            }
        } else {
            selectedDate != null && date != null && selectedDate.compareTo(date) >= 0 && selectedDate.compareTo(
                endDate
            ) <= 0
                    && activity.completionStatus == 0
        }

    }

    /**
     * Any selected day between the start day and the end day, both included, counts as a meeting
     * day.
     */
    private fun setDailyMeeting(
        activity: MapleActivitiesModel,
        date: Date,
        selectedDate: Date,
        endDate: Date
    ): Boolean {
        return if (selectedDate.compareTo(date) >= 0 && selectedDate.compareTo(endDate) <= 0
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Matches when the selected day lies in the meeting's range and its DAY_OF_WEEK number appears
     * in availableWeekDays. Example: a selected Wednesday gives "4", which "2,4,6" contains. A
     * null or empty list never matches.
     */
    private fun setWeeklyMeeting(
        activity: MapleActivitiesModel,
        date: Date,
        selectedDate: Date,
        endDate: Date
    ): Boolean {
        val cal: Calendar = GregorianCalendar()
        cal.timeInMillis = selectedDate.time
        val activityDate = selectedDate
        val availablePlatDay = activity.availableWeekDays
        // The check is a substring test on the raw list; single-digit weekday numbers 1 to 7 keep
        // it from matching the wrong day.
        val checkingDay = cal.get(Calendar.DAY_OF_WEEK).toString()

        return if (availablePlatDay == null || availablePlatDay.isEmpty()) {
            false
        } else {
            if (activityDate.compareTo(date) >= 0 && activityDate.compareTo(endDate) <= 0 &&
                availablePlatDay.contains(checkingDay)
            ) {
                true
            } else {
                false
            }

        }
    }

    /**
     * Within the meeting's date range, the monthly rule in checkDateAccordingToData decides
     * whether the selected day matches.
     */
    private fun setMonthlyMeeting(
        activity: MapleActivitiesModel,
        date: Date,
        selectedDate: Date,
        endDate: Date
    ): Boolean {
        val cal = GregorianCalendar()
        cal.timeInMillis = selectedDate.time
        val activityDate = selectedDate
        return if (activityDate.compareTo(date) >= 0 && activityDate.compareTo(endDate) <= 0) {
            checkDateAccordingToData(activity, cal)
        } else {
            false
        }

    }

    private fun refreshDots() {
    }


    /**
     * Each call builds a new model, observes it and runs its loading on a new thread. Results
     * arrive later through update, so callers must not expect activityList to be filled on return.
     */
    private fun loadActivities() {
        try {
            viewModel = ActivityListModel(mContext!!)
            viewModel.addObserver(this)
            Thread(viewModel::loadActivities).start()

        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    /**
     * The tapped date is turned into seconds, reduced to its day and stored, so toggling back to
     * calendar mode shows the same day.
     */
    override fun onDayClick(date: Date) {
        val date = ApplicationUtil.getDateFromTimeStamp(
            date.time / 1000,
            "dd-MM-yyyy"
        )
        selectedDate = date
        filterActivityList(date!!)
    }

    override fun onDayLongClick(date: Date) {
    }

    override fun onRightButtonClick() {
    }

    override fun onLeftButtonClick() {
    }

    /**
     * Runs once per drawn day on its own thread. It marks the day with 1 if any activity passes
     * compareDate, and 0 otherwise. The mark follows the current mode's rules, and any exception
     * skips marking that day. The host must be Home for the UI-thread call.
     */
    override fun onDayOfMonthAdded(dateOfMonth: Date) {
        Thread(Runnable {
            try {
                val date = ApplicationUtil.getDateFromTimeStamp(
                    dateOfMonth.time / 1000,
                    "dd-MM-yyyy"
                )
                val filteredActivityList: MutableList<MapleActivitiesModel> = mutableListOf()
                for (activity in activityList) {
                    if (compareDate(activity, date!!)) {
                        filteredActivityList.add(activity)
                    }
                }
                (mContext as Home).runOnUiThread {
                    binding.calendarView.markCirclesOnDate(
                        date,
                        if (filteredActivityList.isNotEmpty()) 1 else 0
                    )
                }

            } catch (e: Exception) {
                ApplicationUtil.loggerInfo(e)
            }
        }).start()

    }

    companion object {
        /** The toolbar button switches between the calendar and the list. */
        @JvmStatic
        fun toggleCalendarList(fragment: EventListFragment, view: View) {
            fragment.changeToggleView()
        }

        /** After a reload the list is refiltered for today. */
        @JvmStatic
        fun invokeRefreshTodayList(fragment: EventListFragment): Unit = with(fragment) {
            // Filters for today without changing selectedDate, so the calendar's stored day stays
            // as it was.
            val date = ApplicationUtil.getDateFromTimeStamp(
                ApplicationUtil.getCurrentUnixTime(),
                "dd-MM-yyyy"
            )
            filterActivityList(date!!)
        }

    }

    /**
     * Back is intercepted only when the screen was opened without arguments and is in list mode;
     * it then returns to the calendar and reports false. In all other cases it reports true.
     */
    override fun onBackPressedFragment(): Boolean {
        return if (arguments == null && !isCalendarView) {
            changeToggleView()
            false
        } else {
            true
        }
    }

    override fun isBackTrue(): Boolean {
        return false
    }

    /**
     * Calendar mode passes the filtered rows straight to its adapter. List mode first expands
     * recurring meetings, which can leave nothing even when the filter matched, for example when
     * every occurrence has ended; the no-data view is then shown and the adapter cleared.
     */
    private fun setListInRecyclerView(filteredActivityList: MutableList<MapleActivitiesModel>) {
        if (isCalendarView) {
            allActivityAdapter.updateItems(filteredActivityList, false)
        } else {
            val mList = createRecurringEvents(filteredActivityList)
            if (mList.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.tvNoData.visibility = View.VISIBLE
                activityListAdapter.apply {
                    items = mutableListOf()
                    notifyDataSetChanged()
                }
            } else {
                binding.tvNoData.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                activityListAdapter.apply {
                    items = mList.toMutableList()
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A "talbevel.activity.refresh" broadcast reloads the activities. It is registered in onResume
     * and unregistered in onStop.
     */
    val broadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The reload goes through a new model, and update then refilters for today.
            loadActivities()
        }
    }


    /**
     * Only a Bundle containing the model's activitiesKey is handled; any other non-null data type
     * fails the Bundle cast. The list is swapped on the calling thread, and the refilter is posted
     * to the UI thread and skipped when no activity is attached.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (data != null && observable is ActivityListModel) {
            if ((data as Bundle).containsKey(viewModel.activitiesKey)) {
                activityList = observable.activities
                activity?.runOnUiThread { invokeRefreshTodayList(this) }
            }
        }

    }

    /**
     * Wraps the item and theme flags in a nested "parameters" bundle next to the sheet's class
     * name. Its listener then either navigates ("proceed") or saves manual completion by cmId
     * ("markcomplete"); any other action does nothing. The host must be Home to supply the
     * fragment manager.
     */
    private fun showActivityCompletionBottomSheetDialog(
        module: MapleActivitiesModel,
        position: Int
    ) {
        val activityDeadline = Bundle()
        activityDeadline.putInt("theme_color", darkLightModeWhiteAndPrimaryColor)
        activityDeadline.putParcelable("activity_module", module)
        activityDeadline.putBoolean("is_dark_mode", isAppInDarkMode)
        val sampleClass = ActivityCompletionSheet::class.java.name
        val talbevelActivityCompletionBottomSheetFragment =
            ActivityCompletionSheet()
        val args = Bundle().apply {
            putString("fragmentname", sampleClass)
            putBundle("parameters", activityDeadline)
        }
        talbevelActivityCompletionBottomSheetFragment.arguments = args
        talbevelActivityCompletionBottomSheetFragment.stateHolder = object : BottomSheetActionListener {
            override fun onBottomSheetButtonClick(item: Any, action: String) {
                val data: MapleActivitiesModel = item as MapleActivitiesModel
                if (action == "proceed") {
                    navigateUserToActivity(data, position)
                } else if (action == "markcomplete") {
                    data.let {
                        val courseid = data.cmId
                        saveManualCompletionIntoDB(courseid)
                    }
                }
            }
        }
        talbevelActivityCompletionBottomSheetFragment.show(
            (context as Home).supportFragmentManager,
            "TalbevelActivityCompletionBottomSheetFragment"
        )
    }

    /**
     * Returns today in d-MM-yyyy form with the default locale, so the day has no leading zero
     * while the month keeps one.
     */
    private fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat("d-MM-yyyy", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        return dateFormat.format(calendar.time)
    }

    @Throws(ParseException::class)
    fun getYearMonthDay(date: Date): String {
        val calendarFormat = SimpleDateFormat("d-MM-yyyy", Locale.getDefault())
        return calendarFormat.format(date)
    }

    /**
     * Parses a d-MM-yyyy string in the device time zone and returns local midnight in seconds; any
     * parse failure returns 0.
     */
    private fun getUtcTimeStamp(date: String): Long {
        var mDate: Long = 0
        try {
            val sdf = SimpleDateFormat("d-MM-yyyy", Locale.getDefault())

            sdf.timeZone = TimeZone.getDefault()

            val utcDate = sdf.parse(date)
            mDate = (utcDate?.time ?: 0L) / 1000
        } catch (ex: Exception) {
            return 0
        }
        return mDate
    }

    /**
     * The screen starts in calendar mode, so the button shows the list icon and the title uses the
     * calendar module label.
     */
    private fun initToolbar() {
        toolbarbtn = toolbar?.findViewById(R.id.toolbarbtn)
        toolbarbtn?.setImageResource(R.drawable.ic_list)
        setTitle(ModuleLabelSingleton.moduleLabelHashMap["calendar"])
    }


    /**
     * Builds a new fragment whose arguments hold the name and a nested "parameters" bundle.
     * Non-null arguments mean onBackPressedFragment never intercepts back for it, and initBundle
     * reads "is_calendar" only from the top level.
     */
    fun newInstance_2(param1: String, bundle: Bundle?): EventListFragment {
        val fragment = EventListFragment()
        val args = Bundle().apply {
            putString("fragmentname", param1)
            putBundle("parameters", bundle)
        }
        fragment.arguments = args
        return fragment
    }

    /**
     * The receiver is registered on every resume and removed in onStop, so broadcasts are handled
     * only while the screen is started.
     */
    override fun onResume() {
        super.onResume()
        toolbarbtn?.visibility = View.VISIBLE
        registerBroadcastReceiver()
        showHideToolbarWithDrawerBackBtn(true, true)
        getSelected.getSelectedFragmentName(15, false)
    }

    override fun onPause() {
        super.onPause()
        toolbarbtn?.visibility = View.GONE
    }

    /**
     * Balances the registration made in onResume.
     */
    override fun onStop() {
        super.onStop()
        localBroadcastManager?.unregisterReceiver(broadcast)
    }

}
