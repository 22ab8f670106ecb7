/*
 * Date picker callback for the sticky note dialog. It writes the chosen year, month and day into
 * the calendar shared on the StickyNotesAdapter and shows the formatted date in the dialog.
 */
package app.ui.list;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.talbevel.app.uilib.databinding.StickyNotesDialogBinding;
import com.talbevel.app.util.ApplicationUtil;

import java.util.Calendar;

public final class StickyNoteDateListener implements DatePickerDialog.OnDateSetListener {
    public final StickyNotesAdapter dialog;
    public final StickyNotesDialogBinding binding;

    public StickyNoteDateListener(StickyNotesAdapter dialog, StickyNotesDialogBinding binding) {
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, as Calendar's is.
        this.dialog.calendar.set(Calendar.YEAR, year);
        this.dialog.calendar.set(Calendar.MONTH, month);
        this.dialog.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Only the date fields are set, so any hour and minute already in the shared calendar are
        // kept and are part of what gets formatted.
        binding.dateId.setText(ApplicationUtil.covertDateFormats(this.dialog.calendar));
    }
}
