/*
 * Saves a student's present or absent mark when the user flips the switch on a row. It writes the
 * new status and the session fields into the student DTO in the adapter's list and saves it
 * through CommonAttendanceEntity. If the save succeeds, it reloads the status counts and redraws
 * the summary in the adapter's binding. The position is fixed when the row is bound.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.talbevel.app.entities.CommonAttendanceEntity;
import com.talbevel.app.uilib.CommonAttendanceSystem;
import com.talbevel.app.util.ApplicationUtil;

public final class AttendanceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AttendanceAdapter2 attendanceAdapter;
    public final AttendanceViewHolder2 holder;
    public final int position;
    public final CommonAttendanceEntity entity;
    public final CommonAttendanceSystem system;

    public AttendanceSwitchListener(final AttendanceAdapter2 attendanceAdapter, final AttendanceViewHolder2 holder, final int position, final CommonAttendanceEntity entity, final CommonAttendanceSystem system) {
        this.attendanceAdapter = attendanceAdapter;
        this.holder = holder;
        this.position = position;
        this.entity = entity;
        this.system = system;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton,final boolean isChecked) {
        // A change made while the switch is not pressed, such as its state being set in code, is
        // only logged and saves nothing.
        if (compoundButton.isPressed()) {
            // Flipping the switch also marks the student as validated and ticks the row's
            // checkbox.
            holder.binding.checkbox1.setChecked(true);
            attendanceAdapter.students.get(position).setIs_validated(1);
            if (isChecked == true) {
                holder.binding.absentStatus.setVisibility(View.GONE);
                holder.binding.presentStatus.setVisibility(View.VISIBLE);
                // Status 1 means present and 0 means absent, matching which status view is shown.
                attendanceAdapter.students.get(position).setAttendance_status(1);
            } else {
                holder.binding.absentStatus.setVisibility(View.VISIBLE);
                holder.binding.presentStatus.setVisibility(View.GONE);
                attendanceAdapter.students.get(position).setAttendance_status(0);

            }
            attendanceAdapter.students.get(position).setModified_time(ApplicationUtil.getCurrentUnixTime() + "");
            attendanceAdapter.students.get(position).setAttendance_code(attendanceAdapter.attendanceCode);
            // A null or empty group id is stored as "0".
            if (attendanceAdapter.groupServerId != null && attendanceAdapter.groupServerId.length() > 0) {
                attendanceAdapter.students.get(position).setGroup_server_id(attendanceAdapter.groupServerId);
            } else {
                attendanceAdapter.students.get(position).setGroup_server_id("0");
            }
            attendanceAdapter.students.get(position).setCourse_server_id(attendanceAdapter.courseServerId);
            attendanceAdapter.students.get(position).setSecurity_code(attendanceAdapter.securityCode);
            // The session time is stored as both the attendance time and the created date, and
            // is_sync is reset to 0 on every change.
            attendanceAdapter.students.get(position).setAttendance_time(attendanceAdapter.attendanceTime + "");
            attendanceAdapter.students.get(position).setCreated_date(attendanceAdapter.attendanceTime + "");
            attendanceAdapter.students.get(position).setIs_sync(0);
            // A result above zero counts as saved. The counts for this course, group and codes are
            // then read back, and the summary is redrawn with the list size as the total.
            if (entity.updateStudentAttendanceInDB(attendanceAdapter.students.get(position), attendanceAdapter.location) > 0) {
                int[] attendanceStatus = entity.getAttendanceStatus(attendanceAdapter.courseServerId, attendanceAdapter.groupServerId, attendanceAdapter.attendanceCode, attendanceAdapter.securityCode);
                system.setUpStatus(attendanceStatus, attendanceAdapter.binding, attendanceAdapter.students.size());
            } else Log.d("Not Updated", "Not Updated");
        } else Log.d("not pressed", "not pressed");
    }
}
