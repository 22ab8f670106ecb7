/*
 * Shows courses in progress; each row is filled by `CourseViewHolder3.bind` with the course and
 * its position, and any exception during binding is logged. Each holder receives this adapter, so
 * `columnCount`, `context` and `onCourseClickListener` are reachable from it.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.ui.databinding.CourseItemBinding
import com.talbevel.app.util.ApplicationUtil
import app.ui.list.CourseViewHolder3

class CourseInProgressAdapter(
    val context: Context?,
    val columnCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This field holds only the most recently inflated row binding, is reassigned by each
     * `onCreateViewHolder`, and throws if read before the first holder is created.
     */
    lateinit var binding: CourseItemBinding
    var courses: MutableList<CourseListDTO>? = null
    var onCourseClickListener: (CourseListDTO, View, Int) -> Unit = { _, _, _ -> }

    public override fun getItemCount() = courses?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null `courses` list or a holder of another type throws here, and the catch logs it.
        try{
            (holder as CourseViewHolder3).bind(courses!![position], position)
        }catch (ex:Exception){
            ApplicationUtil.loggerInfo(ex)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = CourseItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CourseViewHolder3(this, binding)
    }

}
