package app.ui.snackbar;

import java.lang.ref.WeakReference;

/**
 * A queued or shown snackbar with how long it stays (ms, or -1 short, 0 long, -2 until dismissed);
 * paused while the user touches it. It holds the snackbar weakly, so a dropped one is skipped.
 */
public class SnackbarTimeout {

    public final WeakReference<SnackbarContent> content;
    public int duration;
    public boolean paused;

    public SnackbarTimeout(int duration, SnackbarContent content) {
        this.content = new WeakReference<>(content);
        this.duration = duration;
    }
}
