package com.talbevel.app.uilib

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.entities.ForumEntity
import com.talbevel.app.ui.forum.TalbevelDiscussionPostFragment
import com.talbevel.app.uilib.databinding.FragmentTalbevelGlobalSearchListBinding
import com.talbevel.app.uilib.databinding.TalbevelGlobalSearchlistRowBinding
import com.talbevel.app.util.ApplicationUtil

/**
 * Forum discussions that already talk about what the user was about to send as a message
 * ("searchText"): opened from the message screen; a tap opens the discussion.
 */
class TalbevelUserForumSearch : TalbevelModuleSearchImplActivity() {

    private var mContext: Context? = null
    private lateinit var binding: FragmentTalbevelGlobalSearchListBinding

    companion object {
        @JvmStatic
        fun newInstance(fragmentName: String, bundle: Bundle?): TalbevelUserForumSearch {
            val fragment = TalbevelUserForumSearch()
            val args = Bundle()
            args.putString("fragmentname", fragmentName)
            args.putBundle("parameters", bundle)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTalbevelGlobalSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchText = arguments?.getBundle("parameters")?.getString("searchText") ?: ""
        // Rows: server discussion id, name, message, forum, course.
        val discussions: ArrayList<ArrayList<String>> = if (searchText.isBlank()) ArrayList() else ForumEntity(mContext).searchForumDiscussions(searchText.trim())
        binding.ivNoResult.visibility = if (discussions.isEmpty()) View.VISIBLE else View.GONE
        binding.listSearchFiles.layoutManager = LinearLayoutManager(mContext)
        binding.listSearchFiles.adapter = DiscussionResultAdapter(discussions)
    }

    private fun openDiscussion(row: ArrayList<String>) {
        val bundle = Bundle()
        bundle.putString("discussion_id", row[0])
        bundle.putString("discussion_name", ApplicationUtil.getTextFromHtmlText(row[1]))
        bundle.putString("forumId", row[3])
        bundle.putString("courseId", row[4])
        ApplicationUtil.replaceFragmentWithBackstack(
            TalbevelDiscussionPostFragment.newInstance(TalbevelDiscussionPostFragment::class.java.name, bundle)
        )
    }

    private inner class DiscussionResultAdapter(val rows: ArrayList<ArrayList<String>>) :
        RecyclerView.Adapter<DiscussionResultAdapter.RowHolder>() {

        inner class RowHolder(val row: TalbevelGlobalSearchlistRowBinding) : RecyclerView.ViewHolder(row.root)

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(TalbevelGlobalSearchlistRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = rows[position]
            holder.row.tvTitle.text = ApplicationUtil.getTextFromHtmlText(row[1])
            holder.row.tvSubTitle.text = ApplicationUtil.getTextFromHtmlText(row[2])
            holder.row.mainsearchList.setOnClickListener { openDiscussion(row) }
        }
    }
}
