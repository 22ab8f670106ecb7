/*
 * Shows a list of AppModel appointments in a RecyclerView. onCreateViewHolder inflates each row
 * and attaches a data binding to its holder. onBindViewHolder fills that binding from the item at
 * the position, sets the color of the time text and wires touch and click handlers. The items list
 * is shared by the count and the bind, and while it is null the list shows no rows.
 */
package app.ui.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import app.session.AppModel;
import app.tasks.TouchListener;

import compat.ColorResolver;

import com.talbevel.app.ui.R;
import com.talbevel.app.ui.databinding.AppointmentsubadapterBinding;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.AbstractCollection;

public final class AppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ObservableArrayList items;

    @Override
    public final int getItemCount() {
        AbstractCollection abstractCollection = this.items;
        return abstractCollection == null ? 0 : abstractCollection.size();
    }

    /**
     * Assumes items is non-null here, which holds because getItemCount returns 0 while it is null,
     * so no bind is requested.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder x0_2Var, int position) {
        AppointmentViewHolder2 appointmentViewHolder2 = (AppointmentViewHolder2) x0_2Var;
        AppModel obj = (AppModel) this.items.get(position);
        appointmentViewHolder2.binding.setAppmodelObj(obj);
        AppointmentsubadapterBinding appointmentsubadapterBinding = appointmentViewHolder2.binding;
        appointmentsubadapterBinding.setAppSubAdapter(this);
        // executePendingBindings applies the model now rather than on the next frame, so the text
        // color set below is written after the binding has run.
        appointmentsubadapterBinding.executePendingBindings();
        TextView textView = appointmentsubadapterBinding.apptime;
        // An empty theme string falls back to the list-title color resource. Otherwise parseColor
        // expects a form such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
        // anything else.
        if (ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
            textView.setTextColor(ColorResolver.getColor(ApplicationUtil.getApplicatioContext(), R.color.color_my_list_title));
        } else {
            textView.setTextColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
        }
        TextView textView2 = appointmentsubadapterBinding.descriptionText;
        textView2.setOnTouchListener(new TouchListener(1));
        TextView textView3 = appointmentsubadapterBinding.descTitle;
        // The listener gets the holder and the position as they are at bind time, with mode 0.
        textView3.setOnClickListener(new RowClickListener(this, appointmentViewHolder2, position, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.appointmentsubadapter, viewGroup, false);
        AppointmentViewHolder2 appointmentViewHolder2 = new AppointmentViewHolder2(inflate);
        // bind attaches to the view that is already inflated. The binding is set after the
        // constructor, so the holder's field can only be used once this returns.
        appointmentViewHolder2.binding = (AppointmentsubadapterBinding) androidx.databinding.DataBindingUtil.bind(inflate);
        return appointmentViewHolder2;
    }
}
