/*
 * Shows one live class read from the local database, keeps its meeting status current every
 * second, and lets the user join it through the server. newInstance packs the caller's bundle
 * under "parameters", onCreate keeps that nested bundle, and onViewCreated reads the ids and dates
 * from it, applies colours, wires the join button and loads the record from the database. onResume
 * starts a one-second timer that redraws the status on the UI thread; onPause, and reaching the
 * finished status, cancel it. Joining registers this object with SyncEventManager, starts the
 * make-attendee network service on a worker thread, and opens the returned join_url once that
 * worker reports success.
 */
package com.talbevel.app.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout
import com.talbevel.app.bean.LiveClassesBean
import com.talbevel.app.entities.LiveClassEntity
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncWorkerService
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber
import com.talbevel.app.sync.syncmanager.MakeAttendeeSyncService
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncManager
import com.talbevel.app.ui.databinding.FragmentTalbevelLiveClassDescriptionBinding
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.TalbevelProgressDialog
import com.talbevel.app.util.convertTextAndBackgroundColorOfWebview
import com.talbevel.app.util.showToast
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Timer
import java.util.TimerTask
import org.json.JSONException
import org.json.JSONObject

/**
 * Combines screen lifecycle callbacks with ISyncWorkerSubscriber callbacks, which arrive only
 * while this object is registered with SyncEventManager during a join request.
 */
class TalbevelLiveClassDescriptionFragment : TalbevelModuleSearchImplActivity(), ISyncWorkerSubscriber {
    private var mContext: Context? = null
    private var talbevelProgressDialog: TalbevelProgressDialog? = null
    private var fragmentName: String? = null
    private var liveClassesBean: LiveClassesBean? = null
    private var liveClassCmID: String? = null
    private lateinit var getSelected: TalbevelDirectionHelpImplActivity.GetSelected
    private lateinit var binding: FragmentTalbevelLiveClassDescriptionBinding
    private var attachmentIcon: CustomAlphaAnimatedImageViewLayout? = null
    private var liveClassServerId: String? = null
    private var liveClassCourseServerId: String? = null
    private var liveClassTopicServerId: String? = null
    /**
     * The start and end times are Unix seconds kept as strings, parsed with toLong in
     * checkMeetingStatus. The default "0" makes a missing end time count as already passed, so the
     * class shows as finished.
     */
    private var liveClassStartDate = "0"
    private var liveClassEndDate = "0"
    /**
     * Holds the running refresh timer, or null when none is running. stopTimer relies on the null
     * to skip a second cancel.
     */
    private var timerTask: Timer? = null
    /**
     * Lazy, so it first reads mContext when the date format is needed. By then onAttach must have
     * set mContext, or the non-null assertion throws.
     */
    private val prefManager: SharedPreferences by lazy {
        mContext!!.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
    }

    /**
     * The four states that checkMeetingStatus chooses from and changeMeetingStatus draws.
     */
    enum class MEETINGSTATUS {
        MEETINGSTATUS_STARTED, MEETINGSTATUS_NOT_STARTED, MEETINGSTATUS_IN_PROGRESS, MEETINGSTATUS_FINISHED
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host activity must implement GetSelected, or this cast throws a ClassCastException
        // on attach.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            fragmentName = bundle.getString("fragmentname")
            // The caller's bundle nested under "parameters" is kept, and initBundle reads its keys from it.
            this.bundle = bundle.getBundle("parameters") ?: bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentTalbevelLiveClassDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initBundle fills the ids and dates that startWorking uses when it loads
        // the record and computes the status.
        initBundle()
        setTheme()
        initListener()
        startWorking()
    }

    private fun initListener() {
        binding.joinMeeting.setOnClickListener { onJoinMeetingClick(this, it) }
    }

    /**
     * Runs the request on a new thread and returns at once. The outcome reaches this object
     * through workerSucceed or workerFailed, which hide the dialog shown here and drop the
     * subscription.
     */
    internal fun makeAttendeeOnServer(entityDTO: LiveClassesBean) {
        printLog.trace("Live class enroll detail ---->", "" + entityDTO)
        showProgressDialog()
        Thread {
            try {
                // The subscription is added before the service is fired, so a quick response still
                // finds this object listening.
                SyncEventManager.getInstance().addWorkerSubscriber(this@TalbevelLiveClassDescriptionFragment)
                val networkService: INetworkService? =
                    SyncManager.createService(MakeAttendeeSyncService::class.java)
                if (networkService != null) {
                    networkService.setEntityDTO(entityDTO)
                    networkService.setContext(context)
                    networkService.setModuleType("make_attendee")
                    networkService.setInput()
                }
                SyncEventManager.getInstance().fireEventStartNetworkService(networkService)
            } catch (e: Exception) {
                e.printStackTrace()
                printLog.trace("make attendee failed exception", e.toString())
                ApplicationUtil.loggerInfo(e)
                SyncEventManager.getInstance().removeWorkerSubscriber(this@TalbevelLiveClassDescriptionFragment)
                activity?.runOnUiThread { hideProgressDialog() }
            }
        }.start()
    }

    private fun startWorking() {
        // The border resource must be a GradientDrawable, or the cast throws before any detail is
        // loaded.
        val mDrawable = mContext!!.getDrawable(R.drawable.border) as GradientDrawable
        binding.llcSchedule.setBackground(changeStrokeColor(mDrawable, Color.parseColor("#9cb0d1")))
        fetchLiveClassDetailFromDB()
    }

    private fun changeStrokeColor(drawable: GradientDrawable, color: Int): Drawable {
        // A mutated copy of the drawable is changed and returned, with a 3 px stroke.
        val mutableDrawable = drawable.mutate() as GradientDrawable
        mutableDrawable.setStroke(3, color)
        return mutableDrawable
    }

    private fun initBundle() {
        setTitle(ApplicationUtil.getLabelString(R.string.activity_name_live_classes, arrayOf("liveclasses"), 1))
        bundle?.let {
            liveClassServerId = it.getString("liveClassServerId")
            liveClassCourseServerId = it.getString("liveClassCourseServerId")
            liveClassTopicServerId = it.getString("liveClassTopicServerId")
            liveClassCmID = it.getString("liveClassCmID")
            activitytype = it.getString("live_class_type")
            // The dates default to "0" when the key is absent, the same value as the fields'
            // initial defaults.
            liveClassStartDate = it.getString("liveclass_startdate", "0")
            liveClassEndDate = it.getString("liveclass_enddate", "0")
            // The cm id is also copied into the inherited cmId.
            cmId = it.getString("liveClassCmID")
        }
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
        // A new Timer is created on every resume. onPause cancels it, so only one timer runs while
        // the screen is visible.
        startTimerTask()
        getSelected.getSelectedFragmentName(82, false)
    }

    override fun onPause() {
        super.onPause()
        stopTimer() // onResume starts it again; a tick after the screen has gone has no activity to run on
    }

    override fun onDetach() {
        super.onDetach()
    }

    private fun setTheme() {
        val t =
            if (isAppInDarkMode) Color.WHITE else secondaryThemeColor
        binding.catvLiveClassTitle.setTextColor(t)
        binding.joinMeeting.backgroundTintList = ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
    }

    /**
     * Does nothing until fetchLiveClassDetailFromDB has stored a record. Both the timer tick and
     * the first load call it, so the whole card and status are redrawn each second.
     */
    fun showLiveClassDetailOnUI() {
        liveClassesBean?.let {
            bindUiData(it)
            checkMeetingStatus(it)
        }
    }

    private fun bindUiData(liveClassesBean: LiveClassesBean) {
        binding.catvLiveClassTitle.text = liveClassesBean.liveClassName
        // Only the string "1" marks a class as recurring; any other value, including null, hides
        // the label.
        binding.catvRepeating.visibility = if (liveClassesBean.isRecurringMeeting == "1") View.VISIBLE else View.GONE
        binding.tvLiveClassDuration.text =
            ApplicationUtil.convertTimeStampToTimeDuration(liveClassesBean.liveClassDuration.toLong())
        if (liveClassesBean.liveClassDescription.isNullOrEmpty()) binding.catAboutLabel.visibility = View.GONE
        else {
            binding.catAboutLabel.visibility = View.VISIBLE
            // The description is HTML. It is recoloured for the current theme and loaded with no
            // base URL.
            binding.cvwInfo.loadDataWithBaseURL(
                null, liveClassesBean.liveClassDescription.convertTextAndBackgroundColorOfWebview(
                    requireContext()
                ), "text/html", "utf-8", null
            )
        }

    }

    /**
     * Compares the current Unix time in seconds with the class's start and end times and picks one
     * of the four statuses. It also passes showMeetingDateTimeOnUI either a count of seconds
     * (isTime true) or a Unix time to format (isTime false).
     */
    private fun checkMeetingStatus(liveClassesBean: LiveClassesBean) {
        val currentDate = ApplicationUtil.getCurrentUnixTime()
        val liveClassStartDate = liveClassStartDate.toLong()
        val liveClassEndDate = liveClassEndDate.toLong()

        when {
            // Once the end time has passed the class is finished, whatever its daily start time.
            currentDate >= liveClassEndDate -> {
                showMeetingDateTimeOnUI(liveClassStartDate, false)
                changeMeetingStatus(MEETINGSTATUS.MEETINGSTATUS_FINISHED)
            }
            else -> {
                val today = GregorianCalendar()
                today.setTimeInMillis(currentDate * 1000)
                val StartDate = GregorianCalendar()
                StartDate.setTimeInMillis(liveClassStartDate * 1000)
                val EndDate = GregorianCalendar()
                EndDate.setTimeInMillis(liveClassEndDate * 1000)
                // Move the start time onto today's date
                StartDate[GregorianCalendar.DATE] = today[GregorianCalendar.DATE]
                StartDate[GregorianCalendar.MONTH] = today[GregorianCalendar.MONTH]
                StartDate[GregorianCalendar.YEAR] = today[GregorianCalendar.YEAR]
                if (today.after(StartDate)) {
                    // The duration is in seconds, added to the moved start to get today's end of
                    // the session.
                    val duration = liveClassesBean.liveClassDuration.toInt()
                    StartDate.add(Calendar.SECOND, duration)
                    if (today.before(StartDate)) {
                        // Passes the seconds already elapsed. With a duration of 3600 and the time
                        // now 10:30, the end is 11:00 and this gives 3600 - 1800 = 1800.
                        showMeetingDateTimeOnUI(
                            duration - (StartDate.timeInMillis - today.timeInMillis) / 1000,
                            true
                        )
                        changeMeetingStatus(MEETINGSTATUS.MEETINGSTATUS_IN_PROGRESS)
                    } else {
                        // Subtracting the duration from the end gives back the moved start time in
                        // seconds, which is shown as that session's date and time.
                        showMeetingDateTimeOnUI(StartDate.timeInMillis / 1000 - duration, false)
                        changeMeetingStatus(MEETINGSTATUS.MEETINGSTATUS_FINISHED)
                    }
                } else {
                    // Milliseconds left until today's start. It is zero or more here, because
                    // today is not after StartDate.
                    val diff = StartDate.timeInMillis - today.timeInMillis
                    // The join window defaults to 15 minutes (900000 ms). A non-zero
                    // joinBeforeTime is read as seconds and replaces it.
                    var time = 15 * 60 * 1000L
                    if (liveClassesBean.joinBeforeTime != 0) time =
                        (liveClassesBean.joinBeforeTime * 1000).toLong()
                    // For example, with a start at 10:00 and the time now 9:50, diff is 600000,
                    // within 900000, so the class shows as started with 600 seconds left. At 9:40
                    // it would still show as not started.
                    if (diff <= time) {
                        showMeetingDateTimeOnUI(diff / 1000, true)
                        changeMeetingStatus(MEETINGSTATUS.MEETINGSTATUS_STARTED)
                    } else {
                        showMeetingDateTimeOnUI(StartDate.timeInMillis / 1000, false)
                        changeMeetingStatus(MEETINGSTATUS.MEETINGSTATUS_NOT_STARTED)
                    }
                }
            }
        }
    }

    /**
     * Applies one colour to the whole meeting card. The card background is tinted with an alpha of
     * 13 out of 255, about 5% opacity, so it shows only a light wash of the colour; finished
     * classes use a black wash instead of the theme colour.
     */
    private fun changeCardColors(themeColor: Int, isDarkCard: Boolean) {
        if (isDarkCard) {
            val darkCardColor = Color.parseColor("#000000")
            binding.llcMeetingDetail.backgroundTintList = ColorStateList.valueOf(darkCardColor)
            binding.llcMeetingDetail.background.alpha = 13
        } else {
            binding.llcMeetingDetail.backgroundTintList = ColorStateList.valueOf(themeColor)
            binding.llcMeetingDetail.background.alpha = 13
        }
        // In dark mode the AM/PM label uses black text instead of the primary theme colour.
        val amPmTextColor = if (isAppInDarkMode) Color.BLACK else primaryThemeColor
        binding.catvMeetingDate.setTextColor(themeColor)
        binding.catvRepeating.setTextColor(themeColor)
        binding.catvMeetingStatus.setTextColor(themeColor)
        binding.catvHour.backgroundTintList = ColorStateList.valueOf(themeColor)
        binding.catvMinute.backgroundTintList = ColorStateList.valueOf(themeColor)
        binding.catvHour.setTextColor(darkLightModeTextColor)
        binding.catvMinute.setTextColor(darkLightModeTextColor)
        binding.catvAmPm.setTextColor(amPmTextColor)
        binding.tvLiveClassDuration.setTextColor(themeColor)
        binding.joinMeeting.backgroundTintList = ColorStateList.valueOf(themeColor)

    }

    /**
     * Sets which status views show and their colours. The started and in-progress states show the
     * join button, while the not-started and finished states hide it and show the date row
     * instead.
     */
    private fun changeMeetingStatus(meetingStatus: MEETINGSTATUS) {
        when (meetingStatus) {
            MEETINGSTATUS.MEETINGSTATUS_STARTED -> {
                binding.catvMeetingStatus.text = mContext?.getString(R.string.status_started)
                binding.catvMeetingStatus.visibility = View.VISIBLE
                binding.llcMeetingDateRepeat.visibility = View.GONE
                binding.catvFinishStatus.visibility = View.GONE
                binding.joinMeeting.visibility = View.VISIBLE
                changeCardColors(ContextCompat.getColor(requireContext(), R.color.green_3), false)
            }
            MEETINGSTATUS.MEETINGSTATUS_IN_PROGRESS -> {
                binding.catvMeetingStatus.text = mContext?.getString(R.string.status_inprogress)
                binding.catvMeetingStatus.visibility = View.VISIBLE
                binding.llcMeetingDateRepeat.visibility = View.GONE
                binding.catvFinishStatus.visibility = View.GONE
                binding.joinMeeting.visibility = View.VISIBLE
                changeCardColors(ContextCompat.getColor(requireContext(), R.color.green_4), false)
            }
            MEETINGSTATUS.MEETINGSTATUS_NOT_STARTED -> {
                binding.catvMeetingStatus.visibility = View.GONE
                binding.llcMeetingDateRepeat.visibility = View.VISIBLE
                binding.tvLiveClassStatus.text = mContext?.getString(R.string.status_not_started)
                binding.catvFinishStatus.visibility = View.GONE
                binding.joinMeeting.visibility = View.GONE
                changeCardColors(darkLightModeWhiteAndPrimaryColor, false)
            }
            else -> {
                binding.tvLiveClassStatus.text = requireContext().getString(R.string.status_finished)
                binding.catvMeetingStatus.visibility = View.GONE
                binding.llcMeetingDateRepeat.visibility = View.VISIBLE
                binding.catvFinishStatus.visibility = View.VISIBLE
                binding.joinMeeting.visibility = View.GONE
                val color: Int = ContextCompat.getColor(requireContext(), R.color.grey_5)
                binding.catvLiveClassTitle.setTextColor(color)
                changeCardColors(color, true)
                stopTimer()
            }
        }
    }

    private fun showMeetingDateTimeOnUI(dateTimeVal: Long, isTime: Boolean) {
        try {
            if (isTime) {
                // Splits the value by 60 into two zero-padded fields. For example, 125 gives "02"
                // and "05".
                val hours = String.format("%02d", (dateTimeVal / 60))
                val minutes = String.format("%02d", (dateTimeVal % 60))
                binding.catvAmPm.visibility = View.GONE
                binding.catvHour.text = hours
                binding.catvMinute.text = minutes
            } else {
                val timeFormat = prefManager.getString(
                    "time_format", "hh:mm a"
                )
                val dateFormat = prefManager.getString(
                    "date_format", "dd MMM yyyy"
                )

                // Both user formats are joined with "::" so that one call formats the date and the
                // time, and the result is split back apart on "::", with the time part split further on ":" and spaces.
                val date = ApplicationUtil.formatDateString(dateTimeVal, "$dateFormat::$timeFormat")
                val dateParts = date.split("::")
                // For example, a result ending in "::09:30 PM" splits into the date text, then
                // "09", "30" and "PM". If the format gives fewer parts, an index below throws, the
                // exception is logged by the catch, and the views keep their previous text.
                val dateTime = listOf(dateParts[0]) + dateParts.getOrElse(1) { "" }.split(":", " ")

                if (dateTime.isNotEmpty()) {
                    binding.catvAmPm.visibility = View.VISIBLE
                    binding.catvMeetingDate.text = dateTime[0]
                    binding.catvHour.text = dateTime[1]
                    binding.catvMinute.text = dateTime[2]
                    binding.catvAmPm.text = dateTime[3]
                }
            }
        } catch (e: java.lang.Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, passing the class's cm id and true to saveActivityCompletionIntoDb.
        saveActivityCompletionIntoDb(liveClassCmID, true)
    }

    private fun fetchLiveClassDetailFromDB() {
        try {
            liveClassesBean =
                LiveClassEntity(mContext).getLiveClassDataFromDb(liveClassServerId)
            showLiveClassDetailOnUI()
        } catch (e: java.lang.Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    private fun showProgressDialog() {
        talbevelProgressDialog =
            TalbevelProgressDialog(requireContext()).show(requireContext(), "", getString(R.string.loading))
    }

    private fun hideProgressDialog() {
        talbevelProgressDialog?.dismiss()
    }

    private fun startTimerTask() {
        // Fires at once and then every 1000 ms on the Timer's own thread. Each tick posts the
        // redraw to the UI thread, and does nothing once no activity is attached.
        timerTask = Timer()
        timerTask!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread { refreshLiveClassDetail(this@TalbevelLiveClassDescriptionFragment) }
            }
        }, 0, 1000)
    }

    /**
     * Can be called more than once, for example from onPause and from the finished status, because
     * the reference is cleared after the cancel.
     */
    private fun stopTimer() {
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
    }

    override fun workerSucceed(iWorkerService: ISyncWorkerService) {
        // The subscription is dropped only when the make-attendee worker succeeds, which is handled
        // below.
        if (iWorkerService.workerServiceName.equals(ApplicationConstantBase.TALBEVEL_MAKE_ATTENDEE, ignoreCase = true)) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this@TalbevelLiveClassDescriptionFragment)
            hideProgressDialog()
            try {
                // Expects a response with a "data" object holding "join_url". A missing key or bad
                // JSON is only printed, and the dialog has already been hidden.
                val jsonObject = JSONObject(iWorkerService.workerReponse.toString()).getJSONObject(
                    "data"
                )
                val url = jsonObject.getString("join_url")
                openJoinMeetingLink(url)
                // The analytics event is sent only after the browser intent has been started
                // without an exception.
                sendAnalyticEventDataFireBase("Live Class","","Attendee Request","","action_performed")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun workerFailed(iWorkerService: ISyncWorkerService) {
        // The dialog is hidden and the subscription dropped only for the make-attendee worker.
        if (iWorkerService.workerServiceName.equals(ApplicationConstantBase.TALBEVEL_MAKE_ATTENDEE, ignoreCase = true)) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this@TalbevelLiveClassDescriptionFragment)
            hideProgressDialog()
        }
    }

    /**
     * No work is needed when a worker starts, so this callback is left empty.
     */
    override fun startWorker(iWorkerService: ISyncWorkerService, isForceUpdate: Boolean) {}

    private fun openJoinMeetingLink(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Opens the URL with ACTION_VIEW, so the system chooses the app that handles it, such as a
        // browser.
        requireActivity().startActivity(browserIntent)
    }

    companion object {
        /** Join marks the user as attendee on the server, when online. */
        @JvmStatic
        fun onJoinMeetingClick(fragment: TalbevelLiveClassDescriptionFragment, view: View): Unit = with(fragment) {
            // When there is no connection, only a toast is shown and no request is made.
            if (ApplicationUtil.checkInternetConn(requireContext()))
                makeAttendeeOnServer(liveClassesBean!!)
            else requireContext().showToast(R.string.no_internet_error)
        }

        /** The timer's tick, on the UI thread: recomputes the status shown. */
        @JvmStatic
        fun refreshLiveClassDetail(fragment: TalbevelLiveClassDescriptionFragment) {
            fragment.showLiveClassDetailOnUI()
        }

        @JvmStatic
        fun newInstance(fragmentName: String?, bundle: Bundle?): TalbevelLiveClassDescriptionFragment {
            val talbevelLiveClassDescriptionFragment = TalbevelLiveClassDescriptionFragment()
            val args = Bundle()
            args.putString("fragmentname", fragmentName)
            args.putBundle("parameters", bundle)
            talbevelLiveClassDescriptionFragment.arguments = args
            return talbevelLiveClassDescriptionFragment
        }
    }
}
