/*
 * Holds one filter row's data binding and uses the binding's root as the item view, so the adapter
 * reaches every bound view through one final field.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.databinding.LayoutActivityFilterItemBinding;

public final class FilterItemViewHolder extends RecyclerView.ViewHolder {
    public final LayoutActivityFilterItemBinding binding;

    public FilterItemViewHolder(LayoutActivityFilterItemBinding layoutActivityFilterItemBinding) {
        super(layoutActivityFilterItemBinding.getRoot());
        this.binding = layoutActivityFilterItemBinding;
    }
}
