/*
 * Holder built from a view binding: the binding's root becomes the item view, and the binding is
 * kept for direct access to the row's views.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.ItemSupportUserListBinding;

public final class SupportUserViewHolder extends RecyclerView.ViewHolder {
    public final ItemSupportUserListBinding binding;

    public SupportUserViewHolder(ItemSupportUserListBinding itemSupportUserListBinding) {
        super(itemSupportUserListBinding.getRoot());
        this.binding = itemSupportUserListBinding;
    }
}
