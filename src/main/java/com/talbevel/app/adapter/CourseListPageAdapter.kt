/*
 * Splits courseList into pages of two courses in portrait or four otherwise, with one outer row
 * per page. To bind a page, its ItemCoursePageBinding gets a fresh StaggeredGridLayoutManager with
 * that span. It also gets a new MixedListAdapter that holds the page's courses and columnCount.
 * Clicks in the inner list go to a CourseListPageAdapterCourseViewHolderBind built with this
 * adapter and the page position.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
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
    /**
     * The flat course list that getItemCount and onBindViewHolder page through. While it is null
     * or empty the adapter has no rows.
     */
    var courseList: ArrayList<CourseListDTO>? = null
    var onItemClick: (CourseListDTO, View, Int, Int) -> Unit = { _, _, _, _ -> }
    var themeColor: Int = 0
    /** The preview: the courses of the first page. */
    var pageList: List<CourseListDTO>? = null

    override fun getItemCount(): Int {
        // The page count is the size divided by the span, rounded up. For example, 5 courses give
        // 3 pages in portrait (span 2) and 2 pages in landscape (span 4).
        val span = if (context.checkScreenRotationInPortrait()) 2 else 4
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

            // This span is worked out the same way as in getItemCount. The two must agree, or
            // position could run past the number of chunks. The last chunk may hold fewer than
            // spanCount courses.
            val spanCount = if (context.checkScreenRotationInPortrait()) 2 else 4
            // The page at position: the next spanCount courses of courseList, as getItemCount
            // counts them.
            val courseList = ArrayList(this@CourseListPageAdapter.courseList!!.chunked(spanCount)[position])

            // A new layout manager and adapter are built on every bind, so a recycled holder never
            // keeps the previous page's items.
            binding.rvCourseList.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            val adapter = MixedListAdapter(columnCount, courseList)
            adapter.onItemClickListener = CourseListPageAdapterCourseViewHolderBind(this@CourseListPageAdapter, position)
            binding.rvCourseList.adapter = adapter


        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemCoursePageBinding = ItemCoursePageBinding.inflate(LayoutInflater.from(context), parent, false)
        return CourseItemViewHolder(this, binding)
    }


}
