/*
 * Shows ActivityModuleDTO entries as checkbox rows for filtering by activity type, using
 * FilterItemViewHolder bindings. Each bound row gets a layered compound icon, a localized label
 * from item.type, and a background chosen by applyCheckedBackground. Whether a row is checked
 * comes from the caller-owned mSelectedActivityType list, matched against item.type. The
 * checked-change listener is removed before the row's state is set and a new
 * ModuleCheckedChangeListener built from this adapter, the item and its position is attached last.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.uilib.R
import com.talbevel.app.uilib.databinding.LayoutActivityFilterItemBinding
import com.talbevel.app.util.getActivityIcon
import com.talbevel.app.util.getLocaleString
import app.ui.list.FilterItemViewHolder
import app.ui.list.ModuleCheckedChangeListener

class ActivityTypeFilterAdapter(
    val context: Context,
    val mSelectedActivityType: ArrayList<String>
) : RecyclerView.Adapter<FilterItemViewHolder>() {

    /**
     * When null, getItemCount reports 0 rows and onBindViewHolder returns early.
     */
    var items: ArrayList<ActivityModuleDTO>? = null
    var onItemCheckChangeListener: (String, Int, Boolean) -> Unit = TalbevelActivityTypesAdapterItemCheckChangeListener

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        val item = items?.get(position) ?: return
        val binding = holder.binding
        binding.cbAssign.apply {
            // A fresh icon is fetched per bind so each row can swap its own activity_icon layer.
            val activityIcon = ContextCompat.getDrawable(
                this@ActivityTypeFilterAdapter.context,
                R.drawable.ic_activity_icon_with_completion
            ) as LayerDrawable

            val activityImage = ContextCompat.getDrawable(
                this@ActivityTypeFilterAdapter.context,
                item.type.getActivityIcon()
            )

            // The unchecked state shows the type's image and the checked state is transparent, so
            // the activity_icon layer shows nothing while the box is checked.
            val image = StateListDrawable().apply {
                addState(
                    intArrayOf(-android.R.attr.state_checked),
                    activityImage
                )
                addState(intArrayOf(android.R.attr.state_checked), ColorDrawable(Color.TRANSPARENT))
                mutate()
            }

            // Mutating before setDrawableByLayerId keeps the layer swap from leaking into other
            // drawables created from the same resource.
            activityIcon.mutate()
            activityIcon.setDrawableByLayerId(R.id.activity_icon, image)

            setCompoundDrawablesRelativeWithIntrinsicBounds(
                activityIcon, null, null, null
            )
            // Cleared first so the listener from a recycled row does not fire for the programmatic
            // isChecked change below.
            setOnCheckedChangeListener(null)
            // Checked state and background are only set when the selection list is non-empty; for
            // example with ["RUN"] a row of type "RUN" becomes checked and blue, while with an
            // empty list the row keeps whatever state it already had.
            if (mSelectedActivityType.isNotEmpty()) {
                isChecked = mSelectedActivityType.contains(item.type)
                applyCheckedBackground(binding.cbAssign, mSelectedActivityType.contains(item.type))
            }
            text = item.type.getLocaleString(this@ActivityTypeFilterAdapter.context)
        }

        val gradientDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.rounded_background_with_grey_stroke
        ) as GradientDrawable

        gradientDrawable.setStroke(
            2,
            ContextCompat.getColor(context, R.color.grey_background_color)
        )
        gradientDrawable.setColor(Color.TRANSPARENT)
        gradientDrawable.mutate()
        // Attached last, with the position captured at bind time.
        binding.cbAssign.setOnCheckedChangeListener(
            ModuleCheckedChangeListener(
                this,
                item,
                position
            )
        )
    }

    /**
     * Each call loads a new drawable from the resource and gives it a 2-pixel stroke: dark blue
     * with a blue fill when checked, grey with a transparent fill otherwise.
     */
    fun applyCheckedBackground(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val gradientDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.rounded_background_with_grey_stroke
            ) as GradientDrawable

            val backgroundColor = ContextCompat.getColor(context, R.color.battery_charged_blue)

            gradientDrawable.mutate()
            gradientDrawable.setStroke(2, ContextCompat.getColor(context, R.color.battery_charged_dark_blue))
            gradientDrawable.setColor(backgroundColor)

            button.background = gradientDrawable
        } else {
            val gradientDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.rounded_background_with_grey_stroke
            ) as GradientDrawable


            gradientDrawable.setStroke(
                2,
                ContextCompat.getColor(context, R.color.grey_background_color)
            )
            gradientDrawable.setColor(Color.TRANSPARENT)
            gradientDrawable.mutate()

            button.background = gradientDrawable
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterItemViewHolder {
        val viewBinding =
            LayoutActivityFilterItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return FilterItemViewHolder(viewBinding)
    }

}
