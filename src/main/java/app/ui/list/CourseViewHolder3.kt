/*
 * Binds one in-progress course to its card. The card shows the name, category, a new or updated
 * badge, a download-state icon, format-specific icons, a progress bar for students and a cover
 * image. The cover comes only from the app's local course image folder, loaded through Glide. The
 * Glide target is kept in imageTarget so that the next bind on a recycled holder can cancel it
 * first. Three click listeners with modes 0, 1 and 2 send card, download and option taps to the
 * adapter's course callback.
 */
package app.ui.list

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talbevel.app.adapter.CourseInProgressAdapter
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.CourseItemBinding
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityIcon
import java.io.File

class CourseViewHolder3(private val adapter: CourseInProgressAdapter, val binding: CourseItemBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Target of the image load started by the latest bind; null until the first bind.
     */
    private var imageTarget: CustomTarget<Bitmap?>? = null

    fun bind(courseList: CourseListDTO, position: Int) {

        binding.nameTextView.text = courseList.courseFullName
        binding.categoryName.setText(courseList.eventcategoryname)
        // The option button appears only when the course has completion criteria text.
        if (courseList.completionCriteriaRequirement.isNullOrEmpty()) {
            binding.ivOption.visibility = View.GONE
        } else {
            binding.ivOption.visibility = View.VISIBLE
        }
        binding.categoryName.setTextColor(adapter.columnCount)
        // A value of -1 hides the download card; the icon below is still set in that case but
        // stays hidden.
        binding.cvDownload.visibility = if (courseList.courseOfflineAvailable != -1) View.VISIBLE else View.GONE
        // A value of 1 shows the download icon in orange and 2 a refresh icon in red; every other
        // value, 0 included, shows the downloaded icon in green.
        if (courseList.courseOfflineAvailable == 1) {
            binding.ivDownload.setImageResource(R.drawable.ic_item_download)
            binding.ivDownload.setColorFilter(ContextCompat.getColor(adapter.context!!, R.color.orange_app_primary_dark))
        } else if (courseList.courseOfflineAvailable == 2) {
            binding.ivDownload.setImageResource(R.drawable.ic_refresh_download)
            binding.ivDownload.setColorFilter(ContextCompat.getColor(adapter.context!!, R.color.red_failing))
        } else {
            binding.ivDownload.setImageResource(R.drawable.ic_downloaded)
            binding.ivDownload.setColorFilter(ContextCompat.getColor(adapter.context!!, R.color.green_confirm))
        }
        // Only the exact strings created and updated show a badge. Every other case hides it
        // explicitly, because a recycled holder may still show the previous course's badge.
        if (!courseList.courseLabel.isNullOrEmpty()) {
            if (courseList.courseLabel == "created") {
                binding.tvCourseLabel.visibility = View.VISIBLE
                binding.tvCourseLabel.text = adapter.context!!.getString(R.string.course_new)
            } else if (courseList.courseLabel == "updated") {
                binding.tvCourseLabel.visibility = View.VISIBLE
                binding.tvCourseLabel.text = adapter.context!!.getString(R.string.course_updated)
            } else {
                binding.tvCourseLabel.visibility = View.GONE
            }
        } else {
            binding.tvCourseLabel.visibility = View.GONE
        }

        // A package shows the package image and container, and a single activity shows the icon
        // for its activity type. Any other format hides all three, with rlCoursePackage set to
        // INVISIBLE so it keeps its space.
        when (courseList.courseFormatType) {
            "package" -> {
                binding.coursePackageImage.visibility = View.VISIBLE
                binding.rlCoursePackage.visibility = View.VISIBLE
                binding.ivSingleCourseIcon.visibility = View.GONE
            }

            "singleactivity" -> {
                binding.coursePackageImage.visibility = View.GONE
                binding.rlCoursePackage.visibility = View.INVISIBLE
                binding.ivSingleCourseIcon.visibility = View.VISIBLE

                val icon = courseList.courseActivityType.getActivityIcon()
                binding.ivSingleCourseIcon.setImageResource(icon)
            }

            else -> {
                binding.coursePackageImage.visibility = View.GONE
                binding.rlCoursePackage.visibility = View.INVISIBLE
                binding.ivSingleCourseIcon.visibility = View.GONE
            }
        }
        // The bar is shown only for the student role, but its progress value below is set in every
        // case.
        if (courseList.userRole != ApplicationConstantBase.STUDENT_ROLE) {
            binding.courseProgress.visibility = View.GONE
        } else {
            binding.courseProgress.visibility = View.VISIBLE
        }
        // Turns text such as " 42.5% " into "42.5", then 42.5f and finally 42, and empty text
        // gives 0. Text that is not a number once the % is removed makes toFloat throw.
        var courseCompleted = courseList.courseProgress.trim().replace("%", "")
        binding.courseProgress.progress = if (courseCompleted.isNotEmpty()) courseCompleted.toFloat().toInt() else 0

        // Stays null when the course has no image URL. Otherwise only the URL's file name is used,
        // looked up in the local course images folder, so the image is never fetched from the
        // network here.
        var courseImageFile: File? = null
        if (courseList.image_url != null && courseList.image_url!!.isNotEmpty()) {
            val courseImageLocalPath =
                ApplicationUtil.getCourseImagesFolderPath() + File.separator + ApplicationUtil.getFileNameWithExt(
                    courseList.image_url
                )
            courseImageFile = File(courseImageLocalPath)
        }
        // Clearing the earlier target stops a still-running load for the previous course from
        // landing on this recycled row.
        imageTarget?.let { Glide.with(adapter.context!!).clear(it) }
        imageTarget = Glide.with(adapter.context!!)
            .asBitmap()
            .load(courseImageFile)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.drawable.bg_course_default_image)
            .override(480, 270)
            .into(object : CustomTarget<Bitmap?>() {
                // Called when this target is cleared, as happens on the next bind, and resets the
                // view to the placeholder.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.ivCourseImage.setImageDrawable(placeholder)
                }

                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    binding.ivCourseImage.setImageBitmap(bitmap)
                }

                // A failed load, such as a missing file, falls back to the default course image.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.ivCourseImage.setImageResource(R.drawable.bg_course_default_image)
                }
            })

        // Modes 0, 1 and 2 mark card, download and option taps; CourseItemClickListener3 passes
        // all three to the same callback.
        binding.cardViewCourse.setOnClickListener(CourseItemClickListener3(adapter,courseList, position,0))
        binding.cvDownload.setOnClickListener(CourseItemClickListener3(adapter,courseList, position, 1))
        binding.ivOption.setOnClickListener(CourseItemClickListener3(adapter,courseList, position, 2))


    }
}
