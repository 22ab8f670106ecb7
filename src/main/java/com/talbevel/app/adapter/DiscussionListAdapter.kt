/*
 * Shows discussions as DiscussionListItemBinding rows inside DiscussionViewHolder holders that
 * keep a reference to this adapter. Each bind reads the date format from shared preferences and
 * strips HTML from the title. It then formats timemodified with that date format. Tapping
 * llcDiscussionId calls onItemClickListener with the discussion and its position.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.DiscussionListDTOSerialized
import com.talbevel.app.ui.databinding.DiscussionListItemBinding
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import app.ui.list.DiscussionViewHolder

/**
 * The Class DiscussionListAdapter is used to define the discussion list.
 */

class DiscussionListAdapter(val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var discussions: List<DiscussionListDTOSerialized>? = null

    var onItemClickListener: (DiscussionListDTOSerialized, Int) -> Unit = { _, _ -> }

    override fun getItemCount(): Int {
        var totalItems = 0
        // A null list counts as zero rows.
        totalItems = discussions?.size ?: 0
        return totalItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // context must be non-null by the time the first holder is created.
        val binding: DiscussionListItemBinding = DiscussionListItemBinding
            .inflate(LayoutInflater.from(context!!), parent, false)
        return DiscussionViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DiscussionViewHolder).apply {
        if (discussions != null) {
            val discussionList: DiscussionListDTOSerialized = discussions!![position]
                // The format is read on every bind, so a changed "date_format" preference appears
                // the next time a row is bound. "dd MMM yyyy" is used when the key is missing.
                val dateFormat = this.adapter.context!!.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
                        Context.MODE_PRIVATE
                    ).getString(
                        "date_format",
                        "dd MMM yyyy"
                    )
                binding.tvTitle.text = ApplicationUtil.getTextFromHtmlText(discussionList.name)
                binding.userName.text = discussionList.username
                binding.catvCount.text = discussionList.childCount.toString()
                binding.catDateTime.text = ApplicationUtil.formatDateString(
                    discussionList.timemodified.toLong(),
                    dateFormat
                )
                binding.llcDiscussionId.setOnClickListener { v: View? ->
                    onItemClickListener(discussionList, position)
                }

                // Applies the binding values at once instead of on the next frame, so the row is
                // complete when it is laid out.
                binding.executePendingBindings()
            }
        }
    }
}
