/*
 * A row holder for upcoming-event items. The constructor leaves binding unset for whoever creates
 * the holder to assign.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.UpcomingEventsItemBinding;

public final class UpcomingEventsViewHolder extends RecyclerView.ViewHolder {
    public UpcomingEventsItemBinding binding;

    public UpcomingEventsViewHolder(View itemView) {
        super(itemView);
    }
}
