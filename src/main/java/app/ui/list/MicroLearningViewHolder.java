/*
 * Wraps one data-bound micro-learning row. The binding's root view becomes the holder's item view,
 * and the binding and owning adapter are kept so that bind code can reach both.
 */
package app.ui.list;

import com.talbevel.app.adapter.TalbevelMicroLearningAdapter;
import com.talbevel.app.ui.databinding.MicroLearningItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class MicroLearningViewHolder extends RecyclerView.ViewHolder {
    public final MicroLearningItemBinding binding;
    public final TalbevelMicroLearningAdapter adapter;

    public MicroLearningViewHolder(TalbevelMicroLearningAdapter adapter, MicroLearningItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
