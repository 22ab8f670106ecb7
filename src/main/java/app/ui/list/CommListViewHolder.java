/*
 * RecyclerView row holder that keeps the generated binding for a comm list item and uses the
 * binding's root view as the row.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.CommListItemBinding;

public final class CommListViewHolder extends RecyclerView.ViewHolder {
    public final CommListItemBinding binding;

    public CommListViewHolder(CommListItemBinding commListItemBinding) {
        super(commListItemBinding.getRoot());
        this.binding = commListItemBinding;
    }
}
