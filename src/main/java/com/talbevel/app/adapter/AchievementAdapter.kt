/*
 * Shows achievement counts as tinted badge tiles in a RecyclerView. onCreateViewHolder wraps each
 * inflated item layout in an AchievementViewHolder tied to this adapter. onBindViewHolder reads
 * the matching AchievementCount and derives a faint background and a solid text color from its
 * color string. It routes row taps through ItemClickListener2 with tag 0.
 */
package com.talbevel.app.adapter

import androidx.core.graphics.ColorUtils
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.R
import com.talbevel.app.ui.databinding.ItemUserAchievementBinding
import com.talbevel.app.util.ApplicationUtil
import app.ui.list.AchievementViewHolder
import app.ui.list.ItemClickListener2
import model.AchievementCount

class AchievementAdapter(val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this list is null, getItemCount reports zero rows, so onBindViewHolder is never asked
     * for a position in it.
     */
    var items: MutableList<AchievementCount>? = null

    var onItemClickListener: (AchievementCount, Int) -> Unit = { _, _ -> }
        set(value) {
            field = value
        }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val achievementHolder = holder as AchievementViewHolder
        val achievement = items!![position]
        val binding = achievementHolder.binding
        binding.ivIcons.visibility = View.VISIBLE
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
        // any other string. Alpha 13 of 255 then turns, for example, 0xFF2196F3 into 0x0D2196F3, a
        // pale wash of the same hue behind the solid-colored count.
        val color = Color.parseColor(achievement.color)
        val backgroundColor = ColorUtils.setAlphaComponent(color, 13)
        val adapter = achievementHolder.adapter
        val drawable: GradientDrawable =
            ApplicationUtil.changeColorOfDrawable(adapter.context, R.drawable.achievement_badge_background, backgroundColor, 2, color)
        binding.llRoot.background = drawable
        binding.ivIcons.setImageResource(achievement.icon!!)
        binding.catvCount.setTextColor(color)
        binding.catvCount.text = achievement.count
        binding.catvName.text = achievement.label
        binding.root.setOnClickListener(ItemClickListener2(adapter, achievement, position, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AchievementViewHolder(this, ItemUserAchievementBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
