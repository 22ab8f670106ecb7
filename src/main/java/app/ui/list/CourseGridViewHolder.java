/*
 * Keeps a course grid cell's view binding together with its CourseFormatAdapter, so cell code can
 * reach both the views and the adapter.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.CourseItemGridBinding;

public final class CourseGridViewHolder extends RecyclerView.ViewHolder {

   public final CourseItemGridBinding binding;
   public final com.talbevel.app.adapter.CourseFormatAdapter adapter;

   public CourseGridViewHolder(com.talbevel.app.adapter.CourseFormatAdapter adapter, CourseItemGridBinding binding) {
      super(binding.getRoot());
      this.adapter = adapter;
      this.binding = binding;
   }
}
