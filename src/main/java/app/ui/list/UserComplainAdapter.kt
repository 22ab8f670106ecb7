/*
 * Binds support ticket replies to rows showing the author's name, a relative time, the comment
 * rendered from HTML and a profile picture. The picture is read from a local PNG whose path
 * depends on whether the author is the signed-in user, with a bundled default icon as fallback.
 * The chosen Bitmap is then handed to Glide. The constructor context is used for inflation,
 * resources and the relative time.
 */
package app.ui.list

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.util.HtmlTextConverter
import com.bumptech.glide.Glide
import com.talbevel.app.bean.UserComplainListDTO
import com.talbevel.app.ui.R
import com.talbevel.app.ui.UiHelper
import com.talbevel.app.ui.databinding.ItemSupportUserListBinding
import com.talbevel.app.util.ApplicationUtil
import java.io.File

class UserComplainAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null gives no rows, and onBindViewHolder returns without changes if it is null.
     */
    var replies: List<UserComplainListDTO.UserComplainDTO.UserComplainReplyDTO>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SupportUserViewHolder
        val dto = replies?.get(position) ?: return
        // From Android N onward HtmlTextConverter renders the comment. Older versions use
        // Html.fromHtml without flags.
        val text: Spanned =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) HtmlTextConverter.fromHtml(
                dto.comment
            ) else Html.fromHtml(dto.comment)

        val binding = viewHolder.binding

        binding.username.text = dto.name
        binding.duration.text = ApplicationUtil.getAgoTime(dto.createdAt, context)
        binding.catComment.text = text

        val createdBy = dto.createdBy
        // For the signed-in user the path is <talbevel folder>/<id>/user.PNG. For anyone else it
        // is the participants folder, a separator, the id and ".PNG", so id 42 gives .../42.PNG.
        val profileImagePath =
            if (ApplicationUtil.userId.equals(createdBy))
                ApplicationUtil.getTalbevelFolderPath() + File.separator + createdBy + File.separator + "user.PNG"
            else UiHelper.concatFour(
                ApplicationUtil.getParticipantsFolderPath(),
                File.separator,
                dto.createdBy,
                ".PNG"
            )


        val file = File(profileImagePath)

        // If the file is missing, the default icon is used. A file that exists but cannot be
        // decoded yields null, and the default icon is used then too.
        val img: Bitmap = if (file.exists()) {
            val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
            myBitmap ?: BitmapFactory.decodeResource(context!!.resources, R.drawable.default_user_icon)!!
        } else {
            BitmapFactory.decodeResource(context!!.resources, R.drawable.default_user_icon)!!
        }

        // Glide receives a Bitmap that is already decoded, so it reads no file here.
        Glide.with(ApplicationUtil.context).load(img)
            .into(binding.userImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the constructor context, not the parent's.
        val layoutInflater = LayoutInflater.from(context)
        val binding = ItemSupportUserListBinding.inflate(layoutInflater, parent, false)
        return SupportUserViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (replies == null) 0 else replies!!.size
    }
}
