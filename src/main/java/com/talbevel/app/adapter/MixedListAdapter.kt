/*
 * One adapter serves three row kinds: greeting activity entries (mode 0), topic activity-type
 * counts (mode 1) and dashboard course cards (mode 2). The mode is chosen once by which
 * constructor runs. getItemCount, onCreateViewHolder and onBindViewHolder all switch on mode, so
 * an instance inflates one layout and casts its items and holders to that kind only. Clicks go to
 * listener objects that receive this adapter, the row data and the position. In mode 2, row
 * creation takes the context from the parent and records the layout's default progress tint, and
 * the bind code relies on both.
 */
package com.talbevel.app.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ActionClickListener
import app.ui.list.CourseItemClickListener2
import app.ui.list.CourseImageTarget
import app.ui.list.CourseViewHolder
import app.ui.list.GreetingViewHolder
import app.ui.list.ItemClickListener2
import app.ui.list.TopicActivityTypeViewHolder
import com.bumptech.glide.Glide
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.ui.databinding.CourseItemGridBinding
import com.talbevel.app.ui.databinding.TopicActivityTypeItemBinding
import com.talbevel.app.uilib.R
import com.talbevel.app.uilib.databinding.TalbevelGreetingActivityListBinding
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.isAppInDarkMode
import java.io.File

class MixedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: greeting activity list, 1: topic activity types, 2: dashboard course grid
    private val mode: Int
    /**
     * Used for the greeting label outside dark mode, the remaining-count text in mode 1 and the
     * course category names in mode 2.
     */
    val textColor: Int
    /**
     * The mode 0 and mode 1 constructors set it, but the mode 2 constructor does not.
     * onCreateViewHolder assigns it from the parent before any mode 2 row is bound.
     */
    lateinit var context: Context
    /**
     * Mode 1 rows call it as (String, Int) -> Unit, course rows (mode 2) as
     * (CourseListDTO, View, Int) -> Unit; the callers cast it to the form of their rows.
     */
    var onItemClickListener: Function<Unit>
    /**
     * Element types differ by mode: String for mode 0, HashMap<String, Any> for mode 1 and
     * CourseListDTO for mode 2. Any other type fails the cast in onBindViewHolder.
     */
    var items: List<*>? = null
    /**
     * The tint the course progress bar has in the freshly inflated layout. It is restored on rows
     * below 100 percent because a recycled row may still carry the fixed completed color.
     */
    private var defaultProgressTint: ColorStateList? = null

    constructor(items: ArrayList<*>, textColor: Int, context: Context) {
        mode = 1
        this.context = context
        this.textColor = textColor
        this.items = items
        onItemClickListener = { _: String, _: Int -> }
    }

    constructor(textColor: Int, items: ArrayList<*>) {
        mode = 2
        this.items = items
        this.textColor = textColor
        onItemClickListener = { _: String, _: Int -> }
    }

    /**
     * Mode 0 starts with items null, so the list shows no rows until items is assigned.
     */
    constructor(
        context: Context,
        textColor: Int
    ) {
        mode = 0
        this.context = context
        this.textColor = textColor
        onItemClickListener = { _: String, _: Int -> }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows in mode 0 but as two rows in mode 2.
        return when (mode) {
            0 -> items?.size ?: 0
            // Mode 1 shows at most four entries: a list of 6 reports 4 and a list of 3 reports 3.
            // It requires a non-null list.
            1 -> if ((items!!.size) <= 4) items!!.size else 4
            else -> items?.size ?: 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (mode) {
            0 -> {
                (holder as GreetingViewHolder).apply {
                    val item = items!![position] as String

                    var item_type = ""
                    var item_name = ""
                    if (item.isNotEmpty()) {
                        // Each entry is expected as a name and a type separated by a slash. For
                        // example, "Quiz 1 / quiz" gives name "Quiz 1" and type "quiz". An entry
                        // with no text after a slash leaves index 1 out of range.
                        val activities =
                            item.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        item_name = activities[0].trim { it <= ' ' }
                        item_type = activities[1].trim { it <= ' ' }
                    }
                    // With an empty entry or no type, neither the label nor the icon is written.
                    if (item_type.isNotEmpty()) {
                        val drawable = item_type.getActivityIcon()
                        binding.tvList.text = item_name
                        binding.ivActivityIcon.setImageResource(drawable)
                    }
                    with(adapter) {

                        // The whole row is clickable. The listener gets this adapter, the raw
                        // entry string, the position and the fixed argument 10.
                        binding.llListItem.setOnClickListener(
                            ItemClickListener2(
                                this,
                                item,
                                position,
                                10
                            )
                        )

                        // In dark mode the label takes a fixed color resource and ignores
                        // textColor.
                        binding.tvList.setTextColor(
                            if (context.isAppInDarkMode())
                                ContextCompat.getColor(
                                    context,
                                    R.color.mel_dark_light_subheading_text_color
                                )
                            else textColor
                        )
                    }
                }
            }

            1 -> {
                (holder as TopicActivityTypeViewHolder).apply {

                    val item = items!![position] as HashMap<String, Any>
                    val drawable: Int

                    // A missing type becomes the empty string, which still goes through the icon
                    // lookup and into the click listener.
                    var type = item["type"] as String?
                    type = if (type != null) type else ""
                    val remaining = "remain_count" == type

                    with(binding) {
                    // The remain_count entry is a summary tile. The icon is hidden and the first
                    // label keeps its space as INVISIBLE, while the count appears in the separate
                    // remaining-count view.
                    if (remaining) {

                        ivFirstActivityType.visibility = View.GONE
                        tvFirstActivityType.visibility = View.INVISIBLE

                        llcRemainingCount.visibility = View.VISIBLE
                        remainActivityTypeCount.setTextColor(textColor)
                        remainActivityTypeCount.text = item["count"] as CharSequence?
                    } else {

                        ivFirstActivityType.visibility = View.VISIBLE
                        tvFirstActivityType.visibility = View.VISIBLE

                        llcRemainingCount.visibility = View.GONE
                        drawable = type.getActivityIcon()
                        ivFirstActivityType.setImageResource(
                            drawable
                        )
                        // Both branches cast count to CharSequence, so the map must hold text
                        // under that key, not a number.
                        tvFirstActivityType.text = item["count"] as CharSequence?


                    }

                    // The listener gets the type string, this adapter, the position and the whole
                    // map.
                    clActivityType.setOnClickListener(
                        ActionClickListener(
                            type,
                            this@MixedListAdapter,
                            position,
                            item
                        )
                    )
                    }
                }
            }

            else -> {
                (holder as CourseViewHolder).apply {

                    val courseListDTO = items!![position] as CourseListDTO
                    val category =
                        courseListDTO.eventcategoryname

                    with(binding) {
                        nameTextView.text = courseListDTO.courseFullName
                        categoryName.text =
                            category
                        categoryName.setTextColor(textColor)

                        // The option icon appears only when completion criteria text is present.
                        // The download card is hidden only when the offline flag is -1.
                        ivOption.visibility =
                            if (!courseListDTO.completionCriteriaRequirement.isNullOrEmpty()) View.VISIBLE else View.GONE
                        cvDownload.visibility =
                            if (courseListDTO.courseOfflineAvailable != -1) View.VISIBLE else View.GONE

                        // Offline flags 1 and 2 each pick their own icon and tint. Any other value
                        // except -1 falls through to the last pair.
                        if (courseListDTO.courseOfflineAvailable == 1) {

                            ivDownload.setImageResource(R.drawable.ic_download_pending)
                            ivDownload.setColorFilter(ContextCompat.getColor(context, R.color.download_icon_pending_tint))
                        } else if (courseListDTO.courseOfflineAvailable == 2) {

                            ivDownload.setImageResource(R.drawable.ic_download_progress)
                            ivDownload.setColorFilter(ContextCompat.getColor(context, R.color.download_icon_done_tint))
                        } else {

                            ivDownload.setImageResource(R.drawable.ic_download_done)
                            ivDownload.setColorFilter(ContextCompat.getColor(context, R.color.download_icon_progress_tint))
                        }

                        // Only the labels created and updated show the label view, each with its
                        // own string. A null, empty or any other label hides it.
                        if (!courseListDTO.courseLabel.isNullOrEmpty()) {
                            if (courseListDTO.courseLabel == "created") {
                                tvCourseLabel.visibility = View.VISIBLE
                                tvCourseLabel.text = context.getString(R.string.support_status_undefined)
                            } else if (courseListDTO.courseLabel == "updated") {
                                tvCourseLabel.visibility = View.VISIBLE
                                tvCourseLabel.text = context.getString(R.string.mixed_list_course_label)
                            } else {
                                tvCourseLabel.visibility = View.GONE
                            }
                        } else {
                            tvCourseLabel.visibility = View.GONE
                        }

                        // Everything from here on shares one catch. An unparsable number is
                        // logged, and the remaining steps for that row are skipped, including the
                        // image load and all three click listeners.
                        try {
                            if (!courseListDTO.courseProgress.isNullOrEmpty()) {

                                // Worked example: " 75.5% " is trimmed and loses its percent sign
                                // to give "75.5", which truncates to 75. A string left empty after
                                // removal gives 0.
                                val progressString = courseListDTO.courseProgress!!.trim()
                                    .replace("%", "")
                                var progress = 0
                                if (progressString.isNotEmpty())
                                    progress = progressString.toFloat().toInt()

                                // The bar is hidden for any role other than student but still
                                // receives the progress value. For students it is shown.
                                if (!courseListDTO.userRole.equals(ApplicationConstantBase.STUDENT_ROLE)) {
                                    courseProgress.visibility = View.GONE
                                    tvProgress.visibility = View.GONE
                                } else {
                                    courseProgress.visibility = View.VISIBLE
                                    tvProgress.visibility = View.VISIBLE
                                }

                                courseProgress.progress = progress
                                tvProgress.text = progress.toString() + "%"
                                // Only exactly 100 gets the fixed completed color. Anything else
                                // is reset to the tint captured when the row was created.
                                if (progress == 100) {
                                    courseProgress.progressTintList =
                                        ColorStateList.valueOf(Color.parseColor("#00c900"))
                                } else {
                                    courseProgress.progressTintList = defaultProgressTint
                                }
                            }

                            // package shows the package image and its container. singleactivity
                            // keeps the container's space but hides it and shows the activity icon
                            // instead. Other values hide both icons.
                            when (courseListDTO.courseFormatType) {

                                "package" -> {
                                    coursePackageImage.visibility = View.VISIBLE
                                    rlCoursePackage.visibility = View.VISIBLE
                                }

                                "singleactivity" -> {
                                    coursePackageImage.visibility = View.GONE
                                    rlCoursePackage.visibility = View.INVISIBLE
                                    ivSingleCourseIcon.visibility = View.VISIBLE
                                    // A null activity type hides the icon.
                                    val activityType = courseListDTO.courseActivityType
                                    if (activityType != null) {
                                        ivSingleCourseIcon.setImageResource(
                                            activityType.getActivityIcon()
                                        )
                                    } else {
                                        ivSingleCourseIcon.visibility = View.GONE
                                    }
                                }

                                else -> {
                                    coursePackageImage.visibility = View.GONE
                                    rlCoursePackage.visibility = View.INVISIBLE
                                    ivSingleCourseIcon.visibility = View.GONE
                                }
                            }

                            val imageUrl = courseListDTO.image_url

                            // The image comes only from a local file in the course images folder,
                            // named after the URL's file name. With no URL the file stays null and
                            // Glide receives a null model.
                            var file: File? = null

                            if (!imageUrl.isNullOrEmpty()) {
                                val path = ApplicationUtil.getCourseImagesFolderPath() +
                                        File.separator +
                                        ApplicationUtil.getFileNameWithExt(imageUrl)
                                file = File(path)
                            }

                            // The bitmap is requested at 480 by 270, and RESOURCE caches the
                            // decoded, resized result on disk rather than the source. The
                            // placeholder shows while loading, and CourseImageTarget gets the view
                            // and the fixed argument 3.
                            Glide.with(ivCourseImage.context)
                                .asBitmap()
                                .load(file)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .override(480, 270)
                                .placeholder(R.drawable.course_image_loading)
                                .into(
                                    CourseImageTarget(
                                        ivCourseImage,
                                        3
                                    )
                                )

                            // The three listeners differ only in their last argument: 0 for the
                            // download card, 1 for the option icon and 2 for the whole card.
                            cvDownload.setOnClickListener(
                                CourseItemClickListener2(
                                    this@MixedListAdapter,
                                    courseListDTO,
                                    position,
                                    0
                                )
                            )

                            ivOption.setOnClickListener(
                                CourseItemClickListener2(
                                    this@MixedListAdapter,
                                    courseListDTO,
                                    position,
                                    1
                                )
                            )

                            cardViewCourse.setOnClickListener(
                                CourseItemClickListener2(
                                    this@MixedListAdapter,
                                    courseListDTO,
                                    position,
                                    2
                                )
                            )
                        } catch (e: Exception) {
                            ApplicationUtil.loggerInfo(e)
                        }
                    }

                }
            }
        }
    }

    /**
     * viewType is ignored, and mode alone decides the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (mode) {

            0 -> {
                return GreetingViewHolder(
                    this,
                    TalbevelGreetingActivityListBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }

            1 -> {
                // Mode 1 holders get only the binding, with no reference to the adapter.
                return TopicActivityTypeViewHolder(
                    TopicActivityTypeItemBinding.inflate(LayoutInflater.from(context), parent, false)
                )
            }

            else -> {
                // Mode 2 rows take the parent's context here. This fills the lateinit context used
                // by the bind code, which the mode 2 constructor never set.
                context = parent.context
                val binding = CourseItemGridBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                // Read from each freshly inflated layout, before any bind has changed the tint.
                defaultProgressTint = binding.courseProgress.progressTintList
                val holder = CourseViewHolder(binding.root)
                // The binding is attached after construction, because this holder type is built
                // from the root view alone.
                holder.binding = binding
                return holder
            }
        }
    }
}
