/*
 * TextWatcher that forwards every text change to the adapter's courseView.onTextChange, together
 * with the row position given at construction; the before and after callbacks do nothing.
 */
package app.ui.list;

import android.text.Editable;
import android.text.TextWatcher;

public final class FilterTextWatcher implements TextWatcher {
    public final CourseExpandableAdapter owner;
    public final int position;

    public FilterTextWatcher(CourseExpandableAdapter courseExpandableAdapter, int position) {
        this.owner = courseExpandableAdapter;
        this.position = position;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Fires on each edit, passing start, before and count through unchanged.
        this.owner.courseView.onTextChange(charSequence, i, i2, i3, this.position);
    }
}
