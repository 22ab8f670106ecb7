/*
 * Handles clicks for two different lists, choosing the behaviour by mode. In mode 0 it saves a
 * student's validation tick from AttendanceAdapter2: the DTO gets the session fields, is written
 * through CommonAttendanceEntity and the summary is refreshed. Any other mode saves an edited note
 * from StickyNotesAdapter on a background thread, after first setting up a Handler on the adapter,
 * and then closes the dialog.
 */
package app.ui.list;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.talbevel.app.entities.CommonAttendanceEntity;
import com.talbevel.app.uilib.CommonAttendanceSystem;
import com.talbevel.app.uilib.databinding.StickyNotesDialogBinding;
import com.talbevel.app.util.ApplicationUtil;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

public final class MultiActionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object contextObject;
    public final Object secondaryObject;
    /**
     * Picks the branch in onClick: only 0 is tested, and every other value takes the note path.
     */
    public final int mode;
    public final int position;

    public MultiActionClickListener(final RecyclerView.Adapter adapter, final int position, final Object contextObject, final Object secondaryObject, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.contextObject = contextObject;
        this.secondaryObject = secondaryObject;
    }

    @Override
    public void onClick(View v) {
        // For mode 0, adapter is an AttendanceAdapter2, contextObject a CommonAttendanceEntity,
        // secondaryObject a CommonAttendanceSystem and v a CheckBox. For any other mode, adapter
        // is a StickyNotesAdapter, contextObject a StickyNotesDialogBinding and secondaryObject the
        // dialog to dismiss. A mismatch throws ClassCastException.
        switch (this.mode) {
            case 0:
                CheckBox checkBox = (CheckBox) v;
                AttendanceAdapter2 attendanceadapter = ((AttendanceAdapter2) adapter);
                attendanceadapter.students.get(position).setModified_time(ApplicationUtil.getCurrentUnixTime() + "");
                attendanceadapter.students.get(position).setAttendance_code(attendanceadapter.attendanceCode);
                attendanceadapter.students.get(position).setAttendance_time(attendanceadapter.attendanceTime + "");
                attendanceadapter.students.get(position).setCreated_date(attendanceadapter.attendanceTime + "");
                // A null or empty group id is saved as "0", as in AttendanceSwitchListener.
                if (attendanceadapter.groupServerId != null && attendanceadapter.groupServerId.length() > 0) {
                    attendanceadapter.students.get(position).setGroup_server_id(attendanceadapter.groupServerId);
                } else {
                    attendanceadapter.students.get(position).setGroup_server_id("0");
                }
                attendanceadapter.students.get(position).setCourse_server_id(attendanceadapter.courseServerId);
                attendanceadapter.students.get(position).setSecurity_code(attendanceadapter.securityCode);
                // Unlike the switch, the checkbox sets only is_validated, from its own state, and
                // leaves attendance_status as it was.
                if (checkBox.isChecked()) {
                    attendanceadapter.students.get(position).setIs_validated(1);
                } else {
                    attendanceadapter.students.get(position).setIs_validated(0);
                }
                attendanceadapter.students.get(position).setIs_sync(0);
                // A positive result from the write counts as saved and triggers a reload of this
                // session's counts.
                if (((CommonAttendanceEntity) contextObject).updateStudentAttendanceInDB(attendanceadapter.students.get(position), attendanceadapter.location) > 0) {
                    int[] strings = ((CommonAttendanceEntity) contextObject).getAttendanceStatus(attendanceadapter.courseServerId, attendanceadapter.groupServerId, attendanceadapter.attendanceCode, attendanceadapter.securityCode);
                    ((CommonAttendanceSystem) secondaryObject).setUpStatus(strings, attendanceadapter.binding, attendanceadapter.students.size());
                } else {
                    Log.d("Not Updated", "Not Updated");
                }
                // After this click the checkbox stops taking clicks, so later taps on it do
                // nothing.
                checkBox.setClickable(false);
                return;
            default:
                int pos = position;
                StickyNotesAdapter notesAdapter = ((StickyNotesAdapter) adapter);

                try {

                    // The calendar's date string is joined with the adapter's values as "<date>
                    // <selectedPosition>:<selectedId>", and the parsed timestamp is stored on the
                    // adapter.
                    String strFutureDate = ApplicationUtil.anotherCovertDateFormats(notesAdapter.calendar);
                    notesAdapter.timestamp = ApplicationUtil.getTimestampFromDate(strFutureDate + " " + notesAdapter.selectedPosition + ":" + notesAdapter.selectedId);
                    // The message comes from the note at this position, and the subject is read
                    // from the dialog's Subject field.
                    String mssg = notesAdapter.items.get(pos).getFullMessage();

                    String subject = ((StickyNotesDialogBinding) contextObject).Subject.getText().toString();
                    // The position itself, as a string, serves as the share id.
                    String shareId = String.valueOf(pos);
                    long timestamp = notesAdapter.timestamp;
                    // The new handler, built around a MessageHandlerCallback, is set on the
                    // adapter before NoteEditTask starts.
                    notesAdapter.handler = new Handler(new MessageHandlerCallback(notesAdapter, 3));
                    new Thread(new NoteEditTask(notesAdapter, shareId, mssg, subject, timestamp)).start();
                    ((AlertDialog) secondaryObject).dismiss();

                } catch (Exception e) {
                    // Any exception is only printed; if it is thrown before the dismiss call, the
                    // dialog stays open.
                    e.printStackTrace();
                }
                return;
        }
    }
}
