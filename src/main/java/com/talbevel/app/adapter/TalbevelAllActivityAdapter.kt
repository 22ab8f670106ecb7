/*
 * Binds a list of course activity records to card rows in a RecyclerView, each row showing an
 * icon, a download state and one or two detail lines picked by the record's type string. A caller
 * hands in the whole list and the selection mode through updateItems, which triggers a full
 * rebind. onBindViewHolder then casts each element to MapleActivitiesModel and fills the card.
 * Card, options and checkbox clicks are wired to ModuleClickListener with codes 0, 1 and 2, and
 * long clicks to ModuleLongClickListener, each given this adapter, the record and its position.
 * The date format used for start and issue dates is read once from the default shared preferences
 * when the adapter is built.
 */
package com.talbevel.app.adapter

import androidx.core.graphics.ColorUtils
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.preference.PreferenceManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.uilib.R
import com.talbevel.app.uilib.databinding.TalbevelActivityItemBinding
import com.talbevel.app.util.ApplicationUtil.convertTimeStampToTimeDuration
import com.talbevel.app.util.ApplicationUtil.formatDateString
import com.talbevel.app.util.ApplicationUtil.getAgoTime
import com.talbevel.app.util.ApplicationUtil.getCurrentUnixTime
import com.talbevel.app.util.ApplicationUtil.getDueTime
import com.talbevel.app.util.ApplicationUtil.getFileExt
import com.talbevel.app.util.ApplicationUtil.getFileSize
import com.talbevel.app.util.ApplicationUtil.getResourceFolderPath
import com.talbevel.app.util.ApplicationUtil.isFileExist
import com.talbevel.app.util.DownloadStatus
import com.talbevel.app.util.addCmIdIntoFileName
import com.talbevel.app.util.getActivityBackgroundColor
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.getFileTypeBackgroundColor
import com.talbevel.app.util.getLocaleString
import com.talbevel.app.util.setCompletionIcon
import com.talbevel.app.util.setFileTypeIcon
import compat.ColorResolver
import app.ui.list.ActivityItemViewHolder
import app.ui.list.ModuleClickListener
import app.ui.list.ModuleLongClickListener

/** @noinspection deprecation*/
class TalbevelAllActivityAdapter(val mContext: Context, val accentColor: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept exactly as passed to updateItems, not copied. Typed as Any, but every element is cast
     * to MapleActivitiesModel when bound, so any other element type throws ClassCastException.
     * While null, getItemCount returns 0 and nothing is bound.
     */
    var items: List<Any>? = null
    /**
     * Read once during construction, falling back to "dd MMM yyyy" when the key is absent, so a
     * later change to the preference only takes effect in a new adapter. It is passed to
     * formatDateString for the start dates of "zoom"/"msteams" rows and for certificate issue
     * dates.
     */
    val dateFormat: String?
    var isSelectable = false
    /**
     * Defaults to a no-op, so it can be invoked before a caller assigns a real handler.
     */
    var itemClickListener: (MapleActivitiesModel, View, Int) -> Unit = { _, _, _ -> }
    var itemLongClickListener: (MapleActivitiesModel, Int) -> Unit = { _, _ -> }

    init {
        // The lazy delegate is read on the very next statement, so the preferences are loaded
        // during construction anyway.
        val prefManager: SharedPreferences by lazy {
            PreferenceManager.getDefaultSharedPreferences(mContext)
        }
        dateFormat = prefManager.getString("date_format", "dd MMM yyyy")
    }

    /**
     * Swaps both the list and the selection mode, then calls notifyDataSetChanged with no diffing,
     * so every visible row is rebound and item animations do not run.
     */
    fun updateItems(list: List<Any>, isSelectable: Boolean) {
        this.items = list
        this.isSelectable = isSelectable
        notifyDataSetChanged()
    }

    /**
     * viewType is ignored and every row uses the same layout. attachToParent is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: TalbevelActivityItemBinding = TalbevelActivityItemBinding.inflate(
            LayoutInflater.from(mContext), parent, false)
        return ActivityItemViewHolder(binding)
    }


    /**
     * Every branch below sets visibility, text and colour explicitly, because holders are recycled
     * and would otherwise keep values from the row they last showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ActivityItemViewHolder
        items?.let {
            val item = it[position] as MapleActivitiesModel
            val binding: TalbevelActivityItemBinding = itemViewHolder.binding

            binding.tvCourseName.text = item.courseName
            binding.tvActivityName.text = item.name

            // With a null type the label is set to null. Later steps need a non-null type, because
            // of the !! on the icon and in the when.
            binding.tvActivityType.text =
                item.type?.let { it1 -> it1.getLocaleString(mContext) }

            binding.cbSelect.visibility = if (isSelectable) View.VISIBLE else View.GONE

            binding.pbProgress.progressTintList =
                ColorResolver.getColorStateList(mContext, R.color.color_activity_orange)

            // While a download runs, the in-progress icon and progress bar are shown. Otherwise
            // the bar is hidden and the done icon appears only when the file exists locally.
            if (item.downloadingStatus == DownloadStatus.DOWNLOADING) {
                binding.pbProgress.visibility = View.VISIBLE
                binding.ivOfflineStatus.visibility = View.VISIBLE
                binding.ivOfflineStatus.imageTintList = ColorStateList.valueOf(
                    ColorResolver.getColor(mContext, R.color.orangedark))
                binding.ivOfflineStatus.setImageResource(
                    R.drawable.ic_download_inprogress)
            } else {
                binding.ivOfflineStatus.imageTintList = ColorStateList.valueOf(
                    ColorResolver.getColor(mContext, R.color.download_blue_color))
                if (item.cmAvailablity) {
                    binding.ivOptions.visibility = View.GONE
                } else {
                    binding.ivOptions.visibility = View.GONE
                }
                // The local name is the record's filename passed through addCmIdIntoFileName with
                // cmId, and the lookup is made inside getResourceFolderPath(). A null filename
                // passes null as the name.
                if (isFileExist(getResourceFolderPath(), item.filename?.let { name ->
                        name.addCmIdIntoFileName(item.cmId) })) {
                    binding.ivOfflineStatus.visibility = View.VISIBLE
                    binding.ivOfflineStatus.setImageResource(
                        R.drawable.ic_download_done)
                } else {
                    binding.ivOfflineStatus.visibility = View.GONE
                }
                binding.pbProgress.visibility = View.GONE
            }
            // Set in both branches, so a hidden bar still holds the last progress value.
            binding.pbProgress.progress = item.downloadingProgress

            var imageId: Int? = null
            val activityImage = binding.activityImage
            // Available "resource" rows use an icon and colour from the file extension, and all
            // other rows use the type's icon and colour. The match is case-sensitive, and a null
            // type does not match. Color.parseColor throws IllegalArgumentException on a colour
            // string it cannot parse.
            if (item.type.equals("resource", false) && item.cmAvailablity) {
                val fileExtension = getFileExt(item.filename)
                // getFileExt must return non-null and setFileTypeIcon must return non-null, or the
                // !! operators throw.
                imageId = fileExtension!!.setFileTypeIcon()
                val associateBackgroundColor = fileExtension.getFileTypeBackgroundColor()
                activityImage.setImageResource(imageId!!)
                activityImage.setBackgroundColor(Color.parseColor(associateBackgroundColor))

            } else {
                imageId = item.type?.let { type -> type.getActivityIcon() }
                val backgroundColor = item.type?.let { type -> type.getActivityBackgroundColor() }
                activityImage.setImageResource(imageId!!)
                activityImage.setBackgroundColor(Color.parseColor(backgroundColor))
            }

            // Dispatches on the exact type string. Types not listed fall to the else branch, which
            // shows an end date or a modified time.
            when (item.type!!) {
                "assign" -> {
                    // For assignments the first matching case wins: graded time, then submitted
                    // time, then a non-"0" end date, then modified time. Only the closed case
                    // turns the text red.
                    var detailTextColor = R.color.mel_dark_light_subheading_text_color
                    binding.tvSubDetail.visibility = View.VISIBLE
                    binding.tvSubDetail2.visibility = View.GONE

                    if (item.gradingTime.isNullOrEmpty().not()) {
                        val gradedDateString = getAgoTime(item.gradingTime, mContext)
                        binding.tvSubDetail.text =
                            mContext.getString(R.string.gradeddate) + " " + gradedDateString

                        // "scale" assignments show gradeScale, any other assignmentType shows
                        // score, and the second line appears only when that value is non-empty.
                        var score: String?
                        score = if (item.assignmentType.equals("scale", false)) {
                            item.gradeScale
                        } else {
                            item.score
                        }

                        if (!score.isNullOrEmpty()) {
                            binding.tvSubDetail2.visibility = View.VISIBLE
                            binding.tvSubDetail2.text = score
                        }

                    } else if (item.submittedTime.isNullOrEmpty().not()) {
                        val submittedDateString = getAgoTime(item.submittedTime, mContext)
                        binding.tvSubDetail.text =
                            mContext.getString(R.string.submitted_count) +
                            " " + submittedDateString
                    } else if (item.endDate.isNullOrEmpty()
                            .not() && (item.endDate.equals("0", false).not())
                    ) {
                        // endDate must be a numeric string, or toLong throws
                        // NumberFormatException. For example, endDate "1000" with
                        // getCurrentUnixTime() returning 2000 gives "closed on" in red, and 3000
                        // would give "due in".
                        if (item.endDate!!.toLong() < getCurrentUnixTime()) { // closed
                            val closeDate = getAgoTime(item.endDate, mContext)
                            binding.tvSubDetail.text = mContext.getString(R.string.closedon) +
                                " " + closeDate
                            detailTextColor = R.color.color_assignment_red
                        } else { // Due On
                            val remainingDueTime = getDueTime(item.endDate, mContext)
                            binding.tvSubDetail.text = mContext.getString(
                                R.string.mel_txt_due_in) +
                                " " + remainingDueTime
                        }
                    } else if (item.timeModified.isNullOrEmpty().not()) {
                        val createdDate = getAgoTime(item.timeModified, mContext)
                        binding.tvSubDetail.text =
                            mContext.getString(R.string.mel_txt_date_created) +
                            " " + createdDate
                    }
                    binding.tvSubDetail.setTextColor(ColorResolver.getColor(mContext, detailTextColor))
                }

                "quiz" -> {
                    var detailTextColor = R.color.mel_dark_light_subheading_text_color
                    binding.tvSubDetail.visibility = View.VISIBLE
                    binding.tvSubDetail2.visibility = View.GONE

                    // A submit time of "0" counts as not submitted. A submitted quiz with a grade
                    // shows the graded label and the grade rendered through Html.fromHtml. Without
                    // a grade it shows the submitted label.
                    if (item.quizSubmitTime.isNullOrEmpty()
                            .not() && (item.quizSubmitTime != "0")) {

                        if (item.quizGrade.isNullOrEmpty().not()) {
                            binding.tvSubDetail2.visibility = View.VISIBLE
                            val gradedDateString = getAgoTime(item.quizSubmitTime, mContext)
                            binding.tvSubDetail.text =
                                mContext.getString(R.string.gradeddate) + " " +
                                gradedDateString
                            binding.tvSubDetail2.text =
                                Html.fromHtml(item.quizGrade)

                        } else {
                            val submittedDateString = getAgoTime(item.quizSubmitTime, mContext)
                            binding.tvSubDetail.text =
                                mContext.getString(R.string.submitted_count) +
                                " " + submittedDateString
                        }
                    } else if (item.quizEndTime.isNullOrEmpty().not()
                        && (item.quizEndTime.equals("0", false).not())
                    ) {
                        // Same closed/due split as assignments, using quizEndTime, which must
                        // parse as a Long.
                        if (item.quizEndTime!!.toLong() < getCurrentUnixTime()) { //closed
                            val closedDate = getAgoTime(item.quizEndTime, mContext)
                            binding.tvSubDetail.text = mContext.getString(R.string.closedon) +
                                " " + closedDate
                            detailTextColor = R.color.color_assignment_red
                        } else {
                            val remainingDueTime = getDueTime(item.quizEndTime, mContext)
                            binding.tvSubDetail.text = mContext.getString(
                                R.string.mel_txt_due_in) +
                                " " + remainingDueTime
                        }
                    } else if (item.timeModified.isNullOrEmpty().not()) {
                        val createdDate = getAgoTime(item.timeModified, mContext)
                        binding.tvSubDetail.text =
                            mContext.getString(R.string.mel_txt_date_created) +
                            " " + createdDate
                    }


                    binding.tvSubDetail.setTextColor(ColorResolver.getColor(mContext, detailTextColor))
                }

                "forum" -> {
                    // The count picks the string: 1 gives "1 " plus the singular text, 3 gives "3
                    // " plus the plural text, and 0 shows only the no-discussion text.
                    binding.tvSubDetail2.visibility = View.VISIBLE
                    binding.tvSubDetail2.text = if (item.totalDiscussion != 0) {
                        item.totalDiscussion.toString() + " " + mContext.getString(
                            if (item.totalDiscussion == 1) R.string.discussiontxt
                            else R.string.mel_discussions_txt
                        )
                    } else mContext.getString(
                        R.string.mel_no_discussion)

                    // The first line shows how long ago the last post was, and is hidden when
                    // there is none.
                    if (item.lastDiscussionTime.isNullOrEmpty().not()) {
                        binding.tvSubDetail.visibility = View.VISIBLE
                        binding.tvSubDetail.text = getAgoTime(item.lastDiscussionTime, mContext)
                    } else {
                        binding.tvSubDetail.visibility = View.GONE
                    }
                }

                "resource", "video" -> {
                    var detailTextColor = R.color.mel_dark_light_subheading_text_color
                    binding.tvSubDetail.visibility = View.VISIBLE
                    binding.tvSubDetail2.visibility = View.GONE
                    // getFileSize formats the raw filesize field, for example producing the text
                    // after "Size: " on the label.
                    val fileSize = getFileSize(item.filesize)
                    binding.tvSubDetail.text = mContext.getString(R.string.mel_size_text) +
                        ": " + fileSize
                    binding.tvSubDetail.setTextColor(ColorResolver.getColor(mContext, detailTextColor))

                }
                "zoom", "msteams" -> {
                    binding.tvSubDetail.visibility = View.VISIBLE
                    binding.tvSubDetail2.visibility = View.VISIBLE
                    var detailTextColor = R.color.mel_dark_light_subheading_text_color
                    // The duration text is set only when a duration exists. Otherwise tvSubDetail2
                    // is hidden.
                    if (item.meetDuration.isNullOrEmpty().not()) {
                        binding.tvSubDetail2.text =
                            convertTimeStampToTimeDuration(item.meetDuration!!.toLong())
                    } else {
                        binding.tvSubDetail2.visibility = View.GONE
                    }
                    // Missing start or end times become 0. A start after now is checked first and
                    // shows the formatted start date even if the end has passed. Example: both
                    // empty gives start 0 and end 0, so 0 < now selects the "closed on" branch
                    // with getAgoTime("0").
                    val currentUnixTime = getCurrentUnixTime()
                    val createdDate = if (item.startDate.isNullOrEmpty()
                            .not()
                    ) item.startDate!!.toLong() else 0L
                    val endDate = if (item.endDate.isNullOrEmpty().not()) {
                        item.endDate!!.toLong()
                    } else {
                        0L
                    }

                    if (createdDate > currentUnixTime) {
                        val startDate = formatDateString(createdDate, dateFormat)
                        binding.tvSubDetail.text =
                            mContext.getString(R.string.startdate_showcase) + " " + startDate
                    } else if (endDate < currentUnixTime) {
                        // Shadows the Long endDate with its ago-text string inside this branch
                        // only.
                        val endDate = getAgoTime(endDate.toString(), mContext)
                        binding.tvSubDetail.text = mContext.getString(R.string.closedon) +
                            " " + endDate
                        detailTextColor = R.color.color_assignment_red
                    } else {
                        val remainingDueTime = getDueTime(endDate.toString(), mContext)
                        binding.tvSubDetail.text = mContext.getString(
                            R.string.mel_txt_due_in) +
                            " " + remainingDueTime
                    }

                    binding.tvSubDetail.setTextColor(ColorResolver.getColor(mContext, detailTextColor))
                }

                "scorm" -> {
                    var detailTextColor = R.color.mel_dark_light_subheading_text_color

                    binding.tvSubDetail.visibility = View.VISIBLE
                    binding.tvSubDetail2.visibility = View.GONE

                    // A missing or "0" end date falls back to the modified time, which is also
                    // skipped when it is "0".
                    if (item.endDate.isNullOrEmpty().not() && (item.endDate != "0")) {
                        val currentUnixTime = getCurrentUnixTime()
                        val endDate = item.endDate!!.toLong()

                        if (endDate < currentUnixTime) {
                            val closedDate = getAgoTime(endDate.toString(), mContext)
                            binding.tvSubDetail.text = mContext.getString(R.string.closedon) +
                                " " + closedDate
                            detailTextColor = R.color.color_assignment_red
                        } else {
                            val remainingDueTime = getDueTime(endDate.toString(), mContext)
                            binding.tvSubDetail.text = mContext.getString(
                                R.string.mel_txt_due_in) +
                                " " + remainingDueTime
                        }
                    } else if (item.timeModified.isNullOrEmpty()
                            .not() && (item.timeModified != "0")
                    ) {
                        val createdDate = getAgoTime(item.timeModified, mContext)
                        binding.tvSubDetail.text =
                            mContext.getString(R.string.mel_txt_date_created) +
                            " " + createdDate
                    }

                    if (item.score.isNullOrEmpty().not()) {
                        // Only the part before the first slash is shown, so "7/10" displays as the
                        // score text followed by " 7", and "7" stays "7".
                        val score = if (item.score == null) "0" else item.score!!.split("/")[0]
                        binding.tvSubDetail2.visibility = View.VISIBLE

                        binding.tvSubDetail2.text = mContext.getString(R.string.mel_score_txt) +
                            " " + score

                    }
                    binding.tvSubDetail.setTextColor(ColorResolver.getColor(mContext, detailTextColor))
                }

                "iomadcertificate" -> {
                    binding.tvSubDetail.visibility = View.VISIBLE
                    binding.tvSubDetail2.visibility = View.GONE
                    // The issue date must be a numeric string. It is formatted with the user's
                    // dateFormat; otherwise the not-issued text is shown. The colour is always the
                    // default subheading colour.
                    if (item.certificateIssuedDate.isNullOrEmpty().not()) {
                        val formattedDate = formatDateString(
                            item.certificateIssuedDate!!.toLong(), dateFormat)
                        binding.tvSubDetail.text = mContext.getString(R.string.mel_txt_issued) +
                            " " + formattedDate
                    } else {
                        binding.tvSubDetail.text = mContext.getString(
                            R.string.mel_txt_not_issued)
                    }
                    binding.tvSubDetail.setTextColor(ColorResolver.getColor(mContext,
                        R.color.mel_dark_light_subheading_text_color))

                }
                else -> {
                    var detailTextColor = R.color.mel_dark_light_subheading_text_color
                    binding.tvSubDetail.visibility = View.VISIBLE
                    binding.tvSubDetail2.visibility = View.GONE

                    // The end date is parsed again in each branch. A value like "abc" passes the
                    // empty and "0" checks and then throws on toLong.
                    if (item.endDate.isNullOrEmpty()
                            .not() && (item.endDate != "0")
                    ) {
                        val currentUnixTime = getCurrentUnixTime()
                        if (item.endDate!!.toLong() < currentUnixTime) {
                            val closedDate =
                                getAgoTime(item.endDate!!.toLong().toString(), mContext)
                            binding.tvSubDetail.text = mContext.getString(R.string.closedon) +
                                " " + closedDate
                            detailTextColor = R.color.color_assignment_red
                        } else {
                            val remainingDueTime =
                                getDueTime(item.endDate!!.toLong().toString(), mContext)
                            binding.tvSubDetail.text = mContext.getString(
                                R.string.mel_txt_due_in) +
                                " " + remainingDueTime
                        }
                    } else if (item.timeModified.isNullOrEmpty()
                            .not() && (item.timeModified != "0")
                    ) {
                        val createdDate = getAgoTime(item.timeModified, mContext)
                        binding.tvSubDetail.text =
                            mContext.getString(R.string.mel_txt_date_created) +
                            " " + createdDate
                    }
                    binding.tvSubDetail.setTextColor(ColorResolver.getColor(mContext, detailTextColor))
                }
            }

            // Position is captured at bind time, so the listeners report the index the row had
            // when it was last bound. Codes 0, 1 and 2 distinguish the card, options icon and
            // checkbox clicks.
            val modelItem: MapleActivitiesModel = item
            binding.cardViewCourse.setOnClickListener(ModuleClickListener(this, modelItem,
                position, 0))
            binding.ivOptions.setOnClickListener(
                ModuleClickListener(this, modelItem, position, 1))

            // Available rows are elevated and long-clickable. The checkbox can be ticked only
            // while fileLocal does not exist, so an already downloaded item always shows unchecked
            // and disabled.
            if (modelItem.cmAvailablity) {
                binding.ivRestrictIcon.visibility = View.GONE
                binding.cardViewCourse.cardElevation = 6f
                val fileExist = isFileExist(item.fileLocal)
                binding.cbSelect.isEnabled = fileExist.not()
                binding.cbSelect.isChecked = modelItem.isCardSelected && (fileExist.not())
                binding.cbSelect.setOnClickListener(
                    ModuleClickListener(this, modelItem, position, 2))
                binding.cardViewCourse.setCardBackgroundColor(
                    ColorResolver.getColor(mContext, R.color.mel_dark_light_background_color))

                binding.cardViewCourse.setOnLongClickListener(
                    ModuleLongClickListener(this, modelItem, position))

                if (modelItem.readStatus != null) {
                    // Only a readStatus of exactly "0" shows the new badge. A null status or any
                    // other value hides it.
                    if (modelItem.readStatus == "0") {
                        binding.newActivity.visibility = View.VISIBLE
                    } else {
                        binding.newActivity.visibility = View.GONE
                    }
                } else {
                    binding.newActivity.visibility = View.GONE
                }
                binding.completion.setCompletionIcon(modelItem.completion,
                    modelItem.completionStatus, modelItem.orveride)
            } else { //restrictcriteria
                // Restricted rows are flat, use the header colour and have completion, badge, long
                // click and checkbox all turned off. The card and options click listeners set
                // above remain attached.
                binding.completion.visibility = View.GONE
                binding.ivRestrictIcon.visibility = View.VISIBLE
                binding.cardViewCourse.cardElevation = 0f
                binding.cbSelect.isEnabled = false
                binding.cbSelect.isChecked = false
                binding.cardViewCourse.setOnLongClickListener(null)
                binding.newActivity.visibility = View.GONE
                binding.cardViewCourse.setCardBackgroundColor(
                    ColorResolver.getColor(mContext, R.color.mel_dark_light_header_color))
            }
            // Disabled checkboxes use the accent colour at alpha 126 out of 255, about half
            // opacity. For example 0xFF2196F3 becomes 0x7E2196F3.
            if (binding.cbSelect.isEnabled) {
                binding.cbSelect.buttonTintList = ColorStateList.valueOf(accentColor)
            } else {
                binding.cbSelect.buttonTintList =
                    ColorStateList.valueOf(ColorUtils.setAlphaComponent(accentColor, 126))
            }
        }
    }

    /**
     * Returns 0 until updateItems has supplied a list.
     */
    override fun getItemCount(): Int = items?.size ?: 0

}
