package app.device;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * Watches a typed date: the field's layout, the format the date must have, and what runs when
 * the text is no valid date (TaskRunnable kind 22 shows the format error first).
 */
public final class DateInputWatcher {
    public final TextInputLayout layout;
    public final DateFormat dateFormat;
    private final Runnable onInvalid;

    public DateInputWatcher(TextInputLayout layout, DateFormat dateFormat, Runnable onInvalid) {
        this.layout = layout;
        this.dateFormat = dateFormat;
        this.onInvalid = onInvalid;
    }

    public void onInvalidDate() {
        onInvalid.run();
    }
}
