/*
 * Holds the icon and title views of one option row and turns a tap into a selection. The sheet's
 * listener, if set, receives the item at the row's adapter position, that position and the sheet's
 * view type, then the sheet closes.
 */
package app.offline.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.ChapterItemBinding

internal class TrackViewHolder(private val c: OptionsBottomSheet, binding: ChapterItemBinding) :
    RecyclerView.ViewHolder(binding.root as LinearLayout), View.OnClickListener {
    val titleView: TextView = binding.textTitle as TextView
    val iconView: ImageView = binding.icon as ImageView

    override fun onClick(v: View?) {
        if (c.listener != null) {
            c.listener!!.onSelected(
                c.items?.get(bindingAdapterPosition),
                bindingAdapterPosition,
                c.viewType
            )
        }
        // The sheet is dismissed even when no listener is set.
        c.dismiss()
    }

    init {
        itemView.setOnClickListener(this)
    }


}
