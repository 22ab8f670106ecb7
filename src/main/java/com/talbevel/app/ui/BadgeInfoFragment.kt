/*
 * Shows the badge list: once the view exists, it reads badges from the local achievement store
 * through AchievementEntity, hands them to a BadgeListAdapter in a vertical RecyclerView, and
 * opens the badge detail screen when a row is tapped. onAttach must run first, because it stores
 * the context that the adapter, the layout manager and the database read all use. onViewCreated
 * fixes the order: read arguments, set the title, build views, then load data, so the adapter
 * exists before startWorking fills it.
 */
package com.talbevel.app.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.adapter.BadgeListAdapter
import com.talbevel.app.bean.AwardListDTOSeriliazed
import com.talbevel.app.entities.AchievementEntity
import com.talbevel.app.ui.abtract.BadgeDetailFragment
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil

class BadgeInfoFragment : TalbevelModuleSearchImplActivity() {

    /**
     * Nothing in this class assigns this public field; startWorking fills the adapter from its own
     * local list of the same name.
     */
    var badgeList: List<AwardListDTOSeriliazed>? = null

    private var _context: Context? = null
    private var badgeRecycler: RecyclerView? = null
    private var badgeAdapter: BadgeListAdapter? = null
    private var userToken: String? = null
    private var userId: String? = null
    private var userHandler: Handler? = null
    private lateinit var getSelected: TalbevelDirectionHelpImplActivity.GetSelected

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): BadgeInfoFragment {
            val fragment = BadgeInfoFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reads the token and user id from the inherited bundle; when that bundle is null, both fields
     * stay null.
     */
    private fun initBundle() {
        if (bundle != null) {
            userToken = bundle.getString("user_token")
            userId = bundle.getString("user_Id")
        }
    }

    private fun initRecyclerView(view: View) {
        badgeRecycler = view.findViewById(R.id.badgeLst_rcView)

        // _context is set in onAttach, so this must run after attachment. The click callback
        // ignores its second argument and opens the detail screen for the tapped badge.
        badgeAdapter = BadgeListAdapter(_context)
        badgeAdapter?.onItemClickListener = { item, _ ->
            navigateToBadgeDetail(item)
        }
        badgeRecycler!!.layoutManager =
            LinearLayoutManager(_context, LinearLayoutManager.VERTICAL, false)
        badgeRecycler!!.adapter = badgeAdapter
    }

    private fun initView(view: View) {
        initRecyclerView(view)
    }

    /**
     * The badge travels to the detail screen as a Serializable under "badge_model"; the back stack
     * entry lets Back return to this list.
     */
    private fun navigateToBadgeDetail(badge: AwardListDTOSeriliazed) {
        val bundle = Bundle()
        bundle.putSerializable("badge_model", badge)
        val fragment = BadgeDetailFragment.newInstance(
            BadgeDetailFragment.javaClass.name, bundle
        )
        ApplicationUtil.replaceFragmentWithBackstack(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.badge_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initBundle()
        setTitle(_context?.getString(R.string.badges))
        initView(view)
        startWorking()
    }

    /**
     * The read runs on the calling thread, which is the UI thread when called from onViewCreated.
     * It then replaces the adapter's whole list and background colour and redraws every row. If
     * badgeAdapter is still null, the let block is skipped and nothing is shown.
     */
    private fun startWorking() {
        val badgeList = AchievementEntity(_context)
            .fetchBadgeListDb()
        badgeAdapter?.let {
            it.let {_it->
                val backgroundColor = darkLightModeWhiteAndPrimaryColor
                _it.badges = badgeList
                _it.backgroundColor = backgroundColor
                _it.notifyDataSetChanged()
            }
        }
    }

    /**
     * This runs on every return to the screen, such as coming back from the detail screen, so the
     * toolbar state and the analytics screen name are applied again each time.
     */
    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
        sendAnalyticsData("Badge Info List")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this._context = context
        // The host activity must implement GetSelected; otherwise this cast throws
        // ClassCastException and attachment fails.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onStart() {
        super.onStart()
    }
}
