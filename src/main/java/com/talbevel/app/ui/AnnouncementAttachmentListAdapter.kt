/*
 * RecyclerView adapter that shows announcement file attachments as cards with the file name,
 * formatted size, and an icon and background color chosen from the file extension.
 * setAttachmentList replaces the whole list and redraws it, and a card click is forwarded to
 * onItemClickListener with the file and its position.
 */
package com.talbevel.app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talbevel.app.bean.AnnouncementDTO
import com.talbevel.app.uilib.databinding.TalbevelActivityItemBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getFileTypeBackgroundColor
import com.talbevel.app.util.setFileTypeIcon

class AnnouncementAttachmentListAdapter(private val _context: Context? = null) : RecyclerView.Adapter<AnnouncementAttachmentListAdapter.AnnouncementAttachmentViewHolder>(){
    private var announcementAttachment : ArrayList<AnnouncementDTO.Data.AnnouncementFileDTO>? = null
    /**
     * The default does nothing, so clicks before a listener is assigned are ignored.
     */
    var onItemClickListener: (AnnouncementDTO.Data.AnnouncementFileDTO, Int) -> Unit = { _, _ ->  }

    override fun getItemCount(): Int {
        // Zero rows until setAttachmentList is called.
        return announcementAttachment?.size ?: 0
    }

    fun setAttachmentList(list: ArrayList<AnnouncementDTO.Data.AnnouncementFileDTO>) {
        // The adapter keeps the caller's list reference, and notifyDataSetChanged redraws every
        // row.
        announcementAttachment = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AnnouncementAttachmentViewHolder, position: Int) {
        holder.bind(announcementAttachment?.get(position)!!, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementAttachmentViewHolder {
        // Inflation uses _context, so the adapter must be built with a non-null context; bind
        // relies on it too.
        val itemBinding = TalbevelActivityItemBinding.inflate(LayoutInflater.from(_context), parent, false)
        return AnnouncementAttachmentViewHolder(itemBinding)
    }

    inner class AnnouncementAttachmentViewHolder(private val binding: TalbevelActivityItemBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(announcementAttachments: AnnouncementDTO.Data.AnnouncementFileDTO, pos: Int) {
            binding.tvActivityName.text = announcementAttachments.fileName
            // The shared item layout has a course name row, which is hidden for attachments.
            binding.tvCourseName.visibility = View.GONE

            val fileSize = ApplicationUtil.getFileSize(announcementAttachments.fileSize)
            binding.tvSubDetail2.text = _context!!.getString(R.string.csl_details_file_size) + ": " + fileSize

            val fileExt = ApplicationUtil.getFileExt(announcementAttachments.fileName)
            // fileExt must be non-null here. The extension maps to an icon resource and a color
            // string, and Color.parseColor throws if that string is not a valid color.
            binding.activityImage.setImageResource(fileExt!!.setFileTypeIcon())
            binding.activityImage.setBackgroundColor(Color.parseColor(fileExt.getFileTypeBackgroundColor()))
            binding.cardViewCourse.setOnClickListener {
                // pos is captured when the row is bound and passed unchanged on click.
                onItemClickListener.invoke(announcementAttachments, pos)
            }
        }
    }
}
