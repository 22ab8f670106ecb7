/*
 * Holds an achievement list row's view binding so a RecyclerView adapter can reach its views
 * without repeated lookups.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.ItemUserAchievementBinding;

public final class AchievementViewHolder2 extends RecyclerView.ViewHolder {
   public final ItemUserAchievementBinding binding;

   public AchievementViewHolder2(ItemUserAchievementBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
