/*
 * Keeps one greeting row's data binding and the MixedListAdapter that created it together, and
 * uses the binding's root view as the item view.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.MixedListAdapter;
import com.talbevel.app.uilib.databinding.TalbevelGreetingActivityListBinding;

public final class GreetingViewHolder extends RecyclerView.ViewHolder {
    public final MixedListAdapter adapter;
    public final TalbevelGreetingActivityListBinding binding;

    public GreetingViewHolder(MixedListAdapter adapter, TalbevelGreetingActivityListBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
