/*
 * A row holder for CourseListAdapter5 that keeps the course_list_item binding, whose root serves
 * as the item view.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.CourseListItemBinding;

public final class CourseViewHolder5 extends RecyclerView.ViewHolder {
    public final CourseListItemBinding binding;

    public CourseViewHolder5(CourseListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
