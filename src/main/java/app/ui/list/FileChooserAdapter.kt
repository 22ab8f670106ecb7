/*
 * Lists the chosen files plus one trailing "add" row, so the count is always files.size + 1. A
 * null list shows just the add row. View type 1 inflates add_item_uploader into a
 * SimpleViewHolder; type 0 inflates item_uploader into a HeaderViewHolder. Taps go to the
 * ItemFileUploaderCallback: directly from the add row, and through FileItemClickListener for
 * showing or deleting a file row. colorInt, used for the tint and stroke in every row, is chosen
 * at construction.
 */
package app.ui.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.FileChooseDto
import com.talbevel.app.interfaces.ItemFileUploaderCallback
import com.talbevel.app.ui.R
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.isAppInDarkMode
import com.talbevel.app.util.setFileTypeIcon

class FileChooserAdapter(
    val context: Context,
    val callback: ItemFileUploaderCallback,
    color: Int,
    val iconColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var files: ArrayList<FileChooseDto>? = null
    /**
     * The colour is computed once, so a dark-mode change after construction keeps the old colour
     * until a new adapter is made.
     */
    val colorInt: Int = if (context.isAppInDarkMode()) {
        ContextCompat.getColor(context, R.color.dark_sub_title)
    } else {
        color
    }

    // the last row is the "add file" item
    override fun getItemViewType(position: Int): Int {
        // With 3 files, positions 0 to 2 are type 0 and position 3 is type 1. With a null list,
        // position 0 is the add row.
        return if (position == files?.size ?: 0) {
            1
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        return (files?.size ?: 0) + 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return if (viewType == 1) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.add_item_uploader, parent, false)
            SimpleViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_uploader, parent, false)
            HeaderViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val color = colorInt
        if (holder is SimpleViewHolder) {
            holder.itemView.run {
                findViewById<ImageView>(R.id.iv_icon).imageTintList = ColorStateList.valueOf(color)
                findViewById<ConstraintLayout>(R.id.cl_layout).setOnClickListener { callback.onAddFileClick() }
            }
        } else {
            (holder as HeaderViewHolder).itemView.run {
                // A missing list leaves the file row unbound rather than throwing.
                val file = files?.get(position) ?: return@run
                val tvName = findViewById<TextView>(R.id.tv_name)
                val ivType = findViewById<ImageView>(R.id.iv_type)
                val ivIcon = findViewById<ImageView>(R.id.iv_icon)
                // The cast assumes cars_bg is a GradientDrawable. Any other drawable type throws
                // here, outside the try.
                val background = this@FileChooserAdapter.context.getDrawable(R.drawable.cars_bg) as GradientDrawable
                ivIcon.background = ApplicationUtil.changeStrokeColor(background, color)
                ivType.backgroundTintList = ColorStateList.valueOf(color)
                ivType.imageTintList = ColorStateList.valueOf(iconColor)
                try {
                    // A URI entry gets its extension from the content resolver's MIME type; a
                    // plain entry gets it from its trimmed file name. A null extension passes
                    // resource 0, which clears the icon.
                    val fileExt: String? = if (file.isUri) {
                        val uri: Uri = Uri.parse(file.filePath)
                        val mime = MimeTypeMap.getSingleton()
                        mime.getExtensionFromMimeType(this@FileChooserAdapter.context.contentResolver.getType(uri))
                    } else {
                        ApplicationUtil.getFileExt(file.fileName.trim())
                    }
                    ivIcon.setImageResource(if (fileExt == null) 0 else fileExt.setFileTypeIcon())
                } catch (e: Exception) {
                    ApplicationUtil.loggerInfo(e)
                }
                tvName.text = file.fileName
                // The listeners capture the bind-time position. A delete calls
                // notifyDataSetChanged, which rebinds every row so the remaining positions are
                // refreshed.
                findViewById<ConstraintLayout>(R.id.cl_layout).setOnClickListener(
                    FileItemClickListener(this@FileChooserAdapter, position, FileItemClickListener.ACTION_SHOW)
                )
                ivType.setOnClickListener(
                    FileItemClickListener(this@FileChooserAdapter, position, FileItemClickListener.ACTION_DELETE)
                )
            }
        }


    }

}
