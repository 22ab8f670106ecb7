/*
 * Shows a grid of courses and loads it in pages through the sync event system. On the first resume
 * it subscribes for worker events and dispatches the full course list service. When that worker
 * succeeds, it reads a page of course ids from the local database and fires the course detail
 * service as an internal network event. That event comes back through startInternalNetworkHit,
 * which executes it, and then through internalNetworkSucceed, which merges the visible courses
 * into allCoursesList and pushes them to the adapter. Scrolling to the end advances the page and
 * repeats the database and detail steps, and pausing or stopping drops both subscriptions.
 */
package com.talbevel.app.uilib

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handler.BundleFactory
import bg.devlabs.fullscreenvideoview.AppHelpers
import com.talbevel.app.adapter.EnrollCourseAdapter
import com.talbevel.app.bean.CourseListDTOSerialized
import com.talbevel.app.bean.CourseListDetatil
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber
import com.talbevel.app.sync.interfaces.ISyncWorkerService
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber
import com.talbevel.app.sync.syncmanager.CourseDetailSyncService
import com.talbevel.app.sync.syncmanager.GetAllCoursesService
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncServiceCaller
import com.talbevel.app.uilib.databinding.FragmentTalbevelAllCourseListBinding
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.ModuleLabelSingleton
import com.talbevel.app.util.checkScreenRotationInPortrait
import com.talbevel.app.util.showToast

/**
 * Acts as both an internal network subscriber and a worker subscriber of SyncEventManager, and
 * each subscription is turned on and off around a single request.
 */
class TalbevelAllCourseListFragment : TalbevelModuleSearchImplActivity(), ISyncInternalNetworkSubscriber, ISyncWorkerSubscriber {

    private lateinit var binding: FragmentTalbevelAllCourseListBinding

    private var mContext: Context? = null
    private var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null

    /**
     * Offset passed to getAllCourseIdFromDB. It starts at 0 and grows by 10 each time the scroll
     * listener sees the end of the list.
     */
    private var page = 0
    /**
     * Set only when a full list fetch is actually dispatched, and never reset, so later resumes
     * read ids from the database instead of fetching again.
     */
    private var courseFetchedFromServer = false

    private var allCoursesList = ArrayList<CourseListDTOSerialized>()

    /**
     * Lazy so it is built on first use in initView, after onAttach has set mContext; touching it
     * before attach throws on the !!.
     */
    private val talbevelAllCoursesAdapter by lazy { EnrollCourseAdapter(mContext!!, primaryThemeColor) }

    private fun callCourseDetailService(ids: String) {
        try {
            val networkService = SyncServiceCaller.createService(CourseDetailSyncService::class.java)
            networkService?.apply {
                networkService.getTotalServiceNameList().remove(serviceName)
                networkService.setEntityID(ids)
                networkService.setContext(this@TalbevelAllCourseListFragment.context)
                networkService.setInput()
            }
            // The fired event comes back to this class through startInternalNetworkHit, which is
            // where the service is executed.
            SyncEventManager.instance.fireEventStartInternalNetworkService(networkService)
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    /**
     * Linear scan by id that adds the course only when no entry shares its id. For example, a list
     * holding ids 3 and 5 accepts id 7 but ignores a second id 5.
     */
    private fun checkCourseInList(list: ArrayList<CourseListDTOSerialized>, course: CourseListDTOSerialized) {
        var foundItemInCurrentList = false
        for (course2 in list) {
            if (course2.id == course.id)
                foundItemInCurrentList = true
        }
        if (!foundItemInCurrentList)
            list.add(course)
    }

    /**
     * The worker subscription is made before the connection check, so when offline nothing is
     * dispatched, courseFetchedFromServer stays false and the next resume tries again.
     */
    private fun fetchAllCourseFromServer() {
        subscribeWorkerSyncEvent(true)
        if (ApplicationUtil.checkInternetConn(mContext)) {
            courseFetchedFromServer = true
            val networkService = SyncServiceCaller.createService(GetAllCoursesService::class.java)
            networkService?.apply {
                networkService.getTotalServiceNameList().remove(serviceName)
                networkService.setFromPush(true)
                networkService.setContext(mContext)
                networkService.setInput()
            }
            SyncServiceCaller.getInstance().dispatch(networkService)
        }
    }

    /**
     * With no connection it only shows a toast. With null or empty ids it neither subscribes nor
     * requests anything.
     */
    private fun fetchCourseIdFromDb() {
        val ids = CoursesEntity(mContext).getAllCourseIdFromDB(20, page)
        if (ApplicationUtil.checkInternetConn(mContext)) {
            if (!ids.isNullOrEmpty()) {
                subscribeInternalSyncEvent(true)
                callCourseDetailService(ids)
            }
        } else {
            mContext?.showToast(R.string.check_interner_conn)
        }
    }

    private fun initView() {
        // The loader shows only while no courses are held, so a view recreated with courses
        // already in memory skips it until updateCourseListView runs.
        binding.llcLoader.visibility = if (allCoursesList.isEmpty()) View.VISIBLE else View.GONE
        talbevelAllCoursesAdapter.apply {
            onItemClickListener = { course, action, _ ->
                navigateUserToOtherScreen(course, action)
            }
        }
        // Two columns in portrait and four otherwise.
        val spanCount =
            if (checkScreenRotationInPortrait(context!!)) 2 else 4
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        binding.listcourse.layoutManager = gridLayoutManager

        binding.listcourse.adapter = talbevelAllCoursesAdapter

        binding.listcourse.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val newFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val newVisibleItemCount = layoutManager.childCount
                val newTotalItemCount = layoutManager.itemCount
                // True when the last visible row reaches the item count. For example, first
                // visible 16 plus 4 children is at least 20 items, so page goes from 0 to 10.
                // Every onScrolled call that still meets this advances the page again.
                if (newFirstVisibleItemPosition + newVisibleItemCount >= newTotalItemCount) {
                    page += 10
                    fetchCourseIdFromDb()
                }
            }
        })
    }

    private fun loadItemIntoRecyclerview(courseListDetails: CourseListDetatil) {
        // An empty or null response leaves the list and the view untouched, including the loader.
        if (!courseListDetails.data.isNullOrEmpty()) {
            if (courseListDetails.data != null) {
                for (listItem in courseListDetails.data!!) {
                    // Only items whose visible and viewOnMyCourse are both 1 are added. Once the
                    // list holds items, each such item goes through checkCourseInList, which
                    // skips ids already present.
                    if (allCoursesList.size == 0) {
                        if (listItem.visible != null && listItem.visible!! == "1" && listItem.viewOnMyCourse == "1")
                            allCoursesList.add(listItem)
                    } else if (listItem.visible != null && listItem.visible!! == "1" && listItem.viewOnMyCourse == "1") {
                        checkCourseInList(allCoursesList, listItem)
                    }
                }
            }
            // Sorting by id builds a new list, so the merged courses appear in id order no matter
            // which page they came from. The redraw is then posted with runOnUiThread on the host
            // activity.
            allCoursesList = ArrayList(allCoursesList.sortedBy { it.id })
            (mContext as FragmentActivity).runOnUiThread { updateCourseListView() }
        }
    }

    fun updateCourseListView() {
        binding.llcLoader.visibility = View.GONE
        // Hands the adapter a copy, so later merges into allCoursesList do not show until the next
        // call here.
        talbevelAllCoursesAdapter.courses = ArrayList(allCoursesList)
        talbevelAllCoursesAdapter.notifyDataSetChanged()
    }

    private fun loadShowCoursesFromServer() {
        if (!courseFetchedFromServer) {
            fetchAllCourseFromServer()
        } else {
            /**
             * Logic for local load of data
             */
            fetchCourseIdFromDb()
        }
    }

    private fun navigateUserToOtherScreen(course: CourseListDTOSerialized, action: String) {
        // Only the "enrol" action opens the enrolment web page, built from SERVICE_URL, so course
        // id 42 gives SERVICE_URL + "/enrol/index.php?id=42". Every other action opens the course
        // detail screen through Home.
        if (action == "enrol") {
            if (ApplicationUtil.checkInternetConn(mContext)) {
                val url: String =
                    ApplicationConstantBase.SERVICE_URL + "/enrol/index.php?id=" + course.id
                val bundl2 = BundleFactory.createBundle("webpage_type", "all_course")
                bundl2.putString("web_title", course.fullname)
                bundl2.putString("web_url", url)
                bundl2.putString("web_data", course.id.toString())
                ApplicationUtil.openClass(
                    TalbevelExternalWebViewPage.newInstance(
                        TalbevelExternalWebViewPage::class.java.name,
                        bundl2
                    ),
                    requireActivity() as AppCompatActivity
                )
            } else {
                // The enrolment page needs a connection, so when offline only a message is shown.
                mContext?.showToast(R.string.settings_dialog_msg)
            }
        } else {
            (mContext as Home).navigateToCourseDetailFragment(course.id.toString(), false)
        }
    }

    private fun subscribeInternalSyncEvent(toSubscribe: Boolean) {
        if (toSubscribe) {
            SyncEventManager.instance.addInternalNetworkSubscriber(this)
        } else {
            SyncEventManager.instance.removeInternalNetworkSubscriber(this)
        }
    }

    private fun subscribeWorkerSyncEvent(toSubscribe: Boolean) {
        if (toSubscribe) {
            SyncEventManager.instance.addWorkerSubscriber(this)
        } else {
            SyncEventManager.instance.removeWorkerSubscriber(this)
        }
    }

    override fun internalNetworkSucceed(networkService: INetworkService?) {
        // The subscriber receives every internal service event, so only the course detail response
        // is handled. Unsubscribe on that result, because each page request subscribes again.
        if (networkService!!.serviceName != null && networkService.serviceName == "local_talbevel_app_get_course_detail") {
            subscribeInternalSyncEvent(false)
            try {
                // A response of another type throws here and is only logged, which leaves the list
                // unchanged.
                val courseLists = networkService.serviceResponse as CourseListDetatil
                loadItemIntoRecyclerview(courseLists)
            } catch (e: Exception) {
                ApplicationUtil.loggerInfo(e)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must implement GetSelected, otherwise attaching throws ClassCastException.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTalbevelAllCourseListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Events that arrive after pausing are not handled. onResume runs the load again, and that
        // load subscribes again.
        subscribeInternalSyncEvent(false)
        subscribeWorkerSyncEvent(false)
    }

    override fun onResume() {
        super.onResume()

        loadShowCoursesFromServer()
        if (getSelected != null) {
            getSelected!!.getSelectedFragmentName(3, false)
        }
        showHideToolbarWithDrawerBackBtn(true, false)
    }

    override fun onStop() {
        super.onStop()
        subscribeInternalSyncEvent(false)
        subscribeWorkerSyncEvent(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(ModuleLabelSingleton.moduleLabelHashMap["all_course"])
        initView()
    }

    override fun startInternalNetworkHit(networkService: INetworkService?) {
        // Only the course detail service is executed here, and events for any other service are
        // ignored.
        if (networkService!!.serviceName != null && networkService.serviceName == "local_talbevel_app_get_course_detail") {
            AppHelpers.executeService(networkService)
        }
    }

    override fun workerSucceed(workerService: ISyncWorkerService?) {
        // The finished course list worker triggers the first database page read. Its subscription
        // is dropped first, so later runs of the same worker are not handled.
        if (workerService?.workerServiceName == "local_talbevel_app_get_courses_list") {
            subscribeWorkerSyncEvent(false)
            fetchCourseIdFromDb()
        }
    }

    override fun internalNetworkFailed(networkService: INetworkService?) {
    }

    override fun startWorker(workerService: ISyncWorkerService?, inBackground: Boolean) {
    }

    override fun updateFileProgress(networkService: INetworkService?, isStart: Boolean) {
    }

    override fun workerFailed(workerService: ISyncWorkerService?) {
    }

    companion object {
        @JvmStatic
        fun newInstance(frgmntName: String, bundle: Bundle?) =
            TalbevelAllCourseListFragment().apply {
                // Stores the name under "fragmentname" and the caller's bundle, which may be null,
                // under "parameters".
                arguments = Bundle().apply {
                    putString("fragmentname", frgmntName)
                    putBundle("parameters", bundle)
                }
            }
    }
}
