/*
 * RecyclerView adapter that inflates rec_list_item through data binding and passes each bound item
 * to StringHelper.requireNull. It writes nothing to the row view itself.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.sync.interfaces.ISyncNotifyResponseIDService;
import com.talbevel.app.ui.databinding.RecListItemBinding;

import java.util.List;

public final class RecListAdapter extends RecyclerView.Adapter implements ISyncNotifyResponseIDService {
    public List items;

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and needs no null check
        // of its own.
        if (this.items == null || this.items.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rowViewHolder, int pos) {
        StringHelper.requireNull(this.items.get(pos));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecListItemBinding recListItemBinding = (RecListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.rec_list_item, parent, false);
        // Only the root view is kept, so the binding object is not reachable from the holder
        // later.
        return new RecListViewHolder(recListItemBinding.getRoot());
    }
}
