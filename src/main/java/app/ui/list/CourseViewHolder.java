/*
 * Holds one course grid cell. The constructor leaves binding null, so callers must assign it
 * before use.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.CourseItemGridBinding;

public final class CourseViewHolder extends RecyclerView.ViewHolder {
    public CourseItemGridBinding binding;

    public CourseViewHolder(View view) {
        super(view);
    }
}
