package app.handler;

import android.os.Build;

/**
 * The SDK level of the device the app runs on.
 */
public final class Platform {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
