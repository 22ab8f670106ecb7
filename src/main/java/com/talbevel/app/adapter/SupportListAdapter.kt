/*
 * Shows support tickets as cards with the subject, a coloured status label and the time since
 * creation, and reports taps through itemClickListener. The list is replaced with setTickets, and
 * each bind maps the ticket's complainStatus code to a label string plus text and background
 * colours.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.UserComplainListDTO
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.ItemSupportListBinding
import com.talbevel.app.util.ApplicationUtil
import app.ui.list.SupportListViewHolder

class SupportListAdapter(private val context: Context?) :
    RecyclerView.Adapter<SupportListViewHolder>() {
    private var tickets: List<UserComplainListDTO.UserComplainDTO>? = null
    /**
     * Only swaps the reference and calls no notify method, so the caller has to refresh the
     * adapter afterwards.
     */
    fun setTickets(tickets: List<UserComplainListDTO.UserComplainDTO>?) {
        this.tickets = tickets
    }

    /**
     * Receives the tapped ticket and the position captured when the row was bound; the default
     * does nothing.
     */
    var itemClickListener: (UserComplainListDTO.UserComplainDTO, Int) -> Unit = { _, _ -> }

    override fun getItemCount(): Int {
        return tickets?.size?: 0
    }

    override fun onBindViewHolder(holder: SupportListViewHolder, position: Int) {
        // Guards the bind when no list is set; getItemCount reports 0 in that case.
        val ticketList = tickets ?: return
        val data = ticketList[position]
        val binding = holder.binding
        binding.supportTitle.text = data.subject
        var status = ""
        var statusColor = ""
        var statusBgColor = ""
        // Codes 0 and 1 both map to the undefined label, and 3 and 5 share the same green colours.
        // Any other code, or a null status, leaves all three strings empty.
        if (data.complainStatus != null) {
            (data.complainStatus).let {
                when (it) {
                    "2" -> {
                        // context must be non-null here: the constructor accepts null, but every
                        // label lookup asserts it.
                        status = context!!.getString(R.string.in_progress)
                        statusColor = "#3A8CF2"
                        // Most background colours use the #AARRGGBB form accepted by
                        // Color.parseColor, with alpha 0D over the same hue as the text; code 7
                        // instead uses white text on a solid orange background.
                        statusBgColor = "#0D3A8CF2"
                    }

                    "6" -> {
                        status = context!!.getString(R.string.pending)
                        statusColor = "#FF9500"
                        statusBgColor = "#0DFF9500"
                    }

                    "3" -> {
                        status = context!!.getString(R.string.resolved)
                        statusColor = "#34C759"
                        statusBgColor = "#0D34C759"
                    }

                    "5" -> {
                        status = context!!.getString(R.string.rejected)
                        statusColor = "#34C759"
                        statusBgColor = "#0D34C759"
                    }

                    "7" -> {
                        status = context!!.getString(R.string.waiting_on_user)
                        statusColor = "#ffffff"
                        statusBgColor = "#FF9500"
                    }

                    "0", "1" -> {
                        status = context!!.getString(R.string.undefined)
                        statusColor = "#FF3B30"
                        statusBgColor = "#0DFF3B30"
                    }

                    "4" -> {
                        status = context!!.getString(R.string.needs_approval)
                        statusColor = "#FF2D55"
                        statusBgColor = "#0DFF2D55"
                    }
                }
            }
        }

        binding.tvSupportStatus.text = status
        // An empty background string clears the tint rather than being parsed, because parseColor
        // rejects an empty string; an empty text colour leaves the current colour unchanged.
        binding.tvSupportStatus.backgroundTintList =
            if (statusBgColor.isEmpty()) null else ColorStateList.valueOf(Color.parseColor(statusBgColor))
        if (statusColor.isNotEmpty()) {
            binding.tvSupportStatus.setTextColor(Color.parseColor(statusColor))
        }
        binding.clSupportCard.setOnClickListener {
            itemClickListener(data, position)
        }

        // createTime is turned into a relative time text by ApplicationUtil.getAgoTime.
        binding.txtLastPosted.text = ApplicationUtil.getAgoTime(data.createTime, context)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportListViewHolder {
        val binding =
            ItemSupportListBinding.inflate(LayoutInflater.from(context!!), parent, false)
        return SupportListViewHolder(this, binding)
    }
}
