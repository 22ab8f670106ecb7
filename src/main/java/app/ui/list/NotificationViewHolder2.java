/*
 * Wraps a notification row's view; the constructor leaves binding unset, so it stays null until
 * assigned elsewhere.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.ActivitynotificationadapterBinding;

public final class NotificationViewHolder2 extends RecyclerView.ViewHolder {
    public ActivitynotificationadapterBinding binding;

    public NotificationViewHolder2(View itemView) {
        super(itemView);
    }
}
