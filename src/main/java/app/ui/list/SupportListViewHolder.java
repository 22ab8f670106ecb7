/*
 * Keeps a support list row's binding and its SupportListAdapter, passing the binding's root to the
 * base holder as the row view.
 */
package app.ui.list;

import com.talbevel.app.adapter.SupportListAdapter;
import com.talbevel.app.ui.databinding.ItemSupportListBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class SupportListViewHolder extends RecyclerView.ViewHolder {
    public final ItemSupportListBinding binding;
    public final SupportListAdapter adapter;

    public SupportListViewHolder(SupportListAdapter adapter, ItemSupportListBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
