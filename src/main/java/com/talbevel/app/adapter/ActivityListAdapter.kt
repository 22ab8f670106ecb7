/*
 * Binds calendar activity rows, each with a day and month column, a status line chosen by activity
 * type and a card styled by availability. onCreateViewHolder stores the parent's context in
 * mContext and wraps the inflated layout in a CalendarViewHolder tied to this adapter.
 * onBindViewHolder later reads mContext and items back through that holder, so binding depends on
 * creation having run first. After the first row, a row shows its date column only when its
 * formatted end date differs from the previous row's. Card taps go to ItemClickListener2 (tag 1)
 * and options taps to ClickActionListener (tag 0).
 */
package com.talbevel.app.adapter

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.R
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.uilib.databinding.CalendarActivityListBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityBackgroundColor
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.setCompletionIcon
import app.ui.list.CalendarViewHolder
import app.ui.list.ClickActionListener
import app.ui.list.ItemClickListener2

class ActivityListAdapter(val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<MapleActivitiesModel>? = null
    /**
     * This is set from the parent in every onCreateViewHolder call. Reading it before the first
     * view holder exists throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    /**
     * This defaults to a no-op, and the setter only stores the new function.
     */
    var onItemClickListener: (MapleActivitiesModel, Int) -> Unit = { _, _ -> }
        set(value) {
            field = value
        }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapter = (holder as CalendarViewHolder)
        // With items null, model is null and the whole let block is skipped, so the holder's views
        // stay as they were.
        val model = items?.get(position)
        model?.let {
            // A null endDate falls back to 0L, while a non-numeric one makes toLong throw
            // NumberFormatException. Splitting the formatted string on "/" yields day, month
            // abbreviation and year, and only the first two are displayed.
            val date =
                ApplicationUtil.formatDateString(it.endDate?.toLong()?:0L, "dd/MMM/yyyy")!!
            val splitDate = date.split("/")

            // With a null readStatus, the badge is hidden.
            if (it.readStatus != null) {
                // Only the exact string "0" marks the activity as new; every other value hides the
                // badge.
                if (it.readStatus.equals("0")) {
                    adapter.binding.incActivityItem.newActivity.visibility = View.VISIBLE
                } else {
                    adapter.binding.incActivityItem.newActivity.visibility = View.GONE
                }
            } else {
                adapter.binding.incActivityItem.newActivity.visibility = View.GONE
            }

            adapter.binding.catvDate.text = splitDate[0]
            adapter.binding.catvMonth.text = splitDate[1]

            // The first row has no predecessor to compare with, so its date column is always
            // shown.
            if (position == 0) {
                adapter.binding.llcDate.visibility = View.VISIBLE
            }

            val listAdapter = adapter.adapter
            if (position != 0) {
                val previousDate =
                    ApplicationUtil.formatDateString(
                        listAdapter.items!![position - 1].endDate?.toLong()?:0L,
                        "dd/MMM/yyyy"
                    )
                // Comparing formatted strings makes two times on the same calendar day count as
                // equal, so for rows dated A, A, B the column shows, hides, shows. INVISIBLE
                // rather than GONE keeps the column's width, so the cards stay aligned.
                if (previousDate == date) {
                    adapter.binding.llcDate.visibility = View.INVISIBLE
                } else {
                    adapter.binding.llcDate.visibility = View.VISIBLE

                }
            }

            adapter.binding.incActivityItem.tvCourseName.text = it.courseName
            adapter.binding.incActivityItem.tvActivityName.text = it.name

            // For a null type, type!! throws NullPointerException. The same type string later
            // selects the icon and its background color.
            when (it.type!!) {
                "assign" -> {
                    adapter.binding.incActivityItem.tvSubDetail.visibility = View.VISIBLE
                    adapter.binding.incActivityItem.tvSubDetail2.visibility = View.GONE

                    // Assignment status takes the first match in this order: graded time,
                    // submitted time, end date, then modification time.
                    if (!it.gradingTime.isNullOrEmpty()) {
                        val dateSubmitted = " " + ApplicationUtil.getAgoTime(it.gradingTime,listAdapter.mContext)
                        adapter.binding.incActivityItem.tvSubDetail.text =
                            listAdapter.mContext.getString(R.string.graded)+dateSubmitted

                        // An assignmentType of "scale" selects gradeScale and any other value
                        // selects score. A null grade throws at the !!, and the second line
                        // appears only for a non-empty grade.
                        val shouldShowGrade = it.assignmentType.equals("scale")

                        val grade = if(shouldShowGrade) it.gradeScale else it.score
                        if(grade!!.length>0){
                            adapter.binding.incActivityItem.tvSubDetail2.visibility = View.VISIBLE
                            adapter.binding.incActivityItem.tvSubDetail2.text=grade
                        }

                    } else if (!it.submittedTime.isNullOrEmpty()) {
                        val date = ApplicationUtil.getAgoTime(it.submittedTime,listAdapter.mContext)

                        adapter.binding.incActivityItem.tvSubDetail.text =
                            listAdapter.mContext.getString(R.string.submitted)+ " " +date

                    } else if (!it.endDate.isNullOrEmpty() && !it.endDate.equals("0") ) {
                        if(it.endDate!!.toLong()<ApplicationUtil.getCurrentUnixTime()){

                            val date = ApplicationUtil.getAgoTime(it.endDate,listAdapter.mContext)
                            adapter.binding.incActivityItem.tvSubDetail.text =
                                listAdapter.mContext.getString(R.string.was_due)+ " " +date

                        }else{

                            val date = ApplicationUtil.getDueTime(it.endDate,listAdapter.mContext)
                            adapter.binding.incActivityItem.tvSubDetail.text =
                                listAdapter.mContext.getString(R.string.due)+ " " +date
                        }

                    }else if (!it.timeModified.isNullOrEmpty()) {
                        val date = ApplicationUtil.getAgoTime(it.timeModified,listAdapter.mContext)

                        adapter.binding.incActivityItem.tvSubDetail.text =
                            listAdapter.mContext.getString(R.string.modified)+ " " +date
                    }
                }
                "quiz" -> {
                    adapter.binding.incActivityItem.tvSubDetail.visibility = View.VISIBLE
                    adapter.binding.incActivityItem.tvSubDetail2.visibility = View.GONE

                    // A submit time of "0" counts as not submitted, the same as null or empty.
                    val shouldShowScore =  !it.quizSubmitTime.isNullOrEmpty()&&it.quizSubmitTime!="0"

                    // Quiz status order is graded (submitted with a grade), submitted without a
                    // grade, end date past or future, then modification time. Html.fromHtml
                    // renders any markup in quizGrade as styled text.
                    if (shouldShowScore && !it.quizGrade.isNullOrEmpty()) {

                        adapter.binding.incActivityItem.tvSubDetail2.visibility = View.VISIBLE

                        val date = ApplicationUtil.getAgoTime(it.quizSubmitTime,listAdapter.mContext)
                        adapter.binding.incActivityItem.tvSubDetail.text =
                            listAdapter.mContext.getString(R.string.graded)+ " " +date

                        val grade = Html.fromHtml(it.quizGrade)
                        adapter.binding.incActivityItem.tvSubDetail2.text = grade

                    } else if (shouldShowScore && it.quizGrade.isNullOrEmpty()) {

                        val date = ApplicationUtil.getAgoTime(it.quizSubmitTime,listAdapter.mContext)
                        adapter.binding.incActivityItem.tvSubDetail.text =
                            listAdapter.mContext.getString(R.string.submitted)+ " " +date

                    }else if (!it.quizEndTime.isNullOrEmpty() && !it.quizEndTime.equals("0") ) {
                        if(it.quizEndTime!!.toLong()<ApplicationUtil.getCurrentUnixTime()){

                            val date = ApplicationUtil.getAgoTime(it.quizEndTime,listAdapter.mContext)
                            adapter.binding.incActivityItem.tvSubDetail.text =
                                listAdapter.mContext.getString(R.string.was_due)+ " " +date

                        }else{

                            val date = ApplicationUtil.getDueTime(it.quizEndTime,listAdapter.mContext)
                            adapter.binding.incActivityItem.tvSubDetail.text =
                                listAdapter.mContext.getString(R.string.due)+ " " +date
                        }

                    }else if (!it.timeModified.isNullOrEmpty()) {
                        val date = ApplicationUtil.getAgoTime(it.timeModified,listAdapter.mContext)

                        adapter.binding.incActivityItem.tvSubDetail.text =
                            listAdapter.mContext.getString(R.string.modified)+ " " +date
                    }
                }
                "zoom",
                "msteams" -> {
                    adapter.binding.incActivityItem.tvSubDetail.visibility = View.VISIBLE
                    adapter.binding.incActivityItem.tvSubDetail2.visibility = View.VISIBLE

                    // The second line is hidden when no duration is set.
                    if(!it.meetDuration.isNullOrEmpty()){
                        // meetDuration must parse as a Long, or toLong throws
                        // NumberFormatException.
                        adapter.binding.incActivityItem.tvSubDetail2.text=
                            ApplicationUtil.convertTimeStampToTimeDuration(it.meetDuration!!.toLong())
                    } else {
                        adapter.binding.incActivityItem.tvSubDetail2.visibility = View.GONE
                    }

                    // Missing start or timeout times become 0L. A future start shows a "start »
                    // end" range in the holder's dateFormat, a past end shows was due, and
                    // anything else counts as in progress and shows due. With both times missing,
                    // 0 is not after now but is before now, so the row shows was due.
                    val currentDate = ApplicationUtil.getCurrentUnixTime()
                    val startedTime = if (!it.trainingStartTime.isNullOrEmpty()) it.trainingStartTime!!.toLong() else 0L
                    val endTime = if (!it.timeoutTime.isNullOrEmpty()) it.timeoutTime!!.toLong() else 0L
                    if(startedTime>currentDate){

                        val startDate = ApplicationUtil.formatDateString(startedTime,adapter.dateFormat)
                        val endDate = ApplicationUtil.formatDateString(endTime,adapter.dateFormat)
                        adapter.binding.incActivityItem.tvSubDetail.text = "$startDate » $endDate"

                    }else if(endTime<currentDate){

                        val date = ApplicationUtil.getAgoTime(endTime.toString(),listAdapter.mContext)
                        adapter.binding.incActivityItem.tvSubDetail.text =
                            listAdapter.mContext.getString(R.string.was_due)+ " " +date

                    }else{

                        val date = ApplicationUtil.getDueTime(endTime.toString(),listAdapter.mContext)
                        adapter.binding.incActivityItem.tvSubDetail.text =
                            listAdapter.mContext.getString(R.string.due)+ " " +date
                    }

                }
                else -> {
                    adapter.binding.incActivityItem.tvSubDetail.visibility = View.VISIBLE
                    adapter.binding.incActivityItem.tvSubDetail2.visibility = View.GONE

                    // For any other type, the status line shows only the modification time, and
                    // only when one is set.
                    if (!it.timeModified.isNullOrEmpty()) {

                        val date = ApplicationUtil.getAgoTime(it.timeModified,listAdapter.mContext)

                        adapter.binding.incActivityItem.tvSubDetail.text =
                            listAdapter.mContext.getString(R.string.modified)+ " " +date
                    }
                }
            }
            adapter.binding.incActivityItem.ivOptions.visibility = View.GONE

            // Each branch sets the card's elevation and background and the restriction icon's
            // visibility, so a recycled holder takes on the right style. An available activity
            // gets a raised white card and its completion icon from setCompletionIcon. An
            // unavailable one gets a flat grey card with the restriction icon and no completion
            // icon.
            if (it.cmAvailablity) {
                adapter.binding.incActivityItem.ivRestrictIcon.visibility = View.GONE
                adapter.binding.incActivityItem.cardViewCourse.cardElevation = 6f
                adapter.binding.incActivityItem.cardViewCourse.setCardBackgroundColor(
                    
                        ContextCompat.getColor(
                            listAdapter.mContext,
                            R.color.white
                        )
                )

                adapter.binding.incActivityItem.completion.setCompletionIcon(it.completion,it.completionStatus,it.orveride)

            } else {
                adapter.binding.incActivityItem.completion.visibility = View.GONE
                adapter.binding.incActivityItem.ivRestrictIcon.visibility = View.VISIBLE
                adapter.binding.incActivityItem.cardViewCourse.cardElevation = 0f
                adapter.binding.incActivityItem.cardViewCourse.setCardBackgroundColor(
                    
                        ContextCompat.getColor(
                            listAdapter.mContext,
                            R.color.soft_grey
                        )
                )
            }

            // Both extension functions map the type string. The background value is a color
            // string, so Color.parseColor throws IllegalArgumentException if it is malformed.
            it.type!!.getActivityIcon().let { it1 -> adapter.binding.incActivityItem.activityImage.setImageResource(it1) }
            it.type!!.getActivityBackgroundColor().let { it1 ->
                adapter.binding.incActivityItem.activityImage.setBackgroundColor(
                    Color.parseColor(
                        it1
                    )
                )
            }
            // These listeners capture position and model at bind time, so they report the row as
            // it was when last bound.
            adapter.binding.incActivityItem.cardViewCourse.setOnClickListener(
                ItemClickListener2(listAdapter,model,position,1)
            )
            adapter.binding.incActivityItem.ivOptions.setOnClickListener(
                ClickActionListener(model,listAdapter,0)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The adapter is given no Context of its own, so it takes one here, and each creation
        // overwrites it with the current parent's context.
        mContext = parent.context
        return CalendarViewHolder(
            this, CalendarActivityListBinding.inflate(
                LayoutInflater.from(
                    this.mContext
                ), parent, false
            )
        )
    }
}
