/*
 * Binds notifications to cards showing the subject, an activity icon and the relative time, with
 * separate colour schemes for unread and read items. The module name picks the icon and colour
 * through getActivityIcon and getActivityBackgroundColor, and an empty name falls back to a
 * profile icon and defaultColor. accentColor, set by the caller, colours the unread dot and title,
 * and taps go to onItemClickListener with the item and its position.
 */
package com.talbevel.app.adapter

import androidx.core.graphics.ColorUtils
import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.SNSDTO
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.NotificationItemBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.getActivityBackgroundColor
import com.talbevel.app.util.getActivityIcon
import app.ui.list.NotificationViewHolder

class TalbevelNotificationAdapter(private val context: Context?, val defaultColor: Int) : RecyclerView.Adapter<NotificationViewHolder>() {
    /**
     * Set directly by the caller; the adapter calls no notify method when it changes.
     */
    var notifications: ArrayList<SNSDTO>? = null
    var onItemClickListener: (SNSDTO, Int) -> Unit = { _, _ -> }
    /**
     * Starts at 0, a fully transparent colour, until the caller assigns one.
     */
    var accentColor = 0
    override fun getItemCount(): Int {
        return notifications?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val data = notifications!![position]
        val binding = holder.binding
        binding.catNotificationTitle.text = data.subject
        // This date text is replaced a few lines below by the relative time from getAgoTime.
        binding.catTime.text = data.date.toString()
        val readStatus = data.readStatus
        val moduleName: String = data.modname
        val moduleLength = moduleName.length
        if (moduleLength > 0) {
            val modIcon = moduleName.getActivityIcon()
            binding.ivNotificationIcon.setImageResource(modIcon)
            binding.cvDownload.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    moduleName.getActivityBackgroundColor()
                )
            )
        } else {
            binding.ivNotificationIcon.setImageResource(R.drawable.ic_profile)
            binding.cvDownload.backgroundTintList = ColorStateList.valueOf(defaultColor)
        }
        val timeDiff = ApplicationUtil.getAgoTime(data.date.toString(), context)
        binding.catTime.text = timeDiff
        // Only the exact string "0" counts as unread; any other value gets the read styling.
        val isUnRead = readStatus == "0"

        if (isUnRead) {
            binding.vCircle.visibility = View.VISIBLE
            // Icons of the msteams module are never re-tinted here, in either state.
            if (moduleName != "msteams") {
                val colorID = ContextCompat.getColor(context!!, R.color.low_light_theme)
                binding.ivNotificationIcon.imageTintList = ColorStateList.valueOf(colorID)
            }
            // The icon background uses the module colour, or defaultColor when modname is empty,
            // passed through ColorUtils.setAlphaComponent with 204.
            val circleColor =
                ColorUtils.setAlphaComponent(if (moduleLength > 0) Color.parseColor(moduleName.getActivityBackgroundColor()) else defaultColor, 204)
            binding.vCircle.backgroundTintList = ColorStateList.valueOf(accentColor)
            binding.cvDownload.backgroundTintList = ColorStateList.valueOf(circleColor)
            // Alpha 13 of 255 gives the unread card a faint wash of defaultColor.
            val carView = ColorStateList.valueOf(ColorUtils.setAlphaComponent(defaultColor, 13))
            binding.carView.backgroundTintList = carView
            binding.catNotificationTitle.setTextColor(accentColor)
        } else {
            binding.vCircle.visibility = View.GONE
            val color = ContextCompat.getColor(context!!, R.color.medium_light_theme)
            binding.catNotificationTitle.setTextColor(color)
            // In the read state the icon uses the module colour at alpha 254 and the circle uses
            // the full module colour; with an empty module name the icon takes defaultColor and
            // the circle an alpha 13 version of it.
            val iconColor = Color.parseColor(moduleName.getActivityBackgroundColor())
            val iTintList =
                ColorStateList.valueOf(if (moduleLength == 0) defaultColor else ColorUtils.setAlphaComponent(iconColor, 254))
            val circle = ColorStateList.valueOf(if (moduleLength == 0) ColorUtils.setAlphaComponent(defaultColor, 13) else iconColor)
            if (moduleName != "msteams") {
                binding.ivNotificationIcon.imageTintList = iTintList
            }
            binding.cvDownload.backgroundTintList = circle
            // context was already asserted non-null above, so it is used here without the
            // assertion.
            binding.carView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dim_gray))
        }
        binding.carView.setOnClickListener {
            onItemClickListener(data, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(this, binding)
    }
}
