/*
 * Binds a grid of courses: an item whose course type equals "Label" (case-sensitive) becomes a
 * text header, and every other item becomes a course card. A card shows the name, category, an
 * optional created or updated tag, the offline download state, markers for the course format, a
 * progress bar and a cover image that Glide loads from a file in the course images folder. Taps on
 * the card, the download button and the option icon all go through `CourseListClickListener`, with
 * a code that identifies the control. Any exception while binding a card is logged, and the card
 * stays only partly bound.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.graphics.Color
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.CourseItemGridBinding
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.isAppInDarkMode
import compat.ColorResolver
import app.ui.list.CourseGridViewHolder
import app.ui.list.CourseImageTarget
import app.ui.list.CourseListClickListener
import app.ui.list.TextViewHolder
import java.io.File

class CourseFormatAdapter(val context: Context, val defaultTextColor:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var courses: MutableList<CourseListDTO>? = null
    var onCourseClickListener: (CourseListDTO, View, Int) -> Unit = { _, _, _ -> }

    public override fun getItemCount() = courses?.size ?: 0

    /**
     * Returns type 1 for "Label" items and 2 for other items. It returns 0 only when `courses` is
     * null. `onCreateViewHolder` builds a card for every type except 1.
     */
    override fun getItemViewType(position: Int): Int {
        courses?.get(position)?.let { course ->
            return if(course.getCourseType().equals("Label",false)){
                1
            }else{
                2
            }
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val course = courses!![position]

        if(holder is CourseGridViewHolder) {
            val adapter = (holder as CourseGridViewHolder).adapter

            try {
                val binder = (holder as CourseGridViewHolder).binding

                with(binder) {
                    nameTextView.text = course.getCourseFullName()
                    categoryName.text = course.getEventcategoryname()
                    // In dark mode the category text uses the `endeavour` colour resource;
                    // otherwise it uses the `defaultTextColor` given to the constructor.
                    val catTextColor = if (adapter.context.isAppInDarkMode()) {
                        ColorResolver.getColor(adapter.context, R.color.endeavour)
                    }else{
                        adapter.defaultTextColor
                    }
                    categoryName.setTextColor(catTextColor)

                    // The last argument tells the listener which control was tapped: 0 for the
                    // card, 1 for download, 2 for the option icon, and 3 for the option icon when
                    // a progress value is present.
                    cardViewCourse.setOnClickListener(CourseListClickListener(adapter, course, position, 0))

                    //new tags
                    if (!course.getCourseLabel().isNullOrEmpty()) {
                        if (course.getCourseLabel() == "created") {
                            binder.tvCourseLabel.visibility = View.VISIBLE
                            binder.tvCourseLabel.text = adapter.context.getString(R.string.course_created)
                        } else if (course.getCourseLabel() == "updated") {
                            binder.tvCourseLabel.visibility = View.VISIBLE
                            binder.tvCourseLabel.text = adapter.context.getString(R.string.course_updated)
                        } else {
                            binder.tvCourseLabel.visibility = View.GONE
                        }
                    } else {
                        binder.tvCourseLabel.visibility = View.GONE
                    }

                    // A course id of "-101" switches the card to its topic layout: the image,
                    // download, option and content views are hidden, and only the topic count is
                    // shown.
                    if ("-101" == course.getCourseId()) {
                        llTopics.visibility = View.VISIBLE
                        llcCourseImage.visibility = View.GONE
                        cvDownload.visibility = View.GONE
                        ivOption.visibility = View.GONE
                        content.visibility = View.GONE
                        tvCount.text = course.getTopicContentCount()
                    } else {
                        llTopics.visibility = View.GONE
                        llcCourseImage.visibility = View.VISIBLE
                        // The option icon appears only when completion-criteria text is present.
                        // The download button is hidden when the offline flag is -1.
                        ivOption.visibility = if (course.getCompletionCriteriaRequirement().isNullOrEmpty()) View.GONE else View.VISIBLE
                        cvDownload.visibility = if (course.getCourseOfflineAvailable() == -1) View.GONE else View.VISIBLE
                        content.visibility = View.VISIBLE
                    }


                    when {
                        // Offline flag 1 shows the downloaded icon in the accent colour, and 2
                        // shows the downloading icon in blue. Any other value, including -1, shows
                        // the plain download icon in the `checkboxDark` colour.
                        course.getCourseOfflineAvailable() == 1 -> {
                            ivDownload.setImageResource(R.drawable.ic_downloaded)
                            ivDownload.setColorFilter(ColorResolver.getColor(adapter.context , R.color.colorAccent))

                        }

                        course.getCourseOfflineAvailable() == 2 -> {
                            ivDownload.setImageResource(R.drawable.ic_downloading)
                            ivDownload.setColorFilter(ColorResolver.getColor(adapter.context , R.color.blue))
                        }

                        else -> {
                            ivDownload.setImageResource(R.drawable.ic_download)
                            ivDownload.setColorFilter(ColorResolver.getColor(adapter.context , R.color.checkboxDark))

                        }
                    }

                    // Download Button click
                    cvDownload.setOnClickListener(CourseListClickListener(adapter, course, position, 1))

                    // Option click
                    ivOption.setOnClickListener(CourseListClickListener(adapter, course, position, 2))

                    // The icon comes from the activity type string. A value that is not a String
                    // throws at the cast, and the surrounding catch logs it.
                    if (course.getCourseFormatType() == "singleactivity") {
                        ivSingleCourseIcon.visibility = View.VISIBLE
                        val activityIcon = course.getCourseActivityType()
                        ivSingleCourseIcon.setImageResource(
                            (activityIcon as String).getActivityIcon()
                        )
                    }else{
                        ivSingleCourseIcon.visibility = View.GONE
                    }

                    if (course.getCourseFormatType() == "package") {
                        rlCoursePackage.visibility = View.VISIBLE
                        coursePackageImage.visibility = View.VISIBLE
                    } else {
                        rlCoursePackage.visibility = View.GONE
                        coursePackageImage.visibility = View.GONE
                    }

                    // `isShowProgress` is true when the role differs from `STUDENT_ROLE`, and in
                    // that case both progress views are hidden, so only the student role sees
                    // them.
                    val isShowProgress =
                        course.getUserRole() != ApplicationConstantBase.STUDENT_ROLE

                    courseProgress.visibility =
                        if (isShowProgress) View.GONE else View.VISIBLE
                    tvProgress.visibility = if (isShowProgress) View.GONE else View.VISIBLE

                    // The path joins the course images folder with the file name taken from the
                    // URL. A null or empty URL leaves the path null, and that null is still handed
                    // to Glide.
                    var localImagePath: File? = null
                    val imageUrl:String? = course.getImage_url()
                    if(!imageUrl.isNullOrEmpty()) {
                        localImagePath =
                            File(ApplicationUtil.getCourseImagesFolderPath() + File.separator + ApplicationUtil.getFileNameWithExt(imageUrl))
                    }




                    // Decodes a bitmap sized to 480×270, keeps the source data in Glide's disk
                    // cache, and delivers the result to `CourseImageTarget` for this holder.
                    Glide.with(adapter.context).asBitmap().load(localImagePath)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_course_place_holder_list)
                        .override(480, 270)
                        .into(CourseImageTarget(holder, 0))


                    // Parses a string such as "45.6%": the text before the first '%' is "45.6",
                    // which rounds to 46 and shows as "46%". A bare "%" gives an empty string and
                    // 0. A string with no '%' makes `substring` throw, and the catch logs it.
                    if (course.getCourseProgress() != null) {
                        val courseProgressString =
                            course.getCourseProgress() as String

                        val courseProgressString2 = courseProgressString.substring(
                            0,
                            courseProgressString.indexOf('%')
                        )
                        val courseProgress = if (courseProgressString2.isEmpty()) {
                            0
                        } else {
                            Math.round(courseProgressString2.toDouble()).toInt()
                        }

                        binder.courseProgress.progress =
                            courseProgress
                        binder.courseProgress.progressTintList =
                            ColorStateList.valueOf(Color.parseColor("#00c900"))

                        binder.tvProgress.text = "$courseProgress%"


                        // When a progress value is present, this replaces the option listener set
                        // above with code 3.
                        ivOption.setOnClickListener(CourseListClickListener(adapter, course, position, 3))
                    }
                }
            } catch (e: Exception) {
                ApplicationUtil.loggerInfo(e)
            }
        }else if (holder is TextViewHolder) {
            // A header row shows only the course type name.
            holder.label?.text = course.getCourseTypeName()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)

        // View type 1 inflates the `row_text` header. Any other type, including 0 and 2, inflates
        // a course card.
        if (viewType == 1) {
            val textView = LayoutInflater.from(context)
                .inflate(R.layout.row_text, parent, false)
            view = TextViewHolder(textView)
         } else {
            val binding = CourseItemGridBinding.inflate(inflater, parent, false)
             view = CourseGridViewHolder(this, binding)
        }

        return view
    }
}
