/*
 * Shows the courses of a package as CourseItemBinding cards inside CourseItemViewHolder2 holders.
 * The package views are always shown. Card, download and options clicks go through
 * CourseClickListener3 with the codes 0, 1 and 2. The progress bar is coloured by completion, and
 * the cover is loaded straight into ivCourseImage. There is no try block, so an exception thrown
 * while binding leaves this method.
 */
package com.talbevel.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talbevel.app.bean.CourseListDTO
import app.ui.list.CourseClickListener3
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.CourseItemBinding
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import app.ui.list.CourseItemViewHolder2
import java.io.File

/**
 * The Class CoursePackageListAdapter is used define the course list.
 */
class CoursePackageListAdapter(private val context: Context?, val courseList: ArrayList<CourseListDTO>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A no-op by default; the owner replaces it.
     */
    var onItemClickListener: (CourseListDTO, View, Int) -> Unit = { _, _, _ -> }

    /**
     * A null courseList gives zero rows, so courseList!! in onBindViewHolder is not reached while
     * the list is null.
     */
    override fun getItemCount(): Int {
        var totalItems = 0
        courseList?.let {
            totalItems = it.size
        }
        return totalItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: CourseItemBinding = CourseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseItemViewHolder2(this, binding)
    }

    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as CourseItemViewHolder2).apply {

        val coursedata = courseList!![position]
        binding.nameTextView.text = coursedata.courseFullName
        binding.categoryName.text = coursedata.eventcategoryname

        // Every row here belongs to a package, so both package views are shown without a check.
        binding.rlCoursePackage.visibility = View.VISIBLE
        binding.coursePackageImage.visibility = View.VISIBLE

        // A value of -1 hides the download button. Below, 1 and 2 pick the download and downloaded
        // icons, and every other value, -1 included, gets the request-download icon in the link
        // colour.
        if (coursedata.courseOfflineAvailable != -1) {
            binding.cvDownload.visibility = View.VISIBLE
        } else {
            binding.cvDownload.visibility = View.GONE
        }

        if (coursedata.courseOfflineAvailable == 1) {
            binding.ivDownload.setImageResource(R.drawable.ic_download_course)
            // context must be non-null while binding. The constructor accepts null, but each
            // colour lookup and the Glide call force-unwrap it.
            binding.ivDownload.setColorFilter(ContextCompat.getColor(context!!, R.color.maple_accent_color))
        } else if (coursedata.courseOfflineAvailable == 2) {
            binding.ivDownload.setImageResource(R.drawable.ic_downloaded_course)
            binding.ivDownload.setColorFilter(ContextCompat.getColor(context!!, R.color.green_offline_icon))
        } else {
            binding.ivDownload.setImageResource(R.drawable.ic_request_download)
            binding.ivDownload.setColorFilter(ContextCompat.getColor(context!!, R.color.hyperLinkTextColor))
        }
            binding.cardViewCourse.setOnClickListener(CourseClickListener3(this@CoursePackageListAdapter, coursedata, position, 0))
            binding.cvDownload.setOnClickListener(CourseClickListener3(this@CoursePackageListAdapter, coursedata, position, 1))
            binding.ivOption.setOnClickListener(CourseClickListener3(this@CoursePackageListAdapter, coursedata, position, 2))

            // Only position 0 shows the highlight card, and the else branch clears it on recycled
            // holders.
            binding.cVClickedCard.visibility = if (position == 0) View.VISIBLE else View.GONE


        // The role decides only the bar's visibility; tvProgress is not hidden for other roles.
        val showProgress = ( ApplicationConstantBase.STUDENT_ROLE==coursedata.userRole)

        if (!showProgress) {
            binding.courseProgress.visibility = View.GONE
        } else {
            binding.courseProgress.visibility = View.VISIBLE
        }
        val courseProgress = coursedata.courseProgress
        // A null or empty progress skips the block and leaves the bar value, text and tint
        // untouched.
        if (null != courseProgress && !courseProgress.isEmpty()) {
            // The number before the first '%' is rounded. For example, "99.5%" gives 100, which
            // turns the bar green, while "42%" gives 42 and stays orange.
            val index = courseProgress!!.indexOf('%')
            val strProgress = coursedata.courseProgress!!.substring(0, index)
            val valueProgress: Int
            valueProgress = if (strProgress.isNotEmpty()) {
                Math.round(strProgress.toDouble()).toInt()
            } else {
                0
            }
            binding.courseProgress.progress = valueProgress

            binding.tvProgress.text = valueProgress.toString() + "%"
            if (valueProgress == 100) {
                binding.courseProgress.progressTintList = ColorStateList.valueOf(Color.parseColor("#00c900"))
            } else {
                binding.courseProgress.progressTintList = ColorStateList.valueOf(Color.parseColor("#FF6803"))
            }

        }


        val imageUrl = coursedata.image_url
        var file: File? = null
        BitmapFactory.decodeResource(binding.ivCourseImage.context.resources, R.drawable.ic_course_default)
        if (!imageUrl.isNullOrEmpty() && imageUrl.isNotEmpty()) {
            val path = ApplicationUtil.getCourseImagesFolderPath() + File.separator + ApplicationUtil.getFileNameWithExt(imageUrl)
            file = File(path)
        }
        // The decode size is taken from ivCourseImage's current width and height. With no
        // image_url, file is null and the ic_course_default error drawable is shown.
        Glide.with(context!!)
            .asBitmap()
            .load(file)
            .error(R.drawable.ic_course_default)
            .override(binding.ivCourseImage.width, binding.ivCourseImage.height)
            .into(binding.ivCourseImage)
    }
  }
}
