/*
 * Holds one course row: the binding's root becomes the item view, and the adapter passed in is
 * kept so the row's code can reach back to it.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.CourseListAdapter;
import com.talbevel.app.ui.databinding.CourseItemBinding;

public final class CourseViewHolder4 extends RecyclerView.ViewHolder {

    public final CourseListAdapter adapter;
    public final CourseItemBinding binding;

    public CourseViewHolder4(final CourseListAdapter adapter, CourseItemBinding courseItemBinding) {
        super(courseItemBinding.getRoot());
        this.adapter = adapter;
        this.binding = courseItemBinding;
    }
}
