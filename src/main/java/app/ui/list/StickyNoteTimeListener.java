/*
 * Time picker callback for the sticky note dialog. It reads the adapter and the dialog binding
 * from a LockClickListener, stores the chosen hour in selectedPosition and the minute in
 * selectedId, and shows them in the time field.
 */
package app.ui.list;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.talbevel.app.uilib.databinding.StickyNotesDialogBinding;


public final class StickyNoteTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final LockClickListener ref;

    public StickyNoteTimeListener(LockClickListener ref) {
        this.ref = ref;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hours, int minutes) {
        try {
            // If ref.owner or ref.target are not these types, the casts throw, the catch block
            // prints the trace, and nothing is updated.
            StickyNotesAdapter dialog = (StickyNotesAdapter) ref.owner;
            dialog.selectedPosition = hours;
            dialog.selectedId = minutes;
            StickyNotesDialogBinding binding = (StickyNotesDialogBinding) ref.target;
            // Values are joined without padding, so 9 hours and 5 minutes show as "9:5".
            binding.timeId.setText(hours + ":" + minutes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
