/*
 * Row holder built from a CourseItemBinding. It passes the binding's root view to RecyclerView, so
 * the holder and the binding refer to the same view tree, and it keeps a final reference to the
 * owning CoursePackageListAdapter.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.CoursePackageListAdapter;
import com.talbevel.app.ui.databinding.CourseItemBinding;

public final class CourseItemViewHolder2 extends RecyclerView.ViewHolder {
    public final CoursePackageListAdapter adapter;
    public final CourseItemBinding binding;

    public CourseItemViewHolder2(CoursePackageListAdapter coursePackageListAdapter, CourseItemBinding courseItemBinding) {
        super(courseItemBinding.getRoot());
        this.adapter = coursePackageListAdapter;
        this.binding = courseItemBinding;
    }
}
