/*
 * Keeps a calendar activity row's binding and its adapter, and reads the user's date format
 * preference once, when the holder is created.
 */
package app.ui.list

import android.content.Context
import android.content.SharedPreferences
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.adapter.ActivityListAdapter
import com.talbevel.app.uilib.databinding.CalendarActivityListBinding
import com.talbevel.app.util.ApplicationConstantBase

class CalendarViewHolder(adapter: ActivityListAdapter, binding: CalendarActivityListBinding): RecyclerView.ViewHolder(binding.root) {

    val binding: CalendarActivityListBinding = binding
    val adapter:ActivityListAdapter = adapter
    val dateFormat: String?

    init {
        val preferences: SharedPreferences = adapter.mContext.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
        // Falls back to dd MMM yyyy when the preference is unset; it is read only at construction,
        // so a later change reaches only newly created holders.
        dateFormat =
            preferences.getString("date_format", "dd MMM yyyy")
    }
}
