/*
 * Inflates one course_item row per entry of an untyped list. A null list yields zero rows.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.CourseListDTO
import com.talbevel.app.ui.databinding.CourseItemBinding

class CourseListAdapter() : RecyclerView.Adapter<PlainViewHolder>() {

    var items: List<Any>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlainViewHolder {
        val binding = CourseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlainViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: PlainViewHolder, position: Int) {
        // Items must be non-null at bind time, and each entry must be a CourseListDTO, or the cast
        // throws.
        val course = items!![position] as CourseListDTO
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

}
