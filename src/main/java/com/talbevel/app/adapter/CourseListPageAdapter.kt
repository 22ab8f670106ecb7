package com.talbevel.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.ui.databinding.ItemCoursePageBinding
import com.talbevel.app.util.checkScreenRotationInPortrait
import app.ui.list.CourseItemViewHolder

/**
 * The Class CourseListPageAdapter is used define the course list.
 */
class CourseListPageAdapter(val context: Context, var columnCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var courseLists: ArrayList<ArrayList<CourseListDTO>>? = null
    var courseList: ArrayList<CourseListDTO>? = null
    var onItemClickListener: (Int, Int, CourseListDTO, Int) -> Unit = { _, _, _, _ -> }

    /**
     * Pages are the course count divided by the span, rounded up: 9 courses make 5 pages in
     * portrait (span 2) and 3 in landscape (span 4).
     */
    override fun getItemCount(): Int {
        val span = if (checkScreenRotationInPortrait(context)) 2 else 4
        return when {
            courseList.isNullOrEmpty() -> 0
            else -> if ((courseList?.size ?: 0) % span == 0) {
                (courseList?.size ?: 0) / span
            } else {
                (courseList?.size ?: 0) / span + 1
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CourseItemViewHolder).apply {

           // courseLists must hold at least as many pages as getItemCount computes from
           // courseList.
           val courseList = courseLists!![position]

            val spanCount = if (checkScreenRotationInPortrait(context)) 2 else 4

            binding.rvCourseList.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            val adapter = MixedListAdapter(columnCount, courseList)
            // Forwards the page position along with the position inside the page and the action
            // code.
            adapter.onItemClickListener = { itemPosition, courseData, action -> onItemClickListener(position, itemPosition, courseData, action) }
            binding.rvCourseList.adapter = adapter


        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemCoursePageBinding = ItemCoursePageBinding.inflate(LayoutInflater.from(context), parent, false)
        return CourseItemViewHolder(this, binding)
    }


}
