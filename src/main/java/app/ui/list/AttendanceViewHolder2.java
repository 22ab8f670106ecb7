package app.ui.list;

import android.view.View;

import com.talbevel.app.uilib.databinding.TeacherattendanceListItemBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for AttendanceAdapter2. The constructor does not set binding; onCreateViewHolder
 * assigns it right after creation.
 */
public final class AttendanceViewHolder2 extends RecyclerView.ViewHolder {
    public TeacherattendanceListItemBinding binding;

    public AttendanceViewHolder2(final View v) {
        super(v);
    }
}
