/*
 * Click handler for a SessionFormatExpandableAdapter, where the mode picks the action. Modes 0 and
 * 1 toggle the clicked checkbox's Triplet tag in the adapter's checkedItems. Mode 2 clears the
 * filter through filterListener. Any other mode applies the current checkedItems.
 */
package app.ui.list;

import android.view.View;
import android.widget.CheckBox;

import com.talbevel.app.util.Triplet;

public final class FilterClickListener2
        implements View.OnClickListener {
    public final SessionFormatExpandableAdapter adapter;
    public final int mode;

    public FilterClickListener2(SessionFormatExpandableAdapter sessionFormatExpandableAdapter, int mode) {
        this.mode = mode;
        this.adapter = sessionFormatExpandableAdapter;
    }

    @Override
    public final void onClick(View view) {
        SessionFormatExpandableAdapter adapter;
        switch (this.mode) {
            case 0: {
                CheckBox checkBox = (CheckBox) view;
                Triplet triplet = (Triplet) view.getTag();
                adapter = this.adapter;
                // Android toggles a CheckBox before calling its click listener, so isChecked
                // already shows the new state. Checked adds the tag and unchecked removes it.
                if (checkBox.isChecked()) {
                    adapter.checkedItems.add(triplet);
                    return;
                }
                adapter.checkedItems.remove(triplet);
                return;
            }
            case 1: {
                CheckBox checkBox = (CheckBox) view;
                Triplet triplet = (Triplet) view.getTag();
                adapter = this.adapter;
                if (checkBox.isChecked()) {
                    adapter.checkedItems.add(triplet);
                    return;
                }
                adapter.checkedItems.remove(triplet);
                return;
            }
            case 2: {
                adapter = this.adapter;
                // Passing null asks the listener to clear the filter, as
                // FilterListener.onApplyFilter defines.
                adapter.filterListener.onApplyFilter(null);
                return;
            }
            default: {
                adapter = this.adapter;
                // The adapter's own set is passed, not a copy, so later toggles change the set the
                // listener received.
                adapter.filterListener.onApplyFilter(adapter.checkedItems);
                return;
            }
        }
    }
}
