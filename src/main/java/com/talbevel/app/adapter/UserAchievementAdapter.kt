/*
 * Shows LiveSessionStatusModel entries as tiles, with the tile at selectedPosition drawn as
 * selected. Each bind builds a StateListDrawable from two recoloured copies of
 * achievement_background, then sets llRoot's selected flag so the view picks the matching copy.
 * The selected tile also shows vLine and yellow text, while the others use the item's own colour.
 * Clicks go to an ItemClickListener2 built from this adapter, the item, its position and 9.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.ItemUserAchievementBinding
import com.talbevel.app.util.ApplicationUtil
import app.ui.list.AchievementViewHolder2
import app.ui.list.ItemClickListener2
import app.session.LiveSessionStatusModel

class UserAchievementAdapter(val context: Context) :
    RecyclerView.Adapter<AchievementViewHolder2>() {

    var onItemClickListener: (String, Int) -> Unit = LiveSessionStatusAdapterOnItemClickListener
    var items: ArrayList<LiveSessionStatusModel>? = null
    /**
     * Defaults to 0, so the first tile starts selected; a new value is only applied to rows bound
     * after it changes.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: AchievementViewHolder2, position: Int) {
        // getItemCount is 0 when items is null, so RecyclerView only calls this with a list
        // present.
        val item = items?.get(position)!!
        val viewHolder = holder.binding

        val drawable = ApplicationUtil.changeColorOfDrawable(
            context,
            R.drawable.achievement_background,
            item.color, 2, item.color
        )
        // Alpha 13 of 255 is about 5% opacity, giving the unselected tile a faint wash of
        // item.color.
        val stateDrawable = StateListDrawable().apply {
            // Unselected state: the item color at a low alpha, same stroke
            val deselectedDrawable = ApplicationUtil.changeColorOfDrawable(
                context,
                R.drawable.achievement_background,
                ColorUtils.setAlphaComponent(item.color, 13), 2, item.color
            )
            addState(intArrayOf(-android.R.attr.state_selected), deselectedDrawable)
            addState(intArrayOf(android.R.attr.state_selected), drawable)
            mutate()
        }
        viewHolder.llRoot.background = stateDrawable
        // Every bind sets the selected flag, visibility and text colours in both branches, so a
        // recycled view never keeps the previous row's look.
        val isSelected = position == selectedPosition
        viewHolder.llRoot.isSelected = isSelected

        viewHolder.catvName.text = item.name
        viewHolder.catvCount.text = item.count

        if (isSelected) {
            viewHolder.vLine.visibility = View.VISIBLE
            val color = ContextCompat.getColor(context, R.color.yellow_color)
            viewHolder.catvCount.setTextColor(color)
            viewHolder.catvName.setTextColor(color)
        } else {
            viewHolder.vLine.visibility = View.GONE
            viewHolder.catvCount.setTextColor(item.color)
            viewHolder.catvName.setTextColor(item.color)
        }

        viewHolder.llRoot.setOnClickListener(ItemClickListener2(this, item, position, 9))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AchievementViewHolder2 {
        val viewBinding =
            ItemUserAchievementBinding.inflate(LayoutInflater.from(context), parent, false)
        return AchievementViewHolder2(viewBinding)
    }
}
