/*
 * Shows the user's bookmarks. onViewCreated sets the title and the empty-state text, then starts a
 * plain background thread that reads bookmarks through TopicEntity. The companion functions take
 * the fragment as an explicit argument: the loader runs off the UI thread and posts its result
 * back, and showBookMarks then either reveals the no-data text or builds a fresh adapter. The
 * binding, the context and the GetSelected host are lateinit fields, so onAttach and onCreateView
 * must set them before the load starts.
 */
package com.talbevel.app.ui

import app.ui.list.BookmarkAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView
import com.talbevel.app.bean.BookMarkListDto
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.ui.databinding.ListLayoutBinding
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.ModuleLabelSingleton
import java.util.ArrayList

class BookMarkedListFragment : TalbevelModuleSearchImplActivity() {
    private var toolbars: Toolbar? = null
    private lateinit var contexts: Context
    lateinit var binding: ListLayoutBinding
    private var topHeaderText: SimpleAlphaAnimatedTextView? = null
    private lateinit var getSelected: TalbevelDirectionHelpImplActivity.GetSelected
    private lateinit var views: View
    override fun onAttach(context: Context) {
        super.onAttach(context)
        contexts = context
        // The host activity must implement GetSelected, or this cast throws ClassCastException.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
        toolbars = ApplicationUtil.getInstance().getToolBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The generic inflate result is cast to ListLayoutBinding, so this layout must be the one
        // that generates that binding class, or the cast throws.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.list_layout, container, false
        ) as ListLayoutBinding
        views = binding.root
        return views
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        getBookMarksList()
    }

    private fun setToolbar() {
        setTitle(ModuleLabelSingleton.moduleLabelHashMap["bookmark"])
        binding.tvNoData.text = getString(R.string.no_bookmarks_yet)
    }

    /**
     * Each call starts a new thread, and that thread holds a reference to the fragment until the
     * read ends. Two calls in a row would load the bookmarks twice and display them twice.
     */
    private fun getBookMarksList() {
        val thread = Thread { loadBookMarksInBackground(this) }
        thread.start()
    }

    companion object {
        @JvmStatic
        fun loadBookMarksInBackground(fragment: BookMarkedListFragment) {
            // This runs on the background thread and reads contexts, so onAttach must already have
            // set it. A null result stops here and leaves the list and the no-data text exactly as
            // the layout left them.
            val bookMarksList = TopicEntity(fragment.contexts).getBookMarkData()
            bookMarksList?.let {
                // Views may only be touched on the UI thread; if the fragment has been detached
                // by the time the load ends, there is no activity and the result is dropped.
                fragment.activity?.runOnUiThread {
                    showBookMarks(it, fragment)
                }
            }
        }

        @JvmStatic
        fun showBookMarks(bookMarksList: ArrayList<BookMarkListDto>, fragment: BookMarkedListFragment) {
            if (bookMarksList.isEmpty()) {
                fragment.binding.recyclerView.visibility = View.GONE
                fragment.binding.tvNoData.visibility = View.VISIBLE
            } else {
                fragment.binding.recyclerView.visibility = View.VISIBLE
                fragment.binding.tvNoData.visibility = View.GONE

                // A new layout manager and adapter are set on every call instead of updating
                // existing ones. The adapter reads the colours and the subscription flag from the
                // fragment at this moment, so later changes only appear after another call.
                fragment.binding.recyclerView.layoutManager = LinearLayoutManager(fragment.contexts)
                val adapter = BookmarkAdapter()
                adapter.context = fragment.contexts
                adapter.items = bookMarksList
                adapter.backgroundColor = fragment.darkLightModeWhiteAndPrimaryColor
                adapter.isSubscriptionEnded = fragment.isUserSubscriptionEnded
                adapter.textColor = fragment.darkLightModeTextColor
                fragment.binding.recyclerView.adapter = adapter
            }
        }
    }
}
