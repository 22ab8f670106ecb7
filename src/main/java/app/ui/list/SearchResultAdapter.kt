/*
 * Renders global search results as one flat list that mixes section labels with result rows.
 * Entries whose searchType is "Label" become label rows bound through TextHolder, and all others
 * use GlobalSearchViewHolder. A result row is styled by its label: "course", "activity", "topic"
 * or anything else. Callers assign items and tintColor, and tintColor must be set before any label
 * row is bound.
 */
package app.ui.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.SearchArrDTO
import com.talbevel.app.uilib.ResourceIds
import com.talbevel.app.uilib.databinding.TalbevelGlobalSearchlistRowBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityBackgroundColor
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.getFileTypeBackgroundColor
import com.talbevel.app.util.setFileTypeIcon
import resources.ColorResolver

class SearchResultAdapter(val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private val VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LABEL = 1
    var items: List<SearchArrDTO>? = null
    var tintColor: Int? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // An entry becomes a label row only when items is non-null and its searchType is exactly
        // "Label".
        return if (items != null && items!![position].searchType == "Label") {
            VIEW_TYPE_LABEL
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_LABEL) {
            // Label rows inflate the plain item_textview layout rather than the search-row
            // binding.
            return TextHolder(this,LayoutInflater.from(context)
                .inflate(ResourceIds.layout.item_textview, parent, false))
        }
        val binding =
            TalbevelGlobalSearchlistRowBinding.inflate(layoutInflater, parent, false)
        return GlobalSearchViewHolder(this, binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dto: SearchArrDTO = items!![position]
        if (holder is GlobalSearchViewHolder) {
            val binding = holder.binding
            // Courses get a tinted course icon on a transparent background and no subtitle.
            if (dto.label == "course") {
                binding.ivActivityImage
                    .setImageResource(ResourceIds.drawable.ic_my_courses_fill)
                binding.ivActivityImage.imageTintList =
                    ColorStateList.valueOf(
                        ColorResolver.getColor(
                            this.context!!,
                            ResourceIds.color.mel_dark_light_subheading_text_color
                        )
                    )
                binding.ivActivityImage.setBackgroundColor(Color.TRANSPARENT)
                binding.tvSubTitle.visibility = View.GONE
            } else if (dto.label == "activity") {
                // Clears any tint left by a course binding so the colored activity icons show as
                // drawn.
                binding.ivActivityImage.imageTintList = null
                val moduleName = dto.moduleName
                if (moduleName != null) {
                    var imageResId: Int
                    var backgroundColor: String?
                    if (moduleName == "resource") {
                        // As with completion criteria, resource modules use the file-extension
                        // icon and color; other modules use their module name.
                        val fileExt = ApplicationUtil.getFileExt(dto.fileName)!!
                        imageResId = fileExt.setFileTypeIcon()
                        backgroundColor = fileExt.getFileTypeBackgroundColor()
                    } else {
                        imageResId = moduleName.getActivityIcon()
                        backgroundColor = moduleName.getActivityBackgroundColor()
                    }
                    binding.ivActivityImage.setImageResource(imageResId)
                    binding.ivActivityImage.setBackgroundColor(Color.parseColor(backgroundColor))
                }
                binding.tvSubTitle.visibility = View.GONE
            } else if (dto.label == "topic") {
                // Only topic rows show a subtitle, which holds the course name, and their icon is
                // blanked.
                binding.tvSubTitle.visibility = View.VISIBLE
                binding.tvSubTitle.text = dto.courseName
                binding.ivActivityImage.setImageResource(android.R.color.transparent)
                binding.ivActivityImage.setBackgroundColor(Color.TRANSPARENT)
            }else{
                // Other labels only hide the subtitle, so the icon stays as the recycled row left
                // it.
                binding.tvSubTitle.visibility = View.GONE
            }
            // The title always comes from topicName, whatever the label.
            binding.tvTitle.text = dto.topicName
            // Each bind attaches a new listener carrying the current entry, replacing the one from
            // the row previously shown here.
            binding.mainsearchList.setOnClickListener(ClickActionListener(dto,this,5))
        } else if (holder is TextHolder) {
            holder.textView?.text = dto.searchTypeName
            // Throws NullPointerException if tintColor was never assigned.
            holder.textView?.setTextColor(tintColor!!)
            // A float passed to textSize is read as scaled pixels, so labels render at 16sp.
            holder.textView?.textSize = 16f
        }
    }
}
