package actionmode;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * A support action mode shown as a framework one; mode is the support mode it wraps, by which
 * app.core.ActionModeManager finds its wrapper again.
 */
public class ModeWrapper extends SupportActionModeWrapper {
    public final ActionMode mode;

    public ModeWrapper(Context context, ActionMode mode) {
        super(context, mode);
        this.mode = mode;
    }
}
