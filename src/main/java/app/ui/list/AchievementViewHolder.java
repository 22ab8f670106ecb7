/*
 * RecyclerView row holder that keeps the AchievementAdapter and the ItemUserAchievementBinding it
 * was built with, using the binding's root view as the row's itemView.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.AchievementAdapter;
import com.talbevel.app.ui.databinding.ItemUserAchievementBinding;

public final class AchievementViewHolder extends RecyclerView.ViewHolder {
    public final AchievementAdapter adapter;
    public final ItemUserAchievementBinding binding;

    public AchievementViewHolder(AchievementAdapter adapter, ItemUserAchievementBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
