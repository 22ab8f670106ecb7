/*
 * Binds one completion-criterion row: its title, a click listener, restriction styling and an icon
 * picked by criteria group. An "Activities" criterion that is not fully available gets a faint
 * tinted card and a restriction icon. Otherwise the card defaults captured at inflation are
 * restored, because recycled holders keep styling from earlier rows. The icon comes from the file
 * extension or module name for activities, from a fixed drawable for the other known groups, or is
 * blanked for unknown groups.
 */
package app.ui.list

import androidx.core.graphics.ColorUtils
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.CourseCompletionCriteriaDTO
import com.talbevel.app.uilib.ResourceIds
import com.talbevel.app.uilib.databinding.TalbevelCourseCompletionInnerItemBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityBackgroundColor
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.getFileTypeBackgroundColor
import com.talbevel.app.util.setFileTypeIcon
import resources.ColorResolver

class InnerCriteriaViewHolder(val criteriaAdapter: InnerCriteriaAdapter,val binding: TalbevelCourseCompletionInnerItemBinding) :
    RecyclerView.ViewHolder(binding.root){

        /**
         * Captured once at construction, before any bind changes the views, so later binds can
         * restore the inflated look.
         */
        private val defaultCardBackground = binding.clInnerCard.background
        private val defaultCardTint = binding.clInnerCard.backgroundTintList
        private val defaultIconTint = binding.ivActivityImage.imageTintList

        fun bind(lists: CourseCompletionCriteriaDTO.CompletionCriteriaValueModel){
            val binding = binding
            binding.tvTitle.text = lists.name

            // A new listener is set on each bind, replacing the one left from the row this holder
            // showed before.
            binding.clInnerCard.setOnClickListener(ClickActionListener(lists,criteriaAdapter,2))
            if(lists.criteriagroup=="Activities") {
                // Both flags must be exactly true; a null flag counts as unavailable.
                if(lists.cmCourseAvail==true && lists.cmAvail==true){
                    binding.ivRestrict.visibility = View.GONE
                    binding.clInnerCard.background = defaultCardBackground
                    binding.clInnerCard.backgroundTintList = defaultCardTint
                }else{
                    binding.ivRestrict.visibility = View.VISIBLE
                    val adapter = criteriaAdapter
                    // Dark mode tints with a fixed resource color; light mode uses the adapter's
                    // tintColor, which must then be non-null. Alpha 13 of 255 makes the tint about
                    // 5% opaque.
                    if (adapter.darkMode == true) {
                        binding.clInnerCard.setBackgroundResource(ResourceIds.drawable.rounded_export_back)
                        binding.clInnerCard.backgroundTintList =
                            ColorStateList.valueOf(
                                ColorUtils.setAlphaComponent(
                                    ColorResolver.getColor(
                                        adapter.mContext,
                                        ResourceIds.color.activity_background_color
                                    ), 13
                                )
                            )
                    } else {
                        binding.clInnerCard.setBackgroundResource(ResourceIds.drawable.rounded_export_back)
                        binding.clInnerCard.backgroundTintList =
                            ColorStateList.valueOf(
                                ColorUtils.setAlphaComponent(
                                    adapter.tintColor!!,
                                    13
                                )
                            )
                    }
                    // The eye-strike icon shows only when course availability is false; in every
                    // other restricted case, such as cmCourseAvail true but cmAvail false, the
                    // lock shows.
                    binding.ivRestrict
                        .setImageResource(
                            if (lists.cmCourseAvail==false)
                                ResourceIds.drawable.ic_eye_strike
                            else
                                ResourceIds.drawable.ic_restrict_lock
                        )
                    }
            }else{
                binding.ivRestrict.visibility = View.GONE
            }

            val imageActivity = binding.ivActivityImage
            when (lists.criteriagroup) {
                "Activities" -> {
                    // Resets the icon tint, because the fixed-icon branch below applies a
                    // subheading tint that would otherwise carry over to a recycled row.
                    imageActivity.imageTintList = defaultIconTint
                    if(lists.modname=="resource"){
                        // Resource modules are keyed by file extension. A null extension fails the
                        // non-null assertion, and a malformed color string makes Color.parseColor
                        // throw IllegalArgumentException; the adapter's catch logs both.
                        val fileExt = ApplicationUtil.getFileExt(lists.fileName)!!
                        imageActivity.setImageResource(fileExt.setFileTypeIcon())
                        imageActivity.setBackgroundColor(Color.parseColor(fileExt.getFileTypeBackgroundColor()))
                    }else{
                        imageActivity.setImageResource(lists.modname!!.getActivityIcon())
                        imageActivity.setBackgroundColor(Color.parseColor(lists.modname!!.getActivityBackgroundColor()))
                    }

                }
                "Date", "Days", "Self", "Grade", "Dependencies", "Approval", "Unenrol" -> {
                    // The else can only be "Unenrol", since the enclosing branch admits just these
                    // seven names.
                    val drawableResId = when (lists.criteriagroup) {
                        "Date" -> ResourceIds.drawable.ic_calender
                        "Days" -> ResourceIds.drawable.ic_timer
                        "Self" -> ResourceIds.drawable.ic_profile_circle
                        "Grade" -> ResourceIds.drawable.ic_grade
                        "Dependencies" -> ResourceIds.drawable.ic_my_courses_fill
                        "Approval" -> ResourceIds.drawable.nav_course_new
                        else -> ResourceIds.drawable.ic_profile_fill
                    }
                    imageActivity.setImageResource(drawableResId)
                    imageActivity.setBackgroundColor(Color.TRANSPARENT)
                    imageActivity.imageTintList = ColorStateList.valueOf(ColorResolver.getColor(criteriaAdapter.mContext, ResourceIds.color.mel_dark_light_subheading_text_color))
                }
                else -> {
                    // Unknown groups get a blank image and background, and the tint is left as it
                    // was.
                    imageActivity.setImageResource(android.R.color.transparent)
                    imageActivity.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
}
