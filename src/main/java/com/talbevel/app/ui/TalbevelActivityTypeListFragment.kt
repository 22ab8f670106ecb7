/*
 * Shows the activity types from TopicEntity as a four-column grid. Tapping one opens
 * TalbevelAllActivitiesFragment for that type, or the subscription dialog once the subscription
 * has ended. onAttach stores the host context and casts it to GetSelected, and onCreateView
 * inflates the binding. onViewCreated uses both before filling the list, so that order must hold.
 * The host must implement GetSelected and also be a Home, otherwise the casts throw
 * ClassCastException.
 */
package com.talbevel.app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.talbevel.app.adapter.DashBoardActivitiesListAdapter
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.ui.databinding.FragmentTalbevelActivityTypeListBinding
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelAllActivitiesFragment
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil

class TalbevelActivityTypeListFragment : TalbevelModuleSearchImplActivity() {

    private lateinit var binding: FragmentTalbevelActivityTypeListBinding
    private var _context: Context? = null
    private val activityListAdapter by lazy { DashBoardActivitiesListAdapter() }
    lateinit var getSelected: TalbevelDirectionHelpImplActivity.GetSelected

    private fun initRecyclerView() {
        activityListAdapter.apply {
            // The list comes from a TopicEntity built with the context stored in onAttach, so this
            // must not run before attachment.
            this.activityList = TopicEntity(_context).activityType

            this.screenName = "TalbevelActivityTypeListFragment"
            this.notifyDataSetChanged()
        }
        binding.rvActivityType.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = activityListAdapter
        }

        // The subscription flag is read on each tap, not when the list is built, so a change after
        // the grid is shown still applies.
        activityListAdapter.onItemClickListener = { data, _ ->
            if (!isUserSubscriptionEnded) {
                navigateToAllActivities(data.type)
            } else {
                openUserSubscriptionDialog()
            }
        }

    }

    private fun navigateToAllActivities(name: String) {

        val json = Bundle()
        // The single tapped type is wrapped in a one-element list under "activity_type", so one
        // type "A" is sent as ["A"].
        json.putStringArrayList("activity_type", arrayListOf(name))
        ApplicationUtil.replaceFragmentWithBackstack(
            TalbevelAllActivitiesFragment.newInstance(
                TalbevelAllActivitiesFragment::class.java.name,
                json
            )
        )
    }


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TalbevelActivityTypeListFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
        // getSelected is lateinit and is first read in onResume, which runs after this.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTalbevelActivityTypeListBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the host is told again when the user comes back from the back
        // stack.
        getSelected.getSelectedFragmentName(3, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (_context as Home).getCurrentMenuId(0)
        this.setTitle(R.string.lbl_activity_types)
        // Needs the binding from onCreateView, which has already run by this point.
        initRecyclerView()
    }


}
