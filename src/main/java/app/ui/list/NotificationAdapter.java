/*
 * Shows each WallItem of an observable list as a data-bound row, passing the item and this adapter
 * to the binding and tagging the clickable view with the item's identity.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import app.session.WallItem;

import com.talbevel.app.ui.R;
import com.talbevel.app.ui.databinding.ActivitynotificationadapterBinding;

import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter {
    public ObservableArrayList items;
    public Context context;

    @Override
    public final int getItemCount() {
        List list = this.items;
        // A null list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        List list = this.items;
        WallItem wallItem = (WallItem) list.get(i);
        NotificationViewHolder2 viewHolder2 = (NotificationViewHolder2) viewHolder;
        viewHolder2.binding.setWallObj(wallItem);

        ActivitynotificationadapterBinding binding = viewHolder2.binding;
        // The tag format is id,type,courseId; for example, id 12, type quiz and course 7 give
        // "12,quiz,7", so whoever reads the tag can split it on commas.
        binding.wallclick.setTag(wallItem.id + "," + wallItem.type + "," + wallItem.courseId);
        binding.setWallListAdapter(this);
        // This applies the bindings now instead of on the next frame, so a recycled row never
        // shows the previous item.
        binding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activitynotificationadapter, viewGroup, false);
        // context is only set here, so it stays null until the first row is created.
        this.context = viewGroup.getContext();
        NotificationViewHolder2 viewHolder = new NotificationViewHolder2(inflate);
        viewHolder.binding = (ActivitynotificationadapterBinding) DataBindingUtil.bind(inflate);
        return viewHolder;
    }
}
