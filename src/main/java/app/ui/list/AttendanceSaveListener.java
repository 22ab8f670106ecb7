/*
 * Validates the security code typed into the attendance edit dialog and, once it passes, starts a
 * background update and closes the dialog. A failed check puts an error on the code field and
 * leaves the dialog open. A passing code goes to a new thread running SecurityCodeUpdater,
 * together with a key that joins the row's course server id, the trimmed code and a mid-morning
 * timestamp.
 */
package app.ui.list;

import android.view.View;

import app.handler.BundleFactory;
import com.talbevel.app.uilib.R;
import com.talbevel.app.uilib.databinding.TalbevelCommonattendanceEditdialogBinding;
import com.talbevel.app.util.ApplicationUtil;

/**
 * One instance is bound to one dialog and one adapter row, so position must still index
 * owner.attendanceList when the click happens.
 */
public final class AttendanceSaveListener implements View.OnClickListener {
    public final AttendanceAdapter owner;
    public final TalbevelCommonattendanceEditdialogBinding binding;
    public final int position;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AttendanceSaveListener(AttendanceAdapter attendanceAdapter, TalbevelCommonattendanceEditdialogBinding talbevelCommonattendanceEditdialogBinding, int position, androidx.appcompat.app.AlertDialog dialog) {
        this.owner = attendanceAdapter;
        this.binding = talbevelCommonattendanceEditdialogBinding;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TalbevelCommonattendanceEditdialogBinding binding = this.binding;

        // The checks run in order and only the first failing one sets an error: empty, then longer
        // than 10 characters, then no match against owner.attendanceCode.
        if (BundleFactory.textLength(binding.securityCodeId) == 0) {
            binding.securityCodeId.setError(this.owner.context.getString(R.string.enter_security_code));
        } else if (BundleFactory.textLength(binding.securityCodeId) > 10) {
            binding.securityCodeId.setError(this.owner.context.getString(R.string.please_enter_security_code_less_then_ten_char));
        } else if (!binding.securityCodeId.getText().toString().matches(this.owner.attendanceCode)) {
            binding.securityCodeId.setError(this.owner.context.getString(R.string.please_enter_valid_security_code));
        } else {
            long currentUnixTime = ApplicationUtil.getCurrentUnixTime();
            String trim = binding.securityCodeId.getText().toString().trim();
            // For example, course server id "12", code "AB7" and timestamp "34567" give
            // "12_AB7_34567". Long.parseLong throws NumberFormatException if the timestamp string
            // is not a plain integer.
            String str = this.owner.attendanceList.get(this.position).getCourse_server_id() + "_" + trim + "_" + Long.parseLong(ApplicationUtil.getMidMoringTimeStamp(currentUnixTime));
            AttendanceAdapter attendanceAdapter = this.owner;
            // The update runs off the UI thread, and the dialog is dismissed straight away without
            // waiting for it to finish.
            new Thread(new SecurityCodeUpdater(attendanceAdapter, this.position, trim, str)).start();
            this.dialog.dismiss();
        }
    }
}
