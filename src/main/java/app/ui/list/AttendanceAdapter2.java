/*
 * Lists students for attendance marking, with one data-bound row per CommonAttendanceDTO. Each
 * bind gives the row's switch an AttendanceSwitchListener and its checkbox a
 * MultiActionClickListener in mode 0. Both listeners read the session fields here (codes, server
 * ids, location and time) when they save a student and refresh the summary in binding. Those
 * fields and students must be set before any row is bound.
 */
package app.ui.list;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.entities.CommonAttendanceEntity;
import com.talbevel.app.uilib.CommonAttendanceSystem;
import com.talbevel.app.uilib.R;
import com.talbevel.app.uilib.databinding.CommonAttendanceLayoutBinding;
import com.talbevel.app.uilib.databinding.TeacherattendanceListItemBinding;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public final class AttendanceAdapter2 extends RecyclerView.Adapter<AttendanceViewHolder2> {
    /**
     * The layout whose status summary the listeners redraw through
     * CommonAttendanceSystem.setUpStatus after each saved change.
     */
    public  CommonAttendanceLayoutBinding binding;

    public  String attendanceCode, courseServerId, groupServerId, securityCode;
    public ArrayList<CommonAttendanceDTO> students;
    public Context context;
    public Location location;
    public long attendanceTime;

    public TeacherattendanceListItemBinding itemBinding;


    @Override
    public int getItemCount() {
        // A null or empty students list gives zero rows rather than throwing.
        int positions = 0;
        if (students != null && students.size() > 0)
            positions = students.size();
        return positions;
    }

    @Override
    public void onBindViewHolder(@NonNull final AttendanceViewHolder2 holder,final int position) {
        if (students != null && students.size() > 0) {
            final CommonAttendanceDTO student = students.get(position);
            // A new entity and attendance system are created on every bind and shared by the two
            // listeners of that row.
            final CommonAttendanceEntity commonAttendanceEntity = new CommonAttendanceEntity(context);
            final CommonAttendanceSystem attendanceSystem = new CommonAttendanceSystem();
            holder.binding.setStudent(student);
            holder.binding.switch1.setOnCheckedChangeListener(new AttendanceSwitchListener(this, holder, position, commonAttendanceEntity, attendanceSystem));
            holder.binding.checkbox1.setOnClickListener(new MultiActionClickListener(this,position, commonAttendanceEntity, attendanceSystem,0));
        }
    }

    @NonNull
    @Override
    public AttendanceViewHolder2 onCreateViewHolder(final ViewGroup viewGroup,final int viewType) {
        // itemBinding is overwritten on every call, so it holds only the most recently inflated
        // row, while each holder keeps its own binding.
        itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.teacherattendance_list_item, viewGroup, false);
        AttendanceViewHolder2 sessionsViewHolder = new AttendanceViewHolder2(itemBinding.getRoot());
        sessionsViewHolder.binding = itemBinding;
        return sessionsViewHolder;
    }
}
