package app.ui.list;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Click on a row's lock layout or on the note dialog's date and time fields; code picks the case.
 * 1 (forum rows), 3 (resource rows) and 4 (module file rows): the lock layout takes the click, so
 * it does not reach the row under it. 5: the note date field opens a date picker at the adapter's
 * calendar, reporting to the StickyNoteDateListener in target. 6: the note time field opens a time
 * picker at the calendar's time, reporting to a StickyNoteTimeListener; target is the dialog
 * binding.
 */
public final class LockClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final int code;

    public LockClickListener(Object owner, Object target, int code) {
        this.owner = owner;
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 5) {
            Calendar calendar = ((StickyNotesAdapter) owner).calendar;
            new DatePickerDialog(view.getContext(), (StickyNoteDateListener) target, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (code == 6) {
            Calendar calendar = ((StickyNotesAdapter) owner).calendar;
            new TimePickerDialog(view.getContext(), new StickyNoteTimeListener(this), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), true).show();
        }
    }
}
