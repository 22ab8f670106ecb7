/*
 * Row holder caching the CheckedTextView that CourseRadioAdapter reuses for recycled rows.
 */
package app.ui.list;

import android.widget.CheckedTextView;

public final class CheckedHolder {
    public CheckedTextView checkedText;
}
