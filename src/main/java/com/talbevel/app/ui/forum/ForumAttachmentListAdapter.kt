/*
 * Binds file attachments into activity-style cards, each showing the shared course name, the file
 * name, a fixed file icon and type label, and the formatted size. The list and course name arrive
 * together through setAttachmentList, and a tap on a card is forwarded to onItemClickListener.
 */
package com.talbevel.app.ui.forum

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.FileAttachmentDTO
import com.talbevel.app.ui.R
import com.talbevel.app.uilib.databinding.TalbevelActivityItemBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.getLocaleString

class ForumAttachmentListAdapter(private val mContext: Context? = null) :
        RecyclerView.Adapter<ForumAttachmentListAdapter.AttachmentViewHolder>() {

    /**
     * Null until setAttachmentList is called. Until then getItemCount reports 0, so the !! in
     * onBindViewHolder is not reached.
     */
    private var forumAttachments: List<FileAttachmentDTO>? = null
    private var mCourseName: String = ""

    /**
     * Defaults to a no-op, so taps before a listener is assigned are ignored.
     */
    var onItemClickListener: ((FileAttachmentDTO, Int) -> Unit) = { _, _ -> }

    fun setAttachmentList(list: List<FileAttachmentDTO>, courseName: String) {
        this.forumAttachments = list
        mCourseName = courseName
        // Rebinds every row, because the whole list may have been replaced.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bind(forumAttachments!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = TalbevelActivityItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return AttachmentViewHolder(binding)
    }

    inner class AttachmentViewHolder(
            private val binding: TalbevelActivityItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(forumAttachment: FileAttachmentDTO, position: Int) {
            binding.tvCourseName.text = mCourseName
            binding.tvActivityName.text = forumAttachment.fileName
            binding.activityImage.setImageResource("file".getActivityIcon())
            binding.tvActivityType.text = "file".getLocaleString(mContext!!)
            // fileSize must be non-null and mContext must be set, or binding throws
            // NullPointerException.
            val fileSize = ApplicationUtil.getFileSize(forumAttachment.fileSize!!)
            binding.tvSubDetail2.text = mContext.getString(R.string.filesize) + ": " + fileSize
            binding.cardViewCourse.setOnClickListener {
                // The position passed is the one captured when the row was bound.
                onItemClickListener.invoke(forumAttachment, position)
            }
        }
    }

    override fun getItemCount(): Int = forumAttachments?.size ?: 0
}
