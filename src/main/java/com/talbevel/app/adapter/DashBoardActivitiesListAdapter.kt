/*
 * Lists activity-type summaries from activityList. Each row shows an icon and a background colour
 * derived from its type, a localized type name, an activity count and a badge for new activities.
 * On the screen named "MapleDashBoardScreen" at most eight rows are shown; elsewhere every item is
 * shown. Tapping a row calls onItemClickListener with its ActivityModuleDTO and position.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.ui.databinding.ActivityListBinding
import com.talbevel.app.util.getActivityBackgroundColor
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.getLocaleString
import app.ui.list.CourseListBindingHolder

/**
 * The Class DashBoardActivitiesListAdapter used to define activity list item.
 */
class DashBoardActivitiesListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var activityList: List<ActivityModuleDTO>? = null
    var onItemClickListener: (ActivityModuleDTO, Int) -> Unit = { _, _ -> }
    /**
     * Captured from the parent in onCreateViewHolder, which runs before any holder is bound, so
     * the bind can force-unwrap it.
     */
    var context: Context? = null
    var screenName: String? = null

    /**
     * With 12 activities, the dashboard screen reports 8 rows and binds only positions 0 to 7. A
     * null list reports 0 rows.
     */
    override fun getItemCount(): Int {
        return if ( screenName == "MapleDashBoardScreen"){
            if((activityList?.size ?: 0)>=8) {
                8
            }else{
                (activityList?.size ?: 0)
            }
        }else{
             (activityList?.size ?: 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val binding: ActivityListBinding = ActivityListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseListBindingHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CourseListBindingHolder).apply {
            // A position past the end of the list is skipped, and the holder keeps whatever it
            // showed before.
            if (position < activityList!!.size) {
                val courseData: ActivityModuleDTO = activityList!![position]
                // type must be non-null. Its icon and background colour string come from extension
                // functions on it, and the colour string must be one that Color.parseColor
                // accepts.
                binding.ivActivityImage.setImageResource(courseData.type!!.getActivityIcon())
                binding.ivActivityImage.setBackgroundColor(
                    Color.parseColor(
                        courseData.type!!.getActivityBackgroundColor()
                    )
                )
                binding.tvActivityType.text = courseData.type.getLocaleString(context!!)
                binding.activityCount.text = courseData.activityCount
                // A new-activity count of exactly "0" hides the badge; any other value is shown as
                // the badge text.
                if (!courseData.totalNewActivity.equals("0")) {
                    binding.activityAddedCounts.visibility = View.VISIBLE
                    binding.activityAddedCounts.text = courseData.totalNewActivity
                } else {
                    binding.activityAddedCounts.visibility = View.GONE
                }
                // The listener captures courseData and the position from the time of binding.
                binding.root.setOnClickListener {
                    onItemClickListener(
                        courseData,
                        position
                    )
                }
            }
        }
    }
}
