/*
 * Lists a user's courses in one of two modes, credit points or grades, chosen by the item_type
 * argument. onViewCreated reads the mode, sets the title, wires the lazily built adapter and then
 * loads rows from AchievementEntity on the calling thread. In grade mode the rows are regrouped
 * into sections with header items before they reach the adapter. Tapping a course opens either
 * CreditInfoFragment or the grade fragment, passing the course id and name under course_id and
 * course_name, the same keys CreditInfoFragment reads.
 */
package com.talbevel.app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevel.app.adapter.CourseCreditListAdapter
import com.talbevel.app.entities.AchievementEntity
import com.talbevel.app.ui.databinding.FragmentCourseCreditInfoBinding
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil
import model.CourseCreditItem

class CourseCreditInfoFragment : TalbevelModuleSearchImplActivity() {

    private var _context: Context? = null
    private lateinit var binding: FragmentCourseCreditInfoBinding
    private var screenType: String? = null
    /**
     * The adapter is built on first access and captures _context at that moment. That first access
     * happens in initRecyclerview, after onAttach has set the context; reading it any earlier
     * would bind the adapter to a null context.
     */
    private val courseCreditListAdapter by lazy { CourseCreditListAdapter(_context) }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: Bundle) = CourseCreditInfoFragment().apply {
            arguments = Bundle().apply {
                putString("fragmentname", param1)
                putBundle("parameters", param2)
            }
        }
    }

    /**
     * screenType stays null when the inherited bundle is null or has no item_type entry.
     */
    private fun initBundle() {
        bundle?.let {
            screenType = it.getString("item_type", null)
        }
    }

    private fun initRecyclerview() {
        // equals with ignoreCase false is an exact, case-sensitive match and returns false on a
        // null receiver. So "credit" gives the credit title, while "Credit", null or any other
        // value gives the grades title. The same test also chooses the title, the data source and
        // the tap target.
        binding.catvCreditCountTitle.text =
            if (screenType.equals("credit", false)) _context?.getString(R.string.courses_credit_points)
            else _context?.getString(R.string.course_grades)

        courseCreditListAdapter.onItemClickListener = { item, _ ->
            navigateToCreditScreen(item)
        }
        binding.rvCourseCreditPoint.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = courseCreditListAdapter
        }
    }

    /**
     * CreditInfoFragment reads course_id and course_name by these exact key names, so the keys
     * must stay in step with it.
     */
    private fun navigateToCreditScreen(course: CourseCreditItem) {
        val bundle = Bundle()
        bundle.putString("course_id", course.getCourseId().toString())
        bundle.putString("course_name", course.getCourseName().toString())
        if (screenType.equals("credit", false)) {
            val fragment = CreditInfoFragment.newInstance(CreditInfoFragment.javaClass.name, bundle)
            ApplicationUtil.replaceFragmentWithBackstack(fragment)
        } else {
            val fragment = TalbevelUserActivityGradeFragment.newInstance(TalbevelUserActivityGradeFragment.javaClass.name, bundle)
            ApplicationUtil.replaceFragmentWithBackstack(fragment)
        }
    }

    private fun startWorking() {
        // Credit mode shows the database list unchanged, and every other mode groups the grades
        // first. Either way the adapter's whole list is replaced and every row is redrawn.
        val courseCreditList =
            if (screenType.equals("credit", false))
                AchievementEntity(_context).fetchCourseCreditListDb()
            else {
                val list = AchievementEntity(_context).fetchUserCourseGradeListFromDb()
                filterGradeList(list)
            }
        courseCreditListAdapter.items = courseCreditList
        courseCreditListAdapter.notifyDataSetChanged()
    }

    // Groups the grades into student and tutor sections, each preceded by a header item
    private fun filterGradeList(list: List<CourseCreditItem>): MutableList<CourseCreditItem> {
        val filteredList = mutableListOf<CourseCreditItem>()
        val studentList = mutableListOf<CourseCreditItem>()
        val assessmentList = mutableListOf<CourseCreditItem>()
        // Only an exact "student" role goes to the first group; every other role goes to the tutor
        // group. Each group keeps its input order.
        list.forEach {
            if (it.getRole() == "student") {
                studentList.add(it)
            } else {
                assessmentList.add(it)
            }
        }
        // Example: roles student, tutor, student give [my_assignment header, first row, third row,
        // my_tutor_assessment header, second row]. An empty input gives an empty list with no
        // headers.
        if (studentList.isNotEmpty()) {
            val gradeItem = CourseCreditItem()
            gradeItem.markAsHeader()
            // _context!! throws if the fragment is detached, so grouping must only run while the
            // fragment is attached.
            gradeItem.setHeaderTitle(_context!!.getString(R.string.my_assignment))
            filteredList.add(gradeItem)

            filteredList.addAll(studentList)
        }
        if (assessmentList.isNotEmpty()) {
            val gradeItem = CourseCreditItem()
            gradeItem.markAsHeader()
            gradeItem.setHeaderTitle(_context!!.getString(R.string.my_tutor_assessment))
            filteredList.add(gradeItem)
            filteredList.addAll(assessmentList)
        }

        return filteredList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCourseCreditInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBundle()
        if (screenType.equals("credit", false)) setTitle(R.string.credit_points)
        else setTitle(R.string.course_grades)
        initRecyclerview()
        startWorking()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    /**
     * Applied again on each resume, including the return from a credit or grade screen pushed on
     * the back stack.
     */
    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
    }
}
