/*
 * Binds a list of courses into enrollment cards. Each card shows the category, name, image, a
 * format badge, a progress bar and one action button. onBindViewHolder reads the course at the
 * row's position and picks enrol, start, resume or review from the user's roles and completion
 * text. It hands that word to the ActionClickListener on the button. The courses list is read
 * again on every bind and count, and course images are loaded with Glide from the course file URL
 * with the session access token appended.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ActionClickListener
import app.ui.list.EnrollCourseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talbevel.app.bean.CourseListDTOSerialized
import com.talbevel.app.uilib.R
import com.talbevel.app.uilib.databinding.ItemEnrollCourseBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityIcon
import kotlin.jvm.internal.Ref

/**
 * buttonColor tints every row's enroll button background. The context is used for inflating rows,
 * reading strings and starting Glide requests.
 */
class EnrollCourseAdapter(context: Context, val buttonColor: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context
    /**
     * A null list means no rows: getItemCount returns 0 and onBindViewHolder binds nothing.
     */
    var courses: List<CourseListDTOSerialized>? = null
    /**
     * Starts as a no-op taking a course, a string and an int, so it can be invoked before a caller
     * assigns a real handler.
     */
    var onItemClickListener: (CourseListDTOSerialized, String, Int) -> Unit

    init {
        this.context = context
        onItemClickListener =
            { _, _, _ -> }
    }

    /**
     * Every row uses one layout, so viewType is ignored. The holder is given this adapter, which
     * the bind code reaches as adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EnrollCourseViewHolder(
            this,
            ItemEnrollCourseBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EnrollCourseViewHolder).apply {
            val courses = this@EnrollCourseAdapter.courses
            if (courses != null) {
                val courseListDTO = courses[position]
                (binding).apply {
                    // The category label is the name entry of the first element of the course's
                    // category list, and that element must be a map. An empty list makes index 0
                    // throw.
                    categoryName.setText((courseListDTO.category[0] as Map<*, *>)["name"]?.toString())
                    nameTextView.setText(courseListDTO.fullname)
                    var imageUrl = courseListDTO.fileimage

                    if (!imageUrl.isNullOrEmpty()) {
                        // Route plugin file URLs through the webservice path
                        if (!imageUrl.contains("webservice") && imageUrl.contains("pluginfile")) {
                            // For example, a pluginfile URL gets webservice/ inserted right after
                            // its first .com/, while a URL that already contains webservice is
                            // left as it is.
                            imageUrl = imageUrl.replaceFirst(".com/".toRegex(), ".com/webservice/")
                        }
                        // Every image request carries the access token as a token query parameter,
                        // and the placeholder shows until the load finishes.
                        val finaImageUrl = imageUrl + "?token=" + ApplicationUtil.accessToken

                        Glide.with(adapter.context).load(finaImageUrl).apply(
                            RequestOptions().placeholder(
                                R.drawable.place_holder
                            )
                        ).into(ivCourseImage)
                    } else {
                        // Clearing cancels any load still running for a recycled view and removes
                        // the image left over from the previous course.
                        Glide.with(adapter.context).clear(ivCourseImage)
                    }

                    // singleactivity shows an activity icon chosen from the format type, or no
                    // icon when the type is null or empty. package shows the package image, and
                    // any other name hides both.
                    if ("singleactivity" == courseListDTO.courseFormat.name) {
                        coursePackageImage.visibility = View.GONE
                        val courseFormatType = courseListDTO.courseFormat.type ?: ""
                        if (courseFormatType.isNotEmpty()) {
                            ivSingleCourseIcon.visibility = View.VISIBLE
                            ivSingleCourseIcon.setImageResource(
                                courseFormatType.getActivityIcon()
                            )
                        } else {
                            ivSingleCourseIcon.visibility = View.GONE
                        }
                    } else if ("package" == courseListDTO.courseFormat.name) {
                        coursePackageImage.visibility = View.VISIBLE
                        ivSingleCourseIcon.visibility = View.GONE
                    } else {
                        coursePackageImage.visibility = View.GONE
                        ivSingleCourseIcon.visibility = View.GONE
                    }
                    // SRC_IN repaints the button background's pixels in buttonColor while keeping
                    // its shape.
                    btnEnroll.background.setColorFilter(adapter.buttonColor, PorterDuff.Mode.SRC_IN)

                    // The action word goes to the click listener inside a holder object. It stays
                    // empty when the user has roles but no completion data, or when the percentage
                    // is above 100.
                    val action = Ref.ObjectRef<String>()
                    action.element = ""
                    val userRoles =
                        courseListDTO.userRoles

                    // A non-empty role list counts as enrolled, and the button defaults to the
                    // start label. A null or empty list falls to the enrol branch at the end.
                    if (userRoles != null && !userRoles.isEmpty()) {
                        catvBtn.text = adapter.context.getString(R.string.start)
                        // Any role entry equal to editingteacher clears this flag, and the flag
                        // only decides whether the progress bar ends up shown.
                        var isAllowed = true
                        for (enrolledCoursesDTO in courseListDTO.userRoles) {
                            if ("editingteacher" == enrolledCoursesDTO.role) {
                                isAllowed = false
                            }
                        }
                        val courseCompletion = courseListDTO.completion
                        if (courseCompletion != null) {
                            courseProgress.progressTintList = ColorStateList.valueOf(Color.parseColor("#00c900"))

                            // Progress must be non-null and contain a percent sign. Only the text
                            // before the first percent sign is parsed, and an empty prefix counts
                            // as 0.
                            val progress = courseCompletion.progress!!
                            val progressQuant =
                                progress.substring(0, progress.indexOf('%'))
                            var progressPercent = 0
                            if (progressQuant.isNotEmpty()) {
                                // Worked example: "42.6%" gives "42.6", which rounds to 43 and
                                // selects resume. "0%" selects start and "100%" selects review.
                                progressPercent = Math.round(progressQuant.toDouble())
                                    .toInt()
                            }
                            if (progressPercent == 0) {
                                action.element = "start"
                                catvBtn.text = adapter.context.getString(R.string.start)
                                courseProgress.visibility = View.VISIBLE
                            } else if (progressPercent in 1..99) {
                                action.element = "resume"
                                catvBtn.text = adapter.context.getString(R.string.resume)
                                courseProgress.visibility = View.VISIBLE
                            } else if (progressPercent == 100) {
                                action.element = "review"
                                catvBtn.text = adapter.context.getString(R.string.review)
                                courseProgress.visibility = View.VISIBLE
                            }

                            if (progressPercent != -1) {
                                courseProgress.progress = progressPercent
                            }
                        } else {
                            courseProgress.progress = 0
                        }
                        // This overrides the visibility set in the branches above, so editing
                        // teachers never see the bar and every other enrolled user does.
                        if (!isAllowed) {
                            courseProgress.visibility = View.GONE
                        } else {
                            courseProgress.visibility = View.VISIBLE
                        }
                    } else {
                        // Without roles the row offers enrolment and hides the bar.
                        action.element = "enrol"
                        catvBtn.text = adapter.context.getString(R.string.mel_enrol_me)
                        courseProgress.visibility = View.GONE
                    }

                    // The listener receives the row position, the fixed argument 1, this adapter,
                    // the course and the action holder.
                    btnEnroll.setOnClickListener(
                        ActionClickListener(
                            position,
                            1,
                            adapter,
                            courseListDTO,
                            action
                        )
                    )

                }
            }
        }
    }

    override fun getItemCount(): Int {
        var itemSize = 0

        val courses =
            courses
        if (courses != null) {
            itemSize = courses.size
        }
        return itemSize
    }
}
