/*
 * Feeds a RecyclerView image slider from items, showing each entry as a drawable resource or, when
 * useResIds is false, as a URL loaded by Glide. Each holder keeps a reference back to this
 * adapter, and binding reads the mode and context through that reference.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talbevel.app.ui.databinding.SliderLayoutBinding

class SliderAdapter(val context: Context?) :
    RecyclerView.Adapter<SliderViewHolder>() {

    var items: List<Any>? = null

    // true: items are drawable resource ids, false: items are image URLs
    var useResIds = true

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {

        // items must be set before binding, and each entry must match the mode, an Int for
        // resources or a String for URLs, or the cast throws.
        val item = items!![position]

        if (holder.adapter.useResIds) {
            holder.binding.ivImageView.setImageResource(item as Int)
        } else {
            Glide.with(holder.adapter.context!!)
                .asBitmap()
                .load(item as String?)
                .override(holder.binding.ivImageView.width, holder.binding.ivImageView.height)
                .into(holder.binding.ivImageView)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        val binding = SliderLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return SliderViewHolder(this, binding)
    }

}
