package com.talbevel.app.uilib

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.talbevel.app.util.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.list.SelectableArrayAdapter
import com.talbevel.app.adapter.ActivityTypeFilterAdapter
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.ui.FilterItemClickListener
import com.talbevel.app.uilib.databinding.FragmentTalbevelActivityFilterBinding
import com.talbevel.app.util.ApplicationUtil
import java.util.Calendar

/**
 * Filter of the all-activities list: a course, activity types and a date range. Its arguments are
 * the current filter ("course_id", "activityType"; a saved filter comes back as it was sent).
 * Apply hands the choice back under TalbevelAllActivitiesFragment.REQUEST_CODE_ACTIVITY_FILTER
 * with "filter_selected" true ("course_id", "activityType", "activity_start_date",
 * "activity_end_date", dates as unix seconds); cancel hands back "filter_selected" false.
 */
class TalbevelActivityFilterFragment : TalbevelModuleSearchImplActivity() {

    private var mContext: Context? = null
    private lateinit var binding: FragmentTalbevelActivityFilterBinding
    private var selectedCourseId: String? = null
    private val selectedTypes = ArrayList<String>()
    private var startDate: String? = null
    private var endDate: String? = null
    private val courseIds = ArrayList<String>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTalbevelActivityFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        selectedCourseId = args?.getString("course_id")
        args?.getStringArrayList("activityType")?.let { selectedTypes.addAll(it) }
        startDate = args?.getString("activity_start_date")
        endDate = args?.getString("activity_end_date")

        // Course dropdown: "All" (no course) first, then the enrolled courses.
        val courseNames = ArrayList<Any>()
        courseNames.add(getString(R.string.s_PackageAll))
        courseIds.add("")
        for (course in CoursesEntity(mContext).getCoursesList(mContext, "enrolled")) {
            courseNames.add(course.courseFullName ?: "")
            courseIds.add(course.courseId ?: "")
        }
        val courseAdapter = SelectableArrayAdapter(courseNames, android.R.layout.simple_list_item_1, mContext!!)
        courseAdapter.selectedPosition = courseIds.indexOf(selectedCourseId ?: "").coerceAtLeast(0)
        binding.filledExposedDropdown.setAdapter(courseAdapter)
        binding.filledExposedDropdown.setText(courseNames[courseAdapter.selectedPosition].toString(), false)
        binding.filledExposedDropdown.onItemClickListener = FilterItemClickListener(this, courseIds, courseAdapter, 1)

        // Activity types, checked when already chosen.
        val typeAdapter = ActivityTypeFilterAdapter(mContext!!, selectedTypes)
        typeAdapter.items = TopicEntity(mContext).activityType
        typeAdapter.onItemCheckChangeListener = { type, _, checked ->
            if (checked) {
                if (!selectedTypes.contains(type)) selectedTypes.add(type)
            } else {
                selectedTypes.remove(type)
            }
        }
        binding.rvActivityTypes.layoutManager = GridLayoutManager(mContext, 2)
        binding.rvActivityTypes.adapter = typeAdapter

        showDates()
        binding.btnApply.setOnClickListener(ActivityFilterClickListener(this, 0))
        binding.tvActivityLabel.setOnClickListener(ActivityFilterClickListener(this, 1))
        binding.tvCourseLabel.setOnClickListener(ActivityFilterClickListener(this, 2))
        binding.tvStartDate.setOnClickListener(ActivityFilterClickListener(this, 3))
        binding.tvEndDate.setOnClickListener(ActivityFilterClickListener(this, 3))
        binding.btnCancel.setOnClickListener {
            setFragmentResult(TalbevelAllActivitiesFragment.REQUEST_CODE_ACTIVITY_FILTER, Bundle().apply {
                putBoolean("filter_selected", false)
            })
            parentFragmentManager.popBackStack()
        }
    }

    private fun showDates() {
        startDate?.toLongOrNull()?.let { binding.tvStartDate.text = ApplicationUtil.formatDateString(it, "dd MMM yyyy") }
        endDate?.toLongOrNull()?.let { binding.tvEndDate.text = ApplicationUtil.formatDateString(it, "dd MMM yyyy") }
    }

    companion object {
        /** Apply: the chosen filter goes back to the list screen, which reloads with it. */
        @JvmStatic
        fun onFilterApplyClick(fragment: TalbevelActivityFilterFragment, view: View) {
            val result = Bundle()
            result.putBoolean("filter_selected", true)
            result.putString("course_id", fragment.selectedCourseId)
            result.putStringArrayList("activityType", ArrayList(fragment.selectedTypes))
            result.putString("activity_start_date", fragment.startDate)
            result.putString("activity_end_date", fragment.endDate)
            fragment.setFragmentResult(TalbevelAllActivitiesFragment.REQUEST_CODE_ACTIVITY_FILTER, result)
            fragment.parentFragmentManager.popBackStack()
        }

        /** The activity type label shows or hides the type list. */
        @JvmStatic
        fun onFilterTypeClick(fragment: TalbevelActivityFilterFragment, view: View) {
            val list = fragment.binding.rvActivityTypes
            list.visibility = if (list.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        /** The course label opens the course list. */
        @JvmStatic
        fun onFilterStatusClick(fragment: TalbevelActivityFilterFragment, view: View) {
            fragment.binding.filledExposedDropdown.showDropDown()
        }

        /** The start or end date: a date picker; the day's start is kept, in unix seconds. */
        @JvmStatic
        fun onFilterDateClick(fragment: TalbevelActivityFilterFragment, view: View) {
            val isStart = view.id == fragment.binding.tvStartDate.id
            val calendar = Calendar.getInstance()
            (if (isStart) fragment.startDate else fragment.endDate)?.toLongOrNull()?.let { calendar.timeInMillis = it * 1000 }
            DatePickerDialog(fragment.requireContext(), { _, year, month, day ->
                calendar.set(year, month, day, 0, 0, 0)
                val seconds = (calendar.timeInMillis / 1000).toString()
                if (isStart) fragment.startDate = seconds else fragment.endDate = seconds
                fragment.showDates()
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        /** A course picked in the dropdown ("All" is no course). */
        @JvmStatic
        fun onFilterItemClick(fragment: TalbevelActivityFilterFragment, items: List<*>, adapter: SelectableArrayAdapter,
                              parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            fragment.selectedCourseId = items[position]?.toString()?.ifEmpty { null }
            adapter.selectedPosition = position
        }
    }
}
