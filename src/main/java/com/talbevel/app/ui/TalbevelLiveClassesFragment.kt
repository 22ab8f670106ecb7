/*
 * Shows a student's live classes on a calendar and lets the student join one through a server
 * request. onViewCreated calls initView, which wires the calendar listener and the RecyclerView
 * adapter, and then fetchLiveClassesFromDb, which loads every class on a background thread and
 * posts to a main-looper Handler so the list can be filtered to today. Calendar callbacks use
 * compareDate to pick the classes that fall on a day, either to fill the adapter or to count marks
 * for a day cell. A join click starts MakeAttendeeSyncService on a worker thread, with this
 * fragment subscribed to SyncEventManager. workerSucceed then opens the returned join_url, and
 * workerFailed shows an error toast.
 */
package com.talbevel.app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.OnMakeAttendeeListener
import com.talbevel.app.R
import com.talbevel.app.adapter.LiveClassesAdapter
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.bean.LiveClassesBean
import com.talbevel.app.entities.LiveClassEntity
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncWorkerService
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber
import com.talbevel.app.sync.syncmanager.MakeAttendeeSyncService
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncManager
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.CustomCalendarView
import com.talbevel.app.util.TalbevelProgressDialog
import com.talbevel.app.util.ModuleLabelSingleton
import com.talbevel.app.util.showToast
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class TalbevelLiveClassesFragment : TalbevelModuleSearchImplActivity(), OnMakeAttendeeListener,
    ISyncWorkerSubscriber, CustomCalendarView.CustomCalendarListener {
    private var mContext: Context? = null
    /**
     * Full unfiltered list from the database, written by the loader thread. It is null until the
     * first load finishes. The adapter only ever receives filtered copies of it.
     */
    var liveClassesBeanArrayList: ArrayList<LiveClassesBean>? = null
    private var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null
    private var talbevelLiveClassesAdapter: LiveClassesAdapter? = null

    private var talbevelProgressDialog: TalbevelProgressDialog? = null

    /**
     * Holds the join_url from the last successful attendee response.
     */
    private var joinUrl: String? = null
    /**
     * The bean of the class whose attendee request was last sent to the server.
     */
    private var currentLiveBean: LiveClassesBean? = null
    private var liveClassesListHandler: Handler? = null
    private var loadLiveClassListHandler: Handler? = null

    private var liveClassesRecyclerView: RecyclerView? = null
    private var calendarView: CustomCalendarView? = null
    private var tvNoLiveClass: CustomAnimatedTextView? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of TalbevelLiveClassesFragment.
         */
        fun newInstance(fragmentName: String?, bundle: Bundle?): TalbevelLiveClassesFragment {
            // The name and the nested bundle are read back from these arguments in onCreate.
            val fragment = TalbevelLiveClassesFragment()
            val parameters = Bundle()
            parameters.putString("fragmentname", fragmentName)
            parameters.putBundle("parameters", bundle)
            fragment.arguments = parameters
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Casting to a nullable type still throws ClassCastException when the host does not
        // implement GetSelected, so the host must implement it.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            requireArguments().getString("fragmentname")
            // The nested parameters bundle goes into the bundle property that this class inherits
            // from its superclass.
            bundle = requireArguments().getBundle("parameters")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_classes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)

        // initView must run first: filterListAccordingToDate does nothing while the adapter is
        // null, so loading first could drop the first filter.
        fetchLiveClassesFromDb()
    }

    private fun fetchLiveClassesFromDb() {
        // Because the Handler uses the main looper, handleFetchedMessage runs on the UI thread and
        // can touch views after the database thread finishes.
        loadLiveClassListHandler =
            Handler(Looper.getMainLooper(), Handler.Callback { e -> handleFetchedMessage(e) })

        val runnable = Runnable {
            loadLiveClassesFromDb()
        }

        val thread = Thread(runnable)
        thread.start()
    }

    private fun loadLiveClassesFromDb() {

        try {
            // When the query throws, the list keeps its previous value (null on the first load).
            // The message is still sent, so the UI falls back to its empty state.
            liveClassesBeanArrayList = LiveClassEntity(context).getAllLiveClassesListForStudent(null)
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }

        // The content of the message is ignored; it only signals that loading is done.
        loadLiveClassListHandler!!.sendEmptyMessage(0)
    }

    fun handleFetchedMessage(message: Message): Boolean {
        //Show the live classes of the current date
        val dateFromTimeStamp = ApplicationUtil.getDateFromTimeStamp(ApplicationUtil.getCurrentUnixTime(), "d-MM-yyyy")!!

        filterListAccordingToDate(dateFromTimeStamp)

        // Returning false tells the Handler the message was not fully handled, so it also runs its
        // own handleMessage, which does nothing for a plain Handler.
        return false
    }

    private fun initToolbar() {
        setTitle(ModuleLabelSingleton.getModuleLabelHashMap()["liveclasses"])
    }

    private fun initView(v: View) {
        initToolbar()

        calendarView = v.findViewById(R.id.calendarView)
        calendarView?.setRobotoCalendarListener(this)

        tvNoLiveClass = v.findViewById(R.id.tvNoLiveClass)
        liveClassesRecyclerView = v.findViewById<View>(R.id.liveClassesRecyclerView) as RecyclerView

        // liveClassesBeanArrayList is usually still null here because the load starts after
        // initView. The adapter gets its real list from filterListAccordingToDate.
        talbevelLiveClassesAdapter = LiveClassesAdapter().apply {
            this.context = mContext
            this.liveClasses = liveClassesBeanArrayList
            this.whiteAndPrimaryColor = darkLightModeWhiteAndPrimaryColor
            this.textColor = darkLightModeTextColor
        }

        liveClassesRecyclerView!!.layoutManager = LinearLayoutManager(requireContext())

        talbevelLiveClassesAdapter!!.listener = this
        liveClassesRecyclerView!!.adapter = talbevelLiveClassesAdapter
    }

    override fun onMakeAttendeeClick(clickedData: LiveClassesBean) {
        try {

            // When meetingProgress is 0, no request is sent: a toast with "15 mins" formatted into
            // attendee_request_before_time is shown. Any other value goes to the server.
            if (clickedData.meetingProgress == 0) {
                val minutesText = String.format(
                    requireContext().getString(R.string.attendee_request_before_time),
                    "15 mins"
                )
                if (mContext != null) {
                    mContext!!.showToast(minutesText)
                }
            } else {
                //Sending dataToServer
                makeAttendeeOnServer(clickedData)
            }
        } catch (e: ActivityNotFoundException) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    private fun makeAttendeeOnServer(bean: LiveClassesBean) {
        printLog.log("Live class enroll detail ---->", "" + bean)

        // The dialog is shown on the UI thread before the worker starts. It is dismissed by
        // workerSucceed or by showWorkerFailure.
        showProgressDialog()

        val enrollClassThread = Thread {
            enrollAttendeeOnServer(bean)
        }
        enrollClassThread.start()
    }

    private fun enrollAttendeeOnServer(clickedData: LiveClassesBean) {
        try {
            // The subscription comes before the event is fired so the worker callbacks reach this
            // fragment. It is removed again in workerSucceed, workerFailed, onPause and the catch
            // below.
            SyncEventManager.getInstance().addWorkerSubscriber(this)
            var mINetworkService: INetworkService? = null
            mINetworkService = SyncManager.createService(MakeAttendeeSyncService::class.java)
            if (mINetworkService != null) {
                currentLiveBean = clickedData
                mINetworkService.setEntityDTO(clickedData as Any)
                mINetworkService.setContext(context)
                mINetworkService.setModuleType("make_attendee")
                mINetworkService.setInput()
            }
            SyncEventManager.getInstance().fireEventStartNetworkService(mINetworkService)
        } catch (ex: Exception) {
            ex.printStackTrace()
            printLog.log("make attendee failed exception", ex.toString())
            ApplicationUtil.loggerInfo(ex)
            // This code runs on the enroll thread, so the subscription is dropped and the failure
            // UI is posted to the activity's UI thread.
            SyncEventManager.getInstance().removeWorkerSubscriber(this)
            activity?.runOnUiThread { showWorkerFailure() }
        }
    }

    /**
     * Sorts live classes by startTimetimeStamp with the most recent first.
     */
    class CustomComparator : Comparator<LiveClassesBean> {
        override fun compare(
            liveClassesBean: LiveClassesBean?,
            liveClassesBean1: LiveClassesBean?
        ): Int {
            // The arguments are compared in reverse order, so the natural order flips. With stamps
            // 1600 and 1700, compare(1600, 1700) is positive and 1700 sorts ahead.
            return liveClassesBean1!!.startTimetimeStamp.compareTo(liveClassesBean!!.startTimetimeStamp)
        }
    }

    override fun onDayClick(date: Date) {

        // Date.time is in milliseconds, and dividing by 1000 gives the seconds that
        // getDateFromTimeStamp expects.
        val dateFromTimeStamp = ApplicationUtil.getDateFromTimeStamp(date.time / 1000, "d-MM-yyyy")

        filterListAccordingToDate(dateFromTimeStamp)
    }


    /**
     * The calendar calls this for each day cell it builds. It counts the matching classes, using
     * flag false so no bean is changed, and marks that many circles. It does nothing while the
     * adapter is null, which includes the window between setRobotoCalendarListener and the
     * adapter's creation.
     */
    override fun onDayOfMonthAdded(dateOfMonth: Date) = if (talbevelLiveClassesAdapter != null) {

        val dateFromTimeStamp = ApplicationUtil.getDateFromTimeStamp(dateOfMonth.time / 1000, "d-MM-yyyy")

        val liveClassesBeanWithEqualDate = liveClassesBeanArrayList?.filter {
            compareDate(it, dateFromTimeStamp!!, false)
        }

        // When the list has not loaded yet, the count is 0.
        calendarView?.markCirclesOnDate(dateFromTimeStamp, liveClassesBeanWithEqualDate?.size ?: 0)
        Unit
    } else {
        //nothing
    }


    override fun onDayLongClick(date: Date) {
    }

    override fun onRightButtonClick() {
    }

    override fun onLeftButtonClick() {
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, false)
        getSelected?.getSelectedFragmentName(81, false)
    }

    @Throws(ParseException::class)
    fun getYearMonthDay(date: Date): String {
        // Uses the device's default locale with the same d-MM-yyyy pattern as the calendar
        // filters.
        val dateFormat: DateFormat = SimpleDateFormat("d-MM-yyyy", Locale.getDefault())
        return dateFormat.format(date)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()

        // After a pause, worker results no longer reach this fragment, including those of a
        // request that is still running.
        SyncEventManager.getInstance().removeWorkerSubscriber(this)
    }

    override fun workerSucceed(iWorkerService: ISyncWorkerService) {
        SyncEventManager.getInstance().removeWorkerSubscriber(this)
        hideProgressDialog()
        if (iWorkerService.workerServiceName.equals(
                ApplicationConstantBase.TALBEVEL_MAKE_ATTENDEE, ignoreCase = true
            )
        ) {
            try {
                // Expects a response shaped like {"data":{"join_url":...}}. A missing key throws
                // JSONException, which only prints a stack trace; the dialog has already been
                // hidden above.
                val dataObject =
                    JSONObject(iWorkerService.workerReponse.toString()).getJSONObject("data")
                val url = dataObject.getString("join_url")
                joinUrl = url
                openJoinMeetingLink(url)
                // The analytics event is sent only after the join link has been handed to
                // startActivity.
                sendAnalyticEventDataFireBase(
                    "Live Class",
                    "",
                    "Attendee Request",
                    "",
                    "action_performed"
                )

            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }
    }

    override fun workerFailed(iWorkerService: ISyncWorkerService) {
        SyncEventManager.getInstance().removeWorkerSubscriber(this)
        if (iWorkerService.workerServiceName.equals(
                ApplicationConstantBase.TALBEVEL_MAKE_ATTENDEE, ignoreCase = true
            )
        ) {
            // Failures of other worker services are ignored here apart from the unsubscribe above.
            activity?.runOnUiThread { showWorkerFailure() }
        }
    }

    override fun startWorker(iWorkerService: ISyncWorkerService, isEnabled: Boolean) {
    }

    private fun openJoinMeetingLink(joinUrl: String) {
        // ACTION_VIEW hands the URL to whichever installed app handles it, usually a browser or a
        // meeting app.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(joinUrl)))
    }

    private fun showProgressDialog() {
        talbevelProgressDialog = TalbevelProgressDialog(requireContext()).show(
            requireContext(),
            "",
            getString(R.string.loading)
        )
    }

    private fun hideProgressDialog() {
        talbevelProgressDialog?.dismiss()
    }

    private fun showWorkerFailure() {
        hideProgressDialog()
        requireContext().showToast(requireContext().getString(R.string.unexpected_network_error))
    }

    /**
     * Copies the matching beans into a new list, sorts them newest first, switches between the
     * list and the empty message, and swaps the copy into the adapter. flag true also stamps
     * date_in_timestamp on the shared beans, so the adapter sees the selected day.
     */
    private fun filterListAccordingToDate(date: Date) = if (talbevelLiveClassesAdapter != null) {

        val liveClassesBeanWithEqualTimeStamp = (liveClassesBeanArrayList ?: ArrayList()).filterTo(ArrayList()) {
            compareDate(it, date, true)
        }

        Collections.sort(liveClassesBeanWithEqualTimeStamp, CustomComparator())

        checkListIsEmpty(liveClassesBeanWithEqualTimeStamp)

        talbevelLiveClassesAdapter?.liveClasses = liveClassesBeanWithEqualTimeStamp
        talbevelLiveClassesAdapter?.notifyDataSetChanged()

    } else {
        //nothing
    }

    /**
     * Decides whether a bean falls on a date. Recurring beans ("1") are sent by recurringType to
     * the daily, weekly or monthly check, and an unknown type gives false. Other beans match when
     * the date lies between the start day and liveClassTimeout, for example start 5-03, timeout
     * 7-03 10:30 and selected 6-03 gives true. A null start or end gives false for a one-off
     * class, but the !! on a recurring one throws.
     */
    private fun compareDate(bean: LiveClassesBean, date: Date, flag: Boolean): Boolean {

        var isDateCompare = false

        val startTimeTimeStamp = bean.startTimetimeStamp
        val startTime = ApplicationUtil.getDateFromTimeStamp(startTimeTimeStamp.toLong(), "dd-MM-yyyy")
        // The start uses only the day pattern, while the end keeps hh:mm (12-hour clock) from
        // liveClassTimeout.
        val endTime = ApplicationUtil.getDateFromTimeStamp(bean.liveClassTimeout, "dd-MM-yyyy hh:mm")

        if(bean.isRecurringMeeting == "1") {
            when (bean.recurringType) {
                "1" -> {
                    //daily
                    isDateCompare = setDailyMeeting(bean, startTime!!, endTime!!, date, flag)
                }
                "2" -> {
                    //weekly
                    isDateCompare = setWeeklyMeeting(bean, startTime!!, endTime!!, date, flag)
                }
                "3" -> {
                    //monthly
                    isDateCompare = setMonthlyMeeting(bean, startTime!!, endTime!!, date, flag)
                }
            }
        } else if (startTime != null && endTime != null) {
            if (date.compareTo(startTime) >= 0 && date.compareTo(endTime) <= 0) {
                if (flag) {
                    bean.date_in_timestamp = (date.time / 1000).toString()
                }
                isDateCompare = true
            } else {
                if (flag) {
                    // Clearing the stamp keeps a non-matching one-off class from carrying a date
                    // from an earlier selection.
                    bean.date_in_timestamp = ""
                }
                isDateCompare = false
            }
        }

        return isDateCompare
    }

    /**
     * A daily class matches every date in its start-to-end range. The stamp is written before the
     * test, so with flag true even non-matching beans get the selected date.
     */
    private fun setDailyMeeting(bean: LiveClassesBean, startTime: Date, endTime: Date, date: Date, flag: Boolean): Boolean {

        if(flag)
            bean.date_in_timestamp = (date.time / 1000).toString()

        return date.compareTo(startTime) >= 0 && date.compareTo(endTime) <= 0
    }

    private fun setWeeklyMeeting(bean: LiveClassesBean, startTime: Date, endTime: Date, date: Date, flag: Boolean): Boolean {

        if(flag)
            bean.date_in_timestamp = (date.time / 1000).toString()

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday in the default time zone.
        // availableWeekDays must hold that number as text, so a Tuesday matches only if it
        // contains "3".
        val cal: Calendar = GregorianCalendar()
        cal.timeInMillis = date.time

        val availableWeekDays = bean.availableWeekDays

        // A null or empty availableWeekDays never matches, even inside the date range.
        return if (availableWeekDays.isNullOrEmpty()) {
            false
        } else date.compareTo(startTime) >= 0 && date.compareTo(endTime) <= 0 && availableWeekDays.contains(
            cal[Calendar.DAY_OF_WEEK].toString()
        )
    }

    /**
     * The monthly rule in checkDateAccordingToData is tested only when the date is inside the
     * class's start-to-end range.
     */
    private fun setMonthlyMeeting(bean: LiveClassesBean, startTime: Date, endTime: Date, date: Date, flag: Boolean): Boolean {

        if(flag)
            bean.date_in_timestamp = (date.time / 1000).toString()

        val cal = GregorianCalendar()
        cal.timeInMillis = date.time
        return if (date.compareTo(startTime) >= 0 && date.compareTo(endTime) <= 0) {
            checkDateAccordingToData(bean, cal)
        } else false
    }

    private fun checkDateAccordingToData(
        liveClassesBean: LiveClassesBean,
        cal: GregorianCalendar
    ): Boolean {

        // With montlyRepeatOption 1 the day of the month must equal montlyRepeatDay, so 15 matches
        // the 15th of each month. Any other option needs both WEEK_OF_MONTH to equal montlyWeek
        // and DAY_OF_WEEK to equal availableMonthDays, so 2 and "4" match the Wednesday of the
        // second week. WEEK_OF_MONTH depends on the locale's first day of the week.
        val montlyRepeatOption = liveClassesBean.montlyRepeatOption
        var isDateCompare = false
        if (montlyRepeatOption == 1) {
            val everyMonthDay = liveClassesBean.montlyRepeatDay
            isDateCompare = cal[Calendar.DATE] == everyMonthDay
        } else {
            val montlyWeek = liveClassesBean.montlyWeek
            val availableDay = liveClassesBean.availableMonthDays.toInt()
            isDateCompare =
                cal[Calendar.WEEK_OF_MONTH] == montlyWeek && cal[Calendar.DAY_OF_WEEK] == availableDay
        }
        return isDateCompare
    }

    private fun checkListIsEmpty(filterList: ArrayList<LiveClassesBean>) {

        // Exactly one of the empty message and the list is visible.
        tvNoLiveClass?.visibility = if (filterList.isEmpty()) View.VISIBLE else View.GONE
        liveClassesRecyclerView?.visibility = if (filterList.isEmpty()) View.GONE else View.VISIBLE
    }
}
