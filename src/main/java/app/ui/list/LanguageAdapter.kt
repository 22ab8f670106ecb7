/*
 * Shows one row per label with its icon. The row at selectedIndex gets mel_grey, and a tap calls
 * listener with that row's label and index. icons and context must be non-null, and icons must be
 * at least as long as labels. selectedIndex is a val, so moving the highlight takes a new adapter.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.uilib.R
import com.talbevel.app.uilib.databinding.TalbevelLangRowBinding

class LanguageAdapter(
    val context: Context?,
    val labels: Array<String>,
    val icons: Array<Int>?,
    val selectedIndex: Int,
    val listener: (String, Int) -> Unit
) : RecyclerView.Adapter<LangRowViewHolder>() {

    override fun getItemCount() = labels.size

    override fun onBindViewHolder(viewHolder: LangRowViewHolder, i: Int) {
        val langHolder: LangRowViewHolder = viewHolder
        val binding: TalbevelLangRowBinding = langHolder.binding
        binding.lang.text = labels[i]

        binding.langImage.setImageResource(icons!![i])
        if (this.selectedIndex == i) {
            binding.mainLay.setBackgroundColor(ContextCompat.getColor(context!!, R.color.mel_grey))
        } else {
            // Transparent is set explicitly so a recycled row loses an earlier highlight.
            binding.mainLay.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent))
        }
        // The lambda captures i at bind time. That stays correct because the label list cannot
        // change size.
        binding.mainLay.setOnClickListener { listener(labels[i], i) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LangRowViewHolder {
        val binding = TalbevelLangRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LangRowViewHolder(binding)
    }

}
