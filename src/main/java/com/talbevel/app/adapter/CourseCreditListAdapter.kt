/*
 * Lists course credit entries using two row kinds: an item whose `courseType` is exactly "Label"
 * becomes a plain text header in `TextRowHolder`, and every other item becomes a credit row
 * showing the course name and its credit points. The caller fills `items`. Tapping a credit row's
 * card forwards the item and its position to `onItemClickListener`.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.CourseCreditPointListBinding
import compat.ColorResolver
import app.ui.list.CreditPointViewHolder
import app.ui.list.TextRowHolder
import model.CourseCreditItem

class CourseCreditListAdapter(val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<CourseCreditItem>? = null
    var onItemClickListener: (CourseCreditItem, Int) -> Unit = { _, _ -> }
    override fun getItemCount() = items?.size ?: 0

    /**
     * Returns view type 1 for "Label" items and 0 otherwise, including when `items` is null.
     * `onCreateViewHolder` relies on these same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        items?.get(position)?.let { item ->
            return when (item.courseType) {
                "Label" -> 1
                else -> 0
            }
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items!![position]
        when (holder) {
            is CreditPointViewHolder -> {
                with(holder.binding) {
                    this.catCourseName.text = item.courseName
                    // An exact zero shows the `no_data` string. Any other value is truncated
                    // toward zero, so 12.7 shows "12".
                    if(item.creditPoints==0.0){
                        catvCreditCount.text = holder.owner.context?.getString(R.string.no_data)

                    }else{
                        catvCreditCount.text = item.creditPoints.toInt().toString()
                    }

                    cvCourseCreditPoint.setOnClickListener {
                        holder.owner.onItemClickListener(item, position)
                    }
                }
            }
            is TextRowHolder -> {
                // The header's colour and size are set on every bind, so a recycled header view
                // always ends up with the same style.
                holder.textView?.text = item.courseTypeName
                holder.textView?.setTextColor(
                    ColorResolver.getColor(holder.adapter.context!!, R.color.black)
                )
                holder.textView?.textSize = 16f
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        // Layouts are inflated from the adapter's own `context`, not from the parent's.
        val inflater = LayoutInflater.from(context)

        // View type 1 gets the `row_text` layout. Any other type, including 0, gets a credit row.
        if (viewType == 1) {
            val textView = LayoutInflater.from(context)
                .inflate(R.layout.row_text, parent, false)
            view = TextRowHolder(this, textView)
        } else {
            val binding = CourseCreditPointListBinding.inflate(inflater, parent, false)
            view = CreditPointViewHolder(this, binding)
        }

        return view
    }
}
