/*
 * Fragment that lists announcements. It shows the list passed through the secondary constructor
 * or, when there is none, loads distinct announcements from the local announcements table, newest
 * first, through UserEntity. onAttach stores the context and the host as GetSelected, onCreateView
 * inflates the binding, and onViewCreated sets the title and empty text, then fills the list.
 * onResume reports the selection to the host and shows the toolbar with drawer and back button.
 */
package com.talbevel.app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.list.AnnouncementAdapter

import com.talbevel.app.animation.SimpleAlphaAnimatedTextView
import com.talbevel.app.bean.AnnouncementDTO
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.ui.databinding.ListLayoutBinding
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ModuleLabelSingleton

class AnnouncementListFragment() : TalbevelModuleSearchImplActivity() {
    private var announcementList: ArrayList<AnnouncementDTO.Data>? = null
    private var contexts: Context? = null
    private var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null
    private var views: View? = null
    private var topHeaderText: SimpleAlphaAnimatedTextView? = null

    lateinit var binding: ListLayoutBinding

    /**
     * A list passed here is shown as given and skips the database query.
     */
    constructor(announcementList: ArrayList<AnnouncementDTO.Data>?) : this() {
        this.announcementList = announcementList
    }

    private fun notifyAnnouncementListUi() {
        if (announcementList == null) {
            // contexts is set in onAttach, which runs before onViewCreated calls this method.
            val userEntity = UserEntity(contexts)
            // DISTINCT applies to the whole selected row, and create_time DESC puts the newest
            // announcement first.
            val query = "Select distinct announcement_id,subject,discription,role,url,is_read,create_time,markread_user_id,file_id,file_name,file_size from announcements ORDER by create_time DESC"
            announcementList = userEntity.getAnnouncementList(query) as ArrayList<AnnouncementDTO.Data>?
        }

        // A null result from the query leaves both views as they were inflated.
        if (announcementList == null) {
            return
        }

        if (announcementList!!.isEmpty()) {
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
            // A new layout manager and adapter are created each time the list is shown.
            binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            binding.recyclerView.adapter = AnnouncementAdapter(darkLightModeWhiteAndPrimaryColor, announcementList!!)
        }
    }

    private fun setToolbar() {
        // The title comes from the module label map; a missing "announcements" key yields a null
        // title.
        setTitle(ModuleLabelSingleton.getModuleLabelHashMap()["announcements"] as String?)
        binding.tvNoData.text = getString(R.string.csl_no_records)
    }

    /**
     * Builds a separate fragment whose arguments carry "fragmentname" and the "parameters" bundle.
     */
    fun newInstance_2(param1: String, param2: Bundle?): AnnouncementListFragment {
        val fragment = AnnouncementListFragment()
        val args = Bundle()
        args.putString("fragmentname", param1)
        args.putBundle("parameters", param2)
        fragment.arguments = args
        return fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contexts = context
        // The host activity must implement GetSelected; otherwise this cast throws when the
        // fragment attaches.
        this.getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.list_layout, container, false) as ListLayoutBinding
        views = binding.root
        return views!!
    }

    override fun onResume() {
        super.onResume()
        if (getSelected != null) {
            // Runs on every resume, not only the first, whenever the host was captured in
            // onAttach.
            getSelected!!.getSelectedFragmentName(5, false)
        }
        showHideToolbarWithDrawerBackBtn(true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        notifyAnnouncementListUi()
    }
}
