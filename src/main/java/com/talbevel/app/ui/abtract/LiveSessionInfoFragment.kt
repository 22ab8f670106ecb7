/*
 * Shows a user's live class records, which it reads from local storage. It counts them by
 * attendance status into summary items in a horizontal list, and shows the records themselves in a
 * vertical list below. Tapping a summary item filters the vertical list to records with that
 * status and switches between the list and an empty-state view. onAttach stores the context,
 * onCreateView inflates the binding, and onViewCreated wires both lists before loading data, so
 * the adapters and binding exist when the data arrives. The status codes "p"/"yes" mean present,
 * "a"/"No" absent, "nj" did not join and "n" not marked, and both the counting and the filtering
 * use these same codes.
 */
package com.talbevel.app.ui.abtract

import app.ui.list.ZoomSessionAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevel.app.adapter.UserAchievementAdapter
import com.talbevel.app.bean.UserLiveClassRecordsData.UserLiveClassRecord
import com.talbevel.app.entities.LiveClassEntity
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.FragmentLiveSessionInfoBinding
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import app.session.LiveSessionStatusModel
import compat.ColorResolver

class LiveSessionInfoFragment : TalbevelModuleSearchImplActivity() {

    /**
     * Set in onAttach; the lazy adapters and every string and color lookup read it, so none of
     * them may run before the fragment is attached.
     */
    private var _context: Context? = null

    /**
     * The full, unfiltered record list loaded in startWorking; each click filter starts from this
     * list, not from whatever the record adapter currently shows.
     */
    private var liveSessionList: List<UserLiveClassRecord>? = null
    private lateinit var binding: FragmentLiveSessionInfoBinding

    /**
     * Lazy, so it is built on first use in initRecyclerView, after onAttach has set _context.
     */
    private val liveSessionAdapter: ZoomSessionAdapter by lazy {
        ZoomSessionAdapter(_context)
    }

    //Note : If we add new status item then changed side also
    //(liveSessionStatusList,liveSessionStatusColorList)
    private var liveSessionStatusList = arrayListOf(
        R.string.total_class,
        R.string.present_class,
        R.string.absent_class,
        R.string.did_not_join_txt,
        R.string.not_marked
    )

    /**
     * Index-aligned with liveSessionStatusList and with listCount in createStatusList: position i
     * of each supplies the label, color and count of one summary item.
     */
    private var liveSessionStatusColorList = arrayListOf(
        R.color.user_live_class_count_bg_1,
        R.color.user_live_class_count_bg_2,
        R.color.user_live_class_count_bg_3,
        R.color.user_live_class_count_bg_4,
        R.color.user_live_class_count_bg_5
    )

    val liveStatusList = ArrayList<LiveSessionStatusModel>()

    private val liveSessionStatusAdapter: UserAchievementAdapter by lazy {
        UserAchievementAdapter(_context!!)
    }

    /**
     * Switches only between the record list and the empty-state view; the summary row stays
     * visible either way.
     */
    private fun checkEmptyDataInList(isListEmpty: Boolean) {
        binding.noLiveSession.visibility = (if (isListEmpty) View.VISIBLE else View.GONE)
        binding.LiveClassList.visibility = (if (!isListEmpty) View.VISIBLE else View.GONE)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun createStatusList(liveClassList: List<UserLiveClassRecord>?) {
        val listModel = ArrayList<LiveSessionStatusModel>()
        var totalSessionCount = 0
        var presentCount = 0
        var absentCount = 0
        var didNotJoinCount = 0
        var notMarkedCount = 0
        // The total counts every record, including ones whose status matches no known code, so it
        // can exceed the sum of the other four. For example, records with statuses p, a and x give
        // total 3, present 1, absent 1.
        totalSessionCount = liveClassList?.size ?: 0

        liveClassList?.let {
            if (it.isNotEmpty()) {
                for (i in liveClassList.indices) {
                    it[i].let {
                        // Matching is exact and case-sensitive, so "Yes" or "no" match no branch
                        // and are counted only in the total.
                        when (it.attendedStatus) {
                            "p", "yes" -> {
                                presentCount++
                            }
                            "a", "No" -> {
                                absentCount++
                            }
                            "nj" -> {
                                didNotJoinCount++
                            }
                            "n" -> {
                                notMarkedCount++
                            }
                        }
                    }
                }
            }
        }
        // This order must match the label and color lists, because the loop below pairs them by
        // index.
        val listCount = arrayListOf(
            totalSessionCount,
            presentCount,
            absentCount,
            didNotJoinCount,
            notMarkedCount
        )

        // The loop bound is the label list, so listCount and the color list need at least as many
        // entries as there are labels.
        for (i in liveSessionStatusList.indices) {
            val liveSessionModel = LiveSessionStatusModel()
            liveSessionModel.count = "0"
            liveSessionModel.name = null
            liveSessionModel.color = 0
            liveSessionModel.imageRes = null

            liveSessionModel.name = _context?.getString(liveSessionStatusList[i])
            liveSessionModel.color = ColorResolver.getColor(
                _context!!,
                liveSessionStatusColorList[i]
            )
            liveSessionModel.count = listCount[i].toString()
            listModel.add(liveSessionModel)
        }

        // Replaces all summary items at once, so each call rebuilds the row from the counts just
        // computed.
        liveSessionStatusAdapter.items = listModel
        liveSessionStatusAdapter.notifyDataSetChanged()
    }

    private fun initRecyclerView() {
        // The adapter passes the clicked item's title, and the branch is chosen by comparing it
        // with the localized label strings. The position is not used, and a title that matches
        // none of the five labels leaves the record list as it is.
        liveSessionStatusAdapter.onItemClickListener =
            { clickedTitle: String, position: Int ->

                if (clickedTitle == _context?.getString(R.string.total_class)) {
                    // The total item restores the full list instead of filtering it.
                    liveSessionAdapter.setItems(liveSessionList!!)
                    checkEmptyDataInList(liveSessionList!!.isEmpty())
                } else if (clickedTitle == _context?.getString(R.string.present_class)) {
                    val presentList: List<UserLiveClassRecord>? = liveSessionList?.filter {
                        it.attendedStatus == "p" || it.attendedStatus == "yes"
                    }
                    liveSessionAdapter.setItems(presentList!!)
                    checkEmptyDataInList(presentList.isEmpty())
                } else if (clickedTitle == _context?.getString(R.string.absent_class)) {
                    val absentList: List<UserLiveClassRecord>? = liveSessionList?.filter {
                        it.attendedStatus == "a" || it.attendedStatus == "No"
                    }
                    liveSessionAdapter.setItems(absentList!!)
                    checkEmptyDataInList(absentList.isEmpty())
                } else if (clickedTitle == _context?.getString(R.string.did_not_join_txt)) {
                    val didNotJoinList: List<UserLiveClassRecord>? = liveSessionList?.filter {
                        it.attendedStatus == "nj"
                    }
                    liveSessionAdapter.setItems(didNotJoinList!!)
                    checkEmptyDataInList(didNotJoinList.isEmpty())
                } else if (clickedTitle == _context?.getString(R.string.not_marked)) {
                    val basicILPCheckList: List<UserLiveClassRecord>? = liveSessionList?.filter {
                        it.attendedStatus == "n"
                    }
                    liveSessionAdapter.setItems(basicILPCheckList!!)
                    checkEmptyDataInList(basicILPCheckList.isEmpty())
                }
            }
        // The summary items scroll horizontally, while the records below scroll vertically.
        binding.rvLiveSession.layoutManager = LinearLayoutManager(
            _context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvLiveSession.adapter = liveSessionStatusAdapter

        binding.LiveClassList.layoutManager = LinearLayoutManager(
            _context,
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.LiveClassList.adapter = liveSessionAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this._context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveSessionInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(this.resources.getString(R.string.live_session_info))

        // Runs before startWorking, so the click listener and both adapters are in place before
        // any data is set.
        initRecyclerView()
        startWorking()
    }

    fun startWorking() {
        // Reads the records through LiveClassEntity each time the view is created, then builds the
        // counts from that same list.
        liveSessionList = LiveClassEntity(_context).fetchLiveSessionListDb()
        createStatusList(liveSessionList)
        // At first the record list shows every record, which is the same result as tapping the
        // total item.
        liveSessionAdapter.setItems(liveSessionList!!)
    }

    companion object {
        /**
         * Both parameters are ignored, and the new fragment gets no arguments.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LiveSessionInfoFragment().apply {}
    }
}
