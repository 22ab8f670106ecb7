/*
 * RecyclerView row holder for a kids course list item; it keeps the binding so click listeners
 * such as CourseSelectListener can restyle the row's views.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.CourseListItemKidsBinding;

public final class CourseKidsViewHolder extends RecyclerView.ViewHolder {
    public final CourseListItemKidsBinding binding;

    public CourseKidsViewHolder(CourseListItemKidsBinding courseListItemKidsBinding) {
        super(courseListItemKidsBinding.getRoot());
        this.binding = courseListItemKidsBinding;
    }
}
