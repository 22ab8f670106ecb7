package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** The app's runtime permission requests, handing on to ActivityCompat. */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
