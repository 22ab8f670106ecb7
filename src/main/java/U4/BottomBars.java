package U4;

import android.os.Handler;
import android.os.Looper;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * The shrunk build's bottom-bar helper. handler is the main-thread handler that the app's snackbar
 * queue (app.core.AppCoordinator) sends its bars to: message 0 shows the bar given as the
 * message object, message 1 dismisses it.
 */
public final class BottomBars {
    public static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        BaseTransientBottomBar<?> bar = (BaseTransientBottomBar<?>) message.obj;
        if (message.what == 0) {
            bar.show();
            return true;
        }
        if (message.what == 1) {
            bar.dismiss();
            return true;
        }
        return false;
    });

    private BottomBars() {
    }
}
