/*
 * Holds one row view for AppointmentAdapter; its binding field stays null until the adapter
 * assigns it right after construction.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.AppointmentsubadapterBinding;

public final class AppointmentViewHolder2 extends RecyclerView.ViewHolder {
    public AppointmentsubadapterBinding binding;

    public AppointmentViewHolder2(View view) {
        super(view);
    }
}
