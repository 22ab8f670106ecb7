/*
 * Shows the topics of a course or course package and lets the user switch between courses, read
 * the course summary aloud and start downloads. onAttach stores the host context, onCreate unpacks
 * the arguments built by newInstance, and onViewCreated runs a fixed chain that reads the bundle,
 * binds views, applies colours, wires listeners, fills the course strips, greets and loads topics.
 * Package screens fill a second strip with the selected package's linked courses, and every
 * selection updates the shared courseId, courseName and courseDescription before startWorking
 * reads that course's topics from local storage. A local broadcast receiver is registered in
 * onResume and unregistered in onPause, and each refresh broadcast reloads the topics. Download
 * progress comes back through the CourseDownloadManager listener and updates each course's offline
 * state. The companion holds click and callback bodies as static functions that take the fragment
 * explicitly.
 */
package com.talbevel.app.ui

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.ui.list.TopicListAdapter2
import com.talbevel.app.R
import com.talbevel.app.adapter.CourseListAdapter
import com.talbevel.app.adapter.CoursePackageListAdapter
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.bean.MapleTopicDTO
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.entities.NotificationEntity
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.interfaces.TalbevelCourseDownloadListener
import com.talbevel.app.interfaces.TalbevelTextToSpeechListener
import com.talbevel.app.manager.CourseDownloadManager
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncServiceCaller
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleTTsImplFragment
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.TalbevelProgressDialog
import com.talbevel.app.util.convertTextAndBackgroundColorOfWebview
import com.talbevel.app.util.shortWithDot
import com.talbevel.app.util.showToast
import app.dialog.DownloadBottomSheet
import app.dialog.DownloadProceedListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.ArrayList

/**
 * Implements the download listener so the shared CourseDownloadManager can report finished
 * courses. Most behaviour hangs on type: "package" screens keep packageList and a linked-course
 * strip, while other screens keep courseList in the main strip.
 */
class MapleTopicListingFragment : TalbevelModuleTTsImplFragment(), TalbevelCourseDownloadListener {
    /**
     * Companion functions are nested in the class, so inside with(fragment) they can read and
     * write the fragment's private fields directly.
     */
    companion object {
        /** The download sheet's answer for [courseDTO]: a started download marks it as being saved. */
        @JvmStatic
        fun proceedDownload(fragment: MapleTopicListingFragment?, courseDTO: CourseListDTO?, proceed: Boolean) {
            // A null fragment, a null course or a false answer changes nothing. The value 2 is the
            // one showDownloadBottomSheet answers with the file-limit toast instead of a new
            // sheet. Package items are refreshed through packageListAdapter and any other format
            // through courseAdapter.
            if (proceed && fragment != null && courseDTO != null) {
                courseDTO.setCourseOfflineAvailable(2)
                if (courseDTO.courseFormatType == "package") {
                    fragment.packageListAdapter!!.notifyDataSetChanged()
                } else {
                    fragment.courseAdapter!!.notifyDataSetChanged()
                }
            }
        }

        /** The topic handler's callback. */
        @JvmStatic
        fun handleTopicMessage(fragment: MapleTopicListingFragment, message: Message): Boolean = with(fragment) {
            // The dialog comes from getTopics, and it is dismissed whatever the message says.
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            // A what of 0 shows the list with a fresh adapter over the current topicListDTOS, and
            // any other value shows the empty state with its text and image.
            if (message.what == 0) {
                liststatustxt!!.visibility = View.GONE
                statusImage!!.visibility = View.GONE
                listViewTopic!!.visibility = View.VISIBLE
                // If building the adapter throws, the previous adapter, or null, is the one set on
                // the list.
                try {
                    mapleTopicListAdapter = TopicListAdapter2(
                        context,
                        topicListDTOS,
                        courseUserRole,
                        courseName,
                        themeColor
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                listViewTopic!!.adapter = mapleTopicListAdapter
            } else {
                liststatustxt!!.visibility = View.VISIBLE
                liststatustxt!!.setText(R.string.no_topic_for_course)
                statusImage!!.visibility = View.VISIBLE
                listViewTopic!!.visibility = View.INVISIBLE
            }
            // Returning false lets the Handler go on to its own handleMessage, which a plain
            // Handler leaves empty.
            false
        }

        /** Read more / read less under the course summary. */
        @JvmStatic
        fun onTopicListClick(fragment: MapleTopicListingFragment, view: View): Unit = with(fragment) {
            // A true flag means the summary is showing its clipped height, so this tap expands it
            // to wrap its content and offers "read less".
            if (webViewExpended) {
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                topicSummary!!.layoutParams = lp
                readMore!!.text = resources.getString(R.string.read_less)
            } else {
                // Reapplies the length-based clip: 300 pixels when the plain text is longer than
                // 300 characters, otherwise full height.
                setDynamicHeightOfWebview()
                readMore!!.text = resources.getString(R.string.read_more)
            }
            webViewExpended = !webViewExpended
        }

        /** The arrow that shows or hides the course strip. */
        @JvmStatic
        fun onSlideArrowClick(fragment: MapleTopicListingFragment, view: View): Unit = with(fragment) {
            // A true flag means the strip is hidden, so this tap spins the arrow from 0 to 180
            // degrees and shows it. extractCourseFromCoursePackage resets the flag to true after
            // hiding the strip.
            if (isExpanded) {
                animateRotation(slideArrowView!!, 0f, 180f)
                rvCoursesLayout!!.visibility = View.VISIBLE
            } else {
                animateRotation(slideArrowView!!, 180f, 0f)
                rvCoursesLayout!!.visibility = View.GONE
            }
            isExpanded = !isExpanded
        }

        /** One button toggles speech: it pauses while speaking and otherwise reads the course description aloud. */
        @JvmStatic
        fun onTtsButtonClick(fragment: MapleTopicListingFragment, view: View): Unit = with(fragment) {
            if (textToSpeech.isSpeaking) {
                pauseTextToSpeech()
            } else {
                speakTextFun(courseDescription)
            }
        }

        /** A tap on a package card. */
        @JvmStatic
        fun onPackageCourseClick(fragment: MapleTopicListingFragment, d: CourseListDTO, v: View, position: Int): Unit = with(fragment) {
            // extractCourseFromCoursePackage acts only when the tapped view is neither the
            // download nor the options view, while onCourseIconClick acts only on those two. For
            // those view ids, each tap is handled by exactly one of them.
            pauseTextToSpeech()
            extractCourseFromCoursePackage(
                d,
                v,
                position
            )
            onCourseIconClick(d, v, position)
        }

        /** Single-activity courses are left out of the course strip. */
        @JvmStatic
        fun isSingleActivityCourse(item: CourseListDTO): Boolean = item.courseFormatType == "singleactivity"

        /** Turns the arrow to the animator's current value. */
        @JvmStatic
        fun applyRotation(arrow: View, animation: ValueAnimator) {
            // The cast holds because animateRotation builds every animator with
            // ValueAnimator.ofFloat.
            arrow.rotation = animation.animatedValue as Float
        }

        /** The delayed topic and activity sync of callTopicService. */
        @JvmStatic
        fun runTopicListingTask(fragment: MapleTopicListingFragment): Unit = with(fragment) {
            // The activity sync is requested before the topic sync, both for the current courseId
            // with an empty string and true as the remaining arguments. This runs on the main
            // looper one second after callTopicService posts it.
            val syncServiceCaller: SyncServiceCaller = SyncServiceCaller.getInstance()
            syncServiceCaller.startMapleActivitySync(context, courseId, "", true)
            syncServiceCaller.startMapleTopicSync(
                context, courseId, true
            )
        }

        /**
         * Stores the name and parameters under "fragmentname" and "parameters", the keys onCreate
         * reads back.
         */
        @JvmStatic
        fun newInstance(fragmentName: String?, bundle: Bundle?): MapleTopicListingFragment {
            val fragment = MapleTopicListingFragment()
            val arguments = Bundle()
            arguments.putString("fragmentname", fragmentName)
            arguments.putBundle("parameters", bundle)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Assigned in onAttach by casting the host context, so a host that does not implement
     * GetSelected fails there with a ClassCastException.
     */
    var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null

    var identityForFragment: String? = null

    /**
     * Filled from the arguments in onCreate. When that leaves it null, initBundle falls back to
     * the shared ApplicationUtil bundleInfo.
     */
    var bundle: Bundle? = null

    private var liststatustxt: TextView? = null
    private var llcNoTopic: LinearLayoutCompat? = null
    private var llcServiceStatus: LinearLayoutCompat? = null
    private var catvServiceStatus: CustomAnimatedTextView? = null
    private var pbServiceProgress: ProgressBar? = null
    private var tvLearningActivity: TextView? = null
    private var statusImage: ImageView? = null
    private var context: Context? = null
    /**
     * Replaced with the stored topics of the current courseId on every startWorking call.
     */
    private var topicListDTOS: ArrayList<MapleTopicDTO>? = null
    private var listViewTopic: RecyclerView? = null
    private var mapleTopicListAdapter: TopicListAdapter2? = null
    private var courseName: String? = null
    private var slideArrowView: ImageView? = null
    private var packageListAdapter: CoursePackageListAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * initCourseData fills only one of packageList and courseList, choosing by type, from the same
     * "course_list" entry.
     */
    private var packageList: ArrayList<CourseListDTO>? = null
    private var courseList: ArrayList<CourseListDTO>? = null
    private var rvCoursesRecyclerview: RecyclerView? = null
    private var rvPackageCoursesRecyclerview: RecyclerView? = null
    private var courseSummary: TextView? = null
    private var topicSummary: WebView? = null
    /**
     * This private field is never reassigned in this class, so the first list entry is always the
     * initial selection.
     */
    private var courseSelectedPosition = 0
    private var isExpanded = true
    private var webViewExpended = true
    /**
     * "package" switches the screen to package mode, and "singleactivity" stops showGreeting from
     * greeting.
     */
    private var type: String? = null
    private var readMore: TextView? = null
    private var courseDescription: String? = null
    private var courseImageView: ImageView? = null
    private var courseUserRole: String? = null
    private var courseNameText: TextView? = null
    private var courseImageUrl: String? = null
    private var ivTTs: ImageView? = null
    private var courseSummaryLayout: LinearLayout? = null
    private var rvCoursesLayout: LinearLayout? = null
    private var tvlinkedCourses: TextView? = null
    private var linkedCoursesLayout: LinearLayout? = null
    /**
     * The courses named in the selected package's metadata, plus the optional package card with id
     * "-101" added at the end.
     */
    private var linkedCourses: MutableList<CourseListDTO>? = null
    private var linkedCourseId: String? = null
    private var linkedCoursePosition = 0
    /**
     * Kept so that startWorking can turn the "-101" package card back into the package's own id.
     */
    private var packageId: String? = null
    /**
     * Every call to getSingleCourseAdapter replaces this field, so it holds the adapter of
     * whichever strip was built last: the main strip for courses, the linked strip for packages.
     */
    private var courseAdapter: CourseListAdapter? = null

    // colors
    private var themeColor: IntArray? = null

    // local BroadcastReceiver for the refresh broadcasts
    private var broadcastReceiver: BroadcastReceiver? = null

    // local BroadcastManager instance
    private lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Delivers its messages on the main looper to handleTopicMessage.
     */
    private lateinit var topicHandler: Handler
    private var view: View? = null
    /**
     * Starts true and is reset for each selected package from its displaySection. startWorking
     * uses it when no linked courses exist.
     */
    private var showTopicCardOfPackage = true
    private var actualHeightOfWebContent = 0
    /**
     * Kept so that onDestroy can detach this fragment from the shared manager.
     */
    private var fileDownloadManager: CourseDownloadManager? = null

    /**
     * Built by getTopics and dismissed by handleTopicMessage.
     */
    private var progressDialog: TalbevelProgressDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The context passed to initContext is the one onAttach stored, which has already run at
        // this point.
        view = inflater.inflate(R.layout.fragment_topic_list, container, false)
        initContext(context)
        return view as View
    }

    /**
     * The order matters. initBundle supplies type and the course lists that loadCourses needs.
     * initUi must run before setTheme, initListener and loadCourses because they dereference the
     * views it binds. loadCourses sets courseId before showGreeting and startWorking use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTTs()
        initBundle()
        initUi(view)
        setTheme()
        initListener()
        loadCourses()
        showGreeting()
        startWorking()
    }


    private fun initTTs() {
        initTextToSpeech(object : TalbevelTextToSpeechListener {
            // The speaker icon follows the speech state: unmuted while text is spoken, muted when
            // it stops.
            override fun startSpeakingText(text: String) {
                ivTTs!!.setImageResource(R.drawable.un_mute_white)
            }

            override fun stopSpeaktext(text: String?) {
                ivTTs!!.setImageResource(R.drawable.mute_white)
            }

            override fun onError() {}
        })
    }

    /**
     * A new receiver is built on every onResume and replaces the field, so onPause unregisters the
     * instance that is currently registered.
     */
    private fun initBroadcastReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(
            context!!
        )
        broadcastReceiver = object : BroadcastReceiver() {
            // Each of the three actions hides the service status bar and reloads topics from local
            // storage for the current courseId.
            override fun onReceive(context: Context?, intent: Intent) {
                showOrHideServiceProgress(false, 0)
                startWorking()
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("talbevel.course.topic.refresh")
        intentFilter.addAction("talbevel.activity.refresh")
        intentFilter.addAction("com.net.check.broadcast")

        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside this
        // process reach the receiver.
        localBroadcastManager.registerReceiver(
            broadcastReceiver!!,
            intentFilter
        )
    }

    private fun initBundle() {
        // Arguments take precedence, and the shared bundleInfo is used only when onCreate found
        // none.
        if (bundle == null) {
            bundle = ApplicationUtil.getInstance().bundleInfo
        }
        initCourseData()
    }

    private fun initCourseData() {
        if (bundle != null) {
            // The shared bundle is cleared whichever source supplied the data, so a later fragment
            // without arguments does not pick up the same course data.
            ApplicationUtil.getInstance().bundleInfo = null
            courseDescription = bundle!!.getString("course_description")
            type = bundle!!.getString("courseType")
            // The same "course_list" key carries either list, and type decides which field
            // receives it.
            if (type == "package") {
                packageList =
                    bundle!!.getSerializable("course_list") as ArrayList<CourseListDTO>?
            } else {
                courseList =
                    bundle!!.getSerializable("course_list") as ArrayList<CourseListDTO>?
            }
            courseUserRole = bundle!!.getString("course_role")
        }
    }

    private fun initListener() {
        // The manager is a shared singleton, so it gets the application context rather than the
        // activity.
        val applicationContext = context!!.applicationContext
        val resourceFolderPath = ApplicationUtil.getResourceFolderPath()
        // lazily creates the shared download manager
        val lock = CourseDownloadManager.lock
        // Double-checked creation: the unlocked read skips the lock once the instance exists, and
        // the second read inside the lock stops two threads from both creating one.
        var manager = CourseDownloadManager.instance
        if (manager == null) {
            synchronized(lock) {
                manager = CourseDownloadManager.instance
                if (manager == null) {
                    manager = CourseDownloadManager()
                    CourseDownloadManager.instance = manager
                }
            }
        }
        val downloadManager = manager!!
        downloadManager.context = applicationContext
        // Clears the manager's current course, file name and URL each time the screen sets up.
        downloadManager.currentCourseId = null
        downloadManager.currentFileName = null
        downloadManager.currentFileUrl = null
        downloadManager.resourceFolderPath = resourceFolderPath
        downloadManager.applicationUtil = ApplicationUtil.getInstance()
        fileDownloadManager = downloadManager
        // The last fragment to register receives the callbacks, and onDestroy clears the listener
        // only while it still points here.
        downloadManager.downloadListener = this // registering the listener
        // This only wires the arrow's click listener.
        hideAndShowCourseLayout()
        topicHandler = Handler(
            Looper.getMainLooper(),
            Handler.Callback { message: Message -> handleTopicMessage(this, message) })
        ivTTs!!.setOnClickListener { onTtsButtonClick(this, it) }
    }

    private fun getTopics(id: String?) {
        // Cancelable, so the user can dismiss it before handleTopicMessage does.
        progressDialog = TalbevelProgressDialog(context!!)
        progressDialog!!.setCancelable(true)
    }

    private fun loadCourses() {
        rvCoursesRecyclerview!!.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        // Built in both modes, so the download callbacks that refresh packageListAdapter for
        // package-format items find an adapter.
        packageListAdapter = CoursePackageListAdapter(context, packageList)
        packageListAdapter!!.onItemClickListener = { d: CourseListDTO, v: View, position: Int -> onPackageCourseClick(this, d, v, position) }
        if (type == "package") {
            rvCoursesRecyclerview!!.adapter = packageListAdapter
            val courseListDTO: CourseListDTO =
                packageList!!.get(courseSelectedPosition)
            setTitle(setCourseNameLength(courseListDTO.courseFullName))
            tvlinkedCourses!!.visibility = View.GONE
            courseName = courseListDTO.courseFullName
            // linkedCourses is filled only by loadSecondRecyclerView, so on a first view creation
            // this branch runs and loads the first package's linked courses.
            if (linkedCourses == null || linkedCourses!!.size == 0) {
                courseId = courseListDTO.courseId
                loadSecondRecyclerView(courseListDTO)
            } else {
                courseDescription = linkedCourses!!.get(0).courseSummary
                courseName = linkedCourses!!.get(0).courseFullName
                loadLinkedCourses(linkedCourses)
            }
        } else {
            // removeIf needs API 24. On older devices single-activity courses stay in the strip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                courseList!!.removeIf { item: CourseListDTO -> isSingleActivityCourse(item) }
            }
            val courseListDTO: CourseListDTO =
                courseList!!.get(courseSelectedPosition)
            courseName = courseListDTO.courseFullName
            courseId = courseListDTO.courseId
            setTitle(setCourseNameLength(courseListDTO.courseFullName))
            // scrollFirst is false because this adapter feeds the main strip, not the linked
            // strip.
            courseAdapter = getSingleCourseAdapter(courseList!!, false)
            rvCoursesRecyclerview!!.adapter = courseAdapter
            showCourseSummary()
        }
        rvCoursesRecyclerview!!.scrollToPosition(0)
    }

    /**
     * i is the tapped position and courseListDTO the tapped package. The package at i is read
     * before any reordering so it can be moved to the front.
     */
    private fun extractCourseFromCoursePackage(courseListDTO: CourseListDTO, v: View, i: Int) {
        val courseListDTOOnHead: CourseListDTO = packageList!!.get(i)
        if (v.id != R.id.cvDownload && v.id != R.id.ivOption) {
            courseName = courseListDTO.courseFullName
            setTitle(setCourseNameLength(courseName))
            rvCoursesLayout!!.visibility = View.GONE
            // Hides the strip and sets isExpanded to true, so the next arrow tap shows it again.
            animateRotation(slideArrowView!!, 180f, 0f)
            isExpanded = true
            // Moves the tapped package to the head. Tapping position 3 of [A, B, C, D] gives [D,
            // A, B, C], after which the strip scrolls back to 0.
            if (i != 0) {
                packageList!!.remove(courseListDTOOnHead)
                packageList!!.add(0, courseListDTOOnHead)
                rvCoursesRecyclerview!!.scrollToPosition(0)
            }
            packageListAdapter!!.notifyDataSetChanged()
            loadSecondRecyclerView(courseListDTO)
        }
    }

    private fun getSingleCourseAdapter(
        singleList: MutableList<CourseListDTO>?,
        scrollFirst: Boolean
    ): CourseListAdapter {
        // Assigns the field as well as returning it, which is why courseAdapter always follows the
        // latest strip.
        courseAdapter = CourseListAdapter(context!!, darkLightModeWhiteAndPrimaryColor, singleList)
        // Every tap pauses speech and passes download or options taps to onCourseIconClick. Other
        // taps select the course.
        courseAdapter!!.onItemClickListener = itemClick@{ courseDTO: CourseListDTO, v: View, myTag: Int ->
            pauseTextToSpeech()
            ivTTs!!.setImageResource(R.drawable.mute_white)
            onCourseIconClick(courseDTO, v, myTag)
            // Read by position before the list is reordered, so course2 is the entry that was at
            // the tapped position.
            val course2 = singleList!![myTag]
            courseName = courseDTO.courseFullName
            val courseType = courseDTO.courseFormatType
            if (v.id != R.id.ivOption && v.id != R.id.cvDownload) {
                if (type == "package") {
                    linkedCoursePosition = myTag
                }
                if (type == "package") {
                    // A single-activity course inside a package opens its activity at once,
                    // greets, marks its notifications read and returns before any reordering or
                    // topic reload.
                    if (courseType != null && courseType == "singleactivity") {
                        (context as Home?)!!.navigateToActivity(courseDTO.courseFormatMetaData, false)
                        showCourseGreeting(courseDTO.courseId)
                        updateReadStatusOfCourseNofication(courseDTO.courseId)
                        return@itemClick
                    }
                } else {
                    // Only non-package screens retitle and collapse the main strip here. Package
                    // screens keep the package title and strip as they are.
                    setTitle(setCourseNameLength(courseName))
                    rvCoursesLayout!!.visibility = View.GONE
                    animateRotation(slideArrowView!!, 180f, 0f)
                    isExpanded = true
                }
                // Moves the tapped course to the front as extractCourseFromCoursePackage does.
                // Only the linked strip (scrollFirst true) also scrolls back.
                if (myTag != 0) {
                    singleList.remove(course2)
                    singleList.add(0, course2)
                    if (scrollFirst) rvPackageCoursesRecyclerview!!.scrollToPosition(0)
                }

                //notify adapter
                courseAdapter!!.notifyDataSetChanged()
                rvCoursesRecyclerview!!.scrollToPosition(0)
                // The new selection drives the summary, the server fetch inside showCourseSummary
                // and the local topic reload in startWorking.
                courseId = course2.courseId
                courseDescription = course2.courseSummary
                showCourseSummary()
                startWorking()
            }
        }
        return courseAdapter as CourseListAdapter
    }

    private fun setCourseNameLength(courseName: String?): String {
        // Passes a limit of 20 to shortWithDot.
        return courseName.shortWithDot(20)
    }

    private fun setTheme() {
        // Index 0 holds the primary colour and index 1 the secondary colour, and TopicListAdapter2
        // receives the array in that order.
        themeColor = IntArray(2)
        themeColor!![0] = primaryThemeColor
        themeColor!![1] = secondaryThemeColor
        rvCoursesLayout!!.setBackgroundColor(themeColor!![1])
        // Light mode uses the primary colour for the summary texts and tints the speaker icon
        // black. Dark mode uses white text and leaves the icon tint unchanged.
        if (!isAppInDarkMode) {
            courseSummary!!.setTextColor(primaryThemeColor)
            readMore!!.setTextColor(primaryThemeColor)
            ivTTs!!.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.black))
        } else {
            courseSummary!!.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            readMore!!.setTextColor(ContextCompat.getColor(context!!, R.color.white))
        }
    }

    private fun loadSecondRecyclerView(selectedPackage: CourseListDTO) {
        // Remembered so that the "-101" package card can later map back to this package's id.
        packageId = selectedPackage.courseId
        // extract meta data list from selected pacakge, this metadata list contain courses from that package
        val formatedCourseIdsFormat1: String?
        val formatedCourseIdsFormat: String? = selectedPackage.courseFormatMetaData
        formatedCourseIdsFormat1 = if (formatedCourseIdsFormat != null) {
            // Trims characters up to and including space and turns hyphens into commas, so
            // "12-15-20 " becomes "12,15,20" before the lookup.
            formatedCourseIdsFormat.trim { it <= ' ' }.replace("-", ",")
        } else null

        // toMutableList returns a new mutable list, so the package card can be appended below.
        linkedCourses =
            CoursesEntity(context).getMetaDataCourseList(context, formatedCourseIdsFormat1).toMutableList()
        // adds a topic card for the package itself when its sections are displayed
        showTopicCardOfPackage = selectedPackage.displaySection == "1"
        // The package card is added only for a "package" format item whose displaySection is "1"
        // and whose topicContentCount is not "0". It goes at the end of the list with the fixed id
        // "-101".
        if (selectedPackage.courseFormatType == "package" && showTopicCardOfPackage && selectedPackage.topicContentCount != "0") {
            val packageCourseCard = CourseListDTO()
            packageCourseCard.courseId = "-101"
            packageCourseCard.courseFullName = selectedPackage.courseFullName
            packageCourseCard.courseSummary = selectedPackage.courseSummary
            packageCourseCard.topicContentCount = selectedPackage.topicContentCount
            linkedCourses!!.add(packageCourseCard)
        }
        // With no linked courses the package itself becomes the selection. Otherwise the first
        // linked course does.
        if (linkedCourses == null || linkedCourses!!.size == 0) {
            courseId = selectedPackage.courseId
            courseDescription = selectedPackage.courseSummary
        } else {
            courseId = linkedCourses!!.get(0).courseId
            courseDescription = linkedCourses!!.get(0).courseSummary
            courseName = linkedCourses!!.get(0).courseFullName
        }
        loadLinkedCourses(linkedCourses)
    }

    /**
     * Any other view id does nothing here, because course selection is handled by the callers.
     */
    private fun onCourseIconClick(courseDTO: CourseListDTO, v: View, tag: Int) {
        if (v.id == R.id.cvDownload) {
            showDownloadBottomSheet(courseDTO)
        } else if (v.id == R.id.ivOption) {
            showCourseCompletionCriteriaBottomSheet(
                courseDTO.courseId,
                courseDTO.completionCriteriaRequirement
            )
        }
    }

    private fun showDownloadBottomSheet(courseDTO: CourseListDTO) {
        // An offline value of 0 opens the sheet and 2 shows the limit toast. Any other value, such
        // as the 1 that onCourseDownloaded sets, does nothing.
        if (courseDTO.courseOfflineAvailable == 0) {
            val bundle: Bundle = Bundle()
            bundle.putString("course_id", courseDTO.courseId)
            bundle.putString("course_name", courseDTO.courseFullName)
            bundle.putInt("theme_color", darkLightModeWhiteAndPrimaryColor)
            bundle.putInt("dark_mode_text_color", darkLightModeTextColor)
            val fragmentName = DownloadBottomSheet::class.java.name
            val downloadBottomSheet = DownloadBottomSheet()
            val sheetArguments = Bundle()
            sheetArguments.putString("fragmentname", fragmentName)
            sheetArguments.putBundle("parameters", bundle)
            downloadBottomSheet.arguments = sheetArguments
            // Performs the same update as proceedDownload: a started download sets the offline
            // value to 2 and refreshes the adapter that matches the item's format.
            downloadBottomSheet.listener = DownloadProceedListener { isDownloadStarted: Boolean ->
                if (isDownloadStarted) {
                    courseDTO.setCourseOfflineAvailable(2)
                    if (courseDTO.courseFormatType == "package") {
                        packageListAdapter!!.notifyDataSetChanged()
                    } else {
                        courseAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            // The cast requires the host to be a Home activity, because its fragment manager shows
            // the sheet.
            downloadBottomSheet.show((context as Home).supportFragmentManager, "downloadBottomsheet")
        } else if (courseDTO.courseOfflineAvailable == 2) {
            context!!.showToast(R.string.course_file_limit)
        }
    }

    private fun showCourseSummary() {
        // The server fetch runs first, and it is skipped when offline or while a sync is already
        // under way.
        fetchCourseTopicsFromServer()
        readMore!!.setOnClickListener { onTopicListClick(this, it) }
        // this code is using to apply css styling
        if (courseDescription != null && courseDescription!!.isNotEmpty()) {
            val styledDescription = courseDescription!!.convertTextAndBackgroundColorOfWebview(context!!)
            // The styled HTML is loaded with a null base URL. An empty or null description hides
            // the whole summary block instead.
            topicSummary!!.loadDataWithBaseURL(null, styledDescription, "text/html", "UTF-8", null)
            courseSummaryLayout!!.visibility = View.VISIBLE
        } else {
            courseSummaryLayout!!.visibility = View.GONE
        }

        // Installs the client that sizes the WebView once its page has finished loading.
        setCourseSummaryHeight()
    }

    private fun setCourseSummaryHeight() {
        topicSummary!!.settings.javaScriptEnabled = true
        topicSummary!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                setDynamicHeightOfWebview()
            }
        }
    }

    /**
     * The clip is based on the plain-text length of the description, not on the rendered height.
     * For example, 450 characters give a 300-pixel height and a visible "read more", while 120
     * characters give wrap content and hide it.
     */
    private fun setDynamicHeightOfWebview() {
        var summary = ""
        if (courseDescription != null && courseDescription!!.isNotEmpty()) {
            summary = Html.fromHtml(courseDescription).toString()
        }
        if (summary.length > 300) {
            topicSummary!!.layoutParams.height = 300
            readMore!!.visibility = View.VISIBLE
        } else {
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            topicSummary!!.layoutParams = lp
            readMore!!.visibility = View.GONE
        }
    }

    private fun showGreeting() {
        // No greeting is shown in landscape.
        if (!isScreenInLandScapeMode) {
            // The local copy shadows courseId. Package screens greet with the first package in the
            // list, which after reordering is the selected one.
            var courseId = courseId
            if (type == "package") {
                courseId = packageList!!.get(0).courseId
            }
            if (type != "singleactivity") {
                showCourseGreeting(courseId!!)
                updateReadStatusOfCourseNofication(courseId)
            }
        }
    }

    private fun initUi(view: View) {
        initToolbar()
        liststatustxt = view.findViewById(R.id.list_status_txt)
        llcNoTopic = view.findViewById(R.id.llc_topic_list_status)
        llcServiceStatus = view.findViewById(R.id.llc_service_status)
        catvServiceStatus = view.findViewById(R.id.catv_status_message)
        pbServiceProgress = view.findViewById(R.id.pb_service_progress)
        tvLearningActivity = view.findViewById(R.id.tv_learning_activity)
        statusImage = view.findViewById(R.id.status_image)
        listViewTopic = view.findViewById(R.id.topic_list_view)
        rvCoursesRecyclerview = view.findViewById(R.id.courses_recyclerview_horizontal)
        rvPackageCoursesRecyclerview = view.findViewById(R.id.courses_package_recyclerview)
        courseSummary = view.findViewById(R.id.course_summary)
        topicSummary = view.findViewById(R.id.topic_summary)
        readMore = view.findViewById(R.id.read_more)
        tvlinkedCourses = view.findViewById(R.id.tv_linked_courses)
        courseSummaryLayout = view.findViewById(R.id.course_summary_layout)
        rvCoursesLayout = view.findViewById(R.id.rv_courses_layout)
        linkedCoursesLayout = view.findViewById(R.id.linked_courses_layout)
        ivTTs = view.findViewById(R.id.iv_tts)
        // Declares that adapter changes do not change the list's own size.
        listViewTopic!!.setHasFixedSize(true)
    }

    private fun initToolbar() {
        // Toolbar lookup failures are logged rather than thrown.
        try {
            toolbar.findViewById<View>(R.id.img_back_btn).visibility = View.GONE
            toolbar.findViewById<View>(R.id.back_arrow_press).visibility = View.VISIBLE
            slideArrowView = toolbar.findViewById(R.id.arrow)
            val textView = toolbar.findViewById<SimpleAlphaAnimatedTextView>(R.id.toolbar_title)
            textView.visibility = View.VISIBLE
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // Context and GetSelected both come from the host. The cast fails if the host does not
        // implement GetSelected.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            identityForFragment =
                requireArguments().getString("fragmentname")
            bundle = requireArguments().getBundle("parameters")
            // Arguments without a nested "parameters" bundle are used whole as the parameters.
            if (bundle == null) bundle = arguments
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared only if it is still this fragment, so a newer fragment's
        // registration survives.
        if (fileDownloadManager != null && fileDownloadManager!!.downloadListener === this) {
            fileDownloadManager!!.downloadListener = null
        }
        fileDownloadManager = null
        // The arrow lives in the shared toolbar, so it is hidden whenever the screen leaves.
        slideArrowView!!.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        slideArrowView!!.visibility = View.GONE
        // Pairs with the registration made by initBroadcastReceiver in onResume.
        localBroadcastManager.unregisterReceiver(broadcastReceiver!!)
        stopTextToSpeech()
    }

    override fun onResume() {
        super.onResume()
        // Resets the arrow to 0 degrees and registers a fresh receiver on each resume.
        animateRotation(slideArrowView!!, 180f, 0f)
        showHideToolbarWithDrawerBackBtn(true, true)
        initBroadcastReceiver()
        getSelected!!.getSelectedFragmentName(
            4,
            false
        )
        sendAnalyticsData("MapleTopicList")
        slideArrowView!!.visibility = View.VISIBLE
    }

    private fun hideAndShowCourseLayout() {
        slideArrowView!!.setOnClickListener { onSlideArrowClick(this, it) }
    }

    private fun animateRotation(arrow: View, start: Float, end: Float) {
        // Each call starts a new 300 ms animator that sets the arrow's rotation on every frame.
        val animator = ValueAnimator.ofFloat(start, end)
        animator.duration = 300 // duration in milliseconds
        animator.addUpdateListener { animation: ValueAnimator -> applyRotation(arrow, animation) }
        animator.start()
    }

    private fun startWorking() {
        try {
            // If getTopicList throws, the fresh empty list remains, the exception is logged and
            // nothing on screen changes.
            topicListDTOS = ArrayList()
            // The package card's id is swapped for packageId in the courseId field itself, so
            // later reads see the package id.
            if (courseId == "-101") courseId = packageId
            topicListDTOS =
                TopicEntity(courseId, context).getTopicList(courseId)
            // Topics are shown whenever linked courses exist. Otherwise the package's
            // displaySection flag decides.
            if (linkedCourses != null && linkedCourses!!.size > 0) {
                showTopicsOnUi(true)
            } else {
                showTopicsOnUi(showTopicCardOfPackage)
            }

            // Greets again after every reload, including reloads triggered by broadcasts.
            showGreeting()
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    private fun showTopicsOnUi(visible: Boolean) {
        // Any of a null list, an empty list or a false flag shows the "no topic" block.
        if (topicListDTOS != null && topicListDTOS!!.size > 0 && visible) {
            tvLearningActivity!!.visibility = View.VISIBLE
            llcNoTopic!!.visibility = View.GONE
            listViewTopic!!.visibility = View.VISIBLE
            showDataOnUI()
        } else {
            tvLearningActivity!!.visibility = View.GONE
            llcNoTopic!!.visibility = View.VISIBLE
            liststatustxt!!.setText(R.string.no_topic_for_course)
            listViewTopic!!.visibility = View.GONE
        }
    }

    private fun showDataOnUI() {
        // Builds a new adapter and layout manager on every call, with the current course name and
        // theme colours.
        mapleTopicListAdapter = TopicListAdapter2(
            context,
            topicListDTOS,
            courseUserRole,
            courseName,
            themeColor
        )
        mLayoutManager = LinearLayoutManager(activity)
        listViewTopic!!.layoutManager = mLayoutManager
        listViewTopic!!.adapter = mapleTopicListAdapter
    }

    private fun updateReadStatusOfCourseNofication(courseId: String?) {
        val notificationEntity = NotificationEntity(context)
        // Marks the "notify_course" notifications for this course as read, passing an empty string
        // as the last argument.
        notificationEntity.updateNotificationReadStatusIntoDB("notify_course", courseId, "")
    }

    private fun fetchCourseTopicsFromServer() {
        if (ApplicationUtil.checkInternetConn(context)) {
            setServiceStatusProgressColor(R.color.dark_orange)
            val syncState = SyncEventManager.getInstance().syncState
            // Only when online and no sync has started or is in progress does it show the status
            // bar and schedule the sync. Otherwise the status bar is left as it is.
            if (syncState != SyncEventManager.SyncState.SYNC_STARTED && syncState != SyncEventManager.SyncState.SYNC_INPROGRESS) {
                showOrHideServiceProgress(true, R.string.service_data_retrieving)
                callTopicService()
            }
        }
    }

    private fun showOrHideServiceProgress(shouldShow: Boolean, resId: Int) {
        if (shouldShow) {
            llcServiceStatus!!.visibility = View.VISIBLE
            // A resId of 0 keeps the current message text, which is how the receiver only hides
            // the bar.
            if (resId != 0) {
                val text = context!!.getString(resId)
                catvServiceStatus!!.setText(text)
            }
        } else {
            llcServiceStatus!!.visibility = View.GONE
        }
    }

    private fun setServiceStatusProgressColor(resColor: Int) {
        val color = ContextCompat.getColor(context!!, resColor)
        // Alpha 13 out of 255 gives a background at about 5% opacity in the status colour.
        llcServiceStatus!!.setBackgroundColor(ColorUtils.setAlphaComponent(color, 13))
        catvServiceStatus!!.setTextColor(color)
        pbServiceProgress!!.indeterminateTintList = ColorStateList.valueOf(color)
    }

    private fun callTopicService() {
        // Posts to the main looper and fires one second later.
        Handler(Looper.getMainLooper()).postDelayed({ runTopicListingTask(this) }, 1000)
    }

    override fun onCourseDownloaded(courseId: String) {
        if (type == "package") {
            // Every matching package is marked, but only the first matching linked course. On
            // course screens only the first matching course is marked.
            for (course in packageList!!) {
                if (course.courseId == courseId) course.setCourseOfflineAvailable(1)
            }
            for (course in linkedCourses!!) {
                if (course.courseId == courseId) {
                    course.setCourseOfflineAvailable(1)
                    break
                }
            }
            packageListAdapter!!.notifyDataSetChanged()
        } else {
            for (course in courseList!!) {
                if (course.courseId == courseId) {
                    course.setCourseOfflineAvailable(1)
                    break
                }
            }
        }
        // Runs in both branches. On package screens courseAdapter is the linked-strip adapter.
        courseAdapter!!.notifyDataSetChanged()
    }

    override fun onFileDownloaded(fileName: String?) {}
    /**
     * Shows the summary first, which also triggers the server fetch. When the list is empty, only
     * the recycler is hidden and the surrounding layout keeps its current visibility.
     */
    fun loadLinkedCourses(linkedCourses: MutableList<CourseListDTO>?) {
        showCourseSummary()
        if (linkedCourses != null && linkedCourses.size > 0) {
            linkedCoursesLayout!!.visibility = View.VISIBLE
            rvPackageCoursesRecyclerview!!.visibility = View.VISIBLE
        } else {
            rvPackageCoursesRecyclerview!!.visibility = View.GONE
        }
        rvPackageCoursesRecyclerview!!.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // scrollFirst is true so that a tap in this strip also scrolls it back to 0. The topics
        // are then reloaded for the courseId set by the caller.
        courseAdapter = getSingleCourseAdapter(linkedCourses, true)
        rvPackageCoursesRecyclerview!!.adapter = courseAdapter
        startWorking()
    }

}
