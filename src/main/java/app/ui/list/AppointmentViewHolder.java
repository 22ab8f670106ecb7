/*
 * A row holder for appointment groups. The constructor leaves binding unset, and
 * AppointmentListAdapter assigns it after inflation.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.AppointmentadapterBinding;

public final class AppointmentViewHolder extends RecyclerView.ViewHolder {
    public AppointmentadapterBinding binding;

    public AppointmentViewHolder(View itemView) {
        super(itemView);
    }
}
