/*
 * RecyclerView holder for a timetable row. TimetableAdapter assigns its binding right after
 * construction.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.TimetableDashboardItemBinding;

public final class TimetableViewHolder extends RecyclerView.ViewHolder {
    public TimetableDashboardItemBinding binding;

    public TimetableViewHolder(View v) {
        super(v);
    }
}
