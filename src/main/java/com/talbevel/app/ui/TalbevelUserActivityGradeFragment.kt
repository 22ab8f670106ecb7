package com.talbevel.app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevel.app.adapter.TalbevelUserActivityGradeAdapter
import com.talbevel.app.entities.AchievementEntity
import com.talbevel.app.ui.databinding.FragmentTalbevelUserCourseGradeBinding
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity

/**
 * Lists the graded activities of one course ("course_id", titled with "course_name"), opened from
 * the course grades list.
 */
class TalbevelUserActivityGradeFragment : TalbevelModuleSearchImplActivity() {

    private var _context: Context? = null
    private lateinit var binding: FragmentTalbevelUserCourseGradeBinding
    private var courseName: String? = null
    private val gradeAdapter by lazy { TalbevelUserActivityGradeAdapter(_context) }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: Bundle): TalbevelUserActivityGradeFragment {
            val fragment = TalbevelUserActivityGradeFragment()
            val bundle = Bundle()
            bundle.putString("fragmentname", param1)
            bundle.putBundle("parameters", param2)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTalbevelUserCourseGradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (bundle != null) {
            courseId = bundle.getString("course_id", "")
            courseName = bundle.getString("course_name", "")
        }
        setTitle(courseName)
        binding.catCourseNameTitle.text = courseName
        binding.rvUserActivityGradeList.layoutManager = LinearLayoutManager(_context)
        binding.rvUserActivityGradeList.adapter = gradeAdapter
        courseId?.let {
            gradeAdapter.grades = AchievementEntity(_context).fetchUserActivityRecordFromDb(it)
            gradeAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true, true)
    }
}
