/*
 * Holds one outer course-completion row: the data binding, whose root becomes the item view, and
 * the owning OuterCriteriaAdapter. Bind code can reach both the row's views and the adapter's
 * state.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.databinding.TalbevelCourseCompletionOuterItemBinding;

public final class CourseCompletionViewHolder
        extends RecyclerView.ViewHolder {
    public final OuterCriteriaAdapter adapter;
    public final TalbevelCourseCompletionOuterItemBinding binding;

    public CourseCompletionViewHolder(OuterCriteriaAdapter outerCriteriaAdapter, TalbevelCourseCompletionOuterItemBinding talbevelCourseCompletionOuterItemBinding) {
        super(talbevelCourseCompletionOuterItemBinding.getRoot());
        this.adapter = outerCriteriaAdapter;
        this.binding = talbevelCourseCompletionOuterItemBinding;
    }
}
