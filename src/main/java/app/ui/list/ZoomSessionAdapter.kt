/*
 * Shows a list of live class attendance records in a RecyclerView. setItems replaces the whole
 * list and redraws every row, and each row is bound through a ZoomSessionViewHolder that holds a
 * reference back to this adapter so it can reach context.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.UserLiveClassRecordsData
import com.talbevel.app.ui.databinding.ZoomDataListBinding
import com.talbevel.app.util.ApplicationUtil

class ZoomSessionAdapter(
    val context: Context?
) :
    RecyclerView.Adapter<ZoomSessionViewHolder>() {
    private var items: List<UserLiveClassRecordsData.UserLiveClassRecord>? = null
    fun setItems(items: List<UserLiveClassRecordsData.UserLiveClassRecord>?) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * A null list counts as zero rows, so nothing is bound before setItems is called.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: ZoomSessionViewHolder, position: Int) {
        // Any exception while binding a row is logged and swallowed, which leaves that row as it
        // was rather than stopping the list.
        try {
            holder.bindSession(items!![position])
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomSessionViewHolder {
        val binding = ZoomDataListBinding.inflate(LayoutInflater.from(context), parent, false)
        // The holder receives this adapter so that it can resolve status colours through the
        // adapter's context.
        return ZoomSessionViewHolder(this, binding)
    }
}
