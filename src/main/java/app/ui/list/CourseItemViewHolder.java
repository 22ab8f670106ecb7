/*
 * A row holder for the course page list. It keeps the row's ItemCoursePageBinding, whose root
 * becomes the item view, and the CourseListPageAdapter passed in, so row code can reach that
 * adapter.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.CourseListPageAdapter;
import com.talbevel.app.ui.databinding.ItemCoursePageBinding;

public final class CourseItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemCoursePageBinding binding;
    public final CourseListPageAdapter adapter;

    public CourseItemViewHolder(CourseListPageAdapter adapter, ItemCoursePageBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
