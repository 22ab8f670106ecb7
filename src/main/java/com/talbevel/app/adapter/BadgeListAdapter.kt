/*
 * Shows user badges as cards in a RecyclerView, each tinted from the adapter-wide backgroundColor
 * and showing a badge image fetched with the current access token. onBindViewHolder reads the
 * badge, backgroundColor and context back through the UserBadgeViewHolder's adapter. It then hands
 * the badge to the data-bound layout.
 */
package com.talbevel.app.adapter

import androidx.core.graphics.ColorUtils
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.R
import com.talbevel.app.bean.AwardListDTOSeriliazed
import com.talbevel.app.ui.databinding.UserBadgeListBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.isAppInDarkMode
import com.talbevel.app.util.loadImage
import app.ui.list.ItemClickListener2
import app.ui.list.UserBadgeViewHolder

class BadgeListAdapter(val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This color is shared by every card. At alpha 15 of 255, 0xFF4CAF50 becomes 0x0F4CAF50, and
     * the default 0 becomes a nearly invisible 0x0F000000.
     */
    var backgroundColor: Int = 0

    var badges: MutableList<AwardListDTOSeriliazed>? = null

    var onItemClickListener: (AwardListDTOSeriliazed, Int) -> Unit = { _, _ -> }
        set(value) {
            field = value
        }

    override fun getItemCount(): Int {
        return badges?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapter = (holder as UserBadgeViewHolder)
        val badge = badges!![position]
        badge.let {

            val listAdapter = adapter.adapter
            adapter.binding.root.setOnClickListener(
                ItemClickListener2(listAdapter,badge,position,2)
            )

            var backgroundTintList =
                ColorStateList.valueOf(ColorUtils.setAlphaComponent(
                    listAdapter.backgroundColor,15))
            // The constructor accepts a null context, but binding throws NullPointerException here
            // if it is null.
            val adapterContext = listAdapter.context!!
            val forceDarkMode = adapterContext.isAppInDarkMode()
            // In dark mode the faint tint is replaced by solid white.
            if (forceDarkMode)
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(adapterContext,
                        R.color.white)
                )
            adapter.binding.cardViewCourse.backgroundTintList = backgroundTintList

            val url = "${it.filepath}?token=${ApplicationUtil.accessToken}"

            adapter.binding.ivBadgeImage.loadImage(url,adapterContext,R.drawable.badge_place_holder_200)
            adapter.binding.badge = badge
            // This applies the new badge variable to the views immediately instead of at the next
            // frame, so a recycled card never shows the previous badge's text.
            adapter.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserBadgeViewHolder(this, UserBadgeListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
