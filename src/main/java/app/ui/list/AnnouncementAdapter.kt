/*
 * Binds announcement records to list rows that show the subject, a formatted creation date, a
 * plain-text description and an attachment badge tinted with the color passed in. The item list is
 * fixed at construction and read by position. Each row and each attachment badge gets its own
 * AnnouncementClickListener with this adapter, the record and a different type value. The
 * companion holds extension lists grouped into images, videos and documents, shared by all
 * instances.
 */
package app.ui.list

import androidx.core.graphics.ColorUtils
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.AnnouncementDTO
import com.talbevel.app.ui.databinding.AnnouncementListItemBinding
import com.talbevel.app.util.ApplicationUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * tintColor is used at full strength for the attachment icon and count, and at low alpha for the
 * badge background.
 */
class AnnouncementAdapter(val tintColor: Int, val items: ArrayList<AnnouncementDTO.Data>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lowercase extensions with a leading dot, grouped by kind. They are created once for the
     * class.
     */
    companion object {
        val imageExtensions = arrayListOf(
                ".jpg",
                ".jpeg",
                ".png",
                ".svg",
                ".webp",
                ".bmp"
            )

        val videoExtensions = arrayListOf(
                ".flv",
                ".avi",
                ".mp4",
                ".3gp",
                ".wmv",
                ".mov"
            )

        val documentsExtensions = arrayListOf(
                ".doc",
                ".docx",
                ".html",
                ".htm",
                ".odt",
                ".xls",
                ".xlsx",
                ".ods",
                ".ppt",
                ".pptx",
                ".txt"
            )
    }

    class AnnouncementViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Set in onCreateViewHolder right after the holder is built.
         */
        lateinit var binding: AnnouncementListItemBinding
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AnnouncementViewHolder
        val announcement = items[position]

        viewHolder.binding.let { binding ->
            binding.tvAnnouncementTitle.text = announcement.subject

                val timeStamp = announcement.createTime
                // createTime is a string of seconds and is forced non-null. A value of 0 or less
                // gives an empty date instead of the epoch.
                val dtm: String = if (timeStamp!!.toLong() <= 0) {
                    ""
                } else {
                    // With the default locale, "d MMMM yyyy" prints the day without padding and
                    // the full month name.
                    val sdf = SimpleDateFormat(
                        "d MMMM yyyy",
                        Locale.getDefault()
                    )
                    val cal = Calendar.getInstance()
                    // Seconds are turned into milliseconds for Calendar, so 1 becomes 1000 ms.
                    cal.timeInMillis = timeStamp.toLong() * 1000
                    sdf.format(cal.time)
                }
                binding.tvAnnouncementTime.text = dtm

                // A null or empty discription shows no description. The HTML is converted to plain
                // text and trimmed before display.
                if (!announcement.discription.isNullOrEmpty()){
                    val announcementDesc = ApplicationUtil.getTextFromHtmlText(announcement.discription)
                    // The result of getTextFromHtmlText is forced non-null before trimming.
                    binding.tvAnnouncementDesc.text = announcementDesc!!.trim()
                } else {
                    binding.tvAnnouncementDesc.text = ""
                }

                // Attachment Layout
                val attachmentLayout = binding.attachmentLayout

                // fileAttachmentDTO is forced non-null, so an announcement with no attachment list
                // throws here.
                val attachments = announcement.fileAttachmentDTO!!.map{it.fileUrl}

                // Only attachments with a non-empty file id are counted
                val totalCount = announcement.fileAttachmentDTO!!.count { (it.fileId?.length ?: 0) > 0 }

                // The badge is hidden when no attachment has an id. For example, ids "a", "" and
                // null give a count of 1.
                if (totalCount > 0) {
                    attachmentLayout.visibility = View.VISIBLE
                    binding.attachmentCount.text = totalCount.toString()

                    // setAlphaComponent keeps the RGB of tintColor and sets its alpha to 13 out of
                    // 255, which gives a faint background.
                    binding.attachmentLayout.backgroundTintList =
                        ColorStateList.valueOf(
                            ColorUtils.setAlphaComponent(
                                tintColor,
                                13,
                            )
                        )

                    binding.ivAttachment.imageTintList = ColorStateList.valueOf(tintColor)
                    binding.attachmentCount.setTextColor(tintColor)

                    // The badge passes 1 and the row passes 0 to AnnouncementClickListener, so the
                    // two clicks can be told apart.
                    binding.attachmentLayout.setOnClickListener(
                        AnnouncementClickListener(
                            this,
                            announcement,
                            1
                        )
                    )
                } else {
                    // Hidden explicitly because rows are recycled, and a row bound earlier may
                    // have shown the badge.
                    attachmentLayout.visibility = View.GONE
                }

                viewHolder.itemView.setOnClickListener(
                    AnnouncementClickListener(
                        this,
                        announcement,
                        0
                    )
                )

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AnnouncementListItemBinding.inflate(layoutInflater, parent, false)
        val viewHolder = AnnouncementViewHolder(binding.root)
        viewHolder.binding = binding
        return viewHolder
    }

    override fun getItemCount() = items.size
}
