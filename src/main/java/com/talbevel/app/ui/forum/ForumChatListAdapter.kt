/*
 * Shows forum discussion posts in a RecyclerView and routes each user action on a row to one
 * callback. setPostDiscussionList swaps the list and forum type and rebinds everything, and each
 * bind fills a row from its post and wires its buttons to onItemClickListener with an action name
 * and position. Tapping a reply's card looks up its parent post, stores that index in
 * parentPosition and rebinds it, so the next bind of that row tints it briefly and then clears the
 * index. Edit and delete appear only on the viewer's own recent posts, and Reply is hidden for
 * news forums.
 */
package com.talbevel.app.ui.forum

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talbevel.app.bean.DiscussionPostListDTOSerialized
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.DiscussionChatItemBinding
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.convertTextAndBackgroundColorOfWebview
import java.io.File

class ForumChatListAdapter(
    private val _context: Context? = null,
    private val themeColor: Int = 0,
    var forumChatList: List<DiscussionPostListDTOSerialized>? = null,
    private var forumType: String? = null
) : RecyclerView.Adapter<ForumChatListAdapter.ForumChatViewHolder>() {

    /**
     * Lazy, but first read while the adapter is being constructed, so _context must be non-null
     * from the start or the !! throws.
     */
    private val prefManager: SharedPreferences by lazy {
        _context!!.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
    }

    /**
     * Read once at construction; a later change to the stored format is not seen by this adapter.
     */
    private var currentDateFormat: String? = prefManager.getString("date_format", "dd MMM yyyy")

    /**
     * Receives the post, an action name ("discussionCard", "reply", "delete", "edit" or
     * "attachment") and a position; for "discussionCard" the position is the parent post's index,
     * not the tapped row.
     */
    var onItemClickListener: (DiscussionPostListDTOSerialized, String,Int) -> Unit = { _,_,_ -> }

    /**
     * -1 means no row is highlighted; otherwise it is the index of the parent post to tint on its
     * next bind.
     */
    private var parentPosition = -1

    override fun getItemCount(): Int {
        return forumChatList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ForumChatViewHolder, position: Int) {
        // A null list binds nothing, matching the zero count above.
        forumChatList?.let { holder.bind(it[position],position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumChatViewHolder {
        val binding = DiscussionChatItemBinding.inflate(LayoutInflater.from(_context), parent, false)
        return ForumChatViewHolder(binding)
    }

    private fun findPositionById(postId: String): Int {
        // Gives -1 when no post has that id; the list must be non-null here.
        return forumChatList!!.indexOfFirst { it.postid == postId }
    }

    /** A tap on a reply's quoted post: highlights the parent post (also ClickActionListener kind 15). */
    fun discussionCardClick(forumChatLists: DiscussionPostListDTOSerialized, v: View) {
        // Only posts with a parentPostId react; a top-level post tap does nothing.
        forumChatLists.parentPostId?.let { parentPostId ->
            parentPosition = findPositionById(parentPostId)
            onItemClickListener(forumChatLists, "discussionCard", parentPosition)
            // Rebinding the parent row makes bind see position == parentPosition and apply the
            // tint.
            notifyItemChanged(parentPosition)
        }
    }

    inner class ForumChatViewHolder(val binding: DiscussionChatItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(forumChatLists: DiscussionPostListDTOSerialized,position: Int) {
            val defaultCardColor = ContextCompat.getColor(_context!!, R.color.white)

            // Alpha 26 out of 255 gives themeColor at about 10% opacity, e.g. a solid blue becomes
            // a faint blue wash.
            if (position == parentPosition) {
                binding.llcDiscussionPost.setBackgroundColor(ColorUtils.setAlphaComponent(themeColor, 26))
                // Clear the highlight of the jumped-to parent post after a short delay
                binding.llcDiscussionPost.postDelayed({
                    binding.llcDiscussionPost.setBackgroundColor(defaultCardColor)
                    parentPosition = -1
                }, 1800)
            } else {
                binding.llcDiscussionPost.setBackgroundColor(defaultCardColor)
            }

            // Bind basic text data
            binding.ctvUserName.text = forumChatLists.username
            // A reply shows the quoted parent message as its subject when one exists, otherwise
            // its own subject, with HTML stripped.
            val cleanSubject = ApplicationUtil.htmlToText(
                if (!forumChatLists.parentPostMsg.isNullOrEmpty()) forumChatLists.parentPostMsg else forumChatLists.subject
            ).trim()
            binding.ctvSubject.text = "Re: $cleanSubject"
            var userName: String? = forumChatLists.getUserName()
            binding.vVertLine.setBackgroundColor(themeColor)
            // Falls back to the signed-in user's name when the post has none.
            binding.tvUserName.text = if (!userName.isNullOrEmpty()) forumChatLists.getUserName() else ApplicationUtil.userName

            binding.ctvDate.text =
                ApplicationUtil.formatDateString(forumChatLists.timemodified.toLong(), currentDateFormat)

            val discussionString = forumChatLists.message.toString()
            // The message HTML is recoloured for the context and loaded with no base URL.
            binding.wvMsg.loadDataWithBaseURL(
                null,
                discussionString.convertTextAndBackgroundColorOfWebview(_context!!),
                "text/html",
                "UTF-8",
                null
            )

            // The viewer's own avatar and other participants' avatars are read from different
            // folders, keyed by the post's userid.
            val imagePath = if (ApplicationUtil.userId.equals(forumChatLists.userid))
                ApplicationUtil.getTalbevelFolderPath() + File.separator + forumChatLists.userid + File.separator + "user" + ".PNG"
            else {
                ApplicationUtil.getParticipantsFolderPath() + File.separator + forumChatLists.userid + ".PNG"
            }
            val imgFile = File(imagePath)
            // A missing or undecodable avatar file falls back to the bundled drawable.
            val bitmap = if (imgFile.exists()) {
                BitmapFactory.decodeFile(imgFile.absolutePath) ?: BitmapFactory.decodeResource(
                    _context!!.resources,
                    R.drawable.talbevel_individual_training_resources_9_1
                )!!
            } else {
                BitmapFactory.decodeResource(
                    _context!!.resources,
                    R.drawable.talbevel_individual_training_resources_9_1
                )!!
            }


            // Glide receives an already decoded bitmap, so it only displays it here.
            Glide.with(ApplicationUtil.context)
                .load(bitmap)
                .into(binding.acIvImage)

            // Listeners are set again on every bind so a recycled holder reports this bind's post
            // and position, not an earlier one.
            binding.tvReply.setOnClickListener {
                onItemClickListener(forumChatLists, "reply", position)
            }

            val attachmentList = forumChatLists.getFileAttachmentDTO()
            // The attachment row shows only when the post has files, with the file count in the
            // badge.
            if (!attachmentList.isNullOrEmpty()) {
                binding.llcAttch.visibility = View.VISIBLE
                // Tint logic for attachments
                binding.acIvAttTxt.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(_context!!, R.color.talbevel_blue_5)
                    )

                if(forumChatLists.getFileAttachmentDTO().isNotEmpty()) {
                    binding.acIvAttTxt.text = forumChatLists.getFileAttachmentDTO().size.toString()
                }

            } else {
                binding.llcAttch.visibility = View.GONE
            }

            if (forumChatLists.userid == ApplicationUtil.userId) {
                // Edit and delete stay visible while timemodified + 1800 is at least the current
                // Unix time: modified at 1000, they show through 2800 and vanish from 2801; the
                // check runs only on bind.
                val postDeleteIn30mins = (forumChatLists.timemodified.toLong() + 1800) >= ApplicationUtil.getCurrentUnixTime()
                if (postDeleteIn30mins) {
                    binding.acIvDelete.visibility = View.VISIBLE
                    binding.acIvEdit.visibility = View.VISIBLE
                } else {
                    binding.acIvDelete.visibility = View.GONE
                    binding.acIvEdit.visibility = View.GONE
                }
            } else {
                binding.acIvDelete.visibility = View.GONE
                binding.acIvEdit.visibility = View.GONE
            }

            // News forums take no replies, so the Reply action is hidden there.
            if (forumType == "news") {
                binding.tvReply.visibility = View.GONE
            } else {
                binding.tvReply.visibility = View.VISIBLE
            }

            binding.acIvDelete.setOnClickListener {
                onItemClickListener(forumChatLists, "delete", position)
            }

            binding.acIvEdit.setOnClickListener {
                onItemClickListener(forumChatLists, "edit", position)
            }

            binding.llcAttch.setOnClickListener {
                onItemClickListener(forumChatLists, "attachment", position)
            }

            binding.llcDiscussionPost.setOnClickListener { discussionCardClick(forumChatLists, it) }
        }
    }

    /**
     * Replaces the list and forum type together and rebinds every row, so the news check in bind
     * uses the new type.
     */
    fun setPostDiscussionList(forumChatList: List<DiscussionPostListDTOSerialized>?, forumType: String) {
        this.forumChatList = forumChatList
        this.forumType = forumType  // Update forumType here
        this.notifyDataSetChanged()
    }
}
