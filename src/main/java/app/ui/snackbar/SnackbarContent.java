package app.ui.snackbar;

/**
 * A snackbar as the queue of app.core.AppCoordinator knows it: contentId is the bar that the
 * show (0) and hide (1) messages are sent for.
 */
public class SnackbarContent {

    public final Object contentId;

    public SnackbarContent(Object contentId) {
        this.contentId = contentId;
    }
}
