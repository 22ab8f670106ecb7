/*
 * Binds each CourseListDTO in courseList to one CourseItemBinding card, held by a
 * CourseViewHolder4 that keeps this adapter. onBindViewHolder fills in the texts and the new or
 * updated label, and highlights the first row. It then shows either a topics summary (courseId
 * "-101") or the regular image, download and options views, and sets visibility by format type and
 * role. Last, it loads a local cover image through Glide. The card, download button and options
 * icon each get a CourseListClickListener2 built with the course, its position and the codes 0, 1
 * and 2. The whole bind runs inside one try block, so an exception stops the rest of that row and
 * is only logged.
 */
package com.talbevel.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talbevel.app.bean.CourseListDTO
import app.ui.list.CourseListClickListener2
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.CourseItemBinding
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityIcon
import app.ui.list.CourseImageTarget
import app.ui.list.CourseViewHolder4
import java.io.File

/**
 * The Class CourseListAdapter is used define the course list.
 */
class CourseListAdapter(_context: Context, private val textColor: Int, private val courseList:List<CourseListDTO>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = _context
    /**
     * The default is a no-op lambda that takes the course, a view and an int; the owner replaces
     * it.
     */
    var onItemClickListener: (CourseListDTO, View, Int) -> Unit = { _, _, _ -> }
    /**
     * Fixed at true, so the first-row highlight block below always runs.
     */
    private val showClickedCard: Boolean = true

    /**
     * A null courseList counts as zero rows, so no bind is requested then.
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
            return CourseViewHolder4(this, binding)
    }

    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as CourseViewHolder4).apply {
            // courseList is non-null here because getItemCount returns zero for null, so no bind
            // happens in that case.
            val coursedata = courseList!![position]
            try {
                binding.nameTextView.text = coursedata.courseFullName
                binding.categoryName.text = coursedata.eventcategoryname
                binding.categoryName.setTextColor(textColor)

                // Code 0 marks the whole card. Code 1 is used for the download button and code 2
                // for the options icon below.
                binding.cardViewCourse.setOnClickListener(CourseListClickListener2(this@CourseListAdapter, coursedata, position, 0))
                // Only "created" and "updated" show the label; all other values, including a null
                // or empty label, hide it.
                if (!coursedata.courseLabel.isNullOrEmpty()) {
                    if (coursedata.courseLabel == "created") {
                        binding.tvCourseLabel.visibility = View.VISIBLE
                        binding.tvCourseLabel.text =
                            context.getString(R.string.created_new)
                    } else if (coursedata.courseLabel == "updated") {
                        binding.tvCourseLabel.visibility = View.VISIBLE
                        binding.tvCourseLabel.text =
                            context.getString(R.string.updated)
                    } else {
                        binding.tvCourseLabel.visibility = View.GONE
                    }
                } else {
                    binding.tvCourseLabel.visibility = View.GONE
                }
                if (showClickedCard) {
                    // Only the row at position 0 shows cVClickedCard, and the else branch clears
                    // it when a recycled holder is bound at another position.
                    if (position == 0)
                        binding.cVClickedCard.visibility = View.VISIBLE
                    else binding.cVClickedCard.visibility = View.GONE
                }
                // A courseId of "-101" is drawn as a topics row. Only llTopics with its content
                // count stays visible, and the image, download, options and content views are
                // hidden.
                if ("-101" == coursedata.courseId) {
                    binding.llTopics.visibility = View.VISIBLE
                    binding.llcCourseImage.visibility = View.GONE
                    binding.cvDownload.visibility = View.GONE
                    binding.ivOption.visibility = View.GONE
                    binding.content.visibility = View.GONE

                    binding.tvCount.text = (coursedata.topicContentCount)
                } else {
                    binding.llTopics.visibility = View.GONE
                    binding.llcCourseImage.visibility = View.VISIBLE

                    // The options icon and its listener are set up only when
                    // completionCriteriaRequirement has text.
                    if (coursedata.completionCriteriaRequirement.isNullOrEmpty()) {
                        binding.ivOption.visibility = View.GONE
                    } else {
                        binding.ivOption.visibility= View.VISIBLE
                        binding.ivOption.setOnClickListener(CourseListClickListener2(this@CourseListAdapter, coursedata, position, 2))
                    }

                    // A value of -1 hides the download button and any other value shows it.
                    if (coursedata.courseOfflineAvailable != -1) {
                        binding.cvDownload.visibility = View.VISIBLE
                    } else {
                        binding.cvDownload.visibility = View.GONE
                    }
                    binding.content.visibility = View.VISIBLE
                }

                // This runs for topics rows too, so the icon is set even while cvDownload is
                // hidden. The value 1 gets the download look and 2 the downloaded look. Every
                // other value gets the request-download icon in the link colour.
                if (coursedata.courseOfflineAvailable == 1) {
                    binding.ivDownload.setImageResource(R.drawable.ic_download_course)
                    binding.ivDownload.setColorFilter(ContextCompat.getColor(context, R.color.maple_accent_color))
                } else if (coursedata.courseOfflineAvailable == 2) {
                    binding.ivDownload.setImageResource(R.drawable.ic_downloaded_course)
                    binding.ivDownload.setColorFilter(ContextCompat.getColor(context, R.color.green_offline_icon))
                } else {
                    binding.ivDownload.setImageResource(R.drawable.ic_request_download)
                    binding.ivDownload.setColorFilter(ContextCompat.getColor(context, R.color.hyperLinkTextColor))
                }

                binding.cvDownload.setOnClickListener(CourseListClickListener2(this@CourseListAdapter, coursedata, position, 1))
                // For a single-activity course the icon comes from courseActivityType. A null type
                // makes the !! throw, and the catch logs it.
                if ("singleactivity" == coursedata.courseFormatType) {
                    binding.ivSingleCourseIcon.visibility = View.VISIBLE
                    val courseIcon = coursedata.courseActivityType?.getActivityIcon()
                    binding.ivSingleCourseIcon.setImageResource(courseIcon!!)
                } else {
                    binding.ivSingleCourseIcon.visibility = View.GONE
                }
                // This runs after the download visibility above, so a package course hides
                // cvDownload whatever courseOfflineAvailable holds.
                if ("package" == coursedata.courseFormatType) {
                    binding.cvDownload.visibility = View.GONE
                    binding.rlCoursePackage.visibility = View.VISIBLE
                    binding.coursePackageImage.visibility = View.VISIBLE
                } else {
                    binding.rlCoursePackage.visibility = View.GONE
                    binding.coursePackageImage.visibility = View.GONE
                }

                // Progress is only shown to students
                val showProgress = (ApplicationConstantBase.STUDENT_ROLE == coursedata.userRole)


                binding.courseProgress.visibility = if (showProgress) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                binding.tvProgress.visibility = if (showProgress) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val imageUrl = coursedata.image_url
                var file: File? = null
                // The cover path is built only from a non-empty image_url: the course images
                // folder plus the file name taken from the URL. With no URL, file stays null and
                // Glide falls back to the ic_course_default error drawable.
                if (!imageUrl.isNullOrEmpty() && imageUrl.isNotEmpty()) {
                    val path = ApplicationUtil.getCourseImagesFolderPath() + File.separator + ApplicationUtil.getFileNameWithExt(imageUrl)
                     file = File(path)
                }

                // CourseImageTarget gets the holder and the value 2, and Glide hands the bitmap to
                // it rather than to an ImageView. Decoding is sized to 480 by 270, and DATA keeps
                // the source bytes in the disk cache.
                val listener = CourseImageTarget(this, 2)
                Glide.with(context)
                    .asBitmap()
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.ic_course_default)
                    .override(480, 270)
                   .into(listener)

                val courseProgress = coursedata.courseProgress
                var valueProgress = 0
                if (null != courseProgress) {
                    // The number before the first '%' is the progress. "42.6%" gives "42.6", which
                    // rounds to 43 and shows as "43%", while "%" alone gives an empty string and
                    // 0. With no '%', indexOf returns -1 and substring throws, which the catch
                    // logs.
                    val index = courseProgress!!.indexOf('%')
                    val strProgress = coursedata.courseProgress!!.substring(0, index)
                    valueProgress = if (strProgress.isNotEmpty()) {
                        Math.round(strProgress.toDouble()).toInt()
                    } else {
                        0
                    }
                    binding.courseProgress.progress = valueProgress
                    // Here the tint is the same green for every progress value.
                    binding.courseProgress.progressTintList = ColorStateList.valueOf(Color.parseColor("#00c900"))
                    binding.tvProgress.text = valueProgress.toString() + "%"
                    // The options click is wired again here for rows that have progress text.
                    binding.ivOption.setOnClickListener(CourseListClickListener2(this@CourseListAdapter, coursedata, position, 2))
                }
            }  catch (exp: Exception) {
                ApplicationUtil.loggerInfo(exp)
            }
        }
    }
}
