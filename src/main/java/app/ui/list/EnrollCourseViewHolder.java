/*
 * A row holder for the enroll-course list. It keeps the ItemEnrollCourseBinding, whose root is the
 * item view, and the EnrollCourseAdapter passed in, so row code can reach that adapter.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.EnrollCourseAdapter;
import com.talbevel.app.uilib.databinding.ItemEnrollCourseBinding;

public final class EnrollCourseViewHolder extends RecyclerView.ViewHolder {
    public final ItemEnrollCourseBinding binding;
    public final EnrollCourseAdapter adapter;

    public EnrollCourseViewHolder(EnrollCourseAdapter adapter, ItemEnrollCourseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
