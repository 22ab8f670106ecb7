/*
 * Holds one activity-item data binding for a RecyclerView row, and uses the binding's root view as
 * the row's item view.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.databinding.TalbevelActivityItemBinding;

public final class ActivityItemViewHolder extends RecyclerView.ViewHolder {
    public final TalbevelActivityItemBinding binding;
    public ActivityItemViewHolder(TalbevelActivityItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
