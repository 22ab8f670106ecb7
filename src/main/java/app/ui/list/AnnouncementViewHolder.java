/*
 * Holds one announcement row for a RecyclerView; the constructor leaves binding null, so the
 * creating code must assign it before use.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.AnnouncementListItemBinding;

public final class AnnouncementViewHolder extends RecyclerView.ViewHolder {
    public AnnouncementListItemBinding binding;

    public AnnouncementViewHolder(View view) {
        super(view);
    }
}
