/*
 * Holds one attendance row. The constructor leaves binding null, and the adapter sets it right
 * after creating the holder.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.databinding.StudentattendanceListItemBinding;

public final class AttendanceViewHolder extends RecyclerView.ViewHolder {
    public StudentattendanceListItemBinding binding;

    public AttendanceViewHolder(View itemView) {
        super(itemView);
    }
}
