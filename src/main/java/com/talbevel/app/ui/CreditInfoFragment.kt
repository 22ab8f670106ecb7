/*
 * Shows the credit entries of one course. onViewCreated builds the RecyclerView and the
 * CreditPointAdapter, reads the course id and name, titles the screen with the name, and loads
 * that course's credits from AchievementEntity on the calling thread. The id and name arrive under
 * course_id and course_name, matching what CourseCreditInfoFragment sends. _context comes from
 * onAttach and is used by both the adapter and the database read.
 */
package com.talbevel.app.ui

import app.ui.list.CreditPointAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.CreditListDTOSeriliazed
import com.talbevel.app.entities.AchievementEntity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity

class CreditInfoFragment : TalbevelModuleSearchImplActivity() {

    private var creditModal: List<CreditListDTOSeriliazed>? = null

    private var _context: Context? = null
    private var creditRecycler: RecyclerView? = null
    private var creditAdapter: CreditPointAdapter? = null
    private var userToken: String? = null
    private var userId: String? = null
    private var courseCreditId: String? = null
    private var mCourseName: String? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: Bundle): CreditInfoFragment {
            val fragment = CreditInfoFragment()
            val bundle = Bundle()
            bundle.putString("fragmentname", param1)
            bundle.putBundle("parameters", param2)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * When a bundle is present, a missing key yields the empty default given here, so both fields
     * are non-null. Without a bundle, both fields stay null.
     */
    private fun initBundle() {
        if (bundle != null) {
            courseCreditId = bundle.getString("course_id", "")
            mCourseName = bundle.getString("course_name", "")
        }
    }

    private fun initRecyclerView(view: View) {
        creditRecycler = view.findViewById(R.id.creditLst_rcView)
        // The adapter takes the theme colours once, when it is constructed, so they reflect the
        // light or dark mode at the time the view was created.
        creditAdapter = CreditPointAdapter(
            _context, darkLightModeWhiteAndPrimaryColor,
            darkLightModeTextColor
        )
        creditRecycler!!.layoutManager = LinearLayoutManager(
            _context, LinearLayoutManager.VERTICAL, false
        )
        creditRecycler!!.adapter = creditAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.credit_list_fragment, container, false)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. initBundle must run before setTitle and startWorking, because they
        // read the course name and id it sets. initRecyclerView must run before startWorking,
        // which fills the adapter it creates.
        initRecyclerView(view)
        initBundle()
        setTitle(mCourseName)
        startWorking()
    }

    private fun startWorking() {
        // The database is queried only when courseCreditId is non-null, and it uses that id
        // exactly as read from the bundle.
        var creditList: List<CreditListDTOSeriliazed>? = null
        courseCreditId?.let {
            creditList  = AchievementEntity(_context).fetchCreditListDb(it)
        }

        creditAdapter?.let {
            it.let {_it->
                _it.credits = creditList!!
                _it.notifyDataSetChanged()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
    }
}
