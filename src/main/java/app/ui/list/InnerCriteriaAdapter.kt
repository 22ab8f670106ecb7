/*
 * Lists the values of one completion-criteria group, and each row is bound by
 * InnerCriteriaViewHolder, which reads this adapter's context, tint color and dark-mode flag.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.CourseCompletionCriteriaDTO
import com.talbevel.app.uilib.databinding.TalbevelCourseCompletionInnerItemBinding
import com.talbevel.app.util.ApplicationUtil

class InnerCriteriaAdapter(
    val mContext: Context,
    private val items: ArrayList<CourseCompletionCriteriaDTO.CompletionCriteriaValueModel>?,
    val tintColor: Int?,
    val darkMode: Boolean?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
       // A null list yields zero rows.
       return items?.size?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates InnerCriteriaViewHolder.
        val viewHolder = holder as InnerCriteriaViewHolder
        try {
            // Any exception while binding, such as an unparseable color or a null module name, is
            // logged and swallowed, leaving that row partly bound instead of crashing the list.
            viewHolder.bind(items!![position])
        }catch (e: Exception){
            ApplicationUtil.loggerInfo(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TalbevelCourseCompletionInnerItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return InnerCriteriaViewHolder(this,binding)
    }
}
