/*
 * Fills one attendance row for a live class record. The icon is picked from the class type. The
 * attendance code is mapped to a short label and a background tint. The start time is formatted as
 * weekday, day, short month, year and 12-hour time, and then the record is handed to the layout's
 * data binding.
 */
package app.ui.list

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.UserLiveClassRecordsData
import com.talbevel.app.ui.databinding.ZoomDataListBinding
import com.talbevel.app.uilib.R
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityIcon
import compat.ColorResolver

class ZoomSessionViewHolder(
    private val adapter: ZoomSessionAdapter,
    private val binding: ZoomDataListBinding
) : RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("SetTextI18n")
    fun bindSession(liveSessions: UserLiveClassRecordsData.UserLiveClassRecord) {
        with(binding) {
            when {
                // The match is case-sensitive, so a type containing "zoom" uses its own icon,
                // while anything else, null included, falls back to the msteams icon.
                liveSessions.classType?.contains("zoom", ignoreCase = false) == true ->
                    binding.ivIcon.setImageResource(liveSessions.classType!!.getActivityIcon())  //Gets icon from zoomType

                else -> binding.ivIcon.setImageResource(("msteams").getActivityIcon())
            }
            //Set Status
            var statusBg: Int? = null
            // The code is lowercased before matching, so "Yes" becomes "yes" and shows as P in
            // green. "n" shows as NT, and "nj" keeps its text and shows as NJ with the not-joined
            // colour.
            var statusName: String? = liveSessions.attendedStatus?.lowercase()
            when (statusName) {
                "p", "yes" -> {
                    statusName = "p"
                    statusBg = R.color.green
                }
                "a", "no" -> {
                    statusName = "a"
                    statusBg = R.color.red
                }
                "n" -> {
                    statusName = "nt"
                    statusBg = R.color.not_taken_status
                }
                "nj" -> statusBg = R.color.not_joined_status_color
            }
            // An unmatched code shows its own text in upper case, and a null code leaves the label
            // empty.
            catStatus.text = statusName?.uppercase()
            // The tint is only set for a matched code; otherwise the tint is cleared.
            catStatus.backgroundTintList = statusBg?.let {
                // adapter.context must be non-null whenever the code matches, because of !!.
                ColorStateList.valueOf(ColorResolver.getColor(adapter.context!!, it))
            }
            //Set Start Date and Time
            txtLastPosted.text = ApplicationUtil.formatDateString(
                liveSessions.trainingStartTime!!.toLong(),
                "EEEE, dd MMM yyyy, hh:mm a"
            ).toString()
            // executePendingBindings applies the new record at once, so a recycled row does not
            // show the previous record's values until the next frame.
            binding.liveSession = liveSessions
            binding.executePendingBindings()
        }
    }

}
