/*
 * RecyclerView adapter for timetable entries, each a TimeTableDTO bound through data binding.
 * Binding formats the entry's start time, given in seconds, as a date line and a clock time. It
 * then fills the teacher name from the description object, applies the app theme colour and
 * attaches a ListItemActionListener with action 5. A null item list shows zero rows.
 */
package app.ui.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.bean.TimeTableDTO;
import com.talbevel.app.ui.databinding.TimetableDashboardItemBinding;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class TimetableAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    /**
     * Fixed at 1001 in the constructor, and it is not returned as a view type by any code here.
     */
    public final int viewType;
    public TimetableDashboardItemBinding binding;

    public TimetableAdapter() {
        this.viewType = 1001;
    }

    @Override
    public final int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimetableViewHolder viewHolder = (TimetableViewHolder) holder;
        TimeTableDTO timetable = (TimeTableDTO) items.get(position);
        viewHolder.binding.setDatamodel(timetable);
        // Formatting uses the device's default locale and time zone, so the month name and day
        // depend on them.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
        // timestart is in seconds
        Date sdf1 = new Date(Long.parseLong(((TimeTableDTO) items.get(position)).getTimestart()) * 1000L);
        String dateTime = sdf.format(sdf1);
        viewHolder.binding.dateId.setText(dateTime);

        // Formats the same start time, e.g. "02:30 PM".
        sdf = new SimpleDateFormat("hh:mm aa");
        sdf1 = new Date(Long.parseLong(((TimeTableDTO) items.get(position)).getTimestart()) * 1000L);
        dateTime = sdf.format(sdf1);
        viewHolder.binding.timeId.setText(dateTime);
        try {
            if (((TimeTableDTO) items.get(position)).getDescriptionObject() != null) {
                // When the description object is null, teacherId is not touched and keeps whatever
                // text the recycled view last showed.
                viewHolder.binding.teacherId.setText(((TimeTableDTO) items.get(position)).getDescriptionObject().getResoursename());
            }
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                // An invalid colour string makes parseColor throw IllegalArgumentException, which
                // the catch block logs.
                viewHolder.binding.timetableLayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        // The position is captured at bind time, so it is only correct until the list changes
        // without a rebind.
        viewHolder.binding.mainItemLayout.setOnClickListener(new ListItemActionListener(this, position, 5));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter field is overwritten on every create, so it refers only to the last inflated
        // row. Each holder keeps its own binding.
        this.binding = (TimetableDashboardItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.timetable_dashboard_item, parent, false);
        TimetableViewHolder holder = new TimetableViewHolder(this.binding.getRoot());
        holder.binding = this.binding;
        return holder;
    }
}
