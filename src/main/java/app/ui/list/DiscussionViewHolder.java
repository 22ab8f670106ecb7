/*
 * Keeps one discussion row's data binding and its owning adapter together, and uses the binding's
 * root view as the holder's item view.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.DiscussionListAdapter;
import com.talbevel.app.ui.databinding.DiscussionListItemBinding;

public final class DiscussionViewHolder extends RecyclerView.ViewHolder {
    public final DiscussionListAdapter adapter;
    public final DiscussionListItemBinding binding;

    public DiscussionViewHolder(DiscussionListAdapter adapter, DiscussionListItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
