/*
 * Shows attendance records in a RecyclerView by binding each record to a data-bound row and giving
 * the row's edit button a ListItemActionListener built with the row position and action code 2.
 * The adapter also holds state that other classes share: the Handler whose callback shows the
 * result dialogs, the Bundle where the edited row's position is stored, and the context used for
 * strings and dialogs.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.uilib.databinding.StudentattendanceListItemBinding;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class AttendanceAdapter extends RecyclerView.Adapter {
    public Context context;
    public String attendanceCode;
    public Handler handler;
    public Bundle bundle;
    public List<CommonAttendanceDTO> attendanceList;

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, so the adapter can be attached before
        // attendanceList is set.
        return attendanceList != null && attendanceList.size() > 0 ? attendanceList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttendanceViewHolder attendanceHolder = (AttendanceViewHolder) holder;

        // A new Handler replaces the field on every bind. Handler(Callback) attaches to the
        // binding thread's looper, which is the main thread for RecyclerView binding, so the
        // result dialogs run on the UI thread.
        handler = new Handler(new AttendanceMessageCallback(this));

        CommonAttendanceDTO currentItem = attendanceList.get(position);
        attendanceHolder.binding.setStudent(currentItem);

        attendanceHolder.binding.editBtn.setOnClickListener(new ListItemActionListener(this, position, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        StudentattendanceListItemBinding binding = (StudentattendanceListItemBinding)
                DataBindingUtil.inflate(inflater, ResourceIds.layout.studentattendance_list_item, parent, false);

        AttendanceViewHolder holder = new AttendanceViewHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }
}
