/*
 * RecyclerView holder for a language row that keeps the data binding so that bind code can reach
 * its views directly.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.databinding.TalbevelLangRowBinding;

public final class LangRowViewHolder extends RecyclerView.ViewHolder {
    public final TalbevelLangRowBinding binding;

    public LangRowViewHolder(TalbevelLangRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
