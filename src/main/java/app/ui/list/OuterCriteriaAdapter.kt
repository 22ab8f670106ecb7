/*
 * Shows completion-criteria groups, each row being a heading above a nested vertical list of that
 * group's values. The heading joins the localized "required" label with the group's aggregation
 * and criteria group, for example "<required> ALL Activities" for aggregation "ALL". Callers set
 * items, tintColor and darkMode. The last two are copied into a new InnerCriteriaAdapter on every
 * bind, so changes show up only when rows are rebound.
 */
package app.ui.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.CourseCompletionCriteriaDTO
import com.talbevel.app.uilib.ResourceIds
import com.talbevel.app.uilib.databinding.TalbevelCourseCompletionOuterItemBinding
import resources.ColorResolver

class OuterCriteriaAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<CourseCompletionCriteriaDTO>? = null
    var tintColor: Int? = null
    var darkMode: Boolean? = false

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe cast because onCreateViewHolder only creates CourseCompletionViewHolder.
        val courseCompletionHolder = holder as CourseCompletionViewHolder

        val aggregation = items!![position].aggregation
        val propertyname = items!![position].criteriagroup
        val required = context?.getString(ResourceIds.string.mel_required)

        val binding = courseCompletionHolder.binding
        binding.tvTitle.text = "$required $aggregation $propertyname"
        binding.tvTitle.setTextColor(ColorResolver.getColor(context, ResourceIds.color.mel_purple))
        binding.tvTitle.backgroundTintList =
            ColorStateList.valueOf(ColorResolver.getColor(context, ResourceIds.color.mel_light_purple_shade))

        // A null value list fails the non-null assertion in the constructor call below.
        val innerArray = items!![position].value
        binding.rvCourseCompletionInnerRecycler
            .setLayoutManager(LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false))
        // Each bind builds a fresh layout manager and inner adapter, discarding whatever the
        // recycled row held.
        val adapter =
            InnerCriteriaAdapter(
                this.context,
                innerArray!!,
                tintColor,
                darkMode
            )
        binding.rvCourseCompletionInnerRecycler
            .setAdapter(adapter)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TalbevelCourseCompletionOuterItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return CourseCompletionViewHolder(this, binding)
    }
}
