/*
 * Wraps one data-bound notification row, passing the binding's root to the base holder and keeping
 * the binding and its TalbevelNotificationAdapter for bind code to use.
 */
package app.ui.list;

import com.talbevel.app.adapter.TalbevelNotificationAdapter;
import com.talbevel.app.ui.databinding.NotificationItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final NotificationItemBinding binding;
    public final TalbevelNotificationAdapter adapter;

    public NotificationViewHolder(TalbevelNotificationAdapter adapter, NotificationItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
