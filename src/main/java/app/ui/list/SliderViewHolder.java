/*
 * Holds one slider row's data binding, whose root view becomes the item view, together with the
 * adapter that created it.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.SliderLayoutBinding;

public final class SliderViewHolder extends RecyclerView.ViewHolder {
    public final SliderAdapter adapter;
    public final SliderLayoutBinding binding;

    public SliderViewHolder(SliderAdapter adapter, SliderLayoutBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
