/*
 * Lists course credit items by handing each item and its position to GradeViewHolder.bindGrade.
 * The caller supplies the list through grades.
 */
package com.talbevel.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.ui.databinding.ItemUserActivityGradeBinding
import com.talbevel.app.util.ApplicationUtil
import model.CourseCreditItem
import app.ui.list.GradeViewHolder

class TalbevelUserActivityGradeAdapter(private val context: Context?) : RecyclerView.Adapter<GradeViewHolder>() {
    @SuppressLint("LogNotTimber")
    override fun onBindViewHolder(holder: GradeViewHolder, position: Int) {
        // Exceptions thrown by bindGrade are logged through ApplicationUtil.loggerInfo instead of
        // propagating out of onBindViewHolder.
        grades?.let {
            try {
                holder.bindGrade(it[position], position)
            } catch (e: Exception) {
                ApplicationUtil.loggerInfo(e)
            }
        }
    }

    /**
     * Receives a credit item and its position; the default does nothing.
     */
    var onItemClickListener: (CourseCreditItem, Int) -> Unit = { _, _ -> }

    override fun getItemCount(): Int = grades?.size ?: 0

    /**
     * Assigned directly by the caller, with no notify call; null gives an empty list.
     */
    var grades: List<CourseCreditItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeViewHolder {
        return GradeViewHolder(
            this,
            ItemUserActivityGradeBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }
}
