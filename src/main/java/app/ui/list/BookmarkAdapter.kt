/*
 * Binds bookmark rows from items, showing the topic title and the description with its HTML
 * removed. Both context and items must be assigned before the list is laid out: inflation and
 * colour lookups use context, and items is lateinit. cmTopicAvail decides three things for each
 * row: white or surface_tint for the card and inner layout, whether the restriction badge shows,
 * and whether the row itself is enabled. The badge and the row each get a BookmarkClickListener2,
 * built with the same two arguments in opposite orders.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.bean.BookMarkListDto
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.BookMarksItemBinding
import com.talbevel.app.util.ApplicationUtil

class BookmarkAdapter : RecyclerView.Adapter<BookmarkViewHolder2>() {

    var context: Context? = null
    lateinit var items: ArrayList<BookMarkListDto>
    var backgroundColor: Int = 0
    var isSubscriptionEnded: Boolean = false
    var textColor: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder2 {
        // The inflater comes from the adapter's context rather than parent's, so a null context
        // fails here.
        val binding = BookMarksItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val viewHolder = BookmarkViewHolder2(binding.root)
        // The binding is kept on the holder so onBindViewHolder can reach the views without
        // lookups.
        viewHolder.bookmarkBinding = binding
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: BookmarkViewHolder2, i: Int) {
        val bookMarkHolder = viewHolder
        val bookMarkModel = items[i]
        val binding = bookMarkHolder.bookmarkBinding
        binding.tvTitle.text = bookMarkModel.topic_name
        var desc = ""
        // A null or empty description leaves desc as "", so a recycled row's old text is cleared.
        if (!bookMarkModel.description.isNullOrEmpty()) {
            desc = ApplicationUtil.getTextFromHtmlText(bookMarkModel.description)
        }
        binding.tvDesc.text = desc
        val color: Int
        val available = bookMarkModel.cmTopicAvail
        if (available) {
            binding.statusRestrict.visibility = View.GONE
            color = ContextCompat.getColor(context!!, R.color.white)
            bookMarkHolder.itemView.isEnabled = true
        } else {
            binding.statusRestrict.visibility = View.VISIBLE
            color = ContextCompat.getColor(context!!, R.color.surface_tint)
            // A disabled row still takes touches but does not fire its click listener. The badge
            // is a separate view and stays tappable.
            bookMarkHolder.itemView.isEnabled = false
        }
        binding.statusRestrict.setOnClickListener(BookmarkClickListener2(bookMarkModel, this@BookmarkAdapter))
        binding.cvBookmarkCard.setCardBackgroundColor(color)
        binding.llcMain.setBackgroundColor(color)
        bookMarkHolder.itemView.setOnClickListener(BookmarkClickListener2(this@BookmarkAdapter, bookMarkModel))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
