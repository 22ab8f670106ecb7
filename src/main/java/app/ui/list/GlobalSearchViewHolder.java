/*
 * Row holder for the global search list. It wraps a TalbevelGlobalSearchlistRowBinding, uses the
 * binding's root as the item view, and keeps the owning SearchResultAdapter.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.databinding.TalbevelGlobalSearchlistRowBinding;

public final class GlobalSearchViewHolder extends RecyclerView.ViewHolder {
    public final TalbevelGlobalSearchlistRowBinding binding;
    public final SearchResultAdapter adapter;

    public GlobalSearchViewHolder(SearchResultAdapter searchResultAdapter, TalbevelGlobalSearchlistRowBinding talbevelGlobalSearchlistRowBinding) {
        super(talbevelGlobalSearchlistRowBinding.getRoot());
        this.adapter = searchResultAdapter;
        this.binding = talbevelGlobalSearchlistRowBinding;
    }
}
