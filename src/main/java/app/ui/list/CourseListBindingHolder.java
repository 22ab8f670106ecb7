/*
 * Pairs a data-binding row with its owning DashBoardActivitiesListAdapter. The binding's root view
 * becomes the holder's item view, so bind code can reach both the views and the adapter.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.DashBoardActivitiesListAdapter;
import com.talbevel.app.ui.databinding.ActivityListBinding;

public final class CourseListBindingHolder extends RecyclerView.ViewHolder  {

    public CourseListBindingHolder(DashBoardActivitiesListAdapter adapter, ActivityListBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    public final DashBoardActivitiesListAdapter adapter;
    public final ActivityListBinding binding;

}
