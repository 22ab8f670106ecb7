package com.talbevel.app.ui

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.adapter.SupportListAdapter
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncWorkerService
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.sync.syncmanager.SyncServiceCaller
import com.talbevel.app.sync.syncmanager.TalbevelRaiseComplainListSyncService
import com.talbevel.app.ui.databinding.FragmentTalbevelSupportBinding
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.ModuleLabelSingleton

/**
 * The user's support tickets (raise_complain_list), newest first, refreshed from the server when
 * online. A ticket opens SupportDetailsFragment; the floating button opens TalbevelNewSupportFragment.
 * The "new request" label next to the button folds away while the list scrolls down.
 */
class TalbevelSupportFragment : TalbevelModuleSearchImplActivity(), ISyncWorkerSubscriber {

    private var binding: FragmentTalbevelSupportBinding? = null
    private var mContext: Context? = null
    private val supportListAdapter by lazy { SupportListAdapter(mContext) }
    private var labelWidth = 0
    private var labelShown = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTalbevelSupportBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.supportRecyclerView.layoutManager = LinearLayoutManager(mContext)
        b.supportRecyclerView.adapter = supportListAdapter
        supportListAdapter.itemClickListener = { ticket, _ ->
            val bundle = Bundle()
            bundle.putString("support_complain_id", ticket.complainId)
            ApplicationUtil.openTeacherStudentNavigationFragment(mContext, "SupportDetailsFragment", bundle)
        }
        b.supportRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && labelShown) foldLabel(false) else if (dy < 0 && !labelShown) foldLabel(true)
            }
        })
        b.fabCircle.setOnClickListener(SupportClickListener(this, 0))
        b.llcFloatingBtn.setOnClickListener(SupportClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
        setTitle(ModuleLabelSingleton.getModuleLabelHashMap()["support"] as String? ?: "")
        showTickets()
        if (ApplicationUtil.checkInternetConn(mContext)) {
            SyncEventManager.getInstance().addWorkerSubscriber(this)
            val service: INetworkService? = SyncServiceCaller.createService(TalbevelRaiseComplainListSyncService::class.java)
            if (service != null) {
                service.setContext(mContext)
                service.setInput()
            }
            SyncEventManager.getInstance().fireEventStartNetworkService(service)
        }
    }

    override fun onPause() {
        super.onPause()
        SyncEventManager.getInstance().removeWorkerSubscriber(this)
    }

    private fun showTickets() {
        val b = binding ?: return
        val tickets = try {
            UserEntity(mContext).fetchComplainListFromDB("")
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
            null
        }
        supportListAdapter.setTickets(tickets)
        supportListAdapter.notifyDataSetChanged()
        val empty = tickets.isNullOrEmpty()
        b.supportBl.visibility = if (empty) View.VISIBLE else View.GONE
        b.supportRecyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun foldLabel(show: Boolean) {
        val label = binding?.newRequestText ?: return
        if (labelWidth == 0) labelWidth = label.width
        labelShown = show
        val animator = if (show) ValueAnimator.ofInt(0, labelWidth) else ValueAnimator.ofInt(label.width, 0)
        animator.addUpdateListener { onSupportAnimationUpdate(this, it) }
        animator.duration = 200L
        animator.start()
    }

    private fun openNewSupport() {
        ApplicationUtil.openTeacherStudentNavigationFragment(mContext, "TalbevelNewSupportFragment", Bundle())
    }

    override fun startWorker(workerService: ISyncWorkerService?, isResponseSave: Boolean) {}

    override fun workerSucceed(workerService: ISyncWorkerService?) {
        if (workerService?.workerServiceName.equals(ApplicationConstantBase.TALBEVEL_LOCAL_APP_RAISE_COMPLAIN_LIST, ignoreCase = true)) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this)
            activity?.runOnUiThread { showTickets() }
        }
    }

    override fun workerFailed(workerService: ISyncWorkerService?) {
        if (workerService?.workerServiceName.equals(ApplicationConstantBase.TALBEVEL_LOCAL_APP_RAISE_COMPLAIN_LIST, ignoreCase = true)) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this)
        }
    }

    companion object {
        /** Dashboard support tile: opens this list. */
        @JvmStatic
        fun handleClick(view: View) {
            ApplicationUtil.openTeacherStudentNavigationFragment(view.context, "TalbevelSupportFragment", Bundle())
        }

        @JvmStatic
        fun onSupportAnimationUpdate(fragment: TalbevelSupportFragment, animator: ValueAnimator) {
            val label = fragment.binding?.newRequestText ?: return
            label.layoutParams.width = animator.animatedValue as Int
            label.requestLayout()
        }

        @JvmStatic
        fun onSupportItemClick(fragment: TalbevelSupportFragment, view: View?) {
            fragment.openNewSupport()
        }

        @JvmStatic
        fun onSupportAddClick(fragment: TalbevelSupportFragment, view: View?) {
            fragment.openNewSupport()
        }
    }
}
