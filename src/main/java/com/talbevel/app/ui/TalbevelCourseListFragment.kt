/*
 * Shows the user's courses as a grid split into a package section and a single-course section,
 * with text search, a package filter menu, a one-time guided tour and per-course offline download.
 * onAttach stores the context, onCreate unpacks the arguments, and onViewCreated binds views,
 * starts a course sync when online and idle, wires listeners and loads courses from the local
 * database. getCourses hands the loaded list to createCourseListView, which rebuilds packageCourse
 * and singleCourses and feeds a labelled list to the adapter; click handling and navigation later
 * read those same lists. onResume registers a local broadcast receiver that reloads the list, and
 * onPause unregisters it.
 */
package com.talbevel.app.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dialog.DownloadBottomSheet
import app.dialog.DownloadProceedListener
import app.ui.list.CustomToggleListener

import broadcast.LocalBroadcastHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.navigation.NavigationView
import com.talbevel.app.R
import com.talbevel.app.adapter.CourseFormatAdapter
import com.talbevel.app.adapter.CourseListAdapter
import com.talbevel.app.adapter.CoursePackageListAdapter
import com.talbevel.app.animation.CustomAnimatedImageButton
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.entities.NotificationEntity
import com.talbevel.app.interfaces.TalbevelCourseDownloadListener
import com.talbevel.app.manager.CourseDownloadManager
import com.talbevel.app.showCase.GuideView
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncServiceCaller
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.TalbevelProgressDialog
import com.talbevel.app.util.ModuleLabelSingleton
import com.talbevel.app.util.checkScreenRotationInPortrait
import com.talbevel.app.util.showToast

import guide.GuideStep
import logging.ErrorLogger
import showcase.GuideViewBuilder
import showcase.TourListener

import java.util.Locale
import java.util.stream.Collectors

/**
 * Fragment screen that is also the download listener for the shared CourseDownloadManager. It is
 * registered in initListener and detached in onDestroy only if it is still the registered
 * listener.
 */
class TalbevelCourseListFragment : TalbevelModuleSearchImplActivity(), TalbevelCourseDownloadListener {
    private var mLayoutManager: GridLayoutManager? = null

    private var view: View? = null
    private var bundle: Bundle? = null
    private var identityForFragment: String? = null
    private lateinit var context: Context
    private var loadcoursecountshowcase = 0

    private var afterFirstLogin = false

    private var myCustomToggleListener: CustomToggleListener? = null
    private var courselistDrawerLayout: DrawerLayout? = null
    private var rightNavigationDrawer: NavigationView? = null
    lateinit var topHeaderText: SimpleAlphaAnimatedTextView

    private lateinit var enterYourSearch: EditText
    private lateinit var getSelected: TalbevelDirectionHelpImplActivity.GetSelected
    private lateinit var statusImage:ImageView
    private var progressDialog: TalbevelProgressDialog? = null
    private lateinit var listViewCourse: RecyclerView
    private lateinit var llcSearch: LinearLayout
    /**
     * Full list from the last database load. Search always filters this list rather than the shown
     * one, so deleting characters widens the results again; onCourseDownloaded also updates
     * entries here.
     */
    var courseList : List<CourseListDTO>? = ArrayList()
    private var courseAdapter: CourseListAdapter? = null
    private var packageAdapter: CoursePackageListAdapter? = null
    /**
     * Progress filter passed to the course query and used to pick the empty-list message; initView
     * overwrites it from the "course_progress" argument, with "enrolled" as the default.
     */
    var courseProgress = "enrolled"
    private lateinit var mainHeader: RelativeLayout
    private lateinit var crossIcon: ImageView
    private lateinit var closeButtonImage:ImageView
    protected var handler: Handler? = null
    private lateinit var localBroadcastManager: LocalBroadcastManager
    private lateinit var liststatustxt: TextView
    private lateinit var searchView: SearchView
    private lateinit var tietSearch: EditText
    private lateinit var llcNoCourse: LinearLayoutCompat
    private lateinit var coursePakagetxt: TextView
    private lateinit var filterBtn:ImageView
    /**
     * Read once in initListener from the "filter_enable" preference (false if absent); onResume
     * shows the filter icon only when it is set.
     */
    private var isFilterEnable = false
    /**
     * Rebuilt on every createCourseListView call from the list being shown, so after a search it
     * holds only the matching package courses; onCourseIconClick reorders it and
     * navigateToTopicScreen passes it on.
     */
    private var packageCourse : ArrayList<CourseListDTO>?= null
    private var singleCourses : ArrayList<CourseListDTO>?= null
    private lateinit var singleCoursesLayout: LinearLayoutCompat
    private lateinit var singleCourseIcon: ImageView
    private var fileDownloadManager: CourseDownloadManager? = null
    private lateinit var searchIcon: CustomAnimatedImageButton
    private lateinit var searchbtnmain: CustomAnimatedImageButton
    /**
     * Current tour step view; kept so that onStop, a landscape rotation and a new
     * fetchShowCaseData call can dismiss it.
     */
    private var guideView: GuideView? = null
    private lateinit var courseFormatAdapter: CourseFormatAdapter

    /**
     * Starts a course sync only when there is a connection and the sync manager is neither
     * starting nor running a sync, so repeated screen openings don't queue duplicate syncs.
     * Offline, it does nothing and the screen shows what is already stored locally.
     */
    private fun fetchCourseFromServer() {
        if (ApplicationUtil.checkInternetConn(context)) {
            val syncState = SyncEventManager.getInstance().syncState
            if (syncState != SyncEventManager.SyncState.SYNC_STARTED
                && syncState != SyncEventManager.SyncState.SYNC_INPROGRESS
            ) {
                SyncServiceCaller.getInstance()
                    .startCourseSync(context, "", true)
            }
        }
    }

    private fun fetchShowCaseData() {
        try {
            var s = ""
            // The tour flag is read from the local user_guide table; if several rows match, the
            // last one wins, and if none match the tour is not shown.
            val queryToCheckShowCaseFlag =
                "SELECT visible_user_guide_status FROM user_guide WHERE mod_name = 'My Courses'"

            val fetchResultFromQuery =
                applicationUtil.fetchListFromQuery(queryToCheckShowCaseFlag, context)
            for (e in fetchResultFromQuery) {
                s = e["visible_user_guide_status"].toString()
            }
            // Any tour still on screen is dismissed before a new one may start, because onResume
            // calls this method on every resume.
            if (guideView != null) guideView!!.dismiss()
            // The tour is shown only in portrait, only while the flag is "1" and only when no
            // forced password change is pending; showCaseView then writes "0", so it appears once.
            if (!isScreenInLandScapeMode) {
                if (s == "1") {
                    if (!isForcePasswordEnable) showCaseView()
                }

            }
        } catch (ex: Exception) {
            // Any failure, such as a database error, is rethrown unchecked instead of being
            // logged.
            throw RuntimeException(ex)
        }
    }

    /**
     * Synchronous reload on the calling thread. It is used at start-up, after a filter choice,
     * after closing search and on refresh broadcasts. On failure the error is logged, an open
     * progress dialog is closed, and both the shown list and courseList keep their old contents.
     */
    private fun getCourses() {
        try {
            courseList = CoursesEntity(context).getCoursesList(context, courseProgress)
            createCourseListView(courseList)
        } catch (ex: Exception) {
            ErrorLogger.logError(ex)
            progressDialog?.apply { if (isShowing) dismiss() }
        }
    }

    private fun getLayoutManager(): GridLayoutManager? {
        // For example, in landscape the grid has 4 columns, so a label row takes all 4 spans and
        // each course card takes 1, which gives four cards per row; in portrait it is two.
        var spanCount: Int = if(!checkScreenRotationInPortrait(context)){
            4
        }else{
            2
        }

        val mLayoutManager =  GridLayoutManager(context, spanCount)

        // Label rows span the whole grid width
        mLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup runs lazily during layout, so courseFormatAdapter must be assigned
                // before the first layout pass even though this manager is created first in
                // initView. View type 1 is treated as a full-width row.
                return if (courseFormatAdapter.getItemViewType(position) == 1){
                    mLayoutManager.spanCount
                } else
                    1
            }
        }

        return mLayoutManager
    }

    /**
     * Needs initView and initToolbar to have run first, because it uses courseFormatAdapter,
     * filterBtn, tietSearch and closeButtonImage, which those methods assign.
     */
    private fun initListener() {
        val applicationContext = context.applicationContext
        val localPath = ApplicationUtil.getResourceFolderPath()
        // Double-checked creation of the shared download manager: the second null check inside the
        // lock stops two threads from each creating an instance.
        val manager = CourseDownloadManager.instance ?: synchronized(CourseDownloadManager) {
            CourseDownloadManager.instance ?: CourseDownloadManager().also { CourseDownloadManager.instance = it }
        }
        manager.context = applicationContext
        // The per-course fields are cleared, so a download that was set up earlier does not carry
        // its course id, name or URL into this screen.
        manager.courseId = null
        manager.courseName = null
        manager.downloadUrl = null
        manager.localPath = localPath
        manager.applicationUtil = ApplicationUtil.getInstance()
        fileDownloadManager = manager
        manager.courseDownloadListener = this@TalbevelCourseListFragment

        // Every card tap goes through invokeCourseClick, which checks the subscription before
        // running onCourseIconClick.
        courseFormatAdapter.onCourseClickListener = { courseData: CourseListDTO, icon: View, position: Int -> invokeCourseClick(this, courseData, icon, position) }

        val sharedPreferences = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
        isFilterEnable = sharedPreferences.getBoolean("filter_enable", false)
        filterBtn.setOnClickListener { showFilterPopupMenu(sharedPreferences) }


        tietSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The query is lower-cased and trimmed here because matchesCourseName only
                // lower-cases the course name.
                val inputText = p0.toString().lowercase(Locale.getDefault()).trim()
              val filtered =  courseList!!.stream()
                    .filter { course -> matchesCourseName(inputText, course) }
                    .collect(Collectors.toList())
                // createCourseListView first sets the progress-based empty message, and
                // noSearchResult then replaces it with "no results found". Keep this order, or an
                // empty search will show the wrong text.
                createCourseListView(filtered)
                noSearchResult(filtered)
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        // Closing the search returns the toolbar to its previous view and reloads from the
        // database, which replaces any filtered list.
        closeButtonImage.setOnClickListener { returnToCourseList(this, it) }
    }



    private fun initToolbar() {
        try {
            mainHeader = toolbar.findViewById(R.id.toolbar_main_header)
            llcSearch = toolbar.findViewById(R.id.llcSearch)
            searchView = toolbar.findViewById(R.id.searchView)
            searchbtnmain = toolbar.findViewById(R.id.searchbtnmain)
            // The close button and text field are the SearchView's own inner views, looked up by
            // AppCompat ids. A failure here is only logged, which leaves the lateinit fields unset
            // for the later steps.
            closeButtonImage = searchView.findViewById(androidx.appcompat.R.id.search_close_btn)
            tietSearch = searchView.findViewById(androidx.appcompat.R.id.search_src_text)
            filterBtn = toolbar.findViewById(R.id.filter_icon)
            topHeaderText = toolbar.findViewById(R.id.toolbar_text)

        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }


    private fun initView(view: View) {

        // The "parameters" bundle, or the raw arguments when that is missing, may set
        // courseProgress; the shared bundleInfo on ApplicationUtil is cleared at the same time.
        bundle?.apply {
            courseProgress = getString("course_progress", "enrolled")
            ApplicationUtil.getInstance().bundleInfo = null
        }
        setTitle(ModuleLabelSingleton.getModuleLabelHashMap()["courses"] as String?)
        initToolbar()
        liststatustxt = view.findViewById(R.id.liststatustxt)
        coursePakagetxt = view.findViewById(R.id.coursePakagetxt)
        llcNoCourse = view.findViewById(R.id.llcNoCourse)
        statusImage = view.findViewById(R.id.statusImage)
        listViewCourse = view.findViewById<RecyclerView>(R.id.listViewCourse)
        listViewCourse.layoutManager = getLayoutManager()

        // Section labels are drawn in white in dark mode and in the theme's primary color
        // otherwise.
        val primaryTextColor = if (isAppInDarkMode) {
            Color.WHITE
        } else {
            primaryThemeColor
        }

        courseFormatAdapter = CourseFormatAdapter(context, primaryTextColor)

        listViewCourse.adapter = courseFormatAdapter

    }

    /**
     * Builds the list the adapter shows. For example, 2 package courses and 3 single ones give
     * [Packages label, P1, P2, Singles label, S1, S2, S3]. With only single courses there is no
     * label at all, and with only packages there is just the Packages label. Null or empty input
     * shows the no-course view with a message that depends on courseProgress.
     */
    fun createCourseListView(courseList: List<CourseListDTO>?) {

        if(courseList.isNullOrEmpty()){
            llcNoCourse.visibility = View.VISIBLE
            listViewCourse.visibility = View.GONE
            val status = when {
                courseProgress.equals("completed")-> R.string.sError_CourseList_Complete
                courseProgress.equals("inprogress")-> R.string.sError_CourseList_Progress
                courseProgress.equals("notstarted")-> R.string.sError_CourseList_Notstart
                else -> R.string.sError_CourseList_Enroll
            }
            liststatustxt.setText(status)

        }else{
            llcNoCourse.visibility = View.GONE
            listViewCourse.visibility = View.VISIBLE

            // Both section lists are replaced, not appended to, so the click handling always sees
            // the sections of the list that is shown now.
            packageCourse = ArrayList<CourseListDTO>()
            singleCourses = ArrayList<CourseListDTO>()

            for (course in courseList){
                if(course.courseFormatType.equals("package")){
                    packageCourse!!.add(course)
                }else{
                    singleCourses!!.add(course)
                }
            }
            val finalList = ArrayList<CourseListDTO>()

            if (packageCourse!!.isNotEmpty()){
                val courseListDTO = CourseListDTO()
                courseListDTO.courseType = "Label"
                courseListDTO.courseTypeName = context.getString(R.string.s_Packages)
                finalList.add(courseListDTO)
                finalList.addAll(packageCourse!!)
            }
            // The Singles label is added only when both sections exist; a list of single courses
            // alone needs no heading.
            if (singleCourses!!.isNotEmpty() && packageCourse!!.isNotEmpty()){
                val courseListDTO = CourseListDTO()
                courseListDTO.courseType = "Label"
                courseListDTO.courseTypeName = context.getString(R.string.s_Singles)
                finalList.add(courseListDTO)
            }
            finalList.addAll(singleCourses!!)
            // The adapter holds the same CourseListDTO objects as courseList, so later changes to
            // their fields show after a notify call.
            courseFormatAdapter.courses = finalList
            courseFormatAdapter.notifyDataSetChanged()

        }

    }
    /** The filter icon in ClickActionListener's form (kind 13). */
    fun invokeFilterMenu(sharedPreferences: SharedPreferences, v: View) {
        showFilterPopupMenu(sharedPreferences)
    }

    /**
     * Menu items are matched by their visible title text, and any title other than the two package
     * options is stored as "all". The choice is saved under "package_filter" with apply, and then
     * the list is reloaded.
     */
    private fun showFilterPopupMenu( sharedPreferences: SharedPreferences) {
        val editor = sharedPreferences.edit()

        val popupMenu = PopupMenu( context, filterBtn)
        popupMenu.menuInflater.inflate(R.menu.menu_filter, popupMenu.menu)
       popupMenu.setOnMenuItemClickListener{ menuItem ->

                when {
                    menuItem.title == context.getString(R.string.s_PackagesOnly) -> {
                        editor.putString("package_filter", "package_only")
                    }
                    menuItem.title ==  context.getString(R.string.s_PackageOther) -> {
                        editor.putString("package_filter", "package_other")
                    }
                    else -> {
                        editor.putString("package_filter", "all")
                    }
                }
                editor.apply()
                getCourses()
           true
        }
        popupMenu.show()
    }

    /**
     * Only toggles the visibility and the message; the adapter contents were already set by
     * createCourseListView.
     */
    private fun noSearchResult(courseList: List<CourseListDTO?>) {

        if(courseList.size == 0){
            listViewCourse.visibility = View.GONE
            llcNoCourse.visibility = View.VISIBLE
            val status = context.getString(R.string.no_results_found)
            liststatustxt.text = status
        }
        else{
            llcNoCourse.visibility = View.GONE
            listViewCourse.visibility = View.VISIBLE
        }
    }
    /**
     * Package courses always pass packageCourse as "course_list", and other courses pass the given
     * list. The image is added only when its URL is non-empty, so the receiving screen may find no
     * "course_image" key.
     */
    private fun navigateToTopicScreen(courseList: ArrayList<CourseListDTO>?, coursedata: CourseListDTO, position: Int){
        val bundle = Bundle()
        val courseFormatType = coursedata.courseFormatType
        if(courseFormatType == "package"){
            bundle.putSerializable("course_list", packageCourse )
        }else{
            bundle.putSerializable("course_list", courseList)
        }

        if(!coursedata.image_url.isNullOrEmpty()){
            bundle.putString("course_image", coursedata.image_url)
        }
        bundle.putString("course_name", coursedata.courseFullName)
        bundle.putString("course_id", coursedata.courseId)
        bundle.putString("courseType", courseFormatType)
        bundle.putString("course_description", coursedata.courseSummary)
        bundle.putString("course_role", coursedata.userRole)
        ApplicationUtil.openClass(
            MapleTopicListingFragment.newInstance(
                MapleTopicListingFragment::class.java.name,
                bundle
            ), context as AppCompatActivity?
        )
    }
    /**
     * Moves the tapped course to index 0 of its section list before acting. The icon id then
     * decides the action: the download card opens the download sheet, the option icon opens the
     * completion criteria sheet, a single-activity course opens its activity directly and marks
     * its notification read, and anything else opens the topic screen.
     */
    private fun onCourseIconClick(courseData: CourseListDTO, icon: View, position: Int) {
        if (courseData.courseFormat == "package") {
            packageCourse?.let {
                if (it.isNotEmpty()) {
                    it.remove(courseData)
                    it.add(0, courseData)
                }
            }
        } else {
            singleCourses?.let {
                if (it.isNotEmpty()) {
                    it.remove(courseData)
                    it.add(0, courseData)
                }
            }
        }
        if(icon.id == R.id.cvDownload){
            showDownloadBottomSheet(courseData, position)
        } else if (icon.id == R.id.ivOption) {
            showCourseCompletionCriteriaBottomSheet(courseData.courseId, courseData.completionCriteriaRequirement)
        } else if(courseData.courseFormatType == "singleactivity"){
            (context as Home).navigateToActivity(courseData.courseFormatMetaData,false)
            showCourseGreeting(courseData.courseId)
            updateReadStatusOfCourseNofication(courseData.courseId)
        }
        else{
            navigateToTopicScreen(singleCourses,courseData, 0)
        }
    }
    /**
     * The search and filter steps are included only if those icons are visible now, so the tour
     * can have 1 to 3 steps. The database flag is cleared as soon as the first step is shown, so
     * leaving the tour early still counts as seen.
     */
    private fun showCaseView(){
        val guideSteps = mutableListOf<GuideStep>()

        guideSteps.add(
            GuideStep(
                view = statusImage,
                title = context.getString(R.string.available_course),
                description = context.getString(R.string.course_list_one),
                iconRes = R.drawable.ic_document_attached
            )
        )
        if(searchbtnmain.visibility == View.VISIBLE){
            guideSteps.add(
                GuideStep(
                    view = searchbtnmain,
                    title = context.getString(R.string.search),
                    description = context.getString(R.string.course_list_two),
                    iconRes = R.drawable.ic_search_white
                )
            )

        }

        if(filterBtn.visibility == View.VISIBLE){
            guideSteps.add(
                GuideStep(
                    view = filterBtn,
                    title = context.getString(R.string.filter),
                    description = context.getString(R.string.course_list_three),
                    iconRes = R.drawable.ic_filter_list_24
                )
            )
        }

        showGuide(guideSteps, 1)

        updateUserGuideIntoDb()

    }

    // currentPosition is 1-based; out-of-range positions end the tour
    private fun showGuide(guideSteps: List<GuideStep>, currentPosition: Int) {
        // getOrNull makes both ends stop the tour. With 3 steps, Back on step 1 asks for step 0
        // and Next on step 3 asks for step 4; both give null and nothing is shown.
        val step = guideSteps.getOrNull(currentPosition - 1)
        if (step != null) {
            val builder = GuideViewBuilder(context)
            builder.targetView = step.view
            builder.iconRes = step.iconRes
            // totalSteps and currentStep let the tour view show the step count, such as step 2 of
            // 3.
            builder.totalSteps = guideSteps.size
            builder.currentStep = currentPosition
            builder.title = step.title
            builder.description = step.description
            builder.tourListener = object : TourListener {
                override fun onBack(view: View) {
                    showGuide(guideSteps, currentPosition - 1)
                }

                override fun onClose() {
                    try {
                        updateUserGuideIntoDb()
                    } catch (e: Exception) {
                        ApplicationUtil.loggerInfo(e)
                    }
                }

                override fun onNext(view: View) {
                    showGuide(guideSteps, currentPosition + 1)
                }
            }
            guideView = builder.build()
            guideView!!.show()
        }
    }

    private fun updateUserGuideIntoDb() {
        val updateQuery = "Update user_guide set visible_user_guide_status = '0' where mod_name = 'My Courses'"
        applicationUtil.executeQuery(updateQuery, context)
    }
    /**
     * Marks the first course in courseList with this id as available offline (1) and redraws every
     * row; ids not in the list leave everything unchanged. It throws if courseList is null.
     */
    override fun onCourseDownloaded(courseId: String) {
        for (course in courseList!!){
            if(course.courseId == courseId){
                course.courseOfflineAvailable = 1
                break
            }
        }
        courseFormatAdapter.notifyDataSetChanged()
    }
    override fun onFileDownloaded(courseId: String) {

    }
    inner class AsyncCourseList : AsyncTask<Void?, Void?, List<CourseListDTO>?>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): List<CourseListDTO>? {
        try {
            // Writes the shared courseList from the background thread as well as returning it; on
            // error the old list is returned.
            courseList = CoursesEntity(context).getCoursesList(
                context,
                courseProgress
            )
        } catch (ex: Exception) {
            ErrorLogger.logError(ex)
            progressDialog?.apply { if (isShowing) dismiss() }
        }
            return courseList
        }

        override fun onPostExecute(fragmentMessages: List<CourseListDTO>?) {
            // The list is drawn first and then stored as courseList.
            createCourseListView(fragmentMessages)
            this@TalbevelCourseListFragment.courseList = fragmentMessages
            super.onPostExecute(fragmentMessages)
        }
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("WrongConstant")
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            // Only these two actions reload; the other actions registered in onResume reach this
            // receiver but are ignored. A null action matches neither.
            if (action.equals("com.course.screenload") || action.equals("talbevel.course.refresh")) {
                getCourses()
            }
        }
    }

    override fun checkOrientationChange(newConfig: Configuration?) {
        super.checkOrientationChange(newConfig)
        // Closes the tour in landscape, matching fetchShowCaseData, which never starts it there.
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (guideView != null) guideView!!.dismiss()
        }

    }

    /**
     * Nothing happens if the tag or target is null. For the "MessageBtn" and "CourseListMain"
     * tags, compared case-insensitively, the target is clicked instead of using the default
     * dismissal.
     */
    override fun dismissDialogHelp(view: View?, helpTag: String?, targetView: View?) {
        if (targetView != null && helpTag != null) {
            if (!helpTag.equals("MessageBtn", ignoreCase = true) && !helpTag.equals("CourseListMain", ignoreCase = true)) {
                super.dismissDialogHelp(view, helpTag, targetView)
            } else {
                targetView.performClick()
            }
        }
    }

    /**
     * Uses the offline flag as seen in this file: 0 opens the download sheet, 2 (a download that
     * has started) shows a "downloading" toast, and any other value, such as 1 after
     * onCourseDownloaded, does nothing.
     */
    private fun showDownloadBottomSheet(courseData: CourseListDTO, position: Int){
        if (courseData.courseOfflineAvailable == 0) {
            val bundle = Bundle()
            bundle.putString("course_id", courseData.courseId )
            bundle.putString("course_name", courseData.courseFullName )
            bundle.putInt("theme_color",darkLightModeWhiteAndPrimaryColor)
            bundle.putInt("dark_mode_text_color", darkLightModeTextColor)
            val sheetName = DownloadBottomSheet::class.java.name
            val downloadBottomSheet = DownloadBottomSheet()
            // The sheet's arguments use the same "fragmentname" and "parameters" layout that
            // newInstance builds for this fragment.
            val sheetArguments = Bundle()
            sheetArguments.putString("fragmentname", sheetName)
            sheetArguments.putBundle("parameters", bundle)
            downloadBottomSheet.arguments = sheetArguments
            downloadBottomSheet.listener = DownloadProceedListener { downloadStarted: Boolean ->
                if (downloadStarted) {
                    // Only a confirmed start sets the course to 2; that row is then redrawn by its
                    // adapter position.
                    courseData.courseOfflineAvailable = 2
                    courseFormatAdapter.notifyItemChanged(position)
                }
            }
            downloadBottomSheet.show((context as Home).supportFragmentManager,"downloadBottomsheet")
        } else if (courseData.courseOfflineAvailable == 2){
            context.showToast(R.string.msg_Descrip_downloading)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        myCustomToggleListener = ApplicationUtil.getInstance().contentToggle
        courselistDrawerLayout = ApplicationUtil.getInstance().contentDrawer
        // The host activity must implement GetSelected, or this cast throws when the fragment
        // attaches.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            identityForFragment = arguments.getString("fragmentname")
            bundle = arguments.getBundle("parameters")
            // Without a nested "parameters" bundle the arguments themselves are used, so callers
            // may pass "course_progress" at either level.
            if (bundle == null)
                bundle = arguments
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = inflater.inflate(R.layout.fragment_melimucourse_list, container, false)

        return view
    }

    override fun onDestroy() {
        fileDownloadManager?.let {
            // The listener is cleared only if it still points to this instance, so a listener set
            // later by another screen is kept.
            if (it.courseDownloadListener === this) it.courseDownloadListener = null
        }
        fileDownloadManager = null
        super.onDestroy()
        printLog.log("instant timer ", "on destroy called course screen new ")
    }

    override fun onDetach() {
        super.onDetach()
    }
    override fun onPause() {
        super.onPause()
        try {
            bottomNavBar.visibility = View.GONE
            // Unregistering is wrapped because errors here are only logged; the receiver was
            // registered in the onResume that came before.
            localBroadcastManager.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    override fun onResume() {
        super.onResume()

        filterBtn.setImageResource(R.drawable.ic_filter_list_24)
        if(isFilterEnable){
             filterBtn.visibility = View.VISIBLE
        }else{
            filterBtn.visibility = View.GONE
        }

        bottomNavBar.visibility = View.VISIBLE
        // The search button is shown only when courses were loaded; onViewCreated has already
        // called getCourses before the first onResume.
        searchbtnmain.visibility = if (!courseList.isNullOrEmpty()) View.VISIBLE else View.GONE
        mainHeader.visibility=View.VISIBLE
        // The tour check runs on every resume, but the tour is shown only while the database flag
        // is still "1".
        fetchShowCaseData()
        showHideToolbarWithDrawerBackBtn(true,false)
        getSelected.getSelectedFragmentName(3,false)
        // Registered on every resume and removed in onPause, so the list reloads from broadcasts
        // only while the screen is in the foreground.
        localBroadcastManager = LocalBroadcastHelper.getInstance(activity)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.course.screen")
        intentFilter.addAction("com.course.screenload")
        intentFilter.addAction("talbevel.course.refresh")
        intentFilter.addAction("com.refresh.syncdone")
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)

        try {
            courselistDrawerLayout = ApplicationUtil.getInstance().contentDrawer
            rightNavigationDrawer = courselistDrawerLayout!!.findViewById(R.id.navigation_view_right)
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
        sendAnalyticsData("Course List")
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStop() {
        // The tour, the filter and search icons and the search field must not outlive the screen.
        // onResume shows the filter icon again if isFilterEnable is set, and the search icon.
        if (guideView != null) guideView!!.dismiss()

        mainHeader.visibility=View.VISIBLE
        filterBtn.visibility = View.GONE
        searchbtnmain.visibility = View.GONE
        checkToolbarSearchViewSwitcher()

        super.onStop()
        hideSoftKeyBoard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activeBottomMenu(R.id.actionMyCourses)
        (context as Home).getCurrentMenuId(27)

        // Order matters: initView creates the adapter and the toolbar views, the sync is started,
        // initListener wires them, and only then is the local list loaded.
        initView(view)
        fetchCourseFromServer()
        initListener()

            getCourses()
    }

    override fun onBackPressedFragment(): Boolean {
        return false
    }


    companion object {
        const val showcase_courselist_ID = "courseliststudent"

        /** A tap on a course card, unless the subscription has ended. */
        @JvmStatic
        fun invokeCourseClick(fragment: TalbevelCourseListFragment, courseData: CourseListDTO, icon: View, position: Int): Unit = with(fragment) {
            if (!isUserSubscriptionEnded)
                onCourseIconClick(courseData,icon,position)
            else
                openUserSubscriptionDialog()
        }

        @JvmStatic
        fun returnToCourseList(fragment: TalbevelCourseListFragment, view: View): Unit = with(fragment) {
            (context as Home).viewSwitcher.showPrevious()
            getCourses()
        }

        /** Case-insensitive "contains" on the full name; the query comes lower-cased and trimmed. */
        @JvmStatic
        fun matchesCourseName(inputText: String, course: CourseListDTO): Boolean =
            course.courseFullName.lowercase(Locale.getDefault()).contains(inputText)

        /**
         * Builds the argument shape that onCreate reads: the name under "fragmentname" and the
         * caller's bundle under "parameters".
         */
        @JvmStatic
        fun newInstance(
            fragmentName: String?,
            bundle: Bundle?
        ): TalbevelCourseListFragment {
            val fragment = TalbevelCourseListFragment()
            val args = Bundle()
            args.putString(
                "fragmentname",
                fragmentName
            )
            args.putBundle("parameters", bundle)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Marks the "notify_course" notification for this course as read in the local database; the
     * only caller is the single-activity path in onCourseIconClick.
     */
    private fun updateReadStatusOfCourseNofication(courseId: String) {
        NotificationEntity(context).updateNotificationReadStatusIntoDB(
            "notify_course",
            courseId, ""
        )
    }
}
